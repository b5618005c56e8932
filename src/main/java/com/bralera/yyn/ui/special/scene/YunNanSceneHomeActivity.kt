/*
 * Shows a scene list home screen for the city id passed in the intent: a collapsing header with
 * title, brief and image sits above a pull-to-refresh list. The screen works through base-class
 * hooks. retriveIntent stores the id, and initView binds views and builds the adapter. requestData
 * hands a call for that id to fetchData, and setupView fills the header and list from the
 * response. initView must run before setupView and initListener, because both use lateinit views
 * and mAdapter. An app bar offset listener swaps the title bar between its expanded and collapsed
 * looks.
 */
package com.bralera.yyn.ui.special.scene

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.resource.ViewIds
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.StatusBarUtils
import retrofit2.Response
import kotlin.math.abs

/**
* 云南情景清单首页
* */
class YunNanSceneHomeActivity: NetworkTempleteActivity() {
    companion object{
        const val DURATION = 800L
        const val PARAM_ID = "param_id"
        /**
         * A null cityId is stored as an empty string, so the extra is always present once this
         * method starts the activity.
         */
        fun startIntent(context: Context, cityId:String? = ""){
            val intent = Intent(context, YunNanSceneHomeActivity::class.java)
            intent.putExtra(PARAM_ID, cityId ?: "")
            context.startActivity(intent)
        }
    }

    /**
     * All lateinit views are set in initVars; reading any of them before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCollapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var mToolbar: Toolbar
    private lateinit var mCoordinatorLayout: CoordinatorLayout
    private lateinit var mTvContent:TextView
    private lateinit var mTvTitle: TextView
    private lateinit var mAppBarLayout: AppBarLayout
    private lateinit var mIv: AsyncImageView
    private lateinit var mImmersionTitleBar: ImmersionTitleBar
    private lateinit var mHeadLayout: LinearLayout
    private lateinit var mNoDataLayout: ConstraintLayout
    /**
     * Assigned only inside mRecyclerView?.run in initView, so it stays uninitialized if the
     * recycler view is not found.
     */
    private lateinit var mAdapter: YunNanSceneHomeAdapter

    private var mCityId = ""
    /**
     * Cached so the collapsed title bar can show the title without the response.
     */
    private var mTitle = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_scene_home
    }

    /**
     * mLoadingView and mRecyclerView are inherited and nullable, so the lookups for them are typed
     * nullable, unlike the other lookups.
     */
    private fun initVars() {
        val toolbar: Toolbar = findViewById(ViewIds.activity_home_scene_toolbar)
        mToolbar = toolbar
        val appBarLayout: AppBarLayout = findViewById(ViewIds.activity_home_scene_app_bar_layout)
        mAppBarLayout = appBarLayout
        val layout: CoordinatorLayout = findViewById(ViewIds.activity_home_scene_root_layout)
        mCoordinatorLayout = layout
        val collapsingToolbarLayout: CollapsingToolbarLayout =
            findViewById(ViewIds.activity_home_scene_collapsing_toolbar_layout)
        mCollapsingToolbarLayout = collapsingToolbarLayout
        val title: TextView = findViewById(ViewIds.activity_home_scene_head_title)
        mTvTitle = title
        val content: TextView = findViewById(ViewIds.activity_home_scene_head_content)
        mTvContent = content
        val headLayout: LinearLayout = findViewById(ViewIds.activity_home_scene_head_layout)
        mHeadLayout = headLayout
        val loadingView: LoadingView? = findViewById(ViewIds.activity_home_scene_loading_view)
        mLoadingView = loadingView
        val recyclerView: PullToRefreshRecyclerView? = findViewById(ViewIds.activity_home_scene_list_rv)
        mRecyclerView = recyclerView
        val iv: AsyncImageView = findViewById(ViewIds.activity_home_scene_iv)
        mIv = iv
        val layoutLoadingViewNoData: ConstraintLayout = findViewById(ViewIds.layout_loading_view_no_data)
        mNoDataLayout = layoutLoadingViewNoData
        val immersionTitleBar: ImmersionTitleBar = findViewById(ViewIds.title_bar)
        mImmersionTitleBar = immersionTitleBar
    }

    override fun retriveIntent() {
        // Falls back to an empty id when the extra is absent, for example when the activity is
        // launched without startIntent.
        mCityId = intent.getStringExtra(PARAM_ID) ?: ""
    }

    override fun requestData(refresh: Boolean) {
        // 请求网络数据
        val apiSerivce = ApiServices.getApiService()
        val call = apiSerivce.getYunnanSceneHome(mCityId)
        // Always uses request code 0 and passes false, whatever value of refresh requestData
        // receives.
        fetchData(0, false, call)
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        val body = response.body()
        // A null body, or a body of another type, fails the safe cast and gives a null bean, which
        // leads to the no-data state.
        val bean = (body as? YunnanSceneHomeResponse?)?.data
        if (bean == null){
            mNoDataLayout.visibility = View.VISIBLE
            // Clears old items so a failed reload does not leave a stale list under the no-data
            // view.
            mAdapter.clearData()
            mAdapter.notifyDataSetChanged()
            return
        }

        mNoDataLayout.visibility = View.GONE
        mTitle = bean.title ?: ""
        mTvTitle.text = bean.title
        mTvContent.text = bean.brief
        mIv.setUrl(bean.image)
        // The new list goes to addDataList without the clear that the no-data branch does first.
        mAdapter.addDataList(bean.list)
        mAdapter.notifyDataSetChanged()
    }

    override fun initListener() {
        // 返回按钮
        mImmersionTitleBar.backButton.setOnClickListener { onBackPressed() }
        mAppBarLayout.addOnOffsetChangedListener(object :AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The header counts as collapsed once the scroll distance reaches head height
                // minus toolbar and status bar heights. For example, head 600, toolbar 150 and
                // status bar 60 give 390; an offset of -400 has abs 400 ≥ 390, so the white bar
                // with title is shown.
                if (abs(verticalOffset) >= mHeadLayout.height - mToolbar.height - PhoneInfoManager.INSTANCE.getStatusBarHeight()){
                    setWhiteImmersionBar(mToolbar)
                    mImmersionTitleBar.setTitleText(mTitle)
                    mImmersionTitleBar.backButton.setImageResource(R.drawable.ic_back)
                }else{
                    // Expanded state: empty title and white back icon over the header image.
                    StatusBarUtils.setWhiteStatusBar(mImmersionBar, mToolbar)
                    mImmersionTitleBar.titleTv.text=""
                    mImmersionTitleBar.backButton.setImageResource(R.drawable.ic_back_white)
                }
            }
        })
    }

    override fun initView() {
        initVars()
        setSupportActionBar(mToolbar)
        mRecyclerView?.run {
            // Inside run, this is the recycler view, so the adapter is built with it.
            val adapter = YunNanSceneHomeAdapter(this)
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)

            val wrapper = HeaderFooterWrapper(adapter)
            // The adapter is wrapped twice; mAdapter keeps the inner adapter, so data calls skip
            // the wrappers.
            this.adapter = PullToRefreshHeaderFooterWrapper(wrapper, false, false)
            mAdapter = adapter
        }
        // Starts in the expanded look, which matches the header before any scroll.
        StatusBarUtils.setWhiteStatusBar(mImmersionBar, mToolbar)
    }
}
