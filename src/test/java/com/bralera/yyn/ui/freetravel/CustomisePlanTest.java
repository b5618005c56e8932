package com.bralera.yyn.ui.freetravel;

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
import com.bralera.yyn.network.model.FreeTravelOrderDetail;
import com.bralera.yyn.ui.CheckoutActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 41: the plan made for a request is accepted, given its traveller and ordered; the order stays unpaid at checkout. */
@RunWith(RobolectricTestRunner.class)
public class CustomisePlanTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340161");
    }

    @Test
    public void anAcceptedPlanIsOrderedAndLeftUnpaid() throws Exception {
        StandIn.route("yyn://free_travel").findViewById(R.id.activity_free_travel_plan_list).performClick();
        View plans = StandIn.next().getWindow().getDecorView();
        until(() -> texts(plans).contains("方案已出"));
        StandIn.click(plans, "丽江");
        View plan = StandIn.next().getWindow().getDecorView();
        until(() -> texts(plan).contains("玉龙雪山"));
        StandIn.click(plan, "接受方案");

        Activity confirm = StandIn.next();
        View confirmView = confirm.getWindow().getDecorView();
        until(() -> texts(confirmView).contains("选择出行人"));
        StandIn.click(confirmView, "选择出行人");
        Intent pick = StandIn.nextIntent();
        Activity picker = StandIn.launch(pick);
        until(() -> texts(picker.getWindow().getDecorView()).contains("张三"));
        StandIn.click(picker.getWindow().getDecorView(), "张三");
        StandIn.click(picker.getWindow().getDecorView(), "确定");
        ShadowActivity shadowPicker = shadowOf(picker);
        shadowOf(confirm).receiveResult(pick, shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        until(() -> texts(confirmView).contains("张三"));
        confirm.findViewById(R.id.submit_btn).performClick();
        StandIn.settle(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();

        Intent[] started = new Intent[1];
        until(() -> (started[0] = StandIn.nextIntent()) != null);
        assertEquals(CheckoutActivity.class.getName(), started[0].getComponent().getClassName());
        FreeTravelOrderDetail.OrderDetail order = ApiServices.getApiService()
                .getFreeTravelOrderDetail(started[0].getStringExtra(CheckoutActivity.EXTRA_ORDER_ID)).execute().body().getData();
        assertEquals("丽江二日自由行", order.getOrder_name());
        assertEquals(0, order.getOrder_status());
    }
}
