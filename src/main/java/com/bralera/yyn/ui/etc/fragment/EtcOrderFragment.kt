/*
 * Shows one tab of paged ETC order records in a pull-to-refresh list and lets the user request a
 * refund for an order. The tab status from the arguments picks the order status codes that
 * requestData sends, with a page size of 20. The network callbacks never touch views; they post
 * numbered messages to mHandler, which updates the adapter, the loading view and the list footer.
 * mPageNumer, mData and mComplete are the state shared between those callbacks and the handler.
 * onViewCreated must read the arguments, build the adapter and attach listeners before
 * onFirstUserVisible triggers the first load.
 */
package com.bralera.yyn.ui.etc.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.ViewIds
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.CityPickedEvent
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.etc.EtcOrderActivity
import com.bralera.yyn.ui.etc.EtcRechargeDetailActivity
import com.bralera.yyn.ui.etc.adapter.EtcOrderItemAdapter
import com.bralera.yyn.ui.etc.model.EtcOrderListResponse
import com.bralera.yyn.ui.etc.model.EtcOrderListResponseData
import com.bralera.yyn.ui.etc.model.request.EtcOrderListReqestModel
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.RefreshListener
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class EtcOrderFragment : BaseFragment<EtcOrderActivity>() {

    /**
     * Tab status read from the arguments. Only 0 and 2 map to status code lists, and any other
     * value sends an empty list. It is also passed to the adapter and the detail screen.
     */
    private var mStatus: Int = 0
    /**
     * Next page to request, counting from 1. It is reset to 1 on a refresh or first load and
     * advances only after a non-empty page arrives.
     */
    private var mPageNumer: Int = 1
    /**
     * True once a page comes back with fewer than 20 items or empty. The footer's add-more state
     * is shown from its negation. It starts true.
     */
    private var mComplete: Boolean = true
    /**
     * Holds only the most recent page, not the whole list. Messages 1 and 6 read it when they are
     * processed, so it must be assigned before those messages are sent.
     */
    private var mData: List<EtcOrderListResponseData>? = null

    companion object {
        private const val PARAMS_STATUS = "params_status"

        /**
         * Codes for refund outcomes, kept apart from the small numbers used for list messages in
         * mHandler.
         */
        private const val REQUEST_REFUND_SUCCESS = 100
        private const val REQUEST_REFUND_FAILED = 101
        private const val REQUEST_REFUND_FAILED_ERROR_NETWORK = 102

        /**
         * The status goes into the arguments, which the framework keeps when the fragment is
         * re-created; retriveIntent reads it back in onViewCreated.
         */
        fun newInstance(status: Int): EtcOrderFragment {
            val model = EtcOrderFragment()
            val bundle = Bundle()
            bundle.putInt(PARAMS_STATUS, status)
            model.arguments = bundle
            return model
        }
    }

    private lateinit var mAdapter: EtcOrderItemAdapter

    /**
     * Lazy, so the dialog is built only on the first refund request (message 15).
     */
    val mloadingDialog by lazy {
        LoadingDialog()
    }

    /**
     * Every view update goes through this callback. It acts only while the activity is not
     * finishing and the fragment is added and not detached. Otherwise it returns false and the
     * message counts as unhandled, for example when a reply arrives after the user has left the
     * screen.
     */
    val mHandler = WeakHandler(Handler.Callback {
        if ((!mActivity.isFinishing && this@EtcOrderFragment.isAdded && !this@EtcOrderFragment.isDetached)) {
            when (it.what) {
                // Code 1 means the first page arrived; later pages go through addMoreDataList in
                // code 6. The footer offers more only while mComplete is false: 20 items leave it
                // open, 13 close it.
                1 -> {
                    mAdapter.addDataList(mData)
                    mAdapter.notifyDataSetChanged()
                    view!!.findViewById<LoadingView>(ViewIds.fragment_refresh_loadmore_list_loading)?.hide()
                    view!!.findViewById<PullToRefreshRecyclerView>(ViewIds.fragment_refresh_loadmore_list_rv).run {
                        finishRefresh()
                        setFootViewAddMore(!mComplete)
                    }
                }
                6 -> {
                    mAdapter.addMoreDataList(mData)
                    mAdapter.notifyDataSetChanged()
                    view!!.findViewById<PullToRefreshRecyclerView>(ViewIds.fragment_refresh_loadmore_list_rv).run {
                        finishRefresh()
                        setFootViewAddMore(!mComplete)
                    }
                }
                // Code 7 covers an empty later page and any failed later load. It stops the
                // spinner and sets the footer from mComplete, which becomes true only for an empty
                // page; after a failure mComplete keeps its earlier value.
                7 -> {
                    view!!.findViewById<PullToRefreshRecyclerView>(ViewIds.fragment_refresh_loadmore_list_rv).run {
                        finishRefresh()
                        updateFooterState(!mComplete, true)
                    }
                }
                // Codes 22 (no network) and 21 (other failure) report a failed pull-to-refresh.
                // The current list stays; only the spinner stops and a toast is shown.
                22 -> {
                    view!!.findViewById<PullToRefreshRecyclerView>(ViewIds.fragment_refresh_loadmore_list_rv).finishRefresh()
                    TipsToast.show(R.string.order_cneter_refresh_fail_check_network)
                }
                21 -> {
                    view!!.findViewById<PullToRefreshRecyclerView>(ViewIds.fragment_refresh_loadmore_list_rv).finishRefresh()
                    TipsToast.show(R.string.order_cneter_refresh_fail)
                }
                REQUEST_REFUND_SUCCESS -> {
                    TipsToast.show("申请成功")
                    // A successful refund posts CityPickedEvent so subscribers can reload their
                    // lists.
                    EventBus.getDefault().post(CityPickedEvent())
                }
                REQUEST_REFUND_FAILED -> {
                    TipsToast.show("申请失败")
                }
                REQUEST_REFUND_FAILED_ERROR_NETWORK -> {
                    TipsToast.show("申请失败，请检查网络")
                }
                // Code 2 means the first load failed with a server reply. obj carries that
                // Response, or null when the cast fails.
                2 -> {
                    view!!.findViewById<LoadingView>(ViewIds.fragment_refresh_loadmore_list_loading)?.showResponseError(it.obj as? Response<out Any>)
                }
                // Code 3 means the first page came back empty. A String in obj would override the
                // text, but requestData sends no obj, so the no_data resource is used.
                3 -> {
                    val msg = if (it.obj is String) it.obj as String else CodeUtil.getStringResource(R.string.no_data)
                    view!!.findViewById<LoadingView>(ViewIds.fragment_refresh_loadmore_list_loading)?.showNoData(msg)
                    view!!.findViewById<PullToRefreshRecyclerView>(ViewIds.fragment_refresh_loadmore_list_rv).finishRefresh()
                }
                // Code 4 is the first-load network error. Code 5 shows the loading placeholder
                // before a first load.
                4 -> {
                    view!!.findViewById<LoadingView>(ViewIds.fragment_refresh_loadmore_list_loading)?.showNetworkError()
                }
                5 -> {
                    view!!.findViewById<LoadingView>(ViewIds.fragment_refresh_loadmore_list_loading)?.showLoading()
                }
                // Codes 15 and 16 show and dismiss the dialog around a refund request. Showing is
                // skipped when the fragment has no activity.
                15 -> {
                    activity?.supportFragmentManager?.run {
                        mloadingDialog.showAllowingStateLoss(this)
                    }
                }
                16 -> {
                    mloadingDialog.dismiss()
                }
            }

            return@Callback true

        } else {
            return@Callback false
        }
    })

    /**
     * The order id is posted as a JSON body, and the outcome is reported only through the handler.
     * On success, message 100 posts the event that makes orderRefresh reload this list.
     */
    private fun applyForRefundOrder(data: EtcOrderListResponseData) {
        mHandler.sendEmptyMessage(15)
        val obj = JSONObject()
        obj.put("orderId", data.orderId)
        val appLeaseCall = ApiServices.getTripApi().etcOrderRefund(CodeUtil.getRequestBody(obj))
        appLeaseCall.enqueue(object : NetCallback<NetResponse>() {
            override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                super.onSuccessCallback(call, response)
                mHandler.sendEmptyMessage(REQUEST_REFUND_SUCCESS)
            }

            // Dismissal is sent from onAfterCallback instead of from each outcome method.
            override fun onAfterCallback() {
                super.onAfterCallback()
                mHandler.sendEmptyMessage(16)
            }

            override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                mHandler.sendEmptyMessage(REQUEST_REFUND_FAILED_ERROR_NETWORK)
            }

            override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                super.onFailureCallback(call, response)
                mHandler.sendEmptyMessage(REQUEST_REFUND_FAILED)
            }
        })
    }

    /**
     * Wires list events to requestData. Retry on the loading view repeats a first load with the
     * full-screen loader. A header pull reloads page 1. Footer loading and footer retry both fetch
     * page mPageNumer.
     */
    fun initListener() {
        view!!.findViewById<LoadingView>(ViewIds.fragment_refresh_loadmore_list_loading).setOnRetryListener(Runnable {
            requestData(true, false)
        })
        view!!.findViewById<PullToRefreshRecyclerView>(ViewIds.fragment_refresh_loadmore_list_rv).setHeaderRefreshListener(object : RefreshListener {
            override fun onRefresh() {
                requestData(false, true)
            }
        })
        view!!.findViewById<PullToRefreshRecyclerView>(ViewIds.fragment_refresh_loadmore_list_rv).setFooterLoadingListener(object : LoadStateListener {
            override fun onRetry() {
                requestData(false, false)
            }

            override fun onLoading() {
                requestData(false, false)
            }
        })
        view!!.findViewById<PullToRefreshRecyclerView>(ViewIds.fragment_refresh_loadmore_list_rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Accumulated upward scroll distance since the list last became idle
            var mDy: Int = 0

            // When scrolling stops, the app bar expands if the upward scroll since the last idle
            // exceeds one fifteenth of the screen height. On a 1920 px screen the threshold is 128
            // px: 150 px expands it and 100 px does not. mDy is reset at every idle.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mDy > 0 && abs(mDy) > PhoneInfoManager.INSTANCE.screenHeightPx / 15) {
                        activity?.let {
                            (it as? EtcOrderActivity)?.getAppBarLayout()?.setExpanded(true)
                        }
                    }
                    mDy = 0
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A negative dy means the list moved back toward its top. Only these moves are
                // added; downward moves are ignored rather than subtracted.
                if (dy < 0) {
                    mDy += abs(dy)
                }
            }
        })
    }

    /**
     * mStatus must already be read, because the adapter receives it. Tapping an item opens the
     * detail screen with the order id and status, and the lambda sends refund requests to
     * applyForRefundOrder. The adapter is wrapped twice in HeaderFooterWrapper and then in
     * PullToRefreshHeaderFooterWrapper.
     */
    fun initView() {
        mAdapter = EtcOrderItemAdapter(view!!.findViewById<PullToRefreshRecyclerView>(ViewIds.fragment_refresh_loadmore_list_rv), mStatus,
                object : BaseListAdapter.OnItemClickListener<EtcOrderListResponseData> {
                    override fun onItemClick(view: View?, data: EtcOrderListResponseData, position: Int, type: Int) {
                        EtcRechargeDetailActivity.startIntent(mActivity, data.orderId, mStatus)
                    }
                }, { applyForRefundOrder(it) })
        val headerFooterWrapper = HeaderFooterWrapper(mAdapter)
        val headerFooterWrapper2 = HeaderFooterWrapper(headerFooterWrapper)
        val pullToRefreshWrapper = PullToRefreshHeaderFooterWrapper(headerFooterWrapper2, true, true)
        view!!.findViewById<PullToRefreshRecyclerView>(ViewIds.fragment_refresh_loadmore_list_rv).setAdapter(pullToRefreshWrapper)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_refresh_loadmore_list, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The initial load runs from this hook rather than from onViewCreated, so the request waits
     * until the tab is first shown.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        requestData(true, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered each time a view is created; onDestroyView unregisters it again.
        EventBus.getDefault().register(this)
        retriveIntent()
        initView()
        initListener()
    }

    /**
     * Any CityPickedEvent reloads page 1 as a pull refresh, including the one this fragment posts
     * after a successful refund.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun orderRefresh(event: CityPickedEvent) {
        requestData(false, true)
    }

    /**
     * isFirstLoad has a default but refresh does not. Callers pass (true,false) for a first load
     * or retry, (false,true) for a refresh and (false,false) for load-more.
     */
    fun requestData(isFirstLoad: Boolean = false, refresh: Boolean) {
        // Order status codes queried for the current tab
        val status: List<Int> = when (mStatus) {
            0 -> arrayListOf(1, 2, 3, -2)
            2 -> arrayListOf(-3, -4, -5)
            else -> arrayListOf()
        }
        // Either flag resets the page to 1, but only a first load also shows the loading
        // placeholder.
        if (refresh) {
            mPageNumer = 1
        }
        if (isFirstLoad) {
            mPageNumer = 1
            mHandler.sendEmptyMessage(5)
        }
        // Snapshot of the page number for the stale-reply check below.
        val requestPage = mPageNumer
        val requestModel: EtcOrderListReqestModel = EtcOrderListReqestModel(20, mPageNumer, status)
        val appLeaseListCall: retrofit2.Call<EtcOrderListResponse> = ApiServices.getTripApi().etcGetOrderRechargeList(requestModel)
        appLeaseListCall.enqueue(object : NetCallback<EtcOrderListResponse>() {
            override fun onSuccessCallback(call: Call<EtcOrderListResponse>, response: Response<EtcOrderListResponse>) {
                super.onSuccessCallback(call, response)
                // Drops replies whose page changed while in flight. If page 3 is loading and the
                // user pulls to refresh, mPageNumer becomes 1, so the page-3 reply (requestPage 3)
                // is discarded instead of appended to the fresh list.
                if (requestPage != mPageNumer) return
                val body = response.body()
                val data = body?.data
                // An empty page 1 shows the no-data view. An empty later page marks the list
                // complete and updates the footer.
                if (ListUtils.isEmpty(data)) {
                    if (mPageNumer == 1) {
                        mHandler.sendEmptyMessage(3)
                    } else {
                        mComplete = true
                        mHandler.sendEmptyMessage(7)
                    }
                } else {
                    mData = data
                    // Fewer than 20 items means the last page. Exactly 20 keeps paging open, so
                    // the next request may come back empty and take the branch above.
                    mComplete = data!!.size < 20
                    if (mPageNumer == 1) {
                        mHandler.sendEmptyMessage(1)
                    } else {
                        mHandler.sendEmptyMessage(6)
                    }
                    // Advances only for a non-empty page, so after an empty reply or a failure the
                    // same page number is requested again.
                    mPageNumer++
                }
            }

            // Branches on mPageNumer at reply time, not on requestPage. On page 1 a first load
            // shows the full-screen error with the reply, a refresh shows toast 21, and anything
            // else updates the footer. Later pages always update the footer.
            override fun onFailureCallback(call: Call<EtcOrderListResponse>, response: Response<EtcOrderListResponse>?) {
                super.onFailureCallback(call, response)
                if (mPageNumer == 1) {
                    if (isFirstLoad) {
                        mHandler.sendMessage(Message.obtain().apply {
                            what = 2
                            obj = response
                        })
                    } else {
                        if (refresh){
                            mHandler.sendEmptyMessage(21)
                        }
                        else {
                            mHandler.sendEmptyMessage(7)
                        }
                    }
                } else {
                    mHandler.sendEmptyMessage(7)
                }
            }

            // Same branching when there is no network: 4 for a first load, 22 for a refresh, 7
            // otherwise.
            override fun onHandledNoNetWorkCallback(call: Call<EtcOrderListResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                if (mPageNumer == 1) {
                    if (isFirstLoad) {
                        mHandler.sendEmptyMessage(4)
                    } else {
                        if (refresh){
                            mHandler.sendEmptyMessage(22)
                        }
                        else {
                            mHandler.sendEmptyMessage(7)
                        }
                    }
                } else {
                    mHandler.sendEmptyMessage(7)
                }
            }
        })
    }

    /**
     * Without arguments, or without the key, mStatus stays 0 (getInt's default), which selects the
     * first status list.
     */
    fun retriveIntent() {
        arguments?.run {
            mStatus = getInt(PARAMS_STATUS)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
