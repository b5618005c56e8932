/*
 * Opens the scenic detail's more_url through SchemeRouter when the attached view is clicked.
 */
package com.bralera.yyn.ui.destination.fragment

import android.view.View
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.DestScenicDetailResponse

internal class MoreLinkClickListener(private val detail: DestScenicDetailResponse.DataBean.DetailBean,
                                     private val fragment: DestnationDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // more_url is read from the captured bean on each click, not at construction.
        SchemeRouter.openUrl(fragment.context, detail.more_url)
    }
}
