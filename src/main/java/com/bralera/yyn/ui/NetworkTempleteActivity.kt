/*
 * Base activity that loads list data over the network and submits forms. It swaps a loading view
 * and a pull-to-refresh list according to message codes posted to mHandler. onCreate runs the
 * subclass hooks in a fixed order, then calls requestData(true). Subclasses call fetchData from
 * requestData, and each network outcome becomes a message whose handler updates views and calls
 * setupView. submitData instead shows a loading dialog, posts its dismissal from onBeforeCallback
 * and toasts the result. mCurrentFetchDataCall holds the latest fetch so onDestroy can cancel it.
 */
package com.bralera.yyn.ui

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.CodeUtil
import debug.log.ErrorLogger
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * fetch data, show loading, submit
 */
abstract class NetworkTempleteActivity : BaseActivity(), View.OnClickListener {
    /**
     * These codes lie outside the 1–10 range used for list loading, so dialog messages never
     * collide with list state messages.
     */
    val SHOW_LOADING_DIALOG = 1031
    val DISMISS_LOADING_DIALOG = 1032

    lateinit var mActivity: Activity
    /**
     * Lazy, so the dialog is built on first use, whether that use is a show or a dismiss.
     */
    val mloadingDialog by lazy { LoadingDialog() }


    override fun onClick(view: View) {

    }

    /**
     * Both are expected to be set in initView; if either is null, its view updates are skipped by
     * the safe calls, and the retry and footer listeners are never attached.
     */
    var mRecyclerView: PullToRefreshRecyclerView? = null
    var mLoadingView: LoadingView? = null

    // Message codes: 5 show loading, 1 first page loaded, 3 no data, 2 load error,
    // 4 no network, 10 login expired, 6 next page loaded, 7 next page failed
    val mHandler = WeakHandler(Handler.Callback { msg ->
        if (isFinishing) {
            // Messages that arrive after the activity starts finishing are dropped, so views are
            // not touched while it closes.
            return@Callback false
        }
        if (msg.what == 5) {
            mRecyclerView?.setVisibility(View.GONE)
            mLoadingView?.showLoading()
            // A null loading view means nothing is shown during a full load, so this is logged for
            // diagnosis.
            if (mLoadingView == null) {
                ErrorLogger.log("mLoadingView is null!!!")
            }
            onShowLoading()
        } else if (msg.what == 1) {
            mLoadingView?.visibility = View.GONE
            mRecyclerView?.visibility = View.VISIBLE
            onShowList()
            // Code 1 comes only from onSuccessCallback, which always sets obj to the response and
            // arg1 to the requestCode.
            val response = msg.obj as Response<*>
            setupView(msg.arg1, true, response)
        } else if (msg.what == 3) {
            mRecyclerView?.visibility = View.GONE
            // Code 3 is not sent here. A subclass that posts 3 with a String obj shows that text;
            // with a null or non-String obj the no_data resource is shown.
            val noDataHint = msg.obj as? String ?: CodeUtil.getStringResource(R.string.no_data)
            mLoadingView?.showNoData(noDataHint)
        } else if (msg.what == 2) {
            // Safe cast, because onFailureCallback may deliver a null response.
            val result = msg.obj as? Response<*>
            mLoadingView?.showResponseError(result)
            onLoadError()

        } else if (msg.what == 4) {
            mLoadingView?.showNetworkError()
            onLoadError()
        } else if (msg.what == 10) {
            mLoadingView?.showLoginFailure()
        } else if (msg.what == 6) {
            val response = msg.obj as Response<*>
            setupView(msg.arg1, false, response)

        } else if (msg.what == 7) {
            // Code 7 covers both no-network and server failure for next-page loads. Only the
            // footer changes, so pages already loaded stay visible.
            mRecyclerView?.updateFooterState(true, true)
        } else if (msg.what == SHOW_LOADING_DIALOG) {
            mloadingDialog.showAllowingStateLoss(supportFragmentManager)
        } else if (msg.what == DISMISS_LOADING_DIALOG) {
            mloadingDialog.dismiss()
        }


        return@Callback true
    })
    /**
     * Only the most recent fetch is kept; submitData calls are never stored here, so onDestroy
     * cancels only that fetch.
     */
    var mCurrentFetchDataCall: Call<*>? = null

