/*
 * Shows one rental order of the rentcar service, loaded by id. onCreate reads the id and wires
 * back and retry. onResume calls requestData, which drives the LoadingView through loading, error
 * or hidden. A loaded order goes to showOrder, which fills the status and the driver view.
 * showOrder also offers the pick-up task screen only while the order is confirmed.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.common.view.isVisible
import com.bralera.yyn.R
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CarreantalOrderDetailRepsponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.carrental.view.CarRentalOrderDetailDriverInfoView
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import retrofit2.Call
import retrofit2.Response

/**
 * A rental order of the older rentcar service: its state, the driver with the identity and licence
 * checks, and, once confirmed, the pick-up tasks.
 */
class CarRentalOrderDetailActivity : BaseActivity() {

    /** The rentcar order states; WP waits for payment, CD is confirmed, HC has the car returned. */
    enum class OrderState { WP, CF, TS, TF, CD, EX, CN, AF, CP, HC, OC, AP, AG, ET, SF }

    /**
     * Never null once onCreate has run; a missing extra leaves it an empty string, which is still
     * sent as the order id.
     */
    private lateinit var mOrderId: String

    companion object {
        private const val PARAMS_ORDER_ID = "params_order_id"

        fun startIntent(context: Context, orderId: String?) {
            context.startActivity(Intent(context, CarRentalOrderDetailActivity::class.java).putExtra(PARAMS_ORDER_ID, orderId))
        }

        /**
         * Matches the status code to an enum name exactly and case-sensitively: "CD" gives CD,
         * while "cd", null or an unknown code gives null.
         */
        fun stateOf(code: String?): OrderState? = OrderState.values().firstOrNull { it.name == code }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_order_detail)
        mOrderId = intent.getStringExtra(PARAMS_ORDER_ID) ?: ""
        findViewById<TitleBar>(R.id.carrental_order_detail_title_bar).setBackClickListener(this)
        // Retry repeats the same request with the same order id.
        findViewById<LoadingView>(R.id.carrental_order_detail_loading).setOnRetryListener(Runnable { requestData() })
    }

    /** Loaded each time the user comes to it, so the checks done on the way (licence, deposit) show. */
    override fun onResume() {
        super.onResume()
        requestData()
    }

    private fun requestData() {
        val loading = findViewById<LoadingView>(R.id.carrental_order_detail_loading)
        // The loading state shows on every request, including each return to the screen through
        // onResume.
        loading.showLoading()
        ApiClient.getService().getRentalOrderDetail(mOrderId).enqueue(object : NetCallback<CarreantalOrderDetailRepsponse>() {
            override fun onSuccessCallback(call: Call<CarreantalOrderDetailRepsponse>, response: Response<CarreantalOrderDetailRepsponse>) {
                super.onSuccessCallback(call, response)
                // A response that arrives after the activity began finishing is dropped, so no
                // views are updated on a closing screen.
                if (isFinishing) return
                val data = response.body()?.data
                // A null body or a body without data counts as a server error, not as an empty
                // order.
                if (data == null) {
                    loading.showServerException()
                    return
                }
                loading.hide()
                showOrder(data)
            }

            override fun onFailureCallback(call: Call<CarreantalOrderDetailRepsponse>, response: Response<CarreantalOrderDetailRepsponse>?) {
                super.onFailureCallback(call, response)
                // Failures show the server error view; offline failures show the network error
                // view instead.
                if (!isFinishing) loading.showServerException()
            }

            override fun onHandledNoNetWorkCallback(call: Call<CarreantalOrderDetailRepsponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                if (!isFinishing) loading.showNetworkError()
            }
        })
    }

    private fun showOrder(data: CarreantalOrderDetailRepsponse.DataBean) {
        findViewById<TextView>(R.id.carrental_order_detail_tv_status).text = data.status_desc
        findViewById<CarRentalOrderDetailDriverInfoView>(R.id.carrental_order_detail_driver_info).setViews(data)
        val task = findViewById<TextView>(R.id.carrental_order_detail_tv_task)
        // A null or unrecognised status hides the task entry the same way as any state other than
        // CD.
        task.isVisible(stateOf(data.status) == OrderState.CD)
        // The listener is set again on each load, so the task screen always gets the verification,
        // deposit and display info from the latest response.
        task.setOnClickListener {
            CarRentalTakeCarTaskActivity.startIntent(this, data.verification_info, data.deposit_info, data.display_info)
        }
    }
}
