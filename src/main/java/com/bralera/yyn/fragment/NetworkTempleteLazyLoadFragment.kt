/*
 * Gives fragments a base that sets up and loads their content only once, the first time the view
 * exists and the fragment is visible, then routes network results to the screen. Visibility
 * arrives through setUserVisibleHint or onHiddenChanged, and both call lazyLoad, which runs the
 * subclass hooks in a fixed order and ends with requestData. Subclasses send list requests through
 * fetchData and submissions through submitData. The callbacks post numbered messages to mHandler,
 * whose callback switches the loading view, the list and the loading dialog, and passes successful
 * responses to setupView.
 */
package com.bralera.yyn.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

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

import retrofit2.Call
import retrofit2.Response

abstract class NetworkTempleteLazyLoadFragment<T : FragmentActivity> : BaseFragment<T>(), View.OnClickListener {

    /**
     * Holds only the call most recently passed to fetchData, which onDestroy cancels; calls from
     * submitData are not kept here.
     */
    var mCurrentFetchDataCall: Call<*>? = null
    var mLoadingView: LoadingView? = null
    var mRecyclerView: PullToRefreshRecyclerView? = null
    /**
     * Written by setUserVisibleHint and onHiddenChanged; it is one of the three flags lazyLoad
     * checks.
     */
    protected var isVisible2User: Boolean = false
    /**
     * Set to true in onViewCreated, so lazyLoad does nothing until the view hierarchy exists.
     */
    private var isPrepared: Boolean = false
    /**
     * Message codes for the loading dialog, distinct from the codes fetchData posts, so the
     * handler gives them their own branches.
     */
    val SHOW_LOADING_DIALOG = 1031
    val DISMISS_LOADING_DIALOG = 1032

    //异步提交显示的loading
    val mloadingDialog: LoadingDialog by lazy {
        LoadingDialog()
    }

    /**
     * 生成fragment布局
     */
    abstract fun getLayoutId(): Int

    /**
     * 获取启动该fragment的intent参数，并保存到相应字段
     */
    abstract fun retriveIntent()


    /**
     * 初始化界面
     */
    abstract fun initView()

    /**
     * 添加各个view的监听事件
     */
    abstract fun initListener()

    /**
     * 服务网络请求成功之后，需要更新界面的接口
     */
    abstract fun setupView(requestCode: Int, fromRefresh: Boolean, response: Response<*>)

    /**
     * 请求网络服务
     */
    abstract fun requestData(refresh: Boolean = true)

    /**
     * Reset to true in onViewCreated, so a recreated view loads again; lazyLoad clears it on the
     * first run.
     */
    private var isFirstLoad: Boolean = true

    /**
     * Retry on the loading view repeats a full refresh, while footer loading and footer retry call
     * requestData(false), so their success arrives as code 6 instead of 1.
     */
    private fun initInternalListner() {
        mLoadingView?.setOnRetryListener{
            requestData()
        }

        mRecyclerView?.setFooterLoadingListener(object: LoadStateListener {
            override fun onLoading() {
                requestData(false)
            }

            override fun onRetry() {
                requestData(false)
            }
        })
    }

    /**
     * 使用弱引用的handler在主线程分发网络请求的结果
     */
    val mHandler = WeakHandler(Handler.Callback {
        // When the host activity is finishing, the callback returns false without touching any
        // view.
        if (mActivity.isFinishing) return@Callback false

        val what = it.what

        // Code 5 is posted by fetchData before enqueueing when refresh is true: the list is hidden
        // and the loading view is shown.
        if (what == 5) {
            mRecyclerView?.visibility = View.GONE
            mLoadingView?.showLoading()

            if (mLoadingView == null) {
                ErrorLogger.log("mLoadingView is null!!!")
            }
        } else if (what == 1) {
            mLoadingView?.visibility = View.GONE
            mRecyclerView?.visibility = View.VISIBLE
            // 传递服务器返回结果去处理界面显示
            val data = it.obj
            // arg1 carries the requestCode given to fetchData, so one subclass can tell several
            // requests apart in setupView; fromRefresh is true here.
            setupView(it.arg1, true, data as Response<*>)

        } else if (what == 3) {
            mRecyclerView?.visibility = View.GONE
            // A String obj becomes the empty-state text; any other obj, including null, falls back
            // to the no_data resource.
            val msg: String = when (it.obj) {
                is String -> it.obj as String
                else -> CodeUtil.getStringResource(R.string.no_data)
            }
            mLoadingView?.showNoData(msg)
        } else if (what == 2) {
            val data = it.obj
            // The safe cast passes null when obj is null or not a Response, as happens when a
            // failure carries no response.
            mLoadingView?.showResponseError(data as? Response<*>)
        } else if (what == 4) {
            mLoadingView?.showNetworkError()
        } else if (what == 10) {
            mLoadingView?.showLoginFailure()
        } else if (what == 6) { // 加载更多成功的结果
            val data = it.obj
            setupView(it.arg1, false, data as Response<*>)
        } else if (what == 7) {
            // Code 7 marks a failed or offline load-more request, so only the footer changes and
            // the list already shown stays visible.
            mRecyclerView?.updateFooterState(true, true)
        } else if(what == SHOW_LOADING_DIALOG) {
            mloadingDialog.showAllowingStateLoss(fragmentManager)
        } else if (what == DISMISS_LOADING_DIALOG) {
            mloadingDialog.dismiss()
        }

        return@Callback true
    })

