/*
 * Shows each HoteHomeBanner as a list row, loading its image into the row's AsyncImageView and
 * handing its url to SchemeRouter.openUrl when the row is tapped. The base adapter holds the data
 * and calls onBindViewHolderImp for each position, inflating the layout that getLayoutResId
 * returns.
 */
package com.bralera.yyn.adapter

import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.HoteHomeBanner
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder

class HotelHomeOperateSpecialAdapter(recyclerView: RecyclerView) :
    BaseRecyclerViewAdapter<HoteHomeBanner>(recyclerView) {
    override fun onBindViewHolderImp(holder: BaseViewHolder, item: HoteHomeBanner?, position: Int, scrollState: Int) {
        holder?.getView<AsyncImageView>(R.id.hotel_home_operate_special_img)?.setUrl(item?.image)

        // The listener is set again on every bind, so a recycled row always opens the url of the
        // item it currently shows.
        holder?.itemView?.setOnClickListener {
            SchemeRouter.openUrl(recyclerView.context, item?.url)
        }
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.list_hotel_home_operate_special_item
    }
}
