/*
 * Shows a web page whose URL comes from the launching intent, with a title bar and a loading/error
 * overlay above the WebView. onCreate runs initVar, initView, initListener and initData in that
 * order, so the URL is read, the view is configured and the clients are attached before the first
 * load starts. The WebView and Chrome clients do not touch the overlay or title bar directly; they
 * post coded messages to weakHandler, whose callback updates those views when the message is
 * delivered. The isLoadingError flag is shared between the error path, the progress callback and
 * reload, and decides whether reaching full progress may hide an error screen. onDestroy detaches
 * and destroys the WebView.
 */
package com.bralera.yyn.ui.WebView

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.NetworkStateManager
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.utils.ImmersionUtil
import kotlinx.android.synthetic.main.activity_webview.*
import debug.log.ErrorLogger

class SystemWebViewActivity : BaseActivity(), ImmersionUtil.OnTitleBarStatusChangeListener {

    /**
     * startIntent stores the URL under "web_view_load_url", the same key initVar reads back, so
     * the two keys must stay equal.
     */
    companion object {
        @JvmStatic
        fun startIntent(context: Context, url: String) {
            val startIntent = Intent(context, SystemWebViewActivity::class.java)
            startIntent.putExtra("web_view_load_url", url)
            context.startActivity(startIntent)
        }
    }

    /**
     * Message codes for weakHandler; each what value selects exactly one branch of its callback.
     */
    private val loadingMessage = 0
    private val loadFinishMessage = 1
    private val networkErrorMessage = 2
    private val commonErrorMessage = 3
    private val setTitleMessage = 4
    /**
     * When false, the loading and error states hide the overlay instead of showing it; here it is
     * fixed at true.
     */
    val isShowLoadingView = true

    private var loadUrl = ""
    private var title = ""
    /**
     * Set by onReceivedErrorImpl when offline and cleared by reload; while it is set, reaching
     * 100% progress leaves the error overlay on screen.
     */
    var isLoadingError = false

    /**
     * Dispatches on msg.what and returns true to mark every message as handled, including unknown
     * codes.
     */
    private val weakHandler = WeakHandler( Handler.Callback {msg: Message ->
        if (msg.what == loadingMessage){
            if(isShowLoadingView){
                activity_base_webview_loading_view.showLoading()
            }
            else{
                activity_base_webview_loading_view.visibility =View.GONE
            }
        }
        else if (msg.what == loadFinishMessage){
            activity_base_webview_loading_view.visibility =View.GONE
        }
        else if (msg.what == networkErrorMessage){
            if(isShowLoadingView){
                activity_base_webview_loading_view.showNetworkError()
            }else{
                activity_base_webview_loading_view.visibility =View.GONE
            }
        }
        else if (msg.what == commonErrorMessage) {
            if(isShowLoadingView){
                activity_base_webview_loading_view.showServerException()
            }
            else{
                activity_base_webview_loading_view.visibility =View.GONE
            }
        }
        else if (msg.what == setTitleMessage){
            // Stores the title so setTransparentMode can redraw it later, and makes the bar
            // visible even if initView hid it.
            if(activity_base_webview_title_bar != null) {
              val newTitle = (msg.obj) as String
              title = newTitle
              activity_base_webview_title_bar.visibility =View.VISIBLE
              activity_base_webview_title_bar.setTitleText(newTitle)
            }
        }

        true
    });


    /**
     * Shows the loading state and clears the error flag before reloading, so that the new load's
     * 100% progress can hide the overlay again.
     */
    private fun reload(){
        if (activity_webview_view != null){
            weakHandler.sendEmptyMessage(loadingMessage)
            isLoadingError = false
            activity_webview_view.reload()
        }
    }

    /**
     * 系统WebViewClient对象
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        // Both onReceivedError overloads route to onReceivedErrorImpl, so whichever one the
        // platform calls produces the same overlay handling.
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            onReceivedErrorImpl()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // An empty or missing page title leaves the title bar as it was.
            if(view != null && !TextUtils.isEmpty(view.title)) {
                setActivityTitle(view.title)
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            onReceivedErrorImpl()
        }
    }

    /**
     * 系统WebChromeClient对象
     */
    private val webChromeClient:WebChromeClient = object : WebChromeClient(){
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Example: loading while offline, the error callback sets isLoadingError and shows the
            // network error; when progress later hits 100 this check skips loadFinishMessage, so
            // the error screen stays until retry.
            if (newProgress == 100) {
                if (!isLoadingError) {
                    weakHandler.sendEmptyMessage(loadFinishMessage)
                }
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }
    }

