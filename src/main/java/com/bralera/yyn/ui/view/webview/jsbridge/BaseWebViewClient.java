/*
 * Handles page traffic for the bridge. Resource loads whose URL starts with the jsbridge
 * get_with_json_data prefix carry a call in their json query parameter, which is decoded and
 * passed to JsMethodInvoker; the string it returns is discarded. Script and stylesheet requests
 * with a _tsid query are served from a local cache file when one exists, or else from a stream the
 * cache helper opens. Anything not handled falls through to the default network load, and
 * certificate errors cancel the load.
 */
package com.bralera.yyn.ui.view.webview.jsbridge;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bralera.yyn.helper.FileHelper;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLDecoder;

/**
 * {@link com.tencent.smtt.sdk.WebViewClient} that allows and handles Javascript bridge calls.
 */
public class BaseWebViewClient extends WebViewClient {
    /**
     * Runs the calls found in bridge resource URLs. Results reach the page only through a function
     * argument's JsCallback.
     */
    private JsMethodInvoker invoker;

    public BaseWebViewClient(Object jsInterface) {
        invoker = new JsMethodInvoker(jsInterface);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);

        if (url != null && url.startsWith("jsbridge://get_with_json_data")) {
            try {
                Uri uri = Uri.parse(url);

                if (uri == null) {
                    return;
                }

                // getQueryParameter already decodes the value once and URLDecoder decodes it
                // again, so characters such as % and + arrive intact only if the page encoded the
                // JSON twice. An empty or missing value skips the call.
                String json = uri.getQueryParameter("json");
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                String decodedJson = URLDecoder.decode(json, "UTF-8");
                invoker.invoke(webView, decodedJson, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Reject pages whose certificate fails validation.
        if (sslErrorHandler != null) {
            sslErrorHandler.cancel();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (null != url && url.length() > 0) {
            String type = null;
            String localPath = null;
            // Example: a URL ending in app.js?_tsid=5 is treated as a script and mapped to its
            // cache path. A URL matching neither pattern keeps type null and skips the cache.
            if (url.contains(".js?_tsid=")) {
                // Written fully qualified because the imported WebView name already refers to the
                // SDK view.
                localPath = com.bralera.yyn.ui.WebView.WebResourceCache.jsCachePath(url);
                type = "js";
            } else if (url.contains(".css?_tsid=")) {
                type = "css";
                localPath = com.bralera.yyn.ui.WebView.WebResourceCache.cssCachePath(url);
            }

            if (type != null) {
                InputStream stream = null;
                WebResourceResponse response = null;
                // An existing cache file is served directly. If opening it fails, response stays
                // null and the request goes to the network.
                if (FileHelper.fileExists(localPath)) {
                    try {
                        stream = new FileInputStream(localPath);
                        response = new WebResourceResponse(com.bralera.yyn.ui.WebView.WebResourceCache.getMimeType(type), "utf-8", stream);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    // Without a cache file, the helper is asked for a stream for this URL and
                    // path; a null stream also falls back to the network.
                    stream = com.bralera.yyn.ui.WebView.WebResourceCache.openCachedStream(url, localPath, true);
                    if (stream != null) {
                        response = new WebResourceResponse(com.bralera.yyn.ui.WebView.WebResourceCache.getMimeType(type), "utf-8", stream);
                    }
                }

                if (response != null) {
                    return response;
                }
            }
        }

        return super.shouldInterceptRequest(view, url);
    }
}
