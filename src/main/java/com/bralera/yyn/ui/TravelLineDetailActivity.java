/*
 * Shows a travel line's web page in a WebView under a title bar that fades in as the page scrolls.
 * start passes the URL as an extra. onCreate binds views, sets up the title and login dialog,
 * installs the WebView clients, and loads the URL if it matches the web URL pattern. WebView
 * callbacks and the loading view's retry post numbered messages to a WeakHandler, which switches
 * between the loading, error and page states. Page JavaScript reaches the activity through the
 * JsBridge to close it, set the title, clear the cache, or open the signup and agency screens;
 * signup asks a signed-out user to log in first.
 */
package com.bralera.yyn.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.LoginDialog;
import com.bralera.yyn.ui.view.webview.BaseWebView;
import com.bralera.yyn.ui.view.webview.client.CustomWebChromeClient;
import com.bralera.yyn.ui.view.webview.client.CustomWebViewClient;
import com.bralera.yyn.ui.view.webview.client.JsBridge;
import com.bralera.yyn.ui.view.webview.client.WebChromeClientImpl;
import com.bralera.yyn.utils.DimenUtils;
import com.bralera.yyn.utils.IntentUtils;
import com.bralera.yyn.utils.StringUtils;

import java.util.Locale;

import org.json.JSONObject;

public class TravelLineDetailActivity extends BaseActivity {

    /**
     * Does nothing for a null context or an empty URL. The URL goes in the travel_line_url extra
     * that loadUrlFromIntent reads.
     */
    public static void start(Context context, String url) {
        if (context != null && !StringUtils.isEmpty(url)) {
            Intent intent = new Intent(context, TravelLineDetailActivity.class);
            intent.putExtra("travel_line_url", url);
            context.startActivity(intent);
        }
    }

    @BindView(R.id.activity_travel_title_ll)
    View mTitleView;
    @BindView(R.id.activity_travel_title_tv)
    TextView mTitleTv;
    @BindView(R.id.activity_travel_back_aciv)
    AppCompatImageView mTitleBackAciv;
    @BindView(R.id.activity_travel_web_bwv)
    BaseWebView mWebView;
    @BindView(R.id.activity_travel_loading_view)
    LoadingView mLoadingView;

    /**
     * onLoadError sets this when offline and retry clears it. While it is true, reaching 100%
     * progress does not show the page over the error.
     */
    private boolean loadFailed = false;
    private LoginDialog loginDialog;
    /**
     * JavaScript fills this through setTitle; it appears only once the title bar turns opaque.
     */
    private String pageTitle = "";
    /**
     * Product id taken from the signup link and kept so that it survives the login round trip to
     * onActivityResult.
     */
    private String selectedLineId = "";
    /**
     * initViews replaces this with 150 dp before the scroll listener is registered, so the 50 dp
     * value is never used for fading.
     */
    private float titleScrollThreshold = DimenUtils.dpToPx(50.0F);
    /**
     * Keeps the opaque branch of the scroll listener from repeating its work on every event past
     * the threshold.
     */
    private boolean titleOpaque = false;
    private boolean loginRequired;

