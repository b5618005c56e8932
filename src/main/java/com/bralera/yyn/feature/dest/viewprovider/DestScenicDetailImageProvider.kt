/*
 * Binds an image or live entry in a scenic detail list. It sets a cover image and a title, and for
 * live entries it shows a playing Lottie animation in place of the operation icon.
 * onCreateViewHolder resizes the cover once per holder with recalculateRespectRatio, so bind only
 * fills in content. A tap opens ScenicLiveSpotActivity with mode 3 for image or 2 for live for the
 * constructor's id, then records an analytics event with type 2 or 1. When the id is null, the tap
 * does nothing.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.recalculateRespectRatio
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.destination.ScenicLiveSpotActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.LottieAnimView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import java.util.Properties

class DestScenicDetailImageProvider(val cityOrScenicId:String?) : ItemViewProvider<ArticleEntityV3>() {
    override fun getLayoutId(): Int {
        return R.layout.view_scenic_detail_videoimage_layout_1
    }

    /**
     * Only "image" and "live" item types are bound here.
     */
    override fun accept(t: ArticleEntityV3, position: Int): Boolean {
        return t.item_type == "image" || t.item_type == "live"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        val iv_cover =
            holder.getView<AsyncImageView>(R.id.scenic_basic_topvideo_cover_iv)
        iv_cover?.run {
            if (entity.item_type == "video") {
                loadImage(entity.cover_url,true)
            } else {
                loadImage(entity.image,true)
            }
        }
        holder.rootView.run {
            // The layout background is cleared on every bind.
            findViewById<ConstraintLayout>(ViewIds.scenic_basic_topvideo_layout).background = null
            // Live entries hide the icon, show the animation and start it on every bind. Other
            // entries do the reverse, so a reused holder never shows both.
            if (entity.item_type.equals("live")) {
                findViewById<ImageView>(ViewIds.scenic_basic_topvideo_operation_iv).visibility = View.GONE
                findViewById<LottieAnimView>(ViewIds.scenic_basic_topvideo_anim).visibility = View.VISIBLE
                findViewById<LottieAnimView>(ViewIds.scenic_basic_topvideo_anim).playAnimation()
            } else {
                findViewById<ImageView>(ViewIds.scenic_basic_topvideo_operation_iv).visibility = View.VISIBLE
                findViewById<LottieAnimView>(ViewIds.scenic_basic_topvideo_anim).visibility = View.GONE
            }
        }

        val title_tv =
            holder.getView<TextView>(R.id.scenic_basic_topvideo_title_tv)
        title_tv?.run {
            text=entity.title
        }

        // The listener reads the entity captured at this bind, and checks cityOrScenicId only when
        // tapped.
        holder.itemView.setOnClickListener {
            cityOrScenicId?.run {
                if (entity.item_type=="image"){
                    ScenicLiveSpotActivity.newInstance(holder.context,3,cityOrScenicId,"scenic")
                    // The activity is already launched before tracking, so an exception from
                    // Properties or trackEvent is swallowed and does not affect navigation.
                    try {
                        val properties = Properties()
                        properties.put("type",2)
                        AnalyticsManager.trackEvent(
                            "destination_scenic_picture_click",
                            properties
                        )
                    }catch (e:Exception) {}
                }else  if (entity.item_type=="live"){
                    // Live entries open the same activity with mode 2 and log type 1.
                    ScenicLiveSpotActivity.newInstance(holder.context,2,cityOrScenicId,"scenic")
                    try {
                        val properties = Properties()
                        properties.put("type", 1)
                        AnalyticsManager.trackEvent(
                            "destination_scenic_picture_click",
                            properties
                        )
                    }catch (e:Exception) {}
                }
            }
        }
    }




    override fun onCreateViewHolder(
        context: Context?,
        inflater: LayoutInflater?,
        parent: ViewGroup?
    ): SimpleViewHolder {
        // The cover's layout params are adjusted here rather than in onBindViewHolder, so the
        // resize runs once per created holder and is not repeated on every rebind.
        val holder = super.onCreateViewHolder(context, inflater, parent)
        val iv_cover =
            holder.getView<AsyncImageView>(R.id.scenic_basic_topvideo_cover_iv)
        iv_cover?.run {
            layoutParams.recalculateRespectRatio(0.877f,
                329f,
                183f
            )
        }
        return holder
    }


}
