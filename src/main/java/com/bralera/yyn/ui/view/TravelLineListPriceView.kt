/*
 * Lets the user pick a price range either by typing a minimum and maximum or by tapping one of
 * three preset ranges, and reports the chosen range as a pair of strings. Tapping a preset only
 * fills the two input fields and highlights that label. The listener hears about a range only when
 * the confirm button is pressed and validation passes. selectedPriceTextView is the shared state
 * that tracks the highlighted preset, and both setSelectPriceTextView and reset restore its
 * default look before replacing or clearing it.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import com.bralera.yyn.utils.DisplayUtil

class TravelLineListPriceView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set through setOnPriceChangeListener; while it is null, a confirmed range is dropped
     * silently.
     */
    private var onPriceChangeListener: OnPriceChangeListener? = null

    fun setOnPriceChangeListener(onPriceChangeListener: OnPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener
    }

    /**
     * The preset label currently drawn as selected, or null when no preset is highlighted.
     */
    private var selectedPriceTextView: TextView? = null

    /**
     * Each entry holds the start and end as strings, which are shown in a label and written into
     * the input fields as-is when tapped.
     */
    private fun initPriceOptionData(): ArrayList<TravelLineListFilterPriceEntry> {
        val hotelOptionEntryList = ArrayList<TravelLineListFilterPriceEntry>()
        hotelOptionEntryList.add(TravelLineListFilterPriceEntry("0", "1000", 1))
        hotelOptionEntryList.add(TravelLineListFilterPriceEntry("1000", "1999", 2))
        hotelOptionEntryList.add(TravelLineListFilterPriceEntry("2000", "3999", 3))
        return hotelOptionEntryList
    }

    /**
     * The previous label is reset to the grey text and white background first, so at most one
     * preset is highlighted at a time.
     */
    private fun setSelectPriceTextView(tv: TextView) {
        selectedPriceTextView?.setTextColor(ContextCompat.getColor(context, R.color.color_9b9b9b))
        selectedPriceTextView?.setBackgroundResource(R.drawable.bg_common_white_radius_3)
        selectedPriceTextView = tv
        selectedPriceTextView?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.common_app_main_color
            )
        )
        selectedPriceTextView?.setBackgroundResource(R.drawable.bg_border_main_clolor_radius_3)
    }

    /**
     * Clears the highlight and both fields without calling the listener, so the cleared filter
     * reaches the listener only on the next confirm.
     */
    fun reset() {
        selectedPriceTextView?.setTextColor(ContextCompat.getColor(context, R.color.color_9b9b9b))
        selectedPriceTextView?.setBackgroundResource(R.drawable.bg_common_white_radius_3)
        selectedPriceTextView = null
        findViewById<EditText>(R.id.view_travel_line_list_price_low).text =
            Editable.Factory.getInstance().newEditable("")
        findViewById<EditText>(R.id.view_travel_line_list_price_high).text =
            Editable.Factory.getInstance().newEditable("")
    }

    init {
        // The layout is attached to this view, and the returned root is captured by the click
        // handlers below to look up the fields.
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_travel_line_list_price, this, true)
        setBackgroundResource(R.color.white)
        setPadding(0, 0, 0, DisplayUtil.dpToPixelsFloat(25f).toInt())
        selectedPriceTextView?.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))
        selectedPriceTextView?.setBackgroundResource(R.drawable.bg_border_main_clolor_radius_3)
        inflate.findViewById<Button>(R.id.view_travel_line_list_price_reset)
            .setOnClickListener { reset() }
        inflate.findViewById<Button>(R.id.view_travel_line_list_price_to_view)
            .setOnClickListener {
                // Both fields empty: clear the price filter
                if (TextUtils.isEmpty(inflate.findViewById<EditText>(R.id.view_travel_line_list_price_low).text) && TextUtils.isEmpty(
                        inflate.findViewById<EditText>(R.id.view_travel_line_list_price_high).text
                    )
                ) {
                    onPriceChangeListener?.onPriceChange("", "")
                    return@setOnClickListener
                }
                // toInt throws on non-numeric text or values outside the Int range; the catch
                // below turns that into the same range-error toast.
                try {
                    val minPrice = inflate.findViewById<EditText>(R.id.view_travel_line_list_price_low).text.toString()
                    val maxPrice = inflate.findViewById<EditText>(R.id.view_travel_line_list_price_high).text.toString()
                    if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
                        // The comparison is strict, so "1000" and "1000" shows the error, while
                        // "1000" and "1999" are passed on unchanged as the original strings.
                        if (minPrice.toInt() < maxPrice.toInt()) {
                            onPriceChangeListener?.onPriceChange(minPrice, maxPrice)
                        } else {
                            TipsToast.show(R.string.travel_line_list_price_range_error)
                        }
                    } else {
                        // When only one side is filled, it is parsed and printed again, so "0100"
                        // becomes "100"; the empty side is reported as an empty string.
                        onPriceChangeListener?.onPriceChange(
                            if (TextUtils.isEmpty(minPrice)) "" else minPrice.toInt().toString(),
                            if (TextUtils.isEmpty(maxPrice)) "" else maxPrice.toInt().toString()
                        )
                    }
                } catch (e: Exception) {
                    TipsToast.show(R.string.travel_line_list_price_range_error)
                }
            }
        inflate.findViewById<FakeRecyclerView<TravelLineListFilterPriceEntry>>(R.id.view_travel_line_list_price_options)
            .setData(initPriceOptionData(),
                3, R.layout.layout_hotel_filter_tag, object :
                    FakeRecyclerView.OnItemBindListener<TravelLineListFilterPriceEntry> {
                    override fun onBindItem(
                        convertView: View,
                        t: TravelLineListFilterPriceEntry,
                        position: Int
                    ) {
                        val tvFilterOption =
                            convertView.findViewById<TextView>(R.id.layout_hotel_filter_name)
                        tvFilterOption.text = context.getString(
                            R.string.travel_line_list_price_label,
                            t.start,
                            t.end
                        )
                        // Filling the fields here does not notify the listener; the user still has
                        // to press the confirm button.
                        convertView.setOnClickListener {
                            inflate.findViewById<EditText>(R.id.view_travel_line_list_price_low)
                                .text = Editable.Factory.getInstance().newEditable(t.start)
                            inflate.findViewById<EditText>(R.id.view_travel_line_list_price_high)
                                .text = Editable.Factory.getInstance().newEditable(t.end)
                            setSelectPriceTextView(tvFilterOption)
                        }
                    }
                })
    }

    interface OnPriceChangeListener {
        fun onPriceChange(start: String, end: String)
    }

    class TravelLineListFilterPriceEntry(
        val start: String,
        val end: String,
        @Suppress("UNUSED_PARAMETER") id: Int
    )
}
