/*
 * Shows a page of items for a city or scenic spot, filtered by a row of tag tabs, and loads more
 * pages as the user scrolls. newInstance puts four extras, retriveIntent reads them back, and
 * initListener ends by calling fetchData(true). fetchData enqueues getScenicMedia and turns each
 * outcome into a message on mSubHandler, which switches the loading view or calls setupView to
 * fill the header, tabs and list. The request cursor pagetContext, the tab generation counter
 * mTagGeneration and the isLoadMore lock are shared between the scroll listener, tab clicks and
 * request callbacks. mSimpleAdapter must be created in initView before any success message reaches
 * setupView.
 */
package com.bralera.yyn.ui.destination

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mobile.util.WeakHandler
import com.google.android.material.appbar.AppBarLayout
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.viewproviders.SmallCardGuidesViewProvider
import com.bralera.yyn.feature.homedest.viewproviders.SmallCardTravelNoteViewProvider
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.DestScenicMoreResponse
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.destination.viewproviders.ArticleSmallCardViewProvider
import com.bralera.yyn.ui.destination.viewproviders.DestScenicGuideItemViewProvider
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import debug.log.ErrorLogger
import retrofit2.Call
import retrofit2.Response

/**
 *
 * 目的地详情页(景点)/更多
 *
 */
class DestScenicStickyTabBarActivity : NetworkTempleteActivity(), View.OnClickListener {

    /**
     * Default type, replaced by the value from the intent extra in retriveIntent.
     */
    private var mType = "scenic"
    private var mCityOrScenicId = ""
    private var mModuleKey = ""
    private var mTagId = ""
    /**
     * Number of items asked for in every request, both for the first page and for later pages.
     */
    private var pageSize = 20
    /**
     * Paging cursor taken from tag_list.context of the last response and sent with the next
     * request; an empty value marks the last page and clears hasMoreData.
     */
    private var pagetContext = ""

    /**
     * Data bean of the latest successful response; the header, the tabs and the collapsed title
     * bar all read from it.
     */
    var netResponse: DestScenicMoreResponse.DataBean? = null
    /**
     * Tag beans in tab order; index i here matches the view id at index i of radioButtonIdList, so
     * onClick can map a clicked view back to its tag.
     */
    var radioButtonList = ArrayList<DestScenicMoreResponse.TagNameListBean>()
    val radioButtonIdList = ArrayList<Int>()
    /**
     * Index of the highlighted tab, used both to mark tabs selected and to pick mTagId.
     */
    private var mSelectPosition = 0

    /**
     * Lock that keeps the scroll listener from starting a second load-more while one is running or
     * a tab switch is loading.
     */
    private var isLoadMore = false
    /**
     * Raised on each tab click; every request keeps the value it started with, so replies for an
     * older tag can be recognised and dropped.
     */
    private var mTagGeneration = 0
    /**
     * The single "no more" footer item; as a data class it compares by title, so mDatas.remove
     * finds it by equality before a new page is appended.
     */
    private val destMoreEntity = DestMoreEntity("没有更多")
    /**
     * Derived from pagetContext after each page; load-more is only started while this is true.
     */
    private var hasMoreData = true

    companion object {
        private const val EXTRA_KEY_CITY_OR_SCENIC_TYPE = "extra_key_city_or_scenic_type"
        private const val EXTRA_KEY_CITY_OR_SCENIC_ID = "extra_key_city_or_scenic_id"
        private const val EXTRA_KEY_MODULE_KEY = "extra_key_module_key"
        private const val EXTRA_KEY_TAG_ID = "extra_key_tag_id"

        @JvmStatic
        fun newInstance(context: Context, type: String, cityOrScenicId: String, moduleKey: String, tagId: String) {
            val intent = Intent(context, DestScenicStickyTabBarActivity::class.java)
            intent.putExtra(EXTRA_KEY_CITY_OR_SCENIC_TYPE, type)
            intent.putExtra(EXTRA_KEY_CITY_OR_SCENIC_ID, cityOrScenicId)
            intent.putExtra(EXTRA_KEY_MODULE_KEY, moduleKey)
            intent.putExtra(EXTRA_KEY_TAG_ID, tagId)
            context.startActivity(intent)
        }
    }

    val mDatas = Items()
    lateinit var mSimpleAdapter: SimpleAdapter

