/*
 * Reads the trip, car, company and service from the intent, then asks for the budget, which both
 * lists the services and prices the order. Later count changes ask for the budget again with
 * refresh true. The last changed service is kept so that a failed refresh can step its count back.
 * One request builder feeds both the budget and the order creation, so the order carries the
 * services, fuel card company and remark that were priced. Submitting needs a loaded budget and a
 * login. A created order opens the checkout and closes this screen.
 */
package com.bralera.yyn.ui.charter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.isVisible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.manager.LoginManager
import com.bralera.yyn.model.CharterTipItem
import com.bralera.yyn.model.charter.CharterAddServiceData
import com.bralera.yyn.model.charter.CharterCreateOrderPriceDetail
import com.bralera.yyn.model.charter.CharterCreateOrderPriceDetailResponse
import com.bralera.yyn.model.charter.CharterCreateOrderResponse
import com.bralera.yyn.model.charter.CharterEnableCarGroupListData
import com.bralera.yyn.model.charter.CharterHomePriceItemData
import com.bralera.yyn.model.charter.CharterRulesResponse
import com.bralera.yyn.model.charter.CharterService
import com.bralera.yyn.model.charter.request.CharterHomePriceRequestModel
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.CheckoutActivity
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.carrental.model.CarRentalOrderResponse
import com.bralera.yyn.ui.charter.view.CharterCreateOrderCarInfoView
import com.bralera.yyn.ui.charter.view.CharterOrderPriceDetailView
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.FormatUtils
import kotlin.jvm.internal.Ref
import org.threeten.bp.LocalDateTime
import retrofit2.Call
import retrofit2.Response

/**
 * The charter order screen: the car and trip chosen on the charter home, the security and added
 * services (counted per day or per seat), the fuel card company, a remark and the budget; the order
 * is created with the same request as the budget and paid at the checkout.
 */
class CharterCreateOrderActivity : BaseActivity() {

    /**
     * Set in onCreate from the intent before any view or request uses them; reading them earlier
     * throws.
     */
    lateinit var mStartTime: LocalDateTime
    lateinit var mEndTime: LocalDateTime
    lateinit var mCarInfo: CharterEnableCarGroupListData
    private lateinit var mCompany: CharterHomePriceItemData
    private lateinit var mTripList: ArrayList<CharterTipItem>
    private lateinit var mService: CharterService

    /** The added service whose count changed last, and whether it went up; undone when the budget fails. */
    var mSelectAddService: CharterAddServiceData? = null
    /**
     * True when the last change raised the count, so undoing lowers it by one; false means undoing
     * raises it.
     */
    var mSelectAddServiceIsAdd = false

    /** Whether every added service shows, or only the first two. */
    var isOpenAddService = false
    /**
     * The fuel card company sent with every budget and order request. It starts as the one the
     * first budget marks selected, or null when none is.
     */
    var mOilCompanyId: String? = null

    /**
     * The latest budget received. It is null until the first success, and submit does nothing
     * while it is null.
     */
    private var mPriceDetail: CharterCreateOrderPriceDetail? = null
    /**
     * Filled from the first budget only; refreshes re-price but do not replace this list.
     */
    private val mSecurityServices = ArrayList<CharterAddServiceData>()
    /**
     * Holds the added services of the first budget. Its element is null until then, and
     * chosenServices reads that as no added services.
     */
    private val mAddServices = Ref.ObjectRef<List<CharterAddServiceData>>()

    /**
     * Created on first use; the same dialog covers both budget refreshes and order submission.
     */
    private val mLoadingDialog: LoadingDialog by lazy { LoadingDialog.newInstance() }

