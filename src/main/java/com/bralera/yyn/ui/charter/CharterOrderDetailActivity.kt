/*
 * Shows one charter order's detail screen, choosing a status fragment and a bottom action bar from
 * the order state. onCreate reads the order id, registers for EventBus events and calls
 * requestData. A loaded detail sends message 1, which fetches the charter rules (kept after the
 * first fetch) and then sends 100. Message 100 joins the rules into the detail, lays out the
 * screen and asks for invoice settings, whose answer sends 500 and posts a ToggleEvent. Network
 * callbacks reach the views only through numbered messages to the WeakHandler, and orderDetail,
 * rulesData and invoiceData are the state those steps share. Order-refresh, cancel and pay-result
 * events reload the detail, and a MessageEvent starts the cancel flow.
 */
package com.bralera.yyn.ui.charter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.gone
import app.common.view.isVisible
import app.common.view.visible
import com.badoo.mobile.util.WeakHandler
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.bralera.yyn.R
import com.bralera.yyn.event.MessageEvent
import com.bralera.yyn.event.NetworkEvent
import com.bralera.yyn.event.OrderRefreshEvent
import com.bralera.yyn.event.PayResultEvent
import com.bralera.yyn.event.ToggleEvent
import com.bralera.yyn.model.charter.CharteOrderDetailResponse
import com.bralera.yyn.model.charter.CharteOrderDetailResponseData
import com.bralera.yyn.model.charter.CharterRuleData
import com.bralera.yyn.model.charter.CharterRulesResponse
import com.bralera.yyn.model.charter.request.CharterCancelOrderRequestModel
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.CheckoutActivity
import com.bralera.yyn.ui.carrental.CarrentalCancelActivity
import com.bralera.yyn.ui.carrental.model.CarEnableOpenInvoiceData
import com.bralera.yyn.ui.carrental.model.CarEnableOpenInvoiceResponse
import com.bralera.yyn.ui.carrental.model.CarrentalPayInfoResponse
import com.bralera.yyn.ui.charter.fragment.CharterOrderStatusCancelFragment
import com.bralera.yyn.ui.charter.fragment.CharterOrderStatusCompleteFragment
import com.bralera.yyn.ui.charter.fragment.CharterOrderStatusToBeDispatchFragment
import com.bralera.yyn.ui.charter.fragment.CharterOrderStatustoBePaidFragment
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsDialogV2
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import debug.log.ErrorLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * <p> 包车订单详情页  </p>
 */

class CharterOrderDetailActivity : BaseActivity() {

    /**
     * Set from the launching intent in retriveIntent before any request is built; it is sent as
     * paymentMainOrderId and passed to the checkout and cancel screens.
     */
    private lateinit var orderId:String
    /**
     * Latest loaded detail, null until the first successful load. A response without data does not
     * clear it, and the phone button, the cancel flow and the payment-state event all read it at
     * the moment they run.
     */
    private var orderDetail:CharteOrderDetailResponseData? = null
    /**
     * Charter rules are fetched once and then reused by every later reload; message 100 copies
     * them into orderDetail.ruleInfo.
     */
    private var rulesData:CharterRuleData? = null
    /**
     * Invoice settings for the order's company; postPayStatusEvent does nothing while this is
     * null.
     */
    private var invoiceData:CarEnableOpenInvoiceData? = null


    /**
     * One lazily built dialog shared by pull refresh, cancel and balance payment; messages 15 and
     * 16 show and dismiss it.
     */
    private val loadingDialogDelegate by lazy {
        LoadingDialog.newInstance()
    }

    /**
     * Built on first use, so the dialog and its strings are created only when an unpaid order is
     * first cancelled; later cancels reuse the same instance.
     */
    private val cancelDialogDelegate by lazy {
        TipsDialogV2.newInstance(getString(R.string.travel_line_cancel),
                getString(R.string.carrental_cancel_order_tips),
                getString(R.string.hotel_order_cancel_hotel),
                getString(R.string.save_trip),
                false).apply {
            // Confirming in the dialog sends the cancel request straight away, with no further
            // check.
            setConfirmListener(View.OnClickListener {
                dispatchCancelOrder()
            })
        }
    }


    /**
     * Assigned in setUpView before any setBottomViewHeight call; reading this lateinit before that
     * assignment would throw.
     */
    private lateinit var bottomSpaceParams: LinearLayout.LayoutParams


