/*
 * Binds the small list card for articles whose item_type is city, district or scenic.
 * onCreateViewHolder sizes the picture once per holder, and onBindViewHolder fills the title,
 * picture and slogan on each bind. It then shows at most one of slogan, tag row or distance, and
 * spaces the visitor line to match. The showTag and onlyShowTitle flags are read on every bind, so
 * changing them affects only later binds.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.invisible
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

/**
 * 市级卡片
 */
class SmallCardCityViewProvider(
        var showTag: Boolean = false,
        var onlyShowTitle: Boolean = false,
        var userDefaultRoute: Boolean = true,
        val afterItemClick: ((entity: ArticleEntityV3) -> Unit)? = null
) : ItemViewProvider<ArticleEntityV3>() {

    /**
     * Converted from dp once, when the provider is built; defaultPadding is the visitor line's
     * bottom padding when nothing else sits above it.
     */
    val defaultPadding = DisplayUtil.dpToPixelsFloat(24f).toInt()
    val marginTop4 = DisplayUtil.dpToPixelsFloat(4f).toInt()
    val marginTop8 = DisplayUtil.dpToPixelsFloat(8f).toInt()

    override fun getLayoutId(): Int {
        return R.layout.view_base_small_card_artilce_layout
    }

    override fun onCreateViewHolder(context: Context, inflater: LayoutInflater, group: ViewGroup): SimpleViewHolder {
        val holder = super.onCreateViewHolder(context, inflater, group)
        (holder.getView(R.id.iv_base_small_card_pic) as AsyncImageView).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                // Half of the screen width minus 60dp, e.g. on a 1080px screen at density 3: (1080
                // - 180) / 2 = 450px wide.
                width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixels(holder.getContext(), 60f)) / 2
                // Keeps a fixed aspect ratio: 450 / 1.5047619 gives about 299px high.
                height = (width / 1.5047619f).toInt()
                // Reassigning the params makes the view apply the changed width and height.
                layoutParams = this
            }
        }
        return holder
    }

    override fun accept(entity: ArticleEntityV3, position: Int): Boolean {
        // Plain string equality, so a null or differently spelled item_type is rejected by this
        // provider.
        return entity.item_type == "city"
                || entity.item_type == "district"
                || entity.item_type == "scenic"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        (holder.getView(R.id.iv_base_small_card_pic) as AsyncImageView).setUrl(entity.image)
        holder.setText(R.id.tv_base_small_card_title, entity.title)
        (holder.getView(R.id.tv_base_small_card_title) as TextView?)?.apply {
            setTextSize(16f)
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        // Both flags start false on every bind because holders are reused; the slogan and tag
        // branches below switch them on.
        var sloganShowed = false
        val distance = (holder.getView(R.id.tv_base_small_card_distance) as TextView?)
        val tagFlow = (holder.getView(R.id.flow_base_small_card_tags) as FixedLinesFlowLayout)
        val compound = (holder.getView(R.id.tv_base_small_card_compound) as TextView)
        var hideAdditional: Boolean = false
        (holder.getView(R.id.tv_base_small_card_price) as TextView?)?.apply {
            // The price is hidden on every bind so a recycled holder never keeps one.
            visibility = View.GONE
        }

        // Set again on each bind so the click uses this bind's entity; the shared dispatch runs
        // before afterItemClick.
        holder.itemView.setOnClickListener {
            BaseCardViewProvider.dispatch(holder, entity)
            afterItemClick?.invoke(entity)
        }
        (holder.getView(R.id.tv_base_small_card_slogan) as TextView?)?.apply {
            this?.visible(!TextUtils.isEmpty(entity.op_slogan)) {
                (it as? TextView)?.apply {
                    text = entity.op_slogan
                    hideAdditional = true
                    sloganShowed = true
                }
            }
        }

        // Reset both to invisible first, so state left from an earlier item does not survive.
        distance?.invisible()
        tagFlow.invisible()

        // Priority is slogan, then tags (only when showTag is on and onlyShowTitle is off),
        // otherwise distance.
        if (!sloganShowed) {
            if (showTag && !onlyShowTitle) {
                tagFlow?.visible(ListUtils.size(entity.tagList) > 0) {
                    CommonTagEntry.bindData(entity.tagList, tagFlow)
                    hideAdditional = true
                    (tagFlow.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        topMargin = 0
                    }
                }
            } else {
                distance?.visible()
            }
        }
        if (!onlyShowTitle) {
            // Population is formatted into the visitor string; the whole block is skipped when
            // only the title is shown.
            compound.text = CodeUtil.joinStrings(holder.getContext(), R.string.small_card_city_visiter_formatter, entity.population, false)
            // With nothing extra above, the line gets an 8dp top margin and 24dp bottom padding;
            // otherwise 4dp and no padding.
            if (!hideAdditional) {
                compound.setPadding(0, 0, 0, defaultPadding)
                (compound.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    setMargins(0, marginTop8, 0, 0)
                }
            } else {
                compound.setPadding(0, 0, 0, 0)
                (compound.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    setMargins(0, marginTop4, 0, 0)
                }
            }
        }
    }
}
