/*
 * Shows filter groups as list rows, each with a title and a flow layout holding one checkbox per
 * child filter. Checkbox clicks change `isCheck` on the child beans, so the beans themselves hold
 * the selection state. In each group, the child with an empty id and the other children exclude
 * each other. `getSelectData`, `haveSelectedData` and `setResetState` all walk the constructor's
 * `treeList`, so they only see clicks made on the same bean objects.
 */
package com.bralera.yyn.ui.carrental.adapter

import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.R
import com.bralera.yyn.model.FilterBean
import com.bralera.yyn.model.FilterTitleBean
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.ui.view.tree.dao.TreeListDao

class CarListFilterFlexAdapter(recyclerView: RecyclerView, private val treeList: List<TreeListDao<FilterTitleBean, FilterBean>>) : BaseListAdapter<TreeListDao<FilterTitleBean, FilterBean>>(recyclerView) {

    /**
     * Reused by every `getSelectData` call, so the list returned earlier is cleared and refilled
     * by the next call.
     */
    private var mSelectList: MutableList<TreeListDao<FilterTitleBean, FilterBean>> = ArrayList()

    override fun onBindViewHolderImp(holder: CommonViewHolder, data: TreeListDao<FilterTitleBean, FilterBean>?, position: Int, scrollState: Int) {
        holder?.getView<TextView>(R.id.tvMainTitle)?.text = data?.groupDao?.title

        val flexLayout: FixedLinesFlowLayout? = holder?.getView(R.id.flex_layout)
        if (flexLayout != null) {
            // Recycled holders still hold the checkboxes of their previous group, so they must be
            // removed before new ones are added.
            flexLayout.removeAllViews()

            data?.let {
                it.subList?.let {
                    for (bean in it) {
                        val view = LayoutInflater.from(TravelApplication.getInstance())
                                .inflate(R.layout.item_carrental_car_filter_menu_tree_child_flex, null)
                        val checkBox = view.findViewById<CheckBox>(R.id.cbSubMenu)
                        checkBox.text = bean.title
                        checkBox.isChecked = bean.isCheck
                        // By the time this listener runs, the CheckBox has already flipped its own
                        // checked state.
                        checkBox.setOnClickListener {
                            // 已选中的“全部”再次点击时保持选中
                            if (bean.id == "" && bean.isCheck) {
                                bean.isCheck = true
                                notifyDataSetChanged()
                                return@setOnClickListener
                            }
                            if (bean.id == "") {
                                // 单独点击全部，把其他状态重置成非选择
                                data.subList?.let {
                                    for (its in it) {
                                        its.isCheck = false
                                    }
                                }
                            } else {
                                // 点击不是全部的，把全部的状态置为false
                                data.subList?.let {
                                    for (its in it) {
                                        if (its.id == "") {
                                            its.isCheck = false
                                        }
                                    }
                                }
                            }
                            // This only copies the toggled checkbox state back to the bean, after
                            // the clearing above.
                            bean.isCheck = checkBox.isChecked
                            // Rebinds every row, so sibling checkboxes redraw with the states
                            // cleared above.
                            notifyDataSetChanged()
                        }
                        flexLayout.addView(view)
                    }
                }
            }
        }
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.view_carlist_filter_flex
    }

    /**
     * A group is returned only if at least one child is checked, and its `selectChildList` is
     * overwritten with those children. Groups with nothing checked keep whatever `selectChildList`
     * they had before.
     */
    fun getSelectData(): List<TreeListDao<FilterTitleBean, FilterBean>> {
        mSelectList.clear()
        treeList.forEach { item ->
            val list = ArrayList<FilterBean>()
            item.subList.forEach {
                if (it.isCheck) {
                    list.add(it)
                }
            }
            if (list.size > 0) {
                item.groupDao.selectChildList = list
                mSelectList.add(item)
            }
        }
        return mSelectList
    }

    /**
     * A checked empty-id child does not count, so a group left at its reset state reports no
     * selection.
     */
    fun haveSelectedData() : Boolean {
        treeList.forEach {
            it.subList.forEach { sub ->
                if (sub.isCheck && sub.id != "") {
                    return true
                }
            }
        }
        return false
    }

    // 重置搜索里面的数据
    fun setResetState() {
        // Puts every group back to having only its empty-id child checked.
        treeList.forEach {
            it.subList.forEach { sub ->
                sub.isCheck = sub.id == ""
            }
        }
        notifyDataSetChanged()
    }
}
