package com.bralera.yyn.ui.carchartered;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.resource.ViewIds;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.view.CommonDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chartered car (older chartere/api): its home (yyn://chartere) goes on to the cars of the trip,
 * and the first car shows the fleets' prices (job 50); a confirmed order asks for its refund and
 * shows the refund under way (job 51).
 */
@RunWith(RobolectricTestRunner.class)
public class CarCharteredFlowTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void homeGoesOnToTheCarsWithTheFleetsPrices() throws Exception {
        Activity home = StandIn.route("yyn://chartere?type=1");
        home.findViewById(ViewIds.activity_car_chartered_home_select_text_view).performClick();
        Activity cars = StandIn.next();
        StandIn.until(() -> StandIn.shown(cars).contains("春城旅游车队"));
        assertTrue(StandIn.shown(cars).contains("¥580"));
    }

    @Test
    public void confirmedOrderAsksForItsRefund() throws Exception {
        FragmentActivity detail = StandIn.open(from -> CarCharteredOrderDetailActivity.Companion.start(from, "k100"));
        StandIn.until(() -> StandIn.shown(detail).contains("已确认"));
        StandIn.click(detail.getWindow().getDecorView(), "申请退款");
        shadowOf(getMainLooper()).idle();
        CommonDialog confirm = (CommonDialog) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommonDialog).findFirst().get();
        StandIn.click(confirm.requireDialog().getWindow().getDecorView(), "取消行程");
        StandIn.until(() -> StandIn.shown(detail).contains("退款中"));
    }
}
