/*
 * Extends the file-chooser chrome client with a typed weak reference to its activity and wraps
 * each JavaScript dialog callback in its own liveness check and a catch-all. When the activity is
 * present and not finishing, the call goes to the parent class, which repeats its own finishing
 * check. Otherwise the pending result is cancelled so the page is not left waiting. An exception
 * is logged, and the method then returns true, telling the web view the dialog was handled.
 */
package com.bralera.yyn.ui.view.webview.bridge;

import android.app.Activity;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

import debug.log.ErrorLogger;

import java.lang.ref.WeakReference;

public class ActivityChromeClient<T extends Activity> extends FileChooserChromeClient {

    /**
     * Held weakly so the client does not keep a destroyed activity in memory; get() returns null
     * once the activity is collected.
     */
    protected WeakReference<T> activityRef;

    public ActivityChromeClient(T context, Object jsInterface) {
        // The parent takes the same two arguments in the reverse order: interface object first,
        // then activity.
        super(jsInterface, context);
        activityRef = new WeakReference<T>(context);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult result) {
        boolean res = true;
        try {
            // All three conditions must hold before the parent may show or handle the dialog: a
            // reference, a live referent and an activity that is not finishing.
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                res = super.onJsBeforeUnload(webView, url, message, result);
            } else {
                if (result != null) {
                    // Cancelling answers the page's pending dialog without any UI, so script
                    // execution can continue.
                    result.cancel();
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return res;

    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        boolean res = true;
        try {
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                res = super.onJsConfirm(webView, url, message, result);
            } else {
                if (result != null) {
                    result.cancel();
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return res;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        boolean res = true;
        try {
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                // Returns the parent's result directly instead of storing it in res; the outcome
                // matches the sibling methods.
                return super.onJsAlert(webView, url, message, result);
            } else {
                if (result != null) {
                    result.cancel();
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return res;
    }


    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        boolean res = true;
        try {
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                // For prompts the parent sends the message to the Java dispatcher and confirms the
                // result with the dispatcher's reply.
                res = super.onJsPrompt(view, url, message, defaultValue, result);
            } else {
                if (result != null) {
                    result.cancel();
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return res;
    }
}
