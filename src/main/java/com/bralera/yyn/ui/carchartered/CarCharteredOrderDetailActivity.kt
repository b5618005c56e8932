/*
 * Shows one chartered-car order, fetched by id, and offers the actions that fit its status.
 * onCreate reads the order id from the intent, registers with EventBus and calls requestData.
 * Network callbacks never touch views directly; they post numbered messages to mHandler, and on
 * code 1 it builds every section from the shared mData through initView, then asks for the comment
 * status. Cancel, refund and pay results, as well as incoming OrderRefreshEvent or PayResultEvent,
 * all lead back to requestData, so the screen is rebuilt from a fresh copy. mData is lateinit and
 * is assigned only on a successful response, so anything that reads it must run after message 1
 * has been handled.
 */
package com.bralera.yyn.ui.carchartered

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.adapter.update
import com.bralera.yyn.event.OrderRefreshEvent
import com.bralera.yyn.event.PayResultEvent
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.PassengerInfo
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.CarCharteredOrderDetailRepsponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.CheckoutActivity
import com.bralera.yyn.ui.carrental.model.CarrentalQueryCommentStatusModel
import com.bralera.yyn.ui.carrental.model.requestModel.CarQueryCommentStatus
import com.bralera.yyn.ui.view.CommonDialog
import com.bralera.yyn.ui.view.LoadingDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.IntentUtils
import com.bralera.yyn.utils.SpannableTextUtils
import kotlinx.android.synthetic.main.activity_car_chartered_order_detail.*
import kotlinx.android.synthetic.main.view_carrental_orderl_bill_layout.view.*
import kotlinx.android.synthetic.main.view_carrental_orderl_detail_rider_item.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response

/**
 * 包车-订单详情
 */
class CarCharteredOrderDetailActivity : BaseActivity() {
    companion object {

        /**
         * Message code that makes mHandler render the comment section. It shares the what values
         * with the numeric codes in mHandler, so a new code must not reuse it.
         */
        private var commentMessage = 265

        /**
         * Puts the order id under the same extra key that onCreate reads back. With a null context
         * nothing starts, because startActivity is reached only through the safe call.
         */
        fun start(context: Context?, orderId: String) {
            val intent = Intent(context, CarCharteredOrderDetailActivity::class.java)
            intent.putExtra("parsm_order_id", orderId)
            context?.startActivity(intent)
        }
    }

    /**
     * Status codes this screen knows. getLocalStatus matches the server status string to these
     * names exactly, case included, and the when blocks below choose buttons, colour and
     * visibility from the result.
     */
    enum class OrderState {
        WP,
        CF,
        TS,
        TF,
        CD,
        EX,
        CN,
        AF,
        CP,
        HC,
        OC,
        AP,
        AG,
        ET,
        SF
    }

    /**
     * Read from the intent in onCreate. A blank value makes the activity finish.
     */
    private lateinit var mOrderId: String
    /**
     * Latest detail payload. It is set only in the success path of requestData, just before
     * message 1 is posted; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mData: CarCharteredOrderDetailRepsponse.DataBean
    /**
     * Set only for CP orders whose comment query returns a body. setupComment passes on its data,
     * which may itself be null.
     */
    private var mCommentData: CarrentalQueryCommentStatusModel? = null
    /**
     * Expanded bill: the synthetic pay-amount row first, then every server charge item in the
     * order received.
     */
    private val billList = ArrayList<CarCharteredOrderDetailRepsponse.ChargesDetail>()
    /**
     * Collapsed bill, holding only the pay-amount row. The toggle in initListener swaps the
     * adapter between this list and billList.
     */
    private val billSingleElementList = ArrayList<CarCharteredOrderDetailRepsponse.ChargesDetail>()
    /**
     * Kept as a field so the rider binder can compare its running index with the list size.
     */
    private var passengerInfo: List<PassengerInfo> = emptyList()

