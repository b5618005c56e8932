/*
 * Lets the user pick a city from a vertical tab list and shows a content fragment for that city,
 * in either get-address or destination mode. onCreate reads the launch extras, builds the tab list
 * and requests the city list for the given type. The network callbacks turn each outcome into a
 * numbered message for the WeakHandler, which updates the UI: 5 loading, 1 data, 2 response error,
 * 3 no data, 4 no network. Selecting a tab, either by a tap or by matching the incoming city,
 * replaces the content fragment with one built from isGet, local, selectedCity and type.
 */
package com.bralera.yyn.ui.carchartered

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.adapter.DestTabAdapter
import com.bralera.yyn.model.Dest
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CarCharteredCityListResponse
import com.bralera.yyn.network.model.City
import com.bralera.yyn.network.model.Site
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.utils.CodeUtil
import kotlinx.android.synthetic.main.activity_carrental_address_select.*
import retrofit2.Call
import retrofit2.Response

class CarCharteredAddressSelectActivity : BaseActivity() {

    companion object {
        const val PARAM_ISGET = "param_isget"
        const val PARAM_SELECT_SITE = "param_select_site"
        const val PARAM_SELECT_CITY = "param_select_city"
        const val PARAM_SELECT_LOCAL = "param_select_local"
        const val PARAM_TYPE = "param_type"

        /**
         * Sets isGet to false, so the title shows the destination string and the fragment gets
         * false.
         */
        @JvmStatic
        fun launchDestination(context: Activity, city: City, address: Site, local: Site,type:Int) {
            context.startActivity(Intent(context, CarCharteredAddressSelectActivity::class.java).apply {
                putExtra(PARAM_ISGET, false)
                putExtra(PARAM_SELECT_SITE, address)
                putExtra(PARAM_SELECT_CITY, city)
                putExtra(PARAM_SELECT_LOCAL,local)
                putExtra(PARAM_TYPE,type)
            })
        }

        /**
         * Takes the same extras as launchDestination but sets isGet to true, which selects the
         * get-address title.
         */
        @JvmStatic
        fun launchGetCar(context: Activity, city: City, address: Site, local: Site,type:Int) {
            context.startActivity(Intent(context, CarCharteredAddressSelectActivity::class.java).apply {
                putExtra(PARAM_ISGET, true)
                putExtra(PARAM_SELECT_SITE, address)
                putExtra(PARAM_SELECT_CITY, city)
                putExtra(PARAM_SELECT_LOCAL,local)
                putExtra(PARAM_TYPE,type)
            })
        }
    }

