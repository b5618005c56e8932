/*
 * Adapts a two-level tree of filter groups and their options to a list built on
 * AbsTreeListAdapter. Each option row is shown either as a tappable text option or as a min/max
 * price editor, chosen from the bean's isEdit and isPrice flags. Taps and text edits write
 * straight back into the beans held in treeList, the same list the base adapter reads, and then
 * ask for a redraw. getSelectData copies the check flags into each group's selectChildList, and
 * setResetState clears them.
 */
package com.bralera.yyn.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.bralera.yyn.R
import com.bralera.yyn.model.TravelLineFilterBean
import com.bralera.yyn.model.TravelLineFilterTitleBean
import com.bralera.yyn.ui.view.tree.adapter.AbsTreeListAdapter
import com.bralera.yyn.ui.view.tree.dao.TreeListDao

class TravelLineFilterAdapter(private val treeList: MutableList<TreeListDao<TravelLineFilterTitleBean, TravelLineFilterBean>>) : AbsTreeListAdapter<TravelLineFilterTitleBean, TravelLineFilterBean>(treeList) {

    /**
     * These are view type codes for option rows; group header rows keep the base adapter's type,
     * which this class takes to be 0.
     */
    companion object {
        private const val SHOW_ADULT = 100
        private const val EDIT_PRICE = 101
        private const val SHOW_TRADE_NAME = 102
    }

    /**
     * Only non-zero base types are treated as option rows. For those, isPrice with isEdit gives
     * EDIT_PRICE, isPrice without isEdit gives SHOW_TRADE_NAME, and any bean without isPrice gives
     * SHOW_ADULT, so an isEdit-only bean still shows as a text option.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = super.getItemViewType(position)
        if (viewType != 0) {
            val itemStatus = getItemStatusByPosition(position)
            val subIndex = itemStatus.subIndex
            val groupIndex = itemStatus.groupIndex
            val bean = treeList[groupIndex].subList[subIndex]
            viewType = if (bean.isEdit && bean.isPrice) {
                EDIT_PRICE
            } else if (bean.isPrice && !bean.isEdit) {
                SHOW_TRADE_NAME
            } else {
                SHOW_ADULT
            }
        }
        return viewType
    }


    override fun groupLayoutId(): Int {
        return R.layout.item_travel_line_list_filter_title
    }

    /**
     * Tapping a header calls toggleMoreHide for its group, and a null title shows as empty text.
     */
    override fun onBindGroupHolder(holder: AbsTreeListAdapter.GroupItemViewHolder?, bean: TravelLineFilterTitleBean?, groupIndex: Int, position: Int) {
        val itemView = holder?.itemView
        itemView?.setOnClickListener { toggleMoreHide(groupIndex) }
        val tvMainTitle = itemView?.findViewById<TextView>(R.id.tvMainTitle)
        tvMainTitle?.text = bean?.title ?: ""
    }

    /**
     * Any type other than the two text types, EDIT_PRICE included, gets the price-edit layout.
     */
    override fun subLayoutId(viewType: Int): Int {

        return if (viewType != SHOW_ADULT && viewType != SHOW_TRADE_NAME) {
            R.layout.item_travel_line_edit_price
        } else {
            R.layout.item_travel_line_custom_city_select_child
        }
    }

