/*
 * Base for objects exposed to page scripts: it holds the activity and web view, opens native pages
 * from a schema string and reports the gesture setting back to the page. Results go back by
 * loading a javascript: URL that calls a page function by name, and subclasses supply the gesture
 * value through buildGestureQuitResult.
 */
package com.bralera.yyn.ui.view.webview.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.bralera.yyn.manager.UrlRouter;
import com.bralera.yyn.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsBridge {

    private Activity activity;
    private WebView webView;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    //获取滑动返回设置
    @JavascriptInterface
    public void getGestureQuit(String url) {
        // The url argument names the page function to call. For example, "onGesture" leads to
        // loading javascript:onGesture(<JSON of the boolean>).
        callJsToJson(url, buildGestureQuitResult());
    }

    //新开原生页面
    @JavascriptInterface
    public void openPage(JSONObject json) {
        // Without a schema key the call does nothing; otherwise the schema string goes to
        // UrlRouter with the activity as context.
        if (json.has("schema")) {
            try {
                String externUrl;
                externUrl = json.getString("schema");
                UrlRouter.openUrl(activity, externUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public abstract boolean buildGestureQuitResult();

    @JavascriptInterface
    private void callJsToJson(String callbackId, Object object) {
        if (callbackId != null) {
            String str;
            if (object == null) {
                // A null object calls the function with no arguments, e.g. javascript:onGesture().
                str = "javascript:" + callbackId + "()";
            } else {
                str = "javascript:" + callbackId + "(" + CommonUtils.toJson2(object) + ")";
            }
            if (null != webView) {
                webView.loadUrl(str);
            }
        }
    }
}
