package com.pridetor;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pridetor.activities.ComboDetailActivity;
import com.pridetor.activities.StoreActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ComboTest extends Screens {

    static String total(ComboDetailActivity combo) {
        return ((TextView) combo.findViewById(R.id.btn_skip)).getText().toString();
    }

    // Where the locale writes decimal commas, the total still parses.
    @Test
    @Config(qualifiers = "de-rDE")
    public void pickOnEachPageUpdatesTotalAndLastPageAddsToCart() {
        ComboDetailActivity combo = combo(store(), 0, R.id.add);
        tap(combo, "Onion Rings");
        assertEquals("Price : $ 9.49", total(combo));
        // A section that allows one item swaps the earlier pick, and its price, for the new one.
        tap(combo, "Fries");
        assertEquals("Price : $ 7.99", total(combo));
        tap(combo, "Next");
        tap(combo, "Shake");
        assertEquals("Price : $ 9.99", total(combo));
        tap(combo, "Add to Cart");
        assertEquals(Arrays.asList(Arrays.<Object>asList("101", "Fish Box Fries Shake ", "1", "9.99", "9.99", "upload/images/combo.png")), cart());
    }

    // A tall screen shows the store's third combo.
    @Test
    @Config(qualifiers = "h1000dp")
    public void pageBuiltAgainStillSwapsItsEarlierPick() {
        ComboDetailActivity combo = combo(store(), 2, R.id.add);
        tap(combo, "Onion Rings");
        tap(combo, "Next");
        tap(combo, "Next");
        // Going back two pages builds the first page again; its pick is still held.
        ((ViewPager) combo.findViewById(R.id.view_pager)).setCurrentItem(0);
        idle();
        tap(combo, "Fries");
        assertEquals("Price : $ 5.00", total(combo));
    }

    @Test
    public void emptySectionWritesNothing() {
        ComboDetailActivity combo = combo(store(), 0, R.id.add);
        tap(combo, "Onion Rings");
        tap(combo, "Next");
        // An item without a price, checked and unchecked again, leaves its section empty.
        tap(combo, "Water");
        tap(combo, "Water");
        tap(combo, "Add to Cart");
        assertEquals("Please select one item from each", ShadowToast.getTextOfLatestToast());
        assertTrue(cart().isEmpty());
    }

    @Test
    public void sameSelectionAgainRaisesQuantity() {
        for (int i = 0; i < 2; i++) {
            ComboDetailActivity combo = combo(store(), 1, R.id.add);
            tap(combo, "Garlic");
            tap(combo, "Add to Cart");
        }
        assertEquals(Arrays.asList(Arrays.<Object>asList("102", "Chicken Box Garlic ", "2", "12.98", "6.49", "combo.png")), cart());
    }

    @Test
    public void dinnerDropsDrinksAndAllowsTwoSides() {
        ComboDetailActivity combo = combo(store(), 0, R.id.addDinnerCombo);
        assertEquals("Dinner Combo", ((android.support.v7.widget.Toolbar) combo.findViewById(R.id.toolbar)).getTitle());
        tap(combo, "Fries");
        tap(combo, "Onion Rings");
        tap(combo, "Add to Cart");
        assertEquals("Fish Box Fries Onion Rings ", cart().get(0).get(1));
    }
}
