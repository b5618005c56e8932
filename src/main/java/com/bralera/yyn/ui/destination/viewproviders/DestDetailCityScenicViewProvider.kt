/*
 * Sizes and binds grid cells for article entries. At holder creation it computes one square cover
 * size from the screen width, spanCount and fixed dp spacing, so cells in a row come out equal. At
 * bind it loads the image and prefixes the title with "#". Clicks go through SchemeRouter to the
 * entry's url, then run the optional afterItemClick callback.
 */
package com.bralera.yyn.ui.destination.viewproviders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

class DestDetailCityScenicViewProvider(
    val spanCount: Int = 2,// 每行几个
    val afterItemClick: ((entity: ArticleEntityV3) -> Unit)? = null
) : ItemViewProvider<ArticleEntityV3>() {
    override fun onCreateViewHolder(
        context: Context?,
        inflater: LayoutInflater?,
        parent: ViewGroup?
    ): SimpleViewHolder {
        val onCreateViewHolder = super.onCreateViewHolder(context, inflater, parent)
        val coverImageView: ImageView = onCreateViewHolder.getView<AsyncImageView>(R.id.iv_secnic_detail_city_img)
        // The cover must sit directly inside a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val layoutParams = coverImageView.layoutParams as ConstraintLayout.LayoutParams
        val screenWidthPx = PhoneInfoManager.INSTANCE.getScreenWidthPx()
        // 48dp outer margins plus 12dp between neighbouring items
        val spacingPx = DisplayUtil.dpToPixels(onCreateViewHolder.context, (spanCount - 1) * 12f + 48f)
        // Integer division; e.g. spanCount 3 gives 2*12+48 = 72dp, which at a density of 3 is
        // 216px, so a 1080px screen yields (1080-216)/3 = 288px per cell.
        layoutParams.width = (screenWidthPx - spacingPx) / spanCount
        // Height copies the width so the cover stays square.
        layoutParams.height = layoutParams.width
        // Reassigning layoutParams makes the view pick up the new size.
        coverImageView.layoutParams = layoutParams

        return onCreateViewHolder
    }

    override fun getLayoutId(): Int {
        return R.layout.view_scenic_detail_city_three_cloumn_item_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        val coverImageView = holder.getView<AsyncImageView>(R.id.iv_secnic_detail_city_img)
        coverImageView.loadImage(entity.image, true)
        val titleTextView = holder.getView<TextView>(R.id.tv_secnic_detail_city_title)
        if (titleTextView != null) titleTextView.text = "#${entity.title}"
        holder.itemView.setOnClickListener {
            SchemeRouter.openUrl(holder.context, entity.url)
            // The callback runs after navigation is requested, and only when one was supplied.
            afterItemClick?.invoke(entity)
        }
    }
}
