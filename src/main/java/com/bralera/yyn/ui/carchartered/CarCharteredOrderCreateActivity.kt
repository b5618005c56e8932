/*
 * Shows a chartered car offer and lets the user submit it as an order. onCreate reads the params
 * parcel from the intent, binds views and listeners, and then initData loads the pre-order data.
 * On success, the handler fills the screen and, for office type trips that are not bus trips, a
 * passenger list is loaded. Submission has two steps: createContract obtains a contract URL and
 * id, and the handler opens that URL in a web view. createOrder is only called when that web view
 * returns RESULT_OK, and it sends the same fields plus the contract id. Network callbacks route UI
 * work through a WeakHandler that skips messages once the activity is finishing.
 */
package com.bralera.yyn.ui.carchartered

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.view.gone
import app.listener.EmptyTextWatcher
import app.listener.PassengerListener
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.config.AppConfigStore
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.manager.PassengerManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.CarContractResponse
import com.bralera.yyn.model.PassengerInfo
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.CarCharteredOrderBefore
import com.bralera.yyn.network.model.CarCharteredOrderBeforeParams
import com.bralera.yyn.network.model.CarCharteredOrderBeforeResponse
import com.bralera.yyn.network.model.CarCharteredOrderBeforeTag
import com.bralera.yyn.network.model.CarCharteredOrderCreateParams
import com.bralera.yyn.network.model.CarCharteredOrderCreateResponse
import com.bralera.yyn.network.model.Flight
import com.bralera.yyn.network.model.Passenger
import com.bralera.yyn.network.model.PassengerList
import com.bralera.yyn.presenter.PassengerPresenter
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.CheckoutActivity
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.airticket.AirPassengerActivity
import com.bralera.yyn.ui.airticket.AirSelectPassengerActivity
import com.bralera.yyn.ui.passenger.CommonPassengerActivity
import com.bralera.yyn.ui.view.AirPassengerSelectView
import com.bralera.yyn.ui.view.CarCharteredCarInfoView
import com.bralera.yyn.ui.view.CarCharteredDayTripView
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.TravelOrderPriceDetailView
import com.bralera.yyn.utils.BundleExtraUtils
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.PassengerUtils
import retrofit2.Call
import retrofit2.Response

/**
 * @func 包车订单创建页面
 *
 * 显示可供下单的包车产品信息并允许用户提交包车订单
 */
class CarCharteredOrderCreateActivity : BaseActivity() {

    /**
     * Every lateinit view is assigned in initVars, which onCreate runs after setContentView and
     * before initListeners and initData; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleBar: TitleBar
    private lateinit var carInfoView: CarCharteredCarInfoView
    private lateinit var dayTripView: CarCharteredDayTripView
    private lateinit var tvGetCarAddress: TextView
    private lateinit var tvDestination: TextView
    private lateinit var tvDescription: TextView
    private lateinit var btnPriceDescription: View
    private lateinit var etContact: EditText
    private lateinit var etPhone: EditText
    private lateinit var btnContact: View
    private lateinit var btnDetails: View
    private lateinit var detailsView: TravelOrderPriceDetailView
    private lateinit var selectPersonsView: AirPassengerSelectView
    private lateinit var clBusTips: ConstraintLayout
    private lateinit var tvBusTips: TextView
    private lateinit var btnOrder: View
    private lateinit var tvPrice: TextView
    private lateinit var ivArrow: AppCompatImageView
    private lateinit var loadingView: LoadingView

    /**
     * Set by createContract's success callback and opened in a web view by the
     * MSG_CREATE_ORDER_SUCCESS branch.
     */
    private var mContractUrl: String? = null
    /**
     * Contract id from the same response; only createOrder sends it, as the last constructor
     * argument.
     */
    private var mContractId: String? = null
    /**
     * Read from AppConfigStore in initData and used by refreshCacheData to preselect that
     * passenger; onDestroy writes the first selected passenger's id back.
     */
    private var mLastPassengerId: String? = null
    /**
     * Null until getCharteredOrderBefore succeeds; setData, totalPrice, validate and both submit
     * requests read it.
     */
    private var orderBefore: CarCharteredOrderBefore? = null

    /**
     * Used only to prefill the contact name and phone, not for the passenger picker.
     */
    private val mPassengerPresent by lazy { PassengerPresenter() }

    private val mloadingDialog by lazy { LoadingDialog() }

    /**
     * Replaced in onCreate by the parcel from the intent; its type and isBus decide whether
     * passenger selection, validation and passenger infos apply.
     */
    private var params: CarCharteredOrderBeforeParams = CarCharteredOrderBeforeParams()
    /**
     * Selected passengers keyed by passenger id, in insertion order; it is shared by the picker
     * callbacks, onActivityResult, validate, both submit requests and onDestroy.
     */
    private val mSelectPassengers = LinkedHashMap<String, Passenger>()
    /**
     * Candidate passengers shown by selectPersonsView; it is rebuilt by refreshCacheData and
     * initAllPassengers before each MSG_REFRESH_PASSENGER_VIEW.
     */
    private val mAllPassengers = ArrayList<Passenger>()

