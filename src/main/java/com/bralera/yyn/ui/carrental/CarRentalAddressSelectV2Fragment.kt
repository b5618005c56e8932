/*
 * Lets the user pick a site for a car rental, either from grouped hot areas of the selected city
 * or from a paged keyword search, and reports the choice through EventBus before closing the host
 * activity. onViewCreated runs initView, initListener and initData in that order, and initData
 * starts requestData for the hot-area list. Network callbacks fill the shared lists and then post
 * message codes to mHandler, which alone switches the loading view, the hot list, the search
 * results and the local row. Search state (mWord, mCurrentPage, mMaxPages) is shared by the text
 * watcher, requestSearch and the handler, and responses for an outdated keyword are dropped.
 */
package com.bralera.yyn.ui.carrental

import com.bralera.yyn.network.ApiServices
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.CarrentalSiteSelectEventV2
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.network.ApiCallback
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.HotAreaGroupBean
import com.bralera.yyn.network.model.HotAreaListResponse
import com.bralera.yyn.network.model.SiteSearchListResponseV2
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ListUtil
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response
import java.util.LinkedList

/**
 * Open so a subclass can override the init steps or returnSelect; all view lookups go through
 * requireView, so these methods only work between onViewCreated and view destruction.
 */
open class CarRentalAddressSelectV2Fragment : BaseFragment<BaseActivity>() {

