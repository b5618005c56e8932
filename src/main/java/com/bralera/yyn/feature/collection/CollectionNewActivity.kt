/*
 * Shows the user's collections as a pager of CollectionFragment lists, one per filter string,
 * under a sliding tab strip. onCreate inflates the layout and calls init. init first sends a
 * logged-out user to the login screen with request code 20002. It then builds the fragments,
 * styles the tab strip and attaches PageAdapter to the pager. PageAdapter maps positions 0 to 9 to
 * the fragment fields and titles. onActivityResult closes the activity when that login request
 * returns anything other than RESULT_OK.
 */
package com.bralera.yyn.feature.collection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bralera.yyn.R
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.view.NoScrollViewPager
import com.bralera.yyn.ui.view.SlidingTabLayout
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.DisplayUtil

class CollectionNewActivity: BaseActivity() {
  /**
   * Each field holds one CollectionFragment created in init with its own filter string;
   * PageAdapter hands back these same instances instead of creating new ones.
   */
  private lateinit var mFragment: CollectionFragment
  private lateinit var mArticleFragment: CollectionFragment
  private lateinit var mFoodFragment: CollectionFragment
  private lateinit var mHotleFragment: CollectionFragment
  private lateinit var mImageFragment: CollectionFragment
  private lateinit var mCityFragment: CollectionFragment
  private lateinit var mLiveFragment: CollectionFragment
  private lateinit var mPlayMethodFragment: CollectionFragment
  private lateinit var mTicketsFragment: CollectionFragment
  private lateinit var mScenicFragment: CollectionFragment
  private lateinit var mTravelGuidelineFragment: CollectionFragment
  private lateinit var mTravelRouteFragment: CollectionFragment
  private lateinit var mTravelNoteFragment: CollectionFragment
  private lateinit var mVideoFragment: CollectionFragment
  private lateinit var mDistrictFragment: CollectionFragment

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 20002: login request started in init()
    if (requestCode == 20002) {
      // A login that returns anything but RESULT_OK closes the activity; a successful login keeps
      // the tabs that init already built.
      if (resultCode != Activity.RESULT_OK) {
        finish()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_collection_new)
    init()
  }

  private fun init() {
    val loginManager = LoginMgr.getInstance()
    // The login screen is started but init carries on, so the fragments and pager are set up even
    // while the user is still logged out.
    if (!loginManager.isLogin) {
      LoginHomeActivity.startIntent(this, 20002)
    }

    // These assignments must come before the adapter is attached below, because getItem reads the
    // lateinit fields and would throw on any that were left unset.
    mFragment = CollectionFragment.newInstance("")
    mTicketsFragment = CollectionFragment.newInstance("scenic_ticket")
    mTravelRouteFragment = CollectionFragment.newInstance("travelline")
    mLiveFragment = CollectionFragment.newInstance("sceniclive|live")
    mHotleFragment = CollectionFragment.newInstance("hotel")
    mFoodFragment = CollectionFragment.newInstance("cate")
    mTravelGuidelineFragment = CollectionFragment.newInstance("tips")
    mTravelNoteFragment = CollectionFragment.newInstance("travel_notes")
    mPlayMethodFragment = CollectionFragment.newInstance("guides")
    mArticleFragment = CollectionFragment.newInstance("article")
    mCityFragment = CollectionFragment.newInstance("city")
    mScenicFragment = CollectionFragment.newInstance("scenic")
    mVideoFragment = CollectionFragment.newInstance("video")
    mImageFragment = CollectionFragment.newInstance("image")
    mDistrictFragment = CollectionFragment.newInstance("district")

    val titleBar: TitleBar? = findViewById(R.id.tb_activity_collection_new)
    titleBar?.setOnBackClickListener {
      finish()
    }

    val slideTabLayout: SlidingTabLayout? = findViewById(R.id.stb_activity_collection_new)
    slideTabLayout?.setType(1)
    slideTabLayout?.setSelectedIndicatorColors(
        ContextCompat.getColor(
            this,
            R.color.common_app_main_color
        )
    )
    slideTabLayout?.setTabViewIds(
        R.layout.layout_slide_tab_collection,
        R.id.layout_live_list_sliding_tab_view_tv
    )
    slideTabLayout?.setIndicatorWidth(DisplayUtil.dpToPixels(this, 20f))
    slideTabLayout?.setIndicatorCornerRadius(DisplayUtil.dpToPixelsFloat(1.5f))
    slideTabLayout?.setDistributeEvenly(true)
    // If the layout has no view with this id, findViewById returns null and no adapter is
    // attached.
    val viewPager: ViewPager? = findViewById<NoScrollViewPager>(R.id.vpg_activity_collection_new)
    viewPager?.let {
      val adapter = PageAdapter(supportFragmentManager)
      it.adapter = adapter
      // A limit of 15 is more than the 10 pages, so ViewPager keeps every page alive once it has
      // been created.
      it.offscreenPageLimit = 15
    }
    // The tab strip is bound only after the adapter is set, so the pager it receives already
    // carries its adapter.
    slideTabLayout?.setViewPager(findViewById<NoScrollViewPager>(R.id.vpg_activity_collection_new))
  }

  /**
   * 内容适配器
   */
  inner class PageAdapter(manager: FragmentManager): FragmentStatePagerAdapter(manager) {
    /**
     * Positions follow the tab order rather than the order of the fields; for example, position 4
     * returns the fragment built with "sceniclive|live". Any position outside 0 to 9 falls back to
     * mFragment.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> mFragment
        1 -> mTicketsFragment
        2 -> mTravelRouteFragment
        3 -> mTravelGuidelineFragment
        4 -> mLiveFragment
        5 -> mHotleFragment
        6 -> mFoodFragment
        7 -> mTravelNoteFragment
        8 -> mPlayMethodFragment
        9 -> mArticleFragment
        else -> mFragment
      }

    /**
     * This count fixes the pager at ten pages, so only positions 0 to 9 reach getItem and
     * getPageTitle. Adding a tab means changing this number and both when blocks together.
     */
    override fun getCount(): Int = 10

    /**
     * Each title matches the getItem branch for the same position; positions outside 0 to 9 get an
     * empty title.
     */
    override fun getPageTitle(position: Int): CharSequence? = when (position) {
      0 -> "全部"
      1 -> "门票"
      2 -> "线路"
      3 -> "攻略"
      4 -> "直播"
      5 -> "酒店"
      6 -> "美食"
      7 -> "游记"
      8 -> "玩法"
      9 -> "文章"
      else -> ""
    }
  }

  companion object {
    /**
     * Starts the activity with no extras; the login check runs in onCreate, so callers need not
     * check login first.
     */
    fun startIntent(context: Context) {
      var intent = Intent(context, CollectionNewActivity::class.java)
      context.startActivity(intent)
    }
  }
}
