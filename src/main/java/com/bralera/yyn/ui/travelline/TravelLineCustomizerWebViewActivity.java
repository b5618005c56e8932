/*
 * Hosts a travel-line H5 page in a BaseWebView, set up from Intent extras, and lets page script
 * drive native UI through the JsBridge methods below. onCreate calls setupWindowFlags,
 * setContentView and ButterKnife.bind, then initVar, initView, initListener, initData and
 * adjustTitleBarLayout in that order, because later steps read fields that earlier ones fill; for
 * example, fullScreenParam is set inside initData and read by adjustTitleBarLayout. Bridge
 * methods, web clients and callbacks send numbered messages to a WeakHandler, which switches the
 * loading view, updates the title, opens new pages and starts login. Load progress and load errors
 * reach the loading view through loadFailed. setActionBar payloads configure a share and collect
 * menu that opens from the title bar's right image. Login results come back through
 * onActivityResult, which resubmits, reshares or reloads the page.
 */
package com.bralera.yyn.ui.travelline;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.manager.ServerUrlManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.model.HomeFragmentCacheModel;
import com.bralera.yyn.model.LocationInfo;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.WebView.WebViewJsonHelper;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.PictureTitleBar;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.webview.BaseWebView;
import com.bralera.yyn.ui.view.webview.jsbridge.BaseWebChromeClient2;
import com.bralera.yyn.ui.view.webview.jsbridge.BaseWebViewClient;
import com.bralera.yyn.ui.view.webview.jsbridge.JsBridge;
import com.bralera.yyn.ui.view.webview.jsbridge.JsCallback;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.MtaShareInfoKt;
import com.bralera.yyn.utils.StatusBarUtils;

import debug.log.ErrorLogger;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

public class TravelLineCustomizerWebViewActivity extends BaseActivity implements StatusBarUtils.StatusBarMode {

    /**
     * Extra key for the item type string; initVar reads it into itemType, and shareContent uses it
     * as the share report resource type and for the share analytics info.
     */
    public static final String PARAM_ITEM_TYPE = "item_type";
    /**
     * Extra key for the ref string that shareContent copies into CollectInfo and ShareReporteModel
     * when a collectable share sheet opens.
     */
    public static final String PARAM_REF = "ref";

    /**
     * Bridge methods, web clients and activity callbacks send their UI work here as message codes.
     * 0 shows loading, 1 hides it, 2 shows the network error, 3 shows no data, 4 sets the title, 5
     * opens a URL given to openWindow, and 6 starts login. For codes 0, 2 and 3 the loading view
     * is simply hidden while withLoading is false, so a page that turned loading off never sees
     * the error or empty states.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (withLoading) {
                        mLoadingView.showLoading();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    mLoadingView.setVisibility(View.GONE);
                    break;
                case 2:
                    if (withLoading) {
                        mLoadingView.showNetworkError();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (withLoading) {
                        mLoadingView.showNoData(getString(R.string.no_data));
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    break;
                // pageTitle is stored only while mTitleBar is bound, so setLightMode can later
                // re-apply this title. Both bars get it, whichever one initView made visible.
                case 4:
                    if (mTitleBar != null) {
                        pageTitle = (String) msg.obj;
                        mTitleBar.setTitleText(pageTitle);
                        mPictureTitleBar.setTitle(pageTitle);
                    }
                    break;
                case 5:
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    if (jsonObject != null) {
                        String url = WebViewJsonHelper.optString(jsonObject, "openUrl");
                        if (!TextUtils.isEmpty(url)) {
                            if (FormatUtils.startsWithIgnoreCase(url, "yyn://travel_line_signup")) {
                                // 跳转至报名页
                                String id = FormatUtils.getQueryParam(url, "id");
                                // Only id decides whether the order screen opens. The other query
                                // values are passed through as read, even when they are empty.
                                String demandId = FormatUtils.getQueryParam(url, "demand_id");
                                String needSign = FormatUtils.getQueryParam(url, "need_sign");
                                String adultCount = FormatUtils.getQueryParam(url, "adult_count");
                                String childCount = FormatUtils.getQueryParam(url, "child_count");
                                if (!FormatUtils.isBlank(id)) {
                                    TravelLineOrderActivity.startIntent(TravelLineCustomizerWebViewActivity.this, id, demandId, needSign, adultCount, childCount);
                                }
                            } else if (FormatUtils.startsWithIgnoreCase(url, "yyn://travel_agency_detail")) {
                                // 跳转至旅行商详情页
                                String id = FormatUtils.getQueryParam(url, "id");
                                if (!TextUtils.isEmpty(id)) {
                                    TravelAgencyDetailActivity.startIntent(TravelLineCustomizerWebViewActivity.this, id);
                                }
                            } else {
                                // Only the value 1 counts as true for these flags. For example,
                                // isFullScreen 1 with needLoading 0 opens a full-screen page
                                // without the loading animation, and setTitle becomes that page's
                                // title extra.
                                int isFullScreen = WebViewJsonHelper.optInt(jsonObject, "isFullScreen");
                                String title = WebViewJsonHelper.optString(jsonObject, "setTitle");
                                int needLoading = WebViewJsonHelper.optInt(jsonObject, "needLoading");
                                TravelLineCustomizerWebViewActivity.startIntent(TravelLineCustomizerWebViewActivity.this, url, title, isFullScreen == 1, needLoading == 1);
                            }
                        }
                    }
                    break;
                // Sent by the bridge login() method. The request code used here matches the
                // onActivityResult branch that reloads the page after a successful login.
                case 6:
                    // 登录
                    LoginHomeActivity.startIntent(TravelLineCustomizerWebViewActivity.this, 20002);
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Request code for the login started by postLoginInfo when the user is logged out.
     * onActivityResult reruns initData on RESULT_OK and finishes the activity on any other result.
     */
    public static final int REQUEST_LOGIN_FOR_SUPPORT = 256;
    /**
     * HTML that loadLocalHtml loads with webViewUrl as its base URL; loading is skipped while this
     * is empty.
     */
    protected String htmlData;
    /**
     * Starts from the PARAM_WEB_VIEW_TITLE extra, is replaced by handler code 4, and is re-applied
     * to the title bar by setLightMode.
     */
    protected String pageTitle;
    /**
     * Normal title bar, visible when fullScreen is false; applyShareInfo turns its right image
     * into the share button.
     */
    @BindView(R.id.activity_base_webview_title_bar)
    ImmersionTitleBar mTitleBar;

