/*
 * Shows a row of small bars as a page indicator: the current page's bar is long and in the
 * selected color, the others short and unselected, and during a scroll the width and color move
 * from the current bar to the next one. A ViewPager drives it through onPageScrolled, and a
 * RecyclerView through the listener that bindToRecyclerView installs. Both paths pass a bar index
 * and a 0..1 offset to updateIndicatorViews, which looks bars up by child index. Only
 * bindToRecyclerView creates the bars.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bralera.yyn.utils.DensityUtil
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.bralera.yyn.R

class IndicatorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    var viewPager: ViewPager? = null
    var recyclerView: RecyclerView? = null
    var mIndicatorWidthShort = DensityUtil.dpToPx(3)
    var mIndicatorWidthLong = DensityUtil.dpToPx(15)
    var mIndicatorHeight = DensityUtil.dpToPx(3)
    var mIndicatorMargin = DensityUtil.dpToPx(3)
    /**
     * Number of bars, also used as a modulus when mapping positions, so it must stay at least 1.
     */
    var dataSize = 1
    /**
     * When set to null, the RecyclerView path uses an offset of 0 instead of easing.
     */
    var interpolator: AccelerateDecelerateInterpolator? = AccelerateDecelerateInterpolator()
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var selectedColor = Color.parseColor("#ffffff")
    private var unSelectColor = Color.parseColor("#66ffffff")

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // The last page does not drive the indicator
        if (positionOffset >= 0 && position != (viewPager?.adapter?.count ?: -1) - 1) {
            updateIndicatorViews(position, positionOffset)
        }
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    fun bindToRecyclerView(recyclerView: RecyclerView, dataSize: Int) {
        // Detaches the listener from the previously bound list first, so after rebinding only one
        // list drives this indicator.
        scrollListener?.let { this.recyclerView?.removeOnScrollListener(it) }
        scrollListener = null
        this.recyclerView = recyclerView
        this.dataSize = dataSize
        // For zero or one item the view hides and returns early, so no listener is added and the
        // old bars are not rebuilt.
        if (dataSize <= 1) {
            visibility = GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstPosition = layoutManager.findFirstVisibleItemPosition()
                    if (firstPosition == RecyclerView.NO_POSITION) return
                    val firstView = layoutManager.findViewByPosition(firstPosition) ?: return
                    val firstViewLeft = firstView.left
                    val halfWidth = firstView.width
                    // The offset is how far the first visible item has scrolled past the left
                    // edge, as a fraction of its width; left -150 with width 300 gives 0.5, and
                    // 0.25 eases to about 0.15.
                    val positionOffset = interpolator?.getInterpolation((-firstViewLeft).toFloat() / halfWidth)
                            ?: 0F
                    // Wraps adapter positions onto the bars; position 7 with 5 items drives bar 2.
                    updateIndicatorViews(firstPosition % dataSize, positionOffset)
                }
            }
        }
        scrollListener = listener
        recyclerView.addOnScrollListener(listener)
        addIndiacator(dataSize)
    }

    private fun addIndiacator(dataSize: Int) {
        removeAllViews()
        for (i in 0 until dataSize) {
            val view = View(context)
            view.setBackgroundResource(R.drawable.viewpager_indicator)
            // The first bar starts long with no left margin, and every later bar is short and
            // spaced by the margin.
            val lp = LayoutParams(if (i == 0) mIndicatorWidthLong else mIndicatorWidthShort, mIndicatorHeight)
            lp.setMargins(if (i == 0) 0 else mIndicatorMargin, 0, 0, 0)
            view.layoutParams = lp
            // Percent 0 gives the selected color and 1 the unselected one, and SRC mode replaces
            // the drawable's own color.
            view.background.colorFilter = PorterDuffColorFilter(getTransitionColor(if (i == 0) 0F else 1F), PorterDuff.Mode.SRC)
            addView(view)
        }
    }

    private fun updateIndicatorViews(position: Int, positionOffset: Float) {
        if (dataSize <= 1) return
        val leftView = getChildAt(position)
        leftView?.let {
            val layoutParams = it.layoutParams
            // With short 3 and long 15, offset 0.25 makes this bar 3 + 12 * 0.75 = 12 and the next
            // bar 3 + 12 * 0.25 = 6, so the pair keeps a total of 18 up to rounding.
            layoutParams.width = (mIndicatorWidthShort + ((mIndicatorWidthLong - mIndicatorWidthShort) * (1 - positionOffset)).toInt())
            it.background.colorFilter = PorterDuffColorFilter(getTransitionColor(positionOffset), PorterDuff.Mode.SRC)
            it.layoutParams = layoutParams
            // After the last bar this wraps to bar 0.
            val rightView = getChildAt((position + 1) % dataSize)
            rightView?.let {
                val layoutParams = it.layoutParams
                layoutParams.width = mIndicatorWidthShort + (positionOffset * (mIndicatorWidthLong - mIndicatorWidthShort)).toInt()
                it.background.colorFilter = PorterDuffColorFilter(getTransitionColor((1 - positionOffset)), PorterDuff.Mode.SRC)
                it.layoutParams = layoutParams
            }
        }
    }

    /**
     * Bars that already exist keep their current filter until the next scroll update.
     */
    fun setIndicatorColor(@ColorInt selectedColor: Int, @ColorInt unSelectColor: Int) {
        this.selectedColor = selectedColor
        this.unSelectColor = unSelectColor
    }

    /**
     * Blends each ARGB channel linearly from selectedColor at 0 to unSelectColor at 1.
     */
    private fun getTransitionColor(percent: Float): Int {
        return ArgbEvaluatorCompat.getInstance().evaluate(percent, selectedColor, unSelectColor)
    }
}
