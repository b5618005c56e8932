package com.bralera.yyn.ui.carrental

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.TitleBar

/**
 * Shown once a rental or charter order has been cancelled; going back to the order returns to the
 * detail screen, which reloads.
 */
class CarrentalCancelSuccessActivity : BaseActivity() {

    companion object {
        fun startIntent(context: Context) {
            context.startActivity(Intent(context, CarrentalCancelSuccessActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_cancel_success)
        findViewById<TitleBar>(ViewIds.activity_carrental_cancel_success_title_bar).setBackClickListener(this)
        findViewById<TextView>(ViewIds.activity_carrental_cancel_success_tv_go_detail).setOnClickListener { finish() }
    }
}
