package com.bralera.yyn.feature.home.fragment

import com.bralera.yyn.feature.home.model.Xiaoyun
import com.bralera.yyn.ui.view.dialog.QueueDialogEvent
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

class ShowXiaoyunRunnable(private val xiaoyun: Xiaoyun, private val fragment: MainHomeFragmentV4, private val showed: Ref.BooleanRef) : Runnable {
    override fun run() {
        val activity = fragment.mActivity
        if (fragment.isActivityEnable && activity != null) {
            // The dialog waits in the dialog queue until the home tab may show it.
            QueueXiaoyunDialog.newInstance(xiaoyun).showAllowingStateLoss(activity.supportFragmentManager)
        } else {
            // Nothing could be shown, so the dialog queue is told as if there were no xiaoyun.
            showed.element = false
            EventBus.getDefault().post(QueueDialogEvent(5))
        }
    }
}
