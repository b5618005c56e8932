/*
 * Binds a month header row of the collection list by putting the CollectionDate's yearMonth into
 * the text view of item_collection_time.
 */
package com.bralera.yyn.feature.collection

import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * 收藏列表里一个月份的分组标题（CollectionDate），放在该月第一条收藏之前。
 */
class CollectionTimeProvider : ItemViewProvider<CollectionDate>() {

    override fun getLayoutId(): Int {
        return R.layout.item_collection_time
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: CollectionDate?, position: Int) {
        // A null holder, view or entity skips the write, and a null yearMonth leaves the header
        // blank.
        holder?.getView<TextView>(R.id.tv_item_collection_time)?.text = entity?.yearMonth
    }
}
