/*
 * Lets the user cancel either a car-rental order or a charter order. It reads an order id from the
 * intent, loads the matching cancel rules or penalty details, and shows the paid, penalty and
 * refund amounts along with per-date rule lists. The user picks a reason and confirms, and the
 * cancellation is then submitted. Ids starting with "8" take the charter endpoints and request
 * shapes, and all others take the car-rental ones. The state shared across these steps is
 * mOrderId, mReason and mData, and the reason arrives through the ReasonEvent subscriber.
 */
package com.bralera.yyn.ui.carrental

import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.event.ReasonEvent
import com.bralera.yyn.event.NetworkEvent
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.model.charter.request.CharterCancelOrderRequestModel
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.carrental.model.CarrentalOrderCancelInfoResponse
import com.bralera.yyn.ui.carrental.model.Data
import com.bralera.yyn.ui.carrental.model.requestModel.OrderCancelInfo
import com.bralera.yyn.ui.carrental.model.requestModel.OrderCancelRequestModel
import com.bralera.yyn.ui.decoration.SpaceItemDecoration
import com.bralera.yyn.ui.view.TipsDialogV2
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.activity_carrental_cancel.*
import kotlinx.android.synthetic.main.item_carrental_cancel_refund_detail.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class CarrentalCancelActivity : NetworkTempleteActivity() {

    /**
     * Empty until retriveIntent runs. Its first character chooses the charter or car-rental path
     * in every request.
     */
    private var mOrderId: String = ""

    /**
     * Holds the loaded cancel info, or null before loading or when the response carried none. The
     * reason dialog reads cancelReasons from it, so it receives null in those cases.
     */
    private var mData: Data? = null

    //退款原因
    private var mReason = ""
    private var selectCancelReasonDialog: CarRentalSelectCancelReasonDialog? = null
    /**
     * Built once, on the first tap of the confirm button, and reused after that. Confirming
     * submits the cancellation. The cancel button closes this screen without submitting anything.
     */
    private val cancelDialog by lazy {
        TipsDialogV2.newInstance(
                getString(R.string.cancel_tips),
                getString(R.string.carrental_cancel_dialog_content),
                getString(R.string.hotel_order_cancel_hotel),
                getString(R.string.save_trip),
                false
        ).apply {
            setConfirmListener(View.OnClickListener { orderCancel() })
            setCancelListener(View.OnClickListener {
               finish()
            })
        }
    }

    init {
        // Registers during construction and unregisters in onDestroy. EventBus rejects registering
        // a class with no @Subscribe method, and selectCancelReason is the one that satisfies
        // this.
        EventBus.getDefault().register(this)
    }

    companion object {
        private const val PARAMS_ORDER_ID = "params_order_id"

        fun startIntent(context: Context, orderId: String) {
            val intent = Intent(context, CarrentalCancelActivity::class.java).apply {
                // This literal must stay equal to PARAMS_ORDER_ID, because retriveIntent reads the
                // id with that constant.
                putExtra("params_order_id", orderId)
            }
            context.startActivity(intent)
        }
    }


    private fun checkValide() {
        with(activity_carrental_cancel_tv_sure) {
            // The button starts disabled, since initView runs this while mReason is still empty.
            // It is re-evaluated after every reason event.
            isEnabled = !TextUtils.isEmpty(mReason)
        }

    }

    private fun isCharterOrder(): Boolean{
         // For example, "8123" is treated as a charter order and "5123" as a car-rental order. An
         // empty id counts as car rental.
         return  mOrderId.startsWith("8")
    }

    fun orderCancel() {
        // Shows the loading dialog. onAfterCallback sends the matching dismiss message.
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        val model: Call<NetResponse>?
         if(isCharterOrder()){
            model =   ApiServices.getApiService().cancelCharterOrder(
                    CharterCancelOrderRequestModel(reason = mReason, orderId = mOrderId, remark = "")
            )
         }else{
            // The car-rental request nests the reason inside OrderCancelInfo. It also sends the
            // user id, falling back to "" when nobody is logged in.
            model =   ApiServices.getApiService().cancelCarRentalOrder(
                    OrderCancelRequestModel(
                            OrderCancelInfo(reason = mReason),
                            orderId = mOrderId,
                            userId = LoginMgr.getInstance().user?.uid ?: ""
                    )
            )
         }


        model?.enqueue(object : NetCallback<NetResponse>() {
            override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                val res = response.body()
                // Success requires both a body and code 0. Any other body, including a null one,
                // is reported with the failure dialog.
                if (res != null && res.code == 0) {

                    CarrentalCancelSuccessActivity.startIntent(this@CarrentalCancelActivity)
                    // The NetworkEvent is posted before finishing so that other subscribers can
                    // learn the order changed.
                    EventBus.getDefault().post(NetworkEvent())
                    finish()

                } else {
                    refundFialDialog()
                }
            }


            override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                super.onFailureCallback(call, response)
                val res = response?.body()
                // 120611：退款处理中
                if (res != null && res.errorcode == 120611) {
                    refundProcessingDialog()
                } else {
                    refundFialDialog()
                }

            }


            override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                TipsToast.show(R.string.loading_view_no_network_tip)
            }


            override fun onLoginStateFailture(call: Call<NetResponse>, response: Response<NetResponse>) {
                super.onLoginStateFailture(call, response)
                TipsToast.show(R.string.loading_view_login_state_failture)
            }

            override fun onAfterCallback() {
                mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
            }

        })

    }

    /**
     * 退款失败弹窗
     */
    private fun refundFialDialog() {
        // Informational only, with no listeners attached. The screen stays open, so the user can
        // choose a reason again and retry.
        val dialog = TipsDialogV2.newInstance(
                CodeUtil.getStringResource(R.string.travel_line_order_refund),
                CodeUtil.getStringResource(R.string.refund_fail_tips),
                CodeUtil.getStringResource(R.string.hotel_order_cancel_rule_ok),
                true
        )
        dialog.show(supportFragmentManager, "")
    }

    /**
     * 退款中弹窗
     */
    private fun refundProcessingDialog() {
        val dialog = TipsDialogV2.newInstance(
                CodeUtil.getStringResource(R.string.refund_processing),
                CodeUtil.getStringResource(R.string.refund_processing_tips),
                CodeUtil.getStringResource(R.string.hotel_order_cancel_rule_ok),
                true
        ).apply {
            // Dismissing the dialog mirrors the success path: it posts NetworkEvent and closes
            // this screen.
            setCancelListener(View.OnClickListener {
                EventBus.getDefault().post(NetworkEvent())
                finish()
            })
        }
        dialog.show(supportFragmentManager, "")
    }

    override fun initListener() {
        activity_carrental_cancel_title_bar.setBackClickListener(this)
        activity_carrental_cancel_tv_reason.setOnClickListener {
            // A new dialog is built on each tap. It receives the reasons from the last load and
            // the current selection.
            selectCancelReasonDialog = CarRentalSelectCancelReasonDialog.newInstance(mData?.cancelReasons, mReason)
            selectCancelReasonDialog?.showAllowingStateLoss(supportFragmentManager)
        }

        activity_carrental_cancel_tv_sure.setOnClickListener {
            cancelDialog.showAllowingStateLoss(supportFragmentManager)
        }
    }

    override fun initView() {
        mLoadingView = activity_carrental_cancel_loading
        setTitleBoldStyle(activity_carrental_cancel_title_bar)
        if(isCharterOrder()){
            // Charter orders replace the reason label with fixed text. Car-rental orders keep the
            // layout's default.
            activity_carrental_cancel_tv_reason_tips.text = "取消原因"
        }

        checkValide()
    }

    override fun getLayoutId() = R.layout.activity_carrental_cancel

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun requestData(refresh: Boolean) {

        // Charter requests also send the logged-in user's id. Car-rental requests send only the
        // order id.
        val body = JSONObject().apply {
            if(isCharterOrder()){
                put("orderId", mOrderId)
                put("userId", LoginMgr.getInstance().user.uid)

            }else{
                put("orderId", mOrderId)
            }

        }
        // The two endpoints build their request bodies through different CodeUtil helpers from the
        // same JSON object.
        val call = if(!isCharterOrder()) ApiServices.getApiService().getCarRentalCancelRules(CodeUtil.createJsonBody(body.toString())) else ApiServices.getApiService().getCharterDamageDetail(CodeUtil.getRequestBody(body))
        fetchData(call = call)
    }

    override fun retriveIntent() {
        intent?.let {
            mOrderId = it.getStringExtra(PARAMS_ORDER_ID)
        }
    }

    /**
     * MAIN mode delivers the event on the UI thread, so the handler can update the reason view
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectCancelReason(event: ReasonEvent) {
        mReason = event.reason
        activity_carrental_cancel_tv_reason.text = mReason
        checkValide()

    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        // The result is null when the body is not a CarrentalOrderCancelInfoResponse or has no
        // data. In that case message 3 is sent and nothing is rendered.
        mData = (response.body() as? CarrentalOrderCancelInfoResponse)?.data
        val data = mData
        if (data == null) {
            mHandler.sendEmptyMessage(3)
            return
        }


        with(activity_carrental_cancel_tv_payed_money) {
            // All three amounts go through the same prices1 format and
            // FormatUtils.formatDoubleDefault.
            text = getString(R.string.prices1, FormatUtils.formatDoubleDefault(data.paidAmount))

        }
        with(activity_carrental_cancel_tv_break_money) {
            text = getString(R.string.prices1, FormatUtils.formatDoubleDefault(data.damageAmount))
        }
        with(activity_carrental_cancel_tv_back_money) {
            text = getString(R.string.prices1, FormatUtils.formatDoubleDefault(data.refundAmount))
        }

        // The hint comes from explain for charter orders and from couponRefundTips otherwise. The
        // hint view is hidden when its text is empty.
        if(isCharterOrder()){
            activity_carrental_cancel_tv_discount_tips.visible(!TextUtils.isEmpty(data.explain)) {
                it.text = data.explain
            }

        }else{
            activity_carrental_cancel_tv_discount_tips.visible(!TextUtils.isEmpty(data.couponRefundTips)) {
                it.text = data.couponRefundTips
            }

        }

        // When damageRule is null or empty, the whole rules section is hidden and no list is
        // bound.
        if (ListUtils.isEmpty(data.damageRule)) {
            activity_carrental_cancel_group_detail.gone()
        } else {

            activity_carrental_cancel_group_detail.visible()
            // A spacing of 23dp is converted to pixels and passed as the third offset. The other
            // three offsets are zero.
            activity_carrental_cancel_rv_refund_detail.addItemDecoration(SpaceItemDecoration(
                    0, 0, DisplayUtil.dpToPixelsFloat(23F).toInt(), 0
            ))
            // Each damage rule is bound to one row. The lambda runs with the row view as receiver,
            // so the synthetic item_ views refer to that row.
            activity_carrental_cancel_rv_refund_detail.bind(data.damageRule.orEmpty(), R.layout.item_carrental_cancel_refund_detail) {
                if (ListUtils.isEmpty(it.specialDays)) {
                    item_carrental_cancel_tv_date_tips.gone()
                    item_carrental_cancel_tv_date.gone()
                } else {
                    item_carrental_cancel_tv_date_tips.visible()
                    item_carrental_cancel_tv_date.visible()
                    val stringBuilder =  StringBuilder()
                    // Date ranges are joined with newlines and no trailing newline. For example,
                    // two special periods give "range1\nrange2", and one period gives a single
                    // line.
                    it.specialDays.forEachIndexed { index, specialDay ->
                        stringBuilder.append(CodeUtil.getFormattedAppString(R.string.date_spec, arrayOf(specialDay.startDateStr,specialDay.endDateStr)))
                        if(index != it.specialDays.size - 1) stringBuilder.append("\n")
                    }
                    item_carrental_cancel_tv_date.text = stringBuilder.toString()

                }

                // dateType 1 labels the row as a normal penalty and 2 as a special penalty. Any
                // other value leaves the label blank.
                item_carrental_cancel_tv_normal_tips.text = when(it.dateType){
                    1 -> "正常违约金"
                    2 -> "特殊违约金"
                    else -> ""
                }

                if (ListUtils.isEmpty(it.ruleDetailBefore)){
                    item_carrental_cancel_rv_normal_before.gone()
                }else{
                    item_carrental_cancel_rv_normal_before.visible()
                    // The second argument separates the two lists: 1 for the before-rules and 2
                    // for the after-rules.
                    item_carrental_cancel_rv_normal_before.setContent(it.ruleDetailBefore ,1)
                }

                if (ListUtils.isEmpty(it.ruleDetailAfter)){
                    item_carrental_cancel_rv_normal_after.gone()
                }else{
                    item_carrental_cancel_rv_normal_after.visible()
                    item_carrental_cancel_rv_normal_after.setContent(it.ruleDetailAfter ,2)
                }


            }


        }


    }

}
