/*
 * Builds and submits a self-drive rental order. startIntent turns the chosen cities, sites,
 * stations and epoch-second times into two BookingStartRouterInfo parcelables. onCreate shows the
 * addresses and requests the budget. The budget response fills the total, the price detail and the
 * fuel card choices, and stores mBudget, which submit needs. The driver comes back from
 * CarRentalToSelectDriverDialog through EventBus. submit checks the budget, driver and login in
 * that order, then creates the order and hands its payment id to CheckoutActivity.
 */
package com.bralera.yyn.ui.carrental

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.isVisible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.event.CarRentalSelectDriverEvent
import com.bralera.yyn.manager.LoginManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.Passenger
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.network.model.StationInfoBean
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.CheckoutActivity
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.carrental.model.CarRentalCreateOrderSubmitRequest
import com.bralera.yyn.ui.carrental.model.CarRentalOrderInfoRequest
import com.bralera.yyn.ui.carrental.model.CarRentalOrderResponse
import com.bralera.yyn.ui.carrental.model.CarrentalOrderCreateReponseV2
import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse
import com.bralera.yyn.ui.carrental.view.CarrentalAddressView
import com.bralera.yyn.ui.carrental.view.OrderPriceDetailView
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.utils.FormatUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Call
import retrofit2.Response

/**
 * The self-drive rental order: pick-up and return place and time of the car chosen in the car list,
 * the driver, the fuel card company and the budget (smartTrip order/budget); submitting creates the
 * order (order/createOrder) and opens the checkout.
 */
class CarRentalOrderV4Activity : BaseActivity() {

    /**
     * The four lateinit fields are set in onCreate before any request reads them.
     */
    private lateinit var mCarModelId: String
    private lateinit var mCompanyId: String
    private lateinit var mStartRouter: CarrentalOrderDetailResponse.BookingStartRouterInfo
    private lateinit var mEndRouter: CarrentalOrderDetailResponse.BookingStartRouterInfo
    private var mDriver: Passenger? = null
    /**
     * Stays null until a budget response arrives, and submit returns silently while it is null.
     */
    private var mBudget: CarRentalOrderResponse.Data? = null
    /**
     * Holds the chosen fuel card company, or null when none is chosen or offered; it is sent as is
     * with the order.
     */
    private var mOilCompanyId: String? = null

    /**
     * One dialog instance is created on first use and reused for every submit.
     */
    private val mLoadingDialog: LoadingDialog by lazy { LoadingDialog.newInstance() }

