/*
 * Base activity for screens that load data over the network and show it in a pull-to-refresh list
 * or a loading view. onCreate runs the subclass hooks in a fixed order and then calls
 * requestData(true). Subclasses start requests through fetch, submitData or fetchData, which pass
 * each call to the shared NetworkTempleteViewModel. Results come back as MessageHolder statuses on
 * its networkResponseData LiveData. One observer maps each status to visibility changes on
 * mLoadingView and mRecyclerView and to the setupView, fetchHandle or submitSucess callbacks.
 */
package com.bralera.yyn.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bralera.yyn.R
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.MessageHolder
import com.bralera.yyn.utils.NetworkTempleteViewModel
import debug.log.ErrorLogger
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

abstract class NetworkTempleteMvvmActivity :BaseActivity(), View.OnClickListener {


    lateinit var mViewModel: NetworkTempleteViewModel

    lateinit var mActivity:Activity

    abstract fun getLayoutId(): Int

    abstract fun retriveIntent()

    abstract fun initView()

    abstract fun initListener()

    //系统分配的mRecyclerView需要用的setupView方法
    abstract fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>)

    //点击界面的其他view需要重写
    override fun onClick(view: View) {}

    /**
     * Default success handling casts a non-null body to NetResponse and toasts its msg. With no
     * body, it toasts the generic submit-success string.
     */
    open fun submitSucess(requestCode: Int, response: Response<*>) {
        if(response.body() != null){
            val result = response.body() as NetResponse
            TipsToast.show(result.msg)
        }else {
            TipsToast.show(R.string.toast_submit_success)
        }
    }

    //供子类页面fetch中处理结果调用
    open fun fetchHandle(requestCode: Int, response: Response<*>){}

    var mLoadingView:LoadingView ?= null

    val mloadingDialog:LoadingDialog by lazy {LoadingDialog()}

    var mRecyclerView: PullToRefreshRecyclerView ?= null

    /**
     * Retrying from the loading view reloads from the first page (refresh true). Footer loading
     * and footer retry both ask for the next page (refresh false). Nothing is wired for a view
     * that is still null, so subclasses must assign the views in initView.
     */
    private fun initInternalListner() {
        mLoadingView?.setOnRetryListener {
            requestData(true)
        }

        mRecyclerView?.setFooterLoadingListener(object :
            LoadStateListener {
            override fun onLoading() {
                requestData(false)
            }

            override fun onRetry() {
                requestData(false)
            }

        })
    }

    /**
     * setContentView must come before initView so views can be looked up. initViewModel must come
     * before requestData so the observer exists when the first statuses arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mActivity = this
        setContentView(getLayoutId())
        initViewModel()
        retriveIntent()
        initView()
        initInternalListner()
        initListener()

        requestData(true)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    abstract fun requestData(refresh:Boolean = true)

    open fun onLoadError() {}
    open fun onShowLoading() {}
    open fun onShowList() {}

    private fun initViewModel() {
        // The ViewModel is scoped to this activity. Observing with this as the lifecycle owner
        // stops delivery once the activity is destroyed.
        mViewModel = ViewModelProviders.of(this).get(NetworkTempleteViewModel::class.java)
        mViewModel.networkResponseData.observe(this, Observer {
            // For the list, fetch and submit statuses, arg1 carries the request code passed on to
            // the callbacks. message.obj carries the Response, or for no data an optional String.
            when (it.what) {
                // network error
                4 -> {
                    mLoadingView?.showNetworkError()
                    onLoadError()
                }
                // response error
                2 -> {
                    mLoadingView?.showResponseError(it.message?.obj as? Response<*>)
                    onLoadError()
                }
                // first page loaded
                1 -> {
                    mLoadingView?.visibility = View.GONE
                    mRecyclerView?.visibility = View.VISIBLE
                    onShowList()
                    // The first page passes refresh true, so setupView can replace its data rather
                    // than append to it.
                    setupView(it.arg1,true ,it.message?.obj as Response<NetResponse>)
                }
                // no data
                3 -> {
                    mRecyclerView?.visibility = View.GONE
                    mLoadingView?.showNoData(
                        it.message?.obj as? String ?: CodeUtil.getStringResource(R.string.no_data)
                    )
                }
                // refresh finished
                7 -> {
                    mRecyclerView?.updateFooterState(true,true)
                }
                // next page loaded
                6 -> {
                    setupView(it.arg1,false,it.message?.obj as Response<NetResponse>)
                }
                // loading
                5 -> {
                    mRecyclerView?.visibility = View.GONE
                    mLoadingView?.showLoading()
                    // Records the case where the subclass showed a loading state but never
                    // assigned mLoadingView.
                    if(mLoadingView == null) {
                        ErrorLogger.log("mLoadingView is null!!!")
                    }
                    onShowLoading()
                }
                // fetch succeeded
                19 ->{
                    fetchHandle(it.arg1,it.message?.obj as Response<NetResponse>)
                }
                // submit succeeded
                20 ->{
                    submitSucess(it.arg1,it.message?.obj as Response<NetResponse>)
                }
                // login expired
                10 ->{
                    mLoadingView?.showLoginFailure()
                }
                // submit loading
                15 ->{
                    mloadingDialog?.showAllowingStateLoss(supportFragmentManager)
                }
                // submit loading finished
                16->{
                    mloadingDialog?.dismiss()
                }
            }
        }
        )
    }

    /**
     * 供子类调用
     */
    fun switchStatus(status:Int){
        // Pushes a bare status through the same observer; for example, switchStatus(5) hides the
        // list and shows the loading view. LiveData requires value to be set on the main thread.
        mViewModel.networkResponseData.value = MessageHolder(status)
    }

    fun <T:NetResponse> fetch(requestCode: Int=0,call: Call<T>,failTips:String?=null,isShowLoading:Boolean = true,isShowErrorTips:Boolean = true)  {
        // failTips, isShowLoading and isShowErrorTips are forwarded unchanged. The fetch-succeeded
        // status then routes the response to fetchHandle with this requestCode.
        mViewModel.fetchData(requestCode,call,failTips,isShowLoading,isShowErrorTips)
    }

    /**
     * 供子类调用
     */
    fun <T:NetResponse> submitData(requestCode: Int=0,call: Call<T>)  {
        mViewModel.submitData(requestCode,call)
    }

    /**
     * 供子类调用
     */
    fun <T:NetResponse> fetchData(requestCode: Int=0,refresh:Boolean=true,call: Call<T>)  {
        // This method delegates to mViewModel.fetch, while fetch above delegates to
        // mViewModel.fetchData. The refresh flag selects between the first-page and next-page
        // statuses seen by setupView.
        mViewModel.fetch(requestCode,refresh,call)
    }
}
