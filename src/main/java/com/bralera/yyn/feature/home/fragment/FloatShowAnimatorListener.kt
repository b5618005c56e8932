/*
 * When the show animation starts, the floating view gets a click that opens the layer's url
 * through SchemeRouter. When the animation ends, the fragment's mFloatShow is set.
 */
package com.bralera.yyn.feature.home.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bralera.yyn.feature.home.model.Festival
import com.bralera.yyn.manager.SchemeRouter

class FloatShowAnimatorListener(
    private val view: View,
    duration: Long,
    private val floatingLayer: Festival.FloatingLayer,
    private val fragment: MainHomeFragmentV4
) : AnimatorListenerAdapter() {

    /**
     * The click is set at the start, so the layer reacts while it is still unfolding.
     */
    override fun onAnimationStart(animation: Animator) {
        // A click on the unfolded layer opens its link.
        view.setOnClickListener { SchemeRouter.openUrl(view.context, floatingLayer.url) }
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.mFloatShow = true
    }
}
