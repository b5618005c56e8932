/*
 * Shows a confirmation screen after a refund request has been submitted. startIntent puts the
 * message and order id into the Intent extras, and onCreate reads them back and shows the message.
 * Tapping the order text opens the order detail screen for that id and closes this screen.
 */
package com.bralera.yyn.ui.airticket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bralera.yyn.R
import com.bralera.yyn.ui.BaseActivity
import kotlinx.android.synthetic.main.activity_air_refund_success.*

/**
 * 退款申请已提交
 */
class AirRefundApplySuccessActivity : BaseActivity() {

    companion object {
        const val PARAM_SUCCESS_MSG = "param_success_msg"
        const val PARAM_ORDER_ID = "param_order_id"

        fun startIntent(context:Context,msg:String,orderId:String){
            val intent = Intent(context,AirRefundApplySuccessActivity::class.java)
                    .apply {
                        putExtra(PARAM_SUCCESS_MSG,msg)
                        putExtra(PARAM_ORDER_ID,orderId)
                    }
            context.startActivity(intent)
        }
    }

    // Nullable because getStringExtra returns null when the launching Intent lacks the extra.
    private var successMsg: String? = ""
    private var orderId: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_air_refund_success)
        successMsg = intent.getStringExtra(PARAM_SUCCESS_MSG)
        orderId = intent.getStringExtra(PARAM_ORDER_ID)
        initView()
        initLisenter()
    }
    fun initLisenter() {
        activity_air_refund_success_title_bar.setBackClickListener(this@AirRefundApplySuccessActivity)
        // finish() removes this screen, so going back from the order detail does not return to the
        // confirmation.
        activity_air_refund_success_order_txt.setOnClickListener { AirTicketOrderDetailActivity.startIntent(this@AirRefundApplySuccessActivity,orderId);finish() }
    }

    fun initView() {
        activity_air_refund_success_txt.text = successMsg
    }
}
