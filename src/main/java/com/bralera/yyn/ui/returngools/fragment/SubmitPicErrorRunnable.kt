/*
 * Shows the submit-failure toast, then asks the fragment's handler to dismiss the loading dialog
 * by sending its DISMISS_LOADING_DIALOG message.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.R
import com.bralera.yyn.ui.view.TipsToast

internal class SubmitPicErrorRunnable(private val fragment: ReturnGoodsVoiceV32Fragment) : Runnable {
    override fun run() {
        TipsToast.show(R.string.toast_submit_failure)
        fragment.mHandler.sendEmptyMessage(fragment.DISMISS_LOADING_DIALOG)
    }
}
