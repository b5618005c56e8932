/*
 * Opens the cashier for one fixed order number, waits for its payment channels and order title,
 * then pays and checks that the screen and the server agree the order is unpaid. signIn runs
 * before the test, after the class-wide server start.
 */
package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.CheckoutActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: pay an order at the cashier; the payment stand-in answers unpaid and the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** After the application's start, which loads the saved user. */
    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340077");
    }

    @Test
    public void channelsAreListedAndAnUnpaidPaymentShowsFailure() throws Exception {
        // The order number here must match the one queried from the server at the end.
        CheckoutActivity cashier = StandIn.open(before -> CheckoutActivity.startIntent(before, "H20210501002", false));
        View screen = cashier.getWindow().getDecorView();
        until(() -> texts(screen).contains("微信支付"));
        assertTrue(texts(screen).contains("QQ钱包"));
        assertTrue(texts(screen).contains("翠湖宾馆 高级大床房"));

        cashier.findViewById(R.id.checkout_pay_tv).performClick();
        // Two polls: first the result area becomes visible, then its failure text, which may be
        // filled in after the area shows.
        until(() -> cashier.findViewById(R.id.checkout_pay_succeed_ll).isShown());
        until(() -> texts(screen).contains(cashier.getString(R.string.checkout_pay_failed)));
        // Queries the server synchronously via execute, so the unpaid state is checked apart from
        // the screen's wording.
        assertEquals("unpaid", ApiServices.getApiService().getPayStatus("H20210501002").execute().body().getData().getPay_status());
    }
}
