/*
 * Builds a two-column staggered travel feed with a zoomable search header. After the view exists
 * it registers the row providers, wires pull-to-refresh, load-more and the header, shows the
 * loading state, then fetches the main travel data. requestAllData flattens the response into
 * typed MainTravelItemModel rows and replaces the adapter contents. It also stores pageContext and
 * page, which requestLineData sends to append further line rows and then overwrites with the next
 * cursor. Network outcomes reach the LoadingView only through the handler messages, so late
 * replies after the view is gone are dropped.
 */
package com.bralera.yyn.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.badoo.mobile.util.WeakHandler
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.fragment.OnVisibleListener
import com.bralera.yyn.feature.homedest.viewproviders.MainTravelBannerProvider
import com.bralera.yyn.feature.homedest.viewproviders.MainTravelGroupDataProvider
import com.bralera.yyn.feature.homedest.viewproviders.MainTravelLineADProvider
import com.bralera.yyn.feature.homedest.viewproviders.MainTravelLineNormalProvider
import com.bralera.yyn.feature.homedest.viewproviders.MainTravelLineTitleProvider
import com.bralera.yyn.feature.homedest.viewproviders.MainTravelNaviButtonProvider
import com.bralera.yyn.feature.homedest.viewproviders.MainTravelNaviGridButtonProvider
import com.bralera.yyn.feature.homedest.viewproviders.MainTravelPlayProvider
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.model.MainTravelItemModel
import com.bralera.yyn.model.MainTravelResponse
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.MainTravelRecommendLineResponse
import com.bralera.yyn.ui.HomeSearchActivity
import com.bralera.yyn.ui.MainActivity
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration2
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.ZoomHeaderCoordinatorLayout
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.StatusBarUtils
import retrofit2.Call
import retrofit2.Response

/**
 * app首页旅游tab
 */
class MainTravelFragment : ImmersionFragment<MainActivity>() {

    /**
     * Created in initView, so it is null until the view exists, and every use goes through a safe
     * call.
     */
    private var mainTravelAdapter: SimpleAdapter? = null
    /**
     * In initView only the banner provider is put here; it is also registered with the adapter.
     */
    private val onVisibleListeners: MutableList<OnVisibleListener> = ArrayList()
    /**
     * Paging cursor for line rows, set from data.line.context on a full load and replaced after
     * each load-more; an empty value means no further pages.
     */
    private var pageContext = ""
    /**
     * Page number sent together with pageContext; it falls back to 0 when a response carries none.
     */
    private var page = 0

    /**
     * Messages only drive the LoadingView: 1 hides it, 2 shows a response error with msg.obj as
     * the response, 3 shows no data, 4 a network error, 5 loading. They are skipped once the
     * activity is gone or finishing, or the view is gone, since replies can arrive late.
     */
    private val handler = WeakHandler(Handler.Callback { msg ->
        if (activity == null || activity!!.isFinishing || view == null) return@Callback true
        when (msg.what) {
            1 -> {
                requireView().findViewById<LoadingView>(R.id.loadingView).hide()
            }
            2 -> {
                // The as? cast means an obj that is not a Response, or a null failure response,
                // reaches showResponseError as null.
                requireView().findViewById<LoadingView>(R.id.loadingView).showResponseError(msg.obj as? Response<*>)
            }
            3 -> {
                requireView().findViewById<LoadingView>(R.id.loadingView).showNoData(getString(R.string.no_data))
            }
            4 -> {
                requireView().findViewById<LoadingView>(R.id.loadingView).showNetworkError()
            }
            5 -> {
                requireView().findViewById<LoadingView>(R.id.loadingView).showLoading()
            }
        }
        true
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_travel, container, false)
    }

