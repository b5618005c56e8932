/*
 * Runs the custom travel line screen: it shows the home content (banner, example routes,
 * designers, user guide) and collects the user's custom trip request. onCreate registers with
 * EventBus, queues a loading message, builds adapters and listeners, then fetches the home data.
 * Network callbacks post coded messages to a WeakHandler, which fills the sections on the main
 * thread. Picks made on other screens (origin city, destinations, date range) come back as
 * EventBus events. All choices build up in one TravelLineCustom object, which the submit button
 * checks and then hands to the submit screen.
 */
package com.bralera.yyn.ui.travelline

import app.common.view.isGone
import app.common.view.visible
import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mobile.util.WeakHandler
import com.facebook.drawee.drawable.ScalingUtils
import com.bralera.yyn.R
import com.bralera.yyn.adapter.SimpleAdapter
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.event.CalendarDaySelectedEvent
import com.bralera.yyn.event.CitySelectEvent
import com.bralera.yyn.event.FilterSelectEvent
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.TravelLineCustom
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.model.CustomHomeBean
import com.bralera.yyn.network.model.CustomHomeBean.DataBean.DesignerBean.DesignerDetailBean
import com.bralera.yyn.network.model.CustomHomeBean.DataBean.LineBean
import com.bralera.yyn.network.model.CustomHomeBean.DataBean.LineBean.LineTabBean
import com.bralera.yyn.network.model.CustomHomeBean.DataBean.LineBean.LineTabBean.LineDetailBean
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.CalendarActivity
import com.bralera.yyn.ui.CalendarActivity.CalendarParam
import com.bralera.yyn.ui.CalendarSelectRangeActivity
import com.bralera.yyn.ui.CitySelectCommonActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.KeyboardLayout
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TravelLineCustomPersonSelectDialog
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter.CalendarDay
import com.bralera.yyn.ui.view.calendar.CalendarUtils
import com.bralera.yyn.ui.view.cycleview.CycleImageViewPager
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ImmersionUtil
import com.bralera.yyn.utils.ListUtils
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Response

/**
 * 私人定制线路
 */
class TravelLineCustomActivity : BaseActivity(), ImmersionUtil.OnTitleBarStatusChangeListener {

    /**
     * Adapter for the example-route tabs, backed by mExampleTabDataList. It is created in initView
     * before request() runs, so it exists by the time initLine notifies it.
     */
    private var mExampleTabAdapter: SimpleAdapter<CustomHomeBean.DataBean.LineBean.LineTabBean>? = null

    /**
     * Adapter for the example cards. Its list always holds the detail items of whichever tab is
     * currently selected.
     */
    private var mExampleAdapter: SimpleAdapter<CustomHomeBean.DataBean.LineBean.LineTabBean.LineDetailBean>? =
        null

    /**
     * Adapter for the horizontal designer cards, backed by mCustomizerDataList.
     */
    private var mCustomizerAdapter: SimpleAdapter<CustomHomeBean.DataBean.DesignerBean.DesignerDetailBean>? =
        null

    /**
     * Holds the most recently opened headcount dialog. A new dialog is built on every click of the
     * person field.
     */
    private var mTravelLineCustomPersonSelectDialog: TravelLineCustomPersonSelectDialog? = null

    /**
     * True once light mode has been applied past the scroll threshold, so setLightMode runs only
     * once per crossing. Scrolling back below the threshold resets it.
     */
    private var mIsSetTitleBar: Boolean = false

    /**
     * Banner beans that have a non-null image. Their positions line up one to one with the URLs
     * given to the pager, so a click position indexes straight into this list.
     */
    private var mBannerData = ArrayList<CustomHomeBean.DataBean.BannerBean>()
    private var mExampleTabDataList: MutableList<LineTabBean> = ArrayList()
    private var mExampleDataList: MutableList<LineDetailBean> = ArrayList()
    private var mCustomizerDataList: MutableList<DesignerDetailBean> = ArrayList()
    /**
     * Collects every user choice (origin, destinations, dates, headcount, type, budget) and is
     * passed whole to the submit screen.
     */
    private var mTravelLineCustom: TravelLineCustom = TravelLineCustom()
    /**
     * Starts as today to tomorrow and only pre-selects the range in the calendar picker.
     * begin_time and end_time are written only in handleCalendarDaySelectedEvent.
     */
    private var checkInDate: CalendarDay = CalendarUtils.getToday()
    private var checkOutDate: CalendarDay = checkInDate.calendarTomorrow
    /**
     * A set of destination ids, sent to the city picker as the current selection. Repeated ids
     * collapse here, while mCityNameList keeps one entry per event item, in event order, for the
     * display text.
     */
    private val mCityIdList = HashSet<String>()
    private val mCityNameList = ArrayList<String>()

