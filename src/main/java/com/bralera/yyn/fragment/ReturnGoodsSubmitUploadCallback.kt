/*
 * Reacts to one picture upload's outcome in the submit flow: success stores the returned URL and
 * calls submitFromFragment for the fragment, failure shows a submit-failure toast and dismisses
 * the loading dialog.
 */
package com.bralera.yyn.fragment

import android.os.Handler
import android.os.Looper
import com.bralera.yyn.R
import com.bralera.yyn.adapter.PicUploadAdapter
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.ui.view.TipsToast

internal class ReturnGoodsSubmitUploadCallback(private val fragment: ReturnGoodsOnlineFragment, extra: Any?) : CosManager.UploadCallback(extra) {

    override fun onSuccessUrl(url: String) {
        super.onSuccessUrl(url)
        (data2 as? PicUploadAdapter.PicItem)?.url = url
        ReturnGoodsOnlineFragment.submitFromFragment(fragment)
    }

    override fun onFailure(code: Int, msg: String) {
        super.onFailure(code, msg)
        Handler(Looper.getMainLooper()).post {
            TipsToast.show(R.string.toast_submit_failure)
            fragment.mHandler.sendEmptyMessage(fragment.DISMISS_LOADING_DIALOG)
        }
    }
}
