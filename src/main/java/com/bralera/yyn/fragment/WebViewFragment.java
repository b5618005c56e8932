/*
 * Hosts a web page inside a fragment and bridges it to the app. A JsBridge subclass exposes calls
 * to JavaScript, and custom web view and chrome clients feed page events back into the fragment.
 * onCreateView binds the views, then initView builds the bridge and clients, initListener installs
 * them, and initData loads the URL from the arguments. Work that touches views or starts
 * activities is posted as numbered messages to a WeakHandler, which also drives the loading view.
 * State set by the page (share and collect config, custom back handling, read-time data, the
 * showLoading flag) lives in fields that title-bar clicks, back presses and lifecycle callbacks
 * read later.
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
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.bralera.yyn.R;
import com.bralera.yyn.feature.dest.OnChildPageScrollListener;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.model.HomeFragmentCacheModel;
import com.bralera.yyn.model.LocationInfo;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.WebView.WebViewJsonHelper;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.webview.BaseWebView;
import com.bralera.yyn.ui.view.webview.jsbridge.BaseWebChromeClient2;
import com.bralera.yyn.ui.view.webview.jsbridge.BaseWebViewClient;
import com.bralera.yyn.ui.view.webview.bridge.JsBridge;
import com.bralera.yyn.ui.view.webview.bridge.JsCallback;
import com.bralera.yyn.utils.AppUtils2;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.StatusBarUtils;

import debug.log.ErrorLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebViewFragment extends ImmersionLazyFragment<MainActivity> {

    TitleBar mTitleBar;
    BaseWebView mWebView;
    LoadingView mLoadingView;

    /**
     * This is the outer scroll container. Its scroll deltas, not the web view's, are what reach
     * childScrollListener.
     */
    ScrollView scroll_view;

    protected String pageTitle;

    /**
     * Set only by an error that arrives while offline, and cleared only by reloadPage. While it is
     * true, reaching 100% progress does not hide the network error view.
     */
    private boolean hasLoadError = false;
    /**
     * The page sets this through showLoading(). When it is false, the loading, offline and error
     * messages all hide the loading view instead of showing a state.
     */
    private boolean showLoading = true;
    /**
     * Holds the last setActionBar payload. It is reapplied when the collect login returns and is
     * checked by the page's shareInfo() call.
     */
    private JSONObject shareActionJson = null;
    /**
     * Taken from the page's collect.isCollect and flipped on each successful collect callback. It
     * is passed as the current favor to the next share sheet.
     */
    boolean isCollected = false;
    /**
     * While this is non-null, onBackPressed invokes its callback and consumes every back press.
     */
    private JSONObject customBackJson = null; //返回监听
    private JSONObject analysisData; //阅读时长统计
    /**
     * Reset on every onResume, so each pause reports only the time since the last resume.
     */
    private long resumeTime; // analysisData中开始时间

    JsBridge jsBridge = null;
    BaseWebChromeClient2 chromeClient = null;
    BaseWebViewClient webViewClient = null;
    Space mSpacePlaceholder;
    private OnChildPageScrollListener childScrollListener;

    /**
     * Bridge and client callbacks post numbered messages here so that view updates and activity
     * starts run from this handler rather than from the caller. The callback returns true for
     * every message, including the early exit when openUrl is missing.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: //加载中
                    // With showLoading false, the loading view is hidden outright instead of
                    // showing a state.
                    if(showLoading) {
                        mLoadingView.showLoading();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    break;
                case 1://加载成功
                    mLoadingView.setVisibility(View.GONE);
                    break;
                case 2: //断网
                    if(showLoading) {
                        mLoadingView.showNetworkError();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    break;
                case 3: //加载错误
                    if(showLoading) {
                        mLoadingView.showServerException();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    break;
                case 4://js设置标题
                    // pageTitle is updated only when the title bar is bound.
                    if (mTitleBar != null) {
                        pageTitle = (String) msg.obj;
                        mTitleBar.setTitleText(pageTitle);
                    }
                    break;
                case 5://打开新窗口
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    String openUrl = WebViewJsonHelper.optString(jsonObject, "openUrl");
                    // Without an openUrl nothing opens.
                    if (TextUtils.isEmpty(openUrl)) {
                        return true;
                    }
                    // Flags are compared with 1. For example, isFullScreen 1 with needLoading 0
                    // passes true for full screen and false for loading. Any value other than 1
                    // counts as false.
                    int isFullScreen = WebViewJsonHelper.optInt(jsonObject, "isFullScreen");
                    String setTitle = WebViewJsonHelper.optString(jsonObject, "setTitle");
                    int needLoading = WebViewJsonHelper.optInt(jsonObject, "needLoading");
                    BaseWebViewActivity.startIntent(
                            getActivity(), openUrl, setTitle, isFullScreen == 1, needLoading == 1);
                    break;
                case 6:
                    // Request code 4097 is matched in onActivityResult, where a successful login
                    // reloads the page.
                    LoginHomeActivity.startIntent(WebViewFragment.this, 4097);
                    break;
            }
            return true;
        }
    });

    private void initData() {
        // The arguments must carry parameter_key_url, and getArguments() is not null-checked here.
        String url = getArguments().getString("parameter_key_url");
        mWebView.loadUrl(url);
        // Shows the loading state as soon as the load starts. handleProgress hides it at 100%.
        handler.sendEmptyMessage(0);
    }

    private void initScrollListener() {
        // View.setOnScrollChangeListener exists only from API 23, so on older devices no scroll is
        // reported.
        if(AppUtils2.isMarshmallowOrLater()) {
            scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if(childScrollListener!=null) {
                        // Passes the delta, which is positive when scrolling down. For example,
                        // oldScrollY 120 and scrollY 150 send 30.
                        childScrollListener.onNestChildScroll(scrollY - oldScrollY);
                    }
                }
            });
        }
    }

    private void reloadPage() {
        // The loading state is posted and the error flag cleared before reloading, so the next
        // 100% progress can hide the loading view again.
        handler.sendEmptyMessage(0);
        hasLoadError = false;
        mWebView.reload();
    }

    @Override
    public boolean immersionBarEnabled() {
        // When nested under a parent fragment in MainActivity, this fragment opts out of the
        // immersion bar and initImmersionBar does nothing.
        return !isInMainActivityAndHasParentFrgment();
    }

    @Override
    public void initImmersionBar() {
        if(!isInMainActivityAndHasParentFrgment()) {
            super.initImmersionBar();
            StatusBarUtils.setDefaultStatusBar(getMImmersionBar(), mWebView);
        }
    }

    protected void initListener() {
        mTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so the page's custom back handler and the web
                // history both apply to the title bar's back button.
                onBackPressed();
            }
        });
        mTitleBar.setTopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=mWebView) {
                    // A tap on the title bar scrolls the page back to the top.
                    mWebView.scrollTo(0,0);
                }
            }
        });
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                reloadPage();
            }
        });
        // Both clients are created in initView. onCreateView must call initView first, or these
        // lines would install null clients.
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(webViewClient);

        initScrollListener();
    }

    protected void initView() {
        if (!TextUtils.isEmpty(pageTitle)) {
            mTitleBar.setTitleText(pageTitle);
        }
        // The title bar is always hidden here, yet its right image still receives share click
        // listeners, which the page fires through shareInfo().
        mTitleBar.setVisibility(View.GONE);
        mTitleBar.getBackButton().setVisibility(View.GONE);
        if(isInMainActivityAndHasParentFrgment()) {
            // The placeholder becomes visible only in the nested MainActivity case.
            mSpacePlaceholder.setVisibility(View.VISIBLE);
        }

        jsBridge = new JsBridge(mActivity, mWebView) {

            @Override
            public boolean buildGestureQuitResult() {
                return false;
            }

            @JavascriptInterface
            public String getCityId() {
                // Always returns an empty city id to the page.
                return "";
            }

            @JavascriptInterface
            public void login() {
                // Login is started from the handler with request code 4097.
                handler.sendEmptyMessage(6);
            }

            @JavascriptInterface
            public void closeWindow() {
                // Finishes the whole host activity, not just this fragment.
                WebViewFragment.this.getActivity().finish();
            }

            // With a JSON argument, builds latitude and longitude strings from LocationManager's
            // last location, using empty strings when there is none. It sends them to the callback
            // the page named and also returns them. A null argument returns null and sends
            // nothing.
            @JavascriptInterface
            public LocationInfo locationInfo(JSONObject jsonObject) {
                if (jsonObject != null) {
                    TencentLocation tencentLocation = LocationManager.INSTANCE.getTencentLocation();
                    LocationInfo locationInfo = new LocationInfo();
                    if (tencentLocation != null) {
                        locationInfo.setLatitude("" + tencentLocation.getLatitude());
                        locationInfo.setLongitude("" + tencentLocation.getLongitude());
                    } else {
                        locationInfo.setLatitude("");
                        locationInfo.setLongitude("");
                    }
                    sendCallback(jsonObject, locationInfo);
                    return locationInfo;
                }
                return null;
            }

            // Stored for onPause, which reports it together with the time since the last resume.
            @JavascriptInterface
            public void alysis(JSONObject data) {
                analysisData = data;
            }

            @JavascriptInterface
            public void shareInfo() {
                // performClick runs the right image's listener even while the icon is hidden.
                // applyShareConfig sets that listener whenever the share fields are complete.
                if(null!=shareActionJson&& null!=mTitleBar) {
                    mTitleBar.getRightImage().performClick();
                }
            }

            @JavascriptInterface
            public void setTitle(String title) {
                // Posted as message 4 so the title view is set from the handler, not from the
                // calling thread.
                Message message = new Message();
                message.what = 4;
                message.obj = title;
                handler.sendMessage(message);
            }

            // Answers one key per call, both as the returned JSON and through the page's callback.
            // deviceId and tel are filled only when UserManager.isTrustedUrl accepts the current
            // URL against the start URL, and tel also needs a logged-in user. For example, key
            // city gives a city entry holding city_id and city_name. An unknown key or a refused
            // check leaves the map empty, and the empty map is still serialized and sent.
            @JavascriptInterface
            public String getAppData(JSONObject jsonObject) {
                if (null != jsonObject) {
                    String key = WebViewJsonHelper.optString(jsonObject, "key");
                    if (TextUtils.isEmpty(key)) {
                        return "";
                    }
                    Map<String, Object> map = new HashMap<>();
                    if("deviceId".equals(key) && UserManager.isTrustedUrl(mWebView.getUrl(), getArguments().getString("parameter_key_url"))) {
                        map.put(key, PhoneInfoManager.INSTANCE.getImei());
                    } else if("tel".equals(key) && UserManager.isTrustedUrl(mWebView.getUrl(), getArguments().getString("parameter_key_url"))) {
                        if(LoginManager.getInstance().getUser() !=null)
                    map.put(key, LoginManager.getInstance().getUser().getMobile());
                    } else if("city".equals(key)) {
                        HomeFragmentCacheModel cacheModel = HomeFragmentCacheModel.Companion.getHomeFragmentCacheV4();
                        if(cacheModel !=null) {
                            Map<String, Object> cityMap = new HashMap<>();
                            cityMap.put("city_id", cacheModel.getCity().getId());
                            cityMap.put("city_name", cacheModel.getCity().getName());
                            map.put(key, cityMap);
                        }
                    } else if("appversion".equals(key)) {
                        map.put(key, "4.6.4.500");
                    }
                    String resultJson = CodeUtil.toJson2(map);
                    sendCallback(jsonObject, map);
                    return resultJson;
                } else {
                    return "";
                }
            }

            @JavascriptInterface
            public void customBackAction(JSONObject json) {
                // Nothing in this class clears it, so every later back press goes to the page.
                customBackJson = json;
            }

            // Stores the payload for later reapplication and rebuilds the title bar's share
            // button. It returns true even for null input, which changes nothing.
            @JavascriptInterface
            public boolean setActionBar(JSONObject jsonObject) {
                if (null != jsonObject) {
                    shareActionJson = jsonObject;
                    applyShareConfig(jsonObject, false);
                }
                return true;
            }

            @JavascriptInterface
            public void clearCache(boolean includeDiskFiles) {
                if (WebViewFragment.this.mWebView != null) {
                    WebViewFragment.this.mWebView.clearCache(includeDiskFiles);
                }
            }

            // Posted as message 5 so the new activity is started from the handler. A null argument
            // is ignored.
            @JavascriptInterface
            public void openWindow(JSONObject jsonObject) {
                if ( null != jsonObject) {
                    Message message = new Message();
                    message.what = 5;
                    message.obj = jsonObject;
                    handler.sendMessage(message);
                }
            }

            @JavascriptInterface
            public void showLoading(boolean isShow) {
                // Affects only later loading, offline and error messages, not a state already on
                // screen.
                showLoading = isShow;
            }
        };
        // The chrome client also receives activity results that onActivityResult forwards to it.
        chromeClient = new WebChromeClientImpl(mActivity, WebViewFragment.this, jsBridge);
        webViewClient = new BaseWebViewClient(jsBridge) {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23, the request-based overload below reports errors, limited to the
                // main frame, so this older callback leaves them to it.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    return;
                }
                handleLoadError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is left to the web view's default loading.
                if (url == null) {
                    return false;
                }
                // Dial and app-scheme links are handled by handleSpecialUrl. Every other URL goes
                // to the bridge client.
                if (handleSpecialUrl(view, url)) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count, so a failed image or script does not switch the
                // page to an error state.
                if (request.isForMainFrame()) {
                    handleRequestError(view, request, error);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // The hooks run after the superclass call, so overrides see the page only after
                // the bridge client has handled it.
                handlePageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                handlePageFinished(webView, s);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20002 is the login started from the collect sheet: on success the sheet reopens from the
        // saved config in collect-only mode, and the early return keeps this result from the
        // chrome client. 4097 is the bridge login: on success the page reloads, and the result
        // still goes on to the chrome client.
        if(requestCode == 20002 && resultCode == Activity.RESULT_OK) {
            applyShareConfig(shareActionJson, true);
            return;
        } else if(requestCode == 4097 && resultCode == Activity.RESULT_OK) {
            reloadPage();
        }
        if(null!= chromeClient) {
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // A back handler registered by the page takes priority: its callback is invoked with no
        // data and the press is consumed.
        if(null != customBackJson && null != jsBridge && mWebView != null) { //如果类存在自定义回调
            sendCallback(customBackJson, null);
            return true;
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.stopLoading();
            mWebView.goBack();
            return true;
        }
        // Returning false leaves the back press to the host.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mall, container, false);

        // Fills mTitleBar, mWebView and the other view fields, which every init step below needs.
        ButterKnife.bind(this, rootView);

        // The order matters: initView creates the bridge and clients, initListener installs them,
        // and initData loads the URL only once they are in place.
        initView();
        initListener();
        initData();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mWebView != null) {
            // The web view is destroyed and the field nulled. The null checks in the back, pause
            // and resume handling guard against this.
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mWebView!=null) {
            mWebView.onPause();
        }
        // analysisData stays null until the page calls alysis.
        WebViewJsonHelper.trackReadDuration(analysisData, resumeTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mWebView!=null) {
            mWebView.onResume();
        }
        resumeTime = System.currentTimeMillis();
    }

    public void setOnChildPageScrollListener(OnChildPageScrollListener onNestChildScrollListener) {
        this.childScrollListener = onNestChildScrollListener;
    }

    //跳转电话或微信
    protected boolean handleSpecialUrl(WebView view, String url){
        // tel: matches in any letter case, while the second prefix is case-sensitive. Both
        // branches return true even when no app handles the link, so the web view never loads
        // those URLs itself.
        if(FormatUtils.startsWithIgnoreCase(url, "tel:")) {
            try {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                ErrorLogger.error("EEROR:WebViewFragment  ActivityNotFoundException!");
            }
            return true;
        }  else if (url.startsWith("weixin://")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                // A failed start shows a toast and logs the exception.
                TipsToast.INSTANCE.show(getResources().getString(R.string.weixin_pay_error));
                ErrorLogger.error(e);
            }
            return true;
        }
        return false;
    }

    private void applyShareConfig(JSONObject jsonObject, boolean share) {
        try {
            // Without a share object nothing changes, isCollected included. A null argument or
            // malformed JSON throws inside the try and is only logged.
            if (!jsonObject.has("share")) {
                return;
            }
            JSONObject jsonObjectShare = jsonObject.getJSONObject("share");
            // A missing isShow counts as false.
            boolean isShow = jsonObjectShare.has("isShow") && jsonObjectShare.getBoolean("isShow");
            String title = WebViewJsonHelper.optString(jsonObjectShare, "title");
            String summary = WebViewJsonHelper.optString(jsonObjectShare, "summary");
            String pic = WebViewJsonHelper.optString(jsonObjectShare, "pic");
            String link = WebViewJsonHelper.optString(jsonObjectShare, "link");

            final ShareInfo shareInfo = new ShareInfo(link, pic, title);
            shareInfo.setShare_content(summary);

            JSONObject jsonCollect = (jsonObject.has("collect"))? jsonObject.getJSONObject("collect"):null;
            final boolean allowCollect = jsonCollect != null && WebViewJsonHelper.optBoolean(jsonCollect, "isShow");
            // isCollected is overwritten each time the config is applied, so the page's value
            // replaces any state toggled since.
            isCollected = jsonCollect != null && WebViewJsonHelper.optBoolean(jsonCollect, "isCollect");
            final String id = jsonCollect!=null? WebViewJsonHelper.optString(jsonCollect, "articleId"):"";
            final String type = jsonCollect !=null? WebViewJsonHelper.optString(jsonCollect, "type"):"";

            //设置分享或者收藏事件
            if(isShow) {
                // With isShow set, a call that asks to share (after the collect login) opens the
                // sheet at once in collect-only mode. Otherwise the more icon is shown and wired
                // to open the full sheet.
                final ShareReporteModel reporteModel = new ShareReporteModel();
                reporteModel.setId(id);
                reporteModel.setResourceType(type);
                if(share) {
                    shareOrCollect(shareInfo, allowCollect, id, type, reporteModel, true);
                } else {
                    mTitleBar.setRightImageResource(R.drawable.ic_more_gray);
                    mTitleBar.getRightImage().setVisibility(View.VISIBLE);
                    mTitleBar.getRightImage().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareOrCollect(shareInfo, allowCollect, id, type, reporteModel, false);
                        }
                    });
                }
            } else {
                // When the button is not to be shown, the icon is hidden but any earlier listener
                // stays.
                mTitleBar.getRightImage().setVisibility(View.GONE);
            }

            //不显示分享键时,分享字段完整也设置点击事件
            if(!isShow && !FormatUtils.isBlank(title) && !FormatUtils.isBlank(pic) && !FormatUtils.isBlank(link)) {
                // The icon stays hidden here, so only the page's shareInfo() call can fire this
                // listener.
                final ShareReporteModel reporteModel = new ShareReporteModel();
                reporteModel.setId(id);
                reporteModel.setResourceType(type);
                mTitleBar.getRightImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareOrCollect(shareInfo, allowCollect, id, type, reporteModel, false);
                    }
                });
            }

        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    /**
     * When collecting is allowed, the sheet gets a CollectInfo carrying isCollected and the login
     * state. Tapping an item while logged out starts login with 20002, and a successful collect
     * flips isCollected. collectOnly picks the collect-only sheet, and otherwise the full one
     * opens. Without collecting, a narrower share type is used and no CollectInfo is passed.
     */
    private void shareOrCollect(ShareInfo shareInfo, boolean allowCollect, String id, String type, ShareReporteModel reporteModel, boolean collectOnly) {
        if(allowCollect) {
            CollectInfo collectInfo = new CollectInfo();
            collectInfo.setId(id);
            collectInfo.setCurrentFavor(isCollected);
            collectInfo.setType(type);
            collectInfo.setAllowCollect(LoginManager.getInstance().isLogin());
            collectInfo.setItemClickListener(new ShareManager.ShareItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (!LoginManager.getInstance().isLogin()) {
                        LoginHomeActivity.startIntent(WebViewFragment.this.getActivity(), 20002);
                    }
                }
            });
            collectInfo.setCallback(new CollectManager.CollectCallback() {
                @Override
                public void success() {
                    isCollected = !isCollected;
                }

                @Override
                public void failure() {

                }
            });
            ShareManager.getInstance().share(getActivity(), shareInfo,
                    collectOnly?ShareManager.SHARE_TYPE.SHARE_TYPE_ONLY_COLLECT:ShareManager.SHARE_TYPE.SHARE_TYPE_ALL, collectInfo, reporteModel);

        } else {
            ShareManager.getInstance().share(getActivity(), shareInfo, ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, reporteModel);
        }
    }

    /**
     * Calls back into the page only when the JSON names a non-empty callback. For example, a
     * callback of onLoc invokes onLoc with data. A null data argument, as sent from onBackPressed,
     * is passed through as is.
     */
    private void sendCallback(JSONObject jsonObject, Object data) {
        String callBack = WebViewJsonHelper.optString(jsonObject, "callback");
        if (!TextUtils.isEmpty(callBack)) {
            JsCallback jsCallback = new JsCallback(mWebView, callBack, 0);
            jsCallback.invoke(data);
        }
    }

    /**
     * Offline errors set hasLoadError and show the network error view. Online errors are logged
     * and only hide the loading view, with no error view shown.
     */
    protected void handleLoadError(WebView view, int errorCode, String description, String failingUrl) {
        if (!NetworkStateManager.INSTANCE.isConnected()) {
            if (!hasLoadError) {
                hasLoadError = true;
            }
            handler.sendEmptyMessage(2);
        } else {
            ErrorLogger.error("onReceivedError==> %s", "url:" + failingUrl + "--errorcode:" + errorCode + "--decription:" + description);
            handler.sendEmptyMessage(1);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void handleRequestError(WebView view, WebResourceRequest request, WebResourceError error) {
        // A missing request or error is ignored. A missing description or URL gets placeholder
        // text for the log.
        if(request == null || error == null) return;
        handleLoadError(view, error.getErrorCode(), error.getDescription() != null?error.getDescription().toString():"can not get error desciption", request.getUrl()!=null? request.getUrl().toString():"can not get error url");
    }

    protected void handleProgress(WebView view, int newProgress){
        // Reaching 100% hides the loading view only when no offline error has occurred since the
        // last reload.
        if (newProgress == 100 && !hasLoadError) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * This and the two hooks below are empty here. Overrides receive each callback after the
     * client's own handling.
     */
    protected void handleReceivedTitle(WebView view, String title){

    }

    protected void handlePageFinished(WebView webView, String s){

    }

    protected void handlePageStarted(WebView webView, String s, Bitmap bitmap){

    }

    //统一处理webchromeclient方法
    private class WebChromeClientImpl extends BaseWebChromeClient2 {

        /**
         * Routes progress and title events from the chrome client into the fragment's
         * handleProgress and handleReceivedTitle.
         */
        WebChromeClientImpl(Activity activity, Fragment fragment, Object bridge) {
            super(bridge, activity, fragment);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            handleProgress(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            handleReceivedTitle(view, title);
        }
    }
}
