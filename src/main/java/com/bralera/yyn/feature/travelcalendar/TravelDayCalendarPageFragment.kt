/*
 * Shows a travel calendar page: it loads daily calendar markers, builds a twelve-month paged
 * calendar with month tabs, then loads and lists the items for the selected day. Control runs from
 * onViewCreated to init, to fetchCalendarData, to handler message 1, to setUpCalendarData and
 * initDefaultCalendar, then to fetchListData, and on success through SHOW_LIST_LIST to setUpData
 * and genItems. Network callbacks never touch views directly; they post codes to mHandler, which
 * switches the page loader or the list loader. mCalendar holds the selected day and is shared by
 * the list request, genItems and analytics, and mListRequestId drops list responses that are no
 * longer current.
 */
package com.bralera.yyn.feature.travelcalendar

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.badoo.mobile.util.WeakHandler
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bralera.yyn.R
import com.bralera.yyn.feature.travelcalendar.calendar.TravelCalendarController
import com.bralera.yyn.feature.travelcalendar.calendar.TravelCalendarMonthAdapter.TravelCalendarDay
import com.bralera.yyn.feature.travelcalendar.calendar.TravelCalendarUtils
import com.bralera.yyn.feature.travelcalendar.calendar.TravelCalendarView
import com.bralera.yyn.feature.travelcalendar.calendar.TravelCalendarViewNew
import com.bralera.yyn.feature.travelcalendar.model.Today
import com.bralera.yyn.feature.travelcalendar.model.TravelCalendarData
import com.bralera.yyn.feature.travelcalendar.model.TravelCalendarDayData
import com.bralera.yyn.feature.travelcalendar.model.TravelCalendarDayResponse
import com.bralera.yyn.feature.travelcalendar.model.TravelCalendarResponse
import com.bralera.yyn.feature.travelcalendar.provider.TravelDayCalendarActivityProvider
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.OtherApi
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders.ColorDividerBuilder
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView
import com.bralera.yyn.utils.DisplayUtil
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Response

class TravelDayCalendarPageFragment : BaseFragment<BaseActivity>() {
    private var mListResponse: TravelCalendarDayResponse? = null
    private var mCalendarResponse: TravelCalendarResponse? = null
    /**
     * Rebuilt on each successful calendar load by setUpCalendarData and handed to the calendar
     * view as its tags, so the view and this list are the same object.
     */
    private val mCalendarTags = ArrayList<TravelCalendarDay>()
    private lateinit var mAdapter: SimpleAdapter
    private var mListData: TravelCalendarDayData? = null
    /**
     * Assigned first in init and then replaced on each day selection; init must run before
     * onPageSelected or fetchListData read it, because reading a lateinit before assignment
     * throws.
     */
    private lateinit var mCalendar: TravelCalendarDay
    private lateinit var mTodayCalendar: TravelCalendarDay
    private var mCalendarData: TravelCalendarData? = null
    /**
     * Position of the last selected month tab, -1 before any tab is selected; onTabSelected
     * compares against it so the month-change event is sent only when the position actually
     * changes.
     */
    var mLastTabPos = -1
    /**
     * Incremented for every list request; each callback captured its own id, and when a newer
     * request has started the old response is ignored.
     */
    private var mListRequestId = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        LayoutInflater.from(requireContext()).inflate(R.layout.fragment_travel_day_calendar_page, container, false)

