/*
 * Shows the complaint phone protection page. start opens it and reports an analytics event.
 * onCreate sets the layout and makes the title bar's back button finish the page.
 */
package com.bralera.yyn.ui.complaint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.TitleBar

/**
 * 投诉电话保护页面
 */
class ComplaintPhoneProtectedActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ComplaintPhoneProtectedActivity::class.java))
            // Reported right after the start request, once for every call to start.
            AnalyticsManager.reportEvent("yyn_complaint_phone_protection_btn_click_frequency")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaint_phone_protected)
        initListener()
    }

    private fun initListener() {
        // Back simply finishes the page.
        findViewById<TitleBar>(ViewIds.activity_complait_phone_protected_title_bar).setOnBackClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }


}
