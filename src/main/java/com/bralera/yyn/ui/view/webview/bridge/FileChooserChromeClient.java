/*
 * Answers JavaScript prompts by dispatching them as Java calls, suppresses page dialogs once the
 * host activity is finishing, asks the user before granting geolocation, and connects file inputs
 * to an image picker. Both file-chooser entry points store the web view's callback and start the
 * picker with request code 10001. The host activity must forward its result to onActivityResult2.
 * That method delivers the picked Uri, or null on cancel, to the pending callback and clears it,
 * checking the array form first.
 */
package com.bralera.yyn.ui.view.webview.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bralera.yyn.R;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import debug.log.ErrorLogger;

import java.lang.ref.WeakReference;

public class FileChooserChromeClient extends WebChromeClient {
    /**
     * Pending callback from onShowFileChooser, set before the picker launch and cleared once
     * onActivityResult2 answers it.
     */
    private ValueCallback<Uri[]> uriArrayCallback;
    /**
     * Pending callback from the single-Uri openFileChooser entry point, cleared the same way.
     */
    private ValueCallback<Uri> uriCallback;

    private JsMethodDispatcher jsDispatcher;

    private WeakReference<Activity> activityRef;

    public FileChooserChromeClient(Object javaInterfaceObject, Activity activity) {
        jsDispatcher = new JsMethodDispatcher(javaInterfaceObject);
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Returns true only when the activity is still reachable and finishing. A null reference or a
     * collected activity yields false, so callers take the normal path in those cases.
     */
    private boolean isActivityFinishing() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            return activity != null && activity.isFinishing();
        }
        return false;
    }

    /*@url:页面本身的url地址
      @message:js调用window.prompt后传递过来的参数(例 JSON.stringify({data:'aaa'}))
      @defaultValue:defaultValue
      @result:通过result把结果传递给js
    */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // res stays true in both branches, so every prompt is reported as handled and the web view
        // opens no native prompt dialog.
        boolean res = true;
        if (!isActivityFinishing()) {
            // The prompt message is the JSON call description, and the dispatcher's reply becomes
            // the value window.prompt returns in JavaScript. That reply is {code, result} JSON, or
            // null when the call passed a function callback.
            result.confirm(jsDispatcher.callMethod(view, message, url));
        } else {
            if (result != null) {
                result.cancel();
            }
        }
        return res;
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult result) {
        if (!isActivityFinishing()) {
            // Defers to the default dialog handling while the activity can still show one.
            return super.onJsBeforeUnload(webView, url, message, result);
        } else {
            if (result != null) {
                // Cancelling answers the page's pending dialog without UI, and returning true
                // keeps the web view from opening its own dialog.
                result.cancel();
            }
            return true;
        }
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        if (!isActivityFinishing()) {
            return super.onJsConfirm(webView, url, message, result);
        } else {
            if (result != null) {
                result.cancel();
            }
            return true;
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        if (!isActivityFinishing()) {
            return super.onJsAlert(webView, url, message, result);
        } else {
            if (result != null) {
                result.cancel();
            }
            return true;
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        final String promptOrigin = origin;
        final GeolocationPermissionsCallback promptCallback = callback;
        // A missing or finishing activity denies the request at once, so the page's callback is
        // still answered when no dialog can be shown.
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null || activity.isFinishing()) {
            promptCallback.invoke(promptOrigin, false, false);
            return;
        }
        // The message is a string resource formatted with the requesting origin.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.web_location_prompt, promptOrigin))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // In invoke(origin, allow, retain), retain is false in every branch, so
                        // the choice is not remembered and the next request prompts again.
                        promptCallback.invoke(promptOrigin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        promptCallback.invoke(promptOrigin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog without a button counts as a denial, so each way
                        // of closing it answers the callback once.
                        promptCallback.invoke(promptOrigin, false, false);
                    }
                })
                .show();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        try {
            if (activityRef != null) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    // Stored before launching so onActivityResult2 can find it. The accept type
                    // and capture arguments are not read, and the picker is limited to images.
                    this.uriCallback = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    // Request code 10001 must match the case in onActivityResult2, which routes
                    // the picked file back to the stored callback.
                    activity.startActivityForResult(Intent.createChooser(i, "File Browser"), 10001);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        try {
            if (activityRef != null) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    // Overwrites any earlier pending array callback with the new one.
                    this.uriArrayCallback = filePathCallback;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    activity.startActivityForResult(Intent.createChooser(i, "File Browser"), 10001);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        // Returns true even when no picker was launched, telling the web view that this client is
        // handling the chooser request.
        return true;
    }

    /**
     * Must be called from the host activity's onActivityResult. Other request codes fall to
     * default and are ignored, so the activity can pass every result through.
     */
    public void onActivityResult2(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 10001:
                try {
                    if (intent != null && resultCode == Activity.RESULT_OK) {
                        if (uriArrayCallback != null) {
                            // The picker's single data Uri is wrapped in a one-element array.
                            uriArrayCallback.onReceiveValue(new Uri[] {intent.getData()});
                            uriArrayCallback = null;
                        } else if (uriCallback != null) {
                            uriCallback.onReceiveValue(intent.getData());
                            uriCallback = null;
                        }
                    } else {
                        // A cancelled picker or missing intent still answers with null, because
                        // the web view needs a reply before it can handle another file request.
                        if (uriArrayCallback != null) {
                            uriArrayCallback.onReceiveValue(null);
                            uriArrayCallback = null;
                        } else if (uriCallback != null) {
                            uriCallback.onReceiveValue(null);
                            uriCallback = null;
                        }
                    }
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
                break;
            default:
                break;
        }
    }
}
