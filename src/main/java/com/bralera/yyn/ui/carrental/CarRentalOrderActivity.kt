/*
 * Runs the car rental order screen: it reads the pick-up and return sites, times and car type from
 * the launching intent, asks the server for a quote and fills the car, time, site, rule and price
 * views from the reply. Network callbacks never touch views directly; they post codes to mHandler,
 * whose callback does the UI work and drops messages once the activity is finishing. The quote
 * reply is kept in mCarRentalOrderCreateReponesData, which every setup method and click listener
 * reads, so setupViews must run only after it is assigned. Driver fields come from the cached
 * passenger marked as the user, a fetched passenger list or the passenger picker. Submitting
 * validates them and the agreement checkbox, creates the order and opens checkout.
 */
package com.bralera.yyn.ui.carrental

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import app.resource.ViewIds
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.manager.PassengerManager
import com.bralera.yyn.manager.StatHelper
import com.bralera.yyn.manager.UrlRouter
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.network.model.CarEntity
import com.bralera.yyn.network.model.CarrentalOrderClaResponese
import com.bralera.yyn.network.model.CarrentalOrderCreateReponse
import com.bralera.yyn.network.model.Passenger
import com.bralera.yyn.network.model.PassengerList
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.CheckoutActivity
import com.bralera.yyn.ui.TravelSelectPassengerActivity
import com.bralera.yyn.ui.view.CarRentalCarInfoView
import com.bralera.yyn.ui.view.CarRentalCarTakeTimeView
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.TravelOrderPriceDetailView
import com.bralera.yyn.utils.CommonUtils
import com.bralera.yyn.utils.CommonUtils2
import com.bralera.yyn.utils.IntentExtras
import com.bralera.yyn.utils.PassengerUtil
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList
import java.util.Properties

/**
 * 租车下单
 */

class CarRentalOrderActivity : BaseActivity() {

    /**
     * handleMessage tells messages apart only by what, so these codes must stay distinct from the
     * literal codes 1, 2, 3, 4, 5 and 10 used by requestData and handleMessage.
     */
    private val SHOW_LOADING_DIALOG = 0x10001
    private val DISMISS_LOADING_DIALOG = 0x10002
    private val SHOW_PASSENGER_LIST = 0x10003

    /**
     * Lazy so getColor runs on first use, after the activity has a context, not while the object
     * is being constructed.
     */
    private val COLOR_28B1CD by lazy {
        ContextCompat.getColor(this, R.color.color_28b1cd)
    }
    private val COLOR_FF5858 by lazy {
        ContextCompat.getColor(this, R.color.color_ff5858)
    }

    /**
     * Assigned only in requestData's success callback, just before message 1 is posted; being
     * lateinit, any read before that throws, which is why setupViews and the listeners it installs
     * run only from message 1.
     */
    private lateinit var mCarRentalOrderCreateReponesData: CarrentalOrderClaResponese.Data

    /**
     * Created on first use; shown and dismissed only from the handler callback.
     */
    private val loadingDialog by lazy {
        LoadingDialog()
    }

    /**
     * Filled from intent extras by requestData and reused by submit, so the order is created with
     * the same sites, times and car type that were quoted.
     */
    private lateinit var pickUpSiteCode: String
    private lateinit var returnSiteCode: String
    private var pickUpDateTime: Long = 0
    private var returnDateTime: Long = 0
    private lateinit var carTypeCode: String

    /**
     * Built during construction, so it is tied to the thread that created the activity;
     * HandlerCallback handles every message posted here.
     */
    val mHandler = WeakHandler(HandlerCallback())

