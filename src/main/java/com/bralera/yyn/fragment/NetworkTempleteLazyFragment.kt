/*
 * An abstract fragment base that runs a fixed setup sequence the first time the fragment becomes
 * visible, then asks the subclass for its first page of data. Subclasses run the requests
 * themselves and post status codes to mHandler. The handler switches between mLoadingView and
 * mRecyclerView and passes each response back to setupView, with a flag that tells a first-page
 * load from a load-more. onDestroy cancels the call held in mCurrentFetchDataCall.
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

abstract class NetworkTempleteLazyFragment<T : FragmentActivity>: BaseFragment<T>(), View.OnClickListener{


    var mLoadingView: LoadingView? = null
    var mRecyclerView: PullToRefreshRecyclerView? = null


    /**
     * This holds a single call, and onDestroy cancels only that one, so a request not stored here
     * is not cancelled by this class.
     */
    var mCurrentFetchDataCall: Call<*>? = null


    val SHOW_LOADING_DIALOG = 1031
    val DISMISS_LOADING_DIALOG = 1032


    val mloadingDialog: LoadingDialog by lazy { LoadingDialog() }


    val mHandler = WeakHandler(Handler.Callback { message ->
        if (mActivity.isFinishing) {
            return@Callback false
        }

        when (message.what) {
            // show loading
            5 -> {
                mRecyclerView?.visibility = View.GONE
                mLoadingView?.showLoading()
                if (mLoadingView == null) {
                    ErrorLogger.log("mLoadingView is null!!!")
                }
            }

            // fetch succeeded
            1 -> {
                mLoadingView?.visibility = View.GONE
                mRecyclerView?.visibility = View.VISIBLE
                // message.arg1 is passed through as requestCode, and refresh is true, which
                // separates this case from code 6 below.
                setupView(message.arg1, true, message.obj as Response<*>)
            }

            // no data
            3 -> {
                mRecyclerView?.visibility = View.GONE
                // A non-String obj, including null, falls back to the no_data string resource.
                var msg = message.obj as? String
                if (msg == null) {
                    msg = CodeUtil.getStringResource(R.string.no_data)
                }

                mLoadingView?.showNoData(msg)
            }

            // fetch failed
            2 -> {
                val msg = message.obj as? Response<*>
                mLoadingView?.showResponseError(msg)
            }

            // network error
            4 -> {
                mLoadingView?.showNetworkError()
            }
            // login failure
            10 -> {
                mLoadingView?.showLoginFailure()

            }

            // load more succeeded
            6 -> {
                setupView(message.arg1, false, message.obj as Response<*>)
            }
            // nothing more to load
            7 -> mRecyclerView?.updateFooterState(true, true)
            // These two codes are plain vals rather than constants, so they are compared at
            // runtime, after the literal branches above.
            SHOW_LOADING_DIALOG -> mloadingDialog.showAllowingStateLoss(fragmentManager)
            DISMISS_LOADING_DIALOG -> mloadingDialog.dismiss()
        }



        // Any code that reaches this point, including one that matches no branch, is reported as
        // handled.
        true
    })


    private fun initInternalListner() {

        // Retry from the loading view reloads the first page, while the footer's load and retry
        // both request the next page with refresh false.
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


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Because the layout is inflated with no parent, the layout params on its root element are
        // dropped.
        return inflater.inflate(getLayoutId(), null, false)
    }


    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        retriveIntent()


        initView()
        // This runs after initView because it only attaches listeners to views that are non-null
        // at that moment.
        initInternalListner()
        initListener()


        requestData(true)

    }


    override fun onDestroy() {
        super.onDestroy()
        mCurrentFetchDataCall?.cancel()
    }


    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initListener()
    abstract fun retriveIntent()
    abstract fun requestData(refresh: Boolean)
    abstract fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>)


    override fun onClick(view: View) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
