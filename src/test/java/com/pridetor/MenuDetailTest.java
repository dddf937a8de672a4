/*
 * Checks the menu item screen in several steps. Checking a sub menu item shows its price and
 * unchecks the earlier one. The checked item goes to the cart under the item's name plus its own,
 * and an item without a price costs 0.00. Rows bound again on scroll must show only the checked
 * item as checked.
 */
package com.pridetor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pridetor.activities.ActivityMenuDetail;
import com.pridetor.activities.StoreActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MenuDetailTest extends Screens {

    /**
     * The checkbox sits in the same row as the name text, so it is found through that text's
     * parent view.
     */
    static CheckBox box(ActivityMenuDetail detail, String name) {
        return (CheckBox) ((View) find(detail, name).getParent()).findViewById(R.id.checkbox);
    }

    static ActivityMenuDetail detail() {
        StoreActivity store = store();
        tap(store, "Fish Burger");
        return next(store, ActivityMenuDetail.class);
    }

    // Where the locale writes decimal commas, the total still parses.
    @Test
    @Config(qualifiers = "de-rDE")
    public void checkedSubMenuItemGivesTotalAndGoesToCart() {
        ActivityMenuDetail detail = detail();

        box(detail, "Cheese").performClick();
        idle();
        find(detail, "Price : $ 4.50");
        box(detail, "Double").performClick();
        idle();
        // Only one sub menu item stays checked; checking Double clears Cheese.
        assertFalse(box(detail, "Cheese").isChecked());
        find(detail, "Price : $ 6.25");

        tap(detail, "Add to Cart");
        // The trailing space comes from the name concatenation in addToCart.
        assertEquals("Fish Burger Double ", cart().get(0).get(1));
    }

    @Test
    public void subMenuItemWithoutPriceGoesToCartAtNoCharge() {
        ActivityMenuDetail detail = detail();
        box(detail, "Extra Sauce").performClick();
        idle();
        find(detail, "Price : $ 0.00");
        tap(detail, "Add to Cart");
        assertEquals("Fish Burger Extra Sauce ", cart().get(0).get(1));
    }

    // On a screen one row high with no cached rows, each scroll binds a row again to another item.
    @Test
    @Config(qualifiers = "h225dp")
    public void scrolledRowsShowOnlyTheCheckedItemAsChecked() {
        ActivityMenuDetail detail = detail();
        box(detail, "Plain").performClick();
        idle();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_view);
        // With no cached views, every row that scrolls in is bound again, so a stale check on a
        // reused view would show.
        list.setItemViewCacheSize(0);
        for (int scroll = 0; scroll < 3; scroll++) {
            list.scrollBy(0, list.getChildAt(0).getHeight());
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
                // The row name is the failure message, so a failure names the row whose checkbox
                // is wrong.
                assertEquals(name, name.equals("Plain"), ((CheckBox) row.findViewById(R.id.checkbox)).isChecked());
            }
        }
    }
}
