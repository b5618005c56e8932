/*
 * Shows a two-column grid of guide entries for one city, with a keyword search box and a city
 * picker. The full list comes from getSecretaryScenicList for cityId, and each non-empty keyword
 * triggers a search request instead. Every network callback and filter step only stores its data
 * in allList or searchResult and posts a message code to handler, which is the single place that
 * changes views. A city can be switched in two ways: the picker's result in onActivityResult, or a
 * sticky GlobalCityChangedEvent. Both go through switchCity, which clears the keyword before
 * reloading.
 */
package com.bralera.yyn.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.feature.secretary.adapter.SecretaryScenicAdapter
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.event.GlobalCityChangedEvent
import com.bralera.yyn.fragment.MainHomeFragmentNew
import com.bralera.yyn.manager.StatHelper
import com.bralera.yyn.manager.UrlRouter
import com.bralera.yyn.feature.secretary.model.SecretaryScenicModel
import com.bralera.yyn.feature.secretary.model.SecretaryScenicResp
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.BaseCallback
import com.bralera.yyn.network.model.CommonCity
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.StringUtils
import java.util.ArrayList
import java.util.Properties
import kotlinx.android.synthetic.main.activity_secretary_scenic_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Response

class GuideListActivity : BaseActivity() {

    companion object {
        /**
         * Request code for the city picker, checked in onActivityResult.
         */
        private val cityRequestCode = 0x01
        /**
         * Message code for a finished search, distinct from the numeric load-state codes 1 to 5
         * used in handler.
         */
        private val searchResultMessage = 0x100
        /**
         * Message code that resets the search box and city label after a city switch.
         */
        private val initCityMessage = 1001
        fun startIntent(context: Context) {
            context.startActivity(Intent(context, GuideListActivity::class.java))
        }
    }

