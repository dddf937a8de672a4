/*
 * Checks that a loyalty check-in reaches the server and that its reply comes back. The reply is
 * either shown as a toast from the store screen or passed straight to the listener.
 */
package com.pridetor;

import com.pridetor.activities.StoreActivity;
import com.pridetor.adapters.CheckInAdapter;
import com.pridetor.models.Loyalty;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class CheckInTest extends Screens {

    @Test
    public void checkInReachesTheServerAndEachCheckInCountsAPunch() throws InterruptedException {
        StoreActivity store = store();
        tap(store, "Check In");
        // Replies travel over the network, so the test polls the main looper until the toast
        // shows. The second check-in must raise the count to 2.
        idleUntil(() -> "Checked in, punches: 1".equals(ShadowToast.getTextOfLatestToast()));
        tap(store, "Check In");
        idleUntil(() -> "Checked in, punches: 2".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void userValuesWithSpacesAndAmpersandsReachTheServerWhole() throws InterruptedException {
        final String[] reply = new String[1];
        CheckInAdapter adapter = new CheckInAdapter(null, store(), "555 0101", "Jo & Al", "demo-api", response -> reply[0] = response);
        adapter.checkIn("Jo & Al", "demo-api", "555 0101", "1", new Loyalty());
        idleUntil(() -> reply[0] != null);
        assertEquals("Checked in, punches: 1", reply[0]);
    }
}
