/*
 * Draws the fixed end-of-list row. It is picked by model type and takes nothing from the model.
 */
package com.bralera.yyn.feature.guide.provider

import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.model.GuideItemModel
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * The last row of an audio list: there are no more audios.
 */
class NoMoreDataProvider : ItemViewProvider<GuideItemModel>() {

    override fun getLayoutId() = R.layout.item_guide_no_more_data

    override fun accept(model: GuideItemModel?, position: Int): Boolean {
        return model != null && model.type == GuideItemModel.TYPE_AUDIO_NO_MORE_DATA
    }

    /**
     * The layout's fixed content needs no data.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder, model: GuideItemModel, position: Int) {
    }
}
