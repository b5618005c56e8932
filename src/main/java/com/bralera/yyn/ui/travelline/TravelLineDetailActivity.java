/*
 * Hosts a travel-line detail page inside a web view, reflects its load state in a loading overlay
 * and a title bar, and lets the page call back into the app through a script bridge. The launch
 * URL from startIntent is read in initData and loaded, while the web view clients turn progress
 * and errors into numbered messages for the handler, which switches between the overlay and the
 * page. Scrolling fades the title bar between a transparent and a light style, and the page's
 * setActionBar config drives the share and collect menu. Resume and pause bracket a visit, so the
 * duration reports sent on pause rely on startTime set in onResume.
 */
package com.bralera.yyn.ui.travelline;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.model.HomeFragmentCacheModel;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.WebView.WebViewJsonHelper;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.webview.BaseWebView;
import com.bralera.yyn.ui.view.webview.jsbridge.BaseWebChromeClient;
import com.bralera.yyn.ui.view.webview.jsbridge.BaseWebChromeClient2;
import com.bralera.yyn.ui.view.webview.jsbridge.BaseWebViewClient;
import com.bralera.yyn.ui.view.webview.jsbridge.JsBridge;
import com.bralera.yyn.ui.view.webview.jsbridge.JsCallback;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.StatusBarUtils;
import debug.log.ErrorLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

public class TravelLineDetailActivity extends BaseActivity implements StatusBarUtils.StatusBarMode {
    @BindView(R.id.aciv_title_back)
    AppCompatImageView mTitleBackAciv;
    @BindView(R.id.rl_title_search)
    View mTitleView;
    @BindView(R.id.iv_title_more)
    ImageView mTitleMoreIv;
    @BindView(R.id.webview_travel_detail)
    BaseWebView mWebView;
    @BindView(R.id.loadingview_travel_detail)
    LoadingView mLoadingView;
    @BindView(R.id.tv_search_title)
    TextView mTitleTv;

    /**
     * Set when a load fails with no network and cleared on retry, so that progress reaching 100
     * does not reveal a page that failed.
     */
    private boolean loadFailed = false;
    /**
     * Page title pushed by the script bridge; it is shown only in light mode, and transparent mode
     * blanks the title view.
     */
    private String titleText = "";
    /**
     * Scroll offset in pixels at which the title bar turns fully light; initView replaces this 50
     * dp value with 150 dp before any scrolling.
     */
    private float titleScrollThreshold = DisplayUtil.dpToPixelsFloat(50f);
    /**
     * Tracks whether light mode has already been applied above the threshold, so each scroll event
     * past it does not redo the styling.
     */
    private boolean titleLight = false;
    /**
     * Last config from the page's setActionBar, kept so the share menu can be rebuilt directly
     * after a login returns.
     */
    private JSONObject actionBarConfig = null;
    /**
     * Collect state shared by setupShareAction, which reads it from the config, the collect
     * success callback, which flips it, and trackCollectEvent, which reports it.
     */
    boolean collected = false;

    /**
     * 旅游线路详情id
     */
    private String lineId;
    /**
     * 旅游线路类型
     */
    private String lineType;
    /**
     * 从演示进入的页面标题
     */
    private String lineTitle;
    /**
     * 开始时间
     */
    private long startTime;

    /**
     * MTA关联的eventId
     */
    private String mtaEventId;
    /**
     * MTA关联的属性值
     */
    private HashMap mtaProperties;

    /**
     * 引用来源
     */
    private String ref;

