/*
 * Shows one special page: it reads an id from the launching intent, asks ApiServices for that
 * page's data through the base class's fetchData, and fills the screen in setupView. The screen
 * has a collapsing header with an image, title, brief, introduction and tags, and below it a
 * ViewPager with a SlidingTabLayout holding one SpecialCommonFragment per entry of the response
 * list. setupView builds the shared lists of fragments, titles and tab text views, which
 * onPageSelected and setSelectTabView later read by page position. A listener on the app bar
 * offset switches the title bar between an expanded look and a collapsed look.
 */
package com.bralera.yyn.ui.special.specail

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.bralera.yyn.R
import com.bralera.yyn.adapter.FragmentTabAdapter
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.special.utils.TagsUtils
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.SlidingTabLayout
import com.bralera.yyn.ui.view.SlidingTabStrip
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.StatusBarUtils
import retrofit2.Response

/**
 * Implements OnPageChangeListener so the same object can be registered with both the ViewPager and
 * the SlidingTabLayout.
 */
class SpecialCommonActivity : NetworkTempleteActivity(), ViewPager.OnPageChangeListener {

    private lateinit var mToolbar: Toolbar
    private lateinit var mAppBarLayout: AppBarLayout
    private lateinit var mCoordinatorLayout: CoordinatorLayout
    private lateinit var mCollapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var mIv: AsyncImageView
    private lateinit var mTvTitle: TextView
    private lateinit var mTvContent: TextView
    private lateinit var mllTags: FixedLinesFlowLayout
    private lateinit var mHeadLayout: LinearLayout

    private lateinit var mScrollView: NestedScrollView
    private lateinit var mSlidingTabLayout: SlidingTabLayout
    private lateinit var mTvIntroduction: TextView
    private lateinit var mViewPager: ViewPager
    private lateinit var mImmersionTitleBar: ImmersionTitleBar
    /**
     * Tab text views in tab order, so index i matches page i; setSelectTabView depends on that
     * match.
     */
    private val mSlideTabViews = ArrayList<TextView>()
    /**
     * Fragment of the selected page; it stays null until setupView runs, and also when the
     * response has no list entries.
     */
    private var mCurFragment: BaseFragment<*>? = null
    /**
     * Parallel to mTitleList: index i of both lists describes the same page.
     */
    private val mFragmentList = ArrayList<BaseFragment<*>>()
    private val mTitleList = ArrayList<String>()


    /**
     * Assigned only in setupView, after setViewPager has attached the pager to the tab layout.
     */
    private lateinit var mSlidingTabStrip: SlidingTabStrip
    private var mId: String? = null
    /**
     * Shown in the title bar only while the header is collapsed.
     */
    private var mTitle: String? = null

    override fun getLayoutId(): Int = R.layout.activity_common_special

    private fun initVars() {
        mToolbar = findViewById(R.id.activity_common_special_toolbar)
        mAppBarLayout = findViewById(R.id.activity_common_special_app_bar_layout)
        mCoordinatorLayout = findViewById(R.id.activity_common_special_root_layout)
        mCollapsingToolbarLayout = findViewById(R.id.activity_common_special_collapsing_toolbar_layout)

        mTvTitle = findViewById(R.id.activity_common_special_head_title_tv)
        mTvContent = findViewById(R.id.activity_common_special_head_brief_tv)
        mllTags = findViewById(R.id.activity_common_special_head_tags)

        mHeadLayout = findViewById(R.id.activity_common_special_head_layout)
        // mLoadingView is not declared here; it is inherited from the base activity and bound with
        // the other views.
        mLoadingView = findViewById(R.id.activity_common_special_loading_view)
        mIv = findViewById(R.id.activity_common_special_iv)
        mScrollView = findViewById(R.id.activity_common_special_nsv)
        mSlidingTabLayout = findViewById(R.id.activity_common_special_sliding_tab)
        mTvIntroduction = findViewById(R.id.activity_common_special_head_introduction_tv)
        mViewPager = findViewById(R.id.activity_common_special_vp_container)
        mImmersionTitleBar = findViewById(R.id.title_bar)
    }

    /**
     * Both branches set bold text at 16dp, so the selected tab differs only by the main color,
     * which is also copied to the strip indicator; every other tab is grey.
     */
    private fun setSelectTabView(index: Int) {
        mSlideTabViews.forEachIndexed { position, textView ->
            if (index == position) {
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                textView.setTextColor(resources.getColorStateList(R.color.common_app_main_color))
                mSlidingTabStrip?.setSelectedIndicatorColors(resources.getColor(R.color.common_app_main_color))
            } else {
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                textView.setTextColor(resources.getColorStateList(R.color.color_666666))
            }
        }
    }

