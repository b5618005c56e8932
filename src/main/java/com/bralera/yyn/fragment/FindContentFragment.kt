/*
 * Shows one tab of a discover feed as a pull-to-refresh list with a header of banner articles and
 * tag choices, filled from a network request. onViewCreated reads the arguments, wires listeners
 * and loads data, in that order. Network callbacks do not touch views; they store the response in
 * mData and post a message code to mHandler, whose callback switches the loading view, list and
 * footer. The paging fields mTagId, mPageContext and mIsLocal are taken from each accepted
 * response and sent back with the next request. setTitle reports the title mode to a parent
 * MainFindFragment whenever visibility or load state changes.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.network.ApiClient
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.FindData
import com.bralera.yyn.network.model.FindResponse
import com.bralera.yyn.network.model.TopTab
import com.bralera.yyn.ui.MainActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.find.FindContentAdapter
import com.bralera.yyn.ui.view.find.FindContentHeader
import com.bralera.yyn.ui.view.find.FindContentListHeader
import com.bralera.yyn.ui.view.find.FindTitleHeader
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.OffsetLinearLayoutManager
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener
import com.bralera.yyn.ui.view.recyclerView.OnRefreshListener
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.fragment_find_content.*
import retrofit2.Call
import retrofit2.Response
import java.util.LinkedList

open class FindContentFragment : BaseFragment<MainActivity>() {

    /**
     * Replaced by every non-null response body before validation, so a response that fails
     * isValidateData still overwrites the previous data.
     */
    var mData: FindData? = null

    var mTab: TopTab? = null
    var mAdapter: FindContentAdapter? = null

    /**
     * Inflated anew on each REFRESH_NORMAL header build; setUserVisibleHint resumes or pauses the
     * FindContentHeader inside it.
     */
    var mHeaderView: View? = null

    var mId: String? = null
    var mType: Int? = null
    /**
     * Paging token from curr_tag.context; when it is empty, mIsLocal is set and both leading
     * finishLoad flags become false.
     */
    var mPageContext: String? = null
    var mTagId: String? = null
    var mIsLocal = false

    var mIsVisible = false
    /**
     * Set true only after initial data is added or a refresh is rendered; setTitle reads it to
     * choose between the type's mode flag and 0.
     */
    @Volatile var mIsDataFetched = false

    var mCallback: OnTitleCallback? = null

    var mIndex: Int? = null
    /**
     * True means the list is filled from argument data without a request; initView sets it false
     * once a tab argument is read.
     */
    var mIsLoadComplete = true

    /**
     * Each handled message first clears mIsDataFetched, and only RESPONSE_SUCCESS_REFRESH sets it
     * back, so after a load-more message setTitle reports 0. When isActivityEnable() is false, the
     * message is left unhandled and no view is touched.
     */
    private val mHandler = WeakHandler(Handler.Callback {
        if (!isActivityEnable()) return@Callback false
        mIsDataFetched = false

        when (it.what) {
            RESPONSE_SUCCESS_REFRESH -> {
                fragment_find_content_loading_view.visibility = View.GONE
                fragment_find_content_recycler_view.visibility = View.VISIBLE
                // obj carries the request mode.
                refreshView(it.obj as? Int ?: REFRESH_NORMAL)

                mIsDataFetched = true
                setTitle()
            }
            // Load-more success appends; the mode defaults to REFRESH_MORE_AUTO when obj is not an
            // Int.
            RESPONSE_SUCCESS_ONLY -> refreshView(it.obj as? Int ?: REFRESH_MORE_AUTO)

            RESPONSE_FAIL -> {
                // obj is null when the failure came without a response.
                val rsp = it.obj as? Response<*>
                fragment_find_content_loading_view.showResponseError(rsp)
                setTitle()
            }

            // Sent when a refresh returned no data or data that failed isValidateData.
            RESPONSE_LOAD_LOCAL -> {
                fragment_find_content_recycler_view.visibility = View.GONE
                fragment_find_content_loading_view.visibility = View.VISIBLE
                fragment_find_content_loading_view.showNoData(CodeUtil.getStringResource(R.string.no_data))

                setTitle()
            }

            RESPONSE_NETWORK_ERROR -> {
                fragment_find_content_loading_view.showNetworkError()
                setTitle()
            }

            RESPONSE_LOADING -> {
                fragment_find_content_recycler_view.visibility = View.GONE
                fragment_find_content_loading_view.visibility = View.VISIBLE
                fragment_find_content_loading_view.showLoading()
                setTitle()
            }

            // Ends a load-more that brought nothing, failed or had no network, leaving the current
            // list in place.
            RESPONSE_SUCCESS_COMPLETE -> fragment_find_content_recycler_view.finishLoad(false, true, true)
        }

        return@Callback true
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_find_content, container, false)

    /**
     * initView must run first because it sets mIsLoadComplete, mType and the adapter, all of which
     * initData and the listeners rely on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    /**
     * With preloaded data the adapter is filled directly and the title may show the mode;
     * otherwise a full request starts and shows the loading view.
     */
    protected fun initData() {
        if (mIsLoadComplete) {
            mAdapter?.addDataList(mData?.curr_tag?.list)
            fragment_find_content_recycler_view.finishLoad(!mIsLocal, !mIsLocal, false)
            mIsDataFetched = true
        } else requestData(REFRESH_NORMAL)
    }

    protected fun initListener() {
        fragment_find_content_recycler_view.setOnRefreshListener(object : OnRefreshListener {

            override fun onRefresh() {
                requestData(REFRESH_NORMAL)
            }
        })

        fragment_find_content_loading_view.setOnRetryListener { requestData(REFRESH_NORMAL) }

        fragment_find_content_recycler_view.setOnClickFootViewListener(object : FootViewClickListener {
            override fun onClickFootView() {
                requestData(REFRESH_MORE_AUTO)
            }
        })

        fragment_find_content_recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // onScrolled is also called with zero deltas after a layout pass, and these are
                // not reported.
                if (dy == 0) return

                // Falls back to the parent fragment as the callback when setCallback was never
                // called.
                if (null == mCallback && parentFragment != null && parentFragment is MainFindFragment)
                    mCallback = parentFragment as MainFindFragment

                mCallback?.onItemSelected(recyclerView.computeVerticalScrollOffset())
            }
        })
    }

    protected fun initView() {
        val arguments = arguments

        arguments?.let {
            if (it.containsKey(PARAM_INDEX)) mIndex = it.getInt(PARAM_INDEX)

            // The tab key is checked first, so when both keys are present, as the three-argument
            // newInstance stores them, the data argument is ignored and a request is made.
            if (it.containsKey(PARAM_TAB)) {
                mTab = it.getParcelable(PARAM_TAB)

                mTab?.let {
                    mIsLoadComplete = false
                    mId = it.id
                    mType = it.type
                }

            } else if (it.containsKey(PARAM_DATA)) {
                mData = it.getParcelable(PARAM_DATA)

                mData?.let {
                    mIsLoadComplete = true
                    mId = it.id
                    mType = it.type
                    mTagId = it.curr_tag?.id
                    mPageContext = it.curr_tag?.context
                    mIsLocal = TextUtils.isEmpty(mPageContext)
                }

                // When a top tab matches this page's id, the data argument is swapped for that
                // tab, so a recreated fragment requests fresh data instead of reusing the parcel.
                mData?.top_tab?.forEach {
                    if (it.id == mId) {
                        arguments?.remove(PARAM_DATA)
                        arguments?.putParcelable(PARAM_TAB, it)
                    }
                }
            } else {
            }
        }

        initRecyclerView()
        // Without preloaded data the header is built later, when the first refresh succeeds.
        if (mIsLoadComplete) initHeader(REFRESH_NORMAL)
    }

    /**
     * Returns the index of the tag whose id equals mTagId, skipping tags with null ids, and 0 when
     * none matches or tags is null; with ids [a, b, c] and mTagId "b" it returns 1.
     */
    protected fun getTagPostion(): Int {
        mData?.tags?.forEachIndexed { index, tag ->

            tag.id?.let {
                if (it == mTagId) return index
            }
        }

        return 0
    }

    /**
     * Runs only while attached to an activity; otherwise mAdapter stays null and the later adapter
     * calls do nothing.
     */
    protected fun initRecyclerView() {
        activity?.let {
            val layoutManager = OffsetLinearLayoutManager(it)

            fragment_find_content_recycler_view.layoutManager = layoutManager
            mAdapter = FindContentAdapter(fragment_find_content_recycler_view, mType ?: 0, mTab?.name)
            fragment_find_content_recycler_view.adapter = mAdapter
        }
    }

    /**
     * Accepts data that has at least one of a banner title, banner articles or current-tag list
     * items; an empty title, no articles and 3 list items gives true.
     */
    protected fun isValidateData(): Boolean {
        return mData != null &&
                !(TextUtils.isEmpty(mData!!.banner_title) && ListUtils.size(mData?.banner_articles) <= 0 &&
                        ListUtils.size(mData?.curr_tag?.list) <= 0)
    }

    /**
     * Copies the paging fields from the accepted response for the next request.
     */
    protected fun parseData() {
        this.mPageContext = mData?.curr_tag?.context
        mTagId = mData?.curr_tag?.id
        mIsLocal = TextUtils.isEmpty(mPageContext)
    }

    /**
     * Only a visible page reports, so hidden pages in the parent's pager cannot change the title.
     */
    fun setTitle() {
        if (mIsVisible) {
            if (null == mCallback && parentFragment != null && parentFragment is MainFindFragment)
                mCallback = parentFragment as MainFindFragment

            if (mIsDataFetched) mCallback?.onItemAction(mIndex, FindTitleHeader.modeFlag(mType ?: 0))
            else mCallback?.onItemAction(mIndex, 0)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsVisible = isVisibleToUser

        if (mIsVisible) mHeaderView?.findViewById<FindContentHeader>(R.id.layout_find_content_header_fch)?.onResume()
        else mHeaderView?.findViewById<FindContentHeader>(R.id.layout_find_content_header_fch)?.onPause()
        setTitle()
    }

    /**
     * Refresh modes pass the list through addDataList, and load-more passes it through
     * addMoreDataList.
     */
    protected fun refreshView(mode: Int) {
        initHeader(mode)

        val dataList = mData?.curr_tag?.list

        if (mode == REFRESH_NORMAL || mode == REFRESH_LIMIT) mAdapter?.addDataList(dataList)
        else mAdapter?.addMoreDataList(dataList)

        fragment_find_content_recycler_view.finishLoad(!mIsLocal, !mIsLocal, false)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * REFRESH_NORMAL sends only mId. A tag click sends (mId, type, new tag id, null) because the
     * click clears mPageContext, and load-more sends the context from the last accepted response.
     */
    protected fun requestData(mode: Int) {
        val isRefresh = mode == REFRESH_NORMAL || mode == REFRESH_LIMIT

        // Load-more keeps the list visible and relies on the footer instead of the full loading
        // view.
        if (isRefresh) mHandler.sendEmptyMessage(RESPONSE_LOADING)

        val call = ApiClient.getService().discoverArticles(
                mId,
                if (mode == REFRESH_NORMAL) null else mType.toString(),
                if (mode == REFRESH_NORMAL) null else mTagId,
                if (mode == REFRESH_NORMAL) null else mPageContext
        )

        call.enqueue(object : NetCallback<FindResponse>() {
            override fun onSuccessCallback(call: Call<FindResponse>, response: Response<FindResponse>) {
                val data = response.body()?.data

                if (data == null) {
                    mHandler.sendEmptyMessage(if (isRefresh) RESPONSE_LOAD_LOCAL else RESPONSE_SUCCESS_COMPLETE)
                    return
                }

                this@FindContentFragment.mData = data

                if (isValidateData()) {
                    parseData()

                    val msg = Message()
                    msg.what = if (isRefresh) RESPONSE_SUCCESS_REFRESH else RESPONSE_SUCCESS_ONLY
                    msg.obj = mode
                    mHandler.sendMessage(msg)

                } else mHandler.sendEmptyMessage(if (isRefresh) RESPONSE_LOAD_LOCAL else RESPONSE_SUCCESS_COMPLETE)
            }

            override fun onFailureCallback(call: Call<FindResponse>, response: Response<FindResponse>?) {

                if (isRefresh) {
                    val msg = Message()
                    msg.what = RESPONSE_FAIL
                    msg.obj = response
                    mHandler.sendMessage(msg)

                } else mHandler.sendEmptyMessage(RESPONSE_SUCCESS_COMPLETE)
            }

            // During load-more, a missing network closes the footer with the same message as an
            // empty page.
            override fun onHandledNoNetWorkCallback(call: Call<FindResponse>, t: Throwable) {
                // A refresh with no network shows the network-error view.
                mHandler.sendEmptyMessage(if (isRefresh) RESPONSE_NETWORK_ERROR else RESPONSE_SUCCESS_COMPLETE)
            }

        })
    }

    /**
     * On REFRESH_NORMAL a new header is inflated and added with the banner and tag list; in every
     * mode the highlighted tag is then moved to mTagId.
     */
    protected open fun initHeader(mode: Int) {
        activity?.let {
            if (mode == REFRESH_NORMAL) {
                val headerInflater = LayoutInflater.from(it)
                mHeaderView = headerInflater.inflate(R.layout.layout_find_content_header,
                        fragment_find_content_recycler_view, false)

                val headerView = mHeaderView?.findViewById<FindContentHeader>(R.id.layout_find_content_header_fch)
                val headerListView = mHeaderView?.findViewById<FindContentListHeader>(R.id.layout_find_content_header_flh)
                fragment_find_content_recycler_view.addHeaderView(mHeaderView)

                headerView?.setData(mData?.banner_title, mTab?.name,
                        mData?.banner_articles ?: LinkedList())

                headerListView?.mShowTags = ListUtils.size(mData?.tags) > 0

                headerListView?.setData(mData?.recommend_title, mData?.tags)

                // Picking a tag restarts paging: the context is cleared so the REFRESH_LIMIT
                // request starts from that tag's first page.
                headerListView?.setTagOnClick { tag, _ ->
                    mTagId = tag.id
                    mPageContext = null

                    requestData(REFRESH_LIMIT)
                }
            }

            mHeaderView?.findViewById<FindContentListHeader>(R.id.layout_find_content_header_flh)?.
                    apply { setTagPosition(getTagPostion()) }
        }
    }

    /**
     * Returns 0 when the synthetic view lookup yields null, so the parent can call it before or
     * after the view exists.
     */
    fun getScrolled(): Int = fragment_find_content_recycler_view?.computeVerticalScrollOffset() ?: 0

    fun setCallback(callback: OnTitleCallback) {
        this.mCallback = callback
    }

    /**
     * Request modes and handler message codes are separate number spaces, so the same number can
     * appear in both.
     */
    companion object {
        private const val PARAM_DATA = "find_content_param_data"
        private const val PARAM_TAB = "find_content_param_tab"
        private const val PARAM_INDEX = "find_content_param_index"

        // request modes
        private const val REFRESH_NORMAL = 0
        private const val REFRESH_LIMIT = 1
        private const val REFRESH_MORE_AUTO = 2

        // handler message codes
        private const val RESPONSE_SUCCESS_REFRESH = 1
        private const val RESPONSE_FAIL = 2
        private const val RESPONSE_LOAD_LOCAL = 3
        private const val RESPONSE_NETWORK_ERROR = 4
        private const val RESPONSE_LOADING = 5
        private const val RESPONSE_SUCCESS_ONLY = 6
        private const val RESPONSE_SUCCESS_COMPLETE = 7

        /**
         * Also stores the tab, so initView takes the tab branch and this page loads from the
         * network.
         */
        fun newInstance(data: FindData, tab: TopTab, index: Int): FindContentFragment {
            val args = Bundle()
            args.putParcelable(PARAM_DATA, data)
            args.putParcelable(PARAM_TAB, tab)
            args.putInt(PARAM_INDEX, index)

            val fragment = FindContentFragment()
            fragment.arguments = args
            return fragment
        }


        /**
         * Without preloaded data, the page starts with a REFRESH_NORMAL request in initData.
         */
        fun newInstance(tab: TopTab, index: Int): FindContentFragment {
            val args = Bundle()
            args.putParcelable(PARAM_TAB, tab)
            args.putInt(PARAM_INDEX, index)

            val fragment = FindContentFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