    /**
     * Every view change in the activity goes through this handler, so callbacks from the web view
     * clients only ever post a message code.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after finish() are dropped, so views that are being torn down
            // are never touched.
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                // 加载中
                case 5:
                    mLoadingView.showLoading();
                    mWebView.setVisibility(View.GONE);
                    setLightMode(mTitleView);
                    break;
                // 无网络
                case 4:
                    mLoadingView.showNetworkError();
                    mWebView.setVisibility(View.GONE);
                    setLightMode(mTitleView);
                    break;
                // Shows the itinerary-style loading state; apart from that, it behaves like code
                // 5.
                case 2:
                    mLoadingView.showItineraryLoading();
                    mWebView.setVisibility(View.GONE);
                    setLightMode(mTitleView);
                    break;
                // 加载完成
                case 1:
                    // Code 1 is sent both when progress reaches 100 and when an error happens
                    // while the network is connected, so the page itself is shown in both cases.
                    mLoadingView.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    setTransparentMode(mTitleView);
                    break;
            }
            return true;
        }
    });
    /**
     * Methods marked JavascriptInterface here can be called by the loaded page; they update
     * activity fields or start other screens.
     */
    JsBridge jsBridge = new JsBridge(TravelLineDetailActivity.this, mWebView) {

        @JavascriptInterface
        public void clearCache(boolean includeDiskFiles) {
            // Reads the activity field when called, so the cache is cleared on the web view that
            // is bound at that moment.
            WebView webView = TravelLineDetailActivity.this.mWebView;
            if (webView != null) {
                webView.clearCache(includeDiskFiles);
            }
        }

        @JavascriptInterface
        public void closeWindow() {
            finish();
        }

        @JavascriptInterface
        public void setTitle(String title) {
            // Only stores the text; it becomes visible the next time setLightMode runs, for
            // example after scrolling past the threshold.
            titleText = FormatUtils.nullToEmpty(title);
        }

        @JavascriptInterface
        public String getCityId() {
            // 旅游线路详情页面不需要获取该信息
            return "";
        }

        // The two URL prefixes are checked independently, any other openUrl is ignored, and each
        // target opens only when its id query parameter is non-empty.
        @JavascriptInterface
        public void openWindow(JSONObject paramsObj) {
            if (paramsObj != null) {
                String openUrl = FormatUtils.optStringFromJson(paramsObj, "openUrl");
                // 进入报名填写页面
                if (FormatUtils.startsWithIgnoreCase(openUrl, "yyn://travel_line_signup")) {
                    // The remaining signup parameters may be missing and are passed through as
                    // returned, so TravelLineOrderActivity must cope with empty values.
                    String id = FormatUtils.getQueryParam(openUrl, "id");
                    String demandId = FormatUtils.getQueryParam(openUrl, "demand_id");
                    String needSign = FormatUtils.getQueryParam(openUrl, "need_sign");
                    String adultCount = FormatUtils.getQueryParam(openUrl, "adult_count");
                    String childCount = FormatUtils.getQueryParam(openUrl, "child_count");
                    if (!FormatUtils.isEmpty(id)) {
                        // 旅游线路详情页报名按钮点击
                        AnalyticsManager.trackEvent("yyn_line_detail_signup_btn_click");
                        TravelLineOrderActivity.startIntent(TravelLineDetailActivity.this, id, demandId, needSign, adultCount, childCount);
                    }
                }
                // 进入商家详情页面
                if (FormatUtils.startsWithIgnoreCase(openUrl, "yyn://travel_agency_detail")) {
                    String id = FormatUtils.getQueryParam(openUrl, "id");
                    if (!TextUtils.isEmpty(id)) {
                        TravelAgencyDetailActivity.startIntent(TravelLineDetailActivity.this, id);
                    }
                }
            }
        }

        @JavascriptInterface
        public boolean setActionBar(JSONObject configObj) {
            if (configObj != null) {
                actionBarConfig = configObj;
                // Passing false only wires the more button, so no share dialog pops up while the
                // page loads.
                setupShareAction(false);
            }
            return true;
        }

        @JavascriptInterface
        public String getAppData(JSONObject paramsObj) {

            if (paramsObj != null) {
                String paramKey = WebViewJsonHelper.optString(paramsObj, "key");

                if (!TextUtils.isEmpty(paramKey)) {

                    Map<String, Object> resultMap = new HashMap<>();

                    // deviceId and tel are answered only when UserManager.isTrustedUrl accepts the
                    // current page URL together with the launch URL; if it does not, the map stays
                    // empty for that key.
                    if ("deviceId".equals(paramKey) && UserManager.isTrustedUrl(mWebView.getUrl(), getIntent().getStringExtra("travel_line_url"))) {
                        resultMap.put(paramKey, PhoneInfoManager.INSTANCE.getImei());
                    } else if ("tel".equals(paramKey) && UserManager.isTrustedUrl(mWebView.getUrl(), getIntent().getStringExtra("travel_line_url"))) {
                        // With no logged-in user, tel also yields an empty map.
                        if (LoginManager.getInstance().getUser() != null) {
                            resultMap.put(paramKey,
                                          LoginManager.getInstance().getUser().getMobile());
                        }
                    } else if ("city".equals(paramKey)) {
                        // city is answered from the cached home data as an id and name pair, and
                        // only when that cache exists.
                        HomeFragmentCacheModel model = HomeFragmentCacheModel.Companion.getHomeFragmentCacheV4();
                        if (model != null) {
                            Map<String, String> cityMap = new HashMap<>();
                            cityMap.put("city_id", model.getCity().getId());
                            cityMap.put("city_name", model.getCity().getName());
                            resultMap.put(paramKey, cityMap);
                        }
                    } else if ("appversion".equals(paramKey)) {
                        // appversion is answered with a fixed string literal rather than a value
                        // read at runtime.
                        resultMap.put(paramKey, "4.6.4.500");
                    }

                    String result = CodeUtil.toJson2(resultMap);
                    // The callback receives the map itself, while the caller receives the
                    // serialized string, so both paths carry the same data.
                    invokeJsCallback(paramsObj, resultMap);
                    return result;
                }
            }

            return "";
        }

        @Override
        public boolean getGestureResult() {
            return false;
        }
    };