    /**
     * Message codes: 1 is success with a DataBean in obj, 2 is failure, 3 is empty data or no
     * banner, 4 is no network, 5 is the start of loading. When the activity is finishing, no UI
     * work is done.
     */
    private val mHandler: WeakHandler = WeakHandler(Handler.Callback {
        if (isFinishing) {
            return@Callback false
        }
        when (it.what) {
            1 -> {
                // On success the page has a banner behind the title bar, so the bar switches to
                // transparent mode with a white back icon.
                findViewById<LoadingView>(R.id.travel_line_custom_loading_lv).hide()
                setTitleBarRightVisibility(View.VISIBLE)
                (it.obj as? CustomHomeBean.DataBean)?.run {
                    initBanner(banner)
                    initLine(line)
                    initCustomizer(designer)
                    initIntroduction(introduction)
                }
            }

            // Failure, empty and no-network results have no banner behind the bar, so the bar
            // stays in light mode.
            2, 3, 4 -> {
                setTitleBarRightVisibility(View.GONE)
                findViewById<LoadingView>(R.id.travel_line_custom_loading_lv).hide()
            }

            // Sent from onCreate, so the loader shows before the request starts.
            5 -> {
                findViewById<LoadingView>(R.id.travel_line_custom_loading_lv).showLoading()
                setTitleBarRightVisibility(View.GONE)
            }
        }
        true
    })

