/*
 * Shows a paged list of daily articles inside a lazily loaded fragment, seeded from arguments and
 * extended by network pages that a cursor string selects. retriveIntent reads the arguments into
 * fields, initView builds the adapter around any list already handed over, requestData decides
 * whether to fetch, and setupView appends each returned page and stores the next cursor. Adapter
 * clicks set mNowPlayItem, and the share, praise, comment and login-result paths then read it.
 * Praise results and collection toggles write back into that same Article object.
 */
package com.bralera.yyn.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.core.view.ViewConfigurationCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.adapter.DailyYunnanListAdapter
import com.bralera.yyn.manager.CollectManager
import com.bralera.yyn.manager.LoginManager
import com.bralera.yyn.manager.ShareManager
import com.bralera.yyn.model.Article
import com.bralera.yyn.model.CollectInfo
import com.bralera.yyn.model.ShareInfo
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.DailyYunnanList
import com.bralera.yyn.network.model.LivePraiseInfo
import com.bralera.yyn.ui.DailyYunNanActivity
import com.bralera.yyn.ui.DailyYunNanDetailActivity
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.view.DailyCommentListView
import com.bralera.yyn.ui.view.LiveCoverView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.video.manager.MediaPlayerManager
import com.bralera.yyn.video.manager.MediaPlayerView
import kotlinx.android.synthetic.main.fragment_daily_yun_nan.*
import retrofit2.Call
import retrofit2.Response

/**
 * Serves as the listener for both the comment popup's footer and the live cover's actions, so
 * those callbacks act on the same current-article state as the list clicks.
 */
class DailyYunNanListFragment : NetworkTempleteLazyLoadFragment<DailyYunNanActivity>(), DailyCommentListView.CommentFooterListener, LiveCoverView.OnCoverActionListener {

    private var dailyYunLayoutManager: LinearLayoutManager? = null
    private var simpleAdapter: DailyYunnanListAdapter? = null
    /**
     * The article most recently acted on; it stays null until an item action, and until then the
     * share footer, cover praise and login result do nothing.
     */
    private var mNowPlayItem: Article? = null

    private var mLastVideoMediaPlayer: MediaPlayerManager? = null

    private var mMediaPlayerView: MediaPlayerView? = null

    private val REQUEST_CODE_LOGIN = 101

    /**
     * Holds every article shown, in the order added; its emptiness gates the first fetch, and
     * onLikeChanged looks up row positions in it.
     */
    private var audioList: ArrayList<Article> = ArrayList()
    /**
     * Cursor sent with each list request. An empty value asks for the first page; once a response
     * has been applied, an empty value means there is no further page.
     */
    private var mPageContext: String = ""
    private var mId: String = ""
    private var mTitle: String = ""
    private var mTabId: String = ""

    companion object {
        /**
         * Stores the values under the keys that retriveIntent reads back. When audioList is null,
         * nothing is stored, so the list starts empty and the first requestData fetches.
         */
        fun newInstance(id: String?, tabId: String?, title: String?, audioList: ArrayList<Article>?, context: String): DailyYunNanListFragment {
            val fragment = DailyYunNanListFragment()
            val intent = Intent()
            val bundle = Bundle()

            bundle.putString("title", title)
            if (audioList != null) {
                bundle.putParcelableArrayList("audio_list", audioList)
            }
            bundle.putString("page_context", context)
            bundle.putString("tab_id", tabId)
            bundle.putString("id", id)

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_daily_yun_nan
    }

    override fun initView() {
        val configuration = ViewConfiguration.get(mActivity)
        val slop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration)

        // The base-class fields point at this layout's views; later code reaches the list through
        // mRecyclerView.
        mRecyclerView = dialy_activity_audio_list
        mLoadingView = daily_yun_nan_loading_view

        val pullToRefreshRecyclerView = dialy_activity_audio_list
        simpleAdapter = DailyYunnanListAdapter(pullToRefreshRecyclerView)
        // retriveIntent has already filled audioList, so any page handed over by the caller
        // appears without a request.
        simpleAdapter?.addDataList(audioList)
        // A page the activity handed is shown at once: no first fetch answers to hide the loading view.
        if (audioList.isNotEmpty()) mLoadingView?.visibility = View.GONE
        dailyYunLayoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        dialy_activity_audio_list.run {
            layoutManager = dailyYunLayoutManager
        }

        // setupView later switches the footer according to whether a next cursor exists.
        dialy_activity_audio_list.applyFooterState(true, true, true)
        simpleAdapter?.run {
            setDailyYunnanListener(object : DailyYunnanListAdapter.OnDailyYunnanClickListener {
                override fun onItemClick(pos: Int) {
                    // Copies the adapter's current data into a new list, then opens the detail
                    // screen at pos with the tab, title and current cursor.
                    var articles = arrayListOf<Article>()
                    simpleAdapter?.getData()?.run {
                        articles.addAll(this)
                    }

                    DailyYunNanDetailActivity.start(mActivity, getMTabId(), getMTitle(), articles, mPageContext, pos)

                }

                override fun onArticleClick(article: Article) {
                    setNowPlayItem(article)
                }

                override fun onShareClick(article: Article) {
                    setNowPlayItem(article)
                    // Pop-up dialog
                    applyShareView(article, false)
                }

                // praiseLive returns early if no article has been acted on yet; the request pairs
                // mNowPlayItem's id with the id passed here.
                override fun onLikeClick(id: String, view: TextView) {
                    praiseLive(id, view)
                }

                override fun onCommentClick(article: Article) {
                    setNowPlayItem(article)
                    // The popup is bound to the article before it opens, so the panel shows that
                    // article's comments.
                    daily_comment_list_popup.apply {
                        setArticle(article)
                    }
                    toggleCommentPopup()
                }
            })
        }

        // wrap for refresh
        mRecyclerView?.run {
            // simpleAdapter was assigned earlier in this method, so the non-null assertion holds;
            // the adapter sits innermost under the two header/footer wrappers and the
            // pull-to-refresh wrapper.
            adapter = PullToRefreshHeaderFooterWrapper(HeaderFooterWrapper(HeaderFooterWrapper(simpleAdapter!!)), false, true)
        }

        mRecyclerView?.addOnScrollListener(RecyclerScrollListener())
    }

