/*
 * Shows one month of the travel calendar. The month number read from the arguments goes into the
 * month request, and setupView turns the response into the list rows. The rows are one must-go
 * row, shown when there are places, followed by the rank entries. The list is laid out by three
 * providers. initView must run before setupView, because that is where mAdapter is created.
 */
package com.bralera.yyn.feature.travelcalendar

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.feature.travelcalendar.model.TravelCalendarMonthMustGo
import com.bralera.yyn.feature.travelcalendar.model.TravelCalendarMonthResponse
import com.bralera.yyn.feature.travelcalendar.provider.TravelMonthCalendarMustToGo3CardProvider
import com.bralera.yyn.feature.travelcalendar.provider.TravelMonthCalendarMustToGo4n5CardProvider
import com.bralera.yyn.feature.travelcalendar.provider.TravelMonthCalendarRankListProvider
import com.bralera.yyn.fragment.NetworkTempleteFragment
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import kotlinx.android.synthetic.main.fragment_travel_month_calendar.*
import retrofit2.Response

/**
 * One month of the travel calendar: the places one must go to, then the month's ranking lists.
 */
class TravelMonthCalendarFragment : NetworkTempleteFragment<BaseActivity>() {

    /**
     * This stays 0 when no month was given.
     */
    private var mMonth = 0
    /**
     * The adapter is created in initView. Until then, setupView would throw.
     */
    private lateinit var mAdapter: SimpleAdapter

    companion object {
        /**
         * @param month 1..12
         */
        @JvmStatic
        fun newInstance(month: Int): TravelMonthCalendarFragment {
            return TravelMonthCalendarFragment().apply {
                arguments = Bundle().apply { putInt("month", month) }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_travel_month_calendar

    override fun retriveIntent() {
        // getInt gives 0 when the key is missing, and the elvis gives 0 when there are no
        // arguments.
        mMonth = arguments?.getInt("month") ?: 0
    }

    override fun initView() {
        mLoadingView = ldv_fragment_travel_month_calendar
        mRecyclerView = rv_fragment_travel_month_calendar.apply {
            layoutManager = LinearLayoutManager(context)
            mAdapter = SimpleAdapter(context, Items(), this)
            mAdapter.register(TravelMonthCalendarMustToGo3CardProvider())
            mAdapter.register(TravelMonthCalendarMustToGo4n5CardProvider())
            mAdapter.register(TravelMonthCalendarRankListProvider())
            adapter = mAdapter
        }
    }

    override fun initListener() {
    }

    override fun requestData(refresh: Boolean) {
        // Request code 0 is passed to fetchData for every request, whether or not it is a refresh.
        fetchData(0, refresh, ApiServices.getOtherApi().getTravelCalendarMonth(mMonth))
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        // A body of another type, or one without data, yields null and an empty list.
        val data = (response.body() as? TravelCalendarMonthResponse)?.data
        val items = Items()
        // The whole must-go list becomes one row ahead of the rank entries. An empty list adds no
        // row.
        data?.mustGo?.takeIf { it.isNotEmpty() }?.let { items.add(TravelCalendarMonthMustGo(it)) }
        data?.rank?.let { items.addAll(it) }
        if (items.isEmpty()) {
            // When there is nothing to show, message 3 goes to mHandler and the adapter keeps its
            // previous items.
            mHandler.sendEmptyMessage(3)
            return
        }
        // The new rows replace the list as a whole, on refresh or not.
        mAdapter.items = items
        mAdapter.notifyDataSetChanged()
    }
}