    /**
     * Every UI change from a network callback goes through this handler as a numbered message.
     * Once the activity is finishing, the callback returns false and changes nothing, so a late
     * response does not touch the views of a closing screen.
     */
    private val handler =  WeakHandler(Handler.Callback {
        msg ->
        if (isFinishing) return@Callback false

        // Codes 5, 2, 4 and 3 switch the full-screen loading view to loading, server error, no
        // network and no data. Codes 1 and 100 drive the load chain, 15 and 16 show and hide the
        // progress dialog, 257 toasts a payment error and 500 posts the invoice toggle.
        when (msg.what) {
            5 -> {
                //开始loading动画
                findViewById<LoadingView>(R.id.activity_charter_order_detail_loading).showLoading()
            }
            2 -> {
                // The failing Response, or null, lets the loading view choose its error display;
                // an obj of any other type becomes null through the safe cast.
                val response = msg.obj as? Response<*>
                findViewById<LoadingView>(R.id.activity_charter_order_detail_loading).showResponseError(response)
            }
            4 -> {
                //无网络状态
                findViewById<LoadingView>(R.id.activity_charter_order_detail_loading).showNetworkError()

            }
            3 -> {
                //数据为空状态
                findViewById<LoadingView>(R.id.activity_charter_order_detail_loading).showNoData(CodeUtil.getStringResource(R.string.no_data))

            }
            // Reached only after both the detail and the rules are present, so the layout always
            // sees the rules attached. The invoice request starts here so that it uses the company
            // id of the freshly loaded detail.
            100 -> {
                orderDetail?.ruleInfo = rulesData
                setUpView()
                requestIsEnableOpenInvoice()
                //成功后隐藏loading动画
                findViewById<LoadingView>(R.id.activity_charter_order_detail_loading).hide()
            }
            257 -> {
                // Takes the server's msg from a NetResponse body; a null response, a null body or
                // a body of another type gives null. A blank or null message falls back to the
                // generic server-error text.
                val message = (msg.obj as? Response<*>)?.body().let { rsp ->
                    (rsp as? NetResponse)?.msg
                }.let { errMsg ->
                    if (FormatUtils.isBlank(errMsg)) {
                        CodeUtil.getStringResource(R.string.loading_view_server_exception)
                    } else errMsg
                }
                TipsToast.show(message)
            }

            //订单详情已获取，再拉取包车规则
            1->{
                // Always goes through requestRules, so layout waits for the rules even on a
                // refresh; with the rules already cached, this sends 100 at once.
                requestRules()
            }
            //进度条弹框
            15 -> {
                // Used for user-started operations instead of the full-screen loading view, so the
                // current content stays visible.
                loadingDialogDelegate.show(supportFragmentManager, "")
            }

            //dismiss 进度条
            16 -> {
                loadingDialogDelegate.dismiss()
            }
            500 ->{
                // Sent only when the invoice request returned data.
                postPayStatusEvent()
            }
        }

        return@Callback true
    })


