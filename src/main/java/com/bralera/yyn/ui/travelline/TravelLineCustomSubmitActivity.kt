/*
 * Runs the screen where a user submits a custom travel request, in one of three modes: free-form,
 * based on an existing line, or addressed to a customizer. initView reads the mode and ids from
 * the intent and fetches page info. Pickers, the calendar and event-bus subscribers write into a
 * single shared TravelLineCustom. The submit button validates that object, requires login, and
 * posts it. Network callbacks hand results to a WeakHandler, which updates loadingView on the main
 * thread. On a successful save, the screen moves to the waiting page.
 */
package com.bralera.yyn.ui.travelline

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.common.view.gone
import app.common.view.visible
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.adapter.SimpleAdapter
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.event.CalendarSelectEvent
import com.bralera.yyn.event.CityPositionEvent
import com.bralera.yyn.event.FilterEvent
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.manager.LoginManager
import com.bralera.yyn.model.FilterBean
import com.bralera.yyn.model.TravelLineCustom
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.CustomSubmitBean
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.CalendarActivity
import com.bralera.yyn.ui.CalendarSelectRangeActivity
import com.bralera.yyn.ui.CitySelectCommonActivity
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.view.TravelLineCustomPersonSelectDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter
import com.bralera.yyn.ui.view.calendar.CalendarUtils
import com.bralera.yyn.utils.BundleExtraUtils
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpanUtils
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.activity_travel_line_custom_need_submit.*
import kotlinx.android.synthetic.main.item_travel_line_custom_service.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Response

class TravelLineCustomSubmitActivity : BaseActivity() {

    /**
     * Defaults to today through tomorrow; these are passed to the range calendar as its initial
     * selection until a CalendarSelectEvent replaces them.
     */
    private var checkInDate = CalendarUtils.getToday()
    private var checkOutDate = checkInDate.calendarTomorrow

    /**
     * Single request object that every input, picker and subscriber writes into; requestSave sends
     * it as is.
     */
    private var travelLineCustom = TravelLineCustom()

    private var remarkCount = 0
    /**
     * Cap enforced by the remark TextWatcher; it is also the limit behind the counter shown in
     * tvRemarkNum.
     */
    private var maxRemarkLength = 500

    /**
     * One of MODE_CUSTOM, MODE_LINE or MODE_CUSTOMIZER, read from the intent in initView; it
     * decides which sections are shown and what bindSubmitData fills in.
     */
    private var mode = MODE_CUSTOM
    private var lineId = ""
    private var customizerId = ""

    private var serviceList = mutableListOf<FilterBean>()
    /**
     * Kept in step with travelLineCustom.dest_id and dest_name; the ids are passed to the
     * destination picker as the preselected set, and the names are joined for display.
     */
    private var destCityIds = hashSetOf<String>()
    private var destCityNames = arrayListOf<String>()

    private var serviceAdapter: SimpleAdapter<FilterBean>? = null
    private var personSelectDialog: TravelLineCustomPersonSelectDialog? = null

    /**
     * Every network callback reports here by message code, so all view updates happen on the
     * thread that created the handler. Messages that arrive while the activity is finishing are
     * dropped by returning false. Save failures reuse the info-failure and error codes, so they
     * surface the same way as a failed page load.
     */
    private val handler = WeakHandler { msg ->
        if (isFinishing) {
            return@WeakHandler false
        }
        when (msg.what) {
            MSG_REQUEST_INFO_SUCCESS -> {
                loadingView.hide()
                (msg.obj as? CustomSubmitBean.DataBean)?.let {
                    bindSubmitData(it)
                }
            }
            MSG_REQUEST_INFO_FAILURE -> {
                loadingView.hide()
                val response = msg.obj as? Response<*>
                // When the body parses as a NetResponse, its server message is shown as a toast;
                // otherwise loadingView shows a generic response error.
                val resultBean = response?.body() as NetResponse?
                if (resultBean != null) {
                    TipsToast.show(resultBean.msg)
                } else {
                    loadingView.showResponseError(msg.obj as? Response<*>)
                }
            }
            MSG_REQUEST_INFO_ERROR -> {
                loadingView.showNetworkError()
            }
            MSG_REQUEST_INFO_LOADING -> {
                loadingView.showLoading()
            }
            MSG_REQUEST_SAVE_SUCCESS -> {
                loadingView.hide()
                TravelLineCustomOrderWaitingActivity.startIntent(this@TravelLineCustomSubmitActivity)
                finish()
            }
        }
        return@WeakHandler true
    }

