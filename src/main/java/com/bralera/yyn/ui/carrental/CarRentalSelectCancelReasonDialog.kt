/*
 * A bottom dialog that lets the user pick one string from a wheel. newInstance packs the list, the
 * preselected entry and an optional title into the arguments. onViewCreated reads them back, fills
 * a ListWheelAdapter and turns the wheel to the preselected entry. Confirm posts the entry under
 * the wheel as a ReasonEvent on the default EventBus and then dismisses. Cancel only dismisses.
 */
package com.bralera.yyn.ui.carrental

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.event.ReasonEvent
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.ui.view.wheelview.ListWheelAdapter
import com.bralera.yyn.ui.view.wheelview.WheelView
import org.greenrobot.eventbus.EventBus

/**
 * A bottom wheel of choices (cancel reasons, or renewal days); confirm posts the chosen text as a
 * ReasonEvent.
 */
class CarRentalSelectCancelReasonDialog : SafeDialogFragment() {

    companion object {
        private const val PARAMS_LIST = "params_list"
        private const val PARAMS_SELECTED = "params_selected"
        private const val PARAMS_TITLE = "params_title"

        /**
         * A null list is stored as an empty list, so onViewCreated always finds one. A null title
         * leaves the title text from the layout untouched.
         */
        fun newInstance(list: ArrayList<String>?, selected: String?, title: String? = null): CarRentalSelectCancelReasonDialog {
            return CarRentalSelectCancelReasonDialog().apply {
                arguments = Bundle().apply {
                    putStringArrayList(PARAMS_LIST, list ?: ArrayList())
                    putString(PARAMS_SELECTED, selected)
                    putString(PARAMS_TITLE, title)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_carrental_cancel_reason, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is started, so full width and bottom gravity are
        // set here rather than in onCreateView.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val list = args.getStringArrayList(PARAMS_LIST).orEmpty()
        // Only a non-null title replaces the layout's own title text.
        args.getString(PARAMS_TITLE)?.let { view.findViewById<TextView>(ViewIds.dialog_carrental_cancel_reason_tv_title).text = it }
        val adapter = ListWheelAdapter<String>(requireContext())
        adapter.items = list.toMutableList()
        val wheel = view.findViewById<WheelView>(ViewIds.dialog_carrental_cancel_reason_wheel_view)
        wheel.setViewAdapter(adapter)
        // indexOf gives -1 when the selected entry is null or not in the list, and maxOf clamps
        // that to the first row. For example, with list [a, b, c], a selected value of "c" gives
        // 2, while "d" gives -1 and then 0.
        wheel.currentItem = maxOf(list.indexOf(args.getString(PARAMS_SELECTED)), 0)
        view.findViewById<TextView>(ViewIds.dialog_carrental_cancel_reason_tv_cancel).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<TextView>(ViewIds.dialog_carrental_cancel_reason_tv_confirm).setOnClickListener {
            // When getItemAt returns null, as it can for an empty list, no event is posted, but
            // the dialog is still dismissed.
            adapter.getItemAt(wheel.currentItem)?.let { EventBus.getDefault().post(ReasonEvent(it)) }
            dismissAllowingStateLoss()
        }
    }
}
