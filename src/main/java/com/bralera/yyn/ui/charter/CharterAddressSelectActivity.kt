/*
 * Lets the user pick a start, intermediate or end address for a charter trip, either from a city's
 * hot-area groups or from a paged keyword search, and posts the choice through EventBus before
 * finishing. onCreate reads the launch extras and builds both lists. For the first-day type it
 * first loads the open-service cities so that a chosen city that is not open can be reset to
 * Kunming; other types load hot areas straight away. Network callbacks only store results in
 * fields such as sites, searchSites and mMaxPages, and every view change goes through mHandler
 * messages. Search paging is driven by mCurrentPage and mWord, and replies whose keyword no longer
 * matches the typed text are dropped.
 */
package com.bralera.yyn.ui.charter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.view.gone
import app.common.view.isVisible
import app.common.view.visible
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.CharterFirstDayAddressEvent
import com.bralera.yyn.event.CharterSelectTripEvent
import com.bralera.yyn.event.CityEvent
import com.bralera.yyn.manager.CityManager2
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CityListResponseV2
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.HotAreaGroupBean
import com.bralera.yyn.network.model.HotAreaListResponse
import com.bralera.yyn.network.model.SiteSearchListResponseV2
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.carrental.CarRentalAddressSearchV4Adapter
import com.bralera.yyn.ui.carrental.CarRentalAddressV4Adapter
import com.bralera.yyn.ui.view.CarRentalHistory
import com.bralera.yyn.ui.view.KeyboardVisibilityUtil
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ListUtils
import java.util.LinkedList
import kotlinx.android.synthetic.main.activity_charter_address_select.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response

class CharterAddressSelectActivity : BaseActivity() {

    /**
     * Launch type, one of the PARAM_TYPE_* values; it picks the title, which city picker opens,
     * whether open-service cities load first, and which event selectFinish posts.
     */
    private lateinit var mType: String

    private lateinit var mAdapter: CarRentalAddressV4Adapter

    private lateinit var mSearchAdapter: CarRentalAddressSearchV4Adapter

    /**
     * Optional positions passed to launch, where null means they were not supplied. With the
     * first-day type a null mPosition1 selects CharterFirstDayAddressEvent; otherwise both are
     * unwrapped with !! and forwarded in CharterSelectTripEvent.
     */
    private var mPosition1: Int? = null
    private var mPosition2: Int? = null
    /**
     * City whose hot areas and search results are shown; the empty code marks it as unset so
     * initAddress can fill it from the device location.
     */
    private var mSelectedCity: CityV2 = CityV2("", "")

    /**
     * Open-service cities from the city list request, loaded only for the first-day type; while
     * this is null, networkRefreshView treats every city as not open.
     */
    private var mOpenServiceCitys: List<CityV2>? = null

    private val mLoading by lazy { LoadingDialog.newInstance() }

