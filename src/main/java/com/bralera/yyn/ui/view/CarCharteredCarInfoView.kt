/*
 * A ConstraintLayout that inflates a fixed car-info layout into itself and pads all four sides by
 * the px_40 dimension. Callers push the car's name, tag, image URL, description, company and
 * capacity through setData, which looks up each child view by ID on every call instead of caching
 * references.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ViewIds
import com.bralera.yyn.R

class CarCharteredCarInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // Passing true attaches the inflated children to this view, which is what lets setData's
        // findViewById calls find them.
        LayoutInflater.from(context).inflate(R.layout.view_car_chartered_car_info_layout, this, true)
        val padding = context.resources.getDimensionPixelSize(R.dimen.px_40)
        setPadding(padding, padding, padding, padding)
    }

    fun setData(carName: String?, tag: String?,
                imageUrl: String?, description: String?, companyName: String?, capacity: String?) {
        // The image URL goes to AsyncImageView; the other five values are assigned straight to
        // text views, so a null clears that field.
        findViewById<AsyncImageView>(ViewIds.image_car_chartered_car_info).setUrl(imageUrl)
        findViewById<TextView>(ViewIds.tv_car_chartered_car_info_name).text = carName
        findViewById<TextView>(ViewIds.tv_car_chartered_car_info_tag).text = tag
        findViewById<TextView>(ViewIds.tv_car_chartered_car_info_description).text = description
        findViewById<TextView>(ViewIds.tv_car_chartered_car_info_company_name).text = companyName
        findViewById<TextView>(ViewIds.tv_car_chartered_car_info_capacity).text = capacity
    }
}
