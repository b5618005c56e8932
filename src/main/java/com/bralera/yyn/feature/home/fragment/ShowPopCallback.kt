package com.bralera.yyn.feature.home.fragment

import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage
import com.bralera.yyn.feature.home.model.HomeDataBeanV4
import com.bralera.yyn.feature.home.model.Pop
import com.bralera.yyn.prefs.PrefsUtil
import com.bralera.yyn.ui.view.dialog.QueueActivityDialog
import com.bralera.yyn.utils.BitmapUtils
import kotlin.jvm.internal.Ref

class ShowPopCallback(
    private val pop: Pop,
    private val dialog: QueueActivityDialog,
    private val fragment: MainHomeFragmentV4,
    private val showed: Ref.BooleanRef,
    private val data: HomeDataBeanV4
) : BitmapUtils.ImageCallback {

    override fun onResponse(ref: CloseableReference<CloseableImage>?) {
        ref?.close()
        // The image callback gives no thread guarantee, so the dialog is queued on the main thread.
        fragment.mainThreadHandler.post {
            val activity = fragment.mActivity
            if (fragment.isActivityEnable && activity != null) {
                // Stored once queued, so this pop is not offered again.
                PrefsUtil.putString("sp_home", "key_home_last_pop_id", pop.timestamp)
                dialog.showAllowingStateLoss(activity.supportFragmentManager)
            }
        }
    }

    override fun onError() {
        // Without its picture the pop is skipped and the small cloud gets its turn.
        showed.element = false
        fragment.mainThreadHandler.post { fragment.showXiaoyun(data) }
    }
}
