/*
 * Lets the user pick a charter city from a four-column grid and reports the choice through the
 * default EventBus. onCreate reads the current city code from the intent, sets up the title bar
 * and grid, attaches listeners, then starts fetchData. The network callbacks never touch views
 * themselves. They post numbered messages to mHandler, which switches the screen between loading,
 * error, no-data and content states and fills the adapter on success. mCitys is written before
 * message 1 is posted because initData reads it.
 */
package com.bralera.yyn.ui.charter

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.adapter.CarRentalCitySelectAdapter
import com.bralera.yyn.event.CityEvent
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CityListResponseV2
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import kotlinx.android.synthetic.main.activity_charter_city_select.*
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class CharterCitySelectActivity : BaseActivity() {
    companion object {
        const val PARAM_CITY_ID = "param_city_id"
        const val PARAM_TYPE = "param_type"
        const val PARAM_TITLE = "param_title"

        /**
         * The string is stored under PARAM_CITY_ID, which onCreate reads back as the preselected
         * city code; a null activity starts nothing.
         */
        fun start(activity: Activity?, cityStr: String?) {
            if (activity != null) {
                val intent = Intent(activity, CharterCitySelectActivity::class.java)
                intent.putExtra(PARAM_CITY_ID, cityStr)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Assigned only in onSuccessCallback just before message 1 is posted, so initData must not run
     * before a successful load.
     */
    private lateinit var mCitys: List<CityV2>
    //城市代码
    private var cityCode: String? = null
    //adapter
    private var adapter: CarRentalCitySelectAdapter? = null
    //公共handler
    private val mHandler = WeakHandler(Handler.Callback { msg ->
        if (isFinishing) {
            // Returning false for a finishing activity skips every view update once the screen is
            // closing.
            return@Callback false
        }

        // fetchData sends 5 before each request, then 1 on a non-null list, 2 on failure or a null
        // body, and 4 with no network; 2 and 4 produce the same network-error view.
        when (msg.what) {
            //数据加载成功
            1 -> {
                activity_select_city_content_ll.visibility = View.VISIBLE
                // The adapter is filled before the loading view is hidden, so the grid already has
                // cities when it appears.
                initData()
                activity_city_loading_lv.hide()
            }

            //加载失败
            2 -> {
                activity_select_city_content_ll.visibility = View.GONE
                activity_city_loading_lv.showNetworkError()
            }

            //没有数据
            3 -> {
                activity_select_city_content_ll.visibility = View.VISIBLE
                activity_city_loading_lv.showNoData(getString(R.string.no_data))
            }

            //没有网络
            4 -> {
                activity_select_city_content_ll.visibility = View.GONE
                activity_city_loading_lv.showNetworkError()
            }

            //加载中
            5 -> {
                activity_select_city_content_ll.visibility = View.GONE
                activity_city_loading_lv.visibility = View.VISIBLE
                activity_city_loading_lv.showLoading()
            }
        }
        true
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charter_city_select)

        // May be null, in which case initData hands an empty string to setCityCode.
        cityCode = intent.getStringExtra(PARAM_CITY_ID)

        initView()
        // Must follow initView: the item click listener is attached through adapter?, which would
        // do nothing if the adapter were not yet built.
        initListener()
        fetchData()
    }

    fun initView() {
        setTitleBoldStyle(activity_select_city_tb)

        val ngTitleRightTextView = activity_select_city_tb.rightTv
        ngTitleRightTextView.visibility = View.VISIBLE
        ngTitleRightTextView.text = getString(R.string.cancel)
        ngTitleRightTextView.setTextColor(ContextCompat.getColor(this@CharterCitySelectActivity, R.color.color_333333))
        ngTitleRightTextView.typeface = Typeface.DEFAULT_BOLD
        ngTitleRightTextView.setOnClickListener { finish() }

        adapter = CarRentalCitySelectAdapter(rvList)
        rvList.layoutManager = GridLayoutManager(this, 4)
        rvList.adapter = adapter
    }

    private fun initData() {
        adapter?.apply {
            type = "type_charter"
            setData(mCitys)
            setCityCode(cityCode ?: "")
        }
    }

    fun initListener() {
        adapter?.setItemOnClickListener(object : BaseListAdapter.OnItemClickListener<CityV2> {
            override fun onItemClick(itemView: View?, data: CityV2?, position: Int, attachId: Int) {
                // The chosen city is forwarded even if null, and finishing returns control to the
                // screen that started this one.
                EventBus.getDefault().post(CityEvent(data))
                finish()
            }
        })

        activity_city_loading_lv.setOnRetryListener {
            fetchData()
        }
    }

    fun fetchData() {
        // Sent first so both the initial load and every retry from the loading view show the
        // loading state.
        mHandler.sendEmptyMessage(5)

        ApiServices.getApiService().cityList.enqueue(object : NetCallback<CityListResponseV2>() {

            override fun onSuccessCallback(call: Call<CityListResponseV2>, response: Response<CityListResponseV2>) {
                // A missing body and missing data are both treated as failure (message 2); an
                // empty list still counts as success.
                val data = response.body()?.data
                if (data != null) {
                    mCitys = data
                    mHandler.sendEmptyMessage(1)
                } else {
                    mHandler.sendEmptyMessage(2)
                }
            }

            override fun onFailureCallback(call: Call<CityListResponseV2>, response: Response<CityListResponseV2>?) {
                val message = Message()
                message.what = 2
                // The response rides along in obj, but the handler's case 2 reads only what.
                message.obj = response
                mHandler.sendMessage(message)
            }

            override fun onHandledNoNetWorkCallback(call: Call<CityListResponseV2>, t: Throwable) {
                mHandler.sendEmptyMessage(4)
            }
        })
    }
}
