/*
 * Slides the filter panel's content up out of sight while fading the mask out, then reports the
 * close. The view's close set is rebuilt on each run and takes over the previous set's listeners,
 * including the one from the view's init that sets the view and mask GONE.
 */
package com.bralera.yyn.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R

internal class CloseFilterViewRunnable<T>(private val filterView: MultiConditionFilterView<T>) : Runnable {
    override fun run() {
        // Hiding a view that is already GONE does nothing.
        if (filterView.visibility == View.VISIBLE) {
            // With content 600 px high, translationY goes from 0 to -600, which puts the panel
            // fully above its top edge.
            val translationYAnimator = ObjectAnimator.ofFloat(
                filterView.findViewById<ConstraintLayout>(R.id.view_multi_condition_filter_content_cl),
                "translationY",
                0f,
                -filterView.findViewById<ConstraintLayout>(R.id.view_multi_condition_filter_content_cl).height.toFloat()
            )
            translationYAnimator.interpolator = AccelerateDecelerateInterpolator()
            // The 500 ms set on the set overrides its children's durations, so the slide and the
            // fade end together.
            filterView.filterCloseAnimator = AnimatorSet().apply { duration = 500; filterView.filterCloseAnimator.listeners.forEach { addListener(it) } }
            filterView.filterCloseAnimator.playTogether(translationYAnimator, filterView.fadeOutAnimator)
            filterView.filterCloseAnimator.start()
            filterView.filterCloseAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    // nothing to do.
                }

                override fun onAnimationCancel(animation: Animator) {
                    // nothing to do.
                }

                override fun onAnimationStart(animation: Animator) {
                    // nothing to do.
                }

                // onClosed is read when the animation ends, so the callback from the latest show()
                // is the one invoked.
                override fun onAnimationEnd(animation: Animator) {
                    filterView.onClosed?.invoke()
                }
            })
        }
    }
}