    /**
     * Applies the fetched page info. MODE_LINE fixes the reference line and destinations,
     * MODE_CUSTOMIZER fills the designer header, and MODE_CUSTOM changes nothing mode-specific.
     * The shared part then rebuilds the service chips and the tips popup.
     */
    private fun bindSubmitData(data: CustomSubmitBean.DataBean) {
        when (mode) {
            MODE_CUSTOM -> {
            }
            MODE_LINE -> {
                travelLineCustom.reference_line_id = data.getTravelLine()?.id ?: ""
                travelLineCustom.reference_line_name = data.getTravelLine()?.title ?: ""
                tvCustomLineTitle.text = data.getTravelLine()?.title ?: ""

                // Hiding the arrow matches the destination click handler, which ignores taps in
                // MODE_LINE, so the destinations stay tied to the line.
                ivCustomDestinationArrow.gone()

                // Destinations are replaced only when the line has end cities; an empty list
                // leaves any earlier selection untouched.
                if (ListUtils.isNotEmpty(data.getTravelLine()?.endCitys)) {
                    destCityIds.clear()
                    destCityNames.clear()
                    travelLineCustom.dest_id?.clear()
                    travelLineCustom.dest_name?.clear()
                    data.getTravelLine()?.endCitys?.forEach { cityBean ->
                        travelLineCustom.dest_id?.add(cityBean.id)
                        travelLineCustom.dest_name?.add(cityBean.title)
                        destCityIds.add(cityBean.id)
                        destCityNames.add(cityBean.title)
                    }
                }

            }
            MODE_CUSTOMIZER -> {
                ivHead.setUrl(data.getDesigner().image)
                tvName.text = data.getDesigner().title
                travelLineCustom.design_id = data.getDesigner()?.id ?: ""
                travelLineCustom.design_name = data.getDesigner()?.title ?: ""
            }
        }

        tvCustomDestination.text = getDestCityNameList()
        // Each service string becomes an unchecked FilterBean with an empty id. Rebuilding the
        // list discards earlier selections, for example after a retry.
        serviceList.clear()
        data.getServices().forEach {
            serviceList.add(FilterBean("", it))
        }
        serviceAdapter?.notifyDataSetChanged()
        popupTipsView.setTitleAndContent(data.getDescription().title, data.getDescription().brief)
    }

    /**
     * Fetches page info for lineId or customizerId, either of which may be empty. loadingView is
     * switched to loading first, and the retry listener calls this again.
     */
    private fun requestInfo() {
        handler.sendEmptyMessage(MSG_REQUEST_INFO_LOADING)
        ApiServices.getApiService().getCustomSubmitPage(lineId, customizerId).enqueue(object : NetCallback<CustomSubmitBean>() {
            override fun onFailureCallback(call: Call<CustomSubmitBean>, response: Response<CustomSubmitBean>?) {
                val msg = Message()
                msg.what = MSG_REQUEST_INFO_FAILURE
                msg.obj = response
                handler.sendMessage(msg)
            }

            override fun onHandledNoNetWorkCallback(call: Call<CustomSubmitBean>, error: Throwable) {
                handler.sendEmptyMessage(MSG_REQUEST_INFO_ERROR)
            }

            override fun onSuccessCallback(call: Call<CustomSubmitBean>, response: Response<CustomSubmitBean>) {
                super.onSuccessCallback(call, response)
                // A successful response with no data posts nothing, so the loading view stays as
                // it is.
                val data = response.body()?.data ?: return
                val msg = Message()
                msg.obj = data
                msg.what = MSG_REQUEST_INFO_SUCCESS
                handler.sendMessage(msg)
            }
        })
    }