    /**
     * These defaults match the fallbacks onCreate uses when the extras are missing.
     */
    private var isGet = true
    private var type = 1
    private lateinit var selectedCity: City
    private lateinit var local: Site
    private lateinit var cities: List<City>
    private lateinit var tabAdapter: DestTabAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * The isFinishing check skips UI updates once the activity is finishing; returning true marks
     * every message as handled.
     */
    private val handler = WeakHandler(Handler.Callback {
        if (!isFinishing) {
            when (it.what) {
                // Converts each City into a Dest that carries its id and its name as abbr. It
                // refreshes the tabs and selects the tab that matches selectedCity, then hides the
                // loading view and shows the content group.
                1 -> {
                    tabAdapter.setDataList(cities.map {
                        Dest().apply {
                            setId(it.city_id)
                            abbr = it.city_name
                        }
                    })
                    tabAdapter.notifyDataSetChanged()
                    scrollToSelectedCity()
                    activity_carrental_address_select_loading_view.visibility = View.GONE
                    activity_carrental_address_select_group.visibility = View.VISIBLE
                }
                2 -> {
                    // obj is the Response passed by onFailureCallback. It is null when the message
                    // comes from sendEmptyMessage(2) after a success with no data, and the as?
                    // cast also gives null for any other type.
                    activity_carrental_address_select_loading_view.showResponseError(it.obj as? Response<*>)
                }
                3 -> {
                    activity_carrental_address_select_group.visibility = View.GONE
                    activity_carrental_address_select_loading_view.visibility = View.VISIBLE
                    activity_carrental_address_select_loading_view.showNoData(CodeUtil.getStringResource(R.string.no_data))
                }
                4 -> {
                    // 无网络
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_address_select)
        isGet = intent.getBooleanExtra(PARAM_ISGET, true)
        type = intent.getIntExtra(PARAM_TYPE,1)
        if (intent.hasExtra(PARAM_SELECT_SITE)) {
            val address: Site = intent.getParcelableExtra(PARAM_SELECT_SITE)
        }
        if (intent.hasExtra(PARAM_SELECT_CITY)) {
            selectedCity = intent.getParcelableExtra(PARAM_SELECT_CITY)
        }
        if(intent.hasExtra(PARAM_SELECT_LOCAL)){
            local = intent.getParcelableExtra(PARAM_SELECT_LOCAL)
        }
        // initView must run before initListeners, because the listener attaches to the tabAdapter
        // created in initView. initData runs last because message 1 uses tabAdapter and
        // layoutManager.
        initView()
        initListeners()
        initData()
    }

    private fun initView() {
        activity_carrental_address_select_title_bar.setTitleText(if (isGet) R.string.car_chartered_get_address else R.string.car_chartered_destination)
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        activity_carrental_address_select_tab_rv.layoutManager = layoutManager
        tabAdapter = DestTabAdapter(activity_carrental_address_select_tab_rv)
        activity_carrental_address_select_tab_rv.adapter = tabAdapter
    }

    private fun initListeners() {
        activity_carrental_address_select_title_bar.setBackClickListener(this)
        tabAdapter.setItemOnClickListener(object : BaseListAdapter.OnItemClickListener<Dest> {
            override fun onItemClick(convertView: View?, t: Dest?, position: Int, dataType: Int) {
                // Ignores taps on the tab that is already selected and on negative positions.
                if (tabAdapter.selectedPosition != position && position >= 0) {
                    // A new City is built from the tab's id and name, so the next fragment
                    // receives the tapped city.
                    selectedCity = City(t!!.cityId, t.abbr)
                    selectTab(position)
                }
            }
        })
    }

    private fun initData() {
        requestCities()
    }

    /**
     * Highlights the tab, scrolls it to the top of the list and puts a new fragment in the content
     * container. commitAllowingStateLoss lets the commit proceed even after the activity state has
     * been saved.
     */
    private fun selectTab(position: Int) {
        tabAdapter.setSelectedPosition(position)
        layoutManager.scrollToPositionWithOffset(position, 0)
        val fragment = CarCharteredAddressSelectFragment.newInstance(isGet,local,selectedCity,type)
        // newInstance may return null, and in that case the current content stays.
        fragment?.let {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.activity_carrental_address_select_content_rl, it)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Calls selectTab for every index whose city_id equals the selected city's. For example, with
     * cities [A, B, C] and B selected, index 1 is selected. If nothing matches, no tab is
     * highlighted and no fragment is shown.
     */
    private fun scrollToSelectedCity() {
        cities.forEachIndexed { index, city ->
            if (selectedCity.city_id == city.city_id) {
                selectTab(index)
            }
        }
    }

    private fun requestCities() {
        // Message 5 shows the loading view before the request is queued.
        handler.sendEmptyMessage(5)
        ApiServices.getApiService().getCharteredCarCityList(type).enqueue(
                object : NetCallback<CarCharteredCityListResponse>() {
                    override fun onSuccessCallback(call: Call<CarCharteredCityListResponse>, response: Response<CarCharteredCityListResponse>) {
                        val res = response.body()
                        if (res?.data != null) {
                            // Maps each entry's value to the city id and its content to the name;
                            // a null city list becomes an empty list.
                            cities = res.data.city?.map { City(it.value, it.content) }.orEmpty()
                            // When no city id came in and the list has entries, the first city
                            // becomes selected, so tab 0 opens by default.
                            if (selectedCity.city_id.isNullOrEmpty() && !cities.isNullOrEmpty()) {
                                selectedCity = cities.first()
                            }
                            // An empty list goes through message 3.
                            handler.sendEmptyMessage(if (cities.isEmpty()) 3 else 1)
                        } else {
                            // A response without data shows the error view with no Response
                            // attached.
                            handler.sendEmptyMessage(2)
                        }
                    }

                    override fun onFailureCallback(call: Call<CarCharteredCityListResponse>, response: Response<CarCharteredCityListResponse>?) {
                        // Passes the failed Response along so the loading view can show an error
                        // for it.
                        handler.apply {
                            sendMessage(Message().apply {
                                what = 2
                                obj = response
                            })
                        }
                    }

                    override fun onHandledNoNetWorkCallback(call: Call<CarCharteredCityListResponse>, t: Throwable) {
                        // No network connection leads to message 4, which shows the network error
                        // view.
                        handler.sendEmptyMessage(4)
                    }
                }
        )
    }
}
