/*
 * Binds one add-on security-service row: name, price with an optional multiplier suffix, a marker
 * for free services and a divider. The suffix reads mStartTime, mEndTime and mCarInfo from the
 * activity, so those must be set before any row is bound. Like the other binders, it is a plain
 * function of (View, data) handed to item-binding code.
 */
package com.bralera.yyn.ui.charter

import android.view.View
import android.widget.TextView
import app.common.view.isVisible
import app.resource.ViewIds
import com.bralera.yyn.model.charter.CharterAddServiceData
import com.bralera.yyn.ui.charter.util.CharterDateTimePicker
import com.bralera.yyn.utils.FormatUtils

class CharterSecurityServiceBinder(
    private val list: List<CharterAddServiceData>,
    private val activity: CharterCreateOrderActivity
) : (View, CharterAddServiceData) -> Unit {

    override operator fun invoke(itemView: View, service: CharterAddServiceData) {

        //name
        val tv_name = itemView.findViewById<TextView>(ViewIds.item_charter_create_order_security_service_tv_name)
        tv_name.text = service.addServiceName

        //unit
        var unit = ""
        // Unit 1 multiplies by the day count between the activity's start and end times, e.g. a
        // 3-day span gives "x3"; unit 4 multiplies by passenger seats; any other unit adds no
        // suffix.
        when (service.unit) {
            1 -> {
                unit = "x${CharterDateTimePicker.countDaysBetween(activity.mStartTime, activity.mEndTime)}"
            }
            4 -> {
                unit = "x${activity.mCarInfo.seatPassenger}"
            }
        }

        //price
        val tv_price = itemView.findViewById<TextView>(ViewIds.item_charter_create_order_security_service_tv_price)
        // The price is stored in cents and formatted by FormatUtils, with the unit suffix after a
        // space.
        tv_price.text = "¥ ${FormatUtils.formatCents(service.price)} $unit"

        //send
        val tv_send = itemView.findViewById<TextView>(ViewIds.item_charter_create_order_security_service_tv_send)
        // The marker is shown only when the price is exactly 0.
        tv_send?.isVisible(service.price == 0)


        //divider
        val m_divider = itemView.findViewById<View>(ViewIds.item_charter_create_order_security_service_divider)
        // The divider is shown on every row except the last, judged by position == list.size - 1.
        m_divider?.isVisible(!(service.position == list.size - 1))

    }
}
