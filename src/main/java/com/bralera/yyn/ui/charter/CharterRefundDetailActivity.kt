/*
 * Shows the detail of one charter refund. start puts the refund payment id in the intent,
 * retriveIntent reads it into mRefundrId, and requestData posts it as refundPaymentId to the
 * refund detail endpoint through fetchData. setupView then casts the response to
 * CharteOrderDetailResponse and fills the header, car info and refund progress list from its data.
 * The confirm button leads back to the charter home screen.
 */
package com.bralera.yyn.ui.charter

import app.common.view.visible
import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.model.charter.CharteOrderDetailResponse
import com.bralera.yyn.model.charter.CharteOrderDetailResponseData
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.charter.view.CharterOrderDetailCarInfoView
import com.bralera.yyn.ui.charter.view.CharterOrderDetailHeadStatusView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CodeUtil

import org.json.JSONObject

import retrofit2.Response

class CharterRefundDetailActivity : NetworkTempleteActivity() {

    /**
     * Holds the data from the last response; stays null until setupView receives a body with data.
     */
    private var orderData: CharteOrderDetailResponseData? = null

    /**
     * Lateinit, so retriveIntent must set it before requestData or setupView read it, or the
     * access throws.
     */
    lateinit var mRefundrId: String

    override fun getLayoutId(): Int {
        return R.layout.activity_charter_refund_detial
    }

    override fun initListener() {
        findViewById<TitleBar>(R.id.activity_charter_refund_detail_title_bar).setBackClickListener(this)

        findViewById<View>(R.id.tv_sure).setOnClickListener {
            CharterHomeActivity.start(this)
        }
    }

    override fun initView() {
        mLoadingView = findViewById(R.id.fragment_charter_refund_detail_loading)

        setTitleBoldStyle(findViewById<TitleBar>(R.id.activity_charter_refund_detail_title_bar) )
    }

    override fun requestData(refreshFlag: Boolean) {
        val jsonObject = JSONObject()
        // Sent under the key refundPaymentId, while the intent extra uses the key refundId.
        jsonObject.put("refundPaymentId", mRefundrId)
        val apiService = ApiServices.getApiService().getCharterOrderRefundDetail(CodeUtil.getRequestBody(jsonObject))
        fetchData(call = apiService)
    }

    override fun retriveIntent() {
        mRefundrId = intent.getStringExtra(PARAMS_REFUND_ID)
    }

    override fun setupView(requestId: Int, refreshFlag: Boolean, response: Response<*>) {
        // A body of another type or a missing body gives null here, which leads to the early
        // return below.
        val baseHttpResponse = response.body() as? CharteOrderDetailResponse
        orderData = baseHttpResponse?.data
        if (orderData == null) {
            // With no data the handler gets message 3 and none of the views are filled.
            mHandler.sendEmptyMessage(3)
            return
        }

        val llBottom = findViewById<LinearLayout>(R.id.ll_bottom)
        // The bottom bar becomes visible only once data is present.
        llBottom.visible()

        orderData?.apply {
            //头部状态信息
            findViewById<CharterOrderDetailHeadStatusView>(R.id.activity_charter_refund_detail_head_view).setData(orderBasicInfo, mRefundrId)

            //车辆 及 行程 信息
            findViewById<CharterOrderDetailCarInfoView>(R.id.activity_charter_refund_detail_car_info).setData(this, "退款信息")

            //退款进度 描述
            orderRefundDescResponseList?.let {
                // Runs only when the refund progress list is non-null; each entry becomes one row
                // showing its name and desc.
                findViewById<RecyclerView>(R.id.activity_charter_refund_detail_rv).bind(it, R.layout.item_charter_refund_info) { refund ->
                    findViewById<TextView>(R.id.item_charter_refund_list_info_tv_name).text = refund.name
                    findViewById<TextView>(R.id.item_charter_refund_list_info_tv_desc).text = refund.desc
                }
            }
        }
    }

    companion object {

        const val PARAMS_REFUND_ID = "refundId"

        fun start(context: Context, refundPaymentId: String) {
            val intent = Intent(context, CharterRefundDetailActivity::class.java)
            // The same key that retriveIntent reads back.
            intent.putExtra(PARAMS_REFUND_ID, refundPaymentId)
            context.startActivity(intent)
        }
    }
}
