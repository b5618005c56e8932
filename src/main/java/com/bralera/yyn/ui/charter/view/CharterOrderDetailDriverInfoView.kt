/*
 * Shows the assigned driver's name, sex and age, experience, languages and licence, and makes the
 * phone icon dial the driver. The layout is inflated once in init. setData then fills the views
 * from driverInfo, and it changes nothing when the data or its driverInfo is null.
 */
package com.bralera.yyn.ui.charter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.model.charter.CharteOrderDetailResponseData
import com.bralera.yyn.utils.CodeUtil

/**
 * 包车 订单详情 司机信息 View
 */
class CharterOrderDetailDriverInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_charter_order_detail_driver_info, this, true)
    }

    fun setData(data: CharteOrderDetailResponseData?) {
        data?.driverInfo?.apply {
            findViewById<TextView>(ViewIds.charter_order_detail_driver_info_tv_driver_name).text = this.name
            // Sex and age are joined by a space with 岁 after the age; for example, age 35 shows as
            // "<sexDesc> 35岁".
            findViewById<TextView>(ViewIds.charter_order_detail_driver_info_tv_driver_info).text = "${this.sexDesc} ${this.age}岁"
            findViewById<AppCompatImageView>(ViewIds.charter_order_detail_driver_info_iv_tell).setOnClickListener {
                // phoneNumber is read when the icon is tapped, from the driverInfo that the latest
                // setData call bound.
                CodeUtil.dialPhone(context, this.phoneNumber)
            }
            // experience is shown through toString with no unit added.
            findViewById<TextView>(ViewIds.charter_order_detail_driver_info_tv_driver_dura).text = this.experience.toString()
            findViewById<TextView>(ViewIds.charter_order_detail_driver_info_tv_language).text = this.languageDesc
            findViewById<TextView>(ViewIds.charter_order_detail_driver_info_tv_license).text = this.licenceDesc
        }
    }
}
