/*
 * Handles the CosManager upload result for a voice recording. On success it writes the URL into
 * the VoiceData read from data2 and calls the fragment's submitVoice. On failure it posts a
 * failure toast and DISMISS_LOADING_DIALOG to the main looper.
 */
package com.bralera.yyn.ui.returngools.fragment

import android.os.Handler
import android.os.Looper
import com.bralera.yyn.R
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.model.VoiceData
import com.bralera.yyn.ui.view.TipsToast
import kotlin.jvm.internal.Ref

class VoiceUploadCallback(private val fragment: ComplaintVoiceV32Fragment, ref: Ref.ObjectRef<Any?>, extra: Any?) : CosManager.UploadCallback(extra) {
    override fun onSuccessUrl(url: String) {
        super.onSuccessUrl(url)
        // If data2 is not a VoiceData, the URL is dropped but submitVoice still runs.
        val data = data2 as? VoiceData
        data?.run {
            this.url = url
        }
        fragment.submitVoice()
    }

    override fun onFailure(code: Int, msg: String) {
        super.onFailure(code, msg)
        Handler(Looper.getMainLooper()).post {
            TipsToast.show(R.string.toast_submit_failure)
            fragment.mHandler.sendEmptyMessage(fragment.DISMISS_LOADING_DIALOG)
        }
    }
}
