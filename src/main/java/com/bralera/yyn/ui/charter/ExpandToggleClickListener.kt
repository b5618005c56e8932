/*
 * Click listener that shows or hides one charter row's description list and turns its arrow to
 * match. It holds the row view and looks up both children on every click.
 */
package com.bralera.yyn.ui.charter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.isGone
import app.common.view.isVisible
import app.common.view.visible
import app.resource.ViewIds
import com.bralera.yyn.R

/**
 * Toggles the description list of a charter service item.
 */
class ExpandToggleClickListener(private val itemView: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A gone list becomes visible with the arrow pointing up, and a visible list becomes gone
        // with the arrow pointing down. A list that is only invisible matches neither branch and
        // is left unchanged.
        if (itemView.findViewById<RecyclerView>(ViewIds.item_charter_serivce_recycler).isGone()) {
            itemView.findViewById<RecyclerView>(ViewIds.item_charter_serivce_recycler).visible()
            itemView.findViewById<AppCompatImageView>(ViewIds.item_charter_serivce_iv_arrow)
                    .apply { setImageResource(R.drawable.ic_arrow_up_999) }
        } else if (itemView.findViewById<RecyclerView>(ViewIds.item_charter_serivce_recycler).isVisible()) {
            itemView.findViewById<RecyclerView>(ViewIds.item_charter_serivce_recycler).gone()
            itemView.findViewById<AppCompatImageView>(ViewIds.item_charter_serivce_iv_arrow)
                    .apply { setImageResource(R.drawable.ic_arrow_down_999) }
        }
    }
}
