/*
 * Shows the details of one rental site, identified by the code that startIntent passes in.
 * onCreate reads that code, wires the back and retry listeners and starts the detail request. The
 * Retrofit callbacks never touch views themselves; they post numbered messages to mHandler, and
 * HandlerCallback turns those into loading-view states. The fetched Site is stored in
 * mCarSiteEntity before code 1 is posted, and code 1 makes the handler call setupViews. setupViews
 * fills the name, address, hours and phone fields and makes the map and phone rows start
 * navigation or dial.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.badoo.mobile.util.WeakHandler
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.location.MapUtils
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.BaseCallback
import com.bralera.yyn.network.model.CarrentalSiteResponse
import com.bralera.yyn.network.model.Site
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CommonUtils
import com.bralera.yyn.utils.PhoneUtil
import retrofit2.Call
import retrofit2.Response

class CarRentalSiteActivity : BaseActivity() {
    companion object {
        /**
         * Puts the site code under the same extra key that onCreate reads back, so the two key
         * strings must stay identical.
         */
        fun startIntent(context: Context, carSiteCode : String){
            var intent = Intent(context, CarRentalSiteActivity::class.java)
            intent.putExtra("carSiteCode", carSiteCode)
            context.startActivity(intent)
        }
    }

    private lateinit var carSiteCode : String
    /**
     * Created with the activity, so its messages are handled on the thread that built the
     * activity, where the views can be changed.
     */
    val mHandler : WeakHandler = WeakHandler(HandlerCallback())

    /**
     * Assigned only when a response carries data; setupViews reads it, so setupViews must run only
     * after code 1 has been posted.
     */
    private  lateinit var mCarSiteEntity : Site


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_rental_site)

        findViewById<TitleBar>(ViewIds.car_rental_order_title_bar)
                .setOnBackClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        this@CarRentalSiteActivity.finish()
                    }
                })

        carSiteCode = intent.getStringExtra("carSiteCode")

        // finish() does not leave onCreate, so in this case setListener and requestData below
        // still run.
        if(TextUtils.isEmpty(carSiteCode)){
            finish()
        }
        setListener()
        requestData()
    }

    private fun setListener() {
        findViewById<TitleBar>(ViewIds.car_rental_order_title_bar)
                .setOnBackClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        finish()
                    }
                })
        // Retry calls requestData again, and requestData first posts code 5 to bring the spinner
        // back.
        findViewById<LoadingView>(ViewIds.carrental_site_info_loading_view)
                .setOnRetryListener(object : Runnable {
                    override fun run() {
                        requestData()
                    }
                })
    }

    // Switches the loading view according to the state posted by the site request.
    inner class HandlerCallback : Handler.Callback{
        /**
         * Codes: 1 data ready, 2 response error with the Response in obj, 3 no data with a String
         * in obj, 4 no network, 5 loading, 10 not logged in. Unknown codes do nothing but still
         * return true.
         */
        override fun handleMessage(msg: Message): Boolean {
            // Once the activity is finishing, messages are dropped and reported as unhandled, so
            // no view is updated on a closing screen.
            if(isFinishing){
                return false
            }
            when(msg.what){
                1 ->{
                    findViewById<LoadingView>(ViewIds.carrental_site_info_loading_view).hide()
                    // The success callback assigned mCarSiteEntity before posting code 1, so the
                    // lateinit read inside setupViews has a value.
                    setupViews()
                }
                2 -> {
                    // The as? cast gives null when obj is null or not a Response, and
                    // showResponseError receives that null.
                    val errorBody = msg.obj as? Response<*>
                    findViewById<LoadingView>(ViewIds.carrental_site_info_loading_view)
                            .showResponseError(errorBody)
                }
                // A sender of code 3 must put a String in obj, or this cast throws
                // ClassCastException.
                3 -> findViewById<LoadingView>(ViewIds.carrental_site_info_loading_view)
                        .showNoData(msg.obj as String)
                4 -> findViewById<LoadingView>(ViewIds.carrental_site_info_loading_view)
                        .showNetworkError()
                5 -> findViewById<LoadingView>(ViewIds.carrental_site_info_loading_view)
                        .showLoading()
                10 -> findViewById<LoadingView>(ViewIds.carrental_site_info_loading_view)
                        .showLoginFailure()
                else -> {
                }
            }
            return true
        }

    }

    private fun requestData(){
        // The loading state is shown before the call is enqueued, so a retry also clears any
        // earlier error view.
        mHandler.sendEmptyMessage(5)
        // enqueue runs the request asynchronously. Each override calls super first and then posts
        // exactly one handler code.
        ApiClient.getService().getRentalSiteDetail(carSiteCode).enqueue(object : BaseCallback<CarrentalSiteResponse>(){
            override fun onSuccess(call: Call<CarrentalSiteResponse>, response: Response<CarrentalSiteResponse>) {
                super.onSuccess(call, response)
                // An HTTP success that has no body, or a body with null data, is reported like a
                // response error: code 2 with the response attached.
                if(response.body() != null && response.body()!!.data != null){
                    // This assignment comes before the message is sent, so the handler never reads
                    // an unset entity.
                    mCarSiteEntity = response.body()!!.data!!
                    mHandler.sendEmptyMessage(1)
                }else {
                    val message = Message.obtain()
                    message.what = 2
                    message.obj = response
                    mHandler.sendMessage(message)
                }
            }

            override fun onResponseError(call: Call<CarrentalSiteResponse>, obj: Response<CarrentalSiteResponse>?) {
                super.onResponseError(call, obj)
                val message = Message.obtain()
                message.what = 2
                // obj may be null here; the handler then passes null on to showResponseError.
                message.obj = obj
                mHandler.sendMessage(message)
            }

            override fun onNoNetwork(call: Call<CarrentalSiteResponse>, t: Throwable) {
                super.onNoNetwork(call, t)
                mHandler.sendEmptyMessage(4)
            }

            override fun onUnLogin(call: Call<CarrentalSiteResponse>, response: Response<CarrentalSiteResponse>) {
                super.onUnLogin(call, response)
                mHandler.sendEmptyMessage(10)
            }

        })
    }

    private fun setupViews(){
        val tvSitename : TextView = findViewById<TextView>(ViewIds.tv_site_name)
        tvSitename.text = mCarSiteEntity.name

        val tvSiteAddress : TextView = findViewById<TextView>(ViewIds.tv_site_adress)
        tvSiteAddress.text = mCarSiteEntity.address
        // A site without a location leaves taps on the map row without effect.
        val  carSiteLoc = mCarSiteEntity.loc
        val latitude = carSiteLoc?.lat
        val longitude = carSiteLoc?.lng
        findViewById<LinearLayout>(ViewIds.ll_map_layout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // This also covers a location that has only one of its two coordinates.
                if(latitude == null || longitude == null) return
                // Without a navigation app, the tap only shows a toast that asks the user to
                // install one.
                if(MapUtils.hasNavigationApp()){
                    // Navigation needs a known current location; without one the tap does
                    // nothing.
                    val currentLoaction = LocationManager.INSTANCE.getTencentLocation()
                    if(currentLoaction == null) return
                    // Routes from the current position, labelled with the current-location string,
                    // to the site's coordinates, with an empty name for the destination.
                    MapUtils.startNavigation(this@CarRentalSiteActivity,
                            currentLoaction.latitude,currentLoaction.longitude,
                            CommonUtils.getStringById(R.string.find_wc_current_location),
                            latitude,longitude,"")
                }else{
                    TipsToast.show(R.string.carrental_uninstall_map_install)
                }
            }
        })

        val tvSiteBusinessHours : TextView = findViewById<TextView>(ViewIds.iv_site_business_hours)
        // Joins the opening and closing times with a full-width tilde: from 08:00 and to 20:00
        // give 08:00～20:00. A null time prints as "null".
        tvSiteBusinessHours.text = "%s～%s".format(mCarSiteEntity.from_time, mCarSiteEntity.to_time)

        val tvSitePhoneNum : TextView = findViewById<TextView>(ViewIds.tv_site_phone)
        tvSitePhoneNum.text = mCarSiteEntity.tel
        findViewById<LinearLayout>(ViewIds.ll_phone_layout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // Reads tel when the row is tapped, so it dials the same number that is shown in
                // the phone field above.
                PhoneUtil.dialPhone(this@CarRentalSiteActivity, mCarSiteEntity.tel)
            }
        })
    }
}
