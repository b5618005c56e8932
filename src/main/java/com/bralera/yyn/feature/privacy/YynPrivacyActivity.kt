/*
 * Shows the privacy agreement screen and routes the user onward once they accept it. The policy
 * text and links are filled in only when the cached remote policy has a version other than the one
 * last accepted and also has service content. Otherwise the layout keeps its own text. Cancel just
 * closes the screen. Confirm records the cached version as accepted, then opens the main screen if
 * the permission request has already happened, or the permission description screen if not. The
 * launching intent travels along this whole chain.
 */
package com.bralera.yyn.feature.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bralera.yyn.prefs.PrefsUtil
import com.bralera.yyn.R
import com.bralera.yyn.manager.RemoteConfigManager
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.MainActivity
import com.bralera.yyn.utils.setClickSpannable

class YynPrivacyActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun startIntent(content: Context, intent: Intent?) {
            // Only the data URI of the incoming intent is copied, not its extras. A null intent or
            // null data gives a plain launch.
            val newIntent = Intent(content, YynPrivacyActivity::class.java)
            if (intent != null && intent.data != null) {
                newIntent.data = intent.data
            }
            content.startActivity(newIntent)
        }
    }

    override fun isEnableImmersionMode(): Boolean {
        return false
    }

    private fun navigateToAppHome() {
        // Passes this activity's own intent on, so data forwarded by startIntent reaches the main
        // screen.
        MainActivity.startActivityAndInitThirdSDK(this, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)

        val lastVersionInfo = PrefsUtil.getString("sp_home", "key_last_privacy_policy_version", "")
        val privacyPolicy = RemoteConfigManager.getCachedPrivacyPolicy()

        // Stored version defaults to "", so on first run any non-null remote version differs and
        // the policy is shown. When the two are equal, the text views keep the layout defaults.
        if (privacyPolicy != null && privacyPolicy.versionInfo != null && privacyPolicy.versionInfo != lastVersionInfo && privacyPolicy.serviceContext != null) {
            val tvPrivacy = findViewById<TextView>(R.id.tv_privacy)
            if (tvPrivacy != null) {
                val serviceText = getString(R.string.agreement_service)
                val privacyText = getString(R.string.agreement_privacy)

                val mainColor = ContextCompat.getColor(activity, R.color.common_app_main_color)
                val whiteColor = ContextCompat.getColor(activity, R.color.white)

                // A link movement method is needed for clickable spans in the TextView to receive
                // taps.
                tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
                // The service and privacy phrases are formatted into agreement_tip, so the same
                // strings can be located in the result. Null URLs are passed as empty strings.
                val spannableString = SpannableString(getString(R.string.agreement_tip, serviceText, privacyText))
                setClickSpannable(activity, spannableString, serviceText, privacyPolicy.serviceUrl ?: "", mainColor, whiteColor)
                setClickSpannable(activity, spannableString, privacyText, privacyPolicy.privacyUrl ?: "", mainColor, whiteColor)
                tvPrivacy.text = spannableString
            }
            findViewById<TextView>(R.id.tv_privacy_content)?.let {
                it.text = privacyPolicy.serviceContext + "\n\n"
            }
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_comfirm).setOnClickListener {
            // The cache is read again at click time rather than reusing the policy from onCreate.
            // With no cached policy, "" is stored.
            PrefsUtil.putString(
                "sp_home",
                "key_last_privacy_policy_version",
                RemoteConfigManager.getCachedPrivacyPolicy()?.versionInfo ?: ""
            )
            // The flag defaults to false, so without a stored value the permission description
            // screen is opened.
            if (PrefsUtil.getBoolean("sp_common_system", "key_app_splash_had_reqeust_permission", false)) {
                navigateToAppHome()
            } else {
                YynPermissionDescActivity.startIntent(this, intent)
                finish()
            }
        }
    }
}
