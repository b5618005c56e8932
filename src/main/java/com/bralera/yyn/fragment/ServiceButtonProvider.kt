package com.bralera.yyn.fragment

import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * One service button of a grid (the services page, all icons): its icon and name; a tap opens its link.
 */
class ServiceButtonProvider : ItemViewProvider<HomeFragmentResp.Button>() {

    override fun getLayoutId(): Int = R.layout.item_service_button

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: HomeFragmentResp.Button, position: Int) {
        holder.getView<AsyncImageView>(R.id.item_service_button_icon).setUrl(entity.icon)
        holder.getView<TextView>(R.id.item_service_button_name).text = entity.name ?: ""
        holder.itemView.setOnClickListener {
            SchemeRouter.openUrl(holder.context, entity.url)
        }
    }
}
