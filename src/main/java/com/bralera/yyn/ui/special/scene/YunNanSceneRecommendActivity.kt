/*
 * Shows a scene recommendation screen for a single id. The id comes from the launching intent, and
 * the request for it goes through the network template base class. The response fills a collapsing
 * header (title, brief, view count, background image, tags) and a list adapter. An app bar offset
 * listener switches the title bar between the transparent header style and a white bar with the
 * title. A single MediaPlayManager is shared between the adapter and the lifecycle callbacks,
 * which pause, resume and release it.
 */
package com.bralera.yyn.ui.special.scene

import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.special.utils.MediaPlayManager
import com.bralera.yyn.ui.special.utils.TagsUtils
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.StatusBarUtils
import retrofit2.Response

class YunNanSceneRecommendActivity : NetworkTempleteActivity() {

    override fun getLayoutId() = R.layout.activity_scene_recommend

    companion object {
        const val PARAM_ID = "param_id"
        /**
         * Launches the activity with the id under PARAM_ID; a null or empty id makes retriveIntent
         * finish the screen at once.
         */
        fun startIntent(context: Context, id: String) {
            val intent = Intent(context, YunNanSceneRecommendActivity::class.java)
            intent.putExtra(PARAM_ID, id)
            context.startActivity(intent)
        }
    }

    private lateinit var mToolbar: Toolbar
    private lateinit var mAppBarLayout: AppBarLayout
    private lateinit var mCoordinatorLayout: CoordinatorLayout
    private lateinit var mCollapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var mTvTitle: TextView
    private lateinit var mTvContent: TextView
    private lateinit var mllTags: FixedLinesFlowLayout
    private lateinit var mHeadLayout: LinearLayout
    private lateinit var mHeadBg: AsyncImageView
    private lateinit var mTvView: TextView
    private lateinit var mImmersionTitleBar: ImmersionTitleBar

    /**
     * Created with the activity and handed to the adapter, so list items and the lifecycle
     * callbacks act on the same player instance.
     */
    private val mMediaPlayManager = MediaPlayManager()
    private lateinit var mAdapter: YunNanSceneRecommendAdapter

    /**
     * Filled from the intent extra and sent unchanged as the request argument in requestData.
     */
    private var mId: String? = ""
    /**
     * Filled by setupView; the title bar shows it only while the header is collapsed past the
     * threshold, and it stays empty until data arrives.
     */
    private var mTitle: String? = ""


    /**
     * Also assigns mLoadingView and mRecyclerView, which are not declared in this class; it must
     * run before any lateinit view field is read.
     */
    private fun initVars() {
        mToolbar = findViewById(R.id.activity_scene_recommend_toolbar)
        mAppBarLayout = findViewById(R.id.activity_scene_recommend_app_bar_layout)
        mCoordinatorLayout = findViewById(R.id.activity_scene_recommend_root_layout)
        mCollapsingToolbarLayout = findViewById(R.id.activity_scene_recommend_collapsing_toolbar_layout)
        mTvTitle = findViewById(R.id.activity_scene_recommend_head_title_tv)
        mTvContent = findViewById(R.id.activity_scene_recommend_head_content_tv)
        mllTags = findViewById(R.id.activity_scene_recommend_head_tags)
        mHeadLayout = findViewById(R.id.activity_scene_recommend_head_layout)
        mLoadingView = findViewById(R.id.activity_scene_recommend_loading_view)
        mRecyclerView = findViewById(R.id.activity_scene_recommend_list_rv)
        mHeadBg = findViewById(R.id.activity_scene_recommend_iv)
        mTvView = findViewById(R.id.activity_scene_recommend_head_view_tv)
        mImmersionTitleBar = findViewById(R.id.title_bar)
    }

