/*
 * Shows a month calendar page and a day calendar page in a ViewPager2 that is switched only
 * through a TabLayout, opening on the tab named by the PARAM_TAB extra that startIntent always
 * sets. init runs after setContentView. It reuses page fragments the fragment manager already
 * holds, or creates them, then wires the title bar, pager and tabs, and posts the initial page
 * selection. Each later tab selection bolds that tab's label, calls onPageSelected on the matching
 * page fragment and logs an analytics event, while the opening view is logged once as the default.
 */
package com.bralera.yyn.feature.travelcalendar

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.resource.ViewIds
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.ImmersionTitleBar
import java.util.Properties

class TravelCalendarActivity : BaseActivity() {
    private var mTab: String = TAB_DAY
    private lateinit var mTravelMonthCalendarPageFragment: TravelMonthCalendarPageFragment
    private lateinit var mTravelDayCalendarPageFragment: TravelDayCalendarPageFragment
    private fun init() {
        // The extra must be present or the !! throws; startIntent guarantees it by substituting
        // TAB_DAY for null.
        mTab = intent.getStringExtra(PARAM_TAB)!!
        // Only TAB_MONTH maps to page 0; TAB_DAY or any other value opens page 1.
        val selectItem = if (mTab == TAB_MONTH) 0 else 1
        if (selectItem == 0) trackPageView(true, true) else trackPageView(
            true,
            false
        )
        // Fragments restored by the fragment manager are looked up first, so the fields point at
        // the instances actually shown rather than fresh, unattached ones.
        mTravelMonthCalendarPageFragment =
            supportFragmentManager.fragments.filterIsInstance<TravelMonthCalendarPageFragment>().firstOrNull()
                ?: TravelMonthCalendarPageFragment.newInstance()
        mTravelDayCalendarPageFragment =
            supportFragmentManager.fragments.filterIsInstance<TravelDayCalendarPageFragment>().firstOrNull()
                ?: TravelDayCalendarPageFragment.newInstance()
        setTransparentImmersionBar(findViewById<ImmersionTitleBar>(ViewIds.tb_activity_travel_calendar))
        findViewById<ImmersionTitleBar>(ViewIds.tb_activity_travel_calendar).setTitleTextColor(
            this@TravelCalendarActivity.resources.getColor(
                R.color.white
            )
        )
        findViewById<ImmersionTitleBar>(ViewIds.tb_activity_travel_calendar)?.setOnBackClickListener { finish() }

        findViewById<ViewPager2>(ViewIds.vpg2_activity_travel_calendar)?.adapter =
            object : FragmentStateAdapter(this@TravelCalendarActivity) {
                override fun createFragment(position: Int): Fragment {
                    // Returning the held fields instead of new instances lets the tab listener's
                    // onPageSelected calls reach the fragments the pager displays.
                    return if (position == 0) mTravelMonthCalendarPageFragment else mTravelDayCalendarPageFragment
                }

                override fun getItemCount(): Int {
                    return 2
                }
            }
        findViewById<ViewPager2>(ViewIds.vpg2_activity_travel_calendar)?.offscreenPageLimit = 3
        // Swiping is off, so the page changes only when a tab is selected.
        findViewById<ViewPager2>(ViewIds.vpg2_activity_travel_calendar)?.isUserInputEnabled = false
        TabLayoutMediator(findViewById<TabLayout>(ViewIds.tbl_activity_travel_calendar),
            findViewById<ViewPager2>(ViewIds.vpg2_activity_travel_calendar),
            true,
            false,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    if (position == 0) {
                        tab.setCustomView(R.layout.layout_item_tab_travel_month_canlendar)
                    } else {
                        // Both tab layouts are inflated, but only the day tab's label is set here.
                        tab.setCustomView(R.layout.layout_item_travel_day_canlender)
                        (tab.customView?.findViewById<View>(R.id.tv_layout_travel_month_calender_sliding_tab_view) as TextView?)?.text =
                            getString(R.string.travel_calendar_everyday_activity)
                    }
                }
            })
            .attach()
        // Registered after attach, so only tab selections made from here on are handled.
        findViewById<TabLayout>(ViewIds.tbl_activity_travel_calendar).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView?.findViewById<View>(R.id.tv_layout_travel_month_calender_sliding_tab_view) as TextView?)?.typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)
                // A null tab falls through to the day branch.
                if (tab != null && tab.position == 0) {
                    mTravelMonthCalendarPageFragment?.onPageSelected()
                    trackPageView(false, true)
                } else {
                    mTravelDayCalendarPageFragment?.onPageSelected()
                    trackPageView(false, false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView?.findViewById<View>(R.id.tv_layout_travel_month_calender_sliding_tab_view) as TextView?)?.typeface =
                    Typeface.DEFAULT
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Posting delays the initial page selection until the tabs are attached and queued work on
        // the main thread has run; selecting page 1 then also fires onTabSelected for the day tab.
        findViewById<TabLayout>(ViewIds.tbl_activity_travel_calendar).post {
            findViewById<ViewPager2>(ViewIds.vpg2_activity_travel_calendar).setCurrentItem(selectItem, true)
        }
    }

    /**
     * Sends one event named for the month or day view, whose property is "0" when isDefault is
     * true (the opening view) and "1" for a tab switch.
     */
    private fun trackPageView(isDefault: Boolean, isMonth: Boolean) {
        val property = Properties()
        property["isdeafult"] = if (isDefault) "0" else "1"
        if (isMonth) {
            AnalyticsManager.trackEvent(
                "travel_calendar_month_view",
                property
            )
        } else {
            AnalyticsManager.trackEvent(
                "travel_calendar_day_view",
                property
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_travel_calendar)
        init()
    }

    companion object {
        const val PARAM_TAB = "param_tab"
        const val TAB_MONTH = "1"
        const val TAB_DAY = "2"
        /**
         * Starts the activity on the given tab; a null tab becomes TAB_DAY so init always finds
         * the extra.
         */
        fun startIntent(
            context: Context,
            tab: String?
        ) {
            val intent = Intent(context, TravelCalendarActivity::class.java)
            intent.putExtra(PARAM_TAB, tab ?: TAB_DAY)
            context.startActivity(intent)
        }
    }
}
