/*
 * Binds one order row in the order list from an OrderData: icon, type label, goods name, coloured
 * status and refund tag are shared by all orders, and the second and third lines are built as
 * styled text by a per-type apply method chosen from data.type. Orders waiting for payment also
 * get pay and cancel buttons. Pay opens checkout, and cancel picks a cancel endpoint by order type
 * and platform order id, then posts an OrderRefreshEvent on success. Selection state is kept in
 * the caller-owned mSelectedOrderData list: applySelectMode toggles entries in it and reports taps
 * through func, and every bind reads the list again to draw the check mark.
 */
package com.bralera.yyn.feature.ordercenter.viewproviders

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity


import app.common.view.gone
import com.bralera.yyn.R
import com.bralera.yyn.event.OrderRefreshEvent
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.model.charter.request.CharterCancelOrderRequestModel
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.OrderData
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.CheckoutActivity
import com.bralera.yyn.ui.carrental.model.requestModel.OrderCancelInfo
import com.bralera.yyn.ui.carrental.model.requestModel.OrderCancelRequestModel
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.ui.view.textview.DrawableSpan
import com.bralera.yyn.utils.OrderStatusColorUtil
import com.bralera.yyn.utils.SpannableTextUtils

import org.greenrobot.eventbus.EventBus
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

import retrofit2.Call
import retrofit2.Response

/**
 * @param selectMode 是否允许点击选择订单
 * @param multiSelected 是否显示选择框
 */
