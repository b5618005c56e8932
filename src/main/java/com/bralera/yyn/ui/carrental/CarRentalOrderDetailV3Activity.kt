/*
 * Shows one car rental order and lets the user act on it. The order id comes from the launching
 * intent and is loaded with a JSON POST. The load result is posted to mHandler as a message code,
 * and the handler switches the loading view between spinner, error and content. On content it runs
 * setupViews, which fills every section from mCarrentalOrderDetailResponeseData. When the order
 * has self-service data, a current-location command repeats, each one scheduled INTERVAL_MILLIS
 * after the previous command finishes. Cancel, refund, payment and EventBus events all end by
 * calling requestData again, which rebuilds the screen from the new data.
 */
package com.bralera.yyn.ui.carrental

import app.common.view.forEachItem
import app.common.view.gone
import app.common.view.isVisible
import app.common.view.visible
import app.map.MapUtils
import debug.log.ErrorLogger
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
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.R
import com.bralera.yyn.adapter.setSimpleAdapter
import com.bralera.yyn.event.OrderRefreshEvent
import com.bralera.yyn.event.PayResultEvent
import com.bralera.yyn.event.RouteEvent
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.LinkOpener
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.ApiCallback
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.CarEntity
import com.bralera.yyn.network.model.CarrentalOrderDetailSendCmdV2Response
import com.bralera.yyn.network.model.StationInfoBean
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.CheckoutActivity
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.carchartered.CarCheckFaceV2Activity
import com.bralera.yyn.ui.carrental.model.CarRentalOrderResponse
import com.bralera.yyn.ui.carrental.model.CarrentalMapDetailParamsModel
import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse
import com.bralera.yyn.ui.carrental.model.requestModel.CmdModel
import com.bralera.yyn.ui.carrental.model.requestModel.OrderCancelInfo
import com.bralera.yyn.ui.carrental.model.requestModel.OrderCancelRequestModel
import com.bralera.yyn.ui.carrental.view.CarRentalOrderDetailDriverInfoView
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.TipsDialogV2
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.StringUtil
import com.bralera.yyn.utils.CurrencyUtils
import com.bralera.yyn.utils.IntentUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_car_rental_order_detail_layout_v3.*
import kotlinx.android.synthetic.main.view_carrental_orderl_bill_layout_v2.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Registers with EventBus when constructed and unregisters in onDestroy. Results from requestData
 * never touch views directly: they are sent to mHandler as message codes. The self-service command
 * callbacks, by contrast, update views themselves.
 */
class CarRentalOrderDetailV3Activity : BaseActivity() {

    /**
     * Stays true until the first detail load returns data. onResume checks it so the location poll
     * is not restarted before the order data exists.
     */
    var isFirstRequest = true
    /**
     * Read from the intent in onCreate and sent as orderId in the detail, command, refund-check
     * and cancel requests.
     */
    lateinit var mGwOrderId: String
    /**
     * Assigned only when a detail response carries data. Every setup method and most click
     * listeners read it, so reading it before the first successful load throws. Listeners read the
     * field when clicked, so after a reload they see the newest data.
     */
    lateinit var mCarrentalOrderDetailResponeseData: CarrentalOrderDetailResponse.DataBean

    /**
     * These named codes share one dispatch chain in HandlerCallback with the literal codes 1, 2,
     * 3, 4, 5 and 10 used by requestData, so their values must differ from those.
     */
    private val SHOW_LOADING_DIALOG = 65537
    private val DISMISS_LOADING_DIALOG = 65538
    /**
     * Each message of this code runs one current-location command. Callers remove pending copies
     * before re-sending, so normally only one tick waits in the queue.
     */
    private val ORDER_ALLOCATION_CAR = 65539
    /**
     * Destination for navigation in findLocationListener. It is seeded from selfService in
     * setupSelfServices and replaced by each location response whose coordinates are both nonzero.
     */
    var mCarLocationLng: Double = 0.0
    var mCarLocationLat: Double = 0.0
    /**
     * The most recent command call. sendCmdReqeust cancels it before starting another, so at most
     * one command request is in flight at a time.
     */
    var sendCmdCall: Call<CarrentalOrderDetailSendCmdV2Response>? = null

    /**
     * One dialog instance, shown and dismissed both through handler messages and directly by the
     * command requests.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog() }
    /**
     * Built once, on first use. Confirming it runs orderCancel(true), which selects the
     * cancel-specific success and failure messages.
     */
    private val cancelDialog: TipsDialogV2 by lazy {
        TipsDialogV2.newInstance(
            getString(R.string.order_detail_cancel_order),
            getString(R.string.order_detail_cancel_tip),
            getString(R.string.order_detail_cancel)
        ).apply {
            setCancelListener {
                AnalyticsManager.trackEvent("yyn_traffic_order_detail_cancel_confirm_click_count")
                orderCancel(true)
            }
        }
    }

    /**
     * Points at the header's "more" text view. setupStateInfoView assigns it, and setupHeadView
     * writes to it, so setupViews must call them in that order.
     */
    lateinit var orderStatusTipText: TextView
    private val color_9b9b9b: Int by lazy {
        ContextCompat.getColor(this, R.color.color_9b9b9b)
    }

    /**
     * Created without an explicit Looper, so it uses the main thread that constructs the activity.
     * Messages posted from network callbacks therefore run their view updates on the UI thread.
     */
    private val mHandler = Handler(HandlerCallback())

    /**
     * Returns the same color whatever the order state is.
     */
    private fun getStatusColor() = ContextCompat.getColor(this, R.color.color_333333)

    private val contactListener = View.OnClickListener {
        callPhone()
    }

    private val reorderListener = View.OnClickListener {
        CarRentalHomeV4Activity.startIntent(this, null, null)
    }

    private val cancelLisenter = View.OnClickListener {
        AnalyticsManager.trackEvent("yyn_traffic_order_detail_cancel_click_count")
        cancelDialog.show(supportFragmentManager, "")
    }

    /**
     * Opens checkout for this order. The outcome comes back as a PayResultEvent, which
     * onHandlePayResultEvent turns into a reload.
     */
    private val payLisenter = View.OnClickListener {
        AnalyticsManager.trackEvent("yyn_traffic_order_detail_pay_click_count")
        CheckoutActivity.startIntent(this, mGwOrderId, false)
    }

