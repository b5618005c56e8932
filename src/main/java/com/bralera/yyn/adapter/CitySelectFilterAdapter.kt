/*
 * Shows a two-level list of filter groups and their options, and tracks which options are checked.
 * Tapping a group row passes its index to toggleMoreHide. Tapping an option row flips
 * FilterBean.isCheck, following each group's single- or multi-select rule and a total cap set
 * through setMaxSelect. The checked state lives in the beans of treeList, which the base adapter
 * also reads, so getSelectData rescans it on every call and setData refills it in place. After
 * each accepted option tap, the listener gets the new selected count and the whole list is
 * redrawn.
 */
package com.bralera.yyn.adapter

import android.view.View
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.model.FilterBean
import com.bralera.yyn.model.FilterTitleBean
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.tree.adapter.AbsTreeListAdapter
import com.bralera.yyn.ui.view.tree.dao.TreeListDao

class CitySelectFilterAdapter(
    private val treeList: MutableList<TreeListDao<FilterTitleBean, FilterBean>>
) : AbsTreeListAdapter<FilterTitleBean, FilterBean>(treeList) {

    interface DataSeletSizeListener {
        fun onDataSizeChanged(size: Int)
    }

    private var sizeListener: DataSeletSizeListener? = null

    /**
     * Walks the groups in order and collects their checked options. As a side effect, a group with
     * at least one checked option has its selectChildList set to that group's checked subset.
     * Example: group A with a1 and a3 checked and group B with none returns [a1, a3], and only A's
     * selectChildList is written.
     */
    fun getSelectData(): List<FilterBean> {
        val selectList = ArrayList<FilterBean>()
        for (filterGroup in treeList) {
            val selectChildList = ArrayList<FilterBean>()
            for (filterBean in filterGroup.subList) {
                if (filterBean.isCheck) {
                    selectChildList.add(filterBean)
                }
            }
            if (selectChildList.size > 0) {
                filterGroup.groupDao.selectChildList = selectChildList
                selectList.addAll(selectChildList)
            }
        }
        return selectList
    }

    override fun groupLayoutId(): Int {
        return R.layout.item_travel_line_custom_city_select_title
    }

    override fun subLayoutId(viewType: Int): Int {
        return R.layout.item_travel_line_custom_city_select_child
    }

    // 限制条数
    private var maxSelect = Int.MAX_VALUE

    /**
     * The default of Int.MAX_VALUE means no cap. The cap counts checked options across all groups,
     * as tested in onBindSubHolder.
     */
    fun setMaxSelect(max: Int) {
        maxSelect = max
    }

    override fun onBindGroupHolder(
        holder: AbsTreeListAdapter.GroupItemViewHolder?, bean: FilterTitleBean?, groupPosition: Int, viewType: Int
    ) {
        holder?.itemView?.setOnClickListener {
            toggleMoreHide(groupPosition)
        }
        val tvTips = holder?.itemView?.findViewById<TextView>(R.id.tvTips)
        holder?.itemView?.findViewById<TextView>(R.id.tvMainTitle)?.run {
            text = bean?.title ?: ""
        }
        tvTips?.run {
            visibility = if (bean?.isShowTitleTip == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onBindSubHolder(
        holder: AbsTreeListAdapter.SubItemViewHolder?,
        data: FilterBean?,
        childPosition: Int,
        groupPosition: Int,
        viewType: Int
    ) {
        // A null option binds nothing, so the recycled row keeps its previous text and click
        // listener.
        if (data == null) {
            return
        }
        holder?.itemView?.findViewById<TextView>(R.id.tvSubMenu)?.run {
            text = data.title
            isSelected = data.isCheck
            setOnClickListener {
                // 全部选项
                if (treeList[groupPosition].subList[childPosition].id == "") {
                    val isSelectedDef = treeList[groupPosition].subList[childPosition].isCheck
                    // 已选中的全部选项保持选中
                    if (isSelectedDef) {
                        treeList[groupPosition].subList[childPosition].isCheck = true
                        notifyDataSetChanged()
                        return@setOnClickListener
                    }
                }
                // The view's selected flag was set from data.isCheck when the row was bound, so
                // tapping an already checked option counts as a deselect and skips the cap check.
                val isSelectChild = isSelected
                // 已经达到最大选中了，且当前选中不为之前选中项
                val currentSelectList = getSelectData()
                // Example: maxSelect is 3 and three options are already checked. Tapping a fourth,
                // unchecked option shows the tip and changes nothing, while tapping one of the
                // three checked ones passes this check.
                if (currentSelectList.size >= maxSelect && !isSelectChild) {
                    TipsToast.show(holder.itemView.context.getString(R.string.max_select_tips, maxSelect))
                    return@setOnClickListener
                }
                // true-表示可以多选，false-表示只有一个，是单选
                if (!treeList[groupPosition].groupDao.isMultiCheck) {
                    for (filterBean in treeList[groupPosition].subList) {
                        filterBean.isCheck = false
                    }
                } else {
                    // In a multi-select group, tapping the empty-id entry clears the group's other
                    // choices, while tapping any other option clears only the empty-id entries, so
                    // one tap never leaves both kinds checked.
                    if (treeList[groupPosition].subList[childPosition].id == "") {
                        for (filterBean in treeList[groupPosition].subList) {
                            filterBean.isCheck = false
                        }
                    } else {
                        for (filterBean in treeList[groupPosition].subList) {
                            // 重置
                            if (filterBean.id == "") {
                                filterBean.isCheck = false
                            }
                        }
                    }
                }
                // Toggles the bound bean, then reports the recounted total across all groups and
                // redraws every row so that cleared siblings refresh too.
                data.isCheck = !data.isCheck
                sizeListener?.onDataSizeChanged(getSelectData().size)
                notifyDataSetChanged()
            }
        }
    }

    fun setDataSelectedListener(listener: DataSeletSizeListener) {
        this.sizeListener = listener
    }

    /**
     * Replaces the groups shown (null shows none); the list is the one the base adapter reads.
     */
    fun setData(list: List<TreeListDao<FilterTitleBean, FilterBean>>?) {
        treeList.clear()
        list?.let { treeList.addAll(it) }
        notifyDataSetChanged()
    }
}
