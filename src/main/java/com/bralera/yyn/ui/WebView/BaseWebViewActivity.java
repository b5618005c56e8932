/*
 * Hosts a web page in an activity, configured by intent extras and by query parameters in the page
 * URL, and exposes a JavaScript bridge so the page can drive the native screen. onCreate reads the
 * extras, builds the title bars, wires listeners and web clients, then loads the URL, a local HTML
 * string, or a login-data POST to the support URL. Bridge calls and page events feed a WeakHandler
 * whose message codes show or hide the loading view, change the title, open further screens or
 * start login. Share and collect settings sent through setActionBar configure the title bar's
 * right icon, and login results come back through onActivityResult to reload the page or reopen
 * the share sheet. Time on screen is measured from onResume and reported at onPause.
 */
package com.bralera.yyn.ui.WebView;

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
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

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
import com.bralera.yyn.ui.MapDetailActivity;
import com.bralera.yyn.ui.travelline.TravelAgencyDetailActivity;
import com.bralera.yyn.ui.travelline.TravelLineOrderActivity;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.PictureTitleBar;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.webview.BaseWebView;
import com.bralera.yyn.ui.view.webview.jsbridge.BaseWebChromeClient2;
import com.bralera.yyn.ui.view.webview.jsbridge.BaseWebViewClient;
import com.bralera.yyn.ui.view.webview.jsbridge.JsBridge;
import com.bralera.yyn.ui.view.webview.jsbridge.JsCallback;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.MtaShareInfoKt;
import com.bralera.yyn.utils.StatusBarUtils;

import debug.log.ErrorLogger;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

/**
 * 基础H5的Activity
 */
public class BaseWebViewActivity extends BaseActivity implements StatusBarUtils.StatusBarMode {
    /**
     * Intent extra keys read back in initVar; each startIntent overload fills only some of them,
     * and initVar supplies defaults for the rest.
     */
    public static final String PARAM_WEB_VIEW_LOAD_URL = "web_view_load_url";
    public static final String PARAM_WEB_VIEW_TITLE = "web_view_title";
    public static final String PARAM_WEB_VIEW_IS_LOAD_LOCAL_DATA = "is_load_local_data";
    public static final String PARAM_WEB_VIEW_IS_FULL_SCREEN = "is_full_screen";
    public static final String PARAM_WEB_VIEW_WEATHER_LIST = "web_view_weather_list";
    public static final String PARAM_WEB_VIEW_WITH_SHARE = "web_view_with_share";
    public static final String PARAM_WEB_VIEW_WITH_LOADING = "web_view_with_loading";
    public static final String PARAM_WEB_VIEW_AUTO_TITLE = "web_view_auto_title";

    /**
     * Reference and item type passed into collect and share reporting in shareContent.
     */
    public static final String PARAM_REF = "ref";
    public static final String PARAM_ITEM_TYPE = "item_type";

    /**
     * Query parameter names and values that parseUrlParams looks for in the load URL. For example,
     * a URL ending in ?screen=full&titleBar=hidden sets both fullScreenMode and titleBarHidden.
     * The parsed value must equal these strings exactly.
     */
    public static final String SCREEN_FULL_PARAM = "screen";
    public static final String TITLE_BAR_PARAM = "titleBar";
    public static final String SCREEN_FULL_VALUE = "full";
    public static final String TITLE_BAR_HIDDEN_VALUE = "hidden";

    /**
     * Analytics event id and properties. When the id is non-blank, trackEvent reports the time on
     * screen under it at every pause.
     */
    public static final String PARAM_WEB_VIEW_MTA_EVENT_ID = "web_view_mta_event_id";
    public static final String PARAM_WEB_VIEW_MTA_PROPERTIES = "web_view_mta_properties";

    /**
     * Views bound by ButterKnife.bind in onCreate; they stay null until that call.
     */
    @BindView(R.id.activity_base_webview_title_bar)
    ImmersionTitleBar mTitleBar;

    @BindView(R.id.activity_base_webview)
    BaseWebView mWebView;

    @BindView(R.id.activity_base_webview_loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.activity_base_webview_pic_title_bar)
    PictureTitleBar mPictureTitleBar;

    /**
     * A sendAppData key matching this value, ignoring case and surrounding spaces, ends the screen
     * with RESULT_OK.
     */
    public static final String JSBRIDGE_KEY_CONTRACT = "contract";
    /**
     * Request code for the login started by postLoginData. A successful result reruns initData,
     * and any other result closes the screen.
     */
    public static final int REQUEST_LOGIN_FOR_SUPPORT = 0x100;

    /**
     * Page to load. It is also the base URL for local HTML and the second argument when checking
     * whether the current page may read the device id and phone number.
     */
    private String loadUrl;
    /**
     * Shown in both title bars. Handler message 4 replaces it when the page, or autoTitle,
     * supplies a title.
     */
    protected String title;
    /**
     * When true, initData renders htmlContent instead of fetching loadUrl.
     */
    private boolean loadLocalData = false;
    /**
     * Comes from the intent extra. It selects the picture title bar in initView and enables the
     * scroll-driven status bar fade.
     */
    protected boolean fullScreen = false;
    /**
     * Comes from the titleBar=hidden URL parameter. When true, initView hides both bars.
     */
    protected boolean titleBarHidden = false;
    /**
     * Set when a main-frame load fails while offline. It stops onProgressChanged at 100 from
     * hiding the network error view, and reloadPage clears it.
     */
    private boolean loadFailed = false;
    private boolean loadingVisible = true; // default show loading anim!
    /**
     * Route opened by the picture title bar's list button; a non-empty value shows that button.
     */
    private String weatherList;
    private boolean withShare = false;
    /**
     * When true, every finished page load copies the HTML document title into the title bars.
     */
    private boolean autoTitle = false;
    private String ref;
    private String itemType;
    /**
     * Reset at each onResume, so each resume-to-pause span is measured on its own.
     */
    private long startTime;
    /**
     * Last object from the bridge's alysis call, handed to the read-duration report at each pause.
     */
    private JSONObject analysisData;
    private String mtaEventId;
    private HashMap<String, String> mtaProperties;