    companion object {
        private const val PARAMS_START = "params_start"
        private const val PARAMS_END = "params_end"
        private const val PARAMS_CAR = "params_car"
        private const val PARAMS_COMPANY = "params_company"
        private const val PARAMS_TRIP = "params_trip"
        private const val PARAMS_SERVICE = "params_service"
        /**
         * Request code of the login screen opened from submit; onActivityResult matches it to
         * retry the submission.
         */
        private const val REQUEST_LOGIN = 20002

        /**
         * The times travel as Serializable extras, and the car, company, trips and service as
         * Parcelables; onCreate reads them back under the same keys.
         */
        fun start(
            context: Context,
            startTime: LocalDateTime,
            endTime: LocalDateTime,
            carInfo: CharterEnableCarGroupListData,
            company: CharterHomePriceItemData,
            tripList: ArrayList<CharterTipItem>,
            service: CharterService
        ) {
            val intent = Intent(context, CharterCreateOrderActivity::class.java)
            intent.putExtra(PARAMS_START, startTime)
            intent.putExtra(PARAMS_END, endTime)
            intent.putExtra(PARAMS_CAR, carInfo)
            intent.putExtra(PARAMS_COMPANY, company)
            intent.putParcelableArrayListExtra(PARAMS_TRIP, tripList)
            intent.putExtra(PARAMS_SERVICE, service)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charter_create_order)
        // The casts and !! throw when an extra is missing, so the screen must be opened through
        // start.
        mStartTime = intent.getSerializableExtra(PARAMS_START) as LocalDateTime
        mEndTime = intent.getSerializableExtra(PARAMS_END) as LocalDateTime
        mCarInfo = intent.getParcelableExtra(PARAMS_CAR)!!
        mCompany = intent.getParcelableExtra(PARAMS_COMPANY)!!
        // A missing trip list becomes empty rather than failing.
        mTripList = intent.getParcelableArrayListExtra(PARAMS_TRIP) ?: ArrayList()
        mService = intent.getParcelableExtra(PARAMS_SERVICE)!!

        findViewById<TitleBar>(ViewIds.activity_charter_create_order_title_bar).setBackClickListener(this)
        findViewById<CharterCreateOrderCarInfoView>(ViewIds.activity_charter_create_order_car_info)
            .setViews(mCarInfo, mCompany, mStartTime, mEndTime, mTripList)
        findViewById<RecyclerView>(ViewIds.activity_charter_create_order_rv_security_services).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.activity_charter_create_order_rv_value_add_security_services).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.rv_oil).layoutManager = LinearLayoutManager(this)
        // Retry repeats the first load, which shows the full-screen loading and rebuilds the
        // service lists.
        findViewById<LoadingView>(ViewIds.charter_create_order_loading_view).setOnRetryListener(Runnable { requestPriceDetail(false) })
        findViewById<LinearLayout>(ViewIds.charter_create_order_ll_price_detail).setOnClickListener { togglePriceDetail() }
        findViewById<TextView>(ViewIds.charter_create_order_tv_submit).setOnClickListener { submit() }

        // Both requests run at once. The rules only give the warning text its tap handler, so the
        // screen works without them.
        requestRules()
        requestPriceDetail(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login retries; cancelling the login leaves the form unchanged.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            submit()
        }
    }

    override fun onBackPressed() {
        val detail = findViewById<CharterOrderPriceDetailView>(ViewIds.charter_create_order_bottom_view_bill_detail)
        // Back first closes an open price detail, and only a second back leaves the screen.
        if (detail.mIsOpen) {
            togglePriceDetail()
        } else {
            super.onBackPressed()
        }
    }

    /** The chosen services: every security service and the added ones with a count. */
    private fun chosenServices(): List<CharterAddServiceData> {
        // Every security service is included. Added services go in only when their count is above
        // zero: with A at 2 and B at 0, the list is the security services plus A.
        val service = ArrayList<CharterAddServiceData>()
        mSecurityServices.let(CreateOrderAddAll(service))
        val added = Ref.ObjectRef<List<CharterAddServiceData>>()
        added.element = mAddServices.element.orEmpty().filter { it.quantity > 0 }
        added.element.let(CreateOrderAddServiceList(service, added))
        return service
    }

    /**
     * The budget sends a null remark; submit passes the typed remark, so only creation carries it.
     */
    private fun request(remark: String? = null): CharterHomePriceRequestModel =
        CharterHomePriceRequestModel(
            mCarInfo, mService, CharterTipItem.listToChildList(mTripList),
            mCompany.companyId, chosenServices(), mOilCompanyId, remark
        )

    /**
     * Asks for the budget. The first load fills the whole screen; a refresh (a service count
     * changed) shows a dialog and, when it fails, puts the count back.
     */
    fun requestPriceDetail(refresh: Boolean) {
        // A refresh keeps the filled screen and covers it with the dialog, while the first load
        // uses the full-screen loading view.
        val loadingView = findViewById<LoadingView>(ViewIds.charter_create_order_loading_view)
        if (refresh) {
            mLoadingDialog.showAllowingStateLoss(supportFragmentManager)
        } else {
            loadingView.showLoading()
        }
        ApiServices.getApiService().getCharterOrderBudget(request())
            .enqueue(object : NetCallback<CharterCreateOrderPriceDetailResponse>() {
                override fun onAfterCallback() {
                    super.onAfterCallback()
                    // Only a refresh dismisses the dialog here. The first load's view is hidden on
                    // success or switched to an error state below.
                    if (refresh) {
                        mLoadingDialog.dismissAllowingStateLoss()
                    }
                }

                override fun onSuccessCallback(
                    call: Call<CharterCreateOrderPriceDetailResponse>,
                    response: Response<CharterCreateOrderPriceDetailResponse>
                ) {
                    super.onSuccessCallback(call, response)
                    // Stops updates to a screen that is closing.
                    if (isFinishing) return
                    val data = response.body()?.data ?: return
                    mPriceDetail = data
                    // The service lists are built only on the first load, so a refresh keeps the
                    // rows and their counts and only updates the prices.
                    if (!refresh) {
                        loadingView.hide()
                        showServices(data)
                    }
                    showPrice(data)
                }

                override fun onFailureCallback(
                    call: Call<CharterCreateOrderPriceDetailResponse>,
                    response: Response<CharterCreateOrderPriceDetailResponse>?
                ) {
                    super.onFailureCallback(call, response)
                    if (isFinishing) return
                    if (refresh) {
                        // The failed count change is reverted before the message, so the rows
                        // again match the last price shown. The server's message is shown when
                        // there is one.
                        undoServiceChange()
                        TipsToast.show(response?.body()?.msg ?: getString(R.string.request_data_error))
                    } else {
                        loadingView.showServerException()
                    }
                }

                override fun onHandledNoNetWorkCallback(call: Call<CharterCreateOrderPriceDetailResponse>, t: Throwable) {
                    super.onHandledNoNetWorkCallback(call, t)
                    if (isFinishing) return
                    if (refresh) {
                        undoServiceChange()
                        TipsToast.show(R.string.loading_view_no_network_tip)
                    } else {
                        loadingView.showNetworkError()
                    }
                }
            })
    }

    private fun undoServiceChange() {
        mSelectAddService?.let {
            // Reverses the last step; for example, a raise from 2 to 3 that failed goes back to 2.
            // Then the row at the service's stored position is redrawn.
            if (mSelectAddServiceIsAdd) it.quantity-- else it.quantity++
            findViewById<RecyclerView>(ViewIds.activity_charter_create_order_rv_value_add_security_services)
                .adapter?.notifyItemChanged(it.position)
        }
        // Cleared so that a second failure does not undo the same change twice.
        mSelectAddService = null
    }

    private fun showServices(data: CharterCreateOrderPriceDetail) {
        val security = data.securityServices.orEmpty()
        // Each item's position is set to its index, which later row updates such as
        // undoServiceChange use.
        security.forEachIndexed { index, item -> item.position = index }
        mSecurityServices.clear()
        mSecurityServices.addAll(security)
        // The heading is hidden when the budget has no security services.
        findViewById<TextView>(ViewIds.activity_charter_create_order_tv_security_services_tips).isVisible(security.isNotEmpty())
        findViewById<RecyclerView>(ViewIds.activity_charter_create_order_rv_security_services)
            .bind(security, R.layout.item_charter_create_order_security_service, CharterSecurityServiceBinder(security, this))

        val added = data.addServices.orEmpty()
        added.forEachIndexed { index, item -> item.position = index }
        mAddServices.element = added
        findViewById<TextView>(ViewIds.activity_charter_create_order_tv_value_add_services_tips).isVisible(added.isNotEmpty())
        val more = findViewById<LinearLayout>(ViewIds.activity_charter_create_order_ll_value_add_security_services_more)
        // shortList starts as the full list. With two or fewer added services it is bound as is
        // and the more row stays hidden. With more, AddServicesSetupLambda gets the holder before
        // binding.
        val shortList = Ref.ObjectRef<List<CharterAddServiceData>>()
        shortList.element = added
        val isGreaterThan2 = Ref.BooleanRef()
        more.isVisible(added.size > 2)
        if (added.size > 2) {
            AddServicesSetupLambda(shortList, added, isGreaterThan2, this).invoke(more)
        }
        findViewById<RecyclerView>(ViewIds.activity_charter_create_order_rv_value_add_security_services)
            .bind(shortList.element, R.layout.item_charter_create_order_add_service, AddServiceItemBinder(isGreaterThan2, added, this))

        val oils: List<CarRentalOrderResponse.OilCompany> = data.oilCompanyList.orEmpty()
        oils.forEachIndexed { index, item -> item.position = index }
        findViewById<LinearLayout>(ViewIds.activity_charter_create_order_ll_oil).isVisible(oils.isNotEmpty())
        // The fuel company the budget marks selected becomes the default choice, or null when none
        // is marked.
        mOilCompanyId = oils.firstOrNull { it.selected }?.companyId
        findViewById<RecyclerView>(ViewIds.rv_oil).bind(oils, R.layout.item_oil_company, CharterOilCompanyBinder(oils, this))
    }

    private fun showPrice(data: CharterCreateOrderPriceDetail) {
        // payableAmount is in fen and goes through formatCents into the price template.
        findViewById<TextView>(ViewIds.charter_create_order_tv_price).text =
            FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(data.payableAmount))
        findViewById<CharterOrderPriceDetailView>(ViewIds.charter_create_order_bottom_view_bill_detail)
            .setData(data, mCarInfo.seatPassenger)
    }

    private fun togglePriceDetail() {
        val detail = findViewById<CharterOrderPriceDetailView>(ViewIds.charter_create_order_bottom_view_bill_detail)
        val arrow = findViewById<AppCompatImageView>(ViewIds.charter_create_order_iv_price_detail_arrow)
        // The arrow points up while the detail is open and down while it is closed, following
        // mIsOpen.
        if (detail.mIsOpen) {
            detail.closeFilterView()
            arrow.rotation = 0f
        } else {
            detail.openFilterView()
            arrow.rotation = 180f
        }
    }

    private fun requestRules() {
        ApiServices.getApiService().getCharterRules().enqueue(object : NetCallback<CharterRulesResponse>() {
            override fun onSuccessCallback(call: Call<CharterRulesResponse>, response: Response<CharterRulesResponse>) {
                super.onSuccessCallback(call, response)
                // A response without data leaves the warning text with no tap handler.
                val rules = response.body()?.data ?: return
                findViewById<TextView>(ViewIds.charter_create_order_tv_warn).setOnClickListener(RuleClickListener(rules, this@CharterCreateOrderActivity))
            }
        })
    }

    private fun submit() {
        // There is nothing to submit until a budget has arrived.
        if (mPriceDetail == null) return
        if (!LoginManager.getInstance().isLogin()) {
            // Login is opened for a result, and onActivityResult calls submit again after it
            // succeeds.
            LoginHomeActivity.startIntent(this, REQUEST_LOGIN)
            return
        }
        mLoadingDialog.showAllowingStateLoss(supportFragmentManager)
        // The remark is sent as typed, an empty string when nothing was entered.
        val remark = findViewById<EditText>(ViewIds.activity_charter_create_order_et_remarks).text.toString()
        ApiServices.getApiService().createCharterOrder(request(remark))
            .enqueue(object : NetCallback<CharterCreateOrderResponse>() {
                override fun onAfterCallback() {
                    super.onAfterCallback()
                    mLoadingDialog.dismissAllowingStateLoss()
                }

                override fun onSuccessCallback(call: Call<CharterCreateOrderResponse>, response: Response<CharterCreateOrderResponse>) {
                    super.onSuccessCallback(call, response)
                    val orderId = response.body()?.data?.orderId
                    // A success response with no order id is treated as a failed creation.
                    if (orderId.isNullOrEmpty()) {
                        TipsToast.show(R.string.create_order_failed)
                        return
                    }
                    CheckoutActivity.startIntent(this@CharterCreateOrderActivity, orderId)
                    // Closing the form means going back from the checkout does not return to it.
                    finish()
                }

                override fun onFailureCallback(call: Call<CharterCreateOrderResponse>, response: Response<CharterCreateOrderResponse>?) {
                    super.onFailureCallback(call, response)
                    TipsToast.show(response?.body()?.msg ?: getString(R.string.create_order_failed))
                }

                override fun onHandledNoNetWorkCallback(call: Call<CharterCreateOrderResponse>, t: Throwable) {
                    super.onHandledNoNetWorkCallback(call, t)
                    TipsToast.show(R.string.create_order_failed_check_network)
                }
            })
    }
}
