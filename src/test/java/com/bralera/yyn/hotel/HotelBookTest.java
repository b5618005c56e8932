package com.bralera.yyn.hotel;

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
import com.bralera.yyn.network.model.HotelOrderDetail;
import com.bralera.yyn.ui.CheckoutActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 26: a room is booked from the hotel's page (guest and phone), the order is created and the cashier opens. */
@RunWith(RobolectricTestRunner.class)
public class HotelBookTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340026");
    }

    @Test
    public void bookingARoomCreatesTheOrderAndOpensTheCashier() throws Exception {
        Activity detail = StandIn.route("yyn://hotel_detail?id=h1");
        View page = detail.getWindow().getDecorView();
        until(() -> texts(page).contains("高级大床房"));
        StandIn.click(page, "预订");
        Activity add = StandIn.next();
        until(() -> texts(add.getWindow().getDecorView()).contains("去支付"));
        ((EditText) add.findViewById(R.id.layout_hotel_contact_person_txt)).setText("张三");
        ((EditText) add.findViewById(R.id.layout_hotel_contact_phone_txt)).setText("13912340026");
        StandIn.settle(1000);
        StandIn.click(add.getWindow().getDecorView(), "去支付");
        StandIn.settle(1500);

        Intent checkout = StandIn.nextIntent();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        HotelOrderDetail.DataBean created = ApiServices.getApiService()
                .getHotelOrderDetail(checkout.getStringExtra(CheckoutActivity.EXTRA_ORDER_ID)).execute().body().getData();
        assertEquals("h1", created.getHotel_id());
        assertEquals("h1r1", created.getRoom_id());
        // the cashier shows the order's amount, the room's 468 yuan
        assertEquals("468.00", ApiServices.getApiService().initOrderCashier(checkout.getStringExtra(CheckoutActivity.EXTRA_ORDER_ID))
                .execute().body().getData().getPay_amount_yuan());
    }
}
