/*
 * Inflates the renewal car card, and setViews fills every part of it on each call. The card keeps
 * no state, so calling setViews again overwrites the texts, the picture and the tap handler.
 */
package com.bralera.yyn.ui.carrental.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.ui.view.AsyncImageView

/**
 * The rented car on the renewal screen: picture, plate, model, the most days it can be renewed and
 * the renewal notes.
 */
class CarRentalRenewalCarInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_carrental_renewal_car_info, this, true)
    }

    /**
     * The url goes to AsyncImageView to load the picture. maxDays is put into a string template,
     * so 7 fills the template's placeholder with 7. Only the notes text reacts to taps, and each
     * tap calls onDesc.
     */
    fun setViews(image: String, carNumber: String, carModel: String, maxDays: Int, onDesc: () -> Unit) {
        findViewById<AsyncImageView>(R.id.view_carrental_renewal_car_info_iv_car).setUrl(image)
        findViewById<TextView>(R.id.view_carrental_renewal_car_info_tv_number).text = carNumber
        findViewById<TextView>(R.id.view_carrental_renewal_car_info_tv_model).text = carModel
        findViewById<TextView>(R.id.view_carrental_renewal_car_info_tv_max_days).text =
            context.getString(R.string.carrental_renewal_max_days, maxDays)
        findViewById<TextView>(R.id.view_carrental_renewal_car_info_tv_desc).setOnClickListener { onDesc() }
    }
}
