/*
 * An image span that draws its drawable centred vertically on the text's ascent-to-descent band
 * instead of sitting on the baseline.
 */
package com.bralera.yyn.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable) :
    ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val b = drawable
        canvas.save()
        val fontMetricsInt = paint.fontMetricsInt
        // Center the drawable vertically on the text line
        val transY =
            (y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2 -
                    b.getBounds().bottom / 2
        // save and restore keep this translation from affecting later drawing on the canvas.
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
