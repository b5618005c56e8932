/*
 * Shows a bottom-sheet dialog for one rental car, passed in as a HotCarBean argument. The user
 * picks pickup and return times and locations, the dialog searches the car API, and then it opens
 * either the order page or the car-list page. Setup runs as onViewCreated, then initView for
 * default times, then initListeners, then initData, which reads the argument and starts the first
 * search. Picker screens report back through EventBus events; each event updates shared fields and
 * usually runs the search again. The success callback switches the main button between order mode
 * and list mode. The active pickup and return address fields are copied from either a
 * station-based "Def" set or a map-picked "Ele" set.
 */
package com.bralera.yyn.ui.carrental

import app.common.view.gone
import app.common.view.isVisible
import com.bralera.yyn.network.ApiServices
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.CarrentalCloseCenterPageDialogEvent
import com.bralera.yyn.event.CarrentalDateTimeSelectEvent
import com.bralera.yyn.event.CarrentalSiteAddressSelectV2Event
import com.bralera.yyn.event.CarrentalSiteSelectEventV2
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.ApiCallback
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.model.CarSearchListResponse
import com.bralera.yyn.network.model.CarrentalSearchBean
import com.bralera.yyn.network.model.CarrentalSearchInfoBean
import com.bralera.yyn.network.model.CarrentalSpecialSearchBean
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.HotCarBean
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.network.model.StationInfoBean
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.CurrencyUtils
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.utils.ListUtil
import com.bralera.yyn.utils.StringUtil
import kotlinx.android.synthetic.main.dialog_carrental_canter_page_v2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Call
import retrofit2.Response
import java.util.LinkedHashMap
import java.util.Properties
import kotlin.math.ceil

/**
 * The active pair (mGetCity/mGetAddress and mReturnCity/mReturnAddress) is what getParams,
 * gotoListPage and gotoOrderPage send; the Def and Ele fields are only sources that the set*
 * methods copy into it.
 */
class CarRentalToSelectCarV2Dialog : SafeDialogFragment() {

    /**
     * Lateinit; initView assigns it before initData's first search reads it, and
     * handleDateTimeSelect replaces it only together with mReturnDateTime.
     */
    private lateinit var mGetDateTime: LocalDateTime

    private lateinit var mReturnDateTime: LocalDateTime

    /**
     * Active pickup site, sent in the search body and passed on to both destination pages.
     */
    private var mGetAddress: SiteV2 = SiteV2("", "", "")

    private var mGetCity: CityV2 = CityV2("", "")

    private var mReturnAddress: SiteV2 = SiteV2("", "", "")

    private var mReturnCity: CityV2 = CityV2("", "")

    /**
     * Device location from initLocal, handed to the address selector and the list page.
     */
    private var mLocal: SiteV2 = SiteV2("", "", "")

    /**
     * Station-based defaults, filled from the HotCarBean argument, from site-select events and,
     * while the delivery or pickup flag is 0, from the station in the search result.
     */
    private var mGetAddressDef: SiteV2 = SiteV2("", "", "")

    private var mGetCityDef: CityV2 = CityV2("", "")

    private var mReturnAddressDef: SiteV2 = SiteV2("", "", "")

    private var mReturnCityDef: CityV2 = CityV2("", "")

    /**
     * Map-picked values filled only by handleMapAddressSlelect; setEle* copies them into the
     * active pair.
     */
    private var mGetAddressEle: SiteV2 = SiteV2("", "", "")

    private var mGetCityEle: CityV2 = CityV2("", "")

    private var mReturnAddressEle: SiteV2 = SiteV2("", "", "")

    private var mReturnCityEle: CityV2 = CityV2("", "")

    /**
     * Starts as the argument's model id, is overwritten by the last model in a search result, and
     * is sent as specialSearch.carModelId.
     */
    private var mCarModelId = ""

    private var mCompanyCode = ""

    private var mPickStation: StationInfoBean? = null

    private var mReturnStation: StationInfoBean? = null

    /**
     * Passed through to the order page unchanged.
     */
    private var mVirtualModel: Int = 0

    /**
     * Set once a search result yields a station; after that, changeDefAddress stops resetting the
     * active addresses.
     */
    private var isRequestedNetwork: Boolean = false

    /**
     * While 0, changeDefAddress restores the active pickup pair from Def, and search results
     * refresh the Def pickup pair from the returned station; a nonzero value keeps a map-picked
     * address.
     */
    private var mHomeDeliveryFlag: Int = 0
    private var mHomePickupFlag: Int = 0


    /**
     * Registration happens at construction and is undone only in onDestroy, so events are received
     * for the whole fragment lifetime.
     */
    init {
        EventBus.getDefault().register(this)
    }

