/*
 * Builds a TextView tag whose background is a GradientDrawable, configured through chained setters
 * that each return the same builder. Color setters take resource ids and resolve them at once
 * against the stored context, and size setters take dp values and store pixel ints. create() only
 * reads the stored values, so every setter must be called before it, and each call makes a new
 * view and drawable.
 */
package com.bralera.yyn.ui.travelline.tag

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bralera.yyn.utils.DensityUtil

class TagBuilder(private var context: Context) {
    companion object {
        fun create(context: Context): TagBuilder {
            return TagBuilder(context)
        }
    }

    private var text: String? = ""
    private var textColor = 0            //    字体颜色
    private var radius = 0            //    圆角半径
    private var textSize = 14f        //    字体大小
    /**
     * A resolved color of 0 counts as unset in create(), which then applies no fill, stroke or
     * text color. A fully transparent color resource therefore has the same effect as never
     * calling the setter.
     */
    private var solidColor = 0
    private var solidColors: IntArray? = null
    private var strokeColor = 0        //    描边颜色
    private var strokeWidth = 0        //    描边宽度
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var paddingLeft = 0
    private var paddingTop = 0
    private var paddingRight = 0
    private var paddingBottom = 0
    private var orientation: GradientDrawable.Orientation? = GradientDrawable.Orientation.TOP_BOTTOM

    fun setText(text: String): TagBuilder {
        this.text = text
        return this
    }

    fun setTextColor(colorId: Int): TagBuilder {
        textColor = resolveColor(colorId)
        return this
    }

    fun setTextSize(size: Float): TagBuilder {
        textSize = size
        return this
    }

    /**
     * Looks up a color resource id through ContextCompat, so callers pass R.color ids, not ARGB
     * values.
     */
    private fun resolveColor(colorId: Int): Int {
        return ContextCompat.getColor(context, colorId)
    }

    /**
     * The width is converted from dp and truncated by toInt(). If 0.5dp converts to 1.5px the
     * stroke is 1px, and any result below 1px gives a width of 0.
     */
    fun setStroke(colorId: Int, width: Float): TagBuilder {
        strokeColor = resolveColor(colorId)
        strokeWidth = DensityUtil.dipToPx(width).toInt()
        return this
    }

    fun setRadius(radius: Float): TagBuilder {
        this.radius = DensityUtil.dipToPx(radius).toInt()
        return this
    }

    fun setSolidColor(colorId: Int): TagBuilder {
        solidColor = resolveColor(colorId)
        return this
    }

    fun setHeightDp(height: Float): TagBuilder {
        this.height = DensityUtil.dipToPx(height).toInt()
        return this
    }

    fun setPadding(left: Float, top: Float, right: Float, bottom: Float): TagBuilder {
        paddingTop = DensityUtil.dipToPx(top).toInt()
        paddingBottom = DensityUtil.dipToPx(bottom).toInt()
        paddingLeft = DensityUtil.dipToPx(left).toInt()
        paddingRight = DensityUtil.dipToPx(right).toInt()
        return this
    }

    fun create(): TextView {
        val textView = TextView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(this@TagBuilder.width, this@TagBuilder.height)
            gravity = Gravity.CENTER
            setPadding(this@TagBuilder.paddingLeft, this@TagBuilder.paddingTop, this@TagBuilder.paddingRight, this@TagBuilder.paddingBottom)
            // Drops the font's extra top and bottom padding so the text sits centered within a
            // fixed height, such as the 16dp or 20dp tags.
            includeFontPadding = false
        }
        val gradientDrawable = GradientDrawable().apply {
            this@TagBuilder.orientation?.let {
                this.orientation = it
            }
            if (radius > 0) {
                cornerRadius = radius.toFloat()
            }
            if (strokeColor != 0) {
                setStroke(strokeWidth, strokeColor)
            }
            if (solidColor != 0) {
                setColor(solidColor)
            }
            if (solidColors != null && solidColors!!.isNotEmpty()) {
                setColors(solidColors)
            }

        }

        if (textColor != 0) {
            textView.setTextColor(textColor)
        }
        if (!text.isNullOrEmpty()) {
            textView.text = text
        }

        // The TextView setter treats this value as sp, so the default 14f and the 10f used by
        // callers are scaled sp sizes.
        if (textSize != 0f) {
            textView.textSize = textSize
        }

        textView.background = gradientDrawable
        return textView
    }
}
