/*
 * Shows one card's ETC records as a paged list, with a header for the plate and card number,
 * pull-to-refresh and footer loading. requestData fetches pages of 20 through the trip API. Its
 * callbacks only store results in shared fields (mDataList, mComplete, mPageNumer) and post a
 * numbered message. The WeakHandler callback then applies those results to the adapter, list and
 * loading view. Because the handler reads mDataList and mComplete when it handles the message,
 * both must be set before the message is sent.
 */
package com.bralera.yyn.ui.etc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import app.resource.ViewIds
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.etc.adapter.EtcFlowingWaterItemAdapter
import com.bralera.yyn.ui.etc.model.EtcFlowingWaterItemData
import com.bralera.yyn.ui.etc.model.EtcFlowingWaterResponse
import com.bralera.yyn.ui.etc.model.EtcUserCardData
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.RefreshListener
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ListUtils
import retrofit2.Call
import retrofit2.Response

class EtcFlowingWaterDetailActivity: BaseActivity() {

    /**
     * Card passed in through startIntent; its cardId is shown in the header and sent with every
     * request, with an empty string used when the card is null.
     */
    private var mCardInfo: EtcUserCardData? = null

    private lateinit var mAdapter: EtcFlowingWaterItemAdapter

    /**
     * Latest non-empty page, written by the success callback and read later by the handler for
     * codes 1 and 6.
     */
    private var mDataList: List<EtcFlowingWaterItemData>? = null

    /**
     * Next page to request, starting at 1. A refresh or first load resets it to 1, and only a
     * non-empty page moves it forward.
     */
    private var mPageNumer = 1

    /**
     * Taken from the response's hasNextPage, or set to true when a later page comes back empty;
     * messages 1, 6 and 7 pass it to the list footer.
     */
    private var mComplete = true

    /**
     * Returning false while the activity is finishing leaves the message unhandled, so no view is
     * touched during teardown.
     */
    val mHandler = WeakHandler(Handler.Callback { msg ->
        if (isFinishing) {
            return@Callback false
        }

        when (msg.what) {
            // first page loaded
            1 -> {
                // The first page goes through addDataList; later pages under code 6 go through
                // addMoreDataList instead.
                mAdapter.addDataList(mDataList)
                mAdapter.notifyDataSetChanged()
                findViewById<PullToRefreshRecyclerView>(ViewIds.activity_etc_flow_water_detail_rv).finishRefresh()
                findViewById<LoadingView>(ViewIds.activity_etc_flow_water_detail_loading)?.hide()
                // mComplete was set by the callback before this message was sent, so the footer
                // matches the page just added.
                findViewById<PullToRefreshRecyclerView>(ViewIds.activity_etc_flow_water_detail_rv).setFootViewAddMore(mComplete)
            }
            // first load failed with a response
            2 -> {
                // The failed Response travels in msg.obj so the loading view can show its error;
                // an obj that is not a Response becomes null.
                val obj = msg.obj as? Response<*>
                findViewById<LoadingView>(ViewIds.activity_etc_flow_water_detail_loading)?.showResponseError(obj)
            }
            // first page empty
            3 -> {
                // requestData sends this code with no obj, so the no-data string resource is what
                // gets shown.
                val no_date = msg.obj as? String ?: CodeUtil.getStringResource(R.string.no_data)
                findViewById<PullToRefreshRecyclerView>(ViewIds.activity_etc_flow_water_detail_rv).finishRefresh()
                findViewById<LoadingView>(ViewIds.activity_etc_flow_water_detail_loading)?.showNoData(no_date)
            }
            // first load without network
            4 -> {
                findViewById<LoadingView>(ViewIds.activity_etc_flow_water_detail_loading)?.showNetworkError()
            }
            // first load started
            5 -> {
                findViewById<LoadingView>(ViewIds.activity_etc_flow_water_detail_loading)?.showLoading()
            }
            // next page loaded
            6 -> {
                // Appends to the items already in the adapter rather than replacing them.
                mAdapter.addMoreDataList(mDataList)
                mAdapter.notifyDataSetChanged()
                findViewById<PullToRefreshRecyclerView>(ViewIds.activity_etc_flow_water_detail_rv).finishRefresh()
                findViewById<PullToRefreshRecyclerView>(ViewIds.activity_etc_flow_water_detail_rv).setFootViewAddMore(mComplete)
            }
            // loading more failed or nothing more to load
            7 -> {
                findViewById<PullToRefreshRecyclerView>(ViewIds.activity_etc_flow_water_detail_rv).finishRefresh()
                findViewById<PullToRefreshRecyclerView>(ViewIds.activity_etc_flow_water_detail_rv).updateFooterState(mComplete, true)
            }
            // refresh failed
            21 -> {
                findViewById<PullToRefreshRecyclerView>(ViewIds.activity_etc_flow_water_detail_rv).finishRefresh()
                TipsToast.show(R.string.order_cneter_refresh_fail)
            }
            // refresh without network
            22 -> {
                findViewById<PullToRefreshRecyclerView>(ViewIds.activity_etc_flow_water_detail_rv).finishRefresh()
                TipsToast.show(R.string.order_cneter_refresh_fail_check_network)
            }
            else -> {
                // nothing
            }
        }

        return@Callback true
    })

