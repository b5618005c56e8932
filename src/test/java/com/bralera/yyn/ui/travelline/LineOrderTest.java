/*
 * Exercises line orders end to end. One unpaid order is cancelled, and a confirmed one is refunded
 * and its refund detail checked. A sign-up for one adult and one child is submitted, and the new
 * order's detail is checked against the picked travellers and prices. A refund screen opened after
 * logout must show its login-failed state. Every dialog is reached through the dialog helper,
 * which idles the main looper first.
 */
package com.bralera.yyn.ui.travelline;

import static android.os.Looper.getMainLooper;
import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.title;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.ui.CheckoutActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 38: a line order's detail (from the order lists), its cancel, its refund (a reason picked in its labelled row)
 * and the refund's detail (the trip's date, one title bar and one traveller block).
 */
@RunWith(RobolectricTestRunner.class)
public class LineOrderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340153");
    }

    @Test
    public void anUnpaidOrderIsCancelledAndAConfirmedOneRefunded() {
        // The two orders are opened by id, to1 expected unpaid and to2 expected to offer a refund,
        // so the test relies on the server holding them in those states.
        Activity unpaid = StandIn.open(a -> TravelLineOrderDetailActivity.startIntent(a, "to1"));
        View unpaidView = unpaid.getWindow().getDecorView();
        until(() -> texts(unpaidView).contains("待支付"));
        assertEquals("订单详情", title(unpaidView));
        StandIn.click(unpaidView, "取消订单");
        StandIn.click(dialog(), "确定取消");
        until(() -> texts(unpaidView).contains("已取消"));

        Activity confirmed = StandIn.open(a -> TravelLineOrderDetailActivity.startIntent(a, "to2"));
        View confirmedView = confirmed.getWindow().getDecorView();
        until(() -> texts(confirmedView).contains("申请退款"));
        StandIn.click(confirmedView, "申请退款");
        StandIn.click(dialog(), "确定");
        Intent[] started = new Intent[1];
        // The refund screen is polled for as an intent and launched by hand; the one-element array
        // is how the lambda hands it out.
        until(() -> (started[0] = StandIn.nextIntent()) != null);
        Activity refund = StandIn.launch(started[0]);
        View refundView = refund.getWindow().getDecorView();
        until(() -> texts(refundView).contains("丽江玉龙雪山三日游"));
        assertEquals("申请退款", title(refundView));
        TextView reason = refund.findViewById(R.id.activity_travel_line_order_refund_reason_select_tv);
        assertTrue(texts((View) reason.getParent()).contains("退款原因")); // its row's label, and a hint until one is picked
        assertEquals("请选择退款原因", reason.getHint().toString());
        StandIn.tap(reason);
        // The wheel dialog opened by the reason row is confirmed as it stands, before the apply
        // button is tapped.
        dialog().findViewById(R.id.layout_common_single_wheel_confirm).performClick();
        StandIn.tap(refund.findViewById(R.id.activity_travel_line_order_refund_apply_btn)); // the worded button below the form
        // The refund screen finishing marks the apply as done. The confirmed order's detail, still
        // open, is then expected to offer 退款详情.
        until(refund::isFinishing);

        until(() -> texts(confirmedView).contains("退款详情"));
        StandIn.click(confirmedView, "退款详情");
        View refundDetail = StandIn.next().getWindow().getDecorView();
        until(() -> texts(refundDetail).contains("退款审核中"));
        assertTrue(texts(refundDetail).toString(), texts(refundDetail).contains("2026-06-10 共3天")); // 出行时间 with its date
        // Exactly one title bar and one traveller heading are required, so a layout that doubled
        // either block fails here.
        assertEquals(1, StandIn.shown(refundDetail, R.id.title_bar_layout)); // one title bar
        assertEquals(1, Collections.frequency(texts(refundDetail), "出行人信息"));
    }

    /** A line booked for an adult and a child, two of the user's own travellers: their names and phones, and its costs. */
    @Test
    public void anAdultAndAChildBookedShowTheirNamesAndCostRowsAddingUpToTheTotal() {
        // The link carries the line id and counts of one adult and one child, so the form asks for
        // 1 + 1 = 2 travellers.
        Activity form = StandIn.route("yyn://travel_line_signup?id=tl1&need_sign=0&adult_count=1&child_count=1");
        until(() -> texts(form.getWindow().getDecorView()).contains("添加乘机人"));
        StandIn.click(form.getWindow().getDecorView(), "添加乘机人");
        Intent pick = StandIn.nextIntent();
        Activity picker = StandIn.launch(pick);
        until(() -> texts(picker.getWindow().getDecorView()).contains("王小明"));
        for (String tap : Arrays.asList("王芳", "王小明", "确定")) { // the user's own adult and child travellers
            StandIn.click(picker.getWindow().getDecorView(), tap);
        }
        // The picker's result code and intent are handed back to the form with the same intent
        // that started the picker, as if it had returned. This is what fills in the chosen
        // travellers.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Two picked against two needed leaves 0 missing, and only then is submit pressed.
        until(() -> texts(form.getWindow().getDecorView()).contains("需选2人，还差0人"));
        form.findViewById(R.id.travel_order_submit_tv).performClick();
        Intent[] started = new Intent[1];
        until(() -> (started[0] = StandIn.nextIntent()) != null);
        // The checkout intent carries the new order's id under CheckoutActivity.EXTRA_ORDER_ID,
        // and that id is how the test opens the order's detail.
        String orderId = started[0].getStringExtra(CheckoutActivity.EXTRA_ORDER_ID);

        Activity detail = StandIn.open(a -> TravelLineOrderDetailActivity.startIntent(a, orderId));
        View detailView = detail.getWindow().getDecorView();
        until(() -> texts(detailView).contains("王小明"));
        assertTrue(texts(detailView).toString(),
                texts(detailView).containsAll(Arrays.asList("王芳", "13912340031", "王小明", "13912340032", "¥298×1", "¥149×1")));
        assertEquals("¥298", ((TextView) detail.findViewById(R.id.order_detail_price_adult_tv)).getText().toString());
        assertEquals("¥149", ((TextView) detail.findViewById(R.id.order_detail_price_child_tv)).getText().toString());
        assertEquals("¥447", ((TextView) detail.findViewById(R.id.order_detail_price_sum_tv)).getText().toString()); // 298 + 149
    }

    /** A refund asked for once the session has ended asks the user to log in instead of loading on. */
    @Test
    public void aRefundAskedForSignedOutAsksToLogIn() {
        // The logout callbacks run before the refund screen opens, so its load starts without a
        // session.
        LoginManager.getInstance().onLogoutCallbacks();
        Activity refund = StandIn.open(a -> TravelLineOrderRefundActivity.startIntent(a, "to2"));
        // Waits until exactly one login-failed layout is visible on the refund screen.
        until(() -> StandIn.shown(refund.getWindow().getDecorView(), R.id.layout_loading_view_login_state_failture) == 1);
    }

    /** The dialog the screen shows now. */
    private static View dialog() {
        // Idling first runs queued main-thread work, so a dialog asked for by the last click is
        // shown before getLatestDialog is read.
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
