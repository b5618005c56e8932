package com.bralera.yyn.ticket;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.ticket.TicketOrderDetailActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 35: a paid ticket order is shown to its owner, and a refund is applied for from it: the form shows the ticket,
 * the day, the count and the amount, and takes the refund with a reason picked.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketOrderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13800000000"); // the seeded owner of T20210503005
    }

    @Test
    public void paidOrderIsShownAndRefunded() throws Exception {
        FragmentActivity order = StandIn.open(before -> TicketOrderDetailActivity.startIntent(before, "T20210503005"));
        View screen = order.getWindow().getDecorView();
        until(() -> texts(screen).contains("云南民族村门票") && texts(screen).contains("2021-05-04"));
        StandIn.click(screen, "申请退票");
        StandIn.settle(500);
        dialogClick(order, R.id.layout_confirm_btn);
        FragmentActivity refund = StandIn.next();
        View form = refund.getWindow().getDecorView();
        until(() -> texts(form).contains("云南民族村门票"));
        assertTrue(texts(form).containsAll(Arrays.asList("游玩日期 2021-05-04", "共2张", "¥90", "¥180.00")));

        refund.findViewById(R.id.ticket_refund_reason_select_tv).performClick();
        StandIn.settle(500);
        dialogClick(refund, R.id.layout_common_single_wheel_confirm);
        StandIn.settle(1000);
        refund.findViewById(R.id.ticket_refund_apply_btn).performClick();
        StandIn.settle(1500);

        assertEquals("退款中", ApiServices.getApiService().getTicketOrderDetail("T20210503005").execute().body().getShowStatus());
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