class OrderItemViewProvider(
    val selectMode: Boolean? = false,
    var multiSelected: Boolean? = false,
    val mSelectedOrderData: ArrayList<OrderData>?,
    val func: ((data: OrderData, position: Int) -> Unit)? = null,
    val onItemClickListener: ((data: OrderData) -> Unit)? = null
) :

    ItemViewProvider<OrderData>() {

    /**
     * Every view id read in onBindViewHolder and applySelectMode comes from this layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_order_pending
    }

    /**
     * Runs for each row shown, including recycled rows. The shared fields are set first, then the
     * pending-payment buttons, then the per-type lines, and last the refund tag.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder, data: OrderData, position: Int) {

        // The casts assume the layout's views have exactly these types; a mismatch throws when the
        // row is bound.
        val selectedImg = holder.getView(R.id.item_order_selected) as AppCompatImageView
        val img = holder.getView(R.id.item_order_img) as AppCompatImageView
        val moduleTv = holder.getView(R.id.item_order_module) as TextView
        val firstTxt = holder.getView(R.id.item_order_first_line) as TextView
        val secondTxt = holder.getView(R.id.item_order_second_line) as TextView
        val third_txt = holder.getView(R.id.item_order_third_line) as TextView
        val stateTxt = holder.getView(R.id.item_order_state) as TextView
        val btnContainer = holder.getView(R.id.item_order_btns) as LinearLayout
        val confirmTv = holder.getView(R.id.item_order_confirm) as TextView
        val cancelTv = holder.getView(R.id.item_order_cancel) as TextView
        // Runs before anything else, so the selection container's visibility and the click
        // listeners are reset on every bind.
        applySelectMode(holder, selectedImg, data, position)
        // This is the default icon for the type; the "free" branch below replaces it with its own
        // drawable.
        img.setImageResource(OrderStatusColorUtil.getTypeIcon(data.type))
        moduleTv.text = data.type_cn
        firstTxt.text = data.goods_name
        stateTxt.setTextColor(
            OrderStatusColorUtil.getStatusColor(
                holder.context,
                data.order_status
            )
        )
        stateTxt.text = data.order_status_name


        // 等待支付状态
        val isPendingPay = data.order_status == "WP"
        // These are copied into locals so the click listeners below capture the values of this
        // bind rather than reading the row's data later.
        val orderId = data.order_id
        val type = data.type

        // Visibility is set on every bind, so a recycled row that last showed a pending order
        // hides its buttons. The listeners are only replaced when the order is pending.
        btnContainer.visibility = if (isPendingPay) View.VISIBLE else View.GONE
        if (isPendingPay) {
            confirmTv.setOnClickListener(object :View.OnClickListener{
                // Checkout starts only when the row's context is a FragmentActivity; with any
                // other context the tap does nothing.
                override fun onClick(view: View?) {
                    (holder.context as? FragmentActivity)?.let { activity ->
                        CheckoutActivity.startIntent(activity, orderId, false)
                    }
                }
            })
            cancelTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // The call stays null for a type not listed below, so the safe-call enqueue
                    // sends no request and shows no toast.
                    var call: Call<NetResponse>? = null
                    when (type) {
                        "free" -> {
                            call = ApiServices.getApiService().cancelFreeOrder(orderId)
                        }
                        "hotel" -> {
                            call = ApiServices.getApiService().cancelHotelOrder(orderId)
                        }
                        "ticket" -> {
                            call = ApiServices.getApiService().cancelTicketOrder(orderId)
                        }
                        "chartere" -> {
                            // TextUtils.isEmpty is true for both null and "". A charter order with
                            // no platform order id is cancelled by id alone, and one that has an
                            // id goes through the request-model endpoint.
                            if (TextUtils.isEmpty(getPlatformOrderId(data))) {
                                call =
                                    ApiServices.getApiService()
                                        .cancelCharteredOrder(orderId)
                            } else {
                                val carterRequestModel =
                                    CharterCancelOrderRequestModel(orderId = orderId)
                                call = ApiServices.getApiService()
                                    .cancelCharterOrder(carterRequestModel)
                            }
                        }
                        "traffic" -> {
                            // Car rental follows the same split. Without a platform order id it
                            // uses the trip API by id. With one it sends an empty OrderCancelInfo,
                            // the order id and the logged-in user's uid, which falls back to ""
                            // when no user is present.
                            if (TextUtils.isEmpty(getPlatformOrderId(data))) {
                                call =
                                    ApiServices.getTripApi()
                                        .carrentalOrderCancel2(orderId)
                            } else {
                                val cancelInfo = OrderCancelInfo()
                                val userId = LoginMgr.getInstance().getUser()?.uid ?: ""
                                val requestModel =
                                    OrderCancelRequestModel(cancelInfo, orderId, userId)
                                call = ApiServices.getApiService().cancelCarRentalOrder(requestModel)
                            }
                        }
                        "flight" -> {
                            call = ApiServices.getApiService().cancelFlightOrder(orderId)
                        }
                        "line" -> {
                            call = ApiServices.getApiService().cancelLineOrder(orderId)
                        }
                        else -> {

                        }
                    }
                    // Each override calls super first so the base callback's own handling still
                    // runs, then shows a toast for that outcome.
                    call?.enqueue(object : CustomCallback<NetResponse>() {
                        override fun onSuccessCallback(
                            call: Call<NetResponse>,
                            response: Response<NetResponse>
                        ) {
                            super.onSuccessCallback(call, response)
                            TipsToast.show(R.string.toast_cancel_success)
                            // The row is not changed here; the list updates only through whichever
                            // subscriber handles OrderRefreshEvent on the default bus.
                            EventBus.getDefault().post(OrderRefreshEvent())
                        }

                        override fun onFailureCallback(
                            call: Call<NetResponse>,
                            response: Response<NetResponse>?
                        ) {
                            super.onFailureCallback(call, response)
                            TipsToast.show(R.string.toast_cancel_failure)
                        }

                        override fun onLoginStateFailture(
                            call: Call<NetResponse>,
                            response: Response<NetResponse>
                        ) {
                            super.onLoginStateFailture(call, response)
                            TipsToast.show(R.string.loading_view_login_state_failture)
                        }

                        override fun onHandledNoNetWorkCallback(
                            call: Call<NetResponse>,
                            t: Throwable
                        ) {
                            super.onHandledNoNetWorkCallback(call, t)
                            TipsToast.show(R.string.loading_view_no_network_tip)
                        }
                    })
                }
            })
        }


        // The type strings must match those in the cancel switch above, including the spelling
        // "chartere". For an unknown type the second and third lines keep whatever text the view
        // already held.
        when (data.type) {
            "free" -> {
                // This replaces the icon set earlier from OrderStatusColorUtil.getTypeIcon.
                img.setImageResource(R.drawable.ic_travel_on)
                val freeInfo = data.free_info
                secondTxt.text =
                    holder.context.getString(R.string.free_travel_method, freeInfo.mode)
                third_txt.text =
                    holder.context.getString(R.string.free_travel_contain, freeInfo.contain)
            }
            "hotel" -> {
                applyHotelView(holder, data, img, firstTxt, secondTxt, third_txt, moduleTv)
            }
            "ticket" -> {
                data.type
                applyTicketView(holder, data, img, firstTxt, secondTxt, third_txt, moduleTv)
            }
            "chartere" -> {
                applyChartere(holder, data, img, firstTxt, secondTxt, third_txt, moduleTv)
            }
            "traffic" -> {
                applyCarrentalView(holder, data, img, firstTxt, secondTxt, third_txt, moduleTv)
            }
            "flight" -> {
                applyAirTicketView(img, holder, data, firstTxt, secondTxt, third_txt, moduleTv)
            }
            "line" -> {
                applyTravelLineView(holder, data, img, firstTxt, secondTxt, third_txt, moduleTv)
            }
            else -> {

            }
        }


        val refundTag = holder.getView(R.id.item_order_refund_flag) as TextView
        // The tag is shown only when is_refund is exactly "1"; null or any other value hides it.
        if (data.is_refund == "1") {
            refundTag.visibility = View.VISIBLE
        } else {
            refundTag.visibility = View.GONE
        }
    }

    /**
     * Reads the platform order id from the type's own info object and is only meaningful for
     * "traffic" and "chartere". For every other type it returns null, which the cancel switch
     * treats as empty.
     */
    private fun getPlatformOrderId(data: OrderData): String? {
        return when (data.type) {
            "traffic" -> {
                val trafficInfo = data.traffic_info
                trafficInfo.platform_order_id
            }
            "chartere" -> {
                val chartereInfo = data.chartere_info
                chartereInfo.platform_order_id
            }
            else -> {
                null
            }
        }
    }

    /**
     * Formats the span from start to end as whole days plus hours, with any part of an hour
     * rounded up. For example, 1 day 2 h 10 min gives days = 1 and 130 leftover minutes; ceil(130
     * / 60) = 3, so the result is the day string for 1 followed by the hour string for 3.
     */
    fun duration(start: LocalDateTime, end: LocalDateTime): String {
        val durationString = StringBuilder()
        val duration = Duration.between(start, end)
        var days = duration.toDays()
        // 不足一小时按一小时计算
        var hours =
            Math.ceil((duration.toMinutes() - Duration.ofDays(days).toMinutes()).toDouble() / 60).toInt()
        // Rounding up can reach a full day: 23 h 30 min gives days = 0 and ceil(1410 / 60) = 24,
        // which becomes 1 day and 0 hours.
        if (hours == 24) {
            days += 1
            hours = 0
        }
        // Zero parts are skipped, so a zero duration returns "". A negative one also returns "":
        // -90 min gives days = 0 and ceil(-1.5) = -1, and neither part is appended.
        if (days > 0) {
            durationString.append(
                TravelApplication.getInstance().getString(R.string.carrental_duration_day, days)
            )
        }
        if (hours > 0) {
            durationString.append(
                TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hours)
            )
        }
        return durationString.toString()
    }

    /**
     * Second line is a bold "出行：" label followed by the arrival date. The img, firstTxt and
     * modultTv parameters are not touched, so those keep what onBindViewHolder set.
     */
    private fun applyTravelLineView(
        holder: SimpleViewHolder,
        data: OrderData,
        img: AppCompatImageView,
        firstTxt: TextView,
        secondTxt: TextView,
        third_txt: TextView,
        modultTv: TextView
    ) {
        val builder = SpannableStringBuilder()
        val lineInfo = data.line_info
        SpannableTextUtils.appendStyledSpan(
            builder,
            "出行：",
            StyleSpan(Typeface.BOLD),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(lineInfo.arrv_date)

        secondTxt.text = builder

        // Every apply method builds the third line the same way: batch_desc, then the formatted
        // total pay_amount_yuan appended at 14 dip (the true flag means density-independent
        // units).
        val all_price = SpannableStringBuilder(data.batch_desc)

        SpannableTextUtils.appendStyledSpan(
            all_price,
            holder.context.getString(R.string.order_all_price_formatt, data.pay_amount_yuan),
            AbsoluteSizeSpan(14, true),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        third_txt.text = all_price
    }

    private fun applyTicketView(
        holder: SimpleViewHolder,
        data: OrderData,
        img: AppCompatImageView,
        firstTxt: TextView,
        secondTxt: TextView,
        third_txt: TextView,
        modultTv: TextView
    ) {
        val builder = SpannableStringBuilder()

        val ticketInfo =
            data.ticket_info
        // Ticket orders with no arrival date, null or "", fall back to the scenic spot's opening
        // time under its own bold label.
        if (TextUtils.isEmpty(ticketInfo.arrv_date)) {
            SpannableTextUtils.appendStyledSpan(
                builder,
                holder.context.getString(R.string.trip_scenic_spot_open_time),
                StyleSpan(Typeface.BOLD),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The leading space separates the bold label from the value; the label string itself
            // carries none.
            builder.append(" " + ticketInfo.open_time)
        } else {
            SpannableTextUtils.appendStyledSpan(
                builder,
                holder.context.getString(R.string.order_detail_arrve_data),
                StyleSpan(Typeface.BOLD),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.append(" " + ticketInfo.arrv_date)
        }
        secondTxt.text = builder

        val all_price = SpannableStringBuilder(data.batch_desc)

        SpannableTextUtils.appendStyledSpan(
            all_price,
            holder.context.getString(R.string.order_all_price_formatt, data.pay_amount_yuan),
            AbsoluteSizeSpan(14, true),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        third_txt.text = all_price
    }

    /**
     * Second line shows the span from the arrival date and time to the departure date and time,
     * joined with "至".
     */
    private fun applyChartere(
        holder: SimpleViewHolder,
        data: OrderData,
        img: AppCompatImageView,
        firstTxt: TextView,
        secondTxt: TextView,
        third_txt: TextView,
        modultTv: TextView
    ) {
        val builder = SpannableStringBuilder()
        val chartereInfo = data.chartere_info
        SpannableTextUtils.appendStyledSpan(
            builder,
            "出行时间：",
            StyleSpan(Typeface.BOLD),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Each %s prints "null" if that field is null, because String.format does not skip missing
        // values.
        builder.append(
            String.format(
                "%s %s 至 %s %s",
                chartereInfo.arrv_date,
                chartereInfo.arrv_time,
                chartereInfo.dept_date,
                chartereInfo.dept_time
            )
        )
        secondTxt.text = builder
        val all_price = SpannableStringBuilder(data.batch_desc)
        SpannableTextUtils.appendStyledSpan(
            all_price,
            holder.context.getString(R.string.order_all_price_formatt, data.pay_amount_yuan),
            AbsoluteSizeSpan(14, true),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        third_txt.text = all_price
    }

    /**
     * Second line holds two bold labelled values on one line, check-in date and then check-out
     * date; the space before "离店：" separates them.
     */
    private fun applyHotelView(
        holder: SimpleViewHolder,
        data: OrderData,
        img: AppCompatImageView,
        firstTxt: TextView,
        secondTxt: TextView,
        third_txt: TextView,
        modultTv: TextView
    ) {
        val builder = SpannableStringBuilder()
        val hotelInfo = data.hotel_info
        SpannableTextUtils.appendStyledSpan(
            builder,
            "入住：",
            StyleSpan(Typeface.BOLD),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(hotelInfo.arrv_date)
        SpannableTextUtils.appendStyledSpan(
            builder,
            " 离店：",
            StyleSpan(Typeface.BOLD),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(hotelInfo.dept_date)
        secondTxt.text = builder
        val all_price = SpannableStringBuilder(data.batch_desc)

        SpannableTextUtils.appendStyledSpan(
            all_price,
            holder.context.getString(R.string.order_all_price_formatt, data.pay_amount_yuan),
            AbsoluteSizeSpan(14, true),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        third_txt.text = all_price
    }

    /**
     * Second line holds the pickup and return entries, split by the newline inside the return
     * label. Each address is appended only when it is non-empty, and the date and time always end
     * with a trailing space.
     */
    private fun applyCarrentalView(
        holder: SimpleViewHolder,
        data: OrderData,
        img: AppCompatImageView,
        firstTxt: TextView,
        secondTxt: TextView,
        third_txt: TextView,
        modultTv: TextView
    ) {

        val trafficInfo = data.traffic_info
        val builder = SpannableStringBuilder()
        SpannableTextUtils.appendStyledSpan(
            builder,
            "取：",
            StyleSpan(Typeface.BOLD),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(String.format("%s %s ", trafficInfo.arrv_date, trafficInfo.arrv_time))
        if (!TextUtils.isEmpty(trafficInfo.pick_up_address)) {
            builder.append(trafficInfo.pick_up_address)
        }
        SpannableTextUtils.appendStyledSpan(
            builder,
            "\n还：",
            StyleSpan(Typeface.BOLD),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(String.format("%s %s ", trafficInfo.dept_date, trafficInfo.dept_time))
        if (!TextUtils.isEmpty(trafficInfo.return_address)) {
            builder.append(trafficInfo.return_address)
        }
        secondTxt.text = builder
        // The third line is written only after both times parse with the "yyyy-MM-dd HH:mm"
        // pattern. Any exception is caught, and the third line then keeps its previous text.
        try {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                .withZone(ZoneId.systemDefault())
            // The date is trimmed and the joined string is trimmed again, so an empty time leaves
            // only the date. That does not match the pattern, so the parse throws.
            val pickup = LocalDateTime.parse(
                String.format("%s %s", trafficInfo.arrv_date.trim(), trafficInfo.arrv_time)
                    .trim(),
                formatter
            )
            val dropoff = LocalDateTime.parse(
                String.format("%s %s", trafficInfo.dept_date.trim(), trafficInfo.dept_time)
                    .trim(),
                formatter
            )
            val all_price = SpannableStringBuilder(data.batch_desc)
            SpannableTextUtils.appendStyledSpan(
                all_price,
                holder.context.getString(R.string.order_all_price_formatt, data.pay_amount_yuan),
                AbsoluteSizeSpan(14, true),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            third_txt.text = all_price
        } catch (e: Exception) {
        }

    }

    /**
     * Unlike the other types, this one replaces the first line (goods name) with the route: bold
     * departure city and airport, a plane icon, then bold arrival city and airport. The second
     * line shows departure date, weekday and time.
     */
    private fun applyAirTicketView(
        img: AppCompatImageView,
        holder: SimpleViewHolder,
        data: OrderData,
        firstTxt: TextView,
        secondTxt: TextView,
        third_txt: TextView,
        modultTv: TextView
    ) {
        val flightInfo = data.flight_info
        val builder = SpannableStringBuilder()
        val firststr = String.format("%s%s  ", flightInfo.dept_city_name, flightInfo.dept_airport_name)
        SpannableTextUtils.appendStyledSpan(
            builder,
            firststr,
            StyleSpan(Typeface.BOLD),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The two spaces give the DrawableSpan some text to cover, so the plane icon sits between
        // the two bold names with the padding spaces around it.
        SpannableTextUtils.appendStyledSpan(
            builder,
            "  ",
            DrawableSpan(
                holder.context,
                R.drawable.ic_order_air_ticket_fly
            ),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val secondedStr =
            String.format("  %s%s", flightInfo.arrv_city_name, flightInfo.arrv_airport_name)
        SpannableTextUtils.appendStyledSpan(
            builder,
            secondedStr,
            StyleSpan(Typeface.BOLD),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        firstTxt.text = builder
        val builder1 = SpannableStringBuilder()
        SpannableTextUtils.appendStyledSpan(
            builder1,
            "出行：",
            StyleSpan(Typeface.BOLD),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val secondStr = String.format(
            "%s %s %s",
            flightInfo.dept_date,
            flightInfo.dept_weekday,
            flightInfo.dept_time
        )
        builder1.append(secondStr)
        secondTxt.text = builder1
        val all_price = SpannableStringBuilder(data.batch_desc)
        SpannableTextUtils.appendStyledSpan(
            all_price,
            holder.context.getString(R.string.order_all_price_formatt, data.pay_amount_yuan),
            AbsoluteSizeSpan(14, true),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        third_txt.text = all_price

    }

    /**
     * Controls the selection check box and the row click for one bind. The container shows only
     * when multiSelected is true, and taps on it are handled only when selectMode is true.
     */
    private fun applySelectMode(
        holder: SimpleViewHolder,
        selectedImg: AppCompatImageView,
        data: OrderData,
        position: Int
    ) {

        val selectedContainer =
            holder.getView(R.id.item_order_selected_container) as FrameLayout
        // multiSelected is a var, so a caller can flip it and rebind rows to show or hide the
        // boxes.
        selectedContainer.visibility = if (multiSelected == true) View.VISIBLE else View.GONE
        if (selectMode == true) {
            selectedContainer.setOnClickListener { view ->
                if (data.canMergePay == false) {
                    TipsToast.show(R.string.checkout_can_not_merge_order_tips)
                    return@setOnClickListener
                }
                // The toggle uses OrderData equality through contains and remove, so each order
                // appears at most once. The list belongs to the caller and is changed in place.
                mSelectedOrderData?.let {
                    if(it.contains(data)) {
                        it.remove(data)
                    } else {
                        it.add(data)
                    }
                }
                // The check image is not updated on tap; it changes only when the row is bound
                // again. The caller should use this callback to trigger that rebind.
                func ?.invoke(data, position)
            }
            // Redrawn from the shared list on every bind, so a recycled row never keeps another
            // order's check mark.
            selectedImg.isSelected = mSelectedOrderData?.contains(data) == true
        } else {
            // When selectMode is not true, the container is hidden even if multiSelected made it
            // visible above.
            selectedContainer.gone()
        }
        // The row click is set on every bind whatever the mode, and only calls onItemClickListener
        // if one was given.
        holder.rootView.setOnClickListener { view ->
            onItemClickListener?.invoke(data)
        }
    }

}
