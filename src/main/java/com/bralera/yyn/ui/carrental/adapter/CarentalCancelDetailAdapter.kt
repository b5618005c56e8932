/*
 * Lists cancellation rules with a header row at position 0 and a rule row at every later position.
 * Header rows show a fixed time label only when `mType` is 2. Rule rows show the time, the damage
 * ratio as a percent and the damage limit.
 */
package com.bralera.yyn.ui.carrental.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.common.view.isVisible
import com.bralera.yyn.R
import com.bralera.yyn.ui.carrental.model.RuleDetail
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.utils.FormatUtils


/**
 * Description 取消规则详情
 */
class CarentalCancelDetailAdapter(recyclerView: RecyclerView, type: Int):
        BaseListAdapter<RuleDetail>(recyclerView) {

    /**
     * Only the value 2 is checked, and it only affects the header text.
     */
    var mType: Int = type

    companion object {
        const val VIEWTYPE_HEAD = 1
        const val VIEWTYPE_NORMAL = 2
    }

    override fun onBindViewHolderImp(holder: CommonViewHolder?, detail: RuleDetail?, position: Int, scrollState: Int) {
        // Nothing is bound when the holder is null.
        holder?: return

        when(getItemViewType(position)){
            VIEWTYPE_HEAD -> {
                // For any other `mType`, the header keeps the text from its layout.
                if (mType == 2) {
                    val tvTime = holder.getView<TextView>(R.id.item_carrental_cancel_tv_time)
                    tvTime.text = "取车时间后"
                }
            }
            VIEWTYPE_NORMAL -> {
                detail?.let {
                    holder.getView<TextView>(R.id.item_carrental_cancel_tv_time).text = it.timeStr
                    holder.getView<TextView>(R.id.item_carrental_cancel_tv_precent).text = "${it.damageRatio}%"
                    // A damageLimit of -1 is shown as "/". Any other value goes through
                    // FormatUtils.formatCents and gets a yuan suffix.
                    holder.getView<TextView>(R.id.item_carrental_cancel_tv_up).text = if (it.damageLimit == -1) "/" else FormatUtils.formatCents(it.damageLimit) + "元"
                }
                val divide = holder.getView<View>(R.id.item_carrental_cancel_divide)
                // The divider is hidden only when `position` equals the last index of `data`.
                divide.isVisible(position != data.size - 1)//最后一项分割线隐藏
            }
        }
    }

    /**
     * Any view type other than the two constants maps to 0.
     */
    override fun getLayoutResId(viewType: Int): Int {
        return when(viewType){
            VIEWTYPE_HEAD -> R.layout.item_carrental_cancel_head
            VIEWTYPE_NORMAL -> R.layout.item_carrental_cancel
            else -> 0
        }
    }

    /**
     * Only position 0 is a header, so the header shows even when `data` is empty only if the base
     * adapter reports at least one item.
     */
    override fun getItemViewTypeImp(position: Int): Int {
        return if (position == 0) VIEWTYPE_HEAD else VIEWTYPE_NORMAL
    }
}
