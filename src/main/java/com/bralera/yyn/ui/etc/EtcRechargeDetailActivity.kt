/*
 * Displays the detail page of an ETC payment order, recharge record or refund order, picked by a
 * type code. startIntent puts the order id and type into the Intent, and retriveIntent reads them
 * back. requestData chooses the endpoint from the type and loads it with request code 0. setupView
 * turns the response into an icon, a tips text and a list of label/value rows that fill the
 * RecyclerView. For some statuses the refund button sends a refund request with code 10, and
 * fetchHandle then shows a toast and reloads the page, so setupView must work when it runs again
 * on views it has already filled.
 */
package com.bralera.yyn.ui.etc

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView


import app.common.view.gone
import app.common.view.isVisible
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.ui.NetworkTempleteMvvmActivity
import com.bralera.yyn.ui.decoration.SpaceItemDecoration
import com.bralera.yyn.ui.etc.etc.EtcManager
import com.bralera.yyn.ui.etc.model.EtcCreateOrderResponse
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.SpanUtils

import org.json.JSONObject

import retrofit2.Response

/**
 * 充值\退款 详情
 */
class EtcRechargeDetailActivity : NetworkTempleteMvvmActivity() {

    /**
     * The same layout serves all three detail types; setupView decides which parts to show.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_etc_recharge_status
    }

    /**
     * Puts a middle dot after the first two characters of the plate, so "AB1234" becomes
     * "AB·1234". A plate shorter than two characters is returned unchanged, and null becomes an
     * empty string.
     */
    private fun formatPlate(plateNum: String?): String =
        if (plateNum != null && plateNum.length >= 2) "${plateNum.substring(0, 2)}·${plateNum.substring(2)}"
        else plateNum ?: ""

    /**
     * Set only in retriveIntent. It must be assigned before requestData runs and before any refund
     * click, because both use it.
     */
    private lateinit var mOrderId: String

    // 0: 支付单, 1: 充值流水, 2: 退款单
    private var mType: Int = 0

    /**
     * startIntent and retriveIntent share these keys, so each key must be the same on both sides.
     */
    companion object {
        private const val PARAMS_ORDER_ID = "params_order_id"
        private const val PARAMS_TYPE = "params_type"

        /**
         * The type passed here becomes mType, and mType picks both the endpoint and the branch in
         * setupView. Callers should pass 0, 1 or 2.
         */
        fun startIntent(context: Context, orderId: String, type: Int) {
            val intent = Intent(context, EtcRechargeDetailActivity::class.java)
            intent.putExtra(PARAMS_ORDER_ID, orderId)
            intent.putExtra(PARAMS_TYPE, type)
            context.startActivity(intent)
        }
    }

    /**
     * If the type extra is missing, mType falls back to 0, the payment-order layout.
     */
    override fun retriveIntent() {
        mOrderId = intent.getStringExtra(PARAMS_ORDER_ID)
        mType = intent.getIntExtra(PARAMS_TYPE, 0)
    }

    /**
     * The activity itself is given as the back handler for the title bar.
     */
    override fun initListener() {
        findViewById<TitleBar>(R.id.activity_etc_recharge_status_titlebar).setBackClickListener(this)
    }

    /**
     * mLoadingView is a field assigned here rather than declared in this class. The right-side
     * icon of the title bar dials the service phone number that EtcManager returns.
     */
    override fun initView() {
        mLoadingView = this.findViewById<LoadingView>(R.id.activity_etc_recharge_status_loading)
        this.findViewById<TitleBar>(R.id.activity_etc_recharge_status_titlebar)
            .setRightImageResource(R.drawable.ic_kefu_bold)
        this.findViewById<TitleBar>(R.id.activity_etc_recharge_status_titlebar).setRightImageListener {
            CodeUtil.dialPhone(this@EtcRechargeDetailActivity, EtcManager.getServicePhone())
        }

    }

    /**
     * Type 1 queries etcGetOrderInfo. Types 0 and 2, and any other value, query
     * etcGetRechargeOrderInfo. The refresh flag is not used, and request code 0 tells this load
     * apart from the refund request, which uses 10.
     */
    override fun requestData(refresh: Boolean) {
        var call = if (mType == 1)
            ApiServices.getTripApi().etcGetOrderInfo(mOrderId)
        else ApiServices.getTripApi().etcGetRechargeOrderInfo(mOrderId)
        fetchData(0, true, call)
    }

    /**
     * After the parent handling, it shows a success toast and calls requestData again, so the page
     * is rebuilt with the order's new status.
     */
    override fun fetchHandle(requestCode: Int, response: Response<*>) {
        super.fetchHandle(requestCode, response)
        TipsToast.show("申请成功")
        requestData(true)
    }

