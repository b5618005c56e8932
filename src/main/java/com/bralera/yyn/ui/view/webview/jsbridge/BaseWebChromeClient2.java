/*
 * Serves a web view's chrome callbacks for one host activity, optionally with a fragment.
 * JavaScript prompts carry bridge calls: JsMethodInvoker runs them against the interface object,
 * and the JSON it returns becomes the prompt's value. Geolocation requests from an origin are put
 * to the user in a dialog, and file chooser requests open a system picker limited to images. The
 * pending file callback is kept in a field and answered only when the host forwards its result to
 * onActivityResult, so that call must follow the chooser. Alert, unload, confirm and prompt are
 * cancelled while the activity is finishing.
 */
package com.bralera.yyn.ui.view.webview.jsbridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bralera.yyn.R;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

/**
 * {@link WebChromeClient} that allows and handles Javascript bridge calls and CrossDomain Permission
 * setting for Geolocation, and file chooser.
 */
public class BaseWebChromeClient2 extends WebChromeClient {
    /**
     * Built from the interface object given to the constructor; every prompt message passes
     * through it.
     */
    private JsMethodInvoker invoker;
    private WeakReference<Activity> activityRef;
    /**
     * Stays null with the two-argument constructor, in which case the chooser is started from the
     * activity.
     */
    private WeakReference<Fragment> fragmentRef;
    /**
     * Pending chooser callbacks. The array callback is checked first, at most one is answered per
     * result, and each is cleared once answered.
     */
    private ValueCallback<Uri[]> uriArrayCallback;
    private ValueCallback<Uri> uriCallback;

    public BaseWebChromeClient2(Object jsInterface, Activity activity) {
        invoker = new JsMethodInvoker(jsInterface);
        activityRef = new WeakReference<>(activity);
    }

    public BaseWebChromeClient2(Object jsInterface, Activity activity, Fragment fragment) {
        invoker = new JsMethodInvoker(jsInterface);
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * A cleared reference counts as not finishing, so in that case the dialogs still get the
     * default handling.
     */
    private boolean isActivityFinishing() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                return activity.isFinishing();
            }
        }

        return false;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
                                                   final GeolocationPermissionsCallback callback) {
        // A missing or finishing activity denies the request at once, because no dialog can be
        // shown.
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null || activity.isFinishing()) {
            callback.invoke(origin, false, false);
            return;
        }
        // The dialog cannot be cancelled, so the callback is answered only through one of the two
        // buttons. Both answers pass retain as false, so the decision is not remembered for the
        // origin.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.web_location_prompt, origin))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        if (!isActivityFinishing()) {
            return super.onJsAlert(webView, url, message, result);
        } else {
            if (null != result)
                result.cancel();
            return true;
        }
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult result) {
        if (!isActivityFinishing()) {
            return super.onJsBeforeUnload(webView, url, message, result);
        } else {
            if (result != null)
                result.cancel();
            return true;
        }
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        if (!isActivityFinishing()) {
            return super.onJsConfirm(webView, url, message, result);
        } else {
            if (result != null)
                result.cancel();
            return true;
        }
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue,
                              JsPromptResult result) {
        if (!isActivityFinishing()) {
            // The page sends its call as the prompt text and receives the invoker's JSON string as
            // the prompt's value, for example code 200 with the method's result. When the call has
            // a function argument, the invoker returns null and the real answer arrives later
            // through JsCallback.
            result.confirm(invoker.invoke(webView, message, url));
            return true;
        } else {
            if (result != null)
                result.cancel();
            return true;
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        this.uriCallback = valueCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startFileChooser(i);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {

        // Returning true means this client now owns the callback and must answer it, which
        // onActivityResult does. The chooser parameters are not used.
        this.uriArrayCallback = filePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startFileChooser(i);
        return true;
    }

    private void startFileChooser(Intent i) {
        try {
            // A fragment that is still present takes precedence, so the result goes to the
            // fragment rather than the activity. The request code must match the one checked in
            // onActivityResult. Failures to start are logged.
            Intent myIntent = Intent.createChooser(i, "File Browser");
            if (null != fragmentRef && null != fragmentRef.get()) {
                fragmentRef.get().startActivityForResult(myIntent, 10001);
            } else if (null != activityRef && null != activityRef.get()) {
                activityRef.get().startActivityForResult(myIntent, 10001);
            }
        } catch (Exception e) {
            debug.log.ErrorLogger.error(e);
        }
    }

    /**
     * Nothing in this class calls this; the host must forward its results here. A successful pick
     * delivers the data Uri, wrapped in a one-element array for the newer callback: RESULT_OK with
     * data Uri u gives an array holding u. A cancelled pick or missing intent delivers null, which
     * the engine takes as no file chosen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10001) {
            try {
                if (null != intent && resultCode == Activity.RESULT_OK) {
                    if (this.uriArrayCallback != null) {
                        this.uriArrayCallback.onReceiveValue(new Uri[]{intent.getData()});
                        this.uriArrayCallback = null;
                    } else if (this.uriCallback != null) {
                        this.uriCallback.onReceiveValue(intent.getData());
                        this.uriCallback = null;
                    }

                } else {
                    if (this.uriArrayCallback != null) {
                        this.uriArrayCallback.onReceiveValue(null);
                        this.uriArrayCallback = null;
                    } else if (this.uriCallback != null) {
                        this.uriCallback.onReceiveValue(null);
                        this.uriCallback = null;
                    }
                }
            } catch (Exception e) {
                debug.log.ErrorLogger.error(e);
            }

        }
    }
}