    /**
     * Created on first use. It is shown only by handler code 65537 and dismissed only by 65538.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog.newInstance()
    }

    /**
     * Left button confirms and calls orderCancel(true); right button only closes the dialog. Being
     * lazy, it reads the string resources only on first show, once the activity exists.
     */
    private val cancelDialog: CommonDialog by lazy {
        CommonDialog.newInstance(getString(R.string.travel_line_cancel), getString(R.string.carrental_cancel_order_tips), getString(R.string.carrental_confirm_cancel), getString(R.string.carrental_abandon_cancel)).apply {
            setListener(object : CommonDialog.ConfirmDialogListener {
                override fun doLeftClick() {
                    dismiss()
                    orderCancel(true)
                }

                override fun doRightClick() {
                    dismiss()
                }
            })
        }
    }

    /**
     * Same layout as the cancel dialog, but the left button calls orderCancel(false) to request a
     * refund.
     */
    private val refundDialog: CommonDialog by lazy {
        CommonDialog.newInstance(getString(R.string.travel_line_order_refund), getString(R.string.car_chartered_order_detail_refund_tips), getString(R.string.order_travel_cancel), getString(R.string.cancel)).apply {
            setListener(object : CommonDialog.ConfirmDialogListener {
                override fun doLeftClick() {
                    dismiss()
                    orderCancel(false)
                }

                override fun doRightClick() {
                    dismiss()
                }
            })
        }
    }

    /**
     * Built in a field initializer on the main thread, so it uses the main looper. Callbacks post
     * here instead of touching views, which keeps all view work on that thread.
     */
    private val mHandler: Handler = Handler(Handler.Callback { msg ->
        if (isFinishing) {
            return@Callback false
        }

        when {
            msg.what == 65537 -> {
                loadingDialog.show(supportFragmentManager, "")
            }

            msg.what == 65538 -> {
                loadingDialog.dismiss()
            }

            msg.what == 5 -> {
                // Posted at the start of every fetch to show the loading overlay over the content.
                car_chartered_order_loading_view.showLoading()
            }

            // Success path: enables the title's right button, hides the overlay, builds every
            // section, then requests the comment status, which only goes ahead for CP orders.
            msg.what == 1 -> {
                car_chartered_order_title.setRightButtonEnabled(true)
                car_chartered_order_loading_view.hide()
                initView()
                requestCommentStatus()
            }

            msg.what == 4 -> {
                // Each error state raises the title above the overlay so back stays reachable. It
                // also disables the right button, whose dial action reads mData.
                car_chartered_order_title.bringToFront()
                car_chartered_order_title.setRightButtonEnabled(false)
                car_chartered_order_loading_view.showNetworkError()
            }

            msg.what == 2 -> {
                car_chartered_order_title.bringToFront()
                car_chartered_order_title.setRightButtonEnabled(false)
                // obj is the failed Response or null. The safe cast turns any other type into
                // null.
                car_chartered_order_loading_view.showResponseError(msg.obj as? Response<*>)
            }

            msg.what == 3 -> {
                car_chartered_order_title.bringToFront()
                car_chartered_order_title.setRightButtonEnabled(false)
                // Here obj must be a String; the unchecked cast throws for anything else.
                car_chartered_order_loading_view.showNoData(msg.obj as String)
            }

            msg.what == 10 -> {
                car_chartered_order_title.bringToFront()
                car_chartered_order_title.setRightButtonEnabled(false)
                car_chartered_order_loading_view.showLoginFailure()
            }

            // Posted by requestCommentStatus after mCommentData has been stored.
            msg.what == commentMessage -> {
                setupComment()
            }

            else -> {
            }
        }

        // Every message counts as handled, unknown codes included.
        true
    })

    private val reorderListener = View.OnClickListener {
        // travelScene is turned into a number with toInt, and 1 is used when it is null. Text that
        // is not a number would throw NumberFormatException.
        CarCharteredHomeActivity.startIntent(this@CarCharteredOrderDetailActivity, mData.travelScene?.toInt() ?: 1)
        finish()
    }

    private val cancelLisenter = View.OnClickListener {
        cancelDialog.show(supportFragmentManager, "")
    }

    private val payLisenter = View.OnClickListener {
        // Opens checkout for this order and closes this screen, so this instance does not reload
        // afterwards.
        CheckoutActivity.startIntent(this@CarCharteredOrderDetailActivity, mOrderId)
        finish()
    }

