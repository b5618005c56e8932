/*
 * Shows the signed-in user's driver licence details. onCreate styles the title bar, wires the back
 * and retry actions, then requests the record for the current user's uid. The request callbacks
 * never touch views directly. They post numbered messages to mHandler, and HandlerCallback
 * switches the loading view and fills the name, ID number and file number fields. Code 5 shows
 * loading, 1 carries the licence and hides loading, 2 shows an error, and 12 hides loading after a
 * failure or lost network.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resource.ViewIds
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.carrental.model.DriverLicense
import com.bralera.yyn.ui.carrental.model.DriverLicenseResponse
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import retrofit2.Call
import retrofit2.Response

class DriverLicenseInfoActivity : BaseActivity() {

	companion object {
		fun startIntent(context: Context) {
			context.startActivity(Intent(context, DriverLicenseInfoActivity::class.java))
		}
	}

	/**
	 * This is the only path from the request callbacks to the views. Every code it receives is
	 * handled in HandlerCallback.
	 */
	val mHandler = WeakHandler(HandlerCallback())

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_driverlicense_info)
		initViews()
		setListener()
		requestData()
	}

	private fun initViews() {
		findViewById<TitleBar>(ViewIds.activity_dl_info_title_bar).titleTv.setTypeface(null, Typeface.BOLD)
		findViewById<TitleBar>(ViewIds.activity_dl_info_title_bar).titleTv.textSize = 16F
		findViewById<TitleBar>(ViewIds.activity_dl_info_title_bar).titleTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333))


	}

	private fun requestData() {
		// Posting 5 before enqueueing makes the loading view visible on the first load and again
		// on every retry.
		mHandler.sendEmptyMessage(5)
		ApiServices.getApiService().getDriverDetail(LoginMgr.getInstance().getUser().uid).enqueue(object : NetCallback<DriverLicenseResponse>() {
			override fun onSuccessCallback(call: Call<DriverLicenseResponse>, response: Response<DriverLicenseResponse>) {
				super.onSuccessCallback(call, response)
			val driverLicenseResponse=response.body()
			// A missing body and a body with null data both end as code 2 with no obj attached.
			if (driverLicenseResponse!=null){
                if (driverLicenseResponse.data!=null){
                    val message = Message.obtain().apply {
                        what = 1
                        obj = driverLicenseResponse.data
                    }
                    mHandler.sendMessage(message)
                }else{
                    mHandler.sendEmptyMessage(2)
                }
			}else{
				mHandler.sendEmptyMessage(2)
			}
			}

			override fun onFailureCallback(call: Call<DriverLicenseResponse>, response: Response<DriverLicenseResponse>?) {
				// A failure only hides the loading view and does not show an error state. The
				// server's msg is toasted when a body exists.
				mHandler.sendEmptyMessage(12)
				if (response?.body() != null) {

					TipsToast.show(response.body()!!.msg)
				}
			}

			override fun onHandledNoNetWorkCallback(call: Call<DriverLicenseResponse>, t: Throwable) {
				mHandler.sendEmptyMessage(12)
				TipsToast.show(getString(R.string.loading_view_no_network_tip))
			}
		})
	}

	private fun setListener() {
		findViewById<TitleBar>(ViewIds.activity_dl_info_title_bar).setOnBackClickListener { finish() }
		// A retry reruns requestData, which posts code 5 again before the new request.
		findViewById<LoadingView>(ViewIds.loading_dl_info).setOnRetryListener(Runnable { requestData() })
	}

	private fun setupViews(license: DriverLicense?) {

        // If license is null, all three fields get null text.
        findViewById<TextView>(ViewIds.tv_dl_info_name).text = license?.name
        findViewById<TextView>(ViewIds.tv_dl_info_idcard).text = license?.idNum
        findViewById<TextView>(ViewIds.tv_dl_info_no).text = license?.fileNo
    }

	inner class HandlerCallback : Handler.Callback {
		override fun handleMessage(msg: Message): Boolean {
			// Once the activity is finishing, messages are ignored, so late responses do not touch
			// views.
			if (isFinishing) return false
			when (msg.what) {
				1 -> {
					setupViews(msg.obj as? DriverLicense)
                    findViewById<LoadingView>(ViewIds.loading_dl_info).visibility = View.GONE
                }
				// No code-2 message here sets obj, so the cast yields null.
				2 -> findViewById<LoadingView>(ViewIds.loading_dl_info).showResponseError(msg.obj as? Response<*>)
				5 -> {
					findViewById<LoadingView>(ViewIds.loading_dl_info).visibility = View.VISIBLE
					findViewById<LoadingView>(ViewIds.loading_dl_info).showLoading()
				}
				12 -> {
					findViewById<LoadingView>(ViewIds.loading_dl_info).visibility = View.GONE
				}
			}
			// Unmatched codes are still reported as handled.
			return true
		}
	}
}
