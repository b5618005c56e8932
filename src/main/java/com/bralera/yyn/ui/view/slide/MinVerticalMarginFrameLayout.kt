/*
 * FrameLayout that measures its children against the parent's height minus a minimum vertical
 * margin, read from index 0 of its styleable, and keeps the original measure mode.
 */
package com.bralera.yyn.ui.view.slide

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.common.view.read
import app.resource.Styleable

class MinVerticalMarginFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var minVerticalMargin = 0

    init {
        read(attrs, Styleable.WidgetMinVerticalMarginFrameLayout) {
            minVerticalMargin = getDimensionPixelSize(0, 0)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if(minVerticalMargin>0) {
            // E.g. an 800px EXACTLY spec with margin 100 becomes 700px EXACTLY; a margin larger
            // than the size clamps the height to 0.
            val size = (MeasureSpec.getSize(heightMeasureSpec) - minVerticalMargin).coerceAtLeast(0)
            super.onMeasure(
                widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    size,
                    MeasureSpec.getMode(heightMeasureSpec)
                )
            )
        }else{
            super.onMeasure(widthMeasureSpec,heightMeasureSpec)
        }
    }

    fun setMinVerticalMargin(margin: Int) {
        this.minVerticalMargin = margin
        // Requesting a layout makes the new margin apply on the next measure.
        requestLayout()
    }


}
