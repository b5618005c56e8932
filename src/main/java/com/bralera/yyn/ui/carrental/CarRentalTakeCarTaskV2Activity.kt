/*
 * Shows a car-rental pickup checklist with identity, driver-licence and deposit tasks, built from
 * the VerificationInfo in the launching Intent, and sends taps on each task to its verification
 * flow. Results come back as EventBus events. These update the shared verificationInfo and the
 * task views and set statusChange. The deposit flow fetches deposit info from the trip API and
 * passes its query to the WeChat open SDK business view. Network callbacks only post messages to
 * mHandler, which does the UI work on the main thread. The WeChat result is stored in
 * wxPayStatusChange and applied on the next onResume, while statusChange picks the result code on
 * back and whether onStop posts a RouteEvent.
 */
package com.bralera.yyn.ui.carrental

import app.common.view.gone
import app.common.view.isVisible
import app.common.view.visible
import com.bralera.yyn.network.ApiServices
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.badoo.mobile.util.WeakHandler
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.bralera.yyn.R
import com.bralera.yyn.event.WxBusinessViewEvent
import com.bralera.yyn.event.CodeEvent
import com.bralera.yyn.event.CountFlagEvent
import com.bralera.yyn.event.RouteEvent
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.ApiCallback
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.CarrentalDepositInfoResponse
import com.bralera.yyn.network.model.CarrentalDepositStateResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse
import com.bralera.yyn.ui.carrental.view.CarRentalTakeCarTaskV2ItemView
import com.bralera.yyn.ui.uniqrcode.UniQrCodeActivity
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.StringUtil
import java.util.Properties
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response
import debug.log.ErrorLogger

class CarRentalTakeCarTaskV2Activity: BaseActivity() {
    /**
     * Set by each of the three result subscribers, including when their payload is null. It is
     * read in onBackPressed and onStop.
     */
    private var statusChange = false
    /**
     * Read from the Intent and then changed in place by the result events, so later taps and
     * analytics titles see the updated statuses.
     */
    private var verificationInfo: CarrentalOrderDetailResponse.VerificationInfo? = null
    private var mOrderId: String? = null

    /**
     * Handler message codes for the deposit flow. They sit apart from the literal codes 1, 2, 4
     * and 5 that the same handler also handles.
     */
    private val MSG_REQUEST_DEPOSIT_SUCCESS = 0x100
    private val MSG_REQUEST_DEPOSIT_FAIL = 0x101
    private val MSG_REQUEST_DEPOSIT_ORDER_STATE_ACCEPTED = 0x102
    private val MSG_REQUEST_DEPOSIT_SHOW_TIPS = 0x103
    /**
     * Deposit states returned by the trip API. CREATED starts the WeChat hand-off in
     * requestDepositInfo, and USER_ACCEPTED marks the deposit task done in
     * requestDepositOrderState.
     */
    private val DEPOSIT_STATE_CREATED = "CREATED"
    private val DEPOSIT_STATE_USER_ACCEPTED = "USER_ACCEPTED"

    /**
     * Set in onCreate, with -1 when the extra is absent. Only 0 changes behaviour: each task view
     * gets false for its last flag and the bottom tip is hidden. Any other value, including -1,
     * acts the same.
     */
    private var mIsMe: Int?= null

    /**
     * Lazy lookups that must run after setContentView. The safe cast followed by !! throws if the
     * id is missing or is not a CarRentalTakeCarTaskV2ItemView.
     */
    private val mIdCardTaskView by lazy { (findViewById<View>(R.id.activity_carrental_take_car_task_idcard_task) as? CarRentalTakeCarTaskV2ItemView)!! }
    private val mDriverLicenceTaskView by lazy { (findViewById<View>(R.id.activity_carrental_take_car_task_driverlicence_task) as? CarRentalTakeCarTaskV2ItemView)!! }
    private val mDepositTask by lazy { (findViewById<View>(R.id.activity_carrental_take_car_task_deposit_task) as? CarRentalTakeCarTaskV2ItemView)!! }

