/*
 * Lets the user replace the account's phone number by entering a new number, requesting a
 * verification code for it and then submitting the number, the code and the "key" extra together.
 * onCreate sets up the views and listeners, then closes the screen if no key was passed. A
 * successful code request disables the get-code button and starts a one-second countdown, which
 * reposts itself on a WeakHandler until it reaches zero. A successful submit hands the returned
 * user to LoginManager, posts a HotelEvent on EventBus and finishes. Failures show a toast, using
 * the server's message when the response carries one.
 */
package com.bralera.yyn.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.HotelEvent
import com.bralera.yyn.manager.LoginManager
import com.bralera.yyn.model.TravelUserResp
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.IntentUtils
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class PhoneReplaceActivity : BaseActivity() {

    /**
     * One dialog is shared by both requests, and every callback path of each request dismisses it.
     */
    private val loadingDialog = LoadingDialog.newInstance()
    private val weakHandler = WeakHandler()
    /**
     * Seconds left before a code can be requested again. A successful send resets it to 60 and the
     * runnable counts it down.
     */
    private var countdown = 60
    /**
     * Filled from the intent in onCreate and sent with updateMobile. It stays empty only if the
     * screen is about to finish.
     */
    private var key = ""


    companion object {
        /**
         * 启动该页面
         *
         * @param context Context
         */
        @JvmStatic
        fun startIntent(context: Context?, key: String?) {
            val intent = Intent(context, PhoneReplaceActivity::class.java).apply {
                // The extra name must match the one onCreate reads with
                // IntentUtils.getStringExtra.
                putExtra("key", key)
            }
            context?.startActivity(intent)
        }
    }


    /**
     * Lazy so that the runnable can post itself again by referring to the same property.
     */
    private val runnable: Runnable by lazy {
        Runnable {
            // Pre-decrement: the first tick after a send turns 60 into 59 and shows "resend 59".
            // The tick that turns 1 into 0 re-enables the button, shows the plain resend text and
            // stops reposting.
            if (--countdown <= 0) {
                findViewById<TextView>(R.id.replace_phone_button_get_code).isEnabled = true
                findViewById<TextView>(R.id.replace_phone_button_get_code).text =
                        getString(R.string.login_resend)
            } else {
                findViewById<TextView>(R.id.replace_phone_button_get_code).text =
                        String.format("%s %s", getString(R.string.login_resend), countdown)
                weakHandler.postDelayed(runnable, DateUtils.SECOND_IN_MILLIS)
            }
        }
    }


    /**
     * 获取验证码
     */
    private fun requestPhoneCode() {
        // The button's enabled state is the guard, so no request goes out while a countdown is
        // running. The phone text is sent exactly as typed.
        if (findViewById<TextView>(R.id.replace_phone_button_get_code).isEnabled) {
            loadingDialog.show(supportFragmentManager, "")
            ApiServices.getApiService()
                    .sendNewMobileCheckCode(findViewById<EditText>(R.id.replace_phone_input_phone).text.toString())
                    .enqueue(object : NetCallback<NetResponse>() {
                        override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                            super.onSuccessCallback(call, response)
                            // Disabling the button and resetting countdown before posting the
                            // runnable makes each successful send start a fresh 60-second run.
                            findViewById<TextView>(R.id.replace_phone_button_get_code).isEnabled = false
                            countdown = 60
                            findViewById<TextView>(R.id.replace_phone_button_get_code).text =
                                    String.format("%s %s", getString(R.string.login_resend), 60)
                            findViewById<EditText>(R.id.replace_phone_code).requestFocus()
                            weakHandler.postDelayed(runnable, DateUtils.SECOND_IN_MILLIS)
                            loadingDialog.dismiss()
                        }

                        override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                            super.onHandledNoNetWorkCallback(call, t)
                            loadingDialog.dismiss()
                            TipsToast.show(R.string.loading_view_no_network_tip)
                        }

                        override fun onFailureCallback(call: Call<NetResponse>,
                                                       response: Response<NetResponse>?) {
                            super.onFailureCallback(call, response)
                            loadingDialog.dismiss()
                            // The server's msg is preferred when the body exists and msg is
                            // non-empty. Otherwise the generic get-code error tip is shown.
                            if (response?.body() != null && !FormatUtils.isEmpty(response.body()!!.msg)) {
                                TipsToast.show(response.body()!!.msg)
                            } else {
                                TipsToast.show(R.string.login_get_code_error_tip)
                            }
                        }
                    })
        }
    }

    private fun submitPhoneReplace() {
        loadingDialog.show(supportFragmentManager, "")
        ApiServices.getApiService()
                .updateMobile(
                        findViewById<EditText>(R.id.replace_phone_input_phone).text.toString(),
                        findViewById<EditText>(R.id.replace_phone_code).text.toString(), key)
                .enqueue(object : NetCallback<TravelUserResp>() {
                    override fun onSuccessCallback(call: Call<TravelUserResp>, response: Response<TravelUserResp>) {
                        super.onSuccessCallback(call, response)
                        loadingDialog.dismiss()
                        // A success callback only counts when the body has data. A body without
                        // data shows the verification failure tip and keeps the screen open.
                        if (response.body() != null && response.body()?.data != null) {
                            // The returned user is stored through LoginManager first, then
                            // HotelEvent notifies subscribers, and only then does the screen
                            // close.
                            LoginManager.getInstance().onLoginSuccess(response.body()?.data)
                            EventBus.getDefault().post(HotelEvent())
                            finish()
                        } else {
                            TipsToast.show(R.string.replace_phone_verify_phone_failure)
                        }
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<TravelUserResp>, t: Throwable) {
                        super.onHandledNoNetWorkCallback(call, t)
                        loadingDialog.dismiss()
                        // A missing network shows the same verification failure tip as a rejected
                        // submit.
                        TipsToast.show(R.string.replace_phone_verify_phone_failure)
                    }

                    override fun onFailureCallback(call: Call<TravelUserResp>,
                                                   response: Response<TravelUserResp>?) {
                        super.onFailureCallback(call, response)
                        loadingDialog.dismiss()
                        // This follows the same rule as the code request: the server msg if
                        // present, otherwise the verification failure tip.
                        if (response?.body() != null && !FormatUtils.isEmpty(response.body()!!.msg)) {
                            TipsToast.show(response.body()!!.msg)
                        } else {
                            TipsToast.show(R.string.replace_phone_verify_phone_failure)
                        }
                    }
                })
    }

    fun initListener() {
        findViewById<TextView>(R.id.replace_phone_button_get_code).setOnClickListener {
            requestPhoneCode()
        }
        findViewById<EditText>(R.id.replace_phone_code).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button state is re-evaluated after every edit, so the next-step button is
                // enabled exactly while the code field is non-empty.
                findViewById<Button>(R.id.replace_phone_next_step).isEnabled =
                        !findViewById<EditText>(R.id.replace_phone_code).text.toString().isEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<Button>(R.id.replace_phone_next_step).setOnClickListener {
            // The checks run in order: a blank number, a number rejected by
            // FormatUtils.isPhoneNumber, then a blank code. Only the first failing check shows its
            // toast, and only input that passes all three is submitted.
            if (findViewById<EditText>(R.id.replace_phone_input_phone).text.isNullOrBlank()) {
                TipsToast.show(getString(R.string.login_input_new_tel))
            } else if (!FormatUtils.isPhoneNumber(findViewById<EditText>(R.id.replace_phone_input_phone).text.toString())) {
                TipsToast.show(getString(R.string.login_input_tel_correct_tip))
            } else if (findViewById<EditText>(R.id.replace_phone_code).text.isNullOrBlank()) {
                TipsToast.show(getString(R.string.login_input_verification_code))
            } else {
                submitPhoneReplace()
            }
        }
    }

    fun initView() {
        val titleBar = findViewById<TitleBar>(R.id.replace_phone_title_bar)
        titleBar.titleTv.text = getString(R.string.replace_phone_change_phone_title)
        findViewById<TitleBar>(R.id.replace_phone_title_bar).setBackClickListener(this)
        // Both fields are cleared, and the phone field's hint asks for the new number.
        findViewById<EditText>(R.id.replace_phone_input_phone).setText(
                Editable.Factory.getInstance().newEditable(""))
        findViewById<EditText>(R.id.replace_phone_input_phone).hint = Editable.Factory.getInstance()
                .newEditable(getString(R.string.login_input_new_tel))
        findViewById<Button>(R.id.replace_phone_next_step).text = getString(R.string.complete)
        findViewById<EditText>(R.id.replace_phone_code).setText(
                Editable.Factory.getInstance().newEditable(""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_replace_phone)
        initView()
        // This runs after initView, so the clearing of the code field there happens before the
        // TextWatcher exists and does not fire it.
        initListener()
        // A missing or blank key extra closes the screen at once, since updateMobile needs it.
        key = IntentUtils.getStringExtra(intent, "key", "")
        if (key.isBlank()) {
            finish()
        }
    }


}
