/*
 * Shows a bottom-anchored dialog with a wheel of day counts from 1 to 15 and hands the chosen
 * count to a callback when the user confirms. newInstance clamps the starting value and stores the
 * callback. onViewCreated then builds the adapter, fills the wheel and wires the buttons, in that
 * order, because each step uses fields set by the one before. The wheel's scroll listener copies
 * the settled item into dayCount, the only value confirm passes back, while cancel closes without
 * a callback.
 */
package com.bralera.yyn.ui.carchartered

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.ui.view.wheelview.ListWheelAdapter
import com.bralera.yyn.ui.view.wheelview.OnWheelScrollListener
import com.bralera.yyn.ui.view.wheelview.WheelView
import com.bralera.yyn.utils.DisplayUtil
import debug.log.ErrorLogger

class CarCharteredDayCountPicker : SafeDialogFragment() {
    var listener: ((dayCount: Int) -> Unit)? = null
    private lateinit var daysAdapter: ListWheelAdapter<Int>
    private lateinit var daysWheel: WheelView
    /**
     * Window height in pixels: 357dp converted when the fragment is constructed and applied in
     * onResume.
     */
    private var height: Float = DisplayUtil.dpToPixelsFloat(357f)
    private var textSize: Int = DisplayUtil.dpToPixelsFloat(20f).toInt()

    private lateinit var btnCancel: View
    private lateinit var btnConfirm: View
    private val minutes: MutableList<Int> = ArrayList()
    private var dayCount: Int = 1

    companion object {
        fun newInstance(default: Int?, listener: (dayCount: Int) -> Unit): CarCharteredDayCountPicker {
            val picker = CarCharteredDayCountPicker()
            picker.listener = listener
            // A null default or one outside 1..15 falls back to 1, so a default of 20 opens on 1
            // and a default of 7 opens on 7.
            picker.dayCount = default.takeIf { it != null && it in 1..15 } ?: 1
            return picker
        }
    }

    private fun initListener() {
        btnCancel.setOnClickListener {
            dismiss()
        }

        btnConfirm.setOnClickListener {
            // dayCount only changes when a scroll settles or the index lookup fails, so confirming
            // without scrolling returns the starting value.
            listener?.invoke(dayCount)
            dismiss()
        }
        daysWheel.addScrollingListener(OnScrollListener())
    }


    private fun initView() {
        btnCancel = requireView().findViewById<Button>(ViewIds.layout_car_chartered_picker_wheel_cancel)
        btnConfirm = requireView().findViewById<Button>(ViewIds.layout_car_chartered_picker_wheel_confirm)
        daysWheel = requireView().findViewById(ViewIds.layout_car_chartered_picker_wheel_day_count)

        setPickerWheelMinute()
        daysAdapter.setTextSize(textSize)
        daysWheel.setViewAdapter(daysAdapter)

    }

    private fun resetPickWheelMinute() {
        daysAdapter.items = minutes
        daysWheel.invalidateWheel(true)
        // When the adapter finds no item matching dayCount, the wheel starts on the first entry
        // and onChanged(0) sets dayCount to match, so confirm reports what is shown.
        var index = daysAdapter.getCurrentItemIndex(dayCount)
        if (index < 0) {
            index = 0
            onChanged(index)
        }
        daysWheel.currentItem = index
    }

    private fun setPickerWheelMinute() {
        minutes.clear()
        // Item index i holds day count i + 1.
        for (i in 1..15) {
            minutes.add(i)
        }
        resetPickWheelMinute()
    }

    fun onChanged(newIndex: Int) {
        val data = daysAdapter.getItemAt(newIndex)
        if (data != null) {
            dayCount = data as Int
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            // The title feature is requested before the layout is inflated, because a window
            // feature must be requested before content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.window?.apply {
                setBackgroundDrawableResource(R.color.white)
                setWindowAnimations(R.style.WheelDialogAnimation)
            }
        }
        return inflater.inflate(R.layout.layout_car_chartered_day_count_picker, container, false)
    }

    override fun onResume() {
        super.onResume()

        dialog?.window?.apply {
            // Each resume sets the window to full width and the fixed height, and pins it to the
            // bottom edge.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            daysAdapter = ListWheelAdapter(it, getString(R.string.car_chartered_ch_days))
        }

        // The adapter must exist before initView fills the wheel, and initView must bind the
        // buttons before initListener attaches clicks to them.
        initView()
        initListener()
        // Only newInstance sets the listener, so a picker the system re-created (after a rotation
        // or process death) has none; it closes rather than offer a confirm that sets nothing, and
        // the user picks again from the screen.
        if (listener == null) view.post { dismiss() }
    }


    inner class OnScrollListener : OnWheelScrollListener {
        override fun onScrollingFinished(wheel: WheelView?) {
            try {
                wheel?.run {
                    // Reads the wheel's settled index once scrolling ends; an exception from the
                    // lookup is logged and does not reach the wheel.
                    onChanged(currentItem)
                }

            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }

        override fun onScrollingStarted(wheel: WheelView?) {
        }
    }
}
