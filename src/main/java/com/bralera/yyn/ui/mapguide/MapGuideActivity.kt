/*
 * Runs a full-screen map guide for either a city or a single scenic area, choosing the mode from
 * the launching intent's extras. onCreate wires things in a fixed order: the map and audio control
 * view first, then listeners, then a TabPresenterManager whose presenter loads data and reports
 * progress back through mHandler's numbered messages. The same handler drives a pulsing circle
 * around the user's position, restarted on each location fix and on resume, and stopped on pause.
 * Map lifecycle calls are forwarded to the MapView, and location permission or settings results
 * come back through onActivityResult into requestPermission.
 */
package com.bralera.yyn.ui.mapguide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.map.MapLocationSource
import app.map.MapUtils
import app.resource.ViewIds
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.Circle
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.bralera.yyn.R
import com.bralera.yyn.ai.FlowerRecognitionActivity
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.AppSensorManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.manager.RemoteConfigManager
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.NearbyScenicActivity
import com.bralera.yyn.ui.PermissionActivity
import com.bralera.yyn.ui.SCanQRCodeActivity
import com.bralera.yyn.ui.mapguide.presenter.TabPresenterManager
import com.bralera.yyn.ui.mapguide.view.AudioControlView
import com.bralera.yyn.ui.mapguide.view.AudioMiniView
import com.bralera.yyn.ui.mapguide.view.MapContentAnimator
import com.bralera.yyn.ui.mapguide.view.MapContentView
import com.bralera.yyn.ui.mapguide.view.MapLocationMarkerView
import com.bralera.yyn.ui.mapguide.view.MapTabView
import com.bralera.yyn.ui.view.ConfirmDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.PermissionUtil
import debug.log.ErrorLogger

/**
 * Registers itself as the map's camera, click and marker listener in initListeners, and as a
 * location listener between onResume and onPause.
 */
class MapGuideActivity : BaseActivity(), TencentMap.OnCameraChangeListener, TencentMap.OnMapClickListener, TencentLocationListener, TencentMap.OnMarkerClickListener {

    /**
     * Used only as the request code for the nearby-scenic picker; it shares the value 256 with
     * MSG_DRAW_CIRCLE, but request codes and Handler message codes never meet.
     */
    private val REQUEST_CODE = 256
    private val MSG_DRAW_CIRCLE = 256

    /**
     * Radius bounds are in screen pixels, not meters; drawCircle converts them with the map
     * projection.
     */
    private val mMaxRadius = 30.0   // 最大半径
    private val mDefaultRadius = 1.0 // 默认半径
    /**
     * Resolved once when the activity object is constructed, through the application instance
     * rather than this activity's context.
     */
    private val mColor = ContextCompat.getColor(TravelApplication.getInstance(), R.color.common_location_fill_color)

    var mCityId: String? = null //城市 ID
    var mScenicId: String? = null  // 景区 ID
    var mTitle: String? = null  // 标题
    private lateinit var mFactory: TabPresenterManager  // 主要的控制类
    private var mLat = 0.0  // 纬度
    private var mLng = 0.0  // 经度
    /**
     * True when the intent carries a non-empty city id or category; it hides the scenic-only
     * buttons and the mini audio view.
     */
    var mCityMode = false  // 是否是城市模式
    private var mLocationMarker: Marker? = null  //定位点
    lateinit var mTencentMap: TencentMap  // 腾讯Map

    /**
     * Last radius drawn by the pulse loop; a message without a Double payload grows from this
     * value.
     */
    private var mRadius = 0.0  // 半径

    private var mCircle: Circle? = null // 圆圈
    private var mDialog: ConfirmDialog? = null  //投诉 dialog
    private lateinit var mControlView: AudioControlView  //控制栏
    private lateinit var mContentView: MapContentView   //内容View
    /**
     * Starts false for every new instance, so the first permission request always goes through
     * PermissionActivity.
     */
    private var mHasPermission = false
    /**
     * Cleared after the first successful load, so the location usage tip appears at most once per
     * activity.
     */
    var mShowTips = true
    // 提示附近景区内容可见度
    private var mShowNearby = true

