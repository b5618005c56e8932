package com.bralera.yyn.ui.returngools.fragment

import android.os.Handler
import android.os.Looper
import com.bralera.yyn.R
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.model.VoiceData
import com.bralera.yyn.ui.view.TipsToast
import kotlin.jvm.internal.Ref

class SubmitVoiceUploadCallback(
    private val fragment: ReturnGoodsVoiceV32Fragment,
    voiceElementRef:Ref.ObjectRef<out Any>,
    extra: Any?
) : CosManager.UploadCallback(extra) {

    override fun onFailure(code: Int, msg: String) {
        super.onFailure(code, msg)
        Handler(Looper.getMainLooper()).post {
            TipsToast.show(R.string.toast_submit_failure)
            fragment.mHandler.sendEmptyMessage(fragment.DISMISS_LOADING_DIALOG)
        }
    }

    /**
     * Stores the uploaded url on the VoiceData before submitVoice continues the submission. An
     * extra of any other type gets no url.
     */
    override fun onSuccessUrl(url: String) {
        super.onSuccessUrl(url)

        (data2 as? VoiceData)?.url = url
        fragment.submitVoice()
    }
}
