/*
 * Shows a map where the user picks a car-rental pickup or return address, and returns the chosen
 * site to the screen that opened it. Arguments set the mode, city and any preselected sites. The
 * fence request draws the service polygons and centres the camera. Each camera stop then queries
 * nearby POIs for the address list and, outside the polygons, nearby stations for markers. Network
 * callbacks reach the UI through mSubHandler, which also redraws the in-scope tip marker. Picking
 * a list row posts an EventBus event and finishes the activity.
 */
package com.bralera.yyn.ui.carrental

import app.common.view.gone
import app.common.view.isVisible
import app.common.view.visible
import com.bralera.yyn.network.ApiServices
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import com.app.hubert.guide.model.GuidePage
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
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.network.model.CarRetalFenceResponse
import com.bralera.yyn.network.model.CarrentalNearbyPoiResponse
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.presenter.CommonMapFragment
import com.bralera.yyn.presenter.CommonMapFragmentPresenter
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.carrental.model.CarrentalNearStationResponse
import com.bralera.yyn.ui.carrental.model.NearStation
import com.bralera.yyn.ui.carrental.view.CarRentalAddressSearchRecordViewRepository
import com.bralera.yyn.ui.view.TipsDialogV2
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.CallUtil
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.GeoDistanceUtils
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpannableTextUtils
import kotlinx.android.synthetic.main.fragment_carrental_address_map_v3.*
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Builds on CommonMapFragment, which calls the overridden hooks (retriveIntent, initView,
 * initListener, requestData, setupView and the camera and marker callbacks) and supplies fetchData
 * and mLoadingView.
 */
class CarRentalAddressMapV3Fragment : CommonMapFragment() {

    /**
     * Created lazily and returned from getMapPresenter, so the base class and this fragment share
     * one presenter instance.
     */
    val mMapPresenter: CarRentalMapV2FragmentPresenter by lazy { CarRentalMapV2FragmentPresenter() }

    /**
     * Set from arguments in retriveIntent and read by the tip text; it must be assigned before the
     * first MSG_MAP_CHANGE_TIP_TEXT is handled, or reading it throws.
     */
    lateinit var mType: String
    private var mCurrentCity: CityV2? = null
    private var mCurrentSite: SiteV2? = null
    var mIsPick = false
    /**
     * Set by changeCity so that setupView stops letting the preselected site override the fence's
     * centre after a city switch.
     */
    private var isChangeCity = false

    //地点
    var mLocal: SiteV2? = null

    override fun getMapPresenter(): CommonMapFragmentPresenter {
        return mMapPresenter
    }

    private var mAdapter: AddressAdapter? = null

    private var mCurrentMarker: Marker? = null

    lateinit var mTvTips: TextView
    lateinit var mViewTips: View
    var mTipsMarker: Marker? = null
    var mCenterLagLng: LatLng? = null
    var isWithInScope = false

    val withInStr = "可上门服务"
    val withOutStr = "需到店自取/归还"
    val withOutGetStr = "需到店自取"
    val withOutReturnStr = "需到店归还"

    private var mCurrentLatLng: LatLng? = null

    /**
     * Maps each station marker to its station, so the info-window adapter and click listener can
     * tell station markers from other markers and find their data.
     */
    private var outMarkMap : MutableMap<Marker?,NearStation> = mutableMapOf()

    private lateinit var mInfoWindowTvName : AppCompatTextView
    private lateinit var mInfoWindowTvTime : AppCompatTextView
    private lateinit var mInfoWindowLvCall : LinearLayout
    private lateinit var mInfoWindowView : View

    private var isFrist = true

    /**
     * Removes every station marker from the map before forgetting it; clearing only the map would
     * leave orphaned markers drawn.
     */
    private fun clearStationMarker(){
        for (entry in outMarkMap.entries) {
            entry.key?.remove()
        }
        outMarkMap.clear()
    }


