/*
 * Shows a list of charter trips as horizontally paged cards over a Tencent map, and draws the
 * route of whichever card is currently in view. The start helper puts the trip list into the
 * intent, and onCreate reads it back before building the map and the card list. It then draws the
 * route of the first trip. mCurrentIndex is shared between the scroll listener and drawLine: when
 * a scroll settles, the first fully visible card position is stored there and the route is
 * redrawn. Both the list setup and drawLine read mTripList, so the intent must be read first.
 */
package com.bralera.yyn.ui.charter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.map.MapUtils
import app.resource.ViewIds
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions
import com.bralera.yyn.R
import com.bralera.yyn.model.CharterTipItem
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.charter.adapter.CharterDriverTripAdapter
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil

class CharterDriverTripActivity : BaseActivity() {

    companion object {

        /**
         * Passes the trips as a parcelable list under "params_data", which is the key initIntent
         * reads back.
         */
        fun start(context: Context, tripList: ArrayList<CharterTipItem>) {
            val it = Intent(context, CharterDriverTripActivity::class.java)
            it.putParcelableArrayListExtra("params_data", tripList)
            context.startActivity(it)
        }

    }

    /**
     * Filled once by initIntent and never reassigned; the item decoration, the adapter and
     * drawLine all index into it.
     */
    private lateinit var mTripList: ArrayList<CharterTipItem>

    /**
     * mTencentMap
     */
    private var mTencentMap: TencentMap? = null

    /**
     * 当前首地址位置
     */
    private var mCurrentIndex: Int = 0

    /**
     * The call order matters: initIntent must come before setView and drawLine because both read
     * the lateinit list, and drawLine runs once with mCurrentIndex at 0 so the first trip is drawn
     * on open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charter_driver_trip)
        initIntent()
        setView()
        drawLine()
    }


    private fun initIntent() {
        mTripList = intent.getParcelableArrayListExtra("params_data")
    }

    private fun setView() {
        mImmersionBar.reset().transparentStatusBar().init()

        /**
         * 关闭
         */
        findViewById<AppCompatImageView>(ViewIds.activity_driver_trip_iv_back).setOnClickListener {
            finish()
        }

        /**
         * 初始化
         */
        initMap()

        /**
         * 设置左右间距
         */
        val spaceLeftRight = CodeUtil.getAppDimension(R.dimen.px_70)
        /**
         * 水平排列
         */
        findViewById<RecyclerView>(ViewIds.activity_driver_trip_rv).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        /**
         * 获取需要分割的间距
         */
        findViewById<RecyclerView>(ViewIds.activity_driver_trip_rv).setHasFixedSize(false)
        findViewById<RecyclerView>(ViewIds.activity_driver_trip_rv).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the first card gets left space and only the last card gets right space, so
                // the inner cards sit edge to edge while the ends are inset by px_70.
                when (parent.getChildAdapterPosition(child)) {
                    0 -> {
                        outRect.left = spaceLeftRight
                    }
                    mTripList.size - 1 -> {
                        outRect.right = spaceLeftRight
                    }
                }
            }
        })

        /**
         * 分页对齐
         */
        val pagerSnapHelper = PagerSnapHelper()
        // The snap helper makes every fling settle on a single card, so the idle state below
        // points at one trip.
        pagerSnapHelper.attachToRecyclerView(findViewById<RecyclerView>(ViewIds.activity_driver_trip_rv))

        /*************************
         * 设置RecyclerView结果
         */
        val tripAdapter = CharterDriverTripAdapter(findViewById(ViewIds.activity_driver_trip_rv))
        findViewById<RecyclerView>(ViewIds.activity_driver_trip_rv).adapter = tripAdapter
        // The adapter receives the same list object that the decoration and drawLine index, which
        // keeps card positions aligned with trip indices.
        tripAdapter.addDataList(mTripList)
        tripAdapter.notifyDataSetChanged()

        findViewById<RecyclerView>(ViewIds.activity_driver_trip_rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Redraws only once scrolling stops, not on every frame of a drag, and skips the
                // redraw when the settled card is the one already shown.
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    val firstPos = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (mCurrentIndex != firstPos) {
                        mCurrentIndex = firstPos
                        drawLine()
                    }
                }
            }
        })
    }


    /**
     * 初始化地图
     */
    private fun initMap() {
        // The fragment may be absent from the layout; mTencentMap then stays null and every later
        // map call is skipped through the safe calls.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.activity_driver_trip_fragment) as SupportMapFragment?
        mTencentMap = mapFragment?.map
        MapUtils.disableMyLocation(mTencentMap)
        mTencentMap?.setHandDrawMapEnable(true)
    }

    /**
     * draw tracker line
     */
    private fun drawLine() {
        // Clears the previous trip's polyline first, so only one route is on the map at a time.
        mTencentMap?.clear()
        val builder = LatLngBounds.builder()
        val orderPoints = ArrayList<LatLng>()
        // Each route point feeds both the polyline and the bounds builder; a null routerPointList
        // adds no points.
        mTripList[mCurrentIndex].routerPointList?.forEach { address ->
            val point = LatLng(address.latitude, address.longitude)
            orderPoints.add(point)
            builder.include(point)
        }
        // The line width is given in dp (4) and converted to pixels, so it looks the same
        // thickness on every screen density.
        mTencentMap?.addPolyline(PolylineOptions().addAll(orderPoints).color(Color.parseColor("#36b374")).width(DisplayUtil.dpToPixelsFloat(4.0f)))
        // Fits the camera to the bounds of all the drawn points so the whole route is in view.
        MapUtils.zoomToBounds(mTencentMap, builder.build(), false)
    }
}
