package com.bralera.yyn.ui.travelline;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.TravelLineOrderDetail;
import com.bralera.yyn.ui.CheckoutActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 37: sign up for a line (yyn://travel_line_signup): the first open day, a traveller, the contact, the order created. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340156");
    }

    @Test
    public void aTravellerIsSignedUpAndTheOrderGoesToCheckout() throws Exception {
        Activity form = StandIn.route("yyn://travel_line_signup?id=tl1&need_sign=0&adult_count=1&child_count=0");
        View formView = form.getWindow().getDecorView();
        until(() -> texts(formView).contains("添加乘机人"));
        StandIn.click(formView, "添加乘机人");
        Intent pick = StandIn.nextIntent();
        Activity picker = StandIn.launch(pick);
        View pickerView = picker.getWindow().getDecorView();
        until(() -> texts(pickerView).contains("张三"));
        StandIn.click(pickerView, "张三");
        StandIn.click(pickerView, "确定");
        ShadowActivity shadowPicker = shadowOf(picker);
        shadowOf(form).receiveResult(pick, shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        until(() -> texts(formView).contains("身份证 : 530102199001010011"));
        form.findViewById(R.id.travel_order_submit_tv).performClick();
        Intent[] started = new Intent[1];
        until(() -> (started[0] = StandIn.nextIntent()) != null);
        assertEquals(CheckoutActivity.class.getName(), started[0].getComponent().getClassName());
        String orderId = started[0].getStringExtra(CheckoutActivity.EXTRA_ORDER_ID);
        TravelLineOrderDetail.DataBean order = ApiServices.getApiService().getTravelLineOrderDetail(orderId).execute().body().getData();
        assertEquals("昆明石林一日游", order.getLine_info().getName());
        assertEquals(29800, order.getOrder_info().getOrder_price());
    }
}
