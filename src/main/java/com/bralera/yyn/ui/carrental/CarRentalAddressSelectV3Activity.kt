/*
 * Lets the user choose a car rental city from a vertical tab list, with the pick-up or return site
 * picker for that city shown beside it. onCreate reads the type, city, site and local extras,
 * builds the tab list, and then requests the city list. The network callbacks post numbered
 * messages to a weak handler, which switches the loading view and, once cities arrive, fills the
 * tabs and selects a city. Each selection replaces the content area with a
 * CarRentalAddressSelectV2Fragment built from mIsGet, mLocal and the selected city. The screen
 * stays subscribed to EventBus from construction until onDestroy and finishes when a
 * CarRentalListCloseEvent arrives.
 */
package com.bralera.yyn.ui.carrental

import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.adapter.DestTabAdapter
import com.bralera.yyn.event.CarRentalListCloseEvent
import com.bralera.yyn.model.Dest
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.network.model.CityListResponseV2
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ListUtil
import kotlinx.android.synthetic.main.activity_carrental_address_select.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response

class CarRentalAddressSelectV3Activity : BaseActivity() {

    companion object {
        const val PARAM_TYPE = "param_type"
        const val PARAM_SELECT_LOCAL = "param_select_local"
        const val PARAM_TYPE_AND = "param_type_and"
        const val PARAM_TYPE_GET = "param_type_get"
        const val PARAM_TYPE_RETURN = "param_type_return"
        const val PARAM_SELECT_CITY = "param_select_city"
        const val PARAM_SELECT_SITE = "param_select_site"

        /**
         * Every parameter is non-null, so all four extras are always present when the screen is
         * opened this way. The type should be one of the PARAM_TYPE_* constants, or the title is
         * left empty.
         */
        fun startIntent(context: Context, city: CityV2, address: SiteV2, local: SiteV2, type: String) {
            val intent = Intent(context, CarRentalAddressSelectV3Activity::class.java)
            intent.putExtra(PARAM_TYPE, type)
            intent.putExtra(PARAM_SELECT_SITE, address)
            intent.putExtra(PARAM_SELECT_CITY, city)
            intent.putExtra(PARAM_SELECT_LOCAL, local)
            context.startActivity(intent)
        }
    }

    private lateinit var mTabAdapter: DestTabAdapter
    /**
     * setContent reads this on every successful load, so it must already hold the city from the
     * intent by then.
     */
    private lateinit var mSelectedCity: CityV2
    private lateinit var mCitys: List<CityV2>
    private lateinit var mLocal: SiteV2
    private lateinit var mAddress: SiteV2

    /**
     * True for the AND and GET types and false for RETURN; it is passed unchanged to each content
     * fragment.
     */
    private var mIsGet: Boolean = false

    // Message codes: 1 loaded, 2 failed, 3 empty, 4 no network, 5 loading
    private val mHandler = WeakHandler(Handler.Callback {
        // Messages that arrive after finish are dropped, so a closing screen's views are not
        // updated. Returning true marks every message as handled.
        if (!isFinishing) {
            when (it.what) {
                1 -> {
                    // Each city becomes a Dest whose id is the city code and whose abbr is the
                    // name. onItemClick rebuilds a CityV2 from just these two fields.
                    mTabAdapter.setDataList(mCitys.map { city ->
                        Dest().apply {
                            setId(city.cityCode)
                            abbr = city.cityName
                        }
                    })
                    mTabAdapter.notifyDataSetChanged()
                    setContent()
                    activity_carrental_address_select_loading_view.visibility = View.GONE
                    activity_carrental_address_select_group.visibility = View.VISIBLE
                }
                2 -> {
                    // obj is the failed Response, or null. The safe cast also gives null if obj
                    // holds anything else.
                    activity_carrental_address_select_loading_view.showResponseError(it.obj as? Response<*>)
                }
                3 -> {
                    activity_carrental_address_select_group.visibility = View.GONE
                    activity_carrental_address_select_loading_view.visibility = View.VISIBLE
                    activity_carrental_address_select_loading_view.showNoData(CodeUtil.getStringResource(R.string.no_data))
                }
                4 -> {
                    activity_carrental_address_select_loading_view.showNetworkError()
                }
                5 -> {
                    activity_carrental_address_select_group.visibility = View.GONE
                    activity_carrental_address_select_loading_view.visibility = View.VISIBLE
                    activity_carrental_address_select_loading_view.showLoading()
                }
            }
        }
        true
    })

    init {
        EventBus.getDefault().register(this)
    }

    private fun initData() {
        requestData()
    }

