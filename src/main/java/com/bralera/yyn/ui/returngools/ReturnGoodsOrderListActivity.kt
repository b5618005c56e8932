/*
 * Shows the signed-in user's return and refund orders in a pull-to-refresh list that pages with a
 * cursor string sent back by the server. initView builds the adapter and list. requestData hands
 * the refund-list call to the base class's fetchData, and setupView takes the response: it fills
 * or extends the adapter and turns on load-more only while a non-empty cursor came back. Tapping a
 * row or its result button first fires a click-record request, then opens a follow-up screen
 * chosen by order id and status. After the first onResume, every later resume reloads from the
 * first page.
 */
package com.bralera.yyn.ui.returngools

import com.bralera.yyn.network.ApiServices
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.R
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.model.ReturnMyRefund
import com.bralera.yyn.network.model.ReturnMyRefundNet
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TravelTagView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView

import retrofit2.Response

class ReturnGoodsOrderListActivity : NetworkTempleteActivity() {

    /**
     * Null until initView runs; initListener reaches it through a safe call, so the row click
     * listener is attached only if initView has already created it.
     */
    private var mAdapter: OrderAdapter? = null
    /**
     * Paging cursor, not an Android Context: it holds data.context from the last response. Empty
     * asks for the first page. For example, a response with context "abc" enables load-more, and
     * the next requestData(false) sends "abc"; a null context becomes "" and disables it.
     */
    private var mContext = ""
    /**
     * Stays false through the first onResume so that resume skips loading; every later resume,
     * such as coming back from a detail screen, refreshes the list.
     */
    private var isFirst = false

    /**
     * Status codes matched against item.status by the adapter for colour, arrow icon and button
     * action; code 1 only affects colour and icon.
     */
    companion object {
        /** 退货审核中*/
        const val ORDER_TYPE_INITIATE_RETURN = 1
        /** 退货未通过 */
        const val ORDER_TYPE_NO_ACCEPTED = 30
        /** 退货处理中*/
        const val ORDER_TYPE_PROCESSING = 40
        /** 退款未通过*/
        const val ORDER_TYPE_NO_REFUND = 74
        /** 部分退款*/
        const val ORDER_TYPE_PARTIAL_REFUND = 72
        /** 全额退款*/
        const val ORDER_TYPE_FULL_REFUND = 71

        /**
         * JvmName exposes this to Java callers as startIntent; a null context starts nothing.
         */
        @JvmName("startIntent")
        fun start(context: Context?) {
            context?.let {
                val intent = Intent(context, ReturnGoodsOrderListActivity::class.java)
                it.startActivity(intent)
            }
        }
    }

    /**
     * A body that is null or not a ReturnMyRefundNet leaves the list and cursor untouched. On
     * refresh, an empty list also posts a message with what = 3 and the no-data text to the base
     * class's mHandler.
     */
    override fun setupView(viewStatus: Int, refresh: Boolean, response: Response<*>) {
        val responseData = response.body() as? ReturnMyRefundNet
        responseData?.data?.list?.let {
            if (refresh) {
                if (it.isEmpty()) {
                    val msg = Message.obtain()
                    msg.what = 3
                    msg.obj = getString(R.string.activity_return_goods_order_list_no_data)
                    mHandler.sendMessage(msg)
                }
                // The list is handed to addDataList even when empty, so a refresh with no results
                // still reaches the adapter.
                mAdapter?.addDataList(it)
            } else {
                mAdapter?.addMoreDataList(it)
            }
            mAdapter?.notifyDataSetChanged()
        }
        // Runs even when the list is null, so the footer's load-more state always follows the
        // newest cursor.
        responseData?.data?.let {
            mContext = it.context ?: ""
            mRecyclerView?.setFootViewAddMore(mContext.isNotEmpty())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_return_goods_order_list
    }

    /**
     * When logged out, opens the login screen with request code 20002; onActivityResult closes
     * this screen unless that login returns RESULT_OK.
     */
    override fun retriveIntent() {
        if (!LoginMgr.getInstance().isLogin) {
            LoginHomeActivity.startIntent(this, 20002)
        }
    }

    override fun initListener() {
        val titleBar = findViewById<ImmersionTitleBar>(R.id.return_goods_order_list_tb)
        titleBar?.setBackClickListener(this)

        // The item!! throws if the adapter ever passes a null item. Recording the click is sent
        // before the schedule screen opens, and the code does not wait for it to finish.
        mAdapter?.setItemOnClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<ReturnMyRefund> {
            override fun onItemClick(view: View?, item: ReturnMyRefund?, layoutPosition: Int, adapterPosition: Int) {
                item!!.let {first ->
                    // 点击记录
                    recordOrderClick(first.order_id)
                    // 流转至物流追踪
                    ReturnGoodsScheduleActivity.start(this@ReturnGoodsOrderListActivity, first.order_id)
                }
            }
        })
    }

