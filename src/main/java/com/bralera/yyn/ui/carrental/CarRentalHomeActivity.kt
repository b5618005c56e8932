/*
 * Shows the car-rental home screen: a banner, a header with service text, a row of city tags and a
 * two-column grid of popular cars for the selected city. onCreate builds the views, wires the
 * listeners and then sends two network requests with the cached location. requestData and the
 * result path for request code 9999 send the same pair of requests. UI state changes go through
 * mHandler by message code: 5 shows loading, 2–4 show error or empty states, 1 fills the hot-car
 * section from carrentalHotCarListResponse, and SHOW_COPY reveals the content built from mData. As
 * the content scrolls, changeTitleBar switches the title bar between a transparent style and a
 * white style.
 */
package com.bralera.yyn.ui.carrental

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helper.ext.collection.CollectionUtils
import com.badoo.mobile.util.WeakHandler
import com.facebook.drawee.drawable.ScalingUtils
import com.gyf.immersionbar.ImmersionBar
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.bralera.yyn.R
import com.bralera.yyn.adapter.SimpleAdapter
import com.bralera.yyn.adapter.bindSimpleAdapter
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.model.HomeFragmentCacheModel
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.HotCarBean
import com.bralera.yyn.network.model.HotCarCityBean
import com.bralera.yyn.network.model.OperationListItem
import com.bralera.yyn.network.model.StationInfoBean
import com.bralera.yyn.network.model.TravelTag
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.carrental.view.RoundView
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.cycleview.CycleImageViewPager
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.utils.PhoneCallHelper
import java.util.ArrayList
import java.util.Properties

/**
 * Views are looked up by id on every use rather than cached, so every method here needs
 * setContentView to have run first.
 */
class CarRentalHomeActivity : BaseActivity() {
    /**
     * Backing list for hotCarAdapter. It is cleared and refilled in place, so the adapter keeps
     * the same list instance.
     */
    val hotCarList = ArrayList<HotCarBean>()
    /**
     * Only loadComplete reads these two flags, and it needs both to be true.
     */
    var mIsLoadBannerComplte = false
    var mIsLoadHotCarComplte = false
    /**
     * Must be assigned before message 1 is handled, because reading a lateinit property before
     * assignment throws.
     */
    lateinit var carrentalHotCarListResponse: List<HotCarCityBean>
    /**
     * Cities in the order they arrived. Index i here matches tag i in carrentaltagsDataList, which
     * lets a tag position select its city.
     */
    val hotCarCategory = ArrayList<HotCarCityBean>()
    lateinit var hotCarAdapter: SimpleAdapter<HotCarBean>
    private var mIsLoadTitleComplte: Boolean = false
    var selectedHotCarCity: CityV2? = null
    /**
     * Starts true so that the first changeTitleBar call, which computes false before layout,
     * actually applies the transparent style.
     */
    private var mIsTitleBarWhite = true
    /**
     * Backing list for mCityTagsAdapter, cleared and refilled in place by initRvHorizontal.
     */
    val carrentaltagsDataList = mutableListOf<TravelTag>()
    lateinit var mCityTagsAdapter: SimpleAdapter<TravelTag>

