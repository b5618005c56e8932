package com.bralera.yyn.feature.home.fragment

import android.view.View
import com.bralera.yyn.feature.home.viewprovider.HomeFeedTabProvider

class PushTagBarRunnable(private val provider: HomeFeedTabProvider, private val fragment: MainHomeFragmentV4, private val tagView: View) : Runnable {
    override fun run() {
        // Detached view goes back to the provider and ceiling and pushing are cleared; attached
        // but unpushed retries pushFeedTagbar after 500 ms.
        Runnable {
            fragment.pushFeedTagbar(tagView,true)
        }.let {
            //立即将bar的状态恢复
            if(tagView.parent==null){
                provider.pushView(tagView)
                fragment.isCeiling=false
                fragment.isPushing=false
                fragment.mainThreadHandler.removeCallbacks(it)
            }else if(!provider.isPushed(tagView))fragment.mainThreadHandler.postDelayed(it, 500)
        }
    }
}
