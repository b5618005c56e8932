/*
 * Shows the outcome of an ETC card recharge: success when no failure status was passed, otherwise
 * one of several failure layouts. startIntent packs an optional status and the order into the
 * intent. retriveIntent reads them back and must run before initView, because initView reads the
 * lateinit order. initView picks the icon, title, tip text, main button label and detail rows for
 * the status. initListener then acts on the main button by its current label, so the labels set in
 * initView decide what a tap does, including the refund request whose success is handled in
 * fetchHandle.
 */
package com.bralera.yyn.ui.etc

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.gone
import app.common.view.isVisible
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.event.CityPickedEvent
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.ui.NetworkTempleteMvvmActivity
import com.bralera.yyn.ui.decoration.SpaceItemDecoration
import com.bralera.yyn.ui.etc.etc.EtcManager
import com.bralera.yyn.ui.etc.etc.RechargeFailedStatus
import com.bralera.yyn.ui.etc.model.EtcOrderListResponseData
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.SpanUtils
import kotlinx.android.synthetic.main.activity_etc_recharge_result.*
import kotlinx.android.synthetic.main.item_etc_order_detail.view.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Response

/**
 * ETC充值结果页面：mFiledStatus 为 null 时表示充值成功，否则按失败状态展示
 */
class EtcRechargeResultActivity : NetworkTempleteMvvmActivity() {

    companion object {
        private const val REQUEST_REFUND = 1000
        private const val PARAMS_FAILED_STATUS = "params_failed_status"
        private const val PARAMS_ETC_ORDER_MODEL = "params_etc_order_model"
        /**
         * A null status means success; the extra is written only when non-null, so retriveIntent's
         * hasExtra check leaves mFiledStatus null in that case. The order is read back with
         * getParcelableExtra, so it must be Parcelable.
         */
        fun startIntent(context: Context, status: RechargeFailedStatus? = null, etcOrder: EtcOrderListResponseData) {
            val intent = Intent(context, EtcRechargeResultActivity::class.java)
            status?.let { intent.putExtra(PARAMS_FAILED_STATUS, it) }
            intent.putExtra(PARAMS_ETC_ORDER_MODEL, etcOrder)
            context.startActivity(intent)
        }
    }

    /**
     * 错误的状态下ICON图标上边距设为 32dp
     */
    private fun failedStatusSetMarginTop() {
        // The casts require the icon and divider to sit directly in a ConstraintLayout; writing
        // layoutParams back applies the new margin. For example, 32dp at density 2 becomes 64px,
        // and toInt truncates any fraction.
        val iconFrame = activity_etc_recharge_result_iv_status.layoutParams as ConstraintLayout.LayoutParams
        iconFrame.topMargin = DisplayUtil.dpToPixelsFloat(32f).toInt()
        activity_etc_recharge_result_iv_status.layoutParams = iconFrame
        // 分割线上边距设为 136dp
        val dividerFrame = activity_etc_recharge_result_divider.layoutParams as ConstraintLayout.LayoutParams
        dividerFrame.topMargin = DisplayUtil.dpToPixelsFloat(136f).toInt()
        activity_etc_recharge_result_divider.layoutParams = dividerFrame
    }

    /**
     * Set only in retriveIntent; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mEtcOrder: EtcOrderListResponseData
    /**
     * Null selects the success layout; every other value selects a branch of the when in initView.
     */
    private var mFiledStatus: RechargeFailedStatus? = null


    override fun retriveIntent() {
        // The hasExtra guard keeps the default null when no status was sent.
        if (intent.hasExtra(PARAMS_FAILED_STATUS)) mFiledStatus = intent.getSerializableExtra(PARAMS_FAILED_STATUS) as RechargeFailedStatus?
        mEtcOrder = intent.getParcelableExtra(PARAMS_ETC_ORDER_MODEL)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_etc_recharge_result
    }

