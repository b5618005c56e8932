/*
 * Lets the user pick a city from a grid loaded from the server and sends the choice back through
 * EventBus. onCreate reads the current city code from the intent, builds the title bar and
 * adapter, attaches the click listener, then starts the request. Every network outcome is turned
 * into a handler message, and only the handler changes the loading view, the content area and the
 * adapter. Tapping a city posts a CityEvent and closes the screen; Cancel closes it without
 * posting anything.
 */
package com.bralera.yyn.ui.carrental

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.adapter.CarRentalCitySelectAdapter
import com.bralera.yyn.event.CityEvent
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CityListResponseV2
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class CarRentalCitySelectV2Activity : BaseActivity() {

    companion object {
        const val PARAM_CITY_ID = "param_city_id"
        const val PARAM_TYPE = "param_type"
        const val PARAM_TITLE = "param_title"
        /**
         * Does nothing when the context is null; the chosen city reaches the caller as a CityEvent
         * posted in initListener.
         */
        fun startIntent(context: Activity?, requestCode: Int, cityId: String?) {
            context?.let {
                val intent: Intent = Intent(it, CarRentalCitySelectV2Activity::class.java)
                intent.putExtra(PARAM_CITY_ID, cityId)
                context.startActivityForResult(intent, requestCode)
            }
        }
    }

    private var mTitle: String? = null
    private var adapter: CarRentalCitySelectAdapter? = null
    private var cityCode: String? = null
    /**
     * Only the success callback in fetchData sets this, and it does so before sending message 1 or
     * 3, so initData (run only for message 1) never sees it uninitialised.
     */
    private lateinit var mCitys: List<CityV2>
    /**
     * Messages arriving after finish() are dropped so no views are touched. Codes: 1 list loaded,
     * 2 failed or empty body, 3 empty list, 4 no network, 5 loading.
     */
    private val mHandler = WeakHandler(Handler.Callback { msg ->
        if (isFinishing) return@Callback false
        when (msg.what) {
            // Message 1 means a non-empty list: the content is shown and the adapter is filled
            // before the loading view is hidden.
            1 -> {
                findViewById<LinearLayout>(ViewIds.activity_select_city_content_ll).visibility = View.VISIBLE
                initData()
                findViewById<LoadingView>(ViewIds.activity_city_loading_lv).hide()
            }
            2 -> {
                findViewById<LinearLayout>(ViewIds.activity_select_city_content_ll).visibility = View.GONE
                findViewById<LoadingView>(ViewIds.activity_city_loading_lv).showNetworkError()
            }
            // Message 3 keeps the content area visible but covers it with the no-data state, and
            // the adapter is not filled.
            3 -> {
                findViewById<LinearLayout>(ViewIds.activity_select_city_content_ll).visibility = View.VISIBLE
                findViewById<LoadingView>(ViewIds.activity_city_loading_lv).showNoData(getString(R.string.no_data))
            }
            4 -> {
                findViewById<LinearLayout>(ViewIds.activity_select_city_content_ll).visibility = View.GONE
                findViewById<LoadingView>(ViewIds.activity_city_loading_lv).showNetworkError()
            }
            5 -> {
                findViewById<LinearLayout>(ViewIds.activity_select_city_content_ll).visibility = View.GONE
                findViewById<LoadingView>(ViewIds.activity_city_loading_lv).visibility = View.VISIBLE
                findViewById<LoadingView>(ViewIds.activity_city_loading_lv).showLoading()
            }
        }
        return@Callback true
    })

    /**
     * When no city code came with the intent, an empty string is passed as the selected code.
     */
    private fun initData() {
        adapter?.apply {
            setData(mCitys)
            setSelectedCode(cityCode ?: "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_city_select)
        cityCode = intent.getStringExtra(PARAM_CITY_ID)
        // initView must run before initListener: it creates the adapter, and initListener calls it
        // through ?., so swapping them would leave taps without a listener.
        initView()
        initListener()
        fetchData()
    }

    fun fetchData() {
        // Message 5 shows the spinner first, so a retry hides any earlier error or content before
        // the request is sent.
        mHandler.sendEmptyMessage(5)
        ApiServices.getApiService().getCityList().enqueue(object : NetCallback<CityListResponseV2>() {
            override fun onSuccessCallback(call: Call<CityListResponseV2>, response: Response<CityListResponseV2>) {
                // A missing body and a body with null data are both reported as message 2; an
                // empty list is message 3 and a non-empty one is message 1, e.g. three cities
                // gives what = 1.
                val data = response.body()?.data
                if (data == null) {
                    mHandler.sendEmptyMessage(2)
                } else {
                    mCitys = data
                    mHandler.sendEmptyMessage(if (data.isEmpty()) 3 else 1)
                }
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

    fun initListener() {
        // The item can be null, and it is passed to CityEvent unchanged.
        adapter?.setItemOnClickListener(object : BaseListAdapter.OnItemClickListener<CityV2> {
            override fun onItemClick(itemView: View?, item: CityV2?, position: Int, viewType: Int) {
                EventBus.getDefault().post(CityEvent(item))
                finish()
            }

        })
    }

    fun initView() {
        findViewById<TitleBar>(ViewIds.activity_select_city_tb).setBackClickListener(this)
        findViewById<TitleBar>(ViewIds.activity_select_city_tb).titleTv.setTextColor(ContextCompat.getColor(this@CarRentalCitySelectV2Activity, R.color.color_333333))
        findViewById<TitleBar>(ViewIds.activity_select_city_tb).rightTv.apply {
            visibility = View.VISIBLE
            text = getString(R.string.cancel)
            setTextColor(ContextCompat.getColor(this@CarRentalCitySelectV2Activity, R.color.color_333333))
            setOnClickListener {
                finish()
            }
        }
        adapter = CarRentalCitySelectAdapter(findViewById<RecyclerView>(ViewIds.rvList))
        // Four columns, so a list of 10 cities fills three rows (4, 4, 2).
        findViewById<RecyclerView>(ViewIds.rvList).layoutManager = GridLayoutManager(this@CarRentalCitySelectV2Activity, 4)
        findViewById<RecyclerView>(ViewIds.rvList).adapter = adapter
    }
}
