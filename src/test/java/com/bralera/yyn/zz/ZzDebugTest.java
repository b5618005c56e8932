package com.bralera.yyn.zz;

import android.app.Activity;
import app.resource.ViewIds;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.model.CharterTipItem;
import com.bralera.yyn.model.charter.*;
import com.bralera.yyn.ui.charter.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDateTime;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ZzDebugTest {
    @BeforeClass public static void s() throws Exception { StandIn.server(); }
    @Test public void c() throws Exception {
        org.json.JSONObject j = new org.json.JSONObject(); j.put("paymentMainOrderId", "880001");
        try { System.err.println("PARSE " + com.bralera.yyn.network.ApiServices.getApiService().getCharterOrderDetail(com.bralera.yyn.utils.CodeUtil.createJsonBodyFromObject(j)).execute().body()); }
        catch (Throwable t) { t.printStackTrace(); }
    }
    public void b() throws Exception {
        Activity detail = StandIn.open(from -> com.bralera.yyn.manager.SchemeRouter.routeUrl(from, "yyn://charter_car_order?id=880001"));
        StandIn.settle(3000);
        System.err.println("SHOWN2 " + detail.getClass() + ":\n" + StandIn.shown(detail));
    }
    public void a() throws Exception {
        LocalDateTime start = LocalDateTime.of(2030, 5, 1, 9, 0);
        Activity order = StandIn.open(home -> CharterCreateOrderActivity.Companion.start(home, start, start.plusDays(1),
                new CharterEnableCarGroupListData("g1", "舒适五座", null, 1, 4),
                new CharterHomePriceItemData("cc1", null, "滇行包车", 120000, 60000),
                new ArrayList<CharterTipItem>(), new CharterService("p1", "8小时100公里", 8, 100, null)));
        StandIn.settle(3000);
        System.err.println("SHOWN1:\n" + StandIn.shown(order));
        android.widget.TextView price = order.findViewById(ViewIds.charter_create_order_tv_price);
        System.err.println("PRICE=" + price + " text=" + price.getText() + " shown=" + price.isShown());
    }
}