    companion object {

        // Puts the order id under the same extra key that retriveIntent reads.
        fun startIntent(context: Context, orderId:String) {
            val intent = Intent(context, CharterOrderDetailActivity::class.java)
            intent.putExtra("params_order_id", orderId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_charter_order_detail)
        // Registered before the first request, so pay, refresh and cancel events posted while the
        // detail loads are received; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        // Must run before requestData, which sends orderId in its request body.
        retriveIntent()

        // Listeners are attached before loading, so retry and the customer-service button are
        // ready during the first load.
        initView()
        initListener()
        requestData()

    }


    private fun postPayStatusEvent(){
        // Nothing is posted until the invoice request has succeeded with data.
        val invoice = invoiceData ?: return
        // With invoicing enabled, state 101 posts (true, false), state 911 posts (false, false),
        // and every other state, including a null detail, posts (true, true). With invoicing off,
        // the event is always (false, false).
        if(invoice.invoiceState){
            val orderState = orderDetail?.orderState()
            if(orderState == 101) {
                EventBus.getDefault().post(ToggleEvent(true, false))
            }else if(orderState == 911){
                EventBus.getDefault().post(ToggleEvent(false,false))
            }else{
                EventBus.getDefault().post(ToggleEvent(true, true))
            }
        }else{
            EventBus.getDefault().post(ToggleEvent(false,false))
        }
    }

    private fun setUpView() {
        // The listener is set again on every layout pass, each time replacing the previous one.
        // Pull refresh calls requestData(true), which shows the dialog rather than the loading
        // view.
        findViewById<SmartRefreshLayout>(R.id.activity_charter_order_detail_refresha_layout)
                .setOnRefreshListener {
                    requestData(true)
                }


        // Copied into a local so the state switch works on one snapshot; a null detail leaves the
        // screen unchanged.
        val orderDetailData = orderDetail

        orderDetailData?.let {
            // Hides the balance panel and the pay button before the switch, so a previous state's
            // controls do not stay visible after a reload; each branch then shows only what its
            // state needs.
            findViewById<ConstraintLayout>(R.id.activity_charter_order_detail_cl_pay_balance).gone()
            findViewById<TextView>(R.id.activity_charter_order_detail_tv_pay).gone()
            // Read here because setBottomViewHeight reuses these params in every branch.
            bottomSpaceParams = findViewById<View>(R.id.activity_charter_order_detail_bottom_space).layoutParams as LinearLayout.LayoutParams
            // States not listed below keep the fragment and bottom bar that are already shown.
            when(it.orderState()){
                //待付款
                101 -> {
                    // Unpaid: shows the pay button, which opens checkout with the order id, and a
                    // 104 dp margin that leaves room for the bar. commitAllowingStateLoss lets the
                    // replace go through even when a response arrives after the state has been
                    // saved.
                    supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.activity_charter_order_detail_content_layout,CharterOrderStatustoBePaidFragment.newInstance(it))
                            .commitAllowingStateLoss()
                    findViewById<FrameLayout>(R.id.activity_charter_order_detail_fl_bottom).isVisible(true)
                    findViewById<TextView>(R.id.activity_charter_order_detail_tv_pay).isVisible(true)
                    setBottomViewHeight(104f)
                    findViewById<TextView>(R.id.activity_charter_order_detail_tv_pay).setOnClickListener {
                        CheckoutActivity.startIntent(this,orderId)
                    }

                }

                // Uses the same fragment as the unpaid state, but with no bottom bar and the short
                // 24 dp margin.
                201 ->{
                    supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.activity_charter_order_detail_content_layout, CharterOrderStatustoBePaidFragment.newInstance(it))
                            .commitAllowingStateLoss()
                    findViewById<FrameLayout>(R.id.activity_charter_order_detail_fl_bottom).gone()
                    setBottomViewHeight(24f)
                }

                //待派发
                301, 601, 603, 709 ->{
                    // These four states share the dispatch fragment, with no bottom bar.
                    supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.activity_charter_order_detail_content_layout,CharterOrderStatusToBeDispatchFragment.newInstance(it))
                            .commitAllowingStateLoss()
                    findViewById<FrameLayout>(R.id.activity_charter_order_detail_fl_bottom).gone()
                    setBottomViewHeight(24f)
                }

                //已完成
                801 -> {
                    // Completed: a payableAmount above zero means a balance is due, so the balance
                    // panel is shown with a 94 dp margin. A null amount counts as 0 and gives the
                    // 24 dp margin with the bar hidden.
                    supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.activity_charter_order_detail_content_layout, CharterOrderStatusCompleteFragment.newInstance(it))
                            .commitAllowingStateLoss()

                    //补款状态
                    if ((orderDetail?.orderBasicInfo?.payableAmount?:0) > 0) {
                        setBottomViewHeight(94f)
                        findViewById<FrameLayout>(R.id.activity_charter_order_detail_fl_bottom).isVisible(true)
                        findViewById<ConstraintLayout>(R.id.activity_charter_order_detail_cl_pay_balance).visible(true) {
                            // The balance text is built from the same payableAmount, passed
                            // through formatCents into the price template.
                            findViewById<TextView>(R.id.activity_charter_order_detail_tv_balance).text = FormatUtils.formatString(R.string.order_detail_price_template,FormatUtils.formatCents(orderDetail?.orderBasicInfo?.payableAmount?:0))
                            findViewById<TextView>(R.id.activity_charter_order_detail_tv_pay_balance).setOnClickListener {
                                // The balance button first asks the server for a payment order id;
                                // checkout then opens with that id, not with the charter order id.
                                requestPayInfo()
                            }
                        }
                    }else{
                        findViewById<FrameLayout>(R.id.activity_charter_order_detail_fl_bottom).isVisible(false)
                        setBottomViewHeight(24f)
                    }
                }

