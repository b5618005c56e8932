/*
 * Handles three section keys, "recommend_punch", "wonderful_around" and "scenic_overview", with a
 * header shown. Each item is rendered by an ArticleSmallCardViewProvider configured with the
 * expanded and showTitle constructor flags.
 */
package com.bralera.yyn.ui.destination.viewproviders

import android.widget.TextView
import app.common.view.gone
import com.bralera.yyn.R
import com.bralera.yyn.network.model.DestScenicDetailResponse
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class DestScenicHighlightSectionProvider constructor(
        private val expanded : Boolean = false,
        private val showTitle : Boolean? = false)
    : IDestScenicGrideLayoutSectionProvider(showHeader = true) {
    override fun accept(t: DestScenicDetailResponse.DataBean.DestScenicScetion, position: Int): Boolean {
        return "recommend_punch" == t.key || "wonderful_around" == t.key || "scenic_overview" == t.key
    }

    override fun registerItemViewProvider(subSimpleAdapter: SimpleAdapter, position: Int) {
        subSimpleAdapter.register(ArticleSmallCardViewProvider(expanded, showTitle))
    }

    /**
     * Runs the base binding first, then hides the multiviewtype_base_more view for
     * "wonderful_around" only. That way the hide is the last change made to the view, and the
     * other two keys keep whatever the base binding set.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder, entity: DestScenicDetailResponse.DataBean.DestScenicScetion, position: Int) {
        super.onBindViewHolder(holder, entity, position)
        if (entity.key == "wonderful_around") {
            val more = holder.getView<TextView>(R.id.multiviewtype_base_more)
            more?.gone()
        }
    }

}
