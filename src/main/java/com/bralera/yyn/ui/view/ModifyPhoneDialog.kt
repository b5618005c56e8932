/*
 * Shows a bottom dialog that takes a phone number and an SMS code, checks them with the server,
 * and hands the phone and the returned hash_id to a callback. newInstance stores the callback and
 * puts phone and mode into the arguments, and onActivityCreated reads them back and wires the
 * buttons. The get-code path validates the number, requests a code, and on success starts a
 * countdown in which each WeakHandler message carries the seconds left in arg1. The confirm path
 * validates both fields and calls the verify endpoint. Only a response body with non-null data
 * closes the dialog and fires the callback.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.VerifyCodeResponse
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils
import debug.log.ErrorLogger
import kotlinx.android.synthetic.main.layout_modify_phone_dialog.*
import retrofit2.Call
import retrofit2.Response

class ModifyPhoneDialog : SafeDialogFragment() {
    /**
     * Receives the entered phone and the server's hash_id after a successful verify. Only
     * newInstance sets it, so otherwise it stays a no-op.
     */
    private var _block: (phone: String, sessionId: String) -> Unit = { _, _ -> }
    private var hasRequestCode: Boolean = false
    /**
     * The current number from the arguments. In modify mode a new number equal to it is rejected.
     */
    private var mPhone: String? = null
    private var mMode: String? = null

    // Counts the resend button down once per second until it can be used again
    val callback = Handler.Callback { msg ->
        if (isAdded && activity != null) {
            // arg1 holds the number already on screen, so the first tick after success turns 60
            // into 59. Ticks then repeat each second, and the one carrying 1 reaches zero, about
            // 60 seconds after the code was sent. If the fragment is no longer added, the message
            // is dropped and the countdown ends.
            val second = msg.arg1 - 1

            // Reaching zero ends the chain because nothing is reposted. The button is re-enabled
            // with the plain resend label.
            if (second == 0) {
                toggleCodeTvState(true)
                toggleCodeTvColor(true)
            } else {
                toggleCodeTvState(false)
                tv_get_code.text = String.format("%s %s", getString(R.string.login_resend), second)
                val msgSend = Message.obtain()
                msgSend.arg1 = second
                // Reposting with the decremented value is what keeps the countdown going. Each
                // message schedules the next one.
                mWeakHandler.sendMessageDelayed(msgSend, 1000)
            }
        }
        // Returning true marks the message as handled.
        true
    }

    /**
     * Enables or disables the button and switches both its colour and its label.
     */
    private fun toggleCodeTvState(isEnable: Boolean) {
        toggleCodeTvColor(isEnable)
        toggleCodeTvText(isEnable)
    }

    /**
     * Delivers every countdown message to callback.
     */
    internal val mWeakHandler: WeakHandler = WeakHandler(callback)

    private fun toggleCodeTvText(isEnable: Boolean) {
        if (!isEnable) {
            // The disabled label shows 60, which matches the arg1 of the first message sent after
            // a successful request.
            tv_get_code.text = String.format("%s %s", getString(R.string.login_resend), 60)
        } else {
            tv_get_code.text = getString(R.string.login_resend)
        }
    }

    /**
     * Checks run in order: empty after trimming, then format, then, in modify mode only, sameness
     * with the current number. The format check and the request use different forms of the text:
     * the check uses it as typed, the request trims it.
     */
    private fun getSmsVerificationCode() {
        if (et_input_phone.text.toString().trim().isEmpty()) {
            TipsToast.show(getString(R.string.login_input_tel))
            return
        }
        if (!FormatUtils.isPhoneNumber(et_input_phone.text.toString())) {
            TipsToast.show(getString(R.string.login_input_tel_correct_tip))
            return
        }
        // Mode falls back to modify when the argument is missing. Any other mode skips this
        // comparison.
        if (mMode == "extra_key_mode_modify") {
            if (et_input_phone.text.toString() == mPhone) {
                TipsToast.show(getString(R.string.complaint_mobile_is_same))
                return
            }
        }
        getSmsCode()
    }

    private fun getSmsCode() {
        // The button is disabled during the request and the countdown, so repeated taps send no extra requests.
        if (tv_get_code.isEnabled) {
            // Greys out and disables the button before the request is sent. Every outcome below
            // either keeps it disabled or turns it back on.
            toggleCodeTvColor(false)
            ApiServices.getApiService().sendComplaintCode(et_input_phone.text.toString().trim()).enqueue(object : NetCallback<NetResponse>() {

                override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                    super.onSuccessCallback(call, response)

                    // The response can arrive after the dialog has gone, and touching its views
                    // then would fail. The checks here guard against that.
                    if (isAdded && !isDetached) {
                        hasRequestCode = true

                        // Keeps the button disabled and shows 60. The first tick is due one second
                        // later.
                        toggleCodeTvColor(false)
                        toggleCodeTvText(false)

                        val msg = Message.obtain()
                        msg.arg1 = 60
                        mWeakHandler.sendMessageDelayed(msg, 1000)
                    }
                }

                override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                    super.onFailureCallback(call, response)
                    if (isAdded && !isDetached) {
                        // A failed request re-enables the button so the user can retry. The
                        // server's msg is shown if it has one, otherwise a generic error.
                        toggleCodeTvColor(true)
                        run {
                            if (response?.body() != null && !FormatUtils.isEmpty(response.body()!!.msg)) {
                                TipsToast.show(response.body()!!.msg)
                            } else {
                                TipsToast.show(R.string.login_get_code_error_tip)
                            }
                        }
                    }
                }

                override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                    super.onHandledNoNetWorkCallback(call, t)
                    if (isAdded && !isDetached) {
                        toggleCodeTvColor(true)
                        TipsToast.show(R.string.loading_view_no_network_tip)
                    }
                }

                // When the login state fails, the button is re-enabled without a toast from this
                // dialog.
                override fun onLoginStateFailture(call: Call<NetResponse>, response: Response<NetResponse>) {
                    super.onLoginStateFailture(call, response)
                    if (isAdded && !isDetached) {
                        toggleCodeTvColor(true)
                    }
                }

            })
        }
    }

    /**
     * Uses the phone field's window token. Nothing is done when the service is missing or not
     * active.
     */
    private fun hideKeyBoard() {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (inputMethodManager != null && inputMethodManager.isActive) {
            inputMethodManager.hideSoftInputFromWindow(
                    et_input_phone.windowToken,
                    0)
        }
    }

    /**
     * Sends the trimmed phone and code. The callback gets the phone text as typed, not trimmed.
     */
    private fun verifyCode() {
        ApiServices.getApiService().verifyComplaintCode(et_input_phone.text.toString().trim(), et_input_code.text.toString().trim()).enqueue(object : NetCallback<VerifyCodeResponse>() {

            override fun onSuccessCallback(call: Call<VerifyCodeResponse>, response: Response<VerifyCodeResponse>) {
                super.onSuccessCallback(call, response)
                run {
                    if (!isAdded || isDetached) return@run
                    if (response.body() != null && (response.body()!!.data != null)) {
                        // Dismissing first hides the keyboard and closes the dialog before the
                        // caller runs.
                        dismiss()
                        _block(et_input_phone.text.toString(), response.body()!!.data!!.hash_id)
                    } else {
                        TipsToast.show(R.string.loading_view_server_exception)
                    }
                }
            }

            // These handlers only show toasts and do not check whether the fragment is still
            // added.
            override fun onFailureCallback(call: Call<VerifyCodeResponse>, response: Response<VerifyCodeResponse>?) {
                super.onFailureCallback(call, response)
                run {
                    if (response?.body() != null && !FormatUtils.isEmpty(response.body()!!.msg)) {
                        TipsToast.show(response.body()!!.msg)
                    } else {
                        TipsToast.show(R.string.loading_view_server_exception)
                    }
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<VerifyCodeResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                TipsToast.show(R.string.loading_view_no_network_tip)
            }
        })
    }

    /**
     * Repeats the phone checks from the get-code path and also requires a code. It does not check
     * that a code was ever requested.
     */
    private fun verifyCodeCheck() {
        if (et_input_phone.text.toString().trim().isEmpty()) {
            TipsToast.show(getString(R.string.login_input_tel))
            return
        }
        if (!FormatUtils.isPhoneNumber(et_input_phone.text.toString())) {
            TipsToast.show(getString(R.string.login_input_tel_correct_tip))
            return
        }
        if (et_input_code.text.toString().trim().isEmpty()) {
            TipsToast.show(R.string.login_input_verification_code)
            return
        }
        verifyCode()
    }

    override fun dismiss() {
        // Runs while the phone field still has a window token.
        hideKeyBoard()
        super.dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Relies on the arguments that newInstance sets. A dialog created without them throws
        // here.
        mPhone = arguments!!.getString("phone")
        mMode = arguments!!.getString("mode", "extra_key_mode_modify")
        et_input_phone?.isFocusable = true
        et_input_phone?.isFocusableInTouchMode = true
        // Focuses the phone field and asks for the keyboard as soon as the dialog opens.
        et_input_phone?.requestFocus()
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(et_input_phone, 0)

        // In add mode the title is replaced with a fixed text.
        if (mMode == "extra_key_mode_add") {
            tv_title.text = "短信验证"
        }

        tv_confirm.setOnClickListener {
            verifyCodeCheck()
        }
        tv_get_code.setOnClickListener {
            getSmsVerificationCode()
        }

        tv_cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.let {
            // The window feature has to be requested before the content view is set, which is why
            // it happens before inflation.
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window?.setBackgroundDrawableResource(R.color.transparent)
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            // The back key cannot close the dialog, and a tap outside the dialog does nothing
            // either.
            it.setOnKeyListener(BackKeyListener)
            it.setCanceledOnTouchOutside(false)
        }

        return inflater.inflate(R.layout.layout_modify_phone_dialog, container, false)
    }

    override fun onResume() {
        try {
            super.onResume()
            dialog?.window?.let {
                // Runs on every resume and makes the window full width and pinned to the bottom.
                // Errors are logged, not thrown.
                it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                it.setGravity(Gravity.BOTTOM)
                it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Sets the enabled state and the colour together: green when usable, grey when not.
     */
    private fun toggleCodeTvColor(isEnable: Boolean) {
        if (isEnable) {
            tv_get_code.isEnabled = true
            tv_get_code.setTextColor(CodeUtil.getAppColor(R.color.color_36b374))
        } else {
            tv_get_code.isEnabled = false
            tv_get_code.setTextColor(CodeUtil.getAppColor(R.color.color_9b9b9b))
        }
    }

    companion object {
        // Consumes the back key so the dialog can only be closed by its buttons
        private object BackKeyListener: android.content.DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Returns true for both down and up events of the back key, which consumes them.
                // Any other key goes through.
                return (keyCode == KeyEvent.KEYCODE_BACK)
            }
        }

        /**
         * Sets the callback directly on the instance and passes phone and mode as arguments.
         */
        fun newInstance(phone: String, mode: String, callback: (phone: String, sessionId: String) -> Unit): ModifyPhoneDialog {
            val dialog = ModifyPhoneDialog()
            dialog._block = callback
            val args = Bundle()
            args.putString("phone", phone)
            args.putString("mode", mode)
            dialog.arguments = args
            return dialog
        }
    }
}
