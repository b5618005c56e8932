package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.fragment.OrderPendingFragment;
import com.bralera.yyn.ui.OrderActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: my orders and my trip: the pending orders, cancelling one there; the trip's booked days; each user's own. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** After the application's start, which loads the saved user: the seeded user whose orders these are. */
    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13800000000");
    }

    @Test
    public void pendingOrderIsCancelledAndLeavesTheList() {
        OrderActivity orders = StandIn.open(OrderActivity::startIntentPendingOrder);
        // The pending tab's page: the pager keeps the other tabs' pages (all orders among them) beside it.
        View pending = pendingPage(orders);
        until(() -> texts(pending).contains("翠湖宾馆 高级大床房"));
        assertTrue(texts(pending).contains("石林风景区成人票"));

        StandIn.row(pending, "石林风景区成人票").findViewById(R.id.item_order_cancel).performClick();
        until(() -> !texts(pending).contains("石林风景区成人票"));
        assertTrue(texts(pending).contains("翠湖宾馆 高级大床房"));
        assertFalse(orders.isFinishing());

        View trip = StandIn.route("yyn://my_trip").getWindow().getDecorView();
        until(() -> texts(trip).contains("翠湖宾馆 高级大床房"));
        assertFalse(texts(trip).contains("石林风景区成人票"));
    }

    /** The trip lists the days ahead; a day gone by is in the history. */
    @Test
    public void tripListsTheBookedDays() {
        View trip = StandIn.route("yyn://my_trip").getWindow().getDecorView();
        until(() -> texts(trip).contains("05月03日 周一"));
        assertTrue(texts(trip).contains("翠湖宾馆 高级大床房"));
        assertFalse(texts(trip).contains("云南民族村门票"));
    }

    @Test
    public void anotherUserSeesNoneOfTheseOrders() throws Exception {
        StandIn.signIn("13912340076");
        OrderActivity orders = StandIn.open(OrderActivity::startIntentPendingOrder);
        View pending = pendingPage(orders);
        until(() -> texts(pending).contains(orders.getString(R.string.settting_order_empty)));
        assertFalse(texts(pending).contains("翠湖宾馆 高级大床房"));
    }

    private static View pendingPage(OrderActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderPendingFragment) {
                return f.requireView();
            }
        }
        throw new AssertionError("no pending orders page");
    }
}