    private fun requestData() {
        // The loading state is shown before the request is queued, so the list group stays hidden
        // until a result comes back.
        mHandler.sendEmptyMessage(5)
        ApiServices.getApiService().getCityList().enqueue(object : CustomCallback<CityListResponseV2>() {
            override fun onFailureCallback(call: Call<CityListResponseV2>, response: Response<CityListResponseV2>?) {
                mHandler.sendMessage(Message().apply {
                    what = 2
                    obj = response
                })
            }

            override fun onHandledNoNetWorkCallback(call: Call<CityListResponseV2>, t: Throwable) {
                mHandler.sendEmptyMessage(4)
            }

            override fun onSuccessCallback(call: Call<CityListResponseV2>, response: Response<CityListResponseV2>) {
                // A body without data counts as a failure (code 2). A present but empty list is
                // reported separately as no data (code 3).
                if (response.body()?.data != null) {
                    mCitys = response.body()?.data!!
                    mHandler.sendEmptyMessage(if (mCitys.isEmpty()) 3 else 1)
                    return
                }
                mHandler.sendEmptyMessage(2)
            }
        })
    }

    private fun initListeners() {
        activity_carrental_address_select_title_bar.setBackClickListener(this)
        mTabAdapter.setItemOnClickListener(object : BaseListAdapter.OnItemClickListener<Dest> {
            override fun onItemClick(view: View?, data: Dest?, positionInAdapter: Int, extra: Int) {
                // Tapping the tab that is already selected, or a negative position, does nothing,
                // so the fragment is not rebuilt needlessly.
                if (mTabAdapter.getSelectedPosition() != positionInAdapter && positionInAdapter >= 0) {
                    mSelectedCity = CityV2(data!!.cityId, data.abbr)
                    if (mSelectedCity != null) {
                        refreshContent(positionInAdapter)
                    }
                }
            }
        })
        activity_carrental_address_select_title_bar.setRightImageListener(View.OnClickListener {
            // The map screen gets the current type, the selected city and the site passed in
            // through the intent.
            CarRentalAddressMapV3Activity.startIntent(this, mType, mSelectedCity, mAddress)
        })
    }

    private fun initView() {
        // For example, PARAM_TYPE_RETURN gives the return address title, and any unknown type
        // gives an empty title.
        val title = when (mType) {
            PARAM_TYPE_AND -> CodeUtil.getStringResource(R.string.carrental_pick_up_location_title)
            PARAM_TYPE_GET -> CodeUtil.getStringResource(R.string.carrental_pick_up_location_select_tips_title)
            PARAM_TYPE_RETURN -> CodeUtil.getStringResource(R.string.carrental_return_address_select_tips_title)
            else -> ""
        }
        activity_carrental_address_select_title_bar.setTitleText(title)
        activity_carrental_address_select_title_bar.setRightImageResource(R.drawable.ic_dest_map_placeholder)
        activity_carrental_address_select_tab_rv.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter is created here, and initListeners uses it, so initView must run first.
        mTabAdapter = DestTabAdapter(activity_carrental_address_select_tab_rv)
        activity_carrental_address_select_tab_rv.adapter = mTabAdapter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun close(event: CarRentalListCloseEvent) {
        finish()
    }

    private fun refreshContent(selectIndex: Int) {
        mTabAdapter.setSelectedPosition(selectIndex)
        activity_carrental_address_select_tab_rv.scrollToPosition(selectIndex)
        // commitAllowingStateLoss lets the replacement go through even after the state is saved,
        // at the cost of the transaction possibly not being restored.
        supportFragmentManager.beginTransaction().replace(R.id.activity_carrental_address_select_content_rl,
                CarRentalAddressSelectV2Fragment.newInstance(mIsGet, mLocal, mSelectedCity)).commitAllowingStateLoss()
    }

    private lateinit var mType: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_address_select)
        // The type extra is required, and this throws if it is missing.
        mType = intent.getStringExtra(PARAM_TYPE)!!
        mIsGet = setOf(PARAM_TYPE_AND, PARAM_TYPE_GET).contains(mType)
        if (intent.hasExtra(PARAM_SELECT_SITE)) {
            // Extras that are missing leave the matching lateinit field unset.
            mAddress = intent.getParcelableExtra(PARAM_SELECT_SITE)
        }
        if (intent.hasExtra(PARAM_SELECT_CITY)) {
            mSelectedCity = intent.getParcelableExtra(PARAM_SELECT_CITY)
        }
        if (intent.hasExtra(PARAM_SELECT_LOCAL)) {
            mLocal = intent.getParcelableExtra(PARAM_SELECT_LOCAL)
        }
        initView()
        initListeners()
        initData()
    }

    /**
     * Suppose the selected city's code matches the city at index 2. Then refreshContent(2) runs,
     * and the return exits setContent itself, because forEachIndexed is inline. If no code
     * matches, the first city becomes the selection. Code 3 is sent for an empty list, so this
     * method only runs when there is at least one city.
     */
    private fun setContent() {
        mCitys.forEachIndexed { index, cityV2 ->
            if (mSelectedCity.cityCode == cityV2.cityCode) {
                refreshContent(index)
                return
            }
        }
        if (ListUtil.getSize(mCitys) > 0) {
            mSelectedCity = mCitys.first()
            refreshContent(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in init, so the finished activity no longer receives
        // close events.
        EventBus.getDefault().unregister(this)
    }
}
