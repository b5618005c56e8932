/*
 * A charter booking home screen: onCreate sets a default start and end time and loads the car
 * groups, then showCarList builds a stacked car carousel with two seat-range tabs. Choices of
 * service, first-day address, time range and trip come back as EventBus events on the main thread.
 * Each event updates the shared fields and calls requestPrice, which rebuilds mFinalRouterList
 * from mTripList, or from a default day-by-day plan, and posts a price request. The network
 * callbacks do not touch views; they post numeric codes to mHandler, whose callback updates the
 * loading view and the price bar. The price button leads to order creation, through a tip dialog
 * unless the trip has been marked complete.
 */
package com.bralera.yyn.ui.charter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.ifNotEmpty
import app.common.view.isVisible
import app.common.view.visible
import com.badoo.mobile.util.WeakHandler
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bindHor
import com.bralera.yyn.event.CharterFirstDayAddressEvent
import com.bralera.yyn.event.CharterServiceEvent
import com.bralera.yyn.event.CharterTimeSelectCompleteEvent
import com.bralera.yyn.event.CharterTipListEvent
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.CharterHomeCarTitle
import com.bralera.yyn.model.CharterTipItem
import com.bralera.yyn.model.CharterTripAddress
import com.bralera.yyn.model.charter.CharterEnableCarGroupListData
import com.bralera.yyn.model.charter.CharterEnableCarGroupListResponse
import com.bralera.yyn.model.charter.CharterHomePriceItemData
import com.bralera.yyn.model.charter.CharterHomePriceResponse
import com.bralera.yyn.model.charter.CharterService
import com.bralera.yyn.model.charter.request.CharterHomePriceRequestModel
import com.bralera.yyn.model.CharterTripBeanKt.getDefaultEndBean
import com.bralera.yyn.model.CharterTripBeanKt.getDefaultStartBean
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.charter.adapter.CharterHomeCarAdapter
import com.bralera.yyn.ui.charter.util.CharterDateTimePicker
import com.bralera.yyn.ui.charter.util.StackLayoutManager
import com.bralera.yyn.ui.charter.view.CharterHomeStatusLayout
import com.bralera.yyn.ui.decoration.SpaceItemDecoration
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsDialogV2
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.StatusBarUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import retrofit2.Call
import retrofit2.Response

class CharterHomeActivity : BaseActivity() {

    /**
     * Set by the first-day address event, or rebuilt from the first start point of a received
     * trip; requestPrice does nothing while it is null.
     */
    private var mStartCity: CityV2? = null
    /**
     * Assigned in onCreate before any code reads it, and replaced by timeSelectCallBack; the end
     * time is always set to 23:59 of its day.
     */
    private lateinit var mStartDateTime: LocalDateTime
    private lateinit var mEndDateTime: LocalDateTime
    /**
     * Null until a CharterServiceEvent arrives; requestPrice is skipped while it is null, and
     * gotoCreateOrder throws NullPointerException if it is null.
     */
    private var mCharterService: CharterService? = null
    /**
     * Sorted ascending by total seats (passenger plus driver), so every car before the first one
     * above 7 seats belongs to the "1-7座" tab.
     */
    private var mCarList: List<CharterEnableCarGroupListData>? = null
    /**
     * Index into mCarList of the card the stack layout currently shows; it picks the car group for
     * both the price request and the order.
     */
    private var mCurrentCarListIndex = 0
    /**
     * Only ever set to true, in tripCallBack; while it is false, the price button shows the tip
     * dialog instead of going straight to the order.
     */
    private var isCompleteTrip = false
    /**
     * Written by the price callback and cleared to null by handler codes 101, 102 and 104, so a
     * stale price is never left on screen.
     */
    private var mPriceList: List<CharterHomePriceItemData>? = null
    /**
     * Holds the newest price call so that the next requestPrice can cancel it before it starts
     * another.
     */
    private var priceCall: Call<CharterHomePriceResponse>? = null
    /**
     * Created on the first hide in changeTitleBar and reused after that, so its end listener is
     * attached only once.
     */
    internal var titleBarGoneAnimator: ObjectAnimator? = null
    /**
     * The user-edited trip from CharterTipListEvent. While it is empty, gotoTripActivity,
     * handleRouteList and updateTripTime fall back to their default-plan paths.
     */
    private var mTripList: ArrayList<CharterTipItem> = ArrayList()
    /**
     * Request-ready copy of the route, rebuilt by handleRouteList; it goes to both the price
     * request and the order screen.
     */
    private val mFinalRouterList: ArrayList<CharterTipItem> = ArrayList()
    /**
     * JSON of the latest price request. Each callback compares it with its own argument, so only
     * the newest request can update the price.
     */
    private var priceCallArgument: String = ""
    /**
     * Last state applied by changeTitleBar. It starts as true, so the first scroll that stays at
     * or below the limit runs the hide branch.
     */
    private var mIsTitleBarWhite = true
    /**
     * Slides the title bar from minus its layout height down to 0 over 100 ms. It is lazy because
     * the view lookup only works after setContentView.
     */
    private val titleBarVisableAnimatorDelegate: Lazy<ObjectAnimator> = lazy {
        ObjectAnimator.ofFloat(findViewById<TitleBar>(R.id.charter_home_title_bar), "translationY", -(findViewById<TitleBar>(R.id.charter_home_title_bar).layoutParams as ConstraintLayout.LayoutParams).height.toFloat(), 0f).apply {
            duration = 100
        }
    }
    /**
     * Chosen pickup site; its name and poiId fill in the first day's start point.
     */
    var mStartSite: SiteV2? = null

