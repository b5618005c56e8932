/*
 * Shows the confirmation screen after a goods return: it fills a progress bar with preset success
 * values and offers buttons to close the screen or open the return order list, while the base
 * class's data hooks are left with empty bodies.
 */
package com.bralera.yyn.ui.returngools

import android.content.Context
import android.content.Intent
import android.widget.Button
import com.bralera.yyn.R
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.ComplaintProgressBarView
import com.bralera.yyn.ui.view.ImmersionTitleBar
import retrofit2.Response

class ReturnGoodsSuccessActivity : NetworkTempleteActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_return_goods_success
    }

    override fun retriveIntent() {
    }

    override fun requestData(refresh: Boolean) {
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
    }

    override fun initView() {
        val progressTv = findViewById<ComplaintProgressBarView>(R.id.item_return_goods_progress_progress_bar_tv)
        // The bar gets fixed values rather than response data, since setupView does nothing.
        progressTv?.setReturnGoodsSuccessDefaultData()
    }

    override fun initListener() {
        findViewById<ImmersionTitleBar>(R.id.activity_complaint_success_title_bar)?.setBackClickListener(this)
        findViewById<Button>(R.id.btn_return_goods_back_home)?.setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.activity_return_goods_success_btn)?.setOnClickListener {
            // This screen is not finished, so it stays below the opened order list.
            ReturnGoodsOrderListActivity.start(this)
        }
    }

    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            if (context != null) {
                context.startActivity(Intent(context, ReturnGoodsSuccessActivity::class.java))
            }
        }
    }
}
