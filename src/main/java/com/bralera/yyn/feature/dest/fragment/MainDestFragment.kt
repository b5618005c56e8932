package com.bralera.yyn.feature.dest.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.event.DestRecommendChangeDestEvent
import com.bralera.yyn.feature.dest.OnChildPageScrollListener
import com.bralera.yyn.feature.dest.model.DestHomeTab
import com.bralera.yyn.feature.dest.model.DestHomeTabResponse
import com.bralera.yyn.feature.dest.model.DestTab
import com.bralera.yyn.fragment.BaseLazyFragment
import com.bralera.yyn.fragment.ImmersionFragment
import com.bralera.yyn.fragment.WebViewFragment
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.HomeSearchActivity
import com.bralera.yyn.ui.MainActivity
import com.bralera.yyn.ui.destination.DestnationSelectActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.SlidingTabLayout
import com.bralera.yyn.utils.StatusBarUtils
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Response

/**
 * app首页目的地tab: the tabs of the located destination (recommend, city, scenic, nearby, web
 * page) under a fixed header with the city and the search bar. Each page leaves room for the header
 * and scrolls under it; the header turns opaque as the page scrolls. A destination picked on the
 * select screen the city opens takes the tab's place.
 */
class MainDestFragment : ImmersionFragment<MainActivity>(), OnChildPageScrollListener {

    companion object {
        /**
         * Where a page of the tab starts: below the tab's whole fixed header, whose height grows by
         * the status bar's as the tab's view is made, or below dest_home_searchbar_height outside the tab.
         */
        fun headerHeight(page: Fragment): Int =
                page.parentFragment?.view?.findViewById<View>(ViewIds.dest_wrapper_fixed_header)?.layoutParams?.height
                        ?: page.resources.getDimensionPixelSize(R.dimen.dest_home_searchbar_height)
    }

    private var mTabs: List<DestTab> = emptyList()
    private var mCurrentPage: Fragment? = null

    /**
     * How far the current page has scrolled, summed from its scroll deltas.
     */
    private var mScrollY = 0

