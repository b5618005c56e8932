/*
 * Hosts the mall web page in a fragment and lets page script drive native features through a
 * JavaScript bridge. onCreateView binds the views, builds the bridge, then the chrome and web
 * clients that both take it, installs them and loads HOME_URL. Page progress, load errors, retry
 * taps and some bridge calls post message codes to one WeakHandler, which updates the loading view
 * and title bar or starts other activities. The share and collect menu is built from JSON the page
 * passes to setActionBar. That JSON is kept in actionBarData so it can be applied again when a
 * login started from the menu returns RESULT_OK. The collected flag is shared between the menu
 * setup and the collect callback.
 */
package com.bralera.yyn.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.google.gson.Gson;
import com.tencent.map.geolocation.TencentLocation;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.model.LocationInfo;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.WebView.WebJsonHelper;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.webview.BaseWebView;
import com.bralera.yyn.ui.view.webview.bridge.BridgeWebViewClient;
import com.bralera.yyn.ui.view.webview.bridge.FileChooserChromeClient;
import com.bralera.yyn.ui.view.webview.bridge.JsBridge;
import com.bralera.yyn.ui.view.webview.bridge.JsFunctionCaller;
import com.bralera.yyn.utils.DensityUtils;
import com.bralera.yyn.utils.FormatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import debug.log.ErrorLogger;

public class MainMallFragment extends BaseFragment<MainActivity> {

    /**
     * Filled by MainMallFragment_ViewBinding when ButterKnife.bind runs in onCreateView and set
     * back to null by its unbind; onDestroy also nulls mWebView, which is why several callers
     * check it first.
     */
    @BindView(R.id.mall_webview_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.mall_webview)
    BaseWebView mWebView;
    @BindView(R.id.mall_webview_loading_view)
    LoadingView mLoadingView;

