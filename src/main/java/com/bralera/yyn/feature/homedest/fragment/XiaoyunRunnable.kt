package com.bralera.yyn.feature.homedest.fragment

import com.bralera.yyn.feature.home.fragment.QueueXiaoyunDialog
import com.bralera.yyn.feature.home.model.Xiaoyun

/**
 * Shows the small cloud dialog (it stores the version it showed for the city).
 */
class XiaoyunRunnable(private val xiaoyun: Xiaoyun, private val fragment: MainHomeFragmentV3) : Runnable {
    override fun run() {
        val activity = fragment.mActivity
        if (fragment.isActivityEnable && activity != null) {
            QueueXiaoyunDialog.newInstance(xiaoyun).showAllowingStateLoss(activity.supportFragmentManager)
        }
    }
}
