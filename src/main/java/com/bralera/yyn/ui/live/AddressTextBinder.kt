/*
 * Implements a TextView-taking function that sets the view's text to the addr value of the held
 * scenic data.
 */
package com.bralera.yyn.ui.live

import android.widget.TextView
import com.bralera.yyn.network.model.ScenicLiveDetailResponse

/**
 * 地址
 */
class AddressTextBinder(val scenicData: ScenicLiveDetailResponse.InnerData) : Function1<TextView, Unit> {

    override fun invoke(tv: TextView) {
        tv.text = scenicData.addr
    }
}