                // Uses the unpaid fragment, but shows the rebook button instead of the pay button.
                911 -> {
                    supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.activity_charter_order_detail_content_layout, CharterOrderStatustoBePaidFragment.newInstance(it))
                            .commitAllowingStateLoss()
                    setBottomViewHeight(104f)
                    showAgainCharter()
                }

                //已取消
                921->{
                    // Cancelled orders show the cancel fragment together with the rebook button.
                    supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.activity_charter_order_detail_content_layout, CharterOrderStatusCancelFragment.newInstance(it))
                            .commitAllowingStateLoss()
                    setBottomViewHeight(94f)
                    showAgainCharter()
                }

                999 -> {
                    // Shows the completed fragment and the rebook button, like 801 but without the
                    // balance check.
                    supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.activity_charter_order_detail_content_layout, CharterOrderStatusCompleteFragment.newInstance(it))
                            .commitAllowingStateLoss()
                    setBottomViewHeight(94f)
                    showAgainCharter()
                }

                else -> {

                }
            }
        }

    }

    private fun showAgainCharter() {
        // Reuses the pay TextView and overwrites its text and click listener, so from this point
        // it opens the charter home screen instead of checkout.
        findViewById<FrameLayout>(R.id.activity_charter_order_detail_fl_bottom).isVisible(true)
        findViewById<TextView>(R.id.activity_charter_order_detail_tv_pay).visible(true) {
            it.text = "再次包车"
            it.setOnClickListener {
                CharterHomeActivity.start(this)
            }
        }
    }

    private fun initListener() {
        findViewById<TitleBar>(R.id.activity_charter_order_detail_title_bar).setBackClickListener(this)

        // Retry reloads in full loading mode, not as a refresh.
        findViewById<LoadingView>(R.id.activity_charter_order_detail_loading).setOnRetryListener {
            requestData()
        }
    }

    private fun initView() {
        setTitleBoldStyle(findViewById(R.id.activity_charter_order_detail_title_bar))
        findViewById<TitleBar>(R.id.activity_charter_order_detail_title_bar).setRightImageResource(R.drawable.ic_carrental_kefu)
        findViewById<TitleBar>(R.id.activity_charter_order_detail_title_bar).setRightImageListener(View.OnClickListener {
            // Read at click time, so a tap before the first load, or with an empty number, does
            // nothing.
            val telephone = orderDetail?.orderBasicInfo?.customerServiceTelephone
            if (!TextUtils.isEmpty(telephone)) {
                CodeUtil.dialPhone(this@CharterOrderDetailActivity, telephone)
            }
        })
        // Only pull refresh is used; automatic load-more is turned off.
        findViewById<SmartRefreshLayout>(R.id.activity_charter_order_detail_refresha_layout).setEnableAutoLoadMore(false)
    }

    //拉取订单详情
    private fun requestData(refresh: Boolean = false) {
        // Used only in refresh mode: code 1 toasts success, code 2 toasts failure, and any code
        // ends the pull animation. The isFinishing and isDestroyed check skips the toast and the
        // view access when the answer arrives after the screen has closed.
        val finishRefresh: ((code: Int) -> Unit) = {
            if (!isFinishing && !isDestroyed) {
                when (it) {
                    1 -> {
                        // success
                        TipsToast.show(R.string.order_cneter_refresh_success)
                    }
                    2 -> {
                        // failed
                        TipsToast.show(R.string.order_cneter_refresh_fail)
                    }
                }
                findViewById<SmartRefreshLayout>(R.id.activity_charter_order_detail_refresha_layout).finishRefresh()
            }
        }

        // A refresh keeps the content visible and shows the dialog; a first load or a retry shows
        // the full-screen loading view instead.
        if (refresh) {
            handler.sendEmptyMessage(15)
        } else {
            handler.sendEmptyMessage(5)
        }

        val jObjectJSON = JSONObject()
        jObjectJSON.put("paymentMainOrderId", orderId)
        // The request body is a JSON object holding only paymentMainOrderId.
        val rsp = ApiServices.getApiService().getCharterOrderDetail(CodeUtil.createJsonBodyFromObject(jObjectJSON))
        rsp.enqueue(object: NetCallback<CharteOrderDetailResponse>() {
            override fun onAfterCallback() {
                super.onAfterCallback()
                // Only refresh mode showed the dialog, so only refresh mode dismisses it.
                if (refresh) {
                    handler.sendEmptyMessage(16)
                }

            }

            override fun onFailureCallback(call: Call<CharteOrderDetailResponse>, response: Response<CharteOrderDetailResponse>?) {
                super.onFailureCallback(call, response)
                // On refresh, an error becomes a toast and the old content stays; otherwise the
                // loading view shows the server error.
                if (refresh) {
                    finishRefresh(2)
                } else {
                    val msg = Message.obtain()
                    msg.what = 2
                    msg.obj = response
                    handler.sendMessage(msg)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<CharteOrderDetailResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                if (refresh) {
                    finishRefresh(2)
                } else {
                    handler.sendEmptyMessage(4)
                }
            }

            override fun onSuccessCallback(call: Call<CharteOrderDetailResponse>, response: Response<CharteOrderDetailResponse>) {
                super.onSuccessCallback(call, response)

                // Null data leaves the earlier detail in place, so after one successful load, a
                // later empty reply still takes the success path and re-renders the previous
                // detail.
                response.body()?.data?.let {
                    orderDetail = it
                }

                if (orderDetail != null) {
                    if (refresh) {
                        finishRefresh(1)
                    }

                    // Layout is not done here: message 1 first makes sure the rules are loaded.
                    handler.sendEmptyMessage(1)
                } else {
                    if (refresh) {
                        finishRefresh(2)
                    } else {
                        // With no detail at all, a first load shows the no-data state, while a
                        // refresh only toasts failure.
                        handler.sendEmptyMessage(3)
                    }
                }
            }
        })

    }

    /**
     *  获取可开发票数据
     */

    private fun requestIsEnableOpenInvoice(){
        val jObjectJSON = JSONObject()
        // If the company id is null, org.json's put removes the key, so the body then holds only
        // serviceType 2.
        jObjectJSON.put("companyId", orderDetail?.companyInfo?.id)
        jObjectJSON.put("serviceType", 2)
        val request = ApiServices.getApiService().getCharterInvoiceConfig(CodeUtil.createJsonBodyFromObject(jObjectJSON))
        // Only a success with data is handled. A failure sends nothing, so no ToggleEvent is
        // posted and any earlier invoiceData stays.
        request.enqueue(object : NetCallback<CarEnableOpenInvoiceResponse>() {
            override fun onSuccessCallback(call: Call<CarEnableOpenInvoiceResponse>,response: Response<CarEnableOpenInvoiceResponse>) {
                response.body()?.data?.let {
                    invoiceData = it
                    handler.sendEmptyMessage(500)
                }
            }
        })
    }


    private fun retriveIntent() {
        // Requires the extra written by startIntent.
        orderId =intent.getStringExtra("params_order_id")
    }



    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate, so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun cancelOrder(event: MessageEvent) {

        // Any MessageEvent starts the cancel flow; the event's content is ignored.
        startCancelFlow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun changeOrderStatus(event: OrderRefreshEvent) {
        // Reloads in full loading mode.
        requestData()
    }

    // The cancel screen posts NetworkEvent once the order is cancelled: the detail shows it cancelled, with its refund.
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onOrderCancelled(event: NetworkEvent) {
        requestData()
    }

    private fun startCancelFlow() {
        // Only an order with isPayment equal to 0 gets the in-place confirm dialog. Any other
        // value, or a detail that is not loaded yet, opens the separate cancel screen.
        if (orderDetail?.orderBasicInfo?.isPayment == 0) {
            cancelDialogDelegate.showAllowingStateLoss(supportFragmentManager)
        } else {
            CarrentalCancelActivity.startIntent(this,orderId)
        }
    }

    private fun dispatchCancelOrder() {
        // The progress dialog covers the request, and onAfterCallback sends 16 to hide it.
        handler.sendEmptyMessage(15)

        // Built from the order id and the loaded company id; the company id is null if no detail
        // has been loaded.
        val rsp = ApiServices.getApiService().cancelCharterOrder(CharterCancelOrderRequestModel(null,orderId,0,orderDetail?.companyInfo?.id))
        rsp.enqueue(object : NetCallback<NetResponse>() {

            override fun onAfterCallback() {
                super.onAfterCallback()
                handler.sendEmptyMessage(16)
            }

            override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                super.onFailureCallback(call, response)
                // A server body carries a message to show; without one, the generic cancel-failure
                // text is used.
                val rsp = response?.body()
                if (null != rsp) {
                    TipsToast.show(rsp.msg)
                } else {
                    TipsToast.show(R.string.toast_cancel_failure)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                TipsToast.show(R.string.loading_view_no_network_tip)
            }

            override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                super.onSuccessCallback(call, response)

                // Success needs code 0 on a non-null body, and the is check also fails for a null
                // body. Any other reply shows the server msg or the default failure toast.
                if (response.body()?.code == 0
                        && response.body() is NetResponse) {
                    TipsToast.show(R.string.toast_cancel_success)

                    // A full reload, so the screen switches to the fragment for the new state.
                    requestData()
                }else {
                    val rsp = response.body()
                    if (null != rsp) {
                        TipsToast.show(rsp.msg)
                    } else {
                        TipsToast.show(R.string.toast_cancel_failure)
                    }
                }

            }
        })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onHandlePayResultEvent(event: PayResultEvent) {
        // Only charter pay results with position 0 reload this screen; all other results are
        // ignored.
        if (event.isCharter&&event.position==0) {
            ErrorLogger.log("onHandlePayResultEvent")
            requestData()
        }
    }


    private fun setBottomViewHeight(height:Float){
        // The dp value is converted to pixels and truncated by toInt, so a result of 262.5 becomes
        // 262. Writing the params back makes the view apply the new margin.
        bottomSpaceParams.bottomMargin = DisplayUtil.dpToPixelsFloat(height).toInt()
        findViewById<View>(R.id.activity_charter_order_detail_bottom_space).layoutParams = bottomSpaceParams
    }


    //支付去款
    private fun requestPayInfo() {
        // Shows the dialog while the payment order is being created; onAfterCallback sends 16 to
        // hide it.
        handler.sendEmptyMessage(15)
        val jObjectJSON = JSONObject()
        // Uses the same body shape as the detail request.
        jObjectJSON.put("paymentMainOrderId", orderId)
        val request = ApiServices.getApiService().getCharterPaymentInfo(CodeUtil.createJsonBodyFromObject(jObjectJSON))
        request.enqueue(object : NetCallback<CarrentalPayInfoResponse>(){
            override fun onAfterCallback() {
                super.onAfterCallback()
                handler.sendEmptyMessage(16)

            }

            override fun onFailureCallback(call: Call<CarrentalPayInfoResponse>, response: Response<CarrentalPayInfoResponse>?) {
                // Failures go through message 257, which toasts the server msg or a generic
                // server-error text.
                super.onFailureCallback(call, response)
                val msg = Message.obtain()
                msg.what = 257
                msg.obj = response
                handler.sendMessage(msg)
            }

            override fun onHandledNoNetWorkCallback(call: Call<CarrentalPayInfoResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                TipsToast.show(CodeUtil.getStringResource(R.string.video_net_tips))
            }

            override fun onSuccessCallback(call: Call<CarrentalPayInfoResponse>,response: Response<CarrentalPayInfoResponse>) {
                super.onSuccessCallback(call, response)
                val paymentOrderId = response.body()?.data?.paymentOrderId
                // Only a non-empty paymentOrderId opens checkout, and not while the screen is
                // finishing. An empty id is reported like a failure, through 257.
                if(!TextUtils.isEmpty(paymentOrderId)){
                    if(!isFinishing){
                        CheckoutActivity.startIntent(this@CharterOrderDetailActivity,paymentOrderId!!)
                    }
                }else{
                    val msg = Message.obtain()
                    msg.what = 257
                    msg.obj = response
                    handler.sendMessage(msg)
                }
            }
        })
    }


    /**
     * 获取包车规则
     */
    private fun requestRules(){
        // Rules are fetched once per activity; later reloads reuse them and go straight to 100.
        if(rulesData == null){
            val request = ApiServices.getApiService().getCharterRules()
            request.enqueue(object: NetCallback<CharterRulesResponse>(){
                override fun onFailureCallback(call: Call<CharterRulesResponse>, response: Response<CharterRulesResponse>?) {
                    // Rule failures send 2 or 4 to the loading view in both load modes, because
                    // this method does not know which mode started it.
                    super.onFailureCallback(call, response)
                    val msg = Message.obtain()
                    msg.what = 2
                    msg.obj = response
                    handler.sendMessage(msg)
                }

                override fun onHandledNoNetWorkCallback(call: Call<CharterRulesResponse>, t: Throwable) {
                    super.onHandledNoNetWorkCallback(call, t)
                    handler.sendEmptyMessage(4)

                }

                override fun onSuccessCallback(call: Call<CharterRulesResponse>, response: Response<CharterRulesResponse>) {
                    super.onSuccessCallback(call, response)
                    // A reply without data leaves rulesData null and shows the no-data state, so
                    // the next load tries the fetch again.
                    response.body()?.data?.let {
                        rulesData = it
                    }
                    if(rulesData == null){
                        handler.sendEmptyMessage(3)
                    }else{
                        handler.sendEmptyMessage(100)
                    }
                }
            })
        }else{
            handler.sendEmptyMessage(100)
        }
    }
}
