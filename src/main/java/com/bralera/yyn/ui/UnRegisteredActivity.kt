/*
 * Shows the account deregistration screen: a hint with the user's mobile number partly masked, a
 * help line whose customer-service phrase is a clickable link, and a button. Both the link and the
 * button open a complaint-style confirmation dialog. Its left button dismisses the dialog and its
 * right button opens the dialer with the phone number already filled in.
 */
package com.bralera.yyn.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.bralera.yyn.R
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.ui.view.CommonComplaintDialog

import debug.log.ErrorLogger

import kotlinx.android.synthetic.main.activity_logout_layout.*

import android.content.Intent
import android.net.Uri

class UnRegisteredActivity : BaseActivity() {

    private fun setClickSpannable(spannable: SpannableString, clickString: String, clickableSpan: ClickableSpan) {
        // Only the first occurrence gets the span; if the phrase is missing, nothing is set and
        // the text stays plain.
        val startIndex = spannable.indexOf(clickString)
        if (startIndex >= 0) {
            val endIndex = startIndex + clickString.length
            spannable.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }


    private fun initLisenter() {
        activity_logout_title_bar.setOnBackClickListener(View.OnClickListener() {
            finish()
        })
        logout_bt.setOnClickListener(View.OnClickListener {
            showDialog()
        })

    }

    private fun initView() {
        // replaceRange(3, 7) masks indices 3 to 6, e.g. 13812345678 becomes 138****5678; a mobile
        // number shorter than 7 characters makes it throw.
        logout_account_hint.setText(SpannableString(getString(R.string.logout_account_hint,
                LoginMgr.getInstance().user.mobile.replaceRange(3, 7, "****").toString())))
        val customer = getString(R.string.logout_customer)
        val spannableString = SpannableString(getString(R.string.logout_help_hint, customer))
        val mainColor = ContextCompat.getColor(this, R.color.common_app_main_color)
        val transparent = ContextCompat.getColor(this, R.color.transparent)
        setClickSpannable(spannableString, customer, object : ClickableSpan() {
            override fun onClick(view: View) {
                ErrorLogger.log("xyz ClickableSpan onClick")
                showDialog()
            }

            // This replaces the default link styling with the app's main colour, a transparent
            // highlight and an underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = mainColor
                ds.bgColor = transparent
                ds.isUnderlineText = true
            }
        }
        )
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the link would not respond.
        logout_help_hint.movementMethod = LinkMovementMethod.getInstance()
        logout_help_hint.setText(spannableString)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logout_layout)
        initView()
        initLisenter()
    }

    fun showDialog() {
        var phone = "400-000-0000"
        var commonComplaintDialog = CommonComplaintDialog.create(getString(R.string.complaint_new_Confirm_complaint_dialog_title),
                phone, true, true, getString(R.string.cancel), getString(R.string.confirm), false)
        commonComplaintDialog.setDialogListener(CallPhoneListener(commonComplaintDialog, this, phone))
        commonComplaintDialog.show(supportFragmentManager, "")
    }

    /**
     * Holds the dialog and the phone number so that the two dialog buttons can dismiss the dialog
     * or dial.
     */
    class CallPhoneListener(private val dialog: CommonComplaintDialog, activity: UnRegisteredActivity, private val phone: String?) : CommonComplaintDialog.ComplaintClickListener {

        override fun doLeftClick() {
            dialog.dismiss()
        }

        override fun doRightClick() {
            // ACTION_DIAL only fills in the number in the dialer and does not place the call, so
            // no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + phone)
            // Started through the dialog, which is shown via the fragment manager and so can start
            // activities itself.
            dialog.startActivity(intent)
        }
    }
}