    private val refundListener = View.OnClickListener {
        refundDialog.show(supportFragmentManager, "")
    }

    /**
     * The status string is matched against the OrderState names; callers pass "" when the
     * status is null. An unmatched status maps to a state with no special handling.
     */
    private fun getLocalStatus(status: String): OrderState {
        // For example "CP" gives CP, while "cp" or "" falls back to EX.
        return OrderState.values().firstOrNull { it.name == status } ?: OrderState.EX
    }

    private fun getStatusColor(state: OrderState): Int {
        // Only WP gets color_ffbc4f. Every other state, the EX fallback included, gets
        // color_4a4a4a.
        return when (state) {
            OrderState.WP -> ContextCompat.getColor(this@CarCharteredOrderDetailActivity, R.color.color_ffbc4f)
            else -> ContextCompat.getColor(this@CarCharteredOrderDetailActivity, R.color.color_4a4a4a)
        }
    }

    /**
     * Wiring that needs no order data. onCreate runs it once, before the first request.
     */
    private fun initListener() {
        car_chartered_order_title?.setBackClickListener(this)
        // Retry on the loading view runs the whole detail fetch again.
        car_chartered_order_loading_view?.setOnRetryListener(Runnable { requestData() })
        car_chartered_price_detail_rv?.isNestedScrollingEnabled = false
        // Flips the selected state and rebinds: selected shows billList, unselected shows
        // billSingleElementList. A view starts unselected unless the layout says otherwise, which
        // matches the collapsed list bound in setupPriceInfoView.
        car_chartered_price_detail?.setOnClickListener { it.isSelected = !it.isSelected; car_chartered_price_detail_rv.update(if (it.isSelected) billList else billSingleElementList) }
        car_chartered_price_detail_rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // A view with no adapter position, such as one being removed, keeps whatever
                // offsets super gave it.
                if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
                    return
                }