    /**
     * The body is cast safely. If it is not an EtcCreateOrderResponse, or its data is null,
     * switchStatus(3) is called and no view is touched.
     */
    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        val baseResult = response.body() as? EtcCreateOrderResponse
        val orderBean = baseResult?.data
        if (orderBean == null) {
            switchStatus(3)
            return
        }
        // The rows are collected for every branch and bound once at the end. A row built with a
        // third argument of true has its divider shown, because isShowLine drives the divider's
        // visibility.
        val list: MutableList<Item> = ArrayList()
        findViewById<TextView>(R.id.activity_etc_recharge_status_tv_card_number).text =
            "ETC卡号:   ${orderBean.cardId}"
        // The refund button is hidden on every pass, and only statuses -2 and -6 show it again.
        // After a refund request and reload, the button is gone unless the new status still allows
        // a refund.
        findViewById<TextView>(R.id.activity_etc_recharge_status_tv_refund)?.gone()
        // Any type other than 0, 1 or 2 gets an empty title.
        findViewById<TextView>(R.id.activity_etc_recharge_status_tv_detail_title).text =
            when (mType) {
                0 -> {
                    "支付单详情"
                }
                1 -> {
                    "充值流水详情"
                }
                2 -> {
                    "退款单详情"
                }
                else -> {
                    ""
                }
            }
        findViewById<TextView>(R.id.activity_etc_recharge_status_tv_status)
            .text = orderBean.statusStr

