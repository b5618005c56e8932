package com.bralera.yyn.ui.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;

import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.stubserver.StubServer;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.etc.dialog.EtcDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/**
 * The ETC card: its home (yyn://etc_home) offers the configured amounts and looks for the card
 * reader, which the test machine lacks (job 60); its records list the bills, one of which can be
 * refunded (job 61).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TravelApplication.class)
public class EtcRechargeFlowTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        System.setProperty("yyn.api.host", server.baseUrl());
    }

    @After
    public void stop() {
        System.clearProperty("yyn.api.host");
        server.stop();
    }

    @Test
    public void homeOffersAmountsAndFindsNoCardReader() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.routeUrl(from, "yyn://etc_home");
        Intent next = shadowOf(from).getNextStartedActivity();
        EtcHomeActivity home = Robolectric.buildActivity(EtcHomeActivity.class, next).setup().get();
        RecyclerView amounts = home.findViewById(ViewIds.activity_etc_home_rv_amount);
        waitFor(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 4);

        home.findViewById(ViewIds.activity_etc_home_tv_recharge).performClick();  // no card yet: link it
        shadowOf(Looper.getMainLooper()).idle();
        EtcDialog dialog = (EtcDialog) home.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(ViewIds.dialog_etc_cl_no_support_bluetooth).getVisibility());
    }

    @Test
    public void billsOfferTheRefundOfAFailedLoad() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EtcOrderActivity.Companion.startIntent(from);
        EtcOrderActivity orders = Robolectric.buildActivity(EtcOrderActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(() -> orders.findViewById(ViewIds.item_etc_order_tv_refund) != null);
        TextView refund = orders.findViewById(ViewIds.item_etc_order_tv_refund);
        assertEquals(View.VISIBLE, refund.getVisibility());
        refund.performClick();
        waitFor(() -> orders.findViewById(ViewIds.item_etc_order_tv_refund) == null
                || orders.findViewById(ViewIds.item_etc_order_tv_refund).getVisibility() != View.VISIBLE);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
