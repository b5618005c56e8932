/*
 * A dialog that shows the fuel card title and description of car rental. newInstance copies both
 * into the arguments. onViewCreated puts them into the two texts and makes the confirm button
 * dismiss.
 */
package com.bralera.yyn.ui.carrental.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.ui.carrental.model.CarRentalOilTipResponseData

/**
 * The fuel card note of car rental: its title and description.
 */
class CarrentalOilDescDialog : SafeDialogFragment() {

    companion object {
        private const val PARAMS_TITLE = "params_title"
        private const val PARAMS_CONTENT = "params_content"

        /**
         * When oil or its title is null, the title falls back to the carrental_oil_desc_title
         * string. A null content leaves the description text empty.
         */
        fun newInstance(context: Context, oil: CarRentalOilTipResponseData?): CarrentalOilDescDialog {
            return CarrentalOilDescDialog().apply {
                arguments = Bundle().apply {
                    putString(PARAMS_TITLE, oil?.title ?: context.getString(R.string.carrental_oil_desc_title))
                    putString(PARAMS_CONTENT, oil?.content)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_carrental_oil_desc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both values come from the arguments, so they survive the fragment being recreated.
        view.findViewById<TextView>(R.id.dialog_carrental_oil_desc_tv_title).text = arguments?.getString(PARAMS_TITLE)
        view.findViewById<TextView>(R.id.dialog_carrental_oil_desc_tv_content).text = arguments?.getString(PARAMS_CONTENT)
        view.findViewById<TextView>(R.id.dialog_carrental_oil_desc_tv_sure).setOnClickListener { dismissAllowingStateLoss() }
    }
}
