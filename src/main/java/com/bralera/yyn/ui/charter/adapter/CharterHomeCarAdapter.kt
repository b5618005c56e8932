/*
 * Shows one image per enabled car group on the charter home screen by passing each item's image
 * URL to an AsyncImageView in the row layout.
 */
package com.bralera.yyn.ui.charter.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.model.charter.CharterEnableCarGroupListData
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder

class CharterHomeCarAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<CharterEnableCarGroupListData>(recyclerView) {

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_charter_home_car

    override fun onBindViewHolderImp(holder: BaseViewHolder, data: CharterEnableCarGroupListData?, position: Int, scrollState: Int) {
        // A null item or a null image falls back to an empty string, so setUrl still receives a
        // value on every bind.
        holder?.getView<AsyncImageView>(R.id.item_charter_home_car_iv)
            ?.setUrl(data?.image ?:"")
    }
}
