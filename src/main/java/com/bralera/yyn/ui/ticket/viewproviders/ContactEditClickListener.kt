/*
 * Opens the passenger edit screen for the bound contact when the view is clicked.
 */
package com.bralera.yyn.ui.ticket.viewproviders

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bralera.yyn.network.model.Passenger
import com.bralera.yyn.ui.ticket.TicketPassengerActivity
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

internal class ContactEditClickListener(private val holder: SimpleViewHolder?, private val passenger: Passenger) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = holder?.context
        // Null reaches startIntent when the holder is absent or its context is not a
        // FragmentActivity.
        TicketPassengerActivity.startIntent(context as? FragmentActivity, passenger)
    }
}
