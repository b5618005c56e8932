package com.bralera.yyn.ui.carrental;

import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.utils.CodeUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: the deposit pick-up task of an order awaiting pick-up. "去完成" fetches the Zhima order string
 * and hands it to the real Alipay SDK; with no Alipay app the SDK asks its gateway
 * (mobilegw.alipay.com) for the H5 cashier, which is out of reach here, so it answers 4000 and the
 * screen shows its memo; the deposit stays unauthorised.
 */
@RunWith(RobolectricTestRunner.class)
public class PickUpDepositTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void depositTaskReachesAlipayWhichCannotPayHere() throws Exception {
        ProxySelector before = ProxySelector.getDefault();
        // Only the stand-in is reachable: every other host goes to a closed local port.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost()) ? before.select(uri)
                        : Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            StandIn.signIn("13900000045");
            Activity order = StandIn.route("yyn://car_rental_order_new?id=r1001");
            until(() -> order.findViewById(R.id.tv_car_rental_order_bottom_tack_car_task_tofinish).isShown());
            order.findViewById(R.id.tv_car_rental_order_bottom_tack_car_task_tofinish).performClick();
            until(() -> "系统繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(StandIn.nextIntent());
            assertEquals(0, ApiServices.getApiService().getCarRentalOrderDetail(CodeUtil.createJsonBody("{\"orderId\":\"r1001\"}"))
                    .execute().body().getData().getVerificationInfo().getDepositAuthStatus());
        } finally {
            ProxySelector.setDefault(before);
        }
    }
}
