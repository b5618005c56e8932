/*
 * Runs a map screen where the user picks a car-rental pickup, drop-off or store address inside a
 * city's service area. retriveIntent reads the type, city, passed-in site and local site. initView
 * builds the title, the address list and the map through CarRentalMapV2Presenter. requestData then
 * fetches the city's fence, and setupView draws it and centers the map. Each time the camera
 * settles, requestNearBy checks the point against the fence polygons and queries outside stations
 * and nearby places; the callbacks fill the station markers and the list. City changes arrive over
 * EventBus, and choosing a row posts selection events and closes the screen.
 */
package com.bralera.yyn.ui.carrental

import app.common.view.gone
import app.common.view.isVisible
import app.common.view.visible
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.listener.OnGuideChangedListener
import app.common.view.ViewVisibilityUtil
import com.bralera.yyn.network.ApiServices

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.HighLight
import com.badoo.mobile.util.WeakHandler
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.bralera.yyn.R
import com.bralera.yyn.config.AppConfigStore
import com.bralera.yyn.event.CarrentalSiteAddressSelectV2Event
import com.bralera.yyn.event.CarRentalListCloseEvent
import com.bralera.yyn.event.CityPositionEvent
import com.bralera.yyn.event.CityEvent
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.model.CarRetalFenceResponse
import com.bralera.yyn.network.model.CarrentalNearbyPoiResponse
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.presenter.CommonMapActivity
import com.bralera.yyn.presenter.CommonMapPresenter
import com.bralera.yyn.ui.carrental.model.CarrentalNearStationResponse
import com.bralera.yyn.ui.carrental.model.NearStation
import com.bralera.yyn.ui.carrental.view.CarRentalAddressSearchRecordViewRepository
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.CommonDialogFragment
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.CurrencyUtils
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.utils.BundleUtil
import com.bralera.yyn.utils.ListUtil
import com.bralera.yyn.utils.DistanceUtil
import com.bralera.yyn.utils.PhoneCallHelper

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import retrofit2.Response

class CarRentalAddressMapV3Activity : CommonMapActivity() {

    //是否改变过城市
    private var isChangeCity: Boolean = false
    /**
     * Set once the guide is displayed; onSearch then pushes the search container down by the
     * status bar height.
     */
    private var isShowedGuide = false

    override fun getLayoutId(): Int = R.layout.activity_carrental_address_map_v3

    /**
     * Checked against three type strings in initView. retriveIntent reads the extra with !!, so
     * starting without PARAM_TYPE throws.
     */
    internal lateinit var mType: String //类型
    var mIsPick = false //是否为选择取车或到店取
    private var mCurrentCity: CityV2? = null // 当前选择的城市
    /**
     * Replaced by the matching list entry or cleared to null in setupListView; the adapter marks
     * the row equal to it as selected.
     */
    private var mCurrentSite: SiteV2? = null // 传进来的当前位置
    private var mCurrentMarker: Marker? = null //当前位置的mark

    /**
     * Taken from the camera target when movement finishes; requestNearBy reads it.
     */
    internal var mCurrentLatLng: LatLng? = null

    /**
     * Read from PARAM_LOCAL; put at row 0 of the address list when it is non-null and differs from
     * the matched site.
     */
    private var mLocal: SiteV2? = null


    override fun getMapPresenter(): CommonMapPresenter = mMapPresenter

    /**
     * Created on first use; getMapPresenter and the direct calls in this class share this one
     * instance, and initMap initializes it with the map.
     */
    val mMapPresenter: CarRentalMapV2Presenter by lazy { CarRentalMapV2Presenter() }

    internal lateinit var mViewTips: View
    /**
     * Removed whenever the camera starts moving.
     */
    internal var mTipsMarker: Marker? = null
    internal var mCenterLagLng: LatLng? = null // 当前屏幕中心点
    /**
     * True when the last requestNearBy found mCurrentLatLng inside the fence polygons, false when
     * it queried outside stations.
     */
    internal var isWithInScope = false

