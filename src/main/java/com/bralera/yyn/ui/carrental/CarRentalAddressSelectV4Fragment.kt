/*
 * A screen for choosing a car rental pickup or return site: it reads its flags, current site and
 * city from the arguments, shows the current-location row, and requests hot-area groups for the
 * selected city. Network results become message codes on a weak handler, which swaps the loading
 * view for the list or hides the hot group. Choosing a list site, the location row or a
 * search-history item posts a CarrentalSiteSelectEventV2 on EventBus and finishes the host
 * activity. The adapter must exist before listeners are set, and selectCity must be set before any
 * request.
 */
package com.bralera.yyn.ui.carrental

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.view.gone
import app.common.view.isGone
import app.common.view.visible
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.CarrentalSiteSelectEventV2
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.HotAreaGroupBean
import com.bralera.yyn.network.model.HotAreaListResponse
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.carrental.view.CarRentalAddressSearchRecordViewRepository
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.fragment_carrental_address_select_v4.*
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response
import java.util.LinkedList

open class CarRentalAddressSelectV4Fragment :
    BaseFragment<BaseActivity>() {

    /**
     * Refilled only by a successful, non-empty reply and then handed to the adapter by message 1;
     * a failed reply leaves the earlier groups in place.
     */
    private var sites: MutableList<HotAreaGroupBean> = LinkedList() // 取车地点列表
    private lateinit var mAdapter: CarRentalAddressV4Adapter

    var isGet = true // 是否是选择取车地
    lateinit var local: SiteV2 // 选择的地点
    lateinit var selectCity: CityV2 // 选择的城市
    /**
     * When true, the current-location row stays hidden even if a latitude is known.
     */
    var isDefaultLoc = false

    /**
     * 根据列表请求结果切换加载view和列表的handler
     */
    val mHandler = WeakHandler(Handler.Callback {
        // Messages that arrive after the activity is no longer usable are dropped and reported as
        // unhandled.
        if (!isActivityEnable()) {
            return@Callback false
        }
        // Code 1 shows the filled list, code 2 hides the hot group, and code 5 hides the list and
        // starts loading; any other code is consumed with no effect.
        when (it.what) {
            1 -> {
                fragment_carrental_address_select_loading_view.hide()
                if (hot_group.isGone()) {
                    hot_group.visible()
                }
                mAdapter.setData(sites)
                fragment_carrental_address_select_sites_rv.visibility = View.VISIBLE
            }
            2 -> {
                // 获取列表失败隐藏
                hot_group.gone()
            }
            5 -> {
                fragment_carrental_address_select_sites_rv.visibility = View.GONE
                fragment_carrental_address_select_loading_view.visibility = View.VISIBLE
                fragment_carrental_address_select_loading_view.showLoading()
            }
        }
        return@Callback true
    })

    // 获取当前经纬度地址
    private fun setCurrendAdress() {
        if (fragment_carrental_address_cl_my_location.isGone()) {
            fragment_carrental_address_cl_my_location.visible()
        }
        // A latitude of exactly 0.0 counts as no fix: with lat 0.0 and isDefaultLoc false, the row
        // is still hidden.
        if (LocationManager.INSTANCE.lat != 0.0 && !isDefaultLoc) {
            fragment_carrental_address_tv_address_short.text = local.name
            fragment_carrental_address_tv_address.text = local.address
        } else {
            // 当前定位坐标为0或使用默认定位时不展示
            fragment_carrental_address_cl_my_location.gone()
        }


    }

    /**
     * The location row belongs to the previous city, so it is hidden; replies still pending for
     * the old city are discarded by the identity check in requestData.
     */
    open fun changeCity(city: CityV2) {
        selectCity = city
        fragment_carrental_address_cl_my_location.gone()
        requestData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_carrental_address_select_v4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initListener registers on the adapter built in initView, and
        // requestData reads the selectCity that initData sets.
        initView()
        initListener()
        initData()
        requestData()
    }

    open fun initData() {
        arguments?.let {
            if (it.containsKey(PARAM_ISGET)) {
                isGet = it.getBoolean(PARAM_ISGET)
            }
            if (it.containsKey("param_select_local")) {
                // A missing key leaves the lateinit field unset, so a later read of local throws;
                // a key holding null fails here on the non-null assertion.
                local = it.getParcelable<SiteV2>("param_select_local")!!
            }
            if (it.containsKey("param_select_city")) {
                selectCity = it.getParcelable<CityV2>("param_select_city")!!
            }
            if (it.containsKey("param_is_default_loc")) {
                isDefaultLoc = it.getBoolean("param_is_default_loc", false)
            }
        }
        // Runs after the arguments are applied because it reads local and isDefaultLoc.
        setCurrendAdress()
    }

    open fun initListener() {
        mAdapter.setOnSiteSelectListener {
            returnSelect(it)
        }
        fragment_carrental_address_cl_my_location.setOnClickListener {
            // If no city matches the site's city code, the click does nothing and the screen stays
            // open.
            val city = CityManager.findCityByAdcode(local.cityCode)
            if (city != null) {
                val v = CityV2(city.adcode, city.name)
                CarRentalAddressSearchRecordViewRepository.putItem(local, v)
                EventBus.getDefault().post(
                    CarrentalSiteSelectEventV2(
                        isGet, v, local
                    )
                )
                mActivity.finish()
            }
        }
    }

    open fun initView() {
        fragment_carrental_address_select_sites_rv.layoutManager =
            LinearLayoutManager(mActivity)
        fragment_carrental_address_select_sites_rv.setHasFixedSize(true)
        fragment_carrental_address_select_sites_rv.isNestedScrollingEnabled = false
        mAdapter =
            CarRentalAddressV4Adapter()
        fragment_carrental_address_select_sites_rv.adapter = mAdapter
        fragment_carrental_address_select_search_ll_search_history.initView {
            // A history pick is posted without being recorded again, and its city is asserted
            // non-null.
            EventBus.getDefault().post(CarrentalSiteSelectEventV2(isGet, it.city!!, it.site))
            mActivity.finish()
        }
    }

    fun requestData() {
        // The loading view is shown only while the fragment is visible, but the request is always
        // sent.
        if (!isHidden) {
            mHandler.sendEmptyMessage(5) // 获取普通列表前展示加载view
        }
        // Each callback compares this captured reference with !==. For example, if changeCity(B)
        // runs while A's request is pending, A's reply sees A !== B and returns.
        val requestCity = selectCity
        ApiServices.getApiService().getHotAreaList(requestCity.cityCode).enqueue(object : NetCallback<HotAreaListResponse>(){
            override fun onFailureCallback(
                call: Call<HotAreaListResponse>, response: Response<HotAreaListResponse>?
            ) {
                if (requestCity !== selectCity) return
                mHandler.sendEmptyMessage(2)
            }

            override fun onHandledNoNetWorkCallback(
                call: Call<HotAreaListResponse>,
                t: Throwable
            ) {
                super.onHandledNoNetWorkCallback(call, t)
                if (requestCity !== selectCity) return
                mHandler.sendEmptyMessage(2)
            }

            override fun onSuccessCallback(
                call: Call<HotAreaListResponse>,
                response: Response<HotAreaListResponse>
            ) {
                // A reply for a city that is no longer selected is ignored.
                if (requestCity !== selectCity) return
                val body = response.body()
                var data: MutableList<HotAreaGroupBean?>? = null
                // The also call assigns body.data to data, so the branch needs a body and a
                // non-null, non-empty list.
                if (body != null && body.data.also { data = it } != null && !data.isNullOrEmpty()) {
                    sites.clear()
                    for (item in data!!) {
                        // Only groups with a category name and at least one area are kept; if
                        // every group is filtered out, message 1 still shows an empty list.
                        if (item?.categoryName != null && ListUtils.size(item?.areaList) > 0) {
                            sites.add(item!!)
                        }
                    }
                    mHandler.sendEmptyMessage(1)
                } else {
                    mHandler.sendEmptyMessage(2)
                }
            }

            override fun onAfterCallback() {
                super.onAfterCallback()
                // 普通列表数据返回后，隐藏加载view
                if (fragment_carrental_address_select_loading_view != null) {
                    fragment_carrental_address_select_loading_view.hide()
                }
            }

        })
    }

    open fun returnSelect(site: SiteV2) {
        // The pick is stored in the search history under the current city before the event is
        // posted.
        CarRentalAddressSearchRecordViewRepository.putItem(site, selectCity)
        EventBus.getDefault().post(CarrentalSiteSelectEventV2(isGet, selectCity, site))
        mActivity.finish()
    }

    companion object {

        const val PARAM_ISGET = "param_isget"

        /**
         * This writes the same keys that initData reads back, so a fragment built here has every
         * lateinit field set.
         */
        fun newInstance(
            isGet: Boolean,
            local: SiteV2,
            selectCity: CityV2,
            isDefaultLoc: Boolean
        ): CarRentalAddressSelectV4Fragment {
            val fragment = CarRentalAddressSelectV4Fragment()
            val bundle = Bundle()
            bundle.putBoolean(PARAM_ISGET, isGet)
            bundle.putParcelable("param_select_local", local)
            bundle.putParcelable("param_select_city", selectCity)
            bundle.putBoolean("param_is_default_loc", isDefaultLoc)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