    /**
     * 请求网络提交的方法
     */
    fun <T : NetResponse> submitData(requestCode: Int = 0, call: Call<T>) {
        // The dialog is shown before enqueueing and dismissed through a posted message when
        // NetCallback invokes onBeforeCallback.
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        call.enqueue(object : NetCallback<T>() {

            override fun onBeforeCallback() {
                mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
            }

            override fun onSuccessCallback(call: Call<T>, response: Response<T>) {
                // Success is handed to the open submitSucess so subclasses can replace the default
                // toast.
                submitSucess(requestCode, response)
            }

            override fun onFailureCallback(call: Call<T>, response: Response<T>?) {
                // Shows the server's msg when a body is present, otherwise the generic
                // submit-failure text.
                if (response?.body() != null) {
                    TipsToast.show(response.body()!!.msg)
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
        })
    }

    /**
     * 提交在数据成功之后，需要更新界面的接口
     */
    open fun submitSucess(requestCode: Int, response: Response<*>) {
        if (response.body() != null) {
             // The cast holds for calls made through submitData, whose type parameter is bounded
             // by NetResponse.
             TipsToast.show((response.body() as NetResponse).msg)
        } else {
            TipsToast.show(R.string.toast_submit_success)
        }
    }

    /**
     *  该方法中包含三个事件，分别是加载动画的显示，底部加载的的事件和显示，以及真正请求服务器数据的方法
     */
    fun <T : NetResponse> fetchData(requestCode: Int = 0,
                                    refresh: Boolean = true,
                                    call: Call<T>) {

        // Overwritten on every call, so with overlapping fetches only the latest one can be
        // cancelled.
        mCurrentFetchDataCall = call

        if (refresh) {
            mHandler.sendEmptyMessage(5)
        }

        call.enqueue(object : NetCallback<T>() {
            override fun onSuccessCallback(call: Call<T>, response: Response<T>) {
                // 通知handler用返回结果更新界面
                val message = Message.obtain()
                // Example: with refresh true and requestCode 3, the handler gets what 1 and arg1
                // 3, hides the loading view and calls setupView(3, true, response); with refresh
                // false it gets what 6.
                message.what = if (refresh) 1 else 6
                message.arg1 = requestCode
                message.obj = response
                mHandler.sendMessage(message)
            }

            override fun onFailureCallback(call: Call<T>, response: Response<T>?) {
                // A refresh failure posts code 2 with the response, which may be null; a load-more
                // failure only posts 7.
                if (refresh) {
                    val message = Message.obtain()
                    message.what = 2
                    message.obj = response
                    mHandler.sendMessage(message)
                } else {
                    mHandler.sendEmptyMessage(7)
                }

            }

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
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout comes from the subclass through getLayoutId.
        return inflater.inflate(getLayoutId(), null, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels only the last fetch call; submissions started with submitData are left running.
        mCurrentFetchDataCall?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Showing or hiding through a fragment transaction drives the same visibility flag and
        // lazyLoad path as setUserVisibleHint.
        if (!hidden) {
            isVisible2User = true
            onVisible()
        } else {
            isVisible2User = false
            onInvisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both flags are set before lazyLoad, so a fragment already marked visible loads as soon
        // as its view is created.
        isFirstLoad = true
        isPrepared = true
        lazyLoad()
    }

    /**
     * fragment对用户可见时回调
     */
    protected open fun onVisible() {
        lazyLoad()
    }

    /**
     * fragment对用户不可见时回调
     */
    protected open fun onInvisible() {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reads userVisibleHint after super has stored the new value; this may run before
        // onViewCreated, in which case lazyLoad returns until isPrepared is set.
        if (userVisibleHint) {
            isVisible2User = true
            onVisible()
        } else {
            isVisible2User = false
            onInvisible()
        }
    }

    /**
     * 界面已创建且对用户可见时，只初始化并加载一次
     */
    protected fun lazyLoad() {
        // Example: the view is created while hidden, so the call returns; the first time it
        // becomes visible, all three checks pass and it loads; every later visibility change
        // returns because isFirstLoad is false.
        if (!isPrepared || !isVisible2User || !isFirstLoad) {
            return
        }

        // Cleared before the hooks run, so a call back into lazyLoad from them returns at once.
        isFirstLoad = false
        retriveIntent()
        initView()
        initInternalListner()
        initListener()
        // Called with the default refresh true, so fetchData shows the loading view through code
        // 5.
        requestData()
    }

    override fun onClick(view: View) {

    }
}
