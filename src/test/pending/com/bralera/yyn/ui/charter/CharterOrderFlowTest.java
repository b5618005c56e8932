package com.bralera.yyn.ui.charter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;

import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.model.CharterTipItem;
import com.bralera.yyn.model.charter.CharterEnableCarGroupListData;
import com.bralera.yyn.model.charter.CharterHomePriceItemData;
import com.bralera.yyn.model.charter.CharterService;
import com.bralera.yyn.stubserver.StubServer;
import com.bralera.yyn.system.TravelApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Charter with driver: the order screen opened by the charter home shows the budget and its
 * services (job 47); a charter order opened by its route shows its state (job 48).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TravelApplication.class)
public class CharterOrderFlowTest {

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
    public void orderScreenShowsBudgetAndCountsAnAddedService() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LocalDateTime start = LocalDateTime.of(2030, 5, 1, 9, 0);
        CharterCreateOrderActivity.Companion.start(home, start, start.plusDays(1),
                new CharterEnableCarGroupListData("g1", "舒适五座", null, 1, 4),
                new CharterHomePriceItemData("cc1", null, "滇行包车", 120000, 60000),
                new ArrayList<CharterTipItem>(), new CharterService("p1", "8小时100公里", 8, 100, null));
        Intent next = shadowOf(home).getNextStartedActivity();
        CharterCreateOrderActivity order = Robolectric.buildActivity(CharterCreateOrderActivity.class, next).setup().get();
        TextView price = order.findViewById(ViewIds.charter_create_order_tv_price);
        waitFor(() -> price.getText().length() > 0);
        assertEquals("¥1280", price.getText().toString());

        RecyclerView added = order.findViewById(ViewIds.activity_charter_create_order_rv_value_add_security_services);
        assertEquals(2, added.getAdapter().getItemCount());  // three services: the first two until "more"
        View seat = added.getChildAt(0);
        seat.findViewById(ViewIds.item_charter_create_order_add_service_ll_add).performClick();
        assertEquals("1", ((TextView) seat.findViewById(ViewIds.item_charter_create_order_add_service_tv_num)).getText().toString());
        seat.findViewById(ViewIds.item_charter_create_order_add_service_ll_add).performClick();
        seat.findViewById(ViewIds.item_charter_create_order_add_service_ll_add).performClick();
        // the child seat allows two
        assertEquals("2", ((TextView) seat.findViewById(ViewIds.item_charter_create_order_add_service_tv_num)).getText().toString());
    }

    @Test
    public void orderRouteShowsTheDispatchState() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.routeUrl(from, "yyn://charter_car_order?id=880001");
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(CharterOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        CharterOrderDetailActivity detail = Robolectric.buildActivity(CharterOrderDetailActivity.class, next).setup().get();
        waitFor(() -> detail.findViewById(ViewIds.fragment_charter_order_status_to_be_dispatch_head) != null);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("待派车"));
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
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