    internal lateinit var mTvTips: TextView

    private lateinit var mInfoWindowView: View
    private lateinit var mInfoWindowTvName: androidx.appcompat.widget.AppCompatTextView
    private lateinit var mInfoWindowTvTime: androidx.appcompat.widget.AppCompatTextView
    private lateinit var mInfoWindowLvCall: LinearLayout

    /**
     * If the map fragment is missing, finish() is requested and the presenter is never
     * initialized, because the let block is skipped.
     */
    private fun initMap() {
        val supportMapFragment = (supportFragmentManager.findFragmentById(R.id.activity_carrental_map)
                as? SupportMapFragment)
        if (supportMapFragment == null) {
            finish()
        }
        supportMapFragment?.let {
            mMapPresenter.init(this@CarRentalAddressMapV3Activity, it.map)
        }
    }

    /**
     * Removes the previous center marker before adding a new one, so at most one center marker is
     * on the map, then moves the camera to the point.
     */
    private fun setLocation(latLng: LatLng) {
        this.mCenterLagLng = latLng
        mCurrentMarker?.let { marker ->
            marker.remove()
        }
        mCurrentMarker = mMapPresenter.addMarkerCenter(latLng,
            BitmapDescriptorFactory.fromResource(R.drawable.ic_carrental_map_center_icon),
            99f)
        mMapPresenter.changeLocation(latLng, false)
        // This runs on every relocation, including the one that follows each fence response,
        // unless the guide has been shown (AppConfigStore).
        showGuide()
    }

    /**
     * Returns at once when AppConfigStore reports the guide as shown. Otherwise it reveals the
     * placeholder icon, highlights it with a circle, and shows a page that cannot be dismissed by
     * tapping anywhere. alwaysShow(true) makes NewbieGuide ignore its own per-label shown count.
     */
    private fun showGuide() {
        if (AppConfigStore.isCarrentalMapGuideShown()) {
            return
        }
        findViewById<AppCompatImageView>(R.id.iv_map_guide_icon_placeholder)?.visible()
        isShowedGuide = true
        val guide = com.app.hubert.guide.model.GuidePage.newInstance()
                .addHighLight(findViewById<AppCompatImageView>(R.id.iv_map_guide_icon_placeholder), HighLight.Shape.CIRCLE, 90, 22, null)
                .setLayoutRes(R.layout.activity_car_rental_map_guide, *IntArray(0))
                .setBackgroundColor(CodeUtil.getAppColor(R.color.color_translate_white))
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(GuideLayoutInflatedListener(this))
        NewbieGuide.with(this)
                .setLabel("guide_carrental_address_select_map")
                .alwaysShow(true)
                .addGuidePage(guide)
                .setOnGuideChangedListener(object : OnGuideChangedListener {
                    override fun onShowed(controller: Controller) {

                    }

                    override fun onRemoved(controller: Controller) {
                        // Once the guide is removed, the immersion bar is rebuilt: white
                        // navigation bar, title bar offset below the status bar, dark status
                        // icons.
                        mImmersionBar.reset()
                                .navigationBarColor(R.color.white)
                                .titleBarMarginTop(findViewById<TitleBar>(R.id.activity_carrental_map_title_bar))
                                .statusBarDarkFont(true)
                                .init()
                    }
                })
                .show()
    }

    /**
     * Receives SHOW_LOADING_DIALOG and MSG_MAP_CHANGE_TIP_TEXT from this class; SubHandlerCallback
     * does the handling.
     */
    val mSubHandler = WeakHandler(SubHandlerCallback(this@CarRentalAddressMapV3Activity))