    /**
     * Shown by initTitleBar only if it is set before the view is created; later replaced by each
     * title the page sends through setTitle.
     */
    protected String pageTitle;
    /**
     * Reported to the bridge through buildGestureQuitResult.
     */
    private boolean fullScreen;
    /**
     * Reset on each onResume and passed with analysisData to WebJsonHelper.reportReadDuration in
     * onPause, so each reported span starts at the latest resume.
     */
    private long resumeTimeMillis;
    /**
     * Last object the page passed to alysis; each call replaces it rather than merging.
     */
    private JSONObject analysisData;
    /**
     * Set when a load fails while offline, so onLoadProgress does not hide the network-error view
     * when progress still reaches 100; only the retry action clears it.
     */
    private boolean loadFailed = false;
    /**
     * Set by the page through showLoading; when false, LOADING_START and the error codes hide the
     * loading view instead of showing a state. It is read when a message is handled, not when it
     * is sent.
     */
    private boolean showLoading = true;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mall, container, false);
        // Binding has to come first because createJsBridge captures mWebView; building the bridge
        // earlier would hand it a null view.
        ButterKnife.bind(this, view);

        // The chrome and web clients both take jsBridge, so it must exist before the next two
        // lines.
        jsBridge = createJsBridge();
        chromeClient = new MainWebChromeClient(getActivity(), jsBridge);
        webClient = createWebClient();

        initTitleBar();
        bindListeners();
        // Runs after bindListeners so the page's progress and error events already reach the
        // clients installed there.
        startLoad();

        return view;
    }

    protected void initTitleBar() {
        if (!TextUtils.isEmpty(pageTitle)) {
            mTitleBar.setTitleText(pageTitle);
        }
        mTitleBar.setVisibility(View.VISIBLE);
        // The back button is hidden, though bindListeners still wires it to goBackIfPossible.
        mTitleBar.getBackButton().setVisibility(View.GONE);
    }

    protected void bindListeners() {
        mTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackIfPossible();
            }
        });

        mTitleBar.setTopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers taps that arrive after onDestroy cleared mWebView.
                if (mWebView != null) {
                    mWebView.scrollTo(0, 0);
                }
            }
        });

        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // Requests the loading state and clears loadFailed before reloading, so reaching
                // 100% progress can hide the view again.
                handler.sendEmptyMessage(LOADING_START);
                loadFailed = false;
                mWebView.reload();
            }
        });

        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(webClient);
    }

    private void startLoad() {
        loadHomeUrl();
        // The loading request is queued on the handler, so the view changes only after this call
        // returns, while the load has already begun.
        handler.sendEmptyMessage(LOADING_START);
    }


    protected void loadHomeUrl() {
        mWebView.loadUrl(HOME_URL);
    }

    /**
     * Null until the page calls setActionBar; onActivityResult replays it after a login, so it
     * must outlive the dialog.
     */
    private JSONObject actionBarData = null;

    /**
     * Either opens the share dialog at once (ineedToShow) or sets a more icon on the title bar
     * that opens it on tap. Nothing happens unless data has a share object whose isShow is true.
     * Any exception, including one from a null data, is logged and swallowed. Example:
     * share.isShow true and collect.isShow true with ineedToShow false give an icon whose tap
     * opens the full sheet with collect.
     */
    private void applyShareConfig(JSONObject data, boolean ineedToShow) {

        try {
            if (!data.has("share")) { // 找不到需要分享的数据
                return;
            }
            final JSONObject shareJsonObject = data.getJSONObject("share");

            boolean shouldShowShareMenu = shareJsonObject.has("isShow") && shareJsonObject.getBoolean("isShow");
            final String shareTitle = WebJsonHelper.getString(shareJsonObject, "title");
            final String shareSummary = WebJsonHelper.getString(shareJsonObject, "summary");
            final String sharePic = WebJsonHelper.getString(shareJsonObject, "pic");
            final String shareLink = WebJsonHelper.getString(shareJsonObject, "link");
            final ShareInfo shareInfo = new ShareInfo(shareLink, sharePic, shareTitle);
            shareInfo.setShare_content(shareSummary);

            final JSONObject collectJsonObject = data.has("collect") ? data.getJSONObject("collect") : null;
            final boolean shouldShowCollect = collectJsonObject != null && WebJsonHelper.getBoolean(collectJsonObject, "isShow");

            // Replaced from the page on each call, so a toggle made by the collect callback lasts
            // only until the page next sends its config.
            this.collected = (collectJsonObject != null && WebJsonHelper.getBoolean(collectJsonObject, "isCollect"));

            // Without a collect object the id and type become empty strings, and the report model
            // below still receives them.
            final String articleId = collectJsonObject != null ? WebJsonHelper.getString(collectJsonObject, "articleId") : "";
            final String articleType = collectJsonObject != null ? WebJsonHelper.getString(collectJsonObject, "type") : "";


            if (shouldShowShareMenu) {
                final ShareReporteModel reporteModel = new ShareReporteModel();
                reporteModel.setId(articleId);
                reporteModel.setResourceType(articleType);

                if (ineedToShow) {
                    showShareDialog(shareInfo, shouldShowCollect, articleId, articleType, reporteModel, true);
                } else {
                    mTitleBar.setRightImageResource(R.drawable.ic_more_gray);
                    mTitleBar.getRightImage().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showShareDialog(shareInfo, shouldShowCollect, articleId, articleType, reporteModel, false);
                        }
                    });
                }


            }

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

    }

    /**
     * With collect shown, builds a CollectInfo from the collected flag and the login state and
     * opens the collect-only or full sheet; otherwise opens the SHARE_TYPE_WEIXIN_QQ_ZONE sheet
     * with no CollectInfo.
     */
    private void showShareDialog(ShareInfo shareInfo, boolean shouldShowCollect, String articleId, String articleType, ShareReporteModel reporteModel, boolean onlyCollect) {
        if (shouldShowCollect) {
            final CollectInfo collectInfo = new CollectInfo();
            collectInfo.setId(articleId);
            collectInfo.setCurrentFavor(collected);
            collectInfo.setType(articleType);
            collectInfo.setAllowCollect(UserManager.getInstance().isLoggedIn());

            collectInfo.setItemClickListener(new ShareManager.ShareItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Logged-out taps start login with request code 20002, which onActivityResult
                    // matches to reopen the sheet.
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginHomeActivity.startIntent(getActivity(), 20002);
                    }
                }
            });

            collectInfo.setCallback(new CollectManager.CollectCallback() {
                @Override
                public void success() {
                    // Flips the local flag on each successful collect, so the next sheet built
                    // here shows the new state; failure leaves it unchanged.
                    if (collected) {
                        collected = false;
                    } else {
                        collected = true;
                    }

                }

                @Override
                public void failure() {

                }
            });

            ShareManager.getInstance().share(getActivity(), shareInfo,
                    onlyCollect ? ShareManager.SHARE_TYPE.SHARE_TYPE_ONLY_COLLECT : ShareManager.SHARE_TYPE.SHARE_TYPE_ALL, collectInfo, reporteModel);

        } else {
            ShareManager.getInstance().share(getActivity(), shareInfo,
                    ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, reporteModel);
        }

    }

    boolean collected = false;

    /**
     * Calls the page function named in the callback field of json with message; with no callback
     * name nothing is sent.
     */
    private void sendCallbackToJs(JSONObject json, Object message) {
        String jsCallback = WebJsonHelper.getString(json, "callback");
        if (TextUtils.isEmpty(jsCallback)) {
            return;
        }

        JsFunctionCaller sender = new JsFunctionCaller(mWebView, jsCallback);
        sender.invoke(message);
    }

    //--------------------------- WebView事件监听，和JS交互部分 ---------------------------

    JsBridge jsBridge;

    private JsBridge createJsBridge() {
        return new JsBridge(getActivity(), mWebView) {

        @Override
        public boolean buildGestureQuitResult() {
            return fullScreen;
        }

        @JavascriptInterface
        public void setTitle(String title) {
            Message msg = new Message();
            msg.what = SHOW_TITLE_MSG;
            msg.obj = title;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void closeWindow() {
            // Finishes the whole host activity, not just this fragment.
            getActivity().finish();
        }

        @JavascriptInterface
        public void openWindow(JSONObject jsonObject) {

            // Null JSON is ignored; an object without openUrl is dropped later in the handler.
            if (jsonObject != null) {
                Message msg = new Message();
                msg.what = OPEN_NEW_WINDOW;
                msg.obj = jsonObject;
                handler.sendMessage(msg);
            }
        }

        @JavascriptInterface
        public boolean setActionBar(JSONObject jsonObject) {
            if (jsonObject != null) {
                // Stored before it is applied so a later login result can replay the same config;
                // the method returns true even for null input.
                actionBarData = jsonObject;
                applyShareConfig(jsonObject, false);
            }
            return true;
        }

        @JavascriptInterface
        public void login() {
            handler.sendEmptyMessage(LOGIN_MSG);
        }

        @JavascriptInterface
        public void clearCache(boolean keepPage) {
            if (mWebView != null) {
                mWebView.clearCache(keepPage);
            }
        }

        @JavascriptInterface
        public void showLoading(boolean isShow) {
            showLoading = isShow;
        }

        @JavascriptInterface
        public LocationInfo locationInfo(JSONObject jsonObject) {
            if (jsonObject != null) {
                TencentLocation tencentLocation = LocationManager.INSTANCE.getTencentLocation();

                if (tencentLocation != null) {
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.setLatitude("" + tencentLocation.getLatitude());
                    locationInfo.setLongitude("" + tencentLocation.getLongitude());

                    sendCallbackToJs(jsonObject, locationInfo);
                    return locationInfo;
                }
            }
            return null;
        }

        @JavascriptInterface
        public String getAppData(JSONObject jsonObject) {
            if (jsonObject != null) {
                String key = WebJsonHelper.getString(jsonObject, "key");
                // Answers only for a non-empty key and when UserManager.isTrustedUrl accepts the
                // current page URL against HOME_URL; otherwise it returns an empty string and
                // sends no callback.
                if (!TextUtils.isEmpty(key) && UserManager.isTrustedUrl(mWebView.getUrl(), HOME_URL)) {
                    Map map = new HashMap();
                    // The page picks the key, but the value is always PhoneInfoManager's getImei
                    // result. Example: key "d" returns {"d": value} as JSON and passes the same
                    // map to the callback.
                    map.put(key, PhoneInfoManager.INSTANCE.getImei());
                    Gson gson = new Gson();
                    String result = gson.toJson(map);

                    sendCallbackToJs(jsonObject, map);
                    return result;
                }
            }

            return "";
        }

        @JavascriptInterface
        public void alysis(JSONObject jsonObject) {
            analysisData = jsonObject;
        }

        @JavascriptInterface
        public String getCityId() {

            return "";
        }
        };
    }

    FileChooserChromeClient chromeClient;

    BridgeWebViewClient webClient;

    private BridgeWebViewClient createWebClient() {
        return new BridgeWebViewClient(jsBridge) {

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null URL is left to the WebView's default handling.
            if (url == null) return false;

            // URLs that handleSpecialUrl consumes are never loaded into the page.
            if (handleSpecialUrl(view, url)) {
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            onPageStart(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onPageFinish(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Subresource failures are ignored; only a failed main-frame load changes the loading
            // view.
            if (request.isForMainFrame()) {
                onRequestError(view, request, error);
            }
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode,
                                    final String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // On API 23 and above only the request-based overload above drives the loading view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 忽略此错误
                return;
            }
            onLoadError(view, errorCode, description, failingUrl);
        }
        };
    }

    /**
     * Empty hook run after the web client's page-start event, for subclasses to override.
     */
    protected void onPageStart(WebView view, String url, Bitmap favicon) {

    }

    protected void onPageFinish(WebView view, String url) {

    }

    //--------------------------- WebView事件监听，和JS交互部分 end ---------------------------


    /**
     * 处理特殊的URL。
     */
    protected boolean handleSpecialUrl(WebView view, String url) {
        // 拦截拨打电话的连接
        if (FormatUtils.startsWith(url, "tel:")) {
            // The URL counts as handled even when no dialer exists; that failure is only logged.
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                ErrorLogger.logError("EEROR:MainMallFragment  ActivityNotFoundException!");
            }

            return true;
        }

        if (url.startsWith("weixin://")) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            } catch (Exception e) {
                TipsToast.INSTANCE.show(getResources().getString(R.string.weixin_pay_error));
                ErrorLogger.logException(e);
            }
            return true;
        }
        return false;
    }

    protected void onLoadError(WebView view, int errorCode, String description, String failingUrl) {
        // Offline failures set loadFailed and show the network error, or hide the view when
        // showLoading is false. Online failures are logged and only hide the loading view.
        if (!NetworkStateManager.INSTANCE.isConnected()) {
            if (!loadFailed) {
                loadFailed = true;
            }
            handler.sendEmptyMessage(NETWORK_UNAVAILABLE);
        } else {
            ErrorLogger.logError("onReceivedError==> %s", "url:" + failingUrl + "--errorcode:" + errorCode + "--decription:" + description);
            handler.sendEmptyMessage(LOADING_FINISH);
        }
    }

    protected void onRequestError(WebView view, WebResourceRequest request, WebResourceError error) {
        // A null request or error is ignored; a missing description or URL is replaced by fixed
        // text before reaching onLoadError.
        if (request != null && error != null) {
            onLoadError(view, error.getErrorCode(),
                    error.getDescription() != null ? error.getDescription().toString() : "can not get error desciption",
                    request.getUrl() != null ? request.getUrl().toString() : "can not get error url");
        }
    }

    protected void onTitleChanged(WebView view, String title) {

    }

    protected void onLoadProgress(WebView view, int progress) {
        // Skipped after an offline failure so the network-error view stays visible.
        if (progress == 100 && !loadFailed) {
            // 页面加载完毕，隐藏LoadingView。
            handler.sendEmptyMessage(LOADING_FINISH);
        }
    }

    /**
     * Passes title and progress events to onTitleChanged and onLoadProgress after the base class
     * handles them.
     */
    private class MainWebChromeClient extends FileChooserChromeClient {

        public MainWebChromeClient(Activity activity, Object javaScriptObj) {
            // The base constructor takes the bridge first and the activity second, the reverse of
            // this constructor.
            super(javaScriptObj, activity);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            onTitleChanged(view, title);
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            onLoadProgress(view, newProgress);
        }

    }

    private static final String HOME_URL = "https://mall.example/shop";
    /**
     * Message codes for handler; they must stay distinct because handleMessage switches on them.
     */
    private static final int LOADING_START = 0;
    private static final int LOADING_FINISH = 1;
    private static final int LOADING_ERROR = 3;
    private static final int NETWORK_UNAVAILABLE = 2;

    private static final int SHOW_TITLE_MSG = 4;
    private static final int OPEN_NEW_WINDOW = 5;
    private static final int LOGIN_MSG = 6;

    /**
     * Single dispatcher for loading, title and navigation messages. Each case reads showLoading
     * and the view fields when the message is handled.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                case LOADING_START:
                    if (showLoading) {
                        mLoadingView.showLoading();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    break;

                case LOADING_FINISH:
                    mLoadingView.setVisibility(View.GONE);
                    break;

                case NETWORK_UNAVAILABLE:
                    if (showLoading) {
                        mLoadingView.showNetworkError();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    break;

                case LOADING_ERROR:
                    if (showLoading) {
                        mLoadingView.showServerException();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    break;
                case SHOW_TITLE_MSG:
                    if (mTitleBar != null) {
                        String title = (String) msg.obj;
                        // Stores the title so initTitleBar shows it again if the view is
                        // recreated.
                        pageTitle = title;
                        mTitleBar.setTitleText(title);
                    }
                    break;

                case OPEN_NEW_WINDOW:
                    JSONObject jsonObject = (JSONObject) msg.obj;
                                    /*
                                        * json参数:
                                        * - openUrl 必填 跳转链接地址
                                        * - setTitle 选填 跳转页面标题
                                        * - isFullScreen 1/0，选填 跳转页面是否为全屏展示
                                        * - needLoading 1/0,选填 跳转后页面加载时是否显示loading
                                         */
                    String url = WebJsonHelper.getString(jsonObject, "openUrl");
                    if (TextUtils.isEmpty(url)) {
                        // A missing openUrl ends the message without opening anything; true still
                        // marks it handled.
                        return true;
                    }

                    int isFullScreen = WebJsonHelper.getInt(jsonObject, "isFullScreen");
                    String setTitle = WebJsonHelper.getString(jsonObject, "setTitle");
                    int needLoading = WebJsonHelper.getInt(jsonObject, "needLoading");
                    // Only the value 1 turns either option on. Example:
                    // {"openUrl":"u","isFullScreen":1,"needLoading":0} opens u full screen with
                    // needLoading false.
                    BaseWebViewActivity.startIntent(getActivity(), url, setTitle, isFullScreen == 1, needLoading == 1);
                    break;

                case LOGIN_MSG:
                    LoginHomeActivity.startIntent(getActivity());
                    break;
            }

            return true;
        }
    });

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }

        resumeTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }

        // Reports time since the last resume; analysisData is still null if the page never called
        // alysis.
        WebJsonHelper.reportReadDuration(analysisData, resumeTimeMillis);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
            // Nulling the field after destroy is what the null checks in other callbacks rely on.
            mWebView = null;
        }
    }

    public boolean goBackIfPossible() {
        if (mWebView != null && mWebView.canGoBack()) {
            // Stops the current load before stepping back; a false return tells the caller there
            // is no page history to go back to.
            mWebView.stopLoading();
            mWebView.goBack();
            return true;
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login from the collect prompt, the stored config is replayed with ineedToShow
        // true, which opens the collect-only sheet when collect is shown. This result is not
        // passed to the chrome client.
        if (requestCode == 20002 && resultCode == Activity.RESULT_OK) {

            applyShareConfig(actionBarData, true);

            return;
        }
        if (chromeClient != null) {
            // All other results go to the chrome client.
            chromeClient.onActivityResult2(requestCode, resultCode, data);
        }
    }

    private float scrollThreshold = DensityUtils.dpToPx(50.0F) * 3.0F / 2.0F;
}
