/*
 * Drives one unpaid free-travel order from its detail screen to cancelled under Robolectric, with
 * StandIn.server() started once for the class and a sign-in before each test. The test waits on
 * the screen's texts for the order's state and name, then checks that the title bar lies above the
 * header. It then cancels through the confirming dialog and leaves by the back arrow. Each step
 * relies on the one before, so the dialog is looked up only after the main looper has run.
 */
package com.bralera.yyn.ui.freetravel;

import static android.os.Looper.getMainLooper;
import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 42: a free-travel order's detail (from the order lists), under its title bar, its cancel and its back arrow. */
@RunWith(RobolectricTestRunner.class)
public class FreeOrderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        // The sign-in runs before every test, so the order is opened with a session already in
        // place.
        StandIn.signIn("13912340157");
    }

    @Test
    public void anUnpaidOrderIsShownAndCancelled() {
        Activity order = StandIn.open(a -> FreeTravelOrderDetailActivity.startIntent(a, "FT20260501001"));
        View orderView = order.getWindow().getDecorView();
        // Both texts are awaited because the detail fills in after the screen opens, and checking
        // the title bar or clicking cancel earlier would race that load.
        until(() -> texts(orderView).contains("待支付") && texts(orderView).contains("大理丽江五日自由行"));
        assertEquals("订单详情", ((TextView) order.findViewById(R.id.title_bar_text)).getText().toString());
        Rect bar = new Rect(), header = new Rect(); // the title bar stands at the top, above the order's state
        order.findViewById(R.id.activity_free_travel_order_detail_title_bar).getGlobalVisibleRect(bar);
        order.findViewById(R.id.activity_free_travel_order_detail_header_cl).getGlobalVisibleRect(header);
        assertTrue(bar.top < bar.bottom && bar.bottom <= header.top);
        StandIn.click(orderView, "取消订单");
        // Idling the main looper lets the confirmation dialog be shown, so that getLatestDialog
        // finds it.
        shadowOf(getMainLooper()).idle();
        StandIn.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定取消");
        until(() -> texts(orderView).contains("已取消"));
        StandIn.tap(order.findViewById(R.id.title_bar_btn_back));
        assertTrue(order.isFinishing());
    }
}
