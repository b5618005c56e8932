package com.bralera.yyn.ui.carchartered;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.resource.ViewIds;

import com.bralera.yyn.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chartered car (older chartere/api): its home (yyn://chartere) goes on to the cars of the trip,
 * and the first car shows the fleets' prices (job 50).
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
}