    /**
     * How far each page of the tabs has scrolled, by position, kept while another page is shown.
     */
    private val mPageScrollY = mutableMapOf<Int, Int>()
    private var mCurrentPosition = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_main_dest, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        ImmersionBar.setTitleBar(this, view.findViewById<View>(ViewIds.dest_wrapper_fixed_header))
        view.findViewById<View>(ViewIds.ll_city_title).setOnClickListener {
            DestnationSelectActivity.startIntent(requireContext())
        }
        view.findViewById<View>(ViewIds.ll_search_bar).setOnClickListener {
            HomeSearchActivity.startIntent(context, 2)
        }
        view.findViewById<LoadingView>(ViewIds.dest_wrapper_loading_view).setOnRetryListener { requestTabs() }
        view.findViewById<ViewPager>(ViewIds.dest_wrapper_view_pager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A page keeps where it was scrolled, so the header follows that page's offset.
                mPageScrollY[mCurrentPosition] = mScrollY
                mCurrentPosition = position
                mScrollY = mPageScrollY[position] ?: 0
                updateHeader()
            }
        })
        updateHeader()
        requestTabs()
    }

    private fun requestTabs() {
        view?.findViewById<LoadingView>(ViewIds.dest_wrapper_loading_view)?.showLoading()
        ApiServices.getApiService().getDestinationTab(LocationManager.INSTANCE.lat.toString(), LocationManager.INSTANCE.lng.toString())
                .enqueue(object : NetCallback<DestHomeTabResponse>() {
                    override fun onSuccessCallback(call: Call<DestHomeTabResponse>, response: Response<DestHomeTabResponse>) {
                        if (!isActivityEnable()) return
                        val loadingView = view?.findViewById<LoadingView>(ViewIds.dest_wrapper_loading_view) ?: return
                        val data = response.body()?.data
                        if (data == null || data.tabs.isNullOrEmpty()) {
                            loadingView.showNoData(getString(R.string.no_data))
                            return
                        }
                        showTabs(data)
                        loadingView.hide()
                    }

                    override fun onFailureCallback(call: Call<DestHomeTabResponse>, response: Response<DestHomeTabResponse>?) {
                        if (isActivityEnable()) {
                            view?.findViewById<LoadingView>(ViewIds.dest_wrapper_loading_view)?.showResponseError(response)
                        }
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<DestHomeTabResponse>, t: Throwable) {
                        if (isActivityEnable()) {
                            view?.findViewById<LoadingView>(ViewIds.dest_wrapper_loading_view)?.showNetworkError()
                        }
                    }
                })
    }

    private fun showTabs(data: DestHomeTab) {
        val root = view ?: return
        root.findViewById<TextView>(ViewIds.tv_city_title).text = data.cityName
        mTabs = data.tabs ?: emptyList()
        val viewPager = root.findViewById<ViewPager>(ViewIds.dest_wrapper_view_pager)
        mPageScrollY.clear()
        mCurrentPosition = 0
        mScrollY = 0
        updateHeader()
        viewPager.adapter = DestPagerAdapter()
        root.findViewById<SlidingTabLayout>(ViewIds.dest_wrapper_slidingTabLayout).setViewPager(viewPager)
    }

    /**
     * A city or scenic spot picked on the select screen (DestinationTabListCityFragment): the
     * screens above the main page close, and the tab shows the pick as its one page, with its name
     * in the title.
     */
    @Subscribe
    fun onDestinationPicked(event: DestRecommendChangeDestEvent) {
        val active = BaseActivity.sActivityActive
        for (index in active.indexOf(mActivity) + 1 until active.size) {
            active[index].finish()
        }
        val type = if (event.type == "scenic") "scenic" else "city"
        showTabs(DestHomeTab(event.cityOrScenicId, event.cityName, listOf(DestTab(event.cityName, type, event.cityOrScenicId))))
        view?.findViewById<LoadingView>(ViewIds.dest_wrapper_loading_view)?.hide()
    }

    private fun createPage(tab: DestTab): Fragment {
        val id = tab.id ?: ""
        return when (tab.type) {
            "recommend" -> DestnationSelectRecomendFragment.newInstance(id).also { it.onChildPageScrollListener = this }
            "nearby" -> DestnationNearbyFragment.newInstance(id).also { it.onChildPageScrollListener = this }
            "scenic" -> DestScenicDetailFragment.newInstance(id, null).also { it.onChildPageScrollListener = this }
            "city" -> DestCityDetailFragment.newInstance(false, id, null).also { it.onChildPageScrollListener = this }
            else -> WebViewFragment().also {
                it.arguments = Bundle().apply { putString("parameter_key_url", tab.url) }
                it.setOnChildPageScrollListener(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onNestChildScroll(dy: Int) {
        mScrollY = maxOf(0, mScrollY + dy)
        updateHeader()
    }

    /**
     * The header's background is transparent at the top of a page and opaque once the page has
     * scrolled by the header's height.
     */
    private fun updateHeader() {
        val header = view?.findViewById<View>(ViewIds.dest_wrapper_fixed_header) ?: return
        val height = resources.getDimensionPixelSize(R.dimen.dest_home_searchbar_height)
        header.background?.mutate()?.alpha = minOf(255, mScrollY * 255 / height)
    }

    override fun onBackPressed(): Boolean {
        return (mCurrentPage as? BaseLazyFragment<*>)?.onBackPressed() ?: false
    }

    override fun onVisible() {
        super.onVisible()
        StatusBarUtils.setDefaultStatusBar(mImmersionBar, requireView().findViewById(ViewIds.dest_wrapper_fixed_header))
    }

    private inner class DestPagerAdapter : FragmentStatePagerAdapter(childFragmentManager) {
        override fun getItem(position: Int): Fragment = createPage(mTabs[position])

        override fun getCount(): Int = mTabs.size

        override fun getPageTitle(position: Int): CharSequence? = mTabs[position].title

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            mCurrentPage = `object` as? Fragment
        }
    }
}
