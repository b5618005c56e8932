/*
 * Binds a DestDistricEntity into a district cell that shows an image, abbr, slogan and visitor
 * count. Tapping the cell calls the onClick lambda from the constructor with the entity's id and
 * abbr. The image's layout params are adjusted once, when the view holder is created, not on each
 * bind.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import app.common.view.recalculateRespectRatio
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.model.DestDistricEntity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class DestSelectDistrictsItemViewProvider(var onClick: ((districtId: String?, districtName: String?) -> Unit)) : ItemViewProvider<DestDistricEntity>() {

    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        // The !! here and on the image throw if the base class returns no holder or the layout
        // lacks the image view.
        val simpleViewHolder = super.onCreateViewHolder(context, inflater, parent)!!
        val image = simpleViewHolder.getView<AsyncImageView>(R.id.iv_dest_recomend_small_pic_pic)
        var imgLayoutParams = image!!.layoutParams
        // The resize is done once per holder, and recycled holders keep it for every later bind.
        imgLayoutParams.recalculateRespectRatio(0.344f, 129f, 86f)
        image.layoutParams = imgLayoutParams
        return simpleViewHolder
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: DestDistricEntity?, position: Int) {
        holder?.getView<AsyncImageView>(R.id.iv_dest_recomend_small_pic_pic)?.apply {
            setUrl(entity?.image)
        }
        holder?.getView<TextView>(R.id.tv_dest_recomend_small_pic_name)?.apply {
            text = entity?.abbr
        }

        holder?.getView<TextView>(R.id.tv_dest_recommend_brief)?.apply {
            text = entity?.slogan
        }

        // A count of exactly "0" shows as empty text. A null entity or null visitor_count is not
        // equal to "0", so the text is set to null.
        if ("0" != entity?.visitor_count) {
            holder?.getView<TextView>(R.id.tv_dest_recomend_small_pic_visite)?.apply {
                text = entity?.visitor_count
            }

        } else {
            // The text is cleared explicitly so a recycled holder does not keep the previous
            // district's count.
            holder?.getView<TextView>(R.id.tv_dest_recomend_small_pic_visite)?.apply {
                text = ""
            }
        }
        // The listener is replaced on every bind, so a recycled cell reports the entity bound to
        // it now.
        holder?.itemView?.setOnClickListener {
            onClick.invoke(entity?.id, entity?.abbr)
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.list_item_dest_select_districts_cell_layout
    }

}
