/*
 * Shows twelve month calendar pages, starting at the current month, in a ViewPager2 driven only by
 * a tab strip. When the mediator builds each tab, it writes that tab's label and a
 * position-to-month entry in mMonthMap. createFragment reads that entry to build each
 * TravelMonthCalendarFragment, so the map has to be filled for a position before its page is
 * created. The selected tab label is 20dip bold and the others 16dip normal, and every selection
 * logs an analytics event. The host calls onPageSelected, which jumps back to the first,
 * current-month page.
 */
package com.bralera.yyn.feature.travelcalendar

import android.graphics.Typeface
import android.os.Bundle
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.resource.ViewIds
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bralera.yyn.R
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.ui.BaseActivity
import java.util.Calendar

class TravelMonthCalendarPageFragment : BaseFragment<BaseActivity>() {
    private fun init() {
        if (!isActivityEnable()) return
        // Page count is fixed at twelve, one for each month from the current one onward.
        view!!.findViewById<ViewPager2>(ViewIds.vpg2_fragment_travel_month_calendar)?.adapter =
            object : FragmentStateAdapter(this@TravelMonthCalendarPageFragment) {
                override fun createFragment(position: Int): Fragment {
                    // SparseIntArray.get returns 0 for a position onConfigureTab has not yet
                    // written.
                    return TravelMonthCalendarFragment.newInstance(mMonthMap.get(position))
                }

                override fun getItemCount(): Int {
                    return 12
                }
            }
        // A limit above the page count keeps every month page once it has been created.
        view!!.findViewById<ViewPager2>(ViewIds.vpg2_fragment_travel_month_calendar)?.offscreenPageLimit = 13
        view!!.findViewById<ViewPager2>(ViewIds.vpg2_fragment_travel_month_calendar)?.isUserInputEnabled = false
        view!!.findViewById<TabLayout>(ViewIds.tbl_fragment_travel_month_calendar).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Logged on every selection, including the one the posted setCurrentItem may
                // trigger.
                trackMonthChange()
                (tab?.customView?.findViewById<View>(R.id.tv_layout_travel_month_calender_sliding_tab_view) as TextView?)?.typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)
                (tab?.customView?.findViewById<View>(R.id.tv_layout_travel_month_calender_sliding_tab_view) as TextView?)?.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView?.findViewById<View>(R.id.tv_layout_travel_month_calender_sliding_tab_view) as TextView?)?.typeface =
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                (tab?.customView?.findViewById<View>(R.id.tv_layout_travel_month_calender_sliding_tab_view) as TextView?)?.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        val today = Calendar.getInstance()
        val currentMonth: Int = today.get(Calendar.MONTH) // 0 start
        // Entries left from an earlier view are dropped before the mediator writes positions 0 to
        // 11 again.
        mMonthMap.clear()
        TabLayoutMediator(view!!.findViewById<TabLayout>(ViewIds.tbl_fragment_travel_month_calendar),
            view!!.findViewById<ViewPager2>(ViewIds.vpg2_fragment_travel_month_calendar),
            true,
            false,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.setCustomView(R.layout.layout_item_travel_day_canlender)
                    val textView =
                        tab.customView?.findViewById<View>(R.id.tv_layout_travel_month_calender_sliding_tab_view) as TextView?
                    // 1-based month shown on this tab, wrapping past December
                    var month = currentMonth + 1 + position
                    // For example, in October currentMonth is 9, so position 5 gives 9 + 1 + 5 =
                    // 15, which becomes 3.
                    if (month > 12) month -= 12
                    // This entry is what createFragment passes to the month page at this position.
                    mMonthMap.put(position, month)
                    textView?.text =
                        getString(R.string.x_month, month)
                }
            })
            .attach()
        view!!.findViewById<TabLayout>(ViewIds.tbl_fragment_travel_month_calendar).post {
            // Page 0 is always the current month.
            view!!.findViewById<ViewPager2>(ViewIds.vpg2_fragment_travel_month_calendar).setCurrentItem(0, false)
        }
    }

    private fun trackMonthChange() {
        AnalyticsManager.trackSimpleEvent(
            "travel_calendar_month_change"
        )
    }

    /**
     * Maps tab position to the 1-based month number for that tab.
     */
    val mMonthMap = SparseIntArray()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context).inflate(
            R.layout.fragment_travel_month_calender_page,
            container,
            false
        )
    }

    /**
     * Each time the host selects this page, the pager returns to the current month without
     * animation.
     */
    override fun onPageSelected() {
        super.onPageSelected()
        if (!isActivityEnable()) return
        view!!.findViewById<ViewPager2>(ViewIds.vpg2_fragment_travel_month_calendar)?.setCurrentItem(0, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Only delegates; the view-bound listeners and mediator are not detached here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): TravelMonthCalendarPageFragment {
            val args = Bundle()
            val fragment = TravelMonthCalendarPageFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
