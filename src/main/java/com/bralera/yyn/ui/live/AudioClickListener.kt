package com.bralera.yyn.ui.live

import android.view.View
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ScenicLiveDetailResponse

/**
 * 景点语音点击监听
 */
class AudioClickListener(val scenicData: ScenicLiveDetailResponse.InnerData,
                         val activity: ScenicLiveActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The id and name are read when the click happens, not when the listener is built.
        SchemeRouter.routeUrl(activity.activity, "yyn://scenic_audio?id=${scenicData.scence_id}&name=${scenicData.name}")
    }
}
