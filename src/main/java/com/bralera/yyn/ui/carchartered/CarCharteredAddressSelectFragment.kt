/*
 * Lets the user pick a car-rental site for a city, either from categorised lists or by keyword
 * search, and reports the choice. Network callbacks never touch views; they post message codes to
 * `handler`, which toggles the category list, the search results, the loading view and the fixed
 * local row. Search state (`word`, `currentPage`, `maxPages`, `searchSites`) is shared between the
 * text watcher, the `requestSearch` callbacks and the handler, and only the handler advances
 * `currentPage` once a page is shown. `initView` must run before `initListener`, because the
 * adapters are lateinit, and `initData` must set `local` and `selectCity` before any handler
 * message that reads them. A selection is posted as a `CarrentalSiteSelectEvent` on EventBus and
 * the host activity is finished.
 */
package com.bralera.yyn.ui.carchartered

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.CarrentalSiteSelectEvent
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.CityManager2
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.City
import com.bralera.yyn.network.model.CommonCity
import com.bralera.yyn.network.model.Site
import com.bralera.yyn.network.model.SiteCategory
import com.bralera.yyn.network.model.SiteListResponse
import com.bralera.yyn.network.model.SiteSearchListResponse
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.fragment_carrental_address_select.*
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList
import java.util.LinkedList

