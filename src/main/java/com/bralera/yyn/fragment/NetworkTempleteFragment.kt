/*
 * Base for screens that load a request into a page or list. onActivityCreated runs retriveIntent,
 * initView, the internal listeners and initListener, then requestData(true). fetchData enqueues
 * the call and turns each result into a numbered message for mHandler. The handler switches the
 * loading view and the list between loading, content, no-data and error states, and hands
 * successful responses to the subclass's setupView. A refresh uses the full-page states, while a
 * paged load only touches the footer. submitData is a separate path for one-off submits, shown
 * with a loading dialog and toasts instead of page states.
 */
package com.bralera.yyn.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.CodeUtil
import debug.log.ErrorLogger
import retrofit2.Call
import retrofit2.Response

/**
 * Network Fragment模板：创建后立即加载（不等可见），加载、无数据、错误、翻页的界面状态由 mHandler 切换
 */
abstract class NetworkTempleteFragment<T : BaseActivity> : BaseFragment<T>(), View.OnClickListener {

    /**
     * Both stay null until a subclass's initView assigns them. Every use goes through ?., so a
     * subclass may leave either one unset.
     */
    var mLoadingView: LoadingView? = null
    var mRecyclerView: PullToRefreshRecyclerView? = null
    /**
     * Holds only the latest fetchData call so that onDestroy can cancel it. Calls from submitData
     * are not stored here.
     */
    var mCurrentFetchDataCall: Call<*>? = null

    // Kept apart from the 1–10 codes of the fetch results.
    val SHOW_LOADING_DIALOG = 1031
    val DISMISS_LOADING_DIALOG = 1032

    /**
     * Built on first use, so screens that never submit never create a dialog.
     */
    val mloadingDialog: LoadingDialog by lazy { LoadingDialog() }

    // 5 loading, 1 first page, 3 no data, 2 error, 4 no network, 10 login expired, 6 next page, 7 next page failed
    val mHandler = WeakHandler(Handler.Callback {
        // Once the activity is gone or finishing, the message is skipped and no view is touched.
        if (mActivity == null || mActivity.isFinishing) return@Callback false
        when (it.what) {
            5 -> {
                mRecyclerView?.visibility = View.GONE
                mLoadingView?.showLoading()
                if (mLoadingView == null) {
                    ErrorLogger.log("mLoadingView is null!!!")
                }
            }
            // arg1 carries the requestCode given to fetchData and obj the Response, so setupView
            // can tell several requests apart.
            1 -> {
                mLoadingView?.visibility = View.GONE
                mRecyclerView?.visibility = View.VISIBLE
                setupView(it.arg1, true, it.obj as Response<*>)
            }
            3 -> {
                mRecyclerView?.visibility = View.GONE
                // obj may carry a custom text. Any non-String obj, including the null of
                // sendEmptyMessage, falls back to the no_data string.
                mLoadingView?.showNoData(it.obj as? String ?: CodeUtil.getStringResource(R.string.no_data))
            }
            // obj is the failed Response, or null when onFailureCallback got none.
            2 -> mLoadingView?.showResponseError(it.obj as? Response<*>)
            4 -> mLoadingView?.showNetworkError()
            10 -> mLoadingView?.showLoginFailure()
            6 -> setupView(it.arg1, false, it.obj as Response<*>)
            // A failed page load leaves the list as it is and only updates the footer.
            7 -> mRecyclerView?.updateFooterState(true, true)
            SHOW_LOADING_DIALOG -> mloadingDialog.showAllowingStateLoss(fragmentManager)
            DISMISS_LOADING_DIALOG -> mloadingDialog.dismiss()
        }
        true
    })

    abstract fun getLayoutId(): Int

    abstract fun retriveIntent()

    abstract fun initView()

    abstract fun initListener()

    abstract fun requestData(refresh: Boolean)

    abstract fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView assigns mLoadingView and mRecyclerView, so the internal listeners come after it
        // and the first request last.
        retriveIntent()
        initView()
        initInternalListner()
        initListener()
        requestData(true)
    }

    private fun initInternalListner() {
        // A retry from the loading view always reloads from the first page. The footer's loading
        // and retry both ask for the next page with refresh false.
        mLoadingView?.setOnRetryListener(Runnable { requestData(true) })
        mRecyclerView?.setFooterLoadingListener(object : LoadStateListener {
            override fun onLoading() {
                requestData(false)
            }

            override fun onRetry() {
                requestData(false)
            }
        })
    }

    override fun onClick(view: View) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending fetch when the fragment is destroyed. Submits are not tracked here.
        mCurrentFetchDataCall?.cancel()
    }

    /**
     * Subclasses override this to act on a successful submit. By default it shows the server's
     * msg, or a generic success text when the body is null. The cast relies on the NetResponse
     * bound of submitData.
     */
    open fun submitSucess(requestCode: Int, response: Response<*>) {
        if (response.body() != null) {
            TipsToast.show((response.body() as NetResponse).msg)
        } else {
            TipsToast.show(R.string.toast_submit_success)
        }
    }

    /**
     * Shorthand for a first-page load with requestCode 0.
     */
    fun <D : NetResponse> fetchData(call: Call<D>) {
        fetchData(0, true, call)
    }

    /**
     * requestCode is handed back to setupView so one screen can run several fetches. refresh picks
     * message 1 or 6 on success. It also decides whether a failure shows a page state (2 or 4) or
     * only the footer state (7).
     */
    fun <D : NetResponse> fetchData(requestCode: Int = 0, refresh: Boolean = true, call: Call<D>) {
        mCurrentFetchDataCall = call
        // Only a refresh swaps the list for the full-page loading view; paging uses the footer.
        if (refresh) {
            mHandler.sendEmptyMessage(5)
        }
        call.enqueue(object : NetCallback<D>() {
            override fun onSuccessCallback(call: Call<D>, response: Response<D>) {
                val message = Message.obtain()
                message.what = if (refresh) 1 else 6
                message.arg1 = requestCode
                message.obj = response
                mHandler.sendMessage(message)
            }

            override fun onFailureCallback(call: Call<D>, response: Response<D>?) {
                if (refresh) {
                    val message = Message.obtain()
                    message.what = 2
                    message.obj = response
                    mHandler.sendMessage(message)
                } else {
                    mHandler.sendEmptyMessage(7)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<D>, t: Throwable) {
                mHandler.sendEmptyMessage(if (refresh) 4 else 7)
            }

            // A login failure shows the login page state even for a paged load, where the list
            // stays visible.
            override fun onLoginStateFailture(call: Call<D>, response: Response<D>) {
                mHandler.sendEmptyMessage(10)
            }
        })
    }

    fun <D : NetResponse> submitData(requestCode: Int = 0, call: Call<D>) {
        // The dialog is shown before the enqueue and dismissed in onBeforeCallback rather than in
        // each result method.
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        call.enqueue(object : NetCallback<D>() {
            override fun onBeforeCallback() {
                mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
            }

            override fun onSuccessCallback(call: Call<D>, response: Response<D>) {
                submitSucess(requestCode, response)
            }

            override fun onFailureCallback(call: Call<D>, response: Response<D>?) {
                // A failure with a body shows the server's msg; otherwise the generic failure text
                // is shown.
                if (response?.body() != null) {
                    TipsToast.show(response.body()!!.msg)
                } else {
                    TipsToast.show(R.string.toast_submit_failure)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<D>, t: Throwable) {
                TipsToast.show(R.string.loading_view_no_network_tip)
            }

            override fun onLoginStateFailture(call: Call<D>, response: Response<D>) {
                TipsToast.show(R.string.loading_view_login_state_failture)
            }
        })
    }
}
