/*
 * Binds a month's recommendation groups into a strip of inner tabs and a vertical list that shows
 * the selected group's content items. Each bind rebuilds the tabs from the entity's data, creates
 * a new SimpleAdapter with TravelMonthCalendarNormalItemProvider, and shows the first group.
 * Selecting an inner tab swaps the list contents and moves the outer tab strip to the same index.
 * On API 23 and up, the inner strip's scroll offset is copied onto the outer strip. scrollTab and
 * selectTab let callers drive the inner strip the other way, using the fields set by the latest
 * bind.
 */
package com.bralera.yyn.feature.travelcalendar.provider

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.R
import com.bralera.yyn.feature.travelcalendar.model.TcMonthRecommend
import com.bralera.yyn.feature.travelcalendar.model.TcMonthRecommendContent
import com.bralera.yyn.feature.travelcalendar.model.TravelCalendarMonthRecommend
import com.bralera.yyn.feature.travelcalendar.view.TabLayoutEx
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

class TravelMonthCalendarNormalProvider(private val outTab: TabLayoutEx) : ItemViewProvider<TravelCalendarMonthRecommend>() {
    private var innerTab: TabLayoutEx? = null
    private var mRv: RecyclerView? = null
    private var mInnerAdapter: SimpleAdapter? = null
    private var mContext: Context? = null
    /**
     * Groups from the last bound entity; each index matches an inner tab position, which selectTab
     * and the tab listener rely on.
     */
    internal var mDataList: List<TcMonthRecommend>? = null

    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: TravelCalendarMonthRecommend?, position: Int) {
        mDataList = entity?.data
        innerTab = holder?.getView(R.id.tbl_fragment_travel_month_calendar_normal_top_list) as TabLayoutEx?
        mRv = holder?.getView(R.id.rv_fragment_travel_month_calender_normal) as RecyclerView?
        mContext = holder?.context
        // Clears the tabs left by a previous bind so rebinding does not append a second set.
        innerTab?.removeAllTabs()
        mDataList?.let {
            val size = it.size
            for (index in 0 until size) {
                val tab = innerTab?.newTab()
                val tabTv = TextView(holder?.context)
                tabTv.maxEms = 11
                tabTv.maxLines = 1
                tabTv.isSelected = false
                tabTv.text = it[index].title
                tabTv.gravity = Gravity.CENTER
                tabTv.typeface = Typeface.DEFAULT_BOLD
                tabTv.setPadding(DensityUtil.dpToPixelsInt(16), DensityUtil.dpToPixelsInt(10), DensityUtil.dpToPixelsInt(16), DensityUtil.dpToPixelsInt(10))
                tabTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                tabTv.ellipsize = TextUtils.TruncateAt.END
                @Suppress("DEPRECATION")
                tabTv.setTextColor(tabTv.resources.getColorStateList(R.color.main_color_check_selector))
                tabTv.setBackgroundResource(R.drawable.bg_tabbar_selector)
                tab?.customView = tabTv
                // The first tab gets 16dp leading and 4dp trailing padding. With three tabs, index
                // 0 gets 16/4, index 2 gets 4/16, and index 1 keeps its default padding.
                if (index == 0) {
                    tab?.view?.setPadding(DisplayUtil.dpToPixels(holder?.context, 16f), 0, DisplayUtil.dpToPixels(holder?.context, 4f), 0)
                }
                // The size check skips a lone tab, so it keeps the first-tab padding instead of
                // being overwritten as the last tab.
                if (it.size != 1 && index == it.size - 1) {
                    tab?.view?.setPadding(DisplayUtil.dpToPixels(holder?.context, 4f), 0, DisplayUtil.dpToPixels(holder?.context, 16f), 0)
                }
                tab?.let { innerTab?.addTab(it) }
            }
        }

        mInnerAdapter = SimpleAdapter(holder?.context, mRv)
        mInnerAdapter?.apply {
            register(TravelMonthCalendarNormalItemProvider(), TcMonthRecommendContent::class.java)
            mRv?.adapter = this
            mRv?.layoutManager = LinearLayoutManager(holder?.context)
            // Shows the first group straight away. getOrNull turns an empty or null list into
            // null, which setUpData ignores, so the list stays empty.
            setUpData(mDataList?.getOrNull(0), this)
            innerTab?.addOnTabSelectedListener(object : TabLayoutEx.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayoutEx.Tab?) {
                    val item = tab?.let { ListUtils.get(mDataList, it.position) }
                    setUpData(item, this@apply)
                    // Keep the outer tab strip on the same tab as the inner one
                    outTab.selectTab(tab?.let { outTab.getTabAt(it.position) }, true, false)
                }

                override fun onTabReselected(tab: TabLayoutEx.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayoutEx.Tab?) {

                }
            })
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Mirror the inner tab strip's scrolling onto the outer one
                innerTab?.setOnScrollChangeListener { _, scrollX, scrollY, _, _ ->
                    outTab.scrollTo(scrollX, scrollY)
                }
            }
        }
    }

    /**
     * Replaces the adapter's items and redraws the list; null content leaves the current items in
     * place.
     */
    private fun setUpData(content: TcMonthRecommend?, innerAdapter: SimpleAdapter) {
        content?.let {
            innerAdapter.items = genItems(it)
            innerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Copies the group's list into a fresh Items; a null list gives an empty Items.
     */
    private fun genItems(content: TcMonthRecommend): Items {
        val items = Items()
        content.list?.let { items.addAll(it) }
        return items
    }

    override fun getLayoutId(): Int {
        return R.layout.item_travel_month_calendar_normal
    }

    /**
     * Applies offsets taken from the outer strip; does nothing before the first bind.
     */
    fun scrollTab(scrollX: Int, scrollY: Int) {
        innerTab?.scrollTo(scrollX, scrollY)
    }

    /**
     * Does nothing before the first bind or when the position is already selected. The position
     * must be within mDataList's range, because get is used instead of getOrNull.
     */
    fun selectTab(position: Int) {
        if (innerTab != null && position != innerTab?.selectedTabPosition) {
            innerTab?.selectTab(innerTab?.getTabAt(position), true, false)
            if (mInnerAdapter != null) {
                setUpData(mDataList?.get(position), mInnerAdapter!!)
            }
        }
    }
}