    fun getNowPlayItem(): Article? {
        return mNowPlayItem
    }

    fun setNowPlayItem(article: Article?) {
        mNowPlayItem = article
    }

    fun getMTabId(): String {
        return mTabId
    }

    fun getMTitle(): String {
        return mTitle
    }

    fun getRequestCodeLogin(): Int {
        return REQUEST_CODE_LOGIN
    }


    private fun toggleCommentPopup() {
        daily_comment_list_popup.showPanel()
    }


    /**
     * Called from the comment popup's footer; it shares whatever article is current, and does
     * nothing if none is.
     */
    override fun onShareFooterClicked() {
        mNowPlayItem?.run {
            applyShareView(this, false)
        }
    }

    override fun initListener() {
        daily_comment_list_popup.run {
            setOnCommentFooterShareViewListerner(this@DailyYunNanListFragment)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful login started from the share sheet returns with this code, and the sheet
        // then reopens for the same article.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {
            // success
            if (null != mNowPlayItem) {
                applyShareView(mNowPlayItem!!, false)
            }

        }
    }


    override fun onInvisible() {
        super.onInvisible()

        // Hiding the page always pauses the adapter; onVisible resumes it.
        simpleAdapter?.onPause()
    }

    override fun onPause() {
        super.onPause()
        // Only a visible page is paused or resumed here, so a page hidden by onInvisible is not
        // resumed when the host resumes.
        if (isVisible2User) {
            simpleAdapter?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisible2User) {
            simpleAdapter?.onResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mLastVideoMediaPlayer?.release()
    }

    override fun onCoverPraiseClick() {
        if (null == mNowPlayItem) {
            return
        }

        val fullView: View?

        if (mMediaPlayerView != null && mMediaPlayerView!!.fullScreenRightCoverView != null) {
            fullView = mMediaPlayerView?.fullScreenRightCoverView!!.findViewById<View>(R.id.media_player_praise_tv)

            var view: TextView? = if (fullView != null && fullView is TextView) {
                fullView
            } else {
                null
            }

            // A null reference becomes "", so the request is still made.
            val id = mNowPlayItem?.get__ref() ?: ""
            praiseLive(id, view)
        }


    }

    override fun onVisible() {
        super.onVisible()
        simpleAdapter?.onResume()
    }

    override fun onCoverAudioClick() {


    }

    private fun praiseLive(id: String, view: TextView?) {
        if (null == mNowPlayItem) {
            return
        }
        // When the response arrives, the returned like count goes both into the current article
        // and into the given view. A null body, null data or null likes leaves both unchanged. The
        // count lands on whichever article is current at response time.
        ApiServices.getExtraApi().likeLive(mNowPlayItem?.id ?: "", "video", id).enqueue(object : NetCallback<LivePraiseInfo>() {
            override fun onSuccessCallback(call: Call<LivePraiseInfo>, response: Response<LivePraiseInfo>) {
                val livePraiseInfo = response.body()
                if (livePraiseInfo != null) {
                    val livePraise = livePraiseInfo.data
                    if (livePraise != null && null != getNowPlayItem() && livePraise.likes != null) {
                        getNowPlayItem()?.like = livePraise.likes
                        view?.text = livePraise.likes

                    }

                }
            }
        })
    }

    override fun retriveIntent() {
        // A missing key or null arguments gives "" for each string. The list is appended to, not
        // replaced.
        mTitle = arguments?.getString("title", "") ?: ""
        arguments?.getParcelableArrayList<Article>("audio_list")?.run {
            audioList.addAll(this)
        }
        mId = arguments?.getString("id", "") ?: ""
        mPageContext = arguments?.getString("page_context", "") ?: ""
        mTabId = arguments?.getString("tab_id", "") ?: ""
    }

    override fun requestData(isPageInit: Boolean) {
        // An empty audioList means no page has loaded yet (the activity may hand the first one), so
        // only the initial load may fetch. A non-empty mPageContext is the cursor for the next page,
        // so only a load-more may fetch. This keeps a refresh from restarting the list and a
        // load-more from refetching page one.
        if (isPageInit && audioList.isEmpty() || !isPageInit && !TextUtils.isEmpty(mPageContext)) {
            // refresh is true only for the first page. Example: initial load with mPageContext ""
            // gives refresh=true; a load-more with cursor "abc" gives refresh=false and sends
            // "abc".
            fetchData(refresh = TextUtils.isEmpty(mPageContext), call = ApiServices.getExtraApi().getDailyYunnanList(mId, mPageContext, mTabId, ""))
        }
    }

    override fun setupView(type: Int, isPageInit: Boolean, response: Response<*>) {
        // A null body or a body of another type is ignored, which leaves the cursor and the list
        // unchanged.
        val dailyYunnanList: DailyYunnanList? = response.body() as? DailyYunnanList
        dailyYunnanList?.run {
            if (null != getData()) {
                // The next cursor is stored before the content is appended, so the next load-more
                // asks for the page after this one.
                mPageContext = getData()!!.context
                getData()?.run {
                    // The content goes into both audioList and the adapter, so their orders stay
                    // in step for the index lookup in onLikeChanged.
                    audioList.addAll(content_list)

                    simpleAdapter?.apply {
                        addMoreDataList(content_list)
                    }
                }
                // The footer stays enabled only while a next cursor exists; for example, a final
                // page with context "" calls updateFooterState(false, false).
                mRecyclerView?.updateFooterState(TextUtils.isEmpty(mPageContext).not(), false)
                simpleAdapter?.notifyDataSetChanged()
            }
        }

    }

   private class RecyclerScrollListener: RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)



        }
    }

    /**
     * If the article is not in audioList, indexOf gives -1 and findViewByPosition finds no row. A
     * row that is off screen is also not found, so only the visible row's count changes.
     */
    override fun onLikeChanged(likeCount: String, nowPlayItem: Article) {
        mNowPlayItem = nowPlayItem
        val indexOf = audioList.indexOf(nowPlayItem)
        dailyYunLayoutManager?.findViewByPosition(indexOf)?.apply {
            this.findViewById<TextView>(R.id.tv_like_count)?.run {
                text = likeCount
            }
        }
    }

    private fun applyShareView(article: Article, isVoiceChoice: Boolean) {
        // Without share data on the article, no sheet opens.
        if (null != article.share) {

            // Sharing requires login; open the login page when not logged in
            val itemClickListener: ShareManager.ShareItemClickListener = object : ShareManager.ShareItemClickListener {
                // Any tap on a share item while logged out starts the login screen for a result;
                // onActivityResult then reopens this sheet.
                override fun onItemClick(position: Int) {

                    val loginManager: LoginManager = LoginManager.getInstance()
                    if (!loginManager.isLogin()) {
                        LoginHomeActivity.startIntent(mActivity, getRequestCodeLogin())
                    }


                }
            }

            val collectCallback = CollectToggleCallback(article)

            submitVideoShare(mActivity, article, isVoiceChoice, ShareManager.SHARE_TYPE.SHARE_TYPE_ALL, itemClickListener, collectCallback)
        }

    }

    /**
     * A nested class holding only the article. On success, isCollection flips: 0 becomes 1, and
     * any other value becomes 0. Failure leaves it unchanged.
     */
    class CollectToggleCallback(private val article: Article) : CollectManager.CollectCallback {
        override fun success() {
            if (article.isCollection == 0) {
                article.isCollection = 1
            } else {
                article.isCollection = 0
            }
        }

        override fun failure() {
        }

    }


    /**
     * The share content comes from the article, but the collect data comes from mNowPlayItem. Each
     * caller in this file passes the article that is current at that moment.
     */
    private fun submitVideoShare(context: Context, article: Article?, isVoiceChoice: Boolean, shareType: ShareManager.SHARE_TYPE,
                                 itemClickListener: ShareManager.ShareItemClickListener, collectCallback: CollectManager.CollectCallback) {

        if (article == null) return

        article.share?.run {
            val type = "video"
            val shareInfo = ShareInfo(url, pic, title)
            shareInfo.setShare_content(content)
            shareInfo.setMiniProgram(true)
            shareInfo.setMiniProgramId(wxapp_id)
            shareInfo.setMiniProgramPath(page)
            val collectInfo = CollectInfo()
            collectInfo.id = mNowPlayItem?.id
            collectInfo.set__ref(mNowPlayItem?.get__ref())
            // The current favorite state is true only when isCollection is exactly 1.
            collectInfo.setCurrentFavor(mNowPlayItem?.isCollection == 1)
            collectInfo.type = type

            val loginManager: LoginManager = LoginManager.getInstance()
            // Collecting is offered only to a logged-in user; the item listener above handles taps
            // made while logged out.
            collectInfo.setAllowCollect(loginManager.isLogin())
            collectInfo.setItemClickListener(itemClickListener)
            collectInfo.callback = collectCallback
            ShareManager.getInstance().share(context, shareInfo, shareType, collectInfo, null)
        }

    }


}