    override fun initView() {
        activity_etc_recharge_result_tv_amount.text = "充值⾦额  ${CodeUtil.formatPrice(mEtcOrder.amount)}"
        // 默认隐藏返回首页
        activity_etc_recharge_status_tv_back_home?.gone()
        // 错误的状态下需要往下移动
        mFiledStatus?.let { failedStatusSetMarginTop() }

        // 避免重复添加间距装饰
        if (activity_etc_recharge_result_rv.itemDecorationCount == 0) {
            // 12dp is passed as the third spacing argument; the itemDecorationCount check above
            // stops it stacking if initView runs again.
            activity_etc_recharge_result_rv.addItemDecoration(SpaceItemDecoration(0, 0, DisplayUtil.dpToPixelsFloat(12f).toInt(), 0))
        }

        // Every case starts with plate and card rows. Success adds balance and payment type for
        // four rows; the two "abnormal" statuses may add an order-number row for three.
        val propertyList = mutableListOf<Item>(
                Item("我的车牌", mEtcOrder.plateNum),
                Item("ETC卡号", mEtcOrder.cardId))
        if (mFiledStatus == null) {
            propertyList.apply {
                add(Item("卡内余额", mEtcOrder.rechargeAfterAmount))
                add(Item("⽀付⽅式", mEtcOrder.payType))
            }
        }
        val tipsColor1 = CodeUtil.getAppColor(R.color.color_666666)
        val tipsColor2 = CodeUtil.getAppColor(R.color.color_ff8c19)

        // A null status falls to the empty else, so the success screen keeps the icon and title
        // from the layout.
        when (mFiledStatus) {
            RechargeFailedStatus.CMD_FAILED,
            RechargeFailedStatus.OTHER_CARD,
            RechargeFailedStatus.DIS_CONTECT,
            RechargeFailedStatus.FAILED_HANDLE_SUCCESS -> {
                activity_etc_recharge_result_iv_status.setImageResource(R.drawable.ic_orange_warn_full)
                activity_etc_recharge_result_tv_status.text = "充值失败"
                // The block gets the tips view as it and fills in coloured text, with the
                // reserve-fund phrase in orange between grey segments.
                activity_etc_recharge_result_tv_failed_tips?.visible(true) {
                    // The status is checked again inside the lambda. Only the four outer statuses
                    // get here, so each has its own message and the else stays empty.
                    when (mFiledStatus) {
                        RechargeFailedStatus.CMD_FAILED,
                        RechargeFailedStatus.FAILED_HANDLE_SUCCESS -> {
                            SpanUtils.fromTextView(it).run {
                                append("很抱歉，充值过程中出现了⼀些异常，已将钱款")
                                setColor(tipsColor1)
                                append("存⼊储备⾦中")
                                setColor(tipsColor2)
                                append("。重新充值时，可选⽤储备⾦充值哦。")
                                setColor(tipsColor1)
                                build()
                            }
                        }
                        RechargeFailedStatus.OTHER_CARD -> {
                            SpanUtils.fromTextView(it).run {
                                append("很抱歉，充值过程中检测到ETC卡号发⽣了变更，已将钱款")
                                setColor(tipsColor1)
                                append("存⼊储备⾦中")
                                setColor(tipsColor2)
                                append("。重新充值时，可选⽤储备⾦充值哦。")
                                setColor(tipsColor1)
                                build()
                            }
                        }
                        RechargeFailedStatus.DIS_CONTECT -> {
                            SpanUtils.fromTextView(it).run {
                                append("很抱歉，充值过程中蓝⽛连接出现异常，已将钱款")
                                setColor(tipsColor1)
                                append("存⼊储备⾦中")
                                setColor(tipsColor2)
                                append("。重新充值时，可选⽤储备⾦充值哦。")
                                setColor(tipsColor1)
                                build()
                            }
                        }
                        else -> {
                            //可兼容其它的情况
                        }
                    }
                }
                // initListener matches this exact label and finishes the activity.
                activity_etc_recharge_status_tv_refund.text = "返回⾸⻚，重新充值"
            }

            RechargeFailedStatus.NOT_ARRIVED_RECHARGE -> {
                activity_etc_recharge_result_iv_status.setImageResource(R.drawable.ic_orange_warn_full)
                activity_etc_recharge_result_tv_status.text = "充值异常"
                activity_etc_recharge_result_tv_failed_tips?.visible(true) {
                    SpanUtils.fromTextView(it).run {
                        append("很抱歉，充值过程中出现了⼀些不可预知的问题，可进⾏")
                        setColor(tipsColor1)
                        append("退款操作")
                        setColor(tipsColor2)
                        append("，如有疑问请联系客服。")
                        setColor(tipsColor1)
                        build()
                    }
                }
                // initListener matches this label and sends a refund request instead of closing.
                activity_etc_recharge_status_tv_refund.text = "去退款"

                activity_etc_recharge_status_tv_back_home?.visible()
                // The order-number row is added only when orderId is non-empty, so null or "" adds
                // nothing.
                if (!TextUtils.isEmpty(mEtcOrder.orderId)) propertyList.add(Item("充值单号", mEtcOrder.orderId))
            }
            RechargeFailedStatus.FAILED_HANDLE_FAILED -> {
                activity_etc_recharge_result_iv_status.setImageResource(R.drawable.ic_orange_warn_full)
                activity_etc_recharge_result_tv_status.text = "充值异常"
                activity_etc_recharge_result_tv_failed_tips?.visible(true) {
                    it.text = "很抱歉，充值过程中出现了⼀些不可预知的问题，需主动联系客服处理。"
                }
                // This label matches none of the listener's explicit strings, so a tap falls
                // through to its else branch and finishes.
                activity_etc_recharge_status_tv_refund.text = "返回首页"

                if (!TextUtils.isEmpty(mEtcOrder.orderId)) propertyList.add(Item("充值单号", mEtcOrder.orderId))
            }
            else -> {
            }
        }



        // 绑定订单信息列表
        activity_etc_recharge_result_rv.bind(propertyList, R.layout.item_etc_order_detail) {
            // Each row shows the item's key and value; the divider follows isShowLine.
            item_ect_order_detail_tv_name.text = it.key
            item_ect_order_detail_tv_content.text = it.value
            item_ect_order_detail_view_divider?.isVisible(it.isShowLine)
        }
    }

