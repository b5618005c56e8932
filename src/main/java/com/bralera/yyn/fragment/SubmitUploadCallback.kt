/*
 * Handles the end of a CosManager upload made during complaint submission.
 */
package com.bralera.yyn.fragment

import android.os.Handler
import android.os.Looper
import com.bralera.yyn.adapter.PicUploadAdapter
import com.bralera.yyn.manager.CosManager
import kotlin.jvm.internal.Ref

class SubmitUploadCallback(
    val fragment: ComplaintOnlineFragment,
    ref: Ref.ObjectRef<*>,
    extra: Any?
) : CosManager.UploadCallback(extra) {
    override fun onFailure(code: Int, msg: String) {
        super.onFailure(code, msg)
        // Failure is moved to the main looper so SubmitFailureRunnable shows its toast and
        // messages mHandler from there.
        Handler(Looper.getMainLooper()).post(SubmitFailureRunnable(this))
    }

    override fun onSuccessUrl(url: String) {
        // A successful upload stores its URL on the PicItem held in data2, when data2 is one,
        // before submission continues.
        super.onSuccessUrl(url)
        (data2 as? PicUploadAdapter.PicItem)?.url = url
        fragment.submitFromFragment()
    }
}
