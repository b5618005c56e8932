/*
 * Binds transaction records into rows, each showing a source id, a nested list of detail lines and
 * a trailing divider. For every record, onBindViewHolderImp rebuilds five label/value Items in a
 * fixed order. These are type, amount (formatted by CodeUtil.formatPriceAlt), channel name, status
 * and creation time. The Items are bound into the row's inner RecyclerView using the
 * item_etc_order_detail layout. Because holders are recycled, the inner list is rebound on each
 * call, and its decoration is added only once. The outer divider depends on the row's position in
 * the adapter's full data list.
 */
package com.bralera.yyn.ui.etc.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.isVisible
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.ui.decoration.SpaceItemDecoration
import com.bralera.yyn.ui.etc.Item
import com.bralera.yyn.ui.etc.model.EtcFlowingWaterItemData
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import kotlinx.android.synthetic.main.item_etc_order_detail.view.*

class EtcFlowingWaterItemAdapter(
    recyclerView: RecyclerView
) : BaseRecyclerViewAdapter<EtcFlowingWaterItemData>(recyclerView) {

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_etc_flow_water
    }

    override fun onBindViewHolderImp(
        holder: BaseViewHolder?,
        data: EtcFlowingWaterItemData?,
        position: Int,
        scrollState: Int
    ) {
        // A null record leaves the recycled row showing whatever it displayed before.
        data ?: return
        holder?.run {
            holder.getView<TextView>(R.id.item_etc_flow_water_tv_id).text = data.sourceId
            val recyclerView = holder.getView<RecyclerView>(R.id.item_etc_flow_water_rv)
            // Recycled holders keep their decorations, so adding one on every bind would stack
            // spacing. This check keeps exactly one.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(SpaceItemDecoration(0, 0, DisplayUtil.dpToPixelsFloat(16f).toInt(), 0))
            }
            // Suppresses layout requests and scrolling on the nested list, so it does not scroll
            // independently inside the outer row.
            recyclerView.suppressLayout(true)
            // A fresh list is built per bind, so values from a previously bound record never leak
            // into this row.
            val dataList = mutableListOf<Item>()
            dataList.add(Item("交易类型", data.typeStr))
            dataList.add(Item("交易\u2fa6额", CodeUtil.formatPriceAlt(data.amount)))
            dataList.add(Item("交易\u2f45式", data.channelName))
            dataList.add(Item("交易状态", data.statusStr))
            dataList.add(Item("交易时间", data.createTimeStr))

            recyclerView.bind(dataList, R.layout.item_etc_order_detail) { item ->
                item_ect_order_detail_tv_name.text = item.key
                item_ect_order_detail_tv_content.text = item.value
                val divider = item_ect_order_detail_view_divider
                // Each detail line shows or hides its own divider from the Item's isShowLine flag.
                divider.isVisible(item.isShowLine)
            }

            val divider = holder.getView<View>(R.id.item_etc_flow_water_divider)
            // This uses the adapter's data list, qualified because the data parameter shadows it.
            // For example, with 3 records, rows 0 and 1 show the divider and row 2 hides it.
            divider.isVisible(position != this@EtcFlowingWaterItemAdapter.data.size - 1)
        }
    }
}