    override fun initView() {
        initVars()
        setSupportActionBar(mToolbar)
        // The adapter is created inside this null-safe block, so mAdapter is set only when
        // mRecyclerView was found.
        mRecyclerView?.run {
            mAdapter = YunNanSceneRecommendAdapter(this, mMediaPlayManager)
            adapter = mAdapter
            setHasFixedSize(true)
            addItemDecoration(DividerBuilders.ColorDividerBuilder(context)
                    .color(resources.getColor(R.color.color_f8f8f8))
                    .sizeResId(R.dimen.px_16)
                    .build())
            layoutManager = LinearLayoutManager(this@YunNanSceneRecommendActivity)
        }
        StatusBarUtils.setWhiteStatusBar(mImmersionBar, mToolbar)
    }

    override fun initListener() {
        mImmersionTitleBar.backButton.setOnClickListener {
            onBackPressed()
        }

        // Switch the title bar style once the header has scrolled under the toolbar
        mAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset goes from zero to negative as the bar collapses, hence abs. With
                // a 600px header, a 150px toolbar and a 60px status bar, the collapsed style
                // applies once the offset reaches 390px in magnitude.
                if (Math.abs(verticalOffset) >= (mHeadLayout.height - mToolbar.height - PhoneInfoManager.INSTANCE.getStatusBarHeight())) {
                    setWhiteImmersionBar(mToolbar)
                    mImmersionTitleBar.setTitleText(mTitle)
                    mImmersionTitleBar.backButton.setImageResource(R.drawable.ic_back)
                } else {
                    StatusBarUtils.setWhiteStatusBar(mImmersionBar, mToolbar)
                    mImmersionTitleBar.titleTv.text = ""
                    mImmersionTitleBar.backButton.setImageResource(R.drawable.ic_back_white)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player when the screen is destroyed.
        mMediaPlayManager.releaseItem()
    }

    override fun onPause() {
        super.onPause()
        mMediaPlayManager.pauseItem()
    }

    override fun onResume() {
        super.onResume()
        mMediaPlayManager.resumeItem()
    }

    /**
     * A missing extra gives null, and TextUtils.isEmpty treats null and "" alike, so either
     * finishes the activity; finish() does not return early from this method.
     */
    override fun retriveIntent() {
        mId = intent.getStringExtra(PARAM_ID)
        if (TextUtils.isEmpty(mId)) {
            finish()
        }
    }

    override fun requestData(refresh: Boolean) {
        val call = ApiServices.getApiService().getSubImpression(mId)
        fetchData(call = call)
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        // If the body is null or of another type, the method returns silently and the header keeps
        // its layout defaults.
        val yunnanSceneRecommendResponse = response.body() as? YunnanSceneRecommendResponse ?: return
        val data = yunnanSceneRecommendResponse.data ?: return
        mTitle = data.title
        mTvTitle.text = data.title
        mTvContent.text = data.brief

        // The view count shows only when it is non-empty and not the literal "0"; otherwise the
        // text view is set to GONE, and nothing here makes it visible again.
        if (!TextUtils.isEmpty(data.viewNum) && !TextUtils.equals(data.viewNum, "0")) {
            mTvView.text = getString(R.string.activity_sence_view, data.viewNum)
        } else {
            mTvView.visibility = View.GONE
        }

        mHeadBg.setUrl(data.image)

        // The refresh flag is not consulted, so each response's list is passed to addDataList
        // before a full redraw.
        mAdapter.addDataList(data.list)
        mAdapter.notifyDataSetChanged()

        // Tag spacing is given in dp and converted to pixels, with toInt truncating any fraction;
        // these values and the white rounded background go to TagsUtils to build the tag views.
        val lrPadding = DisplayUtil.dpToPixelsFloat(4f).toInt()
        val pxTop = DisplayUtil.dpToPixelsFloat(5f).toInt()
        val pxBottom = DisplayUtil.dpToPixelsFloat(4f).toInt()
        val pxOtherPadding = DisplayUtil.dpToPixelsFloat(5f).toInt()
        val pxRadius = DisplayUtil.dpToPixelsFloat(4f).toInt()
        TagsUtils.addTagsItem(this, mllTags, data.tags, R.drawable.bg_sence_tag_white_radius_2,
                lrPadding, pxTop, pxBottom, pxOtherPadding, pxRadius)
    }
}
