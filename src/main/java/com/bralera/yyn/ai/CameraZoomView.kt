package com.bralera.yyn.ai

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.cameraview.CameraView

/**
 * The zoom control over the flower camera's preview; it shows only when the opened camera can
 * zoom.
 */
class CameraZoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    private var cameraView: CameraView? = null

    fun init(cameraView: CameraView) {
        this.cameraView = cameraView
        visibility = if (cameraView.isZoomSupport) VISIBLE else GONE
    }
}
