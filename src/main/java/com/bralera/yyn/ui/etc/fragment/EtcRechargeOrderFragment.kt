/*
 * Shows a paged list of orders fetched with etcGetOrderList, 20 per page, with pull-to-refresh,
 * footer load-more and a full-screen loading view. newInstance stores a status in the arguments,
 * and onViewCreated reads it, builds the adapter chain and wires the listeners. The first load
 * starts when the fragment first becomes visible. Each requestData result is turned into a numeric
 * message for mHandler, which changes the adapter, loading view and footer. The callbacks and the
 * handler share mPageNumer, mData and mComplete: the callbacks write them and the handler reads
 * mData and mComplete.
 */
package com.bralera.yyn.ui.etc.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.ui.etc.EtcOrderActivity
import com.bralera.yyn.ui.etc.EtcRechargeDetailActivity
import com.bralera.yyn.ui.etc.adapter.EtcOrderItemAdapter
import com.bralera.yyn.ui.etc.model.EtcOrderListResponse
import com.bralera.yyn.ui.etc.model.EtcOrderListResponseData
import com.bralera.yyn.ui.etc.model.request.EtcOrderListReqestModel
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ListUtils
import retrofit2.Call
import retrofit2.Response

class EtcRechargeOrderFragment : BaseFragment<EtcOrderActivity>() {
    companion object {
        private const val PARAMS_STATUS = "params_status"
        /**
         * The status goes into the arguments bundle rather than a field, so the framework can
         * restore it if it recreates the fragment.
         */
        fun newInstance(status: Int): EtcRechargeOrderFragment {
            val uploadInvoiceDialogFragment = EtcRechargeOrderFragment()
            val bundle = Bundle()
            bundle.putInt(PARAMS_STATUS, status)
            uploadInvoiceDialogFragment.arguments = bundle
            return uploadInvoiceDialogFragment
        }
    }

    /**
     * Filled by retriveIntent; it is 0 when no argument was set, because getInt defaults to 0.
     */
    private var mStatus: Int = 0
    private lateinit var mAdapter: EtcOrderItemAdapter
    /**
     * The 1-based page the next request will ask for. It resets to 1 on refresh or first load and
     * goes up only after a non-empty page.
     */
    private var mPageNumer: Int = 1
    /**
     * Holds only the most recent page, not the whole list; message 1 or 6 passes it to the
     * adapter.
     */
    private var mData: List<EtcOrderListResponseData>? = null
    /**
     * True once a page comes back empty or shorter than 20 items; the footer offers more only
     * while this is false.
     */
    private var mComplete: Boolean = true

