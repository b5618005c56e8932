/*
 * A FrameLayout that inflates its own layout and fills it from an order detail response: company
 * logo and name, car image, a car label, seat counts and a formatted plate number. Call setData
 * before the trunk-size text is tapped, because the dialog reads the stored response's car details
 * on its first use.
 */
package com.bralera.yyn.ui.charter.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.model.charter.CharteOrderDetailResponseData
import com.bralera.yyn.ui.charter.dialog.CargoVolumeDialog
import com.bralera.yyn.ui.view.AsyncImageView

/**
 * @Description 包车订单详情-车辆信息展示
 */
class CharterOrderDetailCarInfoView@JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context)
                .inflate(R.layout.view_charter_order_detail_car_info, this, true)
    }

    /**
     * The dialog is built once, on the first tap, from the response stored at that moment; later
     * setData calls do not rebuild it.
     */
    private val trunkDialog by lazy {
        CargoVolumeDialog.newInstance(responseData!!.carDetailInfo!!)
    }

    private var responseData: CharteOrderDetailResponseData? = null

    fun setData(data: CharteOrderDetailResponseData?, title: String = "车辆信息") {
        // A null argument leaves every view and the stored response unchanged.
        data?.let {
            responseData = data
            findViewById<TextView>(R.id.charter_order_detail_tv_title).visible(!TextUtils.isEmpty(title)) {
                it.text = title
            }

            it.companyInfo?.apply {
                findViewById<AsyncImageView>(R.id.charter_order_detail_iv_company).setUrl(companyLogo)
                findViewById<TextView>(R.id.charter_order_detail_tv_company).text = companyName
            }

            it.carDetailInfo?.apply {
                findViewById<AsyncImageView>(R.id.charter_order_detail_iv_car).setUrl(image)

                // An empty or null plate switches the label to group name plus total seats, so
                // group "SUV" with 1 driver and 4 passenger seats shows "SUV-5座". It also hides
                // the plate view.
                val unMarked = TextUtils.isEmpty(carNumber)
                if (!unMarked) {
                    findViewById<TextView>(R.id.charter_order_detail_tv_car).text = carModelName.toString()
                } else {
                    findViewById<TextView>(R.id.charter_order_detail_tv_car).text = "$groupName-${seatDriver + seatPassenger}座"
                }
                findViewById<TextView>(R.id.charter_order_detail_tv_car_passanger_seat).text = "乘客座位 $seatPassenger"
                findViewById<TextView>(R.id.charter_order_detail_tv_car_driver_seat).text = "司机座位 $seatDriver"
                findViewById<TextView>(R.id.charter_order_detail_tv_car_boot_size).setOnClickListener {
                    context.let {
                        // Assumes the view's context is a FragmentActivity.
                        trunkDialog.showAllowingStateLoss((it as FragmentActivity).supportFragmentManager, "")
                    }
                }

                findViewById<TextView>(R.id.charter_order_detail_tv_car_number).visible(!unMarked) { tv ->
                    val carNumberNotNull = carNumber
                    // A plate of two or fewer characters leaves the view's earlier text in place.
                    // A longer plate gets a dot after its first two characters, so "AB1234" shows
                    // as "AB·1234".
                    if (carNumberNotNull != null && carNumberNotNull.length > 2) {
                        tv.text = "${carNumberNotNull.substring(0, 2)}·${carNumberNotNull.substring(2)}"
                    }
                }
            }
        }
    }
}