    /**
     * 初始化线路示例
     */
    private fun initLine(lineBean: LineBean?) {
        // A null line bean changes nothing, so the tab and card lists keep their current contents.
        lineBean?.apply {
            findViewById<TextView>(R.id.tv_travel_line_custom_example).text = title
            // Tabs with no detail items are removed from the server list itself. The iterator
            // allows removal in place without a ConcurrentModificationException.
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().list.isEmpty()) {
                    iterator.remove()
                }
            }
            mExampleTabDataList.clear()
            mExampleTabDataList.addAll(list)
            // The first remaining tab becomes selected and its items fill the card grid. If every
            // tab was removed, the card list is left untouched.
            list.firstOrNull()?.apply {
                isSelected = true
                mExampleDataList.clear()
                mExampleDataList.addAll(this.list)
                mExampleAdapter?.notifyDataSetChanged()
            }
            mExampleTabAdapter?.notifyDataSetChanged()
        }
    }

    private fun initListener() {
        // These focus settings let the scroll view take focus ahead of its children, so a field
        // such as the budget EditText cannot grab focus at start-up and scroll the page.
        val nsv = findViewById<NestedScrollView>(R.id.travel_line_custom_scroll_view)
        nsv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS)// 设置NestedScrollView为同步焦点，这样就不会自动滚动
        nsv.setFocusable(true) //两个属性，防止子View启动时抢占焦点
        nsv.setFocusableInTouchMode(true) //两个属性，防止子View启动时抢占焦点
        // Returning false lets the scroll view still handle the touch after it requests focus.
        nsv.setOnTouchListener { v, event -> //在触摸事件中让NestedScrollView同步焦点
            v.requestFocusFromTouch()
            false
        }
        // Example: with 50dp at 150px, a scrollY of 75 gives a percent of 0.5 for the transition.
        // Any scrollY of 150 or more switches to light mode.
        val changePoint: Float = DisplayUtil.dpToPixelsFloat(50f) //设定一个阀值，在多某个滚动距离范围内变化。
        findViewById<NestedScrollView>(R.id.travel_line_custom_scroll_view).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY.toFloat() >= changePoint) { // 超过变色阀值
                    if (!mIsSetTitleBar) {        //只需要setLightMode 一次即可
                        mIsSetTitleBar = true
                        setLightMode(findViewById<RelativeLayout>(R.id.travel_line_custom_title_tb))
                    }
                } else {
                    mIsSetTitleBar = false
                    val percent = scrollY.toFloat() / changePoint
                    setTransitionMode(
                        findViewById<RelativeLayout>(R.id.travel_line_custom_title_tb),
                        percent
                    )
                    if (0.0f == percent) {
                        setTransparentMode(findViewById<RelativeLayout>(R.id.travel_line_custom_title_tb))
                    }
                }
            })

        findViewById<TextView>(R.id.travel_line_custom_my_tv).setOnClickListener {
            TravelLineCustomPlanListActivity.startIntent(this)
        }
        findViewById<CycleImageViewPager>(R.id.travel_line_custom_banner).setOnPageItemClickListener(
            object : OnPageItemClickListener {
                override fun onPageItemClicked(view: View?, position: Int) {
                    // Guards against an empty banner list. The position is used directly as an
                    // index into mBannerData.
                    if (ListUtils.size(mBannerData) > 0) {
                        val item = mBannerData[position]
                        SchemeRouter.routeUrl(this@TravelLineCustomActivity, item.url)
                    }
                }
            })
        // 始发地
        findViewById<TextView>(R.id.tv_travel_line_custom_out).setOnClickListener {
            // The 7 is the index that handleCitySelectedEvent accepts. The chosen city arrives
            // later as a CitySelectEvent.
            CitySelectCommonActivity.start(this, 7)
        }
        // 目的地
        findViewById<TextView>(R.id.tv_travel_line_custom_dest).setOnClickListener {
            // The current destination ids are passed so earlier picks show as selected. The result
            // comes back through handleFilterSelectedEvent.
            TravelLineCustomCitySelctActivity.start(
                this,
                getString(R.string.travel_line_custom_select_city_dest),
                "",
                mCityIdList,
                5
            )
        }
        // 日期
        findViewById<ConstraintLayout>(R.id.layout_travel_line_custom_date).setOnClickListener {
            // Calendar type 4 is the only type handleCalendarDaySelectedEvent reacts to. The
            // current check-in and check-out days pre-select the range.
            CalendarSelectRangeActivity.startIntent(
                this, CalendarActivity.CalendarParam(
                    4,
                    checkInDate,
                    checkOutDate,
                    null
                ),
                getString(R.string.travel_line_custom_date_off),
                getString(R.string.travel_line_custom_date_return),
                getString(R.string.travel_line_custom_date_off),
                getString(R.string.travel_line_custom_date_return),
                getString(R.string.travel_line_custom_date_sum)
            )
        }
        val keyboardLayout = findViewById<KeyboardLayout>(R.id.layout_secretary_keyboard)
        // Registers a listener object that overrides nothing, relying on the interface's default
        // methods.
        keyboardLayout.setKeyboardListener(object : KeyboardLayout.KeyboardListener {})

        // The yuan label is shown the first time the text is about to change. It stays visible
        // even if the field is cleared later.
        findViewById<EditText>(R.id.edt_travel_line_custom_budget_price).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    if (findViewById<TextView>(R.id.tv_travel_line_custom_budget_yuan).isGone()) {
                        findViewById<TextView>(R.id.tv_travel_line_custom_budget_yuan).visible()
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
        // Each edit is checked by InputFilterMinMax, so the digits in the field stay within
        // 0..100000000. This assignment replaces the field's whole filter array.
        findViewById<EditText>(R.id.edt_travel_line_custom_budget_price).filters = arrayOf(
            InputFilterMinMax(
                0,
                100000000
            )
        )

        // 人数
        findViewById<TextView>(R.id.tv_travel_line_custom_person_start).setOnClickListener {
            // The dialog opens with the current counts. Its callback writes the chosen counts back
            // into mTravelLineCustom and the label.
            mTravelLineCustomPersonSelectDialog = TravelLineCustomPersonSelectDialog.newInstance(
                mTravelLineCustom.adult_num, mTravelLineCustom.child_num, mTravelLineCustom.baby_num,
                object : TravelLineCustomPersonSelectDialog.Callback {
                    override fun onPersonSelected(adult: Int, child: Int, baby: Int) {
                        mTravelLineCustom.apply {
                            adult_num = adult
                            child_num = child
                            baby_num = baby
                        }
                        findViewById<TextView>(R.id.tv_travel_line_custom_person_start).text =
                            getString(R.string.travel_line_custom_person, adult, child, baby)
                    }
                })
            // showAllowingStateLoss lets the dialog be shown even after the activity state has
            // been saved. The tag is the dialog's simple class name.
            mTravelLineCustomPersonSelectDialog?.showAllowingStateLoss(
                supportFragmentManager,
                TravelLineCustomPersonSelectDialog::class.simpleName
            )
        }

        // 立即定制
        findViewById<TextView>(R.id.tv_travel_line_custom_submit).setOnClickListener {
            // The checks run in order: origin, then destinations, then both dates. The first one
            // that fails shows its toast and stops the submit.
            when {
                FormatUtils.isBlank(mTravelLineCustom.orig_id) -> {
                    TipsToast.show(R.string.travel_line_custom_city_orig_warning)
                    return@setOnClickListener
                }

                // A null or empty dest_id list both count as no destination chosen.
                mTravelLineCustom.dest_id.isNullOrEmpty() -> {
                    TipsToast.show(R.string.travel_line_custom_city_dest_warning)
                    return@setOnClickListener
                }

                FormatUtils.isBlank(mTravelLineCustom.begin_time) || FormatUtils.isBlank(
                    mTravelLineCustom.end_time
                ) -> {
                    TipsToast.show(R.string.travel_line_custom_date_round_trip_warning)
                    return@setOnClickListener
                }

                else -> {
                    // Every non-digit character is stripped before parsing, so "1,500" becomes
                    // 1500 and an empty field becomes 0. The input filter caps the digits at
                    // 100000000, which fits in an Int.
                    val pattern = Pattern.compile("[^0-9]")
                    val matcher: Matcher = pattern.matcher(
                        findViewById<EditText>(R.id.edt_travel_line_custom_budget_price).text.toString()
                    )
                    val priceStr: String = matcher.replaceAll("").trim()
                    mTravelLineCustom.price =
                        if (FormatUtils.isBlank(priceStr)) 0 else priceStr.toInt()
                    // The click is logged before the submit screen opens.
                    AnalyticsManager.onEvent("yyn_line_custom_submit_click_count")
                    TravelLineCustomSubmitActivity.startIntent(this, mTravelLineCustom)
                }
            }
        }

        // 计划类容
        findViewById<ConstraintLayout>(R.id.layout_travel_line_custom_compile_top).setOnClickListener {

        }

        // 个人
        findViewById<TextView>(R.id.tv_travel_line_custom_personal).setOnClickListener {
            // The personal preset sets type 2 with 2 adults and clears children and babies. It
            // overwrites any counts picked in the dialog and restyles the header toward the
            // personal tab.
            mTravelLineCustom.apply {
                type = 2
                adult_num = 2
                child_num = 0
                baby_num = 0
            }
            findViewById<TextView>(R.id.tv_travel_line_custom_person_start).text =
                getString(
                    R.string.travel_line_custom_person,
                    mTravelLineCustom.adult_num,
                    mTravelLineCustom.child_num,
                    mTravelLineCustom.baby_num
                )
            findViewById<ConstraintLayout>(R.id.layout_travel_line_custom_compile_top).setBackgroundResource(
                R.drawable.bg_line_custom_pesonal
            )
            findViewById<TextView>(R.id.tv_travel_line_custom_personal).setTextColor(
                ContextCompat.getColor(this, R.color.color_333333)
            )
            findViewById<TextView>(R.id.tv_travel_line_custom_team).setTextColor(
                ContextCompat.getColor(this, R.color.color_999999)
            )
        }
        // 团队
        findViewById<TextView>(R.id.tv_travel_line_custom_team).setOnClickListener {
            // The team preset sets type 1 with 10 adults and no children or babies. It then
            // highlights the team tab.
            mTravelLineCustom.apply {
                type = 1
                adult_num = 10
                child_num = 0
                baby_num = 0
            }
            findViewById<TextView>(R.id.tv_travel_line_custom_person_start).text =
                getString(
                    R.string.travel_line_custom_person,
                    mTravelLineCustom.adult_num,
                    mTravelLineCustom.child_num,
                    mTravelLineCustom.baby_num
                )
            findViewById<ConstraintLayout>(R.id.layout_travel_line_custom_compile_top).setBackgroundResource(
                R.drawable.bg_line_custom_team
            )
            findViewById<TextView>(R.id.tv_travel_line_custom_personal).setTextColor(
                ContextCompat.getColor(this, R.color.color_999999)
            )
            findViewById<TextView>(R.id.tv_travel_line_custom_team).setTextColor(
                ContextCompat.getColor(this, R.color.color_333333)
            )
        }
    }

    private fun initView() {
        // The screen starts in light mode because no banner has loaded yet. Data arrival switches
        // it to transparent mode.
        setLightMode(findViewById<RelativeLayout>(R.id.travel_line_custom_title_tb))
        findViewById<AppCompatImageView>(R.id.activity_travel_back_aciv).setOnClickListener {
            finish()
        }
        findViewById<CycleImageViewPager>(R.id.travel_line_custom_banner).apply {
            setAutoPlay(true)
            setDefaultImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            setShowIndicator(true)
            setIndicatorLayout(11, 0, 0, 24, 40)
            setShowCountIndex(false)
        }
        // The origin is pre-filled from the located city code. If no city matches, orig_id becomes
        // an empty string, so submit warns until the user picks an origin, and the label text is
        // set to null.
        val city = CityManager.findCityByAdcode(LocationManager.INSTANCE.cityCode)
        mTravelLineCustom.apply {
            orig_id = city?.id?.toString() ?: ""
            orig_name = city?.name?.toString() ?: ""
        }
        findViewById<TextView>(R.id.tv_travel_line_custom_out).text = city?.name
        findViewById<TextView>(R.id.tv_travel_line_custom_person_start).text =
            getString(
                R.string.travel_line_custom_person,
                mTravelLineCustom.adult_num,
                mTravelLineCustom.child_num,
                mTravelLineCustom.baby_num
            )
        val recyclerExampleSub = findViewById<RecyclerView>(R.id.rv_travel_line_custom_example_sub)
        // Each tab finds its position with indexOf, a linear search that assumes distinct items.
        // The first tab gets a 24dp start margin, the last a 24dp end margin, and every other an
        // 8dp start margin. A single tab matches the first branch and so gets no end margin.
        mExampleTabAdapter = recyclerExampleSub.bind(mExampleTabDataList, R.layout.view_tabs) { item ->
            val index = mExampleTabDataList.indexOf(item)
            findViewById<TextView>(R.id.tvTab).apply {
                val layoutParams = layoutParams as RecyclerView.LayoutParams
                when (index) {
                    0 -> {
                        layoutParams.marginStart = DisplayUtil.dpToPixelsFloat(24f).toInt()
                        layoutParams.marginEnd = DisplayUtil.dpToPixelsFloat(0f).toInt()
                    }
                    mExampleTabDataList.size - 1 -> {
                        layoutParams.marginStart = DisplayUtil.dpToPixelsFloat(8f).toInt()
                        layoutParams.marginEnd = DisplayUtil.dpToPixelsFloat(24f).toInt()
                    }
                    else -> {
                        layoutParams.marginStart = DisplayUtil.dpToPixelsFloat(8f).toInt()
                        layoutParams.marginEnd = DisplayUtil.dpToPixelsFloat(0f).toInt()
                    }
                }
            }
            findViewById<TextView>(R.id.tvTab).text = item.title
            findViewById<TextView>(R.id.tvTab).apply {
                isSelected = item.isSelected
            }
            // A click marks only this tab as selected, redraws all tabs, and replaces the card
            // list with this tab's items.
            findViewById<TextView>(R.id.tvTab).setOnClickListener {
                mExampleTabDataList.forEachIndexed { i, lineTabBean ->
                    lineTabBean.isSelected = i == index
                }
                recyclerExampleSub.adapter?.notifyDataSetChanged()
                if (item.isSelected) {
                    mExampleDataList.clear()
                    mExampleDataList.addAll(item.list)
                    mExampleAdapter?.notifyDataSetChanged()
                }
            }
        }
        recyclerExampleSub.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val recyclerExampleContent =
            findViewById<RecyclerView>(R.id.rv_travel_line_custom_example_content)
        mExampleAdapter = recyclerExampleContent.bind(
            mExampleDataList,
            R.layout.list_item_travel_custom_line_example
        ) { item ->
            findViewById<AsyncImageView>(R.id.avCover).setUrl(item.image)
            findViewById<TextView>(R.id.tvTitle).text = item.title
            findViewById<TextView>(R.id.tvPrice).text =
                getString(R.string.travel_line_order_price_details_price, item.price)
            // Old tags are cleared before adding new ones, so a reused item view does not keep the
            // previous item's tags.
            findViewById<FixedLinesFlowLayout>(R.id.flTags).removeAllViews()
            item.tags?.forEach {
                findViewById<FixedLinesFlowLayout>(R.id.flTags).addView(
                    createTvTags(
                        this@TravelLineCustomActivity,
                        it.name,
                        R.color.color_666666,
                        R.color.color_dfdcdc,
                        0
                    )
                )
            }
            findViewById<ConstraintLayout>(R.id.clContent).setOnClickListener {
                SchemeRouter.routeUrl(this@TravelLineCustomActivity, item.url)
            }
        }
        // Example route cards are laid out in two columns.
        recyclerExampleContent.layoutManager = GridLayoutManager(this, 2)

        val recyclerCustomizer =
            findViewById<RecyclerView>(R.id.rv_travel_line_custom_customizer_content)
        mCustomizerAdapter = recyclerCustomizer.bind(
            mCustomizerDataList,
            R.layout.list_item_travel_custom_line_customizer
        ) { item ->
            val index = mCustomizerDataList.indexOf(item)
            findViewById<ConstraintLayout>(R.id.clCustomizerContent).apply {
                val layoutParams = layoutParams as RecyclerView.LayoutParams
                when (index) {
                    0 -> {
                        layoutParams.marginStart = DisplayUtil.dpToPixelsFloat(24f).toInt()
                        layoutParams.marginEnd = DisplayUtil.dpToPixelsFloat(0f).toInt()
                    }
                    mCustomizerDataList.size - 1 -> {
                        layoutParams.marginStart = DisplayUtil.dpToPixelsFloat(12f).toInt()
                        layoutParams.marginEnd = DisplayUtil.dpToPixelsFloat(24f).toInt()
                    }
                    else -> {
                        layoutParams.marginStart = DisplayUtil.dpToPixelsFloat(12f).toInt()
                        layoutParams.marginEnd = DisplayUtil.dpToPixelsFloat(0f).toInt()
                    }
                }
            }
            // Opens the designer's web page, passing both the item url and its id.
            findViewById<ConstraintLayout>(R.id.clCustomizerContent).setOnClickListener {
                TravelLineCustomizerWebViewActivity.startIntentWithCustomizerId(
                    activity,
                    item.url,
                    item.id
                )
            }
            findViewById<AsyncImageView>(R.id.avCover).setUrl(item.image)
            findViewById<TextView>(R.id.tvTitle).text = item.name
            findViewById<FixedLinesFlowLayout>(R.id.flTags).removeAllViews()
            item.tags?.forEach {
                findViewById<FixedLinesFlowLayout>(R.id.flTags).addView(
                    createTvTags(
                        this@TravelLineCustomActivity,
                        it.name,
                        R.color.color_666666,
                        R.color.color_dfdcdc,
                        0
                    )
                )
            }
        }
        recyclerCustomizer.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * A success that carries null data, or a banner list of size zero, is treated as empty (code
     * 3), so a banner is required to show the page. The body is force-unwrapped, so a null body
     * throws here.
     */
    private fun request() {
        ApiServices.getApiService().getCustomHome().enqueue(object :
            ArgumentCallback<CustomHomeBean>("") {
            override fun onSuccessCallback(
                call: Call<CustomHomeBean>,
                response: Response<CustomHomeBean>
            ) {
                val data = response.body()!!.data
                if (data == null || ListUtils.size(data.banner) <= 0) {
                    mHandler.sendEmptyMessage(3)
                    return
                }

                // Success sends the DataBean to the handler, which fills every section on the main
                // thread.
                val message = Message()
                message.obj = data
                message.what = 1
                mHandler.sendMessage(message)
            }

            override fun onFailureCallback(
                call: Call<CustomHomeBean>,
                response: Response<CustomHomeBean>?
            ) {
                val message = Message()
                message.what = 2
                // The failure response is put in obj, but the handler's code-2 branch never reads
                // it.
                message.obj = response
                mHandler.sendMessage(message)
            }

            override fun onHandledNoNetWorkCallback(call: Call<CustomHomeBean>, t: Throwable) {
                mHandler.sendEmptyMessage(4)
            }
        })
    }

    /**
     * 行程选择
     */
    @Suppress("unused")
    @Subscribe
    fun handleCalendarDaySelectedEvent(calendarDaySelectedEvent: CalendarDaySelectedEvent?) {
        // Only calendar type 4 is handled. The start and end days are copied into new CalendarDay
        // objects. Their calendarDay values become begin_time and end_time, and their month-day
        // text fills the date label.
        val calendarParam: CalendarParam? = calendarDaySelectedEvent?.mCalendarParam
        if (calendarParam != null) {
            when (calendarParam.calendarType) {
                4 -> {
                    checkInDate = CalendarDay()
                    checkOutDate = CalendarDay()
                    checkInDate.set(calendarParam.startDay)
                    checkOutDate.set(calendarParam.endDay)
                    mTravelLineCustom.begin_time = checkInDate.calendarDay
                    mTravelLineCustom.end_time = checkOutDate.calendarDay
                    findViewById<TextView>(R.id.tv_travel_line_custom_date).text =
                        getString(
                            R.string.travel_line_custom_date,
                            checkInDate.calendarZhMonthDay,
                            checkOutDate.calendarZhMonthDay
                        )
                }
            }
        }
    }

    /**
     * 城市选择
     */
    @Suppress("unused")
    @Subscribe
    fun handleCitySelectedEvent(cityPositionEvent: CitySelectEvent?) {
        // Only events with index 7 (the index this screen sends) change the origin. A null city
        // leaves the previous origin in place.
        if (cityPositionEvent != null && cityPositionEvent.mIndex == 7) {
            val city = cityPositionEvent.mSelectCity
            if (city != null) {
                mTravelLineCustom.orig_id = city.id
                mTravelLineCustom.orig_name = city.name
                findViewById<TextView>(R.id.tv_travel_line_custom_out).text = city.name
            }
        }
        cityPositionEvent?.mIndex
    }

    @Subscribe
    fun handleFilterSelectedEvent(event: FilterSelectEvent) {
        // A non-empty filter list replaces all destination ids and names. An empty list clears
        // them. If dest_id or dest_name is null, the safe calls skip them, and a null dest_id is
        // then rejected at submit. A null id or title is stored in the local lists as an empty
        // string.
        if (ListUtils.size(event.mFilters) > 0) {
            mCityIdList.clear()
            mCityNameList.clear()
            mTravelLineCustom.dest_id?.clear()
            mTravelLineCustom.dest_name?.clear()
            event.mFilters.forEach {
                mTravelLineCustom.dest_id?.add(it.id)
                mTravelLineCustom.dest_name?.add(it.title)
                mCityIdList.add(it.id ?: "")
                mCityNameList.add(it.title ?: "")
            }
            findViewById<TextView>(R.id.tv_travel_line_custom_dest).text = getDestCityNameList()
        } else {
            mTravelLineCustom.dest_id?.clear()
            mTravelLineCustom.dest_name?.clear()
            mCityIdList.clear()
            mCityNameList.clear()
            findViewById<TextView>(R.id.tv_travel_line_custom_dest).text = ""
        }
    }

    /**
     * Order matters here. The loading message is queued first. Views and adapters are then set up,
     * so they exist before request() can deliver data to the handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_travel_line_custom)
        EventBus.getDefault().register(this)
        mHandler.sendEmptyMessage(5)
        initView()
        initListener()
        request()
    }

    /**
     * Pairs with the EventBus registration in onCreate, so events stop reaching this screen after
     * it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Light mode uses a gray back icon, a visible dark title, and the default status bar.
     */
    override fun setLightMode(view: View?) {
        findViewById<AppCompatImageView>(R.id.activity_travel_back_aciv).setImageResource(R.drawable.ic_back_gray)
        findViewById<TextView>(R.id.activity_travel_title_tv).text = getString(R.string.travel_line_custom_travel)
        findViewById<TextView>(R.id.activity_travel_title_tv).setTextColor(resources.getColor(R.color.color_4a4a4a))
        ImmersionUtil.setDefaultStatusBar(mImmersionBar, view)
    }

    /**
     * Passes the scroll fraction straight through to the status bar transition.
     */
    override fun setTransitionMode(view: View?, mHashMaxProgres: Float) {
        ImmersionUtil.setStatusBarTransition(mImmersionBar, view, mHashMaxProgres)
    }

    /**
     * Transparent mode uses a white back icon, blanks the title, and sets a white status bar.
     */
    override fun setTransparentMode(view: View?) {
        findViewById<AppCompatImageView>(R.id.activity_travel_back_aciv).setImageResource(R.drawable.ic_back_white)
        findViewById<TextView>(R.id.activity_travel_title_tv).text = ""
        ImmersionUtil.setWhiteStatusBar(mImmersionBar, view)
    }

    /**
     * 初始化轮播相关的控件
     */
    private fun initBanner(banner: List<CustomHomeBean.DataBean.BannerBean>) {
        // Beans without an image are dropped first, so indices match between mBannerData and the
        // URL list. Example: with three banners where the middle one has no image, both lists hold
        // two entries, and a click on position 1 opens the third bean's url.
        val boutiqueBanner: MutableList<String> = ArrayList()
        mBannerData.clear()
        mBannerData.addAll(banner.filter { it.image != null })
        mBannerData.forEach {
            it.image?.apply {
                boutiqueBanner.add(this)
            }
        }
        findViewById<CycleImageViewPager>(R.id.travel_line_custom_banner).setData(boutiqueBanner)
    }


    /**
     * 用户指南
     */
    private fun initIntroduction(introductionBean: CustomHomeBean.DataBean.IntroductionBean?) {
        // Only indices 0 through 3 fill a guide step, and any further icons are ignored. Each step
        // from the second onward also reveals the arrow before it.
        introductionBean?.apply {
            icon.forEachIndexed { index, rule ->
                when (index) {
                    0 -> {
                        findViewById<LinearLayout>(R.id.ll_travel_line_custom_rule_1).visible()
                        findViewById<AsyncImageView>(R.id.iv_travel_line_custom_rule_1).setUrl(rule.url)
                        findViewById<TextView>(R.id.tv_travel_line_custom_rule_1).text = rule.title
                    }
                    1 -> {
                        findViewById<AppCompatImageView>(R.id.iv_travel_line_custom_rule_arrow_1).visible()
                        findViewById<LinearLayout>(R.id.ll_travel_line_custom_rule_2).visible()
                        findViewById<AsyncImageView>(R.id.iv_travel_line_custom_rule_2).setUrl(rule.url)
                        findViewById<TextView>(R.id.tv_travel_line_custom_rule_2).text = rule.title
                    }
                    2 -> {
                        findViewById<AppCompatImageView>(R.id.iv_travel_line_custom_rule_arrow_2).visible()
                        findViewById<LinearLayout>(R.id.ll_travel_line_custom_rule_3).visible()
                        findViewById<AsyncImageView>(R.id.iv_travel_line_custom_rule_3).setUrl(rule.url)
                        findViewById<TextView>(R.id.tv_travel_line_custom_rule_3).text = rule.title
                    }
                    3 -> {
                        findViewById<AppCompatImageView>(R.id.iv_travel_line_custom_rule_arrow_3).visible()
                        findViewById<LinearLayout>(R.id.ll_travel_line_custom_rule_4).visible()
                        findViewById<AsyncImageView>(R.id.iv_travel_line_custom_rule_4).setUrl(rule.url)
                        findViewById<TextView>(R.id.tv_travel_line_custom_rule_4).text = rule.title
                    }
                }
            }

            findViewById<TextView>(R.id.tv_travel_line_custom_rule_title).text =
                introductionBean.title
            // learnMore is read without a null check, unlike the bean itself.
            findViewById<TextView>(R.id.tv_travel_line_custom_rules_more).text =
                learnMore.title
            findViewById<TextView>(R.id.tv_travel_line_custom_rules_more).setOnClickListener {
                SchemeRouter.routeUrl(this@TravelLineCustomActivity, learnMore.url)
            }
        }

    }

    /**
     * 定制师
     */
    private fun initCustomizer(designerBean: CustomHomeBean.DataBean.DesignerBean?) {
        // A null designer bean leaves the designer list unchanged. Otherwise its title is shown
        // and the list is replaced.
        designerBean?.apply {
            findViewById<TextView>(R.id.tv_travel_line_custom_customizer).text = title
            mCustomizerDataList.clear()
            mCustomizerDataList.addAll(list)
            mCustomizerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 构造每个景点标签label
     */
    private fun createTvTags(
        context: Context,
        textStr: String,
        tvColor: Int,
        strokeColor: Int,
        solidColor: Int
    ): View {
        // The tag layout is inflated, but only its TextView is styled and returned.
        val view = View.inflate(context, R.layout.list_ticket_detail_item_sub_item, null)
        val view1 = view.findViewById<TextView>(R.id.tv_ticket_detial_tag)
        view1.text = textStr
        val gradientDrawable = GradientDrawable()
        // The tag background has 2dp corners and a 1px stroke. Each color argument is a resource
        // id and is applied only when greater than 0, so passing 0 for solidColor leaves no fill.
        gradientDrawable.cornerRadius = DisplayUtil.dpToPixels(context, 2f).toFloat()
        if (strokeColor > 0) {
            gradientDrawable.setStroke(1, ContextCompat.getColor(context, strokeColor))
        }
        if (solidColor > 0) {
            gradientDrawable.setColor(ContextCompat.getColor(context, solidColor))
        }
        view1.background = gradientDrawable
        if (tvColor > 0) {
            view1.setTextColor(ContextCompat.getColor(context, tvColor))
        }
        return view1
    }

    /**
     * 根据可见性切换标题栏样式和返回图标
     */
    private fun setTitleBarRightVisibility(visibility: Int) {
        // VISIBLE selects the transparent bar with a white back icon. Any other value selects the
        // light bar with a gray one.
        if (visibility == View.VISIBLE) {
            setTransparentMode(findViewById<RelativeLayout>(R.id.travel_line_custom_title_tb))
        } else {
            setLightMode(findViewById<RelativeLayout>(R.id.travel_line_custom_title_tb))
        }
        findViewById<AppCompatImageView>(R.id.activity_travel_back_aciv).setImageResource(
            if (visibility == View.VISIBLE) R.drawable.ic_back_white else R.drawable.ic_back_gray
        )
    }

    /**
     * Joins the destination names with commas, so ["A", "B"] becomes "A,B" and an empty list gives
     * "".
     */
    private fun getDestCityNameList(): String {
        val buffer = StringBuffer()
        for (i in mCityNameList.indices) {
            buffer.append(mCityNameList[i])
            if (i + 1 != mCityNameList.size) {
                buffer.append(",")
            }
        }
        return buffer.toString()
    }

    /**
     * InputFilter
     */
    class InputFilterMinMax(private val min: Int, private val max: Int) : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            try { // 只保留数字，拼接后判断是否在范围内
                val pattern = Pattern.compile("[^0-9]")
                val matches1 = pattern.matcher(dest.toString())
                val matches2 = pattern.matcher(source.toString())
                val input = "${matches1.replaceAll("").trim()}${matches2.replaceAll("").trim()}"
                if (isInRange(min, max, Integer.parseInt(input))) {
                    return null
                }
            } catch (nfe: NumberFormatException) {
                return ""
            }
            TipsToast.show(R.string.travel_line_custom_budget_price_warning)
            return ""
        }

        /**
         * Checks whether c lies between a and b inclusive, whichever of the two bounds is larger.
         */
        private fun isInRange(a: Int, b: Int, c: Int): Boolean {
            return if (b > a) c in a..b else c in b..a
        }
    }

    companion object {

        /**
         * Every launch through this helper first logs an analytics event.
         */
        @JvmStatic
        fun startIntent(context: Context) {
            AnalyticsManager.onEvent("yyn_line_custom_click_count")
            context.startActivity(Intent(context, TravelLineCustomActivity::class.java))
        }
    }

}
