/*
 * Adds spacing, and optionally a painted bar, along a list's scroll direction. The setters convert
 * dp to px once, using the density read at construction, and keep the px values in fields.
 * getItemOffsets then reads those fields on every layout pass, and onDraw reads them on every
 * draw. Both methods use hasDivider, so a bar is painted only where a gap was reserved after the
 * item. The start and end gaps are never painted. setDividerSpacing and setDividerColorWidth both
 * write spacing, so whichever is called last decides the gap.
 */
package com.bralera.yyn.ui.decoration

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing and an optional coloured divider along a list's orientation (RecyclerView.VERTICAL or
 * HORIZONTAL): a gap between items, a start gap before the first and an end gap after the last.
 * setRange leaves the first / last that many items without a divider after them.
 */
class FlexibleDividerItemDecoration @JvmOverloads constructor(
    private val context: Context?,
    private val orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.ItemDecoration() {

    /**
     * Falls back to the system display metrics when no context is given.
     */
    private val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
    private var spacing = 0
    private var start = 0
    private var end = 0
    private var skipFirst = 0
    private var skipLast = 0
    private var paint: Paint? = null

    fun setDividerSpacing(spacingDp: Float, startDp: Float, endDp: Float) {
        // toInt truncates: 0.5 dp at density 3 is 1.5 px, which becomes 1 px, and 0.2 dp at
        // density 2 becomes 0 px.
        spacing = (spacingDp * density).toInt()
        start = (startDp * density).toInt()
        end = (endDp * density).toInt()
    }

    fun setDividerColorWidth(@ColorRes color: Int, widthDp: Float) {
        // Replaces any gap set by setDividerSpacing. A width that truncates to 0 px is raised to 1
        // px, so a bar is always visible.
        spacing = Math.max(1, (widthDp * density).toInt())
        paint = Paint().apply {
            // Without a context the colour is 0, which is fully transparent.
            this.color = if (context != null) ContextCompat.getColor(context, color) else 0
            style = Paint.Style.FILL
        }
    }

    fun setRange(skipFirst: Int, skipLast: Int) {
        this.skipFirst = skipFirst
        this.skipLast = skipLast
    }

    // Whether item `position` of `count` has a gap after it.
    private fun hasDivider(position: Int, count: Int): Boolean {
        // Trace with count 5, skipFirst 1 and skipLast 1: position 1 and position 2 pass both
        // bounds (1 ≥ 1 and 2 < 3), while positions 0, 3 and 4 get no gap.
        return position >= skipFirst && position < count - 1 - skipLast && position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val count = state.itemCount
        val before = if (position == 0) start else 0
        // The last item always takes end instead of a gap. With a single item, position 0 gets
        // start before it and end after it.
        val after = if (position == count - 1) end else if (hasDivider(position, count)) spacing else 0
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0)
        } else {
            outRect.set(0, before, 0, after)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without setDividerColorWidth there is no paint, so only empty gaps are left.
        val p = paint ?: return
        val count = state.itemCount
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !hasDivider(position, count)) {
                continue
            }
            if (orientation == RecyclerView.HORIZONTAL) {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + spacing).toFloat(), child.bottom.toFloat(), p)
            } else {
                // The rect spans the child's width and exactly the spacing below it, which is the
                // gap reserved in getItemOffsets.
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + spacing).toFloat(), p)
            }
        }
    }
}