                // Adds a 20dp gap below every bill row and clears the top offset.
                outRect.bottom = DisplayUtil.dpToPixels(this@CarCharteredOrderDetailActivity, 20F)
                outRect.top = 0
            }
        })
    }

    private fun initView() {
        // Runs every time message 1 arrives, so each step must be safe to repeat.
        // setupPriceInfoView clears its lists first, and setupStateInfoView hides the buttons
        // first.
        setupToolbar()
        setupHeadView()
        setupCarInfoView()
        setupPeopleInfoView()
        setupPriceInfoView()
        setupStateInfoView()
        setupRider()
        setupContract()
    }

    private fun onOrderStatusChanged() {
        // This activity also subscribes to OrderRefreshEvent, so posting runs changeOrderStatus
        // here too. That is a second requestData on top of the one in onSuccessCallback.
        EventBus.getDefault().post(OrderRefreshEvent())
    }

    private fun orderCancel(isCancel: Boolean) {
        // Shows the blocking dialog before the call starts; onAfterCallback posts 65538 to close
        // it.
        mHandler.sendEmptyMessage(65537)
        // true cancels through cancelCharteredOrder; false requests a refund. Both use the same
        // callbacks and differ only in the fallback toast.
        val call = if (isCancel) ApiServices.getApiService().cancelCharteredOrder(mData.orderId) else ApiServices.getApiService().refundCharteredOrder(mData.orderId)
        call.enqueue(object : NetCallback<NetResponse>() {
            override fun onAfterCallback() {
                mHandler.sendEmptyMessage(65538)
            }

            override fun onFailureCallback(call: Call<NetResponse>, response: Response<NetResponse>?) {
                super.onFailureCallback(call, response)
                // A non-empty message from the server body wins. A missing or empty message falls
                // through to the generic cancel or refund failure toast.
                response?.body()?.msg?.let {
                    if (it.isNotEmpty()) {
                        TipsToast.show(it)
                        return
                    }
                }

                if (isCancel) {
                    TipsToast.show(R.string.toast_cancel_failure)
                } else {
                    TipsToast.show(R.string.toast_refund_failure)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<NetResponse>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                TipsToast.show(R.string.loading_view_no_network_tip)
            }

            override fun onLoginStateFailture(call: Call<NetResponse>, response: Response<NetResponse>) {
                super.onLoginStateFailture(call, response)
                TipsToast.show(R.string.loading_view_login_state_failture)
            }

            override fun onSuccessCallback(call: Call<NetResponse>, response: Response<NetResponse>) {
                // Reloads the detail so status and buttons show the new state, then notifies other
                // listeners.
                requestData()
                onOrderStatusChanged()
            }
        })
    }

    private fun requestCommentStatus() {
        val status = getLocalStatus(mData.status ?: "")
        // Only CP orders have a comment section. For every other status no request is made and
        // mCommentData stays unchanged.
        if (status != OrderState.CP) {
            return
        }

        // A missing order id is sent as an empty string.
        val travelCarQueryCommentStatusSendModel = CarQueryCommentStatus(mData.orderId ?: "", 3)
        ApiServices.getApiService().queryCarCommentStatus(travelCarQueryCommentStatusSendModel).enqueue(object : NetCallback<CarrentalQueryCommentStatusModel>() {
            override fun onSuccessCallback(call: Call<CarrentalQueryCommentStatusModel>, response: Response<CarrentalQueryCommentStatusModel>) {
                super.onSuccessCallback(call, response)
                // Only a non-null body is stored and triggers rendering. A failed request posts
                // nothing, and the comment view keeps its previous state.
                response.body()?.let {
                    mCommentData = it
                    mHandler.sendEmptyMessage(commentMessage)
                }
            }
        })
    }

    private fun requestData() {
        // Shows the overlay, then posts one outcome code: 1 when data is present, 2 for a failure
        // or a body without data, 4 with no network, and 10 when the login check fails.
        mHandler.sendEmptyMessage(5)
        ApiServices.getApiService().getCharteredOrderDetail(mOrderId).enqueue(object : NetCallback<CarCharteredOrderDetailRepsponse>() {
            override fun onFailureCallback(call: Call<CarCharteredOrderDetailRepsponse>, obj: Response<CarCharteredOrderDetailRepsponse>?) {
                mHandler.sendMessage(Message.obtain().apply {
                    what = 2
                    this.obj = obj
                })
            }

            override fun onHandledNoNetWorkCallback(call: Call<CarCharteredOrderDetailRepsponse>, t: Throwable) {
                mHandler.sendEmptyMessage(4)
            }

            override fun onLoginStateFailture(call: Call<CarCharteredOrderDetailRepsponse>, response: Response<CarCharteredOrderDetailRepsponse>) {
                mHandler.sendEmptyMessage(10)
            }

            override fun onSuccessCallback(call: Call<CarCharteredOrderDetailRepsponse>, response: Response<CarCharteredOrderDetailRepsponse>) {
                response.body()?.let {
                    // A body whose data is null is treated like a response error, and the raw
                    // response goes out with code 2.
                    if (it.data != null) {
                        mData = it.data
                        mHandler.sendEmptyMessage(1)
                        return
                    }
                }

                mHandler.sendMessage(Message.obtain().apply {
                    what = 2
                    obj = response
                })
            }
        })
    }

    private fun setupCarInfoView() {
        car_chartered_order_car?.setData(mData)
    }

    private fun setupComment() {
        // Picks the relationship entry whose companyName matches the order's. TextUtils.equals
        // treats two nulls as equal. If no entry matches, the package id below is "".
        val packageName = mData.relationship?.find {
            TextUtils.equals(it.companyName, mData.companyName)
        }

        val data = mCommentData?.data
        val orderId = mData.orderId ?: ""
        // 转字符串
        val packageId = packageName?.companyId?.toString() ?: ""
        val companyName = mData.companyName
        // The two empty strings and the type tag are passed to the comment view unchanged.
        car_chartered_detail_comment.setView(this@CarCharteredOrderDetailActivity, data, orderId, packageId, companyName
                ?: "", "", "", "type_car_charter")
    }

    private fun setupContract() {
        val contractUrl = mData.contractUrl
        // The contract row is visible only when a URL exists and the status is not OC. A status
        // with no match counts as EX, so it still shows the row.
        val visibility = !contractUrl.isNullOrEmpty() && getLocalStatus(mData.status
                ?: "") != OrderState.OC
        group_contract.visible(visibility) {
            // Tapping the row routes contractUrl through SchemeRouter.
            cl_contract.setOnClickListener {
                SchemeRouter.routeUrl(this@CarCharteredOrderDetailActivity, contractUrl)
            }
        }
    }

    private fun setupHeadView() {
        car_chartered_order_header?.apply {
            // The header shows payAmount divided by 100 by priceConversion, and a status colour
            // from getStatusColor.
            setOrderInfo(mData.statusName, getStatusColor(getLocalStatus(mData.status
                    ?: "")), priceConversion(mData.payAmount), mData.orderId, null)
        }

        val tveMore = car_chartered_order_header.moreTvAndHiddenDivider
        // When isRefund is not 1: an HC order resets the more text and stops, and any other status
        // shows the tips in grey. When isRefund is 1, the tips are styled and a tap opens the
        // refund screen.
        if (mData.isRefund != 1) {
            when (getLocalStatus(mData.status ?: "")) {
                OrderState.HC -> {
                    car_chartered_order_header.resetMore()
                    return
                }

                else -> {
                }
            }

            tveMore.text = mData.tips
            tveMore.setTextColor(ContextCompat.getColor(this@CarCharteredOrderDetailActivity, R.color.color_9b9b9b))
        } else {
            tveMore.text = SpannableTextUtils.carCharteredTipsSpan(this, mData.tips)
            tveMore.setOnClickListener {
                CarCharteredRefundActivity.launch(this@CarCharteredOrderDetailActivity, mData.orderId)
            }
        }
    }

    private fun setupPeopleInfoView() {
        car_chartered_order_people?.apply {
            setData(mData.nickName, mData.phone)
        }
    }

    private fun setupPriceInfoView() {
        // Both lists are cleared so rebuilding after a refresh adds no duplicate rows.
        billList.clear()
        billSingleElementList.clear()

        val title = getString(R.string.hotel_order_online_pay)
        // The same synthetic row object, titled with the online-pay string, heads both lists.
        val priceModel = CarCharteredOrderDetailRepsponse.ChargesDetail(title, mData.payAmount)
        billList.add(0, priceModel)
        billSingleElementList.add(0, priceModel)

        // Server charges are appended to billList only, so the collapsed view shows just the total
        // row.
        mData.chargesDetail?.let { chargesDetails ->
            val list = ArrayList<CarCharteredOrderDetailRepsponse.ChargesDetail>()
            chargesDetails.forEach {
                if (billList.add(it)) {
                    list.add(it)
                }
            }
        }

        // Binds the collapsed list first; the toggle in initListener rebinds later. Each price
        // passes through priceConversion and is formatted with the order_price string.
        car_chartered_price_detail_rv.bind(billSingleElementList, R.layout.view_carrental_orderl_bill_layout) { chargesDetail: CarCharteredOrderDetailRepsponse.ChargesDetail -> val itemView: View = this
            itemView.tv_bill_name?.text = chargesDetail.desc
            itemView.tv_bill_name?.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_9b9b9b))
            itemView.tv_bill_money?.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_606060))

            val formatMoney = itemView.context.getString(R.string.order_price, priceConversion(chargesDetail.price))
            // A row is drawn bold when its desc equals the pay-row title, which also holds for a
            // server charge with that same desc.
            if (chargesDetail.desc == title) {
                itemView.tv_bill_money?.text = SpannableString(formatMoney).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } else {
                itemView.tv_bill_money?.text = formatMoney
            }
        }
    }

    private fun setupRider() {
        // A null list becomes empty. In that case nothing below runs, and the section keeps
        // whatever visibility it already had.
        passengerInfo = mData.passengerInfo ?: emptyList()

        if (passengerInfo.isNotEmpty()) {
            car_chartered_detail_ll_rider.isVisible = true
            // For example, three passengers give the header "乘车人(3人)".
            car_chartered_detail_tv_rider_num.text = "乘车人(${passengerInfo.size}人)"
            car_chartered_detail_rv_rider?.isNestedScrollingEnabled = false
            // Counts binder calls, not adapter positions. It restarts at 0 on each setupRider
            // call, so rows are numbered 1, 2, 3 in bind order.
            var index = 0
            car_chartered_detail_rv_rider.bind(passengerInfo, R.layout.view_carrental_orderl_detail_rider_item) { passengerInfo: PassengerInfo -> val itemView: View = this
                itemView.item_rider_tv_num.text = "乘车人${++index}"
                itemView.item_rider_tv_name.text = passengerInfo.name
                itemView.item_rider_tv_id.text = passengerInfo.id_card
                // Uses the field, because the lambda parameter shadows the name. The row whose
                // count equals the list size hides its divider; for three riders that is the third
                // row.
                if (index == this@CarCharteredOrderDetailActivity.passengerInfo.size) {
                    itemView.item_rider_line.isInvisible = true
                } else {
                    itemView.item_rider_line.isVisible = true
                }
            }
        }
    }

    private fun setupStateInfoView() {
        // Buttons are hidden first, so a status that sets only one button never keeps a button
        // from an earlier build.
        car_chartered_order_bottom_cl?.hideButtons()
        when (getLocalStatus(mData.status ?: "")) {
            // WP offers cancel and pay, CF offers refund, and CP, HC and OC offer rebook. CD
            // offers rebook only when isRefund is 1. Every other state shows no buttons.
            OrderState.WP -> {
                car_chartered_order_bottom_cl
                        .setOneButton(getString(R.string.travel_line_cancel), false, cancelLisenter)
                car_chartered_order_bottom_cl
                        .setTwoButton(getString(R.string.travel_line_pay), true, payLisenter)
            }

            OrderState.CF ->
                car_chartered_order_bottom_cl
                        .setOneButton(getString(R.string.travel_line_order_refund), false, refundListener)

            OrderState.CP, OrderState.HC, OrderState.OC ->
                car_chartered_order_bottom_cl
                        .setOneButton(getString(R.string.carrental_rebook), true, reorderListener)

            OrderState.CD -> if (mData.isRefund == 1) {
                car_chartered_order_bottom_cl
                        .setOneButton(getString(R.string.carrental_rebook), true, reorderListener)
            }

            else -> car_chartered_order_bottom_cl?.hideButtons()
        }
    }

    private fun setupToolbar() {
        // Dials mData.serviceTel. The error states disable this button.
        car_chartered_order_title?.setRightImageResource(R.drawable.ic_carrental_kefu)
        car_chartered_order_title?.setRightImageListener(View.OnClickListener {
            CodeUtil.dialPhone(this@CarCharteredOrderDetailActivity, mData.serviceTel)
        })
    }

    /**
     * Fires for this screen's own onOrderStatusChanged and for posts from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeOrderStatus(event: OrderRefreshEvent) {
        requestData()
    }

    /**
     * Every PayResultEvent reaches both this method and onHandlePayResultEvent. This one queries
     * the comment status again, which reads mData and so relies on the detail having loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentSuccess(event: PayResultEvent) {
        requestCommentStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_chartered_order_detail)
        // Uses the same key as start(), with "" as the default.
        mOrderId = IntentUtils.getStringExtra(intent, "parsm_order_id", "")

        // finish() only schedules closing. The lines after it still run, and onDestroy later
        // removes the EventBus registration.
        if (mOrderId.isBlank()) {
            finish()
        }

        // Paired with unregister in onDestroy, so events stop when the screen is destroyed.
        EventBus.getDefault().register(this)
        initListener()
        requestData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlePayResultEvent(event: PayResultEvent) {
        // Reloads only for charter payments whose position is 0.
        if (event.isCharter && event.position == 0) {
            requestData()
        }
    }

    private fun priceConversion(price: String?): String {
        return if (price?.isNotEmpty() == true) {
            (price.toDouble() / 100.0).toString()
        } else {
            "0.0"
        }
    }
}
