/*
 * Shows a confirmation screen after a return-goods submission, with a title and back-button label
 * supplied by the caller through start. start puts both strings into the intent, retriveIntent
 * copies them into mTitle and mBackStr, and initView writes them to the title bar and button.
 * setupView and requestData are empty, so the screen loads and renders nothing from the network.
 */
package com.bralera.yyn.ui.returngools

import android.content.Context
import android.content.Intent
import com.bralera.yyn.R
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.utils.IntentExtras
import kotlinx.android.synthetic.main.activity_return_goods_submit_success.*
import retrofit2.Response

class ReturnSubmitSuccessActivity : NetworkTempleteActivity() {
    private var mTitle = ""
    private var mBackStr = ""
    companion object {
        /**
         * Returns without doing anything when context is null; otherwise it stores the strings
         * under "title" and "back_str", the same keys retriveIntent reads.
         */
        fun start(context: Context?, title: String, backStr: String) {
            if (context == null) return
            val intent = Intent(context, ReturnSubmitSuccessActivity::class.java).apply {
                putExtra("title", title)
                putExtra("back_str", backStr)
            }
            context?.startActivity(intent)
        }
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {}

    override fun requestData(refresh: Boolean) {}

    override fun retriveIntent() {
        mTitle = IntentExtras.getStringExtra(intent, "title", "")
        mBackStr = IntentExtras.getStringExtra(intent, "back_str", "")
    }

    override fun initView() {
        activity_return_goods_success_title_bar?.setTitleText(mTitle)
        btn_return_goods_back?.text = mBackStr
    }

    override fun initListener() {
        // Title-bar back clicks go to the activity itself as the listener.
        activity_return_goods_success_title_bar?.setBackClickListener(this)
        // The button only finishes this screen and opens nothing else.
        btn_return_goods_back?.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_return_goods_submit_success

}
