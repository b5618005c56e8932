/*
 * Shows the detail screen for one car-rental order and runs the follow-up actions it offers:
 * paying, cancelling, renewal, deposit authorization, invoicing, comments and remote car commands.
 * onCreate reads the order id from the intent and calls requestData; on success the response is
 * stored in mCarrentalOrderDetailResponeseData and message 1 is posted, and HandlerCallback then
 * builds every section and requests the invoice configuration. Network callbacks pass results back
 * as mHandler messages, so UI work runs in HandlerCallback, which drops messages once the activity
 * is finishing. Setup methods, click listeners and follow-up requests all read the loaded order
 * data, so none of them may run before the first successful load. While a self-service section
 * exists, a location command is re-sent every INTERVAL_MILLIS through a self-rescheduling
 * ORDER_ALLOCATION_CAR message, which is stopped in onStop and restarted in onResume.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context
import android.content.Intent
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.isVisible
import app.map.MapUtils
import app.common.view.ifNotEmpty
import app.common.view.visible
import com.alipay.sdk.app.PayTask
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.event.OrderRefreshEvent
import com.bralera.yyn.event.PayResultEvent
import com.bralera.yyn.event.RouteEvent
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.CarEntity
import com.bralera.yyn.network.model.CarrentalOrderDetailSendCmdV2Response
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.CheckoutActivity
import com.bralera.yyn.ui.carchartered.CarCheckFaceV2Activity
import com.bralera.yyn.ui.carrental.dialog.CarrentalRenewalFailDialog
import com.bralera.yyn.ui.carrental.model.CarEnableOpenInvoiceData
import com.bralera.yyn.ui.carrental.model.CarEnableOpenInvoiceResponse
import com.bralera.yyn.ui.carrental.model.CarRentalOrderResponse
import com.bralera.yyn.ui.carrental.model.CarrentalLastFreeDateResponse
import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse
import com.bralera.yyn.ui.carrental.model.CarrentalPayInfoResponse
import com.bralera.yyn.ui.carrental.model.CarrentalQueryCommentStatusModel
import com.bralera.yyn.ui.carrental.model.ZhimaDepositInfo
import com.bralera.yyn.ui.carrental.model.requestModel.CarQueryCommentStatus
import com.bralera.yyn.ui.carrental.model.requestModel.CmdModel
import com.bralera.yyn.ui.carrental.model.requestModel.OrderCancelInfo
import com.bralera.yyn.ui.carrental.model.requestModel.OrderCancelRequestModel
import com.bralera.yyn.ui.carrental.view.CarCommentView
import com.bralera.yyn.ui.view.CarRentalCarInfoView
import com.bralera.yyn.ui.carrental.view.CarRentalOrderDetailDriverInfoView
import com.bralera.yyn.ui.carrental.view.CarRentalOrderDetailsAddressV4View
import com.bralera.yyn.ui.carrental.view.CarRentalOrderPriceDetailView
import com.bralera.yyn.ui.carrental.view.CarrentalOrderDetailHeaderV2View
import com.bralera.yyn.ui.carrental.view.RenewalStatusView
import com.bralera.yyn.ui.decoration.SpaceItemDecoration
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsDialogV2
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.TravelLineOrderDetailFooterView
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.IntentUtils
import debug.log.ErrorLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import java.util.Properties

class CarRentalOrderDetailV4Activity : BaseActivity() {

    /**
     * These what codes share mHandler with the bare literals 1, 2, 3, 4, 5 and 10 used for load
     * states and with MSG_ENABLE_OPEN_INVOICE (500). Every code must stay distinct, or
     * HandlerCallback would send a message to the wrong branch.
     */
    private val MSG_REQUEST_DEPOSIT_SUCCESS = 256
    private val MSG_REQUEST_DEPOSIT_FAIL = 257
    private val MSG_DEPOSIT_SHOW_RESULT = 260
    /**
     * These let background network callbacks show or dismiss loadingDialog through the handler
     * instead of touching it directly.
     */
    private val SHOW_LOADING_DIALOG = 65537
    private val DISMISS_LOADING_DIALOG = 65538
    /**
     * Handling this code sends a current-location command. That command's callback re-posts the
     * code with a delay, which forms the polling loop.
     */
    private val ORDER_ALLOCATION_CAR = 65539

    /**
     * Posted by getLastFreeDateInfo when it returns a positive maxDays, which opens the renewal
     * screen.
     */
    private val MSG_REQUEST_RENEWAL_SUCCESS = 261

    /**
     * Posted by getLastFreeDateInfo on failure, or when data is missing or maxDays is not
     * positive. The handler branch chooses a dialog or a toast from the errorcode.
     */
    private val MSG_REQUEST_RENEWAL_FAIL = 262

    /**
     * Posted by cancelNoPayOrder on success. The handler then calls getLastFreeDateInfo, which
     * keeps the loading dialog up until it finishes.
     */
    private val MSG_CANCEL_NO_PAY_ORDER_SUCCESS = 263

    /**
     * Posted by cancelNoPayOrder on failure or no network. It dismisses the loading dialog that
     * cancelNoPayOrder showed.
     */
    private val MSG_CANCEL_NO_PAY_ORDER_FAIL = 264

    /**
     * Posted after requestCommentStatus stores its response, so setupComment runs on the handler's
     * thread.
     */
    private val MSG_QUERY_COMMENT_STATUS_SUCCESS = 265

    /**
     * Set to false after the first successful detail load. onResume uses it so polling is
     * restarted only when the user returns to the screen, and never before any order data exists.
     */
    var isFirstRequest = true
    /**
     * 弹窗
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog()
    }
    /**
     * Built once on first use and reused. Its confirm button runs orderCancel, so the order is
     * cancelled only after the user confirms.
     */
    private val cancelDialog: TipsDialogV2 by lazy {
        TipsDialogV2.newInstance(getString(R.string.air_ticket_cancel), "", getString(R.string.tips_dialog_btn), false).apply {
            setConfirmListener(View.OnClickListener { orderCancel() })
        }
    }
    /**
     * Shown when a renewal fails with errorcode 661501. Its cancel button dials the contact phone.
     * contactListener is declared further down, but this lazy block only runs on first use after
     * construction, so the listener is already set.
     */
    private val renewalFailForTimeDialog: CarrentalRenewalFailDialog by lazy {
        CarrentalRenewalFailDialog().apply { setCancelListener(contactListener) }
    }
    /**
     * A separate instance of the same dialog type, shown when a renewal fails with errorcode
     * 170006.
     */
    private val renewalFailForCarDialog: CarrentalRenewalFailDialog by lazy {
        CarrentalRenewalFailDialog().apply { setCancelListener(contactListener) }
    }
    /**
     * The rule tip titles are joined with newlines and no trailing newline, so tips A, B, C give
     * "A\nB\nC", and null or empty tips give empty content. Because the dialog is lazy, its title
     * and content are fixed from the order data at first display, and later refreshes do not
     * change it.
     */
    private val largeContentDialog1Confirm: TipsDialogV2 by lazy {
        val title = mCarrentalOrderDetailResponeseData.bookingCarInfo.rule?.title ?: ""

        val content = StringBuffer()
        mCarrentalOrderDetailResponeseData.bookingCarInfo.rule?.tips?.let { tips ->
            tips.forEachIndexed { index, it ->
                content.append(it.title)
                if (index != tips.size - 1) {
                    content.append("\n")
                }
            }
        }

        TipsDialogV2.newInstance(title, content.toString(), getString(R.string.hotel_order_cancel_rule_ok), false)
    }

    /**
     * Authorization string received by requestDepositInfo and consumed by toDeposit.
     */
    private var orderStr: String? = null

    /**
     * Keeps toDeposit from starting a second payment task while one is running. It is set on the
     * main thread and cleared on the task's thread after payV2 returns.
     */
    private var paying: Boolean = false

    /**
     * Maximum renewal days from getLastFreeDateInfo, passed to the renewal screen. It is assigned
     * only when the server value is above zero.
     */
    private var mMaxDays = 0

    /**
     * Assigned only in requestData's success path and replaced on every successful load. Reading
     * it earlier throws, because it is lateinit.
     */
    lateinit var mCarrentalOrderDetailResponeseData: CarrentalOrderDetailResponse.DataBean
    /**
     * The order id from the launch intent. It is used as the key in every request this screen
     * makes.
     */
    private lateinit var mGwOrderId: String

    /**
     * The car position used by findLocationListener. It starts from selfService and is overwritten
     * by location responses only when both coordinates are non-zero.
     */
    var mCarLocationLat = 0.0
    var mCarLocationLng = 0.0

    //车辆自救，发命令call
    var sendCmdCall: Call<CarrentalOrderDetailSendCmdV2Response>? = null

    //点评状态信息
    private var mCommentData: CarrentalQueryCommentStatusModel? = null

    /**
     * The Handler is created with no explicit looper while the activity is constructed on the main
     * thread, so every posted message is handled on the main thread.
     */
    private val mHandler = Handler(HandlerCallback())
    /**
     * Once non-null, requestIsEnableOpenInvoice sends no further requests, and setupInvoiceView
     * stays a no-op until it is set.
     */
    private var mInvoiceData: CarEnableOpenInvoiceData? = null

    /**
     * Registration happens at construction, before onCreate. The matching unregister is in
     * onDestroy.
     */
    init {
        EventBus.getDefault().register(this)
    }

    companion object {
        // 请求常量
        const val INTERVAL_MILLIS = 1000 * 5

        const val EXTRA_KEY_PARSM_ORDER_ID = "extra_key_parsm_order_id"

        /**
         * Command names sent in CmdModel. KEY_CMD_CURRENT_LOCATION is treated differently from the
         * others: it shows no loading dialog and no failure toast, and its response updates the
         * control buttons and the car position.
         */
        const val KEY_CMD_FIND_CAR = ""
        const val KEY_CMD_CENTRAL_OPEN = "central_open"
        const val KEY_CMD_CENTRAL_LOCK = "central_lock"
        const val KEY_CMD_CURRENT_LOCATION = "current_location"

        /**
         * Handled by HandlerCallback to redraw the invoice group after the invoice configuration
         * arrives.
         */
        const val MSG_ENABLE_OPEN_INVOICE = 500

        /**
         * The caller passes the order id. An empty id makes onCreate finish the activity.
         */
        fun startIntent(context: Context, orderId: String) {
            val intent = Intent(context, CarRentalOrderDetailV4Activity::class.java)
            intent.putExtra(EXTRA_KEY_PARSM_ORDER_ID, orderId)
            context.startActivity(intent)
        }
    }

    /**
     * Every branch reads views or the order data, so returning false when the activity is
     * finishing drops messages that arrive late. Any other message returns true, even an unknown
     * code.
     */
    inner class HandlerCallback : Handler.Callback {

        override fun handleMessage(msg: Message): Boolean {
            if (isFinishing) {
                return false
            }
            when (msg.what) {
                SHOW_LOADING_DIALOG -> loadingDialog.show(supportFragmentManager, "")
                DISMISS_LOADING_DIALOG -> loadingDialog.dismiss()
                // Full-screen loading state, posted by requestData only for a non-refresh load.
                5 -> findViewById<LoadingView>(R.id.car_rental_order_loading_view).showLoading()
                // Detail loaded: enables the title bar's right button, hides the loading view,
                // builds all sections, and then asks for the invoice configuration.
                // requestIsEnableOpenInvoice returns at once after the first time.
                1 -> {
                    findViewById<TitleBar>(R.id.car_rental_order_title_bar).setRightButtonEnabled(true)
                    findViewById<LoadingView>(R.id.car_rental_order_loading_view).hide()
                    setupViews()
                    requestIsEnableOpenInvoice()
                }
                // No network. The title bar is brought above the error view, and its right button
                // (the phone icon) is disabled while no order data is shown.
                4 -> {
                    findViewById<TitleBar>(R.id.car_rental_order_title_bar).bringToFront()
                    findViewById<TitleBar>(R.id.car_rental_order_title_bar).setRightButtonEnabled(false)

                    findViewById<LoadingView>(R.id.car_rental_order_loading_view).showNetworkError()
                }
                // Response error. obj is cast with as?, so a failure that produced no response
                // passes null to showResponseError.
                2 -> {
                    findViewById<TitleBar>(R.id.car_rental_order_title_bar).bringToFront()
                    findViewById<TitleBar>(R.id.car_rental_order_title_bar).setRightButtonEnabled(false)
                    val data = msg.obj as? Response<*>
                    findViewById<LoadingView>(R.id.car_rental_order_loading_view).showResponseError(data)
                }
                3 -> {
                    findViewById<TitleBar>(R.id.car_rental_order_title_bar).bringToFront()
                    findViewById<TitleBar>(R.id.car_rental_order_title_bar).setRightButtonEnabled(false)

                    // obj is force-cast to String here, so a sender must always attach a String to
                    // code 3.
                    findViewById<LoadingView>(R.id.car_rental_order_loading_view).showNoData(msg.obj as String)
                }
                // Login failure. It is posted regardless of isRefresh.
                10 -> {
                    findViewById<TitleBar>(R.id.car_rental_order_title_bar).bringToFront()
                    findViewById<TitleBar>(R.id.car_rental_order_title_bar).setRightButtonEnabled(false)

                    findViewById<LoadingView>(R.id.car_rental_order_loading_view).showLoginFailure()
                }
                // One poll tick: sendCmdReqeust re-arms the next tick from the command callback.
                ORDER_ALLOCATION_CAR -> sendCmdReqeust(KEY_CMD_CURRENT_LOCATION)
                MSG_REQUEST_DEPOSIT_SUCCESS -> toDeposit()
                // Also used by getPayInfo failures. The message comes from a NetResponse body when
                // one exists; a null or blank message falls back to the generic server-exception
                // string.
                MSG_REQUEST_DEPOSIT_FAIL -> {

                    var resp: String? = null
                    (msg.obj as? Response<*>)?.body()?.run {
                        if (this is NetResponse) {
                            resp = this.msg
                        }
                    }

                    // This local msg shadows the Message parameter for the rest of the branch.
                    val msg = if (FormatUtils.isBlank(resp)) CodeUtil.getStringResource(R.string.loading_view_server_exception) else resp!!
                    TipsToast.show(msg)
                }
                // obj is the map returned by PayTask.payV2 and is logged as JSON first. A
                // resultStatus of "9000" reloads the order and syncs the deposit order state; any
                // other status toasts memo, or a fixed fallback text when memo is empty.
                MSG_DEPOSIT_SHOW_RESULT -> {
                    val map = msg.obj as? Map<*, *>

                    map?.run {
                        ErrorLogger.logMessage(CodeUtil.toJson2(map).toString())
                        when (this["resultStatus"]) {
                            "9000" -> {
                                requestData()
                                requestDepositOrderState()
                            }
                            else -> {
                                val msg = this["memo"] as? String
                                if (!TextUtils.isEmpty(msg)) {
                                    TipsToast.show(msg)
                                } else {
                                    TipsToast.show("失败了，请重试")
                                }
                            }
                        }
                    }
                }
                // Opens the renewal screen with the booked return point, the last renewal time (or
                // "" if none), company id, mMaxDays, and the car number, model name and image, and
                // the contact phone. Missing nullable values become "".
                MSG_REQUEST_RENEWAL_SUCCESS -> {
                    CarrentalRenewalActivity.startIntent(this@CarRentalOrderDetailV4Activity,
                            mCarrentalOrderDetailResponeseData.bookingEndRouterInfo,
                            mCarrentalOrderDetailResponeseData.orderRenewalInfo?.lastTime ?: "",
                            mGwOrderId,
                            mCarrentalOrderDetailResponeseData.companyInfo.id ?: "",
                            mMaxDays,
                            mCarrentalOrderDetailResponeseData.bookingCarInfo.carNumber ?: "",
                            mCarrentalOrderDetailResponeseData.carModelInfo?.name ?: "",
                            mCarrentalOrderDetailResponeseData.carModelInfo?.modelImage ?: "",
                            mCarrentalOrderDetailResponeseData.contactTel ?: ""
                    )

                }
                // errorcode 661501 shows the time dialog, 170006 shows the car dialog, and
                // anything else shows a toast. getLastFreeDateInfo writes 170006 into the body
                // itself when data is present but maxDays is not positive. When that body is read
                // here as a NetResponse, that case reaches the car dialog.
                MSG_REQUEST_RENEWAL_FAIL -> {

                    var resp: String? = null
                    var errorcode: Int? = null
                    (msg.obj as? Response<*>)?.body()?.run {
                        if (this is NetResponse) {
                            resp = this.msg
                        }
                    }

                    (msg.obj as? Response<*>)?.body()?.run {
                        if (this is NetResponse) {
                            errorcode = this.errorcode
                        }
                    }

                    if (errorcode != null && errorcode == 661501) {
                        renewalFailForTimeDialog.showAllowingStateLoss(supportFragmentManager)
                    } else if (errorcode != null && errorcode == 170006) {
                        renewalFailForCarDialog.showAllowingStateLoss(supportFragmentManager)
                    } else {
                        val msg = if (FormatUtils.isBlank(resp)) CodeUtil.getStringResource(R.string.video_network_error_tip) else resp!!
                        TipsToast.show(msg)
                    }

                }
                // The loading dialog shown by cancelNoPayOrder is left open here.
                // getLastFreeDateInfo's onAfterCallback dismisses it.
                MSG_CANCEL_NO_PAY_ORDER_SUCCESS -> getLastFreeDateInfo()

                // This path ends the cancel flow, so it dismisses the dialog itself.
                MSG_CANCEL_NO_PAY_ORDER_FAIL -> {
                    loadingDialog.dismiss()
                    TipsToast.show(CodeUtil.getStringResource(R.string.request_data_error))
                }
                MSG_QUERY_COMMENT_STATUS_SUCCESS -> setupComment()
                MSG_ENABLE_OPEN_INVOICE -> setupInvoiceView()
            }
            return true
        }
    }

    /**
     * Order matters: the layout must be set before the views are looked up, and listeners are
     * attached before the first load so the retry button works if that load fails.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_rental_order_detail_layout_v3)
        // A missing extra yields "", and the emptiness check below handles that case.
        mGwOrderId = IntentUtils.getStringExtra(intent, EXTRA_KEY_PARSM_ORDER_ID, "")
        if (TextUtils.isEmpty(mGwOrderId)) {
            finish()
        }
        initViews()
        setListener()
        requestData()
    }

    /**
     * The find-car arrow starts disabled. setupSelfServices or a location response enables it once
     * coordinates exist.
     */
    private fun initViews() {
        setTitleBoldStyle(findViewById<TitleBar>(R.id.car_rental_order_title_bar))
        findViewById<ImageView>(R.id.iv_self_service_find_car_left).isEnabled = false
    }

    /**
     * totalHead is the sum of the fee detail amounts whose feeTypeCode is 8 or 9. For details [(8,
     * 300), (9, 200), (1, 1000)] it is 500, and a null detail list gives 0. The click callback
     * opens the refund list when refundId is empty, and otherwise opens that refund's detail.
     */
    private fun setupHeadView() {

        val taxList = setOf(8, 9)
        val trips = mCarrentalOrderDetailResponeseData.orderFeeInfo?.detail?.filter { item ->
            taxList.contains(item.feeTypeCode)
        }

        val totalHead = trips?.sumBy {
            it.amount
        } ?: 0

        val a = FormatUtils.formatCents(mCarrentalOrderDetailResponeseData.orderInfo.totalAmount)

        var refundId = mCarrentalOrderDetailResponeseData.orderInfo.refundId

        findViewById<CarrentalOrderDetailHeaderV2View>(R.id.car_rental_order_header_cl).setData(
                mCarrentalOrderDetailResponeseData.orderInfo.orderStateDesc,
                getStatusColor(),
                " $a",
                mCarrentalOrderDetailResponeseData.orderInfo.paymentMainOrderId,
                totalHead,
                mCarrentalOrderDetailResponeseData.orderInfo.isRefund,
                mCarrentalOrderDetailResponeseData.orderInfo.tips ?: "",
                refundId
        ) {
            if (TextUtils.isEmpty(refundId)) {
                CarrentalRefundListActivity.startIntent(this, mGwOrderId)
            } else {
                refundId?.run {
                    CarRentalRefundV2Activity.startIntent(this@CarRentalOrderDetailV4Activity, this)
                }
            }
        }
    }

    /**
     * Called only for order states 201 and 301. If the order is deposit-free with auth status 1 or
     * 2, it shows the completed layout and a contact button. If it is deposit-free in any other
     * auth state, it shows the task layout, and taps on it or on the bottom button start doTask.
     * Otherwise, including when verificationInfo is null, it shows the offline-deposit texts and a
     * contact button.
     */
    private fun setupTackCarTaskStatusView() {
        val phoneListener = View.OnClickListener {
            callPhone()
        }

        val verificationInfo = mCarrentalOrderDetailResponeseData.verificationInfo

        val detailBottomLayout = findViewById<TravelLineOrderDetailFooterView>(R.id.car_rental_order_bottom_cl)
        val contactServiceTips = getString(R.string.travel_line_order_detail_contact_customer_service)

        if (verificationInfo != null && verificationInfo.isDepositFree) {
            if (verificationInfo.depositAuthStatus == 1 || verificationInfo.depositAuthStatus == 2) {
                findViewById<ConstraintLayout>(R.id.can_take_car_layout).gone()
                findViewById<LinearLayout>(R.id.layout_car_task_complete).visible()
                detailBottomLayout.setOneButton(contactServiceTips, true, phoneListener)

            } else {
                findViewById<ConstraintLayout>(R.id.can_take_car_layout).visible()
                findViewById<LinearLayout>(R.id.layout_car_task_complete).gone()
                val txt = FormatUtils.formatCents(verificationInfo?.depositAmount ?: 0)
                findViewById<TextView>(R.id.tv_can_take_car_tip1).text = ("或取车时线下缴纳押金￥" + txt)
                findViewById<TextView>(R.id.tv_can_take_car_go_task).visible()
                findViewById<ConstraintLayout>(R.id.can_take_car_layout).setOnClickListener {
                    doTask()
                }

                findViewById<LinearLayout>(R.id.car_rental_order_bottom_tack_car_task_status_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_car_rental_order_bottom_tack_car_task_tofinish).setOnClickListener {
                    doTask()

                    AnalyticsManager.trackEvent("yyn_car_order detail_go_task_click")

                }
            }

        } else {
            //            不支持芝麻押金授权
            //            该车型不让申请芝麻，线下缴纳押金
            findViewById<ConstraintLayout>(R.id.can_take_car_layout).visible()
            findViewById<LinearLayout>(R.id.layout_car_task_complete).gone()
            findViewById<TextView>(R.id.tv_can_take_car_tip).text = ("您所预定的车型不可申请芝麻信用免押")
            // verificationInfo may be null on this branch, so the deposit amount defaults to 0
            // before formatting.
            val txt = FormatUtils.formatCents(verificationInfo?.depositAmount ?: 0)
            findViewById<TextView>(R.id.tv_can_take_car_tip1).text = ("请取车时线下缴纳押金￥" + txt)
            detailBottomLayout.setOneButton(contactServiceTips, true, phoneListener)
        }
    }

    private fun setupSiteInfoView() {
        findViewById<CarRentalOrderDetailsAddressV4View>(
                R.id.carrental_orderdetail_getsite_info
        ).setViews(mCarrentalOrderDetailResponeseData)
    }

    /**
     * The view is cast with as?, so a missing view or a view of another type is skipped without an
     * error.
     */
    private fun setupDriverInfoView() {
        (findViewById<View>(R.id.car_rental_driver_info_view) as? CarRentalOrderDetailDriverInfoView)?.setViews(mCarrentalOrderDetailResponeseData)
    }

    /**
     * The price detail view receives the full fee list. The list below always shows exactly two
     * rows, total fee and paid fee, with missing fees shown as 0.
     */
    private fun setupCostDetail() {
        findViewById<CarRentalOrderPriceDetailView>(R.id.cl_price_detail).setData(mCarrentalOrderDetailResponeseData.orderFeeInfo?.detail
                ?: emptyList())

        // setupViews runs again on every refresh. Removing the first decoration before adding one
        // keeps the spacing from stacking.
        if (findViewById<RecyclerView>(R.id.rv_cost_detail).itemDecorationCount > 0) {
            findViewById<RecyclerView>(R.id.rv_cost_detail).removeItemDecorationAt(0)
        }
        findViewById<RecyclerView>(R.id.rv_cost_detail).addItemDecoration(SpaceItemDecoration(0, 0, DisplayUtil.dpToPixelsFloat(16F).toInt(), 0))

        val defaultCostData = mutableListOf<CarRentalOrderResponse.Detail>()
        val costTotalTitle = getString(R.string.order_total_price)
        val costTotalFirst = CarRentalOrderResponse.Detail(
                amount = mCarrentalOrderDetailResponeseData.orderFeeInfo?.totalFee ?: 0,
                description = costTotalTitle
        )

        val costPayedTitle = getString(R.string.payed_money)
        val costPayedFirst = CarRentalOrderResponse.Detail(
                amount = mCarrentalOrderDetailResponeseData.orderFeeInfo?.paidFee ?: 0,
                description = costPayedTitle
        )

        defaultCostData.add(costTotalFirst)
        defaultCostData.add(costPayedFirst)

        findViewById<RecyclerView>(R.id.rv_cost_detail)
                .bind(defaultCostData, R.layout.view_carrental_orderl_bill_layout_v2) {
                    findViewById<TextView>(R.id.tv_bill_name).text = it.description

                    var format = ""
                    // Rows with a negative op are drawn orange with the negative price format; all
                    // other rows are grey or dark with the normal format.
                    if (it.op < 0) {
                        findViewById<TextView>(R.id.tv_bill_name).setTextColor(ContextCompat.getColor(this@CarRentalOrderDetailV4Activity, R.color.color_ff8c19))
                        findViewById<TextView>(R.id.tv_bill_money).setTextColor(ContextCompat.getColor(this@CarRentalOrderDetailV4Activity, R.color.color_ff8c19))
                        format = getString(R.string.order_price_negative, FormatUtils.formatCents(it.amount))
                    } else {
                        findViewById<TextView>(R.id.tv_bill_name).setTextColor(ContextCompat.getColor(this@CarRentalOrderDetailV4Activity, R.color.color_999999))
                        findViewById<TextView>(R.id.tv_bill_money).setTextColor(ContextCompat.getColor(this@CarRentalOrderDetailV4Activity, R.color.color_333333))
                        format = getString(R.string.order_price, FormatUtils.formatCents(it.amount))
                    }
                    // The paid row is found by comparing its description with the paid title
                    // string, and only that row's amount is bolded.
                    if (TextUtils.equals(it.description, costPayedTitle)) {
                        val spannableString = SpannableString(format)
                        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                        findViewById<TextView>(R.id.tv_bill_money).text = spannableString
                    } else {
                        findViewById<TextView>(R.id.tv_bill_money).text = format
                    }
                }

        // The expanded flag lives in this click closure, and a new closure is created each time
        // setupCostDetail runs.
        var isExpended = false
        findViewById<TextView>(R.id.tv_cost_detail).setOnClickListener {
            if (!isExpended) {
                findViewById<TextView>(R.id.tv_cost_detail).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_top_green, 0)
                findViewById<CarRentalOrderPriceDetailView>(R.id.cl_price_detail).visible()
            } else {
                findViewById<TextView>(R.id.tv_cost_detail).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_bottom_green, 0)
                findViewById<CarRentalOrderPriceDetailView>(R.id.cl_price_detail).gone()
            }
            isExpended = !isExpended
        }
    }

    /**
     * Hides the whole deposit section when depositDetail is null. The description row appears only
     * for a non-empty deductDesc. The amount is shown with toString, not formatCents.
     */
    private fun setupDepositAmount() {
        val depositDetail = mCarrentalOrderDetailResponeseData.depositDetail
        findViewById<ConstraintLayout>(R.id.car_rental_yajin_view).isVisible(depositDetail != null)
        mCarrentalOrderDetailResponeseData.depositDetail?.let {
            findViewById<ConstraintLayout>(R.id.car_rental_yajin_view_desc).isVisible(!it.deductDesc.isNullOrEmpty())
            if (!it.deductDesc.isNullOrEmpty()) {
                findViewById<TextView>(R.id.car_rental_yajin_tv_desc).text = it.deductDesc
            }
            findViewById<TextView>(R.id.car_rental_yajin_tv_money).text = it.depositAmount.toString()
            findViewById<TextView>(R.id.car_rental_yajin_tv_pay_type).text = it.depositTypeDesc
        }
    }

    /**
     * Runs from setupViews and from MSG_ENABLE_OPEN_INVOICE. On the first load it returns here
     * because the invoice request has not answered yet. On later loads mInvoiceData is already
     * set, so the group is updated from the new order state.
     */
    private fun setupInvoiceView() {
        if (mInvoiceData == null) {
            return
        }
        var refState = mCarrentalOrderDetailResponeseData.orderInfo.orderState

        // The group is visible only when the configuration allows invoicing and the order state is
        // not 911.
        findViewById<Group>(R.id.group_invoice).visible(mInvoiceData?.invoiceState == true && refState != 911) {
            findViewById<TextView>(R.id.tv_invoice_status)?.run {
                text = when (refState) {
                    911 -> "无法开票"
                    else -> "可开票"
                }
            }
        }
    }

    /**
     * With no selfService, the section is hidden and any pending poll is removed. Otherwise the
     * section is shown and an immediate ORDER_ALLOCATION_CAR starts the location polling loop.
     */
    private fun setupSelfServices() {

        if (mCarrentalOrderDetailResponeseData.selfService == null) {
            findViewById<View>(R.id.car_rental_order_car_self_services_wraaper).visibility = View.GONE
            mHandler.removeMessages(ORDER_ALLOCATION_CAR)
            return
        }

        findViewById<View>(R.id.car_rental_order_car_self_services_wraaper).setVisibility(View.VISIBLE)
        mHandler.sendEmptyMessage(ORDER_ALLOCATION_CAR)

        // Gives a non-null local for the rest of the method. The null case already returned above.
        val service = mCarrentalOrderDetailResponeseData.selfService ?: return

        findViewById<TextView>(R.id.tv_self_service_car_lisences).text = service.carNumber
        findViewById<TextView>(R.id.tv_self_service_tag).text = service.tips

        // The initial enablement comes from controlStatus. Each later location response overrides
        // it with its controllable flag.
        applySelfServices(service.controlStatus)

        findViewById<TextView>(R.id.tv_self_service_whistle).setOnClickListener {
            if (it.isEnabled) {
                sendCmdReqeust(KEY_CMD_FIND_CAR)
            }
        }

        // When face verification is required, the face-check screen opens whether or not the
        // button is enabled. The unlock command is sent only on the non-verification path and only
        // when the button is enabled.
        findViewById<TextView>(R.id.tv_self_service_unlock).setOnClickListener {
            val faceVerification = mCarrentalOrderDetailResponeseData.selfService?.faceVerification
            if (faceVerification == true) {
                CarCheckFaceV2Activity.startIntent(
                        this,
                        mGwOrderId,
                        mCarrentalOrderDetailResponeseData.driverInfo.driverName ?: "",
                        mCarrentalOrderDetailResponeseData.driverInfo.driverLicenseNumber ?: ""
                )
            } else {
                if (it.isEnabled) {
                    sendCmdReqeust(KEY_CMD_CENTRAL_OPEN)
                }
            }
        }

        findViewById<TextView>(R.id.tv_self_service_lock).setOnClickListener {
            if (it.isEnabled) {
                sendCmdReqeust(KEY_CMD_CENTRAL_LOCK)
            }
        }
        findViewById<TextView>(R.id.tv_self_service_find_car).setOnClickListener(findLocationListener)
        findViewById<ImageView>(R.id.iv_self_service_find_car_left).setOnClickListener(findLocationListener)

        // Coordinates are seeded here, and find-car is enabled even if they are 0.0. The first
        // location response disables it again if the server reports a zero coordinate.
        mCarLocationLat = service.lat
        mCarLocationLng = service.lng

        findViewById<TextView>(R.id.tv_self_service_find_car).isEnabled = true
        findViewById<ImageView>(R.id.iv_self_service_find_car_left).isEnabled = true
    }

    /**
     * One flag drives all three remote commands, so they are always enabled or disabled together.
     */
    private fun applySelfServices(controlStatus: Boolean) {
        findViewById<TextView>(R.id.tv_self_service_whistle).isEnabled = controlStatus
        findViewById<TextView>(R.id.tv_self_service_unlock).isEnabled = controlStatus
        findViewById<TextView>(R.id.tv_self_service_lock).isEnabled = controlStatus
    }

    private fun setupNoticeViews() {
        val rv = findViewById<RecyclerView>(R.id.rv_carrental_notices)
        // A null notice list binds as an empty list.
        rv.bind(mCarrentalOrderDetailResponeseData.notice
                ?: emptyList(), R.layout.layout_car_rental_large_content_dialog_item_v2) {
        }
    }

    private fun setupDirectView() {
        mCarrentalOrderDetailResponeseData.baseServices?.ifNotEmpty {

        }

        // The tips text routes to the order's moreRules URL through SchemeRouter.
        findViewById<TextView>(R.id.tv_book_tips).setOnClickListener {
            SchemeRouter.routeUrl(this@CarRentalOrderDetailV4Activity, mCarrentalOrderDetailResponeseData.moreRules)
        }


    }

    /**
     * With attributes present, the subtitle joins four of them with three spaces, for example
     * "Auto   3-box   5 seats   1.5L", and fuelConsumption is passed separately. Without
     * attributes, the subtitle and fuel consumption are empty.
     */
    private fun setupCarInfoView() {
        val carModelAttr = mCarrentalOrderDetailResponeseData.carModelInfo?.carModelAttr

        val car = if (carModelAttr != null) {
            val variableBoxDesc = carModelAttr.variableBoxDesc
            val compartmentsDesc = carModelAttr.compartmentsDesc
            val seatDesc = carModelAttr.seatDesc
            val displacement = carModelAttr.displacement
            val fuelConsumption = carModelAttr.fuelConsumption

            val discription = "$variableBoxDesc   $compartmentsDesc   $seatDesc   $displacement"
            CarEntity(
                    title = mCarrentalOrderDetailResponeseData.carModelInfo?.name ?: "",
                    cover = mCarrentalOrderDetailResponeseData.carModelInfo?.modelImage ?: "",
                    subTitle = discription,
                    company = mCarrentalOrderDetailResponeseData.companyInfo.companyName,
                    tags = mCarrentalOrderDetailResponeseData.carModelInfo?.tagList,
                    companyLogo = mCarrentalOrderDetailResponeseData.companyInfo.companyLogo,
                    fuelConsumption = ""+fuelConsumption)
        } else {
            CarEntity(title = mCarrentalOrderDetailResponeseData.carModelInfo?.name ?: "",
                    cover = mCarrentalOrderDetailResponeseData.carModelInfo?.modelImage ?: "",
                    subTitle = "",
                    company = mCarrentalOrderDetailResponeseData.companyInfo.companyName,
                    tags = mCarrentalOrderDetailResponeseData.carModelInfo?.tagList,
                    companyLogo = mCarrentalOrderDetailResponeseData.companyInfo.companyLogo,
                    fuelConsumption = "")
        }
        findViewById<CarRentalCarInfoView>(R.id.car_rental_order_car_info_view).showTagList = false
        findViewById<CarRentalCarInfoView>(R.id.car_rental_order_car_info_view)
                .setViews(car)

        // Tapping the rules text opens the lazy tips dialog when urlMoreRule is null or empty, and
        // routes to that URL otherwise.
        findViewById<CarRentalCarInfoView>(R.id.car_rental_order_car_info_view).setRulesText(mCarrentalOrderDetailResponeseData.bookingCarInfo.rule?.title
                ?: "") {
            if (mCarrentalOrderDetailResponeseData.bookingCarInfo.rule?.urlMoreRule.isNullOrEmpty()) {
                largeContentDialog1Confirm.show(supportFragmentManager, "")
            } else {
                SchemeRouter.routeUrl(this, mCarrentalOrderDetailResponeseData.bookingCarInfo.rule?.urlMoreRule)
            }
        }

        findViewById<CarRentalCarInfoView>(R.id.car_rental_order_car_info_view).showSelfServicesTag(mCarrentalOrderDetailResponeseData.selfServiceTips?.selfServiceTag
                ?: "")
        // The tips dialog opens only when selfServiceTips is present, using its title and content
        // string.
        findViewById<CarRentalCarInfoView>(R.id.car_rental_order_car_info_view).selfServiceTv.setOnClickListener {
            if (mCarrentalOrderDetailResponeseData.selfServiceTips != null) {
                TipsDialogV2.newInstance(
                        mCarrentalOrderDetailResponeseData.selfServiceTips?.data?.title,
                        mCarrentalOrderDetailResponeseData.selfServiceTips?.data?.contentStr,
                        getString(R.string.tips_dialog_btn)
                ).show(supportFragmentManager, "")
            }
        }
    }

    /**
     * The car info block appears only for dispatched orders. Each time row is hidden when its
     * actual start or end time is missing or empty, so a car picked up but not yet returned shows
     * only the start row.
     */
    private fun setupPickUpAndDropOffTime() {
        val startTime: CharSequence
        val endTime: CharSequence
        if (mCarrentalOrderDetailResponeseData.isDispatched) {
            findViewById<ConstraintLayout>(R.id.cl_car_info_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_car_id).text = mCarrentalOrderDetailResponeseData.bookingCarInfo.carNumber

            startTime = mCarrentalOrderDetailResponeseData.actualStartRouterInfo?.time ?: ""
            endTime = mCarrentalOrderDetailResponeseData.actualEndRouterInfo?.time ?: ""

            if (startTime.isEmpty()) {
                findViewById<Group>(R.id.group_car_start_time).visibility = View.GONE
            } else {
                findViewById<Group>(R.id.group_car_start_time).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_car_start_time).text = startTime
            }

            if (endTime.isEmpty()) {
                findViewById<Group>(R.id.group_car_end_time).visibility = View.GONE
            } else {
                findViewById<Group>(R.id.group_car_end_time).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_car_end_time).text = endTime
            }

        } else {
            findViewById<ConstraintLayout>(R.id.cl_car_info_layout).visibility = View.GONE
        }
    }

    /**
     * mCommentData?.data may be null when the query returned no body. The comment view receives
     * null in that case.
     */
    private fun setupComment() {
        findViewById<CarCommentView>(R.id.car_rental_view_comment).setView(
                this,
                mCommentData?.data,
                mGwOrderId,
                mCarrentalOrderDetailResponeseData.companyInfo.id ?: "",
                mCarrentalOrderDetailResponeseData.companyInfo.companyName ?: "",
                mCarrentalOrderDetailResponeseData.carModelInfo?.name ?: "",
                from = mCarrentalOrderDetailResponeseData.bookingTimeInfo.startStationName ?: "",
                mobile = "")

    }

    /**
     * The contract group is shown only when contractUrl is non-empty and the order state is not
     * 911.
     */
    private fun setupContract() {
        findViewById<Group>(R.id.group_contract).visible(
                !mCarrentalOrderDetailResponeseData.contractUrl.isNullOrEmpty() && mCarrentalOrderDetailResponeseData.orderInfo.orderState != 911
        ) {
        }
    }

    /**
     * Rebuilds every section from the current order data. It runs after each successful load, so
     * each setup method must reset anything a previous call could have left. requestCommentStatus
     * is asynchronous and applies only to state 999; its result arrives later as
     * MSG_QUERY_COMMENT_STATUS_SUCCESS.
     */
    private fun setupViews() {
        findViewById<SmartRefreshLayout>(R.id.car_rental_order_refresha_layout).setEnableAutoLoadMore(false)
        // Pull-to-refresh reloads with isRefresh set, so existing content stays while the load
        // runs and the result is reported by toast.
        findViewById<SmartRefreshLayout>(R.id.car_rental_order_refresha_layout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                requestData(true)
            }
        })
        setupToolbar()
        setupStateInfoView()
        setupHeadView()
        setupCarInfoView()
        setupSelfServices()
        setupSiteInfoView()
        setupDriverInfoView()
        setupPickUpAndDropOffTime()
        setupCostDetail()
        setupNoticeViews()
        setupDirectView()
        requestCommentStatus()
        setupInvoiceView()
        setupContract()
    }

    /**
     * The right icon dials the order's contact phone.
     */
    private fun setupToolbar() {
        findViewById<TitleBar>(R.id.car_rental_order_title_bar).setRightImageResource(R.drawable.ic_carrental_kefu)
        findViewById<TitleBar>(R.id.car_rental_order_title_bar).setRightImageListener(View.OnClickListener {
            callPhone()
        })
    }

    /**
     * The command string is passed to ArgumentCallback and read back with getArgument, so one
     * class serves every command.
     */
    private inner class CarrentalOrderDetailSendCmdRequest(cmd: String) : ArgumentCallback<CarrentalOrderDetailSendCmdV2Response>(cmd) {

        override fun onSuccessCallback(call: Call<CarrentalOrderDetailSendCmdV2Response>, response: Response<CarrentalOrderDetailSendCmdV2Response>) {
            // The result is dropped when the activity is finishing, the body is missing, its msg
            // is null, or the call in sendCmdCall has been canceled.
            if (isFinishing || response.body() == null || response.body()!!.msg == null) {
                return
            }

            if (sendCmdCall!!.isCanceled) {
                return
            }
            // For location polls: controllable sets the three control buttons. If either
            // coordinate is null or 0.0, find-car is disabled and the stored position is kept. For
            // example, lat 30.2 with lng 0.0 disables find-car and leaves mCarLocationLat
            // unchanged.
            if (getArgument() == KEY_CMD_CURRENT_LOCATION) {
                response.body()?.data?.let {
                    applySelfServices(it.controllable)
                }
                if (response.body()?.data?.lat == null || response.body()?.data?.lat == 0.0 || response.body()?.data?.lng == null || response.body()?.data?.lng == 0.0) {
                    findViewById<TextView>(R.id.tv_self_service_find_car).isEnabled = false
                    findViewById<ImageView>(R.id.iv_self_service_find_car_left).isEnabled = false
                } else {
                    mCarLocationLat = response.body()!!.data?.lat!!
                    mCarLocationLng = response.body()!!.data?.lng!!

                    findViewById<TextView>(R.id.tv_self_service_find_car).isEnabled = true
                    findViewById<ImageView>(R.id.iv_self_service_find_car_left).isEnabled = true
                }
            } else {
                // For user commands, the server's message is shown as a toast.
                TipsToast.show(response.body()!!.msg)
            }
        }

        /**
         * Runs after any command finishes. It dismisses the dialog and re-arms the next location
         * poll, so every command restarts the 5 s cycle.
         */
        override fun onAfterCallback() {
            if (isFinishing) {
                return
            }
            loadingDialog.dismissAllowingStateLoss()
            mHandler.sendEmptyMessageDelayed(ORDER_ALLOCATION_CAR, INTERVAL_MILLIS.toLong())
        }

        /**
         * Location poll failures are silent. User command failures show the server message only
         * when a body with a msg exists.
         */
        override fun onFailureCallback(call: Call<CarrentalOrderDetailSendCmdV2Response>, response: Response<CarrentalOrderDetailSendCmdV2Response>?) {
            if (isFinishing || response == null || response.body() == null || response.body()!!.msg == null) {
                return
            }
            if (getArgument() == KEY_CMD_CURRENT_LOCATION) {
                //上报当前位置信息， 失败提示不好！！！
            } else {
                //独立的命令请求
                TipsToast.show(response.body()!!.msg)
            }
        }
    }

    /**
     * Always resolves color_333333, whatever the order state.
     */
    private fun getStatusColor(): Int {
        var statusColor = R.color.color_333333
        return ContextCompat.getColor(this, statusColor)
    }

    /**
     * Every state-dependent view is reset first, so a refresh that moves the order into a new
     * state clears the previous state's buttons and panels. The state switch then sets the footer
     * and the extra panels. Two-button footers are built with setOneButton followed by
     * setTwoButton.
     */
    private fun setupStateInfoView() {
        fun setRefundText(visible: Boolean) {
            if (visible) {
                findViewById<ConstraintLayout>(R.id.cl_refund).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_order_refund).visibility = View.VISIBLE
            } else {
                findViewById<ConstraintLayout>(R.id.cl_refund).visibility = View.GONE
                findViewById<TextView>(R.id.tv_order_refund).visibility = View.GONE
            }
        }

        val state = mCarrentalOrderDetailResponeseData.orderInfo.orderState

        //拨打电话
        val phoneListener = View.OnClickListener {
            callPhone()
        }

        setRefundText(false)
        findViewById<TravelLineOrderDetailFooterView>(R.id.car_rental_order_bottom_cl).hideButtons()
        findViewById<LinearLayout>(R.id.car_rental_order_bottom_tack_car_task_status_layout).gone()

        findViewById<ConstraintLayout>(R.id.activity_carrental_order_detail_cl_pay_info).gone()
        findViewById<TextView>(R.id.activity_carrental_order_detail_tv_pay_tips).gone()
        findViewById<ConstraintLayout>(R.id.activity_carrental_order_detail_cl_pay).gone()
        findViewById<RenewalStatusView>(R.id.carrental_orderdetail_cl_renewal_root).gone()

        val detailBottomLayout = findViewById<TravelLineOrderDetailFooterView>(R.id.car_rental_order_bottom_cl)
        val contactServiceTips = getString(R.string.travel_line_order_detail_contact_customer_service)

        when (state) {
        //待支付
            101 -> {
                detailBottomLayout.setOneButton(contactServiceTips, false, phoneListener)
                detailBottomLayout.setTwoButton(getString(R.string.hotel_order_continue_pay), true, payLisenter)
                setRefundText(true)
                findViewById<TextView>(R.id.tv_order_refund).text = CodeUtil.getStringResource(R.string.air_ticket_cancel)
                findViewById<TextView>(R.id.tv_order_refund).setOnClickListener(cancelLisenter)
            }
        //待取车 & 使用中
            201, 301 -> {
                if (mCarrentalOrderDetailResponeseData?.orderInfo?.isShowRefundBtn == true) {
                    setRefundText(true)
                    findViewById<TextView>(R.id.tv_order_refund).text = CodeUtil.getStringResource(R.string.travel_line_order_refund)
                    findViewById<TextView>(R.id.tv_order_refund).setOnClickListener {
                        CarrentalCancelActivity.startIntent(this@CarRentalOrderDetailV4Activity, mGwOrderId)
                    }
                }
            }
            501 -> {
                detailBottomLayout.setOneButton(contactServiceTips, false, phoneListener)
                detailBottomLayout.setTwoButton(getString(R.string.carrental_rebook), true, reorderListener)
            }
            // For state 601 the decision rests on payableFee. A value of 0 shows only the contact
            // button. A positive value such as 1500 shows the pay panel, hides the footer, and the
            // pay button creates a payment order. A negative value such as -200 shows the amount
            // row plus the contact button.
            601 -> {
                val costTips = mCarrentalOrderDetailResponeseData.orderInfo.costTips
                if (costTips != null) {
                    findViewById<TextView>(R.id.activity_carrental_order_detail_tv_pay_tips).visible()
                    findViewById<TextView>(R.id.activity_carrental_order_detail_tv_pay_tips).text = (costTips)
                }
                val payAmount = mCarrentalOrderDetailResponeseData.orderFeeInfo?.payableFee ?: 0
                if (payAmount != 0) {
                    findViewById<ConstraintLayout>(R.id.activity_carrental_order_detail_cl_pay_info).visible()
                    findViewById<TextView>(R.id.activity_carrental_order_detail_tv_pay_info).text = CodeUtil.getFormattedAppString(R.string.prices1, FormatUtils.formatCents(payAmount))
                    if (payAmount > 0) {
                        findViewById<TextView>(R.id.activity_carrental_order_detail_tv_pay_desc).text = ""
                        findViewById<ConstraintLayout>(R.id.activity_carrental_order_detail_cl_pay).visible()
                        findViewById<TravelLineOrderDetailFooterView>(R.id.car_rental_order_bottom_cl).hideButtons()
                        findViewById<TextView>(R.id.activity_carrental_order_detail_tv_pay_money).text = CodeUtil.getFormattedAppString(R.string.prices1, FormatUtils.formatCents(payAmount))
                        findViewById<TextView>(R.id.activity_carrental_order_detail_tv_pay).setOnClickListener {
                            getPayInfo()
                        }
                    } else {
                        detailBottomLayout.setOneButton(contactServiceTips, true, phoneListener)
                    }
                } else {
                    detailBottomLayout.setOneButton(contactServiceTips, true, phoneListener)

                }
            }
            // The renewal panel's callbacks do three things. Cancelling the unpaid renewal runs
            // cancelNoPayOrder and then getLastFreeDateInfo, which leads to the renewal screen.
            // The second callback dials the contact phone. Paying the difference calls getPayInfo
            // with the renewal amount.
            401 -> {
                detailBottomLayout.setOneButton(contactServiceTips, true, phoneListener)
                findViewById<RenewalStatusView>(R.id.carrental_orderdetail_cl_renewal_root).setContent(
                        mCarrentalOrderDetailResponeseData.orderRenewalInfo,
                        {
                            //取消未支付订单
                            cancelNoPayOrder()
                        },
                        {
                            callPhone()
                        },
                        {
                            //续租补差价
                            getPayInfo(true)
                        }
                )
            }
            901, 909, 911, 999 -> {
                detailBottomLayout.setOneButton(contactServiceTips, false, phoneListener)
                detailBottomLayout.setTwoButton(getString(R.string.carrental_rebook), true, reorderListener)
            }

            else -> {
                detailBottomLayout.setOneButton(contactServiceTips, true, phoneListener)
            }
        }

        // The take-car task panel applies only to states 201 and 301. Every other state hides both
        // of its layouts.
        if (state == 201 || state == 301) {
            setupTackCarTaskStatusView()
        } else {
            findViewById<ConstraintLayout>(R.id.can_take_car_layout).gone()
            findViewById<LinearLayout>(R.id.layout_car_task_complete).gone()
        }
    }

    /**
     * Does nothing without selfService. Otherwise it removes the pending poll and cancels the
     * command in flight, so only one command is ever running. The loading dialog is shown for user
     * commands only, and the user's current location is sent with each command.
     */
    private fun sendCmdReqeust(cmd: String) {
        if (mCarrentalOrderDetailResponeseData.selfService == null) {
            return
        }

        mHandler.removeMessages(ORDER_ALLOCATION_CAR)

        if (sendCmdCall != null) {
            sendCmdCall!!.cancel()
        }

        if (cmd != KEY_CMD_CURRENT_LOCATION) {
            loadingDialog.showAllowingStateLoss(supportFragmentManager)
        }

        sendCmdCall = ApiServices.getApiService().sendCarCmd(CmdModel(cmd, mGwOrderId, LocationManager.INSTANCE.getLat(), LocationManager.INSTANCE.getLng()))
        sendCmdCall?.enqueue(CarrentalOrderDetailSendCmdRequest(cmd))
    }

    private fun setListener() {
        findViewById<TitleBar>(R.id.car_rental_order_title_bar).setOnBackClickListener(View.OnClickListener { finish() })
        // Retrying from the error view repeats a full, non-refresh load.
        findViewById<LoadingView>(R.id.car_rental_order_loading_view).setOnRetryListener(Runnable { requestData() })
    }

    /**
     * Skipped until the first load succeeds, because no order data exists yet and
     * setupSelfServices starts polling itself after that load. On later resumes, polling restarts
     * at once.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstRequest) {
            mHandler.removeMessages(ORDER_ALLOCATION_CAR)
            mHandler.sendEmptyMessage(ORDER_ALLOCATION_CAR)
        }
    }

    /**
     * Stops the scheduled poll while the screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        mHandler.removeMessages(ORDER_ALLOCATION_CAR)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only pay results with isTraffic set and position 0 reload the order. commentSuccess also
     * receives every PayResultEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlePayResultEvent(event: PayResultEvent) {
        if (event.isTraffic && event.position == 0) {
            requestData()
        }
    }

    /**
     * Any RouteEvent reloads the order, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUniQrcodeRegResultEvent(r: RouteEvent) {
        requestData()
    }

    /**
     * Does nothing when contactTel is empty. Any exception while building or starting the dial
     * intent is logged instead of being thrown.
     */
    private fun callPhone() {
        val phone = mCarrentalOrderDetailResponeseData.contactTel
        if (!TextUtils.isEmpty(phone)) {
            try {
                val uri = Uri.parse(String.format("", phone))
                val intent = Intent(Intent.ACTION_DIAL, uri)
                startActivity(intent)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }

        }
    }

    //联系客服
    private val contactListener = View.OnClickListener {
        callPhone()
    }

    //点击重新预订
    private val reorderListener = View.OnClickListener {
        CarRentalHomeV4Activity.startIntent(this@CarRentalOrderDetailV4Activity, null, null)
    }

    //点击取消
    private val cancelLisenter = View.OnClickListener {
        AnalyticsManager.trackEvent("yyn_traffic_order_detail_cancel_click_count")

        cancelDialog.show(supportFragmentManager, "")
    }

    //点击去支付
    private val payLisenter = View.OnClickListener {
        AnalyticsManager.trackEvent("yyn_traffic_order_detail_pay_click_count")
        CheckoutActivity.startIntent(this@CarRentalOrderDetailV4Activity, mGwOrderId, false)
    }

    /**
     * Starts navigation from the device's current location to the stored car position. Without a
     * map app installed, it only shows a toast.
     */
    private val findLocationListener = View.OnClickListener {
        if (MapUtils.isMapAppInstalled()) {
            MapUtils.startNavigation(this@CarRentalOrderDetailV4Activity,
                    LocationManager.INSTANCE.getLat(),
                    LocationManager.INSTANCE.getLng(),
                    CodeUtil.getStringResource(R.string.find_wc_current_location),
                    mCarLocationLat,
                    mCarLocationLng,
                    "")
        } else {
            TipsToast.show(R.string.carrental_uninstall_map_install)
        }
    }

    /**
     * A one-way sync after a successful deposit payment. The callback overrides nothing, so the
     * result is not used.
     */
    private fun requestDepositOrderState() {
        val json = JSONObject()
        json.put("orderId", mGwOrderId)
        ApiServices.getApiService().syncAlipayCreditOrder(CodeUtil.createJsonBody(json.toString())).enqueue(object : NetCallback<NetResponse>() {
        })
    }

    /**
     * Starts the deposit authorization and records a tracking event with a title property.
     */
    private fun doTask() {
        requestDepositInfo()
        val value = Properties()
        value.put("title", "押金验证_去完成")
        AnalyticsManager.trackEventWithProperties("yyn_car_collect_task_click", value)
    }

    /**
     * 获取芝麻授权字符串
     */
    private fun requestDepositInfo() {
        // The dialog is dismissed in onBeforeCallback. Success requires non-null data with a
        // non-empty order_str, which is stored and then posted so toDeposit runs. Every other
        // outcome posts MSG_REQUEST_DEPOSIT_FAIL with the response, which may be null.
        loadingDialog.showAllowingStateLoss(supportFragmentManager, "")

        val json = JSONObject()
        json.put("order_id", mGwOrderId)
        ApiServices.getApiService().getZhimaOrderStr(CodeUtil.createJsonBody(json.toString())).enqueue(object : NetCallback<ZhimaDepositInfo>() {
            override fun onSuccessCallback(call: Call<ZhimaDepositInfo>, response: Response<ZhimaDepositInfo>) {
                super.onSuccessCallback(call, response)
                if (response.body()?.data != null && !TextUtils.isEmpty(response.body()!!.data!!.order_str)) {
                    orderStr = response.body()?.data?.order_str
                    mHandler.sendEmptyMessage(MSG_REQUEST_DEPOSIT_SUCCESS)
                } else {
                    val msg = Message.obtain()
                    msg.what = MSG_REQUEST_DEPOSIT_FAIL
                    msg.obj = response
                    mHandler.sendMessage(msg)
                }
            }

            override fun onFailureCallback(call: Call<ZhimaDepositInfo>, response: Response<ZhimaDepositInfo>?) {
                super.onFailureCallback(call, response)
                val msg = Message.obtain()
                msg.what = MSG_REQUEST_DEPOSIT_FAIL
                msg.obj = response
                mHandler.sendMessage(msg)
            }

            override fun onBeforeCallback() {
                super.onBeforeCallback()
                loadingDialog.dismiss()
            }
        })
    }

    /**
     * Does nothing when a payment is already running or no order string has been received.
     * PayTask.payV2 blocks while the payment runs, so it is called in a TaskManager task, and its
     * result map is posted back to the handler.
     */
    private fun toDeposit() {
        if (paying) {
            return
        }
        if (orderStr != null) {
            paying = true
            TaskManager.INSTANCE.enqueueRunnable(object : NameRunnable() {
                override fun name(): String {
                    return "pay"
                }

                override fun execute() {
                    val alipay = PayTask(this@CarRentalOrderDetailV4Activity)
                    val result = alipay.payV2(orderStr, true)

                    val msg = Message.obtain()
                    msg.what = MSG_DEPOSIT_SHOW_RESULT
                    msg.obj = result
                    mHandler.sendMessage(msg)

                    // Cleared only after the result has been posted, so a second tap cannot start
                    // another payment before this one reports back.
                    paying = false
                }

            })
        }
    }

    /**
     * 获取最后免费取还车时间，续租时间
     */
    private fun getLastFreeDateInfo() {
        val json = JSONObject()
        json.put("cityCode", mCarrentalOrderDetailResponeseData.bookingEndRouterInfo.cityCode)
        json.put("stationId", mCarrentalOrderDetailResponeseData.bookingEndRouterInfo.stationId)
        json.put("", mCarrentalOrderDetailResponeseData.carModelInfo?.id)
        json.put("companyId", mCarrentalOrderDetailResponeseData.companyInfo.id)
        json.put("virtualCarModelFlag", mCarrentalOrderDetailResponeseData.carModelInfo?.virtualCarModelFlag)
        json.put("", mCarrentalOrderDetailResponeseData.bookingCarInfo?.carId)

        val time: String? = if (mCarrentalOrderDetailResponeseData.orderRenewalInfo != null && mCarrentalOrderDetailResponeseData.orderRenewalInfo!!.isRenewalOrder) {
            mCarrentalOrderDetailResponeseData.orderRenewalInfo?.lastTime
                    ?: mCarrentalOrderDetailResponeseData.bookingEndRouterInfo.time
        } else {
            mCarrentalOrderDetailResponeseData.bookingEndRouterInfo.time
        }
        json.put("startTime", time)
        ApiServices.getApiService().getCarLastFreeDate(CodeUtil.createJsonBodyFromObject(json)).enqueue(object : NetCallback<CarrentalLastFreeDateResponse>() {
            override fun onSuccessCallback(call: Call<CarrentalLastFreeDateResponse>, response: Response<CarrentalLastFreeDateResponse>) {
                super.onSuccessCallback(call, response)
                if (response.body()?.data != null && (response.body()?.data?.maxDays ?: 0) > 0) {
                    mMaxDays = response.body()!!.data!!.maxDays
                    mHandler.sendEmptyMessage(MSG_REQUEST_RENEWAL_SUCCESS)
                } else {
                    if (response.body()?.data != null) {
                        response.body()?.errorcode = 170006
                    }
                    val msg = Message.obtain()
                    msg.what = MSG_REQUEST_RENEWAL_FAIL
                    msg.obj = response
                    mHandler.sendMessage(msg)
                }
            }

            override fun onFailureCallback(call: Call<CarrentalLastFreeDateResponse>, response: Response<CarrentalLastFreeDateResponse>?) {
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

            override fun onHandledNoNetWorkCallback(call: Call<CarrentalLastFreeDateResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                TipsToast.show(CodeUtil.getStringResource(R.string.video_network_error_tip))
            }
        })
    }

    /**
     * Only orders in state 999 query comment status. The body is stored even if it is null, and
     * the handler then redraws the comment view.
     */
    private fun requestCommentStatus() {
        if (mCarrentalOrderDetailResponeseData.orderInfo.orderState != 999) {
            return
        }

        val model = CarQueryCommentStatus(mGwOrderId)
        ApiServices.getApiService().queryCarCommentStatus(model).enqueue(object : NetCallback<CarrentalQueryCommentStatusModel>() {
            override fun onSuccessCallback(call: Call<CarrentalQueryCommentStatusModel>, response: Response<CarrentalQueryCommentStatusModel>) {
                super.onSuccessCallback(call, response)
                mCommentData = response.body()
                mHandler.sendEmptyMessage(MSG_QUERY_COMMENT_STATUS_SUCCESS)
            }
        })
    }

    /**
     * Sent at most once successfully per activity, with serviceType 1 for the company. A response
     * without data leaves mInvoiceData null, so the next successful load tries again.
     */
    private fun requestIsEnableOpenInvoice() {
        if (mInvoiceData != null) {
            return
        }

        val json = JSONObject()
        json.put("companyId", mCarrentalOrderDetailResponeseData.companyInfo.id)
        json.put("serviceType", 1)

        ApiServices.getApiService().getCarRentalInvoiceConfig(CodeUtil.createJsonBodyFromObject(json)).enqueue(object : NetCallback<CarEnableOpenInvoiceResponse>() {

            override fun onSuccessCallback(call: Call<CarEnableOpenInvoiceResponse>, response: Response<CarEnableOpenInvoiceResponse>) {
                response.body()?.data?.let {
                    mInvoiceData = it
                    mHandler.sendEmptyMessage(MSG_ENABLE_OPEN_INVOICE)
                }

            }
        })
    }

    /**
     * isRefresh separates pull-to-refresh from a full load. A refresh keeps the current content
     * and reports the outcome by toast, while a full load shows the loading view and its error
     * states. In finishRefresh, type 1 and type 2 choose the success or failure toast, and any
     * other value only ends the refresh animation.
     */
    private fun requestData(isRefresh: Boolean = false) {


        fun finishRefresh(type: Int) {
            if (type == 1) {
                TipsToast.show(R.string.order_cneter_refresh_success)
            } else if (type == 2) {
                TipsToast.show(R.string.order_cneter_refresh_fail_check_network)
            }

            findViewById<SmartRefreshLayout>(R.id.car_rental_order_refresha_layout).finishRefresh()
        }
        if (!isRefresh) {
            //加载中状态
            mHandler.sendEmptyMessage(5)
        }

        val json = JSONObject()
        // With no logged-in user, the body is sent without userId or orderId.
        val user = LoginMgr.getInstance().user
        if (user != null) {
            json.put("userId", user.uid)
            json.put("orderId", mGwOrderId)
        }
        ApiServices.getApiService().getCarRentalOrderDetail(CodeUtil.createJsonBodyFromObject(json)).enqueue(object : NetCallback<CarrentalOrderDetailResponse>() {
            override fun onSuccessCallback(call: Call<CarrentalOrderDetailResponse>, response: Response<CarrentalOrderDetailResponse>) {
                super.onSuccessCallback(call, response)
                if (response.body()?.data != null) {
                    // The data is stored before message 1 is posted, so setupViews and every
                    // listener built there read this response.
                    mCarrentalOrderDetailResponeseData = response.body()!!.data!!

                    mHandler.sendEmptyMessage(1)
                    isFirstRequest = false

                    if (isRefresh) {
                        finishRefresh(1)

                    }
                } else {
                    if (isRefresh) {
                        finishRefresh(2)

                    } else {
                        // A success with no data is treated like a failed response for a full
                        // load.
                        val msg = Message.obtain()
                        msg.what = 2
                        msg.obj = response
                        mHandler.sendMessage(msg)
                    }
                }
            }

            override fun onFailureCallback(call: Call<CarrentalOrderDetailResponse>, response: Response<CarrentalOrderDetailResponse>?) {
                super.onFailureCallback(call, response)
                if (isRefresh) {
                    finishRefresh(2)

                } else {
                    val msg = Message.obtain()
                    msg.what = 2
                    msg.obj = response
                    mHandler.sendMessage(msg)
                }
            }

            // No network: a refresh shows the failure toast, while a full load shows the network
            // error view.
            override fun onHandledNoNetWorkCallback(call: Call<CarrentalOrderDetailResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                if (isRefresh) {
                    finishRefresh(2)

                } else {
                    mHandler.sendEmptyMessage(4)
                }
            }

            override fun onLoginStateFailture(call: Call<CarrentalOrderDetailResponse>, response: Response<CarrentalOrderDetailResponse>) {
                super.onLoginStateFailture(call, response)
                mHandler.sendEmptyMessage(10)
            }
        })
    }

    /**
     * Shows the loading dialog through the handler. A body code of 0 counts as success: the order
     * is reloaded and OrderRefreshEvent is broadcast. Any other body shows its msg, and a missing
     * body shows a generic failure toast. onAfterCallback dismisses the dialog without calling
     * super.
     */
    fun orderCancel() {

        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)

        val model = OrderCancelRequestModel(OrderCancelInfo(), mGwOrderId, LoginMgr.getInstance().user?.uid
                ?: "")
        ApiServices.getApiService().cancelCarRentalOrder(model).enqueue(object : NetCallback<NetResponse>() {

            override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {


                if (response.body()?.code == 0) {
                    TipsToast.show(R.string.toast_cancel_success)

                    onOrderStatusChanged()
                } else if (response.body() != null) {
                    TipsToast.show(response.body()!!.msg)
                } else {
                    TipsToast.show(R.string.toast_cancel_failure)
                }
            }

            override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                super.onFailureCallback(call, response)
                if (response?.body() != null) {
                    // For errorcodes 120611 and 120109, the failure is still handled as a status
                    // change: the order is reloaded and the event is broadcast before the message
                    // is shown.
                    if (response.body()?.errorcode == 120611 || response.body()?.errorcode == 120109) {

                        onOrderStatusChanged()
                        TipsToast.show(response.body()!!.msg)
                    } else {
                        TipsToast.show(response.body()!!.msg)
                    }
                } else {
                    TipsToast.show(R.string.toast_cancel_failure)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                TipsToast.show(R.string.loading_view_no_network_tip)
            }

            override fun onAfterCallback() {
                mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
            }

            override fun onLoginStateFailture(call: Call<NetResponse>, response: Response<NetResponse>) {
                super.onLoginStateFailture(call, response)
                TipsToast.show(R.string.loading_view_login_state_failture)
            }
        }
        )
    }

    /**
     * This activity also subscribes to OrderRefreshEvent in changeOrderStatus. Posting it on the
     * main thread to a MAIN subscriber runs requestData a second time here, besides notifying
     * other screens.
     */
    private fun onOrderStatusChanged() {
        requestData()

        EventBus.getDefault().post(OrderRefreshEvent())
    }

    /**
     * Shows the loading dialog. Success chains into getLastFreeDateInfo through
     * MSG_CANCEL_NO_PAY_ORDER_SUCCESS, and failure or no network dismisses it through
     * MSG_CANCEL_NO_PAY_ORDER_FAIL.
     */
    private fun cancelNoPayOrder() {
        val json = JSONObject()
        json.put("orderId", mGwOrderId)
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        ApiServices.getApiService().cancelSubOrderIfNeeded(CodeUtil.createJsonBodyFromObject(json)).enqueue(object : NetCallback<NetResponse>() {
            override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                super.onFailureCallback(call, response)
                mHandler.sendEmptyMessage(MSG_CANCEL_NO_PAY_ORDER_FAIL)
            }

            override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                mHandler.sendEmptyMessage(MSG_CANCEL_NO_PAY_ORDER_FAIL)
            }

            override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                super.onSuccessCallback(call, response)
                mHandler.sendEmptyMessage(MSG_CANCEL_NO_PAY_ORDER_SUCCESS)
            }
        })
    }

    /**
     * The amount is the renewal amount when isRenewal is set, and the payable fee otherwise,
     * defaulting to 0. A non-empty paymentOrderId opens checkout unless the activity is finishing.
     * Every other result is shown through the MSG_REQUEST_DEPOSIT_FAIL toast path.
     */
    private fun getPayInfo(isRenewal: Boolean = false) {
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        val json = JSONObject()
        json.put("orderId", mGwOrderId)
        if (isRenewal) {
            json.put("payAmount", mCarrentalOrderDetailResponeseData.orderRenewalInfo?.renewalAmount
                    ?: 0)
        } else {
            json.put("payAmount", mCarrentalOrderDetailResponeseData.orderFeeInfo?.payableFee ?: 0)
        }

        ApiServices.getApiService().createCarRentalPaymentOrder(CodeUtil.createJsonBodyFromObject(json))
                .enqueue(object : NetCallback<CarrentalPayInfoResponse>() {
                    override fun onSuccessCallback(call: Call<CarrentalPayInfoResponse>, response: Response<CarrentalPayInfoResponse>) {
                        super.onSuccessCallback(call, response)

                        if (response.body()?.data != null && !TextUtils.isEmpty(response.body()?.data?.paymentOrderId)) {

                            // This local shadows the orderStr field. The deposit authorization
                            // string is left untouched.
                            val orderStr = response.body()?.data?.paymentOrderId

                            if (!isFinishing) {
                                CheckoutActivity.startIntent(this@CarRentalOrderDetailV4Activity, orderStr)
                            }
                        } else {
                            val msg = Message.obtain()
                            msg.what = MSG_REQUEST_DEPOSIT_FAIL
                            msg.obj = response
                            mHandler.sendMessage(msg)
                        }
                    }

                    override fun onFailureCallback(call: Call<CarrentalPayInfoResponse>, response: Response<CarrentalPayInfoResponse>?) {
                        super.onFailureCallback(call, response)
                        val msg = Message.obtain()
                        msg.what = MSG_REQUEST_DEPOSIT_FAIL
                        msg.obj = response
                        mHandler.sendMessage(msg)
                    }

                    override fun onAfterCallback() {
                        super.onAfterCallback()
                        mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<CarrentalPayInfoResponse>, t: Throwable) {
                        super.onHandledNoNetWorkCallback(call, t)
                        TipsToast.show(CodeUtil.getStringResource(R.string.video_net_tips))
                    }
                })
    }

    /**
     * Any OrderRefreshEvent reloads the order, including the one this activity posts itself in
     * onOrderStatusChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeOrderStatus(event: OrderRefreshEvent) {
        requestData()
    }

    /**
     * Runs for every PayResultEvent. It reads the loaded order data and sends a request only when
     * the order state is 999.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentSuccess(event: PayResultEvent) {
        requestCommentStatus()
    }

}
