/*
 * Builds a small dialog from either a bookable car group or the car of an order detail. Both
 * factories pass the same four values through one private builder into the arguments bundle, and
 * onViewCreated reads them back to fill the name, seat and luggage lines. Because the values live
 * in the arguments and the constructor stays empty, they come back when the system recreates the
 * dialog. The confirm text does nothing but dismiss it.
 */
package com.bralera.yyn.ui.charter.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.model.charter.CharteOrderDetailResponseData
import com.bralera.yyn.model.charter.CharterEnableCarGroupListData

/**
 * The boot of a charter car group: its name, how many passengers and drivers it seats and how
 * many pieces of luggage its boot holds.
 */
class CargoVolumeDialog : SafeDialogFragment() {

    /**
     * Each key pairs a put in of with a read in onViewCreated. If only one side is renamed, the
     * read finds nothing: the name line shows empty and the counts show 0.
     */
    companion object {
        private const val PARAMS_NAME = "params_name"
        private const val PARAMS_PASSENGER = "params_passenger"
        private const val PARAMS_DRIVER = "params_driver"
        private const val PARAMS_LUGGAGE = "params_luggage"

        fun create(car: CharterEnableCarGroupListData): CargoVolumeDialog =
            of(car.groupName, car.seatPassenger, car.seatDriver, car.luggageNumber)

        fun newInstance(car: CharteOrderDetailResponseData.CarDetailInfo): CargoVolumeDialog =
            of(car.groupName, car.seatPassenger, car.seatDriver, car.luggageNumber)

        /**
         * The name may be null; it is stored as is and shows as an empty name line.
         */
        private fun of(name: String?, passenger: Int, driver: Int, luggage: Int) = CargoVolumeDialog().apply {
            arguments = Bundle().apply {
                putString(PARAMS_NAME, name)
                putInt(PARAMS_PASSENGER, passenger)
                putInt(PARAMS_DRIVER, driver)
                putInt(PARAMS_LUGGAGE, luggage)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_charter_cargo_volume, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.dialog_charter_cargo_volume_tv_name).text = args.getString(PARAMS_NAME)
        // The seat format gets passengers first, then drivers, so a car with 4 passenger seats and
        // 1 driver seat fills the format with 4 and then 1.
        view.findViewById<TextView>(R.id.dialog_charter_cargo_volume_tv_seat).text =
            getString(R.string.charter_cargo_seats, args.getInt(PARAMS_PASSENGER), args.getInt(PARAMS_DRIVER))
        view.findViewById<TextView>(R.id.dialog_charter_cargo_volume_tv_luggage).text =
            getString(R.string.charter_cargo_luggage, args.getInt(PARAMS_LUGGAGE))
        // dismissAllowingStateLoss also works after the state has been saved, where a plain
        // dismiss would throw.
        view.findViewById<TextView>(R.id.dialog_charter_cargo_volume_tv_sure).setOnClickListener { dismissAllowingStateLoss() }
    }

    /** The window spans the screen's width, so that each line shows whole. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }
}
