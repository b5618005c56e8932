/*
 * Binds a video or live entry into a card with a cover image, a type watermark, a play control, a
 * title and a view count. The item_type string decides both the watermark on bind and the
 * destination on tap, so the two branches must stay in step. "video" and "live" are the only
 * values handled; any other value gets no watermark and a play control that does nothing when
 * pressed.
 */
package com.bralera.yyn.ui.destination.viewproviders

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.manager.UrlRouter
import com.bralera.yyn.ui.live.LiveDetailActivity
import com.bralera.yyn.ui.live.SmallVideoDetailActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.FormatUtils

class DestScenicVideoLiveItemViewProvider : ItemViewProvider<ArticleEntityV3>() {
    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        val picAppCompatImageView = holder.getView<AsyncImageView>(R.id.iv_dest_secnic_spot_videolive_pic)
        picAppCompatImageView?.setUrl(entity.image)
        val playWaterMarkImageView = holder.getView<AppCompatImageView>(R.id.iv_meida_player_watermark)
        // Visibility is set in every branch, so a recycled card that showed a watermark is hidden
        // again when the new entry is of another type.
        if (entity.item_type == "video") {
            playWaterMarkImageView.visibility = View.VISIBLE
            playWaterMarkImageView.setImageResource(R.drawable.ic_video_watermark)
        } else if (entity.item_type == "live") {
            playWaterMarkImageView.visibility = View.VISIBLE
            playWaterMarkImageView.setImageResource(R.drawable.ic_live_watermark)
        } else {
            playWaterMarkImageView.visibility = View.GONE
        }

        val controlAsyncImageView = holder.getView<AsyncImageView>(R.id.iv_dest_secnic_spot_videolive_control)
        // The play icon is set from a local drawable on every bind rather than loaded from a url.
        controlAsyncImageView?.setImageDrawable(ContextCompat.getDrawable(holder.context, R.drawable.ic_dest_scenic_video_play))
        // Only the play control gets the click listener; taps elsewhere on the card are not
        // handled here.
        controlAsyncImageView.setOnClickListener(DestScenicVideoLiveClickListener(entity, holder))

        val sloganTextView = holder.getView<TextView>(R.id.iv_dest_secnic_spot_videolive_slogn)
        sloganTextView?.text = entity.title

        val viewNumTextView = holder.getView<TextView>(R.id.iv_dest_secnic_spot_videolive_visite)
        viewNumTextView?.text = entity.view_num
    }

    override fun getLayoutId(): Int {
        return R.layout.view_dest_scenic_spot_vide_live_item_layout
    }

    private class DestScenicVideoLiveClickListener(val entity: ArticleEntityV3, val holder: SimpleViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            // Videos open the small-video screen by id with false as the last argument. Live
            // entries use live_scheme through UrlRouter when it is not blank, and otherwise fall
            // back to LiveDetailActivity with the id, "live" and an empty string. Other item types
            // reach neither branch and do nothing.
            if (entity.item_type == "video") {
                SmallVideoDetailActivity.startIntent(holder.context, entity.id, false)
            } else if (entity.item_type == "live") {
                if (!FormatUtils.isBlank(entity.live_scheme)) {
                    UrlRouter.openUrl(holder.context, entity.live_scheme)
                } else {
                    LiveDetailActivity.startIntent(holder.context, entity.id, "live", "")
                }
            }
        }
    }

}
