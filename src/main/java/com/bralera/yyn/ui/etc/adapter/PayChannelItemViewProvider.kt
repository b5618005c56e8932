/*
 * Binds one payment channel into a checkout list row. The row shows the channel's logo loaded from
 * channel_icon, the channel_label text, and a checkbox mirroring isSelected. Every view lookup
 * goes through safe calls, so a null holder binds nothing.
 */
package com.bralera.yyn.ui.etc.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.network.model.CashierResponse
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class PayChannelItemViewProvider : ItemViewProvider<CashierResponse.DataBean.ChannelsBean>() {

    override fun getLayoutId(): Int = R.layout.list_item_etc_pay

    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: CashierResponse.DataBean.ChannelsBean, position: Int) {
        holder?.getView<AsyncImageView>(R.id.checkout_pay_channel_logo_iv)
                ?.setUrl(entity.channel_icon)

        holder?.getView<TextView>(R.id.checkout_pay_title_tv)
                ?.text = entity.channel_label

        // This only reflects the entity's current selection. No listener is set here, so tapping
        // the box does not update isSelected.
        holder?.getView<CheckBox>(R.id.checkout_pay_check_iv)
                ?.isChecked = entity.isSelected
    }

}
