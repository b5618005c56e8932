/*
 * Shows the refund of one rental order, its status text and its refunded amount. startIntent puts
 * the order id in the intent, and onCreate reads it back under the same key. onCreate covers the
 * page with the loading view and sends a single asynchronous request. One of the three callbacks
 * then either fills the two texts or turns the loading view into a server or network error state.
 * Each callback runs after onCreate has returned, so each one checks isFinishing before it touches
 * any view.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CarrentalOrderRefundResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.FormatUtils
import retrofit2.Call
import retrofit2.Response

/**
 * The refund of a rental order of the older rentcar service: its state and the amount returned.
 */
class CarRentalRefundActivity : BaseActivity() {

    companion object {
        /**
         * This intent extra key is written by startIntent and read in onCreate, so both sides must
         * use this constant.
         */
        private const val PARAMS_ORDER_ID = "params_order_id"

        /**
         * A null orderId is still put into the intent, and onCreate then passes null on to
         * getRentalOrderRefund.
         */
        fun startIntent(context: Context, orderId: String?) {
            context.startActivity(Intent(context, CarRentalRefundActivity::class.java).putExtra(PARAMS_ORDER_ID, orderId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_refund)
        findViewById<TitleBar>(R.id.carrental_refund_title_bar).setBackClickListener(this)
        val loading = findViewById<LoadingView>(R.id.carrental_refund_loading)
        // The loading view goes up before the request so the empty texts stay hidden until a
        // callback replaces it with data or an error.
        loading.showLoading()
        ApiClient.getService().getRentalOrderRefund(intent.getStringExtra(PARAMS_ORDER_ID)).enqueue(object : NetCallback<CarrentalOrderRefundResponse>() {
            override fun onSuccessCallback(call: Call<CarrentalOrderRefundResponse>, response: Response<CarrentalOrderRefundResponse>) {
                super.onSuccessCallback(call, response)
                if (isFinishing) return
                // A missing body or missing data counts as a server error. The elvis shows that
                // error and returns from the callback, so the texts stay empty.
                val data = response.body()?.data ?: return loading.showServerException()
                loading.hide()
                findViewById<TextView>(R.id.carrental_refund_tv_status).text = data.status_desc
                // The amount is formatted by FormatUtils.formatCents and then placed into the
                // order price template.
                findViewById<TextView>(R.id.carrental_refund_tv_amount).text =
                    getString(R.string.order_detail_price_template, FormatUtils.formatCents(data.refund_amount))
            }

            override fun onFailureCallback(call: Call<CarrentalOrderRefundResponse>, response: Response<CarrentalOrderRefundResponse>?) {
                super.onFailureCallback(call, response)
                // A failed response shows the server error state, while a missing network shows
                // the network error state below.
                if (!isFinishing) loading.showServerException()
            }

            override fun onHandledNoNetWorkCallback(call: Call<CarrentalOrderRefundResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                if (!isFinishing) loading.showNetworkError()
            }
        })
    }
}