    /**
     * Changed only through handler messages, plus the retry listener set in initListener, which
     * calls reloadPage.
     */
    @BindView(R.id.activity_base_webview_loading_view)
    LoadingView mLoadingView;

    /**
     * Set to null in onDestroy, which is why bridge and lifecycle methods check it before use.
     */
    @BindView(R.id.activity_custom_line_customizer_web_view)
    BaseWebView mWebView;

    /**
     * Used instead of mTitleBar when fullScreen is true; the scroll listener fades its background
     * as the page scrolls.
     */
    @BindView(R.id.activity_custom_line_customizer_pic_title_bar)
    PictureTitleBar mPictureTitleBar;

    @BindView(R.id.activity_custom_line_customizer_help_me_tv)
    TextView mTextViewHelpMe;


    /**
     * Intent extra keys read in initVar and written by the startIntent helpers; a missing extra
     * falls back to the default given in initVar.
     */
    public static final String PARAM_WEB_VIEW_LOAD_URL = "web_view_load_url";
    public static final String PARAM_WEB_VIEW_IS_LOAD_LOCAL_DATA = "is_load_local_data";
    public static final String PARAM_WEB_VIEW_TITLE = "web_view_title";
    public static final String PARAM_WEB_VIEW_IS_FULL_SCREEN = "is_full_screen";
    /**
     * A non-empty value shows the picture title bar's list button, and tapping that button routes
     * this value through SchemeRouter.
     */
    public static final String PARAM_WEB_VIEW_WEATHER_LIST = "web_view_weather_list";
    public static final String PARAM_WEB_VIEW_WITH_SHARE = "web_view_with_share";// 显示/不显示右上角分享按钮
    public static final String PARAM_WEB_VIEW_WITH_LOADING = "web_view_with_loading";// 显示/不显示加载动画
    /**
     * A non-empty event id turns on the stay-duration report in trackEvent, and the properties map
     * is attached to that report.
     */
    public static final String PARAM_WEB_VIEW_MTA_EVENT_ID = "web_view_mta_event_id";
    public static final String PARAM_WEB_VIEW_MTA_PROPERTIES = "web_view_mta_properties";
    /**
     * When true, onPageFinished replaces the header title with the document title of each finished
     * page.
     */
    public static final String PARAM_WEB_VIEW_AUTO_TITLE = "web_view_auto_title";
    /**
     * Read only by the help-me button, with an empty default when the activity was started without
     * it.
     */
    public static final String PARAM_CUSTOMIZER_ID = "customizer_id";
    private String webViewUrl;
    private boolean loadLocalData = false;
    protected boolean fullScreen = false;
    /**
     * Set by onLoadError when the device is offline and cleared by reloadPage. While it is true,
     * reaching 100 percent progress does not hide the network error view.
     */
    private boolean loadFailed = false;
    private String weatherList;
    /**
     * Defaults to true, and page script can change it later through either showLoading overload.
     */
    private boolean withLoading = true;
    private boolean withShare = false;
    private String mtaEventId;
    private HashMap<String, String> mtaProperties;
    private boolean autoTitle = false;

    /**
     * Set in every onResume and read in onPause, so each visible stretch of the page is measured
     * on its own.
     */
    private long startTime;// 计算当前停留时间


    /**
     * Holds the latest payload from the bridge alysis method; onPause hands it to
     * WebViewJsonHelper.trackReadDuration.
     */
    private JSONObject analysisData;

    /**
     * Holds the last setActionBar payload. shareInfo() needs it to be non-null, and the request
     * 257 branch of onActivityResult reuses it.
     */
    private JSONObject actionBarData = null;
    /**
     * Current favourite state. applyShareInfo sets it from collect.isCollect each time it runs,
     * and a successful collect flips it.
     */
    boolean collected = false;

    private String itemType;

    private String ref;

    /**
     * 50 dp in pixels times 1.5, that is 75 dp. The scroll listener reaches full status bar
     * opacity at this scroll offset.
     */
    private float immersionThreshold = DisplayUtil.dpToPixelsFloat(50.0F) * 3.0F / 2.0F;

    public static final String SCREEN_FULL_PARAM = "screen";
    public static final String SCREEN_FULL_VALUE = "full";

    /**
     * Set by parseScreenParam from the URL query and read by adjustTitleBarLayout.
     */
    private boolean fullScreenParam = false; // 是否全屏
    /**
     * Icon for the share button. setLightMode and setTransparentMode update it so that a button
     * configured later matches the current mode.
     */
    private int rightImageRes = R.drawable.ic_more_gray;

    /**
     * Key compared in sendAppData after its value has been lowercased and trimmed.
     */
    public static final String JSBRIDGE_KEY_CONTRACT = "contract";

    /**
     * 设置页面自定义返回（相对于手机上的返回键）
     */
    private JSONObject customBackData = null;

    /*
     * JSBridge===============================================================
     */

