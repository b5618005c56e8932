/*
 * Scrolls to the newest row only on the first run while isInit is set. It then clears the flag, so
 * later posts do nothing.
 */
package com.bralera.yyn.ui.returngools.fragment

internal class ScrollToLastRunnable(val fragment: ComplaintVoiceV32Fragment) : Runnable {

    override fun run() {
        if (fragment.isInit) {
            // A null adapter or data falls back to position 0.
            fragment.mRecyclerView?.scrollToPosition(fragment.mAdapter?.data?.lastIndex ?: 0)
            fragment.isInit = false
        }
    }
}