    companion object {

        const val KEY_PICK_UP_SITE_CODE = "pickupsitecode"
        const val KEY_RETURN_SITE_CODE = "returnSiteCode"
        const val KEY_PICK_UP_DATE_TIME = "pickUpDateTime"
        const val KEY_RETURN_UP_DATE_TIME = "returnDateTime"
        const val KEY_CAR_TYPE_CODE = "carTypeCode"

        // Stores the five values under the keys above; requestData reads them back, falling back
        // to an empty string or 0 for any that are missing.
        fun startIntent(context: Context, pickUpSiteCode: String, returnSiteCode: String, pickUpDateTime: Long, returnDateTime: Long, carTypeCode: String) {
            val intent: Intent = Intent(context, CarRentalOrderActivity::class.java)
            intent.putExtra(KEY_PICK_UP_SITE_CODE, pickUpSiteCode)
            intent.putExtra(KEY_RETURN_SITE_CODE, returnSiteCode)
            intent.putExtra(KEY_CAR_TYPE_CODE, carTypeCode)
            intent.putExtra(KEY_PICK_UP_DATE_TIME, pickUpDateTime)
            intent.putExtra(KEY_RETURN_UP_DATE_TIME, returnDateTime)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_rental_order_layout)
        setListener()
        // The quote request and the driver setup below do not depend on each other; the quote's
        // views fill in later through message 1.
        requestData()
        // With a non-empty passenger cache, the driver fields fill at once. Otherwise the list is
        // fetched and setupDriverView runs again later through SHOW_PASSENGER_LIST. The driver
        // picker gets its click listener in setupDriverView, so it is wired on both paths.
        val cache = PassengerManager.INSTANCE.getCache()
        if (cache != null && cache.size > 0) {
            setupDriverView()
        } else {
            setupDriverView()
            requestPassengerList()
        }
        trackEvent()
    }

    /**
     * Passed to the passenger picker in setupDriverView and matched in onActivityResult.
     */
    private val REQUEST_CODE_ADD_DRIVERS = 101

