/*
 * Shows a tabbed discovery screen: once the view exists and the fragment becomes visible, it
 * fetches discovery data and builds one child content fragment per named top tab for a ViewPager
 * adapter. Network callbacks report results by posting numbered messages to a weak handler, which
 * switches between the loading, error, empty and pager states. The handler ignores messages once
 * the activity is finishing or the view is gone. The current child receives back presses and
 * visibility hints, and child callbacks drive the title header's mode and scroll position.
 */
package com.bralera.yyn.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.StatHelper
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.BaseCallback
import com.bralera.yyn.network.model.FindData
import com.bralera.yyn.network.model.FindResponse
import com.bralera.yyn.ui.MainActivity
import com.bralera.yyn.ui.view.find.FindTitleHeader
import com.bralera.yyn.utils.CommonUtils
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.fragment_find.*
import retrofit2.Call
import retrofit2.Response
import java.util.LinkedHashMap
import java.util.Properties

class FindTabFragment : BaseFragment<MainActivity>(), OnTitleCallback {

    /**
     * Guards setUserVisibleHint, which can arrive before onViewCreated, when the synthetic view
     * references used by requestData are not yet available.
     */
    private var viewCreated = false
    /**
     * Becomes true only after data is stored and tabs are built, so a failed, empty or unfinished
     * request is retried on the next visible hint.
     */
    private var requestSuccess = false
    private var data: FindData? = null

