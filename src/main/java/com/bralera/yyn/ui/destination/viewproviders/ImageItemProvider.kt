package com.bralera.yyn.ui.destination.viewproviders

import com.bralera.yyn.R
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * One picture of a scenic spot's or city's image grid; a tap hands its position to onClick.
 */
class ImageItemProvider(private val onClick: (Int) -> Unit) : ItemViewProvider<ArticleEntityV3>() {

    override fun getLayoutId(): Int = R.layout.item_dest_scenic_spot_image

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        holder.getView<AsyncImageView>(R.id.iv_scenic_spot_image_pic).setUrl(entity.image)
        holder.itemView.setOnClickListener { onClick(position) }
    }
}
