package com.bralera.yyn.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import java.util.LinkedHashMap
import java.util.LinkedList

class MultiConditionFilterView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Both sets run for 500 ms, because a duration set on an AnimatorSet overrides the duration of
     * every child it plays.
     */
    internal val filterOpenAnimator = AnimatorSet()
    internal val filterCloseAnimator = AnimatorSet()
    /**
     * LinkedHashMap keeps each condition's view in insertion order.
     */
    private val conditionViews: MutableMap<Condition<T>, FakeRecyclerView<T>> = LinkedHashMap()
    val conditions: MutableList<Condition<T>> = LinkedList()
    internal var onClosed: (() -> Unit)? = null

    internal var fadeInAnimator: ObjectAnimator
    internal var fadeOutAnimator: ObjectAnimator

    init {
        LayoutInflater.from(context).inflate(R.layout.view_multi_condition_filter, this, true)
        val textColorSelected = ContextCompat.getColor(context, R.color.common_app_main_color)
        val textColorNormal = ContextCompat.getColor(context, R.color.color_9b9b9b)

        // The mask fades in step with the content sliding in or out.
        fadeInAnimator = ObjectAnimator.ofFloat(findViewById<View>(R.id.view_multi_condition_filter_mask_view), "alpha", 0f, 1f)
        filterOpenAnimator.duration = 500
        fadeOutAnimator = ObjectAnimator.ofFloat(findViewById<View>(R.id.view_multi_condition_filter_mask_view), "alpha", 1f, 0f)
        filterCloseAnimator.duration = 500
        // Hiding the view and mask once closing ends lets the open runnable run again, since it
        // acts only on a view that isn't visible.
        filterCloseAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                this@MultiConditionFilterView.visibility = View.GONE
                findViewById<View>(R.id.view_multi_condition_filter_mask_view).visibility = View.GONE
            }
        })
    }

    companion object
}
