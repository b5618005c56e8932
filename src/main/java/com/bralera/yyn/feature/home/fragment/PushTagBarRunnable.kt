/*
 * Puts a feed tag bar view back into its provider. A detached view is pushed at once and the
 * fragment's ceiling and pushing flags are cleared. An attached view that the provider has not
 * pushed gets a pushFeedTagbar retry after 500 ms.
 */
package com.bralera.yyn.feature.home.fragment

import android.view.View
import androidx.core.os.HandlerCompat
import com.bralera.yyn.feature.home.viewprovider.HomeFeedTabProvider

class PushTagBarRunnable(private val provider: HomeFeedTabProvider, private val fragment: MainHomeFragmentV4, private val tagView: View) : Runnable {
    private val retry = Runnable {
        fragment.pushFeedTagbar(tagView,true)
    }

    override fun run() {
        retry.let {
            //立即将bar的状态恢复
            if(tagView.parent==null){
                provider.pushView(tagView)
                fragment.isCeiling=false
                fragment.isPushing=false
                // Removing messages tokened by tagView cancels any pending retry posted below.
                fragment.mainThreadHandler.removeCallbacksAndMessages(tagView)
            }else if(!provider.isPushed(tagView))HandlerCompat.postDelayed(fragment.mainThreadHandler, it, tagView, 500)
        }
    }
}
