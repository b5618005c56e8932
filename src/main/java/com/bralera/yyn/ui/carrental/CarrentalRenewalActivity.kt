/*
 * Lets the user extend an existing car rental. The screen shows the current return time, the
 * number of extra days, the fee quote and a pay button, then creates a renewal order and passes
 * its payment order id to CheckoutActivity. startIntent packs the order context into extras, and
 * onCreate reads them back through retriveIntent before asking for a budget quote with
 * requestData. Network callbacks mostly post what codes to mHandler, whose callback drives the
 * loading view, the loading dialog, toasts and failure dialogs, and calls refreshView once a quote
 * is stored in mData. Picking a new day count arrives as a ReasonEvent, which clears mData so pay
 * is disabled until a fresh quote loads.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.ReasonEvent
import com.bralera.yyn.event.NetworkEvent
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.CheckoutActivity
import com.bralera.yyn.ui.carrental.dialog.CarrentalRenewalFailDialog
import com.bralera.yyn.ui.carrental.model.CarRentalOrderResponse
import com.bralera.yyn.ui.carrental.model.CarrentalOrderCreateReponseV2
import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse
import com.bralera.yyn.ui.carrental.model.CarrentalRenewalResponse
import com.bralera.yyn.ui.carrental.model.requestModel.CarrentalRenewalCreateOrderModel
import com.bralera.yyn.ui.carrental.model.requestModel.CarrentalRenewalRequestModel
import com.bralera.yyn.ui.carrental.view.CarRentalOrderPriceDetailView
import com.bralera.yyn.ui.carrental.view.CarRentalRenewalCarInfoView
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsDialogV2
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DateUtils2
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ThrottleUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

/**
 * The activity is registered on the default EventBus from onCreate until onDestroy, so it receives
 * ReasonEvent only while it exists.
 */
class CarrentalRenewalActivity : BaseActivity() {
    companion object {
        /**
         * Handler what code for a failed or rejected renewal order; the branch taken in mHandler
         * depends on the response body's errorcode.
         */
        private const val MSG_REQUEST_RENEWAL_FAIL = 257
        /**
         * Intent extra keys: startIntent writes them and retriveIntent reads them, so both sides
         * must use these same constants.
         */
        private const val PARAMS_END_INFO = "params_end_info"
        private const val PARAMS_TIME = "params_time"
        private const val PARAMS_ORDER_ID = "params_order_info"
        private const val PARAMS_COMPANY_ID = "params_company_info"
        private const val PARAMS_MAX_DAY = "params_max_day"
        private const val PARAMS_CAR_NUMBER = "params_car_number"
        private const val PARAMS_CAR_MODEL = "params_car_model"
        private const val PARAMS_CAR_IMAGE = "params_car_image"
        private const val PARAMS_PHONE = "params_phone"
        /**
         * Codes for the modal loading dialog used while creating an order or refreshing a quote;
         * the plain numbers 1 to 5 in mHandler drive the full-page LoadingView instead.
         */
        private const val SHOW_LOADING_DIALOG = 1031
        private const val DISMISS_LOADING_DIALOG = 1032
        /**
         * Used instead of code 2 when a refresh quote fails, so the current screen stays visible
         * and only a toast appears.
         */
        private const val MSG_REFRESH_FAIL = 1034

        /**
         * Each argument becomes an extra; endInfo goes in as a Parcelable, and maxDays later sets
         * the upper bound of the day list.
         */
        fun startIntent(context: Context, endInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo, time: String, orderId: String, companyId: String, maxDays: Int, carNumber: String, carModel: String,
                        carImage: String, phone: String) {
            val intent = Intent(context, CarrentalRenewalActivity::class.java)
            intent.putExtra(PARAMS_END_INFO, endInfo)
            intent.putExtra(PARAMS_TIME, time)
            intent.putExtra(PARAMS_ORDER_ID, orderId)
            intent.putExtra(PARAMS_COMPANY_ID, companyId)
            intent.putExtra(PARAMS_MAX_DAY, maxDays)
            intent.putExtra(PARAMS_CAR_NUMBER, carNumber)
            intent.putExtra(PARAMS_CAR_MODEL, carModel)
            intent.putExtra(PARAMS_CAR_IMAGE, carImage)
            intent.putExtra(PARAMS_PHONE, phone)
            context.startActivity(intent)
        }
    }

