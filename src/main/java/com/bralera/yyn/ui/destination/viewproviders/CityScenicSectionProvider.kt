package com.bralera.yyn.ui.destination.viewproviders

import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

class CityScenicSectionProvider : IDestScenicGrideLayoutSectionProvider(3, true, true) {
    override fun registerItemViewProvider(subSimpleAdapter: SimpleAdapter, position: Int) {
        // Uses the default spanCount of 2 to size each cell.
        subSimpleAdapter.register(DestDetailCityScenicViewProvider())
    }
}