    /**
     * Every message is dropped once the activity is finishing, so late results never touch
     * torn-down views. The callback always returns true to mark the message as handled.
     */
    val mHandler = WeakHandler(Handler.Callback { msg ->
        if (!isFinishing) {
            when (msg.what) {
                // Hides the whole hot-car group when the list is empty, then rebuilds the city
                // tags and the grid from the same list.
                1 -> {
                    carrentalHotCarListResponse?.let {
                        val hotGroup = findViewById<ConstraintLayout>(R.id.group_hot_car)
                        if (it.isEmpty()) {
                            hotGroup.visibility = View.GONE
                        } else {
                            hotGroup.visibility = View.VISIBLE
                        }
                        initHotCity(it)
                    }
                }
                2 -> {
                    // as? gives null when obj is not a Response, and the loading view receives
                    // that null.
                    val error: retrofit2.Response<*>? = msg.obj as? retrofit2.Response<*>
                    // Error states switch to the dark title and black back arrow, because the
                    // content, and with it the transparent header, is not shown.
                    setupCommonToolBar()
                    findViewById<LoadingView>(R.id.activity_carrental_home_loading_view).showResponseError(error)
                }
                3 -> {
                    // Empty result: swaps the content for the loading view showing the no-data
                    // text.
                    findViewById<NestedScrollView>(R.id.activity_carrental_content_layout).visibility = View.GONE
                    findViewById<LoadingView>(R.id.activity_carrental_home_loading_view).visibility = View.VISIBLE
                    findViewById<LoadingView>(R.id.activity_carrental_home_loading_view).showNoData(CodeUtil.getStringResource(R.string.no_data))
                }
                4 -> {
                    setupCommonToolBar()
                    findViewById<LoadingView>(R.id.activity_carrental_home_loading_view).showNetworkError()
                }
                5 -> {
                    // Loading state: shows the loading view over hidden content. Every request
                    // path sends this message before it enqueues its calls.
                    findViewById<NestedScrollView>(R.id.activity_carrental_content_layout).visibility = View.GONE
                    findViewById<LoadingView>(R.id.activity_carrental_home_loading_view).visibility = View.VISIBLE
                    findViewById<LoadingView>(R.id.activity_carrental_home_loading_view).showLoading()
                }
                // A non-String obj falls back to the no-data text.
                SHOW_ERROR_TIPS -> TipsToast.show(msg.obj as? String
                        ?: getString(R.string.no_data))
                // Repeats refreshView's steps, but also forces the transparent bar and swaps the
                // loading view back for the content.
                SHOW_COPY -> {
                    setupTransitionBar()
                    findViewById<LoadingView>(R.id.activity_carrental_home_loading_view).visibility = View.GONE
                    findViewById<NestedScrollView>(R.id.activity_carrental_content_layout).visibility = View.VISIBLE

                    // Prompts for location settings each time this message is handled while
                    // location is off.
                    if (!LocationManager.INSTANCE.isLocationEnabled(this)) {
                        LocationManager.INSTANCE.openLocationSetting(this, getString(R.string.carrental_home))
                    }

                    // banner
                    mData?.list?.let {
                        // URLs keep the item order, so a page index maps to the same item in the
                        // list given to BannerItemClickListener.
                        val urlListTmp = ArrayList<String>(it.size)
                        it.forEach { item ->
                            urlListTmp.add(item.image)
                        }
                        findViewById<CycleImageViewPager>(R.id.activity_carrental_home_banner).apply { setCornersRadius(DensityUtil.dip2px(this@CarRentalHomeActivity, 3f)); setData(urlListTmp) }
                        findViewById<CycleImageViewPager>(R.id.activity_carrental_home_banner).setOnPageItemClickListener(BannerItemClickListener(it, this@CarRentalHomeActivity))
                    }

                    // 右上角提示
                    mData?.url_qustion?.let {
                        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).setRightImageListener(HelpClickListener(it, this@CarRentalHomeActivity))
                    }
                    showCopy()
                    // Posted, so the runnable runs after the content filled in above has gone
                    // through layout.
                    findViewById<NestedScrollView>(R.id.activity_carrental_content_layout).post(ScrollToTopRunnable(this))
                }
            }
        }
        true
    })

    fun changeTitleBar(def: Int) {
        // The bar turns white once the scroll offset passes the point where the header title's
        // bottom meets the title bar's bottom. Example: title bottom 600 and bar bottom 200 give a
        // breakpoint of 400, so def 401 is white and def 400 is transparent.
        val breakpoint = findViewById<TextView>(R.id.tv_header_title).bottom - findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).bottom
        val isWihte = def > breakpoint

        // Returns early when the style is unchanged, so scroll events re-run the immersion-bar and
        // icon setup only when crossing the breakpoint.
        if (mIsTitleBarWhite == isWihte) return
        mIsTitleBarWhite = isWihte

        if (mIsTitleBarWhite) {
            setupWhiteBar()
        } else {
            setupTransitionBar()
        }
    }

    /**
     * Builds one rounded tag with a 2dp corner and a 1px stroke. The three color arguments are
     * resource ids, and any value ≤ 0 skips that part, so 0 leaves the default stroke, fill or
     * text color.
     */
    fun genVariousTvTag(context: Context, textStr: String, tvColor: Int, strokeColor: Int, solidColor: Int): View {
        val rootview = View.inflate(context, R.layout.list_ticket_detail_item_sub_item, null)
        val tvTicketDetialTag: TextView = rootview.findViewById(R.id.tv_ticket_detial_tag)
        tvTicketDetialTag.text = textStr
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = DensityUtil.dip2px(context, 2f).toFloat()
        if (strokeColor > 0) {
            gradientDrawable.setStroke(1, ContextCompat.getColor(context, strokeColor))
        }
        if (solidColor > 0) {
            gradientDrawable.setColor(ContextCompat.getColor(context, solidColor))
        }
        tvTicketDetialTag.background = gradientDrawable
        if (tvColor > 0) {
            tvTicketDetialTag.setTextColor(ContextCompat.getColor(context, tvColor))
        }
        // Returns the inner TextView, not the inflated root.
        return tvTicketDetialTag
    }

    override fun enterImmersionMode() {
        // Only creates the ImmersionBar here. initView configures it and calls init.
        mImmersionBar = ImmersionBar.with(this)
    }

    /**
     * Empty override, so the base class's behaviour for this hook does nothing on this screen.
     */
    override fun setTransparentImmersionBar(view: View?) {
    }

    companion object {
        fun startIntent(context: Context) {
            val intent = Intent(context, CarRentalHomeActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Kept outside 1–5, so they cannot collide with the state codes the handler also switches
         * on.
         */
        const val SHOW_ERROR_TIPS = 1001
        const val SHOW_COPY = 1002
    }

    var mStationInfoItem: StationInfoBean? = null
    var mHotCarItem: HotCarBean? = null

    fun gotoCenterPage(hotCarItem: HotCarBean?) {
        val keyValue = Properties()
        // A missing car or model name is tracked as an empty title. The dialog then opens with the
        // possibly null car.
        keyValue["title"] = hotCarItem?.carModelInfoDto?.name ?: ""
        AnalyticsManager.trackEvent("yyn_car_quick_category_click", keyValue)
        CarRentalToSelectCarV2Dialog.newInstance(hotCarItem).show(supportFragmentManager, "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 20002 reopens the car dialog only on RESULT_OK and only when both a station and
        // a car are held. Otherwise nothing happens.
        if (requestCode == 20002 && resultCode == Activity.RESULT_OK) {
            if (mStationInfoItem != null && mHotCarItem != null) {
                gotoCenterPage(mHotCarItem)
            }
        } else if (requestCode == 9999) {
            LocationManager.INSTANCE.registerOneTimeLocationListener(object : TencentLocationListener {
                override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
                    // A null location gives 0.0 for both coordinates, and each 0.0 below falls
                    // back to LocationManager's cached value. Example: location null means both
                    // coordinates come from the cache.
                    var poi_lat = location?.latitude ?: 0.0
                    var poi_lng = location?.longitude ?: 0.0
                    mHandler.sendEmptyMessage(5)

                    if (poi_lng == 0.0) {
                        poi_lng = LocationManager.INSTANCE.lng
                    }

                    if (poi_lat == 0.0) {
                        poi_lat = LocationManager.INSTANCE.lat
                    }

                    // Both requests use the same coordinates. The hot-car request also sends the
                    // city id selected on the home cache model.
                    val cityId = HomeFragmentCacheModel.getLocationSelectCityId()
                    //接口
                    ApiClient.getService()
                            .getHotCarCityList(poi_lng, poi_lat, cityId)
                            .enqueue(HotCarListCallback(this@CarRentalHomeActivity))
                    //接口2
                    ApiClient.getService()
                            .getOperationList(poi_lng, poi_lat)
                            .enqueue(OperationListCallback(this@CarRentalHomeActivity))
                }

                // Status updates are not used. Only the location result triggers the reload.
                override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: initView binds both adapters and configures mImmersionBar before
        // listeners are attached and before initData can deliver results that use them.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_home)
        initView()
        initListeners()
        initData()
    }

    override fun onPause() {
        super.onPause()
        // Banner auto-play runs only while the screen is resumed. onResume restarts it.
        findViewById<CycleImageViewPager>(R.id.activity_carrental_home_banner).stopAutoRun()
    }

    override fun onResume() {
        super.onResume()
        findViewById<CycleImageViewPager>(R.id.activity_carrental_home_banner).restartAutoRun()
    }

    private fun initData() {
        // Shows loading first, then requests with the cached coordinates. Unlike requestData, this
        // path also counts a page visit in analytics.
        mHandler.sendEmptyMessage(5)
        var poi_lng = LocationManager.INSTANCE.lng
        var poi_lat = LocationManager.INSTANCE.lat
        val cityId = HomeFragmentCacheModel.getLocationSelectCityId()
        //接口
        ApiClient.getService()
                .getHotCarCityList(poi_lng, poi_lat, cityId)
                .enqueue(HotCarListCallback(this))
        //接口2
        ApiClient.getService()
                .getOperationList(poi_lng, poi_lat)
                .enqueue(OperationListCallback(this))

        AnalyticsManager.trackEvent("yyn_traffic_home_click_count")
    }

    /**
     * hotCarCategory is replaced on each load, so index 0 is the first city of the latest list.
     * That city starts selected: its cars fill the grid and it becomes selectedHotCarCity.
     */
    private fun initHotCity(hotList: List<HotCarCityBean>) {
        hotCarCategory.clear()
        hotCarCategory.addAll(hotList)

        val tags = ArrayList<TravelTag>()
        // Tags are built in hotCarCategory order, with the city code as a string id and the city
        // name as the label.
        hotCarCategory.forEach { tags.add(TravelTag(it.cityCode.toString(), it.cityName)) }
        CollectionUtils.process(tags) {
            it[0].isSelected = true
            initRvHorizontal(it)
            hotCarList.clear()
            // A city with a null car list leaves the grid empty instead of failing.
            hotCarList.addAll(hotCarCategory[0].list ?: mutableListOf())
            selectedHotCarCity = CityV2(hotCarCategory[0].cityCode.toString(), hotCarCategory[0].cityName)
            hotCarAdapter.notifyDataSetChanged()
        }
    }

    private fun initListeners() {
        findViewById<NestedScrollView>(R.id.activity_carrental_content_layout).setOnScrollChangeListener(ScrollChangeListener(this))

        findViewById<NestedScrollView>(R.id.activity_carrental_content_layout).setOnTouchListener(TouchListener(GestureDetectorCompat(this, GestureListener(this))))
        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).setBackClickListener(this)
        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).rightLeftImage.setOnClickListener(RightLeftClickListener(this))
        findViewById<TextView>(R.id.tv_header_more).setOnClickListener(MoreClickListener(this))
        findViewById<LoadingView>(R.id.activity_carrental_home_loading_view).setOnRetryListener(LoadingRetryListener(this))
        findViewById<AppCompatImageView>(R.id.activity_carrental_home_to_pick_car_iv).setOnClickListener(PickCarClickListener(this))
    }

    private fun initRvHorizontal(categoryList: List<TravelTag>?) {
        // Null or empty input returns early, so the tags already on screen are kept.
        if (categoryList == null || categoryList.isEmpty()) return

        carrentaltagsDataList.clear()
        carrentaltagsDataList.addAll(categoryList)
        mCityTagsAdapter.notifyDataSetChanged()
    }

    private fun initView() {
        // Title text starts bold, 16sp and dark, and the bar background starts fully transparent
        // so the banner shows through.
        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).titleTv.setTypeface(null, Typeface.BOLD)
        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).titleTv.textSize = 16f
        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).titleTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar)?.setBackgroundAlpha(0f)
        // Reconfigures the bar created in enterImmersionMode. titleBarMarginTop pushes the title
        // bar below the transparent status bar.
        mImmersionBar
                .reset()
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .autoNavigationBarDarkModeEnable(true)
                .titleBarMarginTop(findViewById<TitleBar>(R.id.activity_carrental_home_title_bar))
                .init()

        // Before the first layout both view bottoms are 0, so the breakpoint is 0 and 0 > 0 is
        // false. Because mIsTitleBarWhite starts true, this call applies the transparent style.
        changeTitleBar(0)

        findViewById<RoundView>(R.id.activity_carrental_home_banner_foreground).setCornerRadius(DensityUtil.dip2px(4f).toInt())
        findViewById<CycleImageViewPager>(R.id.activity_carrental_home_banner).apply {
            setAutoPlay(true)
            setShowIndicator(true)
            setDefaultImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            setIndicatorLayout(21, 0, 0, 12, 7)
        }

        // Must run before any message 1 is handled, because initHotCity notifies hotCarAdapter,
        // which is lateinit.
        setupHotCar()

        // mCityTagsAdapter must be bound before initRvHorizontal runs, for the same lateinit
        // reason.
        mCityTagsAdapter = bindSimpleAdapter(findViewById(R.id.activity_traffic_rent_car_category),
                carrentaltagsDataList, R.layout.view_carrental_tags, CityTagsBinder(this))

        findViewById<RecyclerView>(R.id.activity_traffic_rent_car_category).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Same banner, help icon, header and scroll steps as the SHOW_COPY branch, without changing
     * the bar style or the loading view.
     */
    private fun refreshView() {
        if (!LocationManager.INSTANCE.isLocationEnabled(this)) {
            LocationManager.INSTANCE.openLocationSetting(this, getString(R.string.carrental_home))
        }

        // banner
        mData?.list?.let {
            val urlListTmp = ArrayList<String>(it.size)
            it.forEach { item ->
                urlListTmp.add(item.image)
            }
            findViewById<CycleImageViewPager>(R.id.activity_carrental_home_banner).apply { setCornersRadius(DensityUtil.dip2px(this@CarRentalHomeActivity, 3f)); setData(urlListTmp) }
            findViewById<CycleImageViewPager>(R.id.activity_carrental_home_banner).setOnPageItemClickListener(BannerItemClickListener(it, this@CarRentalHomeActivity))
        }

        // 右上角提示
        mData?.url_qustion?.let {
            findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).setRightImageListener(HelpClickListener(it, this))
        }
        showCopy()
        findViewById<NestedScrollView>(R.id.activity_carrental_content_layout).post(ScrollToTopRunnable(this))
    }

    /**
     * Parameters are lat then lng, but the API calls take lng then lat. A 0.0 argument means "not
     * supplied". Example: requestData(31.2) sends lat 31.2 with the cached longitude.
     */
    fun requestData(paramsLat: Double = 0.0, paramsLng: Double = 0.0) {
        mHandler.sendEmptyMessage(5)

        val lng = if (paramsLng == 0.0) LocationManager.INSTANCE.lng else paramsLng
        val lat = if (paramsLat == 0.0) LocationManager.INSTANCE.lat else paramsLat
        val cityId = HomeFragmentCacheModel.getLocationSelectCityId()

        ApiClient.getService()
                .getHotCarCityList(lng, lat, cityId)
                .enqueue(HotCarListCallback(this))

        ApiClient.getService()
                .getOperationList(lng, lat)
                .enqueue(OperationListCallback(this))
    }

    private fun setupCommonToolBar() {
        // Used for error states. Unlike setupWhiteBar, it leaves the right-side icons as they are.
        mImmersionBar
                .statusBarDarkFont(true)
                .init()
        findViewById<View>(R.id.activity_carrental_home_title_bar_bgview).visibility = View.VISIBLE
        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).titleTv.setText(R.string.carrental_home)
        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).setBackBtnResource(R.drawable.ic_arrow_left_black)
    }

    private fun setupHotCar() {
        hotCarAdapter = bindSimpleAdapter(findViewById(R.id.activity_traffic_hot_car_list),
                hotCarList, R.layout.list_item_carrental_home_hotcar, HotCarBinder(this))
        // Hot cars lay out two per row.
        findViewById<RecyclerView>(R.id.activity_traffic_hot_car_list).layoutManager = GridLayoutManager(this, 2)
    }

    private fun setupTransitionBar() {
        // Light status-bar icons with no bar background and no title, matching the banner at the
        // top of the content.
        mImmersionBar
                .statusBarDarkFont(false)
                .init()

        findViewById<View>(R.id.activity_carrental_home_title_bar_bgview).visibility = View.GONE
        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).titleTv.text = null
        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).setBackBtnResource(R.drawable.ic_back_white)
        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).setRightImageResource(R.drawable.ic_tip_white)
        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).setRightLeftResource(R.drawable.ic_service_white)
    }

    private fun setupWhiteBar() {
        // Dark status-bar icons over the visible white background, with the title and gray icons,
        // for when the header has scrolled away.
        mImmersionBar
                .statusBarDarkFont(true)
                .init()

        findViewById<View>(R.id.activity_carrental_home_title_bar_bgview).visibility = View.VISIBLE
        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).titleTv.setText(R.string.carrental_home)
        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).setBackBtnResource(R.drawable.ic_arrow_left_black)
        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).setRightImageResource(R.drawable.ic_tip_gray)
        findViewById<TitleBar>(R.id.activity_carrental_home_title_bar).setRightLeftResource(R.drawable.ic_service_gray)
    }

    /**
     * Read by the SHOW_COPY branch and refreshView. When it is null, the banner, help icon and
     * header are left unchanged.
     */
    var mData: OperationListItem? = null

    /**
     * Fills the header from mData.home_service. Views for missing entries keep their layout state
     * and are not hidden.
     */
    private fun showCopy() {
        var title: String
        var service1: String
        var service2: String
        var service3: String
        var service4: String


        //设置标题
        mData?.home_service?.let {
            title = it.title
            findViewById<TextView>(R.id.tv_header_title).text = title
            findViewById<TextView>(R.id.tv_header_title).visibility = View.VISIBLE

            //设置文案
            it.list?.let {
                // Each service slot is filled only if the list reaches that index. Example: a list
                // of two fills service1 and service2 and leaves service3 untouched.
                if (it.size >= 1) {
                    service1 = it[0].name
                    findViewById<TextView>(R.id.tv_header_service1).text = service1
                    findViewById<TextView>(R.id.tv_header_service1).visibility = View.VISIBLE

                    if (it.size >= 2) {
                        service2 = it[1].name
                        findViewById<TextView>(R.id.tv_header_service2).text = service2
                        findViewById<TextView>(R.id.tv_header_service2).visibility = View.VISIBLE
                    }
                    if (it.size >= 3) {
                        service3 = it[2].name
                        findViewById<TextView>(R.id.tv_header_service3).text = service3
                        findViewById<TextView>(R.id.tv_header_service3).visibility = View.VISIBLE
                    }
                    if (it.size >= 4) {
                        service4 = it[3].name
                        findViewById<TextView>(R.id.tv_header_service4).text = service4
                        findViewById<TextView>(R.id.tv_header_service4).visibility = View.GONE
                    }
                }
            }
            // The "more" link becomes visible whenever home_service exists, even when its list is
            // null or empty.
            findViewById<TextView>(R.id.tv_header_more).visibility = View.VISIBLE
        }
    }

    fun toCall(mobile: String) {
        // Passes the number straight to PhoneCallHelper with no check for blank input.
        PhoneCallHelper.callPhone(activity, mobile)
    }

    private fun loadComplete(): Boolean {
        // True only once both the banner and hot-car flags are set. Either flag alone gives false.
        return mIsLoadBannerComplte && mIsLoadHotCarComplte
    }


}
