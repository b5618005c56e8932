/*
 * Shows a queued pop-up dialog once its image has loaded, posting the work to the fragment's
 * main-thread handler.
 */
package com.bralera.yyn.fragment

import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage
import com.bralera.yyn.prefs.PrefsUtil
import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.ui.MainActivity
import com.bralera.yyn.ui.view.dialog.QueueActivityDialog
import com.bralera.yyn.utils.ImageLoader

class PopImageListener(private val pop: HomeFragmentResp.Pop, private val dialog: QueueActivityDialog, private val fragment: MainHomeFragmentNew) : ImageLoader.ImageListener {
    override fun onResponse(input: CloseableReference<CloseableImage>?) {
        fragment.mainThreadHandler.post {
            // The pop's timestamp is stored before the activity check, so it is saved even when
            // the dialog is not shown.
            PrefsUtil.put("sp_home", "key_home_last_pop_id", pop.timestamp)
            if (fragment.mActivity is MainActivity) {
                dialog.showAllowingStateLoss((fragment.mActivity as MainActivity?)!!.supportFragmentManager)
            }
        }
    }

    /**
     * A failed load shows no dialog and leaves the stored pop id untouched.
     */
    override fun onError() {}

}
