/*
 * Sends a bridge call's result back to the page. It loads a javascript: URL that calls
 * javascriptBridgeCallBack on the named object, passing the stored callback id followed by the
 * arguments' JSON.
 */
package com.bralera.yyn.ui.view.webview.jsbridge;

import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.bralera.yyn.utils.CodeUtil;

import java.util.Locale;

/**
 * 描述:用于向js端返回回调结果的工具类
 */
public class JsCallback {
    private String callbackName;
    private int callbackId;
    private WebView webView;

    public JsCallback(WebView webView, String callbackName, int callbackId) {
        this.webView = webView;
        this.callbackName = callbackName;
        this.callbackId = callbackId;
    }

    /**
     * Values whose JSON is empty are left out, and a comma follows each value except the last. For
     * example, two values serialized as A and B, with name n and id 3, give
     * javascript:n.javascriptBridgeCallBack(3, A,B);
     */
    public void call(Object... result) {
        StringBuilder param = new StringBuilder();

        int i = 0;
        int length = result.length;
        for (Object object : result) {
            String json = CodeUtil.toJson2(object);
            if (!TextUtils.isEmpty(json)) {
                param.append(json);
                if (i < length - 1)
                    param.append(",");
            }

            i++;
        }

        if (null != webView) {
            // The English locale keeps the %d id in ASCII digits whatever the device language.
            webView.loadUrl(String.format(Locale.ENGLISH,
                    "javascript:%s.javascriptBridgeCallBack(%d, %s);",
                    callbackName, callbackId, param.toString()));
        }
    }

}