    /**
     * setContentView must come before initView so the views exist. initInternalListner needs the
     * views that initView sets, and the first full load starts last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        setContentView(getLayoutId())
        retriveIntent()
        initView()
        initInternalListner()
        initListener()
        requestData(true)

    }

    private fun initInternalListner() {
        // Retry from the error view reloads from the first page, with the full loading state.
        mLoadingView?.setOnRetryListener(Runnable {
            requestData(true)

        })
        // Both footer loading and footer retry request the next page, so failures there post 7
        // instead of replacing the list.
        mRecyclerView?.setFooterLoadingListener(object : LoadStateListener {
            override fun onLoading() {
                requestData(false)
            }

            override fun onRetry() {
                requestData(false)

            }

        })
    }


    override fun onDestroy() {
        super.onDestroy()
        if (mCurrentFetchDataCall != null) {
            mCurrentFetchDataCall?.cancel()
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Shows the server's msg when there is a body, otherwise a generic success toast; subclasses
     * may override it.
     */
    open fun submitSucess(requestCode: Int, response: Response<*>) {
        if (response.body() != null) {
            val netResponse = response.body() as NetResponse
            TipsToast.show(netResponse.msg)
        } else {
            TipsToast.show(R.string.toast_submit_success)
        }
    }


    open fun onShowList() {

    }

    open fun onLoadError() {

    }

    open fun onShowLoading() {

    }


    abstract fun retriveIntent()

    abstract fun initView()

    abstract fun initListener()

    abstract fun getLayoutId(): Int

    abstract fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>)

    /**
     * true means a first-page load shown through the loading view; false means a next-page load
     * driven by the footer.
     */
    abstract fun requestData(refresh: Boolean = true)


    /**
     * With refresh true, 5 is posted, then 1, 2, 4 or 10. With refresh false, success posts 6,
     * failures post 7 and login expiry posts 10. For example, fetchData(3, false, call) leads to
     * setupView(3, false, response).
     */
    fun <T : NetResponse> fetchData(requestCode: Int = 0, refresh: Boolean = true, call: Call<T>) {
        mCurrentFetchDataCall = call
        if (refresh) {
            mHandler.sendEmptyMessage(5)
        }
        call.enqueue(object : NetCallback<T>() {
            override fun onHandledNoNetWorkCallback(call: Call<T>, t: Throwable) {
                if (refresh) {
                    mHandler.sendEmptyMessage(4)
                } else {
                    mHandler.sendEmptyMessage(7)
                }
            }

            override fun onLoginStateFailture(call: Call<T>, response: Response<T>) {
                if (refresh) {
                    mHandler.sendEmptyMessage(10)
                } else {
                    mHandler.sendEmptyMessage(10)
                }
            }

            override fun onSuccessCallback(call: Call<T>, response: Response<T>) {
                val message = Message.obtain()

                message.what = if (refresh) 1 else 6
                message.arg1 = requestCode
                message.obj = response
                mHandler.sendMessage(message)
            }

            override fun onFailureCallback(call: Call<T>, response: Response<T>?) {
                if (refresh) {
                    val message = Message.obtain()
                    message.what = 2
                    message.obj = response
                    mHandler.sendMessage(message)
                } else {
                    mHandler.sendEmptyMessage(7)
                }
            }

        })
    }

    /**
     * The dialog show is posted before the call is enqueued, so it is queued ahead of the dismiss.
     */
    fun <T : NetResponse> submitData(requestCode: Int = 0, call: Call<T>) {
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        call.enqueue(object : NetCallback<T>() {

            // The dismiss is posted through mHandler; the toasts below are shown directly from the
            // callbacks.
            override fun onBeforeCallback() {
                mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
            }

            override fun onFailureCallback(call: Call<T>, response: Response<T>?) {
                if (response?.body() != null) {
                    val netResponse = response.body()!!
                    TipsToast.show(netResponse.msg)
                } else {
                    TipsToast.show(R.string.toast_submit_failure)

                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<T>, t: Throwable) {
                TipsToast.show(R.string.loading_view_no_network_tip)

            }

            override fun onLoginStateFailture(call: Call<T>, response: Response<T>) {
                TipsToast.show(R.string.loading_view_login_state_failture)
            }

            // Success handling is delegated to submitSucess, so subclasses can react to the
            // requestCode.
            override fun onSuccessCallback(call: Call<T>, response: Response<T>) {
                submitSucess(requestCode, response)
            }
        })

    }
}
