/*
 * Lets the user choose a car-rental pickup or return site, either from a list fragment or a map
 * fragment, plus a keyword search over the selected city. The intent extras set the type, city and
 * sites, which are read once in onCreate and passed to both fragments. Typed text fires paged
 * searchSites requests, and each response is checked against the current keyword before it may
 * change the UI. Every visible change goes through mHandler messages. City changes arrive over
 * EventBus, and a chosen result is saved, posted as an event and closes the screen.
 */
package com.bralera.yyn.ui.carrental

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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.view.gone
import app.common.view.visible
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.CarrentalSiteSelectEventV2
import com.bralera.yyn.event.CityEvent
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.SiteSearchListResponseV2
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.carrental.view.CarRentalAddressSearchRecordViewRepository
import com.bralera.yyn.ui.view.KeyboardVisibilityUtil
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.utils.CodeUtil
import kotlinx.android.synthetic.main.activity_carrental_address_select_v4.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response
import java.util.LinkedList

/**
 * The instance registers with EventBus on construction and unregisters in onDestroy, so it
 * receives CityEvent posts for its whole lifetime.
 */
class CarRentalAddressSelectV4Activity : BaseActivity() {
    /**
     * Kept only so initFragment, which runs after onCreate returns from super, can tell a fresh
     * start from a restore.
     */
    private var mSavedInstanceState: Bundle? = null
    private lateinit var mType: String
    /**
     * Either MODEL_LIST or MODEL_MAP, and it starts as the list. The mode button flips it, and the
     * button label and icon always show the mode it will switch to next.
     */
    private var mModel = MODEL_LIST
    /**
     * These lateinit fields are set only when their intent extra exists. mSelectedCity is read in
     * initView and in requestSearch, so the city extra is a precondition for opening this screen.
     */
    private lateinit var mAddress: SiteV2
    private lateinit var mLocal: SiteV2
    private lateinit var mSelectedCity: CityV2
    /**
     * True for PARAM_TYPE_AND and PARAM_TYPE_GET and false for PARAM_TYPE_RETURN. It is passed to
     * the list fragment and to the site-select event.
     */
    private var mIsGet: Boolean = false
    private var isDefaultLoc = false
    private var fragmentList: CarRentalAddressSelectV4Fragment? = null
    private var fragmentMap: CarRentalAddressMapV3Fragment? = null
    /**
     * Holds the fragments that switchFragment hides before it shows one. It gets at most one list
     * and one map per creation.
     */
    private val fragmentCollection = ArrayList<Fragment>()

    /**
     * The next page to request, counted from 1. A new keyword or a new city resets it to 1, and it
     * goes up by one only after a non-empty page is shown. It is read inside network callbacks.
     */
    @Volatile
    private var mCurrentPage = DEFAULT_PAGE_INDEX
    /**
     * The total page count from the last non-empty response. It stays 0 until one arrives, and a 0
     * never blocks paging in requestSearch.
     */
    private var mMaxPages: Int? = 0
    @Volatile
    private var mWord = ""
    private lateinit var mSearchAdapter: CarRentalAddressSearchV4Adapter
    /**
     * Holds only the most recent page of results. Each response replaces it, and the adapter
     * either resets to it or appends it.
     */
    private var searchSites: MutableList<SiteV2> = LinkedList()

    init {
        EventBus.getDefault().register(this)
    }

