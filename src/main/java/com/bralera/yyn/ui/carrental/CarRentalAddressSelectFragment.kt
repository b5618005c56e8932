/*
 * Lets the user pick a car-rental pickup or return point, either from the site list for the chosen
 * city, from the local location row, or from a paged keyword search. initData reads the arguments
 * and calls requestData; typing in the search box calls requestSearch, and the result footer calls
 * it again for later pages. No network callback touches a view: each posts an integer code to the
 * WeakHandler, whose callback switches visibility among the site list, search results, location
 * row and loading view. The keyword, currentPage and maxPages fields are shared by the text
 * watcher, footer listener, callbacks and handler. Any pick goes out as a CarrentalSiteSelectEvent
 * on EventBus, and the host activity then finishes.
 */
package com.bralera.yyn.ui.carrental

import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.CarrentalSiteSelectEvent
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.BaseCallback
import com.bralera.yyn.network.TaggedCallback
import com.bralera.yyn.network.model.City
import com.bralera.yyn.network.model.Site
import com.bralera.yyn.network.model.SiteCategory
import com.bralera.yyn.network.model.SiteListResponse
import com.bralera.yyn.network.model.SiteSearchListResponse
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.carchartered.CarRentalAddressAdapter
import com.bralera.yyn.ui.carchartered.CarRentalAddressSearchAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.utils.CommonUtils
import com.bralera.yyn.utils.ListUtils
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * Function: 汽车租赁选择拿车点或者还车点。
 */
class CarRentalAddressSelectFragment : BaseFragment<CarRentalAddressSelectActivity>() {

    /**
     * The argument keys written here must match the ones initData checks, or the fields keep their
     * defaults.
     */
    companion object {
        /**
         * 获取fragment实例
         * @param isGet 是否是拿车
         * @param local 本地定位点
         * @param selectCity 当前选中的城市（从城市中传入）
         */
        fun newInstance(isGet: Boolean, local: Site, selectCity: City): CarRentalAddressSelectFragment {
            val fragment = CarRentalAddressSelectFragment()
            val bundle = Bundle()
            bundle.putBoolean("param_isget", isGet)
            bundle.putParcelable("param_select_local", local)
            bundle.putParcelable("param_select_city", selectCity)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays true when the arguments carry no "param_isget" entry, so the fragment then acts as the
     * pickup picker.
     */
    var isGet: Boolean = true//是否是拿车
    /**
     * Set only in initData, and only when the key is present; reading it earlier, as initData
     * itself does for the text view, needs newInstance to have supplied it.
     */
    lateinit var local: Site //本地定位点
    lateinit var selectCity: City//从城市选择中传入的城市
    /**
     * Filled by the requestData callback with the kept categories and handed to mAdapter when the
     * handler gets code 1.
     */
    private var sites: MutableList<SiteCategory> = LinkedList()
    private lateinit var mAdapter: CarRentalAddressAdapter
    /**
     * Holds only the latest page of search results; each reply replaces it, and handler code 1000
     * decides whether the adapter replaces or appends.
     */
    private var searchSites: MutableList<Site> = LinkedList()
    private lateinit var mSearchAdapter: CarRentalAddressSearchAdapter
    /**
     * The next search page to request; 1 means a fresh search. Only handler code 1000 advances it,
     * after a page is shown, so a failed page keeps its number for retry.
     */
    @Volatile private var currentPage: Int = 1
    /**
     * total_page from the last non-empty search reply. While it is null or below 1, requestSearch
     * skips its upper bound.
     */
    private var maxPages: Int? = 0
    /**
     * The latest search text; callbacks compare it with their tag to drop stale replies.
     */
    @Volatile private var keyword = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carrental_address_select, container, false)
    }