    // 1/6: show first/next page, 2-5: loading view states, 7: finish load-more, 21/22: refresh failed
    val mHandler = WeakHandler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // Messages can arrive after the activity is finishing or the fragment has left it, so
            // they are dropped without touching the view.
            if (mActivity.isFinishing || !isAdded || isDetached) {
                return false
            }
            when (msg.what) {
                1 -> {
                    // The first page uses addDataList, while message 6 uses addMoreDataList for
                    // later pages.
                    mAdapter.addDataList(mData)
                    mAdapter.notifyDataSetChanged()
                    val loading_view = view!!.findViewById<LoadingView>(R.id.fragment_refresh_loadmore_list_loading)
                    loading_view?.hide()
                    view!!.findViewById<PullToRefreshRecyclerView>(R.id.fragment_refresh_loadmore_list_rv).finishRefresh()
                    view!!.findViewById<PullToRefreshRecyclerView>(R.id.fragment_refresh_loadmore_list_rv).setFootViewAddMore(!mComplete)
                }
                2 -> {
                    // The object is the failed Response from onFailureCallback, which may be null.
                    val responseError = msg.obj as? Response<*>
                    val loading_view = view!!.findViewById<LoadingView>(R.id.fragment_refresh_loadmore_list_loading)
                    loading_view?.showResponseError(responseError)
                }
                3 -> {
                    val responseError = msg.obj as? String
                    val loading_view = view!!.findViewById<LoadingView>(R.id.fragment_refresh_loadmore_list_loading)
                    // The fallback text is always used here, because code 3 is only ever sent with
                    // sendEmptyMessage, so obj is null.
                    loading_view?.showNoData(responseError
                            ?: CodeUtil.getStringResource(R.string.no_data))
                    view!!.findViewById<PullToRefreshRecyclerView>(R.id.fragment_refresh_loadmore_list_rv).finishRefresh()
                }
                4 -> {
                    val loading_view = view!!.findViewById<LoadingView>(R.id.fragment_refresh_loadmore_list_loading)
                    loading_view?.showNetworkError()
                }
                5 -> {
                    val loading_view = view!!.findViewById<LoadingView>(R.id.fragment_refresh_loadmore_list_loading)
                    loading_view?.showLoading()
                }
                6 -> {
                    mAdapter.addMoreDataList(mData)
                    mAdapter.notifyDataSetChanged()
                    view!!.findViewById<PullToRefreshRecyclerView>(R.id.fragment_refresh_loadmore_list_rv).finishRefresh()
                    view!!.findViewById<PullToRefreshRecyclerView>(R.id.fragment_refresh_loadmore_list_rv).setFootViewAddMore(!mComplete)
                }
                7 -> {
                    view!!.findViewById<PullToRefreshRecyclerView>(R.id.fragment_refresh_loadmore_list_rv).finishRefresh()
                    view!!.findViewById<PullToRefreshRecyclerView>(R.id.fragment_refresh_loadmore_list_rv).updateFooterState(!mComplete, true)
                }
                21 -> {
                    view!!.findViewById<PullToRefreshRecyclerView>(R.id.fragment_refresh_loadmore_list_rv).finishRefresh()
                    TipsToast.show(R.string.order_cneter_refresh_fail)
                }
                22 -> {
                    view!!.findViewById<PullToRefreshRecyclerView>(R.id.fragment_refresh_loadmore_list_rv).finishRefresh()
                    TipsToast.show(R.string.order_cneter_refresh_fail_check_network)
                }
            }
            return true
        }
    })

    fun initListener() {
        // A pull from the header reloads page 1 but keeps the current list on screen instead of
        // showing the loading view.
        view!!.findViewById<PullToRefreshRecyclerView>(R.id.fragment_refresh_loadmore_list_rv).setHeaderRefreshListener {
            requestData(false, true)
        }
        view!!.findViewById<PullToRefreshRecyclerView>(R.id.fragment_refresh_loadmore_list_rv).setFooterLoadingListener(object : LoadStateListener {
            override fun onLoading() {
                // Load-more and retry both ask for the current mPageNumer, which the last
                // successful page has already advanced.
                requestData(false, false)
            }

            override fun onRetry() {
                requestData(false, false)
            }

        })
        view!!.findViewById<LoadingView>(R.id.fragment_refresh_loadmore_list_loading).setOnRetryListener {
            // A retry from the loading view behaves like a first load, so the loading state shows
            // again.
            requestData(true, true)
        }
        // Expands the app bar again once the list has been scrolled up far enough
        view!!.findViewById<PullToRefreshRecyclerView>(R.id.fragment_refresh_loadmore_list_rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            var mDy = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The accumulated distance is checked once per gesture and then reset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Worked example: on a 1920 px screen the threshold is 1920 / 15 = 128, so 130
                    // px of downward finger travel in one gesture expands the bar, and 120 px does
                    // not.
                    if (mDy > 0 && Math.abs(mDy) > PhoneInfoManager.INSTANCE.getScreenHeightPx() / 15) {
                        (activity as? EtcOrderActivity)?.getAppBarLayout()?.setExpanded(true)
                    }
                    mDy = 0
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy < 0) {
                    mDy += Math.abs(dy)
                }
            }
        })
    }

    fun initView() {
        // A click opens the detail screen with the item's applyId and this fragment's status. It
        // does nothing when applyId is null.
        mAdapter = EtcOrderItemAdapter(view!!.findViewById<PullToRefreshRecyclerView>(R.id.fragment_refresh_loadmore_list_rv), mStatus, object : BaseListAdapter.OnItemClickListener<EtcOrderListResponseData> {
            override fun onItemClick(itemView: View?, data: EtcOrderListResponseData?, itemViewType: Int, position: Int) {
                data!!.applyId?.run {
                    EtcRechargeDetailActivity.startIntent(mActivity, this, mStatus)
                }
            }
        })
        // The adapter is wrapped twice in HeaderFooterWrapper and then in
        // PullToRefreshHeaderFooterWrapper; only the outermost wrapper is set on the list.
        var headerFooterWrapper = HeaderFooterWrapper(mAdapter)
        var footHeaderRecyclerViewAdapter = HeaderFooterWrapper(headerFooterWrapper)
        var pullToRefreshRecyclerViewAdapter = PullToRefreshHeaderFooterWrapper(footHeaderRecyclerViewAdapter, true,
                true)
        view!!.findViewById<PullToRefreshRecyclerView>(R.id.fragment_refresh_loadmore_list_rv).adapter = pullToRefreshRecyclerViewAdapter
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The first request waits for the first visibility instead of running in onViewCreated.
        requestData(true, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_refresh_loadmore_list, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // retriveIntent must run before initView, because the adapter is built with mStatus.
        // initView must run before any handler message, because mAdapter is lateinit.
        retriveIntent()
        initView()
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * There are three kinds of call: (true, true) for the first load or a retry from the loading
     * view, (false, true) for a pull refresh, and (false, false) for load-more.
     */
    fun requestData(isFirstLoad: Boolean = false, refresh: Boolean) {
        if (refresh) {
            mPageNumer = 1
        }
        if (isFirstLoad) {
            mPageNumer = 1
            mHandler.sendEmptyMessage(5)
        }
        // The page number is captured per request so a late response can be recognized. For
        // example, if a refresh resets the page to 1 while a page 3 request is still pending,
        // requestPage is 3, which is not 1, so that response is discarded.
        val requestPage = mPageNumer
        // Page size 20 is the same limit that mComplete is compared against below.
        val etcOrderListReqestModel = EtcOrderListReqestModel(20, mPageNumer)
        ApiServices.getTripApi()
                .etcGetOrderList(etcOrderListReqestModel)
                .enqueue(object : NetCallback<EtcOrderListResponse>() {
                    override fun onSuccessCallback(call: Call<EtcOrderListResponse>, response: Response<EtcOrderListResponse>) {
                        super.onSuccessCallback(call, response)
                        if (requestPage != mPageNumer) return
                        val data = response.body()?.data
                        // An empty first page shows the no-data view. An empty later page only
                        // marks the list complete and settles the footer.
                        if (ListUtils.isEmpty(data)) {
                            if (mPageNumer == 1) {
                                mHandler.sendEmptyMessage(3)
                            } else {
                                mComplete = true
                                mHandler.sendEmptyMessage(7)
                            }
                        } else {
                            mData = data
                            // For example, 20 items leave more to load, while 13 items mark the
                            // list complete.
                            mComplete = data!!.size < 20
                            if (mPageNumer == 1) {
                                mHandler.sendEmptyMessage(1)
                            } else {
                                mHandler.sendEmptyMessage(6)
                            }
                            // The page number goes up only after the message is posted, and the
                            // handler reads mData rather than the page number.
                            mPageNumer++
                        }
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<EtcOrderListResponse>, t: Throwable) {
                        super.onHandledNoNetWorkCallback(call, t)
                        // With no network, only a first load takes over the screen with the
                        // network error view. A pull refresh shows a toast (22), and load-more
                        // just settles the footer.
                        if (mPageNumer == 1) {
                            if (isFirstLoad) {
                                mHandler.sendEmptyMessage(4)
                            } else if (refresh) {
                                mHandler.sendEmptyMessage(22)
                            } else {
                                mHandler.sendEmptyMessage(7)
                            }
                        } else {
                            mHandler.sendEmptyMessage(7)
                        }
                    }

                    override fun onFailureCallback(call: Call<EtcOrderListResponse>, error: Response<EtcOrderListResponse>?) {
                        super.onFailureCallback(call, error)
                        // Failures follow the same split. A first load passes the error response
                        // to the loading view, a refresh shows toast 21, and any other case
                        // settles the footer.
                        if (mPageNumer == 1) {
                            if (isFirstLoad) {
                                val message = Message.obtain()
                                message.what = 2
                                message.obj = error
                                mHandler.sendMessage(message)
                            } else if (refresh) {
                                mHandler.sendEmptyMessage(21)
                            } else {
                                mHandler.sendEmptyMessage(7)
                            }
                        } else {
                            mHandler.sendEmptyMessage(7)
                        }
                    }

                })
    }

    /**
     * If there are no arguments, mStatus keeps its default of 0.
     */
    fun retriveIntent() {
        arguments?.run {
            mStatus = getInt(PARAMS_STATUS)
        }
    }
}
