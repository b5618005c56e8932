/*
 * Shows a paged list of travel lines that the user narrows by travel type tab, sort order, a
 * filter panel and a start date; each choice maps to a field that getParams sends to the
 * travel-line API. Every user action goes through requestData, which either starts a fresh query
 * by clearing pageContext and bumping querySeq, or continues paging with the context returned by
 * the previous page. Responses from superseded queries are dropped by comparing a captured
 * sequence number with querySeq, and all list and loading-view updates are posted to mHandler as
 * numbered messages. The first response, and any request that resets conditions, also rebuilds the
 * tabs, sort options and filter groups, after which changeFilterState recolors the header tabs to
 * match the active conditions. Date picks come back from CalendarActivity as an EventBus event, so
 * the activity registers in onCreate and unregisters in onDestroy.
 */
package com.bralera.yyn.ui.travelline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.common.view.ifNotEmpty
import app.common.view.visible
import debug.log.ErrorLogger

import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.CalendarDaySelectedEvent
import com.bralera.yyn.model.TravelLineFilterBean
import com.bralera.yyn.model.TravelLineFilterTitleBean
import com.bralera.yyn.model.TravelLineSortListResponse
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.CalendarActivity
import com.bralera.yyn.ui.decoration.FlexibleDividerItemDecoration
import com.bralera.yyn.ui.travelline.adapter.TravelLineListAdapter
import com.bralera.yyn.ui.travelline.view.FilterContentChangeListener
import com.bralera.yyn.ui.view.YunTabLayout
import com.bralera.yyn.ui.view.calendar.CalendarUtils
import com.bralera.yyn.ui.view.tree.dao.TreeListDao
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DateUtil

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_travel_line_list_v2.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Response

class TravelLineListV2Activity : BaseActivity() {

    companion object {
        /**
         * Value of pageContext that marks the first page of a query, both when sending and when
         * reading a response's context; a response context equal to it means no further pages
         * exist.
         */
        const val DEFAULT_CONTEXT = ""

        /**
         * Callers may pass null extras; onCreate reads both back under the same keys and turns
         * null into an empty string, so a null travelType leads to the first tab being selected
         * when the first response arrives.
         */
        fun startIntent(context: Activity, travelType: String?, toCity: String?) {
            val intent = Intent(context, TravelLineListV2Activity::class.java)
            intent.putExtra("travelType", travelType)
            intent.putExtra("toCity", toCity)
            context.startActivity(intent)
        }
    }

    private lateinit var mAdapter: TravelLineListAdapter

    private var pageContext: String = DEFAULT_CONTEXT  //分页时上个请求返回的context值(第一次请求填空，其它情况填写上一次返回返回的context)
    private var querySeq: Int = 0  //每次刷新递增, 用于忽略旧查询的返回
    /**
     * Query conditions that getParams sends verbatim; an empty string means the condition is
     * unset, which changeFilterState uses to decide header highlighting.
     */
    private var travelType: String = ""
    private var minPrice: String = ""
    private var maxPrice: String = ""
    private var durationType: String = ""
    private var fromCity: String = ""
    private var toCity: String = ""
    private var order: String = ""
    private var startTime: String = ""

    /**
     * Filter-panel groups, each a title bean with its options, rebuilt by setFilterContent and
     * handed to filterView when the filter tab is opened.
     */
    private var filterList: MutableList<TreeListDao<TravelLineFilterTitleBean, TravelLineFilterBean>> = mutableListOf()


