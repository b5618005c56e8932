package com.bralera.yyn.ui.carrental

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View

import androidx.core.content.ContextCompat

import app.resource.ViewIds

import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.CodeEvent
import com.bralera.yyn.event.RouteEvent
import com.bralera.yyn.event.CountFlagEvent
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.CarreantalOrderDetailRepsponse
import com.bralera.yyn.network.model.UniQrCodeDetailInfo
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse
import com.bralera.yyn.ui.carrental.view.CarRentalTakeCarTaskV2ItemView
import com.bralera.yyn.ui.uniqrcode.UniQrCodeActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Response

/**
 * Screen with up to three pickup-task rows (ID card, driver licence, deposit). Each row shows a
 * status taken from the launch extras, and the ID and licence rows are updated by event-bus
 * results from the screens they open.
 */
class CarRentalTakeCarTaskActivity : BaseActivity() {

    /**
     * Resolved on first access, so it must not be touched before setContentView. The !! throws if
     * the id is missing or the view is of another class; the other two rows behave the same way.
     */
    private val mIdCardTaskView: CarRentalTakeCarTaskV2ItemView by lazy {
        (findViewById<View>(ViewIds.activity_carrental_take_car_task_idcard_task) as? CarRentalTakeCarTaskV2ItemView)!!
    }
    private val mDriverLicenceTaskView: CarRentalTakeCarTaskV2ItemView by lazy {
        (findViewById<View>(ViewIds.activity_carrental_take_car_task_driverlicence_task) as? CarRentalTakeCarTaskV2ItemView)!!
    }
    private val mDepositTask: CarRentalTakeCarTaskV2ItemView by lazy {
        (findViewById<View>(ViewIds.activity_carrental_take_car_task_deposit_task) as? CarRentalTakeCarTaskV2ItemView)!!
    }

