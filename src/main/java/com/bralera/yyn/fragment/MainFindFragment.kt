/*
 * Shows a tabbed discovery screen. It fetches FindData from discoverArticles, builds one child
 * fragment per top tab, and keeps a title header, a loading view and a pager in step with the load
 * state. Views are set up in onViewCreated, and the request starts once the fragment is visible
 * and no load has succeeded yet. Network callbacks post numbered messages to mHandler, which is
 * the only place the views are changed after a response. After a successful load, refreshView
 * binds the header to the pager. Back presses and visibility hints are passed on to whichever
 * child page is current.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.network.ApiClient
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.FindData
import com.bralera.yyn.network.model.FindResponse
import com.bralera.yyn.ui.MainActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.NoScrollViewPager
import com.bralera.yyn.ui.view.find.FindTitleHeader
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.ImmersionUtil
import com.bralera.yyn.utils.StatusBarUtils
import retrofit2.Call
import retrofit2.Response
import java.util.Properties

class MainFindFragment : ImmersionFragment<MainActivity>(), OnTitleCallback, ImmersionUtil.OnTitleBarStatusChangeListener {

    private var mAdapter: TabFragmentAdapter? = null //viewpager适配器

    /**
     * Holds the data from the last response whose body and data were non-null; parseData and
     * getModeByPosition read its top_tab list.
     */
    private var mData: FindData? = null

    /**
     * The child that receives back presses and visibility hints. parseData sets it to the fragment
     * for top_tab index 0, and page selection replaces it.
     */
    private var mCurrentFragment: FindContentFragment? = null
    /**
     * Set to true at the end of onViewCreated and never reset here.
     */
    private var isOnViewCreateViewInit = false
    /**
     * Cleared at the start of each request and set only after parseData finishes, so each visible
     * hint requests again until one load has succeeded.
     */
    private var isRequestSuccess = false

    /**
     * Message codes: 1 success, 2 error response, 3 empty data, 4 no network, 5 loading.
     */
    private val mHandler = WeakHandler(
            Handler.Callback { msg ->
                val activity = activity
                if (activity != null) {
                    // requireView throws once the view is gone, so late responses are dropped here
                    // instead.
                    if (activity.isFinishing || view == null) {
                        return@Callback true
                    }
                    when (msg.what) {
                        1 -> {
                            requireView().findViewById<LoadingView>(R.id.fragment_find_loading_view).visibility = View.GONE
                            requireView().findViewById<NoScrollViewPager>(R.id.fragment_find_view_pager).visibility = View.VISIBLE
                            // The loading view is hidden and the pager shown before refreshView
                            // binds the header to the pager.
                            refreshView()
                        }
                        2 -> {
                            // The safe cast leaves null when onFailureCallback received no
                            // response, and that null is passed on to showResponseError.
                            val response = msg.obj as? Response<*>
                            requireView().findViewById<LoadingView>(R.id.fragment_find_loading_view).showResponseError(response)
                        }
                        3 -> {
                            requireView().findViewById<NoScrollViewPager>(R.id.fragment_find_view_pager).visibility = View.GONE
                            requireView().findViewById<LoadingView>(R.id.fragment_find_loading_view).visibility = View.VISIBLE
                            requireView().findViewById<LoadingView>(R.id.fragment_find_loading_view).showNoData(CodeUtil.getStringResource(R.string.no_data))
                        }
                        // Visibility is not touched here because message 5 has already shown the
                        // loading view for this request.
                        4 -> requireView().findViewById<LoadingView>(R.id.fragment_find_loading_view).showNetworkError()
                        5 -> {
                            requireView().findViewById<NoScrollViewPager>(R.id.fragment_find_view_pager).visibility = View.GONE
                            // The header is put in mode 2 while loading, and page selection later
                            // replaces that mode.
                            requireView().findViewById<FindTitleHeader>(R.id.fragment_find_title_header).setMode(2)
                            requireView().findViewById<LoadingView>(R.id.fragment_find_loading_view).visibility = View.VISIBLE
                            requireView().findViewById<LoadingView>(R.id.fragment_find_loading_view).showLoading()
                        }
                    }
                    return@Callback true
                }
                return@Callback true
            })

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar?.run {
            StatusBarUtils.setTitleBarMargin(this, requireView().findViewById(R.id.fragment_find_title_header))
        }
    }

    fun initListener() {
        // A retry runs the whole requestData again, which clears the success flag and shows the
        // loading state.
        requireView().findViewById<LoadingView>(R.id.fragment_find_loading_view).setOnRetryListener(Runnable { this.requestData() })
    }

    fun initView() {
        val childFragmentManager = childFragmentManager
        // The child fragment manager nests the tab fragments inside this fragment's lifecycle.
        mAdapter = TabFragmentAdapter(childFragmentManager)
        requireView().findViewById<NoScrollViewPager>(R.id.fragment_find_view_pager).adapter = mAdapter
    }

    fun initData() {
    }

    fun parseData() {
        // Keys are tab names in a mutableMapOf, which keeps insertion order, so the map order is
        // the page order. A tab with a null name is skipped, which shifts later page positions
        // relative to their top_tab index. A repeated name replaces the earlier fragment but keeps
        // the earlier position.
        mData?.top_tab?.let {
            val tabs = mutableMapOf<String, FindContentFragment>()

            for ((index, tab) in it.withIndex()) {
                val tabName = tab.name ?: continue

                // Only index 0 receives the full mData. For example, tabs [type 1 "A", type 2 "B"]
                // give a video fragment with data for A and a text fragment built from the tab
                // alone for B. Any type other than 1 or 2 uses the generic FindContentFragment.
                val fragment =
                        if (index == 0) {
                            if (tab.type == 2) {
                                FindContentTextFragment.createWithData(mData!!, tab, index).also {
                                    mCurrentFragment = it
                                }
                            } else if (tab.type == 1) {
                                FindContentVideoFragment.newInstance(mData!!, tab, index).also {
                                    mCurrentFragment = it
                                }
                            } else {
                                FindContentFragment.newInstance(mData!!, tab, index).also {
                                    mCurrentFragment = it
                                }
                            }
                        } else {
                            if (tab.type == 2) {
                                FindContentTextFragment.create(tab, index)
                            } else if (tab.type == 1) {
                                FindContentVideoFragment.newInstanceForTab(tab, index)
                            } else {
                                FindContentFragment.newInstance(tab, index)
                            }
                        }
                // Registering this fragment lets a child report page actions and scroll offsets
                // back through onItemAction and onItemSelected.
                fragment.setCallback(this)
                tabs[tabName] = fragment
            }

            // Replaces every adapter page at once and calls notifyDataSetChanged.
            mAdapter?.setTabs(tabs)
        }
    }

    /**
     * 托管给内部的fragment
     */
    override fun onBackPressed() = mCurrentFragment?.onBackPressed() ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(context).inflate(R.layout.fragment_find, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
        isOnViewCreateViewInit = true
        // A visible hint that arrived before the view existed is acted on here.
        if (userVisibleHint) {
            onFragmentVisible(true)
        }
    }

    fun requestData() {
        isRequestSuccess = false
        // The loading state is queued before the call is enqueued, so it is handled before any of
        // the response messages.
        mHandler.sendEmptyMessage(5)
        ApiClient.getService().discoverArticles(
                null, null, null, null)
                .enqueue(object : NetCallback<FindResponse>() {
                    override fun onSuccessCallback(call: Call<FindResponse>, response: Response<FindResponse>) {
                        // A missing body or data sends message 3 and leaves mData holding its
                        // previous value.
                        if (response.body() != null && response.body()!!.data != null) {
                            mData = response.body()!!.data
                            // parseData runs before message 1 so the adapter already has its tabs
                            // when refreshView binds the pager.
                            parseData()
                            isRequestSuccess = true
                            mHandler.sendEmptyMessage(1)
                        } else {
                            mHandler.sendEmptyMessage(3)
                        }
                    }

                    override fun onFailureCallback(call: Call<FindResponse>, response: Response<FindResponse>?) {
                        val msg = Message()
                        msg.what = 2
                        msg.obj = response
                        mHandler.sendMessage(msg)
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<FindResponse>, t: Throwable) {
                        mHandler.sendEmptyMessage(4)
                    }
                })
    }

    // 根据tab类型取标题栏显示模式，取不到时为0
    private inline fun getModeByPosition(position: Int): Int {
        // For example, if tab 0 has type 2, the result is FindTitleHeader.modeFlag(2).
        return mData?.top_tab?.let { ListUtils.get(it, position) }?.type?.let {
            FindTitleHeader.modeFlag(it)
        } ?: 0
    }

    private fun refreshView() {
        // post runs the binding later on the pager's message queue instead of inside the current
        // handler message.
        requireView().findViewById<NoScrollViewPager>(R.id.fragment_find_view_pager).post {
            // 判断当前tab显示类型（是不是文章）
            requireView().findViewById<FindTitleHeader>(R.id.fragment_find_title_header).run {
                setViewPager(requireView().findViewById(R.id.fragment_find_view_pager), this@MainFindFragment)
                requireView().findViewById<NoScrollViewPager>(R.id.fragment_find_view_pager).setCurrentItem(0, false)

                // Page 0 is pushed to the header by hand because the listener below is not
                // attached yet.
                onPageSelected(
                        0,
                        getModeByPosition(0))

                requireView().findViewById<NoScrollViewPager>(R.id.fragment_find_view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                    override fun onPageSelected(position: Int) {
                        // getItem returns the same instance that parseData created, so back
                        // presses and hints reach the page being shown.
                        mCurrentFragment = mAdapter?.getItem(position)

                        val map = Properties()
                        // The page title is the tab name, which is sent as the analytics "type"
                        // property.
                        map.put("type", mAdapter?.getPageTitle(position))
                        AnalyticsManager.trackEvent("yyn_discover_category_click", map)
                    }

                    override fun onPageScrollStateChanged(state: Int) {}

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                })
            }
        }
    }

    /**
     * fragment是否可见状态
     *
     * @param visible 是否可见
     */
    private fun onFragmentVisible(visible: Boolean) {
        // Only the visible case acts: becoming hidden neither cancels nor clears anything.
        if (visible && !isRequestSuccess) {
            requestData()
        }
    }

    override fun setLightMode(titlebar: View?) {
        // The passed title bar is ignored, and the title header is used every time; the two
        // methods below do the same.
        super.setLightMode(requireView().findViewById(R.id.fragment_find_title_header))
    }

    override fun setTransitionMode(titlebar: View, percent: Float) {
        super.setTransitionMode(requireView().findViewById(R.id.fragment_find_title_header), percent)
    }

    override fun setTransparentMode(titlebar: View?) {
        super.setTransparentMode(requireView().findViewById(R.id.fragment_find_title_header))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hints that arrive before onViewCreated are applied there, because requestData needs the view.
        if (isOnViewCreateViewInit) {
            onFragmentVisible(isVisibleToUser)
        }
        // Only the current child receives the hint; other pages keep whatever hint they last had.
        mCurrentFragment?.setUserVisibleHint(isVisibleToUser)
    }


    /**
     * Serves pages from a name-keyed map, and a position maps to a name by key insertion order.
     */
    class TabFragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        private val tabs = mutableMapOf<String, FindContentFragment>()

        fun setTabs(tabs: Map<String, FindContentFragment>) {
            this.tabs.clear()
            this.tabs.putAll(tabs)

            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return tabs.size
        }

        override fun getPageTitle(position: Int): String? {
            // The key list is rebuilt on each call, and ListUtils.get looks up the position in it.
            return ListUtils.get(tabs.keys.toList(), position)
        }

        override fun getItem(position: Int): FindContentFragment {
            // Resolves a position to a name and then the name to its fragment.
            return tabs[getPageTitle(position)]!!
        }
    }

    override fun onItemAction(position: Int?, mode: Int) {
        // A null position is ignored. Otherwise the header takes the reported mode and that page's
        // stored scroll offset, or 0 when the page is missing.
        position?.let {
            requireView().findViewById<FindTitleHeader>(R.id.fragment_find_title_header).run {
                onPageSelected(it, mode)
                onScrollChange(mAdapter?.getItem(it)?.getScrolled() ?: 0)
            }
        }
    }

    override fun onItemSelected(y: Int) {
        // Passes the child's scroll offset y straight to the header.
        requireView().findViewById<FindTitleHeader>(R.id.fragment_find_title_header).onScrollChange(y)
    }
}
