/*
 * Shows a scenery ranking for one city. The city id arrives through the intent written by
 * startIntent. requestData fetches the ranking for that id, and setupView fills a collapsing
 * header (title, brief, background image, tags) and a two-column grid list. Picking a different
 * city through CitySelectCommonActivity returns in onActivityResult, updates mCityId and both city
 * labels, and fetches again. An app bar offset listener switches the title bar between a
 * transparent style with a white back icon and a white style with a dark back icon, title and
 * city. The lateinit views are bound in initVars, called from initView, so initListener and
 * setupView depend on initView having run first.
 */
package com.bralera.yyn.ui.special.scenery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.CommonCity
import com.bralera.yyn.ui.CitySelectCommonActivity
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.special.utils.TagsUtils
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.PassengerUtils
import com.bralera.yyn.utils.StatusBarUtils
import retrofit2.Response
import kotlin.math.abs

/**
 * 城市景区榜单页
 */
class SceneryTopActivity : NetworkTempleteActivity() {

    // 城市id
    private var mCityId: String = ""
    /**
     * Holds the header title so the collapsed title bar can show it; set to an empty string when
     * the response title is null.
     */
    private var mTitle: String = ""

    /**
     * Whether the header shows collapsed; the bar is restyled only when this changes, since the
     * offset listener runs on every layout of the app bar and restyling asks for another layout.
     */
    private var mCollapsed: Boolean? = null

    // 标题
    private lateinit var mTvTitle: TextView
    // 内容
    private lateinit var mTvContent: TextView
    // tags flowlayout
    private lateinit var mllTags: FixedLinesFlowLayout
    // 改变城市
    private lateinit var mTvCity: TextView

    // 整个头部布局
    private lateinit var mHeadLayout: LinearLayout
    /**
     * Header background, loaded from the response's image URL in setupView.
     */
    private lateinit var mHeadBg: AsyncImageView

    /**
     * Made visible by setupView when the response carries no data, and hidden again when data
     * arrives.
     */
    private lateinit var mNoDataLayout: ConstraintLayout


    // 标题栏布局
    private lateinit var mToolbar: Toolbar

    // 沉浸式
    private lateinit var mImmersionTitleBar: ImmersionTitleBar

    // coordinator layout
    private lateinit var mCoordinatorLayout: CoordinatorLayout

    private lateinit var mAppBarLayout: AppBarLayout
    private lateinit var mCollapsingToolbarLayout: CollapsingToolbarLayout


    //////// recyclerview的
    private lateinit var mAdapter: SceneryTopAdapter
    private lateinit var mGridLayoutManager: GridLayoutManager


    override fun getLayoutId(): Int {
        return R.layout.activity_top_scenery
    }

    /**
     * startIntent always writes this extra, replacing a null city id with an empty string.
     */
    override fun retriveIntent() {
        mCityId = intent.getStringExtra(PARAM_ID)
    }

    /**
     * A null city means nothing changes: no label update and no new request. Otherwise the header
     * label and the title bar label both get the normalized name before the ranking is fetched
     * again for the new id.
     */
    private fun changeCityAndScenic(city: CommonCity?) {
        city?.let {
            // 更新
            mCityId = it.id
            mTvCity.text = PassengerUtils.normalizeCity(mActivity, it.name)
            mImmersionTitleBar.rightTv?.text = PassengerUtils.normalizeCity(mActivity, it.name)
            requestData()
        }
    }


