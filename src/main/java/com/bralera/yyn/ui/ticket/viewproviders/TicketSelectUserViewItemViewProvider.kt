/*
 * Binds a passenger row in the selected-users list, showing the name and masked ID and sending
 * delete and edit taps to caller callbacks. Both callbacks are optional. When a callback is null,
 * its icon still gets a listener, but the tap does nothing.
 */
package com.bralera.yyn.ui.ticket.viewproviders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.network.model.Passenger
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.FormatUtils

class TicketSelectUserViewItemViewProvider(val deleteFunc: ((Passenger, Int) -> Unit)?,
                                           val editFunc: ((Passenger, Int) -> Unit)?) : ItemViewProvider<Passenger>() {
    override fun getLayoutId(): Int {
        return R.layout.view_ticket_user_select_item
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: Passenger, position: Int) {
        holder.getView<View>(R.id.ticket_select_user_contact_delete_iv)?.let {
            (it as? ImageView)?.setOnClickListener {
                // The position passed is the one captured at this bind, not one looked up at tap
                // time.
                deleteFunc?.invoke(entity, position)
            }
        }
        holder.getView<View>(R.id.ticket_select_user_contact_name_tv)?.let {
            (it as? TextView)?.text = entity.name
        }
        // The ID goes through maskExceptEdges before display, as in the order dialog row.
        holder.getView<View>(R.id.ticket_select_user_contact_id_tv)?.let {
            (it as? TextView)?.text = FormatUtils.maskExceptEdges(entity.identityCard)
        }
        holder.getView<View>(R.id.ticket_select_user_contact_edit_iv)?.let {
            (it as? ImageView)?.setOnClickListener {
                editFunc?.invoke(entity, position)
            }
        }

    }
}
