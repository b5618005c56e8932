/*
 * Puts a second liveness guard, typed to the caller's activity class, in front of each JavaScript
 * dialog callback of BaseWebChromeClient2. Each of the four dialog methods cancels the pending
 * result and reports the dialog as handled when the weak reference is cleared or the activity is
 * finishing. Otherwise it delegates, so prompts still reach the bridge invoker. Exceptions are
 * logged and also reported as handled.
 */
package com.bralera.yyn.ui.view.webview.jsbridge;

import android.app.Activity;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

public class BaseWebChromeClient<T extends Activity> extends BaseWebChromeClient2 {

    /**
     * Protected so subclasses can reach the typed activity. It is held weakly, so this client does
     * not keep a finished activity alive.
     */
    protected WeakReference<T> activityRef;

    public BaseWebChromeClient(T activity, Object jsInterface) {
        // The parent takes the interface first and the activity second, the reverse of this
        // constructor's order.
        super(jsInterface, activity);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        try {
            // Unlike the parent's check, a cleared reference counts as gone here. Cancelling makes
            // the page's alert call return at once, and returning true stops the engine from
            // showing its own dialog.
            if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
                if (result != null)
                    result.cancel();
                return true;
            }
            return super.onJsAlert(webView, url, message, result);
        } catch (Exception e) {
            debug.log.ErrorLogger.error(e);
        }
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult result) {
        try {
            if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
                if (result != null)
                    result.cancel();
                return true;
            }
            return super.onJsBeforeUnload(webView, url, message, result);
        } catch (Exception e) {
            debug.log.ErrorLogger.error(e);
        }
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        try {
            if (null == activityRef || null == activityRef.get() || activityRef.get().isFinishing()) {
                if (result != null)
                    result.cancel();
                return true;
            }
            return super.onJsConfirm(webView, url, message, result);
        } catch (Exception e) {
            debug.log.ErrorLogger.error(e);
        }
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue,
                              JsPromptResult result) {
        try {
            // When the activity is gone, cancel makes the page's prompt call return null instead
            // of reaching the bridge.
            if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
                if (result != null)
                    result.cancel();
                return true;
            }
            return super.onJsPrompt(webView, url, message, defaultValue, result);
        } catch (Exception e) {
            debug.log.ErrorLogger.error(e);
        }
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
    }
}
