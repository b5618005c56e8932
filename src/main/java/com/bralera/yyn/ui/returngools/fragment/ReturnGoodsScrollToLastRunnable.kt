/*
 * Scrolls to the adapter's last index, or 0 when there is no adapter, only while
 * isScrollToPosition is set, then clears that flag so it runs once.
 */
package com.bralera.yyn.ui.returngools.fragment

internal class ReturnGoodsScrollToLastRunnable(private val fragment: ReturnGoodsVoiceV32Fragment) : Runnable {
    override fun run() {
        if(fragment.isScrollToPosition){
            fragment.mRecyclerView?.let {
                val lastIndex = fragment.mAdapter?.data?.lastIndex ?: 0
                it.scrollToPosition(lastIndex)
            }
            fragment.isScrollToPosition = false
        }
    }
}