    private fun initFragment() {
        // Only a fresh start builds the two fragments. After a restore, the instances kept by the
        // fragment manager are picked up again, so changeCity and mode switches reach them.
        if (mSavedInstanceState == null) {
            // Both fragments get the same city; the map fragment also gets the type and the preset
            // address.
            fragmentList = CarRentalAddressSelectV4Fragment.newInstance(mIsGet, mLocal, mSelectedCity, isDefaultLoc)
            fragmentMap = CarRentalAddressMapV3Fragment.newInstance(mType, mSelectedCity, mAddress, mLocal)
            if (fragmentList != null && fragmentMap != null) {
                fragmentCollection.add(fragmentList!!)
                fragmentCollection.add(fragmentMap!!)

                // Both fragments are added to the same container, and switchFragment then hides
                // all but the list.
                supportFragmentManager.beginTransaction()
                    .add(R.id.activity_carrental_address_select_content_rl, fragmentList!!)
                    .add(R.id.activity_carrental_address_select_content_rl, fragmentMap!!)
                    .commitAllowingStateLoss()
                switchFragment(fragmentList)
            }
        } else {
            fragmentList = supportFragmentManager.fragments.filterIsInstance<CarRentalAddressSelectV4Fragment>().firstOrNull()
            fragmentMap = supportFragmentManager.fragments.filterIsInstance<CarRentalAddressMapV3Fragment>().firstOrNull()
            fragmentList?.let { fragmentCollection.add(it) }
            fragmentMap?.let { fragmentCollection.add(it) }
            switchFragment(fragmentList)
        }
    }

    private fun initIntent() {
        // Throws if the type extra is missing; startIntent always sets it.
        mType = intent.getStringExtra(PARAM_TYPE)!!

        val extIsGet = setOf(PARAM_TYPE_AND, PARAM_TYPE_GET)
        mIsGet = extIsGet.contains(mType)

        if (intent.hasExtra(PARAM_SELECT_SITE)) {
            mAddress = intent.getParcelableExtra<Parcelable>(PARAM_SELECT_SITE) as SiteV2
        }

        if (intent.hasExtra(PARAM_SELECT_CITY)) {
            mSelectedCity = intent.getParcelableExtra<Parcelable>(PARAM_SELECT_CITY) as CityV2
        }

        if (intent.hasExtra(PARAM_SELECT_LOCAL)) {
            mLocal = intent.getParcelableExtra<Parcelable>(PARAM_SELECT_LOCAL) as SiteV2
        }

        if (intent.hasExtra(PARAM_IS_DEFAULT_LOC)) {
            isDefaultLoc = intent.getBooleanExtra(PARAM_IS_DEFAULT_LOC, false)
        }
    }

