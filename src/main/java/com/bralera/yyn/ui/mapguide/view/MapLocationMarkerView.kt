package com.bralera.yyn.ui.mapguide.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.bralera.yyn.R
import com.bralera.yyn.manager.AppSensorManager

/**
 * The user's own place on a map: a dot with an arrow turned the way the phone points.
 */
class MapLocationMarkerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_map_location_marker, this)
        findViewById<ImageView>(R.id.map_location_marker_direction).rotation = AppSensorManager.INSTANCE.currentRotationZ % 360
    }
}
