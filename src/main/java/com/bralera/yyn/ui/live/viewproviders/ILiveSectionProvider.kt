/*
 * Base class for list item providers that render a section header with a title, a subtitle, a
 * "more" link and an optional horizontal row of tab buttons, all inside one shared layout.
 * Subclasses call the apply helpers while binding a holder. The tab-bar builders rebuild the
 * RadioGroup on every bind, keep the created buttons in a list and convert the checked view id
 * back into a tab index before calling the listener set through
 * setOnTabBarRadioGroupCheckedChangeListener. The tab-bar fields point at the views of the most
 * recently bound holder.
 */
package com.bralera.yyn.ui.live.viewproviders

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup.LayoutParams
import android.widget.HorizontalScrollView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.model.TabBarEntity
import com.bralera.yyn.network.model.RecommendLiveList.SchemeConfigFirst
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils
import java.util.LinkedList

abstract class ILiveSectionProvider<T> : ItemViewProvider<T>() {

    /**
     * Reassigned from the holder on each applyTabBarLayout call, so it reflects the last bound
     * item only.
     */
    var mTabBarRadioGroup: RadioGroup? = null
    /**
     * Holds the buttons in the same order as the tab entries, so index i here matches tab index i
     * passed to the listener.
     */
    var mTabBarRadioButtons: MutableList<RadioButton> = LinkedList()
    var mTabBarWrapper: HorizontalScrollView? = null
    /**
     * Receives the tab index and, only from the SchemeConfigFirst overload, the entity; the list
     * overload always passes null.
     */
    private var onTabBarRadioGroupCheckedChangeListener: ((position: Int, entity: SchemeConfigFirst?) -> Unit)? = null

    fun setOnTabBarRadioGroupCheckedChangeListener(func: (position: Int, entity: SchemeConfigFirst?) -> Unit) {
        onTabBarRadioGroupCheckedChangeListener = func
    }

    /**
     * The title text is set inside the block handed to visible, whose flag is true only when the
     * title is not blank.
     */
    protected fun applyTitle(holder: SimpleViewHolder, title: String? = null) {
        val titleTv = holder.getView<TextView>(R.id.multiviewtype_base_title)
        titleTv.visible(!FormatUtils.isBlank(title)) {
            titleTv.text = title
        }
    }

    protected fun applySubTitle(holder: SimpleViewHolder, subTitle: String? = null) {
        val subTitleTv = holder.getView<TextView>(R.id.multiviewtype_base_subtitle)
        subTitleTv.visible(!FormatUtils.isBlank(subTitle)) {
            subTitleTv.text = subTitle
        }
    }

    /**
     * Open so subclasses can change how the "more" view is filled; the click runs block, which may
     * be null.
     */
    protected open fun applyMoreTips(holder: SimpleViewHolder, moreTips: String? = null,
                                     block: (() -> Unit)? = null) {
        val moreTipsTv = holder.getView<TextView>(R.id.multiviewtype_base_more)
        moreTipsTv.visible(!FormatUtils.isBlank(moreTips)) {
            moreTipsTv.text = moreTips
            moreTipsTv.setOnClickListener {
                block?.invoke()
            }
        }
    }

    protected fun applyMoreTipsByUrl(holder: SimpleViewHolder, moreTipsUrl: String? = null, moreTips: String? = null,
                                     block: (() -> Unit)? = null) {
        val moreTipsTv = holder.getView<TextView>(R.id.multiviewtype_base_more)
        // Visibility depends on moreTipsUrl, while the shown text comes from moreTips.
        moreTipsTv.visible(!FormatUtils.isBlank(moreTipsUrl)) {
            moreTipsTv.text = moreTips
            moreTipsTv.setOnClickListener {
                block?.invoke()
            }
        }
    }