    /**
     * The title shows the group name and the total seats; for example, 5 passengers plus 1 driver
     * gives "-6座" after the name. The second line counts passengers only.
     */
    private fun setSeatInfo(data: CharterEnableCarGroupListData) {
        findViewById<TextView>(R.id.charter_home_tv_car_title).text = "${data.groupName}-${data.seatPassenger + data.seatDriver}座"
        findViewById<TextView>(R.id.charter_home_tv_car_seat).text = "可坐${data.seatPassenger}人"
    }


    /**
     * Opens the trip editor with the trip the user already edited. If there is none, it builds a
     * fresh plan with one CharterTipItem per day and epoch-millisecond times in the system zone.
     * Day 0 starts at the chosen site and time; every later day starts at the same clock time on
     * its own date. Each day ends at 23:59. Only day 0 is flagged isWirteDate = true.
     */
    private fun gotoTripActivity() {
        if (mTripList.isNotEmpty()){
            CharterTripActivity.start(this, mTripList)
        }else {
            val bean = ArrayList<CharterTripAddress>()
            val list = ArrayList<CharterTipItem>()
            val dayCount = CharterDateTimePicker.countDaysBetween(mStartDateTime, mEndDateTime)
            val zoneId = ZoneId.systemDefault()
            val dayStartTime = mStartDateTime.atZone(zoneId).toInstant().epochSecond * 1000
            bean.add(CharterTripAddress(mStartSite?.address, mStartCity?.cityCode, mStartCity?.cityName, mStartSite?.location?.latitude?:0.0, mStartSite?.location?.longitude?:0.0, 0, mStartDateTime.atZone(zoneId).toInstant().epochSecond * 1000, mStartSite?.name, mStartSite?.poiId))
            bean.add(getDefaultEndBean(mStartDateTime.atZone(zoneId).withHour(23).withMinute(59).toInstant().epochSecond * 1000))
            list.add(CharterTipItem(dayStartTime, bean, isWirteDate = true))
            (1 until dayCount).forEach { index ->
                val tempList = ArrayList<CharterTripAddress>()
                val dayStartTime = mStartDateTime.plusDays(index.toLong()).atZone(zoneId).toInstant().epochSecond * 1000
                tempList.add(getDefaultStartBean(mStartDateTime.plusDays(index.toLong()).atZone(zoneId).toInstant().epochSecond * 1000))
                tempList.add(getDefaultEndBean((mStartDateTime.plusDays(index.toLong()).withHour(23).withMinute(59).atZone(zoneId).toInstant().epochSecond * 1000)))
                list.add(CharterTipItem(dayStartTime, tempList, isWirteDate = false))
            }
            CharterTripActivity.start(this, list)
        }
    }

