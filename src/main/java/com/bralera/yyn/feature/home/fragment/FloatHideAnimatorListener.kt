/*
 * When the hide animation ends, marks the home fragment's floating layer as hidden by setting its
 * mFloatHide.
 */
package com.bralera.yyn.feature.home.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bralera.yyn.feature.home.model.Festival

class FloatHideAnimatorListener(
    view: View,
    translationX: Float,
    duration: Long,
    floatingLayer: Festival.FloatingLayer,
    private val fragment: MainHomeFragmentV4
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        fragment.mFloatHide = true
    }
}
