package com.pridetor;

import android.view.View;
import android.widget.CheckBox;

import com.pridetor.activities.ActivityMenuDetail;
import com.pridetor.activities.StoreActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MenuDetailTest extends Screens {

    static CheckBox box(ActivityMenuDetail detail, String name) {
        return (CheckBox) ((View) find(detail, name).getParent()).findViewById(R.id.checkbox);
    }

    @Test
    public void checkedSubMenuItemGivesTotalAndGoesToCart() {
        StoreActivity store = store();
        tap(store, "Fish Burger");
        ActivityMenuDetail detail = next(store, ActivityMenuDetail.class);

        box(detail, "Cheese").performClick();
        idle();
        find(detail, "Price : $ 4.50");
        box(detail, "Double").performClick();
        idle();
        assertFalse(box(detail, "Cheese").isChecked());
        find(detail, "Price : $ 6.25");

        tap(detail, "Add to Cart");
        assertEquals("Fish Burger Double ", cart().get(0).get(1));
    }
}
