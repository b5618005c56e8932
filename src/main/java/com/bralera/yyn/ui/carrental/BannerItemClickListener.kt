package com.bralera.yyn.ui.carrental

import android.view.View
import com.bralera.yyn.manager.LinkOpener
import com.bralera.yyn.network.model.OperationListItem
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener

/**
 * Opens the link of the tapped banner; a position outside the list is ignored.
 */
class BannerItemClickListener(private val banners: List<OperationListItem.Banner>, private val activity: CarRentalHomeActivity) : OnPageItemClickListener {
    override fun onPageItemClicked(pageView: View?, position: Int) {
        banners.getOrNull(position)?.gotoBtn?.let { LinkOpener.open(activity, it) }
    }
}
