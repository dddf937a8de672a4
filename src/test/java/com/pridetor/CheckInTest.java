package com.pridetor;

import com.pridetor.activities.StoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CheckInTest extends Screens {

    @Test
    public void checkInReachesTheServerAndEachCheckInCountsAPunch() throws InterruptedException {
        StoreActivity store = store();
        tap(store, "Check In");
        idleUntil(() -> "Checked in, punches: 1".equals(ShadowToast.getTextOfLatestToast()));
        tap(store, "Check In");
        idleUntil(() -> "Checked in, punches: 2".equals(ShadowToast.getTextOfLatestToast()));
    }
}
