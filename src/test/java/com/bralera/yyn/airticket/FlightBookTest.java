package com.bralera.yyn.airticket;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.CheckoutActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 29: a fare of a listed flight is booked for a chosen passenger, the order is created and the cashier opens;
 * the list and the booking form show the flight's one takeoff time.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightBookTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340029");
    }

    @Test
    public void bookingAFareForAPassengerOpensTheCashier() throws Exception {
        Activity home = StandIn.route("yyn://ticket?departure_id=385&arrival_id=392");
        home.findViewById(R.id.activity_air_search_tv).performClick();
        Activity list = StandIn.next();
        until(() -> StandIn.shown(list).contains("MU5931"));
        Date takeoff = new Date(1620000600_000L); // MU5931's dept_date_time, in seconds
        StandIn.click(list.getWindow().getDecorView(), new SimpleDateFormat("HH:mm").format(takeoff));
        Activity product = StandIn.next();
        until(() -> texts(product.getWindow().getDecorView()).contains("预订"));
        StandIn.click(product.getWindow().getDecorView(), "预订");
        StandIn.settle(500);
        Activity booking = StandIn.next();
        View form = booking.getWindow().getDecorView();
        until(() -> texts(form).contains("添加乘机人"));
        assertTrue(texts(form).contains(new SimpleDateFormat("MM-dd HH:mm").format(takeoff)));

        StandIn.click(form, "添加乘机人");
        Intent pick = StandIn.nextIntent();
        Activity select = StandIn.launch(pick);
        until(() -> texts(select.getWindow().getDecorView()).contains("李娜"));
        StandIn.click(select.getWindow().getDecorView(), "李娜");
        StandIn.settle(500);
        StandIn.click(select.getWindow().getDecorView(), "确定");
        ShadowActivity picked = shadowOf(select);
        shadowOf(booking).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        until(() -> texts(form).contains("身份证 : 530102199203030047") && texts(form).contains("¥830"));

        ((EditText) booking.findViewById(R.id.activity_air_booking_tel_et)).setText("13912340029");
        StandIn.settle(1000);
        booking.findViewById(R.id.activity_air_booking_submit_tv).performClick();
        StandIn.settle(1000);
        Intent checkout = StandIn.nextIntent();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // the cashier asks for the order's amount: the fare and tax, 830 yuan
        assertEquals("830.00", ApiServices.getApiService().initOrderCashier(checkout.getStringExtra(CheckoutActivity.EXTRA_ORDER_ID))
                .execute().body().getData().getPay_amount_yuan());
    }
}
