/*
 * Lets the user pick a car rental city and shows a fragment with the pick-up or return addresses
 * for that city. onCreate reads the launch extras, sets up the title and a vertical list of city
 * tabs, then calls requestData. The network callbacks post numbered messages to mHandler, which
 * switches between the loading view and the content group. Once the list loads, the tab whose
 * city_id matches the passed city is selected through setContent, and refreshContent replaces the
 * content fragment. Tapping a different tab rebuilds mSelectedCity and calls refreshContent again.
 */
package com.bralera.yyn.ui.carrental

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import app.resource.ViewIds
import com.bralera.yyn.adapter.DestTabAdapter
import com.bralera.yyn.model.Dest
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.model.City
import com.bralera.yyn.network.model.CityListResponse
import com.bralera.yyn.network.model.Site
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CommonUtils
import retrofit2.Call
import retrofit2.Response

class CarRentalAddressSelectActivity : BaseActivity() {

    /**
     * These lateinit fields are assigned only when the launching intent carries the matching
     * extra, and mCitys is assigned only when a city list arrives.
     */
    private lateinit var mAddress: Site

    private lateinit var mCitys: List<City>
    private lateinit var mTabAdapter: DestTabAdapter
    private lateinit var mSelectedCity:City
    private lateinit var mLocal:Site

    /**
     * True means the get (pick-up) flow and false the return flow. It selects the title and is
     * passed on to each fragment.
     */
    private var mIsGet = true

    companion object {
        const val PARAM_ISGET = "param_isget"
        const val PARAM_SELECT_SITE = "param_select_site"
        const val PARAM_SELECT_CITY = "param_select_city"
        const val PARAM_SELECT_LOCAL = "param_select_local"

        /**
         * Packs all four values as extras. Site and City are read back with getParcelableExtra, so
         * they must be Parcelable.
         */
        fun startIntent(context: Activity, isGet: Boolean, city: City, address: Site, local: Site) {
            val intent = Intent(context, CarRentalAddressSelectActivity::class.java)
            intent.putExtra(PARAM_ISGET, isGet)
            intent.putExtra(PARAM_SELECT_SITE, address)
            intent.putExtra(PARAM_SELECT_CITY, city)
            intent.putExtra(PARAM_SELECT_LOCAL,local)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_address_select)

        // A missing extra falls back to the pick-up flow.
        mIsGet = intent.getBooleanExtra(PARAM_ISGET, true)
        if (intent.hasExtra(PARAM_SELECT_SITE)) {
            mAddress = intent.getParcelableExtra<Site>(PARAM_SELECT_SITE)
        }
        if (intent.hasExtra(PARAM_SELECT_CITY)) {
            mSelectedCity = intent.getParcelableExtra<City>(PARAM_SELECT_CITY)
        }
        if (intent.hasExtra(PARAM_SELECT_LOCAL)) {
            mLocal = intent.getParcelableExtra<Site>(PARAM_SELECT_LOCAL)
        }

        val title = if (mIsGet) R.string.carrental_address_get_title else R.string.carrental_address_return_title
        findViewById<TitleBar>(ViewIds.activity_carrental_address_select_title_bar).setTitleText(title)

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(ViewIds.activity_carrental_address_select_tab_rv).layoutManager = layoutManager
        mTabAdapter = DestTabAdapter(findViewById(ViewIds.activity_carrental_address_select_tab_rv))

        findViewById<RecyclerView>(ViewIds.activity_carrental_address_select_tab_rv).adapter = mTabAdapter
        findViewById<TitleBar>(ViewIds.activity_carrental_address_select_title_bar).setBackClickListener(this)
        // Taps on the tab that is already selected, or on a negative position, are ignored.
        // Otherwise a City is rebuilt from the tapped Dest's cityId and abbr, which mirror the
        // city_id and city_name set when the tabs were built.
        mTabAdapter.setItemOnClickListener { _, data, positionInAdapter, _ ->
            if (mTabAdapter.getSelectedPosition() != positionInAdapter && positionInAdapter >= 0) {
                mSelectedCity = City(data.cityId, data.abbr)
                if (mSelectedCity != null) {
                    refreshContent(positionInAdapter)
                }
            }
        }

        requestData()
    }

