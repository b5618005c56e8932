/*
 * Shows the refund detail of one car-rental order. onCreate reads the order id from the intent and
 * calls requestData, which fetches the order and its refund in a single request. Every outcome of
 * that request becomes a numbered Handler message, so HandlerCallback is the one place where the
 * loading view and title bar change. On success the callback stores orderDetail and refundDetail
 * before posting message 1, whose handler runs setupViews to fill the car, time, site, refund and
 * button sections in turn. Each of those steps reads the two lateinit fields, so none may run
 * before a successful response.
 */
package com.bralera.yyn.ui.carrental

import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import debug.log.ErrorLogger
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.adapter.update
import com.bralera.yyn.network.ApiCallback
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.model.CarEntity
import com.bralera.yyn.network.model.StationInfoBean
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.carrental.model.CarRentalOrderResponse
import com.bralera.yyn.ui.carrental.model.CarrentalMapDetailParamsModel
import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse
import com.bralera.yyn.ui.carrental.model.CarrentalOrderRefundResponseV2
import com.bralera.yyn.ui.carrental.model.Refund
import com.bralera.yyn.ui.carrental.model.requestModel.CarRentalRefundRequestModel
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.TipsDialogV2
import com.bralera.yyn.utils.IntentUtils
import com.bralera.yyn.utils.StringUtil
import kotlinx.android.synthetic.main.activity_car_rental_refund_v2.*
import kotlinx.android.synthetic.main.view_carrental_orderl_bill_layout.view.*
import retrofit2.Call
import retrofit2.Response

class CarRentalRefundV2Activity : BaseActivity() {
    /**
     * Assigned only in the success callback, just before message 1 is posted; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var refundDetail: Refund
    /**
     * Set in onCreate from the intent extra, with "" when the extra is absent; it is sent in the
     * request and shown as the related order id.
     */
    lateinit var mOrderId: String
    lateinit var orderDetail: CarrentalOrderDetailResponse.DataBean
    /**
     * Message codes for the loading dialog, kept apart from the small literal codes 1 to 5 and 10
     * that HandlerCallback also handles.
     */
    private val SHOW_LOADING_DIALOG = 0x10001
    private val DISMISS_LOADING_DIALOG = 0x10002

    /**
     * Created without a Looper, so it binds to the thread that builds the activity. Every view
     * change posted from the network callbacks is therefore run by handleMessage on that thread.
     */
    private val mHandler: Handler = Handler(HandlerCallback())

    private val loadingDialog by lazy {
        LoadingDialog()
    }

    /**
     * Built on first show from orderDetail, so it can only be reached after a successful load; its
     * title and text stay fixed from that first access.
     */
    private val cancleRulesDialog by lazy {
        val titile = orderDetail.bookingCarInfo.rule?.title ?: ""
        val content = StringBuffer()
        orderDetail.bookingCarInfo.rule?.tips?.forEachIndexed { index, tipsBean ->
            content.append(tipsBean.title)
            // Adds a newline after every tip except the last: tips A, B, C give "A\nB\nC".
            if (index != orderDetail.bookingCarInfo.rule?.tips?.size?.minus(1)) {
                content.append("\n")
            }
        }
        TipsDialogV2.newInstance(titile, content.toString(), getString(R.string.hotel_order_cancel_rule_ok))
    }

    private val contactLisenter = View.OnClickListener {
        callPhone()
    }


