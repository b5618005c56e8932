/*
 * Shows the user's unpaid orders in a pull-to-refresh list, lets the user tick orders that allow
 * merged payment, and starts checkout for either one order or a merged payment of several.
 * loadData and the header pull both go through requestData, but with different callbacks:
 * refreshFetchData drives the loading view's spinner, empty and error states, while firstFetchData
 * reports only through toasts. mPendingItems backs the SimpleAdapter and mSelectedOrderData is
 * passed to OrderItemViewProvider, whose row toggles call back here to refresh the list, the total
 * price and the select-all icon. initView must run before any response arrives, because the
 * callbacks dereference mPendingAdapter with !!.
 */
package com.bralera.yyn.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.feature.ordercenter.viewproviders.OrderItemViewProvider
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.network.model.OrderData
import com.bralera.yyn.network.model.OrderList
import com.bralera.yyn.network.model.PayInfo
import com.bralera.yyn.ui.CheckoutActivity
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders
import com.bralera.yyn.ui.view.flexibledivider.FlexibleDividerDecoration
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.RefreshListener
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.SpannableTextUtils
import kotlinx.android.synthetic.main.fragment_order_pending.*
import debug.log.ErrorLogger
import java.math.BigDecimal
import retrofit2.Call
import retrofit2.Response

/**
 * Implements View.OnClickListener itself, so one onClick handles both the select-all container and
 * the pay button registered in initListener.
 */
class OrderPendingFragment : BaseOrderFragment(), View.OnClickListener {

    /**
     * Set in initView; a PullToRefreshAdapter of this type is shown only through the header/footer
     * wrapper.
     */
    private var mPendingAdapter: SimpleAdapter? = null
    /**
     * Its multiSelected flag is switched by each successful fetch: off for a single order, on for
     * two or more.
     */
    private var mOrderItemViewProvider: OrderItemViewProvider? = null
    /**
     * Backing list of the adapter; both fetch callbacks replace its contents in place rather than
     * creating a new list, so the adapter keeps the same reference.
     */
    private var mPendingItems = Items()
    /**
     * Orders currently ticked for merged payment; passed to the item provider as its
     * mSelectedOrderData and summed by showTotalPriceNumber.
     */
    private var mSelectedOrderData = ArrayList<OrderData>()

    /**
     * Created once with the fragment and reused for every merged-payment request.
     */
    private val mLoadingDialog = LoadingDialog.newInstance()


    override fun getLayoutId(): Int {
        return R.layout.fragment_order_pending
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = OrderPendingFragment()
    }

    override fun initListener() {
        super.initListener()

        // A retry from the error state goes through loadData, so it uses refreshFetchData and the
        // loading view states again.
        fragment_order_loading_view!!.setOnRetryListener(Runnable { loadData() })

        fragment_order_total_selected_container.setOnClickListener(this)
        fragment_order_total_pay.setOnClickListener(this)

        // A pull on the header uses firstFetchData, which keeps the current list on failure and
        // only shows a toast.
        fragment_order_recycler_view?.setHeaderRefreshListener(

            object : RefreshListener {
                override fun onRefresh() {
                    requestData(firstFetchData)
                }

            }
        )
    }

