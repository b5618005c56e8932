/*
 * Records on the fragment, through mFloatHide, that the festival float's hide animation has
 * finished. It reacts only to the end of the animation.
 */
package com.bralera.yyn.feature.homedest.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bralera.yyn.feature.home.model.Festival

/**
 * The festival float has slid aside while the list scrolls.
 */
class FloatAnimatorHideListener(
    view: View,
    translationX: Float,
    duration: Long,
    floatingLayer: Festival.FloatingLayer,
    private val fragment: MainHomeFragmentV3
) : AnimatorListenerAdapter() {

    /**
     * Also runs when the animation is cancelled, since Android calls onAnimationEnd after
     * onAnimationCancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        fragment.mFloatHide = true
    }
}
