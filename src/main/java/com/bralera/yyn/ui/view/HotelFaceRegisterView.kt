/*
 * Shows a hotel order's face-registration progress as a vertical layout: a step indicator, a tip
 * link, a grid of registered guests' face pictures, and a room-choice button that can show a live
 * countdown. Call setData first; it cancels pending ticks, then runs initStep, initLink and
 * initRegisters in that order, because initLink reads the step that initStep sets. The countdown
 * is a self-rescheduling handler message 256 that fires about once a second. When the button opens
 * its web page, mNeedRefresh is set, so the host's later onStart call runs its refresh callback
 * once.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.badoo.mobile.util.WeakHandler
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.bralera.yyn.R
import com.bralera.yyn.adapter.Pic
import com.bralera.yyn.adapter.PicCommonSelectAdapter
import com.bralera.yyn.event.HotelFaceDelEvent
import com.bralera.yyn.network.model.HotelOrderDetail
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.hotel.HotelSelectPassengerActivity
import com.bralera.yyn.ui.uniqrcode.view.UniQRCodeStepView
import com.bralera.yyn.ui.uniqrcode.view.UniQRCodeStepView.STEP
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

import org.greenrobot.eventbus.EventBus
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

class HotelFaceRegisterView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var mHotelOrder: HotelOrderDetail.DataBean? = null
    var mSmartHotelInfo: HotelOrderDetail.SmartHotelInfo? = null

    /**
     * Set by initStep and read by initLink and initChoiceBtn to choose the tip text and whether
     * the button shows.
     */
    var mCurrentStep: UniQRCodeStepView.STEP? = null
    var mRegisterAdapter: PicCommonSelectAdapter<HotelOrderDetail.CustomInfo>? = null

    /**
     * 20dp converted to whole pixels and passed to the adapter as each item's horizontal padding.
     */
    var mSpaceBetween = DisplayUtil.dpToPixelsFloat(20F).toInt()

    /**
     * Remaining wait in milliseconds. initStep sets it and each tick lowers it by 1000.
     */
    var mWatingTimeLeft: Long = 0L
    var mStartDateTime: LocalDateTime? = null
    var mNeedRefresh = false

    /**
     * A WeakHandler is used, so pending countdown messages hold this view only weakly.
     */
    private val mHandler = WeakHandler(Handler.Callback {
        if (context == null) {
            return@Callback false
        }

        when (it.what) {
            // Countdown tick
            256 -> {

                // Each tick takes off one second and redraws the button. For example, 65000
                // becomes 64000, and showWaiting posts the next tick.
                if (mWatingTimeLeft > 0) {
                    mWatingTimeLeft -= 1000
                    showWaiting()
                } else {
                    // 双向选房结束，刷新双向选房按钮
                    initChoiceBtn()
                    // initChoiceBtn may post a new tick through showWaiting. Removing all 256
                    // messages afterwards stops the loop.
                    it.target.removeMessages(256)
                }
            }
        }

        true
    })

    companion object {}

    init {
        // Inflates the layout with this view as the attached root, so the findViewById calls
        // below, starting with initView, can find the child views.
        LayoutInflater.from(context).inflate(R.layout.view_hotel_face_register, this, true)

        orientation = LinearLayout.VERTICAL

        initView()
    }

    fun setData(hotelOrder: HotelOrderDetail.DataBean) {
        // 移除发送的信息
        mHandler.removeCallbacksAndMessages(null)

        // A new order discards any refresh still owed from a previous web-page visit.
        mNeedRefresh = false

        this.mHotelOrder = hotelOrder

        this.mSmartHotelInfo = this.mHotelOrder?.smart_hotel_info

        // The view is hidden unless both the order and its smart-hotel info are present.
        if (this.mHotelOrder != null && this.mSmartHotelInfo != null) {
            visibility = View.VISIBLE

            initStep()
            initLink()
            initRegisters()
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Runs the host's refresh at most once for each click on the room-choice button, then clears
     * the flag.
     */
    fun onStart(onRefresh: () -> Unit) {
        if (mNeedRefresh) {
            onRefresh()
            mNeedRefresh = false
        }
    }

    fun onStop() {
    }

    /**
     * The Flexbox manager wraps the face items onto new lines and centres each line.
     */
    fun initView() {
        val view = findViewById<RecyclerView>(R.id.hotel_face_register_input_rv)

        val textAdd = view.context.getString(R.string.hotel_choice_register_customer)
        val textFillUp = view.context.getString(R.string.hotel_choice_register_fill_up)
        registerAdapterInit(view, textAdd, textFillUp)
        view.adapter = mRegisterAdapter
        val layManager = FlexboxLayoutManager(view.context)
        layManager.justifyContent = JustifyContent.CENTER
        view.layoutManager = layManager
    }

    private fun registerAdapterInit(view: RecyclerView, textAdd: String, textFillUp: String) {
        // onAdd opens passenger selection for the current order's order_id. onDel does not edit
        // the list itself; it only posts a HotelFaceDelEvent carrying the item's data.
        mRegisterAdapter = PicCommonSelectAdapter(view, max = 3, onAdd = { _, _ ->
            // Open passenger selection for the current order
            mHotelOrder?.apply {
                HotelSelectPassengerActivity.startIntent(view.context, this.order_id)
            }
        }, onDel = { pic, _ ->
            EventBus.getDefault().post(HotelFaceDelEvent(pic.data))
        }, defaultDesc = textAdd, secondDesc = textFillUp, itemPaddingHorizontal = mSpaceBetween)
    }

    /**
     * Defaults to step ONE. Only a paid order (has_pay == 1) moves on: THREE if any customer info
     * exists, otherwise TWO. Unpaid orders leave the step view and button untouched.
     */
    private fun initStep() {
        mCurrentStep = STEP.ONE

        mHotelOrder?.apply {
            // 已支付
            if (has_pay == 1) {

                // 客人
                mCurrentStep = if (ListUtils.size(mSmartHotelInfo?.cus_info) > 0) {
                    STEP.THREE
                } else {
                    STEP.TWO
                }

                if (mCurrentStep == STEP.ONE) {
                    this@HotelFaceRegisterView.visibility = View.GONE
                    return
                }

                findViewById<HotelFaceRegisterSetpView>(R.id.hotel_face_register_step_view).apply {
                    setStep(mCurrentStep)
                }

                if (mCurrentStep == STEP.THREE) {
                    // date is multiplied by 1000 and 5000 is added, so it is treated as seconds
                    // plus a five-second margin. For example, 60 gives 65000 ms.
                    val date = mSmartHotelInfo?.date ?: 0L

                    if (date > 0) {
                        mWatingTimeLeft = date * 1000 + 5000
                    }
                }

                initChoiceBtn()
            }
        }

    }

    /**
     * The button is visible only at step THREE when btn_status is not 0, which includes a null
     * status. Status 1 shows a disabled countdown; any other visible status shows an enabled
     * button with the server title.
     */
    private fun initChoiceBtn() {
        // 双向选房按钮
        val btnChoice = findViewById<Button>(R.id.hotel_face_register_choice_room_btn)
        // 根据规则选择是否显示view
        btnChoice.visibility = if (mCurrentStep == STEP.THREE && mSmartHotelInfo?.btn_status != 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (btnChoice.visibility == View.VISIBLE) {
            if (mSmartHotelInfo?.btn_status == 1) {
                btnChoice.isEnabled = false

                // The start time is taken again on each call. getWaitingString measures the
                // remaining time from this point.
                mStartDateTime = LocalDateTime.now(ZoneId.systemDefault())

                showWaiting()
            } else {
                btnChoice.isEnabled = true
                btnChoice.text = mSmartHotelInfo?.btn_title
                btnChoice.setOnClickListener {
                    // 标识回调的时候刷新数据
                    mNeedRefresh = true

                    // 跳转链接
                    BaseWebViewActivity.startIntent(btnChoice.context, mSmartHotelInfo?.url)
                }
            }
        }
    }

    /**
     * The tip text depends on mCurrentStep, so this must run after initStep. Clicking the tip row
     * opens desc_url only when it is non-null.
     */
    private fun initLink() {
        findViewById<TextView>(R.id.hotel_face_register_tip_tv).apply {
            text = if (mCurrentStep == STEP.THREE) {
                resources.getText(R.string.hotel_face_register_tip_already)
            } else {
                resources.getText(R.string.hotel_face_register_tip)
            }
        }
        findViewById<LinearLayout>(R.id.hotel_face_register_tip_ll).apply {
            setOnClickListener {
                mSmartHotelInfo?.desc_url?.let { url ->
                    BaseWebViewActivity.startIntent(this@HotelFaceRegisterView.context, url)
                }
            }
        }
    }

    /**
     * Each customer becomes one picture item using face_url and customer_name, with the CustomInfo
     * kept as its data. If cus_info is null, the adapter keeps its previous list.
     */
    private fun initRegisters() {
        mSmartHotelInfo?.apply {
            cus_info?.let {
                val picList = ArrayList<Pic<HotelOrderDetail.CustomInfo>>(10)

                it.forEach { customInfo ->
                    picList.add(Pic(
                            2,
                            null,
                            customInfo.face_url,
                            customInfo.customer_name,
                            customInfo))
                }

                mRegisterAdapter?.setDataList(picList)
            }
        }
    }

    /**
     * Every call schedules exactly one more tick, so the countdown continues only while the
     * handler keeps calling this.
     */
    private fun showWaiting() {
        // 双向选房按钮
        val btnChoice = findViewById<Button>(R.id.hotel_face_register_choice_room_btn)
        // Button text
        btnChoice.text = context.getString(R.string.hotel_choice_room_wating, getWaitingString())
        // Schedule the next countdown tick in one second
        mHandler.sendEmptyMessageDelayed(256, 1000L)
    }

    /**
     * Splits the remaining time into days, hours, minutes and seconds. Each step advances a copy
     * of the start time by the whole units already counted. For example, 90061000 ms gives 1 day,
     * 1 hour, 1 minute and 1 second.
     */
    private fun getWaitingString(): String {
        if (mWatingTimeLeft > 0 && mStartDateTime != null) {
            val endDateTime = mStartDateTime!!.plus(mWatingTimeLeft, ChronoUnit.MILLIS)

            var startDate = LocalDateTime.from(mStartDateTime)

            // Days
            val dayDiff = startDate.until(endDateTime, ChronoUnit.DAYS)
            startDate = startDate.plusDays(dayDiff)
            // Hours
            val hourDiff = startDate.until(endDateTime, ChronoUnit.HOURS)
            startDate = startDate.plusHours(hourDiff)
            // Minutes
            val minuteDiff = startDate.until(endDateTime, ChronoUnit.MINUTES)
            startDate = startDate.plusMinutes(minuteDiff)
            // Seconds
            val second = startDate.until(endDateTime, ChronoUnit.SECONDS)

            return context.getString(R.string.hotel_choice_room_wating_time, dayDiff, hourDiff, minuteDiff, second)
        }

        // An empty string is returned when no time is left or the start time is unset.
        return ""
    }

}
