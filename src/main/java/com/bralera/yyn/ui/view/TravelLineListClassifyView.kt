/*
 * Shows four classification options as TextViews and reports the chosen one to a single listener
 * as a string code. Each option's click goes through textViewClickListener, which moves the
 * highlight colour from the previously selected view to the clicked one and then maps the view id
 * to a code. The selected view in mSelectOrderTextView is the only state, and reset clears it
 * without notifying the listener.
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

class TravelLineListClassifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    private var mOnClassifyChangeListener: OnClassifyChangeListener? = null
    private var mSelectOrderTextView: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_travel_line_list_classify, this, true)
        setBackgroundResource(R.color.white)
        // 25dp is converted to pixels and truncated to Int for the bottom padding.
        setPadding(0, 0, 0, DisplayUtil.dpToPixelsFloat(25f).toInt())
        findViewById<TextView>(R.id.view_travel_line_list_type_unlimited)
                .setOnClickListener {
                    textViewClickListener(findViewById(R.id.view_travel_line_list_type_unlimited))
                }

        findViewById<TextView>(R.id.view_travel_line_list_type_airticket_hotel)
                .setOnClickListener {
                    textViewClickListener(findViewById(R.id.view_travel_line_list_type_airticket_hotel))
                }

        findViewById<TextView>(R.id.view_travel_line_list_type_car_ticket)
                .setOnClickListener {
                    textViewClickListener(findViewById(R.id.view_travel_line_list_type_car_ticket))
                }

        findViewById<TextView>(R.id.view_travel_line_list_type_other)
                .setOnClickListener {
                    textViewClickListener(findViewById(R.id.view_travel_line_list_type_other))
                }
    }

    fun setOnClassifyChangeListener(onClassifyChangeListener: OnClassifyChangeListener) {
        this.mOnClassifyChangeListener = onClassifyChangeListener
    }

    /**
     * The old view is greyed before the field is reassigned, so after a click exactly one option
     * is highlighted. Clicking the already selected option greys it and highlights it again in the
     * same call, and the listener is notified again with the same code.
     */
    private fun textViewClickListener(textView: TextView) {
        mSelectOrderTextView?.setTextColor(ContextCompat.getColor(context, R.color.color_9b9b9b))
        mSelectOrderTextView = textView
        mSelectOrderTextView?.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))
        // The ids are looked up again on each click. The unlimited option sends an empty string
        // rather than UNLIMITED_CLASS's value, while the others send their enum value as text,
        // e.g. CAR_TICKET_CLASS gives "2".
        when(textView.id) {
            findViewById<TextView>(R.id.view_travel_line_list_type_unlimited).id -> {
                mOnClassifyChangeListener?.onClassifyChanged("")
            }

            findViewById<TextView>(R.id.view_travel_line_list_type_airticket_hotel).id -> {
                mOnClassifyChangeListener?.onClassifyChanged(ClassifyType.AIRTICKET_HOTEL_CLASS.value.toString())
            }

            findViewById<TextView>(R.id.view_travel_line_list_type_car_ticket).id -> {
                mOnClassifyChangeListener?.onClassifyChanged(ClassifyType.CAR_TICKET_CLASS.value.toString())
            }

            findViewById<TextView>(R.id.view_travel_line_list_type_other).id -> {
                mOnClassifyChangeListener?.onClassifyChanged(ClassifyType.OTHER_CLASS.value.toString())
            }
        }
    }

    /**
     * 复位
     */
    fun reset() {
        // Only the colour and the field change; the listener is not called, so the classification
        // last reported to it stays as it was.
        mSelectOrderTextView?.setTextColor(ContextCompat.getColor(context, R.color.color_9b9b9b))
        mSelectOrderTextView = null
    }

    /**
     * value is the numeric code, which reaches the listener through toString().
     */
    enum class ClassifyType(val value: Int) {
        UNLIMITED_CLASS(0),
        AIRTICKET_HOTEL_CLASS(1),
        CAR_TICKET_CLASS(2),
        OTHER_CLASS(3)
    }

    /**
     * type is "" for the unlimited option, or otherwise the decimal value of a ClassifyType.
     */
    interface OnClassifyChangeListener {
        fun onClassifyChanged(type: String)
    }
}
