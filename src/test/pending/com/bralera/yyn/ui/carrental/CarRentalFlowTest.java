package com.bralera.yyn.ui.carrental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resource.ViewIds;

import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.network.model.CityV2;
import com.bralera.yyn.network.model.SiteV2;
import com.bralera.yyn.stubserver.StubServer;
import com.bralera.yyn.system.TravelApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

/**
 * Self-drive rental: the car list of a route shows the cars with their prices (job 43); the order
 * screen of a car shows its budget (job 44); an order opened by its route shows its state (job 46).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TravelApplication.class)
public class CarRentalFlowTest {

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
    public void carListShowsCarsWithPrices() throws Exception {
        String site = URLEncoder.encode("{\"name\":\"昆明长水机场\",\"address\":\"长水机场\",\"cityCode\":\"530100\"}", "utf-8");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.routeUrl(from, "yyn://car_rent_list?address=" + site
                + "&startTime=2030-05-01 10:00:00&endTime=2030-05-03 10:00:00&carId=c1");
        Intent next = shadowOf(from).getNextStartedActivity();
        CarRentalCarListV3Activity list = Robolectric.buildActivity(CarRentalCarListV3Activity.class, next).setup().get();
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("丰田RAV4"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("大众朗逸"));
    }

    @Test
    public void orderScreenShowsTheBudget() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CityV2 city = new CityV2("530100", "昆明市", 0);
        SiteV2 site = new SiteV2("昆明长水机场", "长水机场", "530100", 25.1, 102.9);
        CarRentalOrderV4Activity.Companion.startIntent(from, "c1", "co1", 0, city, city, site, site, null, null,
                1904268000L, 1904440800L, "key_in_type_normal", false);
        CarRentalOrderV4Activity order = Robolectric.buildActivity(CarRentalOrderV4Activity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView total = order.findViewById(ViewIds.car_rental_order_total_price_tv);
        waitFor(() -> total.getText().length() > 0);
        assertEquals("¥286", total.getText().toString());
    }

    @Test
    public void orderRouteShowsTheOrderState() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.routeUrl(from, "yyn://car_rental_order_new?id=r1001");
        Intent next = shadowOf(from).getNextStartedActivity();
        CarRentalOrderDetailV4Activity detail = Robolectric.buildActivity(CarRentalOrderDetailV4Activity.class, next).setup().get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("待取车"));
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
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