    // 1: page shown, 2: load error, 4: network error, 5: loading
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after finish are ignored. The page state (1) uses the white
            // back icon over the transparent bar. The error and loading states hide the WebView
            // and use the dark icon.
            if (!isFinishing()) {
                switch (msg.what) {
                    case 1:
                        mTitleBackAciv.setImageResource(R.drawable.ic_back_white);
                        mLoadingView.setVisibility(View.GONE);
                        mWebView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mLoadingView.showLoadError();
                        mWebView.setVisibility(View.GONE);
                        mTitleBackAciv.setImageResource(R.drawable.ic_back);
                        break;
                    case 4:
                        mLoadingView.showNetworkError();
                        mWebView.setVisibility(View.GONE);
                        mTitleBackAciv.setImageResource(R.drawable.ic_back);
                        break;
                    case 5:
                        mLoadingView.showLoading();
                        mWebView.setVisibility(View.GONE);
                        mTitleBackAciv.setImageResource(R.drawable.ic_back);
                        break;
                    default:
                        break;
                }
            }
            return true;
        }
    });

    /**
     * Methods marked JavascriptInterface are called on a WebView background thread, not the UI
     * thread, which is why clearCache moves to the UI thread before touching the WebView.
     */
    JsBridge jsBridge = new JsBridge(mWebView) {
        @JavascriptInterface
        public void closeWindow() {
            TravelLineDetailActivity.this.finish();
        }

        @JavascriptInterface
        public void setTitle(String title) {
            pageTitle = StringUtils.decodeTitle(title);
        }

        @JavascriptInterface
        public void openWindow(JSONObject arg0) {
            if (arg0 != null) {
                String openUrl = StringUtils.optString(arg0, "openUrl");
                if (StringUtils.startsWith(openUrl, "yyn://travel_line_signup")) {
                    String productId = StringUtils.getQueryParam(openUrl, "id");
                    if (!StringUtils.isEmpty(productId)) {
                        selectedLineId = productId;
                        // A signed-out user goes through the dialog and login screen.
                        // onActivityResult then opens the order for selectedLineId.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            loginDialog.show(TravelLineDetailActivity.this.getSupportFragmentManager(), "");
                        } else {
                            TravelLineOrderActivity.launch(TravelLineDetailActivity.this, selectedLineId);
                        }
                    }
                }
                if (StringUtils.startsWith(openUrl, "yyn://travel_agency_detail")) {
                    String agencyId = StringUtils.getQueryParam(openUrl, "id");
                    if (!TextUtils.isEmpty(agencyId)) {
                        TravelAgencyDetailActivity.launch(TravelLineDetailActivity.this, agencyId);
                    }
                }
            }
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void clearCache(final boolean includeDiskFiles) {
            TravelLineDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // onDestroy nulls mWebView, so this check covers a runnable queued just before
                    // destruction.
                    if (mWebView != null) {
                        mWebView.clearCache(includeDiskFiles);
                    }
                }
            });
        }

        @Override
        public boolean isLoginRequired() {
            return loginRequired;
        }
    };

    /**
     * Only a load that reaches 100% progress and did not fail switches to the page state.
     */
    CustomWebChromeClient chromeClient = new WebChromeClientImpl<TravelLineDetailActivity>(this, jsBridge) {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                if (!loadFailed) {
                    handler.sendEmptyMessage(1);
                }
            }
        }
    };

    CustomWebViewClient webViewClient = new CustomWebViewClient(jsBridge) {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Phone links are consumed here and never loaded as pages; any other URL goes to the
            // base client.
            if (url != null && handleTelLink(view, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From Android M the request-based overload below handles errors, so this older one
            // acts only on earlier versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            onLoadError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures change the screen; a failed image or script leaves the page
            // visible.
            if (request.isForMainFrame()) {
                onMainFrameError(view, request, error);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_detail);
        ButterKnife.bind(this);
        initViews();
        initListeners();
        loadUrlFromIntent();
    }

    protected void initViews() {
        titleScrollThreshold = DimenUtils.dpToPx(150.0F);
        mTitleView.setBackgroundColor(Color.WHITE);
        // The bar starts fully transparent over the page, and the scroll listener raises its alpha
        // from here.
        mTitleView.getBackground().setAlpha(0);
        // The dialog must exist before initListeners attaches its login click listener.
        loginDialog = LoginDialog.newInstance(getString(R.string.travel_unlogin_warning));
    }

    protected void initListeners() {
        mLoadingView.setRetryListener(new Runnable() {
            @Override
            public void run() {
                // The loading state is shown and loadFailed is cleared before reload, so the next
                // 100% progress can reveal the page.
                handler.sendEmptyMessage(5);
                loadFailed = false;
                mWebView.reload();
            }
        });
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(webViewClient);
        loginDialog.setOnLoginClickListener(new LoginDialog.OnLoginClickListener() {
            @Override
            public void onLoginClick() {
                // 20002 is the request code that onActivityResult checks before continuing to the
                // order screen after login.
                LoginHomeActivity.start(TravelLineDetailActivity.this, 20002);
            }
        });
        // Fade the title bar in as the page scrolls, fully opaque past the threshold
        mWebView.setOnSrollChangedListener(new BaseWebView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Example: with a threshold of 300 px, t = 150 gives percent 0.5 and alpha (int)
                // 127.5 = 127. Any t of 300 or more makes the bar opaque and shows pageTitle with
                // the dark back icon.
                if (t >= titleScrollThreshold) {
                    if (!titleOpaque) {
                        titleOpaque = true;
                        mTitleView.getBackground().setAlpha(255);
                        mTitleTv.setText(pageTitle);
                        mTitleBackAciv.setImageResource(R.drawable.ic_back);
                    }
                } else {
                    titleOpaque = false;
                    float percent = t / titleScrollThreshold;
                    mTitleTv.setText("");
                    mTitleView.getBackground().setAlpha((int) (percent * 255));
                    mTitleBackAciv.setImageResource(R.drawable.ic_back_white);
                }
            }
        });
    }

    private void loadUrlFromIntent() {
        String url = IntentUtils.getStringExtra(getIntent(), "travel_line_url", "");
        // A missing URL, or one that does not match the web URL pattern, closes the activity at
        // once instead of showing an empty WebView.
        if (!TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches()) {
            mWebView.loadUrl(url);
            handler.sendEmptyMessage(5);
        } else {
            finish();
        }
    }

    /**
     * The view binding attaches this to the back icon. It closes the screen even when the WebView
     * has history, unlike the system back key.
     */
    @OnClick
    public void onClickView(View view) {
        finish();
    }

    protected boolean handleTelLink(WebView view, String url) {
        if (StringUtils.startsWith(url, WebView.SCHEME_TEL)) {
            try {
                String lowerUrl = url.toLowerCase(Locale.US);
                if (lowerUrl.contains("tel://")) {
                    lowerUrl = lowerUrl.replaceFirst("tel://", WebView.SCHEME_TEL);
                }
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(lowerUrl)));
            } catch (ActivityNotFoundException e) {
                // Without an app to dial, the exception is only logged; the link still counts as
                // handled, so the WebView does not try to load it.
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * An offline error marks the load as failed and shows the network error (4). With a
     * connection, the page state (1) is shown instead.
     */
    protected void onLoadError(WebView view, int errorCode, String description, String failingUrl) {
        if (!NetworkStateManager.INSTANCE.isConnected()) {
            if (!loadFailed) {
                loadFailed = true;
            }
            handler.sendEmptyMessage(4);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    protected void onMainFrameError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
        if (request != null && error != null) {
            // Fallback text keeps onLoadError from receiving null when the request or error gives
            // no URL or description.
            final String errorUrl = request.getUrl() != null ? request.getUrl().toString() : "can not get error url";
            final String errorDesc = error.getDescription() != null ? error.getDescription().toString() : "can not get error desciption";

            onLoadError(view, error.getErrorCode(), errorDesc, errorUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code continues to the order screen, using the
        // id saved in openWindow.
        if (requestCode == 20002 && resultCode == RESULT_OK) {
            TravelLineOrderActivity.launch(this, selectedLineId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            // Pause and resume are passed on to the WebView so it suspends and restarts its work
            // along with the activity.
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected boolean isLoginRequired() {
        return loginRequired;
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    private void goBackOrFinish() {
        // Back first walks the WebView's history. stopLoading halts any page still loading before
        // going back.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.stopLoading();
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Destroying the WebView frees its resources, and nulling the field makes the null
            // checks elsewhere skip it afterwards.
            mWebView.destroy();
            mWebView = null;
        }
    }
}
