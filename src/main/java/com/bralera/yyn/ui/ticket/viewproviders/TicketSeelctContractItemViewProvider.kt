/*
 * Binds one selectable passenger row in the ticket order dialog: the name with an optional self
 * label, the masked ID number, an edit icon and a selection icon. The selection state lives on the
 * Passenger object itself. A row tap changes it through ContactSelectClickListener, and later
 * binds read it back for the icon.
 */
package com.bralera.yyn.ui.ticket.viewproviders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.view.visibleIfGoneElse
import com.bralera.yyn.R
import com.bralera.yyn.network.model.Passenger
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.FormatUtils

class TicketSeelctContractItemViewProvider(var needIdCardNumber: Boolean) : ItemViewProvider<Passenger>() {
    override fun getLayoutId(): Int {
        return R.layout.view_ticket_order_dialog_user_select_item
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: Passenger, position: Int) {
        val idNumLayout = holder?.getView(R.id.ticket_select_user_contact_id_ll) as? LinearLayout
        // needIdCardNumber is a var, so the owner of this provider can change it, and the ID row
        // follows on the next bind.
        idNumLayout?.visibleIfGoneElse(needIdCardNumber)
        holder?.getView<View>(R.id.ticket_select_user_contact_name_tv)?.let {
            (it as? TextView)?.let {
                // When is_me equals 1, the bracketed self label string is appended to the name.
                if (entity.is_me == 1) {
                    it.text = entity.name + holder.context.getString(R.string.setting_common_passenger_self_brackets)
                } else {
                    it.text = entity.name
                }
            }
        }
        holder?.getView<View>(R.id.ticket_select_user_contact_id_tv)?.let {
            (it as? TextView)?.text = FormatUtils.maskExceptEdges(entity.identityCard)
        }
        holder?.getView<View>(R.id.ticket_select_user_contact_edit_iv)?.let {
            (it as? ImageView)?.setOnClickListener(ContactEditClickListener(holder, entity))
        }
        holder?.getView<View>(R.id.ticket_select_user_contact_select_iv)?.let {
            (it as? ImageView)?.isSelected = entity.isSelected == 1
        }
        holder?.itemView?.setOnClickListener(ContactSelectClickListener(entity, holder?.getView(R.id.ticket_select_user_contact_select_iv) as? ImageView))
    }
}