    companion object {
        private const val PARAMS_CARD_INFO = "params_card_info"

        fun startIntent(context: Context, cardInfo: EtcUserCardData) {
            val intent = Intent(context, EtcFlowingWaterDetailActivity::class.java)
            intent.putExtra(PARAMS_CARD_INFO, cardInfo)
            context.startActivity(intent)
        }
    }

    /**
     * retriveIntent must run before initView, whose header reads mCardInfo. initView must run
     * before any request, because the handler uses the lateinit mAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_etc_flow_water_detail)

        retriveIntent()

        initView()

        initListener()

        // A first load resets the page to 1, shows the loading view through code 5 and asks for
        // page 1.
        requestData(true)
    }

    private fun retriveIntent() {
        mCardInfo = intent.getParcelableExtra(PARAMS_CARD_INFO)
    }

    private fun initView() {
        setTitleBoldStyle(findViewById<TitleBar>(ViewIds.activity_etc_flow_water_detail_titlebar))

        val rv = findViewById<PullToRefreshRecyclerView>(ViewIds.activity_etc_flow_water_detail_rv)

        // The adapter is wrapped twice in HeaderFooterWrapper and then in
        // PullToRefreshHeaderFooterWrapper. The header view goes on the outermost wrapper, which
        // is what the list receives.
        mAdapter = EtcFlowingWaterItemAdapter(rv)
        val headerFooterWrapper = HeaderFooterWrapper(mAdapter)
        val extraHeaderFooterWrapper = HeaderFooterWrapper(headerFooterWrapper)
        val wrapper = PullToRefreshHeaderFooterWrapper(extraHeaderFooterWrapper, true, true)

        val headerView = View.inflate(this, R.layout.view_etc_flow_water_header_view, null)
        // With no card info, both header texts are set to null.
        headerView.findViewById<TextView>(R.id.view_etc_flow_water_head_tv_car_number).text = mCardInfo?.formatPlateNum()
        headerView.findViewById<TextView>(R.id.view_etc_flow_water_head_tv_etc_number).text = mCardInfo?.cardId
        wrapper.addHeaderView(headerView)

        rv.setAdapter(wrapper)
    }

    private fun initListener() {
        findViewById<TitleBar>(ViewIds.activity_etc_flow_water_detail_titlebar).setBackClickListener(this)

        // Retry repeats a full first load, so the loading view shows again and its failures use
        // codes 2 and 4.
        findViewById<LoadingView>(ViewIds.activity_etc_flow_water_detail_loading).setOnRetryListener {
            requestData(true, false)
        }

        findViewById<PullToRefreshRecyclerView>(ViewIds.activity_etc_flow_water_detail_rv).setHeaderRefreshListener(object : RefreshListener {
            override fun onRefresh() {
                // A pull refresh resets to page 1 without the loading view; its failures show a
                // toast through codes 21 and 22.
                requestData(false, true)
            }
        })

        findViewById<PullToRefreshRecyclerView>(ViewIds.activity_etc_flow_water_detail_rv).setFooterLoadingListener(object : LoadStateListener {
            override fun onLoading() {
                // Loading and retry both ask for the current mPageNumer, which the last successful
                // page has already moved forward.
                requestData()
            }

            override fun onRetry() {
                requestData()
            }
        })
    }

    /**
     * The flags only choose the page and how failures are shown. With neither flag set, it fetches
     * mPageNumer: after pages 1 and 2 succeed, mPageNumer is 3, so a footer load asks for page 3.
     */
    fun requestData(isFirstLoad: Boolean = false, refresh: Boolean = false) {
        if (refresh) {
            mPageNumer = 1
        }

        if (isFirstLoad) {
            mPageNumer = 1
            mHandler.sendEmptyMessage(5)
        }

        // Keeps the page this request asked for. If a refresh resets mPageNumer to 1 while a page
        // 3 request is still out, the late page 3 success is dropped at the check below.
        val requestPage = mPageNumer
        ApiServices.getTripApi()
                    .etcGetRechargeList(20, mPageNumer, mCardInfo?.cardId ?: "")
            .enqueue(object : NetCallback<EtcFlowingWaterResponse>() {

                override fun onHandledNoNetWorkCallback(call: Call<EtcFlowingWaterResponse>, ex: Throwable) {
                    super.onHandledNoNetWorkCallback(call, ex)

                    // Picks the message from the current mPageNumer and the flags. On page 1, a
                    // first load sends 4 (full-screen network error) and a refresh sends 22
                    // (toast); every other case sends 7 to reset the footer.
                    if (mPageNumer == 1) {
                        if (isFirstLoad) {
                            mHandler.sendEmptyMessage(4)
                        } else {
                            if (refresh) {
                                mHandler.sendEmptyMessage(22)
                            } else {
                                mHandler.sendEmptyMessage(7)
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(7)
                    }

                }

                override fun onFailureCallback(call: Call<EtcFlowingWaterResponse>, response: Response<EtcFlowingWaterResponse>?) {
                    super.onFailureCallback(call, response)

                    // Same routing as the no-network case, except that a first load sends code 2
                    // with the response attached.
                    if (mPageNumer == 1) {
                        if (isFirstLoad) {
                            mHandler.sendMessage(Message.obtain().apply { what = 2; obj = response })
                        } else {
                            if (refresh) {
                                mHandler.sendEmptyMessage(21)
                            } else {
                                mHandler.sendEmptyMessage(7)
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(7)
                    }
                }

                override fun onSuccessCallback(call: Call<EtcFlowingWaterResponse>, response: Response<EtcFlowingWaterResponse>) {
                    super.onSuccessCallback(call, response)
                    // The page check comes before any field is written, so a late response changes
                    // neither the list nor the page counter.
                    if (requestPage != mPageNumer) return

                    val body = response.body()

                    val dataList = body?.data?.list
                    // Only a present data object with a non-empty list counts as a page; anything
                    // else takes the empty branch.
                    if (body?.data != null && !ListUtils.isEmpty(dataList)) {
                        mDataList = dataList

                        // A null or false hasNextPage both give false.
                        mComplete = body.data?.hasNextPage == true

                        if (mPageNumer == 1) { // 请求第一页成功
                            mHandler.sendEmptyMessage(1)
                        } else {
                            mHandler.sendEmptyMessage(6)
                        }

                        // 更新页码
                        mPageNumer++

                    } else {
                        // An empty first page shows the no-data view. An empty later page sets
                        // mComplete to true and updates the footer through code 7, and the page
                        // number stays where it was.
                        if (mPageNumer == 1) {
                            // 请求第一页数据为空
                            mHandler.sendEmptyMessage(3)
                        } else {
                            // 拉到底了,至此所有缇欧请求数据都已经返回
                            mComplete = true
                            mHandler.sendEmptyMessage(7)
                        }
                    }
                }
            })
    }

}
