/*
 * Shows an activity-home page: it fetches one payload from the API, fills a collapsing header with
 * a title, subtitle and an auto-playing banner, and builds one ActivityHomeFragment tab per config
 * entry in that payload. initView binds every view through initVars and configures the banner.
 * initListener wires the calendar button, the back button, the header-collapse title and page
 * changes. requestData starts the fetch, and setupView turns the response into banner items, tabs
 * and pages. The fragment list, title list and tab text views are kept index-aligned, and
 * onPageSelected uses that index to track the current fragment and restyle the tabs.
 */
package com.bralera.yyn.ui.special.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import app.resource.ViewIds
import com.facebook.drawee.drawable.ScalingUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.bralera.yyn.R
import com.bralera.yyn.adapter.FragmentTabAdapter
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.SlidingTabLayout
import com.bralera.yyn.ui.view.SlidingTabStrip
import com.bralera.yyn.ui.view.cycleview.TitleCycleViewPager
import com.bralera.yyn.ui.view.cycleview.TitleCycleViewPager.TitleBanner
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import retrofit2.Response
import kotlin.math.abs

class ActivityHomeActivity : NetworkTempleteActivity() , ViewPager.OnPageChangeListener{
    private lateinit var mAppBarLayout: AppBarLayout
    private lateinit var mBanner: TitleCycleViewPager
    private lateinit var mCalendarImageView: AppCompatImageView
    private lateinit var mCollapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var mCoordinatorLayout: CoordinatorLayout
    /**
     * Fragment of the page on screen, or null when the payload has no config entries;
     * onBackPressed forwards to it.
     */
    private var mCurFragment: BaseFragment<*>? = null
    private lateinit var mHeadLayout: LinearLayout
    private lateinit var mHeadTopLayout: LinearLayout
    private lateinit var mImmersionTitleBar: ImmersionTitleBar
    private lateinit var mScrollView: NestedScrollView
    private lateinit var mSlidingTabLayout: SlidingTabLayout
    private lateinit var mSlidingTabStrip: SlidingTabStrip
    /**
     * Text view of each tab in tab order, rebuilt in setupView, so index i styles tab i.
     */
    private val mSlideTabViews: MutableList<TextView> = ArrayList()
    /**
     * Payload title, copied into the title bar once the header has collapsed far enough.
     */
    private var mTitle: String ?= null
    private lateinit var mToolbar: Toolbar
    private lateinit var mTvContent: TextView
    private lateinit var mTvTitle: TextView
    private lateinit var mViewPager: ViewPager
    /**
     * Appended together with mTitleList in setupView, so fragment i and title i describe the same
     * config entry.
     */
    private val mFragmentList: MutableList<BaseFragment<*>> = ArrayList()
    private val mTitleList: MutableList<String> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_home_activity
    }

    /**
     * Every view here is lateinit, so this must run before anything touches them; mLoadingView is
     * inherited rather than declared in this class.
     */
    private fun initVars() {
        this.mToolbar = findViewById<View>(ViewIds.activity_home_activity_toolbar) as Toolbar
        this.mAppBarLayout = findViewById<View>(ViewIds.activity_home_activity_app_bar_layout) as AppBarLayout
        this.mCoordinatorLayout = findViewById<View>(ViewIds.activity_home_activity_root_layout) as CoordinatorLayout
        this.mCollapsingToolbarLayout = findViewById<View>(ViewIds.activity_home_activity_collapsing_toolbar_layout) as CollapsingToolbarLayout
        this.mTvTitle = findViewById<View>(ViewIds.activity_home_activity_head_title) as TextView
        this.mTvContent = findViewById<View>(ViewIds.activity_home_activity_head_content) as TextView
        this.mBanner = findViewById<View>(ViewIds.activity_home_activity_banner) as TitleCycleViewPager
        this.mSlidingTabLayout = findViewById<View>(ViewIds.activity_home_activity_sliding_tab) as SlidingTabLayout
        this.mViewPager = findViewById<View>(ViewIds.activity_home_activity_vp_container) as ViewPager
        this.mScrollView = findViewById<View>(ViewIds.activity_home_activity_nsv) as NestedScrollView
        this.mHeadLayout = findViewById<View>(ViewIds.activity_home_activity_head_layout) as LinearLayout
        this.mHeadTopLayout = findViewById<View>(ViewIds.activity_home_activity_head_top_layout) as LinearLayout
        this.mLoadingView = findViewById<View>(ViewIds.activity_home_activity_loading_view) as LoadingView
        this.mCalendarImageView = findViewById<View>(ViewIds.activity_home_activity_calendar) as AppCompatImageView
        this.mImmersionTitleBar = findViewById<View>(ViewIds.title_bar) as ImmersionTitleBar
    }

    public override fun initView() {
        initVars()
        mBanner.setAutoPlay(true)
        mBanner.setShowIndicator(true)
        mBanner.setDefaultImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        mBanner.setIndicatorAlignment(11)
        // Makes the collapsing toolbar the activity's action bar.
        setSupportActionBar(this.mToolbar)
    }

    /**
     * Walks the tab views with a running index; every tab gets bold 16dip text and only the colour
     * differs, e.g. position 1 of three tabs gives tab 1 the main colour and tabs 0 and 2 grey.
     * With no tab views the loop never runs, so mSlidingTabStrip, assigned only in setupView, is
     * not read before it exists.
     */
    private fun setSelectTabView(position: Int) {
        val it = mSlideTabViews.iterator()
        var index = 0
        while (it.hasNext()) {
            val next = it.next()
            if(position == index){
                next.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                next.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
                next.setTextColor(resources.getColorStateList(R.color.common_app_main_color))
                // The indicator colour is set only when some tab matches position; an out-of-range
                // position leaves every tab grey and the indicator unchanged.
                mSlidingTabStrip.setSelectedIndicatorColors(resources.getColor(R.color.common_app_main_color))
            }else{
                next.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                next.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
                next.setTextColor(resources.getColorStateList(R.color.color_666666))

            }
            index++
        }
    }

    public override fun initListener() {
        this.mCalendarImageView.setOnClickListener { view -> ActivityCalendarActivity.startIntent(this@ActivityHomeActivity) }
        mSlidingTabLayout.setOnPageChangeListener(this)
        mImmersionTitleBar.getBackButton().setOnClickListener { view -> onBackPressed() }
        mAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Shows the title in the bar once the head area has scrolled out of view
            @Override
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // verticalOffset is 0 when expanded and grows negative while collapsing; with a
                // 600 px head top and 60dp = 180 px at density 3, the title appears once the
                // offset reaches -420.
                if (abs(verticalOffset) >= mHeadTopLayout.getHeight() - DisplayUtil.dpToPixelsFloat(60f)) {
                    mImmersionTitleBar.setTitleText(mTitle)
                } else {
                    // Clears the text on the title view directly instead of going through
                    // setTitleText.
                    mImmersionTitleBar.getTitleTv().setText("")
                }
            }
        })
        // Page changes from the pager itself also reach onPageSelected here.
        mViewPager.addOnPageChangeListener(this)
        mSlidingTabLayout.setOnPageChangeListener(this)
    }

    override fun onBackPressed() {
        // The cast gives null when there is no current fragment, so the fragment handles back
        // first when present and the activity then closes in every case.
        val homeFragment = mCurFragment as? ActivityHomeFragment
        homeFragment?.onBackPressed()

        super.onBackPressed()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Keeps mCurFragment and the tab styling in step with the selected index, and moves the pager
     * when the selection came from the tab layout.
     */
    override fun onPageSelected(position: Int) {
        mCurFragment = ListUtils.get(mFragmentList, position)
        setSelectTabView(position)
        mViewPager.setCurrentItem(position)
    }

    public override fun requestData(refresh: Boolean) {
        // refresh is not used; every call requests the same activity-home endpoint.
        fetchData(call = ApiServices.getApiService().getActivityHome())
    }

    public override fun retriveIntent() {
    }

    public override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>){
        // Returns without touching any view when the body is not an ActivityHomeResponse or its
        // data is null.
        val homeResponse: ActivityHome = (response.body() as? ActivityHomeResponse)?.data ?: return
        mTitle = homeResponse.title
        mTvTitle.setText(homeResponse.title)
        mTvContent.setText(homeResponse.subtile)
        val activityHomeBannerList: ArrayList<ActivityHomeBanner>? = homeResponse.activityHomeBanner
        // A null banner list skips the banner and its click listener entirely; an empty list gives
        // the banner no items.
        if (activityHomeBannerList != null) {
            val bannerList: MutableList<TitleBanner> = ArrayList()
            for (ele in activityHomeBannerList) {
                bannerList.add(TitleBanner(ele.image, ele.url, ele.title))
            }
            mBanner.setDatas(bannerList)
            mBanner.setOnPageItemClickListener(
                BannerItemClickListener(
                    activityHomeBannerList,
                    mBanner, homeResponse, this
                )
            )
        }
        val activityConfigList = homeResponse.activityConfigList
        if (activityConfigList != null) {
            for (homePageModel in activityConfigList) {
                // Missing titles and ids become empty strings, so each config entry always yields
                // exactly one tab and one page.
                mTitleList.add(homePageModel.title ?: "")
                mFragmentList.add(
                    ActivityHomeFragment.newInstance(
                        homePageModel.id ?: "",
                        homePageModel
                    )
                )
            }
        }
        // getOrNull leaves mCurFragment null when there are no config entries.
        mCurFragment = mFragmentList.getOrNull(0)
        val fragmentTabAdapter = FragmentTabAdapter(supportFragmentManager)
        // toList hands the adapter a new list rather than the mutable field.
        fragmentTabAdapter.setFragments(mFragmentList.toList())
        fragmentTabAdapter.setTitles(mTitleList)
        mViewPager.setAdapter(fragmentTabAdapter)
        // Keeps up to two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2)
        mSlidingTabLayout.setIndicatorWidth(DisplayUtil.dpToPixelsFloat(16f).toInt())
        mSlidingTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(activity, R.color.common_app_main_color))
        mSlidingTabLayout.setTabViewIds(
            R.layout.layout_activity_list_sliding_tab_view,
            R.id.layout_activity_list_sliding_tab_view_tv
        )
        // Called after the adapter and tab layout ids are set, since the tab layout is attached to
        // the pager configured above.
        this.mSlidingTabLayout.setViewPager(mViewPager)
        // Read after setViewPager so the strip already holds one child per tab.
        mSlidingTabStrip = mSlidingTabLayout.getTabStrip()
        this.mSlideTabViews.clear()

        val cnt:Int = mSlidingTabStrip.childCount
        var i = 0
        while (i < cnt){
            // Null children are skipped, and each tab's text is found by the id given to
            // setTabViewIds.
            mSlidingTabStrip.getChildAt(i)?.apply {
                mSlideTabViews.add(this.findViewById(R.id.layout_activity_list_sliding_tab_view_tv))
            }
           i++
        }
        // Highlights the first tab to match mCurFragment, which was set to index 0.
        setSelectTabView(0)
    }

    companion object {
        /**
         * Starts the activity with no extras, which matches the empty retriveIntent.
         */
        fun startIntent(context: Context) {
            context.startActivity(Intent(context, ActivityHomeActivity::class.java))
        }
    }
}
