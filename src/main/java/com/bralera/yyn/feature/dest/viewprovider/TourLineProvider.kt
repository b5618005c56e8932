/*
 * Binds one Spot row of a route timeline. The row's index, compared with the total itemSize, picks
 * which marker dot shows and whether the connecting line continues below the row. The spot's title
 * goes into the name text.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.view.View
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.model.Spot
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * itemSize must match the number of rows in the list. With itemSize 4, row 0 shows the solid dot
 * and the line, rows 1 and 2 show the hollow dot and the line, and row 3 shows the solid dot with
 * no line.
 */
class TourLineProvider(private val itemSize: Int) : ItemViewProvider<Spot>() {
    override fun getLayoutId(): Int {
        return R.layout.tour_line_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: Spot, position: Int) {
        val itemView = holder.rootView

        // First and last stops use the solid dot; the last one has no line to a following stop
        if (position == 0) {
            itemView.findViewById<View>(ViewIds.spot_solid).visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the hidden dot's layout space reserved.
            itemView.findViewById<View>(ViewIds.spot_hollow).visibility = View.INVISIBLE
            itemView.findViewById<View>(ViewIds.tour_line).visibility = View.VISIBLE
        } else if (position == itemSize - 1) {
            itemView.findViewById<View>(ViewIds.spot_solid).visibility = View.VISIBLE
            itemView.findViewById<View>(ViewIds.spot_hollow).visibility = View.INVISIBLE
            itemView.findViewById<View>(ViewIds.tour_line).visibility = View.GONE
        } else {
            // Every branch sets all three views, so no visibility left from an earlier bind of
            // this holder carries over.
            itemView.findViewById<View>(ViewIds.spot_solid).visibility = View.INVISIBLE
            itemView.findViewById<View>(ViewIds.spot_hollow).visibility = View.VISIBLE
            itemView.findViewById<View>(ViewIds.tour_line).visibility = View.VISIBLE
        }
        itemView.findViewById<TextView>(ViewIds.tour_line_spot_name).text = entity.title
    }
}
