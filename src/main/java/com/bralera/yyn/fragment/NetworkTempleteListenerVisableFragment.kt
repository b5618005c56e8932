/*
 * A base fragment that runs a loading screen and a pull-to-refresh list from message codes posted
 * to a weak handler. Subclasses post codes from their fetch logic; the handler switches between
 * the loading view and the list and passes results to setupView. onActivityCreated runs
 * retriveIntent, initView, the internal listeners, then initListener, so initView must assign
 * mLoadingView and mRecyclerView before listeners attach. The first fetch starts from
 * onHiddenChanged and runs once until onDestroy.
 */
package com.bralera.yyn.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.CodeUtil
import debug.log.ErrorLogger
import retrofit2.Call
import retrofit2.Response

/**
 * Network Fragment模板
 * 封装了网络请求等常用操作，对外暴露抽象方法
 */
abstract class NetworkTempleteListenerVisableFragment<T: FragmentActivity> : BaseFragment<T>(), View.OnClickListener {

    var mLoadingView: LoadingView? = null
    var mRecyclerView: PullToRefreshRecyclerView? = null
    val SHOW_LOADING_DIALOG = 1031
    val DISMISS_LOADING_DIALOG = 1032
    val mloadingDialog by lazy { LoadingDialog() }

    /**
     * Only cancelled in onDestroy. Nothing in this class assigns it, so requestData must store its
     * call here for that cancel to apply.
     */
    var mCurrentFetchDataCall: Call<*>? =null

    // 主控制结点
    val mHandler = WeakHandler(Handler.Callback {
        // Messages that arrive once the activity is finishing are dropped and reported as
        // unhandled, so no view is touched.
        if (mActivity.isFinishing) return@Callback false
        when (it.what) {
            // 加载中
            5 -> {
                mRecyclerView?.visibility = View.GONE
                mLoadingView?.showLoading()
                if (mLoadingView==null) {
                    ErrorLogger.logError("mLoadingView is null!!!")
                }
            }
            // 首次/刷新结果
            1 -> {
                mLoadingView?.visibility = View.GONE
                mRecyclerView?.visibility = View.VISIBLE
                // arg1 carries the request code and obj must be a Response, or the cast throws.
                // Code 1 passes refresh=true and code 6 passes false.
                setupView(it.arg1, true, it.obj as Response<*>)
            }
            // 无数据
            3 -> {
                mRecyclerView?.visibility = View.GONE
                // A String obj becomes the shown text. Any other obj, including null, falls back
                // to the no_data resource.
                val info = if (it.obj is String) it.obj as String else CodeUtil.getStringResource(R.string.no_data)
                mLoadingView?.showNoData(info)

            }
            // 接口返回错误
            2 -> {
                // The as? cast turns a non-Response obj into null here.
                mLoadingView?.showResponseError(it.obj as? Response<*>)
            }
            // 网络错误
            4 -> {
                mLoadingView?.showNetworkError()
            }
            // 登录失效
            10 -> {
                mLoadingView?.showLoginFailure()
            }
            // 加载更多结果
            6 -> {
                setupView(it.arg1, false, it.obj as Response<*>)
            }
            // 列表加载更多失败
            7 -> {
                // The list stays visible. Only its footer changes.
                mRecyclerView?.updateFooterState(true, true)
            }
            // The dialog codes 1031 and 1032 sit apart from the small list codes, so they share
            // one when without clashing.
            SHOW_LOADING_DIALOG -> {
                mloadingDialog.showAllowingStateLoss(fragmentManager)
            }
            DISMISS_LOADING_DIALOG -> {
                mloadingDialog.dismiss()
            }
        }
        true
    })

    private fun initInternalListner() {
        // A retry from the loading view reloads from scratch with refresh=true. Footer loading and
        // footer retry both ask for the next page with false.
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

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        retriveIntent()
        initView()
        initInternalListner()
        initListener()

    }

    /**
     * Guards the lazy first fetch. onDestroy resets it to false.
     */
    private var isLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent, the root view's layout_ attributes from XML are not applied against
        // the container.
        return inflater.inflate(getLayoutId(), null, false)
    }

    override fun onClick(view: View) {

    }

    override fun onDestroy() {
        super.onDestroy()
        isLoaded = false
        mCurrentFetchDataCall?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 只调用一次
     */
    private fun judgeLazyInit() {
        // The first time the fragment is shown, it triggers a refresh. Later shows do nothing
        // until isLoaded is reset.
        if (!isLoaded) {
            requestData(true)
            isLoaded = true
        }

    }

    abstract fun getLayoutId(): Int

    abstract fun retriveIntent()

    abstract fun initView()

    abstract fun initListener()

    abstract fun requestData(refresh: Boolean)

    abstract fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>)

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            judgeLazyInit()
        }
    }
}
