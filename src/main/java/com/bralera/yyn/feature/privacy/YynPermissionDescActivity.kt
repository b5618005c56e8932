/*
 * Shows the permission explanation screen before the home screen. Cancel goes straight home.
 * Confirm requests phone-state and location permissions only when the privacy agreement is
 * accepted and some of them are still denied. Any permission result, granted or not, also goes
 * home. Going home records that permissions were handled, then starts MainActivity with or without
 * third-party SDK initialization depending on the hasNewPrivacy extra, and finishes this screen.
 */
package com.bralera.yyn.feature.privacy

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.resource.ViewIds
import com.bralera.yyn.prefs.PrefsUtil
import com.bralera.yyn.R
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.MainActivity
import com.bralera.yyn.utils.AppUtils2
import com.bralera.yyn.utils.BundleExtraUtils
import com.bralera.yyn.utils.PermissionUtil

/**
 * app需要的相关权限说明页面，用户需要在此页面确认app需要的权限，然后跳转到app首页
 */
class YynPermissionDescActivity : BaseActivity() {

    companion object {
        const val REQEUST_PERMISSION_CODE = 0x100

        //判断是不是有新增隐私协议，用来判断是否需要初始化第三方sdk
        const val EXTRA_KEY_HAS_NEW_PRIVACY = "extra_key_has_new_privacy"

        /**
         * @param data 若带有data，则传递给本页面
         */
        @JvmStatic
        fun startIntent(content: Context, data: Intent?, hasNewPrivacy: Boolean? = true) {
            val intent = Intent(content, YynPermissionDescActivity::class.java)
            // Only the caller's data URI is copied over, not its other extras.
            if (data != null && data.data != null) intent.data = data.data
            intent.putExtra(EXTRA_KEY_HAS_NEW_PRIVACY, hasNewPrivacy)
            content.startActivity(intent)
        }
    }

    private fun navigateToAppHome() {
        saveHasHandlPermission()
        // Defaults to true when the extra is absent. Only this branch forwards this activity's
        // intent, and with it the data URI; the else branch passes null.
        if (BundleExtraUtils.getBooleanExtra(intent, EXTRA_KEY_HAS_NEW_PRIVACY, true)) {
            MainActivity.startActivityAndInitThirdSDK(this, intent)
        } else {
            MainActivity.startIntent(this, null)
        }
        finish()
    }

    private fun reqeustPermission() {
        // Without privacy consent, no system prompt is shown and the user is sent home directly.
        if (!AppUtils2.checkPrivacyAgreed()) {
            navigateToAppHome()
            return
        }
        val permissions = PermissionUtil.getDeniedPermissions(this, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // If everything is already granted, no dialog appears.
        if (permissions.isEmpty()) {
            navigateToAppHome()
        } else {
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), REQEUST_PERMISSION_CODE)
        }
    }

    /**
     * 已经处理过权限，无论接不接受
     */
    private fun saveHasHandlPermission() {
        PrefsUtil.putBoolean("sp_common_system", "key_app_splash_had_reqeust_permission", true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        BaseActivity.finishAll()
        // Ends the whole process after closing every tracked activity, rather than just leaving
        // this screen.
        System.exit(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_desc)

        findViewById<TextView>(ViewIds.tv_activity_permission_desc_cancel).setOnClickListener {
            navigateToAppHome()
        }

        findViewById<TextView>(ViewIds.tv_activity_permission_desc_comfirm).setOnClickListener {
            reqeustPermission()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQEUST_PERMISSION_CODE) {
            // Proceeds regardless of grantResults, so denial does not block entry.
            navigateToAppHome()
        }
    }
}