    private fun initData() {
        // loadUrl is filled by initVar; an empty value logs and closes the activity instead of
        // loading a blank page.
        if (loadUrl.isEmpty()) {
            ErrorLogger.log("ERROR:H5 URL is empty")
            finish()
        } else {
            activity_webview_view.loadUrl(loadUrl)
            weakHandler.sendEmptyMessage(loadingMessage)
        }
    }

    /**
     * Back and close both finish the activity, and retry on the overlay calls reload. The clients
     * are attached here, after initView and before initData calls loadUrl, so callbacks from the
     * first load reach them.
     */
    fun initListener() {
        activity_base_webview_title_bar?.setOnBackClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        activity_base_webview_title_bar?.getCloseIv()?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        activity_base_webview_loading_view?.setOnRetryListener(object: Runnable {
            override fun run() {
                reload()
            }
        })
        activity_webview_view?.setWebChromeClient(webChromeClient)
        activity_webview_view?.setWebViewClient(webViewClient)
    }

    fun initVar() {
        loadUrl = intent.getStringExtra("web_view_load_url")
    }

    fun initView() {
        // On the first call from onCreate, title is still "" because nothing has set it yet, so
        // the bar starts hidden until setActivityTitle delivers a page title.
        if(!TextUtils.isEmpty(title)) {
            activity_base_webview_title_bar?.visibility = View.VISIBLE
            activity_base_webview_title_bar?.setTitleText(title)
        }
        else{
            activity_base_webview_title_bar?.visibility = View.GONE
        }

        ImmersionUtil.setDefaultStatusBar(mImmersionBar, activity_base_webview_title_bar)

        val mWebSettings: WebSettings = activity_webview_view.settings
        // JavaScript and DOM storage are enabled for every page loaded in this activity.
        mWebSettings.javaScriptEnabled = true
        mWebSettings.domStorageEnabled = true
        mWebSettings.defaultTextEncodingName = "utf-8"
    }

    /**
     * setContentView must come first because the init methods reach views through the synthetic
     * layout properties, and initVar must precede initData, which needs loadUrl.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        initVar()
        initView()
        initListener()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity_webview_view != null) {

            // The WebView is removed from its parent and its children before destroy is called.
            val parent: ViewParent? = activity_webview_view.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(activity_webview_view)
            }
            activity_webview_view.removeAllViews()
            activity_webview_view.destroy()

        }
    }

    /**
     * Offline errors set the flag and show the network error screen; when the device reports a
     * connection, the overlay is simply hidden and the flag is left as it is.
     */
    fun onReceivedErrorImpl() {
        if (!NetworkStateManager.isConnected()) {
            if (!isLoadingError) {
                isLoadingError = true
            }
            weakHandler.sendEmptyMessage(networkErrorMessage)
        }
        else{
            weakHandler.sendEmptyMessage(loadFinishMessage)
        }
    }

    /**
     * The title travels through weakHandler rather than being set here; the handler casts msg.obj
     * to String, and the only caller in this class passes a non-empty page title.
     */
    fun setActivityTitle(title: String?){
        var msg: Message = Message()
        msg.what = setTitleMessage
        msg.obj = title
        weakHandler.sendMessage(msg)

    }

    override fun setLightMode(view: View?) {

    }

    /**
     * Transition mode switches the back and close icons to their white versions and hides the
     * title text.
     */
    override fun setTransitionMode(view: View?, alpha: Float) {
        if(activity_base_webview_title_bar != null){
            activity_base_webview_title_bar?.getBackButton()?.setImageResource(R.drawable.ic_back_white)
            activity_base_webview_title_bar?.getTitleTv()?.visibility = View.INVISIBLE
            activity_base_webview_title_bar?.getCloseIv()?.setImageResource(R.drawable.ic_titlebar_close_white)

        }
    }

    /**
     * Transparent mode switches to the dark icons and restores the stored title with its color,
     * but only once a non-empty title has been received.
     */
    override fun setTransparentMode(view: View?) {
        if(activity_base_webview_title_bar != null){
            activity_base_webview_title_bar?.getBackButton()?.setImageResource(R.drawable.ic_back_gray)
            activity_base_webview_title_bar?.getCloseIv()?.setImageResource(R.drawable.ic_titlebar_close_black)
            if(!TextUtils.isEmpty(title)) {
                activity_base_webview_title_bar?.getTitleTv()?.visibility = View.VISIBLE
                activity_base_webview_title_bar?.setTitleText(title)
                activity_base_webview_title_bar?.setTitleTextColor(resources.getColor(R.color.color_4a4a4a))
            }
        }
    }

}