    /**
     * 显示地图定位的时的提示语
     */
    private fun showLocationTips(resId: Int, autoHide: Boolean) {
        // With autoHide false the tip stays visible until the location button hides it again.
        findViewById<TextView>(ViewIds.map_guide_location_tips_tv).setText(resId)
        findViewById<TextView>(ViewIds.map_guide_location_tips_tv).visibility = View.VISIBLE
        if (autoHide) {
            // Goes through mHandler, so the hide runs on the main thread after three seconds even
            // if another tip has replaced the text meanwhile.
            mHandler.postDelayed({
                findViewById<TextView>(ViewIds.map_guide_location_tips_tv).visibility = View.GONE
            }, 3000L)
        }
    }

    private fun initListeners() {

        findViewById<AppCompatImageView>(ViewIds.title_bar_btn_back).setOnClickListener {
            this@MapGuideActivity.finish()
        }

        //  加载View的重试按钮
        findViewById<LoadingView>(ViewIds.map_guide_loading_view).setOnRetryListener {
            // Retry simply asks the current presenter to load again; progress comes back through
            // mHandler messages.
            mFactory.presenter.loadData()
        }

        // 反馈/投诉
        findViewById<TextView>(ViewIds.map_guide_complaint_tv).setOnClickListener {
            AnalyticsManager.onEvent("yyn_guide_detail_complaint_btn_click")
            showComplaintDialog()
        }

        findViewById<TextView>(ViewIds.map_guide_flower_recognition_tv).setOnClickListener {
            AnalyticsManager.onEvent("yyn_guide_detail_flower_btn_click")
            FlowerRecognitionActivity.start(activity)
        }

        findViewById<RelativeLayout>(ViewIds.map_guide_location).setOnClickListener {
            AnalyticsManager.onEvent("yyn_guide_detail_location_btn_click")
            findViewById<TextView>(ViewIds.map_guide_location_tips_tv).visibility = View.GONE
            // City mode always tries to locate; scenic mode locates only when the presenter
            // reports the user is inside the scenic area, otherwise a tip shows for three seconds.
            if (mCityMode) {
                getLastKnownLocation()
            } else {
                if (mFactory.presenter.isInScenic()) {
                    getLastKnownLocation()
                } else {
                    showLocationTips(R.string.map_guide_location_not_in_scenic, true)
                }
            }
        }

        findViewById<TextView>(ViewIds.map_guide_scan_tv).setOnClickListener {
            AnalyticsManager.onEvent("yyn_guide_detail_scan_btn_click")
            SCanQRCodeActivity.startIntent(activity)
        }

        // Needs mTencentMap, which initMap assigns, so initView must run before initListeners.
        mTencentMap.setOnCameraChangeListener(this)
        mTencentMap.setOnMarkerClickListener(this)
        mTencentMap.setOnMapClickListener(this)
    }

    private fun initMap() {
        val mapView: MapView = findViewById(ViewIds.map_guide_mapview)
        mTencentMap = mapView.map
        mTencentMap.isHandDrawMapEnable = true
        mTencentMap.mapType = TencentMap.MAP_TYPE_NORMAL // 设置地图为普通视图
        mTencentMap.isMyLocationEnabled = true
        val style = MyLocationStyle()
        style.fillColor(mColor)
        style.strokeWidth(0)
        style.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
        style.myLocationType(1)
        mTencentMap.setMyLocationStyle(style)
        mTencentMap.setLocationSource(MapLocationSource())
        // Places the camera's target at 60% of the view height instead of the exact center.
        mTencentMap.setCameraCenterProportion(0.5f, 0.6f, true)
        val latLng = LocationManager.INSTANCE.getLatLng()
        // Starts from LocationManager's current position at zoom 15 before any presenter data
        // arrives.
        MapUtils.moveCameraTo(mTencentMap, latLng, false, 15.0f)
        val uiSettings = mTencentMap.uiSettings
        uiSettings.isCompassEnabled = false
        uiSettings.setAllGesturesEnabled(true)
    }

