/*
 * Handles a tap on a row's add button. It raises the item's quantity up to limitQty, redraws that
 * row at the item's position and requests a new price, marking this service as the latest change
 * and the change as an increase.
 */
package com.bralera.yyn.ui.charter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.bralera.yyn.model.charter.CharterAddServiceData

internal class IncreaseQuantityListener(
    private val owner: AddServiceItemBinder,
    private val data: CharterAddServiceData
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (data.quantity < data.limitQty) {
            // The quantity changes before the row is notified, so the rebind reads the new count.
            data.quantity++
            owner.activity.findViewById<RecyclerView>(
                ViewIds.activity_charter_create_order_rv_value_add_security_services
            ).adapter
                ?.notifyItemChanged(data.position)

            owner.activity.mSelectAddService = data
            owner.activity.mSelectAddServiceIsAdd = true

            owner.activity.requestPriceDetail(true)
        }
    }
}