class CarCharteredAddressSelectFragment : BaseFragment<CarCharteredAddressSelectActivity>() {
    companion object {
        private const val PARAM_SELECT_LOCAL = "param_select_local"
        private const val PARAM_SELECT_CITY = "param_select_city"
        private const val PARAM_TYPE = "param_type"
        private const val PARAM_ISGET = "param_isget"

        /**
         * Packs the arguments into a Bundle under the keys that `initData` reads back; `local` and
         * `selectCity` must be supplied this way, since nothing else assigns them.
         */
        fun newInstance(isGet: Boolean, localSite: Site, selectCity: City, type: Int): CarCharteredAddressSelectFragment {
            val fragment = CarCharteredAddressSelectFragment()
            val bundle = Bundle()
            bundle.putBoolean(PARAM_ISGET, isGet)
            bundle.putParcelable(PARAM_SELECT_LOCAL, localSite)
            bundle.putParcelable(PARAM_SELECT_CITY, selectCity)
            bundle.putInt(PARAM_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Codes below 1000 drive the initial category load and codes from 1000 drive search;
         * search reuses `LOAD_DATA_FAILED` and `LOAD_DATA_NO_NET` for first-page errors so the
         * loading view shows the error.
         */
        private const val LOAD_DATA_COMPLETE = 1

        private const val LOAD_DATA_FAILED = 2

        private const val LOAD_DATA_EMPTY = 3

        private const val LOAD_DATA_NO_NET = 4

        private const val LOAD_DATA_LOADING = 5

        // 搜索
        private const val LOAD_SEARCH_COMPLETE = 1000
        private const val LOAD_SEARCH_CLEAR = 1001
        private const val LOAD_SEARCH_LOADING = 1002
        private const val LOAD_SEARCH_MORE_FAIL = 1003
        private const val LOAD_SEARCH_NO_DATA = 1004

        /**
         * Sent as the page size of every search request.
         */
        private const val PAGE_SIZE = 10
    }

    /**
     * Assigned only from the arguments in `initData`; if the Bundle lacks it, the first read
     * (`local.name`) throws because the property is lateinit.
     */
    lateinit var local: Site
    private lateinit var selectCity: City
    private lateinit var siteAdapter: CarRentalAddressAdapter
    private lateinit var searchAdapter: CarRentalAddressSearchAdapter
    private var isGet = true
    /**
     * Rebuilt by each successful `requestData`: the filtered server categories, followed by one
     * district category from `addRegionData`.
     */
    private var siteCategories: MutableList<SiteCategory> = LinkedList()

    // 搜索结果数据
    private var searchSites: List<Site> = LinkedList()
    // 当前页码
    @Volatile
    private var currentPage = 1
    // 总页数
    private var maxPages: Int? = 0
    // 记录搜索关键字，保存当前正在搜索或搜索到的关键字
    @Volatile
    private var word = ""
    private var type = 0
    /**
     * The only place views change; while `isActivityEnable` is false the callback returns false,
     * so the message gets no UI handling.
     */
    private val handler = WeakHandler(Handler.Callback { msg ->
        if (!isActivityEnable) {
            return@Callback false
        }
        when (msg.what) {
            // `initData` sends this before `requestData`, so the list can first appear with no
            // categories, until `LOAD_DATA_LOADING` hides it again.
            LOAD_DATA_COMPLETE -> {
                siteAdapter.setData(siteCategories)
                fragment_carrental_address_select_loading_view.visibility = View.GONE
                setLocationVisibility(true)
                fragment_carrental_address_select_sites_rv.visibility = View.VISIBLE
                fragment_carrental_address_select_search_rl.visibility = View.VISIBLE
            }
            LOAD_DATA_FAILED -> fragment_carrental_address_select_loading_view.showResponseError(msg.obj as? Response<*>)
            LOAD_DATA_NO_NET -> fragment_carrental_address_select_loading_view.showNetworkError()
            LOAD_DATA_LOADING -> {
                setLocationVisibility(false)
                fragment_carrental_address_select_sites_rv.visibility = View.GONE
                fragment_carrental_address_select_search_rl.visibility = View.GONE
                fragment_carrental_address_select_loading_view.visibility = View.VISIBLE
                fragment_carrental_address_select_loading_view.showLoading()
            }
            LOAD_DATA_EMPTY -> {
                setLocationVisibility(false)
                fragment_carrental_address_select_sites_rv.visibility = View.GONE
                fragment_carrental_address_select_search_rl.visibility = View.GONE
                fragment_carrental_address_select_loading_view.visibility = View.VISIBLE
                fragment_carrental_address_select_loading_view.showNoData(CodeUtil.getStringResource(R.string.no_data))
            }
            // Search results replace the category list; the local row is hidden while results
            // show.
            LOAD_SEARCH_COMPLETE -> {
                setLocationVisibility(false)
                fragment_carrental_address_select_sites_rv.visibility = View.GONE
                fragment_carrental_address_select_search_result_rv.visibility = View.VISIBLE
                fragment_carrental_address_select_loading_view.visibility = View.GONE
                // Page 1 replaces the adapter data and later pages append, with `word` passed
                // along each time.
                if (isFirstLoad()) {
                    searchAdapter.setData(searchSites, word)
                } else {
                    searchAdapter.addMore(searchSites, word)
                }
                // Footer offers more while `currentPage < (maxPages ?: 0)`. With `maxPages` 3:
                // after page 1, 1 < 3 shows more and `currentPage` becomes 2; after page 3, 3 < 3
                // is false and `currentPage` becomes 4.
                fragment_carrental_address_select_search_result_rv.setFootViewAddMore(currentPage < maxPages ?: 0)
                currentPage += 1
            }
            // Sent when the search text is emptied; restores the category list but leaves the old
            // search adapter data in place.
            LOAD_SEARCH_CLEAR -> {
                fragment_carrental_address_select_search_result_rv.visibility = View.GONE
                fragment_carrental_address_select_loading_view.visibility = View.GONE
                setLocationVisibility(true)
                fragment_carrental_address_select_sites_rv.visibility = View.VISIBLE
            }
            LOAD_SEARCH_LOADING -> {
                setLocationVisibility(false)
                fragment_carrental_address_select_sites_rv.visibility = View.GONE
                fragment_carrental_address_select_search_result_rv.visibility = View.GONE
                fragment_carrental_address_select_loading_view.visibility = View.VISIBLE
                fragment_carrental_address_select_loading_view.showLoading()
            }
            LOAD_SEARCH_MORE_FAIL -> {
                // Continuing the three-page example, after page 3 `currentPage` is 4, and 4 <= 3
                // is false.
                fragment_carrental_address_select_search_result_rv.updateFooterState(currentPage <= maxPages ?: 0, true)
            }
            LOAD_SEARCH_NO_DATA -> {
                fragment_carrental_address_select_search_result_rv.visibility = View.GONE
                fragment_carrental_address_select_loading_view.visibility = View.VISIBLE
                fragment_carrental_address_select_loading_view.showNoData(CodeUtil.getStringResource(R.string.no_data))
            }
            else -> {
            }
        }
        true
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carrental_address_select, container, false)
    }

    /**
     * Order matters: the listeners need the adapters created in `initView`, and `initData`
     * triggers handler messages that use the listeners' targets and `local`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    /**
     * Does nothing, and sends no request, when `arguments` is null.
     */
    fun initData() {
        arguments?.let {
            if (it.containsKey(PARAM_ISGET)) {
                isGet = it.getBoolean(PARAM_ISGET)
            }
            if (it.containsKey(PARAM_SELECT_LOCAL)) {
                it.getParcelable<Site>(PARAM_SELECT_LOCAL)?.let { site -> local = site }
            }
            if (it.containsKey(PARAM_SELECT_CITY)) {
                it.getParcelable<City>(PARAM_SELECT_CITY)?.let { city -> selectCity = city }
            }
            if (it.containsKey(PARAM_TYPE)) {
                type = it.getInt(PARAM_TYPE, 1)
            }
            // Reads `local`, so `PARAM_SELECT_LOCAL` must hold a non-null `Site`.
            fragment_carrental_address_select_local_text_view.text = local.name
            handler.sendEmptyMessage(LOAD_DATA_COMPLETE)
            requestData()
        }
    }

    private fun initListener() {
        // Category picks are marked `isSite = true`; the local row and search results mark
        // `false`, and the flag travels inside the posted event.
        siteAdapter.setOnSiteSelectListener {
            it.isSite = true
            returnSelect(it)
        }
        fragment_carrental_address_select_local_ll.setOnClickListener {
            local.isSite = false
            returnSelect(local)
        }
        searchAdapter.setItemOnClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<Site> {
            override fun onItemClick(itemView: View, model: Site, viewType: Int, position: Int) {
                model.isSite = false
                returnSelect(model)
            }

        })
        // Every edit stores the text as `word`; any response still in flight for an older word is
        // then dropped by `isMatchKeyWord`.
        fragment_carrental_address_select_search_cet.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                word = s.toString()
                if (TextUtils.isEmpty(s)) {
                    handler.sendEmptyMessage(LOAD_SEARCH_CLEAR)
                } else {
                    // A new keyword always restarts paging from page 1, which makes
                    // `requestSearch` show the full loading view.
                    currentPage = 1
                    requestSearch()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Load-more and retry both just call `requestSearch`; the handler has already advanced
        // `currentPage` to the next page to fetch.
        fragment_carrental_address_select_search_result_rv.setFooterLoadingListener(object : LoadStateListener {
            override fun onLoading() {
                requestSearch()
            }

            override fun onRetry() {
                requestSearch()
            }
        })
        // The loading view's retry repeats whichever request last filled it: the category list
        // when `word` is empty, otherwise a search.
        fragment_carrental_address_select_loading_view.setOnRetryListener {
            if (TextUtils.isEmpty(word)) {
                requestData()
            } else {
                requestSearch()
            }
        }
    }

    private fun initView() {
        fragment_carrental_address_select_sites_rv.layoutManager = LinearLayoutManager(mActivity)
        fragment_carrental_address_select_sites_rv.setHasFixedSize(true)
        fragment_carrental_address_select_sites_rv.isNestedScrollingEnabled = false
        siteAdapter = CarRentalAddressAdapter()
        fragment_carrental_address_select_sites_rv.adapter = siteAdapter
        fragment_carrental_address_select_search_result_rv.layoutManager = LinearLayoutManager(mActivity)
        fragment_carrental_address_select_search_result_rv.setHasFixedSize(true)
        fragment_carrental_address_select_search_result_rv.isNestedScrollingEnabled = false
        searchAdapter = CarRentalAddressSearchAdapter(fragment_carrental_address_select_search_result_rv)
        // The search adapter is wrapped twice in `HeaderFooterWrapper` and then in
        // `PullToRefreshHeaderFooterWrapper`, which supplies the footer that `setFootViewAddMore`
        // and `updateFooterState` drive.
        fragment_carrental_address_select_search_result_rv.adapter = PullToRefreshHeaderFooterWrapper(
            HeaderFooterWrapper(
                HeaderFooterWrapper(
                    searchAdapter)), false, true)
        // Hidden until a handler message calls `setLocationVisibility(true)`.
        fragment_carrental_address_select_local_ll.visibility = View.GONE
    }

    /**
     * 展示中间的固定位置 定位相关ui
     */
    private fun setLocationVisibility(needShow: Boolean) {
        // The row shows only when `needShow` is true, `local` is not the default location
        // (`is_default_loc` not 1), and `local.city_adcode` resolves to the selected city. An
        // adcode with no match gives null, which never equals `city_id`, so the row stays hidden.
        val isDefaultLocation = local.is_default_loc == 1
        val cityAdcodeMatch = selectCity.city_id == CityManager.findCityByAdcode(local.city_adcode)?.id
        fragment_carrental_address_select_local_ll.visibility = if (!needShow || isDefaultLocation || !cityAdcodeMatch) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * 请求网络数据
     */
    fun requestData() {
        // Shows the loading view before the call, so its retry button and error states apply to
        // this request.
        handler.sendEmptyMessage(LOAD_DATA_LOADING)
        ApiServices.getTripApi()
                .siteList(selectCity.city_id)
                .enqueue(object : NetCallback<SiteListResponse>() {
                    override fun onSuccessCallback(call: Call<SiteListResponse>,
                                                   response: Response<SiteListResponse>) {
                        // A null body or null data shows the empty state. An empty data list still
                        // goes on to append the district category and reports completion.
                        response.body()?.data?.let {
                            siteCategories.clear()
                            for (category in it) {
                                // Keeps only categories that have a category value and at least
                                // one site.
                                if (null != category?.category && ListUtils.size(category?.list) > 0) {
                                    siteCategories.add(category)
                                }
                            }
                            addRegionData(siteCategories)
                            handler.sendEmptyMessage(LOAD_DATA_COMPLETE)
                            return
                        }
                        handler.sendEmptyMessage(LOAD_DATA_EMPTY)
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<SiteListResponse>, t: Throwable) {
                        handler.sendEmptyMessage(LOAD_DATA_NO_NET)
                    }

                    // The raw response, possibly null, rides in `msg.obj`; the handler casts it
                    // with `as?`, so a missing response reaches `showResponseError` as null.
                    override fun onFailureCallback(call: Call<SiteListResponse>, response: Response<SiteListResponse>?) {
                        val msg = Message()
                        msg.what = LOAD_DATA_FAILED
                        msg.obj = response
                        handler.sendMessage(msg)
                    }
                })
    }

    /**
     * 加入行政区域的站点信息
     */
    private fun addRegionData(siteCategories: MutableList<SiteCategory>) {
        // Builds one extra category, constructed with 999, holding a `Site(id, name, cityId)` for
        // each district of the `CityManager2` entry whose id equals `selectCity.city_id`.
        val cityDistricts: MutableList<CommonCity>? = CityManager2.loadDistrictList()
        val siteCategory = SiteCategory(999)
        val list: MutableList<Site>? = ArrayList()
        cityDistricts?.forEachIndexed { index, commonCity ->
            if (selectCity.city_id == commonCity.id) {
                commonCity.district_list?.forEach {
                    list?.add(Site(it.id, it.name, commonCity.id))
                }
                siteCategory.list = list
            }
        }
        // Appended even when no district entry matches; in that case this method never assigns its
        // `list`.
        siteCategories.add(siteCategory)
    }

    /**
     * 给三个返回结果
     */
    private fun returnSelect(site: Site) {
        // If the site's adcode maps to a different city, a new `City` with that id and name is
        // reported; for the same city or an unknown adcode, `selectCity` is reported unchanged.
        val selectCityTemp = CityManager.findCityByAdcode(site.city_adcode)?.let {
            if (selectCity.city_id != it.id) {
                City(it.id, it.name)
            } else {
                selectCity
            }
        } ?: kotlin.run {
            selectCity
        }
        EventBus.getDefault().post(CarrentalSiteSelectEvent(isGet, selectCityTemp, site))
        // Posting and finishing happen together, so the selection is delivered only to EventBus
        // subscribers registered at this moment.
        mActivity.finish()
    }

    /**
     * 是否是刷新时的第一次加载
     */
    private fun isFirstLoad(): Boolean {
        // Reliable because `currentPage` is reset to 1 only by the text watcher and advanced only
        // by `LOAD_SEARCH_COMPLETE`.
        return currentPage == 1
    }

    /**
     * 是否是当前搜索的关键字
     */
    private fun isMatchKeyWord(keyWord: String): Boolean {
        // Compares the keyword captured when the request started with the current `word`; an empty
        // current word rejects every response, so clearing the field discards pending results.
        return !TextUtils.isEmpty(word) && word == keyWord
    }

    /**
     * 搜索
     */
    private fun requestSearch() {
        // A later page is not requested when `maxPages` is known, positive and below
        // `currentPage`. With `maxPages` 2 and `currentPage` 3, 2 is in 1 until 3, so the footer
        // is updated and no call is made. The initial `maxPages` of 0 never blocks a request.
        if (isFirstLoad()) {
            handler.sendEmptyMessage(LOAD_SEARCH_LOADING)
        } else {
            maxPages?.let {
                if (it in 1 until currentPage) {
                    handler.sendEmptyMessage(LOAD_SEARCH_MORE_FAIL)
                    return
                }
            }
        }
        // `ArgumentCallback(word)` keeps the keyword as it was at this moment, and every callback
        // below checks it with `getArgument()`.
        ApiServices.getTripApi()
                .siteSearch(selectCity.city_name, word, PAGE_SIZE, currentPage)
                .enqueue(object : ArgumentCallback<SiteSearchListResponse>(word) {
                    override fun onSuccessCallback(call: Call<SiteSearchListResponse>, response: Response<SiteSearchListResponse>) {
                        if (!isMatchKeyWord(getArgument())) {
                            return
                        }
                        response.body()?.data?.apply {
                            if (!isMatchKeyWord(getArgument())) {
                                // 如果搜索关键从，与当前页面不匹配，放弃之前的任务
                                return
                            }
                            // Holds only the page just received; the handler adds it to the
                            // adapter, which keeps the accumulated list.
                            searchSites = list?.toMutableList() ?: LinkedList()
                            if (searchSites.size > 0) {
                                // `maxPages` is updated only from non-empty pages, so an empty
                                // reply leaves the previous page count unchanged.
                                maxPages = total_page
                                handler.sendEmptyMessage(LOAD_SEARCH_COMPLETE)
                                return
                            }
                        }
                        // 关键字无匹配数据，在列表中展示
                        if (isFirstLoad()) {
                            handler.sendEmptyMessage(LOAD_SEARCH_NO_DATA)
                        } else {
                            handler.sendEmptyMessage(LOAD_SEARCH_MORE_FAIL)
                        }
                    }

                    override fun onFailureCallback(call: Call<SiteSearchListResponse>, response: Response<SiteSearchListResponse>?) {
                        // 如果搜索关键从，与当前页面不匹配，放弃之前的任务
                        if (!isMatchKeyWord(getArgument())) {
                            return
                        }
                        // A page-1 failure uses the category error path. Its retry then calls
                        // `requestSearch` again, because `word` is not empty.
                        if (isFirstLoad()) {
                            val msg = Message()
                            msg.what = LOAD_DATA_FAILED
                            msg.obj = response
                            handler.sendMessage(msg)
                        } else {
                            handler.sendEmptyMessage(LOAD_SEARCH_MORE_FAIL)
                        }
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<SiteSearchListResponse>, t: Throwable) {
                        // 如果搜索关键从，与当前页面不匹配，放弃之前的任务
                        if (!isMatchKeyWord(getArgument())) {
                            return
                        }
                        // A lost connection on page 1 shows the full network error, while a later
                        // page only marks the footer as failed.
                        if (isFirstLoad()) {
                            handler.sendEmptyMessage(LOAD_DATA_NO_NET)
                        } else {
                            handler.sendEmptyMessage(LOAD_SEARCH_MORE_FAIL)
                        }
                    }
                })
    }
}
