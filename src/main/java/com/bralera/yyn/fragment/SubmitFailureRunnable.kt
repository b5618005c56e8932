/*
 * Shows the submit-failure toast and sends message 1032 to the fragment's mHandler.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.R
import com.bralera.yyn.ui.view.TipsToast

class SubmitFailureRunnable(private val callback: SubmitUploadCallback) : Runnable {
    override fun run() {
        TipsToast.show(R.string.toast_submit_failure)
        callback.fragment.mHandler.sendEmptyMessage(1032)
    }
}