    /**
     * Rebuilds mFinalRouterList for the price and order requests. With an edited trip, it first
     * makes a deep copy through a JSON round trip, so the filling below never changes mTripList.
     * Without a trip, it needs mStartCity and makes a plan where every day starts and ends at the
     * chosen site.
     */
    private fun handleRouteList() {
        if (mTripList.isNotEmpty()) {
            mFinalRouterList.clear()
            mFinalRouterList.addAll(Gson().fromJson<ArrayList<CharterTipItem>>(CodeUtil.toJson2(mTripList), object : TypeToken<ArrayList<CharterTipItem>>() {}.type))
            // 根据形成填充的逻辑来处理
            mFinalRouterList.forEachIndexed { index, charterTipItem ->
                charterTipItem.routerPoints?.forEachIndexed { routerIndex, router ->
                    // 起点
                    if (router.order == 0 && router.poiName.isNullOrEmpty()) {
                        // Day 0 has no previous day, so an empty start point on day 0 stays empty.
                        if (index - 1 > -1) {
                            mFinalRouterList[index - 1].routerPoints?.lastOrNull()?.copy()?.apply {
                                time = router.time
                                order = router.order
                            }?.also {
                                charterTipItem.routerPoints?.set(routerIndex, it)
                            }
                        }
                    }
                    // 终点
                    if (router.order == 99999 && router.poiName.isNullOrEmpty()) {
                        // An empty end point takes a copy of the day's first point, which has
                        // already been filled when the start came before it in the list. This way
                        // the day closes where it began, keeping its own 23:59 time and order
                        // 99999.
                        charterTipItem.routerPoints?.firstOrNull()?.copy()?.apply {
                            time = router.time
                            order = router.order
                        }?.also {
                            charterTipItem.routerPoints?.set(routerIndex, it)
                        }
                    }
                }
            }
        } else {
            // If mStartCity is null, mFinalRouterList keeps its previous contents. requestPrice
            // only calls this after checking the city, so that case does not come from there.
            if (mStartCity!=null){
                val bean = ArrayList<CharterTripAddress>()
                val list = ArrayList<CharterTipItem>()
                val zoneId = ZoneId.systemDefault()
                val dayStartTime = mStartDateTime.atZone(zoneId).toInstant().epochSecond * 1000
                val startBean = CharterTripAddress(mStartSite?.address, mStartCity?.cityCode, mStartCity?.cityName, mStartSite?.location?.latitude?:0.0, mStartSite?.location?.longitude?:0.0, 0, mStartDateTime.atZone(zoneId).toInstant().epochSecond * 1000, mStartSite?.name, mStartSite?.poiId)
                // The end point is the start site with order 99999 and a time of 23:59 on the
                // first day; the later days below copy both beans and change only the time.
                val endBean = startBean.copy().apply {
                    time = mStartDateTime.withHour(23).withMinute(59).atZone(zoneId).toInstant().epochSecond * 1000
                    order = 99999
                }
                bean.add(startBean)
                bean.add(endBean)
                list.add(CharterTipItem(dayStartTime, bean))
                val dayCount = CharterDateTimePicker.countDaysBetween(mStartDateTime, mEndDateTime)
                (1 until dayCount).forEach { index ->
                    val tempList = ArrayList<CharterTripAddress>()
                    val dayStartTime = mStartDateTime.plusDays(index.toLong()).atZone(zoneId).toInstant().epochSecond * 1000
                    tempList.add(startBean.copy().apply { time = dayStartTime })
                    tempList.add(endBean.copy().apply { time = (mStartDateTime.plusDays(index.toLong()).withHour(23).withMinute(59).atZone(zoneId).toInstant().epochSecond * 1000) })
                    list.add(CharterTipItem(dayStartTime, tempList))
                }
                mFinalRouterList.clear()
                mFinalRouterList.addAll(list)
            }
        }
    }

