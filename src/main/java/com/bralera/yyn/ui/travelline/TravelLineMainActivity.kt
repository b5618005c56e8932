/*
 * Builds a travel-line home screen as a two-column staggered list with a title bar that changes
 * style as the list scrolls. onCreate sets up the adapter, the layout manager and the listeners,
 * then calls requestData. requestData turns the home payload into TravelLineItemModel rows, each
 * tagged by a type string, and replaces the whole list. requestLineData appends feed pages on
 * load-more, and currentPage is the state the two requests share. Network outcomes reach the
 * LoadingView through the WeakHandler as message codes, while the scroll listener switches the
 * title bar between its transparent and white styles.
 */
package com.bralera.yyn.ui.travelline

import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.resource.ViewIds
import com.bralera.yyn.utils.DensityUtil
import com.badoo.mobile.util.WeakHandler
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.bralera.yyn.R
import com.bralera.yyn.model.TravelLineItemModel
import com.bralera.yyn.model.TravelLineItemResponse
import com.bralera.yyn.model.TravelLineListItemResponse
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration2
import com.bralera.yyn.ui.travelline.provider.TravelLineBannerProvider
import com.bralera.yyn.ui.travelline.provider.TravelLineLineAdProvider
import com.bralera.yyn.ui.travelline.provider.TravelLineLongAdProvider
import com.bralera.yyn.ui.travelline.provider.TravelLineMainButtonProvider
import com.bralera.yyn.ui.travelline.provider.TravelLineMainDestProvider
import com.bralera.yyn.ui.travelline.provider.TravelLineMainFunProvider
import com.bralera.yyn.ui.travelline.provider.TravelLineMainLineContentProvider
import com.bralera.yyn.ui.travelline.provider.TravelLineMainRankProvider
import com.bralera.yyn.ui.travelline.provider.TravelLineMainTitleProvider
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.utils.StatusBarUtils
import retrofit2.Call
import retrofit2.Response

class TravelLineMainActivity : BaseActivity() {

    /**
     * requestData sets this from pagination.current_page and then adds one, and requestLineData
     * adds one after each page it appends. So it always holds the page the next load-more will ask
     * for, for example 2 after a home payload that reports current_page 1.
     */
    private var currentPage = 0
    private var adapter: SimpleAdapter? = null
    private var items = Items()
    /**
     * Kept as a field because the scroll listener reads the first visible positions from it.
     */
    private var layoutManager: StaggeredGridLayoutManager? = null

