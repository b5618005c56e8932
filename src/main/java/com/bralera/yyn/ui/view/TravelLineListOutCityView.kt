/*
 * A white panel that lists cities as tappable text views inside an AverageGridLayout, with one
 * city highlighted by main-colour text and border. setData fills the list once, and
 * refreshCityViews rebuilds the child views from it, pre-selects the first city whose id is blank
 * and installs the click listener. A tap moves the highlight and passes the CommonCity at that
 * position to the listener from setOnOutCityChangeListener. reset drops the highlight and rebuilds
 * the views, so the default blank-id city is selected again.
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
import kotlinx.android.synthetic.main.view_travel_line_list_out.view.*

class TravelLineListOutCityView : ConstraintLayout {

    // The highlighted city view, or null when none is selected; refreshCityViews only picks a
    // default while this is null.
    private var selectTextView: TextView? = null
    // 城市数据
    private var datas: ArrayList<CommonCity> = arrayListOf()
    // 城市修改监听
    private var outCityChangeListener: OnOutCityChangeListener? = null

    interface OnOutCityChangeListener {
        fun onCitySelected(commonCity: CommonCity)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_travel_line_list_out, this, true)
        setBackgroundResource(R.color.white)
        setPadding(0, 0, 0, DisplayUtil.dpToPixelsFloat(25f).toInt())

        refreshCityViews()
        selectTextView?.setTextColor(ContextCompat.getColor(context, R.color.color_9b9b9b))
        selectTextView?.setBackgroundResource(R.drawable.bg_common_white_radius_3)
    }

    // 仅在尚无数据时设置
    fun setData(data : ArrayList<CommonCity>) {
        // Once the list holds any city, later calls are ignored even with different data; passing
        // an empty list leaves it empty, so a later call can still set it.
        if (ListUtils.size(this.datas) == 0) {
            this.datas = data
            refreshCityViews()
        }
    }

    // 设置城市更改监听
    fun setOnOutCityChangeListener(onOutCityChangeListener: OnOutCityChangeListener) {
        this.outCityChangeListener = onOutCityChangeListener
    }

    // 更新城市View
    private fun refreshCityViews() {
        // With no cities nothing happens, so any old views and the old click listener stay in
        // place.
        if (!datas.isEmpty()) {
            view_travel_line_list_out_city.removeAllViews()
            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPixelsFloat(30f).toInt())

            datas.forEach {
                val cityTextView = TextView(context)
                cityTextView.text = it.name
                cityTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                cityTextView.setSingleLine()
                cityTextView.layoutParams = layoutParams
                cityTextView.gravity = Gravity.CENTER
                cityTextView.ellipsize = TextUtils.TruncateAt.END
                cityTextView.setTextColor(ContextCompat.getColor(cityTextView.context, R.color.color_9b9b9b))
                cityTextView.setBackgroundResource(R.drawable.bg_common_white_radius_3)
                // Only the first blank-id city gets highlighted, because selectTextView is no
                // longer null after it; if no id is blank, nothing starts selected.
                if (FormatUtils.isBlank(it.id) && selectTextView == null) {
                    selectTextView = cityTextView
                    selectTextView?.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))
                    selectTextView?.setBackgroundResource(R.drawable.bg_border_main_clolor_radius_3)
                }
                view_travel_line_list_out_city.addView(cityTextView)
            }

            // The listener is replaced on each rebuild and reads the datas property when a tap
            // happens.
            view_travel_line_list_out_city.setOnAverageItemClickListener(object : AverageGridLayout.OnAverageItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    selectTextView?.setTextColor(ContextCompat.getColor(context, R.color.color_9b9b9b))
                    selectTextView?.setBackgroundResource(R.drawable.bg_common_white_radius_3)
                    // The cast expects the grid to hand back one of the TextViews added above.
                    selectTextView = view as TextView?
                    selectTextView?.setTextColor(ContextCompat.getColor(context, R.color.common_app_main_color))
                    selectTextView?.setBackgroundResource(R.drawable.bg_border_main_clolor_radius_3)

                    // position is taken as an index into datas, e.g. the third cell passes the
                    // city at index 2.
                    outCityChangeListener?.onCitySelected(ListUtils.get(datas, position))
                }
            })
        }
    }

    fun reset() {
        selectTextView?.setTextColor(ContextCompat.getColor(context, R.color.color_9b9b9b))
        selectTextView?.setBackgroundResource(R.drawable.bg_common_white_radius_3)
        // Clearing this before rebuilding lets refreshCityViews choose the blank-id city again;
        // the listener is not called.
        selectTextView = null
        refreshCityViews()
    }
}
