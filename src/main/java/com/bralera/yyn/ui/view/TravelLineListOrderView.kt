/*
 * A white bar with three sort options: one is highlighted in the main app colour and the others
 * are grey. The constructor inflates the layout, highlights the overall option and wires each
 * option's click to selectOrder. selectOrder moves the highlight and reports the chosen OrderType
 * value to the listener given to setOnTravelLineOrderChangeListener. resetSelection moves the
 * highlight back to the overall option without reporting anything.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bralera.yyn.R
import com.bralera.yyn.utils.DisplayUtil
import kotlinx.android.synthetic.main.view_travel_line_list_order.view.*

class TravelLineListOrderView : ConstraintLayout {

    // The option now highlighted; selectOrder and resetSelection grey it out before replacing it,
    // so only one option is coloured at a time.
    private var selectOrderTextView: TextView? = null
    // 排序修改监听
    private var orderChangeListener: OnTravelLineOrderChangeListener? = null

    // Listeners receive the Int value rather than the enum, so these numbers are what callers
    // compare against.
    enum class OrderType(val value: Int) {
        // 综合排序
        OVERALL_ORDER(1),
        // 由高到低
        HIGH_FIRST_ORDER(2),
        // 由低到高
        LOW_FIRST_ORDER(3)
    }

    interface OnTravelLineOrderChangeListener {
        fun onOrderTypeSelected(type: Int)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // Adds 25 dp of bottom padding, and the overall option starts highlighted without any listener
    // call for this initial state.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_travel_line_list_order, this, true)
        setBackgroundResource(R.color.white)
        setPadding(0, 0, 0, DisplayUtil.dpToPixelsFloat(25f).toInt())

        if (selectOrderTextView == null) {
            selectOrderTextView = view_travel_line_list_order_overall
        }
        selectOrderTextView?.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))

        // 综合排序监听
        view_travel_line_list_order_overall.setOnClickListener {
            selectOrder(view_travel_line_list_order_overall)
        }
        // 由高到低监听
        view_travel_line_list_order_high_first.setOnClickListener {
            selectOrder(view_travel_line_list_order_high_first)
        }
        // 由低到高监听
        view_travel_line_list_order_low_first.setOnClickListener {
            selectOrder(view_travel_line_list_order_low_first)
        }
    }

    // 设置更改监听
    fun setOnTravelLineOrderChangeListener(onTravelLineOrderChangeListener: OnTravelLineOrderChangeListener) {
        this.orderChangeListener = onTravelLineOrderChangeListener
    }

    // 更改选择
    private fun selectOrder(orderTextView: TextView) {
        // The old view is greyed first, so clicking the option that is already selected just
        // recolours it and still notifies the listener again.
        selectOrderTextView?.setTextColor(ContextCompat.getColor(context, R.color.color_9b9b9b))
        selectOrderTextView = orderTextView
        selectOrderTextView?.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))

        val viewId = orderTextView.id
        // The clicked view's id picks the value sent, e.g. the high-first view sends 2; a listener
        // set after a click only hears later clicks.
        when (viewId) {
            view_travel_line_list_order_overall.id -> orderChangeListener?.onOrderTypeSelected(OrderType.OVERALL_ORDER.value)
            view_travel_line_list_order_high_first.id -> orderChangeListener?.onOrderTypeSelected(OrderType.HIGH_FIRST_ORDER.value)
            view_travel_line_list_order_low_first.id -> orderChangeListener?.onOrderTypeSelected(OrderType.LOW_FIRST_ORDER.value)
        }
    }

    // 重置选择
    fun resetSelection() {
        // Only the colours change here; the listener is not called.
        selectOrderTextView?.setTextColor(ContextCompat.getColor(context, R.color.color_9b9b9b))
        selectOrderTextView = view_travel_line_list_order_overall
        selectOrderTextView?.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))
    }
}
