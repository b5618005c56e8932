/*
 * A ConstraintLayout that inflates a pickup or return address card and fills it with setViews from
 * a BookingStartRouterInfo. The card shows the time, weekday, service type and address. setViews
 * also installs a click listener that copies station details into a StationInfoBean through
 * initStation. The listener then opens CarRentalMapDetailActivity with those details wrapped in a
 * CarrentalMapDetailParamsModel.
 */
package com.bralera.yyn.ui.carrental.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.isVisible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.network.model.StationInfoBean
import com.bralera.yyn.ui.carrental.CarRentalMapDetailActivity
import com.bralera.yyn.ui.carrental.model.CarrentalMapDetailParamsModel
import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DateUtils2

class CarrentalAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_carrental_address, this, true)
    }

    /**
     * Overwrites the bean's coordinates, opening hours, name, address and phone in place with the
     * values from data.
     */
    private fun initStation(
        bean: StationInfoBean,
        data: CarrentalOrderDetailResponse.BookingStartRouterInfo
    ) {
        bean.latitude = data.latitude
        bean.longitude = data.longitude
        bean.openTime = data.openTime
        bean.closeTime = data.closeTime
        bean.chnName = data.stationName
        bean.address = data.address
        bean.phone = data.phone
    }

    fun setViews(
        data: CarrentalOrderDetailResponse.BookingStartRouterInfo,
        onTheSpotStartRouterInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo? = null,
        hasRenewal: Boolean? = false,
        lastTime: String? = null,
        isStart: Boolean = false
    ) {
        // isStart picks the colour of the dot that marks the card as a start or an end.
        findViewById<AppCompatImageView>(ViewIds.view_end_tips).setImageResource(if (isStart) R.drawable.shape_36b374_circle else R.drawable.shape_ff8c19_circle)
        // A null hasRenewal skips the call, so iv_new keeps whatever state it had before.
        hasRenewal?.let {
            findViewById<AppCompatImageView>(ViewIds.iv_new).isVisible(it)
        }
        // A non-empty lastTime takes priority over data.time, and if both are null the empty
        // string is used; the text is expected in "yyyy-MM-dd HH:mm" form.
        val discreteTime = if (!TextUtils.isEmpty(lastTime)) {
            lastTime ?: ""
        } else {
            data.time ?: ""
        }
        findViewById<TextView>(ViewIds.tv_end_time).text = DateUtils2.reformatDate(discreteTime, "yyyy-MM-dd HH:mm", "MM月dd日 HH:mm")
        findViewById<TextView>(ViewIds.tv_end_week).text =
            DateUtils2.getWeekday(DateUtils2.parseDate(discreteTime, "yyyy-MM-dd HH:mm"))
        // When onTheSpot is 1 only the label text changes, so tv_end_type keeps the background and
        // text colour set by the layout or by an earlier call.
        if (data.onTheSpot == 1) {
            findViewById<TextView>(ViewIds.tv_end_type).text =
                CodeUtil.getStringResource(R.string.car_rental_address_type_send)
        } else {
            findViewById<TextView>(ViewIds.tv_end_type).text = CodeUtil.getStringResource(
                if (isStart) {
                    R.string.car_rental_address_type_station_get
                } else {
                    R.string.car_rental_address_type_station_return
                }
            )
            findViewById<TextView>(ViewIds.tv_end_type).setBackgroundResource(R.drawable.shape_0d36b374_radius2)
            findViewById<TextView>(ViewIds.tv_end_type).setTextColor(CodeUtil.getAppColor(R.color.common_app_main_color))
        }
        findViewById<TextView>(ViewIds.tv_end_address).text = data.address
        // Each call replaces the listener, and the closure captures this call's arguments.
        setOnClickListener {
            var params: CarrentalMapDetailParamsModel
            val stationInfoBean = StationInfoBean()
            // For on-the-spot service the title comes from poiName and the coordinates from data,
            // but the station details come from onTheSpotStartRouterInfo; if that is null, the
            // bean stays freshly constructed.
            if (data.onTheSpot == 1) {
                onTheSpotStartRouterInfo?.let {
                    initStation(stationInfoBean, it)
                }
                params = CarrentalMapDetailParamsModel(
                    data.poiName,
                    data.address,
                    true,
                    1,
                    data.latitude,
                    data.longitude,
                    stationInfoBean
                )

            } else {
                initStation(stationInfoBean, data)
                params = CarrentalMapDetailParamsModel(
                    data.stationName,
                    data.address,
                    true,
                    if (isStart) {
                        2
                    } else {
                        3
                    },
                    data.latitude,
                    data.longitude,
                    stationInfoBean
                )
            }
            CarRentalMapDetailActivity.startIntent(context, params)
        }
    }
}
