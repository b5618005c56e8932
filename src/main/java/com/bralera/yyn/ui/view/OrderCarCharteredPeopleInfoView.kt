/*
 * Inflates a two-field layout and shows a contact's name and phone through setData. A null name is
 * shown as an empty string, while the phone, null included, is handed as given to
 * MaskUtils.maskPhone and its result is displayed.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.utils.MaskUtils

class OrderCarCharteredPeopleInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleArrt: Int = 0)
    : ConstraintLayout(context, attrs, defStyleArrt) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_order_car_chartered_people_info, this, true)

    }

    fun setData(name: String?, phone: String?) {
        findViewById<TextView>(ViewIds.view_order_car_chartered_people_info_name)?.text = name ?: ""
        findViewById<TextView>(ViewIds.view_order_car_chartered_people_info_phone)?.text = MaskUtils.maskPhone(phone)
    }

}