    // Handler
    val mSubHandler = WeakHandler(Handler.Callback {
        // Once the activity is finishing, every message is ignored and reported as unhandled.
        if (isFinishing) {
            return@Callback false
        }

        when (it.what) {
            // loading
            5 -> {
                // Message 5: hides the list and shows the loading state; fetchData sends it only
                // for a refresh.
                findViewById<PullToRefreshRecyclerView>(R.id.dest_scenic_sticky_rv_list)?.visibility = View.GONE
                findViewById<LoadingView>(R.id.dest_scenic_sticky_loging_view)?.showLoading()
                // Only logs when the mLoadingView field is null; the view actually driven here is
                // the one looked up by id.
                if (mLoadingView == null) {
                    ErrorLogger.log("mLoadingView is null!!!")
                }
            }

            // empty
            3 -> {
                findViewById<PullToRefreshRecyclerView>(R.id.dest_scenic_sticky_rv_list)?.visibility = View.GONE
                // A String in obj becomes the empty-state text; any other obj falls back to the
                // no_data string resource.
                val messageString = if (it.obj is String) it.obj.toString() else CodeUtil.getStringResource(R.string.no_data)
                findViewById<LoadingView>(R.id.dest_scenic_sticky_loging_view)?.showNoData(messageString)
            }

            // Error
            2 -> {
                // Safe cast, so a failure with no HTTP response passes null to showResponseError.
                @Suppress("UNCHECKED_CAST")
                val response = it.obj as? Response<DestScenicMoreResponse>
                findViewById<LoadingView>(R.id.dest_scenic_sticky_loging_view)?.showResponseError(response)
            }

            // Network
            4 -> {
                findViewById<LoadingView>(R.id.dest_scenic_sticky_loging_view)?.showNetworkError()
            }

            // Login state
            10 -> {
                findViewById<LoadingView>(R.id.dest_scenic_sticky_loging_view)?.showLoginFailure()
            }

            // first page loaded
            1 -> {
                // Message 1: first page arrived, so the loading view is swapped for the list
                // before setupView builds header, tabs and items; arg1 carries the request code
                // 100 set in fetchData.
                findViewById<LoadingView>(R.id.dest_scenic_sticky_loging_view)?.visibility = View.GONE
                findViewById<PullToRefreshRecyclerView>(R.id.dest_scenic_sticky_rv_list)?.visibility = View.VISIBLE
                @Suppress("UNCHECKED_CAST")
                val response = it.obj as Response<NetResponse>
                setupView(it.arg1, true, response)
            }

            // more loaded
            6 -> {
                // Message 6 carries the generation its request started with; for example a page
                // requested at generation 0 that returns after a tab click raised the counter to 1
                // is discarded here.
                if (it.arg2 != mTagGeneration) {
                    return@Callback true
                }
                @Suppress("UNCHECKED_CAST")
                val response = it.obj as Response<NetResponse>
                setupView(it.arg1, false, response)
            }

            // loading more failed
            7 -> {
            }

            SHOW_LOADING_DIALOG -> {
                mloadingDialog.showAllowingStateLoss(supportFragmentManager)
            }

            DISMISS_LOADING_DIALOG -> {
                mloadingDialog.dismiss()
            }
        }
        // Every message that reaches this point, known or not, is reported as handled.
        true
    })

    override fun getLayoutId(): Int {
        return R.layout.activity_dest_scenic_sticky_tab_bar
    }

    override fun retriveIntent() {
        intent?.let {
            mType = it.getStringExtra(EXTRA_KEY_CITY_OR_SCENIC_TYPE)
            mCityOrScenicId = it.getStringExtra(EXTRA_KEY_CITY_OR_SCENIC_ID)
            mModuleKey = it.getStringExtra(EXTRA_KEY_MODULE_KEY)
            mTagId = it.getStringExtra(EXTRA_KEY_TAG_ID)
        }
        if (TextUtils.isEmpty(mType) || TextUtils.isEmpty(mCityOrScenicId)) {
            finish()
        }
    }

    /**
     * Left empty; all loading goes through fetchData.
     */
    override fun requestData(refresh: Boolean) {
    }


