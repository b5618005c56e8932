/*
 * An ImageSpan whose draw centres the drawable vertically on the line's text instead of sitting it
 * on the baseline.
 */
package com.bralera.yyn.ui.view.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * Draws a drawable in place of the spanned text, centred on the text line.
 */
class DrawableSpan : ImageSpan {

    constructor(drawable: Drawable) : super(drawable)

    constructor(context: Context, @DrawableRes resourceId: Int) : super(context, resourceId)

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        canvas.save()
        val fm = paint.fontMetricsInt
        // y is the baseline, so halving y + y + descent + ascent gives the text's middle. Half the
        // drawable's height is then subtracted. With y 40, ascent -30 and descent 8, the middle is
        // 29, and a 20px-tall drawable gets transY 19.
        val transY = (y + y + fm.descent + fm.ascent) / 2 - d.bounds.bottom / 2
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