    @Volatile
    private var wxPayStatusChange = -1// 0:失败 1：成功 -1：初始化
    private  val mLoadingDialog by lazy { LoadingDialog.newInstance() }


    /**
     * Messages that arrive after the activity starts finishing are dropped. Returning true marks
     * every message as consumed, handled or not.
     */
    private  val mHandler = WeakHandler(Handler.Callback { msg ->
        if (isFinishing) {
            return@Callback true
        }
        when (msg.what) {
            // These codes drive the shared LoadingView: 5 shows it with the spinner, 1 sets it
            // GONE, 2 shows the error for the Response in obj, and 4 calls hide().
            5 -> {
                findViewById<LoadingView>(R.id.loading_view).setVisibility(View.VISIBLE)
                findViewById<LoadingView>(R.id.loading_view).showLoading()
            }
            1 -> {
                findViewById<LoadingView>(R.id.loading_view).setVisibility(View.GONE)
            }
            2 -> {
                findViewById<LoadingView>(R.id.loading_view).showResponseError(msg.obj as? Response<*>?)
            }
            4 -> {
                findViewById<LoadingView>(R.id.loading_view).hide()
            }
            MSG_REQUEST_DEPOSIT_SUCCESS -> {
               toDeposit()
            }
            MSG_REQUEST_DEPOSIT_FAIL -> {
                // obj holds the failed Response, which may be null. The body's msg is shown when
                // it is non-empty; otherwise the generic server-exception string is shown.
                val response = msg.obj as? Response<*>
                val errorMsg = (response?.body() as NetResponse?)?.msg
                TipsToast.show(if (StringUtil.isEmpty(errorMsg)) CodeUtil.getStringResource(R.string.loading_view_server_exception) else errorMsg)
            }
            MSG_REQUEST_DEPOSIT_SHOW_TIPS -> {
                (msg.obj as? String?)?.let {
                    TipsToast.show(msg.obj as? String?)
                }
            }
            MSG_REQUEST_DEPOSIT_ORDER_STATE_ACCEPTED -> {
                // Marks the deposit task done without updating verificationInfo.
                mDepositTask.setStatus(true,false)
            }
        }
        true
    })

    /**
     * Holds the last deposit info that requestDepositInfo received; toDeposit reads its queryDesc.
     */
    private var mDepositInfoResponse: CarrentalDepositInfoResponse.DataBean?= null

    init {
        // Registering at construction is balanced by unregister in onDestroy. Each subscriber
        // below is delivered on the main thread.
        EventBus.getDefault().register(this)
    }

    /**
     * Shows the loading dialog and fetches deposit info for mOrderId; onBeforeCallback dismisses
     * the dialog.
     */
    private fun requestDepositInfo(){
        mLoadingDialog.showAllowingStateLoss(supportFragmentManager,"")
        ApiServices.getTripApi().carrentalDepositInfo(mOrderId).enqueue(object : ApiCallback<CarrentalDepositInfoResponse>(){
            override fun onBeforeCallback() {
                super.onBeforeCallback()
                mLoadingDialog?.dismiss()
            }
            override fun onFailureCallback(call: Call<CarrentalDepositInfoResponse>, response: Response<CarrentalDepositInfoResponse>?) {
                super.onFailureCallback(call, response)
                val msg = Message.obtain()
                msg.what = MSG_REQUEST_DEPOSIT_FAIL
                msg.obj = response
                mHandler.sendMessage(msg)
            }
            override fun onSuccessCallback(call: Call<CarrentalDepositInfoResponse>, response: Response<CarrentalDepositInfoResponse>) {
                super.onSuccessCallback(call, response)
                if (response.body() != null) {
                    mDepositInfoResponse = response.body()?.data
                    // For example, state "CREATED" leads to toDeposit, while any other state, such
                    // as "USER_ACCEPTED", only toasts state_desc. A null body takes the same error
                    // path as a failed call.
                    if (DEPOSIT_STATE_CREATED == mDepositInfoResponse?.state){
                        mHandler.sendEmptyMessage(MSG_REQUEST_DEPOSIT_SUCCESS)
                    } else {
                        val msg = Message.obtain()
                        msg.what = MSG_REQUEST_DEPOSIT_SHOW_TIPS
                        msg.obj = mDepositInfoResponse?.state_desc
                        mHandler.sendMessage(msg)
                    }

                } else {
                    val msg = Message.obtain()
                    msg.what = MSG_REQUEST_DEPOSIT_FAIL
                    msg.obj = response
                    mHandler.sendMessage(msg)
                }
            }
        })
    }

