/*
 * Removes the given view from the fragment's top ConstraintLayout when run. requireView throws if
 * the fragment has no view at that moment.
 */
package com.bralera.yyn.feature.home.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ViewIds

class RemoveFeedTagbarRunnable(private val view: View, private val fragment: MainHomeFragmentV4, private val isRetry: Boolean, private val tagbar: View?) : Runnable {
    override fun run() {
        fragment.requireView()
            .findViewById<ConstraintLayout>(ViewIds.clTop).removeView(view)
    }
}
