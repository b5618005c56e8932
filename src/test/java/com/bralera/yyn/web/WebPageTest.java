package com.bralera.yyn.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: a web page opens in the app's web view (route yyn://h5) and its JS bridge answers the page's
 * script (setTitle, getAppData, openPage into the router, login); tel: and weixin:// links leave the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static String page;

    @BeforeClass
    public static void startServer() throws Exception {
        page = StandIn.server().baseUrl() + "web/bridge.html";
    }

    @Test
    public void pageOpensAndItsBridgeAnswers() {
        BaseWebViewActivity screen = (BaseWebViewActivity) StandIn.route("yyn://h5?url=" + Uri.encode(page));
        WebView web = screen.findViewById(R.id.activity_base_webview);
        // getView() gives the platform WebView inside the smtt one, so Robolectric's shadow can
        // report the URL last loaded. That URL must equal page, decoded from the route.
        assertEquals(page, shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());

        PageScript.call(web, "setTitle", "string", "\"云南旅游\"");
        StandIn.until(() -> true);
        assertTrue(StandIn.shown(screen).contains("云南旅游"));

        assertTrue(PageScript.call(web, "getAppData", "object", "{\"key\":\"appversion\"}").contains("4.6.4.500"));

        // Encoding keeps the target's own ?p=2 inside the h5 route's url parameter. The new web
        // screen must receive it decoded as its load URL.
        PageScript.call(web, "openPage", "object", "{\"schema\":\"yyn://h5?url=" + Uri.encode(page + "?p=2") + "\"}");
        Intent opened = StandIn.nextIntent();
        assertEquals(BaseWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page + "?p=2", opened.getStringExtra(BaseWebViewActivity.PARAM_WEB_VIEW_LOAD_URL));

        PageScript.call(web, "login", null, null);
        StandIn.until(() -> true);
        assertEquals(LoginHomeActivity.class.getName(), StandIn.nextIntent().getComponent().getClassName());

        // True means the web view does not load the link itself. The screen must instead start a
        // dial intent for the same tel: URI.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "tel:0871-12301"));
        Intent dial = StandIn.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0871-12301", dial.getDataString());
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", StandIn.nextIntent().getDataString());
    }

    @Test
    public void deviceIdGoesOnlyToAPageOfTheOpenedPagesHost() {
        String deviceId = PhoneInfoManager.INSTANCE.getImei();
        WebView web = web(page);
        assertTrue(PageScript.call(web, "getAppData", "object", "{\"key\":\"deviceId\"}").contains(deviceId));
        // After the same web view loads a page on another host, getAppData must stop returning the
        // device id that the first host received.
        web.loadUrl("http://pages.elsewhere.example/bridge.html"); // a link of the page leads elsewhere
        assertFalse(PageScript.call(web, "getAppData", "object", "{\"key\":\"deviceId\"}").contains(deviceId));
    }

    @Test
    public void pageCannotCallABridgeMethodNotMarkedForPages() {
        // getGestureResult is called by name like the other bridge methods, and the test expects a
        // reply containing 500.
        assertTrue(PageScript.call(web(page), "getGestureResult", null, null).contains("500"));
    }

    /** The web view of the page opened by the app's own h5 route. */
    private static WebView web(String url) {
        return StandIn.route("yyn://h5?url=" + Uri.encode(url)).findViewById(R.id.activity_base_webview);
    }
}
