/*
 * Drives a stacked card deck in a RecyclerView, where the top card can be swiped left or right but
 * never dragged. A finished swipe removes that card from the adapter's data and, once three or
 * fewer cards remain, tops the list back up from a copy taken at construction. While a swipe is in
 * progress, onChildDraw tilts the moving card and enlarges the cards below it in step with the
 * swipe distance, and clearView undoes the tilt.
 */
package com.bralera.yyn.ui.view.slidecardview

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.bralera.yyn.ui.view.slidecardview.CardScaleKt.scaleForX
import com.bralera.yyn.ui.view.slidecardview.CardScaleKt.scaleForY
import com.bralera.yyn.adapter.HomeFragmentAdapter
import com.bralera.yyn.network.model.HomeFragmentResp
import kotlin.math.abs

class SlideItemTouchHelperCallback(val adapter: HomeFragmentAdapter.Business2Adapter):
        ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START or ItemTouchHelper.END) {

    // Snapshot of the initial data, appended again when few cards are left
    private val initDataList: List<HomeFragmentResp.BusinessBean> = adapter.data.toList()

    /**
     * Drag is not supported: no drag directions are passed to the constructor, and moves are
     * always refused.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        viewHolder?.let {
            // Removes the card by layout position, then notifyDataSetChanged rebinds the whole
            // list, since a removal and a possible bulk append happen in one step.
            adapter.data.removeAt(viewHolder.layoutPosition)
            // Example: with six cards, three remain after the third swipe, so the initial cards
            // are appended after them and the deck keeps cycling.
            if (adapter.data.size <=3) {
                adapter.data.addAll(initDataList)
            }
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * With this false, touching a card never starts a swipe; ItemTouchHelper only swipes a holder
     * passed to its startSwipe.
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // The tilt set in onChildDraw would otherwise stay on the view when it is recycled.
        viewHolder?.itemView?.rotation = 0f
    }

    // Rotates the swiped card and scales up the cards lying behind it
    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
                             actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Normalises the drag against the distance at which a swipe counts as done. With the
            // default threshold of 0.5 and a 1000 px wide list, dX = 250 gives 0.5 and dX = -700
            // gives -1.4 before clamping.
            val ratio = dX / (recyclerView.width * getSwipeThreshold(viewHolder))
            val finalRatio: Float = when {
                ratio > 1 -> 1f
                ratio < -1 -> -1f
                else -> ratio
            }
            // The clamped ratio maps to a tilt of at most 15 degrees either way, so 0.5 gives 7.5.
            viewHolder.itemView.rotation = finalRatio * 15
            val absRatio = abs(finalRatio)
            // Children are in drawing order, so the last one is the top card. With more than three
            // children, only children 1 and 2 are scaled, with index 2 and 1, and child 0 keeps
            // its scale.
            if (recyclerView.childCount > 3) {
                for (position in 1..2) {
                    val itemView = recyclerView.getChildAt(position)
                    val index = 3 - position
                    // Each card starts at the scale scaleForX gives for its depth and grows by (1
                    // - scaleForY) times the swipe fraction.
                    itemView.scaleX = scaleForX(1f, index) + (1 - scaleForY(1f, index)) * absRatio
                    itemView.scaleY = scaleForX(-1f, index) + (1 - scaleForY(-1f, index)) * absRatio
                }
            } else {
                // With fewer children, every one except the last (the top card) is scaled.
                val count = recyclerView.childCount - 1
                // With one child, count is zero and nothing is scaled; with three, children 0 and
                // 1 get index 2 and 1.
                for (position in 0 until count) {
                    val itemView = recyclerView.getChildAt(position)
                    val index = count - position
                    itemView.scaleX = scaleForX(1f, index) + (1 - scaleForY(1f, index)) * absRatio
                    itemView.scaleY = scaleForX(-1f, index) + (1 - scaleForY(-1f, index)) * absRatio
                }
            }
        }
    }
}
