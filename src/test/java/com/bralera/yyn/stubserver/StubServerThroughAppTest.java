package com.bralera.yyn.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.TravelLine;
import com.bralera.yyn.network.model.TravelLineList;
import com.bralera.yyn.network.model.TravelLineOrderInfo;
import com.bralera.yyn.network.model.UserLocresponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stand-in backend through the app's own Retrofit service: a filtered, paged list; a create, then its detail; a
 * city asked by its id or by its area code.
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerThroughAppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void agencyLinesComePageByPageAndACreatedOrderIsFoundByItsId() throws Exception {
        ApiServices.ApiService api = ApiServices.getApiService();
        List<String> names = new ArrayList<>();
        // An empty context asks for the first page; each page's context is sent for the next one,
        // and an empty context ends the loop.
        String context = "";
        do {
            TravelLineList page = api.getTravelLineList("ag1", 2, context).execute().body().getData();
            assertTrue(page.getList().size() <= 2);
            for (TravelLine line : page.getList()) {
                assertEquals("ag1", line.getAgency_id());
                names.add(line.getName());
            }
            context = page.getContext();
        } while (!context.isEmpty());
        // Three lines in all, spread over pages of at most two.
        assertEquals(3, names.size());
        assertTrue(names.contains("丽江玉龙雪山三日游"));

        // Signs in before the create call, using the same number that is given as the contact
        // phone.
        StandIn.signIn("13912340151");
        String orderId = api.createTravelOrder("tl1", 1777593600000L, "[]", 298, 596, "李四", "13912340151",
                0, "", 0, 0, 2, "", "").execute().body().getData().getOrder_id();
        TravelLineOrderInfo order = api.getTravelLineOrderDetail(orderId).execute().body().getData().getOrder_info();
        assertEquals(orderId, order.getOrder_id());
        assertEquals("李四", order.getContact_name());
        // 596 is twice the 298 that is also passed to the create call.
        assertEquals(596, order.getOrder_price());
        assertEquals("待支付", order.getStatus_name());
    }

    @Test
    public void theRentalPlaceOfACityAskedByItsIdOrItsAreaCode() throws Exception {
        ApiServices.ApiService api = ApiServices.getApiService();
        assertEquals("532900", api.postUserLocation(100.2, 25.6, "386").execute().body().getData().getCityCode());
        assertEquals("530100", api.postUserLocation(102.7, 25.0, "530100").execute().body().getData().getCityCode());
        // City id 387 has no place, so the body carries code 20004 and its data is not read.
        UserLocresponse none = api.postUserLocation(99.9, 27.8, "387").execute().body();
        assertEquals(20004, none.getCode());
    }
}