    /**
     * Booking info for the return point. requestData and createOrder copy it and set the copy's
     * time to the extended return time, leaving this object unchanged.
     */
    private lateinit var mEndInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo
    /**
     * Current return time in the yyyy-MM-dd HH:mm form that refreshView parses; it falls back to
     * mEndInfo.time when the extra is empty.
     */
    private lateinit var mTime: String
    private lateinit var mOrderId: String
    private lateinit var mCompanyId: String
    /**
     * Largest selectable renewal length; 0, the extra's default, gives an empty day list.
     */
    private var mMaxDays: Int = 0
    private var mSelectDayDialog: CarRentalSelectCancelReasonDialog? = null
    /**
     * mCurrentDays and mCurrentDaysStr are kept in step: the string is a picker entry such as
     * "3天", and the number is parsed from it.
     */
    private var mCurrentDays = 1
    private var mCurrentDaysStr = "1天"
    /**
     * Set when order creation returns errorcode 163402; a later back press then posts
     * NetworkEvent.
     */
    private var isRepeat = false
    private var mCarNumber: String = ""
    private var mCarModel: String = ""
    private var mCarImage: String = ""
    private var mPhone: String = ""
    /**
     * Latest fee quote. It is null until requestData succeeds and is reset on each day change, and
     * checkValide enables pay only while it is set.
     */
    private var mData: CarRentalOrderResponse.FeeInfo? = null

    /**
     * Created on first use and reused for every show and dismiss sent through mHandler.
     */
    val mloadingDialog: LoadingDialog by lazy {
        LoadingDialog()
    }

    private val mRenewalDescDialog: TipsDialogV2 by lazy {
        TipsDialogV2.newInstance(
                CodeUtil.getStringResource(R.string.renewal_desc_title),
                CodeUtil.getStringResource(R.string.renewal_desc_content),
                CodeUtil.getStringResource(R.string.hotel_order_cancel_rule_ok),
                false
        )
    }

