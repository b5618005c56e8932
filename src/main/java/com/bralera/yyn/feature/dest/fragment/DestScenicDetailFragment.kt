/*
 * Loads one destination or scenic spot from the API and shows it as a vertical list of section
 * views in a RecyclerView. newInstance stores the id and an optional source in the arguments, and
 * retriveIntent reads them back into fields. initView registers one view provider per section type
 * on a SimpleAdapter and sets up a spacing decoration keyed on the view types those registrations
 * return. requestData sends the id with the current location, and setupView turns the response
 * body into an ordered list of section items. mAdapter is lateinit and only assigned in initView,
 * so setupView and the EventBus handler depend on initView having run first; visibility and
 * lifecycle callbacks are passed on to the video/image provider.
 */
package com.bralera.yyn.feature.dest.fragment

import com.bralera.yyn.network.ApiServices
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.R
import com.bralera.yyn.event.DestCommendSuccessEvent
import com.bralera.yyn.feature.dest.OnChildPageScrollListener
import com.bralera.yyn.feature.dest.model.DestCityData
import com.bralera.yyn.feature.dest.model.DestCityResp
import com.bralera.yyn.feature.dest.viewprovider.DestBannerProvider
import com.bralera.yyn.feature.dest.viewprovider.DestCityFunctionEntranceSectionProvider
import com.bralera.yyn.feature.dest.viewprovider.DestScenicHowToPlay
import com.bralera.yyn.feature.dest.viewprovider.DestScenicInfoItemProvider
import com.bralera.yyn.feature.dest.viewprovider.DestScenicProvider
import com.bralera.yyn.feature.dest.viewprovider.DestScenicReviewsProvider
import com.bralera.yyn.feature.dest.viewprovider.DestScenicTicketsProvider
import com.bralera.yyn.feature.dest.viewprovider.DestScenicTourItemProvider
import com.bralera.yyn.feature.dest.viewprovider.DestScenicTourLineProvider
import com.bralera.yyn.feature.dest.viewprovider.DestScenicTourProvider
import com.bralera.yyn.feature.dest.viewprovider.DestScenicTravelLineProvider
import com.bralera.yyn.feature.dest.viewprovider.DestScenicTravelNoteProvider
import com.bralera.yyn.feature.dest.viewprovider.DestScenicVideoImageProvider
import com.bralera.yyn.feature.dest.viewprovider.DestWeatherSectionProvider
import com.bralera.yyn.feature.home.fragment.OnVisibleListener
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.feature.homedest.viewproviders.HomeItemSectionProvider
import com.bralera.yyn.fragment.NetworkTempleteFragment
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders
import com.bralera.yyn.ui.view.flexibledivider.FlexibleDividerDecoration
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.fragment_destination_nearby_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response

class DestScenicDetailFragment : NetworkTempleteFragment<BaseActivity>() {

    companion object {
        @JvmStatic
        fun newInstance(cityOrScenicId: String, source: String?): DestScenicDetailFragment {
            val destFragment = DestScenicDetailFragment()
            val extra = Bundle()
            extra.putString("extra_key_city_or_scenic_id", cityOrScenicId)
            source?.let {
                extra.putString("key_extra_param_source", source)
            }
            destFragment.arguments = extra
            return destFragment
        }
    }