    /**
     * initView must run before initData, because the request callbacks write to the adapter and
     * the refresh layout that initView sets up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending message, so queued LoadingView updates are not
        // handled after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    private fun initView() {
        // Two spans match the IntArray(2) in StaggeredScrollListener. With GAP_HANDLING_NONE,
        // spans are rebalanced only when that listener calls invalidateSpanAssignments.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = layoutManager
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        recyclerView.addOnScrollListener(StaggeredScrollListener(layoutManager))
        mainTravelAdapter = SimpleAdapter(context, recyclerView)
        recyclerView.adapter = mainTravelAdapter
        mainTravelAdapter?.let {
            val bannerProvider = MainTravelBannerProvider()
            // The banner provider is both registered and kept in onVisibleListeners, so the same
            // instance serves both roles.
            onVisibleListeners.add(bannerProvider)
            it.register(bannerProvider)
            it.register(MainTravelNaviButtonProvider())
            it.register(MainTravelNaviGridButtonProvider())
            it.register(MainTravelGroupDataProvider())
            it.register(MainTravelPlayProvider())
            it.register(MainTravelLineTitleProvider())
            it.register(MainTravelLineNormalProvider())
            it.register(MainTravelLineADProvider())
        }
        // Pull-to-refresh reloads the whole page, while load-more fetches only the next page of
        // line rows.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .setOnRefreshListener { _ -> requestAllData() }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .setOnLoadMoreListener { _ -> requestLineData() }
        // The header is inflated once without a parent. initStartStateView attaches it to the
        // parent that the coordinator layout supplies.
        val containt = LayoutInflater.from(context).inflate(R.layout.view_main_travel_scroll_zoom_header, null, false)
        val tvHeaderTitle = containt.findViewById<TextView>(R.id.tvHeaderTitle)
        val llSearch = containt.findViewById<LinearLayout>(R.id.llSearch)
        val ivSearch = containt.findViewById<ImageView>(R.id.ivSearch)
        val tvSearch = containt.findViewById<TextView>(R.id.tvSearch)
        requireView().findViewById<ZoomHeaderCoordinatorLayout>(R.id.zoomCoordinatorLayout)
                .initStartStateView = { parent ->
                    parent.addView(containt)
                    tvHeaderTitle.text = getString(R.string.main_travel_title)
                    llSearch.setOnClickListener {
                        HomeSearchActivity.startIntent(context, 0)
                        AnalyticsManager.trackEvent("mall_search_click")
                    }
                }
        // Sizes grow linearly with percent. At 0 the title is 24dp, search 36dp, icon 17dp; at 1
        // they are 28dp, 43dp and 20dp. At 0.5 the search height is 39.5dp, and the pixel value is
        // truncated by toInt.
        requireView().findViewById<ZoomHeaderCoordinatorLayout>(R.id.zoomCoordinatorLayout)
                .scrollPercentListener = { _, percent ->
            tvHeaderTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24 + percent * 4)
            val paramsSearch = llSearch.layoutParams
            paramsSearch.height = DisplayUtil.dpToPixelsFloat(36.0f + percent * 7).toInt()
            llSearch.layoutParams = paramsSearch
            val paramsSearchIcon = ivSearch.layoutParams
            paramsSearchIcon.height = DisplayUtil.dpToPixelsFloat(17.0f + percent * 3).toInt()
            ivSearch.layoutParams = paramsSearchIcon
            //tvSearch颜色不做处理
        }
    }

    private fun initListener() {
        // Retry from the error view repeats the full load, not the last load-more.
        requireView().findViewById<LoadingView>(R.id.loadingView)?.setOnRetryListener {
            requestAllData()
        }
    }

    private fun initData() {
        // Shows loading first. Message 1 hides it on success, while messages 2 and 4 replace it
        // with an error view.
        handler.sendEmptyMessage(5)
        requestAllData()
    }

    private fun requestAllData() {
        // Falls back to the default city's id when there is no current city.
        ApiServices.getApiService().getMainTravel(CityManager.getCurrentCity()?.id
                ?: CityManager.getDefaultCity().id).enqueue(object : NetCallback<MainTravelResponse>() {
            override fun onSuccessCallback(call: Call<MainTravelResponse>, response: Response<MainTravelResponse>) {
                // Loading is hidden and refresh ended before the body is checked, so a null body
                // still ends both.
                handler.sendEmptyMessage(1)
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
                val resultList: MutableList<MainTravelItemModel> = ArrayList()
                // With a null body or data, resultList stays empty and setItems clears the list,
                // and pageContext and page keep their old values.
                response.body()?.data?.let { data ->
                    if (null != data.banner && data.banner?.size ?: 0 > 0) {
                        resultList.add(MainTravelItemModel().apply {
                            type = "banner"
                            banner = data.banner
                        })
                    }
                    // The first five buttons form the navi row and the rest the grid row. For
                    // example, 8 buttons give navi 5 and grid 3, while 3 buttons give only a navi
                    // row.
                    if (null != data.button) {
                        if (data.button?.take(5)?.isNotEmpty() == true) {
                            resultList.add(MainTravelItemModel().apply {
                                type = "navi"
                                button = data.button?.take(5)
                            })
                        }
                        if (data.button?.drop(5)?.isNotEmpty() == true) {
                            resultList.add(MainTravelItemModel().apply {
                                type = "grid_navi"
                                button = data.button?.drop(5)
                            })
                        }
                    }
                    // One group row is added if either list is non-empty. special_benefits is put
                    // into groupList before recently_new, and each only when its own list is
                    // non-empty.
                    if (ListUtils.isNotEmpty(data.recently_new?.list) || ListUtils.isNotEmpty(data.special_benefits?.list)) {
                        resultList.add(MainTravelItemModel().apply {
                            type = "group"
                            if (data.special_benefits != null && ListUtils.isNotEmpty(data.special_benefits.list)) {
                                groupList.add(data.special_benefits)
                            }
                            if (data.recently_new != null && ListUtils.isNotEmpty(data.recently_new.list)) {
                                groupList.add(data.recently_new)
                            }
                        })
                    }
                    if (null != data.play) {
                        resultList.add(MainTravelItemModel().apply {
                            type = "play"
                            play = data.play
                        })
                    }
                    // The decoration count is taken right after line_title is added, so it
                    // includes that row. For example, banner, navi, group, play and line_title
                    // give a count of 5, and line items start at index 5.
                    if (null != data.line) {
                        resultList.add(MainTravelItemModel().apply {
                            type = "line_title"
                            line = data.line
                        })
                        initRecyclerviewDecoration(resultList.size)
                        data.line.list?.forEach {
                            // Items whose item_type is exactly "H5" become line_ad rows; every
                            // other value, including null, becomes line_normal.
                            if (it.item_type == "H5") {
                                resultList.add(MainTravelItemModel().apply {
                                    type = "line_ad"
                                    line_ad = it
                                })
                            } else {
                                resultList.add(MainTravelItemModel().apply {
                                    type = "line_normal"
                                    line_normal = it
                                })
                            }
                        }
                    }
                    pageContext = response.body()?.data?.line?.context ?: ""
                    page = response.body()?.data?.line?.page ?: 0
                }
                // setItems replaces the whole list, so a refresh also drops pages that load-more
                // appended earlier.
                mainTravelAdapter?.setItems(Items().apply {
                    addAll(resultList)
                })
            }

            // Ends the refresh spinner and passes the possibly null response to handler case 2.
            override fun onFailureCallback(call: Call<MainTravelResponse>, response: Response<MainTravelResponse>?) {
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
                handler.sendMessage(Message().apply {
                    what = 2
                    obj = response
                })
            }

            override fun onHandledNoNetWorkCallback(call: Call<MainTravelResponse>, t: Throwable) {
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
                handler.sendEmptyMessage(4)
            }
        })
    }

    private fun requestLineData() {
        // Sends the cursor from the previous response; after a full load this is data.line's
        // context and page.
        ApiServices.getApiService().getMallLines(pageContext, page).enqueue(object : NetCallback<MainTravelRecommendLineResponse>() {
            override fun onSuccessCallback(call: Call<MainTravelRecommendLineResponse>, response: Response<MainTravelRecommendLineResponse>) {
                val resultList: MutableList<MainTravelItemModel> = ArrayList()
                response.body()?.data?.let { data ->
                    data.list?.forEach {
                        if (it.item_type == "H5") {
                            resultList.add(MainTravelItemModel()
                                    .apply {
                                        type = "line_ad"
                                        line_ad = it
                                    })
                        } else {
                            resultList.add(MainTravelItemModel()
                                    .apply {
                                        type = "line_normal"
                                        line_normal = it
                                    })
                        }
                    }
                }
                // The size is read before addItems, so startPosition is the index of the first new
                // row. For example, 20 existing rows and 10 new ones give a range of 20 to 29.
                val startPosition = mainTravelAdapter?.items?.size ?: 0
                mainTravelAdapter?.addItems(Items().apply {
                    addAll(resultList)
                })
                mainTravelAdapter?.notifyItemRangeChanged(startPosition, resultList.size)
                // A missing body yields an empty context, which then switches load-more off.
                pageContext = response.body()?.data?.context ?: ""
                page = response.body()?.data?.page ?: 0
                // setNoMoreData(true) stops further load-more triggers.
                if (pageContext == "") {
                    view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setNoMoreData(true)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<MainTravelRecommendLineResponse>, t: Throwable) {
                handler.sendEmptyMessage(4)
            }

            // The load-more indicator is finished in this hook rather than in the success or
            // network-error handlers.
            override fun onBeforeCallback() {
                super.onBeforeCallback()
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadMore()
            }

            override fun onFailureCallback(call: Call<MainTravelRecommendLineResponse>, response: Response<MainTravelRecommendLineResponse>?) {
            }

        })
    }

    override fun onVisible() {
        super.onVisible()
        // The status bar is set against the header's title bar each time the tab becomes visible.
        StatusBarUtils.setDefaultStatusBar(mImmersionBar, requireView().findViewById<ZoomHeaderCoordinatorLayout>(R.id.zoomCoordinatorLayout).getTitleBar())
    }

    /**
     * Only one decoration is kept. Index 0 is removed before adding, so repeated full loads do not
     * stack spacing. count is passed as the leading count, which is the number of rows before the
     * line items.
     */
    private fun initRecyclerviewDecoration(count: Int) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        // This assumes the decoration at index 0 is the one added here earlier, since initView
        // adds no other decoration.
        if ((recyclerView?.itemDecorationCount ?: 0) > 0) {
            recyclerView?.removeItemDecorationAt(0)
        }
        recyclerView?.addItemDecoration(GridSpacingItemDecoration2(context, 2,
                DisplayUtil.dpToPixelsFloat(7.0f).toInt(),
                DisplayUtil.dpToPixelsFloat(24.0f).toInt(),
                DisplayUtil.dpToPixelsFloat(16.0f).toInt()).apply {
            setLeadingCount(count)
            setTrailingCount(0)
        })
    }


    /**
     * RecyclerView 滑动停止且靠近顶部时,重新分配瀑布流的列
     */
    private class StaggeredScrollListener(private val manager: StaggeredGridLayoutManager) : RecyclerView.OnScrollListener() {

        /**
         * findFirstCompletelyVisibleItemPositions fills one entry per span, which is why the array
         * has two slots. When scrolling stops and either column's first fully visible row is at
         * position 0 or 1, the span assignments are invalidated so the columns are laid out again
         * near the top.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val lastPositions = IntArray(2)
            manager.findFirstCompletelyVisibleItemPositions(lastPositions)
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    (lastPositions[0] <= 1 || lastPositions[1] <= 1)) {
                manager.invalidateSpanAssignments()
            }
        }
    }
}