    /**
     * Routes work from network callbacks back through a handler; messages are ignored once the
     * fragment has no activity. The callback returns true, so every message counts as handled.
     */
    val mSubHandler: WeakHandler = WeakHandler(Handler.Callback { msg ->
        if (null != activity) {
            when (msg.what) {
                // Station results from requestSearchOut arrive here to be drawn as markers.
                MSG_HTTP_SHOW_OUT -> {
                    (msg.obj as? Response<*>)?.let { setupServiceOut(it) }
                }
                // Code 3 carries a plain toast text, posted by setupView when the city has no
                // fence.
                3 -> {
                    (msg.obj as? CharSequence)?.let { Toast.makeText(mActivity, it, Toast.LENGTH_SHORT).show() }
                }
                // Posted after each camera stop; onCameraChange removed the previous tip marker,
                // so a new one is drawn unless the user closed the tips bar.
                MSG_MAP_CHANGE_TIP_TEXT -> {
                    if (isShowTips) {
                        if (isWithInScope) {
                            mTvTips.text = withInStr
                        } else {
                            // Outside scope the wording depends on the mode: "param_type_and"
                            // covers pickup and return, "param_type_get" pickup only, and any
                            // other type return only.
                            mTvTips.text = when (mType) {
                                "param_type_and" -> withOutStr
                                "param_type_get" -> withOutGetStr
                                else -> withOutReturnStr
                            }
                        }
                        // The marker icon is rendered from mViewTips after the text is set, so it
                        // shows the updated wording; it sits at mCenterLagLng, which setLocation
                        // sets.
                        mCenterLagLng?.let { center ->
                            mTipsMarker = mMapPresenter.addMarker(center, BitmapDescriptorFactory.fromView(mViewTips))
                        }
                    }
                }
            }
        }
        true
    })

    /**
     * Treats two sites as the same when the names match and the distance from GeoDistanceUtils is
     * under 30; a null currentSite falls back to coordinates 0.0, 0.0.
     */
    private fun equalsSite(site: SiteV2, currentSite: SiteV2?): Boolean {
        return if (site.name == currentSite?.name && GeoDistanceUtils.calculateDistance(currentSite?.location?.latitude ?: 0.0, currentSite?.location?.longitude
                        ?: 0.0, site.location.latitude, site.location.longitude) < 30) {
            true
        } else {
            false
        }
    }

    /**
     * Without the map child fragment the screen cannot work, so the activity is finished;
     * otherwise the presenter gets the fragment's map.
     */
    private fun initMap() {
        val map = childFragmentManager.findFragmentById(R.id.activity_carrental_map) as? SupportMapFragment
        if (null == map) {
            activity?.finish()
        }
        map?.let {
            mMapPresenter.init(this, it.map)
        }
    }

    var isShowTips = true
    /**
     * Closing the bar sets isShowTips false, which also stops the handler from drawing further tip
     * markers.
     */
    override fun initListener() {
        iv_tips_close.setOnClickListener {
            isShowTips = false
            val view: LinearLayout = ll_tips
            view?.gone()
        }
    }

