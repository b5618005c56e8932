/*
 * Binds the ticket detail header: a cover image loaded from the entity URL, a tap on the whole row
 * forwarded to the optional callback, and a photo count badge shown only when numberCount is
 * positive. Because numberCount is a var, a changed value appears on the next bind.
 */
package com.bralera.yyn.ui.ticket.viewproviders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class HeaderImageItemViewProvider(var numberCount: Int, val func: (() -> Unit)?) : ItemViewProvider<String>() {
    override fun getLayoutId(): Int {
        return R.layout.item_ticket_detail_header_image_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: String, position: Int) {
        val url = entity
        holder.getView<View>(R.id.ticket_detail_cover_iv)?.let {
            (it as? AsyncImageView)?.setUrl(url)
        }
        holder.itemView.setOnClickListener {
            func?.invoke()
        }
        val photoNumber = holder.getView(R.id.ticket_detail_photo_number_tv) as TextView
        val photoLayout = holder.getView(R.id.ticket_detail_photo_layout) as LinearLayout
        // For example, numberCount 0 hides the badge layout, while 5 shows it with 5 formatted
        // into the photo number string.
        if (numberCount > 0) {
            photoLayout.visibility = View.VISIBLE
            photoNumber.text = holder.context.getString(R.string.ticket_detail_photo_number, numberCount)
        } else {
            photoLayout.visibility = View.GONE
        }
    }
}
