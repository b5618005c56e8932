/*
 * Verifies the signed-in user's current phone number before it can be replaced. The screen shows
 * the masked stored mobile and requests a code for it. A per-second countdown on `weakHandler`
 * keeps the get-code button disabled until it reaches zero. Submitting a code pauses that
 * countdown and checks the code with the server. A reply carrying data opens
 * `PhoneReplaceActivity` with the returned key and closes this screen, while any failure shows a
 * toast and resumes the countdown if it was still running.
 */
package com.bralera.yyn.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.model.TravelUser
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.UpdateMobileCheckResponse
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.MaskUtils
import retrofit2.Call
import retrofit2.Response

class PhoneVerificationActivity : BaseActivity() {

    /**
     * Read once when the activity is constructed. It may be null, in which case `initView` shows
     * the failure tip and finishes.
     */
    private val travelUser: TravelUser? = LoginMgr.getInstance().user
    private val loadingDialog = LoadingDialog.newInstance()
    /**
     * Seconds left before another code can be requested. `mRunnable` decrements it, and a
     * successful send resets it to 60. The get-code button's enabled state mirrors whether this is
     * still above zero.
     */
    private var countdown = 60

    /**
     * Every countdown tick is posted through this handler, so `removeCallbacks(mRunnable)` in the
     * next-step listener stops the ticking.
     */
    private val weakHandler = WeakHandler()

    // Ticks the resend countdown once per second until it reaches zero
    private val mRunnable: Runnable by lazy {
        // Declared lazily so the body can repost itself through `mRunnable`. Example: after a
        // send, `countdown` is 60 and the first tick a second later shows "59". The tick that
        // brings it to 0 re-enables the button and stops reposting.
        Runnable {
            countdown--
            if (countdown <= 0) {
                findViewById<TextView>(R.id.replace_phone_button_get_code).isEnabled = true
                findViewById<TextView>(R.id.replace_phone_button_get_code).text = getString(R.string.login_resend)
            } else {
                findViewById<TextView>(R.id.replace_phone_button_get_code).text = String.format("%s %s", getString(R.string.login_resend), countdown)
                weakHandler.postDelayed(mRunnable, 1000)
            }
        }
    }

    /**
     * Restarts ticking after a failed code check, since the tick was removed when the user tapped
     * next. Nothing is posted once the countdown has finished or the button is enabled again. The
     * next decrement happens one second later, not immediately.
     */
    private fun resumeCountdown() {
        if (countdown > 0 && !findViewById<TextView>(R.id.replace_phone_button_get_code).isEnabled) {
            weakHandler.postDelayed(mRunnable, 1000)
        }
    }

