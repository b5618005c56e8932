/*
 * Shows a city's page as one list that is filled in two stages. A refresh fetches the city's
 * sections, and convertItems turns them into rows for the registered providers. That answer then
 * asks for the first feed page, and later pages load from the footer. mFeedContext holds the
 * server's paging token, and an empty value marks the next feed answer as the first page. The host
 * gets scroll deltas through onChildPageScrollListener and sets the top padding. The video
 * provider follows the fragment's pause, resume, back and destroy calls, and the banner hears
 * visibility changes.
 */
package com.bralera.yyn.feature.dest.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.OnChildPageScrollListener
import com.bralera.yyn.feature.dest.model.DestCityData
import com.bralera.yyn.feature.dest.model.DestCityFeedData
import com.bralera.yyn.feature.dest.model.DestCityFeedResponse
import com.bralera.yyn.feature.dest.model.DestCityResp
import com.bralera.yyn.feature.dest.model.DestListItem
import com.bralera.yyn.feature.dest.viewprovider.DestBannerProvider
import com.bralera.yyn.feature.dest.viewprovider.DestCityCityMapViewProvider
import com.bralera.yyn.feature.dest.viewprovider.DestCityFeedSectionProvider
import com.bralera.yyn.feature.dest.viewprovider.DestCityFunctionEntranceSectionProvider
import com.bralera.yyn.feature.dest.viewprovider.DestImpressionSectionProvider
import com.bralera.yyn.feature.dest.viewprovider.DestLiveOtaProvider
import com.bralera.yyn.feature.dest.viewprovider.DestLocalGuideProvider
import com.bralera.yyn.feature.dest.viewprovider.DestVideoImageProvider
import com.bralera.yyn.feature.dest.viewprovider.DestWeatherSectionProvider
import com.bralera.yyn.feature.home.fragment.OnVisibleListener
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.fragment.NetworkTempleteFragment
import com.bralera.yyn.model.DestTwoTierSectionEntry
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.fragment_destination_nearby_layout.*
import retrofit2.Response

/**
 * The page of a city or district (app/page/destination/city): its media, weather, entrances,
 * banners, map, where to play, stay and eat, its charm and local guides, then its feed
 * (app/city/citycard/feeds), paged by the context the server returns.
 */
class DestCityDetailFragment : NetworkTempleteFragment<BaseActivity>() {

    companion object {
        /**
         * setupView tells the two answers apart by these request codes, so each fetchData call
         * must pass the matching code.
         */
        private const val REQUEST_CITY = 0
        private const val REQUEST_FEEDS = 1
        /**
         * The page size is passed to the feed request as a string.
         */
        private const val FEED_PAGE_SIZE = "10"

        /**
         * @param autoPlay whether the page's first video starts by itself (its own screen) or waits
         * for a tap (a tab of the destination page)
         */
        @JvmStatic
        fun newInstance(autoPlay: Boolean, cityId: String, source: String?): DestCityDetailFragment {
            val fragment = DestCityDetailFragment()
            val extra = Bundle()
            // These keys must match the ones retriveIntent reads back, and a null source puts no
            // entry in the bundle.
            extra.putBoolean("key_extra_param_auto_play", autoPlay)
            extra.putString("extra_key_city_or_scenic_id", cityId)
            source?.let { extra.putString("key_extra_param_source", it) }
            fragment.arguments = extra
            return fragment
        }
    }

    private var mCityId = ""
    private var mAutoPlay = false
    /**
     * The paging token from the last feed answer: empty before the first page and after the last
     * one; setupView resets it on every refresh.
     */
    private var mFeedContext = ""
    /**
     * Each listener is told of every visibility change in setUserVisibleHint.
     */
    private val mOnVisibleListeners = mutableListOf<OnVisibleListener>()
    private var mVideoProvider: DestVideoImageProvider? = null
    private var mFeedProvider: DestCityFeedSectionProvider? = null
    /**
     * Set in initView, and setupView and setupFeeds use it, so initView must run before any answer
     * arrives.
     */
    private lateinit var mAdapter: SimpleAdapter
    var onChildPageScrollListener: OnChildPageScrollListener? = null