    override fun initView() {
        val recyclerView = findViewById<PullToRefreshRecyclerView>(R.id.return_goods_order_list_lv)

        mAdapter = OrderAdapter(recyclerView)

        recyclerView.run {
            layoutManager = LinearLayoutManager(this@ReturnGoodsOrderListActivity, RecyclerView.VERTICAL, false)
            adapter = PullToRefreshHeaderFooterWrapper(HeaderFooterWrapper(mAdapter!!), false, true)
            applyFooterState(true, true, false)
        }
        // Stored in the base class field that setupView reads to switch the load-more footer.
        mRecyclerView = recyclerView

        val loadingView = findViewById<LoadingView>(R.id.return_goods_order_list_loading_lv)
        // Retry always reloads from the first page, which clears the cursor.
        loadingView.setOnRetryListener {
            requestData(true)
        }
        mLoadingView = loadingView
    }

    override fun onResume() {
        super.onResume()

        if (isFirst) {
            requestData(true)
        }

        isFirst = true
    }

    /**
     * Returns silently while logged out, so nothing loads before login. A refresh clears the
     * cursor before the call is built, so the server receives "" and returns page one; a load-more
     * sends the stored cursor unchanged.
     */
    override fun requestData(refresh: Boolean) {
        if (!LoginMgr.getInstance().isLogin) {
            return
        }

        if (refresh) {
            mContext = ""
        }
        val call = ApiServices.getApiService().getMyRefundList(mContext)
        fetchData(refresh = refresh, call = call)
    }

    /**
     * Only the login request code is handled: any result other than RESULT_OK closes the list, and
     * other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 20002) {
            if (resultCode != Activity.RESULT_OK) finish()
        }
    }

    /**
     * 记录点击
     */
    internal fun recordOrderClick(orderId: String?) {
        // Sent asynchronously and not awaited; OrderClickCallback discards the result, so a
        // failure here never reaches the user.
        val call = ApiServices.getApiService().getReturnViewStatus(orderId)
        call.enqueue(OrderClickCallback())
    }

    /**
     * Inner so the bindings can call recordOrderClick and start screens through the enclosing
     * activity.
     */
    inner class OrderAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<ReturnMyRefund>(recyclerView) {
        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.list_return_goods_order_item
        }

        /**
         * The views are looked up before the null check, and a null item returns before anything
         * is set.
         */
        override fun onBindViewHolderImp(holder: BaseViewHolder, item: ReturnMyRefund?, position: Int, viewType: Int) {
            val nameTv = holder?.getView<TextView>(R.id.return_goods_order_name_tv)
            val tags = holder?.getView<TravelTagView>(R.id.return_goods_order_tags_start_ll)
            val departmentTv = holder?.getView<TextView>(R.id.return_goods_order_department_tv)
            val timeTv = holder?.getView<TextView>(R.id.return_goods_order_time_tv)
            val statusTv = holder?.getView<TextView>(R.id.return_goods_order_status_tv)
            val priceTv = holder?.getView<TextView>(R.id.return_goods_order_price_tv)
            val resultTv = holder?.getView<TextView>(R.id.return_goods_order_result_tv)
            val resultBtn = holder?.getView<Button>(R.id.return_goods_order_result_btn)
            val resultGp = holder?.getView<Group>(R.id.return_goods_order_result_group)

            // 如果item 为null，直接返回
            item ?: return

            nameTv?.text = item.name
            statusTv?.text = item.status_text
            // A null status or viewStatus becomes 0, which falls into the else branches: grey
            // colour and the default arrow.
            statusTv?.setTextColor(getStatusColor(item.status ?: 0, item.viewStatus?:0))
            statusTv?.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getStatusDrawable(item.status?: 0, item.viewStatus?:0), null)
            departmentTv?.text = recyclerView.context.getString(R.string.activity_return_goods_order_department, item.handleOrg)
            timeTv?.text = recyclerView.context.getString(R.string.activity_return_goods_order_time, item.refundTime)
            // The price row is hidden when the amount is null or empty, but its text is still
            // formatted.
            priceTv?.isVisible = !item.refundAmount.isNullOrEmpty()
            priceTv?.text = recyclerView.context.getString(R.string.activity_return_goods_order_price, item.refundAmount)
            // The tag is shown only when is_block is 1 (null counts as hidden), and it is reset to
            // the one fixed label on every bind.
            tags?.run {
                isVisible = item.is_block ?. let {
                    it == 1
                } ?: false
                clear()
                setData(mutableListOf("区块链退货"))
            }
            // Parsed as (viewStatus-not-1, or true when null) && last_status != null. Example:
            // viewStatus 1 hides the group; viewStatus null or 0 with a last_status present shows
            // it.
            resultGp?.isVisible = item.viewStatus ?. let {
                it != 1
            } ?: true && item.last_status != null

