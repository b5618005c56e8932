/*
 * Tests the hotel order detail page, signed in as the seeded owner before each test after the
 * server has started once. The first test opens an unpaid order. It checks the title, the guest
 * row's layout and each label-value pair, then opens and closes 订单明细. It then cancels with the
 * first reason, confirms the status through the API and closes the page with the back arrow. The
 * second test opens a refunded order's 退款详情 and checks its pairs and its dates row.
 */
package com.bralera.yyn.hotel;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.hotel.HotelOrderDetailActivity;
import com.bralera.yyn.ui.view.HotelCostDetailDialog;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 27: an unpaid hotel order is shown under 订单详情 (each guest row's label apart from its value, the amounts and
 * the supplier's rows after their labels) and cancelled with a reason; the back arrow closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13800000000"); // the seeded owner of H20210502001
    }

    @Test
    public void unpaidOrderIsShownAndCancelled() throws Exception {
        FragmentActivity order = StandIn.open(before -> HotelOrderDetailActivity.startIntent(before, "H20210502001"));
        View screen = order.getWindow().getDecorView();
        // Waiting for 取消订单 means the unpaid order's actions have loaded.
        until(() -> texts(screen).contains("翠湖宾馆") && texts(screen).contains("取消订单"));
        assertEquals("订单详情", ((TextView) order.findViewById(R.id.title_bar_text)).getText().toString());
        // The phone value must start to the right of where its label ends.
        assertTrue(order.findViewById(R.id.layout_hotel_order_contact_phone_txt).getLeft()
                > order.findViewById(R.id.layout_hotel_order_contact_phone).getRight());
        List<String> rows = texts(screen);
        for (String[] row : new String[][]{{"订单总额", "¥468"}, {"支付方式", "在线支付"}, {"供应商单号", "OTA88001"},
                {"下单时间", "2021-05-02 10:00"}, {"供应商", "云游酒店"}, {"客服电话", "0871-60000000"}}) {
            // Each value must directly follow the first occurrence of its label. For example, if
            // 订单总额 is at index 7, then ¥468 must be at 8. A missing value gives -1 and fails.
            assertEquals(row[0], rows.indexOf(row[0]) + 1, rows.indexOf(row[1]));
        }
        StandIn.tap(order.findViewById(R.id.activity_hotel_order_detail_cost_detail)); // 订单明细, closed by its ✕
        // The cost dialog is found among the order's fragments by its class.
        DialogFragment costs = (DialogFragment) order.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HotelCostDetailDialog).findFirst().get();
        ImageView close = costs.requireView().findViewById(R.id.dialog_hotel_cost_list_cancel);
        assertNotNull(close.getDrawable());
        StandIn.tap(close);
        // Tapping ✕ must remove the dialog fragment.
        assertFalse(costs.isAdded());
        StandIn.click(screen, "取消订单");
        StandIn.settle(500);
        ListView reasons = null;
        // If more than one dialog were showing, the last one's list would be used.
        for (Fragment f : order.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                reasons = ((DialogFragment) f).getDialog().findViewById(R.id.list_dialog_list_lv);
            }
        }
        // Picks the first reason and passes its child view.
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        StandIn.settle(1500);
        // The cancellation is confirmed from the server's status tag through a synchronous call,
        // not from the screen.
        assertEquals("已取消", ApiServices.getApiService().getHotelOrderDetail("H20210502001").execute().body().getData().getStatus_tag());
        StandIn.tap(order.findViewById(R.id.title_bar_btn_back));
        // The back arrow finishes the activity.
        assertTrue(order.isFinishing());
    }

    /** A refunded order's 退款详情: each value after its label, the stay's dates apart. */
    @Test
    public void refundDetailShowsEachValueAfterItsLabel() throws Exception {
        FragmentActivity order = StandIn.open(before -> HotelOrderDetailActivity.startIntent(before, "H20210415003"));
        until(() -> texts(order.getWindow().getDecorView()).contains("滇池温泉酒店"));
        // Opens the refund page from its 退款详情 text on the order page.
        Activity refund = StandIn.opened(order, "退款详情");
        View screen = refund.getWindow().getDecorView();
        until(() -> texts(screen).contains("滇池温泉酒店"));
        List<String> rows = texts(screen);
        // The refund amount is shown as 398 with no currency sign, while its cost row reads ¥398.
        for (String[] row : new String[][]{{"退款金额", "398"}, {"费用明细", "¥398"}, {"支付方式", "在线支付"},
                {"入住", "04月20日"}, {"离店", "04月21日"}, {"供应商单号", "OTA87002"}, {"下单时间", "2021-04-15 09:00"},
                {"供应商", "云游酒店"}, {"客服电话", "0871-60000000"}}) {
            assertEquals(row[0], rows.indexOf(row[0]) + 1, rows.indexOf(row[1]));
        }
        View nights = refund.findViewById(R.id.activity_hotel_order_refund_detail_total_night);
        // Check-in, nights and check-out must sit left to right with strict gaps, so no two of
        // them overlap.
        assertTrue(refund.findViewById(R.id.activity_hotel_order_refund_detail_checkin_day).getRight() < nights.getLeft());
        assertTrue(nights.getRight() < refund.findViewById(R.id.activity_hotel_order_refund_detail_checkout_day).getLeft());
    }
}
