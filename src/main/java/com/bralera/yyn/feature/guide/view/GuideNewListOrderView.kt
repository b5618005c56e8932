/*
 * A white panel that lists sort options and tracks which one is selected. A tap stores the row
 * position in mSelectedItem, rebinds every row so only that row uses the main app colour, then
 * passes the Sort and its position to the registered OnOrderChangeListener. The inner adapter
 * reads mSelectedItem while binding, so selection state lives in the outer view. A listener must
 * be registered before a tap for that tap to be reported.
 */
package com.bralera.yyn.feature.guide.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.network.model.Sort
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import kotlinx.android.synthetic.main.view_guide_new_list_order.view.*

class GuideNewListOrderView @JvmOverloads constructor( context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    private var mAdapter: OrderAdapter? = null
    private var mOnOrderChangeListener: OnOrderChangeListener? = null
    // The index starts at 0, so the first option is highlighted before any tap; setInitData never
    // resets it.
    private var mSelectedItem: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.view_guide_new_list_order, this, true)
        setBackgroundResource(R.color.white)
        setPadding(0, 0, 0, 0)

        mAdapter = OrderAdapter(view_guide_new_list_order_rl)
        view_guide_new_list_order_rl?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // This keeps the list from joining nested scrolling with a scrolling parent.
        view_guide_new_list_order_rl?.isNestedScrollingEnabled = false
        view_guide_new_list_order_rl?.adapter = mAdapter

        mAdapter?.setItemOnClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<Sort> {
            override fun onItemClick(view: View?, data: Sort?, position: Int, scrollState: Int) {
                mSelectedItem = position
                // A full rebind is needed because the previously selected row must also lose its
                // highlight colour.
                mAdapter?.notifyDataSetChanged()
                if (mOnOrderChangeListener != null) {
                    // The listener is called only after the new highlight has been applied.
                    mOnOrderChangeListener?.onOrderChange(data!!, position)
                }
            }
        })
    }

    // The adapter is inner so its binding can read the outer view's mSelectedItem.
    inner class OrderAdapter(recyclerView: RecyclerView) :BaseRecyclerViewAdapter<Sort>(recyclerView) {
        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.item_guide_new_list_order
        }

        override fun onBindViewHolderImp(holder: BaseViewHolder?, data: Sort?, position: Int, scrollState: Int) {
            val tvOrder = holder?.getView(R.id.view_guide_new_list_order_intelligent) as TextView?
            holder?.getView<View>(R.id.view_dividing_line)?.visibility = if (position == mData.size - 1) View.GONE else View.VISIBLE
            tvOrder?.text = data?.text
            tvOrder?.setTextColor(ContextCompat.getColor(context, if (mSelectedItem == position) R.color.common_app_main_color else R.color.common_text_color))
        }
    }

    // Items are appended to the adapter without clearing it first, and a null list changes
    // nothing.
    fun setInitData(list: List<Sort>?) {
        list?.let {
            mAdapter?.addDataList(it)
            mAdapter?.notifyDataSetChanged()
        }
    }

    fun setOnOrderChangeListener(onOrderChangeListener: OnOrderChangeListener) {
        this.mOnOrderChangeListener = onOrderChangeListener
    }

    interface OnOrderChangeListener {
        fun onOrderChange(sort: Sort, positionInAdapter: Int)
    }
}