    private fun initListeners() {
        activity_carrental_address_select_title_bar.setBackClickListener(this)
        // Opens city selection with the current city code. The choice comes back as a CityEvent to
        // handleCityV2Select, not through an activity result here.
        ll_city.setOnClickListener {
            CarRentalCitySelectV2Activity.startIntent(getActivity(), 0x100, this.mSelectedCity.cityCode)
        }

        activity_carrental_map_search_cet.addTextChangedListener(object : TextWatcher {
            // Every edit overwrites mWord before anything else, so any reply for the old text
            // fails isMatchKeyWord. Empty text hides the search views without a request. Any other
            // text restarts from page 1.
            override fun afterTextChanged(s: Editable?) {
                mWord = s.toString()
                if (TextUtils.isEmpty(s)) {
                    mHandler.sendEmptyMessage(SHOW_ORIGIN_LIST)
                    return
                }
                mCurrentPage = 1
                requestSearch()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        activity_carrental_address_ll_change_mode.setOnClickListener {
            // Clears and closes any open search before swapping fragments. Clearing the text also
            // triggers SHOW_ORIGIN_LIST through the watcher.
            mHandler.sendEmptyMessage(CLOSE_SEARCH)
            if (isListMode()) {
                activity_carrental_address_tv_change_mode.text = "切换列表"
                activity_carrental_address_iv_change_mode.setImageResource(R.drawable.ic_list_mode)
                mModel = MODEL_MAP
                switchFragment(fragmentMap)
            } else {
                activity_carrental_address_tv_change_mode.text = "切换地图"
                activity_carrental_address_iv_change_mode.setImageResource(R.drawable.ic_dest_detail_location)
                mModel = MODEL_LIST
                switchFragment(fragmentList)
            }
        }

        fragment_carrental_address_select_search_result_rv.setFooterLoadingListener(object :
            LoadStateListener {
            // Loading and retry at the list footer both call requestSearch with the current
            // mCurrentPage. That is the next page, since SHOW_SEARCH_RESULT has already advanced
            // it.
            override fun onLoading() {
                requestSearch()
            }

            override fun onRetry() {
                requestSearch()
            }
        })

        fragment_carrental_address_select_loading_view_search.setOnRetryListener(Runnable { this.requestSearch() })

        // The dim background over the content is tied to the soft keyboard, and tapping it closes
        // the search.
        KeyboardVisibilityUtil.addSoftKeyboardListener(this, object : KeyboardVisibilityUtil.SoftKeyboardListener {
            override fun keyBoardShow(height: Int) {
                activity_carrental_address_view_search_bg?.visible()
            }

            override fun keyBoardHide(height: Int) {
                activity_carrental_address_view_search_bg?.gone()
            }

        })

        activity_carrental_address_view_search_bg.setOnClickListener {
            mHandler.sendEmptyMessage(CLOSE_SEARCH)
        }
    }

    private fun initView() {
        // An unknown type gives an empty title, and the search hint is set to the same text.
        val title =
            when (mType) {
                PARAM_TYPE_AND -> CodeUtil.getStringResource(R.string.carrental_pick_up_location_title)
                PARAM_TYPE_GET -> CodeUtil.getStringResource(R.string.carrental_pick_up_location_select_tips_title)
                PARAM_TYPE_RETURN -> CodeUtil.getStringResource(R.string.carrental_return_address_select_tips_title)
                else -> ""
            }
        setTitleBoldStyle(activity_carrental_address_select_title_bar)
        activity_carrental_address_select_title_bar?.setTitleText(title)
        activity_carrental_map_search_cet.hint = title
        activity_carrental_map_select_tv.text = mSelectedCity.cityName
        // This runs after setContentView and initIntent, because the fragments need mType, the
        // sites and the city.
        initFragment()

        fragment_carrental_address_select_search_result_rv.layoutManager =
            LinearLayoutManager(this)
        fragment_carrental_address_select_search_result_rv.setHasFixedSize(true)
        fragment_carrental_address_select_search_result_rv.isNestedScrollingEnabled = false
        mSearchAdapter = CarRentalAddressSearchV4Adapter(fragment_carrental_address_select_search_result_rv)
        // The search adapter is wrapped twice in HeaderFooterWrapper and then in
        // PullToRefreshHeaderFooterWrapper. mSearchAdapter keeps a direct handle for setData and
        // addMore.
        fragment_carrental_address_select_search_result_rv.setAdapter(
            PullToRefreshHeaderFooterWrapper(
                HeaderFooterWrapper(HeaderFooterWrapper(mSearchAdapter)),
                false,
                true
            )
        )
        mSearchAdapter.setItemOnClickListener(object : BaseListAdapter.OnItemClickListener<SiteV2> {
            // Picking a result saves it to the search history for the current city, posts the
            // choice with mIsGet and finishes. The caller gets the site only through this event.
            override fun onItemClick(view: View?, data: SiteV2, position: Int, id: Int) {
                CarRentalAddressSearchRecordViewRepository.putItem(data, mSelectedCity)
                EventBus.getDefault().post(CarrentalSiteSelectEventV2(mIsGet, mSelectedCity, data))
                finish()
            }
        })
    }

    private fun isListMode(): Boolean = mModel == MODEL_LIST

    /**
     * Hides every collected fragment, then shows the target in one transaction. A null target does
     * nothing, so no fragment is hidden.
     */
    private fun switchFragment(switchedFragment: Fragment?) {
        if (switchedFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            val iterator = fragmentCollection.iterator()

            while (iterator.hasNext()) {
                val fragment = iterator.next()
                transaction.hide(fragment!!)
            }

            transaction.show(switchedFragment)
            transaction.commitAllowingStateLoss()
        }
    }

    fun getTitleBar(): View {
        return activity_carrental_address_select_title_bar
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCityV2Select(event: CityEvent) {
        val city = event.city

        if (city != null) {
            activity_carrental_map_select_tv.text = city!!.cityName
            mSelectedCity = city
        }

        fragmentList?.changeCity(mSelectedCity)
        fragmentMap?.changeCity(mSelectedCity)
        mCurrentPage = 1
        if (!TextUtils.isEmpty(mWord)) {
            requestSearch()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_address_select_v4)
        mSavedInstanceState = savedInstanceState
        initIntent()
        initView()
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * All UI updates for search and mode changes go through this handler. Once the activity is
     * finishing, each message is refused and returns false.
     */
    val mHandler =
        WeakHandler(Handler.Callback { msg ->
            if (isFinishing) {
                return@Callback false
            }

            when (msg.what) {
                SHOW_SEARCH_RESULT -> {
                    fragment_carrental_address_select_loading_view_search.visibility = View.GONE
                    fragment_carrental_address_select_search_result_rv.visibility = View.VISIBLE
                    // Page 1 replaces the adapter data and later pages are appended. The footer
                    // offers more only while the page just shown is below the total. For example,
                    // with totalPage 3, after page 1 the check is 1 < 3, so it shows more, and
                    // mCurrentPage becomes 2.
                    if (isFirstLoad()) {
                        mSearchAdapter.setData(searchSites, mWord)
                    } else {
                        mSearchAdapter.addMore(searchSites, mWord)
                    }
                    fragment_carrental_address_select_search_result_rv.setFootViewAddMore(
                        mCurrentPage < mMaxPages ?: 0
                    )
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
                    // This runs after mCurrentPage has gone up. After page 3 of 3 it is 4, so 4 <=
                    // 3 passes false as the first footer argument.
                    fragment_carrental_address_select_search_result_rv.updateFooterState(
                        mCurrentPage <= mMaxPages ?: 0,
                        true
                    )
                }
                SHOW_LOAD_SEARCH_EMPTY -> {
                    fragment_carrental_address_select_search_result_rv.visibility = View.GONE
                    fragment_carrental_address_select_loading_view_search.visibility = View.VISIBLE
                    fragment_carrental_address_select_loading_view_search.showNoData(
                        CodeUtil.getStringResource(
                            R.string.no_data
                        )
                    )
                }
                SHOW_LOAD_SEARCH_ERROR -> {
                    fragment_carrental_address_select_loading_view_search.showResponseError(
                        (msg.obj as? Response<*>)
                    )
                }
                SHOW_LOAD_SEARCH_NO_NETWORK -> {
                    fragment_carrental_address_select_loading_view_search.showNetworkError()
                }
                // States of the page-wide loading view
                1 -> {
                    activity_carrental_address_loading.hide()
                }
                2 -> {
                    activity_carrental_address_loading.showNetworkError()
                }
                4 -> {
                    activity_carrental_address_loading.showNetworkError()
                }
                5 -> {
                    activity_carrental_address_loading?.visible()
                    activity_carrental_address_loading.showLoading()
                }
                CLOSE_SEARCH -> {
                    // Setting the text to null makes afterTextChanged see empty text. That clears
                    // mWord, so replies still in flight are dropped.
                    activity_carrental_map_search_cet.setText(null)
                    activity_carrental_address_view_search_bg?.gone()
                    fragment_carrental_address_select_search_result_rv.visibility = View.GONE
                    fragment_carrental_address_select_loading_view_search.visibility = View.GONE
                    CodeUtil.hideSoftInput(this)
                }
            }
            return@Callback true
        })

    /**
     * This means the next request is the first page of a keyword or city.
     */
    fun isFirstLoad() = mCurrentPage == 1

    /**
     * False whenever the current keyword is empty, so any reply that arrives after the box is
     * cleared is ignored.
     */
    fun isMatchKeyWord(argument: String) = !TextUtils.isEmpty(mWord) && (mWord == argument)

    fun requestSearch() {
        // Page 1 shows the full loading view. On later pages the request stops once the page
        // number passes a known total. With totalPage 3 and mCurrentPage 4, 3 is in 1 until 4, so
        // only the footer state is updated. A total of 0 is not in the range and never stops it.
        if (isFirstLoad()) {
            mHandler.sendEmptyMessage(SHOW_LOADING_SEARCH)
        } else if (mMaxPages != null && mMaxPages!! in 1 until mCurrentPage) {
            mHandler.sendEmptyMessage(SHOW_LOAD_MORE_FAILTURE)
            return
        }
        // The search uses the city name, not the code, with pages of DEFAULT_PAGE_SIZE. The
        // keyword is captured into the callback as argument.
        val searchCall = ApiServices.getApiService().searchSites(mSelectedCity.cityName, mWord, DEFAULT_PAGE_SIZE, mCurrentPage)
        searchCall.enqueue(object : ArgumentCallback<SiteSearchListResponseV2>(mWord) {
            override fun onSuccessCallback(
                call: Call<SiteSearchListResponseV2>,
                response: Response<SiteSearchListResponseV2>
            ) {
                if (!isMatchKeyWord(argument)) {
                    return
                }
                val body = response.body()?.data
                if (body != null) {
                    // A null list becomes empty, and an empty page falls through to the empty or
                    // footer handling below. mMaxPages is updated only by non-empty pages.
                    searchSites = body.list?.toMutableList() ?: LinkedList()

                    if (searchSites.size > 0) {
                        mMaxPages = body.totalPage
                        mHandler.sendEmptyMessage(SHOW_SEARCH_RESULT)
                        return
                    }
                }

                if (isFirstLoad()) {
                    mHandler.sendEmptyMessage(SHOW_LOAD_SEARCH_EMPTY)
                } else {
                    mHandler.sendEmptyMessage(SHOW_LOAD_MORE_FAILTURE)
                }
            }

            override fun onFailureCallback(
                call: Call<SiteSearchListResponseV2>,
                obj: Response<SiteSearchListResponseV2>?
            ) {
                if (!isMatchKeyWord(argument)) {
                    return
                }

                if (isFirstLoad()) {
                    // On page 1 the error response, possibly null, goes along in msg.obj for the
                    // loading view. On later pages only the footer shows the failure.
                    mHandler.sendMessage(Message().apply {
                        what = SHOW_LOAD_SEARCH_ERROR
                        this.obj = obj
                    })
                } else {
                    mHandler.sendEmptyMessage(SHOW_LOAD_MORE_FAILTURE)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<SiteSearchListResponseV2>, t: Throwable) {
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

    companion object {
        const val PARAM_SELECT_SITE = "param_select_site"
        const val PARAM_TYPE = "param_type"
        private const val MODEL_MAP = "model_map"
        private const val MODEL_LIST = "model_list"
        const val PARAM_TYPE_AND = "param_type_and"
        const val PARAM_TYPE_GET = "param_type_get"
        const val PARAM_TYPE_RETURN = "param_type_return"
        const val PARAM_SELECT_CITY = "param_select_city"
        const val PARAM_SELECT_LOCAL = "param_select_local"
        const val PARAM_IS_DEFAULT_LOC = "param_is_default_loc"

        const val SHOW_SEARCH_RESULT = 1000
        const val SHOW_ORIGIN_LIST = 1001
        const val SHOW_LOADING_SEARCH = 1002
        const val SHOW_LOAD_MORE_FAILTURE = 1003
        const val SHOW_LOAD_SEARCH_EMPTY = 1004
        const val SHOW_LOAD_SEARCH_ERROR = 1005
        const val SHOW_LOAD_SEARCH_NO_NETWORK = 1006
        const val CLOSE_SEARCH = 999

        const val DEFAULT_PAGE_INDEX = 1
        const val DEFAULT_PAGE_SIZE = 10

        /**
         * Sets every extra that initIntent reads, so a screen started this way has the type, city,
         * address and local site.
         */
        fun startIntent(context: Context, city: CityV2, address: SiteV2, local: SiteV2, type: String, isDefault: Boolean) {
            val intent = Intent(context, CarRentalAddressSelectV4Activity::class.java).apply {
                putExtra(PARAM_TYPE, type)
                putExtra(PARAM_SELECT_SITE, address)
                putExtra(PARAM_SELECT_CITY, city)
                putExtra(PARAM_SELECT_LOCAL, local)
                putExtra(PARAM_IS_DEFAULT_LOC, isDefault)
            }
            context.startActivity(intent)
        }
    }
}
