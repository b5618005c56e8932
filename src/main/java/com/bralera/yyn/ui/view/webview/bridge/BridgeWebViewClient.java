/*
 * Serves script and stylesheet requests from a local cache, turns jsbridge URLs seen during
 * resource loading into reflective Java calls, and cancels loads that hit certificate errors.
 * shouldInterceptRequest maps a matching URL to a cache path and reads the file if it exists.
 * Otherwise it asks WebResourceCache for a stream, and it falls back to default handling when
 * neither yields a response. onLoadResource decodes the json query parameter and passes it to a
 * JsMethodDispatcher bound to the object given at construction.
 */
package com.bralera.yyn.ui.view.webview.bridge;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bralera.yyn.helper.FileUtils;
import com.bralera.yyn.ui.WebView.WebResourceCache;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLDecoder;

public class BridgeWebViewClient extends WebViewClient {
    private static final String TAG = BridgeWebViewClient.class.getSimpleName();

    /**
     * Created once per client, so every bridge call from this web view reaches the same target
     * object.
     */
    private JsMethodDispatcher jsDispatcher;

    public BridgeWebViewClient(Object javaInterfaceObject) {
        jsDispatcher = new JsMethodDispatcher(javaInterfaceObject);
    }

    /**
     * 拦截请求
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebResourceResponse webResourceResponse = null;

        if (url != null && url.length() > 0) {
            String type = null;
            String filename = null;

            // Only URLs with the literal marker right after the extension are cached. For example,
            // a/app.js?_tsid=7 matches, while a/app.js or a/app.js?v=7 falls through to default
            // loading.
            if (url.contains(".js?_tsid=")) {
                type = "js";
                filename = WebResourceCache.jsCachePath(url);
            } else if (url.contains(".css?_tsid=")) {
                type = "css";
                filename = WebResourceCache.cssCachePath(url);
            }

            if (type != null) {
                // On a cache hit the file is streamed straight from disk, declared as UTF-8 with
                // the MIME type for its extension.
                if (FileUtils.fileExists(filename)) {
                    try {
                        FileInputStream fileInputStream = new FileInputStream(filename);
                        webResourceResponse = new WebResourceResponse(WebResourceCache.getMimeType(type), "utf-8", fileInputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On a miss WebResourceCache is asked for a stream for the URL and target
                    // path; a null stream means it could not supply the content.
                    InputStream inputStream = WebResourceCache.openCachedStream(url, filename, true);
                    if (inputStream != null) {
                        webResourceResponse = new WebResourceResponse(WebResourceCache.getMimeType(type), "utf-8", inputStream);
                    }
                }

                // A failed file open or a null stream leaves the response null, so the request
                // falls back to the default loader rather than failing.
                if (webResourceResponse == null) {
                    webResourceResponse = super.shouldInterceptRequest(webView, url);
                }
            } else {
                webResourceResponse = super.shouldInterceptRequest(webView, url);
            }
        } else {
            webResourceResponse = super.shouldInterceptRequest(webView, url);
        }

        return webResourceResponse;
    }

    /**
     * 处理js通过jsbridge发起的java调用
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

        if (null != url && url.startsWith("jsbridge://get_with_json_data")) {
            try {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    String jsonStr = uri.getQueryParameter("json");

                    if (!TextUtils.isEmpty(jsonStr)) {
                        // getQueryParameter has already decoded the value once, so this is a
                        // second decode. The page must encode the JSON twice, or a literal '+' or
                        // '%' in it is altered here.
                        String unescapeJsonStr = URLDecoder.decode(jsonStr, "UTF-8");

                        // The returned reply string is dropped; results reach the page here only
                        // through a function-type argument, which JsCallback answers.
                        jsDispatcher.callMethod(view, unescapeJsonStr, url);
                    }
                }
            } catch (Exception ex) {     // 主要捕捉UnsupportedEncodingException
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // 证书校验失败时不继续加载
        if (sslErrorHandler != null) {
            sslErrorHandler.cancel();
        }
    }
}
