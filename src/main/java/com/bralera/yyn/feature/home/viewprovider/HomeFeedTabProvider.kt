/*
 * Binds a full-width tab bar that lists the feeds of a "type_feed_tab" item. Feeds are kept in an
 * insertion-ordered map keyed by id, and that map is rebuilt only when the item is flagged for a
 * forced refresh. A tab click hands the matching feed to onFeedSelect. pullView and pushView move
 * the tlFeed bar out of and back into the item view. pullView, pushView and isPushed all act on
 * the most recently bound holder, so they do nothing useful before the first bind.
 */
package com.bralera.yyn.feature.home.viewprovider

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.FeedInfo
import com.bralera.yyn.feature.home.model.HomeItemV4
import com.bralera.yyn.model.TabBean
import com.bralera.yyn.ui.decoration.FlexibleDividerItemDecoration
import com.bralera.yyn.ui.view.FadingEdgeYunTabLayout
import com.bralera.yyn.ui.view.YunTabLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class HomeFeedTabProvider(
    val onFeedSelect: ((feed: FeedInfo, scrollToTop: Boolean) -> Unit)
) : ItemViewProvider<HomeItemV4>() {

    /**
     * Set on every bind; pullView, pushView and isPushed read the item view through it.
     */
    private var mHolder: SimpleViewHolder? = null
    /**
     * The map's iteration order fixes the order of the tabs.
     */
    private val mFeedList: MutableMap<String, FeedInfo> = LinkedHashMap()

    override fun accept(t: HomeItemV4?, position: Int): Boolean {
        return t?.type == "type_feed_tab"
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_fragment_feed_tab
    }

    /**
     * Returns true when the bound item view contains a view tagged feed_tagbar. Returns false when
     * nothing has been bound yet.
     */
    fun isPushed(view: View): Boolean {
        return mHolder?.getConvertView().let { itemView ->
            itemView as? ViewGroup
        }?.let { layout ->
            layout.findViewWithTag<View>("feed_tagbar")
        } != null
    }

    /**
     * Gives the bar a drawable background and 32 dp of bottom padding, detaches it and returns it.
     * Returns null if nothing is bound or tlFeed is no longer inside the item view.
     */
    fun pullView(): View? {
        return mHolder?.getConvertView().let { parent ->
            parent as? ViewGroup
        }?.let { vg ->
            vg.findViewById<View>(R.id.tlFeed)?.let { view ->
                view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_home_tabbar)
                view.setPadding(0, DensityUtil.dpToPx(10), DensityUtil.dpToPx(6), DensityUtil.dpToPx(32))
                vg.removeView(view)
                view
            }
        }
    }

    /**
     * Re-adds a pulled bar with match-parent width, a white background and no bottom padding.
     * Adding is skipped when a view tagged feed_tagbar is already inside.
     */
    fun pushView(view: View) {
        mHolder?.getConvertView().let { parent ->
            parent as? ViewGroup
        }?.let { vg ->
            if (vg.findViewWithTag<View>("feed_tagbar") == null) {
                vg.addView(view, ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ))
                view.setBackgroundResource(R.color.white)
                view.setPadding(0, DensityUtil.dpToPx(10), DensityUtil.dpToPx(6), 0)
            }
        }
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, data: HomeItemV4?, position: Int) {
        (holder?.getConvertView()?.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        mHolder = holder
        // Clears the flag first, so later rebinds of the same data keep the current tabs and
        // selection instead of rebuilding them.
        if (data != null && data.isForceRefesh) {
            data.isForceRefesh = false
            mFeedList.clear()
            // Skips null feeds and feeds without an id. A repeated id keeps its first position but
            // takes the later feed's data. For example, feeds a, b, a2 (where a2 has a's id) give
            // two tabs: a2's title, then b.
            data.item?.feedList?.filterNotNull()?.forEach { info ->
                info.id?.let { id ->
                    mFeedList[id] = info
                }
            }
            holder?.getView<FadingEdgeYunTabLayout>(R.id.tlFeed)?.apply {
                setLeftFadingEdge(false)
                // The same tab view is rebound, so the divider decoration is added only once;
                // adding it on each bind would stack extra spacing.
                if (itemDecorationCount == 0) {
                    FlexibleDividerItemDecoration(this.context, 0).apply {
                        setDividerSpacing(0f, 6f, 0f)
                    }.let {
                        addItemDecoration(it)
                    }
                }

                setNewDatas(mutableListOf<TabBean>().apply {
                    mFeedList.forEach { (id, info) ->
                        add(TabBean(id, info.title))
                    }
                })
                setSelectState(YunTabLayout.SelectState())
                // Looks up the feed at click time and passes it to onFeedSelect after 400 ms, with
                // scrollToTop set to true.
                setOnClickListener { _, tabBean ->
                    mFeedList[tabBean.id]?.let { info ->
                        postDelayed({
                            onFeedSelect.invoke(info, true)
                        }, 400)
                    }
                }
                // Skipped when no feed has an id, since there would be no tab at index 0.
                if (mFeedList.isNotEmpty()) {
                    selectTab(0, false)
                }
            }
        }
    }
}
