package com.bralera.yyn.ui.mapguide.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.R

/**
 * The marker of a stop on a guide route: the stop's number in a bubble, drawn plain or, for the
 * selected stop, highlighted.
 */
class MapLineMarkerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_map_line_marker, this)
    }

    fun setSerialNumber(index: Int, normal: Boolean) {
        findViewById<TextView>(ViewIds.tvSerialNumber).apply {
            text = index.toString()
            setBackgroundResource(if (normal) R.drawable.bg_map_line_marker_normal else R.drawable.bg_map_line_marker_selected)
        }
    }
}
