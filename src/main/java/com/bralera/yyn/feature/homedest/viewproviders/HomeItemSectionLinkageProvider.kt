/*
 * Links a horizontal tab bar to a RecyclerView: choosing a tab scrolls the list to that tab's
 * first item, and dragging the list checks the tab that owns the visible item. initData builds
 * mData, one list per tab of the adapter positions whose parent_id matches the tab id, and
 * getTagIndex and getFirstIndex map between tabs and positions through it. The mIsScrolled flag
 * decides which side drives: it is set by a drag and cleared when scrolling goes idle. While it is
 * false, tab changes scroll the list; while it is true, scroll events check tabs. initData must
 * run before initLinkage and checkTab use the mapping.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.ui.scroll.OffsetSmoothScroller
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import java.util.LinkedList

open class HomeItemSectionLinkageProvider : HomeItemSectionProvider() {

    companion object {
        const val NOT_EXISTS_POSITION = -1
    }

    /**
     * Written by scroll-state changes and read by both listeners; it stays true from a drag until
     * the list settles idle.
     */
    @Volatile
    var mIsScrolled = false

    /**
     * onScrolled compares against this so it does not re-check the tab that is already current.
     */
    var mCurrentPostion: Int = 0

    /**
     * The outer index is the tab index and each inner list holds ascending adapter positions, e.g.
     * items with parents A,B,A under tabs A,B give [[0,2],[1]].
     */
    val mData: MutableList<MutableList<Int>> = LinkedList<MutableList<Int>>()

    override fun initRecyclerView(recyclerView: RecyclerView, holder: SimpleViewHolder) {
        super.initRecyclerView(recyclerView, holder)
        initData()
        initLinkage(recyclerView)
        // default check first tab
        checkTab(0, true)
    }

    /**
     * Returns the first tab whose list holds itemPosition, or NOT_EXISTS_POSITION when no tab owns
     * it.
     */
    fun getTagIndex(itemPosition: Int): Int {
        mData.forEachIndexed { index, indexList ->
            indexList.forEach {
                if (it == itemPosition) {
                    return index
                }
            }
        }

        return NOT_EXISTS_POSITION
    }

    /**
     * Returns 0 when the tab has no items; an index outside mData throws.
     */
    fun getFirstIndex(position: Int): Int {
        if (mData[position].size > 0) {
            return mData[position][0]
        }
        return 0
    }

    fun checkTab(index: Int, isInit: Boolean = false, needCheck: Boolean = true) {
        // Posted so tab widths are measured after layout. leftOffset sums each earlier tab's width
        // plus start and end margins, so two 100px tabs with 10px margins put the third at 240. On
        // init the bar jumps there; otherwise it smooth-scrolls only if the tab lies partly
        // outside the screen-wide window starting at scrollX.
        mTabBarRadioGroup?.post {
            var leftOffset = 0
            val leftScrollOffset = mTabBarWrapper?.scrollX ?: 0
            val rightScrollOffset = leftScrollOffset + PhoneInfoManager.INSTANCE.screenWidthPx

            mTabBarRadioButtons?.forEachIndexed { i, radioButton ->
                val lp = radioButton.layoutParams
                // Only Support RadioGroup.LayoutParams
                // Basically, Other LayoutParams Type is not supported!
                var eachTabWidth = 0
                if (lp is RadioGroup.LayoutParams) {
                    eachTabWidth = radioButton.width + lp.marginStart + lp.marginEnd
                }

                if (index == i) {
                    if (needCheck) {
                        radioButton.isChecked = true
                    }

                    if (isInit) {
                        mTabBarWrapper?.scrollTo(leftOffset, 0)
                    } else {
                        if (leftOffset + eachTabWidth > rightScrollOffset
                            || leftOffset < leftScrollOffset) {
                            mTabBarWrapper?.smoothScrollTo(leftOffset, 0)
                        }
                    }
                } else {
                    leftOffset += eachTabWidth
                }
            }
        }
    }

    fun initData() {
        mData.clear()
        mEntity?.tabBars?.forEachIndexed { i, tab ->
            val temp = LinkedList<Int>()
            mEntity?.data?.forEachIndexed { n, item ->
                if (item?.parent_id == tab.id) {
                    temp.add(n)
                }
            }
            // Items whose parent_id matches no tab appear in no list.
            mData.add(i, temp)
        }
    }

    fun initLinkage(recyclerView: RecyclerView) {
        // A tab change scrolls the list only when no drag is in progress, landing the tab's first
        // item 24dp in; needCheck is false so the button that just fired is not checked again.
        setOnTabBarRadioGroupCheckedChangeListener { position, _ ->
            mCurrentPostion = position
            if (!mIsScrolled) {
                val smoothScroller = OffsetSmoothScroller(recyclerView.context, DisplayUtil.dpToPixelsFloat(24f).toInt())
                smoothScroller.targetPosition = getFirstIndex(position)
                (recyclerView.layoutManager as? LinearLayoutManager)?.startSmoothScroll(smoothScroller)
                checkTab(position, isInit = false, needCheck = false)
            }
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.let {
                    // Scrolling right reads the last fully visible item and otherwise the first,
                    // so the tab follows the leading edge.
                    val position: Int = if (dx > 0) {
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    } else {
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    }

                    if (position != RecyclerView.NO_POSITION) {
                        val pos = getTagIndex(position)
                        if (pos != mCurrentPostion) {
                            // Only drags move the tab, so a list scroll started by a tab tap does
                            // not feed back into checkTab.
                            if (pos != NOT_EXISTS_POSITION && mIsScrolled) {
                                checkTab(pos)
                            }
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> mIsScrolled = false
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        mIsScrolled = true
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }
}
