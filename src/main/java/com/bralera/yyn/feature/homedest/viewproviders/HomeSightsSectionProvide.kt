/*
 * Home section for scenic-spot content shown in a snapping horizontal list. It accepts only items
 * whose type is "yunnan_scenic". It sets up the list through the parent before attaching snapping,
 * and it registers two view providers on the child adapter for each item.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class HomeSightsSectionProvide : HomeItemSectionPageSnapProvider() {
    override fun initRecyclerView(recyclerView: RecyclerView, holder: SimpleViewHolder) {
        super.initRecyclerView(recyclerView, holder)
        snapToRecyclerView(recyclerView)
    }

    override fun registerProvider(adapter: SimpleAdapter, item: HomeFragmentItemModelV3) {
        adapter.register(HomeYunnanSightsViewProvider(item))
        // The second provider is registered for ArticleEntityV3 items.
        adapter.register(HomeYunnanSightsViewProviderOther(item), ArticleEntityV3::class.java)
    }

    override fun accept(t: HomeFragmentItemModelV3?, position: Int): Boolean {
        // For a null item, null is compared with the string, so the item is rejected.
        return t?.type == "yunnan_scenic"
    }

}
