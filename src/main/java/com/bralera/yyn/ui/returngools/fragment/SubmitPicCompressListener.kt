/*
 * Handles the result of compressing one picture. A compressed file is uploaded through CosManager.
 * When the upload returns a url, the url is stored on the PicItem, the compressed copy is deleted
 * and fragment.submitPic continues the submission. A failed compression or upload posts a failure
 * toast and sends DISMISS_LOADING_DIALOG to the fragment's handler. elementRef holds the PicItem
 * shared with the caller, and it is read again at the end to log sizes.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.adapter.PicUploadAdapter
import com.bralera.yyn.helper.FileUtils
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.ui.view.TipsToast
import debug.log.ErrorLogger
import java.io.File
import kotlin.jvm.internal.Ref
import top.zibin.luban.OnCompressListener

class SubmitPicCompressListener(
    private val fragment: ReturnGoodsVoiceV32Fragment,
    private val elementRef: Ref.ObjectRef<out Any>
) : OnCompressListener {

    override fun onStart() {}

    /**
     * Compression failed, so no upload starts and submitPic is not called.
     */
    override fun onError(e: Throwable?) {
        WeakHandler().post {
            TipsToast.show(R.string.toast_submit_failure)
            fragment.mHandler.sendEmptyMessage(fragment.DISMISS_LOADING_DIALOG)
        }
    }

    override fun onSuccess(file: File?) {

        val compressFilePath = file?.absolutePath
        // With a null file nothing is uploaded, and neither submitPic nor the failure path runs;
        // only the size log below executes.
        if (compressFilePath != null) {
            CosManager.INSTANCE.upload(compressFilePath, object :
                CosManager.UploadCallback(elementRef.element as PicUploadAdapter.PicItem?) {
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    WeakHandler().post {
                        TipsToast.show(R.string.toast_submit_failure)
                        fragment.mHandler.sendEmptyMessage(fragment.DISMISS_LOADING_DIALOG)
                    }
                }

                override fun onSuccessUrl(url: String) {
                    super.onSuccessUrl(url)

                    (data2 as? PicUploadAdapter.PicItem)?.url = url
                    // The url is already stored on the Pic before submitPic continues the
                    // submission. The compressed copy is deleted only after an upload succeeds.
                    FileUtils.deleteFileIfExists(compressFilePath)
                    fragment.submitPic()
                }
            })
        }

        // Logs the original and compressed lengths in bytes after the upload call; afterSize is
        // null when file is null.
        val pic = elementRef.element as PicUploadAdapter.PicItem?
        val beforeSize = File(pic?.path).length()
        val afterSize = file?.length()
        ErrorLogger.log("###before: $beforeSize ----- after:  $afterSize")
    }
}
