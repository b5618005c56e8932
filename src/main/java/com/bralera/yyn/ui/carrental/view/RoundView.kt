/*
 * Clips its children to a rounded rectangle only after setCornerRadius is called; before that it
 * behaves as a plain FrameLayout.
 */
package com.bralera.yyn.ui.carrental.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/**
 * A frame whose content is clipped to rounded corners.
 */
class RoundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The outline is computed from the view's current width and height each time the platform asks
     * for it, so the corners follow size changes. The radius is in pixels.
     */
    fun setCornerRadius(radius: Int) {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        clipToOutline = true
    }
}
