/*
 * Lays out and binds a small hotel card for a multi-type list, handling only entities whose item
 * type is "hotel". The image size is fixed once when a holder is created, from the screen width.
 * Each bind then fills the cover, title, score line, price, and either a distance line or a tag
 * row. The public showTag flag picks between distance and tags at bind time. A click opens the
 * hotel detail screen and then runs the optional afterItemClick callback.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.hotel.HotelDetailActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.SpannableTextUtils

/**
 * 酒店小卡片
 */
open class SmallCardHotelViewProvider(
    var showTag: Boolean = false,
    val afterItemClick: ((entity: ArticleEntityV3) -> Unit)? = null
) : ItemViewProvider<ArticleEntityV3>() {

    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, group: ViewGroup?): SimpleViewHolder {
        val holder = super.onCreateViewHolder(context, inflater, group)
        val photoView: ImageView = holder.getView<AsyncImageView>(R.id.iv_base_small_card_pic)
        // The cast assumes the image sits directly in a ConstraintLayout. Sizing happens here, so
        // it runs once per created holder rather than on every bind.
        val layoutParams = photoView.layoutParams as ConstraintLayout.LayoutParams
        //图片的宽度=（屏幕宽度-左右的边距）/2
        layoutParams.width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixels(holder.context, 60f)) / 2
        //图片的高度=宽/1.5的宽高比
        val dest = layoutParams.width / 1.5047619f
        // Example: on a 1080 px screen where 60dp comes to 180 px, the width is (1080 - 180) / 2 =
        // 450. The height is then 450 / 1.5047619 ≈ 299.05, which toInt truncates to 299.
        layoutParams.height = dest.toInt()
        photoView.layoutParams = layoutParams
        return holder
    }

    /**
     * Only entities whose item_type is exactly "hotel" are routed to this provider.
     */
    override fun accept(entity: ArticleEntityV3, position: Int): Boolean {
        return entity.item_type == "hotel"
    }

    override fun getLayoutId(): Int {
        return R.layout.view_base_small_card_artilce_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        val coverImage = holder.getView<AsyncImageView>(R.id.iv_base_small_card_pic)
        coverImage.setUrl(entity.image)
        holder.setText(R.id.tv_base_small_card_title, entity.title)
        val tvDistance = holder.getView<TextView>(R.id.tv_base_small_card_distance)
        val flowLayout: FixedLinesFlowLayout? = holder.getView<FixedLinesFlowLayout>(R.id.flow_base_small_card_tags)
        val tvCompoundScore = holder.getView<TextView>(R.id.tv_base_small_card_compound)
        // A null score becomes an empty string, so both spans cover zero characters and the star
        // drawable is cleared below.
        val cxScore = entity.cx_score ?: ""
        val scoreSpan = SpannableStringBuilder(cxScore)
        scoreSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.context, R.color.color_333333)), 0, scoreSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        scoreSpan.setSpan(StyleSpan(Typeface.BOLD), 0, scoreSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The suffix is appended after the spans are set, and EXCLUSIVE_EXCLUSIVE spans do not
        // extend over text added at their end, so only the score itself is bold and colored.
        scoreSpan.append(holder.context.getString(R.string.small_card_space_formatter, "诚信分"))
        // The comment count and its " | " separator are added only when the count is not blank.
        if (!FormatUtils.isBlank(entity.comment_count)) {
            scoreSpan.append(" | ")
            scoreSpan.append(CodeUtil.joinStrings(holder.context, R.string.small_card_comment_count, entity.comment_count, false))
        }
        tvCompoundScore.text = scoreSpan
        // Both branches set the drawable explicitly, so a reused holder never keeps a star from an
        // earlier entity.
        if (!TextUtils.isEmpty(cxScore)) {
            tvCompoundScore.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.green_star, 0, 0, 0)
            tvCompoundScore.compoundDrawablePadding = DisplayUtil.dpToPixels(holder.context, 4f)
        } else {
            tvCompoundScore.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        // Each branch hides the view the other branch uses, so distance and tags never show
        // together.
        if (!showTag) {
            flowLayout?.visibility = View.GONE
            tvDistance.visible(!FormatUtils.isBlank(entity.distance)) {
                tvDistance.text = "${holder.context.getText(R.string.distance_prefix_txt)}${entity.distance}"
            }
        } else {
            tvDistance.visibility = View.GONE
            flowLayout?.visible(!entity.tagList.isNullOrEmpty()) {
                CommonTagEntry.bindData(entity.tagList, flowLayout)
            }
        }
        val tvPrice : TextView?= holder.getView<TextView>(R.id.tv_base_small_card_price)
        // A price that is empty or exactly the string "0" counts as absent.
        tvPrice?.visible(!TextUtils.isEmpty(entity.price) && entity.price != "0") {
            tvPrice?.text = SpannableTextUtils.ticketPriceSpan(holder.context, entity.price, entity.origin_price)
        }

        // The listener is replaced on every bind, so a click always uses the entity most recently
        // bound to this holder.
        holder.itemView.setOnClickListener {
            HotelDetailActivity.startIntent(holder.context, entity.id)
            afterItemClick?.invoke(entity)
        }

    }
}
