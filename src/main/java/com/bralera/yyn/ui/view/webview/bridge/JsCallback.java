/*
 * Sends a result back to the page for a function-type argument of a bridge call. It serializes
 * each argument to JSON and calls javascriptBridgeCallBack on the page object named callbackName,
 * passing the numeric id the page supplied.
 */
package com.bralera.yyn.ui.view.webview.bridge;

import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.bralera.yyn.utils.CommonUtils;

import java.util.Locale;

public class JsCallback {

    private WebView webView;
    private String callbackName;
    private int callbackId;

    public JsCallback(WebView webView, String callbackName, int callbackId) {
        this.webView = webView;
        this.callbackName = callbackName;
        this.callbackId = callbackId;
    }

    /**
     * Arguments are joined with commas in order, and an argument whose JSON is empty is left out.
     * For example, name bridge, id 3 and arguments a and b load
     * javascript:bridge.javascriptBridgeCallBack(3, <json a>,<json b>);.
     */
    public void invoke(Object... args) {
        StringBuilder paramsBuilder = new StringBuilder();

        int i = 0;
        int length = args.length;

        for (Object f : args) {
            String param = CommonUtils.toJson2(f);
            if (!TextUtils.isEmpty(param)) {
                paramsBuilder.append(param);
                if (i < length - 1) {
                    paramsBuilder.append(",");
                }
            }
            i ++;
        }

        if (webView != null) {
            // Locale.ENGLISH keeps %d from formatting the id with locale-specific digits.
            final String callUrl = String.format(Locale.ENGLISH, "javascript:%s.javascriptBridgeCallBack(%d, %s);", callbackName, callbackId, paramsBuilder.toString());

            webView.loadUrl(callUrl);
        }
    }
}
