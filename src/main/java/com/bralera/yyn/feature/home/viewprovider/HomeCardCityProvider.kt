/*
 * Builds the home-feed city card for city, district and scenic entries, sizing the image so two
 * cards fit side by side. The list asks accept to choose this provider, onCreateViewHolder fixes
 * the image size once per holder, and onBindViewHolder fills text and image for each entry. A
 * click opens the destination detail screen and then runs the optional afterItemClick callback
 * with the entry.
 */
package com.bralera.yyn.feature.home.viewprovider

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.visibleElseInvisible
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil

/**
 *  Desc: Home 首页列表 城市卡片
 */
class HomeCardCityProvider(
    val afterItemClick: ((entity: ArticleEntityV3) -> Unit)? = null
) :
    ItemViewProvider<ArticleEntityV3>() {
    /**
     * Pixel value of 4dp, worked out once per provider; it is used as the gap between the slogan
     * icon and its text, not as a margin.
     */
    val marginTop4 = DensityUtil.dpToPixels(4)

    override fun getLayoutId(): Int {
        return R.layout.item_home_card_city
    }

    override fun onCreateViewHolder(
        context: Context?,
        inflater: LayoutInflater?,
        parent: ViewGroup?
    ): SimpleViewHolder {
        val viewHolder = super.onCreateViewHolder(context, inflater, parent)
        val imageView = viewHolder.getView(R.id.ivCard) as AsyncImageView
        // 按屏幕宽度计算图片尺寸，每行两张
        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
        // Screen width minus 59dp (17dp twice plus 25dp), halved for two cards. For example, on a
        // 1080px screen where 59dp comes to 177px, width is (1080 - 177) / 2 = 451px.
        params.width =
            (PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixels(
                viewHolder.context,
                17f * 2 + 25f
            )) / 2
        // Height follows from the fixed width-to-height ratio; with a 451px width it is 451 /
        // 1.5047619, about 299.7, cut to 299px.
        params.height = (params.width / 1.5047619f).toInt()
        imageView.layoutParams = params
        return viewHolder
    }

    override fun accept(entity: ArticleEntityV3, position: Int): Boolean {
        // Only these three item_type values pick this provider; any other type, or null, is left
        // to other providers.
        return entity.item_type == "city"
                || entity.item_type == "district"
                || entity.item_type == "scenic"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        holder.getView<AsyncImageView>(R.id.ivCard)?.setUrl(entity.image)
        holder.setText(R.id.tvTitle, entity.title)
        // The subtitle comes from a string resource filled in with the entry's population.
        holder.getView<TextView>(R.id.tvSubTitle)?.text =
            CodeUtil.joinStrings(
                holder.context, R.string.small_card_city_visiter_formatter,
                entity.population, false
            )
        // Hidden when op_slogan is null or empty, since TextUtils.isEmpty covers both; the block
        // sets the slogan icon, padding and text.
        holder.getView<TextView>(R.id.tvThirdTitle)
            ?.visibleElseInvisible(!TextUtils.isEmpty(entity.op_slogan)) {
                it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_city_slogan, 0, 0, 0)
                it.compoundDrawablePadding = marginTop4
                it.text = entity.op_slogan
            }
        holder.itemView.setOnClickListener {
            // The type passed is always "city", even for district and scenic entries; a null id is
            // sent as an empty string.
            DestnationDetailActivity
                .startIntent(holder.context, "city", entity.id.orEmpty(), entity.title)
            afterItemClick?.invoke(entity)
        }
    }
}
