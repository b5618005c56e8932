/*
 * Shows a screen with a tab strip over a pager of ScenicSpotFragment pages for one city or scenic
 * spot. The mode, id and type come from the launching intent. retriveIntent stores them in fields,
 * and initView reads those fields, so retriveIntent must run first. When the type is "city" there
 * are two pages, built with modes 1 and 3. Any other type gives three pages, built with modes 1, 2
 * and 3. Page changes are reported through PageSelectReporter.
 */
package com.bralera.yyn.ui.destination

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.fragment.BaseLazyFragment
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.destination.fragment.ScenicSpotFragment
import com.bralera.yyn.ui.view.ScrollModeViewPager
import com.bralera.yyn.ui.view.SlidingTabLayout
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import retrofit2.Response

class ScenicLiveSpotActivity : NetworkTempleteActivity() {
    /**
     * Picks the starting page for non-city types as a 1-based index. For example, mode 2 opens
     * index 1, the page built with mode 2.
     */
    private var mMode = 1
    private var mCityOrScenicId = ""
    /**
     * "city" gives the two-page layout; any other value, including empty, gives the three-page
     * layout.
     */
    private var mType = ""

    companion object {
        const val EXTRA_KEY_MODE = "extra_key_mode"
        const val EXTRA_KEY_CITY_OR_SCENIC_ID = "extra_key_city_or_scenic_id"
        const val EXTRA_KEY_CITY_OR_SCENIC_TYPE = "extra_key_city_or_scenic_type"

        @JvmStatic
        fun newInstance(context: Context, mode: Int, cityOrScenicId: String, type: String) {
            val intent = Intent(context, ScenicLiveSpotActivity::class.java)
            intent.putExtra(EXTRA_KEY_MODE, mode)
            intent.putExtra(EXTRA_KEY_CITY_OR_SCENIC_ID, cityOrScenicId)
            intent.putExtra(EXTRA_KEY_CITY_OR_SCENIC_TYPE, type)
            context.startActivity(intent)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_scenic_live_spot
    }

    override fun initListener() {
        findViewById<TitleBar>(ViewIds.scenic_live_spot_title_bar).setOnBackClickListener {
            onBackPressed()
        }
    }

    override fun initView() {
        findViewById<SlidingTabLayout>(ViewIds.scenic_live_spot_tab_layout).setDistributeEvenly(false)
        findViewById<SlidingTabLayout>(ViewIds.scenic_live_spot_tab_layout).setIndicatorWidth(
            DisplayUtil.dpToPixels(this, 20f))
        findViewById<SlidingTabLayout>(ViewIds.scenic_live_spot_tab_layout).setSelectedIndicatorColors(
            ContextCompat.getColor(this, R.color.common_app_main_color))
        findViewById<SlidingTabLayout>(ViewIds.scenic_live_spot_tab_layout).setTabViewIds(R.layout.view_common_sliding_trip,
            R.id.view_order_sliding_trip_txt)
        // Passes false to setSupportScroll on the pager.
        findViewById<ScrollModeViewPager>(ViewIds.scenic_live_spot_viewpager).setSupportScroll(
            false)

        val adapter =
            ScenicSpotAdapter(supportFragmentManager, mCityOrScenicId, mType)
        findViewById<ScrollModeViewPager>(ViewIds.scenic_live_spot_viewpager).adapter = adapter
        // Runs after the adapter is assigned, so the pager handed to the tab layout already has
        // its pages.
        findViewById<SlidingTabLayout>(ViewIds.scenic_live_spot_tab_layout).setViewPager(
            findViewById(ViewIds.scenic_live_spot_viewpager)
        )
        // 修改topbar text
        if (mType == "city") {
            findViewById<TitleBar>(ViewIds.scenic_live_spot_title_bar).setTitleText(R.string.dest_city_the_spot_live)
            // City mode ignores mMode and always opens the first page.
            findViewById<ScrollModeViewPager>(ViewIds.scenic_live_spot_viewpager).currentItem = 0
        } else {
            findViewById<TitleBar>(ViewIds.scenic_live_spot_title_bar).setTitleText(R.string.dest_scenic_the_spot_live)
            // The clamp keeps the index inside 0..2. For example, mode 0 gives 0, mode 3 gives 2
            // and mode 7 gives 2.
            findViewById<ScrollModeViewPager>(ViewIds.scenic_live_spot_viewpager).currentItem = (mMode - 1).coerceIn(0,2)
        }
        // The listener is added after the starting page is set, so that first selection is not
        // reported; only later changes are.
        findViewById<ScrollModeViewPager>(ViewIds.scenic_live_spot_viewpager).addOnPageChangeListener(PageSelectReporter(adapter))

        // The limit is never below the number of pages (2 or 3), so no page is destroyed while the
        // user moves between them.
        findViewById<ScrollModeViewPager>(ViewIds.scenic_live_spot_viewpager).offscreenPageLimit = if (mType == "city") 2 else 3

    }

    /**
     * Finishes the activity without calling the superclass method.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun retriveIntent() {
        intent?.let {
            // A missing mode falls back to 1, which is the first page.
            mMode = it.getIntExtra(EXTRA_KEY_MODE, 1)
            mCityOrScenicId = it.getStringExtra(EXTRA_KEY_CITY_OR_SCENIC_ID)
            mType = it.getStringExtra(EXTRA_KEY_CITY_OR_SCENIC_TYPE)
        }

    }

    /**
     * Empty, so this screen sends no request of its own.
     */
    override fun requestData(refresh: Boolean) {
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
    }

    /**
     * Builds every fragment and title once, up front, from the type. The pager then reads pages by
     * index.
     */
    internal class ScenicSpotAdapter(
        fm: FragmentManager,
        cityOrScenicId: String,
        private val mType: String
    ) :
        FragmentStatePagerAdapter(fm) {
        /**
         * getItem hands back these same instances rather than creating new fragments.
         */
        private var mFragments = ArrayList<BaseLazyFragment<BaseActivity>>()
        /**
         * Titles line up index by index with mFragments.
         */
        private val mTitles = ArrayList<String>()

        init {
            // In city mode the tab index no longer equals mode minus 1: index 1 holds the page
            // built with mode 3.
            if (mType == "city") {
                mFragments = arrayListOf(
                    ScenicSpotFragment.newInstance(1, cityOrScenicId, mType),
                    ScenicSpotFragment.newInstance(3, cityOrScenicId, mType)
                )
                mTitles.add(CodeUtil.getStringResource(R.string.collect_flag_video))
                mTitles.add(CodeUtil.getStringResource(R.string.collect_flag_image2))
            } else {
                mFragments = arrayListOf(
                    ScenicSpotFragment.newInstance(1, cityOrScenicId, mType),
                    ScenicSpotFragment.newInstance(2, cityOrScenicId, mType),
                    ScenicSpotFragment.newInstance(3, cityOrScenicId, mType)
                )
                mTitles.add(CodeUtil.getStringResource(R.string.collect_flag_video))
                mTitles.add(CodeUtil.getStringResource(R.string.collect_flag_live))
                mTitles.add(CodeUtil.getStringResource(R.string.collect_flag_image2))
            }
        }

        override fun getCount(): Int {
            // Repeats the type check, so the count matches the list sizes filled in init.
            return if (mType == "city") 2 else 3
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // The position must lie inside mTitles, which holds two entries for city and three
            // otherwise.
            return mTitles[position]
        }

        override fun getItem(position: Int): BaseLazyFragment<BaseActivity> {
            return mFragments[position]
        }
    }


}
