/*
 * Loads the destination city list from the API, shows it as a vertical tab list and hosts a child
 * fragment with the content for the selected city. initListener starts initData, which posts a
 * loading message, sends the city-card request and posts a refresh or error message from its
 * callbacks. The weak handler turns those messages into adapter and visibility updates. On
 * refresh, selectCityTab chooses the starting tab from the stored last city id, the sticky city
 * event, the current city or the default city. A per-city cache of recommended scenic lists is
 * handed to each child fragment it creates.
 */
package com.bralera.yyn.ui.destination.fragment

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.adapter.DestTabAdapter
import com.bralera.yyn.config.AppConfigStore
import com.bralera.yyn.event.GlobalCityChangedEvent
import com.bralera.yyn.fragment.DestinationTabListCityFragment
import com.bralera.yyn.fragment.NetworkTempleteFragment
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.model.Dest
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CityList
import com.bralera.yyn.network.model.CommonCity
import com.bralera.yyn.network.model.RecScenic
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.utils.ListUtils
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Response

class DestnationSelectAllFragment : NetworkTempleteFragment<BaseActivity>() {

    /**
     * Set by the sticky city event and read only in selectCityTab, and only when no last city id
     * is stored.
     */
    private var selectedCity: CommonCity? = null
    /**
     * Replaced with the response data before MSG_REFRESH_VIEW is sent, so the handler always
     * renders the latest list.
     */
    private var dests = ArrayList<Dest>()
    /**
     * Created in initView, so initView must run before initListener or any handler message uses
     * it.
     */
    lateinit var tabAdapter: DestTabAdapter
    /**
     * Keyed by city id and filled only through putRecScenicFromCache.
     */
    private val recScenicCache = ConcurrentHashMap<String, ArrayList<RecScenic>>()

    override fun getLayoutId(): Int = R.layout.fragment_destnation_select_all

    override fun retriveIntent() {

    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {

    }

    override fun requestData(refresh: Boolean) {
    }

    /**
     * Messages that arrive after the fragment is no longer added are dropped. The callback returns
     * true, so every message counts as handled.
     */
    private var mSubHandler = WeakHandler(Handler.Callback {
        if (isAdded) {
            when (it.what) {
                MSG_REFRESH_VIEW -> {
                    tabAdapter.setDataList(dests)
                    tabAdapter.notifyDataSetChanged()
                    selectCityTab()
                    // The tab group becomes visible only after the list is bound and a tab is
                    // chosen. Each error or loading branch hides it again.
                    view!!.findViewById<Group>(R.id.activity_activity_destination_tablist_group).visibility = View.VISIBLE
                    mLoadingView?.visibility = View.GONE
                }

                MSG_NETWORK_ERROR -> {
                    mLoadingView?.showNetworkError()
                    view!!.findViewById<Group>(R.id.activity_activity_destination_tablist_group).visibility = View.GONE
                }

                MSG_RESPONSE_ERROR -> {
                    // The safe cast gives null when onFailureCallback sent a null response.
                    val response = it.obj as? Response<*>
                    mLoadingView?.showResponseError(response)
                    view!!.findViewById<Group>(R.id.activity_activity_destination_tablist_group).visibility = View.GONE
                }
                MSG_SHOW_LOADING -> {
                    mLoadingView?.showLoading()
                    view!!.findViewById<Group>(R.id.activity_activity_destination_tablist_group).visibility = View.GONE
                }
            }
        }
        true
    })

    override fun initView() {
        // Because the subscriber is sticky, registering here delivers the last
        // GlobalCityChangedEvent at once, so selectedCity can be set before the city list arrives.
        // Unregistering happens in onDestroy, not onDestroyView.
        EventBus.getDefault().register(this)

        mLoadingView = view?.findViewById(R.id.activity_activity_destination_tablist_loading_view)

        val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.activity_activity_destination_tablist_tab_rv)
                .layoutManager = layoutManager
        tabAdapter = DestTabAdapter(view!!.findViewById(R.id.activity_activity_destination_tablist_tab_rv))
        view!!.findViewById<RecyclerView>(R.id.activity_activity_destination_tablist_tab_rv)
                .adapter = tabAdapter
    }

    override fun initListener() {
        tabAdapter.setItemOnClickListener(object : BaseListAdapter.OnItemClickListener<Dest> {
            override fun onItemClick(view: View?, dest: Dest?, index: Int, request: Int) {
                AnalyticsManager.trackEvent("yyn_destination_left_hot_city_click")
                // A click on the tab that is already selected, or a negative index, does nothing,
                // so the child fragment is not rebuilt.
                if (!(tabAdapter.getSelectedPosition() === index || index < 0)) {
                    tabAdapter.setSelectedPosition(index)
                    this@DestnationSelectAllFragment.view!!.findViewById<RecyclerView>(R.id.activity_activity_destination_tablist_tab_rv)
                            .smoothScrollToPosition(index)

                    showDestFragment(index, dest)
                }
            }
        })

        // Retry repeats the whole load, loading state included.
        mLoadingView?.setOnRetryListener(Runnable {
            initData()
        })
        // The first load starts only after the click listener is in place.
        initData()
    }

