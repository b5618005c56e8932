package com.bralera.yyn.feature.homedest.viewproviders

import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.model.ISectionEntity
import com.bralera.yyn.model.TabBarEntity
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.FormatUtils

/**
 * Base of a titled section (multiviewtype_base_*): title, subtitle, a "more" link, a row of tabs
 * and the section's inner list. A tab click reports its index and the section whose tabs were
 * laid out last.
 */
abstract class ISectionViewProvider<T> : ItemViewProvider<T>() {

    var mTabBarWrapper: HorizontalScrollView? = null
    var mTabBarRadioGroup: RadioGroup? = null
    val mTabBarRadioButtons: MutableList<RadioButton> = ArrayList()
    private var mSection: T? = null
    private var mTabBarListener: ((index: Int, section: T?) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.multiviewtype_home_layout
    }

    open fun applyTitle(holder: SimpleViewHolder, title: String?) {
        val titleTv = holder.getView<TextView>(R.id.multiviewtype_base_title) ?: return
        titleTv.visible(!FormatUtils.isBlank(title)) {
            titleTv.text = title
        }
    }

    open fun applySubTitle(holder: SimpleViewHolder, subTitle: String?) {
        val subTitleTv = holder.getView<TextView>(R.id.multiviewtype_base_subtitle) ?: return
        subTitleTv.visible(!FormatUtils.isBlank(subTitle)) {
            subTitleTv.text = subTitle
        }
    }

    /**
     * The link shows only when both the url and its text are non-blank; a click runs block.
     */
    open fun applyMoreTipsByUrl(holder: SimpleViewHolder, moreTipsUrl: String?, moreTips: String?, block: (() -> Unit)?) {
        showMore(holder, !FormatUtils.isBlank(moreTipsUrl) && !FormatUtils.isBlank(moreTips), moreTips, block)
    }

    /**
     * The link shows whenever its text is non-blank; a click runs block.
     */
    open fun applyMoreTips(holder: SimpleViewHolder, moreTips: String?, block: (() -> Unit)?) {
        showMore(holder, !FormatUtils.isBlank(moreTips), moreTips, block)
    }

    private fun showMore(holder: SimpleViewHolder, visible: Boolean, moreTips: String?, block: (() -> Unit)?) {
        val moreTv = holder.getView<TextView>(R.id.multiviewtype_base_more) ?: return
        moreTv.visible(visible) {
            moreTv.text = moreTips
            moreTv.setOnClickListener { block?.invoke() }
        }
    }

    /**
     * Lays out the tabs of a section; the section is handed to the tab listener.
     */
    @Suppress("UNCHECKED_CAST")
    open fun applyTabBarLayout(holder: SimpleViewHolder, entity: ISectionEntity?, position: Int) {
        applyTabBarLayout(holder, entity?.tabBars, position)
        mSection = entity as? T
    }

    /**
     * Lays out one radio button per tab; without tabs the tab row is hidden.
     */
    open fun applyTabBarLayout(holder: SimpleViewHolder, tabBars: List<TabBarEntity>?, position: Int) {
        mSection = null
        mTabBarWrapper = holder.getView(R.id.multiviewtype_base_tab_bar_hsv)
        val radioGroup = holder.getView<RadioGroup>(R.id.multiviewtype_base_tab_bar_radiogroup)
        mTabBarRadioGroup = radioGroup
        mTabBarRadioButtons.clear()
        radioGroup.setOnCheckedChangeListener(null)
        radioGroup.removeAllViews()
        if (tabBars.isNullOrEmpty()) {
            mTabBarWrapper?.visibility = View.GONE
            return
        }
        mTabBarWrapper?.visibility = View.VISIBLE
        tabBars.forEachIndexed { index, tabBarEntity ->
            val radioButton = genRadioButton(holder.context, View.generateViewId(), tabBarEntity, index, index == tabBars.size - 1)
            mTabBarRadioButtons.add(radioButton)
            radioGroup.addView(radioButton)
        }
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val index = group.indexOfChild(group.findViewById<View>(checkedId))
            if (index >= 0) {
                mTabBarListener?.invoke(index, mSection)
            }
        }
    }

    open fun genRadioButton(context: Context, _id: Int, tabBarEntry: TabBarEntity, position: Int, isLast: Boolean): RadioButton {
        return RadioButton(context).also {
            it.id = _id
            it.text = tabBarEntry.title
            it.isChecked = tabBarEntry.selected
        }
    }

    fun setOnTabBarRadioGroupCheckedChangeListener(listener: (index: Int, section: T?) -> Unit) {
        mTabBarListener = listener
    }
}
