/*
 * Checks that the launcher lists the two businesses of data.json. It also checks that tapping the
 * first one opens its store screen, titled with its company name.
 */
package com.pridetor;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pridetor.activities.MainActivity;
import com.pridetor.activities.StoreActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BusinessListTest extends Screens {

    @Test
    public void launcherListsBusinessesAndTapOpensThatStore() {
        MainActivity main = launch();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        assertEquals("12 Harbour Road Halifax NS Canada",
                ((TextView) list.getChildAt(0).findViewById(R.id.business_name)).getText().toString());

        // The click only records the started intent; next builds the StoreActivity from it.
        list.getChildAt(0).performClick();
        StoreActivity store = next(main, StoreActivity.class);
        assertEquals("Pridetor Harbour", store.getSupportActionBar().getTitle());
    }
}