    /**
     * Network callbacks post here instead of touching views directly; returning false while
     * finishing leaves the message unhandled, and every other code returns true.
     */
    private val handler = WeakHandler(Handler.Callback { msg ->
        if (isFinishing) {
            return@Callback false
        }
        when (msg.what) {
            MSG_SUCCESS_DATA_LOADED -> {
                loadingView.gone()
                orderBefore?.let { setData(it) }
            }
            // msg.obj is null when a success carries no data (sendEmptyMessage), so the safe cast
            // passes null to showResponseError in that case.
            MSG_ERROR_SERVER_EXCEPTION_TIPS -> loadingView.showResponseError(msg.obj as? Response<*>)
            MSG_ERROR_EMPTY -> loadingView.showNoData(CodeUtil.getStringResource(R.string.no_data))
            MSG_ERROR_NETWORK -> loadingView.showNetworkError()
            MSG_DATA_LOADING -> loadingView.showLoading()
            MSG_LOGIN_STATE_FAILTURE -> TipsToast.show(R.string.loading_view_login_state_failture)
            // The web view's result comes back in onActivityResult under
            // REQUEST_CODE_WEBVIEW_CALLBACK_PAYMENT, which is what triggers createOrder.
            MSG_CREATE_ORDER_SUCCESS -> {
                BaseWebViewActivity.startIntent(this, mContractUrl, REQUEST_CODE_WEBVIEW_CALLBACK_PAYMENT)
            }
            MSG_CREATE_ORDER_FAILED -> {
                // obj is either the successful response whose data had no URL, or the failure
                // response, which may be null; both end at the generic server error text when no
                // message is present.
                val response = msg.obj as? Response<*>
                val body = response?.body() as NetResponse?
                var message = body?.msg
                if (FormatUtils.isBlank(message)) {
                    message = CodeUtil.getStringResource(R.string.loading_view_server_exception)
                }
                TipsToast.show(message)
            }
            // Both createContract and createOrder post this before their request and post
            // MSG_ORDER_SUBMIT_END from onAfterCallback.
            MSG_ORDER_SUBMIT_START -> mloadingDialog.showAllowingStateLoss(supportFragmentManager, "")
            MSG_ORDER_SUBMIT_END -> mloadingDialog.dismiss()
            MSG_REFRESH_CONTACT_VIEW -> setupContactView()
            MSG_EDIT_PASSENGER -> {
                // The object in msg.obj is the entry already held in mSelectPassengers, updated in
                // place by onActivityResult before posting.
                val passenger = msg.obj as Passenger
                selectPersonsView.updatePassenger(passenger)
            }
            MSG_REFRESH_PASSENGER_VIEW -> {
                // Rebinds the picker to the current mAllPassengers and mSelectPassengers after
                // either has been rebuilt.
                selectPersonsView.setRestrictions(true, true, true)
                selectPersonsView.setPassengers(mAllPassengers, mSelectPassengers)
            }
        }
        true
    })

    /**
     * Only the first relationship and its first tag are shown; a missing list, tag or name leaves
     * the value as an empty string.
     */
    private fun setCarInfo(order: CarCharteredOrderBefore) {
        var tagName = ""
        var companyName = ""
        if ((order.relationship?.size ?: 0) > 0) {
            val relationship = order.relationship?.get(0)
            companyName = relationship?.companyName ?: ""
            val tags = relationship?.tags
            if (tags != null && ListUtils.size(tags) > 0) {
                val tag: CarCharteredOrderBeforeTag? = tags[0]
                if (tag != null) {
                    tagName = tag.name ?: ""
                }
            }
        }
        // Passenger and luggage counts are filled into the capacity template string in that order.
        val capacity = String.format(getString(R.string.car_chartered_car_capacity), order.passengerNumber, order.luggageNumber)
        carInfoView.setData(
                order.carName,
                tagName,
                order.image,
                order.carDesc,
                companyName,
                capacity)
    }

    /**
     * Prices arrive in hundredths and are divided by 100 for display, so a price of 12550 becomes
     * 125.5 before formatDoubleDefault; a null price counts as 0. A null or empty list leaves the
     * detail view without data.
     */
    private fun setChargesDetailView(order: CarCharteredOrderBefore) {
        val chargesDetail = order.chargesDetail
        if (chargesDetail != null && !chargesDetail.isEmpty()) {
            val list = ArrayList<TravelOrderPriceDetailView.ProductPriceItem>(chargesDetail.size)
            for (item in chargesDetail) {
                val priceItem = TravelOrderPriceDetailView.ProductPriceItem()
                priceItem.title = item.desc
                priceItem.price = FormatUtils.formatDoubleDefault((item.price ?: 0).toDouble() / 100)
                list.add(priceItem)
            }
            detailsView.setData(list)
            // With more than five charge items, the view is limited to showing five entries.
            if (ListUtils.size(list) > 5) {
                detailsView.setMaxShowEntry(5)
            }
        }
    }