    /**
     * Runs from onResume when the WeChat result was not a success, to ask the server whether the
     * deposit went through anyway.
     */
    private fun requestDepositOrderState(){
        mLoadingDialog.showAllowingStateLoss(supportFragmentManager,"")
        ApiServices.getTripApi().carrentalDepositState(mOrderId).enqueue(object :ApiCallback<CarrentalDepositStateResponse>(){
            override fun onBeforeCallback() {
                super.onBeforeCallback()
                mLoadingDialog?.dismiss()
            }

            override fun onSuccessCallback(call: Call<CarrentalDepositStateResponse>, response: Response<CarrentalDepositStateResponse>) {
                super.onSuccessCallback(call, response)
                // Only a USER_ACCEPTED state changes the view. Any other state or an empty body
                // posts nothing here, so the task keeps its current look.
                if (response.body() != null &&response.body()?.data != null && DEPOSIT_STATE_USER_ACCEPTED == response.body()?.data?.state){
                    mHandler.sendEmptyMessage(MSG_REQUEST_DEPOSIT_ORDER_STATE_ACCEPTED)
                }
            }
        })
    }

    companion object {
        /**
         * The extra keys must match the ones onCreate reads. verificationInfo travels as a
         * Parcelable.
         */
        fun startIntent(context: Activity,verificationInfo: CarrentalOrderDetailResponse.VerificationInfo?,orderId:String,isMeFlag:Int?) {
            val intent = Intent(context, CarRentalTakeCarTaskV2Activity::class.java)
            intent.putExtra("verificationInfo", verificationInfo)
            intent.putExtra("orderId", orderId)
            intent.putExtra("orderId", orderId)
            intent.putExtra("", isMeFlag)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_take_car_task_v2)
        intent?.let {
            verificationInfo = it.getParcelableExtra("verificationInfo")
            mOrderId = it.getStringExtra("orderId")
            mIsMe = it.getIntExtra("", -1)
        }
        // A missing or empty order id closes the screen, because the driver-licence and deposit
        // flows pass mOrderId on.
        if (TextUtils.isEmpty(mOrderId)) {
            finish()
        }
        setListener()
        setupViews()
    }

