/*
 * Shows a filter panel that drops in from the top over a dimming mask. show() builds one row of
 * tappable options per condition, and each tap changes that condition's picks and recolours the
 * row. Reset and confirm act on every bound condition; confirm hands them to the caller and then
 * closes the panel. Opening and closing are posted as runnables that build fresh animator sets
 * from the content height and the fade animators kept here. Call show() before showContent(),
 * since the rows and callbacks come from show().
 */
package com.bralera.yyn.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import com.bralera.yyn.network.model.CarFilterItem
import java.util.LinkedHashMap
import java.util.LinkedList

class MultiConditionFilterView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The runnables replace both sets on each open or close.
     */
    internal var filterOpenAnimator = AnimatorSet()
    internal var filterCloseAnimator = AnimatorSet()
    /**
     * Maps each condition to its option row so that reset can recolour it. If an equal condition
     * is listed twice, only its last row is kept.
     */
    private val conditionViews: MutableMap<Condition<T>, FakeRecyclerView<T>> = LinkedHashMap()
    val conditions: MutableList<Condition<T>> = LinkedList()
    internal var onClosed: (() -> Unit)? = null
    private var onConfirm: ((List<Condition<T>>) -> Unit)? = null

    /**
     * Made once in init and reused in every open and close set; both target the mask's alpha.
     */
    internal var fadeInAnimator: ObjectAnimator
    internal var fadeOutAnimator: ObjectAnimator

    init {
        LayoutInflater.from(context).inflate(R.layout.view_multi_condition_filter, this, true)
        val textColorSelected = ContextCompat.getColor(context, R.color.common_app_main_color)
        val textColorNormal = ContextCompat.getColor(context, R.color.color_9b9b9b)

        fadeInAnimator = ObjectAnimator.ofFloat(findViewById<View>(R.id.view_multi_condition_filter_mask_view), "alpha", 0f, 1f)
        filterOpenAnimator.duration = 500
        fadeOutAnimator = ObjectAnimator.ofFloat(findViewById<View>(R.id.view_multi_condition_filter_mask_view), "alpha", 1f, 0f)
        filterCloseAnimator.duration = 500
        filterCloseAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                this@MultiConditionFilterView.visibility = View.GONE
                // A GONE mask takes no clicks, so its hide() listener stays idle while the panel
                // is closed.
                findViewById<View>(R.id.view_multi_condition_filter_mask_view).visibility = View.GONE
            }
        })
        findViewById<View>(R.id.view_multi_condition_filter_mask_view).setOnClickListener { hide() }
        // Reset goes back to each condition's default picks; nothing is kept until confirm.
        findViewById<View>(R.id.view_multi_condition_filter_reset_button).setOnClickListener {
            conditions.forEach { condition ->
                condition.init()
                conditionViews[condition]?.let { refreshSelections(condition, it) }
            }
        }
        findViewById<View>(R.id.view_multi_condition_filter_confirm_button).setOnClickListener {
            conditions.forEach { it.confirmSelection() }
            // onConfirm gets the view's own list, not a copy, and the next show() clears and
            // refills it.
            onConfirm?.invoke(conditions)
            hide()
        }
    }

    /**
     * Binds the conditions into rows (title and options, three to a row) and keeps the callbacks:
     * onConfirm gets the conditions with their picks committed, onClose runs once the panel has
     * closed. Picks not confirmed before are dropped. Opening is left to showContent().
     */
    fun show(conditions: List<Condition<T>>, onConfirm: (List<Condition<T>>) -> Unit, onClose: () -> Unit) {
        this.conditions.clear()
        this.conditions.addAll(conditions)
        this.onConfirm = onConfirm
        this.onClosed = onClose
        // Old rows are removed before rebuilding, so calling show() again never stacks rows.
        conditionViews.clear()
        val content = findViewById<LinearLayout>(R.id.view_multi_condition_filter_content_ll)
        content.removeAllViews()
        val inflater = LayoutInflater.from(context)
        conditions.forEach { condition ->
            condition.resetSelection()
            val row = inflater.inflate(R.layout.view_multi_condition_filter_condition, content, false)
            row.findViewById<TextView>(R.id.view_multi_condition_filter_condition_title_text).text = condition.getTitle()
            val selectionsView = row.findViewById<FakeRecyclerView<T>>(R.id.view_multi_condition_filter_selections_frv)
            selectionsView.setData(condition.getOptions(), 3, R.layout.view_multi_condition_filter_selection) { view, item, index ->
                (view as TextView).text = labelOf(item)
                view.setOnClickListener {
                    condition.select(index)
                    // The whole row is recoloured, not just the tapped view, so any change that
                    // select makes to other options also shows.
                    refreshSelections(condition, selectionsView)
                }
            }
            conditionViews[condition] = selectionsView
            refreshSelections(condition, selectionsView)
            content.addView(row)
        }
    }

    /** Slides the panel in and fades the mask in; does nothing while it shows. */
    fun showContent() {
        // Posting defers the open to the view's message queue, so the content height is read when
        // the runnable runs, not during this call.
        post(OpenFilterViewRunnable(this))
    }

    /** Slides the panel out; onClose runs when it has gone. */
    fun hide() {
        post(CloseFilterViewRunnable(this))
    }

    /**
     * Colours every option by isSelect: the main colour if picked, grey otherwise.
     */
    private fun refreshSelections(condition: Condition<T>, selectionsView: FakeRecyclerView<T>) {
        val selected = ContextCompat.getColor(context, R.color.common_app_main_color)
        val normal = ContextCompat.getColor(context, R.color.color_9b9b9b)
        selectionsView.allItemView.forEachIndexed { index, view ->
            (view as TextView).setTextColor(if (condition.isSelect(index)) selected else normal)
        }
    }

    /**
     * A CarFilterItem with a null name gets an empty label. Any other type falls back to
     * toString().
     */
    private fun labelOf(item: T): String = if (item is CarFilterItem) item.name.orEmpty() else item.toString()

    companion object
}
