/*
 * Click listener for a nearby live list entry that opens the entry's url through SchemeRouter with
 * the row holder's context.
 */
package com.bralera.yyn.ui.live

import android.view.View
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ScenicLiveDetailResponse
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * 附近直播列表点击处理
 */
class NearLiveClickListener(val holder: SimpleViewHolder, val live: ScenicLiveDetailResponse.NearScenicLive?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // live may be null, and a null url is then passed on to openUrl as is.
        SchemeRouter.openUrl(holder.context, live?.url)
    }
}
