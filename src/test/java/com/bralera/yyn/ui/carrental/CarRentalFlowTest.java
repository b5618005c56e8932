package com.bralera.yyn.ui.carrental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.resource.ViewIds;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.network.model.CityV2;
import com.bralera.yyn.network.model.SiteV2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

/**
 * Self-drive rental: the car list of a route shows the cars with their prices (job 43); the order
 * screen of a car shows its budget (job 44); an order opened by its route shows its state (job 46).
 */
@RunWith(RobolectricTestRunner.class)
public class CarRentalFlowTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void carListShowsCarsWithPrices() throws Exception {
        String site = URLEncoder.encode("{\"name\":\"昆明长水机场\",\"address\":\"长水机场\",\"cityCode\":\"530100\"}", "utf-8");
        CarRentalCarListV3Activity list = StandIn.open(from -> SchemeRouter.routeUrl(from, "yyn://car_rent_list?address=" + site
                + "&startTime=2030-05-01 10:00:00&endTime=2030-05-03 10:00:00&carId=c1"));
        StandIn.until(() -> StandIn.shown(list).contains("丰田RAV4"));
        assertTrue(StandIn.shown(list).contains("大众朗逸"));
    }

    @Test
    public void orderScreenShowsTheBudget() throws Exception {
        CityV2 city = new CityV2("530100", "昆明市", 0);
        SiteV2 site = new SiteV2("昆明长水机场", "长水机场", "530100", 25.1, 102.9);
        CarRentalOrderV4Activity order = StandIn.open(from -> CarRentalOrderV4Activity.Companion.startIntent(from, "c1", "co1", 0,
                city, city, site, site, null, null, 1904268000L, 1904440800L, "key_in_type_normal", false));
        TextView total = order.findViewById(ViewIds.car_rental_order_total_price_tv);
        StandIn.until(() -> total.getText().length() > 0);
        assertEquals("¥286", total.getText().toString());
    }

    @Test
    public void orderRouteShowsTheOrderState() throws Exception {
        StandIn.signIn("13900000045"); // the detail asks for the order by its id only when signed in
        CarRentalOrderDetailV4Activity detail = StandIn.open(from -> SchemeRouter.routeUrl(from, "yyn://car_rental_order_new?id=r1001"));
        StandIn.until(() -> StandIn.shown(detail).contains("待取车"));
    }
}
