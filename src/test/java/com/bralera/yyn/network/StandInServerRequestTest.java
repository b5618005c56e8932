package com.bralera.yyn.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bralera.yyn.model.SettingStatmentList;
import com.bralera.yyn.model.YunNanCityResponse;
import com.bralera.yyn.network.model.CityV2;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Requests go through the app's own OkHttp client (common headers, network check, logging and
 * relogin interceptors) and its Retrofit converters to a JDK HttpServer started here, and the
 * replies are read back into the app's models and handed to its callbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInServerRequestTest {

    private static final String CITIES = "{\"ret\":0,\"errorcode\":0,\"msg\":\"ok\",\"data\":["
            + "{\"cityCode\":\"530100\",\"cityName\":\"昆明\",\"hotFlag\":1},"
            + "{\"cityCode\":\"530700\",\"cityName\":\"丽江\",\"hotFlag\":0}]}";

    private static final String NEED_LOGIN = "{\"ret\":-1,\"errorcode\":20002,\"msg\":\"请重新登录\"}";

    private static HttpServer server;
    private static String baseUrl;
    private static final Map<String, String> lastHeaders = new ConcurrentHashMap<>();

    @BeforeClass
    public static void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/smartTrip/chartered/product/v1/getYunNanCityList", exchange -> reply(exchange, CITIES));
        server.createContext("/app/app/setting/statement", exchange -> reply(exchange, NEED_LOGIN));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        lastHeaders.clear();
        exchange.getRequestHeaders().forEach((name, values) -> lastHeaders.put(name.toLowerCase(), values.get(0)));
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private ApiServices.ApiService api;

    @Before
    public void setUp() {
        // The app's Retrofit (client, interceptors, Gson converter, call adapters), pointed at the
        // local server whatever host it was first built with in this sandbox.
        api = HttpManager.INSTANCE.getRetrofit().newBuilder()
                .baseUrl(baseUrl)
                .build()
                .create(ApiServices.ApiService.class);
    }

    @Test
    public void requestReachesTheServerAndItsReplyIsParsed() throws IOException {
        Call<YunNanCityResponse> call = api.getYunNanCityList();
        Response<YunNanCityResponse> response = call.execute();

        assertTrue(response.isSuccessful());
        YunNanCityResponse body = response.body();
        assertNotNull(body);
        assertEquals(0, body.getCode());
        assertNotNull(body.getData());
        assertEquals(2, body.getData().size());
        CityV2 first = body.getData().get(0);
        assertEquals("530100", first.getCityCode());
        assertEquals("昆明", first.getCityName());
        assertEquals(1, first.getHotFlag());

        // The common-parameter interceptor ran on the way out.
        assertEquals("android", lastHeaders.get("apptype"));
        assertEquals("application/json", lastHeaders.get("accept"));

        // The app's callback sees it as a success.
        AtomicInteger successes = new AtomicInteger();
        new NetCallback<YunNanCityResponse>() {
            @Override
            protected void onSuccessCallback(Call<YunNanCityResponse> c, Response<YunNanCityResponse> r) {
                successes.incrementAndGet();
            }
        }.onResponse(call, response);
        assertEquals(1, successes.get());
    }

    @Test
    public void code20002AsksForLoginAgain() throws IOException {
        AtomicInteger reloginRequests = new AtomicInteger();
        // Counts only this test's call (execute() runs the interceptors on this thread): calls the
        // previous test's application start left in flight share the interceptor.
        Thread self = Thread.currentThread();
        HttpManager.INSTANCE.registerNeedLogin(() -> {
            if (Thread.currentThread() == self) {
                reloginRequests.incrementAndGet();
            }
        });
        try {
            Call<SettingStatmentList> call = api.getSettingStatement();
            Response<SettingStatmentList> response = call.execute();

            // The relogin interceptor saw errorcode 20002.
            assertEquals(1, reloginRequests.get());
            assertNotNull(response.body());
            assertEquals(NetResponse.LOGIN_NET_UN_LOGIN, response.body().getErrorcode());
            assertTrue(ResponseUtils.check(response.body()));

            // The callback routes it to the login-state path, not to success or failure.
            AtomicInteger loginFailures = new AtomicInteger();
            AtomicInteger others = new AtomicInteger();
            new NetCallback<SettingStatmentList>() {
                @Override
                protected void onLoginStateFailture(Call<SettingStatmentList> c, Response<SettingStatmentList> r) {
                    loginFailures.incrementAndGet();
                }

                @Override
                protected void onSuccessCallback(Call<SettingStatmentList> c, Response<SettingStatmentList> r) {
                    others.incrementAndGet();
                }

                @Override
                protected void onFailureCallback(Call<SettingStatmentList> c, Response<SettingStatmentList> r) {
                    others.incrementAndGet();
                }
            }.onResponse(call, response);
            assertEquals(1, loginFailures.get());
            assertEquals(0, others.get());
        } finally {
            HttpManager.INSTANCE.registerNeedLogin(null);
        }
    }

    @Test
    public void noNetworkGoesToTheNoNetworkCallback() {
        Call<YunNanCityResponse> call = api.getYunNanCityList();
        AtomicInteger noNetwork = new AtomicInteger();
        new NetCallback<YunNanCityResponse>() {
            @Override
            protected void onHandledNoNetWorkCallback(Call<YunNanCityResponse> c, Throwable t) {
                noNetwork.incrementAndGet();
            }
        }.onFailure(call, new NoNetworkException());
        assertEquals(1, noNetwork.get());
        assertEquals("网络异常，请检查网络后重试", ResponseUtils.getErrorMessage(null));
    }
}
