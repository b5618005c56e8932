/*
 * Renders a trailing "more" tile whose String entity is ignored. Its size is a fixed fraction of
 * the screen width. Tapping it opens ScenicLiveSpotActivity with type 1 for the given id and then
 * reports an analytics click event.
 */
package com.bralera.yyn.ui.destination.viewproviders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.ui.destination.ScenicLiveSpotActivity
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import java.util.Properties

class DestDetailLiveVideoImageMoreViewProvider(
    private val isScenic: Boolean,
    val cityOrScenicId: String?
) : ItemViewProvider<String>() {
    override fun onCreateViewHolder(
        context: Context?,
        inflater: LayoutInflater?,
        parent: ViewGroup?
    ): SimpleViewHolder {
        val onCreateViewHolder = super.onCreateViewHolder(context, inflater, parent)
        onCreateViewHolder.getView<LinearLayout>(R.id.scenic_basic_topvideo_more_tips_ll)?.apply {
            // This cast requires the LinearLayout to be the item's root view inside a
            // RecyclerView; otherwise it throws ClassCastException.
            val layoutParams = layoutParams as RecyclerView.LayoutParams
            val screenWidthPx = PhoneInfoManager.INSTANCE.getScreenWidthPx()
            // E.g. a 1080px screen gives a width of 276px and a height of 276 / 0.52459013 ≈
            // 526px.
            layoutParams.width = (screenWidthPx * 0.256f).toInt()
            layoutParams.height = (layoutParams.width / 0.52459013f).toInt()
            this.layoutParams = layoutParams
        }
        return onCreateViewHolder
    }

    override fun getLayoutId(): Int {
        return R.layout.view_scenic_detail_scenic_livevideoimage_more_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: String, position: Int) {
        holder.itemView.setOnClickListener {
            // With a null id the click does nothing, neither navigation nor tracking.
            cityOrScenicId?.let {
                ScenicLiveSpotActivity.newInstance(holder.context, 1, it, if (isScenic)"scenic" else "city")

                // Tracking runs after the activity launch, and any exception it throws is
                // swallowed, so a tracking failure cannot undo or block the navigation.
                try {
                    val properties = Properties() // 3 图集
                    properties["type"] = 3
                    AnalyticsManager.trackEvent(
                        "destination_scenic_picture_click",
                        properties
                    )
                } catch (e: Exception) {
                }
            }
        }
    }
}