    /**
     * The order matters: initView creates the adapters that initListener registers on, and
     * initData starts the first request last, after the views and listeners are ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        // The site list gets a vertical layout, a fixed size and no nested scrolling before
        // mAdapter is attached.
        requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).layoutManager = LinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).isNestedScrollingEnabled = false
        mAdapter = CarRentalAddressAdapter()
        requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).adapter = mAdapter
        requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).layoutManager = LinearLayoutManager(mActivity)
        requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).setHasFixedSize(true)
        requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).isNestedScrollingEnabled = false
        // The search adapter receives the result RecyclerView itself, and data still goes to
        // mSearchAdapter directly even after the wrapping below.
        mSearchAdapter = CarRentalAddressSearchAdapter(requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv))
        // The search adapter is nested in two HeaderFooterWrapper layers and a pull-to-refresh
        // wrapper before it is attached.
        requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv)
                .setAdapter(PullToRefreshHeaderFooterWrapper(HeaderFooterWrapper(HeaderFooterWrapper(mSearchAdapter)), false, true))
        // The local row starts hidden; only handler codes 1 and 1001 may show it.
        requireView().findViewById<LinearLayout>(R.id.fragment_carrental_address_select_local_ll).visibility = View.GONE
    }

    /**
     * 读取传入的参数并请求数据
     */
    fun initData() {
        // With no arguments nothing is read, no text is set and no request is made, so the loading
        // view never leaves its initial state.
        arguments?.let {
            if (it.containsKey("param_isget")) {
                isGet = it.getBoolean("param_isget")
            }
            if (it.containsKey("param_select_local")) {
                local = it.getParcelable("param_select_local")
            }
            if (it.containsKey("param_select_city")) {
                selectCity = it.getParcelable("param_select_city")
            }
            // Reads local.name, so the "param_select_local" argument must be present by this
            // point.
            requireView().findViewById<TextView>(R.id.fragment_carrental_address_select_local_text_view).setText(local.name)
            requestData()
        }
    }