    /**
     * Message codes used by mHandler are 5 for loading, 1 for a non-empty list, 3 for an empty
     * list, 2 for a null body or a failed response, and 4 for no network.
     */
    private fun requestData() {
        // show the loading state
        mHandler.sendEmptyMessage(5)
        val request = ApiClient.getService().getRentCarCityList()
        request.enqueue(object : CustomCallback<CityListResponse>() {
            override fun onSuccessCallback(call: Call<CityListResponse>, response: Response<CityListResponse>) {
                var data = response.body()?.data
                if (null != data) {
                    mCitys = data
                    // For example, a body holding zero cities posts 3, and a body holding two
                    // cities posts 1.
                    mHandler.sendEmptyMessage(if (mCitys.isEmpty()) 3 else 1)
                } else {
                    mHandler.sendEmptyMessage(2)
                }
            }

            override fun onFailureCallback(call: Call<CityListResponse>, response: Response<CityListResponse>?) {
                // The failed response travels in obj so the handler can pass it to
                // showResponseError. It may be null, as the parameter type allows.
                mHandler.sendMessage(Message().apply {
                    what = 2
                    obj = response
                })
            }

            override fun onHandledNoNetWorkCallback(call: Call<CityListResponse>, t: Throwable) {
                mHandler.sendEmptyMessage(4)
            }
        })
    }

    /**
     * WeakHandler keeps the callback from holding the activity strongly. Messages that arrive
     * after the activity starts finishing are dropped by the isFinishing check.
     */
    private val mHandler: WeakHandler = WeakHandler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (!isFinishing) {
                when (msg.what) {
                    // city list loaded
                    1 -> {
                        // Each City becomes a Dest carrying its city_id and its city_name as abbr,
                        // in the same order as mCitys, so tab positions match indexes in mCitys.
                        mTabAdapter.setDataList(mCitys.map {
                            val dest = Dest()
                            dest.setId(it.city_id)
                            dest.abbr = it.city_name
                            return@map dest
                        })
                        mTabAdapter.notifyDataSetChanged()
                        // This must run after the tab data is set, because the index it selects
                        // refers to the new list.
                        setContent()

                        val loadingView = findViewById<LoadingView>(ViewIds.activity_carrental_address_select_loading_view)
                        loadingView.visibility = View.GONE

                        val group = findViewById<Group>(ViewIds.activity_carrental_address_select_group)
                        group.visibility = View.VISIBLE
                    }
                    // no data
                    3 -> {
                        val group = findViewById<Group>(ViewIds.activity_carrental_address_select_group)
                        group.visibility = View.GONE

                        val loadingView = findViewById<LoadingView>(ViewIds.activity_carrental_address_select_loading_view)
                        loadingView.visibility = View.VISIBLE
                        findViewById<LoadingView>(ViewIds.activity_carrental_address_select_loading_view).showNoData(CommonUtils.getStringById(R.string.no_data))
                    }
                    // loading
                    5 -> {
                        val group = findViewById<Group>(ViewIds.activity_carrental_address_select_group)
                        group.visibility = View.GONE

                        val loadingView = findViewById<LoadingView>(ViewIds.activity_carrental_address_select_loading_view)
                        loadingView.visibility = View.VISIBLE
                        findViewById<LoadingView>(ViewIds.activity_carrental_address_select_loading_view).showLoading()
                    }
                    // no network
                    4 -> {
                        // Codes 4 and 2 only change what the loading view shows and leave
                        // visibility alone. They rely on code 5 having already shown the loading
                        // view and hidden the group.
                        findViewById<LoadingView>(ViewIds.activity_carrental_address_select_loading_view).showNetworkError()
                    }
                    // response error
                    2 -> {
                        // The safe cast gives null when obj is not a Response, as with the empty
                        // message sent for a null body.
                        val response = msg.obj as? Response<CityListResponse>
                        findViewById<LoadingView>(ViewIds.activity_carrental_address_select_loading_view).showResponseError(response)
                    }
                }
            }
            // Returning true marks every message as handled.
            return true
        }
    })

    /**
     * A linear search picks the first city whose city_id matches the selected city. For example, a
     * match at the third entry calls refreshContent(2). With no match, no tab is selected and no
     * fragment is shown.
     */
    private fun setContent() {
        for ((index,city) in mCitys.withIndex()) {
            if (mSelectedCity.city_id == city.city_id) {
                refreshContent(index)
                break
            }
        }
    }

    /**
     * Highlights and scrolls to the tab, then swaps in a new fragment built from mIsGet, mLocal
     * and mSelectedCity. commitAllowingStateLoss lets the commit go through even after state has
     * been saved, at the risk of the change being lost if the activity is restored.
     */
    private fun refreshContent(index: Int) {
        mTabAdapter.setSelectedPosition(index)
        findViewById<RecyclerView>(ViewIds.activity_carrental_address_select_tab_rv).scrollToPosition(index)

        val fragment = CarRentalAddressSelectFragment.newInstance(mIsGet, mLocal, mSelectedCity)
        supportFragmentManager.beginTransaction()
                .replace(R.id.activity_carrental_address_select_content_rl, fragment)
                .commitAllowingStateLoss()
    }
}
