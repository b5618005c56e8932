package com.bralera.yyn.ticket;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.TicketOrderDetail;
import com.bralera.yyn.ui.CheckoutActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 33: a ticket is bought from the spot's page (date, visitor), the order is created and the cashier opens. */
@RunWith(RobolectricTestRunner.class)
public class TicketBuyTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340033");
    }

    @Test
    public void buyingATicketCreatesTheOrderAndOpensTheCashier() throws Exception {
        Activity detail = StandIn.route("yyn://ticket_detail?id=s3");
        View page = detail.getWindow().getDecorView();
        until(() -> texts(page).contains("云南民族村门票"));
        StandIn.click(page, "预订");
        Activity order = StandIn.next();
        StandIn.settle(1000);
        StandIn.click(order.getWindow().getDecorView(), "明天");
        ((EditText) order.findViewById(R.id.ticket_select_user_contact_et)).setText("张三");
        ((EditText) order.findViewById(R.id.ticket_select_phone_number_et)).setText("13912340033");
        StandIn.settle(1000);
        order.findViewById(R.id.ticket_order_submit_tv).performClick();
        StandIn.settle(1000);

        Intent checkout = StandIn.nextIntent();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        TicketOrderDetail created = ApiServices.getApiService()
                .getTicketOrderDetail(checkout.getStringExtra(CheckoutActivity.EXTRA_ORDER_ID)).execute().body();
        assertEquals("s3", created.getSpotId());
        assertEquals("r31", created.getResourcesId());
    }
}
