/*
 * Shows the refund records for one car-rental order. Callers open it with startIntent, and
 * retriveIntent reads the order id back. requestData posts that id as JSON to the refund-list
 * endpoint through fetchData. setupView then fills the total, the count and a list of rows from
 * the response. Tapping a row opens the refund detail screen for that row's payment order id.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.resource.ViewIds

import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.carrental.model.CarrentalRefundListResponse
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils

import org.json.JSONObject

import retrofit2.Response

class CarrentalRefundListActivity : NetworkTempleteActivity() {

    companion object {
        /**
         * Extra key shared by startIntent and retriveIntent, so both must use it for the id to
         * arrive.
         */
        private const val PARAMS_ORDER_ID = "params_order_id"

        fun startIntent(context: Context, orderId: String) {
            context.startActivity(Intent(context, CarrentalRefundListActivity::class.java).apply {
                putExtra(PARAMS_ORDER_ID, orderId)
            })
        }
    }

    /**
     * Assigned only in retriveIntent and read in requestData, so retriveIntent has to run first or
     * this lateinit read throws.
     */
    private lateinit var mOrderId: String

    override fun getLayoutId() = R.layout.activity_carrental_refund_list

    override fun initListener() {
        findViewById<TitleBar>(ViewIds.activity_carrental_refund_list_title_bar).setBackClickListener(this)
    }

    override fun initView() {
        mLoadingView = findViewById(ViewIds.activity_carrental_refund_list_loading)
        setTitleBoldStyle(findViewById(ViewIds.activity_carrental_refund_list_title_bar))
    }

    override fun requestData(refresh: Boolean) {
        // The request body holds only the order id, turned into a JSON request body by CodeUtil.
        var requestJson = JSONObject().apply {
            put("orderId", mOrderId)
        }
        fetchData(call = ApiServices.getApiService().getCarRentalRefundList(CodeUtil.createJsonBodyFromObject(requestJson)))
    }

    override fun retriveIntent() {
        intent.apply {
            mOrderId = getStringExtra(PARAMS_ORDER_ID)
            // An empty id closes the screen, since the request needs an order to look up.
            if (mOrderId.isEmpty()) {
                finish()
            }
        }
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        // A body of another type, or one without data, sends handler message 3 and leaves the
        // views unfilled.
        var data = (response.body() as? CarrentalRefundListResponse)?.data
        if (data == null) {
            mHandler.sendEmptyMessage(3)
            return
        }
        // Amounts arrive in cents, and FormatUtils.formatCents turns them into display text.
        findViewById<TextView>(ViewIds.activity_carrental_refund_list_tv_money).text = FormatUtils.formatCents(data.totalAmount)
        findViewById<TextView>(ViewIds.activity_carrental_refund_list_tv_count).text = "分" + data.totalRows + "次退款"
        findViewById<RecyclerView>(ViewIds.activity_carrental_refund_list_rv).run {
            // Each item of refundList inflates one row layout, and the lambda runs with that row
            // as receiver, so findViewById here searches the row, not the activity.
            bind(data.refundList, R.layout.item_carrental_refund_list) { itemData ->
                findViewById<TextView>(ViewIds.item_carrental_refund_list_tv_title).text = itemData.remark
                findViewById<TextView>(ViewIds.item_carrental_refund_list_tv_money).text = FormatUtils.formatCents(itemData.paymentAmount)
                findViewById<ConstraintLayout>(ViewIds.item_carrental_refund_list_root).run {
                    setOnClickListener {
                        // A row whose paymentOrderId is null or empty ignores taps.
                        if (!TextUtils.isEmpty(itemData.paymentOrderId)) {
                            CarRentalRefundV2Activity.startIntent(this@CarrentalRefundListActivity, itemData.paymentOrderId ?: "")
                        }
                    }
                }
            }
        }
    }
}