    /**
     * Last setActionBar payload. It is kept so a successful login with request 257 can rebuild the
     * share sheet from it.
     */
    private JSONObject actionBarData = null;
    /**
     * Collect state taken from the page's collect.isCollect value, flipped by each successful
     * collect callback.
     */
    boolean collected = false;
    /**
     * HTML shown when loadLocalData is true; if it is empty, nothing is loaded.
     */
    protected String htmlContent;

    /**
     * 50 dp converted to pixels, times 1.5. This is the scroll distance over which the picture bar
     * fades in. If 50 dp is 150 px, the distance is 225 px.
     */
    private float halfTitleHeight = DisplayUtil.dpToPixelsFloat(50.0f) * 3.0f / 2.0f;
    /**
     * Set by the page's customBackAction. While it is non-null, back presses call the page's
     * callback instead of navigating.
     */
    private JSONObject customBackData = null;

    /**
     * Comes from the screen=full URL parameter and is distinct from the fullScreen extra. In
     * adjustWebViewLayout it makes the normal title bar attach over the content.
     */
    private boolean fullScreenMode = false;
    /**
     * Right-icon drawable matching the current status bar mode, so a share icon set later by
     * updateShareInfo matches the bar colors.
     */
    private int moreIconRes = R.drawable.ic_more_gray;

