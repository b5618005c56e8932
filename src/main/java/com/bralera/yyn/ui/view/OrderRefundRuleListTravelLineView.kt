/*
 * Shows refund rules as a vertical RecyclerView whose rows come from a BookRuleBean held by the
 * outer view. The inner adapter reads bookRule directly rather than keeping its own copy, so
 * setData only swaps the reference and calls notifyDataSetChanged to rebuild every row. Position 0
 * is the header built from title, and each later position maps to the content entry at position
 * minus one. Rows whose data has fewer than two strings keep whatever text the inflated or
 * recycled view already holds.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.network.model.TravelLineOrderDetail
import com.bralera.yyn.utils.ListUtils

class OrderRefundRuleListTravelLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Starts as a default-constructed bean so that bookRule is never null before setData runs.
     */
    private var bookRule: TravelLineOrderDetail.BookRuleBean = TravelLineOrderDetail.BookRuleBean()

    private val mAdapter = RefundRuleListAdapter()

    init {
        setPadding(0, 0, 0, 0)
        adapter = mAdapter
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    fun setData(book_rule: TravelLineOrderDetail.BookRuleBean) {
        bookRule = book_rule
        // A full refresh is used because the adapter reads bookRule on every bind and is given no
        // finer change information.
        mAdapter.notifyDataSetChanged()
    }

    companion object {}

    inner class RefundRuleListAdapter : Adapter<RecyclerView.ViewHolder>() {
        // One header row followed by one row per rule
        override fun getItemCount(): Int {
            return ListUtils.size(bookRule.content) + 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder: RecyclerView.ViewHolder
            when (viewType) {
                // View type 1 inflates the header layout, and any other type inflates an ordinary
                // rule row.
                1 -> {
                    val view = LayoutInflater.from(context).inflate(R.layout.item_order_refund_rule_list_header, parent, false)
                    holder = HeaderViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(context).inflate(R.layout.item_order_refund_rule_list_item, parent, false)
                    holder = ItemViewHolder(view)
                }
            }
            return holder
        }

        /**
         * Only position 0 returns 1 (header); every other position returns 2.
         */
        override fun getItemViewType(position: Int): Int {
            when (position) {
                0 -> return 1
            }
            return 2
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == 1 && holder is HeaderViewHolder) {

                // The header is filled only when title has at least two entries: index 0 goes to
                // the time column and index 1 to the expense column.
                bookRule.title?.let {
                    if (it.size > 1) {
                        holder.timeTitle.text = it[0]
                        holder.expenseTitle.text = it[1]
                    }
                }
            }
            if (getItemViewType(position) == 2 && holder is ItemViewHolder) {

                bookRule.content?.let {
                    // Position 1 reads content[0] and position 2 reads content[1], which offsets
                    // the +1 added in getItemCount.
                    val data = it[position - 1]
                    // A null entry, or one with fewer than two strings, leaves this row's text
                    // unchanged.
                    if (data != null && data.size > 1) {
                        holder.timeTitle.text = data[0]
                        holder.expenseTitle.text = data[1]
                    }
                }
            }
        }

        inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var timeTitle: TextView = view.findViewById(R.id.travel_line_refund_rule_time_title)

            var expenseTitle: TextView = view.findViewById(R.id.travel_line_refund_rule_expense_title)
        }

        inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var timeTitle: TextView = view.findViewById(R.id.travel_line_refund_rule_item_time_title)

            var expenseTitle: TextView = view.findViewById(R.id.travel_line_refund_rule_item_expense_title)
        }
    }
}