    // Messages: 1 hide loading, 2 error, 3 no data, 4 no network, 5 show loading
    private val mHandler = WeakHandler(Handler.Callback {
        // Messages can still arrive after the search callback if the fragment is detached; they
        // are dropped here so that no view of a detached fragment is touched.
        if (!isAdded) {
            return@Callback true
        }
        when (it.what) {
            1 -> {
                loading_view.visibility = View.GONE
            }
            5 -> {
                loading_view?.visibility = View.VISIBLE
                loading_view?.showLoading()
            }
            4 -> {
                loading_view?.showNetworkError()
            }
            2 -> {
                loading_view?.showResponseError(it.obj as? Response<*>)
            }
            3 -> {
                loading_view?.visibility = View.VISIBLE
                loading_view?.showNoData(CodeUtil.getStringResource(R.string.no_data))
            }
        }
        return@Callback true
    })

    /**
     * With the switch on, both address texts must be non-empty; with it off, only the pickup text
     * matters. A text is empty when initGetCarAddress or initReturnCarAddress finds neither a city
     * nor a site name.
     */
    private fun checkButton() {
        if (isOpenSwitch) {
            tv_toselectcar.isEnabled = tv_address.text != "" && tv_return_address.text != ""
        } else {
            tv_toselectcar.isEnabled = tv_address.text != ""
        }
    }

    /**
     * A single picker instance is reused; showPickerWheel writes the current times into it before
     * each show, and initView sets its height once layout is done.
     */
    private val mDateTimePickerWheel: CarRentalCenterPageDatePickerDialog by lazy {
        CarRentalCenterPageDatePickerDialog()
    }

    /**
     * Runs just before navigation. Until a search result has set isRequestedNetwork, a flag of 0
     * reverts that side to the Def pair, which discards any map-picked Ele address on that side.
     */
    private fun changeDefAddress() {
        if (isRequestedNetwork) return
        if (mHomeDeliveryFlag == 0) setDefGetAdressAndCity()
        if (mHomePickupFlag == 0) setDefReturnAdressAndCity()
    }

    /**
     * Becomes true the first time the user picks a return location explicitly; after that, pickup
     * picks stop overwriting the return fields.
     */
    private var isSelectReturnAddress = false

    /**
     * With the switch off, the pickup address and city are sent for both ends;
     * "key_in_type_normal" is passed through to the list activity as is.
     */
    fun gotoListPage() {
        changeDefAddress()
        activity?.let {
            CarRentalCarListV3Activity.startIntent(
                it,
                mGetDateTime,
                mReturnDateTime,
                mGetAddress,
                if (isOpenSwitch) mReturnAddress else mGetAddress,
                mGetCity,
                if (isOpenSwitch) mReturnCity else mGetCity,
                mLocal,
                "key_in_type_normal"
            )
            dismissAllowingStateLoss()
        }
    }

    /**
     * Times become epoch seconds in the device's default zone, so a local 10:00 is sent as the
     * instant of 10:00 there; this needs the fragment to be attached, because of activity!!.
     */
    fun gotoOrderPage() {
        val zoneId = ZoneId.systemDefault()
        changeDefAddress()
        CarRentalOrderV4Activity.startIntent(
            activity!!,
            mCarModelId,
            mCompanyCode,
            mVirtualModel,
            mGetCity,
            if (isOpenSwitch) mReturnCity else mGetCity,
            mGetAddress,
            if (isOpenSwitch) mReturnAddress else mGetAddress,
            mPickStation,
            mReturnStation,
            mGetDateTime.atZone(zoneId).toInstant().epochSecond,
            mReturnDateTime.atZone(zoneId).toInstant().epochSecond,
            "key_in_type_hot",
            false
        )
        dismissAllowingStateLoss()
    }

    /**
     * Mirrors the ss_address toggle; false means the car is returned where it was picked up.
     */
    private var isOpenSwitch = false

    /**
     * Starts at 530dp converted to pixels; only setDialogHeight can lower it, and onResume applies
     * it to the window.
     */
    var mDialogHeight = DensityUtil.dp(530f)


    /**
     * Format for the search times; initView sets seconds to zero, so the seconds field shows 00.
     */
    private val mDateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Without a threadMode this uses EventBus's default posting mode, so the dialog is dismissed
     * on whichever thread posted the event.
     */
    @Subscribe
    fun handleCloseDialog(e: CarrentalCloseCenterPageDialogEvent) {
        dismissAllowingStateLoss()
    }