    companion object {
        /**
         * 是否是获取位置
         */
        const val PARAM_ISGET = "param_isget"

        /**
         * Search message codes start at 1000 so they never clash with the raw codes 1 to 5 that
         * the handler uses for hot-area loading.
         */
        const val SHOW_SEARCH_RESULT = 1000

        const val SHOW_ORIGIN_LIST = 1001

        const val SHOW_LOADING_SEARCH = 1002

        const val SHOW_LOAD_MORE_FAILTURE = 1003

        const val SHOW_LOAD_SEARCH_EMPTY = 1004

        /**
         * 默认每页条数
         */
        const val DEFAULT_PAGE_SIZE = 10

        /**
         * 默认起始页为 1
         */
        const val DEFAULT_PAGE_INDEX = 1


        /**
         * Stores all three values under the keys that initData reads back, so a fragment built
         * here always has local and selectCity set before they are used.
         */
        fun newInstance(isGet: Boolean, local: SiteV2, selectCity: CityV2): CarRentalAddressSelectV2Fragment {
            val fragment = CarRentalAddressSelectV2Fragment()
            val bundle = Bundle()
            bundle.putBoolean(PARAM_ISGET, isGet)
            bundle.putParcelable("param_select_local", local)
            bundle.putParcelable("param_select_city", selectCity)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays true when the argument is absent, and is passed on unchanged in the selection event.
     */
    var isGet: Boolean = true
    /**
     * Assigned in initData from the arguments; its name is shown in the local row and it can be
     * returned as the selection.
     */
    lateinit var local: SiteV2
    /**
     * Assigned in initData; its cityCode drives the hot-area request and its cityName drives the
     * search request.
     */
    lateinit var selectCity: CityV2
    /**
     * Cleared and refilled on each successful hot-area response, then handed to mAdapter by
     * message 1.
     */
    private var sites: MutableList<HotAreaGroupBean> = LinkedList()
    /**
     * Holds only the most recent search page, replaced on every non-empty success; the handler
     * decides whether it replaces or extends the adapter's rows.
     */
    private var searchSites: MutableList<SiteV2> = LinkedList()
    private lateinit var mAdapter: CarRentalAddressAdapter
    private lateinit var mSearchAdapter: CarRentalAddressSearchAdapter

    /**
     * Page number to request next: reset to 1 on every keyword change and raised by one each time
     * a page is shown, so after page 1 is displayed it reads 2.
     */
    @Volatile
    private var mCurrentPage = DEFAULT_PAGE_INDEX
    /**
     * Total page count from the last non-empty search page; null is read as 0 in the footer
     * checks.
     */
    private var mMaxPages: Int? = 0
    /**
     * Current search text; each request is tagged with the value it had when sent.
     */
    @Volatile
    private var mWord = ""

    /**
     * Every UI change runs here on the handler's thread; messages that arrive once the activity is
     * no longer enabled are ignored.
     */
    val mHandler = WeakHandler(Handler.Callback {
        if (!isActivityEnable) return@Callback false
        when (it.what) {
            // Hot-area list is ready: show it, hide the loading view and re-check whether the
            // local row may be visible.
            1 -> {
                mAdapter.setData(sites)
                requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).visibility = View.GONE
                setLocationVisibility(true)
                requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.fragment_carrental_address_select_search_rl).visibility = View.VISIBLE
            }
            // Server error for a hot-area load or a first search page; the response, possibly
            // null, goes to the loading view.
            2 -> {
                requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).showResponseError(it.obj as? Response<*>)
            }
            // Hot-area response had no data: hide the lists and search bar and show an empty
            // state.
            3 -> {
                setLocationVisibility(false)
                requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.fragment_carrental_address_select_search_rl).visibility = View.GONE
                requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).visibility = View.VISIBLE
                requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).showNoData(CodeUtil.getStringResource(R.string.no_data))
            }
            4 -> {
                requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).showNetworkError()
            }
            // Full-screen loading state shown at the start of requestData.
            5 -> {
                setLocationVisibility(false)
                requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.fragment_carrental_address_select_search_rl).visibility = View.GONE
                requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).visibility = View.VISIBLE
                requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).showLoading()
            }
            SHOW_SEARCH_RESULT -> {
                setLocationVisibility(false)
                requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).visibility = View.GONE
                requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).visibility = View.GONE
                requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).visibility = View.VISIBLE

                // Page 1 replaces the adapter content, later pages are appended to it.
                if (isFirstLoad()) {
                    mSearchAdapter.setData(searchSites, mWord)
                } else {
                    mSearchAdapter.addMore(searchSites, mWord)
                }
                // Footer offers more only while pages remain, e.g. with 3 total pages, showing
                // page 2 leaves 2 < 3 true, showing page 3 gives false.
                requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).setFootViewAddMore(
                        mCurrentPage < (mMaxPages ?: 0))
                // Raised after the footer check so that check compares the page just shown.
                mCurrentPage++
            }
            SHOW_LOADING_SEARCH -> {
                setLocationVisibility(false)
                requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).visibility = View.GONE
                requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).visibility = View.GONE
                requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).visibility = View.VISIBLE
                requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).showLoading()
            }
            SHOW_ORIGIN_LIST -> {
                requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).visibility = View.GONE
                requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).visibility = View.GONE
                setLocationVisibility(true)
                requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).visibility = View.VISIBLE
            }
            SHOW_LOAD_MORE_FAILTURE -> {
                // By now mCurrentPage points past the last page shown, so after page 3 of 3 it is
                // 4 and 4 <= 3 gives false, which tells the footer that no pages remain.
                requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).updateFooterState(mCurrentPage <= (mMaxPages ?: 0), true)
            }
            // First search page came back empty: hide the results and show the empty state in the
            // loading view.
            SHOW_LOAD_SEARCH_EMPTY -> {
                requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).visibility = View.GONE
                requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).visibility = View.VISIBLE
                requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).showNoData(CodeUtil.getStringResource(R.string.no_data))
            }
        }
        true
    })

    /**
     * True while the next request is for page 1, which decides between full-screen and footer
     * feedback.
     */
    fun isFirstLoad(): Boolean = mCurrentPage == DEFAULT_PAGE_INDEX

    /**
     * An empty keyword never matches, so responses that arrive after the search box was cleared
     * are discarded.
     */
    fun isMatchKeyWord(argument: String) = !TextUtils.isEmpty(mWord) && mWord == argument

    /**
     * Runs only when arguments exist; local must have been set by then, because its name is read
     * right after the keys are checked.
     */
    open fun initData() {
        arguments?.let {
            if (it.containsKey(PARAM_ISGET))
                isGet = it.getBoolean(PARAM_ISGET)
            if (it.containsKey("param_select_local"))
                local = it.getParcelable("param_select_local")!!
            if (it.containsKey("param_select_city"))
                selectCity = it.getParcelable("param_select_city")!!
            requireView().findViewById<TextView>(R.id.fragment_carrental_address_select_local_text_view).text = local.name
            requestData()
        }
    }

    /**
     * initView must already have created mAdapter and mSearchAdapter, since both are lateinit;
     * hot-list picks are marked isSite true, while local and search picks are marked false.
     */
    open fun initListener() {
        mAdapter.setOnSiteSelectListener {
            it.isSite=true
            returnSelect(it)
        }
        requireView().findViewById<LinearLayout>(R.id.fragment_carrental_address_select_local_ll).setOnClickListener {
            local.isSite=false
            returnSelect(local)
        }
        mSearchAdapter.setItemOnClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<SiteV2> {
            override fun onItemClick(view: View, site: SiteV2, position: Int, id: Int) {
                site.isSite=false
                returnSelect(site)
            }
        })
        requireView().findViewById<EditText>(R.id.fragment_carrental_address_select_search_cet).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Fires on every edit, so each keystroke starts a new page-1 search; outdated
            // responses are filtered by isMatchKeyWord. Clearing the text only restores the hot
            // list.
            override fun afterTextChanged(p0: Editable?) {
                mWord = p0.toString()
                if (TextUtils.isEmpty(p0)) {
                    mHandler.sendEmptyMessage(SHOW_ORIGIN_LIST)
                } else {
                    mCurrentPage = DEFAULT_PAGE_INDEX
                    requestSearch()
                }
            }

        })
        // Loading more and retrying both call requestSearch, which uses whatever mCurrentPage is
        // at that moment, so a failed page is asked for again.
        requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).setFooterLoadingListener(object : LoadStateListener{
            override fun onLoading() {
                requestSearch()
            }

            override fun onRetry() {
                requestSearch()
            }

        })
        // Retry from the full-screen error always reloads the hot-area list, even if the error
        // came from a search.
        requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).setOnRetryListener({
            this.requestData()
        })
    }

    /**
     * Search results sit inside two HeaderFooterWrapper layers and a pull-to-refresh wrapper; the
     * local row starts hidden until setLocationVisibility allows it.
     */
    open fun initView() {
        requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).layoutManager = LinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).isNestedScrollingEnabled = false
        mAdapter = CarRentalAddressAdapter()
        requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).adapter = mAdapter

        requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).layoutManager = LinearLayoutManager(mActivity)
        requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).setHasFixedSize(true)

        requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).isNestedScrollingEnabled = false

        mSearchAdapter = CarRentalAddressSearchAdapter(requireView().findViewById(R.id.fragment_carrental_address_select_search_result_rv))
        requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv)
            .setAdapter(
                PullToRefreshHeaderFooterWrapper(HeaderFooterWrapper(HeaderFooterWrapper(mSearchAdapter)), false, true)
            )

        requireView().findViewById<LinearLayout>(R.id.fragment_carrental_address_select_local_ll).visibility = View.GONE
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carrental_address_select, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    /**
     * Shows loading, then requests the hot areas for selectCity's city code; any non-null data
     * leads to message 1, even if filtering leaves sites empty.
     */
    fun requestData() {
        mHandler.sendEmptyMessage(5)
        ApiServices.getApiService().getHotAreaList(selectCity.cityCode).enqueue(object : ApiCallback<HotAreaListResponse>() {
            override fun onSuccessCallback(call: Call<HotAreaListResponse>, response: Response<HotAreaListResponse>) {
                if (response.body()?.data != null) {
                    sites.clear()
                    for (itemListBean in response.body()?.data!!) {
                        // Keeps only groups that have a category name and at least one area, so
                        // empty groups never reach the adapter.
                        if (itemListBean?.categoryName != null && ListUtil.size(itemListBean.areaList) > 0) {
                            sites.add(itemListBean)
                        }
                    }
                    mHandler.sendEmptyMessage(1)
                } else {
                    mHandler.sendEmptyMessage(3)
                }
            }

            override fun onFailureCallback(call: Call<HotAreaListResponse>, response: Response<HotAreaListResponse>?) {
                mHandler.sendMessage(Message().apply {
                    what = 2
                    obj = response
                })
            }

            override fun onHandledNoNetWorkCallback(call: Call<HotAreaListResponse>, t: Throwable) {
                mHandler.sendEmptyMessage(4)
            }
        })
    }

    /**
     * Page 1 shows full-screen loading. For later pages, a known total below the next page ends
     * paging without a request: with mMaxPages 2 and mCurrentPage 3, 2 is in 1 until 3, so the
     * footer is updated and nothing is sent. A total of 0 or null never stops the request.
     */
    fun requestSearch() {
        if (isFirstLoad()) {
            mHandler.sendEmptyMessage(SHOW_LOADING_SEARCH)
        } else {
            mMaxPages?.let {
                if (it in DEFAULT_PAGE_INDEX until mCurrentPage) {
                    mHandler.sendEmptyMessage(SHOW_LOAD_MORE_FAILTURE)
                    return
                }
            }
        }

        // ArgumentCallback keeps the keyword from when the request was sent as argument, so each
        // callback can compare it with the current mWord.
        ApiServices.getApiService().searchSites(selectCity.cityName, mWord, DEFAULT_PAGE_SIZE, mCurrentPage).enqueue(object : ArgumentCallback<SiteSearchListResponseV2>(mWord) {
            // Failures on page 1 go to the full-screen error; on later pages only the footer
            // changes.
            override fun onFailureCallback(call: Call<SiteSearchListResponseV2>, response: Response<SiteSearchListResponseV2>?) {
                if (!isMatchKeyWord(this.argument)) return
                if (isFirstLoad()) {
                    mHandler.sendMessage(Message().apply {
                        what = 2
                        obj = response
                    })
                } else {
                    mHandler.sendEmptyMessage(SHOW_LOAD_MORE_FAILTURE)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<SiteSearchListResponseV2>, t: Throwable) {
                if (!isMatchKeyWord(this.argument)) return
                if (isFirstLoad()) {
                    mHandler.sendEmptyMessage(4)
                } else {
                    mHandler.sendEmptyMessage(SHOW_LOAD_MORE_FAILTURE)
                }
            }

            override fun onSuccessCallback(call: Call<SiteSearchListResponseV2>, response: Response<SiteSearchListResponseV2>) {
                if (!isMatchKeyWord(this.argument)) return
                // Null data is treated like an empty result: an empty state on page 1, a footer
                // update later.
                if (response.body()?.data == null) {
                    if (isFirstLoad()) {
                        mHandler.sendEmptyMessage(SHOW_LOAD_SEARCH_EMPTY)
                    } else {
                        mHandler.sendEmptyMessage(SHOW_LOAD_MORE_FAILTURE)
                    }

                } else {
                    if (!isMatchKeyWord(this.argument)) return
                    // A missing list becomes an empty LinkedList, which goes to the empty branch
                    // below.
                    searchSites = response.body()?.data?.list?.toMutableList() ?: LinkedList()
                    if (searchSites.size > 0) {
                        // Page count is updated only from non-empty pages, so an empty later page
                        // keeps the previous total.
                        mMaxPages = response.body()?.data?.totalPage
                        mHandler.sendEmptyMessage(SHOW_SEARCH_RESULT)
                    } else {
                        if (isFirstLoad()) {
                            mHandler.sendEmptyMessage(SHOW_LOAD_SEARCH_EMPTY)
                        } else {
                            mHandler.sendEmptyMessage(SHOW_LOAD_MORE_FAILTURE)
                        }
                    }
                }
            }
        })
    }

    /**
     * Posts the selection together with isGet and selectCity, then finishes the host activity, so
     * the event must be handled by a subscriber that outlives this screen.
     */
    open fun returnSelect(site: SiteV2){
        EventBus.getDefault().post(CarrentalSiteSelectEventV2(isGet, selectCity, site))
        mActivity.finish()
    }

    /**
     * Shows the local row only when show is true, local is not marked as the default location and
     * its city code resolves through CityManager to the selected city's code; a failed lookup
     * gives null, which hides the row.
     */
    inline fun setLocationVisibility(show: Boolean) {
        val isDefaultLoc = local.isDefaultLoc
        val isSameCity = selectCity.cityCode == CityManager.findCityByAdcode(local.cityCode)?.adcode
        requireView().findViewById<LinearLayout>(R.id.fragment_carrental_address_select_local_ll).visibility = if (show && !isDefaultLoc && isSameCity) View.VISIBLE else View.GONE
    }

}