    /**
     * Each listener here gets the visibility flag in setUserVisibleHint. initView clears the list
     * before adding the banner provider, so running initView again does not add it twice.
     */
    private val mOnVisibleListeners = mutableListOf<OnVisibleListener>()
    private var mCityOrScenicId = ""
    /**
     * An empty source picks the true flag for the video/image provider in initView; the value is
     * also passed to DestScenicInfoItemProvider.
     */
    private var source: String = ""
    private val mItems = Items()
    private var mDestVideoImageProvider: DestScenicVideoImageProvider? = null
    private var mDestScenicReviewsProvider:DestScenicReviewsProvider? = null
    private lateinit var mAdapter: SimpleAdapter
    private var mDestWeatherSectionProvider:DestWeatherSectionProvider?= null
    var onChildPageScrollListener: OnChildPageScrollListener? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_destination_nearby_layout
    }
    /**
     * Every item wraps the same data object and differs only in its type string, and the order of
     * the adds is the order of sections on screen. The scenic info, function entrance and reviews
     * items are added unconditionally, so a null data still gives three items. For example, data
     * with only weather and ticket set gives: scenic info, weather, function entrance, tickets,
     * reviews. Because reviews is always added last, handlerDestCommendSucessEvent can find it at
     * the final position.
     */
    private fun convertDestFragmentItemModelList(data: DestCityData?): Items {
        val result = Items()
        if (ListUtils.size(data?.scenicMedia?.list) > 0) {
            result.add(HomeFragmentItemModelV3(false, "dest_video_image",
                    destCity = data)
            )
        }
        result.add(HomeFragmentItemModelV3(false, "dest_scenic_info",
                destCity = data)
        )
        if (data?.weather!=null) {
            result.add(HomeFragmentItemModelV3(false, "weather",
                    destCity = data)
            )
        }
        result.add(HomeFragmentItemModelV3(false, "function_entrance",
                destCity = data)
        )

        if (data?.audioGuide != null) {
            result.add(HomeFragmentItemModelV3(false, "dest_scenic_tour_item",
                    destCity = data)
            )
        }
        if (data?.ticket != null) {
            result.add(HomeFragmentItemModelV3(false, "dest_scenic_tickets",
                    destCity = data)
            )
        }
        if (data?.scenicRoute != null) {
            result.add(HomeFragmentItemModelV3(false, "type_dest_scenic_tour_line",
                    destCity = data)
            )
        }
        if (data?.scenicGuide != null) {
            result.add(HomeFragmentItemModelV3(false, "dest_scenic_tour",
                    destCity = data)
            )
        }
        if (ListUtils.size(data?.banners) > 0) {
            result.add(HomeFragmentItemModelV3(false, "dest_banner",
                    destCity = data)
            )
        }
        if (data?.playGuide != null) {
            result.add(HomeFragmentItemModelV3(false, "play",
                    destCity = data)
            )
        }
        if (data?.travelNotes != null) {
            result.add(HomeFragmentItemModelV3(false, "type_dest_scenic_travel_note",
                    destCity = data)
            )
        }
        if (data?.vipRoute!=null) {
            result.add(HomeFragmentItemModelV3(false, "type_dest_scenic_travel_line",
                    destCity = data)
            )
        }
        result.add(HomeFragmentItemModelV3(false, "type_dest_scenic_reviews",
                destCity = data)
        )
        return result
    }

    /**
     * Assumes the last adapter item is the reviews section built by
     * convertDestFragmentItemModelList. It writes the event's result into the shared data's
     * evaluate.evaluated flag and redraws only that row.
     */
    @Subscribe
    fun handlerDestCommendSucessEvent(event: DestCommendSuccessEvent) {
        val items = mAdapter.items
        val item = items[mAdapter.itemCount -1] as HomeFragmentItemModelV3
        item.destCity?.evaluate?.evaluated = event.isSuccess
        mAdapter.notifyItemChanged(mAdapter.itemCount -1)
    }

    override fun initListener() {
        // Passes each vertical scroll delta to the listener set by the parent, so the parent can
        // react to this list's scrolling.
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onChildPageScrollListener?.onNestChildScroll(dy)
            }
        })
    }

    override fun initView() {
       if (isInMainActivityAndHasParentFrgment()){
            // Top padding leaves room for the parent's whole header. Turning clipToPadding off lets
            // items scroll under that padded area.
            fragment_destnation_nearby_rv.setPadding(0, MainDestFragment.headerHeight(this), 0, 0)
            fragment_destnation_nearby_rv.clipToPadding=false
       }
        // Unregistered in onDestroy; the registration is what lets handlerDestCommendSucessEvent
        // receive events.
        EventBus.getDefault().register(this)
        mRecyclerView = fragment_destnation_nearby_rv
        mLoadingView = fragment_destnation_nearby_loading_view
        // The adapter starts on mItems. setupView later replaces its items through mAdapter.
        val adapter = SimpleAdapter(context, mItems, mRecyclerView)
        mOnVisibleListeners.clear()
        // These locals keep the view-type ids returned by register. The divider size provider
        // below captures them to choose spacing per section.
        var mDestScenicWeatherNoteProvider:Int  = 0
        var mDestCityFunctionEntranceProvider:Int = 0
        var mDestSectionVideoLocalProvider:Int = 0
        var mDesBannerProvider:Int = 0
        var mDestScenicHowToPlay:Int  = 0

       // Both branches register on the same model class and differ only in the flag given to the
       // provider.
       if (source.isNullOrEmpty()) {
           mDestVideoImageProvider = DestScenicVideoImageProvider(true,mCityOrScenicId)
           adapter.register(mDestVideoImageProvider, HomeItemSectionProvider.getModelClass())
       } else {
           mDestVideoImageProvider = DestScenicVideoImageProvider(false,mCityOrScenicId)
           adapter.register(mDestVideoImageProvider, HomeItemSectionProvider.getModelClass())
       }
        adapter.register(DestScenicInfoItemProvider(source))
       mDestScenicWeatherNoteProvider = adapter.register(DestWeatherSectionProvider(), HomeItemSectionProvider.getModelClass())
        mDestCityFunctionEntranceProvider = adapter.register(DestCityFunctionEntranceSectionProvider(),
                HomeItemSectionProvider.getModelClass())
        mDestSectionVideoLocalProvider = adapter.register(DestScenicTourItemProvider())
        adapter.register(DestScenicTicketsProvider(),
                DestScenicProvider.getModelClass())
        adapter.register(DestScenicTourLineProvider(),
                DestScenicProvider.getModelClass())
        adapter.register(DestScenicTourProvider(),
                DestScenicProvider.getModelClass())
        val destBannerProvider = DestBannerProvider()
        // The banner provider is registered both as an adapter provider and as a visibility
        // listener.
        mOnVisibleListeners.add(destBannerProvider)
        mDesBannerProvider = adapter.register(destBannerProvider, HomeItemSectionProvider.getModelClass())
        mDestScenicHowToPlay = adapter.register(DestScenicHowToPlay(), HomeItemSectionProvider.getModelClass())
        adapter.register(DestScenicTravelNoteProvider(),
                DestScenicProvider.getModelClass())
        adapter.register(DestScenicTravelLineProvider(),
                DestScenicProvider.getModelClass())
        mDestScenicReviewsProvider = DestScenicReviewsProvider()
        adapter.register(mDestScenicReviewsProvider, DestScenicProvider.getModelClass())
        mRecyclerView?.run {
            val builder = DividerBuilders.ColorDividerBuilder(this.context)
            // With a transparent color the divider only adds blank space between items.
            builder.color(Color.TRANSPARENT)
            builder.size(R.dimen.px_20)
            // Spacing is also added before the first item and after the last one.
            builder.showLastDivider()
            builder.showFirstDivider()
            // Extra spacing after certain section types
            builder.sizeProvider(object : FlexibleDividerDecoration.DividerSizeProvider {
                override fun dividerSize(position: Int, parent: RecyclerView?): Int {
                    // If the adapter is null, type is null and matches none of the ids, so the
                    // else branch returns 0.
                    val type = this@run.adapter?.getItemViewType(position)
                    return when (type) {
                        // Weather and function-entrance sections get 32dp. The tour item, banner
                        // and how-to-play sections get 40dp. Every other view type gets 0.
                        mDestScenicWeatherNoteProvider,
                        mDestCityFunctionEntranceProvider
                        -> {
                            DensityUtil.dp(32)
                        }
                        mDestSectionVideoLocalProvider,
                        mDesBannerProvider,
                        mDestScenicHowToPlay
                        -> {
                            DensityUtil.dp(40)

                        }
                        else -> {
                            DensityUtil.dp(0)
                        }
                    }
                }
            })
            this.addItemDecoration(builder.build())
        }
        // Assigned only after all providers and the decoration are set up; setupView and the event
        // handler read this field.
        mAdapter = adapter
        // Any exception from analytics tracking is swallowed, so a tracking failure cannot stop
        // view setup.
        try {
            AnalyticsManager.trackEvent("destination_scenic_page_view")
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed(): Boolean {
        // The back press goes to the video/image provider. If that provider is absent, false is
        // returned.
        return mDestVideoImageProvider?.onBackPressd() ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the provider and ends the EventBus registration made in initView.
        mDestVideoImageProvider?.onDestory()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        mDestVideoImageProvider?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // When embedded in the main activity under a parent fragment, the provider is not resumed
        // here. The visible branch of setUserVisibleHint skips resuming in that case too.
        if (!isInMainActivityAndHasParentFrgment()){
            mDestVideoImageProvider?.onResume()
        }

    }

    override fun requestData(refresh: Boolean) {
        // The coordinates are sent as strings from LocationManager's current lat and lng, with the
        // id read from the arguments.
        val call = ApiServices.getApiService().getDestinationScenic(mCityOrScenicId, LocationManager.INSTANCE.lat.toString(), LocationManager.INSTANCE.lng.toString())
        // The built call and the refresh flag go to the base class's fetchData.
        fetchData(refresh = refresh, call = call)
    }

    override fun retriveIntent() {
        val arguments = arguments
        if (null != arguments) {
            // Both keys default to "" when missing.
            mCityOrScenicId = arguments.getString("extra_key_city_or_scenic_id", "")
            source = arguments.getString("key_extra_param_source", "")
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Listeners are notified before the player state changes below.
        for (listener in mOnVisibleListeners) {
            listener.onVisible(isVisibleToUser)
        }
        // When hidden, the embedded case resets the player and the standalone case pauses it. When
        // shown, only the standalone case resumes it, and onPageSelected runs either way.
        if (!isVisibleToUser) {
            if (isInMainActivityAndHasParentFrgment()){
                mDestVideoImageProvider?.onResetPlayer()
            }else{
                mDestVideoImageProvider?.onPause()
            }

        } else {
            if (!isInMainActivityAndHasParentFrgment()) {
                mDestVideoImageProvider?.onResume()
            }
            onPageSelected()
        }
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        // The safe cast gives null data for any body that is not a DestCityResp. The conversion
        // then still yields the three fixed sections, each with a null destCity.
        val destCityResp = response.body() as? DestCityResp
        val data = destCityResp?.data
        val convertDestFragmentItemModelList = convertDestFragmentItemModelList(data)
        // The whole item list is replaced on each response, whether or not refresh is set.
        mAdapter.items=convertDestFragmentItemModelList
    }
}
