/*
 * Renders topic cards with an image, title and brief, and opens the entity's url on tap. The image
 * size is set once, when the holder is created, from the screen width. As a result every card has
 * the same fixed size and aspect ratio whatever image is loaded into it later.
 */
package com.bralera.yyn.ui.destination.viewproviders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.UrlRouter
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class DestScenicSubjectItemViewProvider : ItemViewProvider<ArticleEntityV3>() {

    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        val viewHolder = super.onCreateViewHolder(context, inflater, parent)
        val fontView = viewHolder.getView<AsyncImageView>(R.id.iv_dest_secnic_subject_pic)
        // The cast requires the image's parent in the layout to be a ConstraintLayout; any other
        // parent type makes it throw.
        val layoutParams = fontView.layoutParams as ConstraintLayout.LayoutParams
        // The width is 87.2% of the screen width, and the height keeps a width-to-height ratio of
        // about 1.143. For example, on a 1080px screen, 1080 × 0.872 = 941.76, which truncates to
        // 941, and 941 / 1.1433567 ≈ 823.
        layoutParams.width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() * 0.872f).toInt()
        layoutParams.height = (layoutParams.width / 1.1433567f).toInt()
        fontView.layoutParams = layoutParams
        return viewHolder
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {

        holder.getView<AsyncImageView>(R.id.iv_dest_secnic_subject_pic).setUrl(entity.image)
        holder.setText(R.id.tv_dest_secnic_subject_name, entity.title)
        holder.setText(R.id.tv_dest_secnic_subject_subtitle, entity.brief)
        // The listener goes on convertView, so the whole card is the tap target.
        holder.convertView.setOnClickListener(DestScenicSubjectClickListener(holder, entity))
    }

    override fun getLayoutId(): Int {
        return R.layout.view_dest_scenic_subject_item_layout
    }

    private class DestScenicSubjectClickListener(val holder: SimpleViewHolder, val entity: ArticleEntityV3) : View.OnClickListener {
        override fun onClick(v: View) {
            UrlRouter.openUrl(holder.context, entity.url)
        }

    }

}
