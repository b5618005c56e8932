/*
 * Backs an expandable filter list whose groups live in a caller-owned mutable list shared with the
 * base tree adapter. Tapping a group header toggles its children, and each header shows its
 * checked children's titles joined by commas. Child clicks change the isCheck flags in place, with
 * single or multiple choice per group and special handling for entries with an empty id.
 * getSelectData, haveSelectedData and setResetState read or reset those same flags.
 */
package com.bralera.yyn.ui.carrental.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.model.FilterBean
import com.bralera.yyn.model.FilterTitleBean
import com.bralera.yyn.ui.view.tree.adapter.AbsTreeListAdapter
import com.bralera.yyn.ui.view.tree.dao.TreeListDao

class CarListFilterAdapter(private val treeList: MutableList<TreeListDao<FilterTitleBean, FilterBean>>)
    : AbsTreeListAdapter<FilterTitleBean, FilterBean>(treeList) {

    /**
     * getSelectData clears and refills this one list, so a list it returned earlier changes on the
     * next call.
     */
    private var mSelectList: MutableList<TreeListDao<FilterTitleBean, FilterBean>> = mutableListOf()


    /**
     * Replaces the groups shown; the base adapter reads the same list.
     */
    fun setData(list: List<TreeListDao<FilterTitleBean, FilterBean>>?) {
        treeList.clear()
        list?.let { treeList.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Returns only groups with at least one checked child, after storing those children in
     * groupDao.selectChildList. For example, children A (checked), B and C (checked) give [A, C].
     */
    fun getSelectData() : List<TreeListDao<FilterTitleBean, FilterBean>>? {
        mSelectList.clear()
        treeList?.let {
            it.forEach {group->
                val selectTagList = arrayListOf<FilterBean>()
                group.subList.forEach {subBean->
                    if (subBean.isCheck) {
                        selectTagList.add(subBean)
                    }
                }

                if (selectTagList.size > 0) {
                    group.groupDao.selectChildList = selectTagList
                    mSelectList.add(group)
                }
            }
        }

        return mSelectList
    }

    /**
     * Checked entries with an empty id are skipped, so a group where only such an entry is checked
     * gives false.
     */
    fun haveSelectedData() : Boolean{
        treeList.forEach {group->
            group.subList.forEach {subbean->
                if (subbean.isCheck && !subbean.id.equals("")) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Leaves checked exactly the entries whose id is empty.
     */
    fun setResetState() {
        treeList.forEach {group->
            group.subList.forEach {subbean ->
                subbean.isCheck = subbean.id.equals("")
            }
        }

        notifyDataSetChanged()
    }

    override fun onBindGroupHolder(holder: GroupItemViewHolder?, bean: FilterTitleBean?, groupIndex: Int, position: Int) {
        holder?.itemView?.setOnClickListener {
            toggleMoreHide(groupIndex)
        }
        val mTvTitle = holder?.itemView?.findViewById<TextView>(R.id.tvMainTitle)
        mTvTitle?.text=bean?.title ?: "null"
        val mCbSub = holder?.itemView?.findViewById<CheckBox>(R.id.cbSubMenu)
        val group = treeList[groupIndex]
        // Checked titles "X" and "Y" build "X,Y,", and the substring drops the trailing comma.
        var str = ""
        group.subList?.forEach {
            if (it.isCheck) {
                str += it.title +","
            }
        }
        if (str.isNotEmpty()) {
            mCbSub?.text=str.substring(0, str.lastIndex)
        } else {
            mCbSub?.text=""
        }
    }

    override fun onBindSubHolder(holder: SubItemViewHolder?, bean: FilterBean?, subIndex: Int, groupIndex: Int, position: Int) {
        if (bean == null ) return
        val mCbSub = holder?.itemView?.findViewById<CheckBox>(R.id.cbSubMenu)
        mCbSub?.text=bean.title
        mCbSub?.isChecked=bean.isCheck
        mCbSub?.setOnClickListener {
            // an already checked entry with an empty id stays checked
            if (!treeList[groupIndex].subList[subIndex].id.equals("") || !treeList[groupIndex].subList[subIndex].isCheck) {
                // The CheckBox has already flipped its own state on click, and this reads it
                // before the flags are cleared.
                val checkStatus = mCbSub.isChecked
                //判断不能多选
                if (!treeList[groupIndex].groupDao.isMultiCheck) {
                    //先清除所有的标记
                    treeList[groupIndex].subList?.forEach {
                        it.isCheck=false
                    }
                } else if (treeList[groupIndex].subList[subIndex].id.equals("")) {
                    treeList[groupIndex].subList?.forEach {
                        it.isCheck=false
                    }
                } else {
                    treeList[groupIndex].subList?.forEach {
                        if (it.id.equals("")) {
                            it.isCheck=false
                        }
                    }
                }

                bean.isCheck = checkStatus

                //刷新整个布局
                this.notifyDataSetChanged()
            } else {
                // Undoes the uncheck the CheckBox just showed, and the refresh redraws it checked.
                treeList[groupIndex].subList[subIndex].isCheck = true
                this.notifyDataSetChanged()
            }
        }
    }

    override fun groupLayoutId(): Int {
        return R.layout.item_carrental_car_filter_menu_tree_title_v4
    }

    override fun subLayoutId(viewType: Int): Int {
        return R.layout.item_carrental_car_filter_menu_tree_child_v4
    }
}