    private var secretaryScenicAdapter: SecretaryScenicAdapter? = null
    /**
     * Last full list for the current city, replaced on every load; filterList reads it when the
     * keyword is cleared.
     */
    private var allList: List<SecretaryScenicModel> = ArrayList()
    /**
     * Result of the latest search whose keyword still matched filterKeyword, or null on error, no
     * network or an empty body.
     */
    private var searchResult: List<SecretaryScenicModel>? = null
    private var filterKeyword = ""
    /**
     * Starts as the same id that onGlobalCityChanged falls back to for cities outside the accepted
     * adcode prefix.
     */
    private var cityId: String? = "385"
    private var cityName: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secretary_scenic_list)
        initActivityHelper()
        initListener()
    }

    private fun initActivityHelper() {
        secretary_scenic_title_bar.setTitleText(getString(R.string.home_scenic_list))
        secretary_scenic_title_bar.setBackClickListener(this)
        // The scenic adapter is kept so data and clicks can be set on it; only the wrappers around
        // it are handed to the RecyclerView.
        secretaryScenicAdapter = SecretaryScenicAdapter(secretary_scenic_recyclerview)
        val adapter = HeaderFooterWrapper(secretaryScenicAdapter!!)
        val mLayoutManager = GridLayoutManager(getActivity(), 2)
        secretary_scenic_recyclerview.layoutManager = mLayoutManager
        secretary_scenic_recyclerview.adapter = PullToRefreshHeaderFooterWrapper(HeaderFooterWrapper(adapter), false, false)
    }

    private fun initListener() {
        secretary_scenic_loading_lv.setOnRetryListener { requestData() }
        // Every edit stores the whole text as the keyword and refilters, so each keystroke with a
        // non-empty result starts a new search request.
        secretary_scenic_search_keyword_cet.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                filterKeyword = s.toString()
                filterList()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        })
        // Opens the city picker with request code cityRequestCode; the chosen city returns through
        // onActivityResult.
        secretary_scenic_search_city.setOnClickListener { CitySelectInYunnanActivity.startIntent(this, 3, cityRequestCode) }
        // Null items are ignored; otherwise the tap is tracked with the item's name and the item's
        // audio scheme is opened through UrlRouter.
        secretaryScenicAdapter!!.setItemOnClickListener { view, item, position, viewType ->
            if (item != null) {
                val properties = Properties()
                properties.put("name", item.name)
                StatHelper.trackEventWithProps("yyn_guide_list_cell_click", properties)
                UrlRouter.openUrl(getActivity(), item.getAudioScheme())
            }
        }
        secretary_scenic_recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Scrolling down (dy > 0) hides the audio control; any other scroll, including dy ==
            // 0, shows it again.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    AudioPlayerManager.getInstance().setControlVisibleFor(getActivity(), false)
                } else {
                    AudioPlayerManager.getInstance().showControlView(getActivity())
                }
            }
        })
        // Registration happens here and is undone in onDestroy. Because onGlobalCityChanged is
        // sticky, an event posted before this line is delivered on registration.
        EventBus.getDefault().register(this)
    }



    private fun requestData() {
        // Code 5 shows the loading view before the request starts.
        handler.sendEmptyMessage(5)
        ApiClient.getService().getSecretaryScenicList(cityId, "y").enqueue(object : BaseCallback<SecretaryScenicResp>() {
            override fun onSuccess(call: Call<SecretaryScenicResp>, response: Response<SecretaryScenicResp>) {
                super.onSuccess(call, response)
                val body = response.body()
                // Only a body with a non-null, non-empty list counts as loaded (code 1); any other
                // successful response resets allList to an empty list and shows the empty state
                // (code 3).
                if (body != null && body.data != null && body.data.list != null && body.data.list.size > 0) {
                    allList = body.data.list
                    handler.sendEmptyMessage(1)
                } else {
                    allList = ArrayList()
                    handler.sendEmptyMessage(3)
                }
            }

            override fun onResponseError(call: Call<SecretaryScenicResp>, response: Response<SecretaryScenicResp>?) {
                super.onResponseError(call, response)
                handler.sendEmptyMessage(2)
            }

            override fun onNoNetwork(call: Call<SecretaryScenicResp>, t: Throwable) {
                super.onNoNetwork(call, t)
                handler.sendEmptyMessage(4)
            }

        })
    }

    private fun doSearchRequest(keyword: String) {
        ApiClient.getService().searchSecretaryScenic(keyword,null).enqueue(object : BaseCallback<SecretaryScenicResp>() {
            override fun onSuccess(call: Call<SecretaryScenicResp>, response: Response<SecretaryScenicResp>) {
                // Drops responses for stale keywords: typing "a" then "ab" makes the "a" response
                // arrive with filterKeyword == "ab", so it is ignored and cannot overwrite the
                // newer search.
                if (keyword != filterKeyword) return
                val body = response.body()
                searchResult = if (body != null && body.data != null) body.data.list else null
                handler.sendEmptyMessage(searchResultMessage)
            }

            override fun onResponseError(call: Call<SecretaryScenicResp>, response: Response<SecretaryScenicResp>?) {
                if (keyword != filterKeyword) return
                searchResult = null
                handler.sendEmptyMessage(searchResultMessage)
            }

            override fun onNoNetwork(call: Call<SecretaryScenicResp>, t: Throwable) {
                if (keyword != filterKeyword) return
                searchResult = null
                handler.sendEmptyMessage(searchResultMessage)
            }

        })
    }

    override fun onResume() {
        super.onResume()
        AudioPlayerManager.getInstance().showControlView(this)
    }

    override fun onPause() {
        super.onPause()
        AudioPlayerManager.getInstance().setControlVisibleFor(this, false)
    }

    /**
     * Every UI change is routed through this callback. Nothing is touched once the activity is
     * finishing; false is returned in that case, and true otherwise.
     */
    private val handler = WeakHandler(Handler.Callback {
        if (isFinishing) return@Callback false
        when (it.what) {
            initCityMessage -> {
                // Clearing the box fires the TextWatcher, which runs filterList with the empty
                // keyword set by switchCity.
                if (!TextUtils.isEmpty(secretary_scenic_search_keyword_cet.text)) {
                    secretary_scenic_search_keyword_cet.setText("")
                }
                secretary_scenic_search_city.text = cityName
            }
            // list loaded
            1 -> run {
                secretary_scenic_search_keyword_cet.visibility = View.VISIBLE
                secretary_scenic_loading_lv.visibility = View.GONE
                secretary_scenic_recyclerview.visibility = View.VISIBLE
                secretaryScenicAdapter!!.addDataList(allList)
                secretaryScenicAdapter!!.notifyDataSetChanged()
            }
            // empty list
            3 -> run {
                secretary_scenic_search_keyword_cet.visibility = View.VISIBLE
                // Empty state with a fixed no-data text; the search box stays usable.
                secretary_scenic_loading_lv.showNoData("暂无数据")
            }
            // no network
            4 -> run {
                secretary_scenic_search_keyword_cet.visibility = View.GONE
                secretary_scenic_loading_lv.showNetworkError()
            }
            // response error
            2 -> run {
                secretary_scenic_search_keyword_cet.visibility = View.GONE
                secretary_scenic_loading_lv.showNetworkError()
            }
            // loading
            5 -> run {
                secretary_scenic_search_keyword_cet.visibility = View.GONE
                secretary_scenic_loading_lv.visibility = View.VISIBLE
                secretary_scenic_loading_lv.showLoading()
            }
            searchResultMessage -> run {
                // A search message processed after the box was cleared is ignored, so it cannot
                // replace the full list.
                if (!TextUtils.isEmpty(filterKeyword)) {
                    secretary_scenic_loading_lv.visibility = View.GONE
                    secretaryScenicAdapter?.addDataList(searchResult)
                    secretaryScenicAdapter?.notifyDataSetChanged()
                }
            }
        }
        return@Callback true
    })

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the city picker is handled; a result without a
        // "select_city" extra is ignored.
        if (requestCode == cityRequestCode && resultCode == Activity.RESULT_OK && !isFinishing) {
            val commonCity = data?.getParcelableExtra<CommonCity>("select_city")
            if(commonCity != null) {
                val id: String = commonCity.id
                val mName: String = commonCity.name
                switchCity(id, mName)
            }
        }
    }

    private fun switchCity(id: String, name: String) {
        /**
         * 用户选择另一个城市之后，应该把搜索框里的关键字清空
         */
        filterKeyword = ""
        cityId = id
        cityName = name
        // The keyword is cleared before the reset message is processed, so the TextWatcher
        // triggered by clearing the box sees an empty keyword. requestData then reloads the list
        // for the new city.
        handler.sendEmptyMessage(initCityMessage)
        requestData()
    }

    /**
     * 筛选导览列表
     */
    private fun filterList() {
        // An empty keyword shows the cached full list, or the empty state if allList is empty,
        // without a network call; any other keyword goes to the server search.
        if (StringUtils.isNullOrEmpty(filterKeyword)) {
            if(ListUtils.size(allList) > 0) {
                handler.sendEmptyMessage(1)
            }
            else {
                handler.sendEmptyMessage(3)
            }
        } else {
            doSearchRequest(filterKeyword)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true)
    fun onGlobalCityChanged(event: GlobalCityChangedEvent?) {
        // Only events whose target is the simple name of MainHomeFragmentNew and that carry a city
        // are handled.
        if (event?.city != null && MainHomeFragmentNew::class.java.simpleName == event.target) {
            val cityNow = event.city
            // A city whose adcode starts with "53" is used as is. Any other city falls back to id
            // "385" and a fixed name. For example, adcode "530100" keeps its own id, while
            // "110000" switches to "385".
            switchCity(if (cityNow.adcode.startsWith("53")) cityNow.id else "385", if (cityNow.adcode.startsWith("53")) cityNow.name else "昆明")
        }
    }

}