    /**
     * mViewTips must exist before any camera event, because the handler renders it into the tip
     * marker.
     */
    override fun initView() {
        mViewTips = LayoutInflater.from(mActivity).inflate(R.layout.view_map_tip_marker_view, null)
        mTvTips = mViewTips.findViewById(R.id.car_rental_address_map_tv_tips)

        initMap()
        mLoadingView = activity_carrental_map_loading_view

        val spaceHeight11 = DisplayUtil.dpToPixels(mActivity, 11f)
        val spaceHeight24 = DisplayUtil.dpToPixels(mActivity, 24f)
        activity_carrental_map_address_rv?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(mActivity)
            mAdapter = AddressAdapter(recyclerView)
            recyclerView.adapter = mAdapter
            // Gives the first row 11dp above it and later rows 24dp, plus 11dp below the last row;
            // e.g. three rows get tops of 11, 24, 24 and a bottom of 11 on row 2.
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, childView: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, childView, parent, state)
                    val position = parent.getChildAdapterPosition(childView)
                    // Views being removed or animated can report NO_POSITION, and those get no
                    // offset.
                    if (position == RecyclerView.NO_POSITION) {
                        return
                    }
                    outRect.top = if (position == 0) {
                        spaceHeight11
                    } else {
                        spaceHeight24
                    }
                    if (position == state.itemCount - 1) {
                        outRect.bottom = spaceHeight11
                    }
                }
            })
        }
    }

    /**
     * Hides the tip marker while the camera moves, so it is not left at a stale spot;
     * onCameraChangeFinished draws it again.
     */
    override fun onCameraChange(cameraPosition: CameraPosition?) {
        super.onCameraChange(cameraPosition)
        mTipsMarker?.remove()
    }

    /**
     * Each stop records the camera target that requestNearBy and the stale-response checks read,
     * then queues the tip redraw.
     */
    override fun onCameraChangeFinished(cameraPosition: CameraPosition?) {
        super.onCameraChangeFinished(cameraPosition)
        cameraPosition?.target?.let { latLng ->
            mCurrentLatLng = latLng
            requestNearBy()
        }

        mSubHandler.sendEmptyMessage(MSG_MAP_CHANGE_TIP_TEXT)
    }

    /**
     * Swaps the tapped marker's icon and opens its info window. It then installs the map's
     * info-window adapter and click listener again on every tap.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        marker?.let { clicked ->
            clicked.setIcon(BitmapDescriptorFactory.fromResource(com.bralera.yyn.R.drawable.ic_carrental_map_station))
            clicked.showInfoWindow()

            mMapPresenter.getTencentMap()?.let {
                it.setInfoWindowAdapter(object : TencentMap.InfoWindowAdapter {
                    override fun getInfoWindow(marker: Marker): View? {

                        // Only station markers present in outMarkMap get the custom window;
                        // returning null for others leaves their display to the map SDK.
                        if(null != outMarkMap.get(marker)){
                            mInfoWindowView = View.inflate(mActivity, com.bralera.yyn.R.layout.layout_carrental_map_station_infowindow, null)
                            mInfoWindowTvName = mInfoWindowView.findViewById(com.bralera.yyn.R.id.carrental_map_station_infowindow_tv_name)
                            mInfoWindowTvTime = mInfoWindowView.findViewById(com.bralera.yyn.R.id.carrental_map_station_infowindow_tv_time)
                            mInfoWindowLvCall = mInfoWindowView.findViewById(com.bralera.yyn.R.id.carrental_map_station_infowindow_ll_call)

                            mInfoWindowTvName.text = outMarkMap.get(marker)!!.chnName
                            mInfoWindowTvTime.text = outMarkMap.get(marker)!!.openTime+" ~ "+outMarkMap.get(marker)!!.closeTime
                            return mInfoWindowView
                        }else{
                            return null
                        }
                    }

                    override fun getInfoContents(marker: Marker): View? {
                        return null
                    }
                })
            }
        }

        mMapPresenter.getTencentMap()?.let {
            it.setOnInfoWindowClickListener(object :TencentMap.OnInfoWindowClickListener{
                override fun onInfoWindowClickLocation(x: Int, y: Int, width: Int, height: Int) {
                }

                // Tapping a station's window starts the phone dialog with the station's number, or
                // an empty string when the number is null.
                override fun onInfoWindowClick(marker: Marker) {
                    if(null != outMarkMap.get(marker)){
                        toTell(outMarkMap.get(marker)!!.phone ?: "")
                    }
                }
            })
        }

        // Returns false, so the tap is not reported as consumed.
        return false
    }

    /**
     * Runs only while the config flag says the guide has not been shown and the fragment is
     * visible. alwaysShow(true) hands that decision to the flag instead of the library's label.
     */
    private fun showGuide() {
        if (!AppConfigStore.isCarrentalMapGuideShown() && !isHidden && userVisibleHint) {
            val guide = GuidePage.newInstance()
                    .addHighLight(iv_map_guide_icon_placeholder, HighLight.Shape.CIRCLE, 90, 22, null)
                    .setLayoutRes(com.bralera.yyn.R.layout.activity_car_rental_map_guide)
                    .setBackgroundColor(CodeUtil.getAppColor(com.bralera.yyn.R.color.color_translate_white))
                    .setEverywhereCancelable(false)
                    .setOnLayoutInflatedListener(object : OnLayoutInflatedListener {
                        // Makes the status bar transparent under the overlay, then places the
                        // guide text from the icon's position in the window; e.g. icon top 300px
                        // and height 60px give a y of 360px plus 7dp.
                        override fun onLayoutInflated(view: View, controller: Controller) {
                            (mActivity as BaseActivity).mImmersionBar.reset().transparentStatusBar().navigationBarColor(com.bralera.yyn.R.color.color_translate_white)
                                    .titleBarMarginTop(((mActivity as? CarRentalAddressSelectV4Activity)?.getTitleBar())).init()
                            val location = intArrayOf(0, 0)
                            iv_map_guide_icon_placeholder.getLocationInWindow(location)
                            val car_rental_map_guide_ll: LinearLayout = view.findViewById(com.bralera.yyn.R.id.car_rental_map_guide_ll)
                            // place the guide text just below the highlighted icon
                            car_rental_map_guide_ll.y = (location[1] + iv_map_guide_icon_placeholder.height + DisplayUtil.dpToPixelsAlt(7f))
                            val lp: RelativeLayout.LayoutParams = car_rental_map_guide_ll.layoutParams as RelativeLayout.LayoutParams
                            lp.leftMargin += DisplayUtil.dpToPixelsAlt(5f).toInt()
                            car_rental_map_guide_ll.layoutParams = lp

                            val car_rental_map_guide_rl: RelativeLayout = view.findViewById(com.bralera.yyn.R.id.carrental_map_guide_known_lav)
                            car_rental_map_guide_rl.setOnClickListener { controller.remove() }
                        }
                    })
            NewbieGuide.with(this)
                    .setLabel("guide_carrental_address_select_map")
                    .alwaysShow(true)
                    .addGuidePage(guide)
                    .setOnGuideChangedListener(object : OnGuideChangedListener {
                        // Restores the white navigation bar and dark status-bar font once the
                        // guide is dismissed.
                        override fun onRemoved(controller: Controller) {
                            (mActivity as BaseActivity).mImmersionBar.reset().navigationBarColor(com.bralera.yyn.R.color.white).titleBarMarginTop(((mActivity as? CarRentalAddressSelectV4Activity)?.getTitleBar())).statusBarDarkFont(true).init()
                        }

                        override fun onShowed(controller: Controller) {
                        }
                    })
                    .show()
        }
    }

    /**
     * Shows a confirm dialog with the number in centred green text; the listener registered with
     * setCancelListener is the one that dials.
     */
    private fun toTell(phone: String) {
        TipsDialogV2.newInstanceWithCharSequence(getString(com.bralera.yyn.R.string.complaint_new_Confirm_complaint_dialog_title),
                SpannableTextUtils.centeredGreenText(mActivity, phone),
                getString(com.bralera.yyn.R.string.cancel),
                getString(com.bralera.yyn.R.string.confirm),
                false).apply {
            setCancelListener(View.OnClickListener {

                CallUtil.dialPhone(mActivity, phone)

            })

        }.show(childFragmentManager, "")
    }

    /**
     * Switching city refetches the fence; the isChangeCity flag makes the fence's own centre win
     * over the preselected site.
     */
    fun changeCity(city: CityV2) {
        isChangeCity = true
        this.mCurrentCity = city
        requestData(true)
    }

    /**
     * Does nothing until a city is known. The fence request sends the city code with the device's
     * current longitude and latitude, and fetchData from the base class handles the call.
     */
    override fun requestData(refresh: Boolean) {
        mCurrentCity?.let {
            val call = ApiServices.getApiService().getCarFence(it.cityCode, LocationManager.INSTANCE.lng.toString(), LocationManager.INSTANCE.lat.toString())
            fetchData(call = call)
        }
    }

    /**
     * Old station markers are cleared first. Outside the fence polygons the out-of-scope flag is
     * set and stations are fetched. The POI search runs in either case, except when the presenter
     * reports the city named by the beijing string resource.
     */
    public fun requestNearBy() {
        mCurrentLatLng?.let { latLng ->
            clearStationMarker()
            if (!mMapPresenter.inPolygons(latLng)) {
                isWithInScope = false
                requestSearchOut(latLng.latitude, latLng.longitude)
            } else {
                isWithInScope = true
            }
            if (getString(com.bralera.yyn.R.string.beijing) != mMapPresenter.getCityName(latLng)) {
                requestSearch(latLng.latitude, latLng.longitude)
            }
        }
    }

    /**
     * The rounded key from formatDoubleRange is captured when the request is sent and compared in
     * onResponse. A response counts as current only if the camera's latest target still rounds to
     * the same key. Failures are ignored.
     */
    public fun requestSearch(latitude: Double, longitude: Double) {
        mSubHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        val range = CodeUtil.formatDoubleRange(latitude, longitude)
        ApiServices.getApiService()
                .searchNearbyPoi(latitude, longitude, mCurrentCity?.cityCode)
                .enqueue(object : Callback<CarrentalNearbyPoiResponse> {
                    override fun onResponse(call: Call<CarrentalNearbyPoiResponse>, response: Response<CarrentalNearbyPoiResponse>) {
                        // drop results for a position the map has already moved away from
                        val current = mCurrentLatLng
                        if (current != null && CodeUtil.formatDoubleRange(current.latitude, current.longitude) != range) {
                            return
                        }
                        // The response is applied directly in the Retrofit callback, while station
                        // results below go through mSubHandler.
                        setupListView(response)
                    }

                    override fun onFailure(call: Call<CarrentalNearbyPoiResponse>, t: Throwable) {
                    }
                })
    }

    /**
     * Posts a JSON body with the city code and coordinates. It uses the same rounded-key check as
     * requestSearch to drop answers for a position the camera has left.
     */
    public fun requestSearchOut(latitude: Double, longitude: Double) {
        mSubHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        val range = CodeUtil.formatDoubleRange(latitude, longitude)
        ApiServices.getApiService()
            .getStationScopeList(
                RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    JSONObject().apply {
                        put("cityCode", mCurrentCity?.cityCode)
                        put("latitude", latitude)
                        put("longitude", longitude)
                    }.toString()
                )
            ).enqueue(object : Callback<CarrentalNearStationResponse> {
                override fun onResponse(call: Call<CarrentalNearStationResponse>, response: Response<CarrentalNearStationResponse>) {
                    // drop results for a position the map has already moved away from
                    val current = mCurrentLatLng
                    if (current != null && CodeUtil.formatDoubleRange(current.latitude, current.longitude) != range) {
                        return
                    }
                    mSubHandler.sendMessage(Message().apply {
                        what = MSG_HTTP_SHOW_OUT
                        obj = response
                    })
                }

                override fun onFailure(call: Call<CarrentalNearStationResponse>, t: Throwable) {
                }
            })
    }

    /**
     * PARAM_TYPE is required, because the `!!` throws when it is absent. Either of the two pickup
     * types turns on mIsPick, which is sent with the selection event.
     */
    override fun retriveIntent() {
        arguments?.let {
            mType = it.getString(PARAM_TYPE)!!
            if (setOf("param_type_and", "param_type_get").contains(mType)) {
                mIsPick = true
            }
            mCurrentCity = it.getParcelable(PARAM_CITY)
            mCurrentSite = it.getParcelable(PARAM_SITE)
            mLocal = it.getParcelable(PARAM_LOCAL)

        }
    }

    override fun getLayoutId(): Int {
        return com.bralera.yyn.R.layout.fragment_carrental_address_map_v3
    }

    /**
     * Handles the fence response: polygons are drawn when the response has locations, otherwise a
     * toast explains that the city is out of range.
     */
    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {

        val data = (response.body() as? CarRetalFenceResponse)?.data

        if (ListUtils.size(data?.locationList) > 0) {
            data?.locationList?.let { mMapPresenter.drawPolygons(it) }
        } else {
            val message = Message().apply {
                what = 3
                obj = CodeUtil.getStringResource(com.bralera.yyn.R.string.car_rental_map_out_current_city)
            }
            mSubHandler.sendMessage(message)
        }

        // Picks the centre: device position when a fix exists (latitude not 0.0) and lies inside
        // the drawn polygons, else the fence's default location. If there are no polygons or no
        // fix, the default location is used too, and the result stays null when none is given.
        var center: LatLng? = if (LocationManager.INSTANCE.lat != 0.0) {
            val current = LatLng(LocationManager.INSTANCE.lat, LocationManager.INSTANCE.lng)
            if (ListUtils.isNotEmpty(data?.locationList)) {
                if (mMapPresenter.inPolygons(current)) {
                    current
                } else {
                    data?.defaultLocation?.let {
                        LatLng(it.latitude, it.longitude)
                    }
                }
            } else {
                data?.defaultLocation?.let {
                    LatLng(it.latitude, it.longitude)
                }
            }
        } else {
            data?.defaultLocation?.let {
                LatLng(it.latitude, it.longitude)
            }
        }
        // A preselected site with a non-empty city code overrides that choice, unless the user has
        // switched city since opening.
        mCurrentSite?.let {
            if (it.cityCode != "" && !isChangeCity) {
                center = LatLng(it.location?.latitude ?:0.0, it.location.longitude)
            }
        }
        center?.let {
            setLocation(it)
        }

        // The map container is shown only after the centre is decided.
        activity_carrental_map_fl.visible()
    }

    /**
     * Fills the address list, putting the selected site first and mLocal ahead of it. A null or
     * empty list skips the reordering and still reaches the adapter.
     */
    fun setupListView(response: Response<*>) {
        (response.body() as? CarrentalNearbyPoiResponse)?.data?.let { data ->
            val list = data.list as? ArrayList
            list?.takeIf { it.size > 0 }?.let { sites ->
                var currentIndex = -1
                var selectedSite: SiteV2? = null
                var localIndex = -1
                var index = 0
                // When several sites match, the last match wins for both indexes.
                for (site in sites) {
                    if (equalsSite(site, mCurrentSite)) {
                        currentIndex = index
                        selectedSite = site
                    }
                    if (equalsSite(site, mLocal)) {
                        localIndex = index
                    }
                    index++
                }
                // move the selected site to the top of the list
                if (currentIndex > -1 && selectedSite != null) {
                    // Keeps the instance from the list, so later equalsSite calls and the row tick
                    // compare against current data.
                    mCurrentSite = selectedSite
                    sites.remove(selectedSite)
                    mCurrentSite?.let { sites.add(0, it) }
                }
                // Moving the selected site to the front shifts indexes. Example: [A,B,C,D] with
                // current C (2) and local A (0) becomes [C,A,B,D], and index 0+1 removes A. When
                // local and current match the same site, it is now at 0; higher indexes do not
                // shift.
                if (localIndex != -1) {
                    sites.removeAt(when {
                        localIndex == currentIndex -> 0
                        localIndex < currentIndex -> localIndex + 1
                        else -> localIndex
                    })
                }
                // mLocal is prepended whenever the list is non-empty, whether or not it matched;
                // the adapter labels position 0 as current.
                mLocal?.let { sites.add(0, it) }
            }
            mAdapter?.let { adapter ->
                adapter.addDataList(list)
                adapter.notifyDataSetChanged()
                // Scrolls to the top so the reordered first rows are seen.
                activity_carrental_map_address_rv?.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Replaces station markers with one small marker per returned station, each keyed to its
     * station for the info window. An empty or missing list leaves the existing markers.
     */
    fun setupServiceOut(response: Response<*>) {
        (response.body() as? CarrentalNearStationResponse)?.data?.let { data ->
            (data as? ArrayList)?.takeIf { it.size > 0 }?.let { stations ->
                clearStationMarker()
                for (station in stations) {
                    outMarkMap[mMapPresenter.addMarker(
                        LatLng(
                            station.latitude,
                            station.longitude
                        ),
                        BitmapDescriptorFactory.fromResource(com.bralera.yyn.R.drawable.ic_carrental_map_station_small)
                    )] = station
                }
            }
        }
    }

    /**
     * Stores the centre for the tip marker and moves the camera there. Passing false is the
     * presenter's second argument. Called from setupView after the centre is decided, then tries
     * the guide.
     */
    private fun setLocation(center: LatLng) {
        mCenterLagLng = center
        mCurrentMarker?.remove()
        mMapPresenter.changeLocation(center, false)
        showGuide()
    }

    /**
     * An inner class, so bindings can read the fragment's mCurrentSite and call equalsSite and
     * onSiteSelected.
     */
    inner class AddressAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<SiteV2>(recyclerView) {
        val fragment: CarRentalAddressMapV3Fragment get() = this@CarRentalAddressMapV3Fragment

        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.list_car_rental_address_item_v1
        }

        /**
         * The tick shows on rows matching the current site and the current-location label on row
         * 0. The item click listener is set again on every bind.
         */
        override fun onBindViewHolderImp(holder: BaseViewHolder, data: SiteV2?, position: Int, scrollState: Int) {
            data?.let {
                holder?.getView(R.id.list_car_rental_address_title_tv, TextView::class.java)?.text = it.name
                holder?.getView(R.id.list_car_rental_address_content_tv, TextView::class.java)?.text = it.address
                val isSelect = equalsSite(it, mCurrentSite)
                holder?.getView(R.id.list_car_rental_address_select_iv, AppCompatImageView::class.java)?.let { view ->
                    view.isVisible(isSelect)
                }
                holder?.getView(R.id.list_car_rental_address_title_current_tv, TextView::class.java)?.let { view ->
                    view.isVisible(position == 0)
                }
                setItemOnClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<SiteV2> {
                    override fun onItemClick(view: View?, item: SiteV2, position: Int, viewType: Int) {
                        onSiteSelected(item)
                    }
                })
            }
        }
    }

    /**
     * The event and search history need a city, so without one the activity still closes and
     * nothing is sent.
     */
    fun onSiteSelected(site: SiteV2) {
        mCurrentCity?.let { city ->
            EventBus.getDefault().post(CarrentalSiteAddressSelectV2Event(mIsPick, city, site))
            CarRentalAddressSearchRecordViewRepository.putItem(site, city)
        }
        activity?.finish()
    }

    /**
     * Message codes for mSubHandler start at 1000, above the literal 3 used for toasts; argument
     * keys are shared by newInstance and retriveIntent.
     */
    companion object {

        const val MSG_HTTP_SHOW_OUT = 1000
        const val MSG_MAP_CHANGE_TIP_TEXT = 1001

        const val PARAM_TYPE = "param_type"
        const val PARAM_CITY = "param_city"
        const val PARAM_SITE = "param_site"

        const val PARAM_LOCAL = "param_local"

        /**
         * Packs the mode, city and optional current and local sites into arguments; retriveIntent
         * reads them back.
         */
        fun newInstance(type: String, city: CityV2, site: SiteV2? = null, local: SiteV2? = null) = CarRentalAddressMapV3Fragment().apply {
            arguments = Bundle().apply {
                putString(PARAM_TYPE, type)
                putParcelable(PARAM_CITY, city)
                putParcelable(PARAM_SITE, site)

                putParcelable(PARAM_LOCAL, local)

            }
        }
    }
}