    /**
     * Retry calls requestData again, which rereads the same extras and shows the loading state.
     * Each driver field reruns checkValide after any change, including text set from code by
     * setupDriverInfo.
     */
    private fun setListener() {
        findViewById<TitleBar>(ViewIds.car_rental_order_title_bar).setOnBackClickListener( object: android.view.View.OnClickListener{
            override fun onClick(v: android.view.View?) {
                finish()
            }
        })

        findViewById<LoadingView>(ViewIds.travel_order_loading_view).setOnRetryListener( object: Runnable{
            override fun run(){
                requestData()
            }
        })

        findViewById<EditText>(ViewIds.et_drivers_name).addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                checkValide()
            }
        })
        findViewById<EditText>(ViewIds.et_drivers_idcard).addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                checkValide()
            }
        })
        findViewById<EditText>(ViewIds.et_drivers_phone).addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                checkValide()
            }
        })
    }

    private fun requestData() {
        // Code 5 makes the handler show the LoadingView's loading state.
        mHandler.sendEmptyMessage(5)

        // Extras are read on every call, so a retry repeats exactly the same request.
        pickUpSiteCode = IntentExtras.getStringExtra(intent, KEY_PICK_UP_SITE_CODE, "")
        returnSiteCode = IntentExtras.getStringExtra(intent, KEY_RETURN_SITE_CODE, "")
        pickUpDateTime = IntentExtras.getLongExtra(intent, KEY_PICK_UP_DATE_TIME, 0)
        returnDateTime = IntentExtras.getLongExtra(intent, KEY_RETURN_UP_DATE_TIME, 0)
        carTypeCode = IntentExtras.getStringExtra(intent, KEY_CAR_TYPE_CODE, "")


        ApiClient.getService().getRentCarOrderCalculate(pickUpSiteCode, returnSiteCode, pickUpDateTime, returnDateTime,carTypeCode)
                .enqueue(object : CustomCallback<CarrentalOrderClaResponese>() {
                    override fun onSuccessCallback(call: Call<CarrentalOrderClaResponese>, response: Response<CarrentalOrderClaResponese>) {
                        super.onSuccessCallback(call, response)

                        // A reply without a body or without data is handled like a response error:
                        // code 2 with the Response as obj, so LoadingView can show it.
                        if(response.body() != null && response.body()!!.data != null){
                            mCarRentalOrderCreateReponesData = response.body()!!.data!!
                            mHandler.sendEmptyMessage(1)
                        } else {
                            var message = Message.obtain()
                            message.what = 2
                            message.obj = response
                            mHandler.sendMessage(message)
                        }

                    }

                    override fun onResponseError(call: Call<CarrentalOrderClaResponese>, response: Response<CarrentalOrderClaResponese>?) {
                        super.onResponseError(call, response)
                        var message = Message.obtain()
                        message.what = 2
                        message.obj = response
                        mHandler.sendMessage(message)
                    }

                    override fun onNoNetwork(call: Call<CarrentalOrderClaResponese>, t: Throwable) {
                        super.onNoNetwork(call, t)
                        // Code 4 switches the LoadingView to its network error state.
                        mHandler.sendEmptyMessage(4)
                    }

                    override fun onUnLogin(call: Call<CarrentalOrderClaResponese>, response: Response<CarrentalOrderClaResponese>) {
                        super.onUnLogin(call, response)
                        // Code 10 switches the LoadingView to its login failure state.
                        mHandler.sendEmptyMessage(10)
                    }
                })

    }

    /**
     * Called only from message 1, after the quote has been stored; each step reads that stored
     * quote.
     */
    private fun setupViews() {
        setupCarInfoView()

        setupTimeView()

        setupSiteInfoView()

        setupBookTips()

        setupPricesDetailView()
    }

    /**
     * Joins the car tags in a fixed order: transmission, one space, carriage, two spaces,
     * passenger count, two spaces, displacement; tags "A", "B", "C", "D" give "A B  C  D".
     */
    private fun setupCarInfoView() {
        val carDisplay = StringBuilder()
                .append(mCarRentalOrderCreateReponesData!!.car.tags.transmissionType).append(" ")
                .append(mCarRentalOrderCreateReponesData!!.car.tags.carriage).append("  ")
                .append(mCarRentalOrderCreateReponesData!!.car.tags.passengerNum).append("  ")
                .append(mCarRentalOrderCreateReponesData!!.car.tags.displacement).toString()

        // The card takes the car name, the tag line just built, the cover image and the reply's
        // top-level tags.
        val carEntity  = CarEntity(mCarRentalOrderCreateReponesData!!.car.name,carDisplay, mCarRentalOrderCreateReponesData!!.car.coverImageUrl, "", mCarRentalOrderCreateReponesData!!.tags)

        findViewById<CarRentalCarInfoView>(ViewIds.car_rental_order_car_info_view).setViews(carEntity)
    }


    private fun setupTimeView() {
        findViewById<CarRentalCarTakeTimeView>(ViewIds.car_rental_order_car_take_time_view).setViews(mCarRentalOrderCreateReponesData!!.reserve.pickupTime,
                mCarRentalOrderCreateReponesData!!.reserve.returnDate, mCarRentalOrderCreateReponesData!!.reserve.between, false)
    }

    private fun setupSiteInfoView() {
        // When pick-up and return use the same site code, only one combined location row is shown;
        // otherwise both rows are filled and each opens its own site page.
        if(mCarRentalOrderCreateReponesData!!.reserve.pickupSiteCode == mCarRentalOrderCreateReponesData!!.reserve.returnSiteCode){
            // Hiding the end group and relabelling the start hint turns the start row into the
            // combined pick-up and drop-off row.
            findViewById<Group>(R.id.group_end_places).visibility = View.GONE
            findViewById<TextView>(ViewIds.tv_start_places_hint).text = getString(R.string.carrental_pick_up_drop_off_location)
            findViewById<TextView>(ViewIds.tv_start_places).text = mCarRentalOrderCreateReponesData.reserve.pickupSiteName
            findViewById<TextView>(ViewIds.tv_start_places_desc).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    CarRentalSiteActivity.startIntent(getActivity(),mCarRentalOrderCreateReponesData.reserve.pickupSiteCode)
                }
            })
        } else {
            findViewById<TextView>(ViewIds.tv_start_places).text = mCarRentalOrderCreateReponesData.reserve.pickupSiteName
            findViewById<TextView>(ViewIds.tv_start_places_desc).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    CarRentalSiteActivity.startIntent(getActivity(),mCarRentalOrderCreateReponesData.reserve.pickupSiteCode)
                }
            })

            findViewById<TextView>(ViewIds.tv_end_places).text = mCarRentalOrderCreateReponesData.reserve.returnSiteName
            findViewById<TextView>(ViewIds.tv_end_places_desc).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    CarRentalSiteActivity.startIntent(getActivity(),mCarRentalOrderCreateReponesData.reserve.returnSiteCode)
                }
            })
        }
    }

    /**
     * Picks the first cached passenger that has a name, a mobile, at least one identity, is
     * flagged as the user and owns a valid identity of type "ID"; if none qualifies, the fields
     * are left as they are.
     */
    private fun setupDriverView() {
        var userPassenger: Passenger? = null

        val cache = PassengerManager.INSTANCE.getCache()
        if (cache != null && cache.size > 0) {
            for (passenger in cache) {
                if (passenger != null && !TextUtils.isEmpty(passenger.name) && !TextUtils.isEmpty(passenger.mobile) && passenger.identity.size > 0) {
                    if(passenger.isMe){
                        val identityOfType = PassengerUtil.findIdentityOfType(passenger.identity, "ID")
                        if (identityOfType != null && identityOfType.isValid) {
                            // currentIdentity is set before identityCard is read in
                            // setupDriverInfo below.
                            passenger.currentIdentity = identityOfType
                            userPassenger = passenger
                            break
                        }
                    }
                }
            }
        }

        if(userPassenger != null){
            setupDriverInfo(userPassenger!!.name, userPassenger!!.mobile, userPassenger!!.identityCard)
        }


        // setOnClickListener replaces any earlier listener, so running this method again from
        // SHOW_PASSENGER_LIST leaves one listener; the picker's result comes back through
        // onActivityResult with REQUEST_CODE_ADD_DRIVERS.
        findViewById<AppCompatImageView>(ViewIds.iv_drivers_selecte).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TravelSelectPassengerActivity.startIntent(this@CarRentalOrderActivity,"mode_car_rental",getString(R.string.carrental_driver_new_add),getString(R.string.carrental_driver_new_add),REQUEST_CODE_ADD_DRIVERS)
            }
        })
    }

    /**
     * setText fires the TextWatchers from setListener, so the submit button colour updates after
     * each field is filled.
     */
    private fun setupDriverInfo(userName: String, userPhone: String, identityCard: String) {
        findViewById<EditText>(ViewIds.et_drivers_name).setText(userName)
        findViewById<EditText>(ViewIds.et_drivers_idcard).setText(identityCard)
        findViewById<EditText>(ViewIds.et_drivers_phone).setText(userPhone)
    }

    /**
     * Only the first rule gets the clickable tail; the other rules are shown as plain text.
     */
    private fun setupBookTips() {
        val rules = mCarRentalOrderCreateReponesData!!.rules
        if(!rules.isEmpty()){
            val rule = rules.first()
            // Appends the rule-link string to the first rule's content; the link span covers its
            // last four characters.
            val builder = rule.content + getString(R.string.carrental_order_book_rule)
            val spannableString = SpannableString(builder)
            // the last four characters link to the detailed rules
            val startIndex = builder.length - 4
            val endIndex = builder.length

            // EXCLUSIVE_INCLUSIVE extends both spans over any text inserted at their end; for a
            // 30-character string the span covers indices 26 to 30.
            spannableString.setSpan(ForegroundColorSpan(COLOR_28B1CD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            spannableString.setSpan( clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE )
            // Stored on the rule item so the row binder below can choose the styled text over the
            // plain content.
            rule.contentCharSequence = spannableString
        }
        // With nested scrolling off, the tips list scrolls along with the outer NestedScrollView
        // instead of handling scrolls itself.
        findViewById<RecyclerView>(ViewIds.rv_booking_tips_layout).setNestedScrollingEnabled(false)
        findViewById<RecyclerView>(ViewIds.rv_booking_tips_layout).bind(
                rules,
                R.layout.view_carrental_basic_tips_layout
        ) { itemData ->
            this.findViewById<TextView>(ViewIds.tv_basic_tip_title).text = String.format("%s.%s", itemData.id, itemData.title)

            if( TextUtils.isEmpty(itemData.contentCharSequence) ) {
                this.findViewById<TextView>(ViewIds.tv_basic_tip_subtitle).text = itemData.content
            } else {
                this.findViewById<TextView>(ViewIds.tv_basic_tip_subtitle).text = itemData.contentCharSequence
                // LinkMovementMethod is what routes taps on the text to the ClickableSpan; the
                // transparent highlight keeps the link from being tinted while pressed.
                this.findViewById<TextView>(ViewIds.tv_basic_tip_subtitle).movementMethod = LinkMovementMethod.getInstance()
                this.findViewById<TextView>(ViewIds.tv_basic_tip_subtitle).highlightColor = Color.TRANSPARENT
            }

        }

        findViewById<TextView>(ViewIds.tv_book_rules).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UrlRouter.openUrl(this@CarRentalOrderActivity, mCarRentalOrderCreateReponesData.urlBookRule)
            }
        })

        // Ticking or unticking the agreement box recolours the submit button through checkValide.
        findViewById<AppCompatCheckBox>(ViewIds.cb_book_tips).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                checkValide()
            }
        })
    }

    /**
     * Built when the activity is constructed but reads the quote only when tapped, which can
     * happen only after setupBookTips has attached it.
     */
    private val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View?) {
            UrlRouter.openUrl(this@CarRentalOrderActivity, mCarRentalOrderCreateReponesData!!.urlMoreRule)
        }

        // Draws the link in COLOR_28B1CD without the default underline.
        override fun updateDrawState(ds: TextPaint?) {
            ds!!.color = COLOR_28B1CD
            ds!!.isUnderlineText = false
        }

    }

    /**
     * Whole price in COLOR_FF5858; characters 0 and 1 get an 11dp span and characters from 1 to
     * the end get a 16dp span, so index 1 is covered by both size spans; for a five-character
     * string the 16dp span spans 1 to 5.
     */
    private fun setupBasicSupportPrices(basicPrices: String) {
        val price = getString(R.string.detail_confirm_symbol_currency, basicPrices)
        val priceSpan = SpannableStringBuilder(price)

        priceSpan.setSpan(ForegroundColorSpan(COLOR_FF5858), 0, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        priceSpan.setSpan(AbsoluteSizeSpan(11, true), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        priceSpan.setSpan(AbsoluteSizeSpan(16, true), 1, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(ViewIds.tv_basic_support_services_prices).text = priceSpan
    }

    /**
     * Installs the service link, fills the service texts and prices, builds the price breakdown
     * and wires the breakdown toggle and the submit button.
     */
    private fun setupPricesDetailView() {
        findViewById<TextView>(ViewIds.tv_basic_support_services).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UrlRouter.openUrl(this@CarRentalOrderActivity, mCarRentalOrderCreateReponesData.service.urlBaseSer)
            }
        })

        findViewById<TextView>(ViewIds.tv_basic_support_services_hint).text = mCarRentalOrderCreateReponesData.service.title
        findViewById<TextView>(ViewIds.tv_basic_support_services_desc).text = mCarRentalOrderCreateReponesData.service.detail
        setupBasicSupportPrices(mCarRentalOrderCreateReponesData.service.totalPrice)

        val priceTotal = mCarRentalOrderCreateReponesData.priceTotal

        // A positive total shows the breakdown row and the formatted amount, with its first
        // character sized by textsize_28; zero or a negative total hides the row and shows the
        // empty-price text.
        if(priceTotal>0){
            findViewById<LinearLayout>(ViewIds.car_rental_order_total_price_detail_ll).visibility = View.VISIBLE

            val payPriceStr = this@CarRentalOrderActivity.getString(R.string.prices, CommonUtils2.formatTwoDecimals(priceTotal.toDouble()))
            var priceText = SpannableStringBuilder(payPriceStr)
            priceText.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.textsize_28)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(ViewIds.car_rental_order_total_price_tv).text = priceText
        } else {
            findViewById<LinearLayout>(ViewIds.car_rental_order_total_price_detail_ll).visibility = View.GONE
            findViewById<TextView>(ViewIds.car_rental_order_total_price_tv).text = this@CarRentalOrderActivity.getString(R.string.air_booking_price_empty)
        }

        // price list
        val priceLists = ArrayList<TravelOrderPriceDetailView.ProductPriceItem>()
        // Each price entry becomes one breakdown item with its title and its totalPrice as text.
        val price = mCarRentalOrderCreateReponesData.price
        price.forEach {
            val item = TravelOrderPriceDetailView.ProductPriceItem()
            item.title = it.title
            item.price = it.totalPrice.toString()
            priceLists.add(item)
        }

        findViewById<TravelOrderPriceDetailView>(ViewIds.carrental_oreder_bill_detail_topdv).setData(priceLists)
        // Tapping the total row toggles the breakdown panel between shown and hidden.
        findViewById<LinearLayout>(ViewIds.car_rental_order_total_price_detail_ll).setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {


                if (!findViewById<TravelOrderPriceDetailView>(ViewIds.carrental_oreder_bill_detail_topdv).isShowing) {
                    findViewById<TravelOrderPriceDetailView>(ViewIds.carrental_oreder_bill_detail_topdv).show()
                } else {
                    findViewById<TravelOrderPriceDetailView>(ViewIds.carrental_oreder_bill_detail_topdv).hide()
                }
            }
        })


        // The submit button is clickable whatever colour checkValide gave it; the panel is hidden
        // first, and submit runs only when verify passes.
        findViewById<TextView>(ViewIds.car_rental_order_submit_tv).setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {

                if (findViewById<TravelOrderPriceDetailView>(ViewIds.carrental_oreder_bill_detail_topdv).isShowing) {
                    findViewById<TravelOrderPriceDetailView>(ViewIds.carrental_oreder_bill_detail_topdv).hide()
                }

                if (verify()) {
                    submit()
                }
            }
        })


    }

    /**
     * Shows the loading dialog, records a tracking event, then sends the driver fields with the
     * quoted parameters to create the order.
     */
    private fun submit() {
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)

        // Exceptions from building or sending the tracking event are caught and ignored, so they
        // cannot stop the order request.
        try {
            val props = Properties()
            props.put("car_type", mCarRentalOrderCreateReponesData.car.name)
            props.put("pick_site", mCarRentalOrderCreateReponesData.reserve.pickupSiteName)
            props.put("return_site", mCarRentalOrderCreateReponesData.reserve.returnSiteName)
            StatHelper.trackEventWithProps("yyn_traffic_order_commit_btn_click_count", props)
        } catch (e: Exception) {

        }

        // Fields are read at submit time, so values from the cache or the picker are sent as the
        // user last edited them.
        val userName = findViewById<EditText>(ViewIds.et_drivers_name).text.toString()
        val usrPhone = findViewById<EditText>(ViewIds.et_drivers_phone).text.toString()
        val userIdCard = findViewById<EditText>(ViewIds.et_drivers_idcard).text.toString()

        ApiClient.getService().createCarRentalOrder(pickUpSiteCode, returnSiteCode, pickUpDateTime, returnDateTime, carTypeCode,"", userName, usrPhone, userIdCard)
                .enqueue(object : CustomCallback<CarrentalOrderCreateReponse>() {
                    // Posts the dismissal of the dialog shown at the start of submit.
                    override fun onFinish() {
                        mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
                    }

                    // With data, checkout opens with the returned order id and this screen
                    // finishes, so back does not return here; with a body but no data the server
                    // message is shown; with no body a generic failure toast is shown.
                    override fun onSuccessCallback(call: Call<CarrentalOrderCreateReponse>, response: Response<CarrentalOrderCreateReponse>) {
                        if(response.body()?.data != null){
                            CheckoutActivity.startIntent(this@CarRentalOrderActivity, response.body()!!.data!!.order_id)
                            finish()
                        } else if(response.body() != null){
                            TipsToast.show(response.body()!!.msg)
                        } else {
                            TipsToast.show(R.string.toast_submit_failure)
                        }
                    }

                    override fun onResponseError(call: Call<CarrentalOrderCreateReponse>, response: Response<CarrentalOrderCreateReponse>?) {
                        super.onResponseError(call, response)
                        // The server message is shown when the error reply has a body, otherwise
                        // the generic submit failure text.
                        if(response?.body() != null){
                            TipsToast.show(response.body()!!.msg)
                        } else {
                            TipsToast.show(R.string.toast_submit_failure)
                        }
                    }

                    override fun onNoNetwork(call: Call<CarrentalOrderCreateReponse>, t: Throwable) {
                        super.onNoNetwork(call, t)
                        TipsToast.show(R.string.loading_view_no_network_tip)
                    }

                    override fun onUnLogin(call: Call<CarrentalOrderCreateReponse>, response: Response<CarrentalOrderCreateReponse>) {
                        super.onUnLogin(call, response)
                        TipsToast.show(R.string.loading_view_login_state_failture)
                    }
                })

    }

    /**
     * Results arrive in PassengerListCallback, which refreshes the cache and schedules the driver
     * view update.
     */
    private fun requestPassengerList() {
        val call = ApiClient.getService().getPassengerList(1, 50)
        CommonUtils.enqueueRequest(call, PassengerListCallback())
    }

    /**
     * Only recolours the submit button: color_28b1cd when name, ID and phone are non-blank after
     * trimming and the agreement box is ticked, color_cceaf0 otherwise; a name of only spaces
     * counts as empty.
     */
    private fun checkValide() {

        val userName = findViewById<EditText>(ViewIds.et_drivers_name).text.toString()
        val nameEmpty = TextUtils.isEmpty( userName.trim() )

        val idCard = findViewById<EditText>(ViewIds.et_drivers_idcard).text.toString()
        val idCardEmpty = TextUtils.isEmpty( idCard.trim() )

        val phone = findViewById<EditText>(ViewIds.et_drivers_phone).text.toString()
        val phoneEmpty = TextUtils.isEmpty( phone.trim() )

        val check = findViewById<AppCompatCheckBox>(ViewIds.cb_book_tips).isChecked


        if (!nameEmpty && !idCardEmpty && !phoneEmpty && check) {
            findViewById<TextView>(ViewIds.car_rental_order_submit_tv).setBackgroundColor(ContextCompat.getColor(this, R.color.color_28b1cd))
        } else {
            findViewById<TextView>(ViewIds.car_rental_order_submit_tv).setBackgroundColor(ContextCompat.getColor(this, R.color.color_cceaf0))
        }
    }

    /**
     * Checks run in a fixed order: name present, name valid, ID present, phone present and valid,
     * agreement ticked; the first failure shows its toast and returns false.
     */
    private fun verify(): Boolean {
        val userName = findViewById<EditText>(ViewIds.et_drivers_name).text.toString()
        val trimUserName = userName.trim()
        if(TextUtils.isEmpty( trimUserName )){
            TipsToast.show( R.string.carrental_please_input_drivers_name )
            return false
        }

        if(!PassengerManager.INSTANCE.isValidName( trimUserName )){
            TipsToast.show( R.string.setting_common_passenger_name_rule )
            return false
        }

        val idCard = findViewById<EditText>(ViewIds.et_drivers_idcard).text.toString()
        val trimIdCard = idCard.trim()
        // The ID is only checked for being non-empty here; its format is not checked in this
        // method.
        if(TextUtils.isEmpty( trimIdCard )){
            TipsToast.show( R.string.ota_identity_card_error )
            return false
        }

        val phone = findViewById<EditText>(ViewIds.et_drivers_phone).text.toString()
        val trimPhone = phone.trim()
        if(TextUtils.isEmpty( trimPhone ) || !PassengerManager.INSTANCE.isValidMobile( trimPhone )) {
            TipsToast.show( R.string.ota_phone_number_error )
            return false
        }

        if( !findViewById<AppCompatCheckBox>(ViewIds.cb_book_tips).isChecked ){
            TipsToast.show( "请同意预订条款" )
            // When the scroll view can still scroll down, it jumps to the bottom so the unticked
            // agreement box comes into view.
            if( findViewById<NestedScrollView>(ViewIds.travel_order_scroll_view).canScrollVertically( 1 ) ){
                findViewById<NestedScrollView>(ViewIds.travel_order_scroll_view).fullScroll( View.FOCUS_DOWN )
            }

            return false
        }

        return true
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for REQUEST_CODE_ADD_DRIVERS is used; a null or empty
        // "passengers" list changes nothing, and of a longer list only the first passenger fills
        // the fields.
        if( requestCode == REQUEST_CODE_ADD_DRIVERS && resultCode == Activity.RESULT_OK){

            val parcelableListExtra: ArrayList<Passenger>? = IntentExtras.getParcelableListExtra(data, "passengers")
            if(parcelableListExtra!=null && parcelableListExtra.size>0){
                setupDriverInfo(parcelableListExtra[0].name, parcelableListExtra[0].mobile, parcelableListExtra[0].identityCard)
            }

        }
    }

    /**
     * Runs once per onCreate, recording that the order screen appeared.
     */
    fun trackEvent(){
        StatHelper.trackEvent("yyn_traffic_order_appear_count")
    }

    /**
     * Stores a non-empty fetched list in the passenger cache and then asks for the driver view to
     * be rebuilt from it.
     */
    private inner class PassengerListCallback : CustomCallback<PassengerList>() {
        override fun onSuccessCallback(call: Call<PassengerList>, response: Response<PassengerList>) {
            val body = response.body()
            val data = body!!.data
            val passengers = data.list
            // An empty or null list leaves the cache untouched and posts nothing; the driver view
            // was already set up in onCreate.
            if (passengers != null && passengers.size > 0) {
                PassengerManager.INSTANCE.refreshCache(passengers)
                // The runnable goes through TaskManager and only posts SHOW_PASSENGER_LIST;
                // setupDriverView then runs from mHandler's callback and reads the refreshed
                // cache.
                TaskManager.INSTANCE.enqueueRunnable(LoadCacheRunnable())
            }
        }

        private inner class LoadCacheRunnable : NameRunnable() {

            override fun execute() {
                mHandler.sendEmptyMessage(SHOW_PASSENGER_LIST)
            }

            override fun name(): String {
                return "load cache data"
            }
        }
    }

    /**
     * Does all UI work for mHandler's messages, choosing the branch by the what code.
     */
    inner class HandlerCallback : Handler.Callback {

        override fun handleMessage(msg: Message?): Boolean {
            // Returning early while the activity is finishing keeps late network replies from
            // touching its views or dialogs.
            if(this@CarRentalOrderActivity.isFinishing) {
                return false;
            }

            if(msg!!.what == SHOW_LOADING_DIALOG) {
                loadingDialog.show(supportFragmentManager, "")
            }else if(msg!!.what == DISMISS_LOADING_DIALOG) {
                loadingDialog.dismiss()
            } else if(msg!!.what == 5){
                findViewById<LoadingView>(ViewIds.travel_order_loading_view).showLoading()
            } else if(msg!!.what == 1) {
                // Code 1: the quote is stored, so the title bar's right button is enabled, the
                // loading view is hidden and the quote views are built.
                findViewById<TitleBar>(ViewIds.car_rental_order_title_bar).setRightButtonEnabled(true)

                findViewById<LoadingView>(ViewIds.travel_order_loading_view).hide()
                setupViews()
            } else if(msg!!.what == 4){
                // Each error branch raises the title bar in its parent's drawing order, disables
                // its right button, and then switches the loading view to the matching error
                // state.
                findViewById<TitleBar>(ViewIds.car_rental_order_title_bar).bringToFront()
                findViewById<TitleBar>(ViewIds.car_rental_order_title_bar).setRightButtonEnabled(false)

                findViewById<LoadingView>(ViewIds.travel_order_loading_view).showNetworkError()
            } else if(msg!!.what == 2){
                findViewById<TitleBar>(ViewIds.car_rental_order_title_bar).bringToFront()
                findViewById<TitleBar>(ViewIds.car_rental_order_title_bar).setRightButtonEnabled(false)

                // obj may be null, as onResponseError can pass a null response; the safe cast
                // keeps it null instead of throwing.
                val response = msg!!.obj as? Response<*>
                findViewById<LoadingView>(ViewIds.travel_order_loading_view).showResponseError(response)
            } else if(msg!!.what == 3){
                findViewById<TitleBar>(ViewIds.car_rental_order_title_bar).bringToFront()
                findViewById<TitleBar>(ViewIds.car_rental_order_title_bar).setRightButtonEnabled(false)

                // Code 3 expects a String in obj for the no-data text.
                findViewById<LoadingView>(ViewIds.travel_order_loading_view).showNoData(msg.obj as String)
            } else if(msg!!.what == 10){
                findViewById<TitleBar>(ViewIds.car_rental_order_title_bar).bringToFront()
                findViewById<TitleBar>(ViewIds.car_rental_order_title_bar).setRightButtonEnabled(false)

                findViewById<LoadingView>(ViewIds.travel_order_loading_view).showLoginFailure()
            } else if(msg!!.what == SHOW_PASSENGER_LIST){
                setupDriverView()
            }
            return true
        }
    }

    /**
     * Gives empty bodies for all three TextWatcher methods, so the anonymous watchers in
     * setListener override only afterTextChanged.
     */
    open class TextWatcherAdapter : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {

        }
    }
}
