/*
 * This screen collects a car-rental pickup and return time and place, then opens the car list with
 * them. On creation it derives a default pickup time from the clock, sets the return one day later
 * and fills the date, weekday and duration labels. It then asks the server for a site near the
 * device. Network results go to the WeakHandler as message codes; on success it seeds both pickup
 * and return with the returned site. Later choices arrive as EventBus events from the picker wheel
 * and the address screens, which rewrite the same fields and labels. The slide switch decides
 * whether the return place is separate or copies the pickup place.
 */
package com.bralera.yyn.ui.carrental

import app.common.view.isGone
import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.CarrentalDateTimeSelectEvent
import com.bralera.yyn.event.CarrentalSiteAddressSelectV2Event
import com.bralera.yyn.event.CarrentalSiteSelectEventV2
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.model.HomeFragmentCacheModel
import com.bralera.yyn.network.ApiCallback
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.network.model.UserLocresponse
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.SlideSwitch
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CodeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Call
import retrofit2.Response

class CarRentalToSelectCarV3Activity : BaseActivity() {

    companion object {
        /**
         * Handler message code; mHandler shows msg.obj as a toast when it is a String, otherwise
         * the no_data text.
         */
        const val SHOW_ERROR_TIPS = 1001
        /**
         * No extras are put on the intent; the screen builds all its starting state itself.
         */
        fun startIntent(context: Context) {
            val starter = Intent(context, CarRentalToSelectCarV3Activity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * The order matters: initView assigns the lateinit date-times that the picker and car-list
     * listeners read, and initData starts the request whose handler messages update these views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_toselectcar_v3)
        initView()
        initListeners()
        initData()
    }

    /**
     * Created on first use and reused for every open, so the height cap set in initView's post
     * block stays in effect for later shows.
     */
    private val mDateTimePickerWheel: CarRentalDatePickerWheel by lazy { CarRentalDatePickerWheel.newInstance() }

    /**
     * Registers at construction so the subscriber methods below receive events; onDestroy undoes
     * it.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Becomes true once a return place is chosen on its own; from then on, pickup choices stop
     * copying into the return place. It is only ever set to true in this class.
     */
    private var isSelectReturnAddress: Boolean = false

    /**
     * Mirrors the slide switch; true means the return place is chosen separately, which changes
     * button enabling and the arguments passed to the car list.
     */
    private var isOpenSwitch:Boolean  = false

    private fun initView() {
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.titleTv.setTypeface(null, Typeface.BOLD)
        findViewById<TitleBar>(R.id.title_bar).titleTv.textSize = 16.0f
        findViewById<TitleBar>(R.id.title_bar).titleTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333))

        var getTime = LocalDateTime.now().withSecond(0)
        val hour = getTime.hour
        val min  = getTime.minute
        // Picks the default pickup from the current hour. Hours 0-7 give 10:00 today, 21-23 give
        // 10:00 tomorrow, and 19 and 20 give a next-morning half-hour slot.
        getTime = when (hour) {
            in 8..18 -> {
                // 取当前时间向后推两个小时,向左向上取半个小时
                val t = getTime.plusMinutes(30).plusHours(2)
                // Adding 2h30m and then flooring to the half hour yields a slot 2 to 2.5 hours
                // ahead. For example, 10:15 becomes 12:45, then 12:30, and 10:40 becomes 13:10,
                // then 13:00.
                if (t.minute >= 30) {
                    t.withMinute(30)
                } else {
                    t.withMinute(0)
                }
            }
            in 19..19 -> {
                // 取第二天八点半或九点
                if (min in 0..29) {
                    // For example, 19:10 gives 08:30 tomorrow and 19:45 gives 09:00 tomorrow; hour
                    // 20 below shifts the same pattern half an hour later.
                    getTime.plusDays(1).withHour(8).withMinute(30).withSecond(0)
                } else if (min in 30..59){
                    getTime.plusDays(1).withHour(9).withMinute(0).withSecond(0)
                } else {
                    getTime
                }
            }
            20 -> if (min in 0..29) getTime.plusDays(1).withHour(9).withMinute(30).withSecond(0) else getTime.plusDays(1).withHour(10).withMinute(0).withSecond(0)
            else -> if (hour < 8) getTime.withHour(10).withMinute(0).withSecond(0) else getTime.plusDays(1).withHour(10).withMinute(0).withSecond(0)
        }
        mGetDateTime = getTime
        // The return defaults to exactly one day after pickup, so the duration label first reads
        // one day.
        mReturnDateTime = mGetDateTime.plusDays(1)

