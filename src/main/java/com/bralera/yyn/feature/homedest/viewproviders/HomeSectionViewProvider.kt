/*
 * Base for home-feed section providers that styles two shared header pieces: the "more" link and a
 * horizontal row of tab radio buttons. Subclasses supply the section entity through
 * convertSectionEntry and can switch to a red festival look by overriding isFestival, which the
 * more link, its border and each tab background all check. The overrides call the superclass first
 * and then restyle what it built, so they depend on super having set the link's visibility and
 * created mTabBarWrapper and mTabBarRadioGroup. The pixel sizes at the bottom are computed once
 * per instance.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import com.bralera.yyn.model.ISectionEntity
import com.bralera.yyn.model.TabBarEntity
import com.bralera.yyn.ui.view.button.DrawableRadioButton
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

abstract class HomeSectionViewProvider<T> : ISectionViewProvider<T>() {
    /**
     * Defaults to the normal theme; a subclass returns true to get the red festival text color,
     * border and tab backgrounds.
     */
    open fun isFestival(): Boolean {
        return false
    }

    override fun applyMoreTipsByUrl(
        holder: SimpleViewHolder,
        moreTipsUrl: String?,
        moreTips: String?,
        block: (() -> Unit)?
    ) {
        super.applyMoreTipsByUrl(holder, moreTipsUrl, moreTips, block)
        (holder.getView(R.id.multiviewtype_base_more) as TextView).apply {
            // Only a link that super left visible is restyled, so a hidden link keeps its old
            // color and background.
            if (this.visibility == View.VISIBLE) {
                setTextColor(
                        if (isFestival()) {
                            ContextCompat.getColor(holder.context, R.color.color_ff0000)
                        } else {
                            ContextCompat.getColor(holder.context, R.color.common_app_main_color)
                        }
                )
                setBackgroundResource(
                        if (isFestival()) {
                            R.drawable.bg_btn_border_red_radius_4
                        } else R.drawable.bg_btn_border_main_color_radius_4
                )
            }
        }

    }

    override fun applyTabBarLayout(holder: SimpleViewHolder, tabBars: List<TabBarEntity>?, position: Int) {
        super.applyTabBarLayout(holder, tabBars, position)
        // Clipping is turned off on both the wrapper and the radio group, so anything a tab draws
        // past its own bounds, including into the 4dp top padding, stays visible; either view is
        // skipped if super left it null.
        mTabBarWrapper?.apply {
            clipToPadding = false
            clipChildren = false
            setPadding(0, _4dp, 0, 0)
        }
        mTabBarRadioGroup?.apply {
            clipToPadding = false
            clipChildren = false
        }
    }

    override fun genRadioButton(context: Context, _id: Int, tabBarEntry: TabBarEntity, position: Int, isLast: Boolean): RadioButton {
        return DrawableRadioButton(context).also {
            it.id = _id
            it.isClickable = true
            val lp = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.MATCH_PARENT
            )
            // Margins give the row 16dp outer edges and 8dp gaps. With three tabs, positions 0, 1
            // and 2 get start margins of 16, 0 and 0 dp and end margins of 8, 8 and 16 dp.
            lp.marginStart = if (position == 0) {
                DisplayUtil.dpToPixels(context, 16f)
            } else 0
            lp.marginEnd = if (isLast) {
                DisplayUtil.dpToPixels(context, 16f)
            } else {
                DisplayUtil.dpToPixels(context, 8f)
            }
            lp.gravity = Gravity.CENTER

            it.setPadding(_16dp, _8dp, _16dp, _8dp)
            it.gravity = Gravity.CENTER_VERTICAL
            // A transparent button drawable hides the radio circle, so only the bold text and the
            // selector background show.
            it.setButtonDrawable(R.color.transparent)
            it.setTextColor(ContextCompat.getColorStateList(context, R.color.tab_bar_color_selector))
            it.textSize = 12f
            it.includeFontPadding = false
            val contentText = SpannableString(tabBarEntry.title)
            // The bold span covers the whole title; an empty title gives a zero-length span.
            contentText.setSpan(StyleSpan(Typeface.BOLD), 0, contentText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            it.text = contentText
            it.isChecked = tabBarEntry.selected
            //背景
            it.background = if (isFestival()) {
                ContextCompat.getDrawable(context, R.drawable.bg_tabbar_festive_selector)
            } else ContextCompat.getDrawable(context, R.drawable.bg_tabbar_selector)

            //Tag
            if (tabBarEntry.open) {
                // For an open tab, a tab that is not last gets 4dp more end margin, and the hot
                // icon is passed to the button with 12dp and -4dp. If the drawable cannot be
                // loaded, nothing changes.
                ContextCompat.getDrawable(context, R.drawable.ic_home_section_tab_hot)?.apply {
                    if (!isLast) {
                        lp.marginEnd += _4dp
                    }
                    it.setDrawable(this@apply, _12dp, _4dp * -1)
                }
            }

            // Set only after the hot-tag step so the extra end margin is included.
            it.layoutParams = lp
        }
    }

    abstract fun convertSectionEntry(item: T): ISectionEntity?

    override fun getLayoutId(): Int {
        return R.layout.multiviewtype_home_layout
    }

    /**
     * toInt drops the fraction, so a value of 10.5 px becomes 10.
     */
    val _2dp = DisplayUtil.dpToPixelsFloat(2f).toInt()

    val _4dp = DisplayUtil.dpToPixelsFloat(4f).toInt()

    val _8dp = DisplayUtil.dpToPixelsFloat(8f).toInt()
    val _10dp = DisplayUtil.dpToPixelsFloat(10f).toInt()

    val _16dp = DisplayUtil.dpToPixelsFloat(16f).toInt()
    val _12dp = DisplayUtil.dpToPixelsFloat(12f).toInt()

    val _24dp = DisplayUtil.dpToPixelsFloat(24f).toInt()
}