    private fun sendUpdateMobileCheckCode() {
        // A disabled button means a countdown is running, so no second request is sent until it
        // ends.
        if (!findViewById<TextView>(R.id.replace_phone_button_get_code).isEnabled) {
            return
        }
        loadingDialog.show(supportFragmentManager, "")
        // Sends the stored mobile number, not the masked text shown in the phone field.
        val call = ApiServices.getApiService().sendUpdateMobileCheckCode(travelUser?.mobile)
        call.enqueue(object : NetCallback<NetResponse>() {

            override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                super.onFailureCallback(call, response)
                loadingDialog.dismiss()
                // Prefers the server's own message when the body has a non-empty `msg`, otherwise
                // falls back to the generic code-error tip.
                if (response?.body() != null && !FormatUtils.isEmpty(response.body()?.msg)) {
                    TipsToast.show(response.body()?.msg)
                } else {
                    TipsToast.show(R.string.login_get_code_error_tip)
                }

            }

            override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                loadingDialog.dismiss()
                TipsToast.show(R.string.loading_view_no_network_tip)

            }

            override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                super.onSuccessCallback(call, response)
                findViewById<TextView>(R.id.replace_phone_button_get_code).isEnabled = false
                // The label shows 60 right away, so the first tick a second later reads 59.
                findViewById<TextView>(R.id.replace_phone_button_get_code).text = String.format("%s %s", getString(R.string.login_resend), 60)
                findViewById<EditText>(R.id.replace_phone_code).requestFocus()
                // Reset before posting, so every successful resend restarts the full 60-second
                // wait.
                countdown = 60
                weakHandler.postDelayed(mRunnable, 1000)
                loadingDialog.dismiss()
            }
        })
    }

    private fun updateMobileCheck() {
        loadingDialog.show(supportFragmentManager, "")
        val mobile = travelUser?.mobile
        // Read without trimming; the next-step listener has already rejected blank input.
        val code = findViewById<EditText>(R.id.replace_phone_code).text.toString()
        val call = ApiServices.getApiService().checkUpdateMobile(mobile, code)
        call.enqueue(object : NetCallback<UpdateMobileCheckResponse>() {

            override fun onFailureCallback(call: Call<UpdateMobileCheckResponse>, response: Response<UpdateMobileCheckResponse>?) {
                super.onFailureCallback(call, response)
                loadingDialog.dismiss()
                // The countdown was paused before this request, so a failed check picks it up
                // where it stopped.
                resumeCountdown()
                if (response?.body() != null && !FormatUtils.isEmpty(response.body()?.msg)) {
                    TipsToast.show(response.body()!!.msg)
                } else {
                    TipsToast.show(R.string.replace_phone_verify_phone_failure)
                }

            }

            override fun onHandledNoNetWorkCallback(call: Call<UpdateMobileCheckResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                loadingDialog.dismiss()
                resumeCountdown()
                TipsToast.show(R.string.replace_phone_verify_phone_failure)
            }

            override fun onSuccessCallback(call: Call<UpdateMobileCheckResponse>, response: Response<UpdateMobileCheckResponse>) {
                super.onSuccessCallback(call, response)
                loadingDialog.dismiss()
                // A successful HTTP reply without `data` is treated the same as a failed
                // verification.
                if (response.body()?.data == null) {
                    resumeCountdown()
                    TipsToast.show(R.string.replace_phone_verify_phone_failure)
                } else {
                    // The key from the check is handed to the replace screen. Finishing removes
                    // this screen from the back stack.
                    PhoneReplaceActivity.startIntent(activity, response.body()?.data?.key)
                    finish()
                }
            }
        })
    }

    fun initListener() {

        findViewById<TextView>(R.id.replace_phone_button_get_code).setOnClickListener {
            sendUpdateMobileCheckCode()
        }
        findViewById<EditText>(R.id.replace_phone_code).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Enables the next-step button only while the code field has any text, including
                // whitespace.
                findViewById<Button>(R.id.replace_phone_next_step).isEnabled = !TextUtils.isEmpty(findViewById<EditText>(R.id.replace_phone_code).text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        findViewById<Button>(R.id.replace_phone_next_step).setOnClickListener {
            val inputCode = findViewById<EditText>(R.id.replace_phone_code).text
            // Catches whitespace-only input, which the `TextWatcher` above still lets through as
            // enabled.
            if (inputCode == null || inputCode.isBlank()) {
                TipsToast.show(getString(R.string.login_input_verification_code))
                return@setOnClickListener
            }
            // Stops ticking while the check is in flight; each failure path calls
            // `resumeCountdown`.
            weakHandler.removeCallbacks(mRunnable)
            CodeUtil.hideSoftInput(this)
            updateMobileCheck()
        }


    }

    fun initView() {
        // Without a signed-in user there is no number to verify, so the screen reports failure and
        // closes.
        if (travelUser == null) {
            TipsToast.show(R.string.replace_phone_verify_phone_failure)
            finish()
        }
        // The phone field is display-only; it holds the masked current number and cannot be
        // edited.
        findViewById<EditText>(R.id.replace_phone_input_phone).isFocusable = false
        findViewById<EditText>(R.id.replace_phone_input_phone).isFocusableInTouchMode = false
        findViewById<TitleBar>(R.id.replace_phone_title_bar).titleTv.text = getString(R.string.replace_phone_verify_phone_title)
        findViewById<TitleBar>(R.id.replace_phone_title_bar).setBackClickListener(this)

        findViewById<EditText>(R.id.replace_phone_input_phone).text = Editable.Factory.getInstance().newEditable(MaskUtils.maskPhone(travelUser?.mobile))
        findViewById<EditText>(R.id.replace_phone_input_phone).hint = Editable.Factory.getInstance().newEditable(getString(R.string.login_input_tel))


        findViewById<Button>(R.id.replace_phone_next_step).text = getString(R.string.next_step)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before `initView` and `initListener`, because both look up views
        // by id.
        setContentView(R.layout.activity_replace_phone)
        initView()
        initListener()
    }

    companion object {
        @JvmStatic
        fun startIntent(context: Context?) {
            val intent = Intent(context, PhoneVerificationActivity::class.java)
            // A null context starts nothing.
            context?.startActivity(intent)
        }

    }

}