        //设置时间
        val getDate  = findViewById<TextView>(R.id.tv_get_date)
        getDate.text =  mGetDateTime.toLocalDate().format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date)))
        val getTimeTV = findViewById<TextView>(R.id.tv_get_time)
        // Shows "today" when the pickup falls on the current date, otherwise the weekday name,
        // followed by the hour-minute text. week_array must hold seven entries with Sunday first
        // to match this mapping.
        getTimeTV.text  = (if (!mGetDateTime.toLocalDate().isEqual(LocalDate.now())) TravelApplication.getInstance().resources.getStringArray(R.array.week_array).let { weekDays -> when (mGetDateTime.toLocalDate().dayOfWeek) {
            DayOfWeek.SUNDAY    -> weekDays[0]
            DayOfWeek.MONDAY    -> weekDays[1]
            DayOfWeek.TUESDAY   -> weekDays[2]
            DayOfWeek.WEDNESDAY -> weekDays[3]
            DayOfWeek.THURSDAY  -> weekDays[4]
            DayOfWeek.FRIDAY    -> weekDays[5]
            DayOfWeek.SATURDAY  -> weekDays[6]
        }} else {TravelApplication.getInstance().getString(R.string.today) }) + " " + mGetDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
        val returnDate  = findViewById<TextView>(R.id.tv_return_date)
        returnDate.text =  mReturnDateTime.toLocalDate().format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date)))
        val returnTimeTv = findViewById<TextView>(R.id.tv_return_time)
        // Same rule as the pickup label, judged by the return date.
        returnTimeTv.text  = (if (!mReturnDateTime.toLocalDate().isEqual(LocalDate.now())) TravelApplication.getInstance().resources.getStringArray(R.array.week_array).let { weekDays -> when (mReturnDateTime.toLocalDate().dayOfWeek) {
            DayOfWeek.SUNDAY    -> weekDays[0]
            DayOfWeek.MONDAY    -> weekDays[1]
            DayOfWeek.TUESDAY   -> weekDays[2]
            DayOfWeek.WEDNESDAY -> weekDays[3]
            DayOfWeek.THURSDAY  -> weekDays[4]
            DayOfWeek.FRIDAY    -> weekDays[5]
            DayOfWeek.SATURDAY  -> weekDays[6]
        }} else {TravelApplication.getInstance().getString(R.string.today) }) + " " + mReturnDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
        
        //时间间隔
        val durationTv = findViewById<TextView>(R.id.tv_duration)
        val sb = StringBuilder()
        val duration = Duration.between(mGetDateTime, mReturnDateTime)
        var day = duration.toDays()
        // Whole days come from toDays. The leftover minutes (total minus days*1440) are rounded up
        // to hours, so 1 day 2h10m gives day=1 and ceil(130/60)=3.
        var hou = Math.ceil(Duration.ofDays(day).minusMinutes(duration.toMinutes()).negated().toMinutes().toDouble().div(60)).toInt()
        // Leftover minutes above 1380 round up to 24 hours, so 23h30m becomes one more day and
        // zero hours.
        if(hou == 24) {
            day ++
            hou = 0
        }
        // A part that is zero is left out. A gap under one minute leaves both parts at zero and
        // the label empty.
        if (day > 0){
            sb.append(TravelApplication.getInstance().getString(R.string.carrental_duration_day, day))
        }
        if (hou > 0){
            sb.append(TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hou))
        }
        durationTv.text  = sb.toString()

        //设置时间选择弹窗高度，如果空间太小就减低
        findViewById<ConstraintLayout>(R.id.avtivity_carrental_toselectcar_root_view).post {
            val arr = IntArray(2)
            findViewById<TextView>(R.id.tv_toselectcar).getLocationInWindow(arr)
            val diaHeight = mDateTimePickerWheel.mDialogHeight
            // Space below the button: root bottom minus the button's top y minus the button's
            // height.
            val bottomView = findViewById<ConstraintLayout>(R.id.avtivity_carrental_toselectcar_root_view).bottom - arr[1] - findViewById<TextView>(R.id.tv_toselectcar).height
            if (bottomView < diaHeight){
                mDateTimePickerWheel.mDialogHeight = bottomView.toFloat()
            }
        }
        
    }


    //取车地点
    private var mGetAddress = SiteV2("", "", "")
    //取车城市
    private var mGetCity = CityV2(cityCode = "", cityName = "")
    private lateinit var mGetDateTime: LocalDateTime
    //还车地点
    private var mReturnAddress = SiteV2("", "", "")
    private var mReturnCity    = CityV2(cityCode = "", cityName = "")
    private lateinit var mReturnDateTime:LocalDateTime

    /**
     * The site returned by the location request, handed to both the address and car-list screens.
     */
    private var mLocal = SiteV2("","","")

    //默认的取车地点
    private var mGetAddressDef = SiteV2("", "", "")
    private var mGetCityDef   = CityV2(cityCode = "", cityName = "")
    private var mReturnAddressDef = SiteV2("", "", "")
    private var mReturnCityDef   = CityV2(cityCode = "", cityName = "")

    //主动选取的取车地点
    private var mGetAddressEle = SiteV2("", "", "")
    private var mGetCityEle   = CityV2(cityCode = "", cityName = "")
    private var mReturnAddressEle = SiteV2("", "", "")
    private var mReturnCityEle   = CityV2(cityCode = "", cityName = "")

    /**
     * Assigns references, so the current and Def fields point at the same objects afterward.
     */
    private fun setDefGetAdressAndCity(){
        mGetCity  = mGetCityDef
        mGetAddress = mGetAddressDef
    }

    private fun setDefReturnAdressAndCity(){
        mReturnCity  = mReturnCityDef
        mReturnAddress = mReturnAddressDef
    }

    private fun  setEleReturnAdressAndCity(){
        mReturnCity  = mReturnCityEle
        mReturnAddress = mReturnAddressEle
    }

    private fun setEleGetAdressAndCity(){
        mGetCity  = mGetCityEle
        mGetAddress = mGetAddressEle
    }

    /**
     * Seeds both default sets from mData and then redraws the labels, the same way as handler
     * message 1. It does nothing while mData is null.
     */
    private fun refreshView(){
        if (mData  == null)
            return
        var data:SiteV2 = mData!!
        //取车地点
        mGetAddressDef = data
        mReturnAddressDef = data

        mLocal = data
        //取车城市
        val city =  CityManager.findCityByAdcode(data.cityCode)
        // If the adcode matches no known city, the default cities keep their previous values,
        // which start with empty codes.
        if(city != null){
            mGetCityDef =  CityV2(cityCode = city.adcode, cityName = city.name)
            mReturnCityDef = CityV2(cityCode = city.adcode, cityName = city.name)
        }
        setDefGetAdressAndCity()
        setDefReturnAdressAndCity()

        //取车地点初始化
        val getCity = CityManager.findCityByAdcode(mGetCity.cityCode)?.name ?:""
        val returnCity = CityManager.findCityByAdcode(mReturnCity.cityCode)?.name ?:""
        // The label is "city-name", with the city name resolved from its code or left empty. An
        // unknown city with site "Airport" shows "-Airport", and only an all-empty pair collapses
        // to "".
        var  str = "$getCity-${mGetAddress.name}"
        var  returnStr = "$returnCity-${mReturnAddress.name}"
        if (returnStr == "-"){
            returnStr = ""
        }
        if (str == "-"){
            str = ""
        }
        findViewById<AppCompatTextView>(R.id.tv_address).text = str
        findViewById<AppCompatTextView>(R.id.tv_return_address).text = returnStr
        // With the switch open, both places must be filled to enable the button; otherwise the
        // pickup label alone decides.
        if (isOpenSwitch) {
            findViewById<TextView>(R.id.tv_toselectcar).isEnabled = (findViewById<AppCompatTextView>(R.id.tv_address).text != "" && findViewById<AppCompatTextView>(R.id.tv_return_address).text != "")
        }else{
            findViewById<TextView>(R.id.tv_toselectcar).isEnabled = (findViewById<AppCompatTextView>(R.id.tv_address).text != "")
        }
    }

    /**
     * Redraws the address labels and button state from the current set without changing any
     * fields.
     */
    private fun initAddressView(){
        //取车地点初始化
        val getCity = CityManager.findCityByAdcode(mGetCity.cityCode)?.name ?: ""
        val returnCity = CityManager.findCityByAdcode(mReturnCity.cityCode)?.name ?: ""
        var  str = "$getCity-${mGetAddress.name}"
        var  returnStr = "$returnCity-${mReturnAddress.name}"
        if (returnStr == "-"){
            returnStr = ""
        }
        if (str == "-"){
            str = ""
        }
        findViewById<AppCompatTextView>(R.id.tv_address).text = str
        findViewById<AppCompatTextView>(R.id.tv_return_address).text = returnStr
        if (isOpenSwitch) {
            findViewById<TextView>(R.id.tv_toselectcar).isEnabled = (findViewById<AppCompatTextView>(R.id.tv_address).text != "" && findViewById<AppCompatTextView>(R.id.tv_return_address).text != "")
        }else{
            findViewById<TextView>(R.id.tv_toselectcar).isEnabled = (findViewById<AppCompatTextView>(R.id.tv_address).text != "")
        }
    }

    /**
     * Rejects a pickup that is not strictly before the return: it shows a toast and keeps the
     * previous times. Otherwise it stores both times and rebuilds the labels with the same rules
     * as initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDateTimeSelect(dateTimeEvent: CarrentalDateTimeSelectEvent) {
        if (!dateTimeEvent.pickupDateTime.isBefore(dateTimeEvent.returnDateTime)){
            TipsToast.show(R.string.carrental_time_error)
            return
        }
            mGetDateTime = dateTimeEvent.pickupDateTime
            mReturnDateTime = dateTimeEvent.returnDateTime
            //设置时间
            val getDate  = findViewById<TextView>(R.id.tv_get_date)
            getDate.text =  mGetDateTime.toLocalDate().format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date)))
            val getTimeTV = findViewById<TextView>(R.id.tv_get_time)
            getTimeTV.text  = (if (!mGetDateTime.toLocalDate().isEqual(LocalDate.now())) TravelApplication.getInstance().resources.getStringArray(R.array.week_array).let { weekDays -> when (mGetDateTime.toLocalDate().dayOfWeek) {
                DayOfWeek.SUNDAY    -> weekDays[0]
                DayOfWeek.MONDAY    -> weekDays[1]
                DayOfWeek.TUESDAY   -> weekDays[2]
                DayOfWeek.WEDNESDAY -> weekDays[3]
                DayOfWeek.THURSDAY  -> weekDays[4]
                DayOfWeek.FRIDAY    -> weekDays[5]
                DayOfWeek.SATURDAY  -> weekDays[6]
            }} else {TravelApplication.getInstance().getString(R.string.today) }) + " " + mGetDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
            val returnDate  = findViewById<TextView>(R.id.tv_return_date)
            returnDate.text =  mReturnDateTime.toLocalDate().format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date)))
            val returnTimeTv = findViewById<TextView>(R.id.tv_return_time)
            returnTimeTv.text  = (if (!mReturnDateTime.toLocalDate().isEqual(LocalDate.now())) TravelApplication.getInstance().resources.getStringArray(R.array.week_array).let { weekDays -> when (mReturnDateTime.toLocalDate().dayOfWeek) {
                DayOfWeek.SUNDAY    -> weekDays[0]
                DayOfWeek.MONDAY    -> weekDays[1]
                DayOfWeek.TUESDAY   -> weekDays[2]
                DayOfWeek.WEDNESDAY -> weekDays[3]
                DayOfWeek.THURSDAY  -> weekDays[4]
                DayOfWeek.FRIDAY    -> weekDays[5]
                DayOfWeek.SATURDAY  -> weekDays[6]
            }} else {TravelApplication.getInstance().getString(R.string.today) }) + " " + mReturnDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))

            //天数间隔
            val durationTv = findViewById<TextView>(R.id.tv_duration)
            val sb = StringBuilder()
            val duration = Duration.between(mGetDateTime, mReturnDateTime)
            var day = duration.toDays()
            // Same rounding as initView: leftover minutes rounded up to hours, with 24 rolling
            // into a day.
            var hou = Math.ceil(Duration.ofDays(day).minusMinutes(duration.toMinutes()).negated().toMinutes().toDouble().div(60)).toInt()
            if(hou == 24) {
                day ++
                hou = 0
            }
            if (day > 0){
                sb.append(TravelApplication.getInstance().getString(R.string.carrental_duration_day, day))
            }
            if (hou > 0){
                sb.append(TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hou))
            }
            durationTv.text  = sb.toString()

    }
    /**
     * Gives the wheel the current times and which side was tapped; the pickup tap passes true and
     * the return tap passes false.
     */
    private fun showPickerWheel(isLeft: Boolean) {
        mDateTimePickerWheel.mGetDateTime       = mGetDateTime
        mDateTimePickerWheel.mReturnDateTime    = mReturnDateTime
        mDateTimePickerWheel.mIsLeft            = isLeft
        mDateTimePickerWheel.show(supportFragmentManager, "")
        AnalyticsManager.trackEvent("yyn_traffic_home_time_view_appear_count")
    }

    private fun initListeners() {

        // Retry simply runs the location request again.
        findViewById<LoadingView>(R.id.loading_view).setOnRetryListener { requestData() }

        findViewById<TitleBar>(R.id.title_bar).setOnBackClickListener { finish() }

        //选取取车、还车日期
        findViewById<View>(R.id.view_get_time_click).setOnClickListener { showPickerWheel(true) }
        findViewById<View>(R.id.view_return_time_click).setOnClickListener { showPickerWheel(false) }

        // Starts unchecked so the view matches isOpenSwitch's initial false.
        findViewById<SlideSwitch>(R.id.ss_address).setUnchecked()
        findViewById<SlideSwitch>(R.id.ss_address).setOnToggleChanged (object : SlideSwitch.ToggleListener{
            override fun onToggle(isOpen: Boolean) {
                // Closing the switch hides the return row and switches the pickup hint to wording
                // that covers both places.
                findViewById<ConstraintLayout>(R.id.cl_return_address)?.isGone(! isOpen)
                isOpenSwitch = isOpen
                if (isOpen){
                    findViewById<AppCompatTextView>(R.id.tv_address_hint).text = CodeUtil.getStringResource(R.string.carrental_pick_up_location)
                    findViewById<AppCompatTextView>(R.id.tv_address).hint      = CodeUtil.getStringResource(R.string.carrental_pick_up_location_select_tips)
                }else {
                    findViewById<AppCompatTextView>(R.id.tv_address_hint).text = CodeUtil.getStringResource(R.string.carrental_pick_up_drop_off_location)
                    findViewById<AppCompatTextView>(R.id.tv_address).hint      = CodeUtil.getStringResource(R.string.car_rental_select_address_tips)
                }
            }

        })
        //选取车辆列表
        findViewById<TextView>(R.id.tv_toselectcar).setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View) {
                AnalyticsManager.trackEvent("yyn_car_choose_click")
                // With the switch closed, the pickup place and city are passed as the return
                // values as well.
                CarRentalCarListV3Activity.startIntent(this@CarRentalToSelectCarV3Activity,
                        mGetDateTime,mReturnDateTime,mGetAddress,
                        if (isOpenSwitch)  mReturnAddress else mGetAddress,mGetCity,
                        if (isOpenSwitch)  mReturnCity else mGetCity,mLocal,"key_in_type_normal")
            }

        })
        //地址选择
        findViewById<AppCompatTextView>(R.id.tv_address).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                AnalyticsManager.trackEvent("yyn_traffic_home_site_view_appear_count")

                // Uses the default city while no current city code is set. The type string tells
                // the address screen whether the pick covers pickup only or both places.
                CarRentalAddressSelectV3Activity.startIntent(this@CarRentalToSelectCarV3Activity,
                        if (mGetCity.cityCode == "") mGetCityDef else mGetCity,
                        mGetAddress,mLocal, if (isOpenSwitch) "param_type_get" else "param_type_and" )
            }
        })
        findViewById<AppCompatTextView>(R.id.tv_return_address).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                // Opens the same address screen for the return side, with the same default-city
                // fallback.
                CarRentalAddressSelectV3Activity.startIntent(this@CarRentalToSelectCarV3Activity,
                        if (mReturnCity.cityCode == "") mReturnCityDef else mReturnCity,
                        mReturnAddress,mLocal, "param_type_return")
            }
        })
    }


    /**
     * Set by the location success callback just before message 1 is sent; read by the handler when
     * it processes that message.
     */
    private var mData: SiteV2? = null
    /**
     * Message codes: 5 shows loading, 1 applies the location result, 2 shows a response error, 3
     * shows no data, 4 shows a network error, and SHOW_ERROR_TIPS shows a toast. Messages that
     * arrive after finishing start are dropped.
     */
    private val mHandler = WeakHandler(Handler.Callback
    {
        msg: Message ->
        run {
            if (isFinishing) {
                return@Callback true
            }
            when (msg.what) {
                5 -> {
                    findViewById<LoadingView>(R.id.loading_view).visibility = View.VISIBLE
                    findViewById<LoadingView>(R.id.loading_view).showLoading()
                }
                // Hides the loading view, then seeds the default and current sets from mData and
                // redraws. If mData is null, only the loading view is hidden.
                1 ->{
                    findViewById<LoadingView>(R.id.loading_view).visibility = View.GONE
                    mData?.let {
                        data->
                        //取车地点
                        mGetAddressDef = data
                        mReturnAddressDef = data

                        mLocal = data
                        //取车城市
                        val city =  CityManager.findCityByAdcode(data.cityCode)
                        if(city != null){
                            mGetCityDef =  CityV2(cityCode = city.adcode, cityName = city.name)
                            mReturnCityDef = CityV2(cityCode = city.adcode, cityName = city.name)
                        }
                        setDefGetAdressAndCity()
                        setDefReturnAdressAndCity()

                        //取车地点初始化
                        val getCity= CityManager.findCityByAdcode(mGetCity.cityCode)?.name ?: ""
                        val returnCity = CityManager.findCityByAdcode(mReturnCity.cityCode)?.name ?: ""
                        var  str = "$getCity-${mGetAddress.name}"
                        var  returnStr = "$returnCity-${mReturnAddress.name}"
                        if (returnStr == "-"){
                            returnStr = ""
                        }
                        if (str == "-"){
                            str = ""
                        }
                        findViewById<AppCompatTextView>(R.id.tv_address).text = str
                        findViewById<AppCompatTextView>(R.id.tv_return_address).text = returnStr
                        if (isOpenSwitch) {
                            findViewById<TextView>(R.id.tv_toselectcar).isEnabled = (findViewById<AppCompatTextView>(R.id.tv_address).text != "" && findViewById<AppCompatTextView>(R.id.tv_return_address).text != "")
                        }else{
                            findViewById<TextView>(R.id.tv_toselectcar).isEnabled = (findViewById<AppCompatTextView>(R.id.tv_address).text != "")
                        }
                        return@Callback   true
                    }
                }
                // When sent with sendEmptyMessage, obj is null, so the loading view gets a null
                // response.
                2 ->findViewById<LoadingView>(R.id.loading_view).showResponseError(msg.obj as? Response<*>)
                3 ->{
                    findViewById<LoadingView>(R.id.loading_view).visibility = View.VISIBLE
                    findViewById<LoadingView>(R.id.loading_view).showNoData(CodeUtil.getStringResource(R.string.no_data))
                }
                4 -> findViewById<LoadingView>(R.id.loading_view).showNetworkError()
                SHOW_ERROR_TIPS -> TipsToast.show(msg.obj as? String ?: getString(R.string.no_data))
                else -> {}
                }
            }
        // Every path reports the message as handled.
        true
    })

    /**
     * Sends the device's last coordinates and the cached city selection. The loading message is
     * sent first so the spinner shows while the call runs.
     */
    private fun requestData(){
        val lng = LocationManager.INSTANCE.lng
        val lat = LocationManager.INSTANCE.lat
        mHandler.sendEmptyMessage(5)
        val locationSelectCityCode = HomeFragmentCacheModel.locationSelectCityCode
        ApiServices.getApiService().postUserLocation(lng, lat,locationSelectCityCode)
                .enqueue(object : ApiCallback<UserLocresponse?>() {
                    override fun onFailureCallback(call: Call<UserLocresponse?>, obj: Response<UserLocresponse?>) {
                      mHandler.sendMessage(Message().apply {
                          this.what = 2
                          this.obj  = obj
                      })
                    }
                    override fun onSuccessCallback(call: Call<UserLocresponse?>, response: Response<UserLocresponse?>) {
                        val jsonObject = response.body()
                        // A missing body or data is treated like a response error, without a
                        // Response attached.
                        if (jsonObject == null|| jsonObject.data == null){
                            mHandler.sendEmptyMessage(2)
                            return
                        }
                        mData = jsonObject.data
                        mHandler.sendEmptyMessage(1)
                    }
                    override fun onHandledNoNetWorkCallback(call: Call<UserLocresponse?>, e: Throwable) {
                        // Reached when there is no network connection; shows the network-error
                        // state.
                        mHandler.sendEmptyMessage(4)
                    }
                })
    }

    override fun onDestroy() {
        // Undoes the registration made in the initializer.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }



    /**
     * Starts the location request and logs one screen-entry event.
     */
    private fun initData() {
        requestData()
        AnalyticsManager.trackEvent("yyn_traffic_home_click_count")
    }

    /**
     * Updates the default set for the chosen side. A pickup choice also sets the return place
     * until one has been chosen on its own. For example, choosing pickup A sets return A; choosing
     * return B sets the flag; a later pickup C leaves return B.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSiteSelect(siteSelectEvent:CarrentalSiteSelectEventV2) {
        val isGet = siteSelectEvent.isGet
        val city = siteSelectEvent.city
        val site = siteSelectEvent.site
        if (isGet) {
            mGetCityDef = city
            mGetAddressDef    = site
            setDefGetAdressAndCity()
            if(!isSelectReturnAddress) {
                mReturnCityDef = city
                mReturnAddressDef = site
                setDefReturnAdressAndCity()
            }
        }else{
            isSelectReturnAddress = true
            mReturnCityDef = city
            mReturnAddressDef = site
            setDefReturnAdressAndCity()
        }

        //取车地点初始化
        val getCity = CityManager.findCityByAdcode(mGetCity.cityCode)?.name ?: ""
        val returnCity= CityManager.findCityByAdcode(mReturnCity.cityCode)?.name ?: ""
        var  str = "$getCity-${mGetAddress.name}"
        var  returnStr = "$returnCity-${mReturnAddress.name}"
        if (returnStr == "-"){
            returnStr = ""
        }
        if (str == "-"){
            str = ""
        }
        findViewById<AppCompatTextView>(R.id.tv_address).text = str
        findViewById<AppCompatTextView>(R.id.tv_return_address).text = returnStr
        if (isOpenSwitch) {
            findViewById<TextView>(R.id.tv_toselectcar).isEnabled = (findViewById<AppCompatTextView>(R.id.tv_address).text != "" && findViewById<AppCompatTextView>(R.id.tv_return_address).text != "")
        }else{
            findViewById<TextView>(R.id.tv_toselectcar).isEnabled = (findViewById<AppCompatTextView>(R.id.tv_address).text != "")
        }
    }


    /**
     * Same flow as handleSiteSelect, but fills the map-selection set. Both handlers share
     * isSelectReturnAddress, so a return chosen in either place stops pickup from copying over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMapAddressSlelect(addresSelect:CarrentalSiteAddressSelectV2Event) {
        val isGet = addresSelect.isPick
        val city = addresSelect.city
        val site = addresSelect.site
        if (isGet) {
            mGetCityEle = city
            mGetAddressEle    = site
            setEleGetAdressAndCity()
            if(!isSelectReturnAddress) {
                mReturnCityEle = city
                mReturnAddressEle = site
                setEleReturnAdressAndCity()
            }
        }else{
            isSelectReturnAddress = true
            mReturnCityEle = city
            mReturnAddressEle = site
            setEleReturnAdressAndCity()
        }

        //取车地点初始化
        val getCity = CityManager.findCityByAdcode(mGetCity.cityCode)?.name ?: ""
        val returnCity= CityManager.findCityByAdcode(mReturnCity.cityCode)?.name ?: ""
        var  str = "$getCity-${mGetAddress.name}"
        var  returnStr = "$returnCity-${mReturnAddress.name}"
        if (returnStr == "-"){
            returnStr = ""
        }
        if (str == "-"){
            str = ""
        }
        findViewById<AppCompatTextView>(R.id.tv_address).text = str
        findViewById<AppCompatTextView>(R.id.tv_return_address).text = returnStr
        if (isOpenSwitch) {
            findViewById<TextView>(R.id.tv_toselectcar).isEnabled = (findViewById<AppCompatTextView>(R.id.tv_address).text != "" && findViewById<AppCompatTextView>(R.id.tv_return_address).text != "")
        }else{
            findViewById<TextView>(R.id.tv_toselectcar).isEnabled = (findViewById<AppCompatTextView>(R.id.tv_address).text != "")
        }
    }
}
