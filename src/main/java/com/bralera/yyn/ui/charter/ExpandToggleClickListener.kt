package com.bralera.yyn.ui.charter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.isViewGone
import app.common.view.isViewVisible
import app.common.view.setGone
import app.common.view.setVisible
import app.resource.ViewIds
import com.bralera.yyn.R

/**
 * Toggles the description list of a charter service item.
 */
class ExpandToggleClickListener(private val itemView: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only GONE and VISIBLE are toggled. An INVISIBLE list is left as it is. The up arrow
        // marks the expanded state.
        if (itemView.findViewById<RecyclerView>(ViewIds.item_charter_serivce_recycler).isViewGone()) {
            itemView.findViewById<RecyclerView>(ViewIds.item_charter_serivce_recycler).setVisible()
            itemView.findViewById<AppCompatImageView>(ViewIds.item_charter_serivce_iv_arrow)
                    .apply { setImageResource(R.drawable.ic_arrow_up_999) }
        } else if (itemView.findViewById<RecyclerView>(ViewIds.item_charter_serivce_recycler).isViewVisible()) {
            itemView.findViewById<RecyclerView>(ViewIds.item_charter_serivce_recycler).setGone()
            itemView.findViewById<AppCompatImageView>(ViewIds.item_charter_serivce_iv_arrow)
                    .apply { setImageResource(R.drawable.ic_arrow_down_999) }
        }
    }
}