    override fun initListener() {
        mImmersionTitleBar.backButton.setOnClickListener { onBackPressed() }
        mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            // Collapsed: white bar with title; expanded: transparent bar without title
            if (Math.abs(verticalOffset) >= mCollapsingToolbarLayout.height - mToolbar.height - PhoneInfoManager.INSTANCE.getStatusBarHeight()) {
                setWhiteImmersionBar(mToolbar)
                mImmersionTitleBar.setTitleText(mTitle)
                mImmersionTitleBar.backButton.setImageResource(R.drawable.ic_back)
            } else {
                StatusBarUtils.setWhiteStatusBar(mImmersionBar, mToolbar)
                mImmersionTitleBar.titleTv.text = ""
                mImmersionTitleBar.backButton.setImageResource(R.drawable.ic_back_white)
            }
        })
        // Both sources report to the same callbacks, so tab styling follows swipes and tab taps
        // alike.
        mViewPager.addOnPageChangeListener(this)
        mSlidingTabLayout.setOnPageChangeListener(this)
    }

    override fun initView() {
        initVars()
        setSupportActionBar(mToolbar)
        StatusBarUtils.setWhiteStatusBar(mImmersionBar, mToolbar)
    }

    override fun onPageSelected(position: Int) {
        mCurFragment = ListUtils.get(mFragmentList, position)
        setSelectTabView(position)
        // When the callback comes from the tab layout, this moves the pager to match. When it
        // comes from the pager, the position is already current.
        mViewPager.currentItem = position
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun retriveIntent() {
        intent.run {
            mId = getStringExtra(PARAM_ID)
            // TextUtils.isEmpty is true for both null and "". finish() only schedules closing, so
            // the run block still returns normally.
            if (TextUtils.isEmpty(mId)) {
                finish()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun requestData(refresh: Boolean) {
        val service = ApiServices.getApiService()
        val call = service.getDestinationCommonPage(mId)
        // The call is handed to the base class, which performs the request.
        fetchData(call = call)
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        // The safe cast yields null for any other body type, and then the whole block below is
        // skipped, leaving the header and pager empty.
        val data = response.body() as? SpecailCommonResponse

        val specialCommonModel = data?.data

        specialCommonModel?.let {
            mTitle = it.getTitle()
            mTvTitle.text = it.getTitle()
            mTvContent.text = it.getBrief()

            mTvIntroduction.text = it.getIntroduction()

            mIv.setUrl(it.getImage())


            // Tag paddings are converted from dp to pixels and truncated to Int. For example, 3dp
            // at density 2.75 gives 8.25, which becomes 8.
            val left: Int = DisplayUtil.dpToPixelsFloat(3f).toInt()
            val top: Int = DisplayUtil.dpToPixelsFloat(2f).toInt()
            val right: Int = DisplayUtil.dpToPixelsFloat(3f).toInt()
            val bottom: Int = DisplayUtil.dpToPixelsFloat(2f).toInt()
            val minHeight: Int = DisplayUtil.dpToPixelsFloat(2f).toInt()

            val items = it.getTags()

            TagsUtils.addTagsItem(this, mllTags, items, R.drawable.bg_special_tag_white_radius_1, left, top, right, bottom, minHeight)


            val list = it.getList()
            if (list != null) {
                list.forEach {
                    // A null title becomes "" so that mTitleList stays the same length as
                    // mFragmentList.
                    var title: String = it.getTitle() ?: ""
                    mTitleList.add(title)
                    mFragmentList.add(SpecialCommonFragment.newInstance(it))
                }
            }
            // firstOrNull returns null when the list was null or empty, instead of throwing.
            mCurFragment = mFragmentList.firstOrNull()
            val adapter = FragmentTabAdapter(supportFragmentManager)
            // toList hands the adapter a separate list rather than mFragmentList itself.
            adapter.setFragments(mFragmentList.toList())
            adapter.setTitles(mTitleList)
            mViewPager.adapter = adapter

            // Keeps two pages on each side of the current one alive.
            mViewPager.offscreenPageLimit = 2
            mSlidingTabLayout.setIndicatorWidth(DisplayUtil.dpToPixelsFloat(20f).toInt())
            mSlidingTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(activity, R.color.common_app_main_color))
            // The tab layout and the text view id are set before setViewPager. The loop below
            // looks up each tab's text view by this same id.
            mSlidingTabLayout.setTabViewIds(R.layout.layout_activity_list_sliding_tab_view,
                    R.id.layout_activity_list_sliding_tab_view_tv)

            mSlidingTabLayout.setViewPager(mViewPager)

            mSlidingTabStrip = mSlidingTabLayout.tabStrip

            // Cleared first so that a repeated setupView does not append duplicate tab views.
            mSlideTabViews.clear()
            // Walks the strip's children in order, so mSlideTabViews lines up with page positions.
            for (i in 0 until mSlidingTabStrip.childCount) {
                val tabView: View? = mSlidingTabStrip.getChildAt(i)
                tabView?.let {
                    mSlideTabViews.add(it.findViewById(R.id.layout_activity_list_sliding_tab_view_tv))
                }
            }

            // ViewPager does not call onPageSelected for its initial page, so the first tab is
            // styled here directly.
            setSelectTabView(0)
        }
    }

    companion object {

        /**
         * Extra key that startIntent writes and retriveIntent reads.
         */
        const val PARAM_ID = "param_id"

        fun startIntent(context: Context, id: String) {
            val intent = Intent(context, SpecialCommonActivity::class.java)
            intent.putExtra(PARAM_ID, id)
            context.startActivity(intent)
        }
    }
}