    /**
     * The title toggles the tab list and the right button toggles the content list; each closes
     * the other one first, so the two panels never show together after a tap.
     */
    private fun initTitleBar() {
        findViewById<TextView>(ViewIds.title_bar_text).setOnClickListener {
            if (mContentView.isShow()) {
                mContentView.hide()
            }
            findViewById<MapTabView>(ViewIds.map_guide_tab_view).refresh()
            updateTitleBar()
        }

        findViewById<AppCompatTextView>(ViewIds.title_bar_right_btn).setOnClickListener {
            if (findViewById<MapTabView>(ViewIds.map_guide_tab_view).isShowing()) {
                findViewById<MapTabView>(ViewIds.map_guide_tab_view).hide()
            }
            mContentView.showOrHide()
            updateTitleBar()
        }
    }

    /**
     *  小型控制器
     */
    private fun initMiniView() {
        if (!mCityMode) {
            // Scenic mode only; it relies on mControlView already being created in initView.
            findViewById<AudioMiniView>(ViewIds.map_guide_mini_view).attach(this, mControlView)
        }
    }

    /**
     *  显示附近的数据
     */
    private fun showNearbyData() {
        val nearbyCount: Int =  mFactory.presenter.nearbyCount()
        // Once the user closes the panel, mShowNearby stays false and later loads keep it hidden
        // for this activity's life.
        if (nearbyCount > 0 && mShowNearby) {
            findViewById<TextView>(ViewIds.map_guide_nearby_tips_tv).text = getString(R.string.map_guide_nearby_scenic_format, nearbyCount)
            findViewById<RelativeLayout>(ViewIds.map_guide_nearby_ll).visibility = View.VISIBLE

            // Click listeners are reassigned on every successful load, replacing the earlier ones.
            findViewById<TextView>(ViewIds.map_guide_nearby_change_tv).setOnClickListener {
                // The chosen scenic area returns through onActivityResult with REQUEST_CODE.
                NearbyScenicActivity.startIntentForResult(activity, REQUEST_CODE, mScenicId)
            }

            findViewById<AppCompatImageView>(ViewIds.map_guide_nearby_close_iv).setOnClickListener {
                findViewById<RelativeLayout>(ViewIds.map_guide_nearby_ll).visibility = View.GONE
                mShowNearby = false
            }
        } else {
            findViewById<RelativeLayout>(ViewIds.map_guide_nearby_ll).visibility = View.GONE
        }
    }

    /**
     * Uses a cached fix when there is one; with no fix it falls into requestPermission, which may
     * end by registering a one-time listener that calls back here.
     */
    private fun getLastKnownLocation() {
        var location = LocationManager.INSTANCE.getLastKnownLocation()
        if (location != null) {
            mFactory.presenter.updateLocation(LatLng(location.latitude, location.longitude))
        } else {
            requestPermission()
        }
    }

    private fun initData() {
        // Must exist before any listener lambda, handler message or lifecycle callback reaches
        // mFactory.presenter.
        mFactory = TabPresenterManager(mCityMode, this)
        var category: String? = intent?.getStringExtra("param_city_guid_cate")
        // An initial tab is picked only in city mode; getTabIndexByCategory falls back to 0 for
        // unknown categories.
        if (mCityMode && !TextUtils.isEmpty(category)) {
            mFactory.currentTab = getTabIndexByCategory(category)
        }
        // Tab selection must be set before obtainPresenter so the matching presenter is created.
        mFactory.obtainPresenter()

        mContentView = MapContentView(activity!!)
        mContentView.initView(mFactory)
        mContentView.visibility = View.GONE

        val tabView = findViewById<MapTabView>(ViewIds.map_guide_tab_view)
        tabView.bind(mFactory)

        // Posted so the root view has been measured. For example, a 1920 px root on a density-3
        // screen gives 1920 − 150 = 1770 for the animator.
        this.findViewById<ConstraintLayout>(ViewIds.map_guide_root_view).post {
            MapContentAnimator.animate(this@MapGuideActivity, mContentView,
                    findViewById<ConstraintLayout>(ViewIds.map_guide_root_view).height
                            - DisplayUtil.dpToPixels(this@MapGuideActivity, 50f), 0)
        }

        mFactory.presenter.loadData()

        // Needs mContentView, created just above, because updateTitleBar reads its visibility.
        updateTitleBar()
    }