    //permit manully refresh
    val firstFetchData = object : CustomCallback<OrderList>() {

        // Responses can arrive after the fragment has lost its activity, so every view access here
        // is skipped once isActivityEnable is false.
        override fun onSuccessCallback(call: Call<OrderList>, response: Response<OrderList>) {
            super.onSuccessCallback(call, response)
            if (!isActivityEnable) {
                return
            }

            val orderData = response.body()!!.data
            val orderDataList = orderData.list
            // With exactly one order the select-all header and total bar are hidden and
            // multi-select is off, since a merge needs at least two orders; with two or more both
            // are shown.
            if (orderDataList.size > 0) {
                if (orderDataList.size == 1) {
                    fragment_order_pending_header!!.visibility = View.GONE
                    fragment_order_total_container!!.visibility = View.GONE
                    mOrderItemViewProvider?.multiSelected = false
                } else {
                    fragment_order_pending_header!!.visibility = View.VISIBLE
                    fragment_order_total_container!!.visibility = View.VISIBLE
                    mOrderItemViewProvider?.multiSelected = true
                }

                // A refresh drops any previous selection, so the select-all icon and the total
                // (back to "0") are reset to match.
                mOrderItemViewProvider?.mSelectedOrderData?.clear()
                fragment_order_total_selected_img!!.isSelected = false
                showTotalPriceNumber()

                mPendingItems.clear()
                mPendingItems.addAll(orderDataList)

                mPendingAdapter!!.notifyDataSetChanged()
                TipsToast.show(R.string.order_cneter_refresh_success)
            } else {
                fragment_order_loading_view!!.showNoData(getString(R.string.settting_order_empty))
            }
        }

        override fun onFailureCallback(call: Call<OrderList>, response: Response<OrderList>?) {
            super.onFailureCallback(call, response)
            if (isActivityEnable) {
                TipsToast.show(R.string.order_cneter_refresh_fail)
            }
        }

        override fun onHandledNoNetWorkCallback(call: Call<OrderList>, t: Throwable) {
            if (isActivityEnable) {
                TipsToast.show(R.string.order_cneter_refresh_fail)
            }

        }

        // Ends the header's refresh animation so the pull indicator does not stay visible after
        // the request returns.
        override fun onBeforeCallback() {
            super.onBeforeCallback()

            if (isActivityEnable) {
                fragment_order_recycler_view?.finishRefresh()
            }

        }
    }

    override fun initView() {
        mPendingAdapter = SimpleAdapter(context, mPendingItems, fragment_order_recycler_view)
        // The func callback runs after a row's selection changes: it redraws the list, recomputes
        // the total and checks select-all only when the selected count equals the number of items
        // with canMergePay, e.g. 3 mergeable and 3 selected gives checked, 2 selected gives
        // unchecked.
        mOrderItemViewProvider = OrderItemViewProvider(true,
            mSelectedOrderData = mSelectedOrderData,
            func = { data, position ->
                mPendingAdapter?.notifyDataSetChanged()

                showTotalPriceNumber()

                fragment_order_total_selected_img!!
                    .isSelected = this@OrderPendingFragment.mPendingItems.count { it is OrderData && it.canMergePay == true } == (mOrderItemViewProvider?.mSelectedOrderData?.size ?: 0)
            },
            onItemClickListener = { data ->
                navigateToOrderDetail(data.type, data.order_id, getPlatformOrderId(data))
            })


        mPendingAdapter?.register(mOrderItemViewProvider)
        // Turns off nested scrolling for the list so it does not join in nested scroll handling
        // with its parent.
        fragment_order_recycler_view?.isNestedScrollingEnabled = false

        fragment_order_recycler_view?.layoutManager = LinearLayoutManager(context)
        // The adapter is set on the recycler view only through this wrapper, so if the cast fails
        // no adapter is attached.
        val headerAdapter = mPendingAdapter as? PullToRefreshAdapter<CommonViewHolder>
        if (headerAdapter != null) {
            val emptyAndLoadingWrapper = PullToRefreshHeaderFooterWrapper(headerAdapter, true, false)
            fragment_order_recycler_view.setAdapter(emptyAndLoadingWrapper)
        }


        // Draws a colored divider between rows; HideFirstDividerFilter suppresses the one at
        // position 0, and showLastDivider keeps one after the final row.
        fragment_order_recycler_view?.addItemDecoration(
            DividerBuilders.ColorDividerBuilder(context).color(R.color.color_f5f5f5)
                .size(R.dimen.px_16).dividerHideRule(HideFirstDividerFilter).showLastDivider().build()
        )
        showTotalPriceNumber()
    }