    override fun getLayoutId(): Int = R.layout.fragment_destination_nearby_layout

    override fun retriveIntent() {
        arguments?.let {
            // A missing id falls back to an empty string, and that string is still sent in both
            // requests.
            mCityId = it.getString("extra_key_city_or_scenic_id", "")
            mAutoPlay = it.getBoolean("key_extra_param_auto_play", false)
        }
    }

    override fun initView() {
        mRecyclerView = fragment_destnation_nearby_rv
        mLoadingView = fragment_destnation_nearby_loading_view
        // As a page of the destination tab it starts below the tab's header and scrolls under it.
        if (isInMainActivityAndHasParentFrgment()) {
            // headerHeight uses the tab's fixed header height, or a dimension when that header
            // isn't found, so rows start below it.
            mRecyclerView?.setPadding(0, MainDestFragment.headerHeight(this), 0, 0)
            // Without this, rows would be clipped at the padding and could not scroll up under the
            // header.
            mRecyclerView?.clipToPadding = false
        }
        val adapter = SimpleAdapter(context, Items(), mRecyclerView)
        // Six providers share this model class; each row built in convertItems carries a type
        // string for its section.
        val modelClass = HomeFragmentItemModelV3::class.java
        mVideoProvider = DestVideoImageProvider(mAutoPlay, mCityId)
        adapter.register(mVideoProvider, modelClass)
        adapter.register(DestWeatherSectionProvider(), modelClass)
        adapter.register(DestCityFunctionEntranceSectionProvider(), modelClass)
        val bannerProvider = DestBannerProvider()
        // The banner provider is also a visibility listener, so it hears tab switches through
        // setUserVisibleHint.
        mOnVisibleListeners.add(bannerProvider)
        adapter.register(bannerProvider, modelClass)
        adapter.register(DestImpressionSectionProvider(), modelClass)
        adapter.register(DestLocalGuideProvider(), modelClass)
        adapter.register(DestCityCityMapViewProvider(), DestListItem::class.java)
        adapter.register(DestLiveOtaProvider(), DestTwoTierSectionEntry::class.java)
        mFeedProvider = DestCityFeedSectionProvider()
        adapter.register(mFeedProvider, DestCityFeedData::class.java)
        mRecyclerView?.adapter = adapter
        mAdapter = adapter
    }

