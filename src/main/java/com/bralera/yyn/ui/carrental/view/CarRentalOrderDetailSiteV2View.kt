/*
 * A LinearLayout that inflates its own layout and shows one end of a rental order's route, either
 * pick-up or drop-off: a hint label, a type badge, the address, the station name, hours and phone.
 * init(isGet, data) fills the views and must be called after construction. onTheSpot == 1 selects
 * the blue "send" badge and builds the address from poiName; any other value selects a main-color
 * station badge and uses address. The phone button dials data.phone, and the caller supplies the
 * navigation action through setToLocListener.
 */
package com.bralera.yyn.ui.carrental.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.PhoneCallHelper

class CarRentalOrderDetailSiteV2View @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so the inflated children belong to this view and the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_carrental_orderldetail_site_v2_layout, this, true)
    }
    /**
     *
     * @param isGet 是否为取车信息
     */
    fun init(isGet: Boolean, data: CarrentalOrderDetailResponse.BookingStartRouterInfo) {
        // The on-the-spot badge is the same for pick-up and drop-off; only the hint text and the
        // station badge text depend on isGet.
        if (isGet) {
            findViewById<TextView>(ViewIds.tv_address_hint).setText(R.string.carrental_pick_up_location)
            if (data.onTheSpot == 1) {
                findViewById<TextView>(ViewIds.tv_type).apply { text = CodeUtil.getStringResource(R.string.car_rental_address_type_send) }
                findViewById<TextView>(ViewIds.tv_type).setTextColor(CodeUtil.getAppColor(R.color.color_2283e6))
                findViewById<TextView>(ViewIds.tv_type).setBackgroundResource(R.drawable.shape_0d2283e6_radius2)
            } else {
                findViewById<TextView>(ViewIds.tv_type).apply { text = CodeUtil.getStringResource(R.string.car_rental_address_type_station_get) }
                findViewById<TextView>(ViewIds.tv_type).setTextColor(CodeUtil.getAppColor(R.color.common_app_main_color))
                findViewById<TextView>(ViewIds.tv_type).setBackgroundResource(R.drawable.shape_0d36b374_radius2)
            }
        } else {
            findViewById<TextView>(ViewIds.tv_address_hint).setText(R.string.carrental_drop_off_location)
            if (data.onTheSpot == 1) {
                findViewById<TextView>(ViewIds.tv_type).apply { text = CodeUtil.getStringResource(R.string.car_rental_address_type_send) }
                findViewById<TextView>(ViewIds.tv_type).setTextColor(CodeUtil.getAppColor(R.color.color_2283e6))
                findViewById<TextView>(ViewIds.tv_type).setBackgroundResource(R.drawable.shape_0d2283e6_radius2)
            } else {
                findViewById<TextView>(ViewIds.tv_type).apply { text = CodeUtil.getStringResource(R.string.car_rental_address_type_station_return) }
                findViewById<TextView>(ViewIds.tv_type).setTextColor(CodeUtil.getAppColor(R.color.common_app_main_color))
                findViewById<TextView>(ViewIds.tv_type).setBackgroundResource(R.drawable.shape_0d36b374_radius2)
            }
        }
        findViewById<TextView>(ViewIds.tv_address).apply {
            // The city is put before the place with a hyphen only when cityName is non-empty. For
            // example, cityName "City" and address "Gate 3" give "City-Gate 3", and an empty
            // cityName gives just "Gate 3".
            text = when {
                data.onTheSpot == 1 -> {
                    if (data.cityName.isNullOrEmpty())
                        data.poiName
                    else
                        data.cityName + "-" + data.poiName
                }
                else -> {
                    if (data.cityName.isNullOrEmpty())
                        data.address
                    else
                        data.cityName + "-" + data.address
                }
            }
        }
        //站点信息
        findViewById<TextView>(ViewIds.tv_site_name).apply { text = data.stationName }
        // Shows the hours as open-close, for example "08:00-20:00", with both values inserted as
        // they are.
        findViewById<TextView>(ViewIds.tv_site_time).apply { text = "${data.openTime}-${data.closeTime}" }
        findViewById<TextView>(ViewIds.tv_site_phone).apply { text = data.phone }
        // The listener captures this data object, so calling init again replaces it with the new
        // phone number.
        findViewById<TextView>(ViewIds.btn_site_phone).setOnClickListener {
            PhoneCallHelper.callPhone(context, data.phone)
        }
    }

    /**
     * The button exists from the constructor's inflate onward, so this can be called before or
     * after init.
     */
    fun setToLocListener(listener: OnClickListener) {
        findViewById<TextView>(ViewIds.btn_site_navigation).setOnClickListener(listener)
    }
}
