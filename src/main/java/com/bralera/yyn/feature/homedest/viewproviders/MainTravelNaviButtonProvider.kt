/*
 * Fills the home navigation view with the travel store's "navi" buttons. Each config button is
 * mapped to a HomeButton, and this happens only when the model asks for a refresh.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.HomeButton
import com.bralera.yyn.feature.homedest.view.HomeFragmentNavigationV3
import com.bralera.yyn.model.MainTravelItemModel
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * The first row of the travel store's buttons (type "navi"), on the home navigation view in its
 * travel store mode.
 */
class MainTravelNaviButtonProvider : ItemViewProvider<MainTravelItemModel>() {
    override fun getLayoutId(): Int {
        return R.layout.item_main_travel_navi
    }

    override fun accept(t: MainTravelItemModel?, position: Int): Boolean {
        return t?.type == "navi"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, data: MainTravelItemModel?, position: Int) {
        (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        // The flag is cleared before filling, so each request fills the view once. Later binds of
        // the same model leave the buttons as they are.
        if (data?.isForceRefesh == true) {
            data.isForceRefesh = false
            val navigation = holder.getView<HomeFragmentNavigationV3>(R.id.main_travel_navigation)
            navigation.defalutMode = 2
            // Only name, url and icon are copied into each HomeButton. Any other button field is
            // dropped.
            navigation.setData(data.button.map { HomeButton(name = it.name, url = it.url, icon = it.icon) }, false)
        }
    }
}
