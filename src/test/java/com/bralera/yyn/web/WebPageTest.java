package com.bralera.yyn.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: a web page opens in the app's web view (route yyn://h5) and its JS bridge answers. The web
 * view runs no script here, so the page's bridge calls are made as its script makes them: a prompt
 * carrying {method, types, args, instanceName}, which the app's chrome client hands to the bridge.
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
        assertEquals(page, shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());

        call(web, "setTitle", "string", "\"云南旅游\"");
        StandIn.until(() -> true);
        assertTrue(StandIn.shown(screen).contains("云南旅游"));

        assertTrue(call(web, "getAppData", "object", "{\"key\":\"appversion\"}").contains("4.6.4.500"));

        call(web, "openPage", "object", "{\"schema\":\"yyn://h5?url=" + Uri.encode(page + "?p=2") + "\"}");
        Intent opened = StandIn.nextIntent();
        assertEquals(BaseWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page + "?p=2", opened.getStringExtra(BaseWebViewActivity.PARAM_WEB_VIEW_LOAD_URL));

        call(web, "login", null, null);
        StandIn.until(() -> true);
        assertEquals(LoginHomeActivity.class.getName(), StandIn.nextIntent().getComponent().getClassName());

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "tel:0871-12301"));
        Intent dial = StandIn.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0871-12301", dial.getDataString());
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", StandIn.nextIntent().getDataString());
    }

    /** The page's script calling a bridge method: prompt(json), answered with the bridge's result. */
    private static String call(WebView web, String method, String type, String arg) {
        String json = "{\"method\":\"" + method + "\",\"instanceName\":\"bridge\",\"types\":["
                + (type == null ? "" : "\"" + type + "\"") + "],\"args\":[" + (arg == null ? "" : arg) + "]}";
        String[] answer = new String[1];
        web.getWebChromeClient().onJsPrompt(web, page, json, "", new JsPromptResult() {
            @Override
            public void confirm(String result) {
                answer[0] = result;
            }

            @Override
            public void confirm() {
            }

            @Override
            public void cancel() {
            }
        });
        return answer[0];
    }
}