    private fun initData() {
        mSubHandler.sendEmptyMessage(MSG_SHOW_LOADING)
        ApiServices.getApiService().cityCardList
                .enqueue(object : NetCallback<CityList>() {

                    override fun onHandledNoNetWorkCallback(call: Call<CityList>, t: Throwable) {
                        mSubHandler.sendEmptyMessage(MSG_NETWORK_ERROR)
                    }

                    override fun onSuccessCallback(call: Call<CityList>, response: Response<CityList>) {
                        // A response with a null body is reported as a response error, carrying
                        // the response for the loading view.
                        if (response.body() != null) {
                            dests = response.body()!!.data
                            mSubHandler.sendEmptyMessage(MSG_REFRESH_VIEW)
                        } else {
                            val msg = Message()
                            msg.what = MSG_RESPONSE_ERROR
                            msg.obj = response
                            mSubHandler.sendMessage(msg)
                        }
                    }

                    override fun onFailureCallback(call: Call<CityList>, response: Response<CityList>?) {
                        val msg = Message()
                        msg.what = MSG_RESPONSE_ERROR
                        msg.obj = response
                        mSubHandler.sendMessage(msg)
                    }
                })
    }

    /**
     * Example: if no last id is stored and the event city has id "X" and an adcode starting with
     * "53", then cityId is "X". If a last id is stored but the location check is false, the
     * default city id replaces it.
     */
    private fun selectCityTab() {
        //默认为云南
        var cityId: String?
        var isYunnanCity = LocationManager.INSTANCE.isInYunnanProvince()

        cityId = AppConfigStore.getDestAllPageLastCityId()

        if(TextUtils.isEmpty(cityId)){
            selectedCity?.let {
                isYunnanCity = isInYunnan(it)
                if (isYunnanCity){
                    cityId = it.id
                }
            }
        }

        if (TextUtils.isEmpty(cityId)){
            cityId = (CityManager.getCurrentCity() ?: CityManager.getDefaultCity()).id
        }

        // This runs after both earlier steps, so it overrides any id they chose.
        if (!isYunnanCity){
            val yunnanCity = CityManager.getDefaultCity()
            cityId = yunnanCity.id
        }
        // Only the first dest with a matching cityId is selected. If none matches, no tab is
        // selected and no child fragment is shown.
        if (ListUtils.size(dests) > 0){
            dests.forEachIndexed { index, dest ->
                if (cityId == dest?.cityId){
                    tabAdapter.setSelectedPosition(index)
                    view?.findViewById<RecyclerView>(R.id.activity_activity_destination_tablist_tab_rv)
                            ?.scrollToPosition(index)

                    showDestFragment(index, dest)
                    return
                }
            }
        }
    }

    /**
     * Gives other code access to the same handler, so it can post these message codes.
     */
    fun getMSubHandler(): WeakHandler {
        return mSubHandler
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * A null event leaves selectedCity unchanged.
     */
    @Subscribe(sticky = true)
    fun hanldeCitySelected(event: GlobalCityChangedEvent?) {
        event?.let {
            selectedCity = it.city
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 从缓存中取目的地推荐数据
     * @param cityId
     * @return
     */
    fun getRecScenicFromCache(cityId: String): java.util.ArrayList<RecScenic>? {
        // Returns null for a city that has not been cached yet.
        return recScenicCache[cityId]
    }

    /**
     * 添加到缓存
     * @param cityId
     */
    fun putRecScenicFromCache(cityId: String, scenics: ArrayList<RecScenic>) {
        recScenicCache?.put(cityId, scenics)
    }

    /**
     * Saving the city id here makes selectCityTab restore this tab on the next load. Each call
     * replaces the previous child fragment in the content container. commitAllowingStateLoss lets
     * the commit go through even after state is saved. A null dest does nothing.
     */
    private fun showDestFragment(index: Int, dest: Dest?) {
        if (!this.isDetached) {
            if (dest != null) {
                if(!TextUtils.isEmpty(dest.cityId)){
                    AppConfigStore.setDestAllPageLastCityId(dest.cityId)
                }
                val cityId = dest.cityId
                val destFragment = DestinationTabListCityFragment.newInstance(dest, getRecScenicFromCache(cityId), false)
                this.childFragmentManager
                        .beginTransaction()
                        .replace(R.id.activity_activity_destination_tablist_content_rl, destFragment)
                        .commitAllowingStateLoss()
            }
        }
    }

    private fun isInYunnan(city:CommonCity): Boolean{

        // Both conditions must hold: the id is not "out_yn" and the adcode starts with "53".
        return ("out_yn" != city.id) && city.adcode.startsWith("53")
    }

    companion object Factory {
        // Handler message codes
        private const val MSG_REFRESH_VIEW = 1
        /**
         * Used as Message.what values, shared by the network callbacks and the handler.
         */
        private const val MSG_RESPONSE_ERROR = 2
        private const val MSG_NETWORK_ERROR = 4
        private const val MSG_SHOW_LOADING = 5

        /**
         * Returns a new instance that has no arguments set.
         */
        fun create(): DestnationSelectAllFragment = DestnationSelectAllFragment()
    }

}