    JsBridge jsBridge = new JsBridge(this, mWebView) {

        // The bridge methods below answer page script; this one always reports false.
        @Override
        public boolean getGestureResult() {
            return false;
        }

        // Always returns an empty string. The cached city is only available through getAppData
        // with the key city.
        @JavascriptInterface
        public String getCityId() {
            return "";
        }

        // Forwards to the WebView, and does nothing once onDestroy has cleared mWebView.
        @JavascriptInterface
        public void clearCache(boolean includeDiskFiles) {
            if (TravelLineCustomizerWebViewActivity.this.mWebView != null) {
                TravelLineCustomizerWebViewActivity.this.mWebView.clearCache(includeDiskFiles);
            }
        }

        /**
         * 统计接口
         * @param jsonObject JSONObject
         */
        @JavascriptInterface
        public void alysis(JSONObject jsonObject) {
            // Only the most recent payload is kept; each call replaces the previous one.
            analysisData = jsonObject;
        }

        /**
         * 发送appdata数据
         *
         * @return String
         */
        @JavascriptInterface
        public String getAppData(JSONObject object) {

            // For a known key, builds a one-entry map and returns it serialized by
            // CodeUtil.toJson2; the same map also goes to the page's callback if one is named.
            // deviceId and tel are added only when UserManager.isTrustedUrl returns true for the
            // current URL and webViewUrl. tel also needs a logged-in user, city needs a cached
            // home model, and appversion is a fixed literal. An unknown key or a failed condition
            // leaves the map empty, and both results then carry an empty map.
            if (null != object) {
                String key = WebViewJsonHelper.optString(object, "key");
                // An empty key returns an empty string and skips the callback.
                if (TextUtils.isEmpty(key)) {
                    return "";
                }
                String value;
                HashMap<String, Object> map = new HashMap<>();
                if ("deviceId".equals(key) && UserManager.isTrustedUrl(mWebView.getUrl(), webViewUrl)) {
                    value = PhoneInfoManager.INSTANCE.getImei();
                    map.put(key, value);
                } else if ("tel".equals(key) && UserManager.isTrustedUrl(mWebView.getUrl(), webViewUrl)) {
                    if (LoginManager.getInstance().getUser() != null) {
                        value = LoginManager.getInstance().getUser().getMobile();
                        map.put(key, value);
                    }
                } else if ("city".equals(key)) {
                    HomeFragmentCacheModel homeFragmentCacheModel = HomeFragmentCacheModel.Companion.getHomeFragmentCacheV4();
                    if (homeFragmentCacheModel != null) {
                        HashMap<String, Object> city = new HashMap<>();
                        city.put("city_id", homeFragmentCacheModel.getCity().getId());
                        city.put("city_name", homeFragmentCacheModel.getCity().getName());
                        map.put(key, city);
                    }

                } else if ("appversion".equals(key)) {
                    value = "4.6.4.500";
                    map.put(key, value);
                }
                // value is overwritten here, so the returned string is always the JSON of the
                // whole map and never the bare value.
                value = CodeUtil.toJson2(map);

                invokeCallback(object, map);
                return value;

            } else {
                return "";
            }

        }

        /**
         * 接收前端发送的数据
         *
         * @param obj JSONObject
         */

        @JavascriptInterface
        public void sendAppData(JSONObject obj) {
            // The key is lowercased and trimmed before matching, so " Contract " also matches. The
            // contract key hands RESULT_OK to a caller that used the request-code startIntent and
            // then closes the page. Other keys are ignored.
            if (null != obj) {
                String key = WebViewJsonHelper.optString(obj, "key");
                if (key != null) {
                    switch (key.toLowerCase().trim()) {
                        //签约成功  告知app
                        case JSBRIDGE_KEY_CONTRACT:
                            setResult(Activity.RESULT_OK);
                            finish();
                            break;
                        default:
                            break;
                    }
                }
            }

        }

        /**
         * 配置分享相关信息
         */
        @JavascriptInterface
        public boolean setActionBar(JSONObject object) {
            // The payload is stored so that shareInfo() and the login branch in onActivityResult
            // can reuse it. With isAction false, applyShareInfo only sets up the right image and
            // never opens the share sheet. Returns true even when the payload is null.
            if (null != object) {
                actionBarData = object;
                applyShareInfo(object, false);
            }
            return true;
        }

        /**
         * 设置标题
         */
        @JavascriptInterface
        public void setTitle(String title) {
            // The title reaches the views through handler code 4.
            setActivityTitle(title);
        }

        /**
         * 关闭当前窗口
         */
        @JavascriptInterface
        public void closeWindow() {
            // Finishes without setting a result, so a caller waiting for a result gets the
            // default.
            finish();
        }

        /**
         * 触发分享
         */
        @JavascriptInterface
        public void shareInfo() {
            // Clicks the right image from code. performClick runs the listener even when
            // applyShareInfo left the image hidden, which happens when isShow is false but title,
            // pic and link are all set. Nothing happens before setActionBar has stored a payload.
            if (actionBarData != null && mTitleBar != null) {
                mTitleBar.getRightImage().performClick();
            }
        }

        /**
         * JSONObject
         * 定位当前经纬度
         */
        @JavascriptInterface
        public LocationInfo locationInfo(JSONObject object) {
            // A null request returns null without a callback. Otherwise the coordinates come from
            // LocationManager's TencentLocation and are turned into strings by concatenation, so a
            // latitude of 31.5 becomes "31.5".
            if (null != object) {
                TencentLocation location = LocationManager.INSTANCE.getTencentLocation();
                LocationInfo locationInfo = new LocationInfo();
                if (location != null) {
                    locationInfo.setLatitude("" + location.getLatitude());
                    locationInfo.setLongitude("" + location.getLongitude());
                } else {
                    // 定位不出来也返回两个key,但是value为空串
                    locationInfo.setLatitude("");
                    locationInfo.setLongitude("");
                }
                invokeCallback(object, locationInfo);
                return locationInfo;
            } else {
                return null;
            }
        }


        /**
         * 异步打开网页(新开的页面)
         */
        @JavascriptInterface
        public void openWindow(JSONObject jsonObject) {
            // The URL is opened later by handler code 5; a null request is ignored.
            if (jsonObject != null) {
                Message message = new Message();
                message.what = 5;
                message.obj = jsonObject;
                handler.sendMessage(message);
            }
        }

        /**
         * JsBridge 设置加载动画
         */
        @JavascriptInterface
        public void showLoading(JSONObject jsonObject) {
            // Changes only withLoading, so it affects handler codes 0, 2 and 3 processed
            // afterwards, such as those sent by reloadPage and onLoadError.
            if (jsonObject != null) {
                withLoading = WebViewJsonHelper.optBoolean(jsonObject, "showLoading");
            }
        }

        /**
         * JsBridge 设置加载动画
         */
        @JavascriptInterface
        public void showLoading(boolean show) {
            withLoading = show;
        }

        @JavascriptInterface
        public void customBackAction(JSONObject obj) {
            // From now on, handleBackPress only calls this payload's callback and no longer
            // navigates or finishes. Passing null restores normal back handling.
            customBackData = obj;
        }

        @JavascriptInterface
        public void login() {
            // Login is started by handler code 6, whose result comes back as request 20002.
            handler.sendEmptyMessage(6);
        }
    };
    /*
     * END:JSBridge===============================================================
     */