    /**
     * Runs the refund check first; only a check answered with code 0 goes on to
     * orderCancel(false).
     */
    private val refundListener = View.OnClickListener {
        orderRefundCheck()
    }

    /**
     * Maps message codes to screen states. 5 shows the spinner, 1 shows content, 4 shows no
     * network, 2 shows a response error and 10 a login failure. Code 3 expects a String in obj;
     * any other obj type makes the cast throw. Once the activity is finishing, messages still in
     * the queue are dropped here instead of touching views.
     */
    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (isFinishing) {
                return false
            }


            if (msg.what == SHOW_LOADING_DIALOG) {
                loadingDialog.show(supportFragmentManager, "")
            } else if (msg.what == DISMISS_LOADING_DIALOG) {
                loadingDialog.dismiss()
            } else if (msg.what == 5) {
                car_rental_order_loading_view.showLoading()
            } else if (msg.what == 1) {
                // Error states disable the right button, so a successful load turns it back on
                // before rebuilding the views.
                car_rental_order_title_bar.setRightButtonEnabled(true)
                car_rental_order_loading_view.hide()
                setupViews()
            } else if (msg.what == 4) {
                // Keeps the title bar and its back button above the error overlay, so the user can
                // still leave the screen.
                car_rental_order_title_bar.bringToFront()
                car_rental_order_title_bar.setRightButtonEnabled(false)
                car_rental_order_loading_view.showNetworkError()
            } else if (msg.what == 2) {
                car_rental_order_title_bar.bringToFront()
                car_rental_order_title_bar.setRightButtonEnabled(false)
                // obj can be null, because onFailureCallback passes a nullable Response; the safe
                // cast then hands null to the loading view.
                car_rental_order_loading_view.showResponseError(msg.obj as? Response<*>)
            } else if (msg.what == 3) {
                car_rental_order_title_bar.bringToFront()
                car_rental_order_title_bar.setRightButtonEnabled(false)
                car_rental_order_loading_view.showFailureMessage(msg.obj as String)
            } else if (msg.what == 10) {
                car_rental_order_title_bar.bringToFront()
                car_rental_order_title_bar.setRightButtonEnabled(false)
                car_rental_order_loading_view.showLoginFailure()
            } else if (msg.what == ORDER_ALLOCATION_CAR) {
                // One poll tick. sendCmdReqeust's onAfterCallback schedules the next tick, which
                // keeps the cycle going.
                sendCmdReqeust(KEY_CMD_CURRENT_LOCATION)
            }
            return true
        }
    }

    init {
        // Registering at construction lets events arrive before the first load finishes. Each
        // subscriber only calls requestData, which does not read the order data.
        EventBus.getDefault().register(this)
    }

    /**
     * Built on the first rule click, from the data as it is at that moment; later reloads do not
     * change its title or text. The text is the rule tips' titles joined by newlines. For example,
     * titles A, B and C give "A\nB\nC". A null or empty tips list gives an empty body.
     */
    private val largeContentDialog1Confirm: TipsDialogV2 by lazy {
        TipsDialogV2.newInstance(
            mCarrentalOrderDetailResponeseData.bookingCarInfo.rule?.title ?: "",
            StringBuffer().apply {

                mCarrentalOrderDetailResponeseData.bookingCarInfo.rule?.tips?.let { list ->
                    for ((i, v) in list.withIndex()) {
                        append(v.title)
                        // The newline goes only between titles, so the last title has no trailing
                        // newline.
                        if (i != list.size - 1) {
                            append("\n")
                        }
                    }

                }
            }.toString(),
            getString(R.string.hotel_order_cancel_rule_ok)
        )
    }

    /**
     * Starts navigation in an installed map app, from the device's current fix to mCarLocationLat
     * and mCarLocationLng.
     */
    private val findLocationListener = View.OnClickListener {

        if (MapUtils.isMapAppInstalled()) {
            // With no location fix available, the click does nothing and shows no message.
            val location = LocationManager.INSTANCE.tencentLocation ?: return@OnClickListener
            MapUtils.startNavigation(
                this,
                location.latitude,
                location.longitude,
                CodeUtil.getStringResource(R.string.find_wc_current_location),
                mCarLocationLat,
                mCarLocationLng, ""

            )
        } else {
            TipsToast.show(R.string.carrental_uninstall_map_install)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_rental_order_detail_layout_v3)

        mGwOrderId = IntentUtils.getStringExtra(intent, EXTRA_KEY_PARSM_ORDER_ID, "")
        // finish() only schedules the close. onCreate still goes on to set up views and call
        // requestData with the empty id.
        if (TextUtils.isEmpty(mGwOrderId)) {
            finish()
        }
        initViews()
        setListener()
        // The left find-car icon stays disabled until setupSelfServices or a location response
        // provides car coordinates.
        iv_self_service_find_car_left.isEnabled = false
        requestData()
    }


    override fun onResume() {
        super.onResume()
        // After the first successful load, returning to the screen polls at once. Any queued tick
        // is removed first so two polls do not run back to back. If the order has no selfService,
        // sendCmdReqeust returns early and no further ticks are scheduled.
        if (!isFirstRequest) {
            mHandler.removeMessages(ORDER_ALLOCATION_CAR)
            mHandler.sendEmptyMessage(ORDER_ALLOCATION_CAR)
        }
    }

    override fun onStop() {
        super.onStop()
        // Removes only the queued tick. A command already in flight still reaches onAfterCallback,
        // which checks only isFinishing and can schedule a new tick.
        mHandler.removeMessages(ORDER_ALLOCATION_CAR)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initViews() {
        car_rental_order_title_bar.titleTv.setTypeface(null, Typeface.BOLD)
        car_rental_order_title_bar.titleTv.textSize = 16f
        car_rental_order_title_bar.titleTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
    }

    private fun setListener() {
        car_rental_order_title_bar.setOnBackClickListener { finish() }
        // Retry from any error state repeats the whole detail load, including message 5 for the
        // spinner.
        car_rental_order_loading_view.setOnRetryListener { requestData() }

        can_take_car_layout.setOnClickListener {
            goTakeCarTasksDetail()
        }
    }

    /**
     * Runs on every successful load, so each setup method resets or overwrites the views it owns
     * instead of assuming a fresh layout.
     */
    private fun setupViews() {
        setupToolbar()
        setupStateInfoView()
        setupHeadView()
        setupCarInfoView()
        setupSelfServices()
        setupSiteInfoView()
        setupDriverInfoView()
        setupPickUpAndDropOffTime()
        setupBillView()
        setupNoticeViews()
        setupDirectView()
    }


    private fun setupHeadView() {
        // Sums the amounts of fee lines whose feeTypeCode is 8 or 9. For example, lines (8, 30),
        // (9, 20) and (1, 200) give 50. A null fee list gives 0.
        val deductibleSet = hashSetOf(8, 9)
        var deductibleAmount = 0
        mCarrentalOrderDetailResponeseData.orderFeeInfo?.detail?.forEach {
            if (deductibleSet.contains(it.feeTypeCode)) {
                deductibleAmount += it.amount
            }
        }

        val money = StringUtil.formatPrice(mCarrentalOrderDetailResponeseData.orderInfo.totalAmount)

        // The formatted total is passed with a leading space added before it.
        car_rental_order_header_cl.setData(
            mCarrentalOrderDetailResponeseData.orderInfo.orderStateDesc,
            getStatusColor(),
            " $money",
            mGwOrderId,
            deductibleAmount
        )

        val isRefund = mCarrentalOrderDetailResponeseData.orderInfo.isRefund
        val text = mCarrentalOrderDetailResponeseData.orderInfo.tips ?: ""
        // For a refund order, a colored refund-detail label is appended to the tip, and tapping
        // the tip opens the refund page. Tip "X" becomes "X", two tabs, then the label. An empty
        // tip gives the label alone, without tabs.
        if (isRefund) {
            val spannableStringBuilder = SpannableStringBuilder(text)
            if (text.isNotEmpty()) {
                spannableStringBuilder.append("\t\t")
            }
            CurrencyUtils.appendWithSpan(
                spannableStringBuilder,
                getString(R.string.carrental_order_refund_detail_v2),
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_ff8c19)),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            orderStatusTipText.text = spannableStringBuilder
            orderStatusTipText.setOnClickListener {
                CarRentalRefundV2Activity.startIntent(this,mGwOrderId)
            }
        } else {
            // With no refund and no tip text, the "more" view is hidden and the method returns
            // early. The invoice setup below is then skipped, and the invoice view keeps its
            // previous state.
            if (text.isEmpty()) {
                car_rental_order_header_cl.hiddenMoreTv()
                return
            } else {
                orderStatusTipText.text = text
                orderStatusTipText.setTextColor(color_9b9b9b)
            }
        }

        val invoice = car_rental_order_header_cl.invoiceTvAndHiddenDivider
        // Status 1 and statuses 2 and 3 only change text and color. Status 0, any other value, or
        // a null invoice sets the view to GONE.
        when (mCarrentalOrderDetailResponeseData.invoice?.status) {
            0 -> {
                invoice.visibility = View.GONE
            }
            1 -> {
                invoice.text = getString(R.string.carrental_invoice)
                invoice.setTextColor(ContextCompat.getColor(this, R.color.color_36b374))
            }
            2, 3 -> {
                invoice.text = getString(R.string.carrental_invoice_check)
                invoice.setTextColor(ContextCompat.getColor(this, R.color.color_9b9b9b))
            }
            else -> invoice.visibility = View.GONE
        }

        // The URL is read when the view is clicked, so it reflects the latest loaded invoice.
        invoice.setOnClickListener {
            BaseWebViewActivity.startIntent(this, mCarrentalOrderDetailResponeseData.invoice?.url)
        }

    }

    private fun setupCarInfoView() {

        val carModelInfo = mCarrentalOrderDetailResponeseData.carModelInfo
        var carDesc = ""
        var consume = ""

        // The four attributes are joined with three spaces each. Without carModelAttr, both the
        // description and the fuel consumption stay empty.
        carModelInfo?.carModelAttr?.also {
            carDesc = "${it.variableBoxDesc}   ${it.compartmentsDesc}   ${it.seatDesc}   ${it.displacement}"
            consume = "${it.fuelConsumption}"
        }

        val carEntity = CarEntity(
            carModelInfo?.name ?: "",
            carDesc,
            carModelInfo?.modelImage ?: "",
            mCarrentalOrderDetailResponeseData.companyInfo.companyName,
            carModelInfo?.tagList,
            companyLogo = mCarrentalOrderDetailResponeseData.companyInfo.companyLogo,
            fuelConsumption = consume
        )

        car_rental_order_car_info_view.showTagList = false
        car_rental_order_car_info_view.setViews(carEntity)


        car_rental_order_car_info_view.setRulesText(
            mCarrentalOrderDetailResponeseData.bookingCarInfo.rule?.title ?: ""
        ) {
            // With no urlMoreRule, the tips dialog built in largeContentDialog1Confirm is shown;
            // otherwise the URL is opened instead.
            if (mCarrentalOrderDetailResponeseData.bookingCarInfo.rule?.urlMoreRule.isNullOrEmpty()) {
                largeContentDialog1Confirm.show(supportFragmentManager, "")
            } else {
                LinkOpener.open(
                    this,
                    mCarrentalOrderDetailResponeseData.bookingCarInfo.rule?.urlMoreRule
                )
            }
        }

        // A null selfServiceTips gives an empty tag, and the click below then does nothing.
        car_rental_order_car_info_view.showSelfServicesTag(mCarrentalOrderDetailResponeseData.selfServiceTips?.selfServiceTag ?: "")
        car_rental_order_car_info_view.selfServiceTv.setOnClickListener {
            if(mCarrentalOrderDetailResponeseData.selfServiceTips != null){
                TipsDialogV2.newInstance(mCarrentalOrderDetailResponeseData.selfServiceTips?.data?.title,mCarrentalOrderDetailResponeseData.selfServiceTips?.data?.contentStr,getString(R.string.tips_dialog_btn))
                        .show(supportFragmentManager,"")
            }
        }
    }

    private fun setupDepositAmount() {
        // The deposit section shows only when depositDetail exists. Its description row shows only
        // when deductDesc is non-empty.
        car_rental_yajin_view.isVisible(mCarrentalOrderDetailResponeseData.depositDetail != null)
        mCarrentalOrderDetailResponeseData.depositDetail?.also {
            car_rental_yajin_view_desc.isVisible(!it.deductDesc.isNullOrEmpty())
            if (!it.deductDesc.isNullOrEmpty()) {
                car_rental_yajin_tv_desc.text = it.deductDesc
            }
            car_rental_yajin_tv_money.text = it.depositAmount.toString()
            car_rental_yajin_tv_pay_type.text = it.depositTypeDesc
        }
    }


    /**
     * Wires the pick-up and drop-off clicks to the map screen. When onTheSpot is 1, the station
     * bean is filled from the on-the-spot route info, if present, while the name uses poiName and
     * the address and coordinates come from the booking info; the type passed is 1. Otherwise
     * everything comes from the booking info with stationName, and the type is 2 for pick-up and 3
     * for drop-off.
     */
    private fun setupSiteInfoView() {
        carrental_orderdetail_getsite_info.setViews(this.mCarrentalOrderDetailResponeseData, {
            mCarrentalOrderDetailResponeseData.bookingStartRouterInfo.apply {
                val stationInfoBean = StationInfoBean()
                var model: CarrentalMapDetailParamsModel? = null
                if (onTheSpot == 1) {
                    // Inside this apply block, this is the on-the-spot info. Once the block ends,
                    // poiName, address and the coordinates again refer to the booking route info.
                    mCarrentalOrderDetailResponeseData.onTheSpotStartRouterInfo?.apply {
                        initStation(stationInfoBean, this)
                    }
                    model = CarrentalMapDetailParamsModel(
                        poiName,
                        address,
                        true,
                        1,
                        latitude,
                        longitude,
                        stationInfoBean
                    )
                } else {
                    initStation(stationInfoBean, this)
                    model = CarrentalMapDetailParamsModel(
                        stationName,
                        address,
                        true,
                        2,
                        latitude,
                        longitude,
                        stationInfoBean
                    )
                }
                // Both branches assign model, so the let always launches the map screen.
                model?.let { CarRentalMapDetailActivity.startIntent(this@CarRentalOrderDetailV3Activity, it) }
            }
        }, {
            mCarrentalOrderDetailResponeseData.bookingEndRouterInfo.apply {
                val stationInfoBean = StationInfoBean()
                var model: CarrentalMapDetailParamsModel? = null
                if (onTheSpot == 1) {
                    mCarrentalOrderDetailResponeseData.onTheSpotEndRouterInfo?.apply {
                        initStation(stationInfoBean, this)
                    }
                    model = CarrentalMapDetailParamsModel(
                        poiName,
                        address,
                        true,
                        1,
                        latitude,
                        longitude,
                        stationInfoBean
                    )
                } else {
                    initStation(stationInfoBean, this)
                    model = CarrentalMapDetailParamsModel(
                        stationName,
                        address,
                        true,
                        3,
                        latitude,
                        longitude,
                        stationInfoBean
                    )
                }
                model?.let { CarRentalMapDetailActivity.startIntent(this@CarRentalOrderDetailV3Activity, it) }
            }
        })
    }

    /**
     * Fills the given bean in place with coordinates, opening hours, name, address and phone. The
     * end route info is passed here as well, so it shares this parameter type.
     */
    private fun initStation(
        stationInfoBean: StationInfoBean,
        bean: CarrentalOrderDetailResponse.BookingStartRouterInfo
    ) {
        stationInfoBean.apply {
            latitude = bean.latitude
            longitude = bean.longitude
            openTime = bean.openTime
            closeTime = bean.closeTime
            chnName = bean.stationName
            address = bean.address
            phone = bean.phone
        }
    }

    private fun setupBillView() {
        // The list holds just one synthetic row: the total, with totalFee, or 0 when fee info is
        // missing. The itemized lines go to cl_price_detail instead.
        val priceList = ArrayList<CarRentalOrderResponse.Detail>()
        val totalPrice = getString(R.string.order_total_price)
        priceList.add(0, CarRentalOrderResponse.Detail(amount = mCarrentalOrderDetailResponeseData.orderFeeInfo?.totalFee
                ?: 0, description = totalPrice))
        cl_price_detail.setData(
            mCarrentalOrderDetailResponeseData
                .orderFeeInfo?.detail ?: emptyList()
        )

        rv_cost_detail.setSimpleAdapter(priceList, R.layout.view_carrental_orderl_bill_layout_v2)
        { billItem: CarRentalOrderResponse.Detail ->
            tv_bill_name.text = billItem.description
            // Negative-op rows use orange with the negative price format. Both branches set both
            // colors, so a recycled row never keeps the other branch's colors.
            val content = if (billItem.op < 0) {
                tv_bill_name.setTextColor(
                    ContextCompat.getColor(
                        this@CarRentalOrderDetailV3Activity,
                        R.color.color_ff8c19
                    )
                )
                tv_bill_money.setTextColor(
                    ContextCompat.getColor(
                        this@CarRentalOrderDetailV3Activity,
                        R.color.color_ff8c19
                    )
                )
                getString(R.string.order_price_negative, StringUtil.formatPrice(billItem.amount))
            } else {
                tv_bill_name.setTextColor(
                    ContextCompat.getColor(
                        this@CarRentalOrderDetailV3Activity,
                        R.color.color_999999
                    )
                )
                tv_bill_money.setTextColor(
                    ContextCompat.getColor(
                        this@CarRentalOrderDetailV3Activity,
                        R.color.color_333333
                    )
                )
                getString(R.string.order_price, StringUtil.formatPrice(billItem.amount))
            }

            // The total row is recognized by matching its description against the total label, and
            // is drawn in bold.
            if (TextUtils.equals(
                    billItem.description,
                    totalPrice
                )
            ) {
                val spannableString = SpannableString(content)
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    spannableString.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tv_bill_money.text = spannableString
            } else {
                tv_bill_money.text = content
            }

        }

        val spaceSize = resources.getDimensionPixelOffset(R.dimen.px_32)
        // setupBillView runs again on every reload. Removing the old decoration first keeps the
        // bottom spacing from adding up with each reload.
        if (rv_cost_detail.itemDecorationCount > 0) {
            rv_cost_detail.removeItemDecorationAt(0)
        }
        rv_cost_detail.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = spaceSize
            }
        })


        // Local to this call, so each reload installs a new listener whose state starts collapsed.
        // Each click swaps the arrow drawable and the visibility of the detail panel.
        var isExpand = false
        tv_cost_detail.setOnClickListener {
            if (isExpand) {
                tv_cost_detail.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    R.drawable.ic_arrow_bottom_green, 0
                )
                cl_price_detail.gone()
            } else {
                tv_cost_detail.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    R.drawable.ic_arrow_top_green, 0
                )
                cl_price_detail.visible()
            }
            isExpand = !isExpand
        }

    }

    private fun setupNoticeViews() {
        // A null notice list becomes an empty list, so the adapter always receives a list.
        val notices =
            mCarrentalOrderDetailResponeseData.notice ?: emptyList<CarrentalOrderDetailResponse.NoticeItem>()
        rv_carrental_notices.setSimpleAdapter(
            notices, R.layout.layout_car_rental_large_content_dialog_item_v2
        ) {
        }
    }


    private fun setupDirectView() {
        mCarrentalOrderDetailResponeseData.baseServices?.forEachItem {
        }

        // Opens moreRules, read when the view is clicked.
        tv_book_tips.setOnClickListener {
            LinkOpener.open(this, mCarrentalOrderDetailResponeseData.moreRules)
        }
    }

    private fun setupDriverInfoView() {
        // The type check comes before the cast, so a layout whose view is another type is simply
        // skipped.
        car_rental_driver_info_view.takeIf { it is CarRentalOrderDetailDriverInfoView }?.let {
            (it as CarRentalOrderDetailDriverInfoView).setViews(mCarrentalOrderDetailResponeseData)
        }
    }

    private fun setupPickUpAndDropOffTime() {
        // Car details show only for dispatched orders. Within them, each actual pick-up or return
        // time row is hidden when its time is null or empty.
        if (mCarrentalOrderDetailResponeseData.isDispatched) {
            cl_car_info_layout.visibility = View.VISIBLE
            tv_car_id.text = mCarrentalOrderDetailResponeseData.bookingCarInfo.carNumber
            val carStartTime = mCarrentalOrderDetailResponeseData.actualStartRouterInfo?.time ?: ""
            val carEndTime = mCarrentalOrderDetailResponeseData.actualEndRouterInfo?.time ?: ""

            if (carStartTime.isEmpty()) {
                group_car_start_time.visibility = View.GONE
            } else {
                group_car_start_time.visibility = View.VISIBLE
                tv_car_start_time.text = carStartTime
            }

            if (carEndTime.isEmpty()) {
                group_car_end_time.visibility = View.GONE
            } else {
                group_car_end_time.visibility = View.VISIBLE
                tv_car_end_time.text = carEndTime
            }


        } else {
            cl_car_info_layout.visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        car_rental_order_title_bar.setRightImageResource(R.drawable.ic_carrental_kefu)
        car_rental_order_title_bar.setRightImageListener {
            callPhone()
        }
    }
    private fun callPhone(){
        // Dials only when contactTel is non-empty. Any exception from starting the dial activity
        // is logged instead of crashing the screen.
        val data = mCarrentalOrderDetailResponeseData.contactTel
        if (!TextUtils.isEmpty(data)) {
            try {
                val intent =
                    Intent(Intent.ACTION_DIAL, Uri.parse(String.format("", data)))
                startActivity(intent)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }

        }
    }


    /**
     * First hides every view that depends on order state, because this runs again on each reload.
     * The order state then chooses the bottom buttons and the cancel or refund link. Finally
     * driverSelfFlag picks the other-rent entry (0) or the take-car task views (1). Any other flag
     * shows neither.
     */
    private fun setupStateInfoView() {

        fun showOrHideCancel(show: Boolean) {
            if (show) {
                cl_refund.visibility = View.VISIBLE
                tv_order_refund.visibility = View.VISIBLE
            } else {
                cl_refund.visibility = View.GONE
                tv_order_refund.visibility = View.GONE
            }
        }

        val orderState = mCarrentalOrderDetailResponeseData.orderInfo.orderState
        showOrHideCancel(false)
        car_rental_order_bottom_tack_car_task_status_layout.visibility = View.GONE //接车任务状态
        cl_order_detail_other_rent.gone()
        can_take_car_layout.visibility = View.GONE
        car_rental_order_bottom_cl.hideButtons()
        // Must run before setupHeadView, which writes the tip into this view.
        orderStatusTipText = car_rental_order_header_cl.moreTvAndHiddenDivider

        when (orderState) {

            101 -> {
                // State 101 shows contact and continue-pay buttons, plus a cancel link that opens
                // the confirm dialog.
                car_rental_order_bottom_cl.setOneButton(
                    getString(R.string.travel_line_order_detail_contact_customer_service),
                    false,
                    contactListener
                )
                car_rental_order_bottom_cl.setTwoButton(
                    getString(R.string.hotel_order_continue_pay),
                    true,
                    payLisenter
                )

                showOrHideCancel(true)
                tv_order_refund.text = CodeUtil.getStringResource(R.string.air_ticket_cancel)
                tv_order_refund.setOnClickListener(cancelLisenter)

            }
            201, 301 -> {
                // States 201 and 301 set no bottom buttons here. They show a refund link only when
                // isShowRefundBtn is set, and setupTackCarTaskStatusView may add a contact button
                // later.
                if (mCarrentalOrderDetailResponeseData.orderInfo.isShowRefundBtn) {
                    showOrHideCancel(true)
                    tv_order_refund.text = CodeUtil.getStringResource(R.string.travel_line_order_refund)
                    tv_order_refund.setOnClickListener(refundListener)
                }

            }


            401 -> {
                car_rental_order_bottom_cl.setOneButton(
                    getString(R.string.travel_line_order_detail_contact_customer_service),
                    true,
                    contactListener
                )
            }
            501, 601, 901, 909, 911, 999 -> {
                // These end states offer contact plus a rebook button that opens the rental home
                // screen.
                car_rental_order_bottom_cl.setOneButton(
                    getString(R.string.travel_line_order_detail_contact_customer_service),
                    false,
                    contactListener
                )
                car_rental_order_bottom_cl.setTwoButton(getString(R.string.carrental_rebook), true, reorderListener)
            }
            else -> {
                // Any state not listed gets only the contact button.
                car_rental_order_bottom_cl.setOneButton(
                    getString(R.string.travel_line_order_detail_contact_customer_service),
                    true,
                    contactListener
                )
            }
        }

        when (mCarrentalOrderDetailResponeseData.driverInfo.driverSelfFlag) {
            0 -> {
                cl_order_detail_other_rent.visible()
                cl_order_detail_other_rent.setOnClickListener {
                    goTakeCarTasksDetail()
                    AnalyticsManager.trackEvent("yyn_car_order detail_go_task_click")
                }
            }
            1 -> {
                setupTackCarTaskStatusView()
            }
        }

    }

    /**
     * If verification is unfinished, the task-status bar shows only for states 201 and 301. If it
     * is finished, a contact button and the take-car layout are shown, and each badge appears only
     * when verificationInfo exists and its display flag is set.
     */
    private fun setupTackCarTaskStatusView() {
        when (mCarrentalOrderDetailResponeseData.isVerificationFinish) {
            false -> {
                if (setOf(201, 301).contains(mCarrentalOrderDetailResponeseData.orderInfo.orderState)) {
                    car_rental_order_bottom_tack_car_task_status_layout.visibility = View.VISIBLE
                    tv_car_rental_order_bottom_tack_car_task_tofinish.setOnClickListener {
                        goTakeCarTasksDetail()

                        AnalyticsManager.trackEvent("yyn_car_order detail_go_task_click")
                    }

                }
            }
            true -> {
                car_rental_order_bottom_cl.setOneButton(
                    getString(R.string.travel_line_order_detail_contact_customer_service),
                    true,
                    contactListener
                )
                can_take_car_layout.visibility = View.VISIBLE
                if (mCarrentalOrderDetailResponeseData.verificationInfo != null && mCarrentalOrderDetailResponeseData.verificationInfo!!.identityDisplay) {
                    tv_can_take_car_idcard_status.visibility = View.VISIBLE
                } else {
                    tv_can_take_car_idcard_status.visibility = View.GONE
                }

                if (mCarrentalOrderDetailResponeseData.verificationInfo != null && mCarrentalOrderDetailResponeseData.verificationInfo!!.driveDisplay) {
                    tv_can_take_car_dl_status.visibility = View.VISIBLE
                } else {
                    tv_can_take_car_dl_status.visibility = View.GONE
                }

                if (mCarrentalOrderDetailResponeseData.verificationInfo != null && mCarrentalOrderDetailResponeseData.verificationInfo!!.depositDisplay) {
                    tv_can_take_car_deposit_status.visibility = View.VISIBLE
                    // The green success text needs both isDepositFree and depositAuthStatus 1. Any
                    // other combination shows the orange text.
                    if (mCarrentalOrderDetailResponeseData.verificationInfo != null && mCarrentalOrderDetailResponeseData.verificationInfo!!.isDepositFree && mCarrentalOrderDetailResponeseData.verificationInfo!!.depositAuthStatus == 1) {
                        tv_can_take_car_deposit_status.setText(R.string.carrental_order_take_car_task_deposit_success4_tip)
                        tv_can_take_car_deposit_status.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.color_36b374
                            )
                        )
                        tv_can_take_car_deposit_status.setBackgroundResource(R.drawable.round_stroke_green36b374_2dp)
                    } else {
                        tv_can_take_car_deposit_status.setText(R.string.carrental_order_take_car_task_deposit_success3_tip)
                        tv_can_take_car_deposit_status.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.color_ff8c19
                            )
                        )
                        tv_can_take_car_deposit_status.setBackgroundResource(R.drawable.round_stroke_orangeff8c19_2dp)
                    }
                } else {
                    tv_can_take_car_deposit_status.visibility = View.GONE
                }
            }
        }

    }

    private fun goTakeCarTasksDetail() {
        // Passes verificationInfo, which may be null, along with the order id and the driver flag
        // to the take-car task screen.
        CarRentalTakeCarTaskV2Activity.startIntent(
            this,
            mCarrentalOrderDetailResponeseData.verificationInfo,
            mGwOrderId,
            mCarrentalOrderDetailResponeseData.driverInfo?.driverSelfFlag
        )
    }

    private fun setupSelfServices() {
        // Without selfService, the block is hidden and any queued poll is removed. With it, a poll
        // starts at once, the controls are enabled according to controlStatus and the buttons are
        // wired.
        if (mCarrentalOrderDetailResponeseData.selfService == null) {
            car_rental_order_car_self_services_wraaper.visibility = View.GONE
            mHandler.removeMessages(ORDER_ALLOCATION_CAR)

        } else {
            car_rental_order_car_self_services_wraaper.visibility = View.VISIBLE
            mHandler.sendEmptyMessage(ORDER_ALLOCATION_CAR)

            mCarrentalOrderDetailResponeseData.selfService?.also {
                tv_self_service_car_lisences.text = it.carNumber
                tv_self_service_tag.text = it.tips
                applySelfServices(it.controlStatus)

                tv_self_service_whistle.setOnClickListener { view ->
                    if (view.isEnabled) {
                        sendCmdReqeust(KEY_CMD_FIND_CAR)
                    }
                }

                tv_self_service_unlock.setOnClickListener { view ->

                    val carrentalOrderDetailResponeseData=mCarrentalOrderDetailResponeseData
                    // When face verification is required, unlock always opens face check with the
                    // driver's name and license number, whether or not the view is enabled. No
                    // command is sent in that case.
                    if(carrentalOrderDetailResponeseData.selfService?.faceVerification == true){
                        CarCheckFaceV2Activity.startIntent(this,mGwOrderId,mCarrentalOrderDetailResponeseData.driverInfo.driverName ?: "",mCarrentalOrderDetailResponeseData.driverInfo.driverLicenseNumber ?: "")
                    }else{
                        if (view.isEnabled) {
                            sendCmdReqeust(KEY_CMD_CENTRAL_OPEN)
                        }
                    }



                }

                tv_self_service_lock.setOnClickListener { view ->
                    if (view.isEnabled) {
                        sendCmdReqeust(KEY_CMD_CENTRAL_LOCK)
                    }
                }


                tv_self_service_find_car.setOnClickListener(findLocationListener)
                iv_self_service_find_car_left.setOnClickListener(findLocationListener)
                // Seeds the car position from selfService and enables find-car. A later location
                // response with a zero coordinate disables it again.
                mCarLocationLat = it.lat
                mCarLocationLng = it.lng
                tv_self_service_find_car.isEnabled = true
                iv_self_service_find_car_left.isEnabled = true
            }
        }
    }

    /**
     * One flag enables or disables all three remote controls together.
     */
    private fun applySelfServices(controlStatus: Boolean) {
        tv_self_service_whistle.isEnabled = controlStatus
        tv_self_service_unlock.isEnabled = controlStatus
        tv_self_service_lock.isEnabled = controlStatus

    }

    private fun sendCmdReqeust(cmd: String) {
        // Does nothing when the order has no selfService. In that case no tick is rescheduled
        // either, so polling stops.
        mCarrentalOrderDetailResponeseData.selfService?.also {
            mHandler.removeMessages(ORDER_ALLOCATION_CAR)
            sendCmdCall?.cancel()

            // Only user commands show the blocking dialog; the periodic location poll runs
            // silently.
            if (cmd != KEY_CMD_CURRENT_LOCATION) {
                loadingDialog.showAllowingStateLoss(supportFragmentManager)
            }

            sendCmdCall = ApiServices.getApiService().sendCarCmd(CmdModel(cmd, mGwOrderId, LocationManager.INSTANCE.lat, LocationManager.INSTANCE.lng))
            // ArgumentCallback carries cmd as argument, so each callback knows which command its
            // response belongs to.
            sendCmdCall?.enqueue(object : ArgumentCallback<CarrentalOrderDetailSendCmdV2Response>(cmd) {
                override fun onSuccessCallback(call: Call<CarrentalOrderDetailSendCmdV2Response>, response: Response<CarrentalOrderDetailSendCmdV2Response>) {
                    // A response is used only when the body and its msg are non-null and the
                    // activity is not finishing. Location responses update the control state and
                    // the car position; other commands show the server message.
                    if (!isFinishing && response.body() != null && response.body()!!.msg != null && !sendCmdCall!!.isCanceled) {
                        if (argument == KEY_CMD_CURRENT_LOCATION) {
                            response.body()?.data?.let { data -> applySelfServices(data.controllable) }
                            // A zero or missing value for either coordinate disables find-car. For
                            // example, lat 0.0 with any lng disables it, and the old car position
                            // is kept.
                            if ((response.body()?.data?.lat ?: 0.0) == 0.0 || (response.body()?.data?.lng
                                            ?: 0.0) == 0.0) {
                                tv_self_service_find_car.isEnabled = false
                                iv_self_service_find_car_left.isEnabled = false
                            } else {
                                mCarLocationLat = response.body()?.data?.lat!!
                                mCarLocationLng = response.body()?.data?.lng!!
                                tv_self_service_find_car.isEnabled = true
                                iv_self_service_find_car_left.isEnabled = true
                            }
                        } else {
                            TipsToast.show(response.body()!!.msg)
                        }
                    }
                }

                override fun onFailureCallback(call: Call<CarrentalOrderDetailSendCmdV2Response>, response: Response<CarrentalOrderDetailSendCmdV2Response>?) {
                    if (!isFinishing && response != null && response.body() != null && response.body()!!.msg != null) {
                        // Failures of the location poll are silent; only user commands show the
                        // server message.
                        if (argument != KEY_CMD_CURRENT_LOCATION) {
                            TipsToast.show(response.body()!!.msg)
                        }
                    }
                }


                // Dismisses the dialog and schedules the next poll. For example, a lock response
                // at 1 s puts the next location poll at about 6 s.
                override fun onAfterCallback() {
                    if (!isFinishing) {
                        loadingDialog.dismissAllowingStateLoss()
                        mHandler.sendEmptyMessageDelayed(ORDER_ALLOCATION_CAR, INTERVAL_MILLIS.toLong())
                    }

                }
            })
        }


    }


    private fun requestData() {

        // Code 5 shows the spinner right away, before the request is even built.
        mHandler.sendEmptyMessage(5)

        JSONObject().let { jsonObj ->
            LoginMgr.getInstance().user?.apply {
                jsonObj.put("userId", uid)
                jsonObj.put("orderId", mGwOrderId)
            }
            ApiServices.getApiService().getCarRentalOrderDetail(RequestBody.create(MediaType.parse("application/json"), jsonObj.toString())).also {
                it.enqueue(object : ApiCallback<CarrentalOrderDetailResponse>() {

                    override fun onSuccessCallback(call: Call<CarrentalOrderDetailResponse>, response: Response<CarrentalOrderDetailResponse>) {
                        super.onSuccessCallback(call, response)
                        if (response.body() != null && response.body()!!.data != null) {
                            // The data is stored before message 1 is queued, so setupViews always
                            // reads the new response.
                            mCarrentalOrderDetailResponeseData = response.body()!!.data!!
                            mHandler.sendEmptyMessage(1)
                            isFirstRequest = false
                        } else {
                            // A response without data is reported the same way as a failure: code
                            // 2 with the Response in obj.
                            val message = Message.obtain()
                            message.what = 2
                            message.obj = response
                            mHandler.sendMessage(message)
                        }

                    }

                    override fun onFailureCallback(call: Call<CarrentalOrderDetailResponse>, response: Response<CarrentalOrderDetailResponse>?) {
                        super.onFailureCallback(call, response)
                        val message = Message.obtain()
                        message.what = 2
                        message.obj = response
                        mHandler.sendMessage(message)
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<CarrentalOrderDetailResponse>, t: Throwable) {
                        super.onHandledNoNetWorkCallback(call, t)
                        // Code 4 shows the no-network view, whose retry calls requestData again.
                        mHandler.sendEmptyMessage(4)
                    }

                    override fun onLoginStateFailture(call: Call<CarrentalOrderDetailResponse>, response: Response<CarrentalOrderDetailResponse>) {
                        super.onLoginStateFailture(call, response)
                        mHandler.sendEmptyMessage(10)
                    }
                })
            }
        }

    }

    /**
     * Asks whether this order can be refunded. Code 0 goes on to orderCancel(false). A successful
     * response with any other code does nothing. A failure shows the server message, or a
     * refund-failed dialog when there is no body.
     */
    private fun orderRefundCheck() {

        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)

        JSONObject().let { jsonObj ->
            jsonObj.put("orderId", mGwOrderId)
            ApiClient.getService().refundCheck(RequestBody.create(MediaType.parse("application/json"), jsonObj.toString())).also {
                it.enqueue(object : ApiCallback<NetResponse>() {

                    override fun onAfterCallback() {
                        mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
                    }

                    override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                        if (response.body()?.code == 0) {
                            orderCancel(false)
                        }
                    }

                    override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                        super.onFailureCallback(call, response)
                        val body = response?.body()
                        if (body != null) {
                            TipsToast.show(body.msg)
                        } else {
                            TipsDialogV2.newInstance(
                                CodeUtil.getStringResource(R.string.travel_line_order_refund),
                                CodeUtil.getStringResource(R.string.refund_fail_tips),
                                CodeUtil.getStringResource(R.string.hotel_order_cancel_rule_ok)
                            ).show(supportFragmentManager, "")
                        }
                    }
                })
            }
        }

    }

    /**
     * The same cancel endpoint serves both paths. isCancel only chooses the messages: true comes
     * from the cancel dialog and false from a passed refund check.
     */
    private fun orderCancel(isCancel: Boolean) {
        fun refundFialDialog() {
            TipsDialogV2.newInstance(
                CodeUtil.getStringResource(R.string.travel_line_order_refund),
                CodeUtil.getStringResource(R.string.refund_fail_tips),
                CodeUtil.getStringResource(R.string.hotel_order_cancel_rule_ok),
                true
            ).show(supportFragmentManager, "")
        }

        fun refundProcessingDialog() {
            TipsDialogV2.newInstance(
                CodeUtil.getStringResource(R.string.refund_processing),
                CodeUtil.getStringResource(R.string.refund_processing_tips),
                CodeUtil.getStringResource(R.string.hotel_order_cancel_rule_ok),
                true
            ).show(supportFragmentManager, "")
        }

        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        val model = OrderCancelRequestModel(
            info = OrderCancelInfo(),
            orderId = mGwOrderId, userId = LoginMgr.getInstance().user?.uid ?: ""
        )

        ApiServices.getApiService().cancelCarRentalOrder(model).also { it ->
            it.enqueue(object : ApiCallback<NetResponse>() {

                override fun onAfterCallback() {
                    mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
                }

                override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                    super.onHandledNoNetWorkCallback(call, t)
                    TipsToast.show(R.string.loading_view_no_network_tip)
                }

                override fun onLoginStateFailture(call: Call<NetResponse>, response: Response<NetResponse>) {
                    super.onLoginStateFailture(call, response)
                    TipsToast.show(R.string.loading_view_login_state_failture)
                }

                override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {

                    // Code 0 shows the toast for the chosen path and reloads. Any other code shows
                    // the server message, and a missing body falls back to the path's own failure
                    // message.
                    if (response.body() != null && response.body()?.code == 0) {
                        if (isCancel) {
                            TipsToast.show(R.string.toast_cancel_success)
                        } else {
                            TipsToast.show(R.string.toast_refund_successs)
                        }
                        onOrderStatusChanged()
                    } else {
                        if (response.body() != null) {
                            TipsToast.show(response.body()!!.msg)
                        } else {
                            if (isCancel) {
                                TipsToast.show(R.string.toast_cancel_failure)
                            } else {
                                refundFialDialog()
                            }
                        }
                    }
                }

                override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                    super.onFailureCallback(call, response)
                    when {
                        response?.body() != null -> {
                            // Error code 120611 reloads and shows the processing dialog. Code
                            // 120109 reloads and shows the server message. Any other code only
                            // shows the message.
                            when (response.body()?.errorcode) {
                                120611 -> {
                                    onOrderStatusChanged()
                                    refundProcessingDialog()
                                }
                                120109 -> {
                                    onOrderStatusChanged()
                                    TipsToast.show(response.body()!!.msg)
                                }
                                else -> TipsToast.show(response.body()!!.msg)
                            }
                        }
                        else -> {
                            if (isCancel) {
                                TipsToast.show(R.string.toast_cancel_failure)
                            } else {
                                refundFialDialog()
                            }
                        }
                    }
                }

            })
        }
    }


    private fun onOrderStatusChanged() {
        // Also posts OrderRefreshEvent, which this activity subscribes to in changeOrderStatus.
        // When posted from the main thread, it triggers a second requestData right away.
        requestData()
        EventBus.getDefault().post(OrderRefreshEvent())
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUniQrcodeRegResultEvent(event: RouteEvent) {
        requestData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeOrderStatus(event: OrderRefreshEvent) {
        requestData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlePayResultEvent(event: PayResultEvent) {
        // Reloads only for payment results flagged isTraffic with position 0.
        if (event.isTraffic && event.position == 0) {
            requestData()
        }
    }


    companion object {

        /**
         * Sets the only extra that onCreate reads.
         */
        fun startIntent(context: Context, orderId: String) {
            context.startActivity(
                    Intent(context, CarRentalOrderDetailV3Activity::class.java)
                            .putExtra(EXTRA_KEY_PARSM_ORDER_ID, orderId))
        }

        const val EXTRA_KEY_PARSM_ORDER_ID = "extra_key_parsm_order_id"
        /**
         * Delay in milliseconds between the end of one command and the next location poll.
         */
        const val INTERVAL_MILLIS = 5000

        const val KEY_CMD_FIND_CAR = ""
        const val KEY_CMD_CENTRAL_OPEN = "central_open"
        const val KEY_CMD_CENTRAL_LOCK = "central_lock"
        /**
         * sendCmdReqeust and its callbacks compare against this command. It skips the loading
         * dialog and failure messages, and its response updates the controls and car position
         * instead of showing a message.
         */
        const val KEY_CMD_CURRENT_LOCATION = "current_location"
    }
}