    override fun onBindSubHolder(holder: AbsTreeListAdapter.SubItemViewHolder, data: TravelLineFilterBean, subIndex: Int, groupIndex: Int, position: Int) {
        val itemView = holder.itemView
        getItemStatusByPosition(position)
        when (getItemViewType(position)) {
            SHOW_ADULT, SHOW_TRADE_NAME -> {
                val tvSubMenu = itemView.findViewById<TextView>(R.id.tvSubMenu)
                tvSubMenu?.text = data.title
                tvSubMenu?.isSelected = data.isCheck
                // mBooleanShow holds this option's state from before the tap. In a single-choice
                // group every option is unchecked first; editable rows copy this option's min and
                // max when it is being checked and are emptied when it is being unchecked.
                // Multi-choice groups only flip this option.
                tvSubMenu?.setOnClickListener {
                    val mBooleanShow = data.isCheck
                    val groupDao = treeList[groupIndex].groupDao
                    if (!groupDao.isMultiCheck) {
                        treeList[groupIndex].subList?.forEach {
                            (it as TravelLineFilterBean).isCheck = false
                            if (it.isEdit && !mBooleanShow) {
                                it.min = data.min
                                it.max = data.max
                            }
                            if (it.isEdit && mBooleanShow) {
                                it.min = ""
                                it.max = ""
                            }
                        }
                    }
                    data.isCheck = !mBooleanShow
                    notifyDataSetChanged()
                }
            }
            EDIT_PRICE -> {
                // Watchers are added on every bind and never removed, so this holder is kept from
                // being reused for other rows.
                holder.setIsRecyclable(false)
                val etMinPrice = itemView.findViewById<EditText>(R.id.etMinPrice)
                val etMaxPrice = itemView.findViewById<EditText>(R.id.etMaxPrice)
                etMinPrice.setText(data.min)
                etMaxPrice.setText(data.max)
                // Typing in either box makes this price row the only checked option in its group;
                // onTextChanged has already stored the text in data.min before afterTextChanged
                // runs.
                etMinPrice.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        treeList[groupIndex].subList?.forEach {
                            (it as TravelLineFilterBean).isCheck = false
                        }
                        data.isCheck = true
                        // The refresh is posted so it runs after the current text change finishes.
                        // Its range starts subIndex rows above this one and covers subIndex rows:
                        // for position 7 and subIndex 3 it refreshes positions 4 to 6, and the row
                        // being edited is left alone.
                        etMinPrice.post {
                            notifyItemRangeChanged(position - subIndex, subIndex)
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        data.min = s?.toString() ?: ""
                    }
                })
                // The max box mirrors the min box, storing into data.max and posting through
                // etMinPrice.
                etMaxPrice.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        treeList[groupIndex].subList?.forEach {
                            (it as TravelLineFilterBean).isCheck = false
                        }
                        data.isCheck = true
                        etMinPrice.post {
                            notifyItemRangeChanged(position - subIndex, subIndex)
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        data.max = s?.toString() ?: ""
                    }
                })
            }
        }
    }

    /**
     * Rebuilds each group's selectChildList from its checked options, replacing what was there
     * before. It returns, in tree order, the groups that have at least one selection; a group with
     * none is left with an empty list and is not returned.
     */
    fun getSelectData(): List<TravelLineFilterTitleBean> {
        var mData = arrayListOf<TravelLineFilterTitleBean>()
        treeList.forEach { group ->

            val childList = mutableListOf<TravelLineFilterBean>()
            group.subList.forEach {
                if (it.isCheck) {
                    childList.add(it)
                }
            }

            group.groupDao.selectChildList.clear()
            if (childList.size > 0) {
                group.groupDao.selectChildList.addAll(childList)
            }
            if ((group.groupDao.selectChildList?.size ?: 0) > 0) {
                mData.add(group.groupDao)
            }
        }
        return mData
    }

    /**
     * Unchecks every option, empties min and max on editable ones, and redraws the whole list.
     */
    fun setResetState() {
        treeList.forEach { group ->
            group.subList.forEach {
                it.isCheck = false
                if (it.isEdit) {
                    it.min = ""
                    it.max = ""
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces the groups shown (null shows none); the list is the one the base adapter reads.
     */
    fun setData(list: List<TreeListDao<TravelLineFilterTitleBean, TravelLineFilterBean>>?) {
        // The list is cleared first, so the groups passed in replace the old ones and are not
        // appended to them.
        treeList.clear()
        list?.let { treeList.addAll(it) }
        notifyDataSetChanged()
    }
}
