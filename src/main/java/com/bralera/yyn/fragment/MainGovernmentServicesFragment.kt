package com.bralera.yyn.fragment

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visible
import app.resource.ViewIds
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.bralera.yyn.R
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.model.Feed
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.ui.MainActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.GovernmentServicesHeaderView
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.ZoomHeaderCoordinatorLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView
import com.bralera.yyn.utils.StatusBarUtils

/**
 * app首页党政群团服务tab: a header with the complaint and return entries, the guarantee and the
 * notice, the service config sections, then the feed, paged by its context.
 */
class MainGovernmentServicesFragment : ImmersionFragment<MainActivity>() {

    companion object {
        // 每页条数
        private const val PAGE_SIZE = 10
    }

    /**
     * The title row of the zoom header; the index answer writes the guarantee title into it.
     */
    lateinit var titleView: View
    private lateinit var mHeaderView: GovernmentServicesHeaderView
    private lateinit var mFwptAdapter: SimpleAdapter
    private lateinit var mFeedAdapter: SimpleAdapter

    /**
     * The next feed page's token; empty before the first answer and after the last page.
     */
    private var feedContext = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_government_services, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        requestIndex(false)
    }

    fun headerView(): GovernmentServicesHeaderView = mHeaderView

    fun fwptAdapter(): SimpleAdapter = mFwptAdapter

    fun feedAdapter(): SimpleAdapter = mFeedAdapter

    fun setFeedContext(context: String) {
        feedContext = context
    }

    private fun initView(view: View) {
        val recyclerView = view.findViewById<PullRefreshRecyclerView>(ViewIds.government_services_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        mFeedAdapter = SimpleAdapter(context, recyclerView)
        mFeedAdapter.register(FeedProvider())
        recyclerView.adapter = mFeedAdapter
        // The header and the sections scroll with the feed as the first two rows of the list;
        // headers can only be added once the adapter is set.
        mHeaderView = GovernmentServicesHeaderView(context)
        recyclerView.addHeaderView(mHeaderView)
        val fwptList = RecyclerView(requireContext())
        fwptList.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        fwptList.layoutManager = LinearLayoutManager(context)
        fwptList.isNestedScrollingEnabled = false
        mFwptAdapter = SimpleAdapter(context, fwptList)
        mFwptAdapter.register(ContentProvider())
        fwptList.adapter = mFwptAdapter
        recyclerView.addHeaderView(fwptList)
        recyclerView.setOnClickFootViewListener(object : FootViewClickListener {
            override fun onClickFootView() {
                requestFeeds()
            }
        })

        view.findViewById<SmartRefreshLayout>(ViewIds.government_services_refresh_layout)
                .setOnRefreshListener { _ -> requestIndex(true) }
        view.findViewById<LoadingView>(ViewIds.government_services_loading_view)
                .setOnRetryListener { requestIndex(false) }

        // Inflated without a parent because the zoom header attaches it in initStartStateView.
        titleView = LayoutInflater.from(context).inflate(R.layout.view_government_services_title, null, false)
        val tvHeaderTitle = titleView.findViewById<TextView>(ViewIds.tvHeaderTitle)
        val zoomLayout = view.findViewById<ZoomHeaderCoordinatorLayout>(ViewIds.government_services_coordinator_layout)
        zoomLayout.initStartStateView = { parent ->
            parent.addView(titleView)
        }
        zoomLayout.scrollPercentListener = { _, percent ->
            tvHeaderTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24 + percent * 4)
        }
    }

    /**
     * @param isRefresh true for pull-to-refresh, false for a load behind the loading view
     */
    private fun requestIndex(isRefresh: Boolean) {
        if (!isRefresh) {
            view?.findViewById<LoadingView>(ViewIds.government_services_loading_view)?.showLoading()
        }
        val cityId = CityManager.getCurrentCity()?.id ?: CityManager.getDefaultCity().id
        ApiServices.getApiService().getGovIndex(cityId).enqueue(InitDataCallback(this, isRefresh))
    }

    private fun requestFeeds() {
        // Without a context there is no next page.
        if (feedContext.isEmpty()) {
            view?.findViewById<PullRefreshRecyclerView>(ViewIds.government_services_recycler_view)?.finishLoad(false, false)
            return
        }
        ApiServices.getApiService().getGovFeeds(feedContext, PAGE_SIZE).enqueue(LoadMoreCallback(this))
    }

    override fun onVisible() {
        super.onVisible()
        StatusBarUtils.setDefaultStatusBar(mImmersionBar,
                requireView().findViewById<ZoomHeaderCoordinatorLayout>(ViewIds.government_services_coordinator_layout).getTitleBar())
    }

    /**
     * A service config section: its title and its entries, shown as icons with names for government
     * sections and as titled rows for service sections.
     */
    private class ContentProvider : ItemViewProvider<Feed>() {
        override fun getLayoutId(): Int = R.layout.item_government_services_content

        override fun onBindViewHolder(holder: SimpleViewHolder, item: Feed?, position: Int) {
            val section = item ?: return
            holder.getView<TextView>(R.id.government_services_content_title).text = section.title
            val container = holder.getView<ViewGroup>(R.id.government_services_content_list)
            container.removeAllViews()
            val service = section.type == "service"
            val governmentHolder = GovernmentContentHolder(holder.context, section)
            val serviceHolder = ServiceContentHolder(holder.context, section)
            section.list?.forEach { feed ->
                val entry = LayoutInflater.from(holder.context).inflate(R.layout.item_government_services_entry, container, false)
                val icon = entry.findViewById<AsyncImageView>(R.id.government_services_entry_icon)
                if (service) {
                    icon.gone()
                    entry.findViewById<TextView>(R.id.government_services_entry_text).text = feed.title
                    entry.setOnClickListener(ServiceContentClickListener(feed, serviceHolder))
                } else {
                    icon.visible()
                    icon.setUrl(feed.image)
                    entry.findViewById<TextView>(R.id.government_services_entry_text).text = feed.name
                    entry.setOnClickListener(GovernmentContentClickListener(feed, governmentHolder))
                }
                container.addView(entry)
            }
        }
    }

    /**
     * A feed card: title and brief, with the image on government cards only.
     */
    private class FeedProvider : ItemViewProvider<Feed>() {
        override fun getLayoutId(): Int = R.layout.item_government_services_feed

        override fun onBindViewHolder(holder: SimpleViewHolder, item: Feed?, position: Int) {
            val feed = item ?: return
            holder.getView<TextView>(R.id.government_services_feed_title).text = feed.title
            holder.getView<TextView>(R.id.government_services_feed_brief).text = feed.brief
            val image = holder.getView<AsyncImageView>(R.id.government_services_feed_image)
            if (feed.type == "service") {
                image.gone()
                holder.convertView.setOnClickListener(ServiceFeedClickListener(feed, ServiceFeedHolder(holder.context)))
            } else {
                image.visible()
                image.setUrl(feed.image)
                holder.convertView.setOnClickListener(GovernmentFeedClickListener(feed, GovernmentFeedHolder(holder.context)))
            }
        }
    }

    /**
     * The government section whose entry was clicked, and where it is shown.
     */
    class GovernmentContentHolder(val context: Context, val item: Feed)

    /**
     * The service section whose entry was clicked, and where it is shown.
     */
    class ServiceContentHolder(val context: Context, val item: Feed)

    /**
     * Where a government feed card is shown.
     */
    class GovernmentFeedHolder(val context: Context)

    /**
     * Where a service feed card is shown.
     */
    class ServiceFeedHolder(val context: Context)
}