    companion object {

        const val PARAM_TYPE = "param_type"
        const val PARAM_SELECT_CITY = "param_select_city"

        const val PARAM_TYPE_START = "param_type_strt"
        const val PARAM_TYPE_PROCEING = "param_type_porceing"
        const val PARAM_TYPE_END = "param_type_start"
        const val PARAM_TYPE_FIRST_DAY = "param_type_first_day"

        /**
         * Search pagination: pages start at 1 and each request asks for 10 sites.
         */
        const val DEFAULT_PAGE_INDEX = 1
        const val DEFAULT_PAGE_SIZE = 10

        /**
         * Handler message codes; they lie above the literal codes 1, 2, 4 and 5 that mHandler also
         * handles, so the two sets never clash.
         */
        const val CLOSE_SEARCH = 999
        const val SHOW_SEARCH_RESULT = 1000
        const val SHOW_ORIGIN_LIST = 1001
        const val SHOW_LOADING_SEARCH = 1002
        const val SHOW_LOAD_MORE_FAILTURE = 1003
        const val SHOW_LOAD_SEARCH_EMPTY = 1004
        const val SHOW_LOAD_SEARCH_ERROR = 1005
        const val SHOW_LOAD_SEARCH_NO_NETWORK = 1006
        const val SHOW_LOADING = 1007
        const val DISMISS_LOADING = 1008
        const val SHOW_ADDRESS_RESULT = 1009

        /**
         * Starts the activity. The city and both positions go into extras only when non-null, so
         * initIntent can detect their absence with hasExtra; the position keys are literal strings
         * that must match the ones read in initIntent.
         */
        fun launch(context: Context, city: CityV2? = null, type: String, position1: Int? = null, position2: Int? = null) {
            val intent = Intent(context, CharterAddressSelectActivity::class.java)
            intent.putExtra(PARAM_TYPE, type)
            city?.let {
                // The cast selects the Parcelable putExtra overload; initIntent reads the city
                // back with getParcelableExtra.
                intent.putExtra(PARAM_SELECT_CITY, city as Parcelable)
            }
            position1?.let {
                intent.putExtra("param_position1", position1)
            }
            position2?.let {
                intent.putExtra("param_position2", position2)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Fills mSelectedCity only when no city code came in. It looks up the located city by adcode,
     * but falls back to Kunming when the latitude or longitude truncates to 0 (0.4 and -0.7 both
     * become 0) or the location is outside Yunnan. If the lookup yields null, the empty city
     * remains.
     */
    private fun initAddress() {
        if (TextUtils.isEmpty(mSelectedCity.cityCode)) {
            var city = CityManager2.findCityOrDistrictByAdcode(LocationManager.INSTANCE.getCityCode())
            if (LocationManager.INSTANCE.getLat().toInt() == 0 || LocationManager.INSTANCE.getLng().toInt() == 0) {
                city = CityManager2.getKunmingCity()
            }
            if (!LocationManager.INSTANCE.isInYunnanProvince()) {
                city = CityManager2.getKunmingCity()
            }

            if (city != null) {
                mSelectedCity = CityV2(city.adcode, city.name)
            }
        }
    }

    /**
     * Maps the type to a title: first-day and start share the start title, and any other value
     * gets an empty title.
     */
    private fun initTitle() {
        val title = when (mType) {
            PARAM_TYPE_PROCEING -> {
                CodeUtil.getStringResource(R.string.select_proceing_address)
            }
            PARAM_TYPE_END -> {
                CodeUtil.getStringResource(R.string.select_end_address)
            }
            PARAM_TYPE_FIRST_DAY, PARAM_TYPE_START -> {
                CodeUtil.getStringResource(R.string.select_start_address)
            }
            else -> ""
        }
        setTitleBoldStyle(activity_carrental_address_select_title_bar)
        activity_carrental_address_select_title_bar.setTitleText(title)
        activity_carrental_address_select_title_bar.setBackClickListener(this)
    }

    /**
     * Runs after the open-service cities load (message 1). It corrects the city, loads hot areas
     * with the error view enabled, wires listeners and shows the city name; initView runs these
     * same steps directly for other types.
     */
    private fun resetAddress() {
        networkRefreshView()
        requestAddressData(true)
        initListeners()
        activity_carrental_map_select_tv.text = mSelectedCity.cityName
    }

    /**
     * 当前城市不在已开通服务的城市中时，重置为默认城市
     */
    private fun networkRefreshView() {
        // mSelectedCity is never null here, so the result depends on mOpenServiceCitys: a null
        // list makes the chain yield null, the elvis turns that into false, and the city is reset
        // to Kunming.
        val isOpenService = mSelectedCity?.let { targetCity ->
            mOpenServiceCitys?.any {
                TextUtils.equals(it.cityCode, targetCity.cityCode)
            }
        } ?: false

        if (!isOpenService) {
            val city = CityManager2.getKunmingCity()
            if (city != null) {
                mSelectedCity = CityV2(city.adcode, city.name)
            }
        }
    }

    /**
     * Only the first-day type loads open-service cities, because initView has already started the
     * hot-area request for other types. A data list sends 1, a missing body or data and failures
     * send 2, and no network sends 4.
     */
    private fun initData() {
        if (!TextUtils.equals(mType, PARAM_TYPE_FIRST_DAY)) {
            return
        }

        mHandler.sendEmptyMessage(5)

        ApiServices.getApiService().cityList.enqueue(object : NetCallback<CityListResponseV2>() {
            override fun onSuccessCallback(call: Call<CityListResponseV2>, response: Response<CityListResponseV2>) {
                response.body()?.data?.let {
                    mOpenServiceCitys = it
                    mHandler.sendEmptyMessage(1)
                    return
                }
                mHandler.sendEmptyMessage(2)
            }

            override fun onFailureCallback(call: Call<CityListResponseV2>, response: Response<CityListResponseV2>?) {
                mHandler.sendMessage(Message().apply {
                    what = 2
                    obj = response
                })
            }

            override fun onHandledNoNetWorkCallback(call: Call<CityListResponseV2>, t: Throwable) {
                mHandler.sendEmptyMessage(4)
            }
        })
    }

    /**
     * Must run before initView, since initTitle and initAddress read mType and mSelectedCity set
     * here.
     */
    private fun initIntent() {
        mType = intent.getStringExtra(PARAM_TYPE)

        if (intent.hasExtra("param_position1")) {
            mPosition1 = intent.getIntExtra("param_position1", 0)
        }
        if (intent.hasExtra("param_position2")) {
            mPosition2 = intent.getIntExtra("param_position2", 0)
        }

        if (intent.hasExtra(PARAM_SELECT_CITY)) {
            mSelectedCity = intent.getParcelableExtra<CityV2>(PARAM_SELECT_CITY)
        }
    }

    /**
     * Wires UI listeners, so it must run after initView has created mAdapter and mSearchAdapter;
     * both call sites come after that point.
     */
    private fun initListeners() {
        mAdapter.setOnSiteSelectListener {
            selectFinish(it)
        }

        // The first-day type opens CharterCitySelectActivity with the current city code; other
        // types open CharterYunNanCitySelectActivity without one.
        ll_city.setOnClickListener {
            if (TextUtils.equals(mType, PARAM_TYPE_FIRST_DAY)) {
                CharterCitySelectActivity.start(this, mSelectedCity.cityCode)
            } else {
                CharterYunNanCitySelectActivity.start(this)
            }
        }

        activity_carrental_map_search_iv_cleartext.setOnClickListener {
            activity_carrental_map_search_cet.setText(null)
        }
        activity_carrental_map_search_cet.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each edit stores the text as mWord. Clearing it returns to the hot-area list, while
            // non-empty text restarts paging at page 1 and searches again, so every keystroke
            // issues a request and isMatchKeyWord filters out stale replies.
            override fun afterTextChanged(editable: Editable?) {
                mWord = editable.toString()
                if (TextUtils.isEmpty(editable)) {
                    mHandler.sendEmptyMessage(SHOW_ORIGIN_LIST)
                    activity_carrental_map_search_iv_cleartext.gone()
                } else {
                    activity_carrental_map_search_iv_cleartext.visible()
                    mCurrentPage = DEFAULT_PAGE_INDEX
                    requestSearch()
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // Footer load-more and retry both call requestSearch with the already advanced
        // mCurrentPage, which fetches the next page.
        fragment_carrental_address_select_search_result_rv.setFooterLoadingListener(object : LoadStateListener {
            override fun onLoading() {
                requestSearch()
            }

            override fun onRetry() {
                requestSearch()
            }
        })

        // Retry repeats the current page, which is still 1 after a first-page failure because
        // mCurrentPage advances only when results are shown.
        fragment_carrental_address_select_loading_view_search.setOnRetryListener {
            requestSearch()
        }

        // The dimmed background shows only while the soft keyboard is up, and tapping it sends
        // CLOSE_SEARCH.
        KeyboardVisibilityUtil.addSoftKeyboardListener(this, object : KeyboardVisibilityUtil.SoftKeyboardListener {
            override fun keyBoardShow(height: Int) {
                activity_carrental_address_view_search_bg.visible()
            }

            override fun keyBoardHide(height: Int) {
                activity_carrental_address_view_search_bg.gone()
            }
        })

        activity_carrental_address_view_search_bg.setOnClickListener {
            mHandler.sendEmptyMessage(CLOSE_SEARCH)
        }

        mSearchAdapter.setItemOnClickListener(object : BaseListAdapter.OnItemClickListener<SiteV2> {
            override fun onItemClick(view: View?, item: SiteV2, position: Int, id: Int) {
                selectFinish(item)
            }
        })
    }

    private fun initView() {
        initTitle()
        initAddress()

        fragment_carrental_address_select_sites_rv.layoutManager = LinearLayoutManager(this)
        fragment_carrental_address_select_sites_rv.setHasFixedSize(true)
        fragment_carrental_address_select_sites_rv.isNestedScrollingEnabled = false
        mAdapter = CarRentalAddressV4Adapter()
        fragment_carrental_address_select_sites_rv.adapter = mAdapter
        // A history record picked here is posted the same way as in selectFinish, but with the
        // record's own city, which must be non-null, instead of mSelectedCity.
        fragment_carrental_address_select_search_ll_search_history.initView("type_charter") {
            if (mType == PARAM_TYPE_FIRST_DAY && mPosition1 == null) {
                EventBus.getDefault().post(CharterFirstDayAddressEvent(it.city!!, it.site))
            } else {
                EventBus.getDefault().post(CharterSelectTripEvent(it.city!!, it.site, mPosition1!!, mPosition2!!))
            }
            finish()
        }

        fragment_carrental_address_select_search_result_rv.layoutManager = LinearLayoutManager(this)
        fragment_carrental_address_select_search_result_rv.setHasFixedSize(true)
        fragment_carrental_address_select_search_result_rv.isNestedScrollingEnabled = false
        mSearchAdapter = CarRentalAddressSearchV4Adapter(fragment_carrental_address_select_search_result_rv)
        fragment_carrental_address_select_search_result_rv.adapter = PullToRefreshHeaderFooterWrapper(HeaderFooterWrapper(HeaderFooterWrapper(mSearchAdapter)), false, true)

        // Non-first-day types skip the open-service check and load hot areas at once; the
        // first-day type runs these steps later in resetAddress.
        if (!TextUtils.equals(mType, PARAM_TYPE_FIRST_DAY)) {
            mHandler.sendEmptyMessage(5)
            requestAddressData(true)
            initListeners()
            activity_carrental_map_select_tv.text = mSelectedCity.cityName
        }

        // Retry repeats whichever request the type starts with: the open-service city list for
        // first-day, otherwise the hot-area list.
        activity_carrental_address_loading.setOnRetryListener {
            if (TextUtils.equals(mType, PARAM_TYPE_FIRST_DAY)) {
                initData()
            } else {
                requestAddressData(true)
            }
        }
    }

    /**
     * Next search page to request. New text or a city change resets it to 1, and
     * SHOW_SEARCH_RESULT increments it, so isFirstLoad stays true until the first page is shown.
     */
    @Volatile
    private var mCurrentPage: Int = DEFAULT_PAGE_INDEX
    /**
     * Total pages from the last non-empty search result; its starting value of 0 disables the
     * past-the-end check in requestSearch.
     */
    private var mMaxPages: Int? = 0
    /**
     * Current search text, compared against the keyword carried by each search callback.
     */
    @Volatile
    private var mWord: String = ""

    /**
     * Last received search page, which replaces the previous one; the handler either sets it on
     * mSearchAdapter or appends it.
     */
    private var searchSites: MutableList<SiteV2> = LinkedList()
    /**
     * Hot-area groups for mSelectedCity, rebuilt from scratch on each successful hot-area
     * response.
     */
    private var sites: MutableList<HotAreaGroupBean> = LinkedList()
    /**
     * Extras are read before initView uses them, and initData runs last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charter_address_select)
        initIntent()
        initView()
        initData()
    }

    /**
     * Pairs with the registration in init, so events stop reaching a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Requests page mCurrentPage for mWord in mSelectedCity. The first page shows the full loading
     * view, and a later page past the known total is refused: with totalPage 3, after page 3 is
     * shown mCurrentPage is 4, so 4 > 3 sends SHOW_LOAD_MORE_FAILTURE without any request.
     */
    fun requestSearch() {
        if (isFirstLoad()) {
            mHandler.sendEmptyMessage(SHOW_LOADING_SEARCH)
        } else {
            mMaxPages?.let {
                if (it >= DEFAULT_PAGE_INDEX && mCurrentPage > it) {
                    mHandler.sendEmptyMessage(SHOW_LOAD_MORE_FAILTURE)
                    return
                }
            }
        }
        // ArgumentCallback keeps the keyword this request was made with as argument, so each reply
        // can be checked against whatever has been typed since.
        ApiServices.getApiService().searchSites(mSelectedCity?.cityName, mWord, DEFAULT_PAGE_SIZE, mCurrentPage).enqueue(object : ArgumentCallback<SiteSearchListResponseV2>(mWord) {
            override fun onSuccessCallback(call: Call<SiteSearchListResponseV2>, response: Response<SiteSearchListResponseV2>) {
                response.body()?.data?.let {
                    // 校验输入内容与搜索内容是否一致
                    if (!isMatchKeyWord(argument)) {
                        return
                    }
                    val list = it.list
                    // Only a non-empty list updates mMaxPages and shows results; an empty or null
                    // list falls through to the branch below.
                    searchSites = list?.toMutableList() ?: LinkedList()
                    if (searchSites.size > 0) {
                        mMaxPages = it.totalPage
                        mHandler.sendEmptyMessage(SHOW_SEARCH_RESULT)
                        return
                    }
                }

                // An empty first page shows the no-data view, while an empty later page only
                // updates the footer.
                if (isFirstLoad()) {
                    mHandler.sendEmptyMessage(SHOW_LOAD_SEARCH_EMPTY)
                } else {
                    mHandler.sendEmptyMessage(SHOW_LOAD_MORE_FAILTURE)
                }
            }

            override fun onFailureCallback(call: Call<SiteSearchListResponseV2>, response: Response<SiteSearchListResponseV2>?) {
                // 校验输入内容与搜索内容是否一致
                if (!isMatchKeyWord(argument)) {
                    return
                }
                // First-page errors show the response error in the search loading view; later
                // pages only update the footer.
                if (isFirstLoad()) {
                    mHandler.sendMessage(Message().apply {
                        what = SHOW_LOAD_SEARCH_ERROR
                        obj = response
                    })
                } else {
                    mHandler.sendEmptyMessage(SHOW_LOAD_MORE_FAILTURE)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<SiteSearchListResponseV2>, t: Throwable) {
                // 校验输入内容与搜索内容是否一致
                if (!isMatchKeyWord(argument)) {
                    return
                }
                if (isFirstLoad()) {
                    mHandler.sendEmptyMessage(SHOW_LOAD_SEARCH_NO_NETWORK)
                } else {
                    mHandler.sendEmptyMessage(SHOW_LOAD_MORE_FAILTURE)
                }
            }
        })
    }

    /**
     * Saves the site with mSelectedCity to the charter history, then posts the result. The
     * CharterSelectTripEvent branch needs both positions from launch, since !! throws on null.
     */
    private fun selectFinish(data: SiteV2) {
        CarRentalHistory("type_charter").addRecord(data, mSelectedCity)
        if (mType == PARAM_TYPE_FIRST_DAY && mPosition1 == null) {
            EventBus.getDefault().post(CharterFirstDayAddressEvent(mSelectedCity, data))
        } else {
            EventBus.getDefault().post(CharterSelectTripEvent(mSelectedCity, data, mPosition1!!, mPosition2!!))
        }
        finish()
    }

    /**
     * True while the next request is for page 1, that is, before any result of the current search
     * has been shown.
     */
    fun isFirstLoad() = mCurrentPage == DEFAULT_PAGE_INDEX

    /**
     * True only if mWord is non-empty and equal to argument; typing 'ab' then 'abc' makes the
     * reply for 'ab' return false.
     */
    fun isMatchKeyWord(argument: String): Boolean {
        return !(TextUtils.isEmpty(mWord) || mWord != argument)
    }

    /**
     * Runs on the main thread. It takes the new city when one is present, reloads hot areas
     * without showing the error view on failure, and restarts any active search at page 1 in the
     * new city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCityV2Select(event: CityEvent) {
        event.city?.let {
            activity_carrental_map_select_tv.text = it.cityName
            mSelectedCity = it
        }
        requestAddressData(false)
        mCurrentPage = DEFAULT_PAGE_INDEX
        if (!TextUtils.isEmpty(mWord)) {
            requestSearch()
        }
    }

    /**
     * Loads hot-area groups for the city code, keeping only groups that have a category name and
     * at least one area. isFirst decides whether a failure replaces the page with the network
     * error view; reloads after a city change fail silently and leave the old list in place.
     */
    private fun requestAddressData(isFirst: Boolean = false) {
        ApiServices.getApiService().getHotAreaList(mSelectedCity.cityCode).enqueue(object : NetCallback<HotAreaListResponse>() {
            override fun onSuccessCallback(call: Call<HotAreaListResponse>, response: Response<HotAreaListResponse>) {
                response.body()?.data?.let { areas ->
                    sites.clear()
                    for (hotAreaGroup in areas) {
                        if (hotAreaGroup?.categoryName != null && ListUtils.size(hotAreaGroup.areaList) > 0) {
                            sites.add(hotAreaGroup)
                        }
                    }
                    mHandler.sendEmptyMessage(SHOW_ADDRESS_RESULT)
                    return
                }
                if (isFirst) {
                    mHandler.sendEmptyMessage(2)
                }
            }

            override fun onFailureCallback(call: Call<HotAreaListResponse>, response: Response<HotAreaListResponse>?) {
                if (isFirst) {
                    mHandler.sendEmptyMessage(2)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<HotAreaListResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                if (isFirst) {
                    mHandler.sendEmptyMessage(2)
                }
            }
        })
    }

    /**
     * All view changes run here, on the main thread where the activity and this handler are
     * created, and messages that arrive once the activity is finishing are ignored. Returning true
     * marks each message as handled.
     */
    val mHandler: WeakHandler = WeakHandler(Handler.Callback {
        if (isFinishing) {
            return@Callback false
        }
        when (it.what) {
            // 开通城市加载成功
            1 -> resetAddress()
            // 加载失败
            2 -> activity_carrental_address_loading.showNetworkError()
            // 无网络
            4 -> activity_carrental_address_loading.showNetworkError()
            // 显示加载中
            5 -> {
                activity_carrental_map_search_rl.gone()
                activity_carrental_address_loading.showLoading()
            }
            SHOW_ADDRESS_RESULT -> {
                // The hot tips label shows only when at least one group survived the filter.
                tv_hot_tips.isVisible(sites.isNotEmpty())
                activity_carrental_map_search_rl.visible()
                activity_carrental_address_loading.hide()
                mAdapter.setData(sites)
            }

            SHOW_SEARCH_RESULT -> {
                fragment_carrental_address_select_loading_view_search.visibility = View.GONE
                fragment_carrental_address_select_search_result_rv.visibility = View.VISIBLE
                if (isFirstLoad()) {
                    mSearchAdapter.setData(searchSites, mWord)
                } else {
                    mSearchAdapter.addMore(searchSites, mWord)
                }
                // The footer offers more while the page just shown is below the total: page 2 of 3
                // shows it and page 3 of 3 does not. The increment afterwards points mCurrentPage
                // at the next page to load.
                fragment_carrental_address_select_search_result_rv.setFootViewAddMore(mCurrentPage < (mMaxPages ?: 0))
                mCurrentPage++
            }

            SHOW_ORIGIN_LIST -> {
                fragment_carrental_address_select_search_result_rv.visibility = View.GONE
                fragment_carrental_address_select_loading_view_search.visibility = View.GONE
            }

            SHOW_LOADING_SEARCH -> {
                fragment_carrental_address_select_search_result_rv.visibility = View.GONE
                fragment_carrental_address_select_loading_view_search.visibility = View.VISIBLE
                fragment_carrental_address_select_loading_view_search.showLoading()
            }

            SHOW_LOAD_MORE_FAILTURE -> {
                // Updates the footer with the same more-pages test as SHOW_SEARCH_RESULT, without
                // changing the list or the page counter.
                fragment_carrental_address_select_search_result_rv.updateFooterState(mCurrentPage < (mMaxPages
                        ?: 0), true)
            }

            SHOW_LOAD_SEARCH_EMPTY -> {
                fragment_carrental_address_select_search_result_rv.visibility = View.GONE
                fragment_carrental_address_select_loading_view_search.visibility = View.VISIBLE
                fragment_carrental_address_select_loading_view_search.showNoData(CodeUtil.getStringResource(R.string.no_data))
            }

            SHOW_LOAD_SEARCH_ERROR -> fragment_carrental_address_select_loading_view_search.showResponseError(it.obj as? Response<*>)
            SHOW_LOAD_SEARCH_NO_NETWORK -> fragment_carrental_address_select_loading_view_search.showNetworkError()

            CLOSE_SEARCH -> {
                // Clearing the text also fires afterTextChanged, which sends SHOW_ORIGIN_LIST and
                // hides the clear button.
                activity_carrental_map_search_cet.setText(null)
                activity_carrental_address_view_search_bg.gone()
                fragment_carrental_address_select_search_result_rv.visibility = View.GONE
                fragment_carrental_address_select_loading_view_search.visibility = View.GONE
                CodeUtil.hideSoftInput(this)
            }
        }
        return@Callback true
    })

    /**
     * Registers during construction, before onCreate, so the subscriber stays in place until
     * onDestroy unregisters it.
     */
    init {
        EventBus.getDefault().register(this)
    }
}
