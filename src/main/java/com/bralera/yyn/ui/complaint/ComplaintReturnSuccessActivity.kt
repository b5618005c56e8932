/*
 * Shows the confirmation screen after a return complaint is filed, using an id, a query URL and a
 * copyable URL passed in as intent extras by start. onCreate stores the three extras before
 * calling initView and initListener, since both read them. Signed-out users with both URLs present
 * see the return number, the query address and a copy button; everyone else sees the login-state
 * group. For signed-out users, the first back press shows a tip and the second leaves, tracked by
 * isExit.
 */
package com.bralera.yyn.ui.complaint

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import com.bralera.yyn.R
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.BundleExtraUtils
import kotlinx.android.synthetic.main.activity_complaint_success.*

class ComplaintReturnSuccessActivity : BaseActivity() {

    // Set on the first back press by a signed-out user so that the next press finishes the screen;
    // nothing here resets it.
    private var isExit = false
    private var mId: String? = null
    private var mUrl: String? = null
    private var mCopyUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaint_success)
        mId = BundleExtraUtils.getStringOrEmpty(
                intent.extras, idExtraKey
        )
        mUrl = BundleExtraUtils.getStringOrEmpty(
                intent.extras, urlExtraKey
        )
        mCopyUrl = BundleExtraUtils.getStringOrEmpty(
                intent.extras, copyUrlExtraKey
        )

        initView()
        initListener()
    }

    // Puts mCopyUrl, not mUrl, on the clipboard under the label "copy". Any exception is only
    // printed, so the success toast is skipped.
    private fun copyStr() {
        try {
            val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("copy", mCopyUrl)
            cmb.setPrimaryClip(clip)
            TipsToast.show(R.string.complaint_copy_success)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initListener() {
        activity_complaint_success_btn.setOnClickListener {
            ComplaintDetailActivity.start(this, mId)
        }
        complaint_copy_btn.setOnClickListener {
            copyStr()
        }

    }

    fun initView() {
        activity_complaint_success_title_bar.setTitleText(R.string.return_complaint)
        activity_complaint_success_title_bar.setBackClickListener(this)
        textView2.text = getString(R.string.return_complaint_success_title)
        textView3.text = getString(R.string.return_complaint_success_title_hint)
        activity_complaint_success_btn.text = getString(R.string.return_complaint_success_title_button)

        // The signed-out layout is chosen only when both URLs are non-empty; mId is not checked in
        // this condition.
        if (!LoginMgr.getInstance().isLogin && !TextUtils.isEmpty(mCopyUrl) && !TextUtils.isEmpty(mUrl)) {
            gourp_unlogin_state.visibility = View.VISIBLE
            gourp_login_state.visibility = View.GONE
            var string = SpannableString("退货单号：\t\t\t" + mId!!)
            // The span covers indexes 0 to 5, which is the four-character label plus its
            // full-width colon, so only "退货单号：" is bold and the tabs and value are not.
            string.setSpan(StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            complaint_number_tv.text = string
            string = SpannableString("查询地址：\t\t\t" + mUrl!!)
            string.setSpan(StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            complaint_query_url_tv.text = string
            // Sends the title-bar back button through onBackPressed so it follows the same
            // two-press rule. The other branch keeps only the setBackClickListener(this) set
            // above.
            activity_complaint_success_title_bar.setOnBackClickListener {
                onBackPressed()
            }
        } else {
            gourp_unlogin_state.visibility = View.GONE
            gourp_login_state.visibility = View.VISIBLE
        }

    }

    // Signed-in users leave on the first press. Everyone else needs two presses, with a tip toast
    // after the first.
    override fun onBackPressed() {
        if (LoginMgr.getInstance().isLogin) {
            finish()
            return
        }
        if (!isExit) {
            isExit = true
            TipsToast.show(R.string.activity_complaint_sucess_tips)
        } else {
            finish()
        }
    }

    companion object {

        /**
         * start writes these keys and onCreate reads them, so a changed key on one side breaks the
         * lookup on the other.
         */
        private var idExtraKey = "id"
        private var urlExtraKey = "url"
        private var copyUrlExtraKey = "short_url_copy"

        /**
         * Sends all three values as string extras. No intent flags are added.
         */
        fun start(context: Context, id: String, url: String, copyUrl: String) {
            val intent = Intent(context, ComplaintReturnSuccessActivity::class.java)
            intent.putExtra(idExtraKey, id)
            intent.putExtra(urlExtraKey, url)
            intent.putExtra(copyUrlExtraKey, copyUrl)

            context.startActivity(intent)
        }
    }
}
