/*
 * Binds one add-on service row on the charter order screen. It fills in the name, the price text
 * and the quantity, and shows the quantity controls only when the quantity is above zero. It
 * switches the add icon at the item's limit and decides whether the divider shows. The price
 * suffix depends on the unit code and reads the activity's seat count or trip dates. Each bind
 * attaches new add and reduce listeners that hold this binder and the row's item, so their clicks
 * reach the activity through its activity field.
 */
package com.bralera.yyn.ui.charter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import app.common.view.gone
import app.common.view.isGone
import app.common.view.isVisible
import app.common.view.visible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.model.charter.CharterAddServiceData
import com.bralera.yyn.ui.charter.util.CharterDateTimePicker
import com.bralera.yyn.utils.FormatUtils
import kotlin.jvm.internal.Ref

internal class AddServiceItemBinder(
    private val isGreaterThan2: Ref.BooleanRef,
    private val list: List<CharterAddServiceData>,
    val activity: CharterCreateOrderActivity
) :
    (View, CharterAddServiceData) -> Unit {
    override fun invoke(holder: View, it: CharterAddServiceData) {
        holder.findViewById<TextView>(
            ViewIds.item_charter_create_order_add_service_tv_name
        ).text = it.addServiceName

        // Unit 4 multiplies by the car's passenger seats and unit 1 by the days between the
        // activity's start and end times. Any other unit shows only its name, with no multiplier.
        val serviceUnit: String
        val serviceNum: String
        when (it.unit) {
            4 -> {
                serviceUnit = "/${it.itemUnit}/${it.unitName}"
                serviceNum = "  x${activity.mCarInfo.seatPassenger}${it.unitName}"
            }
            1 -> {
                serviceUnit = "/${it.itemUnit}/${it.unitName}"
                // For example, a span that countDaysBetween reports as 3 gives the suffix "  x3"
                // followed by the unit name.
                serviceNum = "  x${CharterDateTimePicker.countDaysBetween(
                    activity.mStartTime,
                    activity.mEndTime
                )}${it.unitName}"
            }
            else -> {
                serviceUnit = "/${it.unitName}"
                serviceNum = ""
            }
        }

        holder.findViewById<TextView>(
            ViewIds.item_charter_create_order_add_service_tv_price
        ).text = "(¥ ${FormatUtils.formatCents(it.price)}${serviceUnit}${serviceNum})"

        holder.findViewById<TextView>(
            ViewIds.item_charter_create_order_add_service_tv_num
        ).text = it.quantity.toString()

        // The controls group stays hidden while the quantity is zero, so an unchosen service shows
        // only its add button.
        holder.findViewById<Group>(
            ViewIds.item_charter_create_order_add_service_group
        ).isVisible(it.quantity > 0)

        // At or above limitQty the add icon switches to its non-clickable drawable.
        // IncreaseQuantityListener also refuses to go past this limit.
        if (it.quantity >= it.limitQty) {
            holder.findViewById<AppCompatImageView>(
                ViewIds.item_charter_create_order_add_service_iv_add
            ).setImageResource(R.drawable.ic_green_add_noclick)
        } else {
            holder.findViewById<AppCompatImageView>(
                ViewIds.item_charter_create_order_add_service_iv_add
            ).setImageResource(R.drawable.ic_green_add)
        }

        if (it.quantity <= 0) {
            holder.findViewById<Group>(
                ViewIds.item_charter_create_order_add_service_group
            ).gone()
        } else {
            if (holder.findViewById<Group>(
                    ViewIds.item_charter_create_order_add_service_group
                ).isGone()
            ) {
                holder.findViewById<Group>(
                    ViewIds.item_charter_create_order_add_service_group
                ).visible()
            }
        }

        // Listeners are replaced on every bind, so a recycled row always acts on the item it
        // currently shows.
        holder.findViewById<LinearLayout>(
            ViewIds.item_charter_create_order_add_service_ll_add
        ).setOnClickListener(IncreaseQuantityListener(this, it))


        holder.findViewById<LinearLayout>(
            ViewIds.item_charter_create_order_add_service_ll_reduce
        ).setOnClickListener(DecreaseQuantityListener(this, it))

        // While the flag is false, only the row whose position equals the full list's last index
        // hides its divider; for example, position 4 in a five-item list. Once the flag is true,
        // every row shows its divider.
        if (!isGreaterThan2.element) {
            holder.findViewById<View>(
                ViewIds.item_charter_create_order_add_service_divider
            ).isVisible(it.position != list.size - 1)
        } else {
            holder.findViewById<View>(
                ViewIds.item_charter_create_order_add_service_divider
            ).visible()
        }
    }

}
