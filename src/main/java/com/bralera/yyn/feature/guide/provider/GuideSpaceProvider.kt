/*
 * Draws blank space at the end of the player list; the row is picked by its model type alone.
 */
package com.bralera.yyn.feature.guide.provider

import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.model.GuideItemModel
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * Blank room at the end of the player page's list.
 */
class GuideSpaceProvider : ItemViewProvider<GuideItemModel>() {

    override fun getLayoutId() = R.layout.item_guide_audio_space

    override fun accept(model: GuideItemModel?, position: Int): Boolean {
        return model != null && model.type == GuideItemModel.TYPE_AUDIO_SPACE
    }

    /**
     * The layout alone provides the space, so there is nothing to bind.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder, model: GuideItemModel, position: Int) {
    }
}
