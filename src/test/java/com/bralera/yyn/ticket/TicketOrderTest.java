package com.bralera.yyn.ticket;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.maps.QrCodes;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.ticket.TicketOrderDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 35: a paid ticket order is shown to its owner, and a refund is applied for from it: the form shows the ticket,
 * the day, the count and the amount, and takes the refund with a reason picked, not without one; the refunded order
 * shows 退款中 and offers no second refund.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketOrderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13800000000"); // the seeded owner of T20210503005 and T20210420003
    }

    @Test
    public void paidOrderIsShownAndRefunded() throws Exception {
        FragmentActivity refund = refundForm("T20210503005", Arrays.asList("云南民族村门票", "2021-05-04"), null,
                Arrays.asList("云南民族村门票", "游玩日期 2021-05-04", "共2张", "单价", "¥90", "退款金额", "¥180.00"));
        refund.findViewById(R.id.ticket_refund_reason_select_tv).performClick();
        StandIn.settle(500);
        dialogClick(refund, R.id.layout_common_single_wheel_confirm);
        StandIn.settle(1000);
        refund.findViewById(R.id.ticket_refund_apply_btn).performClick();
        StandIn.settle(1500);

        // Opened again: refunding, and no second refund offered (the button calls the service instead).
        View again = StandIn.open(before -> TicketOrderDetailActivity.startIntent(before, "T20210503005")).getWindow().getDecorView();
        until(() -> texts(again).contains("退款中"));
        assertTrue(texts(again).contains("联系客服"));
        assertFalse(texts(again).contains("申请退票"));
    }

    /**
     * The owner's other paid order shows its entry (扫码入园, with the entry code the server gives as a QR code), visitor
     * and unit price; without a reason its refund is not sent.
     */
    @Test
    public void refundWithoutReasonIsNotSent() throws Exception {
        FragmentActivity refund = refundForm("T20210420003", Arrays.asList("扫码入园", "张三"), "YNT20210420003E1",
                Arrays.asList("云南民族村门票", "游玩日期 2021-04-25", "共1张", "单价", "¥90", "退款金额", "¥90.00"));
        refund.findViewById(R.id.ticket_refund_apply_btn).performClick();
        String pick = refund.getString(R.string.ticket_refund_select_reason_first_pls);
        until(() -> pick.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已支付", ApiServices.getApiService().getTicketOrderDetail("T20210420003").execute().body().getStatus());
    }

    /**
     * The refund form, opened from the order's detail (once it shows the texts, and the QR code of the entry code
     * where one is given) as a user does, once it shows the texts.
     */
    private static FragmentActivity refundForm(String orderId, List<String> detail, String entryCode, List<String> form) {
        FragmentActivity order = StandIn.open(before -> TicketOrderDetailActivity.startIntent(before, orderId));
        View screen = order.getWindow().getDecorView();
        until(() -> texts(screen).containsAll(detail));
        apart(screen, "游客", "张三");
        apart(screen, "手机号", "13900000001");
        if (entryCode != null) {
            until(() -> entryCode.equals(QrCodes.read(order.findViewById(R.id.ticket_order_detail_qrcode_iv))));
        }
        StandIn.click(screen, "申请退票");
        StandIn.settle(500);
        dialogClick(order, R.id.layout_confirm_btn);
        FragmentActivity refund = StandIn.next();
        until(() -> texts(refund.getWindow().getDecorView()).containsAll(form));
        assertEquals("申请退票", ((TextView) refund.findViewById(R.id.title_bar_text)).getText().toString());
        return refund;
    }

    /** The detail's row labelled so shows the value in a column of its own, apart from its label. */
    private static void apart(View screen, String label, String value) {
        ArrayList<View> labels = new ArrayList<>();
        screen.findViewsWithText(labels, label, View.FIND_VIEWS_WITH_TEXT);
        View key = labels.stream().filter(v -> v.getId() == R.id.ticket_order_detail_item_key_tv).findFirst().get();
        TextView shown = ((View) key.getParent()).findViewById(R.id.ticket_order_detail_item_value_tv);
        assertEquals(value, shown.getText().toString());
        assertTrue(shown.getLeft() - key.getRight() >= 16 * screen.getResources().getDisplayMetrics().density);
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
