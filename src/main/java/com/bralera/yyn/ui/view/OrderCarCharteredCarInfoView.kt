/*
 * Inflates a fixed layout into this ConstraintLayout and fills it from one order-detail data
 * object in a single setData call. Most fields are written at once on the calling thread, and each
 * findViewById result is used through a safe call, so a view that is absent is skipped. The start
 * and end locations are written later: a task queued on TaskManager resolves city names by id,
 * then posts the text back through the hosting Activity. The layout is inflated in init, so it is
 * in place before setData can be called.
 */
package com.bralera.yyn.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.CarCharteredOrderDetailRepsponse
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.utils.SpannableTextUtils

class OrderCarCharteredCarInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleArrt: Int = 0)
    : ConstraintLayout(context, attrs, defStyleArrt) {

    init {
        // Passing this with attachToRoot true makes the inflated views children of this layout, so
        // the findViewById calls in setData find them directly.
        LayoutInflater.from(context).inflate(R.layout.view_order_car_chartered_car_info, this, true)
    }

    fun setData(data: CarCharteredOrderDetailRepsponse.DataBean) {
        findViewById<AsyncImageView>(ViewIds.car_chartered_order_detail_car_aiv)?.setUrl(data.carImage)
        findViewById<TextView>(ViewIds.car_chartered_order_detail_car_type)?.text = data.carName
        // The passenger and luggage counts each fill a one-argument string resource.
        findViewById<TextView>(ViewIds.car_chartered_order_detail_car_passenger)?.text = context.getString(R.string.car_chartered_order_detail_car_passenger_number, data.carPassengerNumber)
        findViewById<TextView>(ViewIds.car_chartered_order_detail_car_baggage)?.text = context.getString(R.string.car_chartered_order_detail_car_luggage_number, data.carLuggageNumber)
        findViewById<TextView>(ViewIds.car_chartered_order_detail_car_model)?.text = data.carDesc
        findViewById<TextView>(ViewIds.car_chartered_order_detail_car_company)?.text = data.companyName
        findViewById<TextView>(ViewIds.car_chartered_order_detail_chartere_type)?.text = data.viewChartereType
        findViewById<TextView>(ViewIds.car_chartered_order_detail_aim_from_times)?.text = data.viewAimFromTimes
        // The weekday and the start time fill a two-argument format string, in that order.
        findViewById<TextView>(ViewIds.car_chartered_order_detail_weekday_and_aim_from_times_start)?.text = context.getString(R.string.car_chartered_order_detail_weekday_and_time, data.viewWeekday, data.viewAimFromTimesStart)
        findViewById<TextView>(ViewIds.car_chartered_order_detail_aim_to_times)?.text = data.viewAimToTimes

        findViewById<TextView>(ViewIds.car_chartered_order_detail_car_days)?.text = SpannableTextUtils.carDaysSpan(context, data.chartereDay)

        findViewById<TextView>(ViewIds.car_chartered_order_detail_car_cost_desc)?.text = data.viewDesc
        // The click listener captures data, so it opens the costExplain of the setData call that
        // set it; a later setData call replaces the listener.
        findViewById<TextView>(ViewIds.car_chartered_order_detail_car_cost_desc_btn)?.setOnClickListener { SchemeRouter.openUrl(context, data.costExplain) }

        // City names are looked up in the background, then shown on the UI thread
        TaskManager.INSTANCE.enqueueRunnable(object : NameRunnable() {
            override fun execute() {
                // Both lookups run on the queued task, and a city that is not found or has a null
                // name leaves the value null.
                val aimFromCity = CityManager.findCityById(data.aimFromCityId)?.name
                val aimToCity = CityManager.findCityById(data.aimToCityId)?.name
                (context as? Activity)?.runOnUiThread {
                    // A null or empty city name falls back to the raw aimFrom text; otherwise the
                    // city name and aimFrom fill the city template, in that order.
                    findViewById<TextView>(ViewIds.car_chartered_order_detail_car_start_location)?.text = if (aimFromCity.isNullOrEmpty()){
                        data.aimFrom
                    }else {
                        context.getString(R.string.car_chartered_city_template, aimFromCity, data.aimFrom)
                    }
                    // The destination follows the same fallback rule, using aimToCity and aimTo.
                    findViewById<TextView>(ViewIds.car_chartered_order_detail_car_end_location)?.text = if (aimToCity.isNullOrEmpty()){
                        data.aimTo
                    }else {
                        context.getString(R.string.car_chartered_city_template, aimToCity, data.aimTo)
                    }
                }
            }

            // Returns a fixed label for this task.
            override fun name(): String = "CityManager"
        })

    }
}
