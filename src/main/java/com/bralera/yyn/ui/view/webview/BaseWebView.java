/*
 * Extends the SDK WebView with one fixed set of listeners and settings, applied in the
 * constructor. initListeners installs the download handler and the long-press image handler, and
 * on old releases removes one bridge interface; initSettings then configures the settings object
 * and, on one release only, adjusts the accessibility state by reflection. Downloads are handed to
 * whatever app opens the URL. Every single-argument loadUrl goes through the header-map overload,
 * and scroll changes go to one optional listener. The context field is shared with the long-press
 * classes in this package, which read it to reach the host activity.
 */
package com.bralera.yyn.ui.view.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * X5 WebView with shared settings, download handling and long-press image saving.
 */
public class BaseWebView extends WebView {

    /**
     * Context passed to the constructor. The download listener starts its view intent from it, and
     * HitTestDialogListener checks whether it is a BaseActivity before asking for storage
     * permissions.
     */
    Context context;

    public BaseWebView(Context context) {
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initListeners();
        initSettings();
    }

    /**
     * Runs only on JELLY_BEAN_MR1 and only while accessibility is enabled, calling the manager's
     * non-public setState method with 0 through reflection. Any failure, such as the method not
     * existing, is logged and ignored.
     */
    private void fixAccessibilityState() {
        if (android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR1) return;

        Context context = getContext();
        if (context != null) {
            try {
                AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (!manager.isEnabled()) {
                    return;
                }
                Method setState = manager.getClass().getDeclaredMethod("setState", int.class);
                setState.setAccessible(true);
                setState.invoke(manager, 0);
            } catch (Exception e) {
                debug.log.ErrorLogger.error(e);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void removeSearchBoxBridge() {
        removeJavascriptInterface("searchBoxJavaBridge_");
    }

    private void initListeners() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    debug.log.ErrorLogger.error(e);
                }

            }
        });

        setOnLongClickListener(new LongClickListener(this));

        // Only releases below JELLY_BEAN_MR1 get the interface removal; newer ones skip it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            removeSearchBoxBridge();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        setClickable(true);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "yyn/4.6.4.500");

        // 2: compatibility mode, so insecure scripts are blocked on secure pages
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(2);

        fixAccessibilityState();
    }

    @Override
    public void destroy() {
        // The view is detached from its parent before the engine is destroyed. An exception from
        // either step is logged and swallowed, so callers never see a failure.
        try {
            ViewGroup parent = ((ViewGroup) getParent());
            if (parent != null) {
                parent.removeView(this);
            }
            super.destroy();
        } catch (Exception e) {
            debug.log.ErrorLogger.error(e);
        }
    }

    @Override
    public void loadUrl(String url) {
        // Every single-argument load on this view, including javascript: URLs, goes through the
        // overload with an empty header map.
        super.loadUrl(url, new HashMap<String, String>());
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Forwards the four scroll positions to the listener if one is set; nothing else runs
        // here.
        if (scrollListener != null)
            scrollListener.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Holds at most one listener. Setting a new one replaces the old, and null turns forwarding
     * off.
     */
    private OnScrollChangedListener scrollListener;

    public void setOnSrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }
}
