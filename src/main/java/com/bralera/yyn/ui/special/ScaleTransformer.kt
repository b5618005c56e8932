/*
 * Shrinks ViewPager pages vertically as they move right of center, down to maxScale.
 */
package com.bralera.yyn.ui.special

import android.view.View
import androidx.viewpager.widget.ViewPager

class ScaleTransformer(val maxScale: Float = 1.0f) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val scaleFactor: Float
        when {
            position < -1 -> scaleFactor = maxScale
            position < 0 -> scaleFactor = 1f
            // With maxScale 0.8, position 0.5 gives scale 0.9.
            position <= 1 -> scaleFactor = 1.0f - (1f - maxScale) * position
            else -> scaleFactor = maxScale
        }
        page.scaleY = scaleFactor
    }

}