    companion object {

        // 为了在java代码里面使用
        @JvmStatic
        fun startIntent(context: Context) {
            val intent = Intent(context, TravelLineMainActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Message codes are 5 to show loading, 1 to hide it and show the list, 2 for a response error
     * with the Response in obj, and 4 for a network error. Every callback funnels through here, so
     * the views are touched only from the handler's callback.
     */
    private val handler = WeakHandler(Handler.Callback {
        // Returning false without touching any view keeps a late network callback from reaching a
        // finishing activity or one whose adapter is not set yet.
        if (isFinishing || adapter == null) {
            return@Callback false
        }
        when (it.what) {
            1 -> {
                findViewById<LoadingView>(ViewIds.loadingView).hide()
                findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.VISIBLE
            }
            3 -> {
                adapter?.notifyDataSetChanged()
                findViewById<LoadingView>(ViewIds.loadingView).showNoData(getString(R.string.no_data))
            }
            2 -> {
                adapter?.notifyDataSetChanged()
                // The safe cast yields null when obj is not a Response, which includes the null
                // response that onFailureCallback may pass.
                findViewById<LoadingView>(ViewIds.loadingView).showResponseError(it.obj as? Response<*>)
            }
            4 -> {
                adapter?.notifyDataSetChanged()
                findViewById<LoadingView>(ViewIds.loadingView).showNetworkError()
            }
            5 -> {
                findViewById<LoadingView>(ViewIds.loadingView).showLoading()
            }
        }
        return@Callback true
    })

    private fun requestData() {
        // The loading state is shown first, so a retry from an error view also goes back to the
        // spinner.
        handler.sendEmptyMessage(5)

        val apiService = ApiServices.getApiService()
        apiService.getTravelLineHome().enqueue(object : NetCallback<TravelLineItemResponse>() {
            override fun onSuccessCallback(call: Call<TravelLineItemResponse>, response: Response<TravelLineItemResponse>) {
                // This is sent before the body is parsed, so the list becomes visible even when
                // the payload produces no rows.
                handler.sendEmptyMessage(1)

                findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout)?.finishRefresh()
                var itemModelList = ArrayList<TravelLineItemModel>()
                // Inside apply, banner, button, middle and lineList are read from data. A null
                // body or null data skips every section.
                response.body()?.data?.apply {
                    // banner
                    if (banner != null && banner!!.size > 0) {
                        // A section is added only when its list is non-empty, and one row carries
                        // the whole list rather than one row per entry.
                        val itemModel = TravelLineItemModel()
                        itemModel.type = "banner"
                        itemModel.bannerList = banner!!
                        itemModelList.add(itemModel)
                    }
                    // button
                    if (button != null && button!!.size > 0) {
                        val itemModel = TravelLineItemModel()
                        itemModel.type = "button"
                        itemModel.buttonList = button!!
                        itemModelList.add(itemModel)
                    }
                    // middle
                    middle?.forEach {
                        // Each middle entry becomes a row by its key: rank becomes rank,
                        // destination becomes dest, and interest becomes fun with brief as its
                        // subtitle. Entries with any other key are dropped.
                        when(it.key) {
                            "rank" -> {
                                val itemModel = TravelLineItemModel()
                                itemModel.type = "rank"
                                itemModel.list = it.list
                                itemModel.setTitle(it.title)
                                itemModelList.add(itemModel)
                            }
                            "destination" -> {
                                val itemModel = TravelLineItemModel()
                                itemModel.type = "dest"
                                itemModel.list = it.list
                                itemModel.setTitle(it.title)
                                itemModelList.add(itemModel)
                            }
                            "interest" -> {
                                val itemModel = TravelLineItemModel()
                                itemModel.type = "fun"
                                itemModel.list = it.list
                                itemModel.setTitle(it.title)
                                itemModel.setSubTitle(it.brief)
                                itemModelList.add(itemModel)
                            }
                        }
                    }
                    // lineList
                    lineList?.apply {
                        // The title row goes in before the feed rows, so itemModelList.size at the
                        // decoration call counts every header row, the title included.
                        val itemModel = TravelLineItemModel()
                        itemModel.type = "line_title"
                        itemModel.setTitle(title)
                        currentPage = pagination.current_page
                        itemModelList.add(itemModel)

                        // For example, a banner, a button, one rank section and the title give a
                        // lead count of 4, so the decoration treats rows 0 to 3 as headers.
                        addSpacingDecoration(itemModelList.size)

                        list?.forEach {
                            // Only shortAds, longAds and line are kept here, and any other type is
                            // dropped. requestLineData instead maps every other type to
                            // line_content.
                            when (it.type) {
                                "shortAds" -> {
                                    val contentItemModel = TravelLineItemModel()
                                    contentItemModel.type = "line_ad"
                                    contentItemModel.lineBean = it
                                    itemModelList.add(contentItemModel)
                                }
                                "longAds" -> {
                                    val contentItemModel = TravelLineItemModel()
                                    contentItemModel.type = "line_big_ad"
                                    contentItemModel.lineBean = it
                                    itemModelList.add(contentItemModel)
                                }
                                "line" -> {
                                    val contentItemModel = TravelLineItemModel()
                                    contentItemModel.type = "line_content"
                                    contentItemModel.lineBean = it
                                    itemModelList.add(contentItemModel)
                                }
                            }
                        }
                    }
                }
                // The counter is incremented even when lineList is absent, in which case it only
                // adds one to its previous value.
                currentPage++
                adapter?.apply {
                    val newList : MutableList<Any> = Items()
                    newList.addAll(itemModelList)
                    // replaceItems replaces the whole list, so a retry rebuilds the page instead of
                    // appending to it. A null body or data leaves the list empty, yet the page
                    // counter still advances.
                    replaceItems(newList)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<TravelLineItemResponse>, t: Throwable) {
                // Shows the network-error state, and the retry listener on the LoadingView then
                // reruns requestData.
                handler.sendEmptyMessage(4)
            }

            override fun onFailureCallback(call: Call<TravelLineItemResponse>, response: Response<TravelLineItemResponse>?) {
                // The response goes along in obj so the loading view can show the error it
                // carries, and it may be null.
                var message = Message()
                message.what = 2
                message.obj = response
                handler.sendMessage(message)
            }
        })
    }

    private fun requestLineData() {
        // The page number comes from currentPage, which requestData set, so load-more asks for the
        // page after the home payload's current_page.
        ApiServices.getApiService().getTravelLineByFeed(currentPage).enqueue(object : NetCallback<TravelLineListItemResponse>() {
            override fun onSuccessCallback(call: Call<TravelLineListItemResponse>, response: Response<TravelLineListItemResponse>) {
                var itemModelList = ArrayList<TravelLineItemModel>()
                response.body()?.data?.list?.forEach {

                    // The elements are nullable. A null element and any type other than the two ad
                    // types fall into the else branch and become a line_content row.
                    if (it?.type == "shortAds") {
                        val contentItemModel = TravelLineItemModel()
                        contentItemModel.type = "line_ad"
                        contentItemModel.lineBean = it
                        itemModelList.add(contentItemModel)
                    }
                    else if (it?.type == "longAds") {
                        val contentItemModel = TravelLineItemModel()
                        contentItemModel.type = "line_big_ad"
                        contentItemModel.lineBean = it
                        itemModelList.add(contentItemModel)
                    } else {
                        val contentItemModel = TravelLineItemModel()
                        contentItemModel.type = "line_content"
                        contentItemModel.lineBean = it
                        itemModelList.add(contentItemModel)
                    }
                }
                // The old size is read before addItems, so the notified range starts at the first
                // appended row. With 10 rows and 6 new ones, positions 10 to 15 are notified.
                val oldSize = adapter?.getItems()?.size ?: 0
                adapter?.apply {
                    val newList : MutableList<Any> = Items()
                    newList.addAll(itemModelList)
                    addItems(newList)
                }
                adapter?.notifyItemRangeChanged(oldSize, itemModelList.size)
                // Load-more is switched off once the page counter reaches pagination.total_page. A
                // missing pagination counts as 0, which switches it off after the first appended
                // page.
                currentPage++
                if (currentPage >= (response.body()?.data?.pagination?.total_page ?: 0)) {
                    // 没有更多路线了
                    findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout)?.setNoMoreData(true)
                }
            }

            override fun onBeforeCallback() {
                super.onBeforeCallback()
                // Ends the load-more indicator from the NetCallback hook. The two failure
                // overrides below call finishLoadMore(false) themselves.
                findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout)?.finishLoadMore()
            }

            override fun onHandledNoNetWorkCallback(call: Call<TravelLineListItemResponse>, t: Throwable) {
                // Passing false ends load-more as failed, and currentPage is left unchanged, so
                // the next load-more asks for the same page again.
                findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout)?.finishLoadMore(false)
            }

            override fun onFailureCallback(call: Call<TravelLineListItemResponse>, response: Response<TravelLineListItemResponse>?) {
                findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout)?.finishLoadMore(false)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_travel_line_main)

        // The adapter is built over the items field and the RecyclerView, and every row type it
        // will meet is registered before it is attached to the list.
        adapter = SimpleAdapter(this, items, findViewById<RecyclerView>(ViewIds.recyclerView))
        adapter?.apply {
            register(TravelLineBannerProvider())
            register(TravelLineMainButtonProvider())
            register(TravelLineMainFunProvider())
            register(TravelLineMainRankProvider())
            register(TravelLineMainDestProvider())
            register(TravelLineMainTitleProvider())
            register(TravelLineMainLineContentProvider())
            register(TravelLineLineAdProvider())
            register(TravelLineLongAdProvider())
        }

        // Two vertical spans. GAP_HANDLING_NONE turns off automatic gap fixing, which is why
        // onScrollStateChanged calls invalidateSpanAssignments itself near the top.
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager?.apply {
            setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        }
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = layoutManager

        // The screen starts with the style for the transparent title bar, which matches
        // titleBarWhite being false in the scroll listener.
        StatusBarUtils.setWhiteStatusBar(mImmersionBar, findViewById<LinearLayout>(ViewIds.llTitileBar))

        findViewById<AppCompatTextView>(ViewIds.tvBack).setOnClickListener { finish() }
        findViewById<TextView>(ViewIds.tvSearch).setOnClickListener {
            // Opens the search screen with an empty first argument and the search title string.
            TravelSearchActivity.startIntent(this, "", getString(R.string.travel_line_search))
        }

        // The listeners are set before the first request, so retry and load-more are ready when
        // the first response arrives.
        initListener()
        requestData()
    }

    /**
     * 重新设置列表的ItemDecoration
     */
    private fun addSpacingDecoration(leadCount: Int) {
        // Only the decoration at index 0 is removed, and only when one exists. This way a retried
        // home load swaps the decoration for one with the new lead count instead of adding a
        // second one.
        if ((findViewById<RecyclerView>(ViewIds.recyclerView)?.itemDecorationCount ?: 0) > 0) {
            findViewById<RecyclerView>(ViewIds.recyclerView)?.removeItemDecorationAt(0)
        }

        //添加ItemDecoration
        val itemDecoration = GridSpacingItemDecoration2(
            activity, 2,
            DensityUtil.dp2px(9), DensityUtil.dp2px(16), DensityUtil.dp2px(16))
        // The lead count keeps the header rows out of the grid spacing, and a trailing count of 0
        // applies the spacing down to the last row.
        itemDecoration.setLeadingCount(leadCount);
        itemDecoration.setTrailingCount(0);
        findViewById<RecyclerView>(ViewIds.recyclerView)?.addItemDecoration(itemDecoration)
    }

    private fun initListener() {
        // 重新加载
        findViewById<LoadingView>(ViewIds.loadingView)?.setOnRetryListener {
            // A retry reruns the full home load, which replaces the list and the decoration and
            // resets currentPage.
            requestData()
        }
        // Pull-to-refresh is turned off, so the list fills only through the initial load and
        // load-more.
        findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout).setEnableRefresh(false)
        // Each load-more asks for the page in currentPage and appends its rows.
        findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                requestLineData()
            }
        })
        findViewById<RecyclerView>(ViewIds.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Tracks which title bar style is applied, so each style is set once per crossing
            // rather than on every scroll event.
            private var titleBarWhite = false

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The array size matches the two spans, and only the first span's position is used
                // below.
                val firstVisibleItemPositions = IntArray(2)
                layoutManager?.findFirstVisibleItemPositions(firstVisibleItemPositions)
                val firstPosition = firstVisibleItemPositions[0]
                val view = layoutManager?.findViewByPosition(firstPosition)
                // When the first position has no laid-out view, bottom falls back to 0, which
                // counts as below the threshold and turns the bar white.
                val bottom = view?.bottom ?: 0
                // The bar turns white once the first visible row's bottom edge rises above 100dp,
                // for example when it sits at 80dp after scrolling up.
                if (!titleBarWhite && bottom < DensityUtil.dp2px(100)) {
                    findViewById<AppCompatTextView>(ViewIds.tvBack)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_back_gray, 0, 0, 0)
                    findViewById<LinearLayout>(ViewIds.llTitileBar)
                        .setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
                    findViewById<AppCompatTextView>(ViewIds.tvBack)!!
                        .setTextColor(ContextCompat.getColor(activity, R.color.color_333333))
                    findViewById<TextView>(ViewIds.tvSearch)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_travel_line_search_grey, 0, 0, 0)
                    findViewById<TextView>(ViewIds.tvSearch)
                        .setBackgroundResource(R.drawable.bg_f7f7f7_radius_19)
                    findViewById<TextView>(ViewIds.tvSearch)
                        .setTextColor(ContextCompat.getColor(activity, R.color.color_999999))

                    StatusBarUtils.setDefaultStatusBar(mImmersionBar)
                    titleBarWhite = true
                }

                else if (firstPosition <= 0 && titleBarWhite && bottom > DensityUtil.dp2px(100)) {
                    findViewById<AppCompatTextView>(ViewIds.tvBack)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_complaint_back, 0, 0, 0)
                    findViewById<LinearLayout>(ViewIds.llTitileBar)
                        .setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent))
                    findViewById<AppCompatTextView>(ViewIds.tvBack)
                        .setTextColor(ContextCompat.getColor(activity, R.color.white))
                    findViewById<TextView>(ViewIds.tvSearch)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_travel_line_search_white, 0, 0, 0)
                    findViewById<TextView>(ViewIds.tvSearch)
                        .setBackgroundResource(R.drawable.bg_33ffffff_radius_19)
                    findViewById<TextView>(ViewIds.tvSearch)
                        .setTextColor(ContextCompat.getColor(activity, R.color.white))

                    StatusBarUtils.setWhiteStatusBar(mImmersionBar, findViewById<LinearLayout>(ViewIds.llTitileBar))
                    titleBarWhite = false
                }
            }

            // 停止滚动且靠近顶部时重新分配span
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The check uses completely visible positions, and both columns are checked
                // because either span may hold the top row.
                val firstVisibleItemPositions = IntArray(2)
                layoutManager?.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions)
                // Spans are reassigned only once scrolling stops and either column's first fully
                // visible position is 1 or less. A position of -1, meaning no fully visible row,
                // also passes this test.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (firstVisibleItemPositions[0] <= 1 || firstVisibleItemPositions[1] <= 1)) {
                    layoutManager?.invalidateSpanAssignments()
                }
            }
        })
    }
}
