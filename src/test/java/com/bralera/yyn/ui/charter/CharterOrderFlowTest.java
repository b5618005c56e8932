package com.bralera.yyn.ui.charter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.model.CharterTipItem;
import com.bralera.yyn.model.charter.CharterEnableCarGroupListData;
import com.bralera.yyn.model.charter.CharterHomePriceItemData;
import com.bralera.yyn.model.charter.CharterService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;

/**
 * Charter with driver: the order screen opened by the charter home shows the budget and its
 * services (job 47); a charter order opened by its route shows its state (job 48).
 */
@RunWith(RobolectricTestRunner.class)
public class CharterOrderFlowTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void orderScreenShowsBudgetAndCountsAnAddedService() throws Exception {
        LocalDateTime start = LocalDateTime.of(2030, 5, 1, 9, 0);
        CharterCreateOrderActivity order = StandIn.open(home -> CharterCreateOrderActivity.Companion.start(home, start, start.plusDays(1),
                new CharterEnableCarGroupListData("g1", "舒适五座", null, 1, 4),
                new CharterHomePriceItemData("cc1", null, "滇行包车", 120000, 60000),
                new ArrayList<CharterTipItem>(), new CharterService("p1", "8小时100公里", 8, 100, null)));
        TextView price = order.findViewById(ViewIds.charter_create_order_tv_price);
        StandIn.until(() -> price.getText().length() > 0);
        assertEquals("¥1280", price.getText().toString());

        RecyclerView added = order.findViewById(ViewIds.activity_charter_create_order_rv_value_add_security_services);
        assertEquals(2, added.getAdapter().getItemCount());  // three services: the first two until "more"
        // the child seat's price, ¥30 a piece
        assertTrue(((TextView) added.getChildAt(0).findViewById(ViewIds.item_charter_create_order_add_service_tv_price)).getText().toString().startsWith("(¥ 30/"));
        addChildSeat(added);
        assertEquals("1", ((TextView) added.getChildAt(0).findViewById(ViewIds.item_charter_create_order_add_service_tv_num)).getText().toString());
        addChildSeat(added);
        addChildSeat(added);
        // the child seat allows two
        assertEquals("2", ((TextView) added.getChildAt(0).findViewById(ViewIds.item_charter_create_order_add_service_tv_num)).getText().toString());
    }

    /** Taps "+" of the first added service and lets the list rebind and the budget refresh. */
    private static void addChildSeat(RecyclerView added) {
        added.getChildAt(0).findViewById(ViewIds.item_charter_create_order_add_service_ll_add).performClick();
        StandIn.settle(500);
    }

    @Test
    public void orderRouteShowsTheDispatchState() throws Exception {
        Activity detail = StandIn.open(from -> SchemeRouter.routeUrl(from, "yyn://charter_car_order?id=880001"));
        assertEquals(CharterOrderDetailActivity.class, detail.getClass());
        StandIn.until(() -> detail.findViewById(ViewIds.fragment_charter_order_status_to_be_dispatch_head) != null);
        assertTrue(StandIn.shown(detail).contains("待派车"));
    }
}
