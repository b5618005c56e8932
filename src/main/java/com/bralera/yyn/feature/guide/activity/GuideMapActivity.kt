/*
 * Shows the audio guide map of one scenic area. onCreate reads the scenic id, poi id and title
 * from the intent, sets up the map and the views, makes one MapPresenterFactory and then requests
 * the tabs. Choosing a tab makes the factory switch its presenter, and camera stops, marker taps,
 * map taps and location fixes all go to that presenter. Every presenter seen is kept and destroyed
 * in onDestroy. The MapView's lifecycle calls follow the activity's own, and location updates are
 * listened for only between onResume and onPause.
 */
package com.bralera.yyn.feature.guide.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.map.MapLocationSource
import app.map.MapUtils
import app.resource.ViewIds
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.bralera.yyn.R
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.feature.guide.model.GuideHomeDataBean
import com.bralera.yyn.feature.guide.model.ScenicTabNetresponse
import com.bralera.yyn.feature.guide.presenter.MapAudioPresenter
import com.bralera.yyn.feature.guide.presenter.MapPresenter
import com.bralera.yyn.feature.guide.presenter.MapPresenterFactory
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import retrofit2.Call
import retrofit2.Response

/**
 * The audio guide map of one scenic area. Its points are shown one kind at a time: the tabs come
 * from app/guide/api/scenic_tab (only the scenic spots when that fails), and the presenter of the
 * current tab (MapPresenterFactory) loads its points, draws them as markers, lists them in the
 * bottom sheet and opens a card for the tapped one. Audio points play in GuideAudioPlayerActivity.
 */