    /**
     * Local copy of the order's verification state. The event handlers update it, so later clicks
     * on the licence row use the newest status.
     */
    private var verificationInfo: CarreantalOrderDetailRepsponse.VerificationInfo? = null
    private var depositInfo: CarreantalOrderDetailRepsponse.DepositInfo? = null
    private var display_info: CarreantalOrderDetailRepsponse.DisplayInfo? = null
    /**
     * Set to true by both event handlers, even when the event they receive is null.
     */
    private var statusChange = false // 状态是否发生 改变

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_take_car_task)
        // The safe cast leaves verificationInfo null when the extra is absent or of another class.
        // Every null check below then falls through to its default branch.
        verificationInfo = intent.getParcelableExtra<Parcelable>("verificationInfo") as? CarreantalOrderDetailRepsponse.VerificationInfo
        // The extra's type is inferred from the property, so a missing extra simply leaves
        // depositInfo and display_info null.
        depositInfo = intent.getParcelableExtra("depositInfo")
        display_info = intent.getParcelableExtra("display_info")
        // Extras are read first because setListener and setupViews read verificationInfo.
        // setupViews sets the statuses, and showData then decides which rows are visible.
        setListener()
        setupViews()
        requestData()
        showData()
    }

    override fun onDestroy() {
        // RouteEvent is posted on every destroy, before this instance unregisters from the bus.
        EventBus.getDefault().post(RouteEvent())
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Receives the licence result code and stores it in verificationInfo. That stored code steers
     * the branch at the licence row's click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDriverLicenseSubmit(event: CodeEvent?) {
        // Set before the null check, so even a null event marks the status as changed.
        statusChange = true
        event?.run {
            val mCode = event.code
            verificationInfo?.drive_auth_status = mCode
            mDriverLicenceTaskView.setDlVerifyStatus(mCode)
        }
    }

    /**
     * Acts only on events whose size is 4, the same value passed to UniQrCodeActivity.startIntent
     * by the ID row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUniQrcodeRegResultEvent(event: CountFlagEvent?) {
        statusChange = true
        event?.run {
            if (event.size == 4) {
                // Only a true result is applied, so a false event never clears an identity status
                // that is already true.
                if (event.isEnabled) {
                    verificationInfo?.identity_auth_status = event.isEnabled
                    mIdCardTaskView.setStatus(event.isEnabled)
                }
            }
        }
    }

    private fun requestData() {
        requestUniCode()
    }

    /**
     * The fetch is skipped only when identity is already verified and the saved user has the uni
     * QR code opened and a non-empty name. Otherwise the card info is requested. For example, a
     * null identity_auth_status always leads to the request.
     */
    private fun requestUniCode() {
        if (verificationInfo?.identity_auth_status == true) {
            LoginMgr.getInstance().user?.run {
                if (isUniQrcodeOpened && !name.isNullOrEmpty()) {
                    return
                }
            }
        }
        val apiService = ApiServices.getApiService()
        val call = apiService.getOneCardInfo()
        call.enqueue(object : NetCallback<UniQrCodeDetailInfo>() {
            override fun onFailureCallback(call: Call<UniQrCodeDetailInfo>, response: Response<UniQrCodeDetailInfo>?) {
                // A failure toast is shown only when the error response has a body. Otherwise the
                // failure is silent.
                if (response?.body() != null) {
                    val failedSubject = response.body()!!
                    TipsToast.show(failedSubject.msg)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<UniQrCodeDetailInfo>, throwable: Throwable) {
                TipsToast.show(getString(R.string.loading_view_no_network_tip))
            }

            override fun onSuccessCallback(call: Call<UniQrCodeDetailInfo>, response: Response<UniQrCodeDetailInfo>) {
                val body = response.body()
                body?.run {
                    // For a registered card, the logged-in user is marked as opened, given the
                    // returned name and saved. A later requestUniCode call can then take the early
                    // return.
                    if (isRegister) {
                        val user = LoginMgr.getInstance().user
                        user?.run {
                            isUniQrcodeOpened = true
                            name = body.name
                            LoginMgr.getInstance().saveUser(this)
                        }
                    }
                }
            }
        })
    }

    private fun setListener() {
        findViewById<TitleBar>(ViewIds.activity_carrental_take_car_task_title_bar).setOnBackClickListener(View.OnClickListener {
            finish()
        })
        mIdCardTaskView.setCallBack(View.OnClickListener {
            UniQrCodeActivity.startIntent(this@CarRentalTakeCarTaskActivity,4)
        })
        mDriverLicenceTaskView.setCallBack(View.OnClickListener {
            // Status 1 or 2 opens the licence info page. Any other value, including null, opens
            // the verification page.
            if (verificationInfo?.drive_auth_status == 1 || verificationInfo?.drive_auth_status == 2)
                DriverLicenseInfoActivity.startIntent(this@CarRentalTakeCarTaskActivity)
            else{
                DriverLicenseVerifyActivity.startIntent(this@CarRentalTakeCarTaskActivity)
            }
        })
        mDepositTask.setCallBack(View.OnClickListener {
            toDeposit()
        })
    }

    private fun setupViews() {
        // The same title bar is looked up once per styling call; all three calls change only its
        // title text.
        val titleTv = findViewById<TitleBar>(ViewIds.activity_carrental_take_car_task_title_bar).titleTv
        titleTv.setTypeface(null, Typeface.BOLD)
        findViewById<TitleBar>(ViewIds.activity_carrental_take_car_task_title_bar).titleTv.textSize = 16f
        findViewById<TitleBar>(ViewIds.activity_carrental_take_car_task_title_bar).titleTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        // Each row gets its index, tip and status-tip strings plus a status. A null status reaches
        // the view when verificationInfo is missing.
        mIdCardTaskView.setViews(R.string.take_car_task_verify_index_1,
                R.string.take_car_task_idcard_verify_tip,
                R.string.take_car_task_idcard_verify_status_tip,
                verificationInfo?.identity_auth_status)
        mDriverLicenceTaskView.setDlViews(R.string.take_car_task_verify_index_2,
                R.string.take_car_task_driverlicence_verify_tip,
                R.string.take_car_task_driverlicence_verify_status_tip,
                verificationInfo?.drive_auth_status)

        mDepositTask.setViews(R.string.take_car_task_verify_index_3,
                R.string.take_car_task_deposit_verify_tip,
                R.string.take_car_task_deposit_verify_status_tip,
                depositInfo?.depositAuthFinish())
    }

    /**
     * Each row and the divider view paired with it are shown or hidden together by their display
     * flag. When display_info is null, nothing is changed and the layout's own visibility stays.
     */
    private fun showData() {
        display_info?.run {
            if (identity_auth_display) {
                mIdCardTaskView.visibility = View.VISIBLE
                findViewById<View>(ViewIds.activity_carrental_take_car_task_lin1).visibility = View.VISIBLE
            } else {
                mIdCardTaskView.visibility = View.GONE
                findViewById<View>(ViewIds.activity_carrental_take_car_task_lin1).visibility = View.GONE
            }

            if (drive_auth_display) {
                mDriverLicenceTaskView.visibility = View.VISIBLE
                findViewById<View>(ViewIds.activity_carrental_take_car_task_lin2).visibility = View.VISIBLE
            } else {
                mDriverLicenceTaskView.visibility = View.GONE
                findViewById<View>(ViewIds.activity_carrental_take_car_task_lin2).visibility = View.GONE
            }

            if (deposit_display) {
                mDepositTask.visibility = View.VISIBLE
                findViewById<View>(ViewIds.activity_carrental_take_car_task_lin3).visibility = View.VISIBLE
            } else {
                mDepositTask.visibility = View.GONE
                findViewById<View>(ViewIds.activity_carrental_take_car_task_lin3).visibility = View.GONE
            }
        }

    }


    private fun toDeposit() {
        ///todo 待定
    }

    companion object {
        /**
         * Puts all three parts of the order detail into extras under the keys that onCreate reads.
         */
        fun startIntent(context: Context, info: CarreantalOrderDetailRepsponse.VerificationInfo?, depositInfo: CarreantalOrderDetailRepsponse.DepositInfo?,display_info:CarreantalOrderDetailRepsponse.DisplayInfo?) {
            val intent = Intent(context, CarRentalTakeCarTaskActivity::class.java)
            intent.putExtra("verificationInfo", info)
            intent.putExtra("depositInfo", depositInfo)
            intent.putExtra("display_info", display_info)

            context.startActivity(intent)
        }

        /**
         * Passes only verificationInfo. depositInfo and display_info stay null, so the deposit row
         * gets a null status and showData changes no visibility.
         */
        fun startIntent(context: Context, info: CarrentalOrderDetailResponse.VerificationInfo?) {
            val intent = Intent(context, CarRentalTakeCarTaskActivity::class.java)
            intent.putExtra("verificationInfo", info)

            context.startActivity(intent)
        }
    }

    /**
     * The WeakHandler holds this callback. Messages arriving while the activity is finishing are
     * ignored, and the callback always returns true, marking each message as handled.
     */
    private val mHandler = WeakHandler(Handler.Callback { msg ->
        if (!isFinishing) {
            when (msg.what) {
                // what 1 hides the loading view. 5 shows it with its loading state, 2 shows a
                // response error from msg.obj, and 4 shows the network error. Any other value does
                // nothing.
                1 -> findViewById<LoadingView>(ViewIds.loading_view).visibility = View.GONE
                5 -> {
                    findViewById<LoadingView>(ViewIds.loading_view).visibility = View.VISIBLE
                    findViewById<LoadingView>(ViewIds.loading_view).showLoading()
                }
                2 -> {
                    // Anything in msg.obj other than a Response becomes null before it reaches
                    // showResponseError.
                    val rsp = msg.obj as? Response<*>
                    findViewById<LoadingView>(ViewIds.loading_view).showResponseError(rsp)
                }
                4 -> findViewById<LoadingView>(ViewIds.loading_view).showNetworkError()
                else -> {
                }
            }//APP加载成功后隐藏loadingView
            //显示帐号或者网络异常状态

        }
        true
    })

    /**
     * Registration runs when the instance is constructed, before onCreate, and is paired with the
     * unregister call in onDestroy.
     */
    init {
        EventBus.getDefault().register(this)
    }

}
