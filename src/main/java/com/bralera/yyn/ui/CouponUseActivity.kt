/*
 * Shows the coupons a user can apply to an order and hands the chosen one back to the screen that
 * opened it. A caller starts it through the companion's startIntent, which packs scene, product,
 * order amount, current selection and extra field into the intent. onCreate reads those extras,
 * builds a header view and a list adapter, and then either fetches the coupon list or sends the
 * user to log in first. Network callbacks post numbered messages to a WeakHandler that applies the
 * matching UI state, and initData splits the response into usable and disabled coupons. Picking in
 * the header sets the result and finishes, and the companion's onActivityResult unpacks that
 * result for the caller.
 */
package com.bralera.yyn.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.model.CouponList
import com.bralera.yyn.network.model.OrderCouponListNet
import com.bralera.yyn.ui.view.CouponExchangeDialog
import com.bralera.yyn.ui.view.CouponUseHeaderView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.utils.DateUtil
import com.bralera.yyn.utils.IntentUtils
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpannableTextUtils
import kotlinx.android.synthetic.main.activity_coupon_use.*
import retrofit2.Call
import retrofit2.Response

class CouponUseActivity : BaseActivity() {
    /**
     * Message codes: 1 renders couponData, 2 shows a server error (obj is the failed Response, or
     * null), 3 shows the empty state, 4 a network error and 5 the loading view. Messages that
     * arrive while finishing, or before initView has created the adapter, are dropped and return
     * false.
     */
    private val handler = WeakHandler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (isFinishing || adapter == null) {
                return false
            }