            // 检查对象是否为null,如果为null，直接返回
            val last_status = item.last_status ?: return
            resultTv?.text = last_status.text
            resultBtn?.text = last_status.btn
            /**
             * 指标说明：
            - 30		退货未通过
            - 40       退货处理中
            - 71       全额退款
            - 72       部分退款
            - 74       退款未通过
             */
            // 点击处理
            resultBtn?.setOnClickListener {
                // 点击记录
                recordOrderClick(item.order_id)
                // 状态相关
                when(item.status) {
                    // The action is picked from the status captured at bind time. Code 1 and
                    // unknown codes record the click and open nothing.
                    ORDER_TYPE_NO_ACCEPTED -> {
                        // 查看原因
                        ReturnGoodsDepartmentResultActivity.start(this@ReturnGoodsOrderListActivity, item.order_id)
                    }
                    ORDER_TYPE_PROCESSING -> {
                        // 修改地址
                        ReturnAddressActivity.start(this@ReturnGoodsOrderListActivity, item.order_id)
                    }
                    ORDER_TYPE_NO_REFUND -> {
                        // 查看原因
                        ReturnGoodsDepartmentResultActivity.start(this@ReturnGoodsOrderListActivity, item.order_id)
                    }
                    // Both refund codes, 72 and 71, open the same evaluation screen with the fixed
                    // "getMoney" argument.
                    ORDER_TYPE_PARTIAL_REFUND -> {
                        // 顾客评价
                        ReturnGoodsEvaluationActivity.start(this@ReturnGoodsOrderListActivity, item.order_id, "getMoney")
                    }
                    ORDER_TYPE_FULL_REFUND -> {
                        // 顾客评价
                        ReturnGoodsEvaluationActivity.start(this@ReturnGoodsOrderListActivity, item.order_id, "getMoney")
                    }
                }
            }
        }

        /**
         * Codes 1 and 40 always get color_ff8c19. For 71, 72, 30 and 74, viewStatus 1 gives
         * color_999999, the same as unknown codes; otherwise refunds get color_36b374 and
         * rejections get color_f85757. Example: status 72 with viewStatus 0 gives color_36b374.
         */
        @ColorInt
        private fun getStatusColor(status: Int, viewStatus: Int):Int {
            /**
             * 指标说明：
            - 1         退货审核中
            - 30		退货未通过
            - 40       退货处理中
            - 71       全额退款
            - 72       部分退款
            - 74       退款未通过
             */
            return when(status) {
                ORDER_TYPE_INITIATE_RETURN -> {
                    ContextCompat.getColor(recyclerView.context, R.color.color_ff8c19)
                }
                ORDER_TYPE_PROCESSING -> {
                    ContextCompat.getColor(recyclerView.context, R.color.color_ff8c19)
                }
                ORDER_TYPE_PARTIAL_REFUND -> {
                    if (viewStatus == 1) {
                        ContextCompat.getColor(recyclerView.context, R.color.color_999999)
                    } else {
                        ContextCompat.getColor(recyclerView.context, R.color.color_36b374)
                    }
                }
                ORDER_TYPE_FULL_REFUND -> {
                    if (viewStatus == 1) {
                        ContextCompat.getColor(recyclerView.context, R.color.color_999999)
                    } else {
                        ContextCompat.getColor(recyclerView.context, R.color.color_36b374)
                    }
                }
                ORDER_TYPE_NO_ACCEPTED -> {
                    if (viewStatus == 1) {
                        ContextCompat.getColor(recyclerView.context, R.color.color_999999)
                    } else {
                        ContextCompat.getColor(recyclerView.context, R.color.color_f85757)
                    }
                }
                ORDER_TYPE_NO_REFUND -> {
                    if (viewStatus == 1) {
                        ContextCompat.getColor(recyclerView.context, R.color.color_999999)
                    } else {
                        ContextCompat.getColor(recyclerView.context, R.color.color_f85757)
                    }
                }
                else -> {
                    ContextCompat.getColor(recyclerView.context, R.color.color_999999)
                }
            }
        }

        /**
         * 指标说明：
        - 1         退货审核中
        - 30		退货未通过
        - 40       退货处理中
        - 71       全额退款
        - 72       部分退款
        - 74       退款未通过
         */
        private fun getStatusDrawable(status: Int, viewStatus: Int):Drawable? {
            // Uses the same grouping as getStatusColor: 1 and 40 get the processing arrow, both
            // refund codes get the full-refund arrow, and 30 and 74 get the no-accepted arrow.
            // viewStatus 1 or an unknown code gives the default arrow.
            return when(status) {
                ORDER_TYPE_INITIATE_RETURN -> {
                    ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_jiantou_processing)
                }
                ORDER_TYPE_PROCESSING -> {
                    ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_jiantou_processing)
                }
                ORDER_TYPE_PARTIAL_REFUND -> {
                    if (viewStatus == 1) {
                        ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_jiantou_default)
                    } else {
                        ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_jiantou_full_refund)
                    }
                }
                ORDER_TYPE_FULL_REFUND -> {
                    if (viewStatus == 1) {
                        ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_jiantou_default)
                    } else {
                        ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_jiantou_full_refund)
                    }
                }
                ORDER_TYPE_NO_ACCEPTED -> {
                    if (viewStatus == 1) {
                        ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_jiantou_default)
                    } else {
                        ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_jiantou_no_accepted)
                    }
                }
                ORDER_TYPE_NO_REFUND -> {
                    if (viewStatus == 1) {
                        ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_jiantou_default)
                    } else {
                        ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_jiantou_no_accepted)
                    }
                }
                else -> {
                    ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_jiantou_default)
                }
            }
        }

    }
}