    /**
     * 创建 tabbar 的 RadioButton view
     */
    protected open fun genRadioButton(context: Context, _id: Int, tabBarEntry: TabBarEntity,
                                      position: Int, isLast: Boolean = false): RadioButton {
        val radioButton = RadioButton(context)
        radioButton.id = _id

        val textMarginHorizontal = DisplayUtil.dpToPixels(context, 8.0f)
        val textPadding = DisplayUtil.dpToPixels(context, 16.0f)
        val tabbarPadding = DisplayUtil.dpToPixels(context, 8.0f)
        val layoutParams = RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        // The first tab gets a 16dp start margin and the others 8dp; with three tabs the start
        // margins are 16, 8, 8 and the last also gets a 16dp end margin.
        layoutParams.marginStart = if (position == 0) textPadding else textMarginHorizontal
        if (isLast) {
            layoutParams.marginEnd = textPadding
        }
        radioButton.layoutParams = layoutParams
        // Set on the same LayoutParams object already assigned to the button, so the change still
        // applies.
        layoutParams.gravity = Gravity.CENTER
        radioButton.setPadding(textPadding, tabbarPadding, textPadding, tabbarPadding)

        // A transparent button drawable hides the default radio circle, leaving only the selector
        // background to show the checked state.
        radioButton.buttonDrawable = ColorDrawable(Color.TRANSPARENT)
        radioButton.background = ContextCompat
                .getDrawable(context, R.drawable.bg_tabbar_selector)
        radioButton.setTextColor(ContextCompat
                .getColorStateList(context, R.color.tab_bar_color_selector))
        radioButton.textSize = 12f

        val spannableText = SpannableString(tabBarEntry.title)
        // The bold span covers the whole title, from 0 to its length.
        spannableText.setSpan(StyleSpan(Typeface.BOLD), 0, spannableText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        radioButton.text = spannableText
        // The initial checked state comes from the entity's selected flag.
        radioButton.isChecked = tabBarEntry.selected
        return radioButton
    }

    protected open fun applyTabBarLayout(holder: SimpleViewHolder, tabBars: List<TabBarEntity>? = null, position: Int) {
        mTabBarWrapper = holder.getView(R.id.multiviewtype_base_tab_bar_hsv)
        mTabBarRadioGroup = holder.getView(R.id.multiviewtype_base_tab_bar_radiogroup)
        // The holder's views are reused, so old buttons and the old list are cleared first;
        // otherwise tabs from a previous bind would pile up.
        mTabBarRadioGroup?.removeAllViews()
        mTabBarRadioButtons.clear()
        // The tab bar is meant for more than one tab; with zero or one entry hasManyTabs is false.
        val hasManyTabs = ListUtils.size(tabBars) > 1
        mTabBarWrapper?.visible(hasManyTabs) {
            // View ids are generated fresh for each bind, so this list is the only link from a
            // button id to its tab index.
            val tabBarIds = ArrayList<Int>()
            tabBars?.forEachIndexed { index, tabBarEntry ->
                val id = ViewCompat.generateViewId()
                tabBarIds.add(id)

                val isLast = (index == (tabBars?.size ?: 0) - 1)
                mTabBarRadioGroup?.let { tabBarRadioGroup ->
                    val radioButton = genRadioButton(holder.context, id, tabBarEntry, index, isLast)
                    mTabBarRadioButtons.add(radioButton)
                    tabBarRadioGroup.addView(radioButton)
                }
            }

            // Replaces any listener from a previous bind, so the captured tabBarIds always belong
            // to the current buttons.
            mTabBarRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
                // radioButtonId 无法作为 position
                val position = tabBarIds.indexOf(checkedId)
                // indexOf returns -1 for an id not in this bind's list, such as the -1 a cleared
                // group reports, and that case is skipped.
                if (position in tabBarIds.indices) {
                    onTabBarRadioGroupCheckedChangeListener?.invoke(position, null)
                }
            }
        }
    }

    /**
     * Same build as the list overload, but reads tabs from entity.tabBars and hands the entity to
     * the listener on each check change.
     */
    protected fun applyTabBarLayout(holder: SimpleViewHolder, entity: SchemeConfigFirst, position: Int) {
        mTabBarWrapper = holder.getView(R.id.multiviewtype_base_tab_bar_hsv)
        mTabBarRadioGroup = holder.getView(R.id.multiviewtype_base_tab_bar_radiogroup)
        mTabBarRadioGroup?.removeAllViews()
        mTabBarRadioButtons.clear()
        val tabBars = entity.tabBars
        val size = ListUtils.size(tabBars)
        val hasManyTabs = size > 1
        mTabBarWrapper?.visible(hasManyTabs) {
            val tabBarIds = ArrayList<Int>()
            entity.tabBars?.forEachIndexed { index, tabBarEntry ->
                val id = ViewCompat.generateViewId()
                tabBarIds.add(id)

                val isLast = (index == (entity.tabBars?.size ?: 0) - 1)
                mTabBarRadioGroup?.let { tabBarRadioGroup ->
                    val radioButton = genRadioButton(holder.context, id, tabBarEntry, index, isLast)
                    mTabBarRadioButtons.add(radioButton)
                    tabBarRadioGroup.addView(radioButton)
                }
            }

            mTabBarRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
                // radioButtonId 无法作为 position
                val position = tabBarIds.indexOf(checkedId)
                if (position in tabBarIds.indices) {
                    // Unlike the list overload, the entity is passed along so the callback knows
                    // which scheme the tab belongs to.
                    onTabBarRadioGroupCheckedChangeListener?.invoke(position, entity)
                }
            }
        }
    }

    /**
     * The ids used by the apply helpers, from the title to the tab RadioGroup, are looked up
     * inside this layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.view_scenic_recommend_section_base_layout
    }
}
