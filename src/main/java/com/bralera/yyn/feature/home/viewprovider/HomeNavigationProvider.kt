package com.bralera.yyn.feature.home.viewprovider

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.HomeItemV4
import com.bralera.yyn.feature.home.view.HomeNavigationView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * @Description: 导航栏菜单
 */

class HomeNavigationProvider : ItemViewProvider<HomeItemV4>() {
    override fun getLayoutId(): Int {
        return R.layout.item_home_fragment_navigation
    }

    override fun accept(v: HomeItemV4?, position: Int): Boolean {
        // Only items whose type is "button" use this provider.
        return "button" == v?.type
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, v: HomeItemV4?, position: Int) {

        holder?.convertView?.layoutParams?.let {
            if (it is StaggeredGridLayoutManager.LayoutParams) {
                it.isFullSpan = true
            }
        }

        v?.let { item ->
            if (item.isForceRefesh) {
                item.isForceRefesh = false
                // Nothing is set when data or button is null.
                item.data?.button?.toList()?.let {
                    val nvHome = holder?.getView<HomeNavigationView>(R.id.nvHome)
                    nvHome?.setData(it, false)
                }

            }
        }
    }

}
