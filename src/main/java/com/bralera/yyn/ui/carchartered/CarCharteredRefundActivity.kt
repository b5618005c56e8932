/*
 * Shows the refund details of one chartered-car order, fetched by the order id passed through the
 * launching intent. The network callbacks never touch views: each one posts a numbered message to
 * a Handler, and that Handler's callback switches the loading view and the title's right button.
 * On success the response data is stored in orderDetail first, then message 1 makes initView fill
 * every section from it. Retry on the loading view repeats the same request. Prices arrive as
 * strings in fen and are shown in yuan through priceConversion.
 */
package com.bralera.yyn.ui.carchartered

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CarCharteredOrderDetailRepsponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.utils.BundleExtraUtils
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import kotlinx.android.synthetic.main.activity_car_chartered_refund.*
import kotlinx.android.synthetic.main.view_carrental_orderl_bill_layout.view.*
import retrofit2.Call
import retrofit2.Response

class CarCharteredRefundActivity: BaseActivity() {
    /**
     * Built with no Looper argument, so it uses the looper of the thread that constructs the
     * activity. Message codes: 5 loading, 1 loaded, 2 response error, 3 no data, 4 no network, 10
     * login failure.
     */
    private val handler = Handler(Handler.Callback {
        // Returning false once the activity is finishing means no view is touched after finish().
        if (isFinishing) {
            return@Callback false
        }

        when(it.what) {
            2 -> {
                car_chartered_refund_title.bringToFront()
                car_chartered_refund_title.setRightButtonEnabled(false)
                // The obj may be null when the failure callback gets no response, so the safe cast
                // also allows null.
                val httpResponse = it.obj as? Response<*>
                car_chartered_refund_loading_view.showResponseError(httpResponse)
            }
            1 -> {
                car_chartered_refund_title.setRightButtonEnabled(true)
                car_chartered_refund_loading_view.hide()
                // Runs only after requestData has assigned orderDetail, so the lateinit reads in
                // initView and the setup methods are initialised.
                initView()
            }
            3 -> {
                car_chartered_refund_title.bringToFront()
                car_chartered_refund_title.setRightButtonEnabled(false)
                // This branch casts obj straight to String, so a sender must attach a non-null
                // String.
                car_chartered_refund_loading_view.showNoData(it.obj as String)
            }
            4 -> {
                car_chartered_refund_title.bringToFront()
                car_chartered_refund_title.setRightButtonEnabled(false)
                car_chartered_refund_loading_view.showNetworkError()
            }
            10 -> {
                car_chartered_refund_title.bringToFront()
                car_chartered_refund_title.setRightButtonEnabled(false)
                car_chartered_refund_loading_view.showLoginFailure()
            }
            5 -> {
                car_chartered_refund_loading_view.showLoading()
            }
        }
        return@Callback true
    })

    /**
     * Assigned only in the success callback. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderDetail: CarCharteredOrderDetailRepsponse.DataBean

    /**
     * Rebuilt on every bind: the online-pay row comes first, then the server's charge rows.
     */
    private val billList = arrayListOf<CarCharteredOrderDetailRepsponse.ChargesDetail>()
    private val reorderListener = View.OnClickListener {
        // Falls back to scene 1 when travelScene is null. A non-numeric value would make toInt
        // throw.
        CarCharteredHomeActivity.startIntent(this, orderDetail.travelScene?.toInt() ?: 1)
        finish()
    }

    private val contactListener = View.OnClickListener {
        CodeUtil.dialPhone(this, orderDetail.serviceTel)
    }

    private lateinit var orderId: String

    companion object {
        /**
         * The extra key must match the one read in onCreate. A null context means nothing is
         * started.
         */
        fun launch(context: Context?, orderId: String?) {
            val intent = Intent(context, CarCharteredRefundActivity::class.java).apply {
                putExtra("parsm_order_id", orderId)
            }
            context?.startActivity(intent)
        }
    }


    private fun setupCarInfoView() {
        car_chartered_refund_car?.setData(orderDetail)
    }

    private fun setupPeopleInfoView() {
        car_chartered_refund_people?.setData(orderDetail.nickName, orderDetail.phone)
    }

