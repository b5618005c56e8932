package com.bralera.yyn.feature.homedest.viewproviders

import com.bralera.yyn.R
import com.bralera.yyn.feature.home.view.HomeFragmentHeader
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * The top of the home list ("header"): the home header view showing the page data. It binds
 * again only when the item asks for it.
 */
class HomeHeaderProvider : ItemViewProvider<HomeFragmentItemModelV3>() {

    override fun accept(t: HomeFragmentItemModelV3?, position: Int): Boolean {
        return t?.type == "header"
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_fragment_header
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, data: HomeFragmentItemModelV3?, position: Int) {
        if (data?.isForceRefesh != true) {
            return
        }
        data.isForceRefesh = false
        data.data?.let {
            holder?.getView<HomeFragmentHeader>(R.id.vHeader)?.setData(it)
        }
    }
}
