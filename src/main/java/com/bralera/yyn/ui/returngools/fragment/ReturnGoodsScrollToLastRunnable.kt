package com.bralera.yyn.ui.returngools.fragment

internal class ReturnGoodsScrollToLastRunnable(private val listener: RefreshListener) : Runnable {
    override fun run() {
        // Scrolls only when requested, then clears the flag so it happens once.
        if(listener.fragment.isScrollToPosition){
            listener.fragment.mRecyclerView?.let {
                val lastIndex = listener.fragment.adapter?.data?.lastIndex ?: 0
                it.scrollToPosition(lastIndex)
            }
            listener.fragment.isScrollToPosition = false
        }
    }
}