    /**
     * A pickup event updates the Def pickup pair and, unless a return location was already chosen,
     * also copies the pickup into the return pair. A return event updates only the return pair.
     * Both cases refresh the texts and search again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSiteSelect(siteSelectEvent: CarrentalSiteSelectEventV2) {
        if (siteSelectEvent.isGet) {
            mGetCityDef = siteSelectEvent.city
            mGetAddressDef = siteSelectEvent.site
            setDefGetAdressAndCity()
            if (!isSelectReturnAddress) {
                mReturnCityDef = siteSelectEvent.city
                mReturnAddressDef = siteSelectEvent.site
                setDefReturnAdressAndCity()
                initReturnCarAddress()
            }
        } else {
            // Marks the return as chosen by the user, so later pickup selections leave it alone.
            isSelectReturnAddress = true
            mReturnCityDef = siteSelectEvent.city
            mReturnAddressDef = siteSelectEvent.site
            setDefReturnAdressAndCity()
        }
        if (siteSelectEvent.isGet) {
            initGetCarAddress()
        } else {
            initReturnCarAddress()
        }
        requestSearch()

    }

    /**
     * Same flow as handleSiteSelect, but it fills the Ele pair, which comes from a map pick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMapAddressSlelect(addresSelect: CarrentalSiteAddressSelectV2Event) {

        if (addresSelect.isPick) {
            mGetCityEle = addresSelect.city
            mGetAddressEle = addresSelect.site
            setEleGetAdressAndCity()
            if (!isSelectReturnAddress) {
                mReturnCityEle = addresSelect.city
                mReturnAddressEle = addresSelect.site
                setEleReturnAdressAndCity()
                initReturnCarAddress()
            }
        } else {
            isSelectReturnAddress = true
            mReturnCityEle = addresSelect.city
            mReturnAddressEle = addresSelect.site
            setEleReturnAdressAndCity()
        }
        if (addresSelect.isPick) {
            initGetCarAddress()
        } else {
            initReturnCarAddress()
        }
        requestSearch()
    }

    /**
     * Accepts only a pickup strictly before the return; an equal or reversed pair shows a toast
     * and keeps the old values. Unlike the address handlers, this one does not run requestSearch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDateTimeSelect(dateTimeEvent: CarrentalDateTimeSelectEvent) {
        if (dateTimeEvent.pickupDateTime.isBefore(dateTimeEvent.returnDateTime)) {
            mGetDateTime = dateTimeEvent.pickupDateTime
            mReturnDateTime = dateTimeEvent.returnDateTime

            tv_get_date.text =
                mGetDateTime.toLocalDate().format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date)))

            // The label is "today" when the date is the current date; otherwise it comes from
            // week_array, indexed Sunday=0, Monday=1 through Saturday=6, so the array needs at
            // least seven entries.
            tv_get_time.text = StringBuilder().also {
                it.append(TravelApplication.getInstance().let { context ->
                    return@let if (mGetDateTime.toLocalDate().isEqual(LocalDate.now()))
                        context.getString(R.string.today)
                    else
                        context.resources.getStringArray(R.array.week_array).let { currentWeek ->
                            when (mGetDateTime.toLocalDate().dayOfWeek) {
                                DayOfWeek.MONDAY -> currentWeek[1]
                                DayOfWeek.TUESDAY -> currentWeek[2]
                                DayOfWeek.WEDNESDAY -> currentWeek[3]
                                DayOfWeek.THURSDAY -> currentWeek[4]
                                DayOfWeek.FRIDAY -> currentWeek[5]
                                DayOfWeek.SATURDAY -> currentWeek[6]
                                DayOfWeek.SUNDAY -> currentWeek[0]
                            }
                        }
                })



                it.append(" ")
                it.append(
                    mGetDateTime.format(
                        DateTimeFormatter.ofPattern(
                            TravelApplication.getInstance().getString(R.string.date_format_hour_minute)
                        )
                    )
                )
            }.toString()

            tv_return_date.text =
                mReturnDateTime.toLocalDate().format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date)))

            tv_return_time.text = StringBuilder().also {
                it.append(TravelApplication.getInstance().let { context ->
                    return@let if (mReturnDateTime.toLocalDate().isEqual(LocalDate.now()))
                        context.getString(R.string.today)
                    else
                        context.resources.getStringArray(R.array.week_array).let { currentWeek ->
                            when (mReturnDateTime.toLocalDate().dayOfWeek) {
                                DayOfWeek.MONDAY -> currentWeek[1]
                                DayOfWeek.TUESDAY -> currentWeek[2]
                                DayOfWeek.WEDNESDAY -> currentWeek[3]
                                DayOfWeek.THURSDAY -> currentWeek[4]
                                DayOfWeek.FRIDAY -> currentWeek[5]
                                DayOfWeek.SATURDAY -> currentWeek[6]
                                DayOfWeek.SUNDAY -> currentWeek[0]
                            }
                        }
                })

                it.append(" ")

                it.append(
                    mReturnDateTime.format(
                        DateTimeFormatter.ofPattern(
                            TravelApplication.getInstance().getString(R.string.date_format_hour_minute)
                        )
                    )
                )
            }.toString()

            // Counts whole days, then rounds the leftover minutes up to hours. For example, 1 day
            // 0 h 1 min gives day 1 and hours ceil(1/60)=1.
            tv_duration.text = StringBuilder().also {
                val duration = Duration.between(mGetDateTime, mReturnDateTime)
                var day = duration.toDays()
                var hours =
                    ceil((duration.toMinutes() - Duration.ofDays(day).toMinutes()) / 60.toDouble()).toInt()
                // The rounding can reach 24: a 23 h 59 min gap gives day 0 and ceil(1439/60)=24,
                // which becomes 1 day 0 hours.
                if (hours == 24) {
                    ++day
                    hours = 0
                }
                // A zero part is left out, so an exact 2-day gap shows only the day string.
                if (day > 0) {
                    it.append(TravelApplication.getInstance().let { context ->
                        context.getString(R.string.carrental_duration_day, day)
                    })
                }
                if (hours > 0) {
                    it.append(TravelApplication.getInstance().let { context ->
                        context.getString(R.string.carrental_duration_hour, hours)
                    })
                }
            }.toString()
        } else {
            TipsToast.show(R.string.carrental_time_error)
        }
    }

    /**
     * The tips view fades out over 0.5 s after 4.5 s. initView must run before initData, because
     * the search in initData reads mGetDateTime. initListeners runs before initData, so the button
     * starts in order mode until a result arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.postDelayed({
            tvTips?.animate()?.alpha(0f)?.setDuration(500)?.start()
        }, 4500)
        initView()
        initListeners()
        initData()

    }


    /**
     * Default pickup time depends on the current hour. From 08:00 to 18:59 it is now plus 2 h 30,
     * rounded down to the half hour. From 19:00 to 20:29 it is the next day at 08:30, 09:00 or
     * 09:30. Otherwise it is 10:00, today before 08:00 and tomorrow after 20:30.
     */
    private fun initView() {
        var getDateTime = LocalDateTime.now().withSecond(0)
        getDateTime.hour.let {
            val minute = getDateTime.minute
            if (it in 8 until 19) {
                getDateTime = getDateTime.plusMinutes(30).plusHours(2)
                // For example, 09:10 becomes 11:40 and is rounded down to 11:30, while 09:45
                // becomes 12:15 and is rounded down to 12:00.
                getDateTime = if (getDateTime.minute >= MINUTE_STEP) {
                    getDateTime.withMinute(MINUTE_STEP)
                } else {
                    getDateTime.withMinute(0)
                }
            } else if (it in 19 until 20) {
                if (minute in 0 until 30) {
                    getDateTime = getDateTime.plusDays(1).withHour(8).withMinute(30).withSecond(0)
                } else if (minute in 30 until 60) {
                    getDateTime = getDateTime.plusDays(1).withHour(9).withMinute(0).withSecond(0)
                }
            } else if (it == 20 && minute in 0 until 30) {
                getDateTime = getDateTime.plusDays(1).withHour(9).withMinute(30).withSecond(0)
            } else {
                // Only 20:30 to 23:59 reaches here with an hour above 8; hours 0 to 7 keep today's
                // date.
                if (it > 8) {
                    getDateTime = getDateTime.plusDays(1)
                }
                getDateTime = getDateTime.withHour(10).withMinute(0).withSecond(0)
            }
        }
        mGetDateTime = getDateTime

        // The default rental lasts exactly one day, so the duration text starts as one day.
        mReturnDateTime = mGetDateTime.plusDays(1)

        tv_get_date.text =
            mGetDateTime.toLocalDate().format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date)))

        tv_get_time.text = StringBuilder().also {
            it.append(TravelApplication.getInstance().let { context ->
                return@let if (mGetDateTime.toLocalDate().isEqual(LocalDate.now()))
                    context.getString(R.string.today)
                else
                    context.resources.getStringArray(R.array.week_array).let { currentWeek ->
                        when (mGetDateTime.toLocalDate().dayOfWeek) {
                            DayOfWeek.MONDAY -> currentWeek[1]
                            DayOfWeek.TUESDAY -> currentWeek[2]
                            DayOfWeek.WEDNESDAY -> currentWeek[3]
                            DayOfWeek.THURSDAY -> currentWeek[4]
                            DayOfWeek.FRIDAY -> currentWeek[5]
                            DayOfWeek.SATURDAY -> currentWeek[6]
                            DayOfWeek.SUNDAY -> currentWeek[0]
                        }
                    }
            })

            it.append(" ")

            it.append(
                mGetDateTime.format(
                    DateTimeFormatter.ofPattern(
                        TravelApplication.getInstance().getString(R.string.date_format_hour_minute)
                    )
                )
            )
        }.toString()

        tv_return_date.text =
            mReturnDateTime.toLocalDate().format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date)))

        tv_return_time.text = StringBuilder().also {
            it.append(TravelApplication.getInstance().let { context ->
                return@let if (mReturnDateTime.toLocalDate().isEqual(LocalDate.now()))
                    context.getString(R.string.today)
                else
                    context.resources.getStringArray(R.array.week_array).let { currentWeek ->
                        when (mReturnDateTime.toLocalDate().dayOfWeek) {
                            DayOfWeek.MONDAY -> currentWeek[1]
                            DayOfWeek.TUESDAY -> currentWeek[2]
                            DayOfWeek.WEDNESDAY -> currentWeek[3]
                            DayOfWeek.THURSDAY -> currentWeek[4]
                            DayOfWeek.FRIDAY -> currentWeek[5]
                            DayOfWeek.SATURDAY -> currentWeek[6]
                            DayOfWeek.SUNDAY -> currentWeek[0]
                        }
                    }
            })

            it.append(" ")

            it.append(
                mReturnDateTime.format(
                    DateTimeFormatter.ofPattern(
                        TravelApplication.getInstance().getString(R.string.date_format_hour_minute)
                    )
                )
            )
        }.toString()

        tv_duration.text = StringBuilder().also {
            val duration = Duration.between(mGetDateTime, mReturnDateTime)
            var day = duration.toDays()
            var hours =
                ceil((duration.toMinutes() - Duration.ofDays(day).toMinutes()) / 60.toDouble()).toInt()
            if (hours == 24) {
                ++day
                hours = 0
            }
            if (day > 0) {
                it.append(TravelApplication.getInstance().let { context ->
                    context.getString(R.string.carrental_duration_day, day)
                })
            }
            if (hours > 0) {
                it.append(TravelApplication.getInstance().let { context ->
                    context.getString(R.string.carrental_duration_hour, hours)
                })
            }
        }.toString()


        // Posted so that it runs after layout, when the root height is known; the picker then uses
        // this dialog's height.
        dialog_carrental_toselectcar_root_view.post {
            val location = IntArray(2)
            tv_toselectcar.getLocationInWindow(location)
            mDateTimePickerWheel.mDialogHeight = dialog_carrental_toselectcar_root_view.height.toFloat()
        }
    }

    private fun initListeners() {
        // Retry from the error or no-data state runs the same search with the current fields.
        loading_view.setOnRetryListener(Runnable { requestSearch() })
        view_get_time_click.setOnClickListener {
            showPickerWheel(true)
        }
        view_return_time_click.setOnClickListener {
            showPickerWheel(false)
        }
        ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Order mode is the starting state; a search result may switch it to list mode.
        prepareOrderPage()

        // The switch starts off with the return row hidden, matching isOpenSwitch being false.
        ss_address.setUnchecked()
        cl_return_address.isVisible(false)

        // Switching changes the visibility, the mode flag and the pickup labels (shared location
        // versus pickup only); it does not run the search or checkButton, which wait for the next
        // address change.
        ss_address.setOnToggleChanged { on ->
            cl_return_address.isVisible(on)
            isOpenSwitch = on

            if (on) {
                tv_address_hint.text = CodeUtil.getStringResource(R.string.carrental_pick_up_location)
                tv_address.hint = CodeUtil.getStringResource(R.string.carrental_pick_up_location_select_tips)
            } else {
                tv_address_hint.text = CodeUtil.getStringResource(R.string.carrental_pick_up_drop_off_location)
                tv_address.hint = CodeUtil.getStringResource(R.string.car_rental_select_address_tips)
            }
        }

        // Opens the selector with the active city, or the Def city if the active code is empty;
        // the mode string depends on the switch. Selections come back as EventBus events.
        tv_address.setOnClickListener {
            activity?.let {
                CarRentalAddressSelectV3Activity.startIntent(
                    it,
                    if (mGetCity.cityCode == "") mGetCityDef else mGetCity,
                    mGetAddress,
                    mLocal,
                    if (isOpenSwitch) "param_type_get"
                    else "param_type_and"
                )
            }
        }

        tv_return_address.setOnClickListener {
            activity?.let {
                CarRentalAddressSelectV3Activity.startIntent(
                    it,
                    if (mReturnCity.cityCode == "") mReturnCityDef else mReturnCity,
                    mReturnAddress,
                    mLocal,
                    "param_type_return"
                )
            }
        }
    }

    /**
     * If the argument is missing or not a HotCarBean, every default stays as empty strings and the
     * first search goes out with empty ids. Otherwise both Def pairs come from the same station,
     * so pickup and return start at the same place.
     */
    private fun initData() {
        arguments?.let {
            val hotCarBean = it.getParcelable<Parcelable>(HOT_CAR_BEAN) as? HotCarBean
            hotCarBean?.let {
                mCarModelId = it.carModelId.toString()
                mPickStation = it.stationInfoDto
                mReturnStation = it.stationInfoDto
                mCompanyCode = it.companyId.toString()
                mVirtualModel = it.carModelInfoDto.virtualCarModelFlag
                mGetCityDef = CityV2(it.cityCode.toString(), it.cityName)
                mReturnCityDef = CityV2(it.cityCode.toString(), it.cityName)
                // A missing station gives flag 0, which lets changeDefAddress restore the station
                // defaults.
                mHomeDeliveryFlag = mPickStation?.homeDeliveryFlag ?: 0
                mHomePickupFlag = mReturnStation?.homePickupFlag ?: 0
                mGetAddressDef = SiteV2(
                    it.stationInfoDto?.chnName.orEmpty(),
                    it.stationInfoDto?.address.orEmpty(),
                    it.cityCode.toString(),
                    it.stationInfoDto?.longitude ?: 0.0,
                    it.stationInfoDto?.latitude ?: 0.0
                )
                mReturnAddressDef = SiteV2(
                    it.stationInfoDto?.chnName.orEmpty(),
                    it.stationInfoDto?.address.orEmpty(),
                    it.cityCode.toString(),
                    it.stationInfoDto?.longitude ?: 0.0,
                    it.stationInfoDto?.latitude ?: 0.0
                )
                av_car_cover.setUrl(it.carModelInfoDto.modelImage)
                av_car_site_avatar.setUrl(it.companyLogo.orEmpty())
                tv_car_name.text = it.carModelInfoDto?.name.orEmpty()

                tvCarCompanyName.text = it.companyName.orEmpty()
                // avgPrice is divided by 100 before formatting, so 12345 becomes 123.45.
                tv_discount_price.text = CurrencyUtils.formatPrice(
                    tv_discount_price.context,
                    StringUtil.formatDecimal(it.avgPrice / 100.0f)
                        .toString()
                )
                tag_flow_layout.removeAllViews()
                tag_flow_normal_layout.removeAllViews()
                // Tag types 201 and 202 go to tag_flow_layout, each with its own colour; 100 and
                // 101 go to tag_flow_normal_layout in grey; other types are not shown. The !!
                // throws if a shown tag has no name.
                it.stationInfoDto?.let {
                    it.tagList?.forEach {
                        when (it.tagType) {
                            201 -> tag_flow_layout.addView(
                                genVariousTvTag(
                                    context = tag_flow_layout.context,
                                    text = it.tagName!!,
                                    textColor = R.color.color_36b374,
                                    borderColor = R.color.color_36b374,
                                    bgColor = 0
                                )
                            )
                            202 -> tag_flow_layout.addView(
                                genVariousTvTag(
                                    context = tag_flow_layout.context,
                                    text = it.tagName!!,
                                    textColor = R.color.color_ff8c19,
                                    borderColor = R.color.color_ff8c19,
                                    bgColor = 0
                                )
                            )
                            100, 101 -> tag_flow_normal_layout.addView(
                                genVariousTvTag(
                                    context = tag_flow_layout.context,
                                    text = it.tagName!!,
                                    textColor = R.color.color_666666,
                                    borderColor = R.color.color_dfdcdc,
                                    bgColor = 0
                                )
                            )
                        }
                    }
                }
            }
        }

        // Both active pairs are copied from the Def pairs, their texts and button state are set,
        // the location is read, and the first search is sent.
        setDefGetAdressAndCity()
        setDefReturnAdressAndCity()

        initGetCarAddress()

        initReturnCarAddress()

        initLocal()

        requestSearch()
    }

    /**
     * Assigning shares the same CityV2 and SiteV2 instances; it does not copy them.
     */
    private fun setDefGetAdressAndCity() {
        mGetCity = mGetCityDef
        mGetAddress = mGetAddressDef
    }

    private fun setDefReturnAdressAndCity() {
        mReturnCity = mReturnCityDef
        mReturnAddress = mReturnAddressDef
    }

    private fun setEleGetAdressAndCity() {
        mGetCity = mGetCityEle
        mGetAddress = mGetAddressEle
    }

    private fun setEleReturnAdressAndCity() {
        mReturnCity = mReturnCityEle
        mReturnAddress = mReturnAddressEle
    }

    /**
     * Shows loading (message 5) and sends the search asynchronously. The outcome is mapped to
     * handler messages: 4 for no network, 2 for an error response, 1 once data is handled, 3 when
     * the body or its data is null.
     */
    private fun requestSearch() {
        mHandler.sendEmptyMessage(5)
        ApiServices.getApiService().searchCars(getParams()).enqueue(object : ApiCallback<CarSearchListResponse>() {
            override fun onHandledNoNetWorkCallback(call: Call<CarSearchListResponse>, t: Throwable) {
                mHandler.sendEmptyMessage(4)
            }

            override fun onFailureCallback(call: Call<CarSearchListResponse>, response: Response<CarSearchListResponse>?) {
                mHandler.sendMessage(Message().apply {
                    what = 2
                    obj = response
                })
            }

            override fun onSuccessCallback(call: Call<CarSearchListResponse>, response: Response<CarSearchListResponse>) {
                // The synthetic view becomes null after the view is destroyed; checking it skips
                // view updates for a dismissed dialog.
                if (isAdded && av_car_cover != null) {
                    response.body()?.data?.let {
                        // A recommended result or an empty model list switches to list mode, since
                        // no specific car can be ordered.
                        if (it.isRecommend || ListUtil.size(it.carModelList) <= 0) {
                            prepareListPage()
                        } else {
                            // Every model gets initStationListCarData first; then only the last
                            // model and its last station are used.
                            it.carModelList!!.toMutableList().let { carlist ->
                                carlist.forEach { carModelListBean ->
                                    carModelListBean.initStationListCarData()
                                }
                                val carModelListBean = carlist.lastOrNull()
                                carModelListBean?.let { carModel ->
                                    mCarModelId = carModel.id
                                    mVirtualModel = carModel.virtualCarModelFlag
                                }
                                carModelListBean?.stationList?.lastOrNull()?.apply {
                                    // After this, changeDefAddress stops overwriting the active
                                    // addresses before navigation.
                                    isRequestedNetwork = true
                                    mHomeDeliveryFlag = pickUpStation.homeDeliveryFlag
                                    mHomePickupFlag = returnStation.homePickupFlag

                                    mPickStation = this.pickUpStation
                                    mReturnStation = this.returnStation
                                    mCompanyCode = pickUpStation.companyId

                                    // The Def pickup pair follows the returned station only while
                                    // the flag is 0; otherwise the user's own address stays.
                                    if (mHomeDeliveryFlag == 0) {
                                        mGetCityDef = CityV2(pickUpStation.cityCode, pickUpStation.cityName)
                                        mGetAddressDef = SiteV2(pickUpStation?.chnName.orEmpty(),
                                            pickUpStation?.address.orEmpty(),
                                            pickUpStation.cityCode.toString(),
                                            pickUpStation?.longitude ?: 0.0,
                                            pickUpStation?.latitude ?: 0.0)
                                    }

                                    if (mHomePickupFlag == 0) {
                                        mReturnCityDef = CityV2(returnStation.cityCode.toString(), returnStation.cityName)
                                        mReturnAddressDef = SiteV2(returnStation?.chnName.orEmpty(),
                                            returnStation?.address.orEmpty(),
                                            returnStation.cityCode.toString(),
                                            returnStation?.longitude ?: 0.0,
                                            returnStation?.latitude ?: 0.0)
                                    }


                                    av_car_cover.setUrl(carModelListBean?.modelImage)
                                    av_car_site_avatar.setUrl(pickUpStation?.companyLogo.orEmpty())
                                    tv_car_name.text = carModelListBean?.name.orEmpty()

                                    tv_discount_price.text = CurrencyUtils.formatPrice(tv_discount_price.context,
                                        StringUtil.formatDecimal(pickUpStation.avgPrice / 100.0f).toString())
                                    tag_flow_layout.removeAllViews()
                                    tag_flow_normal_layout.removeAllViews()
                                    pickUpStation?.let {
                                        it.tagList?.forEach {
                                            when (it.tagType) {
                                                201 -> tag_flow_layout.addView(
                                                    genVariousTvTag(
                                                        context = tag_flow_layout.context,
                                                        text = it.tagName!!,
                                                        textColor = R.color.color_36b374,
                                                        borderColor = R.color.color_36b374,
                                                        bgColor = 0
                                                    )
                                                )
                                                202 -> tag_flow_layout.addView(
                                                    genVariousTvTag(
                                                        context = tag_flow_layout.context,
                                                        text = it.tagName!!,
                                                        textColor = R.color.color_ff8c19,
                                                        borderColor = R.color.color_ff8c19,
                                                        bgColor = 0
                                                    )
                                                )
                                                100, 101 -> tag_flow_normal_layout.addView(
                                                    genVariousTvTag(
                                                        context = tag_flow_layout.context,
                                                        text = it.tagName!!,
                                                        textColor = R.color.color_666666,
                                                        borderColor = R.color.color_dfdcdc,
                                                        bgColor = 0
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    // A station was found, so the button opens the order page. The
                                    // elvis after apply runs only when there is no last model or
                                    // its station list is null or empty.
                                    prepareOrderPage()
                                } ?: prepareListPage()
                            }
                        }
                        // Loading is hidden in both order and list mode; a null data object
                        // instead shows the no-data state.
                        mHandler.sendEmptyMessage(1)
                    } ?: mHandler.sendEmptyMessage(3)
                }
            }
        })
    }

    /**
     * Sets the button to order mode. A user who is not logged in is sent to login with request
     * code 20002, and onActivityResult continues to the order page on RESULT_OK.
     */
    private fun prepareOrderPage() {
        tv_toselectcar.text = getString(R.string.carrental_goto_order)

        tv_toselectcar.setOnClickListener {
            if (!LoginMgr.getInstance().isLogin()) {
                LoginHomeActivity.startIntent(this@CarRentalToSelectCarV2Dialog, 20002)
            } else {
                AnalyticsManager.trackEvent("yyn_car_quick_middle_click", Properties().apply {
                    put("title", getString(R.string.carrental_goto_order))
                })
                gotoOrderPage()
            }
        }
    }

    /**
     * Sets the tip's text and style, then hides it, and points the button at the list page with
     * its own analytics title.
     */
    private fun prepareListPage() {
        tv_search_condition_tip.text = getString(R.string.carrental_home_search_to_select_car_dialog_tip)
        tv_search_condition_tip.setTextColor(ContextCompat.getColor(tv_search_condition_tip.context, R.color.color_999999))
        tv_search_condition_tip.setBackgroundResource(R.drawable.round_color_0d333333)
        tv_search_condition_tip.gone()

        tv_toselectcar.text = getString(R.string.carrental_goto_list)

        tv_toselectcar.setOnClickListener {

            AnalyticsManager.trackEvent("yyn_car_quick_middle_click", Properties().apply {
                put("title", getString(R.string.carrental_goto_list))
            })

            gotoListPage()
        }
    }

    /**
     * Builds "city-site"; when the city lookup fails and the site name is empty, the result is
     * exactly "-", and the field is cleared. That makes checkButton disable the button.
     */
    private fun initReturnCarAddress() {
        val returnCityName = CityManager.findCommonCity(mReturnCity.cityCode)?.name.orEmpty() + "-" + mReturnAddress.name
        tv_return_address.text = if (returnCityName == "-") "" else returnCityName
        checkButton()
    }

    private fun initGetCarAddress() {
        val getCityName = CityManager.findCommonCity(mGetCity.cityCode)?.name.orEmpty() + "-" + mGetAddress.name
        tv_address.text = if (getCityName == "-") "" else getCityName
        checkButton()
    }

    /**
     * Builds two JSON entries in insertion order. With the switch off, the return city and
     * coordinates reuse the pickup values, and a null station id is sent as an empty string.
     */
    private fun getParams(): Map<String, String> {
        return LinkedHashMap<String, String>().also {
            it["search"] = CodeUtil.toJson2(CarrentalSearchBean().apply {
                pickupInfo = CarrentalSearchInfoBean().apply {
                    cityCode = mGetCity.cityCode
                    this.latitude = mGetAddress.location.latitude
                    this.longitude = mGetAddress.location.longitude
                    this.time = mGetDateTime.format(mDateFormatter)
                    this.stationId = mPickStation?.stationId.orEmpty()
                }
                returnInfo = CarrentalSearchInfoBean().apply {
                    cityCode = if (isOpenSwitch) mReturnCity.cityCode else mGetCity.cityCode
                    this.latitude = if (isOpenSwitch) mReturnAddress.location.latitude else mGetAddress.location.latitude
                    this.longitude = if (isOpenSwitch) mReturnAddress.location.longitude else mGetAddress.location.longitude
                    this.time = mReturnDateTime.format(mDateFormatter)
                    this.stationId = mReturnStation?.stationId.orEmpty()
                }
            })

            it["specialSearch"] = CodeUtil.toJson2(CarrentalSpecialSearchBean().apply {
                carModelId = mCarModelId
                companyId = mCompanyCode
            })
        }
    }


    /**
     * Copies the current times into the shared picker; isLeft is true for the pickup side. The
     * chosen times come back through CarrentalDateTimeSelectEvent.
     */
    private fun showPickerWheel(isLeft: Boolean) {
        mDateTimePickerWheel.let {
            it.mGetDateTime = mGetDateTime
            it.mReturnDateTime = mReturnDateTime
            it.mIsLeft = isLeft
            activity?.let { act ->
                it.show(act.supportFragmentManager, "")
            }
        }
    }


    /**
     * The title feature and window style are set on the dialog before the layout is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let {
            it.setBackgroundDrawableResource(R.color.white)
            it.setWindowAnimations(R.style.WheelDialogAnimation)
        }
        return inflater.inflate(R.layout.dialog_carrental_canter_page_v2, container, false)
    }

    /**
     * The window is set to full width with a height of mDialogHeight in pixels, anchored to the
     * bottom, each time the dialog resumes.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mDialogHeight.toInt())
            it.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Pairs with the registration in init.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Can only shrink the height; a larger value is ignored, and the new value takes effect at the
     * next onResume.
     */
    fun setDialogHeight(dialogHeight: Float) {
        if (dialogHeight < mDialogHeight) {
            mDialogHeight = dialogHeight
        }
    }

    /**
     * With no location, the name, address and city code are empty and both coordinates are 0.0.
     */
    private fun initLocal() {
        val tencentLocation = LocationManager.INSTANCE.getTencentLocation()
        mLocal = SiteV2(
            tencentLocation?.name.orEmpty(),
            tencentLocation?.address.orEmpty(),
            tencentLocation?.cityCode.orEmpty(),
            tencentLocation?.longitude ?: 0.0,
            tencentLocation?.latitude ?: 0.0
        )
    }

    companion object {
        /**
         * A null bean is allowed; initData then skips the argument and uses empty defaults.
         */
        fun newInstance(carBean: HotCarBean?): CarRentalToSelectCarV2Dialog {
            return CarRentalToSelectCarV2Dialog().apply {
                arguments = Bundle().also {
                    it.putParcelable(HOT_CAR_BEAN, carBean)
                }
            }
        }


        const val HOT_CAR_BEAN = "HotCarBean"

        /**
         * Half-hour step used when rounding the default pickup minute in initView.
         */
        const val MINUTE_STEP = 30


    }

    /**
     * The colour arguments are resource ids, and a value of 0 skips that colour. Each caller
     * passes bgColor 0, so tags get only a 1-pixel outline with 2dp corners.
     */
    private fun genVariousTvTag(context: Context, text: String, textColor: Int, borderColor: Int, bgColor: Int): View {
        val textView = View.inflate(context, R.layout.list_ticket_detail_item_sub_item, null).findViewById<TextView>(R.id.tv_ticket_detial_tag)
        textView.text = text
        val gradientDrawable = GradientDrawable().apply {
            cornerRadius = DensityUtil.dp(context, 2f)
            if (borderColor > 0) {
                setStroke(1, ContextCompat.getColor(context, borderColor))
            }
            if (bgColor > 0) {
                setColor(ContextCompat.getColor(context, bgColor))
            }
        }
        textView.background = gradientDrawable
        if (textColor > 0) {
            textView.setTextColor(ContextCompat.getColor(context, textColor))
        }
        return textView
    }

    /**
     * Only the login request code 20002 is handled, and only a RESULT_OK from it goes on to the
     * order page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            20002 -> {
                if (resultCode == Activity.RESULT_OK) {
                    gotoOrderPage()
                }
            }
        }
    }
}
