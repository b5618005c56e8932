package com.bralera.yyn.ui.view

import android.os.Bundle
import com.bralera.yyn.R
import com.bralera.yyn.network.model.CarTagEntity
import com.bralera.yyn.system.TravelApplication

/**
 * The tags of a rental car, each with its title and description, under a fixed title.
 */
class CarRentalTagsDialog : CarRentalLagreContentDialog() {

    companion object {
        /** Uses the argument keys that CarRentalLagreContentDialog reads. */
        fun newInstance(tags: ArrayList<CarTagEntity>): CarRentalTagsDialog {
            val dialog = CarRentalTagsDialog()
            dialog.arguments = Bundle().apply {
                putString("title", TravelApplication.getInstance().getString(R.string.carrental_car_tags_title))
                putParcelableArrayList("content", tags)
            }
            return dialog
        }
    }
}