    /**
     * Rebuilds mAllPassengers from PassengerUtils.deepCopy of the shared cache, keeping only
     * passengers whose "ID" identity isValid and setting it as their currentIdentity. The last
     * used passenger id takes priority over an is_me == 1 passenger for preselection. If several
     * entries have is_me == 1, the last one wins. mSelectPassengers is not cleared, so the chosen
     * passenger is added to any existing selection. An empty cache leaves mAllPassengers empty.
     */
    private fun refreshCacheData() {
        mAllPassengers.clear()
        val cache = PassengerUtils.deepCopy(PassengerManager.INSTANCE.getCache())
        if (cache != null && cache.size > 0) {
            var defaultPassenger: Passenger? = null
            var mePassenger: Passenger? = null
            for (item in cache) {
                if (PassengerUtils.hasIdentityInfo(item)) {
                    val identity = PassengerUtils.findIdentityOfType(item.identity, "ID")
                    if (identity != null && identity.isValid) {
                        item.currentIdentity = identity
                        mAllPassengers.add(item)
                        if (!TextUtils.isEmpty(mLastPassengerId) && mLastPassengerId == item.id) {
                            defaultPassenger = item
                        }
                        if (item.is_me == 1) {
                            mePassenger = item
                        }
                    }
                }
            }
            if (defaultPassenger != null) {
                mSelectPassengers[defaultPassenger.id] = defaultPassenger
            } else if (mePassenger != null) {
                mSelectPassengers[mePassenger.id] = mePassenger
            }
        }
    }

