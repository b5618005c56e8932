package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.fragment.OrderAllFragment;
import com.bralera.yyn.fragment.OrderPendingFragment;
import com.bralera.yyn.ui.OrderActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: my orders and my trip: all orders, whole; the pending orders, cancelling one there; the trip's booked days; each user's own. */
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

    /** 全部 lists every order of his: the app asks for them whole, with no page and no load-more. */
    @Test
    public void allOrdersListsEveryOrder() {
        OrderActivity orders = StandIn.open(OrderActivity::startIntent);
        View all = page(orders, OrderAllFragment.class);
        until(() -> texts(all).contains("石林风景区成人票"));
        RecyclerView list = all.findViewById(R.id.fragment_order_recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(() -> texts(all).contains("滇池温泉酒店 温泉大床房")); // his 14th order, at the end beside his 15th (the flight)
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

        OrderActivity all = StandIn.open(OrderActivity::startIntent);
        View allPage = page(all, OrderAllFragment.class);
        until(() -> texts(allPage).contains(all.getString(R.string.settting_order_empty)));
        assertFalse(texts(allPage).contains("翠湖宾馆 高级大床房"));
    }

    private static View pendingPage(OrderActivity activity) {
        return page(activity, OrderPendingFragment.class);
    }

    private static View page(OrderActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
