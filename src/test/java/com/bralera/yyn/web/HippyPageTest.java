package com.bralera.yyn.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.hippy.HippyActivity;
import com.bralera.yyn.hippy.YynHippyHttpAdapter;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.mtt.hippy.adapter.http.HippyHttpAdapter;
import com.tencent.mtt.hippy.adapter.http.HippyHttpRequest;
import com.tencent.mtt.hippy.adapter.http.HippyHttpResponse;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job: a list item whose link is a Hippy page (a scenic page's punch list routes its items through UrlRouter) opens
 * HippyActivity, which fetches its bundle from the server and loads its module; the page's script then calls the
 * app's native modules (Controller.setTitle, Router.navigationToUrl) through the engine's bridge (the Hippy stand-in
 * runs no script). A request of the script goes to the server through the HTTP adapter the app gives the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class HippyPageTest {

    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = StandIn.server().baseUrl();
    }

    /** A tall screen, so that the scenic page's play guide is laid out. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void hippyLinkOfAListItemLoadsTheModuleAndItsRouterRoutes() {
        Activity card = StandIn.route("yyn://scenic_card?id=s2");
        StandIn.click(card.getWindow().getDecorView(), "必打卡");
        StandIn.settle(300);
        Activity punch = StandIn.opened(card, "更多");
        StandIn.click(punch.getWindow().getDecorView(), "三塔倒影公园拍照攻略"); // the backend's item links a Hippy page
        HippyActivity page = StandIn.next();
        ViewGroup root = page.findViewById(R.id.activity_hippy_root_view);
        StandIn.until(() -> root.getChildCount() > 0);
        HippyRootView module = (HippyRootView) root.getChildAt(0);
        assertEquals("scenic", module.getName());

        module.getEngineManager().callNatives("Controller", "setTitle", "1", "石林景区");
        StandIn.until(() -> StandIn.shown(page).contains("石林景区"));

        module.getEngineManager().callNatives("Router", "navigationToUrl", "yyn://h5?url=" + Uri.encode(base + "web/a.html"), true);
        StandIn.until(() -> true);
        Intent opened = StandIn.nextIntent();
        assertEquals(BaseWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(base + "web/a.html", opened.getStringExtra(BaseWebViewActivity.PARAM_WEB_VIEW_LOAD_URL));
        assertTrue(page.getFileStreamPath(okio.ByteString.encodeUtf8(base + "hippy/scenic.android.js").md5().hex()).exists());
    }

    @Test
    public void scriptRequestIsAnsweredThroughTheAppsHttpAdapter() {
        AtomicReference<String> answer = new AtomicReference<>();
        new YynHippyHttpAdapter().sendRequest(new HippyHttpRequest(base + "hippy/scenic.android.js", "GET", new HashMap<>(), ""),
                new HippyHttpAdapter.HttpTaskCallback() {
                    @Override
                    public void onTaskSuccess(HippyHttpRequest request, HippyHttpResponse response) {
                        answer.set("answered");
                    }

                    @Override
                    public void onTaskFailed(HippyHttpRequest request, Throwable error) {
                        answer.set("failed");
                    }
                });
        StandIn.until(() -> answer.get() != null);
        assertEquals("answered", answer.get());
    }
}