    /**
     * Builds the chrome client around the same bridge as the view client, so script calls work
     * whichever client dispatches them.
     */
    BaseWebChromeClient2 chromeClient = new BaseWebChromeClient<TravelLineDetailActivity>(TravelLineDetailActivity.this, jsBridge) {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // 用临时的 WebView 接收新窗口请求, 再在当前 WebView 中加载其 URL
            if (view != null && resultMsg != null && resultMsg.obj instanceof WebView.WebViewTransport) {
                WebView newWebView = new WebView(TravelLineDetailActivity.this);
                view.addView(newWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(final WebView popup, String url) {
                        // The popup's first navigation is redirected into the main web view, so
                        // new-window links open in place.
                        mWebView.loadUrl(url);
                        // Removal and destroy are posted, so they run after this callback returns
                        // instead of inside the popup's own callback.
                        popup.post(new Runnable() {
                            @Override
                            public void run() {
                                view.removeView(popup);
                                popup.destroy();
                            }
                        });
                        return true;
                    }
                });
            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            // Progress can reach 100 even for a page that failed; the loadFailed check keeps the
            // network-error overlay in that case.
            if (progress == 100 && !loadFailed) {
                handler.sendEmptyMessage(1);
            }
        }
    };

    BaseWebViewClient webViewClient = new BaseWebViewClient(jsBridge) {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures switch the screen, so a failed image or script inside a
            // page that did load leaves the page visible.
            if (request.isForMainFrame()) {
                onLoadErrorRequest(view, request, error);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel links are taken over before the base client sees them, so the web view never
            // tries to load them.
            if (url != null && handleTelUrl(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On M and above, the request-based overload handles errors, so this legacy callback
            // returns early and a failure is processed only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            onLoadError(view, errorCode, description, failingUrl);
        }
    };

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before initView and initListener, because both of them use the
        // bound views.
        setContentView(R.layout.activity_travel_detail);
        ButterKnife.bind(this);

        initView();
        initListener();
        // initData comes last, because loading the URL needs the clients and listeners set in
        // initListener already attached.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after super.onDestroy and only if it was bound.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }

        // 线路详情浏览阅读事件上报
        trackReadEvent();

        // 追加MTA浏览事件
        trackEvent();

        // This report is sent only when the launch supplied both a line title and a line type; the
        // title property joins them through a string resource.
        if (!FormatUtils.isBlank(lineTitle) && !FormatUtils.isBlank(lineType)) {
            Properties properties = new Properties();
            properties.put("title", getString(R.string.yyn_line_fill_order_buy_btn_click_title,
                    lineType, lineTitle));
            AnalyticsManager.trackEventWithProperties(
                    "yyn_line_detail_click_count_read", properties);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }

        // Restarts the visit timer on every resume, so time spent in another screen is not counted
        // in the durations reported on pause.
        startTime = System.currentTimeMillis();

        if (!FormatUtils.isBlank(lineTitle) && !FormatUtils.isBlank(lineType)) {
            Properties properties = new Properties();
            properties.put("title", getString(R.string.yyn_line_fill_order_buy_btn_click_title,
                    lineType, lineTitle));
            // Uses a different AnalyticsManager method from the one in onPause, with the same
            // event name and properties.
            AnalyticsManager.trackEventWithPropertiesAlt(
                    "yyn_line_detail_click_count_read", properties);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20002 is the login started from the collect item; after a successful login,
        // the share menu is rebuilt and the collect dialog opens at once.
        if (requestCode == 20002
                && resultCode == Activity.RESULT_OK) {
            setupShareAction(true);
        }
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * Steps back through the page history first and closes the screen only when no history is
     * left; stopLoading halts the current load before going back.
     */
    private void navigateBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.stopLoading();
            mWebView.goBack();
        } else {
            finish();
        }
    }

    protected void initListener() {
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // Shows the loading overlay and clears the failure flag before reloading, so
                // reaching 100 on the new load can reveal the page.
                handler.sendEmptyMessage(5);
                loadFailed = false;
                mWebView.reload();
            }
        });

        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setOnSrollChangedListener(new BaseWebView.OnScrollChangedListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Example: if 150 dp converts to 300 px, an offset of 150 gives a ratio of 0.5 for
                // a half transition, 0 returns to the transparent style, and 300 or more applies
                // light mode once, until the page scrolls back below 300 and resets titleLight.
                if (t >= titleScrollThreshold) {
                    if (!titleLight) {
                        titleLight = true;
                        setLightMode(mTitleView);
                    }
                } else {
                    titleLight = false;
                    float ratio = t / titleScrollThreshold;
                    setTransitionMode(mTitleView, ratio);
                    // At the very top, transparent mode is applied on top of the transition, so
                    // the white icons and the empty title come back.
                    if (ratio == 0) {
                        setTransparentMode(mTitleView);
                    }
                }
            }
        });
    }

    @Override
    public void setTransitionMode(View target, float ratio) {
        StatusBarUtils.setStatusBarTransition(mImmersionBar, target, ratio);
    }

    @Override
    public void setLightMode(View target) {
        // Light mode shows the bridge-supplied title with dark icons and the default status bar;
        // it is also used under the loading and error overlays.
        mTitleTv.setText(titleText);
        mTitleBackAciv.setImageResource(R.drawable.ic_back);
        mTitleMoreIv.setImageResource(R.drawable.ic_more_gray);
        StatusBarUtils.setDefaultStatusBar(mImmersionBar, target);
    }

    @Override
    public void setTransparentMode(View target) {
        // Transparent mode hides the title and uses white icons, and it is applied once the page
        // has loaded.
        mTitleTv.setText("");
        mTitleBackAciv.setImageResource(R.drawable.ic_back_white);
        mTitleMoreIv.setImageResource(R.drawable.ic_more_white);
        StatusBarUtils.setWhiteStatusBar(mImmersionBar, target);
    }

    protected void initView() {
        // The threshold is reset to 150 dp, overriding the 50 dp initial value of the field.
        titleScrollThreshold = DisplayUtil.dpToPixelsFloat(150f);
        setLightMode(mTitleView);

        // The more button stays invisible until a config with share.isShow true arrives from the
        // page.
        mTitleMoreIv.setVisibility(View.INVISIBLE);
    }

    /**
     * The title back arrow finishes the screen directly, unlike the system back button, which
     * first walks the web history.
     */
    @OnClick(R.id.aciv_title_back)
    public void onClickView(View view) {
        finish();
    }

    protected void onLoadErrorRequest(WebView view, WebResourceRequest request,
                                      WebResourceError error) {
        // Missing request or error objects are ignored; missing description or URL values are
        // replaced by placeholder strings.
        if (request == null || error == null) {
            return;
        }
        onLoadError(view, error.getErrorCode(),
                    error.getDescription() != null ? error.getDescription().toString() : "can not get error desciption",
                    request.getUrl() != null ? request.getUrl().toString() : "can not get error url");
    }

    protected void onLoadError(WebView view, int errorCode, String description, String failingUrl) {
        // Errors are split by connectivity: with no network, the retry overlay is shown and the
        // page stays hidden, while with a network, the page is shown so the web view's own error
        // content is visible.
        if (!NetworkStateManager.INSTANCE.isConnected()) {
            if (!loadFailed) {
                loadFailed = true;
            }
            handler.sendEmptyMessage(4);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Returns true for any URL starting with tel: regardless of case, even when no dialer exists,
     * so the web view never loads such a URL.
     */
    protected boolean handleTelUrl(String url) {
        if (FormatUtils.startsWithIgnoreCase(url, "tel:")) {
            try {
                String phone = url.toLowerCase(Locale.US);
                if (phone.contains("tel://")) {
                    phone = phone.replaceFirst("tel://", "tel:");
                }
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(phone)));
            } catch (ActivityNotFoundException e) {
                ErrorLogger.logError(e);
            }
            return true;
        }
        return false;
    }

    /**
     * With isDirect false, the share dialog is wired to the more button; with isDirect true, only
     * the collect dialog opens at once. Nothing happens without a share object or with isShow
     * false, and a share or collect value that is not an object throws, which the catch logs.
     */
    private void setupShareAction(boolean isDirect) {
        try {
            // set actionbar menu

            if (actionBarConfig != null) {
                if (actionBarConfig.has("share")) {
                    JSONObject shareObj = actionBarConfig.getJSONObject("share");
                    // isShow defaults to false when it is missing, so the menu stays hidden.
                    final boolean shareIsShow = shareObj.has("isShow") && shareObj.getBoolean("isShow");
                    // 分享文案名称
                    String shareTitle = WebViewJsonHelper.optString(shareObj, "title");
                    // 简约描述文案
                    String shareSummary = WebViewJsonHelper.optString(shareObj, "summary");
                    // 分享的图片url
                    String sharePic = WebViewJsonHelper.optString(shareObj, "pic");
                    // 分享的链接
                    String shareLink = WebViewJsonHelper.optString(shareObj, "link");

                    // 分享微信小程序相关
                    String wxAppid = WebViewJsonHelper.optString(shareObj, "wxAppid");
                    String page = WebViewJsonHelper.optString(shareObj, "page");

                    final ShareInfo shareInfo = new ShareInfo(shareLink, sharePic, shareTitle);
                    shareInfo.setShare_content(shareSummary);
                    // The share is sent as a mini program only when both the app id and the page
                    // path are non-empty; otherwise it is a plain link share.
                    if (!TextUtils.isEmpty(wxAppid) && !TextUtils.isEmpty(page)) {
                        shareInfo.setMiniProgram(true);
                        shareInfo.setMiniProgramId(wxAppid);
                        shareInfo.setMiniProgramPath(page);
                    } else {
                        shareInfo.setMiniProgram(false);
                    }

                    JSONObject collectObject = null;

                    if (actionBarConfig.has("collect")) {
                        collectObject = actionBarConfig.getJSONObject("collect");
                    }

                    boolean collectIsShow = collectObject != null
                            && WebViewJsonHelper.optBoolean(collectObject, "isShow");

                    // The collect state on the page overwrites the local flag each time the config
                    // is applied.
                    collected = collectObject != null
                            && WebViewJsonHelper.optBoolean(collectObject, "isCollect");

                    String collectId = collectObject != null ? WebViewJsonHelper.optString(collectObject,
                                                                                           "articleId") : "";
                    String collectType = collectObject != null ? WebViewJsonHelper.optString(collectObject,
                                                                                             "type") : "";
                    if (shareIsShow) {
                        final ShareReporteModel reportModel = new ShareReporteModel();
                        reportModel.setId(collectId);
                        reportModel.setResourceType(collectType);
                        if (isDirect) {  // 直接弹出分享框
                            showShareDialog(shareInfo, collectIsShow, collectId, collectType,
                                            reportModel, true);
                        } else {
                            mTitleMoreIv.setVisibility(View.VISIBLE);
                            // These copies are needed because the anonymous listener can only
                            // capture effectively final locals.
                            final boolean collectIsShow1 = collectIsShow;
                            final String collectId1 = collectId;
                            final String collectType1 = collectType;
                            mTitleMoreIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showShareDialog(shareInfo, collectIsShow1, collectId1,
                                                    collectType1, reportModel, false);
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    /**
     * Builds the dialog type from the flags: the collect-only dialog when justCollect is set,
     * share plus collect when collect is shown, or the share-only type when it is not.
     */
    private void showShareDialog(ShareInfo shareInfo, boolean collectIsShow, String collectId,
                                 String collectType, ShareReporteModel reportModel, boolean justCollect) {
        shareInfo.setItemClickListenner(new ShareManager.ShareItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // Item ids 5, 6 and 7 are left out of the share-click report, and every other id
                // is reported with its number as the platform.
                if (id != 5 && id != 6 && id != 7) {
                    // 旅游线路详情页分享点击
                    Properties properties = new Properties();
                    properties.put("platform", id);
                    AnalyticsManager.trackKvEvent("yyn_line_detail_share_click", properties);
                }
            }
        });

        try {
            if (collectIsShow) {
                final CollectInfo collectInfo = new CollectInfo();
                collectInfo.setId(collectId);
                collectInfo.setCurrentFavor(collected);
                collectInfo.setType(collectType);
                // Collecting is allowed only for a logged-in user; otherwise the item opens login
                // with request 20002, which onActivityResult watches.
                collectInfo.setAllowCollect(LoginManager.getInstance().isLogin());
                collectInfo.set__ref(ref);
                collectInfo.setItemClickListener(new ShareManager.ShareItemClickListener() {
                    @Override
                    public void onItemClick(int id) {
                        if (!LoginManager.getInstance().isLogin()) {
                            LoginHomeActivity.startIntent(TravelLineDetailActivity.this, 20002);
                        }
                    }
                });

                collectInfo.setCallback(new CollectManager.CollectCallback() {
                    @Override
                    public void success() {
                        // Flips the local state only after the collect call succeeds, then reports
                        // the new state; a failure changes nothing.
                        collected = !collected;
                        trackCollectEvent();
                    }

                    @Override
                    public void failure() {
                    }
                });

                // In the collect case, the report's resource type is overwritten with the
                // travel-line type; the share-only case keeps the type from the config.
                reportModel.setResourceType(EventTrackManager.ReportItemType.TRAVEL_LINE.toString());
                reportModel.set__ref(ref);
                ShareManager.getInstance().share(TravelLineDetailActivity.this,
                                                 shareInfo,
                                                 justCollect ? ShareManager.SHARE_TYPE.SHARE_TYPE_ONLY_COLLECT : ShareManager.SHARE_TYPE.SHARE_TYPE_ALL,
                                                 collectInfo,
                                                 reportModel);
            } else {
                ShareManager.getInstance().share(TravelLineDetailActivity.this,
                                                 shareInfo,
                                                 ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE,
                                                 null, reportModel);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    /**
     * Calls back only when params name a callback function; the method name is read from the
     * callback key of the params.
     */
    private void invokeJsCallback(JSONObject paramsObj, Object returnObject) {
        String callbackMethod = WebViewJsonHelper.optString(paramsObj, "callback");
        if (TextUtils.isEmpty(callbackMethod)) {
            return;
        }
        JsCallback jsCallback = new JsCallback(mWebView, callbackMethod, 0);
        jsCallback.call(returnObject);
    }

    /**
     * 旅游页面的url字符串进去
     *
     * @param context
     * @param travelLineUrl 旅游页面的url字符串
     */
    public static void startIntent(Context context, String travelLineUrl) {
        // Passes an empty ref, so the screen still gets a ref extra.
        startIntent(context, travelLineUrl, "");
    }

    public static void startIntent(Context context, String travelLineUrl, String ref) {
        // A null context or an empty URL means no screen is started, and no error is raised.
        if (context == null || FormatUtils.isEmpty(travelLineUrl)) {
            return;
        }
        Intent intent = new Intent(context, TravelLineDetailActivity.class);
        intent.putExtra("travel_line_url", travelLineUrl);
        intent.putExtra("ref", ref);
        context.startActivity(intent);
    }

    /**
     * No ref extra is set here, so ref is null in initData and the report events leave out
     * recommendAttr.
     */
    public static void startIntent(Context context, String travelLineUrl, String lineTitle, String lineType) {
        if (context == null || FormatUtils.isEmpty(travelLineUrl)) {
            return;
        }
        Intent intent = new Intent(context, TravelLineDetailActivity.class);
        intent.putExtra("travel_line_url", travelLineUrl);
        intent.putExtra("line_title", lineTitle);
        intent.putExtra("line_type", lineType);
        context.startActivity(intent);
    }

    /**
     * 旅游页面的url字符串及mta埋点id进去
     *
     * @param context            context
     * @param travelLineUrl      旅游页面的url字符串
     * @param lineTitle          从演示进入页面的搜索title
     */
    public static void startIntent(Context context, String travelLineUrl, String lineTitle, String lineType, String mtaEventId, HashMap<String, String> mtaPropertiesCount) {
        if (context == null || FormatUtils.isEmpty(travelLineUrl)) {
            return;
        }
        Intent intent = new Intent(context, TravelLineDetailActivity.class);
        intent.putExtra("travel_line_url", travelLineUrl);
        intent.putExtra("line_title", lineTitle);
        intent.putExtra("line_type", lineType);
        intent.putExtra("mta_event_id", mtaEventId);
        // The map travels as a Serializable extra and is read back with getSerializableExtra in
        // initData.
        intent.putExtra("mta_properties", mtaPropertiesCount);
        context.startActivity(intent);
    }

    private void initData() {
        // The URL is trimmed before validation, so stray spaces do not make Patterns.WEB_URL
        // reject it.
        String travelLineUrl = BundleExtraUtils.getStringExtra(getIntent(), "travel_line_url", "").trim();
        ref = getIntent().getStringExtra("ref");

        // 从演示进入的页面标题
        lineTitle = BundleExtraUtils.getStringExtra(getIntent(), "line_title", "");

        // 从演示入口点击数据上报
        lineType = BundleExtraUtils.getStringExtra(getIntent(), "line_type", "");

        mtaEventId = BundleExtraUtils.getStringExtra(getIntent(), "mta_event_id", "");

        if (getIntent().hasExtra("mta_properties")) {
            // Read only when the extra exists; otherwise mtaProperties stays null and trackEvent
            // sends no extra attributes.
            mtaProperties = (HashMap) getIntent().getSerializableExtra("mta_properties");
        }

        // A URL that is empty or does not match Patterns.WEB_URL closes the screen at once, with
        // no page and no reports.
        if (!TextUtils.isEmpty(travelLineUrl) && Patterns.WEB_URL.matcher(travelLineUrl).matches()) {
            mWebView.loadUrl(travelLineUrl);
            handler.sendEmptyMessage(5);

            try {
                Uri lineUri = Uri.parse(travelLineUrl);
                // lineId is null when the URL has no id parameter; the read and collect reports
                // then skip, while the click report below is still sent with that value.
                lineId = lineUri.getQueryParameter("id");

                trackClickEvent(lineId);

                // 旅游线路详情页进入
                AnalyticsManager.trackEvent("yyn_line_enter_page");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    /**
     * 追加MTA浏览事件
     **/
    private void trackEvent() {
        // With no event id from the launch, no duration event is sent.
        if (FormatUtils.isBlank(mtaEventId)) {
            return;
        }

        // 计算浏览页面停留时长( 单位：s)
        int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);

        // 组装 Properties的数据
        Properties attributes = new Properties();

        if (mtaProperties != null) {
            Iterator iterator = mtaProperties.entrySet().iterator();

            while (iterator.hasNext()) {
                // Each entry is copied as a string pair; Properties is a Hashtable and throws on a
                // null key or value, so the launch map must not contain any.
                Map.Entry<String, String> next = (Map.Entry) iterator.next();
                String key = next.getKey();
                String value = next.getValue();

                attributes.setProperty(key, value);
            }
        }

        // 浏览事件上报
        AnalyticsManager.trackEventWithDuration(mtaEventId, duration, attributes);
    }

    /**
     * Reports the state that collected holds after the flip, as collect or cancel, both to the
     * event tracker and as a status of 1 or 0 to analytics, and it is skipped without a line id.
     */
    private void trackCollectEvent() {
        if (TextUtils.isEmpty(lineId)) {
            return;
        }
        try {
            EventTrackManager.ReportEvent reportEvent = new EventTrackManager.ReportEvent();
            if (collected) {
                reportEvent.setAction(EventTrackManager.ReportAction.COLLECT.getValue());
            } else {
                reportEvent.setAction(EventTrackManager.ReportAction.CANCEL_COLLECT.getValue());
            }
            reportEvent.setItemId(lineId);
            reportEvent.setItemType(EventTrackManager.ReportItemType.TRAVEL_LINE.toString());
            reportEvent.setAttrMap(new HashMap<>());
            if (!TextUtils.isEmpty(ref)) {
                Map<String, String> recommendAttr = new HashMap<>();
                recommendAttr.put("ref", ref);
                reportEvent.setRecommendAttr(recommendAttr);
            }
            EventTrackManager.INSTANCE.trackEvent(reportEvent);

            // 旅游线路详情页-收藏点击
            // status: 0取消收藏，1收藏
            Properties Properties = new Properties();
            if (collected) {
                Properties.put("status", "1");
            } else {
                Properties.put("status", "0");
            }
            AnalyticsManager.trackKvEvent("yyn_line_detail_collect_click", Properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one click report per successful launch; an empty ref leaves recommendAttr unset.
     */
    private void trackClickEvent(String lineId) {
        EventTrackManager.ReportEvent reportEvent = new EventTrackManager.ReportEvent();
        reportEvent.setAction(EventTrackManager.ReportAction.CLICK.getValue());
        reportEvent.setItemId(lineId);
        reportEvent.setItemType(EventTrackManager.ReportItemType.TRAVEL_LINE.toString());
        reportEvent.setAttrMap(new HashMap<>());
        if (!TextUtils.isEmpty(ref)) {
            Map<String, String> recommendAttr = new HashMap<>();
            recommendAttr.put("ref", ref);
            reportEvent.setRecommendAttr(recommendAttr);
        }
        EventTrackManager.INSTANCE.trackEvent(reportEvent);
    }

    /**
     * Sent on every pause with a line id; for example, resuming at 10000 ms and pausing at 100500
     * ms reports a duration of "90" seconds.
     */
    private void trackReadEvent() {
        if (TextUtils.isEmpty(lineId)) {
            return;
        }
        EventTrackManager.ReportEvent reportEvent = new EventTrackManager.ReportEvent();
        reportEvent.setAction(EventTrackManager.ReportAction.READ.getValue());
        reportEvent.setItemId(lineId);
        reportEvent.setItemType(EventTrackManager.ReportItemType.TRAVEL_LINE.toString());
        Map<String, String> attr = new HashMap<>();
        long currentTime = System.currentTimeMillis();
        attr.put("duration", "" + (currentTime - startTime) / 1000);
        reportEvent.setAttrMap(attr);
        if (!TextUtils.isEmpty(ref)) {
            Map<String, String> recommendAttr = new HashMap<>();
            recommendAttr.put("ref", ref);
            reportEvent.setRecommendAttr(recommendAttr);
        }
        EventTrackManager.INSTANCE.trackEvent(reportEvent);
    }
}
