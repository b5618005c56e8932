/*
 * Shows a list of nearby scenic spots, hotels, food and cities for one city or scenic id.
 * newInstance puts the id into the arguments, and retriveIntent copies it into mCityOrScenicId.
 * requestData sends that id through fetchData, so the id must be read before any request or an
 * empty id goes out. setupView rebuilds the shared item list from the response, and every scroll
 * step is forwarded to onChildPageScrollListener.
 */
package com.bralera.yyn.feature.dest.fragment

import com.bralera.yyn.network.ApiServices
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.OnChildPageScrollListener
import com.bralera.yyn.feature.dest.viewprovider.DestNearbyCityProvider
import com.bralera.yyn.feature.dest.viewprovider.DestNearbyFoodProvider
import com.bralera.yyn.feature.dest.viewprovider.DestNearbyHotelProvider
import com.bralera.yyn.feature.dest.viewprovider.DestNearbyScenicProvider
import com.bralera.yyn.fragment.NetworkTempleteFragment
import com.bralera.yyn.model.DestNearbyList
import com.bralera.yyn.model.DestNearbyResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import kotlinx.android.synthetic.main.fragment_destination_nearby_layout.*
import retrofit2.Response

/**
 * desc： 目的地     -   附近Fragment
 */
class DestnationNearbyFragment : NetworkTempleteFragment<BaseActivity>() {

    /**
     * Stays empty until retriveIntent finds the argument, and the same value fills both parameters
     * of getNearbyDestination.
     */
    private var mCityOrScenicId = ""
    /**
     * Built in initView, so setupView's notifyDataSetChanged only works once initView has run.
     */
    private lateinit var mAdapter: SimpleAdapter
    /**
     * The adapter holds this same list, so setupView clears and refills it in place instead of
     * replacing it.
     */
    private val mItems: Items = Items()
    /**
     * Set from outside, and null means scroll steps are simply not passed on.
     */
    var onChildPageScrollListener: OnChildPageScrollListener? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_destination_nearby_layout
    }

    override fun retriveIntent() {
        val bundle = arguments
        if (bundle != null) {
            // A missing key falls back to an empty id.
            mCityOrScenicId = bundle.getString("extra_key_city_or_scenic_id", "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        if (isInMainActivityAndHasParentFrgment()) { // 在目的地里面
            // On the destination page the top padding equals the header's height, so the first
            // item starts below the bar. Turning clipToPadding off lets rows scroll up under it.
            fragment_destnation_nearby_rv.setPadding(0, MainDestFragment.headerHeight(this), 0, 0)
            fragment_destnation_nearby_rv.clipToPadding = false
        }
        // This has to be assigned before the adapter is built, because SimpleAdapter receives
        // mRecyclerView.
        mRecyclerView = fragment_destnation_nearby_rv
        mLoadingView = fragment_destnation_nearby_loading_view

        //  setting adapter
        mAdapter = SimpleAdapter(context, mItems, mRecyclerView)

        // register ItemViewProvider
        mAdapter.register(DestNearbyScenicProvider(), DestNearbyList::class.java)
        // All four providers are registered for DestNearbyList; setupView tags each item's
        // nearbyType with a matching section name.
        mAdapter.register(DestNearbyHotelProvider(), DestNearbyList::class.java)
        mAdapter.register(DestNearbyFoodProvider(), DestNearbyList::class.java)
        mAdapter.register(DestNearbyCityProvider(), DestNearbyList::class.java)

        // Color 0 is fully transparent, so the divider only adds a 16-unit gap between rows.
        mRecyclerView?.let {
            // setting fixed space
            it.addItemDecoration(DividerBuilders.ColorDividerBuilder(context).color(0)
                    .size(16).showLastDivider().positionInsideItem().marginResId(R.dimen.px_80).build())
        }
    }

    override fun initListener() {
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is the vertical step in pixels, positive while scrolling toward later items.
                this@DestnationNearbyFragment.onChildPageScrollListener?.onNestChildScroll(dy)
            }
        })
    }

    override fun requestData(refresh: Boolean) {
        ApiServices.getApiService().getNearbyDestination(mCityOrScenicId, mCityOrScenicId).also {
            fetchData(refresh = refresh, call = it)
        }
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        val responseBody = response.body()
        if (responseBody is DestNearbyResponse) {
            // A null data body leaves the previous rows on screen, since the clear only happens
            // inside this block.
            responseBody.data?.let { dest ->
                mItems.clear()

                // Rows always follow the order scenic, hotel, food, city, and absent sections are
                // skipped, so a response with only hotel and city gives two rows.
                dest.scenic?.let {
                    it.nearbyType = "scenic"
                    mItems.add(it)
                }
                dest.hotel?.let {
                    it.nearbyType = "hotel"
                    mItems.add(it)
                }
                dest.food?.let {
                    it.nearbyType = "food"
                    mItems.add(it)
                }
                dest.city?.let {
                    it.nearbyType = "city"
                    mItems.add(it)
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(cityOrScenicId: String): DestnationNearbyFragment {
            val bundle = Bundle()
            // Keeping the id in the arguments lets it survive the system recreating the fragment.
            bundle.putString("extra_key_city_or_scenic_id", cityOrScenicId)
            return DestnationNearbyFragment().also {
                it.arguments = bundle
            }
        }
    }
}
