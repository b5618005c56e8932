/*
 * Fills a notice row's title and subtitle TextViews from a notice item, as a function object
 * usable wherever a (View, item) binder is expected.
 */
package com.bralera.yyn.ui.carrental

import android.view.View
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse

object NoticeItemBinder : (View, CarrentalOrderDetailResponse.NoticeItem) -> Unit {
    override fun invoke(view: View, item: CarrentalOrderDetailResponse.NoticeItem) {
        // Both views are looked up again on every call, so the passed view must contain these two
        // IDs.
        view.findViewById<TextView>(ViewIds.tv_tips_title).text = item.title
        view.findViewById<TextView>(ViewIds.tv_tips_subtitle).text = item.content
    }
}
