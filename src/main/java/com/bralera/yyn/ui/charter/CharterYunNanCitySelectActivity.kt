/*
 * Loads the Yunnan city list from the API and lets the user pick one city, passing the choice on
 * through the default EventBus. The class fills the hooks of NetworkTempleteActivity. requestData
 * hands the Retrofit call to fetchData, and setupView takes the response. It splits out the hot
 * cities and feeds both lists to the city view. Picking a city posts a CityEvent and closes the
 * screen. Tapping cancel closes the screen without posting anything.
 */
package com.bralera.yyn.ui.charter

import com.bralera.yyn.network.ApiServices
import app.listener.CityListener

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View

import com.bralera.yyn.R
import com.bralera.yyn.event.CityEvent
import com.bralera.yyn.model.YunNanCityResponse
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.utils.CodeUtil
import kotlinx.android.synthetic.main.activity_charter_yunnan_city_select.*

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Response

class CharterYunNanCitySelectActivity : NetworkTempleteActivity() {
    companion object {
        /**
         * With a null activity nothing is started.
         */
        fun start(activity: Activity?) {
            if (activity != null) {
                val intent = Intent(activity, CharterYunNanCitySelectActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_charter_yunnan_city_select
    }

    override fun retriveIntent() {
    }

    override fun initView() {
        setTitleBoldStyle(title_bar)

        // The title bar's right text is turned into a bold "cancel" button that only calls finish,
        // so no CityEvent is posted.
        title_bar.getRightTv().run {
            visibility = View.VISIBLE
            text = getString(R.string.cancel)
            setTextColor(CodeUtil.getAppColor(R.color.color_333333))
            typeface = Typeface.DEFAULT_BOLD
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
        }

        mLoadingView = loading_view
    }

    override fun initListener() {
    }

    override fun requestData(refresh: Boolean) {
        val call: Call<YunNanCityResponse> = ApiServices.getApiService().getYunNanCityList()
        fetchData(call = call)
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        // The safe cast gives null when the body is missing or of another type. That case, and a
        // missing data list, both take the no-data branch.
        val yn: YunNanCityResponse? = response.body() as? YunNanCityResponse
        val cities: List<CityV2>? = yn?.data
        if (cities == null) {
            // When there is no city list, message 3 goes to the inherited handler and the city
            // view is not filled.
            mHandler.sendEmptyMessage(3)
        } else {
            // Cities with hotFlag 1 are copied in their original order. For example, A(1), B(0),
            // C(1) gives the hot list [A, C], while all three still go into the full list.
            val hotCities = ArrayList<CityV2>()
            cities.forEach {
                if (it.hotFlag == 1) {
                    hotCities.add(it)
                }
            }
            activity_charter_city_view.setCities(cities, hotCities)
            activity_charter_city_view.setOnCitySelectListener(object : CityListener {
                override fun onCitySelected(v: CityV2) {
                    // The event is posted before finish, so subscribers get the chosen city as the
                    // screen closes.
                    EventBus.getDefault().post(CityEvent(v))
                    finish()
                }
            })
        }
    }
}
