/*
 * Renders a view into a new ARGB_8888 bitmap by measuring it without size limits, laying it out at
 * its measured size and drawing it onto a canvas over the bitmap.
 */
package com.bralera.yyn.ui.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup

/**
 * 将view转成bitmap，支持View的MarginParams
 */
fun convertViewToBitmap(view:View): Bitmap {
    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    view.measure(widthMeasureSpec, heightMeasureSpec)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    val layoutParams = view.layoutParams
    val bitmap: Bitmap = if (layoutParams is ViewGroup.MarginLayoutParams) {
        // Margins only widen the bitmap: 100 wide with 10 start and end margins gives 120, with
        // the view drawn at the left edge.
        val displayWidth = view.width + layoutParams.marginStart + layoutParams.marginEnd
        val displayHeight = view.height + layoutParams.topMargin + layoutParams.bottomMargin
        Bitmap.createBitmap(displayWidth, displayHeight, Bitmap.Config.ARGB_8888)
    } else {
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    }

    val canvas = Canvas(bitmap)
    view.draw(canvas)
    return bitmap
}