    /**
     * A response with no body or no data changes nothing; on a refresh the header and tabs are
     * rebuilt before the list, so mTagId already names the selected tab when items are shown.
     */
    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        val netResponse = response.body() as? DestScenicMoreResponse
        netResponse?.let {
            val tmpDataBean = it.data ?: return
            this.netResponse = tmpDataBean

            if (refresh) {
                setupBasicInfo()
                setupRadioGroup()
            }

            setupRvListView(refresh)
        }
    }

    private fun setupBasicInfo() {
        val tvTitle = findViewById<TextView>(R.id.tv_dest_secnic_sticky_title)
        tvTitle.text = netResponse?.title

        val tvSubTitle = findViewById<TextView>(R.id.tv_dest_secnic_sticky_sub_title)
        tvSubTitle.text = netResponse?.brief
    }

    /**
     * Clears both parallel lists and the group's children together so their indices stay in step
     * when the tabs are rebuilt.
     */
    private fun setupRadioGroup() {
        radioButtonIdList.clear()
        radioButtonList.clear()
        findViewById<RadioGroup>(R.id.multiviewtype_base_tab_bar_radiogroup).removeAllViews()

        netResponse?.tag_name_list?.apply {
            radioButtonList.addAll(this)
            val matchIndex = radioButtonList.indexOfFirst { bean -> bean.tag_id == mTagId }
            // The tab whose tag_id equals the requested tag is selected, else the first; for tags
            // [a, b, c] a requested "b" selects index 1 and an unknown "z" selects index 0.
            mSelectPosition = if (matchIndex >= 0) matchIndex else 0

            this.forEachIndexed { index, bean ->
                val viewId = ViewCompat.generateViewId()
                val radioButton = genRadioButton(this@DestScenicStickyTabBarActivity, viewId, bean.title, index, index == mSelectPosition)

                // Tab clicks go to this activity's onClick, which switches the tag and reloads the
                // list.
                radioButton.setOnClickListener(this@DestScenicStickyTabBarActivity)
                radioButtonIdList.add(viewId)
                findViewById<RadioGroup>(R.id.multiviewtype_base_tab_bar_radiogroup).addView(radioButton)
            }

            // After each rebuild the active tag is the selected tab's tag, which is the first tab
            // when the current tag id matches no tab.
            if (ListUtils.size(radioButtonList) > 0) {
                mTagId = radioButtonList[mSelectPosition].tag_id
            }
        }
    }

    /**
     * A refresh replaces the whole list; a further page first drops the footer and then appends,
     * so the footer only ever sits at the end. If the page has no list on refresh, the old items
     * stay.
     */
    private fun setupRvListView(refresh: Boolean) {
        netResponse?.tag_list?.list?.let {
            if (refresh) {
                mDatas.clear()
                mDatas.addAll(it)
            } else {
                mDatas.remove(destMoreEntity)
                mDatas.addAll(it)
            }
        }

        // For example a page with context "x" keeps hasMoreData true and adds no footer, while a
        // later page with an empty context sets it false and appends the footer once.
        pagetContext = netResponse?.tag_list?.context ?: ""
        hasMoreData = "" != pagetContext
        if (!hasMoreData) {
            mDatas.add(destMoreEntity)
        }
        mSimpleAdapter.notifyDataSetChanged()
    }

    /**
     * The module key picks the layout: "how_to_play" and "scenic_overview" get a two-column grid
     * with 24dp side padding and 12dp gaps, any other key a vertical list with a transparent px_48
     * divider.
     */
    override fun initView() {
        mSimpleAdapter = SimpleAdapter(this, mDatas, findViewById<PullToRefreshRecyclerView>(R.id.dest_scenic_sticky_rv_list))

        if (mModuleKey == "how_to_play" || mModuleKey == "scenic_overview") {
            val outsideMargin = DisplayUtil.dpToPixels(this, 24.0f)
            findViewById<PullToRefreshRecyclerView>(R.id.dest_scenic_sticky_rv_list).setPadding(outsideMargin, 0, outsideMargin, 0)

            // Decorations are only added when none exist, so running this again does not stack
            // spacing.
            if (findViewById<PullToRefreshRecyclerView>(R.id.dest_scenic_sticky_rv_list).itemDecorationCount == 0) {
                val gridSpacingItemDecoration = GridSpacingItemDecoration3(2, DisplayUtil.dpToPixels(this, 12.0f), outsideMargin, false)
                findViewById<PullToRefreshRecyclerView>(R.id.dest_scenic_sticky_rv_list).addItemDecoration(gridSpacingItemDecoration)
            }

            mSimpleAdapter.register(SmallCardTravelNoteViewProvider())
            mSimpleAdapter.register(SmallCardGuidesViewProvider())
            mSimpleAdapter.register(ArticleSmallCardViewProvider(true))
            // register returns the view type, kept so the span lookup can recognise footer rows.
            val noMoreVPType = mSimpleAdapter.register(DestNoMoreViewProvider())

            // two columns; the "no more" footer spans the full width
            val layoutManager = GridLayoutManager(this, 2)

            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The footer row takes both columns; every other item takes one.
                    return if (mSimpleAdapter.getItemViewType(position) == noMoreVPType) {
                        2
                    } else {
                        1
                    }
                }
            }

            findViewById<PullToRefreshRecyclerView>(R.id.dest_scenic_sticky_rv_list).layoutManager = layoutManager

        } else {
            findViewById<PullToRefreshRecyclerView>(R.id.dest_scenic_sticky_rv_list).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            if (findViewById<PullToRefreshRecyclerView>(R.id.dest_scenic_sticky_rv_list).itemDecorationCount == 0) {
                val divider = DividerBuilders.ColorDividerBuilder(this)
                        .color(Color.TRANSPARENT)
                        .sizeResId(R.dimen.px_48)
                        .showLastDivider()
                        .build()
                findViewById<PullToRefreshRecyclerView>(R.id.dest_scenic_sticky_rv_list).addItemDecoration(divider)
            }
            mSimpleAdapter.register(DestScenicGuideItemViewProvider())
            mSimpleAdapter.register(DestNoMoreViewProvider())
        }

        // The list only gets an adapter here when mSimpleAdapter implements PullToRefreshAdapter,
        // in which case it is wrapped by PullToRefreshHeaderFooterWrapper.
        if (mSimpleAdapter is PullToRefreshAdapter<*>) {
            findViewById<PullToRefreshRecyclerView>(R.id.dest_scenic_sticky_rv_list).adapter = PullToRefreshHeaderFooterWrapper(mSimpleAdapter as PullToRefreshAdapter<CommonViewHolder>, false, true)
        }
    }


    override fun initListener() {
        findViewById<TitleBar>(R.id.toolbar_title).setOnBackClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // title bar 平滑过渡
        findViewById<AppBarLayout>(R.id.dest_scenic_sticky_app_bar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // verticalOffset grows more negative as the app bar collapses; with a 300px
                // header, an offset of -300 shows the title in the bar and -120 clears it.
                if (verticalOffset <= -findViewById<LinearLayout>(R.id.header_bar_layout).height) {
                    findViewById<TitleBar>(R.id.toolbar_title).setTitleText(netResponse?.title)
                } else {
                    findViewById<TitleBar>(R.id.toolbar_title).titleTv.setText("")
                }
            }
        })

        // Load-more starts when a drag begins, the list cannot scroll further down, no load is
        // running and more data exists.
        findViewById<PullToRefreshRecyclerView>(R.id.dest_scenic_sticky_rv_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !isLoadMore) {
                    // A list resting at the top is skipped; a short list that fits on screen has
                    // offset 0 and also cannot scroll down, so without this check every drag would
                    // request another page.
                    if (recyclerView.computeVerticalScrollOffset() <= 0) {
                        return
                    }

                    if (!recyclerView.canScrollVertically(1) && !isLoadMore && hasMoreData) {
                        isLoadMore = true
                        fetchData(false)
                    }
                }
            }
        })

        // First request for the page; it shows the loading view and later builds header and tabs.
        fetchData(true)
    }

    /**
     * The refresh flag only decides which messages are sent: refresh outcomes drive the full-page
     * loading view, others append to or leave the current list.
     */
    fun fetchData(refresh: Boolean) {
        if (refresh) {
            mSubHandler.sendEmptyMessage(5)
        }

        // The generation is captured before the call so replies and lock release can be matched to
        // the tag that was active when the request began.
        val generation = mTagGeneration
        ApiServices.getApiService().getScenicMedia(mCityOrScenicId, mType, mModuleKey, mTagId, pageSize, pagetContext).apply {
            enqueue(object : NetCallback<DestScenicMoreResponse>() {
                // This runs after every outcome, so the load-more lock is released unless a tag
                // switch has since started a newer request, which releases it itself.
                override fun onAfterCallback() {
                    super.onAfterCallback()
                    if (generation == mTagGeneration) {
                        isLoadMore = false
                    }
                }

                override fun onFailureCallback(call: Call<DestScenicMoreResponse>, response: Response<DestScenicMoreResponse>?) {
                    super.onFailureCallback(call, response)

                    // A failed first page shows the full error view; a failed later page sends
                    // message 7, which leaves the list untouched.
                    if (refresh) {
                        val msg = Message.obtain()
                        msg.what = 2
                        msg.obj = response
                        mSubHandler.sendMessage(msg)
                    } else {
                        mSubHandler.sendEmptyMessage(7)
                    }
                }

                override fun onHandledNoNetWorkCallback(call: Call<DestScenicMoreResponse>, t: Throwable) {
                    super.onHandledNoNetWorkCallback(call, t)

                    // Same split as above: no network on the first page shows the network error,
                    // on a later page the list stays.
                    if (refresh) {
                        mSubHandler.sendEmptyMessage(4)
                    } else {
                        mSubHandler.sendEmptyMessage(7)
                    }
                }

                override fun onLoginStateFailture(call: Call<DestScenicMoreResponse>, response: Response<DestScenicMoreResponse>) {
                    super.onLoginStateFailture(call, response)

                    // Both branches send message 10, so a login failure shows the login state
                    // whether or not this was the first page.
                    if (refresh) {
                        mSubHandler.sendEmptyMessage(10)
                    } else {
                        mSubHandler.sendEmptyMessage(10)
                    }
                }

                override fun onSuccessCallback(call: Call<DestScenicMoreResponse>, response: Response<DestScenicMoreResponse>) {
                    super.onSuccessCallback(call, response)

                    //成功
                    // good to go..
                    val msg = Message.obtain()
                    // what tells the handler whether to rebuild the page or append, arg1 is the
                    // fixed request code 100, arg2 is the captured generation.
                    msg.what = if (refresh) 1 else 6
                    msg.arg1 = 100
                    msg.arg2 = generation
                    msg.obj = response
                    mSubHandler.sendMessage(msg)
                }
            })
        }
    }

    /**
     * Builds one tab as a bold, 12sp TextView with selector background and text colour; the first
     * tab gets a 24dp start margin, others 8dp, and isLast adds a 24dp end margin.
     */
    private fun genRadioButton(context: Context, _id: Int, title: String, position: Int, select: Boolean, isLast: Boolean = false): TextView {
        val tvTab = TextView(context)
        tvTab.id = _id
        val params = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT)
        if (position == 0) {
            params.marginStart = DisplayUtil.dpToPixels(context, 24.0f)
        } else {
            params.marginStart = DisplayUtil.dpToPixels(context, 8.0f)
        }

        if (isLast) {
            params.marginEnd = DisplayUtil.dpToPixels(context, 24.0f)
        }
        tvTab.layoutParams = params

        // params is the same object already set on the view, so setting gravity here still applies
        // before the tab is added to the group.
        params.gravity = Gravity.CENTER

        val hPadding = DisplayUtil.dpToPixels(context, 8.0f)
        val vPadding = DisplayUtil.dpToPixels(context, 16.0f)
        // Padding is 16dp left and right and 8dp top and bottom.
        tvTab.setPadding(vPadding, hPadding, vPadding, hPadding)

        tvTab.background = ContextCompat.getDrawable(context, com.bralera.yyn.R.drawable.bg_tabbar_selector)
        tvTab.setTextColor(ContextCompat.getColorStateList(context, com.bralera.yyn.R.color.tab_bar_color_selector))
        tvTab.textSize = 12.0f

        SpannableString(title).apply {
            this.setSpan(StyleSpan(Typeface.BOLD), 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tvTab.text = this
        }
        // Tabs are TextViews, so selection is shown through isSelected and the selector resources,
        // not through RadioGroup checking.
        tvTab.isSelected = select

        return tvTab
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Maps the clicked view id to its tab index; the tag lookup clamps that index into the list
     * bounds.
     */
    override fun onClick(view: View) {
        mSelectPosition = radioButtonIdList.indexOf(view.id)
        mTagId = radioButtonList[mSelectPosition.coerceIn(0, radioButtonList.size - 1)].tag_id
        radioButtonList.forEachIndexed { index, _ ->
            findViewById<RadioGroup>(R.id.multiviewtype_base_tab_bar_radiogroup).getChildAt(index).isSelected = (index == mSelectPosition)
        }

        // Resetting the cursor asks for the first page of the new tag, raising the generation
        // makes replies for the old tag stale, and taking the lock stops the scroll listener from
        // loading meanwhile.
        pagetContext = ""
        mTagGeneration++
        isLoadMore = true
        mDatas.clear()
        mSimpleAdapter.notifyDataSetChanged()
        // Loaded as a non-refresh page, so header and tabs are kept and the full-page loading view
        // is not shown; the reply arrives as message 6 and is appended to the emptied list.
        fetchData(false)
    }

    /**
     * Marker item for the footer; only its type matters for view binding and span size.
     */
    data class DestMoreEntity(val title: String)

    // 没有更多数据布局
    class DestNoMoreViewProvider : ItemViewProvider<DestMoreEntity>() {
        override fun getLayoutId(): Int {
            return R.layout.pull_to_refresh_recyclerview_view_loading_footer
        }

        override fun onBindViewHolder(holder: SimpleViewHolder?, item: DestMoreEntity?, position: Int) {
            val no_more_text = holder?.getView(R.id.loading_text) as TextView?
            no_more_text?.setText(R.string.pull_to_refresh_recyclerView_all_has_show)
        }
    }
}