    /**
     * Left empty: the page only shows data passed in the intent and loads nothing on start.
     */
    override fun requestData(refresh: Boolean) {
    }

    override fun initListener() {
        activity_etc_recharge_result_titlebar.setBackClickListener(this)
        activity_etc_recharge_result_titlebar.setRightImageResource(R.drawable.ic_carrental_kefu)
        // The right title-bar icon dials the number from EtcManager.getServicePhone().
        activity_etc_recharge_result_titlebar.setRightImageListener { CodeUtil.dialPhone(this, EtcManager.getServicePhone()) }

        activity_etc_recharge_status_tv_refund.setOnClickListener {
            // Chooses the action by the button text that initView set, so changing a label string
            // in one place without the other changes what the button does.
            when (activity_etc_recharge_status_tv_refund.text) {
                "返回⾸⻚，重新充值" -> {
                    finish()
                }
                "完成" -> {
                    finish()
                }
                "去退款" -> {
                    // The request body is a JSON object holding only the order's orderId.
                    val data = JSONObject()
                    data.put("orderId", mEtcOrder.orderId)
                    val body = CodeUtil.getRequestBody(data)
                    val call = ApiServices.getTripApi().etcOrderRefund(body)
                    // REQUEST_REFUND tags the call, and the failure message is passed to fetch.
                    fetch(REQUEST_REFUND, call, "申请失败")
                }
                else -> {
                    finish()
                }
            }
        }

        activity_etc_recharge_status_tv_back_home.setOnClickListener {
            finish()
        }

        // Posts a fresh CityPickedEvent on the default bus each time initListener runs.
        EventBus.getDefault().post(CityPickedEvent())
    }

    override fun fetchHandle(requestCode: Int, response: Response<*>) {
        // The toast and finish run for any request code after super handles the response; the
        // refund is the only request this screen makes.
        super.fetchHandle(requestCode, response)
        TipsToast.show("申请成功")
        finish()
    }

    /**
     * Left empty: no request here needs its response bound to views.
     */
    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
    }
}
