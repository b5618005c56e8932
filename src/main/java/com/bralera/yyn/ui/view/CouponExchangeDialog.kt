/*
 * Bottom-anchored dialog fragment where the user types a coupon code and redeems it for the
 * logged-in user. onCreateView styles the window, onActivityCreated wires the button and the text
 * watcher, and onResume clears the field and pins the window full width at the bottom. A press
 * with a non-empty code calls bindCoupon, which posts the user's mobile and the code to the
 * server. Success notifies the Callback given to newInstance and dismisses; a failure shows a
 * toast and leaves the dialog open.
 */
package com.bralera.yyn.ui.view

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.manager.LoginManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.utils.FormatUtils
import retrofit2.Call
import retrofit2.Response

/**
 * 优惠券兑换弹框
 */
class CouponExchangeDialog : SafeDialogFragment() {

    /**
     * Set only through newInstance; when it is null, a successful redemption just dismisses the
     * dialog.
     */
    private var mCallback: Callback? = null

    interface Callback {
        /**
         * 兑换优惠券成功
         */
        fun onBindSuccess()
    }

    companion object {
        /**
         * The factory attaches the success callback, which the no-argument constructor leaves
         * null.
         */
        fun newInstance(callback: Callback): CouponExchangeDialog {
            val instance = CouponExchangeDialog()
            instance.mCallback = callback
            return instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialog = dialog
        if (dialog != null) {
            // Window features must be requested before content is added, so this runs before the
            // layout is inflated and returned.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.white)
                // Keeps the soft keyboard shown while the dialog is up, so the code can be typed
                // at once.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
            dialog.setCanceledOnTouchOutside(true)
        }
        return inflater.inflate(R.layout.layout_coupon_exchange_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<Button>(R.id.coupon_exchange_dialog_code_btn).setOnClickListener {
            // An empty code never reaches the server; the press is ignored.
            if (TextUtils.isEmpty(requireView().findViewById<ClearEditText>(R.id.coupon_exchange_dialog_code_edt).text.toString())) {
                return@setOnClickListener
            }
            bindCoupon()
        }

        val clearEditText = requireView().findViewById<ClearEditText>(R.id.coupon_exchange_dialog_code_edt)
        clearEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Dims the button to alpha 125 of 255, about half opacity, while the field is empty,
            // and restores full opacity once any character is typed.
            override fun afterTextChanged(s: Editable?) {
                val backgroundDrawable = requireView().findViewById<Button>(R.id.coupon_exchange_dialog_code_btn).background
                if (TextUtils.isEmpty(requireView().findViewById<ClearEditText>(R.id.coupon_exchange_dialog_code_edt).text.toString())) {
                    backgroundDrawable.alpha = 125
                } else {
                    backgroundDrawable.alpha = 255
                }
            }
        })
        // 默认半透明
        val backgroundDrawable = requireView().findViewById<Button>(R.id.coupon_exchange_dialog_code_btn).background
        // The watcher fires only on edits, so the empty starting state is set by hand here.
        backgroundDrawable.alpha = 125

        // Android 8.0 及以上主动获取焦点
        val editText = requireView().findViewById<ClearEditText>(R.id.coupon_exchange_dialog_code_edt)
        // The int-valued focusable setter exists only from API 26, hence the version guard; older
        // devices skip the explicit focus request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editText.focusable = View.FOCUSABLE
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
        }
    }

    override fun onResume() {
        // Each resume starts with an empty code; setting the text also fires the watcher, which
        // dims the button again.
        view?.findViewById<ClearEditText>(R.id.coupon_exchange_dialog_code_edt)?.text = Editable.Factory.getInstance().newEditable("")
        try {
            super.onResume()
            val dialog = dialog
            if (dialog != null) {
                val window = dialog.window
                if (window != null) {
                    // Stretches the dialog to full width and anchors it to the bottom; any
                    // exception here is logged, not rethrown.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    window.setGravity(Gravity.BOTTOM)
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
            }
        } catch (e: Exception) {
            debug.log.ErrorLogger.error(e)
        }
    }

    /**
     * 兑换优惠券
     */
    private fun bindCoupon() {
        val travelUser = LoginManager.getInstance().user
        // Sends the logged-in user's mobile number with the code exactly as typed; the result
        // arrives in one of the three callbacks below.
        ApiServices.getApiService().bindCoupon(travelUser.mobile, requireView().findViewById<ClearEditText>(R.id.coupon_exchange_dialog_code_edt).text.toString())
                .enqueue(object : NetCallback<NetResponse>() {
                    override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                        super.onFailureCallback(call, response)
                        val responseBody = response?.body()
                        // Uses the server's own msg when a body with a non-empty message came
                        // back; otherwise it falls back to the generic failure string.
                        if (responseBody != null) {
                            if (!FormatUtils.isEmpty(responseBody.msg)) {
                                TipsToast.show(responseBody.msg)
                            } else {
                                TipsToast.show(R.string.bind_coupon_failure)
                            }
                        } else {
                            TipsToast.show(R.string.bind_coupon_failure)
                        }
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                        super.onHandledNoNetWorkCallback(call, t)
                        TipsToast.show(R.string.bind_coupon_failure)
                    }

                    override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                        super.onSuccessCallback(call, response)
                        // Notifies the host first, then closes; after a failure or with no network
                        // the dialog stays open for another try.
                        mCallback?.onBindSuccess()
                        dismiss()
                    }
                })
    }
}