            when (msg.what) {
                1 -> initData()
                2 -> if (msg.obj == null) {
                    coupon_use_loading_lv.showServerError(true)
                } else {
                    coupon_use_loading_lv.showResponseError(msg.obj as? Response<*>)
                }
                3 -> {
                    adapter?.clearData()
                    adapter?.notifyDataSetChanged()
                    coupon_use_lv.setFootViewAddMore(hasMore)
                    coupon_use_loading_lv.showNoData(getString(R.string.coupon_no_data))
                }
                4 -> coupon_use_loading_lv.showNetworkError()
                5 -> coupon_use_loading_lv.showLoading()
            }
            return true
        }
    })
    /**
     * Starts true so the footer may trigger a load, and becomes false after the first successful
     * response, so the code treats one response as the whole list.
     */
    private var hasMore = true
    /**
     * Holds the last response body, which may be null; initData then yields two empty lists and
     * the empty state.
     */
    private var couponData: OrderCouponListNet? = null
    private var couponExchangeDialog: CouponExchangeDialog? = null
    private var adapter: CouponUseListAdapter? = null
    private var headerView: CouponUseHeaderView? = null
    private var sceneId: Int = 0
    private var extendField1: String = ""
    private var productId: String = ""
    private var orderMoney: Int = 0
    private var selectedCoupon: CouponList? = null
    /**
     * Nullable because it is passed on to the header as it came from the "nonuse" extra.
     */
    private var nonUse: Boolean? = false

    /**
     * Each constant carries its own number rather than its ordinal, and the numbers skip 5.
     */
    enum class SceneId constructor(val value: Int) {
        /**
         * 酒店
         */
        HOTEL(1),
        /**
         * 机票
         */
        AIR_TICKET(2),
        /**
         * 门票
         */
        TICKET(3),
        /**
         * 组合线路
         */
        TRAVEL_LINE(4),
        /**
         * 自由行
         */
        FREE_TRAVEL(6),
        TRAFFIC(7);
    }

    private fun initView() {
        coupon_use_title_tb.setBackClickListener(this)

        // Keys and defaults must match the extras written by startIntent; a missing extra falls
        // back to 0, "" or false.
        sceneId = IntentUtils.getIntExtra(intent, "sceneId", 0)
        productId = IntentUtils.getStringExtra(intent, "productId", "")
        orderMoney = IntentUtils.getIntExtra(intent, "orderMoney", 0)
        selectedCoupon = IntentUtils.getParcelableExtra(intent, "coupon")
        nonUse = IntentUtils.getBooleanExtra(intent, "nonuse", false)
        extendField1 = IntentUtils.getStringExtra(intent, "extendField1", "")

        headerView = CouponUseHeaderView(this)

        adapter = CouponUseListAdapter(coupon_use_lv)
        // The header sits in an inner HeaderFooterWrapper, which is wrapped again and then placed
        // in the pull-to-refresh wrapper that supplies the footer used by setFootViewAddMore.
        val adapterWrapper = HeaderFooterWrapper(adapter ?: throw NullPointerException())
        adapterWrapper.addHeaderView(headerView)

        coupon_use_lv.adapter = PullToRefreshHeaderFooterWrapper(HeaderFooterWrapper(adapterWrapper), false, true)
        // A zero change duration makes change animations instant, so notifyDataSetChanged redraws
        // rows without a crossfade.
        coupon_use_lv.itemAnimator?.changeDuration = 0
    }

    private fun initListener() {
        // The dialog is built once and reused on each tap; binding a new coupon refetches the list
        // so the new coupon appears.
        couponExchangeDialog = CouponExchangeDialog.newInstance(object : CouponExchangeDialog.Callback {
            override fun onBindSuccess() {
                request()

            }
        })
        coupon_use_exchange_tv.setOnClickListener {
            couponExchangeDialog?.showAllowingStateLoss(supportFragmentManager, CouponExchangeDialog::class.simpleName)
        }

        coupon_use_loading_lv.setOnRetryListener {
            request()
        }

        // Footer loads and retries only request while hasMore is true; after the first success
        // they do nothing.
        coupon_use_lv.setFooterLoadingListener(object : LoadStateListener {
            override fun onLoading() {
                if (hasMore) {
                    request()
                }
            }

            override fun onRetry() {
                onLoading()
            }
        })

        // The extras use the same "coupon" and "nonuse" keys that the companion's onActivityResult
        // reads, so the two must change together.
        headerView?.setCallback(object : CouponUseHeaderView.Callback {
            override fun onSelectionChanged(selection: CouponList?, noUse: Boolean) {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("coupon", selection)
                    putExtra("nonuse", noUse)
                })
                finish()
            }
        })
    }

    /**
     * Posts the loading state before enqueueing, so the loading view shows until one of the three
     * callbacks posts the next state.
     */
    private fun request() {
        handler.sendEmptyMessage(5)

        ApiServices.getApiService()
            .getOrderCouponList(sceneId, productId, orderMoney, extendField1)
            .enqueue(object : ArgumentCallback<OrderCouponListNet>("") {
                override fun onSuccessCallback(call: Call<OrderCouponListNet>, response: Response<OrderCouponListNet>) {
                    couponData = response.body()
                    hasMore = false
                    handler.sendEmptyMessage(1)
                }

                override fun onFailureCallback(call: Call<OrderCouponListNet>, response: Response<OrderCouponListNet>?) {
                    val msg = Message()
                    msg.what = 2
                    // response may be null, which message 2 turns into showServerError instead of
                    // a response error.
                    msg.obj = response
                    handler.sendMessage(msg)
                }

                override fun onHandledNoNetWorkCallback(call: Call<OrderCouponListNet>, t: Throwable) {
                    handler.sendEmptyMessage(4)
                }
            })
    }

    fun initData() {
        coupon_use_lv.visibility = View.VISIBLE

        val canUseList = ArrayList<CouponList>()
        val disabledList = ArrayList<CouponList>()
        // Coupons are listed only when the data reports isCouponAct == true; otherwise both lists
        // stay empty. A canUse of null counts as disabled, so canUse values true, false and null
        // give one usable and two disabled coupons.
        couponData?.data?.takeIf { it.isCouponAct == true }?.apply {
            couponList?.forEach {
                if (it.canUse == true) {
                    canUseList.add(it)
                } else {
                    disabledList.add(it)
                }
            }
        }
        // The header receives both lists together with the incoming selection, and that is where
        // the usable coupons are shown.
        headerView?.setData(canUseList, disabledList, selectedCoupon, nonUse)

        coupon_use_loading_lv.hide()

        // When both lists are empty, message 3 clears the adapter and shows the no-data text;
        // otherwise only the disabled coupons go into the adapter rows.
        if (ListUtils.size(canUseList) == 0 && ListUtils.size(disabledList) == 0) {
            handler.sendEmptyMessage(3)
        } else {
            adapter?.addDataList(disabledList)
            coupon_use_lv.setFootViewAddMore(hasMore)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Every row uses the disabled-coupon layout, because this adapter is only given the disabled
     * list.
     */
    class CouponUseListAdapter(recyclerView: RecyclerView) :
        BaseListAdapter<CouponList>(recyclerView) {

        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.list_coupon_use_disabled_item
        }

        override fun onBindViewHolderImp(holder: CommonViewHolder, data: CouponList?, position: Int, viewType: Int) {

            // The views are looked up before the null check, so a null item leaves the row's
            // previous text unchanged.
            val priceTV = holder?.getView(R.id.coupon_use_disabled_item_price_tv) as TextView?
            val conditionTV = holder?.getView(R.id.coupon_use_disabled_item_condition_tv) as TextView?
            val titleTV = holder?.getView(R.id.coupon_use_disabled_item_title_tv) as TextView?
            val typeTV = holder?.getView(R.id.coupon_use_disabled_item_type_tv) as TextView?
            val timeTV = holder?.getView(R.id.coupon_use_disabled_item_time_tv) as TextView?

            if (null == data) {
                return
            }

            priceTV?.apply {
                // A missing amount is formatted as 0.
                text = SpannableTextUtils.couponPriceSpan(recyclerView.context, data.money ?: 0)
            }
            conditionTV?.apply {
                text = data.limitName
            }
            titleTV?.apply {
                text = data.name
            }
            typeTV?.apply {
                text = data.typeName
            }

            timeTV?.apply {
                // Missing begin or end times are passed as empty strings to the parser.
                text = formatTimeRange(data.beginTime ?: "", data.endTime ?: "")
            }
        }

        /**
         * Each timestamp is parsed with its time of day and formatted as date only, so the time
         * part is dropped before both dates go into the coupon_list_time string.
         */
        private fun formatTimeRange(startTime: String, endTime: String): String {
            val formattedStartTime = DateUtil.formatDate(DateUtil.parseDate(startTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd")
            val formattedEndtime = DateUtil.formatDate(DateUtil.parseDate(endTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd")

            return recyclerView.context.getString(R.string.coupon_list_time, formattedStartTime, formattedEndtime)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_use)

        initView()
        initListener()

        // A logged-out user goes to login with request code 20002, and the fetch waits for that
        // result.
        if (LoginMgr.getInstance().isLogin) {
            request()
        } else {
            LoginHomeActivity.startIntent(this, 20002)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the login screen started from onCreate
        if (requestCode == 20002) {
            if (resultCode == Activity.RESULT_OK) {
                request()
            } else {
                finish()
            }
        }
    }

    /**
     * Receives the selection unpacked by the companion's onActivityResult.
     */
    interface Callback {
        fun callback(selection: CouponList?, noUse: Boolean?)
    }

    companion object {
        /**
         * The same code starts the activity and filters its result, so both companion methods
         * depend on it.
         */
        private const val REQUEST_CODE = 0x110

        @JvmStatic
        fun startIntent(
            activity: Activity?,
            sceneId: Int,
            productId: String,
            orderMoney: Int,
            selectedCoupon: CouponList?,
            noUse: Boolean?,
            extendField1: String
        ) {
            val intent = Intent(activity, CouponUseActivity::class.java)
            intent.putExtra("sceneId", sceneId)
            intent.putExtra("productId", productId)
            intent.putExtra("coupon", selectedCoupon)
            intent.putExtra("orderMoney", orderMoney)
            intent.putExtra("nonuse", noUse)
            intent.putExtra("extendField1", extendField1)
            // With a null activity nothing is started.
            activity?.startActivityForResult(intent, REQUEST_CODE)
        }

        @JvmStatic
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: CouponUseActivity.Callback) {
            // Results with another request code, a result other than OK, or no data are ignored,
            // and a missing "nonuse" extra reads as false.
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
                val coupon = data.getParcelableExtra<CouponList>("coupon")
                val nonUse = data.getBooleanExtra("nonuse", false)
                callback.callback(coupon, nonUse)
            }
        }
    }
}