    /**
     * The tab's header turns opaque as the page scrolls under it.
     */
    override fun initListener() {
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Every vertical delta is forwarded, including negative ones; with no listener
                // set, nothing happens.
                onChildPageScrollListener?.onNestChildScroll(dy)
            }
        })
    }

    /**
     * A refresh loads the city's sections, whose answer then asks for the first feed page; a
     * footer load asks for the next feed page.
     */
    override fun requestData(refresh: Boolean) {
        if (refresh) {
            // Only the city request runs here; the feed request follows from setupView once this
            // answer has data.
            fetchData(REQUEST_CITY, true, ApiServices.getApiService().getDestinationCity(mCityId))
        } else {
            requestFeeds()
        }
    }

    private fun requestFeeds() {
        // The current mFeedContext picks the page: empty asks for the first page, a token asks for
        // the page after it.
        fetchData(REQUEST_FEEDS, false, ApiServices.getApiService().getCityCardFeeds(mFeedContext, FEED_PAGE_SIZE, mCityId))
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        if (requestCode == REQUEST_FEEDS) {
            // A body of another type becomes a null feed, which adds nothing and turns the
            // footer's more state off.
            setupFeeds((response.body() as? DestCityFeedResponse)?.data)
            return
        }
        val data = (response.body() as? DestCityResp)?.data
        if (data == null) {
            // A city answer without data sends message 3 to the base handler, and the feed is not
            // requested.
            mHandler.sendEmptyMessage(3)
            return
        }
        // Replacing the items drops any feed section from an earlier load, so the context is
        // cleared before the feed is requested again.
        mAdapter.items = convertItems(data)
        mAdapter.notifyDataSetChanged()
        mFeedContext = ""
        requestFeeds()
    }

    /**
     * The first page becomes the feed section at the end of the page; later pages are added to it.
     * The footer offers more while the server returns a next context.
     */
    private fun setupFeeds(feed: DestCityFeedData?) {
        val list = feed?.list ?: emptyList()
        // Example: mFeedContext is "", and the answer has 10 items with context "a". The feed is
        // appended as the last row, mFeedContext becomes "a" and the footer offers more. If the
        // next answer has 5 items and an empty context, they go to mFeedProvider and the footer
        // stops offering more.
        if (mFeedContext.isEmpty()) {
            // An empty or missing first page adds no feed section at all.
            if (feed != null && list.isNotEmpty()) {
                mAdapter.items.add(feed)
                mAdapter.notifyItemInserted(mAdapter.itemCount - 1)
            }
        } else {
            mFeedProvider?.addMoreDataWithNotify(list)
        }
        mFeedContext = feed?.context ?: ""
        // More is offered only when this page had items and the server gave a next context; both
        // are needed.
        mRecyclerView?.updateFooterState(list.isNotEmpty() && mFeedContext.isNotEmpty(), false)
    }

    /**
     * The sections in page order; each is present only when the city has its data.
     */
    private fun convertItems(data: DestCityData): Items {
        // Example: a city with only weather and cityMap gives two rows, the weather model and then
        // the DestListItem itself.
        val result = Items()
        if (ListUtils.size(data.media) > 0) {
            result.add(HomeFragmentItemModelV3(type = "dest_video_image", destCity = data))
        }
        if (data.weather != null) {
            result.add(HomeFragmentItemModelV3(type = "weather", destCity = data))
        }
        if (ListUtils.size(data.button) > 0) {
            result.add(HomeFragmentItemModelV3(type = "function_entrance", destCity = data))
        }
        if (ListUtils.size(data.banners) > 0) {
            result.add(HomeFragmentItemModelV3(type = "dest_banner", destCity = data))
        }
        data.cityMap?.let { result.add(it) }
        // The OTA guide is mapped to a DestTwoTierSectionEntry, the class its provider was
        // registered for.
        data.otaGuide?.let { result.add(DestLiveOtaProvider.mapper2DestTwoTierSectionEntry(it)) }
        if (data.glamourCity != null) {
            result.add(HomeFragmentItemModelV3(type = "glamour_city", destCity = data))
        }
        if (data.localGuide != null) {
            // The local guide row also carries the HomeItem itself in item, next to the whole city
            // data.
            result.add(HomeFragmentItemModelV3(type = "dest_local_guide", item = data.localGuide, destCity = data))
        }
        return result
    }

    override fun onBackPressed(): Boolean {
        // Back goes to the video provider first; false, also when there is no provider, lets the
        // caller handle it.
        return mVideoProvider?.onBackPressd() ?: false
    }

    override fun onPause() {
        super.onPause()
        mVideoProvider?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Inside the main destination tab, the video is not resumed here; only the standalone page
        // resumes it.
        if (!isInMainActivityAndHasParentFrgment()) {
            mVideoProvider?.onResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoProvider?.onDestory()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Listeners hear both shown and hidden states, so a banner can start or stop on tab
        // switches.
        for (listener in mOnVisibleListeners) {
            listener.onVisible(isVisibleToUser)
        }
        if (!isVisibleToUser) {
            // Hiding the page pauses the video; showing it again does not resume it here.
            mVideoProvider?.onPause()
        }
    }
}
