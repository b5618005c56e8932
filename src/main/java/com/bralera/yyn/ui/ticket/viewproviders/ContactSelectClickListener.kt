/*
 * Toggles a passenger's selection flag on click and mirrors the new state on an optional check
 * icon.
 */
package com.bralera.yyn.ui.ticket.viewproviders

import android.view.View
import android.widget.ImageView
import com.bralera.yyn.network.model.Passenger

internal class ContactSelectClickListener(val passenger: Passenger, val imageView: ImageView?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only 1 counts as selected, so any other value, such as 0 or 2, becomes 1.
        if (passenger.isSelected == 1) {
            passenger.isSelected = 0
        } else {
            passenger.isSelected = 1
        }
        imageView?.isSelected = passenger.isSelected == 1
    }

}