    override fun initView() {
        initVars()
        setSupportActionBar(mToolbar)
        mRecyclerView?.let {
            // The adapter receives the same RecyclerView that it is attached to on the next line.
            mAdapter = SceneryTopAdapter(mRecyclerView!!)
            it.adapter = mAdapter
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {})
            mGridLayoutManager = GridLayoutManager(this, 2)
            mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Every item takes one of the two columns except the last, which spans the full
                // row; with 7 items, positions 0 to 5 pair up in three rows and position 6 fills a
                // row alone.
                override fun getSpanSize(position: Int): Int {
                    // 最后一项占满一行
                    return if (position == mAdapter.itemCount - 1) mGridLayoutManager.spanCount else 1
                }
            }
            mRecyclerView?.layoutManager = mGridLayoutManager
        }

        // Starts in the expanded style, which matches the header before any scrolling.
        StatusBarUtils.setWhiteStatusBar(mImmersionBar, mToolbar)

    }

    override fun initListener() {
        mImmersionTitleBar.getBackButton().setOnClickListener {
            onBackPressed()
        }
        mImmersionTitleBar.setRightButton(R.string.scenery_top_title) {
            // The chosen city comes back in onActivityResult under REQUEST_CHANGE_CITY.
            CitySelectCommonActivity.startForResult(this, 11, REQUEST_CHANGE_CITY)
        }
        // The header counts as collapsed once the scroll offset reaches its height minus the
        // toolbar and status bar heights; for a 600 px header, 150 px toolbar and 60 px status
        // bar, that is at an offset of 390 px or more. Because mCollapsed starts null, the first
        // callback always applies one of the two styles.
        mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val collapsed = abs(verticalOffset) >= mHeadLayout.height - mToolbar.height - PhoneInfoManager.INSTANCE.getStatusBarHeight()
            if (collapsed == mCollapsed) return@OnOffsetChangedListener
            mCollapsed = collapsed
            // Collapsed: the header text has scrolled away, so the title bar takes over the title
            // and city and shows a dark back icon on a white bar.
            if (collapsed) {
                setWhiteImmersionBar(mToolbar)

                mImmersionTitleBar.setTitleText(mTitle)

                mImmersionTitleBar.getBackButton().setImageResource(R.drawable.ic_back)

                // Copies the header city label, which changeCityAndScenic keeps current.
                mImmersionTitleBar.getRightTv().text = mTvCity.text
                mImmersionTitleBar.getRightTv().setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_hotel_tab_more), null)
            } else {
                // Expanded: the title bar is cleared, and the icon switches to white so it shows
                // over the header image.
                StatusBarUtils.setWhiteStatusBar(mImmersionBar, mToolbar)

                mImmersionTitleBar.getTitleTv().text = ""

                mImmersionTitleBar.getBackButton().setImageResource(R.drawable.ic_back_white)

                mImmersionTitleBar.getRightTv().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                mImmersionTitleBar.getRightTv().text = ""
            }
        })

        mTvCity.setOnClickListener {
            CitySelectCommonActivity.startForResult(this, 11, REQUEST_CHANGE_CITY)
        }
    }


    private fun initVars() {
        mToolbar = findViewById(R.id.activity_top_scenery_toolbar)
        mAppBarLayout = findViewById(R.id.activity_top_scenery_app_bar_layout)
        mCoordinatorLayout = findViewById(R.id.activity_top_scenery_root_layout)
        mCollapsingToolbarLayout = findViewById(R.id.activity_top_scenery_collapsing_toolbar_layout)

        mTvTitle = findViewById(R.id.activity_top_scenery_head_title_tv)
        mTvContent = findViewById(R.id.activity_top_scenery_head_content_tv)
        mllTags = findViewById(R.id.activity_top_scenery_head_tags)
        mHeadLayout = findViewById(R.id.activity_top_scenery_head_layout)

        mLoadingView = findViewById(R.id.activity_top_scenery_loading_view)
        mRecyclerView = findViewById(R.id.activity_top_scenery_list_rv)
        mHeadBg = findViewById(R.id.activity_top_scenery_iv)
        mTvCity = findViewById(R.id.activity_top_scenery_head_city_tv)

        mNoDataLayout = findViewById(R.id.layout_loading_view_no_data)

        mImmersionTitleBar = findViewById(R.id.title_bar)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result is handled; a cancelled picker leaves the current city and list
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CHANGE_CITY -> {
                    // The takeIf discards a pick of the city already shown, so changeCityAndScenic
                    // gets null and no new request is made.
                    var city = data?.getParcelableExtra<CommonCity>("select_city")
                        ?.takeIf { it.id != mCityId }
                    changeCityAndScenic(city)
                }
            }
        }
    }

    override fun requestData(refresh: Boolean) {
        // Builds the ranking call for the current mCityId and hands it to the base class's
        // fetchData.
        val apiCall = ApiServices.getApiService().getSceneryTop(mCityId)
        fetchData(call = apiCall)
    }

    override fun setupView(page: Int, refresh: Boolean, response: Response<*>) {
        // The safe cast means a missing body, a body of another type, or a null data field all
        // fall through to the no-data branch.
        var body = response.body() as? SceneryTopResponse
        body?.data?.let {
            mNoDataLayout.visibility = View.GONE
            mTitle = it.title ?: ""
            mTvTitle.text = it.title
            mTvContent.text = it.brief
            mHeadBg.setUrl(it.image)

            mAdapter.addDataList(it.list)
            mAdapter.notifyDataSetChanged()

            // Five tag spacings, converted from dp to whole pixels and passed to TagsUtils in this
            // order.
            val spacing1 = DisplayUtil.dpToPixelsFloat(4f).toInt()
            val spacing2 = DisplayUtil.dpToPixelsFloat(3f).toInt()
            val spacing3 = DisplayUtil.dpToPixelsFloat(4f).toInt()
            val spacing4 = DisplayUtil.dpToPixelsFloat(3f).toInt()
            val spacing5 = DisplayUtil.dpToPixelsFloat(2f).toInt()
            TagsUtils.addTagsItem(this, mllTags, it.tags, R.drawable.bg_scenery_tag_white_radius_1, spacing1, spacing2, spacing3, spacing4, spacing5)
        } ?: run {
            // With no data, the list is emptied and redrawn so items from a previous city do not
            // stay under the empty layout.
            mNoDataLayout.visibility = View.VISIBLE
            mAdapter.clearData()
            mAdapter.notifyDataSetChanged()
        }
    }

    companion object {

        const val PARAM_ID = "param_id"

        /**
         * Tags the city picker request so onActivityResult can recognize its result.
         */
        private const val REQUEST_CHANGE_CITY: Int = 0x111

        /**
         * @param cityId 城市id
         */
        fun startIntent(context: Context, cityId: String?) {
            val intent = Intent(context, SceneryTopActivity::class.java)
            // A null id is stored as an empty string so the extra is always present.
            intent.putExtra(PARAM_ID, cityId ?: "")
            context.startActivity(intent)
        }
    }
}
