/*
 * Base for objects whose annotated public methods pages call through JsMethodInvoker. It keeps the
 * activity for routing and the web view for sending results back as javascript: URLs. Subclasses
 * supply only the gesture state.
 */
package com.bralera.yyn.ui.view.webview.jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.utils.CodeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:Js方法的抽象桥
 */
public abstract class JsBridge {
    private Activity activity;
    private WebView webView;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    private void callJsToJson(String callbackName, Object object) {
        StringBuilder call = new StringBuilder();
        if (null == callbackName) {
            return;
        }
        if (null != object) {
            call.append("javascript:").append(callbackName).append("(").append(CodeUtil.toJson2
                    (object)).append(")");
        } else {
            call.append("javascript:").append(callbackName).append("()");
        }

        if (null == webView) {
            return;
        }
        webView.loadUrl(call.toString());
    }

    @JavascriptInterface
    public void openPage(JSONObject params) {
        if (!params.has("schema")) {
            return;
        }
        try {
            String schema = params.getString("schema");
            SchemeRouter.routeUrl(activity, schema);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getGestureQuit(String callbackName) {
        callJsToJson(callbackName, getGestureResult());
    }

    /**
     * 获取手势识别开关状态
     *
     * @return 是否打开了手势识别
     */
    public abstract boolean getGestureResult();
}