    private fun setListener() {
        findViewById<TitleBar>(R.id.activity_carrental_take_car_task_title_bar).setOnBackClickListener {
            onBackPressed()
        }
        mIdCardTaskView.setCallBack(View.OnClickListener {
            // Opens the QR flow with 4, the same value onUniQrcodeRegResultEvent checks in
            // event.size before it accepts a result. The analytics title reflects whether identity
            // is already verified.
            UniQrCodeActivity.startIntent(this,4)
            val properties = Properties()
            if (verificationInfo?.identityAuthStatus != null && verificationInfo!!.identityAuthStatus) {
                properties["title"] = "身份验证_已完成"
            } else {
                properties["title"] = "身份验证_去完成"
            }
            AnalyticsManager.track("yyn_car_collect_task_click", properties)
        })

        mDriverLicenceTaskView.setCallBack(View.OnClickListener {
            //跳转
            if (verificationInfo?.driveAuthStatus == null || verificationInfo!!.driveAuthStatus != 1) {
                // Only a driveAuthStatus of 1 counts as done. Otherwise the user is stopped only
                // when identity status is explicitly false; a null identity status lets them
                // through.
                if (verificationInfo?.identityAuthStatus != null && !verificationInfo!!.identityAuthStatus) {
                    TipsToast.show(getString(R.string.dl_verify_identify_first_check))
                    return@OnClickListener
                }
                // The !! relies on the empty-id check in onCreate.
                DriverLicenseVerifyActivity.startIntent(this, mOrderId!!)
                val properties = Properties()
                properties["title"] = "驾照验证_去完成"
                AnalyticsManager.track("yyn_car_collect_task_click", properties)
            } else {
                DriverLicenseInfoActivity.startIntent(this)
                val properties = Properties()
                properties["title"] = "驾照验证_已完成"
                AnalyticsManager.track("yyn_car_collect_task_click", properties)
            }
        })

        mDepositTask.setCallBack(View.OnClickListener {
            // Acts only when depositAuthStatus is 0 and isDepositFree is true. Taps in any other
            // state do nothing.
            if (verificationInfo?.depositAuthStatus == 0&& verificationInfo!!.isDepositFree) {
                requestDepositInfo()
                val properties = Properties()
                properties["title"] = "押金验证_去完成"
                AnalyticsManager.track("yyn_car_collect_task_click", properties)
            }
        })
    }

    private fun setupViews() {
        //标题
        findViewById<TitleBar>(R.id.activity_carrental_take_car_task_title_bar).titleTv.setTypeface(null, Typeface.BOLD)
        findViewById<TitleBar>(R.id.activity_carrental_take_car_task_title_bar).titleTv.textSize = 16f
        findViewById<TitleBar>(R.id.activity_carrental_take_car_task_title_bar).titleTv.setTextColor(ContextCompat.getColor(this,
            R.color.color_333333))

        //身份
        verificationInfo?.let { response ->
            findViewById<Group>(R.id.group_id_card_task)?.visible(response.identityDisplay){
                // The row gets the identity status, which may be null, and whether the
                // verification belongs to the current user.
                mIdCardTaskView.setViews(R.string.take_car_task_verify_index_1, R.string.take_car_task_idcard_verify_tip,R.string.take_car_task_idcard_verify_status_tip,verificationInfo?.identityAuthStatus,mIsMe != 0)
            }

            //驾照 DL
            findViewById<Group>(R.id.group_driverlicence_task)?.visible(response.driveDisplay){
                // A null driveAuthStatus is passed as 0, the not-done value.
                mDriverLicenceTaskView.setDlViews(R.string.take_car_task_verify_index_2, R.string.take_car_task_driverlicence_verify_tip,R.string.take_car_task_driverlicence_verify_status_tip,verificationInfo?.driveAuthStatus?:0,mIsMe != 0)
            }

            //抵押功能
            findViewById<Group>(R.id.group_deposit_task)?.isVisible(response.depositDisplay)
        }

        // An interactive row is used when isDepositFree is true and depositAuthStatus is not 2,
        // and it shows done when the status is 1. Otherwise a fixed row with manual tips is shown.
        // For example, isDepositFree false with status 0 shows the verify-success tip, while
        // status 2 or a null verificationInfo shows the manual-success tip.
        if (verificationInfo != null&&verificationInfo!!.isDepositFree && (verificationInfo==null||(verificationInfo!!.depositAuthStatus!=2))){
            mDepositTask.setViews(R.string.take_car_task_verify_index_3, R.string.take_car_task_deposit_verify_tip,R.string.take_car_task_deposit_verify_status_tip,verificationInfo!!.depositAuthStatus==1,mIsMe != 0)
        } else {
            mDepositTask.setViews(getString(R.string.take_car_task_verify_index_3), getString(R.string.take_car_task_deposit_verify_tip),getString(
                if (verificationInfo!=null&&verificationInfo!!.depositAuthStatus==0)R.string.take_car_task_deposit_verify_success_tip else R.string.take_car_task_deposit_manual_success_tip), false,
                getString(R.string.take_car_task_deposit_verify_manual_tips),mIsMe != 0)
        }

        // 如果是别人的验证,隐藏最底部小字
        mIsMe?.let {
            // Only mIsMe == 0 hides the bottom tip text.
            if (it == 0) {
                findViewById<TextView>(R.id.tv_oterh_tips)?.let {view ->
                    view?.gone()
                }

            }
        }
    }


