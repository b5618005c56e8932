/*
 * Handles the result of a Luban image compression. On success it uploads the compressed file
 * through CosManager with ref.element as the callback's extra. When the upload succeeds it writes
 * the URL into the PicItem read from data2, deletes the compressed file and calls the fragment's
 * submitPic. Upload or compression failure shows a failure toast and sends DISMISS_LOADING_DIALOG
 * to the fragment's handler.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.adapter.PicUploadAdapter.PicItem
import com.bralera.yyn.helper.FileUtils
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.ui.view.TipsToast
import debug.log.ErrorLogger
import kotlin.jvm.internal.Ref
import top.zibin.luban.OnCompressListener
import java.io.File

class PicCompressListener(private val fragment: ComplaintVoiceV32Fragment, private val ref: Ref.ObjectRef<PicItem?>) : OnCompressListener {
    override fun onSuccess(file: File?) {
        if (file != null) {
            val path = file.absolutePath
            if (path != null) {
                CosManager.INSTANCE.upload(path, object : CosManager.UploadCallback(ref.element) {

                    override fun onSuccessUrl(url: String) {
                        super.onSuccessUrl(url)
                        val data = data2 as? PicItem
                        data?.run {
                            this.url = url
                        }
                        // The compressed copy is deleted only after a successful upload, so on
                        // failure it stays on disk.
                        FileUtils.deleteFileIfExists(path)
                        fragment.submitPic()
                    }

                    override fun onFailure(code: Int, msg: String) {
                        super.onFailure(code, msg)
                        // The toast and the loading-dialog dismissal are posted to a handler
                        // instead of being run inline.
                        WeakHandler().post {
                            TipsToast.show(R.string.toast_submit_failure)
                            fragment.mHandler.sendEmptyMessage(fragment.DISMISS_LOADING_DIALOG)
                        }
                    }

                })
            }
        }
        // Logs the original size next to the compressed size, and runs even when no upload was
        // started.
        ErrorLogger.log("###before: ${File(ref.element?.path).length()} ----- after:  ${file?.length()}")
    }

    override fun onStart() {
    }

    override fun onError(e: Throwable?) {
        WeakHandler().post(SubmitFailureRunnable(fragment))
    }

}
