/*
 * Runs the ETC recharge screen for the one order passed in the launching intent. Once an OBU is
 * linked, it asks RechargeViewModel for the order info and then reacts to the status the view
 * model publishes. START plays the Lottie animation, SUCCESS and most failures hand off to
 * EtcRechargeResultActivity and close this screen, and a BALANCE_LOW failure stays here and swaps
 * to the error group. EventBus links the flow to other screens: a CardInfoEvent starts the order
 * request and a TabChangeEvent ends it. The back key is swallowed, so the user leaves through the
 * result screen or the error back-home button.
 */
package com.bralera.yyn.ui.etc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.common.view.gone
import app.common.view.visible
import app.resource.ViewIds

import com.airbnb.lottie.LottieAnimationView
import com.bralera.yyn.R
import com.bralera.yyn.event.CardInfoEvent
import com.bralera.yyn.event.CityPickedEvent
import com.bralera.yyn.event.TabChangeEvent
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.etc.dialog.EtcDialog
import com.bralera.yyn.ui.etc.etc.EtcManager
import com.bralera.yyn.ui.etc.etc.RechargeFailedStatus
import com.bralera.yyn.ui.etc.model.EtcOrderListResponseData
import com.bralera.yyn.ui.etc.viewmodel.RechargeResult
import com.bralera.yyn.ui.etc.viewmodel.RechargeStatus
import com.bralera.yyn.ui.etc.viewmodel.RechargeViewModel
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CodeUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EtcRechargeActivity : BaseActivity() {

    /**
     * Obtained in onCreate after the views are set up; both the status observer and the
     * CardInfoEvent handler go through it.
     */
    lateinit var mViewModel: RechargeViewModel

    /**
     * Read from the launching intent and passed unchanged to every order request and to the result
     * screen.
     */
    private lateinit var mEtcOrder: EtcOrderListResponseData

    init {
        // Registration happens at construction, before onCreate, and is paired with unregister in
        // onDestroy so a destroyed activity stops receiving events.
        EventBus.getDefault().register(this)
    }

    companion object {
        private const val PARAMS_ETC_ORDER_MODEL = "params_etc_order_model"

        /**
         * Puts the order under PARAMS_ETC_ORDER_MODEL, the key onCreate reads it back from with
         * getParcelableExtra.
         */
        fun startIntent(context: Context, etcOrder: EtcOrderListResponseData) {
            val intent = Intent(context, EtcRechargeActivity::class.java)
            intent.putExtra(PARAMS_ETC_ORDER_MODEL, etcOrder)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_etc_recharge)

        // Read before the view model is created so that both the request branch and the observer
        // below have the order.
        mEtcOrder = intent.getParcelableExtra(PARAMS_ETC_ORDER_MODEL)
        initView()
        initListener()
        mViewModel = ViewModelProviders.of(this).get<RechargeViewModel>(RechargeViewModel::class.java)

        // Without a linked OBU the order request waits: a CardInfoEvent later triggers it,
        // or closing the dialog ends the flow as CMD_FAILED.
        if (EtcManager.newOBU?.isLink() == true) {
            mViewModel.requestOrderInfo(mEtcOrder)
        } else {
            EtcDialog.newInstance("source_recharge").showAllowingStateLoss(supportFragmentManager)
        }
        // The observer is bound to this activity's lifecycle, and statuses not listed fall through
        // to else and change nothing.
        mViewModel.mRechargeStatusLiveData.observe(this, object : Observer<RechargeResult> {
            override fun onChanged(result: RechargeResult?) {
                when (result!!.status) {
                    RechargeStatus.START -> {
                        findViewById<LottieAnimationView>(ViewIds.activity_etc_recharge_anim).playAnimation()
                    }
                    RechargeStatus.SUCCESS -> {
                        // CityPickedEvent is posted on success and on a low balance so other
                        // subscribers can refresh; the other failures skip it.
                        EventBus.getDefault().post(CityPickedEvent())
                        EtcManager.rechargeSuccessCallback()
                        // A null failed status tells the result screen the recharge went through,
                        // and finishing afterwards removes this screen from the back stack.
                        EtcRechargeResultActivity.startIntent(this@EtcRechargeActivity, null, mEtcOrder)
                        finish()
                    }
                    RechargeStatus.FAILED -> {
                        // Low balance is the one failure handled in place: the animation stops,
                        // the recharge group hides and the error group shows.
                        if (result.failedStatus == RechargeFailedStatus.BALANCE_LOW) {
                            findViewById<LottieAnimationView>(ViewIds.activity_etc_recharge_anim).cancelAnimation()

                            val groupRecharge = findViewById<Group>(ViewIds.activity_etc_recharge_group_recharge)
                            groupRecharge?.gone()
                            val groupRechargeError = findViewById<Group>(ViewIds.activity_etc_recharge_group_recharge_error)
                            groupRechargeError?.visible()

                            EventBus.getDefault().post(CityPickedEvent())
                        } else {
                            // Every other failure status is shown on the result screen, and this
                            // screen closes.
                            EtcRechargeResultActivity.startIntent(this@EtcRechargeActivity, result.failedStatus, mEtcOrder)
                            finish()
                        }
                    }
                    else -> Unit
                }
            }
        })
    }

    private fun initListener() {
        // With the back key blocked, this button and the result screen are the ways to leave.
        findViewById<TextView>(ViewIds.activity_etc_recharge_tv_error_back_home).setOnClickListener {
            finish()
        }
    }

    private fun initView() {
        // Hiding the back button matches the onKeyDown block, keeping the user here during the
        // recharge.
        findViewById<TitleBar>(ViewIds.activity_etc_recharge_titlebar).setBackButtonVisible(false)
        findViewById<TitleBar>(ViewIds.activity_etc_recharge_titlebar)?.setRightImageResource(R.drawable.ic_kefu_bold)
        findViewById<TitleBar>(ViewIds.activity_etc_recharge_titlebar)?.setRightImageListener(View.OnClickListener {
            // The right icon dials the service number that EtcManager supplies.
            CodeUtil.dialPhone(this@EtcRechargeActivity, EtcManager.getServicePhone())
        })

        findViewById<TextView>(ViewIds.activity_etc_recharge_tv_name).text = EtcManager.mBluetoothDeviceName
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 不允许用户退出充值界面
            return true
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Delivered on the main thread, so the request starts from the UI thread whichever thread
     * posted the card event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun readCardSuccess(cardEvent: CardInfoEvent) {
        mViewModel.requestOrderInfo(mEtcOrder)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun etcDialogClose(event: TabChangeEvent) {
        EtcRechargeResultActivity.startIntent(this@EtcRechargeActivity, RechargeFailedStatus.CMD_FAILED, mEtcOrder)
        finish()
    }
}