    private fun initListener() {
        // A site picked from the category list is marked isSite true, while the local point and
        // search results are marked false; the flag goes out with the event.
        mAdapter.setOnSiteSelectListener { site ->
            site.isSite = true
            returnSelect(site)
        }
        requireView().findViewById<LinearLayout>(R.id.fragment_carrental_address_select_local_ll).setOnClickListener {
            local.isSite = false //设置当前点为非拿车点
            returnSelect(local)
        }
        mSearchAdapter.setItemOnClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<Site> {
            override fun onItemClick(v: View?, data: Site?, position: Int, viewType: Int) {
                val site = data as Site
                site.isSite = false
                returnSelect(site)
            }
        })
        // Every text change is handled at once, with no delay, so typing fast sends several
        // searches; the tag check in the callbacks keeps only the reply for the current text.
        requireView().findViewById<EditText>(R.id.fragment_carrental_address_select_search_cet).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                keyword = editable.toString()
                // Clearing the box shows the site list again through code 1001; any other text
                // restarts paging at page 1.
                if (TextUtils.isEmpty(editable)) {
                    handler.sendEmptyMessage(1001)
                } else {
                    currentPage = 1
                    requestSearch()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        // Loading and retry both call requestSearch with currentPage unchanged, so a retry asks
        // again for the same page that failed.
        requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv)
                .setFooterLoadingListener(object : LoadStateListener {
                    override fun onLoading() {
                        requestSearch()
                    }

                    override fun onRetry() {
                        requestSearch()
                    }
                })
        // Retry from the loading view reloads the site list for selectCity.
        requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).setOnRetryListener {
            requestData()
        }
    }

    /**
     * Posts code 5 first so the loading view covers the screen while the request runs.
     */
    private fun requestData() {
        handler.sendEmptyMessage(5)
        ApiClient.getService().getRentalSiteList(selectCity.city_id).enqueue(object : BaseCallback<SiteListResponse>() {
            override fun onSuccess(call: Call<SiteListResponse>, response: Response<SiteListResponse>) {
                val body = response.body()
                // A missing body or data field is treated as no data (code 3), not as an error.
                if (body?.data == null) {
                    handler.sendEmptyMessage(3)
                    return
                }
                sites.clear()
                body.data?.forEach {
                    // Categories with a null category or an empty list are dropped; for example,
                    // three categories where one has an empty list leave two for the adapter.
                    if (it?.category != null && ListUtils.size(it.list) > 0) {
                        sites.add(it)
                    }
                }
                handler.sendEmptyMessage(1)
            }

            override fun onNoNetwork(call: Call<SiteListResponse>, t: Throwable) {
                handler.sendEmptyMessage(4)
            }

            override fun onResponseError(call: Call<SiteListResponse>, response: Response<SiteListResponse>?) {
                // The raw response goes to handler code 2 in Message.obj so the loading view can
                // show the business error.
                val message = Message()
                message.what = 2
                message.obj = response
                handler.sendMessage(message)
            }
        })
    }

    /**
     * Page 1 shows the full-screen loading view through 1002. Later pages check the bound first:
     * with maxPages 3 and currentPage 4 only the footer updates (1003) and nothing is sent, while
     * with maxPages 0 or null the request always goes out.
     */
    private fun requestSearch() {
        if (currentPage == 1) {
            handler.sendEmptyMessage(1002)
        } else if (maxPages != null && 1 <= maxPages!! && currentPage > maxPages!!) {
            handler.sendEmptyMessage(1003)
            return
        }
        // Searches by city name, not city id, with 10 results per page.
        ApiClient.getService().searchCarRentalSites(selectCity.city_name, keyword, 10, currentPage)
                .enqueue(object : TaggedCallback<SiteSearchListResponse>(keyword) {
                    override fun onSuccess(call: Call<SiteSearchListResponse>, response: Response<SiteSearchListResponse>) {
                        // tag is the keyword this request was sent with. A reply for an older
                        // keyword, or one arriving after the box was cleared, is dropped so it
                        // cannot overwrite newer results.
                        if (TextUtils.isEmpty(keyword) || keyword != tag) {
                            return//callback correspond different request !!!!!!!!!!!!!
                        }
                        val body = response.body()
                        // Missing data on page 1 shows the no-data page (1004); on a later page
                        // only the footer is updated (1003).
                        if (body?.data == null) {
                            if (currentPage == 1) {
                                handler.sendEmptyMessage(1004)
                            } else {
                                handler.sendEmptyMessage(1003)
                            }
                            return
                        }
                        // A null list becomes an empty LinkedList, which the empty branch below
                        // handles.
                        searchSites = body.data?.list?.toMutableList() ?: LinkedList<Site>()
                        if (searchSites.isNotEmpty()) {
                            // maxPages changes only on a non-empty page, so an empty page leaves
                            // the old bound in place for the footer.
                            maxPages = body.data?.total_page
                            handler.sendEmptyMessage(1000)
                        } else {
                            if (currentPage == 1) {
                                handler.sendEmptyMessage(1004)
                            } else {
                                handler.sendEmptyMessage(1003)
                            }
                        }
                    }

                    // A network failure on page 1 shows the network-error view (4); on a later
                    // page only the footer is updated (1003).
                    override fun onNoNetwork(call: Call<SiteSearchListResponse>, t: Throwable) {
                        if (TextUtils.isEmpty(keyword) || keyword != tag) {
                            return//callback correspond different request !!!!!!!!!!!!!
                        }
                        if (currentPage == 1) {
                            handler.sendEmptyMessage(4)
                        } else {
                            handler.sendEmptyMessage(1003)
                        }
                    }

                    // On page 1 the error response is passed on through code 2 as in requestData;
                    // later pages only update the footer.
                    override fun onResponseError(call: Call<SiteSearchListResponse>, response: Response<SiteSearchListResponse>?) {
                        if (TextUtils.isEmpty(keyword) || keyword != tag) {
                            return//callback correspond different request !!!!!!!!!!!!!
                        }
                        if (currentPage == 1) {
                            val message = Message()
                            message.what = 2
                            message.obj = response
                            handler.sendMessage(message)
                        } else {
                            handler.sendEmptyMessage(1003)
                        }
                    }
                })
    }

    /**
     * The returned city follows the site. For example, with selectCity id 10 and a site whose
     * adcode maps to city 20, the event carries City(20, its name); if the lookup returns null or
     * the same id, selectCity is sent as it is.
     */
    private fun returnSelect(site: Site) {
        val findCity = CityManager.findCityByAdcode(site.city_adcode)//先查找当前选中点所在的城市
        var city = selectCity//当前返回的城市
        if (findCity != null && selectCity.city_id != findCity.id) city = City(findCity.id, findCity.name)//如果查找的城市不为空并且site所在城市与当前城市id不同，则修改返回的城市信息

        // The event is posted before finish, so subscribers get the city, site and isGet flag
        // while this screen closes.
        EventBus.getDefault().post(CarrentalSiteSelectEvent(isGet, city, site))
        mActivity.finish()
    }

    /**
     * Callbacks post codes here instead of touching views. When the activity is no longer alive
     * the callback returns false and leaves the views alone; otherwise it returns true.
     */
    private val handler = WeakHandler(Handler.Callback { msg ->
        if (isActivityAlive()) {
            // Codes 1 to 5 drive the initial site list; codes 1000 to 1004 drive the search
            // results.
            when (msg.what) {

                // Code 5 hides the local row, site list and search bar, leaving only the spinning
                // loading view.
                5 -> {//前端自定义加载中页面
                    val selfDefine = local.is_default_loc == 1
                    val isSame = selectCity.city_id == CityManager.findCityByAdcode(local.city_adcode)?.id
                    requireView().findViewById<LinearLayout>(R.id.fragment_carrental_address_select_local_ll).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.fragment_carrental_address_select_search_rl).visibility = View.GONE
                    requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).visibility = View.VISIBLE
                    requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).showLoading()
                }

                // Code 3 hides the same views as code 5 but puts the no-data text in the loading
                // view.
                3 -> {//前端没有数据页面
                    val selfDefine = local.is_default_loc == 1
                    val isSame = selectCity.city_id == CityManager.findCityByAdcode(local.city_adcode)?.id
                    requireView().findViewById<LinearLayout>(R.id.fragment_carrental_address_select_local_ll).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.fragment_carrental_address_select_search_rl).visibility = View.GONE
                    requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).visibility = View.VISIBLE
                    requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).showNoData(CommonUtils.getStringById(R.string.no_data))
                }

                // The local row shows only when local is not a default location and its city is
                // selectCity. For example, is_default_loc 0 with an adcode that maps to
                // selectCity's id makes it visible, while is_default_loc 1 hides it.
                1 -> {//前端显示请求到的数据
                    mAdapter.setData(sites)
                    requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).visibility = View.GONE
                    val selfDefine = local.is_default_loc == 1
                    val isSame = selectCity.city_id == CityManager.findCityByAdcode(local.city_adcode)?.id
                    requireView().findViewById<LinearLayout>(R.id.fragment_carrental_address_select_local_ll).visibility = if (!selfDefine && isSame) View.VISIBLE else View.GONE
                    requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.fragment_carrental_address_select_search_rl).visibility = View.VISIBLE
                }

                // Only the loading view's content changes here; it shows because codes 5 or 1002
                // already made it visible.
                4 -> {//前端network error页面
                    requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).showNetworkError()
                }

                // A safe cast yields null when obj is not a Response, and that null is passed to
                // showResponseError.
                2 -> {//前端business error页面
                    val response: Response<*>? = msg.obj as? Response<*>
                    requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).showResponseError(response)
                }

                // On page 1 the adapter data is replaced; on later pages it is appended. With
                // maxPages 3, showing page 2 turns add-more on (2 < 3) and moves currentPage to 3;
                // showing page 3 turns it off and moves currentPage to 4.
                1000 -> {//显示搜索后的数据，判断是否有下一页
                    val selfDefine = local.is_default_loc == 1
                    val isSame = selectCity.city_id == CityManager.findCityByAdcode(local.city_adcode)?.id
                    requireView().findViewById<LinearLayout>(R.id.fragment_carrental_address_select_local_ll).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).visibility = View.GONE
                    requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).visibility = View.GONE
                    requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).visibility = View.VISIBLE
                    if (currentPage == 1) {
                        mSearchAdapter.setData(searchSites, keyword)
                    } else {
                        mSearchAdapter.addMore(searchSites, keyword)
                    }
                    // A null maxPages compares as 0, so add-more stays off.
                    requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).setFootViewAddMore(currentPage < maxPages ?: 0)
                    currentPage++
                }

                // Searches still in flight are not cancelled, but their callbacks return early
                // because keyword is now empty.
                1001 -> {//空关键字
                    requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).visibility = View.GONE
                    requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).visibility = View.GONE
                    val selfDefine = local.is_default_loc == 1
                    val isSame = selectCity.city_id == CityManager.findCityByAdcode(local.city_adcode)?.id
                    requireView().findViewById<LinearLayout>(R.id.fragment_carrental_address_select_local_ll).visibility = if (!selfDefine && isSame) View.VISIBLE else View.GONE
                    requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).visibility = View.VISIBLE
                }

                // Code 1002 hides the list, local row and old results so results for a new keyword
                // never show under the spinner.
                1002 -> {//搜索第一页加载中
                    val selfDefine = local.is_default_loc == 1
                    val isSame = selectCity.city_id == CityManager.findCityByAdcode(local.city_adcode)?.id
                    requireView().findViewById<LinearLayout>(R.id.fragment_carrental_address_select_local_ll).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.fragment_carrental_address_select_sites_rv).visibility = View.GONE
                    requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).visibility = View.GONE
                    requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).visibility = View.VISIBLE
                    requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).showLoading()
                }

                1003 -> {//更新加载更多的footer状态
                    // Unlike 1000 this tests with <= and leaves currentPage alone, so the footer
                    // can retry the same page, the last one included.
                    requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).updateFooterState(currentPage <= maxPages ?: 0, true)
                }

                // Code 1004 swaps the result list for the loading view with the no-data text; the
                // site list stays hidden until the box is cleared.
                1004 -> {//搜索没有数据
                    requireView().findViewById<PullToRefreshRecyclerView>(R.id.fragment_carrental_address_select_search_result_rv).visibility = View.GONE
                    requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).visibility = View.VISIBLE
                    requireView().findViewById<LoadingView>(R.id.fragment_carrental_address_select_loading_view).showNoData(CommonUtils.getStringById(R.string.no_data))
                }

            }
            true
        } else {
            false
        }
    })

}
