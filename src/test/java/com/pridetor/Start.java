package com.pridetor;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app in Robolectric: the stand-in server runs and MainActivity opens from its
 * launcher intent; the rows it shows are printed.
 */
public class Start extends Screens {

    @Test
    public void start() {
        RecyclerView list = (RecyclerView) launch().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.business_name)).getText());
        }
    }
}