    /**
     * The call is placed only from the dialog's confirm button; the dialog text is the phone tip
     * formatted by CurrencyUtils.
     */
    private fun toTell(phone: String?) {
        val complaintPopupTitle = CurrencyUtils.formatPhoneTip(this@CarRentalAddressMapV3Activity, phone)
        val fg = CommonDialogFragment.newInstance(
            getString(R.string.complaint_new_Confirm_complaint_dialog_title), complaintPopupTitle, getString(R.string.cancel),
            getString(R.string.confirm), false)
        fg.setConfirmClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PhoneCallHelper.call(this@CarRentalAddressMapV3Activity, phone)
            }
        })
        fg.show(supportFragmentManager, "")
    }

    /**
     * Does nothing without a current city. Otherwise it sends the city code with the device
     * longitude before the latitude; setupView is the override that reads the resulting
     * CarRetalFenceResponse.
     */
    override fun requestData(refresh: Boolean) {
        mCurrentCity?.let {
            val api = ApiServices.getApiService().getCarFence(it.cityCode, "${LocationManager.INSTANCE.lng}", "${LocationManager.INSTANCE.lat}")
            fetchData(call = api)
        }
    }


    /**
     * A new search fragment replaces the container's content on every call. With no current city,
     * the container is still shown but no fragment is added.
     */
    fun onSearch() {

        if (isShowedGuide) {
            val params = findViewById<FrameLayout>(R.id.activity_carrental_map_search_fl).layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = PhoneInfoManager.INSTANCE.getStatusBarHeight()
            findViewById<FrameLayout>(R.id.activity_carrental_map_search_fl).layoutParams = params
        }
        findViewById<FrameLayout>(R.id.activity_carrental_map_search_fl)?.visible()
        val locCity = mCurrentCity ?: return
        val fragment = CarRentalAddressSearchV2Fragment.newInstance(mType, locCity)
        supportFragmentManager.beginTransaction()
                .replace(R.id.activity_carrental_map_search_fl, fragment)
                .commitAllowingStateLoss()
    }


    /**
     * Station markers are cleared first, so stale stations vanish even when no station query
     * follows. Outside the polygons, stations are requested; inside, only the scope flag is set.
     * The place search runs unless the presenter's city name for the point equals the Beijing
     * string resource, so both requests can run for one point.
     */
    fun requestNearBy() {
        if (mCurrentLatLng != null) {
            clearStationMarker()
            if (!(mMapPresenter.inPolygons(mCurrentLatLng!!))) {
                isWithInScope = false
                requestSearchOut(mCurrentLatLng!!.latitude, mCurrentLatLng!!.longitude)
            } else {
                isWithInScope = true
            }
            if (getString(R.string.beijing) != mMapPresenter.getCityName(mCurrentLatLng!!)) {
                requestSearch(mCurrentLatLng!!.latitude, mCurrentLatLng!!.longitude)
            }
        }

    }

    /**
     * Shows loading before enqueuing. The city code may be null, and the callback receives the
     * coordinates and CodeUtil's location key for them.
     */
    fun requestSearch(latitude: Double, longitude: Double) {
        mSubHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        val api = ApiServices.getApiService().searchNearbyPoi(latitude, longitude, mCurrentCity?.cityCode)
        api.enqueue(NearbySearchCallback(this, latitude, longitude, CodeUtil.getLocationKey(latitude, longitude)))

    }

    /**
     * The body is JSON built with org.json. If the city code is null, put drops the cityCode key
     * instead of sending a null.
     */
    fun requestSearchOut(latitude: Double, longitude: Double) {
        mSubHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        val param = JSONObject()
        param.put("cityCode", mCurrentCity?.cityCode)
        param.put("latitude", latitude)
        param.put("longitude", longitude)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString())
        val api = ApiServices.getApiService().getStationScopeList(requestBody)
        api.enqueue(RequestSearchOutCallback(this, latitude, longitude, CodeUtil.getLocationKey(latitude, longitude)))
    }

    /**
     * Maps each station marker to its station; used to clear markers, to tell station markers
     * apart on click, and to build and handle info windows.
     */
    private var outMarkMap: MutableMap<Marker?, NearStation> = mutableMapOf()

    /**
     * The station marker currently drawn with the large icon; it is reset only if it is still in
     * outMarkMap.
     */
    private var mSelectedStationMarker: Marker? = null

    /**
     * Each marker is removed from the map before the map entries are dropped.
     */
    private fun clearStationMarker() {
        for ((key) in outMarkMap) {
            key?.remove()
        }
        outMarkMap.clear()
    }

    /***
     * 最近网点
     */
    fun setupServiceOut(list: Response<*>) {
        (list.body() as? CarrentalNearStationResponse)?.data?.let {
            (it as? ArrayList<NearStation>)?.let {
                // An empty or non-ArrayList result becomes null, so the existing markers stay
                // untouched.
                if (it.size > 0) {
                    it
                } else {
                    null
                }
            }
        }?.let {
            val carrentalNearStationResponse = it
            run {
                // Cleared again here so repeated responses for the same point do not stack
                // duplicate markers.
                clearStationMarker()
                for (station in carrentalNearStationResponse) {
                    outMarkMap.put(mMapPresenter.addMarker(LatLng(station.latitude,
                        station.longitude),
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_carrental_map_station_small)
                    ), station)
                }
            }
        }
    }

    /***
     * 附近商圈
     */
    fun setupListView(response: Response<*>) {
        (response.body() as? CarrentalNearbyPoiResponse)?.let {
            it
        }?.data?.also { base ->

            val mutableList = base.list as? ArrayList<SiteV2?>

            // An empty list becomes null and skips the reordering below, but mutableList is still
            // handed to the adapter afterwards.
            mutableList?.let {
                if (it.size > 0) {
                    it
                } else {
                    null
                }
            }?.let { list ->
                //在当前地点位置
                var popCurrentFlag = -1
                var item: SiteV2? = null
                // Finds the first entry whose name equals the current site's name and whose
                // DistanceUtil distance to it is under 5; missing current coordinates count as
                // 0.0. Every entry and its location are assumed non-null.
                for (site in list.withIndex()) {
                    val value = site.value!!
                    if (value.name == mCurrentSite?.name) {

                        if (DistanceUtil.getDistance(
                                mCurrentSite?.location?.latitude ?: 0.0,
                                mCurrentSite?.location?.longitude ?: 0.0,
                                value.location!!.latitude,
                                value.location!!.longitude) < 5) {
                            popCurrentFlag = site.index
                            item = value
                            break
                        }

                    }
                }

                // Example: for [A, B, C] with B matching, B moves to the front to give [B, A, C],
                // and B becomes mCurrentSite.
                if (popCurrentFlag > -1 && item != null) {
                    mCurrentSite = item
                    list.remove(item)
                    mCurrentSite?.let {
                        list.add(0, it)
                    }
                } else {
                    // With no match, no row shows the selected icon.
                    mCurrentSite = null
                }
                // mLocal goes in front of everything unless it is null or equals the matched site.
                // The final order is therefore mLocal, then the matched site, then the rest. Row 0
                // gets the "current" label in the adapter.
                if (mLocal != null && mLocal != mCurrentSite) {
                    list.add(0, mLocal)
                }

            }
            val mutableList1 = mutableList
            mAdapter?.let {
                // The same list object, possibly reordered, goes to the adapter, and the list
                // scrolls back to the top.
                it.addDataList(mutableList1)
                it.notifyDataSetChanged()
                findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.activity_carrental_map_address_rv)?.smoothScrollToPosition(
                    0)
            }
        }
    }

    /**
     * Builds a CityV2 from the event's adcode and name. The map container stays hidden until
     * setupView shows it for the new city's fence, and isChangeCity stops setupView from centering
     * on the passed-in site.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCitySelect(event: CityPositionEvent) {
        val e = event.city ?: return
        findViewById<FrameLayout>(R.id.activity_carrental_map_fl).let {
            it?.gone()
        }
        isChangeCity = true
        val p = CityV2(e.adcode,
            e.name)
        findViewById<TextView>(R.id.activity_carrental_map_select_tv).text = p.cityName
        mCurrentCity = p
        requestData()
    }

    /**
     * Same flow as handleCitySelect, but the event already carries a CityV2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCityV2Select(event: CityEvent) {
        if (event.city == null) {
            return
        }
        findViewById<FrameLayout>(R.id.activity_carrental_map_fl).let {
            it?.gone()
        }
        isChangeCity = true
        val e = event.getCity()
        findViewById<TextView>(R.id.activity_carrental_map_select_tv).text = e.cityName
        mCurrentCity = e
        requestData()
    }

    /**
     * Back closes the search overlay first; only a second press leaves the screen.
     */
    override fun onBackPressed() {
        if (ViewVisibilityUtil.isVisible(findViewById<FrameLayout>(R.id.activity_carrental_map_search_fl))) {
            onSearchCancel()
        } else {
            super.onBackPressed()
        }
    }

    fun onSearchCancel() {
        findViewById<FrameLayout>(R.id.activity_carrental_map_search_fl)?.gone()
    }

    fun onSearchSelect(site: SiteV2) {
        findViewById<FrameLayout>(R.id.activity_carrental_map_search_fl)?.gone()
        onSiteSelected(site)
    }

    /**
     * Binds name and address for each row. The selected icon shows when the item equals
     * mCurrentSite, and the "current" label shows only at position 0, which is mLocal or the
     * matched site after setupListView's reordering.
     */
    inner class AddressAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<SiteV2>(
        recyclerView) {
        val activity: CarRentalAddressMapV3Activity get() = this@CarRentalAddressMapV3Activity

        override fun getLayoutResId(viewType: Int): Int = R.layout.list_car_rental_address_item_v1

        override fun onBindViewHolderImp(holder: BaseViewHolder, item: SiteV2?, position: Int, viewType: Int) {
            item?.also {
                holder?.getView(R.id.list_car_rental_address_title_tv, TextView::class.java)?.text = it.name
                holder?.getView(R.id.list_car_rental_address_content_tv, TextView::class.java)?.text = it.address
                val isSelect = it == mCurrentSite
                holder?.getView(R.id.list_car_rental_address_select_iv, androidx.appcompat.widget.AppCompatImageView::class.java)?.let {
                    it?.isVisible(isSelect)
                }

                holder?.getView(R.id.list_car_rental_address_title_current_tv, TextView::class.java)?.let {
                    it?.isVisible(position == 0)
                }

                // Set on every bind; the listener uses only the data passed to onItemClick, not
                // the captured holder or position.
                setItemOnClickListener(ItemClickListener(this, holder = holder, position = position))
            }
        }
    }

    private var mAdapter: AddressAdapter? = null
    /**
     * Picks the title and search hint by mType, using empty strings for an unknown type; the
     * resource lookups are assumed non-null. It then styles the title, inflates the tip view, sets
     * up the map and configures the address list.
     */
    override fun initView() {
        val title: String
        val contentHint: String
        when (mType) {
            "param_type_get" -> {
                title = CodeUtil.getStringResource(R.string.carrental_pick_up_location_select_tips_title)!!
                contentHint = CodeUtil.getStringResource(R.string.carrental_pick_up_call_address_tip_v1)!!
            }
            "param_type_and" -> {
                title = CodeUtil.getStringResource(R.string.carrental_pick_up_location_title)!!
                contentHint = CodeUtil.getStringResource(R.string.carrental_call_address_tip_v2)!!
            }
            "param_type_return" -> {
                title = CodeUtil.getStringResource(R.string.carrental_return_address_select_tips_title)!!
                contentHint = CodeUtil.getStringResource(R.string.carrental_drop_off_call_address_tip_v2)!!
            }
            else -> {
                title = ""
                contentHint = ""
            }
        }
        findViewById<TitleBar>(R.id.activity_carrental_map_title_bar).titleTv.setTypeface(null, Typeface.BOLD)
        findViewById<TitleBar>(R.id.activity_carrental_map_title_bar).titleTv.textSize = 16f
        findViewById<TitleBar>(R.id.activity_carrental_map_title_bar).titleTv.setTextColor(ContextCompat.getColor(this@CarRentalAddressMapV3Activity, R.color.color_333333))
        findViewById<TitleBar>(R.id.activity_carrental_map_title_bar)?.setTitleText(title)
        findViewById<TextView>(R.id.activity_carrental_map_search_cet)?.hint = contentHint

        mCurrentCity?.let {
            findViewById<TextView>(R.id.activity_carrental_map_select_tv)?.text = it.cityName
        }

        // Inflated once with no parent; mTvTips holds its text view.
        mViewTips = LayoutInflater.from(this).inflate(R.layout.view_map_tip_marker_view, null)
        mTvTips = mViewTips.findViewById(R.id.car_rental_address_map_tv_tips)
        initMap()

        mLoadingView = findViewById<LoadingView>(R.id.activity_carrental_map_loading_view)

        // Example with three rows: rows 0 and 2 get 11dp and 24dp on top, row 1 gets 24dp, and row
        // 2 also gets 11dp at the bottom.
        val marginTopSmall = DensityUtil.dip2px(this@CarRentalAddressMapV3Activity, 11f)
        val marginTopBig = DensityUtil.dip2px(this@CarRentalAddressMapV3Activity, 24f)

        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.activity_carrental_map_address_rv)?.run {
            layoutManager = LinearLayoutManager(this@CarRentalAddressMapV3Activity)
            mAdapter = AddressAdapter(this)
            adapter = mAdapter
            addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)

                    val itemPosition = parent.getChildAdapterPosition(view)
                    // -1 means the view has no adapter position, such as during removal, so no
                    // offsets are set.
                    if (itemPosition == -1) {
                        return
                    }

                    if (itemPosition == 0) {
                        outRect.top = marginTopSmall
                    } else {
                        outRect.top = marginTopBig
                    }

                    if (itemPosition == state.itemCount - 1) {
                        outRect.bottom = marginTopSmall
                    }

                }
            })
        }
    }

    /**
     * Cleared when the tips close button is tapped, which also hides the tips bar.
     */
    var isShowTips: Boolean = true

    val withInStr = "可上门服务"

    val withOutStr = "需到店自取/归还"

    val withOutGetStr = "需到店自取"

    val withOutReturnStr = "需到店归还"

    /**
     * The constructor arguments are unused; a null item is ignored, and any other item goes to
     * onSiteSelected.
     */
    inner class ItemClickListener(adapter: BaseRecyclerViewAdapter<out Any>, holder: BaseViewHolder?, position: Int) : BaseRecyclerViewAdapter.OnItemClickListener<SiteV2> {

        override fun onItemClick(v: View?, data: SiteV2?, position: Int, viewType: Int) {
            val item = data ?: return
            onSiteSelected(item)
        }

    }

    /**
     * The selection event, carrying mIsPick, the city and the site, and the search-history write
     * both need a current city. The close event is always posted, and the activity finishes after
     * posting.
     */
    fun onSiteSelected(site: SiteV2) {
        mCurrentCity?.let {
            EventBus.getDefault().post(CarrentalSiteAddressSelectV2Event(mIsPick, it, site))
            CarRentalAddressSearchRecordViewRepository.putItem(site, it)
        }

        EventBus.getDefault().post(CarRentalListCloseEvent())

        finish()
    }

    /**
     * Wires the back button, the locate button, both search entry points, the city picker and the
     * tips close button.
     */
    override fun initListener() {
        findViewById<TitleBar>(R.id.activity_carrental_map_title_bar)?.setBackClickListener(this)
        findViewById<FrameLayout>(R.id.activity_carrental_map_location)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This activity is subscribed itself, so the posted CityPositionEvent comes back
                // through handleCitySelect and refetches the fence. The event is posted only when
                // the located city's adcode differs from the selected one.
                mMapPresenter.getLastKnownLocation()
                val city = CityManager.getCurrentCity()
                if (city != null && city.adcode != mCurrentCity?.cityCode) {
                    EventBus.getDefault().post(CityPositionEvent(city, 10))
                }
            }
        })
        findViewById<RelativeLayout>(R.id.activity_carrental_map_search_rl)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onSearch()
            }
        })

        findViewById<TextView>(R.id.activity_carrental_map_search_cet).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onSearch()
            }
        })

        findViewById<TextView>(R.id.activity_carrental_map_select_tv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the city picker with request code 256 and the current city code; the
                // result arrives as a city event.
                CarRentalCitySelectV2Activity.startIntent(activity, 256, mCurrentCity?.cityCode)
            }
        })

        findViewById<AppCompatImageView>(R.id.iv_tips_close).setOnClickListener {
            isShowTips = false
            findViewById<LinearLayout>(R.id.ll_tips)?.gone()
        }
    }

    override fun onCameraChange(p0: CameraPosition?) {
        super.onCameraChange(p0)
        // Removes the tip marker as soon as the camera starts moving.
        mTipsMarker?.remove()
    }

    /***
     * 滑动更新列表
     */
    override fun onCameraChangeFinished(p0: CameraPosition?) {
        // A non-null target becomes the current point and triggers requestNearBy. The tip-text
        // message is sent even when the target is null.
        super.onCameraChangeFinished(p0)

        if (p0?.target != null) {
            mCurrentLatLng = p0.target
            requestNearBy()
        }

        mSubHandler.sendEmptyMessage(MSG_MAP_CHANGE_TIP_TEXT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here and unregistration in onDestroy bound the period in which the city
        // events are received.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Draws the fence only when locationList is non-empty, then picks a center point. Example: if
     * the device has a fix inside a polygon, that fix is used; if it is outside or there are no
     * polygons, defaultLocation is used. A passed-in site with a non-empty cityCode overrides both
     * unless the city was changed, and its missing coordinates become 0.0.
     */
    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        val response1 = response.body()
        val data = (response1 as? CarRetalFenceResponse)?.data
        if (ListUtil.getSize(data?.locationList) > 0 && data != null) {
            val locationList = data.locationList
            if (locationList != null) {
                mMapPresenter.drawPolygons(locationList)
            }
        }

        // A latitude of exactly 0.0 is treated as having no device fix.
        val location = if (LocationManager.INSTANCE.lat != 0.toDouble()) {
            val current = LatLng(LocationManager.INSTANCE.lat, LocationManager.INSTANCE.lng)
            if (!ListUtil.isNotEmpty(data?.locationList) || !mMapPresenter.inPolygons(current)) {
                data?.defaultLocation?.let { LatLng(it.latitude, it.longitude) }
            } else {
                current
            }
        } else if (data != null) {
            data.defaultLocation?.let { LatLng(it.latitude, it.longitude) }
        } else {
            null
        }

        val item = mCurrentSite
        var geoPoint = location
        if (item != null && item.cityCode != "" && !isChangeCity) {
            geoPoint = LatLng(item.location?.latitude ?: 0.toDouble(),
                item.location?.longitude ?: 0.toDouble())
        }
        // With no usable point, the camera and center marker are left as they were.
        if (geoPoint != null) {
            setLocation(geoPoint)
        }

        // Shows the container that the city handlers hide.
        findViewById<FrameLayout>(R.id.activity_carrental_map_fl)?.visible()
    }

    override fun retriveIntent() {
        intent.getStringExtra(PARAM_TYPE)!!.let {
            mType = it

            // Only the "and" and "get" types are pick types; any other type leaves mIsPick false.
            if ("param_type_and" == mType || "param_type_get" == mType) {
                mIsPick = true
            }
        }
        mCurrentCity = intent.getParcelableExtra<CityV2>(PARAM_CITY)
        mCurrentSite = intent.getParcelableExtra<SiteV2>(PARAM_SITE)
        mLocal = intent.getParcelableExtra<SiteV2>(PARAM_LOCAL)
    }

    /**
     * For station markers, the previously selected station returns to the small icon and this one
     * gets the large icon. Every clicked marker opens its info window, and the adapter and click
     * listener are set again on each click. The method returns false.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        marker?.run {
            if (outMarkMap.containsKey(this)) {
                mSelectedStationMarker?.takeIf { outMarkMap.containsKey(it) }
                    ?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_carrental_map_station_small))
                this.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_carrental_map_station))
                mSelectedStationMarker = this
            }
            this.showInfoWindow()

            // info window
            mMapPresenter.tencentMap?.setInfoWindowAdapter(object : TencentMap.InfoWindowAdapter {
                override fun getInfoWindow(marker: Marker): View? {
                    // Only station markers get a custom window; others get null. Each call
                    // inflates a fresh view and overwrites the four info-window fields.
                    return outMarkMap.get(marker)?.let {
                        mInfoWindowView = View.inflate(this@CarRentalAddressMapV3Activity, R.layout.layout_carrental_map_station_infowindow, null)
                        mInfoWindowTvName = mInfoWindowView.findViewById<AppCompatTextView>(R.id.carrental_map_station_infowindow_tv_name)
                        mInfoWindowTvTime = mInfoWindowView.findViewById<AppCompatTextView>(R.id.carrental_map_station_infowindow_tv_time)
                        mInfoWindowLvCall = mInfoWindowView.findViewById<LinearLayout>(R.id.carrental_map_station_infowindow_ll_call)
                        mInfoWindowTvName.text = it.chnName
                        mInfoWindowTvTime.text = "${it.openTime} ~ ${it.closeTime}"
                        mInfoWindowView
                    }
                }

                override fun getInfoContents(marker: Marker): View? {
                    return null
                }
            })
        }

        mMapPresenter.tencentMap?.setOnInfoWindowClickListener(object : TencentMap.OnInfoWindowClickListener {
            override fun onInfoWindowClickLocation(p0: Int, p1: Int, p2: Int, p3: Int) {
            }

            // Tapping a station's window opens the call confirmation for that station's phone.
            override fun onInfoWindowClick(marker: Marker) {
                outMarkMap.get(marker)?.let {
                    toTell(it.phone)
                }
            }

        })

        return false
    }

    companion object {
        const val PARAM_LOCAL = "param_local"
        const val PARAM_SITE = "param_site"
        const val PARAM_CITY = "param_city"
        const val PARAM_TYPE = "param_type"

        /**
         * Message codes for mSubHandler; MSG_MAP_CHANGE_TIP_TEXT is sent after each camera stop.
         */
        const val MSG_MAP_CHANGE_TIP_TEXT = 1001
        const val MSG_HTTP_SHOW_OUT = 1000

        /**
         * The city is required, while the site and local site are optional extras; retriveIntent
         * reads the same four keys.
         */
        fun startIntent(context: Context, type: String, city: CityV2, site: SiteV2? = null, local: SiteV2? = null) {
            val intent = Intent(context, CarRentalAddressMapV3Activity::class.java)
            intent.putExtra(PARAM_TYPE, type)
            intent.putExtra(PARAM_CITY, city)
            intent.putExtra(PARAM_SITE, site)
            intent.putExtra(PARAM_LOCAL, local)
            context.startActivity(intent)
        }
    }


}