    /**
     * Maps a city category extra to a tab index. Null or any other string gives 0, for example
     * "city_park" gives 5.
     */
    fun getTabIndexByCategory(category: String?): Int {
        if (category != null) {
            when (category) {
                "city_hotel" -> {
                    return 2
                }

                "city_wc" -> {
                    return 4
                }

                "city_park" -> {
                    return 5
                }

                "city_hospital" -> {
                    return 7
                }
            }
        }
        return 0
    }

    private fun initView() {
        // Must come before initMiniView, which attaches the mini view to this control view.
        this.mControlView = AudioPlayerManager.getInstance().addControlView(this, 0)
        initMap()
        // 城市模式下隐藏识花、投诉和扫码入口
        var visibility = if (mCityMode) View.GONE else View.VISIBLE
        this.findViewById<TextView>(ViewIds.map_guide_flower_recognition_tv).visibility = visibility
        this.findViewById<TextView>(ViewIds.map_guide_complaint_tv).visibility = visibility
        this.findViewById<TextView>(ViewIds.map_guide_scan_tv).visibility = visibility
        initTitleBar()
    }

    /**
     * Replaces the previous circle with one whose opacity falls as the radius grows. For radius
     * 1.0 the alpha is 255 × (1 − 1/30) = 246.5, which rounds to 247, or "f7". For radius 29.5 it
     * is 4.25, which rounds to 4; the hex "4" is padded to "04" so the string stays eight hex
     * digits.
     */
    fun drawCircle(radius: Double) {
        mCircle?.remove()
        val alpha = 255.0 * (1 - radius / mMaxRadius)
        val alphaHexString = Integer.toHexString(Math.round(alpha).toInt())
        val colorStr = "#${if (alphaHexString.length < 2) "0$alphaHexString" else alphaHexString}ff715d"
        val color = Color.parseColor(colorStr)

        // Converts the pixel radius into meters at the current zoom, so the circle keeps the same
        // on-screen size while the map zooms.
        val meters = radius * mTencentMap.projection.metersPerPixel(mLat)

        val circleOptions = CircleOptions()
                .center(LatLng(mLat, mLng))
                .radius(meters)
                .fillColor(color)
                .strokeColor(color)
                .zIndex(-1)
        mCircle = mTencentMap.addCircle(circleOptions)
    }

    fun getContentView(): MapContentView {
        return mContentView
    }

