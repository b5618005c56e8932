/*
 * Shows a rental price calendar for one car model at one station. onCreate reads the model, city,
 * company, station and virtual flag from the intent, then requestCalendarData fetches the prices.
 * The network callbacks never touch views: they store the body in mCalendarDataList and post
 * numbered messages to mHandler, whose HandlerCallback switches the LoadingView state. On message
 * 1, setData turns each price entry into a CalendarDay tag, and initDefaultCalendar hands those
 * tags to the CalendarView. The retry listener reruns requestCalendarData, which posts the loading
 * state again first.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import app.resource.ViewIds
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CarrentalCalendarListResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter
import com.bralera.yyn.ui.view.calendar.CalendarView
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.IntentUtils
import com.bralera.yyn.utils.ListUtils
import debug.log.ErrorLogger
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class CarrentalCalendarV2Activity : BaseActivity() {

    /**
     * Written by the success callback just before message 1 is sent, and read back by the handler,
     * so those two steps must stay in that order.
     */
    internal var mCalendarDataList: CarrentalCalendarListResponse? = null
    /**
     * Passed unchanged to the price request; it is 0 when the intent carries no flag.
     */
    private var mVirtualModel: Int = 0

    /**
     * Number of months the CalendarView is told to show.
     */
    private var mDefaultMonthCount = 3
    private val mCalendarTags = ArrayList<CalendarMonthAdapter.CalendarDay>()    // Default calendar tags
    private val mInvalidCalendarTags = ArrayList<CalendarMonthAdapter.CalendarDay>()

    /**
     * Filled from the intent in onCreate, with an empty string when an extra is missing.
     */
    private var mCarModelId = ""
    private var mCityCode = ""
    private var mCompanyId = ""
    private var mStationId = ""

    /**
     * Every network outcome reaches the views only through this handler's callback, which maps
     * message numbers to LoadingView states.
     */
    val mHandler = WeakHandler(HandlerCallback())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_calendar)

        mCarModelId = IntentUtils.getStringExtra(intent, KEY_PARAMS_CAR_MODEL_ID, "")
        mCityCode = IntentUtils.getStringExtra(intent, KEY_PARAMS_CITY_CODE, "")
        mCompanyId = IntentUtils.getStringExtra(intent, KEY_PARAMS_COMPANY_ID, "")
        mStationId = IntentUtils.getStringExtra(intent, KEY_PARAMS_STATION_ID, "")
        mVirtualModel = IntentUtils.getIntExtra(intent, KEY_PARAMS_CAR_MODEL_VIRTUAL_FLAG, 0)
        // Leaves the screen when the station, car model or company is blank or empty.
        if (FormatUtils.isBlank(mStationId) || FormatUtils.isBlank(mCarModelId) || (mCompanyId.isEmpty() || mStationId.isEmpty())) {
            finish()
        }

        // Listeners are set before the first request, so retry is already wired when an error
        // state appears.
        initLisenter()
        requestCalendarData()
    }

    private fun initLisenter() {
        findViewById<TitleBar>(ViewIds.activity_calendar_title_bar).setBackClickListener(this)
        val okView = findViewById<View>(ViewIds.activity_calendar_ok) as TextView
        okView.setOnClickListener {
            finish()
        }

        val loadingView = findViewById<View>(ViewIds.activity_carrental_calendar_loading) as LoadingView
        loadingView.setOnRetryListener {
            requestCalendarData()
        }
    }

    private fun requestCalendarData() {
        // Message 5 shows the loading state before the call is queued, so every retry also resets
        // the view.
        mHandler.sendEmptyMessage(5)
        // Arguments go in station, model, city, company, virtual flag order.
        ApiServices.getApiService().getCarPriceCalendar(mStationId, mCarModelId, mCityCode, mCompanyId, mVirtualModel).enqueue(object : NetCallback<CarrentalCalendarListResponse>() {
            override fun onSuccessCallback(call: Call<CarrentalCalendarListResponse>, response: Response<CarrentalCalendarListResponse>) {
                // A successful call with a null body is posted as a response error, so the view
                // leaves the state message 5 set.
                if (response.body() != null) {
                    mCalendarDataList = response.body()
                    val msg = Message.obtain()
                    msg.what = 1
                    mHandler.sendMessage(msg)
                } else {
                    val msg = Message.obtain()
                    msg.what = 2
                    msg.obj = response
                    mHandler.sendMessage(msg)
                }
            }

            override fun onFailureCallback(call: Call<CarrentalCalendarListResponse>, response: Response<CarrentalCalendarListResponse>?) {
                val msg = Message.obtain()
                msg.what = 2
                // Here the response can be null, which is why the handler reads msg.obj with a
                // safe cast and passes null on.
                msg.obj = response
                mHandler.sendMessage(msg)
            }

            override fun onLoginStateFailture(call: Call<CarrentalCalendarListResponse>, response: Response<CarrentalCalendarListResponse>) {
                // The base login handling runs first, then message 10 switches the view to its
                // login failure state.
                super.onLoginStateFailture(call, response)
                mHandler.sendEmptyMessage(10)
            }

            override fun onHandledNoNetWorkCallback(call: Call<CarrentalCalendarListResponse>, t: Throwable) {
                // Message 4 carries no payload, and the throwable is not passed on.
                mHandler.sendEmptyMessage(4)
            }
        })
    }

    /**
     * Rebuilds the tag lists from a response. A null response only clears them and leaves the
     * CalendarView as it was.
     */
    fun setData(calendar: CarrentalCalendarListResponse?) {
        // Both lists are cleared on every call, so a retry never keeps days from an earlier
        // response.
        mCalendarTags.clear()
        mInvalidCalendarTags.clear()
        if (calendar != null) {
            val len = ListUtils.size(calendar.data.priceDetails)
            for (i in 0 until len) {
                // Each entry is parsed in its own try, so one bad entry is logged and skipped
                // while the rest are still shown.
                try {
                    val priceDetail = calendar.data.priceDetails[i]
                    val dateTime = priceDetail.priceDate
                    // priceDate is used as epoch milliseconds and split into year, month and day
                    // in the device's default time zone.
                    val date = Date(dateTime)
                    val cal = Calendar.getInstance()
                    cal.time=date
                    val year = cal.get(Calendar.YEAR) as Int
                    // Calendar.MONTH is zero based, so a March date gives month 2, and the
                    // CalendarDay receives that value unchanged.
                    val month = cal.get(Calendar.MONTH) as Int
                    val day = cal.get(Calendar.DAY_OF_MONTH) as Int
                    val calendarDay = CalendarMonthAdapter.CalendarDay(year, month, day)
                    // rentPrice is divided by 100.0, so 12345 becomes 123.45 before FormatUtils
                    // formats it and the yen sign is added in front.
                    calendarDay.price = "¥" + FormatUtils.stripTrailingZeros2(FormatUtils.formatDoubleDefault(priceDetail.rentPrice / 100.0))
                    // The tag keeps the undivided value as text, for example "12345".
                    calendarDay.tag = priceDetail.rentPrice.toString()
                    mCalendarTags.add(calendarDay)
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }

            }
            // The view is rebuilt once, after all entries have been parsed.
            initDefaultCalendar()
        }
    }

    private fun initDefaultCalendar() {
        val calendarData = CalendarView.CalendarData()
        calendarData.monthCount = mDefaultMonthCount
        calendarData.mCalendarType = 0
        calendarData.mSelectedDay = null
        calendarData.defTag = ""
        calendarData.invalidDays = mInvalidCalendarTags
        calendarData.tags = mCalendarTags
        val calendarView = findViewById<View>(ViewIds.activity_calendar_view) as CalendarView?
        calendarView!!.setCalendarData(calendarData, null)
    }

    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // Messages that arrive after finish() are dropped and reported as not handled.
            if (isFinishing) {
                return false
            }
            // Codes are 5 loading, 1 data ready, 2 response error, 4 no network and 10 login
            // failure; 3 expects a String in msg.obj. Any other code changes nothing but still
            // returns true.
            when (msg.what) {
                1 -> {
                    val loadingView1 = findViewById<View>(ViewIds.activity_carrental_calendar_loading) as LoadingView
                    loadingView1.hide()
                    // The loading view is hidden before the calendar is filled.
                    setData(mCalendarDataList)
                }
                2 -> {
                    val loadingView2 = findViewById<View>(ViewIds.activity_carrental_calendar_loading) as LoadingView
                    loadingView2.showResponseError(msg.obj as? Response<*>)
                }
                3 -> {
                    val loadingView3 = findViewById<View>(ViewIds.activity_carrental_calendar_loading) as LoadingView
                    loadingView3.showNoData(msg.obj as String)

                }
                4 -> {
                    val loadingView4 = findViewById<View>(ViewIds.activity_carrental_calendar_loading) as LoadingView
                    loadingView4.showNetworkError()
                }
                5 -> {
                    val loadingView5 = findViewById<View>(ViewIds.activity_carrental_calendar_loading) as LoadingView
                    loadingView5.showLoading()
                }
                10 -> {
                    val loadingView10 = findViewById<View>(ViewIds.activity_carrental_calendar_loading) as LoadingView
                    loadingView10.showLoginFailure()
                }
            }
            return true
        }
    }

    companion object {
        //租车日历
        const val KEY_PARAMS_CAR_MODEL_ID = "carModelId"
        const val KEY_PARAMS_COMPANY_ID = "companyId"
        const val KEY_PARAMS_STATION_ID = "stationId"
        const val KEY_PARAMS_CAR_MODEL_VIRTUAL_FLAG = "virtualModelFlag"
        const val KEY_PARAMS_CITY_CODE = "cityCode"

        /**
         * Puts each value under the key that onCreate reads back. An empty station, model or
         * company makes the new screen finish at once.
         */
        fun startIntent(context: Context, carModelId: String, virtualCarModelFlag: Int, cityCode: String, companyId: String, stationId: String) {
            val intent = Intent(context, CarrentalCalendarV2Activity::class.java)
            intent.putExtra(KEY_PARAMS_CAR_MODEL_ID, carModelId)
            intent.putExtra(KEY_PARAMS_CAR_MODEL_VIRTUAL_FLAG, virtualCarModelFlag)
            intent.putExtra(KEY_PARAMS_CITY_CODE, cityCode)
            intent.putExtra(KEY_PARAMS_COMPANY_ID, companyId)
            intent.putExtra(KEY_PARAMS_STATION_ID, stationId)
            context.startActivity(intent)
        }
    }
}