    /**
     * Every UI change after a request goes through this handler by message code; nothing is done
     * once the activity is finishing, and returning true marks each message as handled.
     */
    private val mHandler = WeakHandler(Handler.Callback { message ->
        if (!isFinishing) {
            when (message.what) {
                1 -> {//首页数据加载成功
                    recyclerView.scrollToPosition(0)
                    recyclerView.visibility = View.VISIBLE
                    loadingView.visibility = View.GONE
                }
                2 -> {//首次加载数据失败
                    // obj is null when message 2 is sent for a null response body, so the cast
                    // yields null and showResponseError receives null.
                    val errorResponse = message.obj as? Response<*>
                    loadingView.showResponseError(errorResponse)
                }
                3 -> {//首次加载数据无记录
                    recyclerView.visibility = View.GONE
                    loadingView.visibility = View.GONE
                    loadingView.showNoData(CodeUtil.getStringResource(R.string.no_data))
                }
                4 -> {//网络不给力
                    loadingView.showNetworkError()
                }
                5 -> {//显示LoadingView
                    recyclerView.visibility = View.GONE
                    loadingView.visible()
                    loadingView.showLoading()
                }
                6 -> {//加载更多成功后隐藏
                    smartRefreshLayout.finishLoadMore()
                }
                7 -> {//加载更多失败
                    smartRefreshLayout.finishLoadMore(false)
                }
            }
        }
        true
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_travel_line_list_v2)
        EventBus.getDefault().register(this)
        // The toCity from the intent survives the first request because getParams skips the
        // condition reset on first entry.
        travelType = intent.getStringExtra("travelType") ?: ""
        toCity = intent.getStringExtra("toCity") ?: ""
        initView()
        initListeners()
        initData()
        // Runs right after the first request is enqueued, so the header already highlights the
        // filter tab when the intent supplied a toCity.
        changeFilterState()
    }

    private fun initView() {
        mAdapter = TravelLineListAdapter()
        recyclerView.adapter = mAdapter
        val dp24 = 24f
        val itemDecoration = FlexibleDividerItemDecoration(activity)
        itemDecoration.setDividerSpacing(dp24, dp24, dp24)
        recyclerView.addItemDecoration(itemDecoration)

        val tabDecoration = FlexibleDividerItemDecoration(activity, RecyclerView.HORIZONTAL)
        tabDecoration.setDividerSpacing(0f, 6f, 6f)
        yunTabLayout.addItemDecoration(tabDecoration)
        val selectState = YunTabLayout.SelectState()
        selectState.setNormalTextSize(18f)
        selectState.setSelectedTextSize(16f)
        yunTabLayout.selectState = selectState

    }

    private fun initData() {
        // All flags true: start a fresh query, show the loading view, and let the response fill
        // the tabs and filter panel while keeping the intent's conditions.
        requestData(true, true, true)
    }

    private fun initListeners() {
        titleBar?.setBackClickListener(this)
        smartRefreshLayout?.setEnableRefresh(false)
        // Load more passes false for every flag, so pageContext and querySeq are kept and the next
        // page continues the current query.
        smartRefreshLayout?.setOnLoadMoreListener { refreshLayout -> this@TravelLineListV2Activity.requestData(false, false, false) }
        // Retry repeats the first-entry request, including the loading view.
        loadingView?.setOnRetryListener {
            requestData(true, true, true)
        }
        filterView?.setOnFilterViewClickListener { view, item ->
            tvComplex.text = item.title
            order = item.id
            changeFilterState()
            filterView.hidePopup(llComplex)
            requestData(true, false, false)
        }
        filterView?.setOnFilterContentChangeListener(object : FilterContentChangeListener {
            override fun onFilterChanged(dataList: List<TravelLineFilterTitleBean>) {
                // Clearing the five panel fields first means a group with no selection, or one
                // absent from dataList, ends up unset, while sort and date are kept.
                resetFilter()
                setCondition(dataList)
                requestData(true, false, false)
                changeFilterState()
                filterView.hidePopup(llFilter)
            }
        })
        llComplex?.setOnClickListener {
            // The sort tab opens with null data because filterView already received the sort
            // options in setFilterContent; the filter tab gets filterList.
            filterView.selectTab(it as ViewGroup, null)
        }
        llFilter?.setOnClickListener {
            filterView.selectTab(it as ViewGroup, filterList)
        }
        llDate?.setOnClickListener {
            filterView.hidePopup(null)
            // The calendar opens on the current startTime; if parsing it throws, the error is
            // logged and the logical tomorrow is used instead.
            val startDay = try {
                val time = DateUtil.parseToSeconds(startTime, DateUtil.FORMAT_DATE) * 1000//second*1000=(毫秒数)
                CalendarUtils.dayOf(time)
            } catch (e: Exception) {
                ErrorLogger.logError(e)
                val calendarHotelDateData = CalendarUtils.getLogicalToday()
                calendarHotelDateData.calendarTomorrow
            }
            // Calendar type 2 is the value handleCalendarDaySelectedEvent checks for, so events
            // carrying any other type are ignored there.
            val calendarParam = CalendarActivity.CalendarParam(2, null, null, startDay)
            CalendarActivity.startIntent(this, calendarParam)
        }
        yunTabLayout.setOnClickListener { view, tabBean ->
            travelType = tabBean.id
            filterView.hidePopup(llComplex)
            requestData(true, false, true)
        }

    }

