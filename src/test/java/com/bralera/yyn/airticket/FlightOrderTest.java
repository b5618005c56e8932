package com.bralera.yyn.airticket;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.title;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.airticket.AirTicketOrderDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 30: a ticketed flight order is shown under 订单详情 with the takeoff time the flight list shows (its 退改签说明
 * showing the rules; its phone, prices, supplier's number and time each after a label), and a refund is applied for
 * under 申请退票: passenger, reason (its row labelled, with a hint until one is picked), the server's notice; the order
 * then shows 退票中 and offers no second refund (job 31). The result's back arrow closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13800000000"); // the seeded owner of F20210503004
    }

    @Test
    public void ticketedOrderIsShownAndARefundApplied() {
        FragmentActivity order = StandIn.open(before -> AirTicketOrderDetailActivity.startIntent(before, "F20210503004"));
        View screen = order.getWindow().getDecorView();
        until(() -> texts(screen).contains("订单号：F20210503004") && texts(screen).contains("¥830"));
        assertTrue(texts(screen).contains(new SimpleDateFormat("HH:mm").format(new Date(1620000600_000L))));
        assertEquals("订单详情", title(order));
        Rect icon = new Rect(), carrier = new Rect(); // the airline's icon apart from its name
        order.findViewById(R.id.activity_air_order_carrier_aciv).getGlobalVisibleRect(icon);
        order.findViewById(R.id.activity_air_order_carrier_tv).getGlobalVisibleRect(carrier);
        assertTrue(icon.right < carrier.left);
        assertTrue(order.findViewById(R.id.activity_air_order_carrier_tv).getRight() // the plane type apart from 退改签说明
                < order.findViewById(R.id.activity_air_order_refundendorse_tv).getLeft());
        List<String> rows = texts(screen); // each value right after its label
        for (String[] row : new String[][]{{"订单总额", "¥830"}, {"联系电话", "13800000000"}, {"票价", "¥780"}, {"机建", "¥50"},
                {"供应商", "云游机票"}, {"客服电话", "0871-60000010"}, {"供应商单号", "OTAF001"},
                {"下单时间", "2021-05-01 09:00"}, {"支付方式", "微信支付"}}) {
            assertEquals(row[0], rows.indexOf(row[0]) + 1, rows.indexOf(row[1]));
        }
        StandIn.click(screen, "退改签说明");
        Activity rules = StandIn.next();
        assertEquals("退改签说明", title(rules));
        assertFalse(rules.findViewById(R.id.acitivty_air_endorse_loading_view).isShown()); // the rules not hidden under it
        assertTrue(texts(rules.getWindow().getDecorView()).contains("退票规则"));
        StandIn.click(screen, "申请退票");
        StandIn.settle(500);
        dialogClick(order, R.id.layout_confirm_btn);

        FragmentActivity apply = StandIn.next();
        until(() -> texts(apply.getWindow().getDecorView()).contains("张三"));
        StandIn.click(apply.getWindow().getDecorView(), "张三");
        assertEquals("申请退票", title(apply));
        assertTrue(texts(apply.getWindow().getDecorView()).contains("退票原因"));
        assertEquals("请选择退票原因", ((TextView) apply.findViewById(R.id.activity_air_apply_refund_reason_tv)).getHint().toString());
        StandIn.tap(apply.findViewById(R.id.activity_air_apply_refund_reason_cl));
        StandIn.settle(500);
        dialogClick(apply, R.id.layout_common_single_wheel_confirm);
        StandIn.settle(1000);
        apply.findViewById(R.id.activity_air_apply_refund_submit_tv).performClick();
        StandIn.settle(1000);

        Activity done = StandIn.next();
        until(() -> texts(done.getWindow().getDecorView()).contains("退票申请已提交，航司审核后退款将原路退回"));
        assertEquals("申请退票", title(done));
        StandIn.tap(done.findViewById(R.id.title_bar_btn_back));
        assertTrue(done.isFinishing());

        // 查看订单 again: refunding at the top and on the passenger, and no second refund offered.
        View again = StandIn.open(before -> AirTicketOrderDetailActivity.startIntent(before, "F20210503004")).getWindow().getDecorView();
        until(() -> Collections.frequency(texts(again), "退票中") == 2);
        assertTrue(texts(again).contains("联系客服"));
        assertFalse(texts(again).contains("申请退票"));
    }

    @Test
    public void itsButtonsTappedBeforeTheOrderLoadsDoNothing() {
        FragmentActivity before = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AirTicketOrderDetailActivity.startIntent(before, "F20210503004");
        AirTicketOrderDetailActivity order = Robolectric.buildActivity(AirTicketOrderDetailActivity.class, StandIn.nextIntent())
                .create().get();
        order.onViewClicked(order.findViewById(R.id.activity_air_order_left_btn)); // as its bar's buttons do
        order.onViewClicked(order.findViewById(R.id.activity_air_order_right_btn));
        assertNull(StandIn.nextIntent());
    }

    /** Clicks the view with the id in the dialog the screen shows. */
    private static void dialogClick(FragmentActivity screen, int id) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                ((DialogFragment) f).getDialog().findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError("no dialog shown");
    }
}