        // Types 0 and 2 branch on the order status. A status not listed here sets no icon and no
        // tips text, and adds no rows.
        if (mType != 1) {
            when (orderBean.status) {
                1, 2 -> {
                    findViewById<AppCompatImageView>(R.id.activity_etc_recharge_status_iv_status).setImageResource(
                        R.drawable.ic_status_wait
                    )
                    findViewById<TextView>(R.id.activity_etc_recharge_status_tv_status_tips).text =
                        "在⽀付过程中出现不可预知的问题，导致⽀付延时，请耐⼼等待恢复"
                    // let only passes the formatted plate on, so the plate row is always added,
                    // even when its text is empty.
                    formatPlate(orderBean.plateNum).let {
                        list.add(Item("我的车牌", it))
                    }
                    // This call has a third argument of true, so the amount row shows its divider.
                    list.add(Item("充值金额", CodeUtil.formatPriceAlt(orderBean.amount), true))
                    list.add(Item("订单号", orderBean.orderId))
                    list.add(Item("流水号", orderBean.bankFlow ?: ""))
                    list.add(Item("支付时间", orderBean.payTime ?: ""))
                    list.add(Item("支付方式", orderBean.payType))
                }
                // Status 3 shows the same rows as 1 and 2, but with a success icon and a
                // reserve-fund tip.
                3 -> {
                    findViewById<AppCompatImageView>(R.id.activity_etc_recharge_status_iv_status).setImageResource(
                        R.drawable.ic_return_goods_success
                    )
                    findViewById<TextView>(R.id.activity_etc_recharge_status_tv_status_tips).text =
                        "⽀付⾦额已充值到储备⾦内"
                    formatPlate(orderBean.plateNum).let {
                        list.add(Item("我的车牌", it))
                    }
                    list.add(Item("充值金额", CodeUtil.formatPriceAlt(orderBean.amount), true))
                    list.add(Item("订单号", orderBean.orderId))
                    list.add(Item("流水号", orderBean.bankFlow ?: ""))
                    list.add(Item("支付时间", orderBean.payTime ?: ""))
                    list.add(Item("支付方式", orderBean.payType))
                }
                5 -> {
                    findViewById<AppCompatImageView>(R.id.activity_etc_recharge_status_iv_status).setImageResource(
                        R.drawable.ic_return_goods_success
                    )
                    findViewById<TextView>(R.id.activity_etc_recharge_status_tv_status_tips).text =
                        "⾦额已充值到ETC卡余额内"
                    formatPlate(orderBean.plateNum).let {
                        list.add(Item("我的车牌", it))
                    }
                    list.add(Item("充值金额", CodeUtil.formatPriceAlt(orderBean.amount)))
                    // The card balance is computed on the client as balanceBefore plus amount,
                    // with a missing balanceBefore counted as 0. For example, balanceBefore 1000
                    // and amount 500 give formatPriceAlt(1500).
                    list.add(Item("卡内余额", CodeUtil.formatPriceAlt((orderBean.balanceBefore ?: 0) + orderBean.amount), true))
                    list.add(Item("订单号", orderBean.orderId))
                    list.add(Item("流水号", orderBean.bankFlow ?: ""))
                    list.add(Item("充值时间", orderBean.payTime ?: ""))
                    list.add(Item("支付方式", orderBean.payType))
                    // A missing accountBalance is shown as 0 rather than leaving the row out.
                    list.add(Item("储备金余额", CodeUtil.formatPriceAlt(orderBean.accountBalance ?: 0)))
                }
                -2 -> {
                    findViewById<AppCompatImageView>(R.id.activity_etc_recharge_status_iv_status).setImageResource(
                        R.drawable.ic_orange_warn_full
                    )
                    findViewById<TextView>(R.id.activity_etc_recharge_status_tv_status_tips).text =
                        "该订单在充值过程中出现⼀些不可预知的问题，可进⾏退款操作，如有疑问请联系客服"
                    formatPlate(orderBean.plateNum).let {
                        list.add(Item("我的车牌", it))
                    }
                    list.add(Item("充值金额", CodeUtil.formatPriceAlt(orderBean.amount), true))
                    list.add(Item("订单号", orderBean.orderId))
                    list.add(Item("流水号", orderBean.bankFlow ?: ""))
                    list.add(Item("支付时间", orderBean.payTime ?: ""))
                    list.add(Item("支付方式", orderBean.payType))
                    // The refund request body is {"orderId": mOrderId}. It is built from the
                    // intent's id, not from orderBean.orderId. It is sent with request code 10,
                    // and "申请失败" is passed to fetch.
                    findViewById<TextView>(R.id.activity_etc_recharge_status_tv_refund)?.visible()
                    // The click listener is set again on every setupView pass and replaces the
                    // earlier one, so there is only ever one listener.
                    findViewById<TextView>(R.id.activity_etc_recharge_status_tv_refund).setOnClickListener {
                        val json = JSONObject()
                        json.put("orderId", mOrderId)
                        fetch(
                            10,
                            ApiServices.getTripApi().etcOrderRefund(
                                CodeUtil.getRequestBody(
                                    json
                                )
                            ), "申请失败"
                        )
                    }
                }
                -6 -> {
                    findViewById<AppCompatImageView>(R.id.activity_etc_recharge_status_iv_status).setImageResource(
                        R.drawable.ic_orange_warn_full
                    )
                    findViewById<TextView>(R.id.activity_etc_recharge_status_tv_status_tips).text =
                        "该订单在充值过程中出现⼀些不可预知的问题，可进⾏退款操作，如有疑问请联系客服"

                    formatPlate(orderBean.plateNum).let {
                        list.add(Item("我的车牌", it))
                    }
                    list.add(Item("充值金额", CodeUtil.formatPriceAlt(orderBean.amount), true))
                    // The balance is cut to Int and shown only when it is positive. A null or zero
                    // value leaves the row out.
                    orderBean.cardBalanceBefore?.toInt()?.let {
                        if (it > 0)
                            list.add(Item("原储备⾦", CodeUtil.formatPriceAlt(it)))
                    }
                    orderBean.cardBalanceAfter?.toInt()?.let {
                        if (it > 0)
                            list.add(Item("现储备⾦", CodeUtil.formatPriceAlt(it), true))
                    }
                    list.add(Item("订单号", orderBean.orderId))
                    list.add(Item("流水号", orderBean.bankFlow ?: ""))
                    list.add(Item("支付时间", orderBean.payTime ?: ""))
                    list.add(Item("支付方式", orderBean.payType))
                    findViewById<TextView>(R.id.activity_etc_recharge_status_tv_refund)?.visible()
                    // Unlike the -2 branch, this refund call passes no failure message to fetch.
                    findViewById<TextView>(R.id.activity_etc_recharge_status_tv_refund).setOnClickListener {
                        val json = JSONObject()
                        json.put("orderId", mOrderId)
                        fetch(
                            10,
                            ApiServices.getTripApi().etcOrderRefund(
                                CodeUtil.getRequestBody(
                                    json
                                )
                            )
                        )
                    }
                }
                -3, -5 -> {
                    findViewById<AppCompatImageView>(R.id.activity_etc_recharge_status_iv_status).setImageResource(
                        R.drawable.ic_time_yellow
                    )
                    findViewById<TextView>(R.id.activity_etc_recharge_status_tv_status_tips).text =
                        "退款⾦额将于1-3个⼯作⽇退还⾄原⽀付账户，请耐⼼等待"
                    list.add(Item("退款金额", CodeUtil.formatPriceAlt(orderBean.amount), true))
                    list.add(Item("退款单号", orderBean.refundId ?: ""))
                    list.add(Item("订单号", orderBean.orderId))
                    list.add(Item("发起时间", orderBean.refundCreateTime ?: ""))
                }
                -4 -> {
                    findViewById<AppCompatImageView>(R.id.activity_etc_recharge_status_iv_status).setImageResource(
                        R.drawable.ic_return_goods_success
                    )
                    findViewById<TextView>(R.id.activity_etc_recharge_status_tv_status_tips).text =
                        "⾦额已退还⾄原⽀付账户"
                    list.add(Item("退款金额", CodeUtil.formatPriceAlt(orderBean.amount), true))
                    list.add(Item("退款单号", orderBean.refundId ?: ""))
                    list.add(Item("订单号", orderBean.orderId))
                    list.add(Item("发起时间", orderBean.refundCreateTime ?: ""))
                    list.add(Item("完成退款时间", orderBean.refundTime ?: ""))
                }
            }
        } else if (orderBean.status == 2) {
            findViewById<AppCompatImageView>(R.id.activity_etc_recharge_status_iv_status).setImageResource(
                R.drawable.ic_return_goods_success
            )
            findViewById<TextView>(R.id.activity_etc_recharge_status_tv_status_tips).text =
                "⾦额已充值到ETC卡余额内"
            formatPlate(orderBean.plateNum).let {
                list.add(Item("我的车牌", it))
            }
            list.add(Item("充值金额", CodeUtil.formatPriceAlt(orderBean.amount)))
            list.add(
                Item(
                    "卡内余额",
                    CodeUtil.formatPriceAlt((orderBean.balanceBefore ?: 0) + orderBean.amount),
                    true
                )
            )
            list.add(Item("流水号", orderBean.applyId))
            list.add(Item("充值时间", orderBean.createTime))
            list.add(Item("支付方式", orderBean.payChannelStr))
            list.add(Item("储备金余额", CodeUtil.formatPriceAlt(orderBean.accountBalance ?: 0)))
        } else {
            findViewById<AppCompatImageView>(R.id.activity_etc_recharge_status_iv_status).setImageResource(
                R.drawable.ic_orange_warn_full
            )
            when (orderBean.status) {
                -1 -> {
                    // Each append is followed by its own color call, and create() comes last,
                    // after all three segments are added to the tips view.
                    val utils =
                        SpanUtils.with(findViewById<TextView>(R.id.activity_etc_recharge_status_tv_status_tips))
                    utils.append("充值过程中出现了⼀些异常，已将钱款")
                    utils.setForegroundColor(CodeUtil.getAppColor(R.color.color_666666))
                    utils.append("存⼊储备金中")
                    utils.setForegroundColor(CodeUtil.getAppColor(R.color.color_ff8c19))
                    utils.append("。重新充值时，可选⽤储备⾦充值哦")
                    utils.setForegroundColor(CodeUtil.getAppColor(R.color.color_666666))
                    utils.create()
                }
                -3 -> {
                    val utils =
                        SpanUtils.with(findViewById<TextView>(R.id.activity_etc_recharge_status_tv_status_tips))
                    utils.append("充值过程中蓝⽛连接出现异常，已将钱款")
                    utils.setForegroundColor(CodeUtil.getAppColor(R.color.color_666666))
                    utils.append("存⼊储备金中")
                    utils.setForegroundColor(CodeUtil.getAppColor(R.color.color_ff8c19))
                    utils.append("。重新充值时，可选⽤储备⾦充值哦")
                    utils.setForegroundColor(CodeUtil.getAppColor(R.color.color_666666))
                    utils.create()
                }
                // For these statuses the tips text only tells the user to contact customer
                // service.
                1, -2, -4 -> {
                    findViewById<TextView>(R.id.activity_etc_recharge_status_tv_status_tips).text =
                        "该订单在充值过程中出现⼀些不可预知的问题，需主动联系客服处理"
                }
            }
            // All failed type 1 records share these rows, whatever tips text was set above.
            formatPlate(orderBean.plateNum).let {
                list.add(Item("我的车牌", it))
            }
            list.add(Item("充值金额", CodeUtil.formatPriceAlt(orderBean.amount), true))
            list.add(Item("流水号", orderBean.applyId))
            list.add(Item("充值时间", orderBean.createTime))
            list.add(Item("支付方式", orderBean.payChannelStr))
        }
        // setupView runs again after each reload. The check adds the decoration only once, so the
        // spacing does not stack up.
        if (findViewById<RecyclerView>(R.id.activity_etc_recharge_status_rv).itemDecorationCount == 0)
            findViewById<RecyclerView>(R.id.activity_etc_recharge_status_rv)
                .addItemDecoration(
                    SpaceItemDecoration(
                        0,
                        0,
                        DisplayUtil.dpToPixelsFloat(16f).toInt(),
                        0
                    )
                )
        // Each Item fills one row of item_etc_order_detail. The row shows the key as its name and
        // the value as its content, and its divider follows isShowLine.
        findViewById<RecyclerView>(R.id.activity_etc_recharge_status_rv)
            .bind(list, R.layout.item_etc_order_detail) { item ->
                this.findViewById<TextView>(R.id.item_ect_order_detail_tv_name).text = item.key
                this.findViewById<TextView>(R.id.item_ect_order_detail_tv_content).text =
                    item.value
                this.findViewById<View>(R.id.item_ect_order_detail_view_divider)?.isVisible(item.isShowLine
                )
            }
    }

}
