/*
 * Builds the home-feed impression card, a square image with a "#"-prefixed title, for a grid of
 * spanCount columns. onCreateViewHolder sizes the image once per holder, and onBindViewHolder
 * loads the image and title. A click hands the entry's url to SchemeRouter and then runs the
 * optional afterItemClick callback.
 */
package com.bralera.yyn.feature.home.viewprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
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

/**
 *  Desc: Home 首页列表 印象卡片
 */
class HomeCardImpressionProvider(
    val spanCount: Int = 2,
    val afterItemClick: ((entity: ArticleEntityV3) -> Unit)? = null
) : ItemViewProvider<ArticleEntityV3>() {
    override fun getLayoutId(): Int {
        return R.layout.item_home_card_impression
    }

    override fun onCreateViewHolder(
        context: Context?,
        inflater: LayoutInflater?,
        parent: ViewGroup?
    ): SimpleViewHolder {
        val viewHolder = super.onCreateViewHolder(context, inflater, parent)
        val imageView = viewHolder.getView(R.id.ivBg) as AsyncImageView
        // 按列数平分屏幕宽度，图片为正方形
        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
        // Each column gets an equal share of the screen width after subtracting 8dp per gap
        // between columns plus 32dp. For spanCount 2 that is 40dp; if it comes to 120px on a
        // 1080px screen, each image is 480px. spanCount must be at least 1, or the division fails.
        params.width =
            (PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixels(
                viewHolder.context, (spanCount - 1) * 8f + 32f
            )) / spanCount
        params.height = params.width
        imageView.layoutParams = params
        return viewHolder
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        holder.getView<AsyncImageView>(R.id.ivBg).loadImage(entity.image, true)
        // A null title appears as "#null", because Kotlin string templates print null that way.
        holder.getView<TextView>(R.id.tvTitle)?.text = "#${entity.title}"
        holder.itemView.setOnClickListener {
            // The router opens the url before the callback runs, so the callback fires after
            // navigation has started.
            SchemeRouter.openUrl(holder.context, entity.url)
            afterItemClick?.invoke(entity)
        }
    }
}
