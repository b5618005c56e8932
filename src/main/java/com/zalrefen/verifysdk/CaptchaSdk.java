// Stand-in for the missing CaptchaSdk class of the captcha SDK whose VerifyActivity is in the app tree
// (com.zalrefen.verifysdk). Written from the callers: startVerify opens VerifyActivity on the captcha
// page, and createWebView builds the WebView that shows it. The page answers through the JavaScript
// object "captchaBridge": verifySuccess(ticket, randstr) or verifyFail().
package com.zalrefen.verifysdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class CaptchaSdk {
    private static final CaptchaSdk INSTANCE = new CaptchaSdk();
    private WebView webView;

    public static CaptchaSdk getInstance() {
        return INSTANCE;
    }

    /**
     * The result comes back to the activity's onActivityResult with this request code: RESULT_OK with
     * the extras "ticket" and "randstr", or RESULT_CANCELED.
     */
    public void startVerify(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, VerifyActivity.class);
        intent.putExtra("jsurl", url);
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebView createWebView(Activity activity, String url, final CaptchaCallback callback) {
        release();
        final Handler main = new Handler(Looper.getMainLooper());
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void verifySuccess(final String ticket, final String randstr) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onVerifySuccess(ticket, randstr);
                    }
                });
            }

            @JavascriptInterface
            public void verifyFail() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onVerifyFail();
                    }
                });
            }
        }, "captchaBridge");
        webView.loadUrl(url);
        return webView;
    }

    public void release() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    public interface CaptchaCallback {
        void onVerifySuccess(String ticket, String randstr);

        void onVerifyFail();
    }
}