    BaseWebChromeClient2 chromeClient = new CustomWebChromeClient(this, jsBridge);

    /**
     * Shares jsBridge with the web view client. It receives onActivityResult for every request
     * code except 256 and 257, whose branches return first.
     */
    private class CustomWebChromeClient extends BaseWebChromeClient2 {
        public CustomWebChromeClient(TravelLineCustomizerWebViewActivity owner, Object jsBridge) {
            super(jsBridge, owner);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Hands window requests to a temporary child WebView added to view. The child's first
            // navigation is loaded into mWebView instead, and the child is then removed and
            // destroyed in a posted Runnable, after its own callback returns. Returns true even
            // when the message carries no WebViewTransport and no child is created.
            if (view != null && resultMsg != null && resultMsg.obj instanceof WebView.WebViewTransport) {
                WebView newWebView = new WebView(TravelLineCustomizerWebViewActivity.this);
                view.addView(newWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(final WebView popup, String url) {
                        mWebView.loadUrl(url);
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
        public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // Progress 100 hides the loading view unless loadFailed is set, in which case the
            // network error view stays on screen.
            if (newProgress == 100) { // 根据加载进度做相应的操作
                if (!loadFailed) {
                    handler.sendEmptyMessage(1);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }
    }

    BaseWebViewClient webViewClient = new BaseWebViewClient(jsBridge) {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // A null or empty document title leaves the current header unchanged.
            if (autoTitle) {
                String title = webView.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    setActivityTitle(title);
                }
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);

            // Only main-frame failures reach onLoadError, so a failed image or script on an
            // otherwise loaded page leaves the view as it is. A missing description or URL is
            // replaced with fixed text for the log.
            if (webResourceRequest.isForMainFrame() && webResourceError != null) {
                onLoadError(webView, webResourceError.getErrorCode(), webResourceError.getDescription() != null ? webResourceError.getDescription().toString() : "can not get error desciption",
                        webResourceRequest.getUrl() != null ? webResourceRequest.getUrl().toString() : "can not get error url");
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 安卓6.0以上版本走的是这个回调。安卓6.0以下，onReceivedError 不会回调。添加一个过滤即可
                return;
            }
            onLoadError(webView, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // tel and weixin URLs are consumed by handleSpecialUrl. Everything else goes to the
            // base client, and a null URL returns false.
            if (url != null) {
                if (handleSpecialUrl(webView, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
            return false;
        }
    };

    /**
     * Passes an empty title, which leads to no full screen and loading shown.
     */
    public static void startIntent(Context context, String url) {
        startIntent(context, url, "");
    }

    /**
     * Turns on autoTitle so the page's document title fills the header, and stores the customizer
     * id that the help-me button reads. No title extra is set, so pageTitle starts as null.
     */
    public static void startIntentWithCustomizerId(Context context, String url, String customizerId) {
        Intent intent = new Intent(context, TravelLineCustomizerWebViewActivity.class);
        intent.putExtra(PARAM_WEB_VIEW_LOAD_URL, url);
        intent.putExtra(PARAM_CUSTOMIZER_ID, customizerId);
        intent.putExtra(PARAM_WEB_VIEW_AUTO_TITLE, true);
        context.startActivity(intent);
    }

    /**
     * Called from onCreate, and again after a successful request 256 login. An empty URL is logged
     * and the activity finishes. The screen=full flag is parsed before loading so that
     * adjustTitleBarLayout can use it. The load then uses local HTML, a POST of login data when
     * webViewUrl exactly equals the support URL, or a plain loadUrl, and message 0 shows the
     * loading view.
     */
    private void initData() {
        if (TextUtils.isEmpty(webViewUrl)) {
            ErrorLogger.logError("ERROR:H5 URL is empty");
            this.finish();
            return;
        }

        parseScreenParam();

        if (loadLocalData) {
            loadLocalHtml();
        } else if (ServerUrlManager.Companion.getSupportUrl().contentEquals(webViewUrl)) {
            postLoginInfo();
        } else {
            mWebView.loadUrl(webViewUrl);
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * Sends nothing without an event id. The duration is whole seconds since the last onResume,
     * truncated, so 12,900 ms reports 12. Entries from the properties extra are copied into a
     * Properties object, and an empty one is sent when there is no map.
     */
    private void trackEvent() {
        if (FormatUtils.isEmpty(mtaEventId)) {
            return;
        }

        long now = System.currentTimeMillis();
        int duration = (int) ((now - startTime) / 1000);

        Properties properties = new Properties();
        if (mtaProperties != null) {
            for (Map.Entry<String, String> entry : mtaProperties.entrySet()) {
                properties.setProperty(entry.getKey(), entry.getValue());
            }
        }
        AnalyticsManager.reportDuration(mtaEventId, duration, properties);
    }

    /**
     * Both bars' back buttons share handleBackPress with the hardware back key. The web clients
     * are installed at the end, before initData starts loading.
     */
    protected void initListener() {
        mTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });
        mPictureTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });

        mPictureTitleBar.setOnMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mPictureTitleBar.setOnListClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // weatherList may be null or empty here when the activity was started without a
                // weather list.
                SchemeRouter.routeUrl(TravelLineCustomizerWebViewActivity.this, weatherList);
            }
        });

        // Tapping the normal title bar scrolls the page back to the top.
        mTitleBar.setTopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null) {
                    mWebView.scrollTo(0, 0);
                }
            }
        });

        mTextViewHelpMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the custom-request form with an empty first argument and the customizer id
                // extra, which is empty when the activity was started without one.
                TravelLineCustomSubmitActivity.startIntent(
                        TravelLineCustomizerWebViewActivity.this,
                        "",
                        BundleExtraUtils.getStringExtra(TravelLineCustomizerWebViewActivity.this.getIntent(), PARAM_CUSTOMIZER_ID, "")
                );
            }
        });

        // Retry reuses reloadPage, which also re-posts the login form for the support page.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                reloadPage();
            }
        });

        mWebView.setOnSrollChangedListener(new BaseWebView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // 处理滚动时状态栏事件
                if (fullScreen && mPictureTitleBar.getVisibility() == View.VISIBLE) {
                    // Below the threshold the alpha rises linearly up to 0.8. If 50 dp is 100 px,
                    // the threshold is 150 px, so t = 75 gives a ratio of 0.5 and an alpha of 0.4;
                    // t of 150 or more stays at 0.8.
                    if (t >= immersionThreshold) {
                        StatusBarUtils.setStatusBarTransition(mImmersionBar, mPictureTitleBar, R.color.black, 0.8f);
                    } else {
                        float ratio = t / immersionThreshold;
                        StatusBarUtils.setStatusBarTransition(mImmersionBar, mPictureTitleBar, R.color.black, ratio * 0.8f);
                    }
                }
                // The normal title bar gets the raw offsets so it can run its own scroll handling.
                if (mTitleBar.getVisibility() == View.VISIBLE) {
                    mTitleBar.onContentScrollChanged(l, t, oldl, oldt);
                }
            }
        });

        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(webViewClient);
    }

    // initalization,assignment
    protected void initVar() {
        // Missing booleans default to false, except withLoading, which defaults to true.
        // mtaProperties stays null when its extra is absent. Without an Intent, every field keeps
        // its initializer.
        Intent data = getIntent();
        if (data != null) {
            webViewUrl = data.getStringExtra(PARAM_WEB_VIEW_LOAD_URL);
            pageTitle = data.getStringExtra(PARAM_WEB_VIEW_TITLE);
            loadLocalData = data.getBooleanExtra(PARAM_WEB_VIEW_IS_LOAD_LOCAL_DATA, false);
            fullScreen = data.getBooleanExtra(PARAM_WEB_VIEW_IS_FULL_SCREEN, false);
            weatherList = data.getStringExtra(PARAM_WEB_VIEW_WEATHER_LIST);
            withShare = data.getBooleanExtra(PARAM_WEB_VIEW_WITH_SHARE, false);
            withLoading = data.getBooleanExtra(PARAM_WEB_VIEW_WITH_LOADING, true);
            ref = data.getStringExtra(PARAM_REF);
            itemType = data.getStringExtra(PARAM_ITEM_TYPE);
            mtaEventId = BundleExtraUtils.getStringExtra(data, PARAM_WEB_VIEW_MTA_EVENT_ID, "");
            if (data.hasExtra(PARAM_WEB_VIEW_MTA_PROPERTIES)) {
                mtaProperties = (HashMap<String, String>) data.getSerializableExtra(PARAM_WEB_VIEW_MTA_PROPERTIES);
            }
            autoTitle = data.getBooleanExtra(PARAM_WEB_VIEW_AUTO_TITLE, false);
        }
    }

    protected void initView() {
        // The title is applied only when it is non-empty. fullScreen decides which bar is visible,
        // and exactly one of the two ends up visible.
        if (!TextUtils.isEmpty(pageTitle)) {
            mTitleBar.setTitleText(pageTitle);
            mPictureTitleBar.setTitle(pageTitle);

        }
        if (fullScreen) {
            mPictureTitleBar.setVisibility(View.VISIBLE);
            mTitleBar.setVisibility(View.GONE);
        } else {
            mPictureTitleBar.setVisibility(View.GONE);
            mTitleBar.setVisibility(View.VISIBLE);
        }
        // 根据是否有天气列表跳转页判断是否需要显示列表按钮
        if (!TextUtils.isEmpty(weatherList)) {
            // Shows the list button only when a weather list URL was passed in.
            mPictureTitleBar.showBackAndList();
        } else {
            mPictureTitleBar.showBackWithoutList();
        }

        // 根据withShare判断是否需要显示"更多"按钮
        if (withShare) {
            mPictureTitleBar.showBackAndMore();
        } else {
            mPictureTitleBar.showBackOnly();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 256 reruns initData on success, which posts the login data again, and finishes
        // on any other result. Request 257 comes from the collect item when the user is logged
        // out; on success the stored actionBarData opens a collect-only share sheet and the page
        // reloads. Request 20002 reloads on success and, unlike the other two, still falls through
        // to the chrome client.
        if (requestCode == REQUEST_LOGIN_FOR_SUPPORT) {
            if (resultCode == RESULT_OK) {
                initData();
            } else {
                finish();
            }
            return;
        } else if (requestCode == 257) {
            if (resultCode == RESULT_OK) {
                applyShareInfo(actionBarData, true);//执行分享
                reloadPage();
            }
            return;
        } else if (requestCode == 20002) {
            //登录，重刷页面。
            if (resultCode == RESULT_OK) {
                reloadPage();
            }
        }
        if (chromeClient != null) {
            chromeClient.onActivityResult(requestCode, resultCode, intent);
        }
    }


    @Override
    public void onBackPressed() {
        // The hardware back key follows the same rules as the title bar back buttons.
        handleBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindowFlags();
        setContentView(R.layout.activity_travel_line_customizer_web_view);
        ButterKnife.bind(this);
        initVar();
        initView();
        initListener();
        initData();
        adjustTitleBarLayout();
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView and clearing the field makes the later null checks skip work.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        // Closes any share sheet still open, so it does not outlive the activity.
        ShareManager.getInstance().dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mWebView != null) {
            mWebView.onPause();
        }

        //  统计
        WebViewJsonHelper.trackReadDuration(analysisData, startTime);

        // Both reports use startTime from the latest onResume, so a page paused twice reports two
        // separate spans.
        trackEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }

        // 计算开始时间
        startTime = System.currentTimeMillis();
    }

    public void setActivityTitle(String title) {
        // Bridge and client callbacks call this. The title reaches the views through handler code
        // 4 instead of being set directly.
        Message message = new Message();
        message.what = 4;
        message.obj = title;
        handler.sendMessage(message);
    }

    @Override
    public void setLightMode(View view) {
        // Switches to gray icons for a light background. rightImageRes is stored so a share button
        // set up later matches this mode. The title reappears in dark gray only when pageTitle is
        // non-empty.
        if (mTitleBar != null) {
            mTitleBar.getBackButton().setImageResource(R.drawable.ic_back_gray);
            rightImageRes = R.drawable.ic_more_gray;
            if (mTitleBar.getRightImage().getVisibility() == View.VISIBLE) {
                mTitleBar.setRightImageResource(rightImageRes);
            }
            if (!TextUtils.isEmpty(pageTitle)) {
                mTitleBar.getTitleTv().setVisibility(View.VISIBLE);
                mTitleBar.setTitleText(pageTitle);
                mTitleBar.setTitleTextColor(getResources().getColor(R.color.color_4a4a4a));
            }
        }
    }

    @Override
    public void setTransparentMode(View view) {
        // Switches to white icons over transparent content and hides the title text, but keeps its
        // space because the visibility is INVISIBLE.
        if (mTitleBar != null) {
            mTitleBar.getBackButton().setImageResource(R.drawable.ic_back_white);
            rightImageRes = R.drawable.ic_more_white;
            if (mTitleBar.getRightImage().getVisibility() == View.VISIBLE) {
                mTitleBar.setRightImageResource(rightImageRes);
            }
            mTitleBar.getTitleTv().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setTransitionMode(View view, float alpha) {

    }

    /**
     * 向支持页面提交登录信息
     */
    private void postLoginInfo() {
        // When logged in, POSTs the form body nickname=...&avatar=...&openid=... to the support
        // URL, with nickname and avatar URL-encoded as UTF-8. A null user while logged in posts
        // nothing. When logged out, login starts with REQUEST_LOGIN_FOR_SUPPORT and
        // onActivityResult comes back into initData. Any exception is logged and nothing is
        // loaded.
        try {
            if (LoginManager.getInstance().isLogin()) {
                TravelUser user = LoginManager.getInstance().getUser();
                if (user != null) {
                    String nickName = URLEncoder.encode(String.valueOf(user.getNick()), "UTF-8");
                    String avatar = URLEncoder.encode(user.getHead_img_url(), "UTF-8");
                    String openId = user.getUid();
                    String url = ServerUrlManager.Companion.getSupportUrl();

                    StringBuilder loginInfoBuilder = new StringBuilder();
                    loginInfoBuilder.append("nickname=").append(nickName);
                    loginInfoBuilder.append("&").append("avatar=").append(avatar);
                    loginInfoBuilder.append("&").append("openid=").append(openId);
                    String loginInfo = loginInfoBuilder.toString();
                    mWebView.postUrl(url, loginInfo.getBytes());
                }
            } else {
                LoginHomeActivity.startIntent(TravelLineCustomizerWebViewActivity.this, REQUEST_LOGIN_FOR_SUPPORT);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * 处理返回键
     */
    private void handleBackPress() {
        // While the page has registered customBackAction, back only notifies the page through that
        // callback name and returns without navigating; if that payload has no callback, back does
        // nothing. Otherwise the current load is stopped and history is popped, and the activity
        // finishes only when there is no history.
        if (customBackData != null && jsBridge != null) {
            if (mWebView != null) {
                invokeCallback(customBackData, null);
            }
            return;
        }

        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.stopLoading();
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 处理screen="full"全屏标志位
     */
    private void parseScreenParam() {
        // fullScreenParam is true only when the screen query value equals full, for example
        // ...?screen=full. Any other value, or no parameter, gives false.
        String param = FormatUtils.parseUrlParamSanitized(webViewUrl, SCREEN_FULL_PARAM);
        fullScreenParam = !TextUtils.isEmpty(param) && SCREEN_FULL_VALUE.equals(param);
    }

    /**
     * 重新载入当前页面
     */
    private void reloadPage() {
        // Shows loading first and clears loadFailed so that progress 100 can hide the view again.
        // The support page is re-posted through postLoginInfo, because initData loads it by POST;
        // any other page is reloaded.
        handler.sendEmptyMessage(0);
        loadFailed = false;
        if (ServerUrlManager.Companion.getSupportUrl().contentEquals(webViewUrl)) {
            postLoginInfo();
        } else {
            mWebView.reload();
        }
    }


    public static void startIntent(Context context, String url, String title) {
        // Not full screen, with loading shown.
        startIntent(context, url, title, false, true);
    }

    /**
     * 添加FLAG_HARDWARE_ACCELERATED标志位
     */
    private void setupWindowFlags() {
        try {
            // Sets a translucent pixel format and hardware acceleration on the window; a failure
            // is logged and onCreate continues.
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            getWindow()
                    .setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                            android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }


    public static void startIntent(Context context, String url, String title, String ref, String itemType) {
        // Keeps the title and passes ref and itemType; no full screen, no share button, loading
        // shown.
        startActivityWithParams(context, url, title, false, false, "", false, true, ref, itemType);
    }


    /**
     * 修改标题栏布局
     */
    protected void adjustTitleBarLayout() {
        // Visible normal bar with screen=full: the bar is attached for immersion, and the WebView
        // extends under it to the parent top. Visible bar without the flag: the default status bar
        // is used, and the WebView sits below the bar. Hidden normal bar, meaning fullScreen: a
        // white status bar over the picture bar, and the WebView at the parent top.
        boolean shouldAdjust = true;
        if (mTitleBar.getVisibility() == View.VISIBLE) {
            if (fullScreenParam) {
                mTitleBar.attach(this, this);
            } else {
                shouldAdjust = false;
                StatusBarUtils.setDefaultStatusBar(mImmersionBar, mTitleBar);
            }

        } else {
            StatusBarUtils.setWhiteStatusBar(mImmersionBar, mPictureTitleBar);
        }

        // Constraints are changed only when the WebView is laid out in a ConstraintLayout; other
        // layouts keep their own positioning.
        if (mWebView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mWebView.getLayoutParams();
            if (shouldAdjust) {
                params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                params.topToBottom = R.id.activity_base_webview_title_bar;
                params.topToTop = ConstraintLayout.LayoutParams.UNSET;
            }

            mWebView.setLayoutParams(params);
        }
    }

    public static void startIntent(Context context, String url, String title, boolean isLoadLocalData, boolean isFullScreen, String weatherList, boolean withShare, boolean withLoading) {
        // Leaves ref and itemType empty.
        startActivityWithParams(context, url, title, isLoadLocalData, isFullScreen, weatherList, withShare, withLoading, "", "");
    }

    public static void startIntent(Context context, String url, String title, boolean isFullScreen, boolean needLoading) {
        // Local data off, no weather list and no share button; only full screen and loading are
        // chosen by the caller.
        startIntent(context, url, title, false, isFullScreen, "", false, needLoading);
    }

    public static void startIntent(Context context, String url, String ref, String itemType) {
        // Same as the five-argument ref variant, with an empty title.
        startActivityWithParams(context, url, "", false, false, "", false, true, ref, itemType);
    }

    /**
     * Writes every extra that initVar reads except the customizer id, auto title and MTA extras,
     * so those keep their defaults.
     */
    private static void startActivityWithParams(Context context, String url, String pageTitle, boolean isLoadLocalData, boolean isFullScreen, String
            weatherList, boolean withShare, boolean needLoading, String ref, String itemType) {
        Intent intent = new Intent(context, TravelLineCustomizerWebViewActivity.class);
        intent.putExtra(PARAM_WEB_VIEW_LOAD_URL, url);
        intent.putExtra(PARAM_WEB_VIEW_TITLE, pageTitle);
        intent.putExtra(PARAM_WEB_VIEW_IS_LOAD_LOCAL_DATA, isLoadLocalData);
        intent.putExtra(PARAM_WEB_VIEW_IS_FULL_SCREEN, isFullScreen);
        intent.putExtra(PARAM_WEB_VIEW_WEATHER_LIST, weatherList);
        intent.putExtra(PARAM_WEB_VIEW_WITH_SHARE, withShare);
        intent.putExtra(PARAM_WEB_VIEW_WITH_LOADING, needLoading);
        intent.putExtra(PARAM_REF, ref);
        intent.putExtra(PARAM_ITEM_TYPE, itemType);
        context.startActivity(intent);
    }

    /**
     * The only starter that sets the MTA extras, which turns on the duration report in trackEvent.
     */
    public static void startIntent(Context context, String url, String eventId, HashMap<String, String> properties) {
        Intent intent = new Intent(context, TravelLineCustomizerWebViewActivity.class);
        intent.putExtra(PARAM_WEB_VIEW_LOAD_URL, url);
        intent.putExtra(PARAM_WEB_VIEW_WITH_LOADING, true);
        intent.putExtra(PARAM_WEB_VIEW_MTA_EVENT_ID, eventId);
        intent.putExtra(PARAM_WEB_VIEW_MTA_PROPERTIES, properties);
        context.startActivity(intent);
    }

    /**
     * 处理特殊URL
     */
    protected boolean handleSpecialUrl(WebView webView, String url) {
        if (FormatUtils.startsWithIgnoreCase(url, "tel:")) { //如果是电话号码
            try {
                String lowerCaseUrl = url.toLowerCase(Locale.US);
                if (lowerCaseUrl.contains("tel://")) {
                    lowerCaseUrl = lowerCaseUrl.replaceFirst("tel://", "tel:");
                }
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(lowerCaseUrl)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                ErrorLogger.logError("EEROR:BaseWebViewActivity  ActivityNotFoundException!");
            }
            return true;
        } else if (url.startsWith("weixin://")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                TipsToast.INSTANCE.show(getResources().getString(R.string.weixin_pay_error));
                ErrorLogger.logException(e);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The only starter that waits for a result; the page's contract key ends it with RESULT_OK. A
     * null activity does nothing.
     */
    public static void startIntent(Activity activity, String url, int requestCode) {
        if (null != activity) {
            Intent intent = new Intent(activity, TravelLineCustomizerWebViewActivity.class);
            intent.putExtra(PARAM_WEB_VIEW_LOAD_URL, url);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    protected void loadLocalHtml() {
        // Relative links in htmlData resolve against webViewUrl.
        if (TextUtils.isEmpty(htmlData)) {
            return;
        }

        mWebView.loadDataWithBaseURL(webViewUrl, htmlData, "text/html", "UTF-8", null);
    }

    /**
     * 使用： headerData { "share": { "isShow":true, "link":"https://share.example/xxx", "pic":"https://share.example/xxx.jpg",
     * "title":"xxx", "summary":"xxx", "wxAppid":"YOUR_WX_APP_ID", "page":"pages/index/index" } , "collect": {
     * "isShow": false, "isCollect": false, "articleId": "xxx", "type": "5002" } }
     */
    private void applyShareInfo(JSONObject headerData, boolean isAction) {
        // Without a share key, nothing changes. isShow true with isAction opens the sheet at once;
        // without isAction, the right image becomes the share button using the current
        // rightImageRes. isShow false hides the image, but still attaches a listener when title,
        // pic and link are all set, so a shareInfo() call from the page can still open the sheet.
        // JSON errors are logged and stop the rest of the setup.
        try {
            if (!headerData.has("share")) {
                return;
            }
            JSONObject shareJsonObject = headerData.getJSONObject("share");
            boolean isShare = false;//是否显示分享
            if (shareJsonObject.has("isShow") && shareJsonObject.getBoolean("isShow")) {
                isShare = true;
            }

            final String title = WebViewJsonHelper.optString(shareJsonObject, "title");
            final String summary = WebViewJsonHelper.optString(shareJsonObject, "summary");
            final String pic = WebViewJsonHelper.optString(shareJsonObject, "pic");
            final String link = WebViewJsonHelper.optString(shareJsonObject, "link");
            final String wxAppid = WebViewJsonHelper.optString(shareJsonObject, "wxAppid");
            final String page = WebViewJsonHelper.optString(shareJsonObject, "page");

            final ShareInfo shareInfo = new ShareInfo(link, pic, title);
            shareInfo.setShare_content(summary);
            // The share becomes a mini program only when both wxAppid and page are non-empty.
            if (!TextUtils.isEmpty(wxAppid) && !TextUtils.isEmpty(page)) {
                shareInfo.setMiniProgram(true);
                shareInfo.setMiniProgramId(wxAppid);
                shareInfo.setMiniProgramPath(page);
            } else {
                shareInfo.setMiniProgram(false);
            }

            JSONObject collect = headerData.has("collect") ? headerData.getJSONObject("collect") : null;
            final boolean isAllowCollect = collect != null && WebViewJsonHelper.optBoolean(collect, "isShow");
            // Without a collect object, collecting is not offered and the favourite state resets
            // to false.
            collected = collect != null && WebViewJsonHelper.optBoolean(collect, "isCollect");

            final String articleId = collect != null ? WebViewJsonHelper.optString(collect, "articleId") : "";
            final String type = collect != null ? WebViewJsonHelper.optString(collect, "type") : "";

            if (isShare) {
                final ShareReporteModel shareReporte = new ShareReporteModel();
                shareReporte.setId(articleId);
                shareReporte.setResourceType(type);
                if (isAction) {
                    shareContent(shareInfo, isAllowCollect, articleId, type, shareReporte, true);
                } else {
                    mTitleBar.setRightImageResource(rightImageRes);
                    mTitleBar.getRightImage().setVisibility(View.VISIBLE);
                    mTitleBar.getRightImage().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareContent(shareInfo, isAllowCollect, articleId, type, shareReporte, false);
                        }
                    });
                }
            } else {
                mTitleBar.getRightImage().setVisibility(View.GONE);
            }

            if (!isShare && !FormatUtils.isEmpty(title) && !FormatUtils.isEmpty(pic) && !FormatUtils.isEmpty(link)) {
                final ShareReporteModel shareReporte = new ShareReporteModel();
                shareReporte.setId(articleId);
                shareReporte.setResourceType(type);
                mTitleBar.getRightImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareContent(shareInfo, isAllowCollect, articleId, type, shareReporte, false);
                    }
                });
            }

        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    private void shareContent(ShareInfo shareInfo, boolean isAllowCollect, final String articleId, final String type, final ShareReporteModel shareReporte, boolean shareIsAction) {
        // With collecting allowed, builds a CollectInfo from the current favourite state; it may
        // collect only while the user is logged in. Tapping a sheet item while logged out starts
        // login with request 257, and a successful collect flips collected. Without collecting, a
        // limited channel set is shown with no collect info.
        if (isAllowCollect) {
            CollectInfo collectInfo = new CollectInfo();
            collectInfo.setId(articleId);
            collectInfo.setCurrentFavor(collected);
            collectInfo.set__ref(ref);
            collectInfo.setType(type);
            collectInfo.setAllowCollect(LoginManager.getInstance().isLogin());
            collectInfo.setItemClickListener(new ShareManager.ShareItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    if (!LoginManager.getInstance().isLogin()) {
                        LoginHomeActivity.startIntent(TravelLineCustomizerWebViewActivity.this, 257);
                    }
                }
            });
            collectInfo.setCallback(new CollectManager.CollectCallback() {
                @Override
                public void success() {
                    collected = !collected;
                }

                @Override
                public void failure() {

                }
            });
            shareReporte.set__ref(ref);
            // Replaces the collect type set in applyShareInfo with itemType, but only on this
            // branch.
            shareReporte.setResourceType(itemType);

            MtaShareInfoKt.setMtaShareInfoOfTravelNotesStrategyGuide(shareInfo, itemType);
            // The post-login path in onActivityResult passes shareIsAction true, which reopens
            // only the collect option; a tap on the button shows every channel.
            ShareManager.getInstance().share(TravelLineCustomizerWebViewActivity.this, shareInfo, shareIsAction ? ShareManager.SHARE_TYPE.SHARE_TYPE_ONLY_COLLECT :  ShareManager.SHARE_TYPE.SHARE_TYPE_ALL, collectInfo, shareReporte);
        } else {
            ShareManager.getInstance().share(TravelLineCustomizerWebViewActivity.this, shareInfo, ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, shareReporte);
        }
    }

    /**
     * 前端调用方法后会传入callback函数名，如果callback非空，说明要返回结果给前端
     *
     * @param jsonObject 传参的JSONObject
     * @param o          传参对象
     */
    private void invokeCallback(JSONObject jsonObject, Object o) {
        // The page names a callback function in the request's callback field. An empty name means
        // no reply is wanted. o may be null, as handleBackPress passes.
        String callback = WebViewJsonHelper.optString(jsonObject, "callback");
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        JsCallback jsCallback = new JsCallback(mWebView, callback, 0);
        jsCallback.call(o);
    }

    protected void onLoadError(WebView webView, int errorCode, String description, String failingUrl) {
        // When offline, loadFailed is set so progress 100 will not hide the network error (or the
        // hidden view, if withLoading is false). When online, the error is only logged and the
        // loading view is hidden.
        if (!NetworkStateManager.INSTANCE.isConnected()) {
            if (!loadFailed) {
                loadFailed = true;
            }
            handler.sendEmptyMessage(2);
            return;
        }

        ErrorLogger.logError("onReceivedError==> %s", "url:" + failingUrl + "--errorcode:" + errorCode + "--decription:" + description);
        handler.sendEmptyMessage(1);
    }

}
