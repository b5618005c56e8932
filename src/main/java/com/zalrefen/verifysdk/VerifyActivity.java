/*
 * Hosts a captcha WebView built by CaptchaSdk and returns its outcome as the activity result.
 * Success sets RESULT_OK with "ticket" and "randstr" extras; failure or an exception sets
 * RESULT_CANCELED. A missing "jsurl" extra or a null WebView finishes without setting a result,
 * which leaves Android's default canceled result.
 */
package com.zalrefen.verifysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

public class VerifyActivity extends Activity {
    private CaptchaSdk.CaptchaCallback captchaCallback = new CaptchaSdk.CaptchaCallback() {
        @Override
        public void onVerifySuccess(String ticket, String randstr) {
            Intent result = new Intent();
            result.putExtra("ticket", ticket);
            result.putExtra("randstr", randstr);
            setResult(Activity.RESULT_OK, result);
            finish();
        }

        @Override
        public void onVerifyFail() {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 获取要显示的 WebView 的 URL
        String jsurl = getIntent().getStringExtra("jsurl");
        if(jsurl == null) {
            finish();
            return;
        }
        try {
            WebView webView = CaptchaSdk.getInstance().createWebView(this, jsurl, captchaCallback);
            if(webView != null) {
                webView.requestFocus();
                webView.forceLayout();
                setContentView(webView);
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the singleton SDK on every destroy, including the early-finish paths.
        CaptchaSdk.getInstance().release();
    }
}