    @Subscribe
    fun handleCalendarDaySelectedEvent(calendarDaySelectedEvent: CalendarDaySelectedEvent?) {
        val item = calendarDaySelectedEvent?.calendarParam
        if (item != null && item.calendarType == 2) {
            val day = item.selectedDay.date
            // The selected day is in milliseconds and is divided down to seconds before
            // formatting; for example 1,700,000,000,000 ms becomes 1,700,000,000 s.
            startTime = DateUtil.formatTimestamp(day.time / 1000, DateUtil.FORMAT_DATE)
            changeFilterState()
            requestData(true, false, false)
        }
    }


    /**
     * 复原筛选数据
     */
    private fun resetSearchCondition() {
        // Unlike resetFilter, this also clears order and startTime, and it drops the toCity that
        // came with the intent.
        minPrice = ""
        maxPrice = ""
        durationType = ""
        fromCity = ""
        toCity = ""
        order = ""
        startTime = ""
    }

    /**
     * 复原筛选面板中的条件(不含排序和出发日期)
     */
    private fun resetFilter() {
        minPrice = ""
        maxPrice = ""
        durationType = ""
        fromCity = ""
        toCity = ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 请求数据
     *
     * @param refreshContext 是否需要在请求时刷新context(刷新状态会清空页面,重新加载数据;不刷新,则使用之前的context值继续加载分页数据)
     * @param isFirstEnter   是否第一次进入
     * @param needResetCondition 是否需要重置搜索条件
     */
    private fun requestData(refreshContext: Boolean, isFirstEnter: Boolean, needResetCondition: Boolean) {
        // A refresh restarts paging and bumps querySeq so that callbacks of any request still in
        // flight see a different sequence and are ignored; resetNoMoreData clears the no-more-data
        // state left by an earlier last page.
        if (refreshContext) {
            //刷新！
            pageContext = DEFAULT_CONTEXT
            querySeq++
            smartRefreshLayout.resetNoMoreData()
            //显示进度布局
            if (isFirstEnter) {
                // Only first entry and retry swap the list for the loading view; other refreshes
                // keep the old list visible until message 1 arrives.
                mHandler.sendEmptyMessage(5);
            }
        }
        // Captured per request; load-more requests share the sequence of the query they continue.
        val seq = querySeq
        val params = getParams(needResetCondition, isFirstEnter)
        ApiServices.getApiService().getTravelLineByType(params)
                .enqueue(object : CustomCallback<TravelLineSortListResponse>() {
                    override fun onSuccessCallback(call: Call<TravelLineSortListResponse>, response: Response<TravelLineSortListResponse>) {
                        // Stale reply: its query was replaced by a refresh. Example: a load-more
                        // goes out with seq 3, then the user picks a date and querySeq becomes 4;
                        // the reply carrying 3 is dropped, and message 6 only ends the load-more
                        // spinner.
                        if (seq != querySeq) {
                            mHandler.sendEmptyMessage(6)
                            return
                        }
                        response.body()?.data?.let { dataBean ->
                            //首次进入时设置出游类型标签
                            if (isFirstEnter && refreshContext) {
                                // Tabs are filled only on first entry; the tab whose id matches
                                // the intent's travelType is selected, otherwise the first tab,
                                // and if a travelType was given but nothing matches, no tab is
                                // marked selected.
                                dataBean.travelType?.ifNotEmpty {
                                    yunTabLayout.run {
                                        if (travelType != "") {
                                            it.forEach { item ->
                                                if (item.id == travelType) {
                                                    item.isSelected = true
                                                }
                                            }
                                        } else {
                                            //默认选中第一项
                                            it.firstOrNull()?.isSelected = true
                                        }
                                        setNewDatas(it)
                                    }
                                }
                            }
                            //需要重置筛选条件时重新设置筛选内容
                            if (needResetCondition) {
                                // setFilterContent also takes the first sort option as order, so
                                // the header is recolored right after.
                                setFilterContent(dataBean, isFirstEnter)
                                changeFilterState()
                            }

                            // pageContext is still empty only while fetching the first page of the
                            // current query, because it is overwritten below only after this
                            // check. The first page goes to setNewData and sends message 1, which scrolls
                            // to the top and shows the list. Later pages go to addData and send message
                            // 6, which ends the load-more spinner.
                            if (DEFAULT_CONTEXT == pageContext) {
                                mAdapter.setNewData(dataBean.list)
                                mHandler.sendEmptyMessage(1);
                            } else {
                                mAdapter.addData(dataBean.list)
                                mHandler.sendEmptyMessage(6);
                            }
                            //全部加载完毕(返回的context为空)
                            if (DEFAULT_CONTEXT == dataBean.context) {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            //下次才用
                            pageContext = dataBean.context

                        } ?: run {
                            // A null body or data counts as an error: message 2 with a null obj on
                            // the first page, message 7 for a failed load-more otherwise.
                            if (DEFAULT_CONTEXT == pageContext) {
                                mHandler.sendEmptyMessage(2)
                            } else {
                                mHandler.sendEmptyMessage(7)
                            }
                        }
                    }

                    override fun onFailureCallback(call: Call<TravelLineSortListResponse>, response: Response<TravelLineSortListResponse>?) {
                        if (seq != querySeq) {
                            mHandler.sendEmptyMessage(6)
                            return
                        }
                        // On the first page the raw error response is attached so the loading view
                        // can show it; on later pages only the load-more footer reports failure
                        // and the list stays.
                        if (DEFAULT_CONTEXT == pageContext) {
                            val message = Message()
                            message.what = 2
                            message.obj = response
                            mHandler.sendMessage(message)
                        } else {
                            mHandler.sendEmptyMessage(7)
                        }
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<TravelLineSortListResponse>, t: Throwable) {
                        if (seq != querySeq) {
                            mHandler.sendEmptyMessage(6)
                            return
                        }
                        // No network on the first page shows the network-error view; during paging
                        // it is reported like any other load-more failure.
                        if (DEFAULT_CONTEXT == pageContext) {
                            mHandler.sendEmptyMessage(4);
                        } else {
                            mHandler.sendEmptyMessage(7)
                        }
                    }
                })

    }


    private fun getParams(needResetCondition: Boolean, isFirstEnter: Boolean): Map<String, String> {
        // On first entry the intent's toCity must survive, so the reset runs only for later
        // requests that ask for it; it happens before the map is built, so that request goes out
        // with cleared conditions.
        if (needResetCondition && !isFirstEnter) {
            //重置筛选条件
            resetSearchCondition()
            changeFilterState()
        }
        val params: MutableMap<String, String> = HashMap()
        params["context"] = pageContext
        // This flag is true exactly for the requests whose response order and condition data are
        // consumed by setFilterContent.
        params["returnCondition"] = needResetCondition.toString()
        params["travelType"] = travelType
        params["minPrice"] = minPrice
        params["maxPrice"] = maxPrice
        params["durationType"] = durationType
        params["fromCity"] = fromCity
        params["toCity"] = toCity
        params["order"] = order
        params["startTime"] = startTime
        return params
    }

    /**
     * 改变筛选状态
     */
    private fun changeFilterState() {
        // Sort is highlighted when order is set, filter when any of the five panel fields is set,
        // and date when startTime is set; the sort and filter tab ids are added to or removed from
        // filterView's expanded tabs alongside.
        if (order.isEmpty()) {
            filterView.removeExpandedTab(R.id.llComplex)
            setHilightOff(tvComplex, ivComplex)
        } else {
            filterView.addExpandedTab(R.id.llComplex)
            setHilight(tvComplex, ivComplex)
        }
        if (minPrice.isEmpty() && maxPrice.isEmpty() && durationType.isEmpty() && fromCity.isEmpty() && toCity.isEmpty()) {
            filterView.removeExpandedTab(R.id.llFilter)
            setHilightOff(tvFilter, ivFilter)
        } else {
            filterView.addExpandedTab(R.id.llFilter)
            setHilight(tvFilter, ivFilter)
        }

        if (startTime.isEmpty()) {
            setHilightOff(tvDate, ivDate)
        } else {
            setHilight(tvDate, ivDate)
        }

    }


    private fun setHilight(tvTitle: TextView?, ivTitle: AppCompatImageView?) {
        tvTitle?.setTextColor(ContextCompat.getColor(this, R.color.color_36b374))
        ivTitle?.setImageResource(R.drawable.ic_tab_more_down)

    }

    private fun setHilightOff(tvTitle: TextView?, ivTitle: AppCompatImageView?) {
        tvTitle?.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        ivTitle?.setImageResource(R.drawable.ic_hotel_tab_more)
    }

    /**
     * Rebuilds filterList from scratch in the order from-city, to-city, price, days, skipping
     * empty groups. The first sort option becomes the active order and is marked checked. setFrom
     * is true on first entry, and then the to-city option matching the intent's toCity is
     * pre-checked.
     */
    private inline fun setFilterContent(data: TravelLineSortListResponse.DataBean, setFrom: Boolean) {
        filterList.clear()
        data.order?.ifNotEmpty {
            it.firstOrNull()?.let { bean ->
                tvComplex.text = bean.title ?: ""
                bean.isCheck = true
                order = bean.id ?: ""
            }
            filterView.setData(it)
        }
        data.condition?.fromCity?.let {
            if (it.size > 0) {
                val bean = TravelLineFilterTitleBean()
                bean.setTitle(getString(R.string.filter_from_city))
                filterList.add(TreeListDao<TravelLineFilterTitleBean, TravelLineFilterBean>(bean, it))
            }
        }
        data.condition?.toCity?.let {
            if (setFrom) {
                it.forEach { city ->
                    if (city.id == toCity) {
                        city.isCheck = true
                    }
                }
            }
            if (it.size > 0) {
                val bean = TravelLineFilterTitleBean()
                bean.setTitle(getString(R.string.filter_to_city))
                filterList.add(TreeListDao<TravelLineFilterTitleBean, TravelLineFilterBean>(bean, it))
            }
        }
        data.condition?.price?.let {
            if (it.size > 0) {
                // An editable price entry is appended to the response's own price list and every
                // entry is flagged as price; for example three price ranges from the server become
                // four entries, the last one editable.
                val bean = TravelLineFilterBean()
                bean.isPrice = true
                bean.isEdit = true
                it.add(bean)
                it.forEach { item ->
                    item.isPrice = true
                }
                val bean1 = TravelLineFilterTitleBean()
                bean1.setTitle(getString(R.string.filter_price_range))
                filterList.add(TreeListDao<TravelLineFilterTitleBean, TravelLineFilterBean>(bean1, it))
            }
        }
        data.condition?.durationType?.let {
            if (it.size > 0) {
                val bean = TravelLineFilterTitleBean()
                bean.setTitle(getString(R.string.filter_days))
                // The days group is set to single choice.
                bean.setMultiCheck(false)
                filterList.add(TreeListDao<TravelLineFilterTitleBean, TravelLineFilterBean>(bean, it))
            }
        }
    }

    /**
     * 筛选内容改变监听, 设置搜索条件
     */
    private fun setCondition(listData: List<TravelLineFilterTitleBean>) {
        // Groups are matched by their localized title, the same strings setFilterContent used to
        // create them, and only the first selected child of each group is used, so several picked
        // cities still send one id; price reads min and max from that child.
        listData.forEach {
            when (it.title) {
                getString(R.string.filter_from_city) -> {
                    fromCity = it.selectChildList.firstOrNull()?.id ?: ""
                }
                getString(R.string.filter_to_city) -> {
                    toCity = it.selectChildList.firstOrNull()?.id ?: ""
                }
                getString(R.string.filter_price_range) -> {
                    minPrice = it.selectChildList.firstOrNull()?.min ?: ""
                    maxPrice = it.selectChildList.firstOrNull()?.max ?: ""
                }
                getString(R.string.filter_days) -> {
                    durationType = it.selectChildList.firstOrNull()?.id ?: ""
                }
            }
        }
    }
}
