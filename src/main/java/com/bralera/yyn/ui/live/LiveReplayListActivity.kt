/*
 * Shows the live replay list. onCreate wires two title bars, an outer SimpleAdapter on the
 * RecyclerView and an inner adapter for a grid, then shows the loading view and calls requestPage.
 * requestPage sends the current contextText and PAGE_SIZE to getLiveReplayList and hands the reply
 * to a RecommendLiveReplayCallback built with this activity. The outer adapter holds
 * LiveReplayList entries: ReplayHeaderProvider draws position 0 and ReplaySectionProvider draws
 * every later position. The section's inner grid is backed by liveReplayListAdapter.
 */
package com.bralera.yyn.ui.live

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.RecommendLiveList
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.live.viewproviders.ReplayItemViewProvider
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView

/**
 * 直播回放列表: the first replay stands out at the top, the others follow in two columns. Pages are
 * fetched with the context the previous page returned; RecommendLiveReplayCallback fills the lists.
 */
class LiveReplayListActivity : BaseActivity() {

    var liveTitle: String? = ""

    /**
     * Paging token of the next page; empty before the first page arrives.
     */
    var contextText = ""

    /**
     * The outer list of LiveReplayList entries; which provider draws an entry depends only on its
     * position.
     */
    lateinit var simpleAdapter: SimpleAdapter
    /**
     * Holds the Video items of the grid inside the section row. It is created with the outer
     * RecyclerView but is attached to the section's own list on that list's first bind.
     */
    lateinit var liveReplayListAdapter: SimpleAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_replay_list)
        findViewById<TitleBar>(ViewIds.live_replay_list_title_bar).setBackClickListener(this)
        // The see-through bar over the list stands in once the first page is shown.
        findViewById<TitleBar>(ViewIds.live_replay_list_immersion_title_bar).setBackClickListener(this)

        val recyclerView = findViewById<PullRefreshRecyclerView>(ViewIds.live_replay_list_rv)
        recyclerView.layoutManager = LinearLayoutManager(this)
        simpleAdapter = SimpleAdapter(this, recyclerView)
        // Both providers take the same class, so each row's accept check picks the provider:
        // position 0 goes to the header and any later position to the section.
        simpleAdapter.register(ReplayHeaderProvider(), RecommendLiveList.LiveReplayList::class.java)
        simpleAdapter.register(ReplaySectionProvider(this), RecommendLiveList.LiveReplayList::class.java)
        liveReplayListAdapter = SimpleAdapter(this, recyclerView)
        liveReplayListAdapter.register(ReplayItemViewProvider(false), RecommendLiveList.Video::class.java)
        recyclerView.adapter = simpleAdapter
        // Both the footer tap and the loading view's retry call requestPage with whatever
        // contextText holds then.
        recyclerView.setOnClickFootViewListener(FootViewClickListener { requestPage() })
        findViewById<LoadingView>(ViewIds.live_replay_list_loading_view).setOnRetryListener(Runnable { requestPage() })

        findViewById<LoadingView>(ViewIds.live_replay_list_loading_view).showLoading()
        requestPage()
    }

    private fun requestPage() {
        // contextText is empty until a page has set it, and the page size is passed as a string.
        ApiServices.getExtraApi().getLiveReplayList(contextText, PAGE_SIZE)
                .enqueue(RecommendLiveReplayCallback(this))
    }

    /**
     * The whole response: its first replay, shown large with the page title above it.
     */
    private class ReplayHeaderProvider : ItemViewProvider<RecommendLiveList.LiveReplayList>() {
        override fun getLayoutId(): Int = R.layout.item_live_replay_list_header

        override fun accept(entity: RecommendLiveList.LiveReplayList, position: Int): Boolean = position == 0

        override fun onBindViewHolder(holder: SimpleViewHolder, entity: RecommendLiveList.LiveReplayList, position: Int) {
            holder.getView<TextView>(R.id.live_replay_list_header_title).text = entity.title
            // A null or empty list leaves first null. The cover then falls back to entity.image,
            // the video title is cleared, and tapping the row does nothing.
            val first = entity.list?.firstOrNull()
            holder.getView<AsyncImageView>(R.id.live_replay_list_header_cover).setUrl(first?.image ?: entity.image)
            holder.getView<TextView>(R.id.live_replay_list_header_video_title).text = first?.title
            holder.itemView.setOnClickListener { first?.let { SchemeRouter.openUrl(holder.context, it.url) } }
        }
    }

    /**
     * The other replays of the page, in a two-column grid backed by liveReplayListAdapter.
     */
    private class ReplaySectionProvider(private val activity: LiveReplayListActivity) :
            ItemViewProvider<RecommendLiveList.LiveReplayList>() {
        override fun getLayoutId(): Int = R.layout.item_live_replay_list_section

        override fun accept(entity: RecommendLiveList.LiveReplayList, position: Int): Boolean = position > 0

        override fun onBindViewHolder(holder: SimpleViewHolder, entity: RecommendLiveList.LiveReplayList, position: Int) {
            holder.getView<TextView>(R.id.live_replay_list_section_title).text = entity.list_page_title
            val list = holder.getView<RecyclerView>(R.id.live_replay_list_section_rv)
            // Runs only on the first bind of this holder's list. The grid gets two columns, its
            // nested scrolling is turned off so the outer list does the scrolling, and the items
            // are replaced once. Later binds leave the grid as it is.
            if (list.adapter == null) {
                list.layoutManager = GridLayoutManager(holder.context, 2)
                list.isNestedScrollingEnabled = false
                list.adapter = activity.liveReplayListAdapter
                activity.liveReplayListAdapter.replaceItems(entity.list ?: emptyList<RecommendLiveList.Video>())
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = "10"
    }
}