    /**
     * Copies the contact fields and remarks into travelLineCustom, then sets more_service to the
     * titles of the checked service chips. For example, chips A, B and C with only B checked send
     * ["B"].
     */
    private fun requestSave() {
        handler.sendEmptyMessage(MSG_REQUEST_INFO_LOADING)

        travelLineCustom.name = etContractName.text.toString()
        travelLineCustom.mobile = etContractPhone.text.toString()
        travelLineCustom.wechat = etContractWeChat.text.toString()
        travelLineCustom.other = etRemark.text.toString()

        val serviceSelected = mutableListOf<FilterBean>()
        serviceList.forEach {
            if (it.isCheck) {
                serviceSelected.add(it)
            }
        }
        travelLineCustom.more_service = ArrayList(serviceSelected.map {
            it.title
        })

        ApiServices.getApiService().addCustomTravelLine(travelLineCustom).enqueue(object : ArgumentCallback<NetResponse>("") {
            override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                val msg = Message()
                msg.what = MSG_REQUEST_INFO_FAILURE
                msg.obj = response
                handler.sendMessage(msg)
            }

            override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, error: Throwable) {
                handler.sendEmptyMessage(MSG_REQUEST_INFO_ERROR)
            }

            override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                handler.sendEmptyMessage(MSG_REQUEST_SAVE_SUCCESS)
            }
        })
    }

    /**
     * Wires all inputs. This runs after initView, so the programmatic rgCustomtype.check there
     * fires no listener and does not reset the headcount.
     */
    private fun initListener() {
        etRemark.addTextChangedListener(object : TextWatcher {
            private var changeText: CharSequence? = null
            private var editStart: Int = 0
            private var editEnd: Int = 0
            // When an edit pushes the remark past maxRemarkLength, the character just before the
            // cursor is deleted. For example, typing a 501st character at the end gives
            // selectionStart 501, so delete(500, 501) removes it. The counter is then updated, and
            // the cursor is moved to the end.
            override fun afterTextChanged(s: Editable?) {
                editStart = etRemark.selectionStart
                editEnd = etRemark.selectionEnd
                if (changeText?.length!! > maxRemarkLength) {
                    s?.delete(editStart - 1, editEnd)
                    etRemark.setText(s)
                }
                remarkCount = etRemark.text.length
                tvRemarkNum.text = getString(R.string.travel_line_custom_submit_contacts_remarks_edt_number, remarkCount)
                etRemark.setSelection(remarkCount)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                changeText = s
            }

        })
        // While the remark box has focus, the parent is told not to intercept touches so the box
        // can scroll its own text; ACTION_SCROLL hands scrolling back to the parent. Returning
        // false lets the EditText still handle the touch.
        etRemark.setOnTouchListener { v, event ->
            if (etRemark.hasFocus()) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_SCROLL -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                false
            } else {
                false
            }
        }

        // Limits the typed budget to the range 0 to 100000000.
        etCustomBudget.filters = arrayOf(TravelLineCustomActivity.InputFilterMinMax(0, 100000000))

        // Validation runs in this order: name, phone present, phone format, origin, destinations,
        // both dates. The first failure shows its hint and stops.
        tvSubmit.setOnClickListener {
            if (FormatUtils.isBlank(etContractName.text.toString())) {
                TipsToast.show(R.string.travel_line_custom_submit_contacts_name_hint)
                return@setOnClickListener
            }
            if (FormatUtils.isBlank(etContractPhone.text.toString())) {
                TipsToast.show(R.string.travel_line_custom_submit_contacts_phone_hint)
                return@setOnClickListener
            }
            if (!CodeUtil.isPhoneNumber(etContractPhone.text.toString())) {
                TipsToast.show(R.string.travel_line_custom_submit_contacts_phone_warning)
                return@setOnClickListener
            }
            if (FormatUtils.isBlank(travelLineCustom.orig_id)) {
                TipsToast.show(R.string.travel_line_custom_city_orig_warning)
                return@setOnClickListener
            }
            // A null list gives null != false, which is true, so both a null and an empty
            // destination list are rejected.
            if (travelLineCustom.dest_id?.isEmpty() != false) {
                TipsToast.show(R.string.travel_line_custom_city_dest_warning)
                return@setOnClickListener
            }
            if (FormatUtils.isBlank(travelLineCustom.begin_time) || FormatUtils.isBlank(travelLineCustom.end_time)) {
                TipsToast.show(R.string.travel_line_custom_date_round_trip_warning)
                return@setOnClickListener
            }

            // Strips every non-digit before parsing, so "12,000" becomes 12000; a field with no
            // digits gives 0.
            val r = Pattern.compile("[^0-9]")
            val m = r.matcher(etCustomBudget.text.toString())
            val p = m.replaceAll("").trim()
            travelLineCustom.price = if (FormatUtils.isBlank(p)) 0 else Integer.parseInt(p)

            val loginManager = LoginManager.getInstance()
            // Price is already stored. If the user is not logged in, the login screen opens, and
            // onActivityResult clicks submit again after a successful login.
            if (!loginManager.isLogin) {
                LoginHomeActivity.startIntent(this, REQUEST_CODE_LOGIN)
                return@setOnClickListener
            }

            requestSave()
        }

        ivServiceTip.setOnClickListener {
            popupTipsView.display()
        }

        tvCustomDeparture.setOnClickListener {
            CitySelectCommonActivity.start(this, CITY_ORIG)
        }

        // In MODE_LINE the destinations come from the line, so the picker is not opened. Otherwise
        // the current ids are passed as preselected, and the result arrives through
        // handleFilterSelectedEvent.
        tvCustomDestination.setOnClickListener {
            if (mode == MODE_LINE) {
                return@setOnClickListener
            }

            TravelLineCustomCitySelctActivity.start(this, getString(R.string.travel_line_custom_select_city_dest), "", destCityIds, CITY_DEST)
        }

        // CALENDARTYPE_CUSTOM is carried in the param so that handleCalendarDaySelectedEvent can
        // tell this screen's result from other calendar events.
        tvCustomRoundTripDate.setOnClickListener {
            CalendarSelectRangeActivity.startIntent(this,
                    CalendarActivity.CalendarParam(CALENDARTYPE_CUSTOM, checkInDate, checkOutDate, null),
                    getString(R.string.travel_line_custom_date_off),
                    getString(R.string.travel_line_custom_date_return),
                    getString(R.string.travel_line_custom_date_off),
                    getString(R.string.travel_line_custom_date_return),
                    getString(R.string.travel_line_custom_date_sum))
        }

        tvCustomPersonNum.setOnClickListener {
            // The dialog opens with the current counts; its callback writes the chosen counts back
            // and refreshes the label.
            personSelectDialog = TravelLineCustomPersonSelectDialog.newInstance(travelLineCustom.adult_num, travelLineCustom.child_num, travelLineCustom.baby_num, object : TravelLineCustomPersonSelectDialog.Callback {
                override fun onPersonSelected(adultNum: Int, childNum: Int, babyNum: Int) {
                    travelLineCustom.adult_num = adultNum
                    travelLineCustom.child_num = childNum
                    travelLineCustom.baby_num = babyNum

                    tvCustomPersonNum.text = getString(R.string.travel_line_custom_person, travelLineCustom.adult_num, travelLineCustom.child_num, travelLineCustom.baby_num)
                }
            })
            personSelectDialog?.showAllowingStateLoss(supportFragmentManager, TravelLineCustomPersonSelectDialog::class.simpleName)
        }

        // Switching type also resets the headcount: personal sets type 2 with 2 adults, and team
        // sets type 1 with 10 adults. Children and babies are set to 0 in both cases.
        rgCustomtype.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbPersonal -> {
                    travelLineCustom.type = 2
                    travelLineCustom.adult_num = 2
                    travelLineCustom.child_num = 0
                    travelLineCustom.baby_num = 0
                    tvCustomPersonNum.text = getString(R.string.travel_line_custom_person, travelLineCustom.adult_num, travelLineCustom.child_num, travelLineCustom.baby_num)
                }
                R.id.rbTeam -> {
                    travelLineCustom.type = 1
                    travelLineCustom.adult_num = 10
                    travelLineCustom.child_num = 0
                    travelLineCustom.baby_num = 0
                    tvCustomPersonNum.text = getString(R.string.travel_line_custom_person, travelLineCustom.adult_num, travelLineCustom.child_num, travelLineCustom.baby_num)
                }
            }
        }

    }

    private fun initView() {
        titleBar.setBackClickListener(this)

        loadingView.setOnRetryListener {
            requestInfo()
        }

        tvRemarkNum.text = getString(R.string.travel_line_custom_submit_contacts_remarks_edt_number, remarkCount)

        // Logged-in users get their nickname and mobile prefilled; both fields remain editable.
        val loginManager = LoginManager.getInstance()
        if (loginManager.isLogin) {
            etContractName.text = Editable.Factory.getInstance().newEditable(loginManager.nickName)
            etContractPhone.text = Editable.Factory.getInstance().newEditable(loginManager.user.mobile)
        }

        // The departure defaults to the city matched from the located city code. If no city
        // matches, orig_id stays empty and submit asks for an origin.
        val currentCity = CityManager.findCityByAdcode(LocationManager.INSTANCE.getCityCode())
        travelLineCustom.orig_id = currentCity?.id ?: ""
        travelLineCustom.orig_name = currentCity?.name ?: ""
        tvCustomDeparture.text = currentCity?.name

        tvCustomPersonNum.text = getString(R.string.travel_line_custom_person, travelLineCustom.adult_num, travelLineCustom.child_num, travelLineCustom.baby_num)

        // The mode defaults to MODE_CUSTOM when the intent carries none, which is what the two-id
        // startIntent produces when both ids are empty.
        mode = BundleExtraUtils.getIntExtra(intent, KEY_MODE, MODE_CUSTOM)
        lineId = BundleExtraUtils.getStringExtra(intent, KEY_LINE_ID, "") ?: ""
        customizerId = BundleExtraUtils.getStringExtra(intent, KEY_CUSTOMIZER_ID, "") ?: ""

        when (mode) {
            MODE_CUSTOM -> {
                // Replaces the whole request object with the one passed by the caller, when
                // present. From here on, origin and traveller counts are those carried in the
                // parcel rather than the values set above.
                travelLineCustom = intent.getParcelableExtra<TravelLineCustom>(LINE_CUSTOM) ?: travelLineCustom
                etCustomBudget.setText(travelLineCustom.price.toString())

                llCustomLineTitle.gone()
                clCustomizer.gone()
                llCustomInfo.gone()
            }
            MODE_LINE -> {
                llCustomLineTitle.visible()
                clCustomizer.gone()
                llCustomInfo.visible()
            }
            MODE_CUSTOMIZER -> {
                llCustomLineTitle.gone()
                clCustomizer.visible()
                llCustomInfo.visible()
            }
        }

        // Reflects the request type in the radio group; any other type value leaves it unchecked.
        when (travelLineCustom.type) {
            1 -> {
                rgCustomtype.check(R.id.rbTeam)
            }
            2 -> {
                rgCustomtype.check(R.id.rbPersonal)
            }
        }
        // Binds the service chips; tapping a chip flips its isCheck and redraws the list, and
        // requestSave reads that flag.
        serviceAdapter = rvService.bind(serviceList, R.layout.item_travel_line_custom_service) { b ->
            tvCustomService.text
            tvCustomService.text = b.title
            tvCustomService.isSelected = b.isCheck
            tvCustomService.setOnClickListener {
                b.isCheck = !b.isCheck
                serviceAdapter?.notifyDataSetChanged()
            }
        }

        val utils = SpanUtils.with(tvTips)
        utils.appendLine(getString(R.string.travel_line_custom_submit_tips_1))
        utils.setForegroundColor(ContextCompat.getColor(this, R.color.color_ff8c19))
        utils.appendLine()
        utils.append(getString(R.string.travel_line_custom_submit_tips_2))
        utils.setForegroundColor(ContextCompat.getColor(this, R.color.color_ff8c19))
        utils.create()

        // Four service chips per row.
        rvService.layoutManager = GridLayoutManager(this, 4)

        // Page info is requested last, once the mode and ids are known.
        requestInfo()
    }

    private fun initData() {

    }

    /**
     * Handles only events whose calendar type is CALENDARTYPE_CUSTOM. Fresh CalendarDay objects
     * are created before copying, so the stored dates do not share state with the event's days.
     */
    @Subscribe
    fun handleCalendarDaySelectedEvent(event: CalendarSelectEvent?) {
        if (event?.calendarParam != null) {
            if (event.calendarParam.calendarType == CALENDARTYPE_CUSTOM) {
                checkInDate = CalendarMonthAdapter.CalendarDay()
                checkOutDate = CalendarMonthAdapter.CalendarDay()
                checkInDate.set(event.calendarParam.startDay)
                checkOutDate.set(event.calendarParam.endDay)
                travelLineCustom.begin_time = checkInDate.calendarDay
                travelLineCustom.end_time = checkOutDate.calendarDay
                tvCustomRoundTripDate.text = getString(R.string.travel_line_custom_date, checkInDate.calendarZhMonthDay, checkOutDate.calendarZhMonthDay)
            }
        }
    }

    /**
     * Only events tagged CITY_ORIG change the departure; events without a city are ignored.
     */
    @Subscribe
    fun handleCitySelectedEvent(event: CityPositionEvent?) {
        if (event != null && event.index == CITY_ORIG) {
            event.city?.let {
                travelLineCustom.orig_id = it.id
                travelLineCustom.orig_name = it.name
                tvCustomDeparture.text = it.name
            }
        }
    }

    /**
     * Any FilterEvent received while registered replaces all destinations. A non-empty list
     * rebuilds the request's lists and the local id and name lists together, while an empty list
     * clears all four and blanks the label.
     */
    @Subscribe
    fun handleFilterSelectedEvent(event: FilterEvent) {
        if (ListUtils.size(event.filters) > 0) {
            destCityIds.clear()
            destCityNames.clear()
            travelLineCustom.dest_id?.clear()
            travelLineCustom.dest_name?.clear()
            event.filters.forEach {
                travelLineCustom.dest_id?.add(it.id)
                travelLineCustom.dest_name?.add(it.title)
                destCityIds.add(it.id ?: "")
                destCityNames.add(it.title ?: "")
            }
            tvCustomDestination.text = getDestCityNameList()
        } else {
            travelLineCustom.dest_id?.clear()
            travelLineCustom.dest_name?.clear()
            destCityIds.clear()
            destCityNames.clear()
            tvCustomDestination.text = ""
        }
    }

    /**
     * Joins destCityNames with commas and no trailing separator, so ["A","B","C"] gives "A,B,C"
     * and an empty list gives "".
     */
    private fun getDestCityNameList(): String {
        val buffer = StringBuffer()
        destCityNames.forEachIndexed { index, name ->
            buffer.append(name)
            if (index + 1 != destCityNames.size) {
                buffer.append(",")
            }
        }
        return buffer.toString()
    }

    /**
     * After a successful login, submit is clicked again, which reruns validation and then calls
     * requestSave.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            tvSubmit.performClick()
        }
    }

    /**
     * Registration comes before initView, so picker and calendar results can be delivered from the
     * start; onDestroy unregisters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_travel_line_custom_need_submit)
        EventBus.getDefault().register(this)

        initView()
        initListener()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {

        /**
         * Tag that the range calendar echoes back in its CalendarSelectEvent.
         */
        private const val CALENDARTYPE_CUSTOM = 4
        private const val LINE_CUSTOM = "travel_line_custom"
        private const val KEY_MODE = "mode"
        private const val KEY_LINE_ID = "line_id"
        private const val KEY_CUSTOMIZER_ID = "customizer_id"
        /**
         * Index tags matched against CityPositionEvent.index, which separate origin results from
         * other picker results.
         */
        private const val CITY_ORIG = 7
        private const val CITY_DEST = 5
        private const val REQUEST_CODE_LOGIN = 20002

        val MODE_CUSTOM = 1
        val MODE_LINE = 2
        val MODE_CUSTOMIZER = 3

        /**
         * Message codes for the handler; the save path reuses the failure, error and loading
         * codes.
         */
        private const val MSG_REQUEST_INFO_SUCCESS = 1
        private const val MSG_REQUEST_INFO_FAILURE = 2
        private const val MSG_REQUEST_INFO_ERROR = 4
        private const val MSG_REQUEST_INFO_LOADING = 5
        private const val MSG_REQUEST_SAVE_SUCCESS = 11

        /**
         * Opens in MODE_CUSTOM with a prepared request object that initView restores from the
         * intent.
         */
        @JvmStatic
        fun startIntent(context: Context, custom: TravelLineCustom) {
            val intent = Intent(context, TravelLineCustomSubmitActivity::class.java)
            intent.putExtra(LINE_CUSTOM, custom)
            intent.putExtra(KEY_MODE, MODE_CUSTOM)
            context.startActivity(intent)
        }

        /**
         * lineId takes precedence: it selects MODE_LINE. Otherwise customizerId selects
         * MODE_CUSTOMIZER. When both are empty, no extras are put, and the screen falls back to
         * MODE_CUSTOM.
         */
        @JvmStatic
        fun startIntent(context: Context, lineId: String?, customizerId: String?) {
            val intent = Intent(context, TravelLineCustomSubmitActivity::class.java)
            if (!lineId.isNullOrEmpty()) {
                intent.putExtra(KEY_MODE, MODE_LINE)
                intent.putExtra(KEY_LINE_ID, lineId)
            } else if (!customizerId.isNullOrEmpty()) {
                intent.putExtra(KEY_MODE, MODE_CUSTOMIZER)
                intent.putExtra(KEY_CUSTOMIZER_ID, customizerId)
            }
            context.startActivity(intent)
        }
    }

}