    /**
     * Shows the title bar once the scroll passes a limit: the top of the time row minus 50dp minus
     * the status bar height. For example, a top of 600px, 50dp at 150px and a 75px status bar give
     * a limit of 375, so a scrollY of 400 shows the bar. The early return runs each animation only
     * once per change of state.
     */
    private fun changeTitleBar(scrollY: Int) {
        val limit =
            findViewById<LinearLayout>(R.id.charter_home_ll_time).top - DisplayUtil.dpToPixelsFloat(50f) - PhoneInfoManager.INSTANCE.statusBarHeight
        val isWhite = scrollY > limit
        if (mIsTitleBarWhite == isWhite) return
        mIsTitleBarWhite = isWhite
        if (mIsTitleBarWhite) {
            // Cancelling an animator also calls its onAnimationEnd, which hides the bar and shows
            // the back icon. For that reason the cancel must come before the visibility changes
            // below, which undo it.
            titleBarGoneAnimator?.cancel()
            findViewById<AppCompatImageView>(R.id.charter_home_iv_back)?.gone()
            findViewById<TitleBar>(R.id.charter_home_title_bar)?.visible()
            setWhiteImmersionBar(findViewById<TitleBar>(R.id.charter_home_title_bar))
            titleBarVisableAnimator.start()
        } else {
            StatusBarUtils.setWhiteStatusBar(mImmersionBar, findViewById<TitleBar>(R.id.charter_home_title_bar))
            if (titleBarGoneAnimator == null) {
                // The listener is attached only when the animator is created here, so each hide
                // swaps to the floating back icon once, after the slide-out has finished.
                titleBarGoneAnimator = ObjectAnimator.ofFloat(findViewById<TitleBar>(R.id.charter_home_title_bar), "translationY", 0f, -(findViewById<TitleBar>(R.id.charter_home_title_bar).layoutParams as ConstraintLayout.LayoutParams).height.toFloat())
                titleBarGoneAnimator!!.duration = 100
                titleBarGoneAnimator!!.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animator: Animator) {
                        findViewById<TitleBar>(R.id.charter_home_title_bar)?.gone()
                        findViewById<AppCompatImageView>(R.id.charter_home_iv_back)?.visible()
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {

                    }
                })
            }
            titleBarGoneAnimator!!.start()
        }
    }

    /**
     * Every view change caused by the network goes through here. 2, 3, 4 and 5 drive the loading
     * view (server error, no data, no network, loading). 100 hides it and builds the car list, 103
     * shows the price, and 101, 102 and 104 clear the price text and the button's click listener.
     */
    private var mHandler = WeakHandler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                2 -> findViewById<LoadingView>(R.id.charter_home_loading_view).showResponseError(msg.obj as? Response<*>)
                3 -> findViewById<LoadingView>(R.id.charter_home_loading_view).showNoData(getString(R.string.no_data))
                4 -> findViewById<LoadingView>(R.id.charter_home_loading_view).showNetworkError()
                5 -> findViewById<LoadingView>(R.id.charter_home_loading_view).showLoading()
                100 -> {
                    findViewById<LoadingView>(R.id.charter_home_loading_view).visibility = View.GONE
                    showCarList()
                }
                103 -> setPriceView()
                101, 102, 104 -> {
                    mPriceList = null
                    findViewById<TextView>(R.id.charter_price_value)?.text = ""
                    findViewById<TextView>(R.id.charter_price)?.setOnClickListener(null)
                }
            }
            return true
        }
    })

    /**
     * Sets up only what works before the car list loads; Retry on the loading view runs the
     * car-list request again.
     */
    private fun initViewDefault() {
        setTitleBoldStyle(findViewById(R.id.charter_home_title_bar))
        findViewById<TitleBar>(R.id.charter_home_title_bar).setBackClickListener(this)
        findViewById<LoadingView>(R.id.charter_home_loading_view).setOnRetryListener {
            requestCarList()
        }
    }

    /**
     * Shows the loading state, then requests the car groups.
     */
    private fun requestCarList() {
        mHandler.sendEmptyMessage(5)
        ApiServices.getApiService().getCharterCarGroupList().enqueue(object : NetCallback<CharterEnableCarGroupListResponse>() {

            override fun onSuccessCallback(call: Call<CharterEnableCarGroupListResponse>, response: Response<CharterEnableCarGroupListResponse?>) {
                super.onSuccessCallback(call, response)

                // If the body or data is null, mCarList keeps its previous value, and the empty
                // check below then chooses between code 100 and code 3.
                response.body()?.data?.let {
                    mCarList = it.sortedWith(compareBy { data -> data.seatPassenger + data.seatDriver })
                }

                if (!mCarList.isNullOrEmpty()) {
                    mHandler.sendEmptyMessage(100)
                } else {
                    mHandler.sendEmptyMessage(3)
                }
            }

            override fun onFailureCallback(call: Call<CharterEnableCarGroupListResponse>, obj: Response<CharterEnableCarGroupListResponse?>?) {
                super.onFailureCallback(call, obj)
                // Passes the failed response in the message so that code 2 can show the server's
                // error.
                Message.obtain().apply {
                    what = 2
                    this.obj = obj
                }.run {
                    mHandler.sendMessage(this)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<CharterEnableCarGroupListResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                mHandler.sendEmptyMessage(4)
            }
        })
    }

    /**
     * Runs only when the price list is not empty. Because of that, minPrice always takes a real
     * dayPrice, and Int.MAX_VALUE never reaches the formatter.
     */
    internal fun setPriceView() {
        mPriceList?.ifNotEmpty {
            findViewById<ConstraintLayout>(R.id.charter_home_cl_price).also { clRoot ->
                clRoot.findViewById<TextView>(R.id.charter_home_tv_yuan).text = "¥"
                clRoot.findViewById<TextView>(R.id.charter_price_info).text = "共${CharterDateTimePicker.formatDurationDays(mStartDateTime, mEndDateTime)}"
                // The shown price is the lowest dayPrice, in yuan from fen; items at 32000 and 28000
                // show "280". The button passes the first item to the order flow.
                var minPrice = Int.MAX_VALUE
                it.forEach { data ->
                    if (data.dayPrice < minPrice) {
                        minPrice = data.dayPrice
                    }
                }
                clRoot.findViewById<TextView>(R.id.charter_price_value).text = FormatUtils.formatCents(minPrice)
                findViewById<View>(R.id.view_app_bottom_width_shadow)?.isVisible(true)
                clRoot.findViewById<TextView>(R.id.charter_price).setOnClickListener { _ ->
                    gotoCreateOrderTips(it[0])
                }
            }
        }
    }

    /**
     * Fills in the pickup date, the weekday and time, the return date and the total duration. It
     * runs on the first show and again after each time selection.
     */
    private fun setTime() {
        findViewById<TextView>(R.id.tv_get_date).text = CharterDateTimePicker.formatMonthDate(mStartDateTime)
        findViewById<TextView>(R.id.tv_get_time).text = getString(R.string.car_chartered_order_detail_weekday_and_time, CharterDateTimePicker.formatDayLabel(mStartDateTime), CharterDateTimePicker.formatHourMinute(mStartDateTime))
        findViewById<TextView>(R.id.tv_return_date).text = CharterDateTimePicker.formatMonthDate(mEndDateTime)
        findViewById<TextView>(R.id.tv_duration).text = "共${CharterDateTimePicker.formatDurationDays(mStartDateTime, mEndDateTime)}"
    }

    /**
     * Runs on handler code 100 and builds the screen around the sorted car list. contidionIndex is
     * the first car with more than 7 seats. For example, seat totals [5, 7, 9, 12] give 2: the
     * "7座以上" tab scrolls to index 2, and scrolling back to index 1 reselects "1-7座". A value of -1
     * means no car is above 7 seats, and 0 means every car is; in both cases tab clicks are
     * ignored and scrolling never switches tabs.
     */
    internal fun showCarList() {
        initView()
        initListener()
        val carLayoutManager = StackLayoutManager(this@CharterHomeActivity, 45)
        // 第一个超过 7 座的车型位置
        var contidionIndex = mCarList?.indexOfFirst { it.seatDriver + it.seatPassenger > 7 } ?: -1
        val titleList = ArrayList<CharterHomeCarTitle>()
        var isBigSeatSelect = false
        mCarList?.ifNotEmpty {
            // The first tab is selected unless even the smallest car has more than 7 seats.
            isBigSeatSelect = it[0].seatDriver + it[0].seatPassenger > 7
        }
        titleList.add(CharterHomeCarTitle(title = "1-7座", isSelect = !isBigSeatSelect, min = 1, max = 7))
        titleList.add(CharterHomeCarTitle(title = "7座以上", isSelect = isBigSeatSelect, min = 8, max = Int.MAX_VALUE))

        // The decoration is added only once, so building the list again does not stack the 24dp
        // spacing.
        if (findViewById<RecyclerView>(R.id.charter_home_recyclerview_title).itemDecorationCount == 0) {
            findViewById<RecyclerView>(R.id.charter_home_recyclerview_title).addItemDecoration(SpaceItemDecoration(0, DisplayUtil.dpToPixelsFloat(24f).toInt(), 0, 0))
        }
        findViewById<RecyclerView>(R.id.charter_home_recyclerview_title).bindHor(titleList, R.layout.item_charter_home_car_title) { item ->
            this.findViewById<TextView>(R.id.item_charter_home_car_list_tv_title).text = item.title
            this.findViewById<View>(R.id.item_charter_home_car_list_view)?.isVisible(item.isSelect)
            if (item.isSelect) {
                this.findViewById<TextView>(R.id.item_charter_home_car_list_tv_title).typeface = Typeface.DEFAULT_BOLD
                this.findViewById<TextView>(R.id.item_charter_home_car_list_tv_title).setTextColor(CodeUtil.getAppColor(R.color.common_app_main_color))
            } else {
                this.findViewById<TextView>(R.id.item_charter_home_car_list_tv_title).typeface = Typeface.DEFAULT
                this.findViewById<TextView>(R.id.item_charter_home_car_list_tv_title).setTextColor(CodeUtil.getAppColor(R.color.color_666666))
            }
            this.findViewById<ConstraintLayout>(R.id.item_charter_home_car_list_root).setOnClickListener {
                if (contidionIndex == -1 || contidionIndex == 0) {
                    return@setOnClickListener
                }
                // This relies on CharterHomeCarTitle equality, so that only the clicked tab stays
                // selected.
                titleList.forEach {
                    it.isSelect = item == it
                }
                this@CharterHomeActivity.findViewById<RecyclerView>(R.id.charter_home_recyclerview_title).adapter?.notifyDataSetChanged()
                if (TextUtils.equals(item.title, "1-7座")) {
                    // The price is requested after the scroll ends, once the stack layout reports
                    // the new current card.
                    carLayoutManager.scrollToIndex(0, object : StackLayoutManager.ScrollEndCallback {
                        override fun onScrollEnd() {
                            requestPrice()
                        }

                    })
                } else {
                    carLayoutManager.scrollToIndex(contidionIndex, object : StackLayoutManager.ScrollEndCallback {
                        override fun onScrollEnd() {
                            requestPrice()
                        }

                    })
                }
            }
        }
        val carAdapter = CharterHomeCarAdapter(findViewById(R.id.charter_home_recyclerview_car))
        findViewById<RecyclerView>(R.id.charter_home_recyclerview_car).layoutManager = carLayoutManager
        findViewById<RecyclerView>(R.id.charter_home_recyclerview_car).adapter = carAdapter
        carAdapter.addDataList(mCarList)
        carAdapter.notifyDataSetChanged()
        mCarList?.ifNotEmpty {
            setSeatInfo(it[0])
        }
        // 获取选中了那个标题
        var selectTitleIndex = titleList.indexOfLast { it.isSelect }
        findViewById<RecyclerView>(R.id.charter_home_recyclerview_car).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // When scrolling comes to rest, the price is requested for whichever card then sits in
            // front.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    requestPrice()
                }
            }

            // Reacts only when the front card changes. It switches the tab when the index crosses
            // contidionIndex, then shows that car's seat info.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val tempIndex = carLayoutManager.getCurrentPosition()
                if (mCurrentCarListIndex != tempIndex) {
                    mCurrentCarListIndex = tempIndex
                    mCarList?.apply {
                        // 选上了哪个
                        if (contidionIndex != -1 && contidionIndex != 0) {
                            if (contidionIndex > mCurrentCarListIndex) {
                                if (selectTitleIndex == 1) {
                                    selectTitleIndex = 0
                                    titleList.forEachIndexed { index, charterHomeCarTitle ->
                                        charterHomeCarTitle.isSelect = selectTitleIndex == index
                                    }
                                    findViewById<RecyclerView>(R.id.charter_home_recyclerview_title).adapter?.notifyDataSetChanged()
                                }
                            } else {
                                if (selectTitleIndex == 0) {
                                    selectTitleIndex = 1
                                    titleList.forEachIndexed { index, charterHomeCarTitle ->
                                        charterHomeCarTitle.isSelect = selectTitleIndex == index
                                    }
                                    findViewById<RecyclerView>(R.id.charter_home_recyclerview_title).adapter?.notifyDataSetChanged()
                                }
                            }
                        }
                        setSeatInfo(get(mCurrentCarListIndex))
                    }
                }
            }
        })
        findViewById<CharterHomeStatusLayout>(R.id.charter_home_layout_status).setState(1, null)
    }


    /**
     * Moves an existing trip to a new time range. The first day's start points get the new start
     * time, and its end points get 23:59. A later day is kept only if some item's startDate equals
     * that day's new start time exactly; otherwise it gets default start and end beans. Days
     * beyond the new dayCount are dropped. For example, extending only the end date keeps the old
     * days and adds defaults. Moving the start from 9:00 to 10:00 matches no later day, so all of
     * them reset.
     */
    private fun updateTripTime() {
        val dayCount = CharterDateTimePicker.countDaysBetween(mStartDateTime, mEndDateTime)
        val zoneId = ZoneId.systemDefault()
        val dayStartTime = mStartDateTime.atZone(zoneId).toInstant().epochSecond * 1000
        if (mTripList.isNotEmpty()) {
            val list = ArrayList<CharterTipItem>()
            // The first item is changed in place, so its edited route points survive while its
            // times are updated.
            val firstItem = mTripList[0]
            firstItem.startDate = dayStartTime
            firstItem.routerPoints?.forEach {
                if (it.order == 0) {
                    it.time = dayStartTime
                } else if (it.order == 99999) {
                    it.time = mStartDateTime.withHour(23).withMinute(59).atZone(zoneId).toInstant().epochSecond * 1000
                }
            }
            list.add(firstItem)
            (1 until dayCount).forEach { index ->
                val tempDayStartTime = mStartDateTime.plusDays(index.toLong()).atZone(zoneId).toInstant().epochSecond * 1000
                // An item whose startDate is null never matches, so that day gets defaults.
                val obj = mTripList.firstOrNull {
                    it.startDate?.let { dateTime ->
                        if (dateTime == tempDayStartTime) {
                            return@let true
                        }
                        return@let false
                    } ?: run {
                        return@run false
                    }
                }

                obj?.let {
                    list.add(it)
                } ?: run {
                    val tempList = ArrayList<CharterTripAddress>()
                    tempList.add(getDefaultStartBean(tempDayStartTime))
                    tempList.add(getDefaultEndBean(mStartDateTime.plusDays(index.toLong()).withHour(23).withMinute(59).atZone(zoneId).toInstant().epochSecond * 1000))
                    list.add(CharterTipItem(tempDayStartTime, tempList, isWirteDate = false))
                }
            }
            mTripList.clear()
            mTripList.addAll(list)
        }
    }

    /**
     * Attached from showCarList, after the car list has loaded. The selection screens opened here
     * send their results back as the EventBus events handled below.
     */
    private fun initListener() {
        findViewById<AppCompatImageView>(R.id.charter_home_iv_back).setOnClickListener {
            finish()
        }
        findViewById<NestedScrollView>(R.id.charter_home_scrollview).setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            changeTitleBar(scrollY)
        }
        findViewById<TextView>(R.id.charter_home_tv_desc).setOnClickListener {
            SchemeRouter.routeUrl(this, "https://h5.example/h5/5f30fc8b93049b0e5b36d0d2")
        }
        // Both the pickup row and the return row open the same selector, preloaded with the
        // current range.
        findViewById<View>(R.id.view_get_time_click).setOnClickListener {
            CharterTimeSelectActivity.start(this, mStartDateTime, mEndDateTime)
        }
        findViewById<View>(R.id.view_return_time_click).setOnClickListener {
            CharterTimeSelectActivity.start(this, mStartDateTime, mEndDateTime)
        }
        findViewById<ConstraintLayout>(R.id.charter_home_cl_service).setOnClickListener {
            CharterServiceActivity.start(this, mCharterService)
        }
        findViewById<ConstraintLayout>(R.id.charter_home_cl_address).setOnClickListener {
            // "param_type_first_day" marks the selection as the first-day address, which is
            // delivered back as CharterFirstDayAddressEvent.
            CharterAddressSelectActivity.launch(this, mStartCity, "param_type_first_day")
        }
        findViewById<LinearLayout>(R.id.charter_home_ll_add_trip).setOnClickListener {
            gotoTripActivity()
        }
    }

    /**
     * Applies the status-bar style and fills the time rows when the car list is first shown.
     */
    private fun initView() {
        StatusBarUtils.setWhiteStatusBar(mImmersionBar, findViewById<TitleBar>(R.id.charter_home_title_bar))
        setTime()
    }

    /**
     * Needs both a service and a start city. It posts 101 first, so the old price is cleared while
     * the new one loads. It then rebuilds the route, serializes the request, and keeps that JSON
     * as priceCallArgument. The previous call is cancelled, and the new callback carries the same
     * JSON as its argument.
     */
    internal fun requestPrice() {
        mCharterService?.let { charterService ->
            mStartCity?.let { startCity ->
                mHandler.sendEmptyMessage(101)
                handleRouteList()
                // This throws NullPointerException if the car list has not loaded.
                val carGroup = (mCarList ?: throw NullPointerException())[mCurrentCarListIndex]
                val requestParams = CharterHomePriceRequestModel(carGroup, charterService, CharterTipItem.listToChildList(mFinalRouterList))
                priceCallArgument = CodeUtil.toJson2(requestParams)
                debug.log.ErrorLogger.info("requestParams $priceCallArgument")

                priceCall?.cancel()

                priceCall = ApiServices.getApiService().getCharterBasisCost(requestParams)

                priceCall?.enqueue(object : ArgumentCallback<CharterHomePriceResponse>(priceCallArgument) {
                    override fun onSuccessCallback(call: Call<CharterHomePriceResponse>, response: Response<CharterHomePriceResponse?>) {
                        super.onSuccessCallback(call, response)

                        // If another request was made after this one with different parameters,
                        // priceCallArgument no longer matches, and this late response is dropped.
                        if (!TextUtils.equals(priceCallArgument, getArgument())) {
                            return
                        }

                        // A null body or null data also sets mPriceList to null, which leads to
                        // code 104.
                        response.body()?.data.let {
                            mPriceList = it
                        }

                        if (!mPriceList.isNullOrEmpty()) {
                            mHandler.sendEmptyMessage(103)
                        } else {
                            mHandler.sendEmptyMessage(104)
                        }

                    }

                    override fun onFailureCallback(call: Call<CharterHomePriceResponse>, response: Response<CharterHomePriceResponse?>?) {
                        super.onFailureCallback(call, response)

                        if (!TextUtils.equals(priceCallArgument, getArgument())) {
                            return
                        }

                        mHandler.sendEmptyMessage(102)
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<CharterHomePriceResponse>, t: Throwable) {
                        super.onHandledNoNetWorkCallback(call, t)

                        if (!TextUtils.equals(priceCallArgument, getArgument())) {
                            return
                        }
                        mHandler.sendEmptyMessage(102)
                    }
                })
            }
        }

    }

    /**
     * Registering with EventBus first means results from screens opened later can be delivered.
     * The start and end times are set before any code that reads them runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charter_home)
        EventBus.getDefault().register(this)
        mStartDateTime = CharterDateTimePicker.defaultStartTime()
        // The default end time comes from the start time, so it has to be computed after
        // mStartDateTime is assigned.
        mEndDateTime = CharterDateTimePicker.maxSelectableTime(mStartDateTime)
        initViewDefault()
        requestCarList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops events from reaching an activity that has been destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectCharterServiceCallBack(charterServiceEvent: CharterServiceEvent) {
        // A null service is stored as well; it leaves the label unchanged, and requestPrice then
        // does nothing.
        mCharterService = charterServiceEvent.charterService
        mCharterService?.let { charterService ->
            findViewById<TextView>(R.id.charter_home_tv_service).setTextColor(CodeUtil.getAppColor(R.color.color_333333))
            // The label shows the package name followed by its hour and mileage limits, with the
            // units "小时" and "公里".
            findViewById<TextView>(R.id.charter_home_tv_service).text = "${charterService.packageName}(${charterService.limitHour}小时/${charterService.limitMile}公里)"
        }
        requestPrice()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectFirstDayAddressCallBack(charterFirstDayAddressEvent: CharterFirstDayAddressEvent) {
        mStartCity = charterFirstDayAddressEvent.city
        mStartSite = charterFirstDayAddressEvent.site
        mStartCity?.let { city ->
            if (city.cityName.isNullOrEmpty()) {
                return
            }
            findViewById<TextView>(R.id.charter_home_tv_address).setTextColor(CodeUtil.getAppColor(R.color.color_333333))
            findViewById<TextView>(R.id.charter_home_tv_address).text = "${city.cityName}${mStartSite?.name ?: ""}"
            mTripList?.ifNotEmpty {
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    val routerPoints = iterator.next().routerPoints
                    // Only days without intermediate stops are updated: those with exactly two
                    // points, or whose points are all starts or ends. Every point on such a day
                    // gets the new city, and its start point gets the new site's name and poi.
                    // Days that have stops keep their addresses.
                    if (!routerPoints.isNullOrEmpty() && (routerPoints.size == 2 || routerPoints.all { it.order == 0 || it.order == 99999 })) {
                        routerPoints.forEach {
                            it.cityCode = city.cityCode
                            it.cityName = city.cityName
                            if (it.order == 0) {
                                it.poiName = mStartSite?.name
                                it.poi = mStartSite?.poiId
                            }
                        }
                    }
                }
            }
            requestPrice()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun timeSelectCallBack(event: CharterTimeSelectCompleteEvent) {
        mStartDateTime = event.startDate.withHour(event.time.split(":")[0].toInt()).withMinute(event.time.split(":")[1].toInt())
        mEndDateTime = event.end.withHour(23).withMinute(59)
        // updateTripTime has to run before requestPrice, so that the route it builds uses the new
        // dates.
        setTime()
        updateTripTime()
        requestPrice()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tripCallBack(tripEvent: CharterTipListEvent) {
        mTripList = tripEvent.list
        mTripList.firstOrNull()?.apply {
            routerPoints?.firstOrNull {
                it.order == 0
            }?.takeIf {
                !it.poiName.isNullOrEmpty()
            }?.also {
                // The first day's named start replaces mStartCity and mStartSite when no city is
                // set yet, or when its name differs from the current site.
                if (mStartCity == null || (!TextUtils.equals(it.poiName, mStartSite?.name))) {
                    mStartCity = CityV2(it.cityCode, it.cityName)
                    mStartSite = SiteV2(it.poiName, it.address, it.cityCode, it.longitude, it.latitude)
                    mStartCity?.let { city ->
                        findViewById<TextView>(R.id.charter_home_tv_address).setTextColor(CodeUtil.getAppColor(R.color.color_333333))
                        findViewById<TextView>(R.id.charter_home_tv_address).text = "${city.cityName}${mStartSite?.name ?: ""}"
                    }
                }
            }
            // Stops with an empty poiName are dropped, and the rest are renumbered from 1. For
            // example, orders [0, 3 named, 5 unnamed, 7 named, 99999] become [0, 1, 2, 99999]. A
            // day without a start or end point simply has none at the edges.
            mTripList.forEachIndexed { index, item ->
                val startRouter = item.routerPoints?.firstOrNull {
                    it.order == 0
                }
                val endRouter = item.routerPoints?.firstOrNull {
                    it.order == 99999
                }
                val tempList = item.routerPoints?.filterTo(ArrayList()) {
                    !it.poiName.isNullOrEmpty() && it.order != 0 && it.order != 99999
                }

                mTripList[index].routerPoints?.clear()
                startRouter?.let {
                    mTripList[index].routerPoints?.add(it)
                }
                tempList?.forEachIndexed { index, it ->
                    it.order = index + 1
                }
                tempList?.let {
                    mTripList[index].routerPoints?.addAll(it)
                }
                endRouter?.let {
                    mTripList[index].routerPoints?.add(it)
                }
            }

            // The trip is only ever marked complete here. A later trip that fails the check leaves
            // the earlier true value in place.
            if (CharterTipItem.isComplete(mTripList)) {
                isCompleteTrip = true
                findViewById<TextView>(R.id.charter_home_tv_trip_status_desc).text = CodeUtil.getStringResource(R.string.charter_trip_complete)
            }

            requestPrice()
        }
    }

    /**
     * Passes the chosen times, the front car, the price item, the route last built by requestPrice
     * and the service. It throws NullPointerException if the car list or the service is null.
     */
    private fun gotoCreateOrder(data: CharterHomePriceItemData) {
        CharterCreateOrderActivity.start(this,
                mStartDateTime,
                mEndDateTime,
                (mCarList ?: throw NullPointerException())[mCurrentCarListIndex],
                data,
                mFinalRouterList,
                mCharterService ?: throw NullPointerException())
    }

    /**
     * With an incomplete trip, the dialog's cancel action still goes on to the order, and its
     * confirm action opens the trip editor instead.
     */
    internal fun gotoCreateOrderTips(data: CharterHomePriceItemData) {
        if (isCompleteTrip) {
            gotoCreateOrder(data)
        } else {
            TipsDialogV2.newInstance(getString(R.string.home_recmd_gprs_tip_title), getString(R.string.charter_trip_warn_title), getString(R.string.supplement_trip), getString(R.string.detail_confirm_submit_dialog_fail_continue), false, getString(R.string.charter_trip_warn_content), true).apply {
                setCancelListener(View.OnClickListener {
                    gotoCreateOrder(data)
                })
                setConfirmListener(View.OnClickListener {
                    gotoTripActivity()
                })
            }.also {
                it.showAllowingStateLoss(supportFragmentManager)
            }
        }
    }

    /**
     * Reading through the lazy delegate creates the show animator on its first use in
     * changeTitleBar.
     */
    private val titleBarVisableAnimator: ObjectAnimator
            get() = titleBarVisableAnimatorDelegate.value


    companion object {
        /**
         * The screen needs no extras; it sets up all of its state in onCreate.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CharterHomeActivity::class.java))
        }
    }


}