    /**
     * Starts as the first tab's fragment and is replaced on each page selection; it receives back
     * presses and visibility hints.
     */
    private var currentFragment: FindContentFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_find, container, false)
    }

    /**
     * Message codes: 1 shows the pager, 2 shows a response error, 3 shows no data, 4 shows a
     * network error and 5 shows loading; unknown codes do nothing.
     */
    private val handler = WeakHandler(Handler.Callback {
        if (activity != null && !activity!!.isFinishing && view != null) {
            when (it.what) {
                1 ->
                {
                    fragment_find_loading_view.visibility = View.GONE
                    fragment_find_view_pager.visibility = View.VISIBLE
                    setupViewPager()
                }
                // The safe cast turns a missing or non-Response object into null rather than
                // throwing.
                2 -> fragment_find_loading_view.showResponseError(it.obj as? Response<*>)
                3 ->{
                    fragment_find_view_pager.visibility = View.GONE
                    fragment_find_loading_view.visibility = View.VISIBLE
                    fragment_find_loading_view.showNoData(CommonUtils.getStringById(R.string.no_data))
                }
                4 -> fragment_find_loading_view.showNetworkError()
                5 ->
                {
                    fragment_find_view_pager.visibility = View.GONE
                    fragment_find_title_header.setMode(2)
                    fragment_find_loading_view.visibility = View.VISIBLE
                    fragment_find_loading_view.showLoading()
                }
                else -> {
                }
            }
        }
        // Returning true marks every message as handled, including ones dropped by the guard.
        true
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and retry listener are wired before viewCreated is set, so a later
        // visibility hint always finds the pager ready; loading itself starts only from
        // setUserVisibleHint or a retry.
        initPagerAdapter()
        initRetry()
        initExtra()

        viewCreated = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (viewCreated) {
            loadIfVisible(isVisibleToUser)
        }

        // Forwarded even before the view exists, so the visible child tracks this fragment's
        // visibility.
        currentFragment?.userVisibleHint = isVisibleToUser
    }

    private fun loadIfVisible(isVisibleToUser: Boolean) {
        if (isVisibleToUser && !requestSuccess) {
            requestData()
        }
    }

    private var adapter: TabFragmentAdapter? = null

    fun initPagerAdapter() {
        adapter = TabFragmentAdapter(childFragmentManager)
        fragment_find_view_pager.adapter = adapter
    }

    fun initRetry() {
        fragment_find_loading_view.setOnRetryListener(Runnable { requestData() })
    }

    fun initExtra() {

    }

    /**
     * Clears requestSuccess and shows loading before enqueueing, so a retry while data is shown
     * returns to the loading state until the callback posts a result.
     */
    fun requestData() {
        requestSuccess = false
        handler.sendEmptyMessage(5)
        ApiClient.getService().discoverArticles(null, null, null, null).enqueue(object : BaseCallback<FindResponse>() {
            override fun onSuccess(call: Call<FindResponse>, response: Response<FindResponse>) {
                val body = response.body()
                if (body != null) {
                    val data1 = body.data
                    if (data1 != null) {
                        // Stored before buildTabs because buildTabs reads the field, not the
                        // local.
                        data = data1
                        buildTabs()
                        requestSuccess = true
                        handler.sendEmptyMessage(1)
                        return
                    }
                }
                handler.sendEmptyMessage(3)
            }

            override fun onNoNetwork(call: Call<FindResponse>, t: Throwable) {
                handler.sendEmptyMessage(4)
            }

            override fun onResponseError(call: Call<FindResponse>, response: Response<FindResponse>?) {
                handler.sendMessage(Message().apply { what = 2; obj = response })
            }
        })
    }

    /**
     * Tabs without a name are skipped. The first tab always gets the full data and becomes
     * currentFragment; later tabs pick a class by type: 1 video, 2 text, anything else plain. The
     * LinkedHashMap keeps server order, which the adapter uses as page order. With duplicate names
     * A, B, A, only two pages result, and position 0 holds the second A's fragment.
     */
    fun buildTabs() {
        val topTab = data?.top_tab
        val data1 = data
        if (topTab != null && data1 != null) {
            val tabs = LinkedHashMap<String, FindContentFragment>()
            topTab.forEachIndexed { index, tab ->
                tab.run {
                    name?.let {
                        val fragment = if (index == 0) {
                            FindContentFragment.newInstance(data1, this, index).apply { currentFragment = this }
                        } else {
                            when (type) {
                                1 -> FindContentVideoFragment.newInstanceForTab(this, index)
                                2 -> FindContentTextFragment.create(this, index)
                                else -> FindContentFragment.newInstance(this, index)
                            }
                        }

                        fragment.setCallback(this@FindTabFragment)
                        tabs[(name ?: "")] = fragment
                    }
                }
            }

            adapter?.setTabs(tabs)
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns false when there is no current child, leaving the back press unhandled.
        return currentFragment?.onBackPressed() ?: false
    }

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    private fun setupViewPager() {
        // Posting queues the header setup behind the current UI message, after the adapter change
        // from buildTabs.
        fragment_find_view_pager.post {
            fragment_find_title_header.setViewPager(fragment_find_view_pager, null)
            fragment_find_view_pager.setCurrentItem(0, false)
            // header mode follows the type of the first tab
            fragment_find_title_header.onPageSelected(0, this@FindTabFragment.data?.top_tab?.let { ListUtils.get(it, 0) }?.type?.let { FindTitleHeader.modeFlag(it) } ?: 0)
            // Removing the old listener keeps repeated successful loads from stacking listeners
            // and sending duplicate stat events.
            pageChangeListener?.let { fragment_find_view_pager.removeOnPageChangeListener(it) }
            fragment_find_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int)
                {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
                {
                }

                override fun onPageSelected(position: Int) {
                    // The tab title is both the key for finding the fragment and the value
                    // reported in the stat event.
                    currentFragment = adapter?.getTabFragment(position)
                    val props = Properties()
                    props.put("type", adapter?.getPageTitle(position))
                    StatHelper .trackEventWithProps("yyn_discover_category_click", props)
                }
            }.also { pageChangeListener = it })
        }
    }

    /**
     * A null index is ignored; otherwise the header switches to that tab's mode and then takes
     * that tab's scroll offset, or 0 when the tab is missing.
     */
    override fun onItemAction(modeStartTabIndex: Int?, mode: Int) {
        if (modeStartTabIndex != null) {
            fragment_find_title_header.onPageSelected(modeStartTabIndex, mode)
            fragment_find_title_header.onScrollChange(adapter?.getTabFragment(modeStartTabIndex)?.getScrolled() ?: 0)
        }
    }

    override fun onItemSelected(scrollY: Int) {
        fragment_find_title_header.onScrollChange(scrollY)
    }

    /**
     * Page positions come from the insertion order of the title-keyed map, which mutableMapOf
     * preserves. getItem throws if no fragment exists for the position.
     */
    class TabFragmentAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm)
    {
        private val tabs = mutableMapOf<String, FindContentFragment>()
        override fun getItem(position: Int): Fragment {
            return getTabFragment(position)!!
        }

        fun setTabs(tabs: Map<String, FindContentFragment>) {
            this.tabs.clear()
            this.tabs.putAll(tabs)
            notifyDataSetChanged()
        }

        fun getTabFragment(position: Int): FindContentFragment? {
            // Resolves position to title, then title to fragment, so position and title always
            // come from the same key order.
            return getPageTitle(position)?.let { tabs[it.toString()] }
        }

        override fun getCount(): Int = tabs.size

        override fun getPageTitle(position: Int): CharSequence? {
            // Copies the key set into a list on each call, so each lookup costs time proportional
            // to the tab count.
            return ListUtils.get(tabs.keys.toList(), position)
        }
    }
}
