/*
 * Makes the view and mask visible, then slides the content down from above its top edge while
 * fading the mask in, all in a fresh 500 ms set.
 */
package com.bralera.yyn.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R

internal class OpenFilterViewRunnable<T>(private val filterView: MultiConditionFilterView<T>) : Runnable {
    override fun run() {
        // While the view is still VISIBLE, including during a close that has not yet ended, a new
        // open does nothing.
        if (filterView.visibility != View.VISIBLE) {
            filterView.visibility = View.VISIBLE
            filterView.findViewById<View>(R.id.view_multi_condition_filter_mask_view).visibility = View.VISIBLE
            // With content 600 px high, translationY runs from -600 to 0.
            val translationYAnimator = ObjectAnimator.ofFloat(
                filterView.findViewById<ConstraintLayout>(R.id.view_multi_condition_filter_content_cl),
                "translationY",
                -filterView.findViewById<ConstraintLayout>(R.id.view_multi_condition_filter_content_cl).height.toFloat(),
                0f
            )
            translationYAnimator.interpolator = AccelerateDecelerateInterpolator()
            filterView.filterOpenAnimator = AnimatorSet().apply { duration = 500 }
            filterView.filterOpenAnimator.playTogether(translationYAnimator, filterView.fadeInAnimator)
            filterView.filterOpenAnimator.start()
        }
    }
}
