/*
 * Inflates the driver-info layout into itself and fills its name, ID card and phone fields through
 * setDriverInfo.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ViewIds
import com.bralera.yyn.R

class CarRentalDriverInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_carrental_orderl_driver_info_layout, this, true)
    }

    /**
     * Writes each value straight into its TextView with no formatting or masking; calling it again
     * replaces all three.
     */
    fun setDriverInfo(name: String, idCard: String, phone: String) {
        findViewById<TextView>(ViewIds.tv_drivers_name).text = name
        findViewById<TextView>(ViewIds.tv_drivers_id_card).text = idCard
        findViewById<TextView>(ViewIds.tv_drivers_phone).text = phone
    }
}