    /**
     * Processes presenter status codes and the circle pulse on the main looper; HandlerCallback's
     * return of false lets the Handler's own default handling run afterwards.
     */
    internal var mHandler: Handler = Handler(HandlerCallback())

    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            try {
                when (msg.what) {
                    // Codes 4, 2, 1 and 5 toggle the loading view; only 1 also reloads the content
                    // list, shows the one-time tip, refreshes nearby data and updates the title.
                    4 -> {
                        findViewById<LoadingView>(ViewIds.map_guide_loading_view).showLoading()
                    }
                    2 -> {
                        findViewById<LoadingView>(ViewIds.map_guide_loading_view).visibility = View.GONE
                    }
                    1 -> {
                        findViewById<LoadingView>(ViewIds.map_guide_loading_view).visibility = View.GONE
                        mContentView.reloadData()
                        if (mShowTips) {
                            showLocationTips(R.string.map_guide_location_use_tips, false)
                            mShowTips = false
                        }

                        showNearbyData()
                        updateTitleBar()
                    }
                    5 -> {
                        findViewById<LoadingView>(ViewIds.map_guide_loading_view).showNetworkError()
                    }
                    // Each step adds 0.5 px every 10 ms. Starting at 1.0, the 58th step reaches
                    // 30.0, which resets to 1.0, so the largest circle drawn is 29.5 px.
                    MSG_DRAW_CIRCLE -> {
                        // Messages from onResume and onLocationChanged carry mDefaultRadius boxed
                        // as a Double, while the self-scheduled empty message has a null obj and
                        // so grows from mRadius.
                        var radius = if (msg.obj is Double) {
                            msg.obj as Double
                        } else {
                            mRadius + 0.5
                        }
                        if (radius >= mMaxRadius) {
                            radius = mDefaultRadius
                        }
                        drawCircle(radius)
                        mRadius = radius
                        // Reschedules itself indefinitely; only removeMessages in onPause or
                        // onLocationChanged breaks the chain.
                        mHandler.sendEmptyMessageDelayed(MSG_DRAW_CIRCLE, 10L)
                    }
                    else -> {// 未知状态，默认隐藏
                        findViewById<LoadingView>(ViewIds.map_guide_loading_view).visibility = View.GONE
                    }
                }
            } catch (e: java.lang.Exception) {
                ErrorLogger.logError(e)
            }
            return false
        }
    }

    /**
     * mini_view
     */
    fun getMiniView(): AudioMiniView {
        return findViewById<AudioMiniView>(ViewIds.map_guide_mini_view)
    }

    fun getRootView(): ConstraintLayout {
        return findViewById<ConstraintLayout>(ViewIds.map_guide_root_view)
    }

    /**
     * 隐藏内容列表和标签栏
     */
    fun hideFloatView() {
        mContentView.hide()
        findViewById<MapTabView>(ViewIds.map_guide_tab_view).hide()
        updateTitleBar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A nearby scenic pick relaunches this activity in scenic mode with no transition and
        // finishes the current one; an empty scenic id leaves the screen unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val scenic_id = data.getStringExtra("scenic_id")
                val title = data.getStringExtra("title")
                if (!TextUtils.isEmpty(scenic_id)) {
                    startWithScenic(getActivity(), scenic_id!!, title ?: "")
                    overridePendingTransition(0, 0)
                    this.finish()
                }
            }
        }

        // Result 111 is passed to PermissionActivity's dispatcher together with
        // mLocationPermissionCallback; success there calls requestPermission again.
        if (requestCode == 111) {
            PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, mLocationPermissionCallback)
        } else if (requestCode == 9999) {
            // Asks again only if location services are now enabled, and always triggers a fresh
            // location request.
            if (LocationManager.INSTANCE.isLocationEnabled(this)) {
                requestPermission()
            }
            LocationManager.INSTANCE.requestLocation()
        }
    }

    override fun onCameraChange(position: CameraPosition?) {
        try {
            // The presenter may throw on camera updates, for example during setup, so errors are
            // only logged.
            mFactory.presenter.onCameraChange(position)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    override fun onCameraChangeFinished(position: CameraPosition?) {
        try {
            mFactory.presenter.onCameraChangeFinished(position)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_guide)
        mCityId = intent?.getStringExtra("city_id")
        mScenicId = intent?.getStringExtra("scenic_id")
        mTitle = intent?.getStringExtra("title")
        // A present but null category extra is treated as empty, so it alone cannot switch on city
        // mode.
        var category = if (intent.hasExtra("param_city_guid_cate")) intent?.getStringExtra("param_city_guid_cate") ?: "" else ""
        mCityMode = !TextUtils.isEmpty(mCityId) || !TextUtils.isEmpty(category)
        // The order matters: map and control view, then listeners that need mTencentMap, then the
        // presenter and content view, then the mini view that needs mControlView.
        initView()
        initListeners()
        initData()
        initMiniView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mFactory.presenter.destroy()
        findViewById<MapView>(ViewIds.map_guide_mapview).onDestroy()
        findViewById<AudioMiniView>(ViewIds.map_guide_mini_view).release()
    }

    override fun onLocationChanged(location: TencentLocation?, status: Int, reason: String?) {
        // Only status 0 is processed; other statuses leave the marker and circle untouched.
        if (status == 0) {
            try {
                // Missing coordinates become 0.0, which are then treated like a real position.
                val la = location?.latitude ?: 0.0
                val lo = location?.longitude ?: 0.0
                // Measured from the last accepted position; mLat and mLng start at 0.0, so the
                // first real fix is always far enough to place the marker.
                val distance = MapUtils.calculateDistance(mLat, mLng, la, lo)
                // The camera follows only inside the scenic area, only while the presenter reports
                // no manual map movement, and only after a move larger than 5.
                if (mFactory.presenter.isInScenic() && !mFactory.presenter.isUserMoved()) {
                    if (distance > 5) {
                        mFactory.presenter.followLocation(LatLng(la, lo), mTencentMap.cameraPosition.zoom)
                    }
                }
                // Small moves up to 1 keep the old marker and circle and do not update mLat or
                // mLng, so drift adds up until it exceeds the threshold.
                if (distance > 1) {
                    mLocationMarker?.remove()
                    val options = MarkerOptions(LatLng(la, lo))
                    options.zIndex(5f)
                    var marker = mTencentMap.addMarker(options)
                    marker?.setIcon(BitmapDescriptorFactory.fromView(MapLocationMarkerView(activity)))
                    mLocationMarker = marker

                    mLat = la
                    mLng = lo
                    // Clearing pending pulse steps first keeps a single pulse chain running, now
                    // restarting at the default radius around the new center.
                    mHandler.removeMessages(MSG_DRAW_CIRCLE)
                    mHandler.obtainMessage(MSG_DRAW_CIRCLE, mDefaultRadius).sendToTarget()
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }
    }

    override fun onMapClick(lng: LatLng?) {
        mFactory.presenter.onMapTap(lng)
        hideFloatView()
        AudioPlayerManager.getInstance().setControlVisibleFor(this, true)
        // The 500 ms delay gives setControlVisibleFor time to act before the mini view is filled
        // with the playing audio.
        mHandler.postDelayed({
            if (AudioPlayerManager.getInstance().isActive) {
                getMiniView().setAudio(AudioPlayerManager.getInstance().getPlayingAudio())
            }
        }, 500L)
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        try {
            mFactory.presenter.onMarkerClick(marker)
            hideFloatView()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
        // Returns true to report the marker click as handled.
        return true
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(ViewIds.map_guide_mapview).onPause()
        mFactory.presenter.pause()
        // Pause releases sensors, the location listener and the pulse loop; onResume sets all
        // three up again.
        AppSensorManager.INSTANCE.unRegisterListener()
        LocationManager.INSTANCE.clearCustomLocationListener(this)
        mHandler.removeMessages(MSG_DRAW_CIRCLE)
    }

    override fun onRestart() {
        super.onRestart()
        findViewById<MapView>(ViewIds.map_guide_mapview).onRestart()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(ViewIds.map_guide_mapview).onResume()
        mFactory.presenter.resume()
        AppSensorManager.INSTANCE.registerListener()
        LocationManager.INSTANCE.registerCustomLocationListener(this)
        // Restarts the pulse from the default radius at the last accepted position, which may
        // still be 0,0 before any fix.
        mHandler.obtainMessage(MSG_DRAW_CIRCLE, mDefaultRadius).sendToTarget()
    }

    override fun onStart() {
        super.onStart()
        findViewById<MapView>(ViewIds.map_guide_mapview).onStart()
    }

    override fun onStatusUpdate(p0: String?, p1: Int, p2: String?) {
        // ignore
    }

    override fun onStop() {
        super.onStop()
        findViewById<MapView>(ViewIds.map_guide_mapview).onStop()
    }

    /**
     * Called when the presenter switches tabs, keeping the tab list and title text in step.
     */
    fun onTabChanged() {
        findViewById<MapTabView>(ViewIds.map_guide_tab_view).refresh()
        updateTitleBar()
    }

    /**
     * Receives results routed through onActivityResult with code 111; success stores the grant and
     * runs requestPermission again to fetch a location.
     */
    private val mLocationPermissionCallback = object : PermissionActivity.PermissionCallback {
        override fun success() {
            mHasPermission = true
            requestPermission()
        }

        override fun failure() {
            mHasPermission = false
        }
    }

    /**
     * Three stages: services off opens the system location setting, no recorded grant opens
     * PermissionActivity, and a recorded grant waits for one fix before reading the last known
     * location.
     */
    fun requestPermission() {
        if (!LocationManager.INSTANCE.isLocationEnabled(this)) {
            LocationManager.INSTANCE.openLocationSetting(this, getString(R.string.city_guide))
            return
        }

        if (!mHasPermission) {
            PermissionActivity.startIntent(this, mLocationPermissionCallback,
                    PermissionUtil.buildPermissionModels(getString(R.string.city_guide),
                            "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION"),
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION")
        } else {
            LocationManager.INSTANCE.registerOneTimeLocationListener(object : TencentLocationListener {
                override fun onLocationChanged(p0: TencentLocation?, p1: Int, p2: String?) {
                    getLastKnownLocation()
                }

                override fun onStatusUpdate(p0: String?, p1: Int, p2: String?) {
                    // ignore
                }
            })
        }
    }


    fun updateTitleBar() {
        // An empty tab name keeps the previous title text, such as the intent title set elsewhere.
        if (!TextUtils.isEmpty(findViewById<MapTabView>(ViewIds.map_guide_tab_view).getTabName())) {
            findViewById<TextView>(ViewIds.title_bar_text).text = findViewById<MapTabView>(ViewIds.map_guide_tab_view).getTabName()
        }

        if (this.findViewById<MapTabView>(ViewIds.map_guide_tab_view).isShowing()) {
            findViewById<TextView>(ViewIds.title_bar_text).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.map_guide_arrow_up, 0)
        } else {
            findViewById<TextView>(ViewIds.title_bar_text).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.map_guide_arrow_down, 0)
        }

        if (mContentView.isShow()) {
            findViewById<AppCompatTextView>(ViewIds.title_bar_right_btn).setText(R.string.map_guide_hide_list)
        } else {
            findViewById<AppCompatTextView>(ViewIds.title_bar_right_btn).setText(R.string.map_guide_show_list)
        }
    }

    private fun showComplaintDialog() {
        // Built once and reused; the phone number from remote config is captured when the dialog
        // is first created.
        if (mDialog == null) {
            val phone = RemoteConfigManager.getComplaintPhone()
            mDialog = ConfirmDialog.newInstance("", phone,
                    getString(R.string.cancel), getString(R.string.dial))
            mDialog?.setConfirmDialogListener(CallDialogListener(mDialog!!, phone))
        }
        if (mDialog != null) {
            mDialog?.show(supportFragmentManager, "")
        }
    }

    companion object {
        /**
         * Starts city mode, because a non-empty city id makes mCityMode true.
         */
        fun start(context: Context, cityId: String, title: String) {
            var intent: Intent = Intent(context, MapGuideActivity::class.java)
            intent.putExtra("city_id", cityId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }

        /**
         * Starts scenic mode unless extras set elsewhere add a city id or category.
         */
        fun startWithScenic(context: Context, scenicId: String, title: String) {
            var intent: Intent = Intent(context, MapGuideActivity::class.java)
            intent.putExtra("scenic_id", scenicId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }

        /**
         * A null category is left out of the intent, so the screen opens on tab 0.
         */
        fun startWithCategory(context: Context, cityId: String, title: String, category: String?) {
            var intent: Intent = Intent(context, MapGuideActivity::class.java)
            intent.putExtra("city_id", cityId)
            intent.putExtra("title", title)
            category?.let { intent.putExtra("param_city_guid_cate", category) }
            context.startActivity(intent)
        }
    }

    /**
     * Holds the dialog so the right button can dial through the dialog's host activity.
     */
    class CallDialogListener(private val dialog: ConfirmDialog, private val phone: String) : ConfirmDialog.ConfirmDialogListener {
        override fun doLeftClick() {

        }

        override fun doRightClick() {
            CodeUtil.dialPhone(dialog.activity, phone)
        }
    }

}
