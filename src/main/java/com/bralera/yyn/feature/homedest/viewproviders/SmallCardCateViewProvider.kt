/*
 * Renders a food or cate article as a small card in a multi-item list. The view holder is created
 * once with its image sized from the screen width. Each bind then fills in the image and the
 * title. It builds a styled score-and-comment line, and shows either a distance line or a tag flow
 * depending on showTag. It also shows an optional price and sets a click that opens
 * FoodDetailActivity before calling afterItemClick. Because showTag is a var, changing it only
 * affects later binds.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.food.FoodDetailActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils

/**
 * showTag picks between the distance line and the tag flow on every bind. afterItemClick, if
 * given, runs after the detail screen has been started.
 */
open class SmallCardCateViewProvider(
    var showTag: Boolean = false,
    val afterItemClick: ((ArticleEntityV3) -> Unit)? = null
) : ItemViewProvider<ArticleEntityV3>() {

    override fun onCreateViewHolder(
        context: Context,
        inflater: LayoutInflater,
        group: ViewGroup
    ): SimpleViewHolder {
        // Sizing happens here rather than in bind, so it runs once per created holder and recycled
        // holders keep it.
        val viewHolder = super.onCreateViewHolder(context, inflater, group)
        viewHolder.getView<AsyncImageView>(R.id.iv_base_small_card_pic).let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            // Two cards share the screen width minus 60dp. For example, with a 1080px screen at
            // density 3, the width is (1080 - 180) / 2 = 450 and the height is 450 / 1.5047619 ≈
            // 299 after truncation.
            layoutParams.width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() -
                    DisplayUtil.dpToPixels(viewHolder.context, 60f)) / 2
            layoutParams.height = (layoutParams.width / 1.5047619f).toInt()
            it.layoutParams = layoutParams
        }
        return viewHolder
    }

    /**
     * Only items whose item_type is exactly "food" or "cate" are handled by this provider.
     */
    override fun accept(t: ArticleEntityV3, position: Int) =
        t.item_type == "food" || t.item_type == "cate"

    override fun onBindViewHolder(viewHolder: SimpleViewHolder, t: ArticleEntityV3, position: Int) {
        viewHolder.getView<AsyncImageView>(R.id.iv_base_small_card_pic).setUrl(t.image)
        viewHolder.setText(R.id.tv_base_small_card_title, t.title)
        val distanceTv: TextView = viewHolder.getView(R.id.tv_base_small_card_distance)
        val flowView: FixedLinesFlowLayout = viewHolder.getView(R.id.flow_base_small_card_tags)
        val xinCompoundTv: TextView = viewHolder.getView(R.id.tv_base_small_card_compound)
        // A null score becomes an empty builder, so the spans cover zero characters and the unit
        // text is still appended.
        val xinScore = t.cx_score ?: ""
        val xinSpannableStr = SpannableStringBuilder(xinScore)
        xinSpannableStr.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    viewHolder.context,
                    R.color.color_333333
                )
            ), 0, xinSpannableStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Both spans are set before anything is appended and are exclusive at both ends, so only
        // the score characters are bold and coloured. The unit and comment text keep the view's
        // default style.
        xinSpannableStr.setSpan(StyleSpan(Typeface.BOLD), 0, xinSpannableStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val xinUnit = viewHolder.context.getString(
            R.string.small_card_space_formatter,
            "\u8bda\u4fe1\u5206"
        )
        xinSpannableStr.append(xinUnit)
        if (!FormatUtils.isBlank(t.comment_count)) {
            xinSpannableStr.append(" | ")
            xinSpannableStr.append(
                CodeUtil.joinStrings(
                    viewHolder.context,
                    R.string.small_card_comment_count,
                    t.comment_count,
                    false
                )
            )
        }
        xinCompoundTv.text = xinSpannableStr
        // The star is cleared in the else branch because a recycled holder could otherwise keep
        // the icon from an item that had a score.
        if (!xinScore.isEmpty()) {
            xinCompoundTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.green_star, 0, 0, 0
            )
            xinCompoundTv.compoundDrawablePadding =
                DisplayUtil.dpToPixels(viewHolder.context, 4f)
        } else {
            xinCompoundTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        // Each branch sets the visibility of both the distance view and the flow view, so a
        // recycled holder never shows leftovers from the other mode.
        if (!showTag) {
            flowView.visibility = View.GONE
            distanceTv.visible(!FormatUtils.isBlank(t.distance)) {
                distanceTv.text = StringBuilder().append(viewHolder.context.getText(R.string.distance_prefix_txt))
                    .append(t.distance).toString()
            }
        } else {
            distanceTv.visibility = View.GONE
            flowView.visible(ListUtils.size(t.tags) > 0) {
                CommonTagEntry.bindData(t.tagList, flowView)
            }
        }
        // The price is hidden when it is null, empty, or exactly "0".
        viewHolder.getView<TextView>(R.id.tv_base_small_card_price)?.let { textview ->
            textview.visible(
                !TextUtils.isEmpty(t.price) &&
                        t.price != "0"
            ) {
                textview.text = viewHolder.context.getString(R.string.small_card_cate_price_formatter, t.price)
            }
        }
        // The listener is replaced on every bind so that it captures the item currently bound, not
        // the one from an earlier position.
        viewHolder.itemView.setOnClickListener {
            FoodDetailActivity.startIntent(viewHolder.context, t.id)
            afterItemClick?.invoke(t)
        }
    }

    override fun getLayoutId() = R.layout.view_base_small_card_artilce_layout

}
