/*
 * Fills one checkout payment-channel row from a cashier channel entry: the icon URL goes to the
 * async image, the label and subtitle go to text views, and isSelected sets the check box.
 */
package com.bralera.yyn.ui.checkout

import android.widget.CheckBox
import android.widget.TextView

import com.bralera.yyn.R
import com.bralera.yyn.network.model.CashierResponse
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * 结算-支付相关-支付通道-适配器
 */
class CheckoutPayChannelAdapter : ItemViewProvider<CashierResponse.DataBean.ChannelsBean>() {

    override fun getLayoutId(): Int {
        return R.layout.list_item_checkout_pay_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: CashierResponse.DataBean.ChannelsBean, position: Int) {
        // Each lookup uses ?., so a null holder or a missing view only skips that field. The check
        // box reflects isSelected and never writes back to the entry.
        holder?.getView<AsyncImageView>(R.id.checkout_pay_channel_logo_iv)
                ?.setUrl(entity.channel_icon)
        holder?.getView<TextView>(R.id.checkout_pay_title_tv)
                ?.text = entity.channel_label
        holder?.getView<TextView>(R.id.checkout_pay_subtitle_tv)?.text = entity.channel_subtitle
        holder?.getView<CheckBox>(R.id.checkout_pay_check_iv)
                ?.isChecked = entity.isSelected
    }


}
