/*
 * Shows a charter order's vehicle, operator and trip-time summary in a ConstraintLayout inflated
 * from its own layout. The caller passes the car group, company price item, start and end times
 * and trip list to setViews. setViews fills the image and text children and sets two click
 * handlers: one opens the cargo volume dialog and the other starts the trip detail screen with the
 * trip list. Date and time strings come from CharterDateTimePicker helpers. setViews must run
 * before the boot size row is tapped, because the dialog is built from mCarInfo.
 */
package com.bralera.yyn.ui.charter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.jakewharton.threetenabp.AndroidThreeTen
import com.bralera.yyn.R
import com.bralera.yyn.model.CharterTipItem
import com.bralera.yyn.model.charter.CharterEnableCarGroupListData
import com.bralera.yyn.model.charter.CharterHomePriceItemData
import com.bralera.yyn.network.model.CarEntity
import com.bralera.yyn.ui.charter.CharterTripDetailActivity
import com.bralera.yyn.ui.charter.dialog.CargoVolumeDialog
import com.bralera.yyn.ui.charter.util.CharterDateTimePicker

import java.util.ArrayList

import kotlinx.android.synthetic.main.view_charter_create_order_car_info.view.*

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class CharterCreateOrderCarInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val weekOfDayMap = hashMapOf(
        Pair(1, "周一"),
        Pair(2, "周二"),
        Pair(3, "周三"),
        Pair(4, "周四"),
        Pair(5, "周五"),
        Pair(6, "周六"),
        Pair(7, "周日")
    )

    /**
     * The dialog is built on the first tap of the boot size row from whatever mCarInfo holds at
     * that moment, and later setViews calls with another car reuse that same dialog.
     */
    private val trunkDialog by lazy {
        CargoVolumeDialog.create(mCarInfo)
    }

    lateinit var carEntity: CarEntity

    /**
     * setViews assigns this, and reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCarInfo: CharterEnableCarGroupListData

    init {
        LayoutInflater.from(context).inflate(R.layout.view_charter_create_order_car_info, this, true)
        if (isInEditMode) {
            // time zone data must be loaded for the layout preview
            AndroidThreeTen.init(context)
        }
    }

    private var inDateTimeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault())
    private var outDateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault())
    private var outTimeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())

    fun setViews(

        carInfo: CharterEnableCarGroupListData,
        companyInfo: CharterHomePriceItemData,
        startTime: LocalDateTime,
        endTime: LocalDateTime,
        tripList: ArrayList<CharterTipItem>
    ) {
        mCarInfo = carInfo
        charter_create_order_car_iv_car.url = carInfo.image
        charter_create_order_car_iv_company.url = companyInfo.companyLogo
        charter_create_order_car_tv_company_name.text = companyInfo.shortName
        // The parentheses make the seat counts add as numbers: group "A" with 5 passenger seats
        // and 1 driver seat gives "A-6座" rather than "A-51座".
        charter_create_order_car_tv_car_type.text =
                carInfo.groupName + "-" + (carInfo.seatPassenger + carInfo.seatDriver) + "座"
        charter_create_order_car_tv_car_passanger_seat.text =
                "乘客座位 ${carInfo.seatPassenger}"
        charter_create_order_car_tv_car_driver_seat.text =
                "司机座位 ${carInfo.seatDriver}"
        charter_create_order_car_tv_car_boot_size.setOnClickListener {
            // The hosting context must be a FragmentActivity, or this cast throws when the row is
            // tapped.
            trunkDialog.showAllowingStateLoss((context as FragmentActivity).supportFragmentManager, "")
        }

        tv_start_date.text = CharterDateTimePicker.formatMonthDate(startTime)
        tv_end_date.text = CharterDateTimePicker.formatMonthDate(endTime)

        // Only the start line carries the day label, while the end line shows just the hour and
        // minute.
        tv_start_time.text = "${CharterDateTimePicker.formatHourMinute(startTime)} ${CharterDateTimePicker.formatDayLabel(startTime)}"
        tv_end_time.text =
            "${CharterDateTimePicker.formatHourMinute(endTime)}"

        tv_cast_time.text = CharterDateTimePicker.formatDurationDays(startTime, endTime)

        tv_trip_detail.setOnClickListener {
            CharterTripDetailActivity.start(context, tripList)
        }
    }
}
