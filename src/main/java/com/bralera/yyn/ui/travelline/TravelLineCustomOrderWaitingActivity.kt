/*
 * A screen shown after a custom travel line order is submitted. Its button opens the custom plan
 * list and finishes this screen, so going back from the list does not return here. startIntent
 * launches it from a Context.
 */
package com.bralera.yyn.ui.travelline

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bralera.yyn.R
import com.bralera.yyn.ui.BaseActivity
import kotlinx.android.synthetic.main.activity_travel_line_custom_order_waiting.*

/**
 * 旅行线路-定制线路：订单提交成功之后的等待页面（点击后跳转定制线路列表页面）
 *
 */
class TravelLineCustomOrderWaitingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_travel_line_custom_order_waiting)

        initListener()
    }

    private fun initListener() {
        travel_line_custom_order_waiting_tb.setBackClickListener(this)
        travel_line_custom_order_waiting_success_btn.setOnClickListener {
            // The list is started before finish, so it opens on top of the back stack left behind
            // by this screen.
            TravelLineCustomPlanListActivity.startIntent(this@TravelLineCustomOrderWaitingActivity)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun startIntent(context: Context) {
            val intent = Intent(context, TravelLineCustomOrderWaitingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