    /**
     * Second submit step, reached only from onActivityResult after the contract web view returns
     * RESULT_OK. It rereads the contact fields and recomputes the price at that moment. It builds
     * the same fields as createContract and adds mContractId as the final argument.
     */
    private fun createOrder() {
        handler.sendEmptyMessage(MSG_ORDER_SUBMIT_START)
        val contact = etContact.text.toString().trim()
        val mobile = etPhone.text.toString().trim()
        val price = totalPrice(orderBefore!!)
        // The city comes from the current location's adcode; when no city matches, the fixed id
        // "385" is sent instead.
        val cityId = CityManager.findCityByAdcode(LocationManager.INSTANCE.getCityCode())?.id ?: "385"
        val passengerInfos = ArrayList<PassengerInfo>()
        // Passenger infos are only filled for office type trips that are not bus trips; selected
        // passengers without a currentIdentity are skipped.
        if (isOfficeType() && !params.isBus) {
            for (entry in mSelectPassengers.entries) {
                if (entry.value.currentIdentity != null) {
                    val passengerInfo = PassengerInfo(entry.value.uid, entry.value.name, entry.value.currentIdentity!!.id_num)
                    passengerInfos.add(passengerInfo)
                }
            }
        }
        val param = CarCharteredOrderCreateParams(
                params.type.toString(),
                price,
                params.carId,
                cityId,
                params.seatCount,
                params.companyId,
                orderBefore!!.aimFrom ?: "",
                orderBefore!!.aimTo ?: "",
                params.days,
                0,
                params.trip,
                params.aimTime,
                LoginMgr.getInstance().user.uid,
                contact,
                mobile,
                params.aimFromCityid,
                params.aimToCityid,
                passengerInfos,
                orderBefore!!.chargesDetail ?: emptyList(),
                mContractId)
        ApiServices.getApiService().createCharteredOrder(MapDeserializer.toMap(param)).enqueue(object : NetCallback<CarCharteredOrderCreateResponse>() {
            override fun onSuccessCallback(call: Call<CarCharteredOrderCreateResponse>, response: Response<CarCharteredOrderCreateResponse>) {
                val data = response.body()?.data
                // A non-empty orderId opens checkout and closes this screen. Otherwise the body's
                // msg is shown, or a generic failure text when there is no body.
                if (!TextUtils.isEmpty(data?.orderId)) {
                    CheckoutActivity.startIntent(this@CarCharteredOrderCreateActivity, data?.orderId)
                    finish()
                } else if (response.body() != null) {
                    TipsToast.show(response.body()!!.msg)
                } else {
                    TipsToast.show(R.string.toast_submit_failure)
                }
            }

            override fun onFailureCallback(call: Call<CarCharteredOrderCreateResponse>, obj: Response<CarCharteredOrderCreateResponse>?) {
                super.onFailureCallback(call, obj)
                val response = obj?.body()
                if (response != null) {
                    TipsToast.show(response.msg)
                } else {
                    TipsToast.show(R.string.toast_submit_failure)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<CarCharteredOrderCreateResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                TipsToast.show(R.string.loading_view_no_network_tip)
            }

            override fun onLoginStateFailture(call: Call<CarCharteredOrderCreateResponse>, response: Response<CarCharteredOrderCreateResponse>) {
                super.onLoginStateFailture(call, response)
                TipsToast.show(R.string.loading_view_login_state_failture)
            }

            // Posted from onAfterCallback so the loading dialog opened by MSG_ORDER_SUBMIT_START
            // is dismissed.
            override fun onAfterCallback() {
                handler.sendEmptyMessage(MSG_ORDER_SUBMIT_END)
            }
        })
    }

    /**
     * A type of 2 counts as office type; together with !params.isBus, it gates passenger loading,
     * minimum passenger validation, passenger infos and the picker.
     */
    private fun isOfficeType(): Boolean = params.type == 2

    /**
     * Sums every charge price in hundredths, with null prices counting as 0; for example, 10000 +
     * 2550 returns 12550, which setData shows as 125.5.
     */
    private fun totalPrice(orderBefore: CarCharteredOrderBefore): Int {
        var price = 0
        val chargesDetail = orderBefore.chargesDetail
        if (chargesDetail != null) {
            for (item in chargesDetail) {
                price += (item.price ?: 0)
            }
        }
        return price
    }

    /**
     * Sends params as a map. On success with data, it stores orderBefore, posts the loaded message
     * and only then starts requestPassengerList, so passengers load after the product data. A
     * success without data shows the error state with no response attached.
     */
    private fun requestCarCharteredData() {
        val map = MapDeserializer.toMap(params)
        ApiServices.getApiService().getCharteredOrderBefore(map).enqueue(object : NetCallback<CarCharteredOrderBeforeResponse>() {
            override fun onSuccessCallback(call: Call<CarCharteredOrderBeforeResponse>, response: Response<CarCharteredOrderBeforeResponse>) {
                val data = response.body()?.data
                if (data != null) {
                    orderBefore = data
                    handler.sendEmptyMessage(MSG_SUCCESS_DATA_LOADED)
                    requestPassengerList()
                } else {
                    handler.sendEmptyMessage(MSG_ERROR_SERVER_EXCEPTION_TIPS)
                }
            }

            override fun onFailureCallback(call: Call<CarCharteredOrderBeforeResponse>, obj: Response<CarCharteredOrderBeforeResponse>?) {
                val message = Message()
                message.what = MSG_ERROR_SERVER_EXCEPTION_TIPS
                message.obj = obj
                handler.sendMessage(message)
            }

            override fun onHandledNoNetWorkCallback(call: Call<CarCharteredOrderBeforeResponse>, t: Throwable) {
                handler.sendEmptyMessage(MSG_ERROR_NETWORK)
            }
        })
    }

    /**
     * Does nothing unless the trip is office type and not a bus trip. It fetches page 1 with page
     * size 50. A non-empty list replaces the shared cache and rebuilds the local lists. The
     * refresh message is posted either way, so the picker is bound even with no passengers. Errors
     * reuse the loading view messages of the pre-order request.
     */
    private fun requestPassengerList() {
        if (isOfficeType() && !params.isBus) {
            val call = ApiServices.getApiService().getPassengerListPaged(1, 50)
            val netCallback = object : NetCallback<PassengerList>() {
                override fun onSuccessCallback(call: Call<PassengerList>, response: Response<PassengerList>) {
                    val list = response.body()!!.data.list
                    if (list != null && list.size > 0) {
                        PassengerManager.INSTANCE.refreshCache(list)
                        refreshCacheData()
                    }
                    handler.sendEmptyMessage(MSG_REFRESH_PASSENGER_VIEW)
                }

                override fun onFailureCallback(call: Call<PassengerList>, obj: Response<PassengerList>?) {
                    val message = Message()
                    message.what = MSG_ERROR_SERVER_EXCEPTION_TIPS
                    message.obj = obj
                    handler.sendMessage(message)
                }

                override fun onHandledNoNetWorkCallback(call: Call<PassengerList>, t: Throwable) {
                    handler.sendEmptyMessage(MSG_ERROR_NETWORK)
                }

                override fun onLoginStateFailture(call: Call<PassengerList>, response: Response<PassengerList>) {
                    handler.sendEmptyMessage(MSG_LOGIN_STATE_FAILTURE)
                }
            }
            CodeUtil.enqueueCall(call, netCallback)
        }
    }

    /**
     * Overwrites both contact fields with the presenter's first passenger, if one exists; text the
     * user has already typed is replaced.
     */
    private fun setupContactView() {
        val passenger = mPassengerPresent.firstPassenger()
        if (passenger != null) {
            setupContactInfo(passenger.name, passenger.mobile)
        }
    }

    /**
     * Checks run in order: trimmed name, trimmed phone (non-empty and valid), then the minimum
     * passenger count for office trips that are not bus trips. The first failing check shows its
     * toast and returns false. For example, passengerMin 3 with 2 selected fails, and a missing
     * passengerMin counts as 0, so any selection passes.
     */
    private fun validate(): Boolean {
        val contact = etContact.text.toString()
        if (TextUtils.isEmpty(contact.trim())) {
            TipsToast.show(R.string.car_chartered_car_name_error_hint)
            return false
        }
        val mobile = etPhone.text.toString().trim()
        if (TextUtils.isEmpty(mobile) || !PassengerManager.INSTANCE.isValidMobile(mobile)) {
            TipsToast.show(R.string.ota_phone_number_error)
            return false
        }
        if (isOfficeType() && !params.isBus) {
            if (mSelectPassengers.size < (orderBefore?.passengerMin ?: 0)) {
                TipsToast.show(R.string.passenger_min_warn)
                return false
            }
        }
        return true
    }

    /**
     * Also runs as the loading view's retry action. The last passenger id is read before any
     * passenger loading, so refreshCacheData can use it. Contact prefill and the pre-order request
     * run independently; contact prefill uses cached presenter data or waits for a fetch before
     * posting MSG_REFRESH_CONTACT_VIEW.
     */
    private fun initData() {
        mLastPassengerId = AppConfigStore.getSelectPersonPassengerId()
        handler.sendEmptyMessage(MSG_DATA_LOADING)
        if (mPassengerPresent.hasPassengerList()) {
            setupContactView()
        } else {
            mPassengerPresent.requestPassengerList {
                handler.sendEmptyMessage(MSG_REFRESH_CONTACT_VIEW)
            }
        }
        requestCarCharteredData()
    }

    private fun initListeners() {
        titleBar.setBackClickListener(this)
        loadingView.setOnRetryListener {
            initData()
        }
        // Submitting starts with createContract, not createOrder; the order itself is created
        // after the contract web view returns.
        btnOrder.setOnClickListener {
            if (validate()) {
                createContract()
            }
        }
        btnDetails.setOnClickListener {
            if (detailsView.isShowing) {
                detailsView.hide()
            } else {
                detailsView.show()
            }
        }
        btnPriceDescription.setOnClickListener {
            SchemeRouter.routeUrl(this, orderBefore?.costExplain)
        }
        btnContact.setOnClickListener { CommonPassengerActivity.startIntent(this@CarCharteredOrderCreateActivity) }
        // Both watchers only recolor the submit button through verify; the button stays clickable,
        // and validate still gates submission.
        etContact.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                verify()
            }
        })
        etPhone.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                verify()
            }
        })
        selectPersonsView.setOnPassengerClickListener(object : PassengerListener {
            override fun isSelectEnable(passenger: Passenger?): Boolean {
                return true
            }

            override fun onAddPassengerClick() {
                // The current selection is passed to the selection screen; its result comes back
                // in onActivityResult under REQUEST_CODE_ADD.
                val passengers = ArrayList(mSelectPassengers.values)
                AirSelectPassengerActivity.startIntent(
                        this@CarCharteredOrderCreateActivity,
                        Flight(),
                        passengers,
                        REQUEST_CODE_ADD,
                        3)
            }

            override fun onEditItemClick(passenger: Passenger?) {
                if (passenger != null) {
                    // Remembered so onActivityResult can ignore an edit result whose passenger id
                    // differs from the one opened.
                    mEditPassengerId = passenger.id
                    AirPassengerActivity.startIntent(this@CarCharteredOrderCreateActivity, passenger, null, REQUEST_CODE_EDIT, 3)
                }
            }

            override fun onPassengerSelectChanged(passengers: LinkedHashMap<String, Passenger>?) {
                // The picker's map replaces the whole selection; a null or empty map leaves
                // nothing selected.
                mSelectPassengers.clear()
                if (!passengers.isNullOrEmpty()) {
                    mSelectPassengers.putAll(passengers)
                }
            }
        })
    }

    /**
     * Must run after setContentView, because findViewById resolves against the inflated layout.
     */
    private fun initVars() {
        titleBar = findViewById(R.id.car_chartered_order_title_bar)
        carInfoView = findViewById(R.id.car_chartered_order_car_info_view)
        dayTripView = findViewById(R.id.view_car_chartered_order_create_day_and_trip)
        tvGetCarAddress = findViewById(R.id.tv_car_chartered_order_create_get_car_address)
        tvDestination = findViewById(R.id.tv_car_chartered_order_create_destination)
        tvDescription = findViewById(R.id.tv_car_chartered_order_create_desc)
        btnPriceDescription = findViewById(R.id.tv_car_chartered_order_create_price_desc)
        etContact = findViewById(R.id.et_car_chartered_order_create_contact)
        etPhone = findViewById(R.id.et_car_chartered_order_create_phone)
        btnContact = findViewById(R.id.btn_car_chartered_order_create_contact)
        btnDetails = findViewById(R.id.vg_car_chartered_order_create_price_detail)
        detailsView = findViewById(R.id.vg_car_chartered_order_create_charge_detail)
        btnOrder = findViewById(R.id.btn_car_chartered_order_create_submit)
        tvPrice = findViewById(R.id.tv_car_chartered_order_create_price)
        ivArrow = findViewById(R.id.iv_car_chartered_order_create_price_detail)
        loadingView = findViewById(R.id.activity_car_chartered_order_create_loading_view)
        selectPersonsView = findViewById(R.id.sv_select_persons)
        clBusTips = findViewById(R.id.cl_bus_tips)
        tvBusTips = findViewById(R.id.tv_bus_tips)
    }

    private fun initViews() {
        titleBar.setTitleText(R.string.car_chartered_order_create_title)
    }

    /**
     * Uses the full color only when both trimmed fields are non-empty and the half-alpha color
     * otherwise; it changes nothing else about the button.
     */
    private fun verify() {
        val nameIsEmpty = TextUtils.isEmpty(etContact.text.toString().trim())
        val phoneIsEmpty = TextUtils.isEmpty(etPhone.text.toString().trim())
        if (nameIsEmpty || phoneIsEmpty) {
            btnOrder.setBackgroundColor(ContextCompat.getColor(this, R.color.common_app_main_color_half_alpha))
        } else {
            btnOrder.setBackgroundColor(ContextCompat.getColor(this, R.color.color_36b374))
        }
    }

    private var mEditPassengerId: String? = null
    private val REQUEST_CODE_ADD = 11

    private val REQUEST_CODE_EDIT = 12

    /**
     * Any result other than RESULT_OK is ignored, so a cancelled contract web view creates no
     * order. For the common passenger picker, the first returned passenger fills the contact
     * fields. For the add result, a non-empty list replaces the selection with only those
     * passengers that have a valid "ID" identity, and initAllPassengers runs even when the list is
     * empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_COMMON_PASSENGER) {
                val selectPassengers: ArrayList<Passenger>? = BundleExtraUtils.getParcelableArrayListExtra(data, KEY_SELECTED_PASSENGERS)
                if (selectPassengers != null && selectPassengers.size > 0) {
                    setupContactInfo(selectPassengers[0].name, selectPassengers[0].mobile)
                }
            } else if (requestCode == REQUEST_CODE_ADD) {
                val passengers: ArrayList<Passenger>? = BundleExtraUtils.getParcelableArrayListExtra(data, KEY_PASSENGERS)
                if (passengers != null && passengers.size > 0) {
                    mSelectPassengers.clear()
                    for (passenger in passengers) {
                        if (PassengerUtils.hasIdentityInfo(passenger)) {
                            val identity = PassengerUtils.findIdentityOfType(passenger.identity, "ID")
                            if (identity != null && identity.isValid) {
                                mSelectPassengers[passenger.id] = passenger
                            }
                        }
                    }
                }
                initAllPassengers()
            } else if (requestCode == REQUEST_CODE_EDIT) {
                // An edit is applied only if the returned passenger matches mEditPassengerId,
                // passes isValidPassenger and is still selected; init copies it into the existing
                // selected object, so no new map entry is created.
                val passenger: Passenger? = BundleExtraUtils.getParcelableExtra(data, KEY_PASSENGER)
                if (passenger != null && !TextUtils.isEmpty(mEditPassengerId) &&
                        passenger.id == mEditPassengerId && PassengerUtils.isValidPassenger(passenger)) {
                    val selArrayPassenger = mSelectPassengers[mEditPassengerId!!]
                    if (selArrayPassenger != null) {
                        selArrayPassenger.init(passenger)
                        val message = Message()
                        message.what = MSG_EDIT_PASSENGER
                        message.obj = selArrayPassenger
                        handler.sendMessage(message)
                    }
                }
            } else if (requestCode == REQUEST_CODE_WEBVIEW_CALLBACK_PAYMENT) {
                // Reaching here means the contract web view returned RESULT_OK, and only then is
                // the order request sent.
                createOrder()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_chartered_order_create)
        // params must be set before initListeners and initData, because both branch on its fields.
        params = getParams(intent)
        initVars()
        initViews()
        initListeners()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves the first selected passenger's id so that refreshCacheData preselects it when this
        // screen opens again.
        if (!mSelectPassengers.isNullOrEmpty()) {
            val passenger = PassengerUtils.firstPassenger(mSelectPassengers)
            if (passenger != null) {
                AppConfigStore.saveSelectPersonPassengerId(passenger.id)
            }
        }
    }

    companion object {

        /**
         * Extra keys for the launch parcel and for the results read back in onActivityResult.
         */
        private const val KEY_ORDER_BEFORE_PARAMS = "car_params"

        private const val KEY_PASSENGERS = "passengers"

        private const val KEY_PASSENGER = "passenger"

        private const val KEY_SELECTED_PASSENGERS = "param_selected_passengers"

        /**
         * Message codes dispatched by handler; network callbacks post these instead of updating
         * views themselves.
         */
        private const val MSG_SUCCESS_DATA_LOADED = 1
        private const val MSG_ERROR_SERVER_EXCEPTION_TIPS = 2
        private const val MSG_ERROR_EMPTY = 3
        private const val MSG_ERROR_NETWORK = 4
        private const val MSG_DATA_LOADING = 5
        private const val MSG_LOGIN_STATE_FAILTURE = 10
        private const val MSG_CREATE_ORDER_SUCCESS = 106
        private const val MSG_CREATE_ORDER_FAILED = 107
        private const val MSG_ORDER_SUBMIT_START = 65537
        private const val MSG_ORDER_SUBMIT_END = 65538
        private const val MSG_REFRESH_CONTACT_VIEW = 65539
        private const val MSG_EDIT_PASSENGER = 65540
        private const val MSG_REFRESH_PASSENGER_VIEW = 65541

        /**
         * Request codes for the contract web view and the common passenger screen; the add and
         * edit codes are instance fields.
         */
        private const val REQUEST_CODE_WEBVIEW_CALLBACK_PAYMENT = 201
        private const val REQUEST_CODE_COMMON_PASSENGER = 257

        @JvmStatic
        fun getParams(intent: Intent): CarCharteredOrderBeforeParams {
            val p = intent.getParcelableExtra<Parcelable>(KEY_ORDER_BEFORE_PARAMS)
            return (p as CarCharteredOrderBeforeParams)
        }

        @JvmStatic
        fun startIntent(context: Activity, params: CarCharteredOrderBeforeParams) {
            val intent = Intent(context, CarCharteredOrderCreateActivity::class.java)
            intent.putExtra(KEY_ORDER_BEFORE_PARAMS, params)
            context.startActivity(intent)
        }
    }

    /**
     * Null strings become empty strings. chartereType defaults to "1" and is parsed with toInt, so
     * a non-numeric value throws NumberFormatException.
     */
    private fun setDayTrip(order: CarCharteredOrderBefore) {
        val aimFromTimes = order.viewAimFromTimes ?: ""
        val aimFromTimesStart = order.viewAimFromTimesStart ?: ""
        val weekDay = order.viewWeekday ?: ""
        val chartereType = (order.chartereType ?: "1").toInt()
        val aimToTimes = order.viewAimToTimes ?: ""
        dayTripView.setData(aimFromTimes, aimFromTimesStart, weekDay, chartereType, aimToTimes, params.days)
    }

    /**
     * mAllPassengers and mSelectPassengers are both rewritten on the UI thread from this queued task. The view
     * refresh is posted through the handler afterwards. When no passenger is valid, the selection
     * is cleared.
     */
    private fun initAllPassengers() {
        TaskManager.INSTANCE.enqueueRunnable(object : NameRunnable() {
            override fun execute() {
                this@CarCharteredOrderCreateActivity.runOnUiThread {
                    mAllPassengers.clear()
                    val list = CodeUtil.getValidPassengersByIdType(mSelectPassengers)
                    if (list != null && list.size > 0) {
                        mAllPassengers.addAll(list)
                        // Matched passengers are put back into the selection, replacing entries
                        // with the same id key.
                        val matchedPassengers = CodeUtil.matchPassengers(mAllPassengers, mSelectPassengers)
                        if (matchedPassengers != null && matchedPassengers.size > 0) {
                            mSelectPassengers.putAll(matchedPassengers)
                        }
                    } else {
                        mSelectPassengers.clear()
                    }
                    handler.sendEmptyMessage(MSG_REFRESH_PASSENGER_VIEW)
                }
            }

            override fun name(): String {
                return "load cache data CarCharteredOrderCreateActivity"
            }
        })
    }

    private fun setupContactInfo(name: String, mobile: String) {
        etContact.setText(name)
        etPhone.setText(mobile)
    }

    /**
     * Fills the screen from the pre-order data. City names are looked up on a TaskManager task and
     * applied on the UI thread; when a city isn't found, the raw aimFrom or aimTo text is shown
     * alone. The total price is shown in display units, for example 12550 as 125.5. Office trips
     * show either the bus remark tips or the passenger picker; other trips hide that whole group.
     */
    private fun setData(order: CarCharteredOrderBefore) {
        setCarInfo(order)
        setDayTrip(order)
        TaskManager.INSTANCE.enqueueRunnable(object : NameRunnable() {
            override fun execute() {
                val aimFromCities = CityManager.findCityById(order.aimFromCityid)
                val getCity = aimFromCities?.name
                val aimToCities = CityManager.findCityById(order.aimToCityid)
                val toCity = aimToCities?.name
                this@CarCharteredOrderCreateActivity.runOnUiThread {
                    tvGetCarAddress.text = if (!TextUtils.isEmpty(getCity))
                        getString(R.string.car_chartered_city_template, getCity, order.aimFrom)
                    else order.aimFrom
                    tvDestination.text = if (!TextUtils.isEmpty(toCity))
                        getString(R.string.car_chartered_city_template, toCity, order.aimTo)
                    else order.aimTo
                }
            }

            override fun name(): String {
                return "CityManager"
            }
        })
        tvDescription.text = order.viewDesc
        setChargesDetailView(order)
        val price = totalPrice(order)
        tvPrice.text = String.format(getString(R.string.car_chartered_order_create_price), FormatUtils.formatDoubleDefault(price.toDouble() / 100))
        if (isOfficeType()) {
            if (params.isBus) {
                clBusTips.visibility = View.VISIBLE
                tvBusTips.text = order.remark
            } else {
                // The title embeds passengerMin, the same value validate enforces against the
                // selection size.
                selectPersonsView.setTitle("选择乘车人(该车型至少需${order.passengerMin}人乘车)")
                selectPersonsView.setColumn(4)
                selectPersonsView.setType(1)
                selectPersonsView.visibility = View.VISIBLE
                val divider = findViewById<View>(R.id.activity_carcharter_invoice_view_divider)
                divider.gone()
            }
        } else {
            val group = findViewById<ConstraintLayout>(R.id.cl_select_traveler_and_bus_tips)
            group.visibility = View.GONE
        }
    }

    /**
     * First submit step. It builds the same fields as createOrder without a contract id and
     * requests a contract. A success counts only when it carries a non-empty url; the url and cid
     * are stored, and the handler opens the web view. Any other success or failure posts
     * MSG_CREATE_ORDER_FAILED with the response, and a missing network shows a toast.
     */
    private fun createContract() {
        handler.sendEmptyMessage(MSG_ORDER_SUBMIT_START)
        val contact = etContact.text.toString().trim()
        val mobile = etPhone.text.toString().trim()
        val price = totalPrice(orderBefore!!)
        val cityId = CityManager.findCityByAdcode(LocationManager.INSTANCE.getCityCode())?.id ?: "385"
        val passengerInfos = ArrayList<PassengerInfo>()
        if (isOfficeType() && !params.isBus) {
            for (entry in mSelectPassengers.entries) {
                if (entry.value.currentIdentity != null) {
                    val passengerInfo = PassengerInfo(entry.value.uid, entry.value.name, entry.value.currentIdentity!!.id_num)
                    passengerInfos.add(passengerInfo)
                }
            }
        }
        val param = CarCharteredOrderCreateParams(
                params.type.toString(),
                price,
                params.carId,
                cityId,
                params.seatCount,
                params.companyId,
                orderBefore!!.aimFrom ?: "",
                orderBefore!!.aimTo ?: "",
                params.days,
                0,
                params.trip,
                params.aimTime,
                LoginMgr.getInstance().user.uid,
                contact,
                mobile,
                params.aimFromCityid,
                params.aimToCityid,
                passengerInfos,
                orderBefore!!.chargesDetail ?: emptyList())
        ApiServices.getApiService().createCharteredContract(MapDeserializer.toMap(param))
            .enqueue(object : NetCallback<CarContractResponse>() {
                override fun onSuccessCallback(call: Call<CarContractResponse>, response: Response<CarContractResponse>) {
                    super.onSuccessCallback(call, response)
                    val responseData = response.body()?.data
                    if (responseData != null && !TextUtils.isEmpty(responseData.url)) {
                        mContractUrl = responseData.url
                        mContractId = responseData.cid
                        handler.sendEmptyMessage(MSG_CREATE_ORDER_SUCCESS)
                        return
                    }
                    val message = Message.obtain()
                    message.what = MSG_CREATE_ORDER_FAILED
                    message.obj = response
                    handler.sendMessage(message)
                }

                override fun onFailureCallback(call: Call<CarContractResponse>, obj: Response<CarContractResponse>?) {
                    super.onFailureCallback(call, obj)
                    val message = Message.obtain()
                    message.what = MSG_CREATE_ORDER_FAILED
                    message.obj = obj
                    handler.sendMessage(message)
                }

                override fun onHandledNoNetWorkCallback(call: Call<CarContractResponse>, t: Throwable) {
                    super.onHandledNoNetWorkCallback(call, t)
                    TipsToast.show(R.string.scan_network_error)
                }

                // Dismisses the loading dialog opened at the start of this method.
                override fun onAfterCallback() {
                    super.onAfterCallback()
                    handler.sendEmptyMessage(MSG_ORDER_SUBMIT_END)
                }
            })
    }
}