    /**
     * Routes bridge and page events onto the handler's thread by message code. 0 shows loading, 1
     * hides it, 2 and 3 show the network or server error view, 4 sets the title, 5 opens a URL and
     * 6 starts login. Codes 0, 2 and 3 hide the loading view instead when loadingVisible is false.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                /*显示缓冲动画*/
                case 0:
                    if (loadingVisible) {
                        mLoadingView.showLoading();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    break;
                /*隐藏缓冲动画*/
                case 1:
                    mLoadingView.setVisibility(View.GONE);
                    break;
                /*请求网络错误重新加载*/
                case 2:
                    if (loadingVisible) {
                        mLoadingView.showNetworkError();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (loadingVisible) {
                        mLoadingView.showServerException();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    break;
                //Change activityTitle
                case 4:
                    // The title is stored before it is displayed, so later status bar mode changes
                    // can redraw it.
                    if (mTitleBar != null) {
                        String title = (String) msg.obj;
                        BaseWebViewActivity.this.title = title;
                        mTitleBar.setTitleText(title);
                        mPictureTitleBar.setTitle(title);
                    }
                    break;
                //open new url window
                case 5:
                    JSONObject data = (JSONObject) msg.obj;
                    if (data != null) {
                        String openUrl = WebViewJsonHelper.optString(data, "openUrl");
                        if (!TextUtils.isEmpty(openUrl)) {
                            if (FormatUtils.startsWithIgnoreCase(openUrl, "yyn://travel_line_signup")) {
                                String id = FormatUtils.getQueryParam(openUrl, "id");
                                String demandId = FormatUtils.getQueryParam(openUrl, "demand_id");
                                String needSign = FormatUtils.getQueryParam(openUrl, "need_sign");
                                String adultCount = FormatUtils.getQueryParam(openUrl, "adult_count");
                                String childCount = FormatUtils.getQueryParam(openUrl, "child_count");
                                if (!FormatUtils.isEmpty(id)) {
                                    TravelLineOrderActivity.startIntent(BaseWebViewActivity.this, id, demandId, needSign, adultCount, childCount);
                                }
                            } else if (FormatUtils.startsWithIgnoreCase(openUrl, "yyn://travel_agency_detail")) {
                                String id = FormatUtils.getQueryParam(openUrl, "id");
                                if (!TextUtils.isEmpty(id)) {
                                    TravelAgencyDetailActivity.startIntent(BaseWebViewActivity.this, id);
                                }
                            } else {
                                // These flags are 1-for-true: isFullScreen 1 gives the picture
                                // title bar, and needLoading 1 keeps the loading animation. Any
                                // other value gives false.
                                int isFullScreen = WebViewJsonHelper.optInt(data, "isFullScreen");
                                String title = WebViewJsonHelper.optString(data, "setTitle");
                                int needLoading = WebViewJsonHelper.optInt(data, "needLoading");
                                BaseWebViewActivity.startIntent(BaseWebViewActivity.this, openUrl, title, isFullScreen == 1, needLoading == 1);
                            }
                        }
                    }
                    break;
                // start LoginHomeActivity
                case 6:
                    // 20002 is the request code that onActivityResult answers by reloading the
                    // page after a successful login.
                    LoginHomeActivity.startIntent(BaseWebViewActivity.this, 20002);
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    JsBridge jsBridge = new JsBridge(this, mWebView) {
        // Reads the activity's view field at call time, because the view is bound after this
        // bridge object is built; after onDestroy it does nothing.
        @JavascriptInterface
        public void clearCache(boolean clearRes) {
            WebView webView = BaseWebViewActivity.this.mWebView;
            if (webView != null) {
                webView.clearCache(clearRes);
            }
        }

        @Override
        public boolean getGestureResult() {
            return false;
        }

        // Goes through the handler rather than setting the title views directly.
        @JavascriptInterface
        public void setTitle(String title) {
            setActivityTitle(title);
        }

        // Stores the payload for the login-return path and applies its share and collect settings.
        // A null payload is ignored, and the method answers true in every case.
        @JavascriptInterface
        public boolean setActionBar(final JSONObject data) {
            if (data != null) {
                actionBarData = data;
                updateShareInfo(data, false);
            }
            return true;
        }

        // Only the contract key has an effect. It finishes with RESULT_OK, which the caller of
        // startIntent(Activity, String, int) receives. Other keys and null data do nothing.
        @JavascriptInterface
        public void sendAppData(JSONObject data) {
            if (data != null) {
                String key = WebViewJsonHelper.optString(data, "key");
                if (key != null && JSBRIDGE_KEY_CONTRACT.equals(key.toLowerCase().trim())) {
                    BaseWebViewActivity.this.setResult(Activity.RESULT_OK);
                    BaseWebViewActivity.this.finish();
                }
            }
        }

        // Answers one key both as the returned JSON string and through the payload's callback, if
        // one is named. deviceId and tel are filled only when UserManager.isTrustedUrl accepts the
        // current page URL together with loadUrl, and tel also needs a logged-in user. city comes
        // from the cached home data as city_id and city_name. Unknown or refused keys yield an
        // empty map. Null data or an empty key returns an empty string and makes no callback.
        @JavascriptInterface
        public String getAppData(JSONObject data) {
            if (data != null) {
                String key = WebViewJsonHelper.optString(data, "key");
                if (!TextUtils.isEmpty(key)) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    if ("deviceId".equals(key) && UserManager.isTrustedUrl(mWebView.getUrl(), loadUrl)) {
                        map.put(key, PhoneInfoManager.INSTANCE.getImei());
                    } else if ("tel".equals(key) && UserManager.isTrustedUrl(mWebView.getUrl(), loadUrl)) {
                        if (LoginManager.getInstance().getUser() != null) {
                            map.put(key, LoginManager.getInstance().getUser().getMobile());
                        }
                    } else if ("city".equals(key)) {
                        HomeFragmentCacheModel cacheModel = HomeFragmentCacheModel.Companion.getHomeFragmentCacheV4();
                        if (cacheModel != null) {
                            Map<String, Object> cityMap = new HashMap<>();
                            cityMap.put("city_id", cacheModel.getCity().getId());
                            cityMap.put("city_name", cacheModel.getCity().getName());
                            map.put(key, cityMap);
                        }
                    } else if ("appversion".equals(key)) {
                        map.put(key, "4.6.4.500");
                    }
                    String jsonString = CodeUtil.toJson2(map);
                    sendJsCallback(data, map);
                    return jsonString;
                }
            }
            return "";
        }

        @JavascriptInterface
        public String getCityId() {
            return "";
        }

        // Only affects later handler messages; a loading view already on screen stays until the
        // next message.
        @JavascriptInterface
        public void showLoading(boolean visible) {
            loadingVisible = visible;
        }

        // Returns the coordinates of the last location held by LocationManager as strings, or two
        // empty strings when there is none. The result is sent to the callback and also returned.
        // Null data returns null with no callback.
        @JavascriptInterface
        public LocationInfo locationInfo(JSONObject data) {
            if (data != null) {
                TencentLocation location = LocationManager.INSTANCE.getTencentLocation();
                LocationInfo info = new LocationInfo();
                if (location != null) {
                    info.setLatitude("" + location.getLatitude());
                    info.setLongitude("" + location.getLongitude());
                } else {
                    info.setLatitude("");
                    info.setLongitude("");
                }
                sendJsCallback(data, info);
                return info;
            }
            return null;
        }

        // Triggers the share sheet by clicking the title bar's right icon, so nothing happens
        // until setActionBar has bound a listener. performClick runs the listener even when the
        // icon is hidden. This lets a page with isShow false, but with title, pic and link set,
        // still share.
        @JavascriptInterface
        public void shareInfo() {
            if (actionBarData != null) {
                if (mTitleBar != null) {
                    mTitleBar.getRightImage().performClick();
                }
            }
        }

        @JavascriptInterface
        public void closeWindow() {
            BaseWebViewActivity.this.finish();
        }

        // Hands the payload to handler code 5, which chooses the target screen; null data is
        // dropped.
        @JavascriptInterface
        public void openWindow(JSONObject data) {
            if (data != null) {
                Message msg = new Message();
                msg.what = 5;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        }

        // Stores the payload as it is for onPause's read-duration report; a later call replaces
        // it.
        @JavascriptInterface
        public void alysis(JSONObject data) {
            analysisData = data;
        }

        // Missing latitude or longitude become NaN through optDouble, and missing title or
        // subtitle become empty strings. The map screen opens either way.
        @JavascriptInterface
        public void navigationToMap(JSONObject data) {
            if (data != null) {
                ErrorLogger.info("navigationToMap " + data.toString());
                double latitude = data.optDouble("latitude");
                double longitude = data.optDouble("longitude");
                String title = data.optString("title");
                String address = data.optString("subtitle");
                MapDetailActivity.startIntent(BaseWebViewActivity.this, title, address, latitude, longitude, 2);
            }
        }

        // Object form of showLoading. It reads the showLoading field and ignores null data.
        @JavascriptInterface
        public void showLoading(JSONObject data) {
            if (data != null) {
                loadingVisible = WebViewJsonHelper.optBoolean(data, "showLoading");
            }
        }

        // Starts login through handler code 6 with request 20002; a successful result later
        // reloads the page.
        @JavascriptInterface
        public void login() {
            handler.sendEmptyMessage(6);
        }

        // A payload with a callback name hands every later back press to the page. A payload
        // without one makes back presses do nothing, and null restores normal back handling.
        @JavascriptInterface
        public void customBackAction(JSONObject data) {
            customBackData = data;
        }
    };

    /**
     * Also receives the activity results that onActivityResult does not consume.
     */
    BaseWebChromeClient2 chromeClient = new PopupChromeClient(this, jsBridge);
    /**
     * Adds title syncing, special URL schemes and main-frame error handling on top of the
     * bridge-aware base client.
     */
    BaseWebViewClient webViewClient = new BaseWebViewClient(jsBridge) {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // An empty document title leaves the current title unchanged.
            if (autoTitle) {
                String htmlTitle = webView.getTitle();
                if (!TextUtils.isEmpty(htmlTitle)) {
                    setActivityTitle(htmlTitle);
                }
            }
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        // On API 23 and later the request-based overload reports errors. This one returns early
        // there so the same failure is not handled twice.
        @Override
        @SuppressWarnings("deprecation") // for API < 23
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // onReceivedError will be handled in onReceivedError(WebView, WebResourceRequest, WebResourceError)
                return;
            }
            onLoadError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return url != null
                && (handleSpecialUrl(webView, url)
                || super.shouldOverrideUrlLoading(webView, url));
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Subresource failures, such as a missing image, are ignored; only the main document
            // triggers error handling.
            if (request.isForMainFrame()) {
                if (error != null) {
                    onLoadError(view,
                        error.getErrorCode(),
                        error.getDescription() != null ? error.getDescription().toString() : "can not get error desciption",
                        request.getUrl() != null ? request.getUrl().toString() : "can not get error url");
                }
            }
        }
    };

    /**
     * Opens with an empty title, full screen off and the loading animation on.
     */
    public static void startIntent(Context context, String url) {
        startIntent(context, url, "");
    }

    /**
     * Sets only the URL and autoTitle. initVar then turns loading on and leaves every other flag
     * false.
     */
    public static void startIntent(Context context, String url, boolean autoTitle) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra(PARAM_WEB_VIEW_LOAD_URL, url);
        intent.putExtra(PARAM_WEB_VIEW_AUTO_TITLE, autoTitle);
        context.startActivity(intent);
    }

