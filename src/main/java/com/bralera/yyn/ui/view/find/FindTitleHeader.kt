/*
 * A ConstraintLayout header that inflates a sliding tab bar, binds it to a NoScrollViewPager and
 * switches between a white look and a transparent look. setViewPager must run first: it stores the
 * title-bar listener, gathers each tab's TextView into mSlideTabViews and adjusts padding by tab
 * count. The color and bold-selection methods act only on those gathered views. onPageSelected and
 * onScrollChange drive the look: page changes set the mode, and scrolling blends from transparent
 * to white through the listener unless the mode is 0.
 */
package com.bralera.yyn.ui.view.find

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import com.bralera.yyn.ui.view.NoScrollViewPager
import com.bralera.yyn.ui.view.SlidingTabStrip
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ImmersionUtil
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.view_find_title_header.view.*

/**
 * Find header
 */
class FindTitleHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Maps modes 0, 1 and 3 to 1 and any other value, such as 2, to 0.
         */
        fun modeFlag(mode: Int): Int {
            return when (mode) {
                0, 1, 3 -> 1
                else -> 0
            }
        }
    }

    private val mColorBlack: Int
    private val mColorWhite: Int

    private val mSlideTabViews = ArrayList<TextView>()
    private var mSlidingTabStrip: SlidingTabStrip ?= null
    private var mTitleBarStatusChangeListener: ImmersionUtil.OnTitleBarStatusChangeListener ?= null
    // Starts at 1, the transparent mode; only setMode changes it, and onScrollChange reads it.
    private var mMode = 1

    init {
        mColorBlack = ContextCompat.getColor(context, R.color.black)
        mColorWhite = ContextCompat.getColor(context, R.color.white)
        LayoutInflater.from(context).inflate(R.layout.view_find_title_header, this, true)
        // Each tab is inflated from this layout, and its label is the view with this id;
        // setViewPager later looks the labels up by the same id.
        view_find_title_header_tab_layout.setTabViewIds(R.layout.layout_find_list_sliding_tab_view,
                R.id.layout_find_list_sliding_tab_view_tv)
    }

    /**
     * 主动设置背景的透明度
     * @param alpha background alpha value
     */
    private fun setBackgroundAlpha(alpha: Float) {
        // mutate gives this view its own drawable state, so the alpha change does not reach other
        // users of the same drawable. The float is truncated, so 127.9 becomes 127.
        view_find_title_header_tab_layout.background?.mutate()?.alpha = alpha.toInt()
    }

    /**
     * 通知字体tab变化
     * @param currentItemIndex currentItemIndex
     */
    private fun setSelectTabView(currentItemIndex: Int) {
        if (null != mSlideTabViews && mSlideTabViews!!.size > 0) {
            var index = 0
            // The tab at currentItemIndex becomes bold at 15dip and all others normal at 12dip; an
            // index outside the list leaves every tab normal.
            for (textView in mSlideTabViews) {
                if (currentItemIndex == index) {
                    textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f)
                } else {
                    textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
                }
                index++
            }
        }
    }

    /**
     * view pager
     */
    fun setViewPager(viewPagerEx: NoScrollViewPager, titleBarStatusChangeListener: ImmersionUtil.OnTitleBarStatusChangeListener?) {
        this.mTitleBarStatusChangeListener = titleBarStatusChangeListener

        val adapter = viewPagerEx.adapter
        // A pager without an adapter counts as zero tabs, which hides the tab group.
        val itemCount = adapter?.count ?: 0

        view_find_title_header_tab_group.visibility = if (itemCount > 0) View.VISIBLE else View.GONE

        // With more than four tabs, the tabs keep their own widths instead of being spread evenly.
        val isSpecial = itemCount > 4
        if (isSpecial) {
            view_find_title_header_tab_layout.setDistributeEvenly(false)
        } else {
            view_find_title_header_tab_layout.setDistributeEvenly(true)
        }

        view_find_title_header_tab_layout.setViewPager(viewPagerEx)
        // Read after binding the pager, so the strip already holds one child per page.
        mSlidingTabStrip = view_find_title_header_tab_layout.tabStrip

        // find views
        mSlidingTabStrip?.let {
            if (it.childCount > 0) {
                // Cleared only when the strip has children, so a strip with no children keeps the
                // previously gathered labels.
                mSlideTabViews.clear()
                for (i in (0 until it.childCount)) {
                    val childView = it.getChildAt(i)
                    childView?.let {
                        // The cast throws if a tab has no TextView with this id.
                        val textView = it.findViewById<View>(R.id.layout_find_list_sliding_tab_view_tv) as TextView
                        mSlideTabViews.add(textView)
                    }
                }
            }
        }

        if (isSpecial) {
            // With more than four tabs, the first tab gets 5dp of extra left padding and the last
            // tab gets 5dp of extra right padding.
            val marginLR  = DisplayUtil.dpToPixelsFloat(5F).toInt()
            val firstTab = ListUtils.get(mSlideTabViews, 0)
            firstTab?.let {
                firstTab.setPadding(it.paddingLeft + marginLR, it.paddingTop,
                        it.paddingRight, it.paddingBottom)
            }

            val index = ListUtils.size(mSlideTabViews) - 1
            val lastTab = ListUtils.get(mSlideTabViews, index)
            lastTab?.let {
                lastTab.setPadding(it.paddingLeft, it.paddingTop,
                        it.paddingRight + marginLR, it.paddingBottom)
            }
        } else if (3 == itemCount) {
            // With exactly three tabs, the whole tab layout gets 20dp of padding on the left and
            // right, and none on the top or bottom.
            val value  = DisplayUtil.dpToPixelsFloat(20F).toInt()
            view_find_title_header_tab_layout.setPadding(value,0, value, 0)
        }
    }

    /**
     * 应用白色背景模式
     */
    fun setWhiteBackground() {
        mTitleBarStatusChangeListener?.setLightMode(this)
        view_find_title_header_tab_layout
                .setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_app_main_color))
        changeTabViewColor(mColorBlack)
    }

    /**
     * 设置模式
     * @param mode 0 或 2 为白色背景, 1 为透明背景
     */
    fun setMode(mode: Int) {
        this.mMode = mode

        // Mode 3 or any other value is stored but changes no colors.
        when (this.mMode) {
            0 -> setWhiteBackground()
            1 -> setTransparentBackgroud()
            2 -> setWhiteBackground()
        }
    }

    /**
     * 设置字体颜色
     * @param color color value
     */
    private fun changeTabViewColor(color: Int) {
        if (null != mSlideTabViews) {
            for (textView in mSlideTabViews) {
                textView.setTextColor(color)
            }
        }
    }

    /**
     * 应用透明模式
     */
    fun setTransparentBackgroud() {
        mTitleBarStatusChangeListener?.setTransparentMode(this)
        view_find_title_header_tab_layout
                .setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.white))
        changeTabViewColor(mColorWhite)
    }

    /**
     * update tab and mode
     */
    fun onPageSelected(position: Int, mode: Int) {
        setSelectTabView(position)
        setMode(mode)
    }

    /**
     * on scroll change
     */
    fun onScrollChange(scrollY: Int) {
        // Mode 0 stays white whatever the scroll position.
        if (mMode == 0) return

        // Once the scroll reaches the header's full height, the header snaps to white; this check
        // also runs before the division below when the height is 0.
        if (scrollY >= height) {
            setWhiteBackground()
            return
        }

        // For example, with a height of 200 and scrollY of 50, the ratio is 0.25. A ratio of 0 is
        // still passed to the listener and then also restores the full transparent look.
        val ratio = scrollY * 1.0f / height
        mTitleBarStatusChangeListener?.setTransitionMode(this, ratio)
        if (0.0f == ratio) {
            setTransparentBackgroud()
            return
        }
    }
}
