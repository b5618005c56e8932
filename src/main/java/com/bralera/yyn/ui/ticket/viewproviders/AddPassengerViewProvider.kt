package com.bralera.yyn.ui.ticket.viewproviders

import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * The "add passenger" row at the top of the contact picker: shows the row's text and runs func on a tap.
 */
class AddPassengerViewProvider(val func: (() -> Unit)?) : ItemViewProvider<String>() {
    override fun getLayoutId(): Int {
        return R.layout.view_ticket_order_dialog_add_passenger_item
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: String, position: Int) {
        (holder.getView(R.id.ticket_select_user_add_passenger_tv) as? TextView)?.text = entity
        holder.itemView.setOnClickListener {
            func?.invoke()
        }
    }
}
