package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.OrderActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the Mine tab's pending orders, and cancelling one there. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** After the application's start, which loads the saved user. */
    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340076");
    }

    @Test
    public void pendingOrderIsCancelledAndLeavesTheList() {
        OrderActivity orders = StandIn.open(OrderActivity::startIntentPendingOrder);
        until(() -> texts(orders.getWindow().getDecorView()).contains("翠湖宾馆 高级大床房"));
        assertTrue(texts(orders.getWindow().getDecorView()).contains("石林风景区成人票"));

        StandIn.row(orders.getWindow().getDecorView(), "石林风景区成人票").findViewById(R.id.item_order_cancel).performClick();
        until(() -> !texts(orders.getWindow().getDecorView()).contains("石林风景区成人票"));
        assertTrue(texts(orders.getWindow().getDecorView()).contains("翠湖宾馆 高级大床房"));
        assertFalse(orders.isFinishing());
    }
}
