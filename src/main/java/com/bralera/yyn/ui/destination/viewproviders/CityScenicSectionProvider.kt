package com.bralera.yyn.ui.destination.viewproviders

import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

class CityScenicSectionProvider : IDestScenicGrideLayoutSectionProvider(3, true, true) {
    override fun registerItemViewProvider(subSimpleAdapter: SimpleAdapter, position: Int) {
        // Uses a spanCount of 3 to match the section's three-column grid.
        subSimpleAdapter.register(DestDetailCityScenicViewProvider(spanCount = 3))
    }
}
