/*
 * Draws a dimmed overlay with a full-width square window cut out at its vertical center, outlined
 * with a thin white stroke. getClipRect returns the same square as an integer Rect, so callers can
 * crop to the area the user sees.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.bralera.yyn.R

/**
 * 裁剪的时候显示截取区域
 */
class ClipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val borderPaint: Paint
    private val paint: Paint
    private var clipBorderWidth = 1f

    private var xfermode: PorterDuffXfermode

    /**
     * For example, at 1080x1920 the top is (1920-1080)/2 = 420 and the bottom is 1920-420 = 1500,
     * giving a 1080px square. Integer division can differ from onDraw's float edges by half a
     * pixel.
     */
    fun getClipRect(): Rect {
        return Rect(0, (height - width) / 2, width, height - (height - width) / 2)
    }

    init {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        borderPaint = Paint()
        borderPaint.isAntiAlias = true
        borderPaint.style = Paint.Style.FILL

        paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        paint.strokeWidth = clipBorderWidth
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The offscreen layer confines the DST_OUT erase to the dim color drawn here, leaving the
        // content beneath untouched.
        canvas?.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        canvas?.drawColor(ContextCompat.getColor(context, R.color.transparent_66))
        borderPaint.xfermode = xfermode
        // With DST_OUT, this filled rectangle removes the dim layer inside the square, opening the
        // window.
        canvas?.drawRect(0f, (height - width) / 2f, width.toFloat(), height - (height - width) / 2f, borderPaint)
        // The stroke paint has no xfermode, so it draws a white border around the hole.
        canvas?.drawRect(0f, (height - width) / 2f, width.toFloat(), height - (height - width) / 2f, paint)
        canvas?.restore()
    }
}