    companion object {
        const val EXTRA_KEY_PARSM_ORDER_ID = "extra_key_parsm_order_id"
        /**
         * Puts the refund order id under EXTRA_KEY_PARSM_ORDER_ID; onCreate closes the screen if
         * that value is empty.
         */
        fun startIntent(context: Context, refundOrderId: String) {
            val intent = Intent(context, CarRentalRefundV2Activity::class.java)
            intent.putExtra(EXTRA_KEY_PARSM_ORDER_ID, refundOrderId)
            context.startActivity(intent)
        }
    }

    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // Once the activity is finishing, the message is left unhandled and no view is
            // touched.
            return if (isFinishing) {
                false
            } else {
                // Code 5 shows the loading view, 1 shows the data, 4 means no network, 2 carries a
                // Response or null in obj, 3 needs a String in obj, and 10 means the login
                // expired. Every code except 5 and 3 also sets whether the title bar's right
                // button is enabled.
                when (msg.what) {
                    SHOW_LOADING_DIALOG -> loadingDialog.show(supportFragmentManager, "")

                    DISMISS_LOADING_DIALOG -> loadingDialog.dismiss()
                    //loadingView开始请求
                    5 -> car_rental_refund_loading_view.showLoading()
                    //数据请求成功
                    1 -> {
                        car_rental_refund_title_bar.setRightButtonEnabled(true)
                        car_rental_refund_loading_view.hide()
                        setupViews()
                    }
                    //无网络情况
                    4 -> {
                        car_rental_refund_title_bar.setRightButtonEnabled(false)
                        car_rental_refund_loading_view.showNetworkError()
                    }
                    //请求失败
                    2 -> {
                        car_rental_refund_title_bar.setRightButtonEnabled(false)
                        // A safe cast, because onFailureCallback can post a null response.
                        val rsp = msg.obj as? Response<*>
                        car_rental_refund_loading_view.showResponseError(rsp)
                    }
                    3 -> {
                        // A hard cast, so the sender must put a String in obj or this throws.
                        car_rental_refund_loading_view.showFailureMessage(msg.obj as String)
                    }
                    //token失效
                    10 -> {
                        car_rental_refund_title_bar.setRightButtonEnabled(false)
                        car_rental_refund_loading_view.showLoginFailure()
                    }
                }
                // Reports the message as handled for any code, including codes with no branch.
                true
            }
        }
    }

    private fun callPhone() {
        val phoneNo = orderDetail.contactTel
        try {
            // An empty contact number does nothing. Any exception from startActivity, such as no
            // app that can dial, is logged and not rethrown.
            if (!TextUtils.isEmpty(phoneNo)) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%1${'$'}s", phoneNo)))
                startActivity(intent)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    private fun setListener() {
        // Retry reruns the whole request, which again posts code 5 first.
        car_rental_refund_loading_view.setOnRetryListener(Runnable {
            requestData()
        })
        car_rental_refund_title_bar.setOnBackClickListener {
            finish()
        }
    }

    private fun setupSiteInfoView() {
        carrental_refund_getsite_info.init(true, orderDetail.bookingStartRouterInfo)
        // Shared by both location listeners and overwritten on every click before it is used, so
        // no value carries over from one site to the other.
        var intentModle: CarrentalMapDetailParamsModel? = null
        carrental_refund_getsite_info.setToLocListener(View.OnClickListener {
            val bookingStartRouterInfo = orderDetail.bookingStartRouterInfo
            val stationInfoBean = StationInfoBean()
            // When onTheSpot is 1, the station details come from the on-the-spot info and the
            // title comes from poiName. If that info is null, stationInfoBean is passed on empty.
            // Otherwise the details come from the booking info itself and the title is the station
            // name.
            if (bookingStartRouterInfo.onTheSpot == 1) {
                val onTheSpotStartRouterInfo = orderDetail.onTheSpotStartRouterInfo
                onTheSpotStartRouterInfo?.let {
                    initStation(stationInfoBean, it)
                }
                intentModle = CarrentalMapDetailParamsModel(bookingStartRouterInfo.poiName, bookingStartRouterInfo.address, true, 1
                        , bookingStartRouterInfo.latitude, bookingStartRouterInfo.longitude, stationInfoBean)
            } else {
                initStation(stationInfoBean, bookingStartRouterInfo)
                intentModle = CarrentalMapDetailParamsModel(bookingStartRouterInfo.stationName, bookingStartRouterInfo.address, true, 2
                        , bookingStartRouterInfo.latitude, bookingStartRouterInfo.longitude
                        , stationInfoBean)
            }
            intentModle?.let {
                CarRentalMapDetailActivity.startIntent(this@CarRentalRefundV2Activity, it)
            }
        })

        carrental_refund_returnsite_info.init(false, orderDetail.bookingEndRouterInfo)
        carrental_refund_returnsite_info.setToLocListener(View.OnClickListener {
            val bookingEndRouterInfo = orderDetail.bookingEndRouterInfo
            val stationInfoBean = StationInfoBean()
            if (bookingEndRouterInfo.onTheSpot == 1) {
                val onTheSpotEndRouterInfo = orderDetail.onTheSpotEndRouterInfo
                onTheSpotEndRouterInfo?.let {
                    initStation(stationInfoBean, it)
                }
                intentModle = CarrentalMapDetailParamsModel(bookingEndRouterInfo.poiName, bookingEndRouterInfo.address, true, 1
                        , bookingEndRouterInfo.latitude, bookingEndRouterInfo.longitude, stationInfoBean)
            } else {
                initStation(stationInfoBean, bookingEndRouterInfo)
                intentModle = CarrentalMapDetailParamsModel(bookingEndRouterInfo.stationName, bookingEndRouterInfo.address, true, 3
                        , bookingEndRouterInfo.latitude, bookingEndRouterInfo.longitude
                        , stationInfoBean)
            }
            intentModle?.let {
                CarRentalMapDetailActivity.startIntent(this@CarRentalRefundV2Activity, it)
            }
        })

    }

    /**
     * Copies location, opening hours, name, address and phone into the bean. Start, end and
     * on-the-spot route infos are all passed here, so they must share this type.
     */
    private fun initStation(stationInfoBean: StationInfoBean, onTheSpotStartRouterInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo) {
        stationInfoBean.latitude = onTheSpotStartRouterInfo.latitude
        stationInfoBean.longitude = onTheSpotStartRouterInfo.longitude
        stationInfoBean.openTime = onTheSpotStartRouterInfo.openTime
        stationInfoBean.closeTime = onTheSpotStartRouterInfo.closeTime
        stationInfoBean.chnName = onTheSpotStartRouterInfo.stationName
        stationInfoBean.address = onTheSpotStartRouterInfo.address
        stationInfoBean.phone = onTheSpotStartRouterInfo.phone
    }

    private fun setupCostTimeView() {
        // The !! makes startTime and endTime preconditions: a null value throws before the view is
        // set. A missing timeBetween is shown as "".
        carrental_refund_car_take_time_view.setViewsOfWeekDay(orderDetail.bookingTimeInfo.startTime!!, orderDetail.bookingTimeInfo.endTime!!, orderDetail.bookingTimeInfo.timeBetween ?: "")

    }

    //设置租车详情车辆信息
    private fun setupCarInfoView() {
        val modelInfo = orderDetail.carModelInfo
        // Joins four attributes with three spaces, so A, B, C and D give "A   B   C   D". A
        // missing model or attribute block gives "".
        val originDec = (modelInfo?.carModelAttr?.run {
            this.variableBoxDesc + "   " + compartmentsDesc + "   " + seatDesc + "   " + displacement
        } ?: "")
        val carInfo = CarEntity(modelInfo?.name ?: "", originDec, modelInfo?.modelImage
                ?: "", orderDetail.companyInfo.companyName, modelInfo?.tagList, companyLogo = orderDetail.companyInfo.companyLogo)
        carrental_refund_car_info_view.showTagList = false
        carrental_refund_car_info_view.setViews(carInfo)
        // Tapping the rules text opens the lazy cancellation-rules dialog.
        carrental_refund_car_info_view.setRulesText((orderDetail.bookingCarInfo.rule?.title
                ?: "")) {
            cancleRulesDialog.show(supportFragmentManager, "")
        }
        carrental_refund_car_info_view.showSelfServicesTag(orderDetail.selfServiceTips?.selfServiceTag)
        // The tap does nothing when selfServiceTips is null; otherwise its title and content fill
        // a tips dialog.
        carrental_refund_car_info_view.selfServiceTv.setOnClickListener {
            orderDetail.selfServiceTips?.let {
                TipsDialogV2.newInstance(it.data?.title, it.data?.contentStr, getString(R.string.tips_dialog_btn)).show(supportFragmentManager, "")
            }
        }

    }

    private fun setupToolbar() {
        car_rental_refund_title_bar.setRightImageResource(R.drawable.ic_carrental_kefu)
        car_rental_refund_title_bar.setRightImageListener(View.OnClickListener {
            callPhone()
        })
    }

    /**
     * Called only from message 1, after both lateinit fields are assigned; each step reads them.
     */
    private fun setupViews() {
        setupToolbar()
        setupCarInfoView()
        setupCostTimeView()
        setupSiteInfoView()
        setupRefundInfo()
        setupBottomBtn()
    }

    private fun setupBottomBtn() {
        // Buttons are cleared first, so repeated setup does not stack them. The first button
        // starts a new booking and the second calls the order's contact number.
        car_rental_refund_bottom_cl.hideButtons()
        car_rental_refund_bottom_cl.setOneButton(getString(R.string.carrental_rebook), false, View.OnClickListener {
            CarRentalHomeActivity.startIntent(this@CarRentalRefundV2Activity)
        })
        car_rental_refund_bottom_cl.setTwoButton(getString(R.string.travel_line_contact_service), true, contactLisenter)
    }

    private fun setupRefundInfo() {

        // Both decorations add top space only to the item at adapter position 0, leaving all other
        // rows unchanged.
        class BillItemDecoration(private val dimen: Int) : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                when (parent.getChildAdapterPosition(view)) {
                    0 -> outRect.top = dimen
                }
            }
        }

        class OriginalBillItemDecoration(private val dimen: Int) : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                when (parent.getChildAdapterPosition(view)) {
                    0 -> outRect.top = dimen
                }
            }
        }


        val color_4a4a4a = ContextCompat.getColor(this, R.color.color_4a4a4a)
        val color_ff8c19 = ContextCompat.getColor(this, R.color.color_ff8c19)
        val dataBeanFee = refundDetail.refundFeeInfo.detail
        tv_carrental_refund_order_state.text = refundDetail.refundInfo.paymentStateDesc
        // Shows the total refund amount with currency formatting, prefixed by a space.
        tv_bill_money.setTextByCurrency(" ${StringUtil.formatPrice(refundDetail.refundAmount)}")
        // The refund fee list starts collapsed, with the divider standing in for it until the hint
        // is tapped.
        rv_carrental_refund_bill.visibility = View.GONE
        v_divider_0.visibility = View.VISIBLE
        rv_carrental_refund_bill.isNestedScrollingEnabled = false
        // A missing fee list binds as empty. A negative op marks a deduction: the row turns orange
        // and uses the negative price format, otherwise it uses the grey positive format.
        rv_carrental_refund_bill.bind(dataBeanFee.orEmpty(), R.layout.view_carrental_orderl_bill_layout) {
            tv_bill_name.text = it.description
            if (it.op < 0) {
                tv_bill_name.setTextColor(color_ff8c19)
                tv_bill_money.setTextColor(color_ff8c19)
                tv_bill_money.text = getString(R.string.order_price_negative, StringUtil.formatPrice(it.amount))
            } else {
                tv_bill_name.setTextColor(color_4a4a4a)
                tv_bill_money.setTextColor(color_4a4a4a)
                tv_bill_money.text = getString(R.string.order_price, StringUtil.formatPrice(it.amount))
            }
        }
        // The refund list gets 40px of top space before its first row, and the original-fee list
        // gets 30px.
        val spacing = resources.getDimensionPixelOffset(R.dimen.px_30)
        val headspacing = resources.getDimensionPixelOffset(R.dimen.px_40)
        rv_carrental_refund_bill.addItemDecoration(BillItemDecoration(headspacing))

        // A local flag captured by the listener; each tap flips list and divider visibility and
        // swaps the arrow between up and down.
        var isHeadExpended = false
        tv_bill_money_detail_hint.setOnClickListener {
            if (!isHeadExpended) {
                rv_carrental_refund_bill.visibility = View.VISIBLE
                v_divider_0.visibility = View.GONE
                tv_bill_money_detail_hint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_top_green, 0)
            } else {
                rv_carrental_refund_bill.visibility = View.GONE
                v_divider_0.visibility = View.VISIBLE
                tv_bill_money_detail_hint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_bottom_green, 0)
            }
            isHeadExpended = !isHeadExpended
        }
        val dataOriginOrderMoneyDetail = arrayListOf<CarRentalOrderResponse.Detail>()
        val payStr = getString(R.string.order_total_price)
        // The total-price row is shared by the collapsed and the expanded list
        val totalPriceDetail = CarRentalOrderResponse.Detail(orderDetail.orderFeeInfo?.totalFee ?: 0, description = payStr)
        // Inserted at index 0 so the total always heads the expanded list, followed by the order's
        // fee items in their original order.
        dataOriginOrderMoneyDetail.add(0, totalPriceDetail)
        orderDetail.orderFeeInfo?.detail?.forEach {
            dataOriginOrderMoneyDetail.add(it)
        }
        // The collapsed list holds the same total row object as the expanded one, so toggling only
        // swaps which list is shown.
        val dataOrderMoneyDetail = arrayListOf(totalPriceDetail)
        rv_original_detail_hint.isNestedScrollingEnabled = false
        rv_original_detail_hint.bind(dataOrderMoneyDetail, R.layout.view_carrental_orderl_bill_layout) {
            tv_bill_name.text = it.description
            val setMoneyStr: String = if (it.op < 0) {
                tv_bill_name.setTextColor(color_ff8c19)
                tv_bill_money.setTextColor(color_ff8c19)
                getString(R.string.order_price_negative, StringUtil.formatPrice(it.amount))
            } else {
                tv_bill_money.setTextColor(color_4a4a4a)
                tv_bill_name.setTextColor(color_4a4a4a)
                getString(R.string.order_price, StringUtil.formatPrice(it.amount))
            }
            tv_bill_money.run {
                // The total row is found by comparing its label text, so any fee item whose
                // description equals that label is also bolded.
                if (it.description == payStr) {
                    val span = SpannableString(setMoneyStr).apply {
                        setSpan(StyleSpan(Typeface.BOLD), 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    text = span
                } else {
                    text = setMoneyStr
                }
            }
        }
        rv_original_detail_hint.addItemDecoration(OriginalBillItemDecoration(spacing))
        var isExpended = false
        tv_original_detail_hint.setOnClickListener {
            if (!isExpended) {
                // Expanding rebinds to the full list, e.g. total 300 plus items 250 and 50 shows
                // three rows; collapsing goes back to the single total row.
                rv_original_detail_hint.update(dataOriginOrderMoneyDetail)
                tv_original_detail_hint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_top_green, 0)

            } else {
                rv_original_detail_hint.update(dataOrderMoneyDetail)
                tv_original_detail_hint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_bottom_green, 0)

            }
            isExpended = !isExpended
        }

        val refundInfoDetail = refundDetail.refundInfo
        tv_carrental_refund_order_id.text = refundInfoDetail.paymentOrderId
        tv_carrental_refund_relative_order_id.text = mOrderId
        tv_carrental_refund_apply_time.text = refundInfoDetail.createTime
        // The finish-time row is made visible only when finishTime is non-empty; otherwise it
        // keeps the layout's own visibility.
        if (!refundInfoDetail.finishTime.isNullOrEmpty()) {
            group_carrental_refund_over_time.visibility = View.VISIBLE
            tv_carrental_refund_over_time.text = refundInfoDetail.finishTime
        }
    }

    private fun requestData() {
        // Shows the loading view before the request is sent, so retries also show progress.
        mHandler.sendEmptyMessage(5)
        val request = ApiServices.getApiService().getCarRentalRefundDetail(CarRentalRefundRequestModel(mOrderId))
        request.enqueue(object : ApiCallback<CarrentalOrderRefundResponseV2>() {
            override fun onSuccessCallback(call: Call<CarrentalOrderRefundResponseV2>, response: Response<CarrentalOrderRefundResponseV2>) {
                val responseEntity = response.body()
                // A body without data is treated like a failed request and forwarded as code 2
                // with the response attached.
                if (responseEntity?.data != null) {
                    // Both fields are assigned before message 1 is posted, which setupViews
                    // depends on.
                    orderDetail = responseEntity.data!!.orderDetail
                    refundDetail = responseEntity.data!!.refund
                    mHandler.sendEmptyMessage(1)
                } else {
                    val msg = Message.obtain()
                    msg.what = 2
                    msg.obj = response
                    mHandler.sendMessage(msg)
                }
            }

            // The response may be null here, which is why code 2 casts obj safely.
            override fun onFailureCallback(call: Call<CarrentalOrderRefundResponseV2>, response: Response<CarrentalOrderRefundResponseV2>?) {
                val msg = Message.obtain()
                msg.what = 2
                msg.obj = response
                mHandler.sendMessage(msg)
            }

            override fun onHandledNoNetWorkCallback(call: Call<CarrentalOrderRefundResponseV2>, t: Throwable) {
                // No-network and expired-login cases get their own codes, so the loading view can
                // show a specific screen for each.
                mHandler.sendEmptyMessage(4)
            }

            override fun onLoginStateFailture(call: Call<CarrentalOrderRefundResponseV2>, response: Response<CarrentalOrderRefundResponseV2>) {
                mHandler.sendEmptyMessage(10)
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_rental_refund_v2)
        // Falls back to "" when the extra is missing, which the next check treats as invalid.
        mOrderId = IntentUtils.getStringExtra(intent, EXTRA_KEY_PARSM_ORDER_ID, "")
        // finish() only schedules closing, so the listeners are still set and requestData still
        // runs. HandlerCallback then ignores results once the activity is finishing.
        if (TextUtils.isEmpty(mOrderId)) {
            finish()
        }
        setListener()
        requestData()
    }
}
