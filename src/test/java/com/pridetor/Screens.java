package com.pridetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridetor.activities.ComboDetailActivity;
import com.pridetor.activities.MainActivity;
import com.pridetor.activities.StoreActivity;
import com.pridetor.httpConnect.Cons;
import com.pridetor.stubs.StandInServer;
import com.pridetor.utilities.DBHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens from its launcher on, with the stand-in server of stubs/ running.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(Cons.BASE_URL);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    static MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.pridetor");
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** The store screen of the first business, opened by tapping its row. */
    static StoreActivity store() {
        MainActivity main = launch();
        ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        return next(main, StoreActivity.class);
    }

    /** Opens a combo of the store's "combo" list by one of its row's buttons (R.id.add or R.id.addDinnerCombo). */
    static ComboDetailActivity combo(StoreActivity store, int row, int button) {
        LinearLayout list = (LinearLayout) store.findViewById(R.id.list);
        ((RecyclerView) list.getChildAt(1)).getChildAt(row).findViewById(button).performClick();
        return next(store, ComboDetailActivity.class);
    }

    /** Every row of the cart. */
    static ArrayList<ArrayList<Object>> cart() {
        DBHelper dbhelper = new DBHelper(RuntimeEnvironment.getApplication());
        dbhelper.openDataBase();
        ArrayList<ArrayList<Object>> rows = dbhelper.getAllData();
        dbhelper.close();
        return rows;
    }

    /** The screen that the given one started. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the first shown button whose text is this. */
    static void tap(Activity activity, String text) {
        find(activity, text).performClick();
        idle();
    }

    /** The first shown view whose text is this. */
    static View find(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("Nothing shows " + text);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run until the condition holds, for work that goes over the network. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }
}
