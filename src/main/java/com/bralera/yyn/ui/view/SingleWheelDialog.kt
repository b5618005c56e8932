/*
 * A dialog that shows a list of strings on a single wheel and reports the chosen entry to a
 * callback. newInstance puts the list into the fragment arguments, and onCreateView inflates the
 * layout on an untitled, transparent window. onActivityCreated copies the list and binds the wheel
 * and buttons, and onResume stretches the window to fill the screen. The owner must call
 * setCallback before confirm is tapped, or confirm only dismisses the dialog.
 */
package com.bralera.yyn.ui.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.ui.view.wheelview.ArrayWheelAdapter
import com.bralera.yyn.ui.view.wheelview.WheelView
import com.bralera.yyn.utils.DisplayUtil
import debug.log.ErrorLogger

class SingleWheelDialog : SafeDialogFragment() {

    private val data = ArrayList<String>()
    private var callback: SelectionCallback? = null

    interface SelectionCallback {
        fun onSelected(label: String, position: Int)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The list is cleared first so that a second pass through onActivityCreated does not
        // append the list again.
        data.clear()
        arguments?.getStringArrayList("param_data")?.let {
            for (temp in it) {
                data.add(temp)
            }
        }

        view?.findViewById<WheelView>(R.id.layout_common_single_wheel_view)?.let { wheelView ->
            val adapter = ArrayWheelAdapter(wheelView.context, data)
            adapter.textSize = DisplayUtil.dpToPixels(wheelView.context, 20f)
            wheelView.viewAdapter = adapter
            // Starting at item 0 means that confirming without scrolling picks the first entry.
            wheelView.currentItem = 0
        }

        view?.findViewById<TextView>(R.id.layout_common_single_wheel_cancel)?.let { cancelBtn ->
            cancelBtn.setOnClickListener { dismiss() }
        }

        view?.findViewById<TextView>(R.id.layout_common_single_wheel_confirm)?.let { confirmBtn ->
            confirmBtn.setOnClickListener {
                dismiss()
                callback?.let {
                    // If the view is gone the index falls back to 0, so the list must hold at
                    // least one entry for this lookup to succeed.
                    val label = data[view?.findViewById<WheelView>(R.id.layout_common_single_wheel_view)?.currentItem
                            ?: 0]
                    val position = view?.findViewById<WheelView>(R.id.layout_common_single_wheel_view)?.currentItem
                            ?: 0
                    it.onSelected(label, position)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window?.setBackgroundDrawableResource(R.color.transparent)
        }

        return inflater.inflate(R.layout.layout_common_single_wheel_dialog, container, false)
    }

    override fun onResume() {
        // The window size is set after super.onResume each time the dialog resumes; failures are
        // logged rather than thrown.
        try {
            super.onResume()
            dialog?.window?.let {
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                it.setGravity(Gravity.CENTER)
            }
        } catch (error: Exception) {
            ErrorLogger.logError(error)
        }
    }

    fun setCallback(callback: SelectionCallback) {
        this.callback = callback
    }

    companion object {

        fun newInstance(data: ArrayList<String>): SingleWheelDialog {
            val fragment = SingleWheelDialog()
            val args = Bundle()
            args.putStringArrayList("param_data", data)
            fragment.arguments = args
            return fragment
        }
    }
}