    /**
     * Delegates with full screen off and loading on.
     */
    public static void startIntent(Context context, String url, String title) {
        startIntent(context, url, title, false, true);
    }

    /**
     * The single place that writes the full extra set; the public overloads pass defaults for the
     * values they lack.
     */
    private static void startIntentWithExtras(Context context, String url, String title, boolean isLoadLocalData, boolean isFullScreen, String weatherList,
                                              boolean withShare, boolean withLoading, String ref, String itemType) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra(PARAM_WEB_VIEW_LOAD_URL, url);
        intent.putExtra(PARAM_WEB_VIEW_TITLE, title);
        intent.putExtra(PARAM_WEB_VIEW_IS_LOAD_LOCAL_DATA, isLoadLocalData);
        intent.putExtra(PARAM_WEB_VIEW_IS_FULL_SCREEN, isFullScreen);
        intent.putExtra(PARAM_WEB_VIEW_WEATHER_LIST, weatherList);
        intent.putExtra(PARAM_WEB_VIEW_WITH_SHARE, withShare);
        intent.putExtra(PARAM_WEB_VIEW_WITH_LOADING, withLoading);
        intent.putExtra(PARAM_REF, ref);
        intent.putExtra(PARAM_ITEM_TYPE, itemType);
        context.startActivity(intent);
    }

    /**
     * Full screen and share are off and loading is on, with ref and item type carried for share
     * reporting.
     */
    public static void startIntent(Context context, String url, String title, String ref, String type) {
        startIntentWithExtras(context, url, title, false, false, "", false, true, ref, type);
    }

    public static void startIntent(Context context, String url, String title, boolean isFullScreen, boolean withLoading) {
        startIntent(context, url, title, false, isFullScreen, "", false, withLoading);
    }

    public static void startIntent(Context context, String url, String title, boolean isLoadLocalData, boolean isFullScreen, String weatherList,
                                   boolean withShare, boolean withLoading) {
        startIntentWithExtras(context, url, title, isLoadLocalData, isFullScreen, weatherList, withShare, withLoading, "", "");
    }

    /**
     * Same defaults as the ref-and-type overload, with an empty title.
     */
    public static void startIntent(Context context, String url, String ref, String itemType) {
        startIntentWithExtras(context, url, "", false, false, "", false, true, ref, itemType);
    }

    /**
     * Leaves the title and flags to initVar's defaults. The HashMap travels as a Serializable
     * extra that initVar reads back.
     */
    public static void startIntent(Context context, String url, String mtaEventId, HashMap<String, String> mtaProperties) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra(PARAM_WEB_VIEW_LOAD_URL, url);
        intent.putExtra(PARAM_WEB_VIEW_WITH_LOADING, true);
        intent.putExtra(PARAM_WEB_VIEW_MTA_EVENT_ID, mtaEventId);
        intent.putExtra(PARAM_WEB_VIEW_MTA_PROPERTIES, mtaProperties);
        context.startActivity(intent);
    }

    /**
     * The properties travel as the HashMap the page reads back; a null map sends none.
     */
    public static void startIntent(Context context, String url, String mtaEventId, Properties mtaProperties) {
        // stringPropertyNames also includes keys from the Properties defaults, and it skips keys
        // or values that are not Strings.
        HashMap<String, String> map = null;
        if (mtaProperties != null) {
            map = new HashMap<>();
            for (String key : mtaProperties.stringPropertyNames()) {
                map.put(key, mtaProperties.getProperty(key));
            }
        }
        startIntent(context, url, mtaEventId, map);
    }

    /**
     * Started for a result, so a page calling sendAppData with the contract key can report
     * RESULT_OK. A null activity starts nothing.
     */
    public static void startIntent(Activity activity, String url, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, BaseWebViewActivity.class);
            intent.putExtra(BaseWebViewActivity.PARAM_WEB_VIEW_LOAD_URL, url);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The order matters. Window flags precede setContentView, and views are bound before any init
     * step touches them. initVar fills the fields that initView reads, and initListener attaches
     * the web clients before initData loads the page. adjustWebViewLayout comes last because it
     * reads the visibility that initView chose.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindowFlags();
        setContentView(R.layout.activity_base_web_view);
        ButterKnife.bind(this);
        initVar();
        initView();
        initListener();
        initData();
        adjustWebViewLayout();
    }

    /**
     * The view is nulled after destroy, so the null checks in lifecycle methods, back handling and
     * bridge methods skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        ShareManager.getInstance().dismissDialog();
    }

    /**
     * Reports both the page's read duration and the extra-configured event each time the screen
     * pauses, using the startTime set by the matching onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
        WebViewJsonHelper.trackReadDuration(analysisData, startTime);
        trackEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
        // Restarting the clock here keeps time spent in the background out of the next report.
        startTime = System.currentTimeMillis();
    }

    /**
     * set activity title
     *
     * @param title new title
     */
    public void setActivityTitle(String title) {
        // Posted to handler code 4, so the title bars are updated on the handler's thread
        // whichever thread calls this.
        Message message = new Message();
        message.what = 4;
        message.obj = title;
        handler.sendMessage(message);
    }

    /**
     * After login for the support page (0x100), a success reruns initData, which now posts the
     * login data; otherwise the screen closes. Request 257 is the login started from the share
     * sheet's collect item: a success reopens the sheet in collect-only form and reloads. Request
     * 20002 reloads on success and, having no return, also reaches the chrome client like every
     * other code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN_FOR_SUPPORT) {
            if (resultCode == Activity.RESULT_OK) {
                initData();
            } else {
                finish();
            }
            return;
        } else if (requestCode == 257) {
            if (resultCode == RESULT_OK) {
                updateShareInfo(actionBarData, true);
                reloadPage();
            }
            return;
        } else if (requestCode == 20002) {
            if (resultCode == RESULT_OK) {
                reloadPage();
            }
        }
        if (chromeClient != null) {
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    /**
     * Light status bar mode uses dark icons, and restores the title only when one is known.
     * moreIconRes changes even while the right icon is hidden, so a later updateShareInfo picks
     * the dark icon.
     */
    @Override
    public void setLightMode(View statusBar) {
        if (mTitleBar != null) {
            mTitleBar.getBackButton().setImageResource(R.drawable.ic_back_gray);
            moreIconRes = R.drawable.ic_more_gray;
            if (mTitleBar.getRightImage().getVisibility() == View.VISIBLE) {
                mTitleBar.setRightImageResource(moreIconRes);
            }
            mTitleBar.getCloseIv().setImageResource(R.drawable.ic_titlebar_close_black);
            if (!TextUtils.isEmpty(title)) {
                mTitleBar.getTitleTv().setVisibility(View.VISIBLE);
                mTitleBar.setTitleText(title);
                mTitleBar.setTitleTextColor(getResources().getColor(R.color.color_4a4a4a));
            }
        }
    }

    /**
     * Transparent mode uses white icons over the content. The title is made INVISIBLE rather than
     * GONE, so it keeps its space in the bar.
     */
    @Override
    public void setTransparentMode(View statusBar) {
        if (mTitleBar != null) {
            mTitleBar.getBackButton().setImageResource(R.drawable.ic_back_white);
            moreIconRes = R.drawable.ic_more_white;
            if (mTitleBar.getRightImage().getVisibility() == View.VISIBLE) {
                mTitleBar.setRightImageResource(moreIconRes);
            }
            mTitleBar.getTitleTv().setVisibility(View.INVISIBLE);
            mTitleBar.getCloseIv().setImageResource(R.drawable.ic_titlebar_close_white);
        }
    }

    @Override
    public void setTransitionMode(View statusBar, float alpha) {
    }

    /**
     * Opens the support page by POSTing the URL-encoded nickname and avatar and the raw uid as
     * form fields. For example, the nickname "a b" is sent as nickname=a+b. Without a login it
     * starts the login screen for REQUEST_LOGIN_FOR_SUPPORT instead, and a logged-in state with no
     * user object posts nothing.
     */
    private void postLoginData() {
        try {
            if (LoginManager.getInstance().isLogin()) {
                TravelUser user = LoginManager.getInstance().getUser();
                if (user == null) {
                    return;
                }
                // String.valueOf turns a null nickname into the text null before encoding. Any
                // exception, such as from a null avatar in encode, is logged, and nothing is
                // posted.
                String name = URLEncoder.encode(String.valueOf(user.getNick()), "UTF-8");
                String avatar = URLEncoder.encode(user.getHead_img_url(), "UTF-8");
                String openId = user.getUid();
                String url = ServerUrlManager.Companion.getSupportUrl();
                StringBuilder sb = new StringBuilder();
                sb.append("nickname=");
                sb.append(name);
                sb.append("&avatar=");
                sb.append(avatar);
                sb.append("&openid=");
                sb.append(openId);
                String body = sb.toString();
                mWebView.postUrl(url, body.getBytes());
            } else {
                LoginHomeActivity.startIntent(this, REQUEST_LOGIN_FOR_SUPPORT);
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    /**
     * Every press is tracked. When a custom back handler is registered, the page's callback runs
     * with no data and nothing else happens. Otherwise the WebView stops any load and steps back
     * in history, and the screen finishes only when no history is left.
     */
    private void handleBackPress() {
        AnalyticsManager.trackClick("h5view_back_click");
        if (customBackData != null && jsBridge != null) {
            if (mWebView != null) {
                sendJsCallback(customBackData, null);
            }
        } else {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.stopLoading();
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * Called at the end of initVar, once loadUrl is known; each flag is false when its parameter
     * is missing.
     */
    private void parseUrlParams() {
        String value = FormatUtils.parseUrlParamSanitized(loadUrl, SCREEN_FULL_PARAM);
        fullScreenMode = !TextUtils.isEmpty(value) && SCREEN_FULL_VALUE.equals(value);

        value = FormatUtils.parseUrlParamSanitized(loadUrl, TITLE_BAR_PARAM);
        titleBarHidden = !TextUtils.isEmpty(value) && TITLE_BAR_HIDDEN_VALUE.equals(value);
    }

    /**
     * Shows loading and clears loadFailed, so that reaching 100 can hide the view again. The
     * support page is fetched by POST, so it is posted again rather than reloaded; any other page
     * is reloaded in place.
     */
    private void reloadPage() {
        handler.sendEmptyMessage(0);
        loadFailed = false;
        String url = ServerUrlManager.Companion.getSupportUrl();
        if (url.contentEquals(loadUrl)) {
            postLoginData();
        } else {
            mWebView.reload();
        }
    }

    /**
     * Missing extras fall back to defaults: loading visible, every other boolean false, and
     * strings null, except the event id, which defaults to empty. mtaProperties stays null when
     * its extra is absent. URL parameters are parsed even without an intent, with a null loadUrl.
     */
    protected void initVar() {
        Intent intent = getIntent();
        if (intent != null) {
            loadUrl = intent.getStringExtra(PARAM_WEB_VIEW_LOAD_URL);
            title = intent.getStringExtra(PARAM_WEB_VIEW_TITLE);
            loadLocalData = intent.getBooleanExtra(PARAM_WEB_VIEW_IS_LOAD_LOCAL_DATA, false);
            fullScreen = intent.getBooleanExtra(PARAM_WEB_VIEW_IS_FULL_SCREEN, false);
            weatherList = intent.getStringExtra(PARAM_WEB_VIEW_WEATHER_LIST);
            withShare = intent.getBooleanExtra(PARAM_WEB_VIEW_WITH_SHARE, false);
            loadingVisible = intent.getBooleanExtra(PARAM_WEB_VIEW_WITH_LOADING, true);
            ref = intent.getStringExtra(PARAM_REF);
            itemType = intent.getStringExtra(PARAM_ITEM_TYPE);
            mtaEventId = BundleExtraUtils.getStringExtra(intent, PARAM_WEB_VIEW_MTA_EVENT_ID, "");
            if (intent.hasExtra(PARAM_WEB_VIEW_MTA_PROPERTIES)) {
                //noinspection unchecked
                mtaProperties = (HashMap<String, String>) intent.getSerializableExtra(PARAM_WEB_VIEW_MTA_PROPERTIES);
            }
            autoTitle = intent.getBooleanExtra(PARAM_WEB_VIEW_AUTO_TITLE, false);
        }
        parseUrlParams();
    }

    /**
     * A hidden title bar hides both bars and skips the rest of the setup. Otherwise the fullScreen
     * extra picks the picture bar or the normal bar, each with its close button shown. The picture
     * bar's buttons are then set from weatherList and after that from withShare.
     */
    protected void initView() {
        if (titleBarHidden) {
            mPictureTitleBar.setVisibility(View.GONE);
            mTitleBar.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitleText(title);
            mPictureTitleBar.setTitle(title);
        }

        if (fullScreen) {
            mPictureTitleBar.setVisibility(View.VISIBLE);
            mPictureTitleBar.getCloseIv().setVisibility(View.VISIBLE);
            mTitleBar.setVisibility(View.GONE);
        } else {
            mPictureTitleBar.setVisibility(View.GONE);
            mTitleBar.setVisibility(View.VISIBLE);
            mTitleBar.getCloseIv().setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(weatherList)) {
            mPictureTitleBar.showBackAndList();
        } else {
            mPictureTitleBar.showBackWithoutList();
        }
        if (withShare) {
            mPictureTitleBar.showBackAndMore();
        } else {
            mPictureTitleBar.showBackOnly();
        }
    }

    protected void initListener() {
        // Both bars' back buttons go through the same handleBackPress as the system back key.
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

        // Opens the weatherList route through the app's scheme router.
        mPictureTitleBar.setOnListClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeRouter.routeUrl(BaseWebViewActivity.this, weatherList);
            }
        });

        // Tapping the title bar scrolls the page back to the top.
        mTitleBar.setTopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null) {
                    mWebView.scrollTo(0, 0);
                }
            }
        });

        // The loading view's retry button reloads through reloadPage, which also re-posts login
        // data for the support page.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                reloadPage();
            }
        });

        // In full-screen mode the picture bar's background fades in with scrolling: alpha rises
        // linearly to 0.8 over halfTitleHeight and then stays there. For example, with
        // halfTitleHeight at 225 px, scrolling to t = 90 gives a fraction of 0.4 and an alpha of
        // 0.32.
        mWebView.setOnSrollChangedListener(new BaseWebView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (fullScreen && mPictureTitleBar.getVisibility() == View.VISIBLE) {
                    if (t >= halfTitleHeight) {
                        StatusBarUtils.setStatusBarTransition(mImmersionBar, mPictureTitleBar, R.color.black, 0.8f);
                    } else {
                        float fraction = t / halfTitleHeight;
                        StatusBarUtils.setStatusBarTransition(mImmersionBar, mPictureTitleBar, R.color.black, 0.8f * fraction);
                    }
                }
                // The normal bar receives the raw scroll offsets so it can run its own scroll
                // reaction.
                if (mTitleBar.getVisibility() == View.VISIBLE) {
                    mTitleBar.onContentScrollChanged(l, t, oldl, oldt);
                }
            }
        });

        // Close buttons finish at once, skipping both the page history and any custom back
        // handler.
        mTitleBar.getCloseIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.trackClick("h5view_close_click");
                finish();
            }
        });

        mPictureTitleBar.getCloseIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.trackClick("h5view_close_click");
                finish();
            }
        });

        // The clients are set here, before initData starts the first load, so the first load's
        // callbacks reach them.
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(webViewClient);
    }

    /**
     * An empty URL is logged and closes the screen. Local data is rendered from htmlContent, the
     * support URL is POSTed with login data, and anything else is loaded normally. Loading is
     * shown last, even when postLoginData started the login screen instead.
     */
    private void initData() {
        if (TextUtils.isEmpty(loadUrl)) {
            ErrorLogger.error("ERROR:H5 URL is empty");
            finish();
            return;
        }
        if (loadLocalData) {
            loadHtmlContent();
        } else {
            String url = ServerUrlManager.Companion.getSupportUrl();
            if (url.contentEquals(loadUrl)) {
                postLoginData();
            } else {
                mWebView.loadUrl(loadUrl);
            }
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * 适配WebView布局
     */
    protected void adjustWebViewLayout() {
        // the web view starts at the parent top unless the normal title bar sits above it
        boolean alignParentTop = true;
        // There are three cases. With the normal bar in fullScreenMode, the bar attaches over the
        // page, which stays at the parent top. With the normal bar otherwise, the default status
        // bar is used and the page sits below the bar. With the normal bar hidden, the picture bar
        // gets the white status bar and the page starts at the top.
        if (mTitleBar.getVisibility() == View.VISIBLE) {
            if (fullScreenMode) {
                mTitleBar.attach(this, this);
            } else {
                StatusBarUtils.setDefaultStatusBar(mImmersionBar, mTitleBar);
                alignParentTop = false;
            }
        } else {
            StatusBarUtils.setWhiteStatusBar(mImmersionBar, mPictureTitleBar);
        }

        // One vertical constraint is set and the other is UNSET, so the two never conflict. Other
        // layout param types are left unchanged.
        if (mWebView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mWebView.getLayoutParams();
            if (alignParentTop) {
                layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                layoutParams.topToBottom = R.id.activity_base_webview_title_bar;
                layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            }
            mWebView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The super call is skipped, so the activity closes only when handleBackPress finishes it.
     */
    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Sets a translucent pixel format and hardware acceleration for the web content. Failures are
     * logged, so creation continues.
     */
    private void setupWindowFlags() {
        try {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    /**
     * loadUrl is used as the base, so relative links and scripts in the HTML resolve against it.
     * The last argument leaves the history URL unset.
     */
    protected void loadHtmlContent() {
        if (TextUtils.isEmpty(htmlContent)) {
            return;
        }
        mWebView.loadDataWithBaseURL(loadUrl, htmlContent, "text/html", "UTF-8", null);
    }

    /**
     * Reports whole seconds since the last onResume, truncated: 12,800 ms reports 12. The HashMap
     * extras are copied into a Properties object for AnalyticsManager, and a null map sends an
     * empty one.
     */
    private void trackEvent() {
        if (FormatUtils.isBlank(mtaEventId)) {
            return;
        }
        int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);

        Properties properties = new Properties();
        if (mtaProperties != null) {
            for (Map.Entry<String, String> entry : mtaProperties.entrySet()) {
                properties.setProperty(entry.getKey(), entry.getValue());
            }
        }

        AnalyticsManager.trackDuration(mtaEventId, duration, properties);
    }

    /**
     * Applies the page's share and collect settings to the right title bar icon; a payload without
     * a share object changes nothing. With share.isShow true, a normal call shows the more icon
     * and binds it to the share sheet, while the login-return call opens the sheet at once. With
     * isShow false the icon is hidden, yet it still gets the share listener when title, pic and
     * link are all non-blank. Errors, including a null payload, are only logged.
     */
    private void updateShareInfo(JSONObject actionBarData, boolean isFromLoginCallback) {
        try {
            if (!actionBarData.has("share")) return;
            JSONObject shareObject = actionBarData.getJSONObject("share");
            boolean isShowShare = shareObject.has("isShow") && shareObject.getBoolean("isShow");
            String shareTitle = WebViewJsonHelper.optString(shareObject, "title");
            String summary = WebViewJsonHelper.optString(shareObject, "summary");
            String imageUrl = WebViewJsonHelper.optString(shareObject, "pic");
            String shareUrl = WebViewJsonHelper.optString(shareObject, "link");
            String wxAppid = WebViewJsonHelper.optString(shareObject, "wxAppid");
            String wxShareUrl = WebViewJsonHelper.optString(shareObject, "page");

            final ShareInfo shareInfo = new ShareInfo(shareUrl, imageUrl, shareTitle);
            shareInfo.setShare_content(summary);

            // A share goes out as a mini program only when both wxAppid and page are present. For
            // example, wxAppid set with an empty page falls back to an ordinary link share.
            if (!TextUtils.isEmpty(wxAppid) && !TextUtils.isEmpty(wxShareUrl)) {
                shareInfo.setMiniProgram(true);
                shareInfo.setMiniProgramId(wxAppid);
                shareInfo.setMiniProgramPath(wxShareUrl);
            } else {
                shareInfo.setMiniProgram(false);
            }

            JSONObject collectObject = null;
            if (actionBarData.has("collect")) {
                collectObject = actionBarData.getJSONObject("collect");
            }
            // A missing collect object means no collect option, a not-collected state, and an
            // empty id and type.
            final boolean showCollect = collectObject != null && WebViewJsonHelper.optBoolean(collectObject, "isShow");
            collected = collectObject != null && WebViewJsonHelper.optBoolean(collectObject, "isCollect");
            final String articleId = collectObject != null ? WebViewJsonHelper.optString(collectObject, "articleId") : "";
            final String type = collectObject != null ? WebViewJsonHelper.optString(collectObject, "type") : "";
            if (isShowShare) {
                final ShareReporteModel reporteModel = new ShareReporteModel();
                reporteModel.setId(articleId);
                reporteModel.setResourceType(type);
                if (isFromLoginCallback) {
                    shareContent(shareInfo, showCollect, articleId, type, reporteModel, true);
                } else {
                    mTitleBar.setRightImageResource(moreIconRes);
                    mTitleBar.getRightImage().setVisibility(View.VISIBLE);
                    mTitleBar.getRightImage().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareContent(shareInfo, showCollect, articleId, type, reporteModel, false);
                        }
                    });
                }
            } else {
                mTitleBar.getRightImage().setVisibility(View.GONE);
            }

            if (!isShowShare
                && !FormatUtils.isBlank(shareTitle)
                && !FormatUtils.isBlank(imageUrl)
                && !FormatUtils.isBlank(shareUrl)) {
                final ShareReporteModel reporteModel = new ShareReporteModel();
                reporteModel.setId(articleId);
                reporteModel.setResourceType(type);
                mTitleBar.getRightImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareContent(shareInfo, showCollect, articleId, type, reporteModel, false);
                    }
                });
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    /**
     * With collect shown, the sheet offers sharing plus collect, or only collect after a login
     * return, and collecting is allowed only when logged in. Tapping an item while logged out
     * starts login with request 257. Without collect, only the share targets are offered. In the
     * collect path, the reporting model's resource type is replaced by itemType.
     */
    private void shareContent(ShareInfo shareInfo, boolean showCollect, String articleId, String type, ShareReporteModel reporteModel, boolean isFromLoginCallback) {
        if (showCollect) {
            CollectInfo collectInfo = new CollectInfo();
            collectInfo.setId(articleId);
            collectInfo.setCurrentFavor(collected);
            collectInfo.set__ref(ref);
            collectInfo.setType(type);
            collectInfo.setAllowCollect(LoginManager.getInstance().isLogin());
            collectInfo.setItemClickListener(new ShareManager.ShareItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    if (!LoginManager.getInstance().isLogin()) {
                        LoginHomeActivity.startIntent(BaseWebViewActivity.this, 257);
                    }
                }
            });
            collectInfo.setCallback(new CollectManager.CollectCallback() {
                @Override
                public void success() {
                    // Each success toggles the local state, so the next sheet shows the opposite
                    // collect state.
                    collected = !collected;
                }

                @Override
                public void failure() {

                }
            });

            reporteModel.set__ref(ref);
            reporteModel.setResourceType(itemType);
            MtaShareInfoKt.setMtaShareInfoOfTravelNotesStrategyGuide(shareInfo, itemType);
            ShareManager.getInstance().share(BaseWebViewActivity.this, shareInfo,
                isFromLoginCallback ? ShareManager.SHARE_TYPE.SHARE_TYPE_ONLY_COLLECT : ShareManager.SHARE_TYPE.SHARE_TYPE_ALL, collectInfo, reporteModel);
        } else {
            ShareManager.getInstance().share(BaseWebViewActivity.this, shareInfo, ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, reporteModel);
        }
    }

    /**
     * Calls the page function named by the payload's callback field, passing data. If no name is
     * given, no call is made, so a callback in a payload is optional.
     */
    private void sendJsCallback(JSONObject jsonObject, Object data) {
        String callbackName = WebViewJsonHelper.optString(jsonObject, "callback");
        if (TextUtils.isEmpty(callbackName)) {
            return;
        }
        JsCallback jsCallback = new JsCallback(mWebView, callbackName, 0);
        jsCallback.call(data);
    }

    /**
     * An offline failure shows the network error view when loading is enabled, and sets loadFailed
     * so a later 100 progress will not hide it. An online failure is only logged, and the loading
     * view is hidden.
     */
    protected void onLoadError(WebView view, int errorCode, String description, String failingUrl) {
        if (!NetworkStateManager.INSTANCE.isConnected()) {
            if (!loadFailed) loadFailed = true;
            handler.sendEmptyMessage(2);
        } else {
            ErrorLogger.error("onReceivedError==> %s", "url:" + failingUrl + "--errorcode:" + errorCode + "--decription:" + description);
            handler.sendEmptyMessage(1);
        }
    }

    protected boolean handleSpecialUrl(WebView view, String url) {
        if (FormatUtils.startsWithIgnoreCase(url, "tel:")) {
            try {
                String lowCaseUrl = url.toLowerCase(Locale.US);
                if (lowCaseUrl.contains("tel://")) {
                    lowCaseUrl = lowCaseUrl.replaceFirst("tel://", "tel:");
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(lowCaseUrl));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                ErrorLogger.error("EEROR:BaseWebViewActivity  ActivityNotFoundException!");
            }
            return true;
        } else if (url.startsWith("weixin://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                TipsToast.INSTANCE.show(getResources().getString(R.string.weixin_pay_error));
                ErrorLogger.error(e);
            }
            return true;
        }
        return false;
    }

    /**
     * Handles windows opened by the page by loading their target in the main WebView, and hides
     * the loading view once progress reaches 100.
     */
    private class PopupChromeClient extends BaseWebChromeClient2 {

        public PopupChromeClient(BaseWebViewActivity activity, Object jsBridge) {
            super(jsBridge, activity);
        }

        /**
         * A temporary WebView is created as a child and given to the transport, so the new window
         * has somewhere to start. Its first navigation is redirected into the main WebView.
         * Removal and destroy are posted so they run after this callback returns.
         */
        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            if (webView != null && resultMsg != null && resultMsg.obj instanceof WebView.WebViewTransport) {
                WebView newWebView = new WebView(BaseWebViewActivity.this);
                webView.addView(newWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                        BaseWebViewActivity.this.mWebView.loadUrl(url);
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.removeView(view);
                                view.destroy();
                            }
                        });
                        return true;
                    }
                });
            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int processPercent) {
            super.onProgressChanged(webView, processPercent);
            // Only a finished load without an offline failure hides the loading view. After such a
            // failure, the error view stays until reloadPage clears the flag.
            if (processPercent == 100 && !loadFailed) {
                handler.sendEmptyMessage(1);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }
    }
}
