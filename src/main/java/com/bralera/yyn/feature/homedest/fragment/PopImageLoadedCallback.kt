package com.bralera.yyn.feature.homedest.fragment

import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage
import com.bralera.yyn.feature.home.model.HomeDataBeanV4
import com.bralera.yyn.feature.home.model.Pop
import com.bralera.yyn.prefs.PrefsUtil
import com.bralera.yyn.ui.view.dialog.QueueActivityDialog
import com.bralera.yyn.utils.ImageUtils

/**
 * The pop's picture is loaded: the pop is shown (and stored as offered). Without its picture the
 * pop is skipped and the small cloud gets its turn.
 */
class PopImageLoadedCallback(
    private val pop: Pop,
    private val dialog: QueueActivityDialog,
    private val fragment: MainHomeFragmentV3,
    private val hasPopWindow: Boolean,
    private val data: HomeDataBeanV4
) : ImageUtils.ImageCallback {

    override fun onResponse(bitmap: CloseableReference<CloseableImage>?) {
        bitmap?.close()
        fragment.mainThreadHandler.post {
            val activity = fragment.mActivity
            if (fragment.isActivityEnable && activity != null) {
                PrefsUtil.putString("sp_home", "key_home_last_pop_id", pop.timestamp)
                dialog.showAllowingStateLoss(activity.supportFragmentManager)
            }
        }
    }

    override fun onError() {
        fragment.mainThreadHandler.post { fragment.showXiaoyun(data) }
    }
}