    /**
     * When the page is shown again, jumps the month pager to the first month without animation
     * and, if a day other than today is selected, asks the calendar view to select today.
     */
    override fun onPageSelected() {
        super.onPageSelected()
        if (isActivityEnable()) {
            requireView().findViewById<TravelCalendarViewNew>(R.id.cv_fragment_travel_day_calendar_page)
                ?.getmViewPager2()?.setCurrentItem(0, false)
            if (mCalendar != mTodayCalendar) {
                requireView().findViewById<TravelCalendarViewNew>(R.id.cv_fragment_travel_day_calendar_page)?.selectDay(
                    mTodayCalendar
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Message codes for the list loader; the whole-page loader uses codes 1 to 5 in the handler.
     */
    companion object {
        const val SHOW_LOADING_LIST = 100
        const val SHOW_NETWORK_ERROR_LIST = 500
        const val SHOW_LIST_LIST = 200
        const val SHOW_EMPTY_LIST = 300
        const val SHOW_COMMON_ERROR_LIST = 400

        @JvmStatic
        fun newInstance(): TravelDayCalendarPageFragment {
            val fragment = TravelDayCalendarPageFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Only notifies the adapter when there was something to remove.
     */
    private fun clearListData() {
        if (mAdapter.items.size != 0) {
            mAdapter.items.clear()
            mAdapter.notifyDataSetChanged()
        }
    }

    // 1-5 drive the whole-page loading view, the SHOW_*_LIST codes drive the list loading view
    val mHandler = WeakHandler(Handler.Callback {
        // A null message maps to -1, which matches no branch; the callback always returns true, so
        // each message counts as handled.
        when (it?.what ?: -1) {
            // Code 1 means calendar data arrived: the page loader is hidden and the calendar is
            // built, which in turn starts the list request.
            1 -> {
                requireView().findViewById<LoadingView>(R.id.ldv_fragment_travel_day_calendar_page_all)?.visibility =
                    View.GONE
                setUpCalendarData()
            }
            2 -> {
                requireView().findViewById<LoadingView>(R.id.ldv_fragment_travel_day_calendar_page_all)
                    ?.showResponseError(it.obj as? Response<*>)
            }
            3 -> {
                requireView().findViewById<LoadingView>(R.id.ldv_fragment_travel_day_calendar_page_all)
                    ?.showNoData(getString(R.string.travel_calendar_no_data))
            }
            4 -> {
                requireView().findViewById<LoadingView>(R.id.ldv_fragment_travel_day_calendar_page_all)
                    ?.showNetworkError()
            }
            5 -> {
                requireView().findViewById<LoadingView>(R.id.ldv_fragment_travel_day_calendar_page_all)
                    ?.showLoading()
            }
            SHOW_LOADING_LIST -> {
                requireView().findViewById<LoadingView>(R.id.ldv_fragment_travel_day_calendar_page_list)
                    ?.showLoading()
            }
            // List data is ready: the list loader is hidden, the adapter is refilled, the
            // load-more footer that fetchListData hid is shown again, and the recycler's load
            // state is finished.
            SHOW_LIST_LIST -> {
                requireView().findViewById<LoadingView>(R.id.ldv_fragment_travel_day_calendar_page_list)?.let { ldv ->
                    ldv.visibility = View.GONE
                    setUpData()
                }
                requireView().findViewById<PullRefreshRecyclerView>(R.id.rv_fragment_travel_day_calendar_page)
                    ?.run {
                        setLoadMoreFooterViewVisibility(true)
                    }
                requireView().findViewById<PullRefreshRecyclerView>(R.id.rv_fragment_travel_day_calendar_page)
                    ?.run {
                        finishLoad(false, false)
                    }
            }
            SHOW_EMPTY_LIST -> {
                requireView().findViewById<LoadingView>(R.id.ldv_fragment_travel_day_calendar_page_list)
                    ?.showNoData(getString(R.string.travel_calendar_no_data))
            }
            SHOW_COMMON_ERROR_LIST -> {
                requireView().findViewById<LoadingView>(R.id.ldv_fragment_travel_day_calendar_page_list)
                    ?.showResponseError(it.obj as? Response<*>)
            }
            SHOW_NETWORK_ERROR_LIST -> {
                requireView().findViewById<LoadingView>(R.id.ldv_fragment_travel_day_calendar_page_list)
                    ?.showNetworkError()
            }
        }
        true
    })

    /**
     * The page loader is set to loading (code 5) before the request. A body with data gives code
     * 1, a body without data or a failure gives code 2 carrying the Response for the error view,
     * and no network gives code 4.
     */
    private fun fetchCalendarData() {
        if (!isActivityEnable()) return
        mHandler.sendEmptyMessage(5)

        val otherApi: OtherApi = ApiServices.getOtherApi()
        val call = otherApi.travelCalendar
        call.enqueue(object : NetCallback<TravelCalendarResponse>() {
            override fun onSuccessCallback(
                call: Call<TravelCalendarResponse>,
                response: Response<TravelCalendarResponse>
            ) {
                // Each callback checks the activity again, because the fragment may have left its
                // activity while the request was running.
                if (!isActivityEnable()) {
                    return
                }
                mCalendarResponse = response.body() as TravelCalendarResponse
                mCalendarData = mCalendarResponse?.data
                if (null == mCalendarData) {
                    // data为空算作一种特殊网络错误
                    val msg = Message.obtain()
                    msg.what = 2
                    msg.obj = response
                    mHandler.sendMessage(msg)
                } else {
                    mHandler.sendEmptyMessage(1)
                }
            }

            override fun onFailureCallback(
                call: Call<TravelCalendarResponse>,
                response: Response<TravelCalendarResponse>?
            ) {
                if (!isActivityEnable()) {
                    return
                }
                val message = Message()
                message.what = 2
                message.obj = response
                mHandler.sendMessage(message)
            }

            override fun onHandledNoNetWorkCallback(call: Call<TravelCalendarResponse>, t: Throwable) {
                if (!isActivityEnable()) {
                    return
                }
                mHandler.sendEmptyMessage(4)

            }
        })
    }

    /**
     * Hides the footer and clears the old items before loading, so a previous day's items are
     * never shown under the loading view. The day is read from mCalendar when the call is made.
     */
    private fun fetchListData() {
        if (!isActivityEnable()) {
            return
        }
        requireView().findViewById<PullRefreshRecyclerView>(R.id.rv_fragment_travel_day_calendar_page)
            ?.setLoadMoreFooterViewVisibility(
                false
            )
        clearListData()
        mHandler.sendEmptyMessage(SHOW_LOADING_LIST)
        // Example: the user taps day A (id 1) and then day B (id 2); when A's response arrives
        // late, 1 != 2, so it is dropped and B's result stands.
        val requestId = ++mListRequestId
        val otherApi = ApiServices.getOtherApi()
        val call = otherApi.getTravelCalendarDay(mCalendar.calendarDay)
        call.enqueue(object : NetCallback<TravelCalendarDayResponse>() {
            override fun onSuccessCallback(
                call: Call<TravelCalendarDayResponse>,
                response: Response<TravelCalendarDayResponse>
            ) {
                if (!isActivityEnable() || requestId != mListRequestId) {
                    return
                }
                mListResponse = response.body() as TravelCalendarDayResponse
                mListData = mListResponse?.data
                // Missing data is shown as a common error; the empty view appears only when both
                // the upcoming list and today's list are null or empty, and any other case shows
                // the list.
                if (null == mListData) {
                    val msg = Message.obtain()
                    msg.what = SHOW_COMMON_ERROR_LIST
                    msg.obj = response
                    mHandler.sendMessage(msg)
                } else if (mListData!!.feture.isNullOrEmpty()) {
                    if (mListData!!.today.isNullOrEmpty()) {
                        mHandler.sendEmptyMessage(SHOW_EMPTY_LIST)
                    } else {
                        mHandler.sendEmptyMessage(SHOW_LIST_LIST)
                    }

                } else {
                    mHandler.sendEmptyMessage(SHOW_LIST_LIST)
                }
            }

            override fun onFailureCallback(
                call: Call<TravelCalendarDayResponse>,
                response: Response<TravelCalendarDayResponse>?
            ) {
                if (!isActivityEnable() || requestId != mListRequestId) {
                    return
                }
                val message = Message()
                message.what = SHOW_COMMON_ERROR_LIST
                message.obj = response
                mHandler.sendMessage(message)
            }

            override fun onHandledNoNetWorkCallback(call: Call<TravelCalendarDayResponse>, t: Throwable) {
                if (!isActivityEnable() || requestId != mListRequestId) {
                    return
                }
                mHandler.sendEmptyMessage(SHOW_NETWORK_ERROR_LIST)

            }
        })
    }

    /**
     * Flattens today's entries and then each month group of upcoming entries into one item list,
     * and sets display flags on the entry objects themselves. The flags are only ever set to true
     * here.
     */
    private fun genItems(data: TravelCalendarDayData?): Items {
        val items = Items()
        val today = data?.today
        val feture = data?.feture
        if (null != today) {
            // Example: today = [a, b] gives a the "today recommend" heading, and both a and b are
            // marked isToday and added in order.
            for (i in today.indices) {
                if (i == 0) {
                    today[i].isShowTopTitle = true
                    today[i].topTitle = getString(R.string.today_recommend)
                }
                today[i].isToday = true
                items.add(today[i])
            }
        }
        var month: String?
        if (null != feture) {
            var lastDate = ""
            for (i in feture.indices) {
                val dayList = feture[i].dayList
                if (null != dayList) {
                    for (j in dayList.indices) {
                        // Only the very first upcoming entry of the first month group gets the
                        // "upcoming" heading.
                        if (i == 0 && j == 0) {
                            dayList[j].isShowTopTitle = true
                            dayList[j].topTitle = getString(R.string.upcomming)
                        }
                        // The first entry of each month group shows a month header, unless that
                        // month equals the selected day's calendarMonth or the group month is
                        // null.
                        if (j == 0) {
                            month = feture[i].month
                            if (month != null && month != mCalendar.calendarMonth) {
                                dayList[j].isShowTopMonth = true
                            }
                        }
                        dayList[j].topMonth = feture[i].month + getString(R.string.month)
                        // A date key is the day text joined with the month. lastDate carries over
                        // between groups, so the first entry of a new group shows its date only
                        // when its key differs. Example: day texts 3, 3, 4 in month 5 give keys
                        // "35", "35", "45", so the first and third entries show a date.
                        val date = dayList[j].start_time_d + feture[i].month
                        if (date != lastDate) {
                            dayList[j].isShowDate = true
                        }
                        items.add(dayList[j])
                        lastDate = date
                    }
                }
            }
        }
        return items
    }

    /**
     * Sets up the list, its adapter and the retry handlers, then starts the calendar request; the
     * list request waits until the calendar is built.
     */
    private fun init() {
        if (!isActivityEnable()) {
            return
        }
        mCalendar = TravelCalendarUtils.getCalendarToday()
        mTodayCalendar = TravelCalendarUtils.getCalendarToday()
        //列表
        mAdapter = SimpleAdapter(
            mActivity,
            requireView().findViewById(R.id.rv_fragment_travel_day_calendar_page)
        )
        // Only Today items are registered with the adapter, so genItems must produce Today
        // entries.
        mAdapter.register(
            TravelDayCalendarActivityProvider(),
            Today::class.java
        )
        requireView().findViewById<PullRefreshRecyclerView>(R.id.rv_fragment_travel_day_calendar_page).run {
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
            isNestedScrollingEnabled = false
            // The guard keeps a second divider from being stacked if init runs again on a view
            // that already has one.
            if (itemDecorationCount == 0) {
                val dividerBuilder = ColorDividerBuilder(mActivity)
                dividerBuilder.color(0)
                dividerBuilder.size(DisplayUtil.dpToPixels(mActivity, 14f))
                dividerBuilder.margin(DisplayUtil.dpToPixels(mActivity, 14f))
                dividerBuilder.showLastDivider()
                dividerBuilder.hideLastDivider()
                addItemDecoration(dividerBuilder.build())
            }
            setLoadMoreFooterViewVisibility(false)
        }
        // Each loader's retry repeats only its own request: the list loader reloads the selected
        // day, and the page loader reloads the calendar.
        requireView().findViewById<LoadingView>(R.id.ldv_fragment_travel_day_calendar_page_list).run {
            setOnRetryListener { fetchListData() }
        }

        requireView().findViewById<LoadingView>(R.id.ldv_fragment_travel_day_calendar_page_all).run {
            setOnRetryListener { fetchCalendarData() }
        }
        fetchCalendarData()
    }

    /**
     * Configures the calendar for twelve months starting from the current month, with the markers
     * from mCalendarTags, and resets the selection to today.
     */
    private fun initDefaultCalendar() {
        val data =
            TravelCalendarView.CalendarData()
        val calendar = TravelCalendarUtils.getCalendarToday()
        data.yearStart = calendar.year
        data.monthStart = calendar.month
        data.monthCount = 12
        data.tags = mCalendarTags
        mCalendar = calendar
        requireView().findViewById<TravelCalendarViewNew>(R.id.cv_fragment_travel_day_calendar_page)
            .setParameter(data, object : TravelCalendarController {
                // A selection of the day that is already selected does nothing; a new day is
                // tracked and then its list is requested.
                override fun onDayOfMonthSelected(day: TravelCalendarDay?) {
                    if (mCalendar != day) {
                        mCalendar = day!!
                        trackDaySelect()
                        fetchListData()
                    }
                }
            })
        val dateString = java.util.Calendar.getInstance()
        val month = dateString.get(java.util.Calendar.MONTH)
        // 13 is more than the twelve month pages, so every month page stays created instead of
        // being rebuilt on swipe.
        requireView().findViewById<TravelCalendarViewNew>(R.id.cv_fragment_travel_day_calendar_page).getmViewPager2().offscreenPageLimit =
            13
        TabLayoutMediator(requireView().findViewById(R.id.tbl_fragment_travel_day_calendar),
            requireView().findViewById<TravelCalendarViewNew>(R.id.cv_fragment_travel_day_calendar_page).getmViewPager2(),
            TabLayoutMediator.TabConfigurationStrategy { tab, index ->
                tab.setCustomView(R.layout.layout_item_travel_day_canlender)

                val title =
                    tab.customView?.findViewById<TextView>(R.id.tv_layout_travel_month_calender_sliding_tab_view)

                // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; adding the tab index
                // can pass 12, and one subtraction wraps it. Example: MONTH 10 (November) at index
                // 3 gives 10+1+3 = 14, shown as 2. The largest value is 11+1+11 = 23, giving 11,
                // so one wrap is enough.
                var i = month
                i += 1
                i += index
                if (i > 12)
                    i -= 12
                title?.text = getString(R.string.x_month, i)
            }).attach()
        requireView().findViewById<TabLayout>(R.id.tbl_fragment_travel_day_calendar)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                // Unselected tabs return to normal 16dp text, while selected tabs become bold at
                // 20dp.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val title =
                        tab?.customView?.findViewById<TextView>(R.id.tv_layout_travel_month_calender_sliding_tab_view)
                    title?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    title?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (mLastTabPos != tab?.position) {
                        trackMonthChange()
                    }
                    val title =
                        tab?.customView?.findViewById<TextView>(R.id.tv_layout_travel_month_calender_sliding_tab_view)
                    title?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    title?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)

                    mLastTabPos = tab?.position ?: -1
                }
            })

        // Posted so that selecting the first tab runs after the tabs from the mediator above have
        // been laid out.
        requireView().findViewById<TabLayout>(R.id.tbl_fragment_travel_day_calendar).post {
            requireView().findViewById<TabLayout>(R.id.tbl_fragment_travel_day_calendar)
                ?.selectTab(
                    requireView().findViewById<TabLayout>(R.id.tbl_fragment_travel_day_calendar)
                        .getTabAt(0)
                )
        }
        // Loads the list for today, which was just set as the selected day.
        fetchListData()
    }

    /**
     * Converts each daily entry into a calendar day with marker tags, holiday state and an
     * activity flag, then builds the calendar from them.
     */
    private fun setUpCalendarData() {
        if (!isActivityEnable()) return
        mCalendarTags.clear()
        mCalendarData?.dialy?.let {
            for (i in it.indices) {
                // The server date is in seconds and is multiplied by 1000 to get milliseconds, so
                // 86400 becomes 86400000. An entry without a date gives a null day and is not
                // added.
                val calendarDay = it[i].date?.let { date ->
                    TravelCalendarDay(
                        date.toLong() * 1000
                    )
                }
                val tagList = ArrayList<TravelCalendarDay.Tags>()
                // Each title string becomes one tag, and every tag gets the same text and
                // background colours.
                it[i].title?.forEach { s ->
                    val titleColor =
                        (mActivity as BaseActivity).resources.getColor(R.color.color_ff8c19)
                    val bgColor = (mActivity as BaseActivity).resources.getColor(R.color.color_fcf0e3)
                    val tags = TravelCalendarDay.Tags(
                        false, s,
                        titleColor, bgColor
                    )
                    tagList.add(tags)
                }
                it[i].work_holiday?.let { rest ->
                    calendarDay?.restState = rest.toInt()
                }
                calendarDay?.tagsList = tagList
                it[i].have_activity?.let { have_activity ->
                    calendarDay?.isActivityDay = have_activity
                }
                calendarDay?.run {
                    mCalendarTags.add(this)
                }
            }
        }
        initDefaultCalendar()
    }

    /**
     * Replaces the adapter's whole item list and redraws everything, with no per-item diff.
     */
    private fun setUpData() {
        val items = genItems(mListData)
        mAdapter.items = items
        mAdapter.notifyDataSetChanged()
    }

    private fun trackDaySelect() {
        // "0" is sent only when the tag list exists and is empty; a null tag list gives a null
        // size, which is not 0, so it is reported as "1".
        val important: String = if (mCalendar.tagsList?.size == 0) {
            "0"
        } else {
            "1"
        }
        val properties = java.util.Properties()
        properties["is_important"] = important
        AnalyticsManager.trackEventWithProperties("travel_calendar_day_click", properties)
    }

    private fun trackMonthChange() {
        AnalyticsManager.trackEvent("travel_calendar_day_month_change")
    }
}