    override fun loadData() {
        fragment_order_loading_view?.let {
            // The spinner covers the list only before the first load; later calls hide the loading
            // view and refresh behind the existing content.
            if (!hasLoaded) {
                it.showLoading()
            } else {
                it.hide()
            }
        }
        requestData(refreshFetchData)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fragment_order_total_selected_container -> {
                // Toggles the select-all state; selectedAll sets the icon again and rebuilds the
                // selection to match.
                if (fragment_order_total_selected_img!!.isSelected) {
                    fragment_order_total_selected_img!!.isSelected = false
                    selectedAll(false)
                } else {
                    fragment_order_total_selected_img!!.isSelected = true
                    selectedAll(true)
                }
            }
            R.id.fragment_order_total_pay -> {
                // A single ticked order goes straight to checkout by its own order_id without
                // creating a merged payment.
                val payOrderData = mOrderItemViewProvider?.mSelectedOrderData ?: ArrayList()
                if (payOrderData.isEmpty()) {
                    TipsToast.show(R.string.order_all_select_empty_tip)
                    return
                }
                if (payOrderData.size == 1) {
                    val orderData = payOrderData[0]
                    CheckoutActivity.startIntent(mActivity, orderData.order_id, false)
                    return
                }
                val orderIdList = ArrayList<String>()

                // Any order whose coupon_type parses to 3 aborts the whole merge with a toast
                // before any request is sent.
                for (orderData in payOrderData) {
                    if (hasCoupon(orderData)) {
                        TipsToast.show(R.string.order_all_has_coupon)
                        return
                    }
                    orderIdList.add(orderData.order_id)
                }

                // The collected order ids are serialized to JSON and sent as the body of the merge
                // request, which returns one payment order id.
                val requestJson = CodeUtil.toJson2(orderIdList)
                if (isActivityEnable) {
                    mLoadingDialog.show(activity!!.supportFragmentManager, "")
                }
                ApiServices.getApiService().createMergePayment(requestJson).enqueue(object : CustomCallback<PayInfo>() {
                    // Dismisses the loading dialog after the request completes, guarded so the
                    // dialog is not touched once the activity is gone.
                    override fun onAfterCallback() {
                        super.onAfterCallback()
                        if (isActivityEnable) {
                            mLoadingDialog.dismiss()
                        }

                    }

                    override fun onSuccessCallback(call: Call<PayInfo>, response: Response<PayInfo>) {
                        super.onSuccessCallback(call, response)
                        if (isActivityEnable)
                            // Checkout opens with the orderId from the merge response, not with
                            // any of the selected orders' ids.
                            CheckoutActivity.startIntent(activity, response.body()!!.orderId, false)
                    }

                    override fun onFailureCallback(call: Call<PayInfo>, response: Response<PayInfo>?) {
                        super.onFailureCallback(call, response)
                        if (isActivityEnable)
                            // Shows the server's msg when a response exists and a generic
                            // submit-failure text when none was received.
                            if (response != null) {
                                TipsToast.show(response.body()!!.msg)
                            } else {
                                TipsToast.show(R.string.toast_submit_failure)
                            }

                    }

                    override fun onHandledNoNetWorkCallback(call: Call<PayInfo>, t: Throwable) {
                        super.onHandledNoNetWorkCallback(call, t)
                        if (isActivityEnable) {
                            TipsToast.show(R.string.toast_submit_failure)
                        }
                    }

                })
            }

        }
    }

    /**
     * Only compares the parsed coupon_type with 3; onClick uses it to keep such orders out of a
     * merged payment.
     */
    private fun hasCoupon(data: OrderData): Boolean {
        return FormatUtils.parseIntOrZero(data.coupon_type) == 3
    }

    /**
     * Clears first so repeated select-all calls never duplicate entries; selecting all adds only
     * orders with canMergePay, so some rows may stay unticked.
     */
    fun selectedAll(selected: Boolean) {
        if (selected) {
            mSelectedOrderData.clear()
            mPendingItems.forEach {
                if (it is OrderData) {
                    if (it.canMergePay) {
                        mSelectedOrderData.add(it)
                    }
                }
            }
        } else {
            mSelectedOrderData.clear()
        }
        mPendingAdapter?.notifyDataSetChanged()

        fragment_order_total_selected_img!!.isSelected = selected
        showTotalPriceNumber()
    }

    // used by loadData() for the initial load and retries
    val refreshFetchData = object : CustomCallback<OrderList>() {
        // Same list handling as firstFetchData, but it also hides the loading view after a
        // non-empty result and resets the selection after the adapter refresh.
        override fun onSuccessCallback(call: Call<OrderList>, response: Response<OrderList>) {
            super.onSuccessCallback(call, response)
            if (!isActivityEnable) {
                return
            }
            val orderData = response.body()!!.data
            val orderDataList = orderData.list
            if (orderDataList.size > 0) {
                if (orderDataList.size == 1) {
                    fragment_order_pending_header!!.visibility = View.GONE
                    fragment_order_total_container!!.visibility = View.GONE
                    mOrderItemViewProvider?.multiSelected = false
                } else {
                    fragment_order_pending_header!!.visibility = View.VISIBLE
                    fragment_order_total_container!!.visibility = View.VISIBLE
                    mOrderItemViewProvider?.multiSelected = true
                }

                mPendingItems.clear()
                mPendingItems.addAll(orderDataList)

                mPendingAdapter!!.notifyDataSetChanged()
                fragment_order_total_selected_img!!.isSelected = false

                mSelectedOrderData.clear();

                showTotalPriceNumber()

                fragment_order_loading_view!!.hide()
            } else {
                fragment_order_loading_view!!.showNoData(getString(R.string.settting_order_empty))
            }
        }

        // Failure, no-network and login-state errors each switch the loading view to its own error
        // screen, from which the retry listener calls loadData.
        override fun onFailureCallback(call: Call<OrderList>, response: Response<OrderList>?) {
            super.onFailureCallback(call, response)
            if (isActivityEnable) {
                fragment_order_loading_view!!.showResponseError(response)
            }
        }

        override fun onHandledNoNetWorkCallback(call: Call<OrderList>, t: Throwable) {
            super.onHandledNoNetWorkCallback(call, t)
            if (isActivityEnable) {
                fragment_order_loading_view!!.showNetworkError()
            }
        }

        override fun onLoginStateFailture(call: Call<OrderList>, response: Response<OrderList>) {
            super.onLoginStateFailture(call, response)
            if (isActivityEnable) {
                fragment_order_loading_view!!.showLoginFailure()
            }
        }


    }


    /**
     * Both callbacks request the same unpaid-order endpoint; only their handling of the result
     * differs.
     */
    private fun requestData(fetchDataCallback: CustomCallback<OrderList>) {
        ApiServices.getApiService().getUnpaidOrderList().enqueue(fetchDataCallback)
    }

    /**
     * Hides the divider only for position 0, so the first row has no divider above it.
     */
    private object HideFirstDividerFilter : FlexibleDividerDecoration.DividerHideRule {
        override fun shouldHideDivider(position: Int, parent: RecyclerView?): Boolean {
            if (position == 0) {
                return true;
            }
            return false;
        }
    }

    private fun showTotalPriceNumber() {
        if (mSelectedOrderData.isNotEmpty()) {
            try {
                var valueTotal = BigDecimal(0)
                for (data in mSelectedOrderData) {
                    var bPrice = BigDecimal(data.pay_amount_yuan.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP)
                    valueTotal = valueTotal.add(bPrice)
                }
                fragment_order_total_number!!.text = SpannableTextUtils.orderTotalSpan(mActivity, valueTotal.toDouble().toString());
            } catch (e: Exception) {
                ErrorLogger.logError(e);
            }
        } else {
            fragment_order_total_number!!.text = SpannableTextUtils.orderTotalSpan(mActivity, "0");
        }
    }
}