    private fun setupPriceInfoView() {
        // Clearing first keeps a retried load from duplicating rows.
        billList.clear()
        val title = getString(R.string.hotel_order_online_pay)
        billList.add(0, CarCharteredOrderDetailRepsponse.ChargesDetail(title, orderDetail.payAmount))
        // filter is used only for the side effect of appending each charge. Its returned list is
        // discarded.
        orderDetail.chargesDetail?.filter { billList.add(it) }
        car_chartered_refund_price_detail_rv.bind(billList, R.layout.view_carrental_orderl_bill_layout) {
            tv_bill_name?.text = it.desc
            tv_bill_name?.setTextColor(ContextCompat.getColor(context, R.color.color_9b9b9b))

            tv_bill_money?.setTextColor(ContextCompat.getColor(context, R.color.color_606060))
            val money = context.getString(R.string.order_price, priceConversion(it.price))
            // Any row whose desc equals the online-pay title is drawn bold over the whole text.
            // All other rows stay plain.
            if (it.desc == title) {
                SpannableString(money).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }.also { spannable ->
                    tv_bill_money?.text = spannable
                }
            }else {
                tv_bill_money?.text = money
            }
        }
    }

    private fun initListener() {
        car_chartered_refund_title?.setBackClickListener(this)
        car_chartered_refund_title?.setRightImageResource(R.drawable.ic_carrental_kefu)
        car_chartered_refund_title?.setRightImageListener(contactListener)
        // Retry calls requestData again, which shows loading (message 5) before the new call is
        // queued.
        car_chartered_refund_loading_view?.setOnRetryListener {
            requestData()
        }
        // Nested scrolling is turned off so the list does not scroll on its own inside the page.
        car_chartered_refund_price_detail_rv?.isNestedScrollingEnabled = false
        car_chartered_refund_price_detail?.setOnClickListener {
            // The selection state is the toggle. When selected, the bill list shows and the total
            // line hides. Tapping again reverses both.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                car_chartered_refund_price_detail_rv.visibility = View.VISIBLE
                car_chartered_refund_total_money_line.visibility = View.GONE
            }else {
                car_chartered_refund_price_detail_rv.visibility = View.GONE
                car_chartered_refund_total_money_line.visibility = View.VISIBLE
            }
        }

        car_chartered_refund_price_detail_rv.addItemDecoration(object: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Views not bound to an adapter position get no offset.
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                // Every bound row gets a 20dp bottom gap and no top gap.
                outRect.bottom = DisplayUtil.dpToPixels(this@CarCharteredRefundActivity, 20f)
                outRect.top = 0
            }
        })

    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        car_chartered_refund_total_money?.text = getString(R.string.order_price, priceConversion(orderDetail.payAmount))
        orderDetail.refundInfo?.let {
            // A status whose name is exactly "2" is coloured ffbc4f. Every other status, and a
            // null one, is coloured 4a4a4a.
            car_chartered_refund_status?.setTextColor(if (it.statusText?.name == "2") ContextCompat.getColor(this, R.color.color_ffbc4f) else ContextCompat.getColor(this, R.color.color_4a4a4a))
            car_chartered_refund_status?.text = it.statusText?.value
            car_chartered_refund_original_order_price?.text = getString(R.string.order_price, priceConversion(it.onlineAmount))
            car_chartered_refund_money?.text = getString(R.string.order_price, priceConversion(it.refundAmount))
            car_chartered_refund_order_number?.text = it.refundId
            car_chartered_refund_original_order_number?.text = it.orderId
            car_chartered_refund_start_date?.text = it.refundCreateTime
            // When there is no end time, both its label and its value are hidden, so no empty row
            // shows.
            if (it.refundOverTime.isNullOrEmpty()) {
                car_chartered_refund_end_date_tips?.visibility = View.GONE
                car_chartered_refund_end_date?.visibility = View.GONE
            }else {
                car_chartered_refund_end_date_tips?.visibility = View.VISIBLE
                car_chartered_refund_end_date?.visibility = View.VISIBLE
                car_chartered_refund_end_date?.text = it.refundOverTime
            }
        }



        // These run even when refundInfo is null, so the car, people, price and button sections
        // still fill.
        setupCarInfoView()
        setupPeopleInfoView()
        setupPriceInfoView()
        setupStateInfoView()
    }

    /**
     * 显示底部操作栏
     */
    private fun setupStateInfoView(){
        // Clearing first leaves only the two buttons set here. Both share listeners with the title
        // bar, so contacting service dials orderDetail.serviceTel from either place.
        car_chartered_refund_bottom_cl?.hideButtons()
        car_chartered_refund_bottom_cl?.setOneButton(getString(R.string.carrental_rebook), false, reorderListener)
        car_chartered_refund_bottom_cl?.setTwoButton(getString(R.string.travel_line_contact_service), true, contactListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_car_chartered_refund)
        // A missing extra becomes an empty string, which isBlank treats the same as a blank id.
        orderId = BundleExtraUtils.getStringExtra(intent, "parsm_order_id", "") ?: ""
        if (orderId.isBlank()) {
            finish()
        }
        initListener()

        requestData()
    }

    private fun requestData() {
        // Posted before enqueue, so the loading state is queued ahead of any result message.
        handler.sendEmptyMessage(5)
        ApiServices.getApiService().getCharteredOrderDetail(orderId).enqueue(object : NetCallback<CarCharteredOrderDetailRepsponse>() {
            override fun onSuccessCallback(call: Call<CarCharteredOrderDetailRepsponse>, response: Response<CarCharteredOrderDetailRepsponse>) {
                // A successful call whose body or data is null is reported as message 2, carrying
                // the response so the loading view can show its error.
                val data = response.body()?.data ?: kotlin.run {
                    val msg = Message.obtain()
                    msg.what = 2
                    msg.obj = response
                    handler.sendMessage(msg)
                    return
                }

                // The data is stored before message 1 is posted, because the Handler reads
                // orderDetail when it handles that message.
                orderDetail = data
                handler.sendEmptyMessage(1)
            }

            override fun onFailureCallback(call: Call<CarCharteredOrderDetailRepsponse>, obj: Response<CarCharteredOrderDetailRepsponse>?) {
                val msg = Message.obtain()
                msg.what = 2
                msg.obj = obj
                handler.sendMessage(msg)
            }

            override fun onLoginStateFailture(call: Call<CarCharteredOrderDetailRepsponse>, response: Response<CarCharteredOrderDetailRepsponse>) {
                handler.sendEmptyMessage(10)
            }

            override fun onHandledNoNetWorkCallback(call: Call<CarCharteredOrderDetailRepsponse>, t: Throwable) {
                handler.sendEmptyMessage(4)
            }

        })
    }

    // 单位：分 ==> 元
    private fun priceConversion(price: String?): String {
        return if (price.isNullOrEmpty())
            "0.0" else (price.toDouble() / 100).toString()
    }

}
