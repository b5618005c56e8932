/*
 * Lays a list out as a horizontal grid and can show a page-dot indicator below it. The init block
 * inflates the layout into this vertical LinearLayout and finds the RecyclerView and the indicator
 * container. Each setData call installs a fresh GridLayoutManager and adapter. When
 * useDefaultIndicator is set, it also rebuilds the indicator for the new page count.
 * setUseDefaultIndicator affects only later setData calls, because setData reads the flag when it
 * runs.
 */
package com.bralera.yyn.ui.view.pagination

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.ui.view.IndicatorLayout

/**
 * A horizontally scrolling strip of cells, pageSize cells wide and rowCount rows high, with an
 * optional row of page dots under it. Each cell is inflated from the caller's layout and bound by
 * the caller's block.
 */
class PaginationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val recyclerView: RecyclerView
    private val indicatorContainer: LinearLayout
    /**
     * When false, setData leaves whatever the indicator container already holds untouched.
     */
    private var useDefaultIndicator = true

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_pageination_bar, this, true)
        recyclerView = findViewById(R.id.view_pageination_bar_recycler_view)
        indicatorContainer = findViewById(R.id.view_pageination_bar_indicator_container)
    }

    fun setUseDefaultIndicator(use: Boolean) {
        useDefaultIndicator = use
        indicatorContainer.visibility = if (use) View.VISIBLE else View.GONE
    }

    fun <T> setData(pageSize: Int, rowCount: Int, list: List<T>, @LayoutRes itemLayout: Int, bind: View.(T) -> Unit) {
        // A rowCount of 0 or less becomes 1, because GridLayoutManager rejects a span count below
        // 1.
        val rows = maxOf(rowCount, 1)
        // In a horizontal grid the span count is the number of rows, so cells fill each column top
        // to bottom before moving right.
        recyclerView.layoutManager = GridLayoutManager(context, rows, GridLayoutManager.HORIZONTAL, false)
        // The adapter reads the caller's list directly, so later changes to that list show only
        // after another setData call.
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)) {}

            override fun getItemCount(): Int = list.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // bind runs with the cell's root view as receiver, so the block can look up child
                // views on it directly.
                holder.itemView.bind(list[position])
            }
        }
        if (useDefaultIndicator) {
            // One dot a page; a single page shows none.
            val perPage = maxOf(pageSize, 1) * rows
            // Ceiling division. With pageSize 4, rows 2 and 9 items, perPage is 8 and pages is (9
            // + 7) / 8 = 2. An empty list gives 0.
            val pages = (list.size + perPage - 1) / perPage
            // Removing the old indicator first keeps repeated setData calls from stacking
            // indicators.
            indicatorContainer.removeAllViews()
            indicatorContainer.gravity = Gravity.CENTER
            val indicator = IndicatorLayout(context)
            indicator.setIndicatorColor(ContextCompat.getColor(context, R.color.common_app_main_color),
                ContextCompat.getColor(context, R.color.color_d6d6d6))
            indicator.bindToRecyclerView(recyclerView, pages)
            indicatorContainer.addView(indicator)
        }
    }
}
