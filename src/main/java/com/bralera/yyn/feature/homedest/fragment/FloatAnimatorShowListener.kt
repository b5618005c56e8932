/*
 * Ties the festival float's show animation to the fragment. The click listener is set as the
 * animation starts, and mFloatShow is set when it ends.
 */
package com.bralera.yyn.feature.homedest.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bralera.yyn.feature.home.model.Festival
import com.bralera.yyn.manager.SchemeRouter

/**
 * The festival float slides back in: a tap on it then opens its link.
 */
class FloatAnimatorShowListener(
    private val view: View,
    duration: Long,
    private val floatingLayer: Festival.FloatingLayer,
    private val fragment: MainHomeFragmentV3
) : AnimatorListenerAdapter() {

    /**
     * Set at the start, so the float can be tapped while it is still sliding in.
     */
    override fun onAnimationStart(animation: Animator) {
        view.setOnClickListener { SchemeRouter.openUrl(view.context, floatingLayer.url) }
    }

    /**
     * Also reached on cancel, because onAnimationEnd follows onAnimationCancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        fragment.mFloatShow = true
    }
}
