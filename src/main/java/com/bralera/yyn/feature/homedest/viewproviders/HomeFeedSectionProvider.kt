package com.bralera.yyn.feature.homedest.viewproviders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.feature.home.model.FeedInfo
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.model.BaseSectionEntry
import com.bralera.yyn.model.TabBarEntity
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * The home page's feed section ("play"): a tab per feed above the shown feed's cards, spanCount
 * to a row. The first feed is shown on bind and reported with isFirstPage false; checking a tab
 * shows that feed and reports it with isFirstPage true. Later pages of the shown feed come in
 * through addMoreDataWithNotify. The tab bar can be pulled out (to pin it above the list) and
 * pushed back to its place.
 */
class HomeFeedSectionProvider(
    private val spanCount: Int,
    private val onFeedChanged: (feedInfo: FeedInfo, isFirstPage: Boolean) -> Unit
) : HomeItemSectionProvider() {

    private var mFeeds: List<FeedInfo> = emptyList()
    private var mFeedAdapter: SimpleAdapter? = null
    private var mTabBarParent: ViewGroup? = null
    private var mTabBarIndex = 0
    private var mTabBarParams: ViewGroup.LayoutParams? = null

    override fun accept(t: HomeFragmentItemModelV3?, position: Int): Boolean {
        return t?.type == "play"
    }

    override fun convertSectionEntry(item: HomeFragmentItemModelV3): BaseSectionEntry? {
        val entry = super.convertSectionEntry(item) ?: return null
        mFeeds = item.item?.feedList?.filterNotNull() ?: emptyList()
        entry.tabBars = mFeeds.mapIndexed { i, feed -> TabBarEntity(feed.id, feed.title, i == 0) }
        return entry
    }

    override fun initRecyclerView(recyclerView: RecyclerView, holder: SimpleViewHolder) {
        recyclerView.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.isNestedScrollingEnabled = false
    }

    override fun initData(holder: SimpleViewHolder, item: HomeFragmentItemModelV3, recyclerView: RecyclerView) {
        val adapter = SimpleAdapter(holder.context, recyclerView)
        adapter.register(SmallCardFeedViewProvider())
        recyclerView.adapter = adapter
        mFeedAdapter = adapter
        // Remembers where the tab bar sits, so a pulled out bar can be put back in its place.
        mTabBarWrapper?.let { bar ->
            mTabBarParent = bar.parent as? ViewGroup
            mTabBarIndex = mTabBarParent?.indexOfChild(bar) ?: 0
        }
        setOnTabBarRadioGroupCheckedChangeListener { index, _ -> showFeed(index, true) }
        showFeed(0, false)
    }

    private fun showFeed(index: Int, isFirstPage: Boolean) {
        val feed = mFeeds.getOrNull(index) ?: return
        mFeedAdapter?.let { adapter ->
            adapter.setItems(Items().apply { addAll(feed.list?.filterNotNull() ?: emptyList()) })
            adapter.notifyDataSetChanged()
        }
        onFeedChanged(feed, isFirstPage)
    }

    /**
     * Appends the cards of the next page of the shown feed.
     */
    fun addMoreDataWithNotify(items: Items) {
        mFeedAdapter?.addItems(items)
    }

    /**
     * Takes the tab bar out of the section and hands it over, null when there is none or it is
     * out already.
     */
    fun pullView(): View? {
        val bar = mTabBarWrapper ?: return null
        val parent = mTabBarParent ?: return null
        if (bar.parent !== parent) {
            return null
        }
        mTabBarParams = bar.layoutParams
        parent.removeView(bar)
        return bar
    }

    /**
     * Puts a pulled out tab bar back in its place in the section.
     */
    fun pushView(view: View) {
        val parent = mTabBarParent ?: return
        if (view.parent == null) {
            val index = minOf(mTabBarIndex, parent.childCount)
            mTabBarParams?.let { parent.addView(view, index, it) } ?: parent.addView(view, index)
        }
    }

    fun isPushed(view: View): Boolean {
        return mTabBarParent != null && view.parent === mTabBarParent
    }
}
