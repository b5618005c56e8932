/*
 * Shows the submit-failure toast, then sends DISMISS_LOADING_DIALOG as an empty message to the
 * fragment's handler.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.R
import com.bralera.yyn.ui.view.TipsToast

internal class SubmitFailureRunnable(private val fragment: ComplaintVoiceV32Fragment) : Runnable {
    override fun run() {
        TipsToast.show(R.string.toast_submit_failure)
        fragment.mHandler.sendEmptyMessage(fragment.DISMISS_LOADING_DIALOG)
    }

}
