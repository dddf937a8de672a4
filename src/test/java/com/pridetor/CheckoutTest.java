/*
 * Checks the checkout path from a filled cart to the hosted payment page. The page must load with
 * the hash the server returns, and it must still load when CheckoutActivity is rebuilt from its
 * intent alone. An empty cart must show an error and load nothing, and a setup without credentials
 * must get no hash.
 */
package com.pridetor;

import android.content.Intent;
import android.webkit.WebView;

import com.pridetor.activities.CheckoutActivity;
import com.pridetor.activities.ComboDetailActivity;
import com.pridetor.activities.StoreActivity;
import com.pridetor.model.FlexPort;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends Screens {

    /** The store screen after one combo went to the cart and Checkout was tapped. */
    static StoreActivity checkoutWithOneCombo() {
        StoreActivity store = store();
        // Row 1 of the combo list is opened by its add button. Picking Garlic lets Add to Cart
        // write a row.
        ComboDetailActivity combo = combo(store, 1, R.id.add);
        tap(combo, "Garlic");
        tap(combo, "Add to Cart");
        tap(store, "Checkout");
        return store;
    }

    @Test
    public void checkoutLoadsHostedPageWithReturnedHash() throws InterruptedException {
        StoreActivity store = checkoutWithOneCombo();
        final WebView webView = (WebView) next(store, CheckoutActivity.class).findViewById(R.id.webView);
        idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        // The page URL must end in HostedPaymentPage.aspx with a 32-character lowercase hex hash.
        assertTrue(shadowOf(webView).getLastLoadedUrl().matches(".*/HostedPaymentPage\\.aspx\\?hash=[0-9a-f]{32}"));
    }

    @Test
    public void checkoutBuiltAgainAfterTheProcessWasKilledStillLoadsThePage() throws Exception {
        StoreActivity store = checkoutWithOneCombo();
        Intent intent = shadowOf(store).getNextStartedActivity();
        // A new process starts with its static fields empty and builds the screen from its intent.
        Field transaction = CheckoutActivity.class.getDeclaredField("transaction");
        transaction.setAccessible(true);
        // Clearing the static transaction field by reflection leaves the intent as the only source
        // of the transaction.
        transaction.set(null, null);
        final WebView webView = (WebView) Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get().findViewById(R.id.webView);
        idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
    }

    @Test
    public void emptyCartShowsErrorAndLoadsNothing() throws InterruptedException {
        StoreActivity store = store();
        tap(store, "Checkout");
        WebView webView = (WebView) next(store, CheckoutActivity.class).findViewById(R.id.webView);
        idle();
        // The message comes from BuildXML, which reports an amount of 0 or less as an empty cart.
        assertEquals("Your cart is empty", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void missingCredentialsAreReportedAndRefusedSetupGivesNoHash() {
        FlexPort transaction = new FlexPort();
        transaction.gatewayUrl = RuntimeEnvironment.getApplication().getString(R.string.gateway_url);
        transaction.amount = 5;
        // merchantId and password keep their empty defaults. BuildXML reports them but still
        // returns the XML.
        String xml = transaction.BuildXML();
        assertEquals("Missing gateway credentials", transaction.getErrorMessage());
        transaction.getPaymentPage(xml);
        // The setup is posted anyway. When the reply carries no hash or the request is refused,
        // the result stays null.
        assertNull(transaction.getReturnHostedPaymentSetupResult());
    }
}