class GuideMapActivity : BaseActivity(), TencentMap.OnCameraChangeListener, TencentMap.OnMapClickListener,
        TencentMap.OnMarkerClickListener, TencentLocationListener {

    /**
     * Read from the intent in onCreate; the presenters read mScenicId and mTitle back through
     * their activity.
     */
    var mScenicId: String? = null
    var mPoiId: String? = null
    var mTitle: String? = null
    /**
     * Set in initMap; MapPresenter builds its marker manager from it when constructed, so no
     * presenter may be made before initMap runs.
     */
    lateinit var mTencentMap: TencentMap
    var mFactory: MapPresenterFactory? = null

    /** Every presenter the tabs have made, so that each is destroyed with the screen. */
    private val mPresenters = LinkedHashSet<MapPresenter>()
    /**
     * The tabs shown in the tab row, replaced on every showTabs call.
     */
    private var mTabs: List<GuideHomeDataBean.Tab> = emptyList()

    /** The presenter of the current tab. */
    val presenter: MapPresenter?
        get() = mFactory?.persenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_map)
        mScenicId = intent.getStringExtra("scenic_id")
        mPoiId = intent.getStringExtra("poi_id")
        mTitle = intent.getStringExtra("title")
        // Order matters: the map and the loading view must exist before the factory, whose
        // presenters use both when they load.
        initMap()
        initView()
        mFactory = MapPresenterFactory(false, this)
        // The request ends in showTabs, which selects the first tab.
        loadTabs()
    }

    private fun initMap() {
        mTencentMap = findViewById<MapView>(ViewIds.map_guide_mapview).map
        mTencentMap.isHandDrawMapEnable = true
        MapUtils.enableMyLocation(mTencentMap)
        mTencentMap.setLocationSource(MapLocationSource())
        mTencentMap.setOnCameraChangeListener(this)
        mTencentMap.setOnMarkerClickListener(this)
        mTencentMap.setOnMapClickListener(this)
    }

    private fun initView() {
        val titleBar = findViewById<TitleBar>(ViewIds.map_guide_titlebar)
        titleBar.setBackClickListener(this)
        titleBar.setTitleText(mTitle ?: getString(R.string.guide_map_title))
        // Retry reloads only the current presenter; the tabs request is not repeated.
        getLoadingView().setOnRetryListener { presenter?.reload() }
        findViewById<View>(ViewIds.map_guide_audio_ll).setOnClickListener { playAll() }
    }

    fun getLoadingView(): LoadingView = findViewById(ViewIds.map_guide_loading_view)

    /** The tabs of the scenic area; on any failure the screen shows its scenic spots only. */
    private fun loadTabs() {
        getLoadingView().showLoading()
        ApiServices.getMiscApi().mapScenicTab(mScenicId).enqueue(object : NetCallback<ScenicTabNetresponse>() {
            override fun onSuccessCallback(call: Call<ScenicTabNetresponse>, response: Response<ScenicTabNetresponse>) {
                // Tabs with a null or empty type are dropped; a null body gives an empty list,
                // which showTabs turns into the single scenic tab.
                showTabs(response.body()?.data?.tabs?.filter { !it.type.isNullOrEmpty() }.orEmpty())
            }

            override fun onFailureCallback(call: Call<ScenicTabNetresponse>, response: Response<ScenicTabNetresponse>?) {
                showTabs(emptyList())
            }

            override fun onHandledNoNetWorkCallback(call: Call<ScenicTabNetresponse>, t: Throwable) {
                showTabs(emptyList())
            }
        })
    }

    private fun showTabs(tabs: List<GuideHomeDataBean.Tab>) {
        // The reply can come after the screen is finishing; this stops tabs and a presenter being
        // made for it.
        if (isFinishing) {
            return
        }
        // For example, two tabs from the server of which one has an empty type leave one tab; none
        // left gives only the scenic spots tab under its local name.
        mTabs = if (tabs.isEmpty()) listOf(GuideHomeDataBean.Tab(MapPresenterFactory.TYPE_SCENIC, getString(R.string.guide_map_tab_scenic))) else tabs
        val tabLayout = findViewById<LinearLayout>(ViewIds.map_guide_button_layout)
        tabLayout.removeAllViews()
        mTabs.forEach { tab ->
            val tv = layoutInflater.inflate(R.layout.item_guide_map_tab, tabLayout, false) as TextView
            tv.text = tab.name
            // The tag holds the tab's type, and selectTab matches the tab views against it.
            tv.tag = tab.type
            tv.setOnClickListener { selectTab(tab.type ?: MapPresenterFactory.TYPE_SCENIC) }
            tabLayout.addView(tv)
        }
        // mTabs is never empty here, so index 0 is always present.
        selectTab(mTabs[0].type ?: MapPresenterFactory.TYPE_SCENIC)
    }

    /** Shows the points of one kind: the old tab's markers go, the new tab's presenter loads. */
    fun selectTab(type: String) {
        val tabLayout = findViewById<LinearLayout>(ViewIds.map_guide_button_layout)
        for (i in 0 until tabLayout.childCount) {
            val tv = tabLayout.getChildAt(i) as TextView
            // Selection is string equality between the tag and the type; the selected tab turns
            // green and the others dark grey.
            tv.isSelected = tv.tag == type
            tv.setTextColor(ContextCompat.getColor(this, if (tv.isSelected) R.color.color_36b374 else R.color.color_333333))
        }
        mFactory?.onTabChanged(type)
        // A set, so choosing a tab whose presenter is already recorded adds it only once.
        presenter?.let { mPresenters.add(it) }
        // Refreshed at once for the new tab; fetchData refreshes it again when that tab's data
        // arrives.
        updateAutoAudio()
    }

    /** The play-all button shows while the current tab has points to play. */
    fun updateAutoAudio() {
        findViewById<View>(ViewIds.map_guide_audio_ll).visibility =
                if (presenter?.showAutoAudio() == true) View.VISIBLE else View.GONE
    }

    /** Plays every audio point of the current tab in order, from the first. */
    private fun playAll() {
        // Only an audio presenter with loaded data can play all; otherwise the tap does nothing.
        val current = presenter as? MapAudioPresenter ?: return
        val data = current.mDataResp?.data ?: return
        val audios = ArrayList(current.getAllAudios(data))
        // A tab whose points have no audio starts nothing.
        if (audios.isEmpty()) {
            return
        }
        // The queue starts at index 0 and the player screen opens on that same audio; a null
        // scenic id is passed as an empty string.
        AudioPlayerManager.getInstance().playList(this, audios, 0)
        GuideAudioPlayerActivity.startIntent(this, audios[0], GuideAudioPlayerActivity.MODE_SCENIC, mScenicId ?: "")
    }

    /**
     * Left empty: the presenter reloads only when a camera move has finished.
     */
    override fun onCameraChange(position: CameraPosition?) {
    }

    override fun onCameraChangeFinished(position: CameraPosition?) {
        presenter?.onCameraChangeFinished(position)
    }

    override fun onMapClick(latLng: LatLng?) {
        // A tap on the map away from a marker closes the card.
        presenter?.dismiss()
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        marker?.let { presenter?.onMarkerClick(it) }
        // True marks the tap as handled, even when the marker is null.
        return true
    }

    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        // Only successful fixes with a location reach the presenter.
        if (error == TencentLocation.ERROR_OK && location != null) {
            presenter?.onLocationChanged(LatLng(location.latitude, location.longitude))
        }
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
    }

    override fun onStart() {
        super.onStart()
        findViewById<MapView>(ViewIds.map_guide_mapview).onStart()
    }

    override fun onRestart() {
        super.onRestart()
        findViewById<MapView>(ViewIds.map_guide_mapview).onRestart()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(ViewIds.map_guide_mapview).onResume()
        // Paired with the clear in onPause, so no location reaches a presenter while the screen is
        // in the background.
        LocationManager.INSTANCE.registerCustomLocationListener(this)
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(ViewIds.map_guide_mapview).onPause()
        LocationManager.INSTANCE.clearCustomLocationListener(this)
    }

    override fun onStop() {
        super.onStop()
        findViewById<MapView>(ViewIds.map_guide_mapview).onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenters are destroyed before the map view is. This cancels their requests and
        // delayed camera moves, closes their cards and lets audio presenters stop listening to the
        // player.
        mPresenters.forEach { it.onDestroy() }
        findViewById<MapView>(ViewIds.map_guide_mapview).onDestroy()
    }

    companion object {
        /**
         * Opens the guide map of a scenic area; the name is its title.
         */
        @JvmStatic
        fun startScenicIntent(context: Context, scenicId: String?, name: String?) {
            val intent = Intent(context, GuideMapActivity::class.java)
            intent.putExtra("scenic_id", scenicId)
            intent.putExtra("title", name)
            context.startActivity(intent)
        }
    }
}