    /**
     * Shown for errorcode 163404; its cancel button posts NetworkEvent and closes the screen.
     */
    private val renewalFailForTimeDialog: CarrentalRenewalFailDialog by lazy {
        val title = CodeUtil.getStringResource(R.string.renewal_fail_tip_title)
        val desc = CodeUtil.getStringResource(R.string.renewal_fail_tip_time)
        val cancelTitle = CodeUtil.getStringResource(R.string.contact_customer_service)
        val dialog = CarrentalRenewalFailDialog.newInstance(title, desc, cancelTitle)
        dialog.setCancelListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                EventBus.getDefault().post(NetworkEvent())
                finish()
            }
        })
        dialog
    }

    /**
     * Same dialog type with a different description, shown for errorcodes 170041 and 170032, with
     * the same cancel behaviour.
     */
    private val renewalFailForCarDialog: CarrentalRenewalFailDialog by lazy {
        val title = CodeUtil.getStringResource(R.string.renewal_fail_tip_title)
        val desc = CodeUtil.getStringResource(R.string.renewal_fail_tip_car)
        val cancelTitle = CodeUtil.getStringResource(R.string.contact_customer_service)
        val dialog = CarrentalRenewalFailDialog.newInstance(title, desc, cancelTitle)
        dialog.setCancelListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                EventBus.getDefault().post(NetworkEvent())
                finish()
            }
        })
        dialog
    }

    /**
     * UI work posted from the network callbacks runs here. Once the activity is finishing it
     * returns false without acting, so late responses do not touch views or show dialogs.
     */
    val mHandler: WeakHandler = WeakHandler(Handler.Callback {
        if (isFinishing) return@Callback false

        when (it.what) {
            // A quote has just been stored in mData, so the loading view is hidden and the whole
            // screen is rebuilt.
            1 -> {
                val loadingView = findViewById<LoadingView>(R.id.activity_carrental_renewal_loading)
                loadingView.hide()
                refreshView()
            }
            2 -> {
                // obj is the retrofit Response or null; the safe cast lets a null response reach
                // showResponseError without throwing.
                val requestRes = it.obj as? retrofit2.Response<*>
                val loadingView = findViewById<LoadingView>(R.id.activity_carrental_renewal_loading)
                loadingView?.showResponseError(requestRes)
            }
            3 -> {
                val loadingView = findViewById<LoadingView>(R.id.activity_carrental_renewal_loading)
                loadingView.showNoData(CodeUtil.getStringResource(R.string.no_data))
            }
            4 -> {
                val loadingView = findViewById<LoadingView>(R.id.activity_carrental_renewal_loading)
                loadingView?.showNetworkError()
            }
            SHOW_LOADING_DIALOG -> {
                mloadingDialog.showAllowingStateLoss(supportFragmentManager)
            }
            DISMISS_LOADING_DIALOG -> {
                mloadingDialog.dismiss()
            }
            5 -> {
                val loadingView = findViewById<LoadingView>(R.id.activity_carrental_renewal_loading)
                loadingView.showLoading()
            }
            // On a refresh failure the server's msg is toasted when the body is a NetResponse
            // carrying one, returning early; otherwise a generic server exception toast is shown.
            MSG_REFRESH_FAIL -> {
                val requestRes = it.obj as? retrofit2.Response<*>
                if (requestRes?.body() as NetResponse? != null) {
                    val res = requestRes?.body() as NetResponse?
                    if (res?.msg != null) {
                        TipsToast.show(res.msg!!)
                        return@Callback true
                    }
                }
                TipsToast.show(R.string.loading_view_server_exception)
            }
            MSG_REQUEST_RENEWAL_FAIL -> {
                val requestRes = it.obj as? retrofit2.Response<*>
                // Both msg and errorcode are read from the body as a NetResponse; a null response
                // or body leaves them null, which falls to the else branch.
                val msg = (requestRes?.body() as NetResponse?)?.msg
                val msgCode = (requestRes?.body() as NetResponse?)?.errorcode
                when (msgCode) {
                    163404 -> {
                        renewalFailForTimeDialog.showAllowingStateLoss(supportFragmentManager)
                    }
                    170041, 170032 -> {
                        renewalFailForCarDialog.showAllowingStateLoss(supportFragmentManager)
                    }
                    // Sets isRepeat so that leaving by back press posts NetworkEvent; the toast
                    // uses the server msg, or a network tip when msg is blank.
                    163402 -> {
                        isRepeat = true
                        val msgStr = if (FormatUtils.isBlank(msg)) CodeUtil.getStringResource(R.string.video_network_error_tip) else msg
                        TipsToast.show(msgStr)
                    }
                    else -> {
                        val msgStr = if (FormatUtils.isBlank(msg)) CodeUtil.getStringResource(R.string.video_network_error_tip) else msg
                        TipsToast.show(msgStr)
                    }
                }
            }
        }
        true
    })

    /**
     * The order matters: retriveIntent fills the lateinit fields that initView's later steps and
     * requestData read, and initListener installs the retry listener before the first request can
     * fail.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_renewal)
        EventBus.getDefault().register(this)
        retriveIntent()
        initView()
        initListener()
        requestData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * super.onBackPressed runs first; NetworkEvent is posted afterwards only if order creation hit
     * errorcode 163402.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isRepeat) {
            EventBus.getDefault().post(NetworkEvent())
        }
    }

    /**
     * Reads each extra written by startIntent. When the time extra is empty, the booking info's
     * time is used instead, or an empty string when that is null too.
     */
    private fun retriveIntent() {
        val intent = intent
        mEndInfo = intent.getParcelableExtra(PARAMS_END_INFO)
        mTime = intent.getStringExtra(PARAMS_TIME)
        mOrderId = intent.getStringExtra(PARAMS_ORDER_ID)
        mCompanyId = intent.getStringExtra(PARAMS_COMPANY_ID)
        mMaxDays = intent.getIntExtra(PARAMS_MAX_DAY, 0)
        mCarNumber = intent.getStringExtra(PARAMS_CAR_NUMBER)
        mCarModel = intent.getStringExtra(PARAMS_CAR_MODEL)
        mCarImage = intent.getStringExtra(PARAMS_CAR_IMAGE)
        mPhone = intent.getStringExtra(PARAMS_PHONE)
        if (TextUtils.isEmpty(mTime)) {
            mTime = if (mEndInfo.time == null) "" else mEndInfo.time!!
        }
    }

    /**
     * Pay starts disabled because mData is still null before the first quote arrives.
     */
    private fun initView() {
        val titleBar = findViewById<TitleBar>(R.id.activity_carrental_renewal_title_bar)
        setTitleBoldStyle(titleBar)
        checkValide()
    }

    private fun initListener() {
        val titleBar = findViewById<TitleBar>(R.id.activity_carrental_renewal_title_bar)
        titleBar.setBackClickListener(this)

        val loadingView = findViewById<LoadingView>(R.id.activity_carrental_renewal_loading)
        // Retry repeats the first-load request, so it uses the full-page loading states rather
        // than the dialog.
        loadingView.setOnRetryListener { requestData() }
    }

    /**
     * Runs after every successful quote. It rebinds every view and reinstalls the click listeners
     * each time, so the listeners capture the current dialogList and day values.
     */
    private fun refreshView() {
        val carView = findViewById<CarRentalRenewalCarInfoView>(R.id.activity_carrental_renewal_car_info)
        carView.setViews(mCarImage, mCarNumber, mCarModel, mMaxDays) {
            mRenewalDescDialog.showAllowingStateLoss(supportFragmentManager)
        }
        //天数语句
        val tvDay = findViewById<TextView>(R.id.activity_carrental_renewal_tv_day)
        tvDay.text = mCurrentDaysStr
        // One entry per day from 1 to mMaxDays; for example, mMaxDays 3 gives 1天, 2天 and 3天. These
        // strings are the format that selectCancelReason later parses.
        val dialogList = ArrayList<String>()
        for (i in 1..mMaxDays) {
            dialogList.add("${i}天")
        }
        val llDay = findViewById<LinearLayout>(R.id.activity_carrental_renewal_ll_day)
        llDay.setOnClickListener {
            // A new dialog is built on each click, with the current entry preselected.
            mSelectDayDialog = CarRentalSelectCancelReasonDialog.newInstance(dialogList, mCurrentDaysStr, "续租天数")
            mSelectDayDialog?.showAllowingStateLoss(supportFragmentManager)
        }

        //租车时间
        val orgDate = DateUtils2.parseDate(mTime, "yyyy-MM-dd HH:mm")
        // The new return time is the current one plus mCurrentDays: 10:00 on a Monday with 3 days
        // gives 10:00 on the Thursday. Both labels show the weekday after the time.
        val endDate = DateUtils2.addDays(orgDate, mCurrentDays)
        val endTime = DateUtils2.formatDate(endDate, "yyyy-MM-dd HH:mm")
        val tvOldTime = findViewById<TextView>(R.id.activity_carrental_renewal_tv_old_return_time)
        tvOldTime.text = "${FormatUtils.trimSeconds(mTime)} ${DateUtils2.getWeekday(orgDate)}"
        val tvEndTime = findViewById<TextView>(R.id.activity_carrental_renewal_tv_return_time)
        tvEndTime.text = "${FormatUtils.trimSeconds(endTime)} ${DateUtils2.getWeekday(endDate)}"

        val llCall = findViewById<LinearLayout>(R.id.activity_carrental_renewal_ll_call)
        llCall.setOnClickListener {
            CodeUtil.dialPhone(this@CarrentalRenewalActivity, mPhone)
        }

        // The price rows and both amount labels are filled with totalFee only once a quote exists.
        if (mData != null) {
            //费用明细
            val priceView = findViewById<CarRentalOrderPriceDetailView>(R.id.activity_carrental_renewal_price_detail)
            priceView.setDataRenewal(mData!!.detail)
            val tvPayAmount = findViewById<TextView>(R.id.activity_carrental_renewal_tv_amount)
            tvPayAmount.text = CodeUtil.formatPriceAlt(mData!!.totalFee)
            val tvPayMoney = findViewById<TextView>(R.id.activity_carrental_renewal_tv_pay_money)
            tvPayMoney.text = CodeUtil.formatPriceAlt(mData!!.totalFee)
        }

        checkValide()
        val tvPay = findViewById<TextView>(R.id.activity_carrental_renewal_tv_pay)
        tvPay.setOnClickListener {
            // Taps that ThrottleUtils rejects are dropped, so rapid presses do not each call
            // createOrder.
            if (!ThrottleUtils.shouldProceed(1)) {
                return@setOnClickListener
            }
            createOrder()
        }
    }

    /**
     * Receives the day choice on the main thread. The reason must be a number followed by 天, as
     * built in refreshView, so "3天" becomes 3 after the replace and toInt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectCancelReason(event: ReasonEvent) {
        mCurrentDaysStr = event.reason
        mCurrentDays = mCurrentDaysStr.replace("天", "").toInt()
        // The held quote was for the previous day count, so pay stays off until the new one loads.
        mData = null
        checkValide()
        // Refresh mode shows the modal loading dialog and toasts failures instead of replacing the
        // page with a LoadingView error.
        requestData(true)
    }

    /**
     * The only place pay is enabled: the button is on only while mData holds a quote for the
     * current day count.
     */
    private fun checkValide() {
        val tv = findViewById<TextView>(R.id.activity_carrental_renewal_tv_pay)
        tv.isEnabled = mData != null
    }

    /**
     * Sends the quote in mData together with the extended booking info, so the order matches the
     * fee on screen. The loading dialog shown here is dismissed in onAfterCallback.
     */
    private fun createOrder() {
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        val newBookingInfo = mEndInfo.copy()
        // Uses the same time computation as requestData, so the order and the quote describe the
        // same return time.
        newBookingInfo.time = DateUtils2.addDaysToString(mTime, mCurrentDays)
        val requestModel = CarrentalRenewalCreateOrderModel(newBookingInfo, mOrderId, mCompanyId, mData)
        debug.log.ErrorLogger.info("requestParams " + CodeUtil.toJson2(requestModel))
        ApiServices.getApiService()
                .createCarRentalRenewalOrder(requestModel)
                .enqueue(object : NetCallback<CarrentalOrderCreateReponseV2>() {
                    override fun onFailureCallback(call: Call<CarrentalOrderCreateReponseV2>, response: retrofit2.Response<CarrentalOrderCreateReponseV2>?) {
                        super.onFailureCallback(call, response)
                        val msg = Message.obtain()
                        msg.what = MSG_REQUEST_RENEWAL_FAIL
                        msg.obj = response
                        mHandler.sendMessage(msg)
                    }

                    override fun onAfterCallback() {
                        super.onAfterCallback()
                        mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
                    }

                    override fun onSuccessCallback(call: Call<CarrentalOrderCreateReponseV2>, response: retrofit2.Response<CarrentalOrderCreateReponseV2>) {
                        super.onSuccessCallback(call, response)
                        // Only a non-empty paymentOrderId leads to checkout, and the activity then
                        // finishes. Any other successful body is handled like a failure through
                        // MSG_REQUEST_RENEWAL_FAIL.
                        if (response?.body()?.data?.paymentInfo != null) {
                            val paymentOrderId = response.body()?.data?.paymentInfo?.paymentOrderId
                            if (!TextUtils.isEmpty(paymentOrderId)) {
                                if (!isFinishing) {
                                    CheckoutActivity.startIntent(this@CarrentalRenewalActivity, paymentOrderId)
                                    finish()

                                }
                                // Returns even when the activity is already finishing, so no
                                // failure message is posted for an order that succeeded.
                                return
                            }
                        }
                        val msg = Message.obtain()
                        msg.what = MSG_REQUEST_RENEWAL_FAIL
                        msg.obj = response
                        mHandler.sendMessage(msg)
                    }

                    // With no network, order creation only shows a toast and posts nothing to
                    // mHandler.
                    override fun onHandledNoNetWorkCallback(call: Call<CarrentalOrderCreateReponseV2>, t: Throwable) {
                        super.onHandledNoNetWorkCallback(call, t)
                        TipsToast.show(CodeUtil.getStringResource(R.string.video_net_tips))
                    }
                })
    }

    /**
     * Fetches a fee quote for mCurrentDays. When isReFresh is false (first load or retry), it uses
     * the LoadingView codes 5, 2 and 4; when true (a day change), it uses the loading dialog,
     * MSG_REFRESH_FAIL and toasts.
     */
    private fun requestData(isReFresh: Boolean = false) {
        val newBookingInfo = mEndInfo.copy()
        newBookingInfo.time = DateUtils2.addDaysToString(mTime, mCurrentDays)
        if (isReFresh) {
            mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        } else {
            mHandler.sendEmptyMessage(5)
        }
        val requestModel = CarrentalRenewalRequestModel(newBookingInfo, mOrderId, mCompanyId)
        ApiServices.getApiService()
                .getCarRentalRenewalBudget(requestModel)
                .enqueue(object : NetCallback<CarrentalRenewalResponse>() {

                    override fun onFailureCallback(call: Call<CarrentalRenewalResponse>, response: retrofit2.Response<CarrentalRenewalResponse>?) {
                        super.onFailureCallback(call, response)
                        val msg = Message.obtain()
                        // The same failure is routed to either the page error state or a toast,
                        // depending on which mode started the request.
                        msg.what = if (isReFresh) MSG_REFRESH_FAIL else 2
                        msg.obj = response
                        mHandler.sendMessage(msg)
                    }

                    override fun onAfterCallback() {
                        super.onAfterCallback()
                        // Only refresh mode showed the dialog, so only refresh mode dismisses it;
                        // first loads finish through code 1 or an error code.
                        if (isReFresh) {
                            mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
                        }
                    }

                    override fun onSuccessCallback(call: Call<CarrentalRenewalResponse>, response: retrofit2.Response<CarrentalRenewalResponse>) {
                        super.onSuccessCallback(call, response)
                        val res = response.body()
                        // A quote counts only when code is 0 and data is present. Anything else is
                        // reported like a failure: for example, code 0 with null data sends code 2
                        // on a first load.
                        if (res?.data != null && res.code == 0) {
                            mData = res.data
                            mHandler.sendEmptyMessage(1)
                            return
                        }
                        val msg = Message.obtain()
                        msg.what = if (isReFresh) MSG_REFRESH_FAIL else 2
                        msg.obj = response
                        mHandler.sendMessage(msg)
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<CarrentalRenewalResponse>, t: Throwable) {
                        super.onHandledNoNetWorkCallback(call, t)
                        // In refresh mode a toast keeps the existing screen; on a first load, code
                        // 4 shows the LoadingView network error with its retry.
                        if (isReFresh) {
                            TipsToast.show(R.string.video_net_tips)
                        } else {
                            mHandler.sendEmptyMessage(4)
                        }
                    }

                    override fun onLoginStateFailture(call: Call<CarrentalRenewalResponse>, response: retrofit2.Response<CarrentalRenewalResponse>) {
                        super.onLoginStateFailture(call, response)
                        mHandler.sendEmptyMessage(10)
                    }
                })
    }
}