    companion object {
        private const val PARAMS_CAR_MODEL_ID = "params_car_model_id"
        private const val PARAMS_COMPANY_ID = "params_company_id"
        private const val PARAMS_START_ROUTER = "params_start_router"
        private const val PARAMS_END_ROUTER = "params_end_router"
        private const val REQUEST_LOGIN = 20002
        /**
         * Times carry minute precision, so seconds in the start and end times are dropped.
         */
        private val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

        fun startIntent(
            context: Context,
            carModelId: String,
            companyId: String,
            virtualCarModelFlag: Int,
            getCity: CityV2,
            returnCity: CityV2,
            getSite: SiteV2,
            returnSite: SiteV2,
            pickUpStation: StationInfoBean?,
            returnStation: StationInfoBean?,
            startTime: Long,
            endTime: Long,
            inType: String,
            isDefaultLoc: Boolean
        ) {
            val intent = Intent(context, CarRentalOrderV4Activity::class.java)
            intent.putExtra(PARAMS_CAR_MODEL_ID, carModelId)
            intent.putExtra(PARAMS_COMPANY_ID, companyId)
            // Each epoch-second time is converted in the device's default time zone. onTheSpot is
            // 1 when no station was found. Station address and coordinates take precedence over
            // the site's, and coordinates fall back to 0.0 when neither has them.
            intent.putExtra(PARAMS_START_ROUTER, router(getCity, getSite, pickUpStation, startTime))
            intent.putExtra(PARAMS_END_ROUTER, router(returnCity, returnSite, returnStation, endTime))
            context.startActivity(intent)
        }

        /** A station end when the car list found a station, else the place itself (delivered). */
        private fun router(city: CityV2, site: SiteV2, station: StationInfoBean?, epochSecond: Long) =
            CarrentalOrderDetailResponse.BookingStartRouterInfo(
                time = LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSecond), ZoneId.systemDefault()).format(TIME_FORMAT),
                onTheSpot = if (station == null) 1 else 0,
                cityCode = city.cityCode,
                cityName = city.cityName,
                stationId = station?.stationId,
                stationName = station?.chnName,
                poiName = site.name,
                address = station?.address ?: site.address,
                latitude = station?.latitude ?: site.location?.latitude ?: 0.0,
                longitude = station?.longitude ?: site.location?.longitude ?: 0.0,
                openTime = station?.openTime,
                closeTime = station?.closeTime,
                phone = station?.phone
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_order_v4)
        // Registering first means a driver event can update the view from the moment the screen
        // exists.
        EventBus.getDefault().register(this)
        mCarModelId = intent.getStringExtra(PARAMS_CAR_MODEL_ID) ?: ""
        mCompanyId = intent.getStringExtra(PARAMS_COMPANY_ID) ?: ""
        // Both routers are required; a missing extra throws here.
        mStartRouter = intent.getParcelableExtra(PARAMS_START_ROUTER)!!
        mEndRouter = intent.getParcelableExtra(PARAMS_END_ROUTER)!!

        findViewById<TitleBar>(ViewIds.car_rental_order_title_bar).setBackClickListener(this)
        findViewById<CarrentalAddressView>(ViewIds.cl_start_address).setViews(mStartRouter, isStart = true)
        findViewById<CarrentalAddressView>(ViewIds.cl_end_address).setViews(mEndRouter)
        findViewById<LoadingView>(ViewIds.car_rental_order_loading_view).setOnRetryListener(Runnable { requestBudget() })
        findViewById<LinearLayout>(R.id.car_rental_order_ll_driver).setOnClickListener {
            // The dialog gets the current driver to preselect, and its choice comes back through
            // onDriverSelected.
            CarRentalToSelectDriverDialog.newInstance(mDriver).showAllowingStateLoss(supportFragmentManager)
        }
        findViewById<LinearLayout>(ViewIds.car_rental_order_total_price_detail_ll).setOnClickListener {
            val detail = findViewById<OrderPriceDetailView>(R.id.car_rental_order_price_detail_view)
            if (detail.mIsOpen) detail.closeFilterView() else detail.openFilterView()
        }
        findViewById<TextView>(ViewIds.car_rental_order_submit_tv).setOnClickListener { submit() }
        // Before any choice, the driver row shows the select-driver prompt.
        showDriver()
        requestBudget()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate so the destroyed activity stops receiving
        // driver events.
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful login runs submit again, repeating all its checks; any other result leaves
        // the form as it was.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            submit()
        }
    }

    /**
     * Delivered on the main thread because it updates the driver TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDriverSelected(event: CarRentalSelectDriverEvent) {
        mDriver = event.person
        showDriver()
    }

    private fun showDriver() {
        val driver = mDriver
        findViewById<TextView>(R.id.car_rental_order_tv_driver).text =
            if (driver == null) getString(R.string.carrental_order_select_driver) else "${driver.name} ${driver.mobile}"
    }

    private fun requestBudget() {
        val loadingView = findViewById<LoadingView>(ViewIds.car_rental_order_loading_view)
        loadingView.showLoading()
        // The budget depends only on the car model, company and both routers, so retry sends
        // exactly the same request.
        val request = CarRentalOrderInfoRequest(mCarModelId, mCompanyId, mStartRouter, mEndRouter)
        ApiServices.getApiService().getCarRentalOrderBudget(request).enqueue(object : NetCallback<CarRentalOrderResponse>() {
            override fun onSuccessCallback(call: Call<CarRentalOrderResponse>, response: Response<CarRentalOrderResponse>) {
                super.onSuccessCallback(call, response)
                // Responses that arrive while finishing are ignored, and a missing body or data
                // shows the server error view.
                if (isFinishing) return
                val data = response.body()?.data
                if (data == null) {
                    loadingView.showServerException()
                    return
                }
                loadingView.hide()
                showBudget(data)
            }

            override fun onFailureCallback(call: Call<CarRentalOrderResponse>, response: Response<CarRentalOrderResponse>?) {
                super.onFailureCallback(call, response)
                if (!isFinishing) loadingView.showServerException()
            }

            override fun onHandledNoNetWorkCallback(call: Call<CarRentalOrderResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                if (!isFinishing) loadingView.showNetworkError()
            }
        })
    }

    private fun showBudget(data: CarRentalOrderResponse.Data) {
        // Storing the budget is what lets submit proceed, and its feeInfo is the fee later sent
        // with the order.
        mBudget = data
        findViewById<TextView>(ViewIds.car_rental_order_total_price_tv).text =
            FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(data.orderBudgetInfo.feeInfo.totalFee))
        findViewById<OrderPriceDetailView>(R.id.car_rental_order_price_detail_view).setData(data)

        val oils = data.oilCompanyList.orEmpty()
        // Positions follow list order, for example 0, 1 and 2 for three companies.
        oils.forEachIndexed { index, item -> item.position = index }
        // The first company marked selected is preselected; with none marked, mOilCompanyId stays
        // null until a tap.
        mOilCompanyId = oils.firstOrNull { it.selected }?.companyId
        // The fuel card row is hidden when the budget offers no companies.
        findViewById<LinearLayout>(R.id.car_rental_order_ll_oil).isVisible(oils.isNotEmpty())
        findViewById<RecyclerView>(ViewIds.rv_oil).bind(oils, R.layout.item_oil_company) { oil ->
            findViewById<AsyncImageView>(ViewIds.item_oil_company_iv).setUrl(oil.logo)
            findViewById<TextView>(ViewIds.item_oil_company_tv).text = oil.name
            findViewById<android.view.View>(ViewIds.item_oil_company_iv_select).isSelected = oil.isSelected
            findViewById<android.view.View>(ViewIds.item_oil_company_root).setOnClickListener {
                // Clearing every flag before setting one keeps a single company selected. The
                // whole list is redrawn so the old choice loses its mark.
                oils.forEach { it.selected = false }
                oil.selected = true
                mOilCompanyId = oil.companyId
                this@CarRentalOrderV4Activity.findViewById<RecyclerView>(ViewIds.rv_oil).adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun submit() {
        // The checks run in this order: budget loaded, driver chosen, user logged in. Without a
        // budget, nothing happens and no message is shown.
        val budget = mBudget ?: return
        val driver = mDriver
        if (driver == null) {
            TipsToast.show(R.string.carrental_order_select_driver)
            return
        }
        if (!LoginManager.getInstance().isLogin()) {
            // Login returns through onActivityResult, which calls submit again rather than
            // continuing from here.
            LoginHomeActivity.startIntent(this, REQUEST_LOGIN)
            return
        }
        // The dialog covers the screen while the order is created and is dismissed in
        // onAfterCallback, not in the outcome callbacks below.
        mLoadingDialog.showAllowingStateLoss(supportFragmentManager)
        val request = CarRentalCreateOrderSubmitRequest(
            mCarModelId, mCompanyId, mStartRouter, mEndRouter,
            driverId = driver.id, contactName = driver.name, contactPhone = driver.mobile,
            oilCompanyId = mOilCompanyId, orderFeeInfo = budget.orderBudgetInfo.feeInfo
        )
        ApiServices.getApiService().createCarRentalOrder(request).enqueue(object : NetCallback<CarrentalOrderCreateReponseV2>() {
            override fun onAfterCallback() {
                super.onAfterCallback()
                mLoadingDialog.dismissAllowingStateLoss()
            }

            override fun onSuccessCallback(call: Call<CarrentalOrderCreateReponseV2>, response: Response<CarrentalOrderCreateReponseV2>) {
                super.onSuccessCallback(call, response)
                val data = response.body()?.data
                // The payment order id is preferred and the order id is the fallback. When both
                // are null or empty, the order counts as failed.
                val payId = data?.paymentInfo?.paymentOrderId ?: data?.orderId
                if (payId.isNullOrEmpty()) {
                    TipsToast.show(R.string.create_order_failed)
                    return
                }
                CheckoutActivity.startIntent(this@CarRentalOrderV4Activity, payId)
                // Finishing after opening checkout means going back from checkout does not return
                // to this form.
                finish()
            }

            override fun onFailureCallback(call: Call<CarrentalOrderCreateReponseV2>, response: Response<CarrentalOrderCreateReponseV2>?) {
                super.onFailureCallback(call, response)
                // The server's message is shown when the failed response carries one, otherwise
                // the generic failure text.
                TipsToast.show(response?.body()?.msg ?: getString(R.string.create_order_failed))
            }

            override fun onHandledNoNetWorkCallback(call: Call<CarrentalOrderCreateReponseV2>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                // Offline failures get their own message asking the user to check the network.
                TipsToast.show(R.string.create_order_failed_check_network)
            }
        })
    }
}
