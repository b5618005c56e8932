/*
 * Keeps the text and its right drawable together in the middle. It right-aligns them, then shifts
 * the canvas left by half of the width left over.
 */
package com.bralera.yyn.ui.charter.view

import android.content.Context
import android.graphics.Canvas
import android.view.Gravity
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text with its right drawable, the pair drawn centred in the view.
 */
class TextViewRightDrawableCenter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        val right = compoundDrawables[2]
        if (right != null) {
            // Right gravity is forced so that the shift starts from a known edge; the vertical
            // part of the gravity is kept.
            gravity = (gravity and Gravity.VERTICAL_GRAVITY_MASK) or Gravity.RIGHT
            val content = paint.measureText(text.toString()) + compoundDrawablePadding + right.intrinsicWidth
            canvas.save()
            // With an inner width of 300 px and 200 px of content, the drawing moves 50 px to the
            // left.
            canvas.translate(-(width - paddingLeft - paddingRight - content) / 2f, 0f)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }
}
