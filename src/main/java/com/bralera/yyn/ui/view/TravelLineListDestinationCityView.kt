/*
 * Shows the destination cities as a grid of tappable labels, one TextView per CommonCity, with one
 * label highlighted as the current choice. The city list in mDatas and the highlighted label in
 * mSelectTextView are shared by the grid builder, the click handler and reset. The constructor
 * builds nothing because mDatas starts empty, so the grid appears only after setData. A tap moves
 * the highlight and reports the city at the tapped position to the registered listener.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import com.bralera.yyn.network.model.CommonCity
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils

class TravelLineListDestinationCityView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private var mOnDestinationCityChangeListener: OnDestinationCityChangeListener? = null
    /**
     * Points at the highlighted child of the grid, or null when none is highlighted; a rebuild
     * highlights a default only while this is null.
     */
    private var mSelectTextView: TextView? = null

    interface OnDestinationCityChangeListener {
        fun onDestinationChanged(city: CommonCity)
    }

    /**
     * Child order in the grid matches this list's order, which lets a click position index
     * straight into it.
     */
    private var mDatas: ArrayList<CommonCity> = ArrayList()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_travel_line_list_destination, this, true)
        setBackgroundResource(R.color.white)
        setPadding(0, 0, 0, DisplayUtil.dpToPixelsFloat(25f).toInt())
        initHeaderView()
        mSelectTextView?.setTextColor(ContextCompat.getColor(context, R.color.color_9b9b9b))
        mSelectTextView?.setBackgroundResource(R.drawable.bg_common_white_radius_3)
    }

    fun setData(data: ArrayList<CommonCity>) {
        // The list is accepted only while the current one is empty, so later calls are ignored.
        // The caller's list is kept by reference, not copied.
        if (ListUtils.size(mDatas) == 0) {
            mDatas = data
            initHeaderView()
        }
    }

    fun setOnDestinationChangeListener(onDestinationCityChangeListener: OnDestinationCityChangeListener) {
        mOnDestinationCityChangeListener = onDestinationCityChangeListener
    }

    private fun initHeaderView() {
        if (mDatas.isNotEmpty()) {
            val averageGridLayout = findViewById<AverageGridLayout>(R.id.view_travel_line_list_destination_city)
            averageGridLayout.removeAllViews()
            // One params object, 30dp tall and wrap-content wide, is set on every label.
            val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPixelsFloat(30f).toInt())
            for (info in mDatas) {
                val destinationCity = TextView(context)
                destinationCity.text = info.name
                destinationCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                destinationCity.setSingleLine()
                destinationCity.layoutParams = params
                destinationCity.gravity = Gravity.CENTER
                destinationCity.ellipsize = TextUtils.TruncateAt.END
                destinationCity.setTextColor(ContextCompat.getColor(destinationCity.context, R.color.color_9b9b9b))
                destinationCity.setBackgroundResource(R.drawable.bg_common_white_radius_3)
                // the first city matching the id check starts out selected
                if (FormatUtils.isEmpty(info.id) && mSelectTextView == null) {
                    mSelectTextView = destinationCity
                    mSelectTextView?.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))
                    mSelectTextView?.setBackgroundResource(R.drawable.bg_border_main_clolor_radius_3)
                }
                averageGridLayout.addView(destinationCity)
            }

            averageGridLayout.setOnAverageItemClickListener(object : AverageGridLayout.OnAverageItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // With no listener registered, a tap does nothing and the highlight does not
                    // move.
                    if (mOnDestinationCityChangeListener != null) {
                        mSelectTextView?.setTextColor(ContextCompat.getColor(context, R.color.color_9b9b9b))
                        //归位成灰色背景
                        mSelectTextView?.setBackgroundResource(R.drawable.bg_common_white_radius_3)
                        // This cast holds because the loop above adds only TextViews to the grid.
                        mSelectTextView = view as TextView
                        mSelectTextView?.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))
                        mSelectTextView?.setBackgroundResource(R.drawable.bg_border_main_clolor_radius_3)

                        // Position 2, for example, reports the third city in mDatas, since labels
                        // were added in list order.
                        mOnDestinationCityChangeListener!!.onDestinationChanged(ListUtils.get<CommonCity>(mDatas, position))
                    }
                }
            })
        }
    }

    /**
     * Un-highlights the current label and clears the reference before rebuilding, so the rebuild
     * highlights the first empty-id city again. The listener is not notified.
     */
    fun reset() {
        mSelectTextView?.setTextColor(ContextCompat.getColor(context, R.color.color_9b9b9b))
        mSelectTextView?.setBackgroundResource(R.drawable.bg_common_white_radius_3)
        mSelectTextView = null
        initHeaderView()
    }
}
