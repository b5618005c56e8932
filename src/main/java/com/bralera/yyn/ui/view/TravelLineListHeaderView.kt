/*
 * Shows the header of a travel line list: a row of tab radio buttons built from a LineType list,
 * above a filter bar of six labels whose layout depends on the chosen tab. Checking a tab restyles
 * every tab. selectedNavigation then reports an analytics event, shows or hides the filter labels,
 * reconnects the price label's constraints and passes the tab's type value to the registered
 * listener. selectedScreening and resetSelectedTextView only recolor the filter labels and swap
 * their arrow icons, leaving visibility and tabs alone. The layout is inflated in init, so every
 * findViewById here relies on ids from that layout.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.model.LineType
import com.bralera.yyn.utils.DisplayUtil

class TravelLineListHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Receives the HeaderLineType value of the tab the user switched to; only selectedNavigation
     * calls it, and only for the values 1, 2 and 3.
     */
    interface OnTravelLineListHeaderChangeListener {
        fun onHeaderLineTypeChanged(lineType: Int)
    }

    /**
     * Null until setOnTravelLineListHeaderChangeListener runs; the calls use ?. so a tab switch
     * before then still changes the layout but reports to no one.
     */
    private var mOnTravelLineListHeaderChangeListener: OnTravelLineListHeaderChangeListener? = null

    /**
     * Every tab created by setData, kept so that a newly checked tab can reset the styling of all
     * the others.
     */
    private val mRadioButtonList = ArrayList<RadioButton>()

    init {
        // Attaches the inflated layout to this view itself, which is what lets the later
        // findViewById calls on this reach the radio group and filter labels.
        LayoutInflater.from(context).inflate(R.layout.view_travel_line_list_header, this, true)
    }

    /**
     * These values are matched against LineType ids in setData and selectedNavigation, and are
     * passed to the listener.
     */
    enum class HeaderLineType(val value: Int) {
        A_DAY_TOUR(1),
        PACKAGE_TOUR(2),
        FREE_WALKER(3),
    }

    /**
     * Ids accepted by selectedScreening, one per filter label.
     */
    enum class SelectedType(val value: Int) {
        ORDER(1),
        OUT_CITY(2),
        DEST_CITY(3),
        PRICE(4),
        DAY(5),
        CLASSIFY(6),
    }

    /**
     * Returns GONE after setData got an empty list; otherwise it returns whatever visibility the
     * layout gives the group.
     */
    fun getRadioGroupVisibility() : Int {
        val typeRadioGroup = this.findViewById<RadioGroup>(R.id.view_travel_line_list_type_rg)
        return typeRadioGroup.visibility
    }

    fun setOnTravelLineListHeaderChangeListener(onTravelLineListHeaderChangeListener: OnTravelLineListHeaderChangeListener) {
        this.mOnTravelLineListHeaderChangeListener = onTravelLineListHeaderChangeListener
    }

    /**
     * 设置线路种类
     */
    fun setData(checkedId: Int?, rbList: ArrayList<LineType>) {
        // An empty list hides the whole tab row and adds no buttons.
        if (rbList.size == 0) {
            val typeRadioGroup = this.findViewById<RadioGroup>(R.id.view_travel_line_list_type_rg)
            typeRadioGroup.visibility = View.GONE
            return
        }
        // One params object is shared by every tab: width 0 with weight 1 splits the row evenly,
        // so three tabs each take a third; the height is 40dp converted to pixels.
        val rbParams = RadioGroup.LayoutParams(0, DisplayUtil.dpToPixelsFloat(40f).toInt(), 1F)
        for (d in rbList) {
            // Only entries with one of these three routes become tabs; any other entry is skipped
            // without notice.
            if (d.route == "yyn://travel_line_daily" || d.route == "yyn://travel_line_group" || d.route == "yyn://travel_line_free") {
                val rb = RadioButton(context)
                rb.layoutParams = rbParams
                rb.setBackground(ContextCompat.getDrawable(rb.context, R.drawable.travel_tab_bg_selector))
                rb.setButtonDrawable(ContextCompat.getDrawable(rb.context, android.R.color.transparent))
                rb.gravity = Gravity.CENTER
                rb.setTextColor(ContextCompat.getColor(rb.context, R.color.black))
                rb.text = d.name
                // The entry whose id matches checkedId starts bold at 16dp and checked; a null
                // checkedId also matches an entry with a null id.
                if (checkedId == d.id?.toInt()) {
                    rb.typeface = Typeface.DEFAULT_BOLD
                    rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                    rb.isChecked = true
                } else {
                    rb.typeface = Typeface.DEFAULT
                    rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                    rb.isChecked = false
                }
                // Attached after the initial isChecked assignment, so building the tabs calls
                // neither selectedNavigation nor the listener.
                rb.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        // Clears and unstyles all tabs, the checked one included, then restores
                        // the checked one, so exactly one tab ends up bold at 16dp.
                        for (item in mRadioButtonList) {
                            item.typeface = Typeface.DEFAULT
                            item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                            item.isChecked = false
                        }
                        buttonView.typeface = Typeface.DEFAULT_BOLD
                        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                        buttonView.isChecked = true

                        // The id comes from this tab's own entry; an id outside 1 to 3 leaves the
                        // filter bar unchanged.
                        selectedNavigation(d.id?.toInt())
                    }
                }
                mRadioButtonList.add(rb)
                // Each tab is appended in list order, so tab order follows rbList.
                val typeRadioGroup = this.findViewById<RadioGroup>(R.id.view_travel_line_list_type_rg)
                typeRadioGroup.addView(rb)
            }
        }
    }

    /**
     * Each branch sets all six label visibilities, so the result does not depend on the previous
     * tab. Day tour shows day and hides classify, free walker swaps those two, and package tour
     * hides both. Any other id, null included, does nothing.
     */
    fun selectedNavigation(checkedId: Int?) {
        if (checkedId == HeaderLineType.A_DAY_TOUR.value) {
            AnalyticsManager.reportEvent("yyn_line_daily_click_count")
            findViewById<TextView>(R.id.view_travel_line_list_header_order).visibility = View.VISIBLE
            findViewById<TextView>(R.id.view_travel_line_list_header_out).visibility = View.VISIBLE
            findViewById<TextView>(R.id.view_travel_line_list_header_destination).visibility = View.VISIBLE
            findViewById<TextView>(R.id.view_travel_line_list_header_price).visibility = View.VISIBLE
            findViewById<TextView>(R.id.view_travel_line_list_header_day).visibility = View.VISIBLE
            findViewById<TextView>(R.id.view_travel_line_list_header_classify).visibility = View.GONE
            // Cloning the current constraints and changing only the price label keeps every other
            // constraint in the filter bar as it was.
            val set = ConstraintSet()
            set.clone(findViewById<ConstraintLayout>(R.id.layout_travel_line_list_header_filter))
            set.connect(R.id.view_travel_line_list_header_price, ConstraintSet.START, R.id.view_travel_line_list_header_destination, ConstraintSet.END)
            set.connect(R.id.view_travel_line_list_header_price, ConstraintSet.END, R.id.view_travel_line_list_header_day, ConstraintSet.START)
            set.applyTo(findViewById<ConstraintLayout>(R.id.layout_travel_line_list_header_filter))
            mOnTravelLineListHeaderChangeListener?.onHeaderLineTypeChanged(HeaderLineType.A_DAY_TOUR.value)
        } else if (checkedId == HeaderLineType.FREE_WALKER.value) {
            AnalyticsManager.reportEvent("yyn_line_free_click_count")
            findViewById<TextView>(R.id.view_travel_line_list_header_order).visibility = View.VISIBLE
            findViewById<TextView>(R.id.view_travel_line_list_header_out).visibility = View.VISIBLE
            findViewById<TextView>(R.id.view_travel_line_list_header_destination).visibility = View.VISIBLE
            findViewById<TextView>(R.id.view_travel_line_list_header_price).visibility = View.VISIBLE
            findViewById<TextView>(R.id.view_travel_line_list_header_day).visibility = View.GONE
            findViewById<TextView>(R.id.view_travel_line_list_header_classify).visibility = View.VISIBLE
            val set = ConstraintSet()
            set.clone(findViewById<ConstraintLayout>(R.id.layout_travel_line_list_header_filter))
            set.connect(R.id.view_travel_line_list_header_price, ConstraintSet.START, R.id.view_travel_line_list_header_destination, ConstraintSet.END)
            set.connect(R.id.view_travel_line_list_header_price, ConstraintSet.END, R.id.view_travel_line_list_header_classify, ConstraintSet.START)
            set.applyTo(findViewById<ConstraintLayout>(R.id.layout_travel_line_list_header_filter))
            mOnTravelLineListHeaderChangeListener?.onHeaderLineTypeChanged(HeaderLineType.FREE_WALKER.value)
        } else if (checkedId == HeaderLineType.PACKAGE_TOUR.value) {
            AnalyticsManager.reportEvent("yyn_line_group_click_count")
            findViewById<TextView>(R.id.view_travel_line_list_header_order).visibility = View.VISIBLE
            findViewById<TextView>(R.id.view_travel_line_list_header_out).visibility = View.VISIBLE
            findViewById<TextView>(R.id.view_travel_line_list_header_destination).visibility = View.VISIBLE
            findViewById<TextView>(R.id.view_travel_line_list_header_price).visibility = View.VISIBLE
            findViewById<TextView>(R.id.view_travel_line_list_header_day).visibility = View.GONE
            findViewById<TextView>(R.id.view_travel_line_list_header_classify).visibility = View.GONE
            val set = ConstraintSet()
            set.clone(findViewById<ConstraintLayout>(R.id.layout_travel_line_list_header_filter))
            // With no start constraint, price is held only at its end, against the classify label,
            // which this branch has just hidden.
            set.clear(R.id.view_travel_line_list_header_price, ConstraintSet.START)
            set.connect(R.id.view_travel_line_list_header_price, ConstraintSet.END, R.id.view_travel_line_list_header_classify, ConstraintSet.START)
            set.applyTo(findViewById<ConstraintLayout>(R.id.layout_travel_line_list_header_filter))
            mOnTravelLineListHeaderChangeListener?.onHeaderLineTypeChanged(HeaderLineType.PACKAGE_TOUR.value)
        }
    }

    /**
     * Ids follow SelectedType; an unmatched id changes nothing.
     */
    fun selectedScreening(id: Int, isSelected: Boolean) {
        if (id == SelectedType.ORDER.value) {
            selectedTextView(findViewById<TextView>(R.id.view_travel_line_list_header_order), isSelected, true)
        } else if (id == SelectedType.OUT_CITY.value) {
            selectedTextView(findViewById<TextView>(R.id.view_travel_line_list_header_out), isSelected, true)
        } else if (id == SelectedType.DEST_CITY.value) {
            selectedTextView(findViewById<TextView>(R.id.view_travel_line_list_header_destination), isSelected, true)
        } else if (id == SelectedType.PRICE.value) {
            selectedTextView(findViewById<TextView>(R.id.view_travel_line_list_header_price), isSelected, true)
        } else if (id == SelectedType.DAY.value) {
            // The day label is recolored without touching its icon.
            selectedTextView(findViewById<TextView>(R.id.view_travel_line_list_header_day), isSelected, false)
        } else if (id == SelectedType.CLASSIFY.value) {
            selectedTextView(findViewById<TextView>(R.id.view_travel_line_list_header_classify), isSelected, true)
        }
    }

    /**
     * Selected labels take the main app color and the down arrow; unselected ones take the common
     * text color and the other arrow. When isUpdateIcon is true, the left, top and bottom
     * drawables are also set to null.
     */
    private fun selectedTextView(textView: TextView, isSelected: Boolean, isUpdateIcon: Boolean) {
        if (isSelected) {
            textView.setTextColor(ContextCompat.getColor(this.context, R.color.common_app_main_color))
            if (isUpdateIcon) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this.context, R.drawable.ic_tab_more_down), null)
            }
        } else {
            textView.setTextColor(ContextCompat.getColor(this.context, R.color.common_text_color))
            if (isUpdateIcon) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this.context, R.drawable.ic_hotel_tab_more), null)
            }
        }
    }

    /**
     * Returns all six labels to the unselected color; the day label keeps its current icon.
     */
    fun resetSelectedTextView() {
        selectedTextView(findViewById<TextView>(R.id.view_travel_line_list_header_order), false, true)
        selectedTextView(findViewById<TextView>(R.id.view_travel_line_list_header_out), false, true)
        selectedTextView(findViewById<TextView>(R.id.view_travel_line_list_header_destination), false, true)
        selectedTextView(findViewById<TextView>(R.id.view_travel_line_list_header_price), false, true)
        selectedTextView(findViewById<TextView>(R.id.view_travel_line_list_header_day), false, false)
        selectedTextView(findViewById<TextView>(R.id.view_travel_line_list_header_classify), false, true)
    }
}
