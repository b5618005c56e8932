/*
 * Click listener that routes the weather bean's h5_url_detail through SchemeRouter to open weather
 * details.
 */
package com.bralera.yyn.ui.live

import android.view.View
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.DestScenicDetailResponse

/**
 * 打开天气详情
 */
class WeatherClickListener(val weatherBean: DestScenicDetailResponse.DataBean.WeatherBean, val activity: ScenicLiveActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The URL is read from the bean when the click happens.
        SchemeRouter.routeUrl(activity.activity, weatherBean.h5_url_detail)
    }
}
