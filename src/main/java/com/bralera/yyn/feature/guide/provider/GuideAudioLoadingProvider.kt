/*
 * Draws the placeholder row of the audio list in two states taken from the model: a spinner with
 * loading text, or a failure message. A tap in the failed state calls the refresh callback set
 * from outside.
 */
package com.bralera.yyn.feature.guide.provider

import android.view.View
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.model.GuideItemModel
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * The row in place of the audio list while it loads, or after the load failed, when a tap loads it
 * again.
 */
class GuideAudioLoadingProvider : ItemViewProvider<GuideItemModel>() {

    /**
     * This defaults to a no-op, so taps do nothing until setOnRefresh is called.
     */
    private var onRefresh: () -> Unit = {}

    fun setOnRefresh(onRefresh: () -> Unit) {
        this.onRefresh = onRefresh
    }

    override fun getLayoutId() = R.layout.item_guide_audio_loading

    override fun accept(model: GuideItemModel?, position: Int): Boolean {
        return model != null && model.type == GuideItemModel.TYPE_AUDIO_LOADING
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, model: GuideItemModel, position: Int) {
        val loading = model.isLoadingModel
        holder.getView<View>(R.id.pbLoading).visibility = if (loading) View.VISIBLE else View.GONE
        holder.getView<TextView>(R.id.tvLoading).setText(if (loading) R.string.loading else R.string.guide_audio_load_failed)
        holder.itemView.setOnClickListener {
            // The flag is read again at tap time, so a model that has turned from loading to
            // failed accepts the tap. Taps while loading are ignored.
            if (!model.isLoadingModel) {
                onRefresh()
            }
        }
    }
}