    /**
     * Any result event during this visit reports RESULT_OK to the caller.
     */
    override fun onBackPressed() {
        if (statusChange) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        super.onBackPressed()
        finish()
    }

    /**
     * Needs a non-empty queryDesc from the last deposit-info response, and returns silently
     * without one. It checks the installed WeChat API level before sending a wxpayScoreUse
     * business-view request. The send result is only logged, and the outcome arrives later as
     * WxBusinessViewEvent.
     */
    private fun toDeposit() {
        if (StringUtil.isEmpty(mDepositInfoResponse?.queryDesc)){
            return
        }
        /*唤起微信*/
        val api = WXAPIFactory.createWXAPI(this, "")
        api.registerApp("")
        if (api.wxAppSupportAPI >= 620889344) {
            val req = WXOpenBusinessView.Req()
            req.businessType = "wxpayScoreUse"
            req.query  = mDepositInfoResponse?.queryDesc
            req.extInfo = "{\"miniProgramType\": 0}" // 0-正式版；1-测试版；2-体验版
            val isSuccess = api.sendReq(req)
            ErrorLogger.log(""+isSuccess)
        } else {
            TipsToast.show("请升级微信版本")
        }
    }

    /**
     * A non-null code is written into verificationInfo and shown as the driver-licence status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDriverLicenseSubmit(event: CodeEvent?) {
        statusChange = true
        event?.code?.let {dlStatus ->
            verificationInfo?.driveAuthStatus = dlStatus
            mDriverLicenceTaskView.setDlVerifyStatus(dlStatus)
        }
    }

    /**
     * Only accepts results with size 4 from the identity QR flow, and only a positive isEnabled
     * updates the status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUniQrcodeRegResultEvent(event: CountFlagEvent?) {
        statusChange = true
        if (event != null && event.size == 4 && event.isEnabled) {
            verificationInfo?.identityAuthStatus = event.isEnabled
            mIdCardTaskView.setStatus(event.isEnabled)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDepositWxResultEvent(event: WxBusinessViewEvent?) {
        event?.let {
            // Success needs errCode 0 and an extMsg that is neither empty nor "{}". For example,
            // errCode 0 with extMsg "{}" records 0, so onResume asks the server. Views are not
            // touched here; onResume applies the result.
            if (0 == it.resp.errCode && !StringUtil.isEmpty(it.resp.extMsg) && "{}" != it.resp.extMsg){
                // 押金支付成功
                statusChange = true
                wxPayStatusChange = 1
            } else {
                wxPayStatusChange = 0
            }
        }
    }

    /**
     * Posts a RouteEvent on every stop once any result has arrived, not just the first.
     */
    override fun onStop() {
        super.onStop()
        if (statusChange) {
            EventBus.getDefault().post(RouteEvent())
        }
    }

    override fun onResume() {
        super.onResume()
        // Handles the stored WeChat result once and then resets it to -1. For example, 1 marks the
        // deposit done locally, while 0 triggers requestDepositOrderState.
        if (wxPayStatusChange > -1) {
            if (1 == wxPayStatusChange) {
                mDepositTask.setStatus(true, false)
            } else {
                requestDepositOrderState()
            }
            wxPayStatusChange = -1
        }

    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered during teardown.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
