/*
 * Calls a named page function by loading a javascript: URL whose arguments are the JSON forms of
 * the given objects. It works like JsCallback but calls the function directly, with no callback
 * id.
 */
package com.bralera.yyn.ui.view.webview.bridge;

import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.bralera.yyn.utils.CommonUtils;

import java.util.Locale;

public class JsFunctionCaller {

    private WebView webView;
    private String functionName;

    public JsFunctionCaller(WebView webView, String functionName) {
        this.webView = webView;
        this.functionName = functionName;
    }

    /**
     * For example, functionName render with two arguments loads javascript:render(<json 1>,<json
     * 2>); arguments whose JSON is empty are left out.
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

        // With no web view the call is dropped without any error.
        if (webView != null) {
            // Locale.ENGLISH keeps the formatting independent of the device locale.
            final String callUrl = String.format(Locale.ENGLISH, "javascript:%s(%s);", functionName, paramsBuilder.toString());
            webView.loadUrl(callUrl);
        }
    }
}
