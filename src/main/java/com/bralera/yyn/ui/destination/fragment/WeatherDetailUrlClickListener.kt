/*
 * Click handler with the same body as WeatherDetailClickListener, opening the weather's
 * h5_url_detail through SchemeRouter.
 */
package com.bralera.yyn.ui.destination.fragment

import android.view.View
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.DestScenicDetailResponse

internal class WeatherDetailUrlClickListener(private val detail: DestScenicDetailResponse.DataBean.DetailBean,
                                             private val fragment: DestnationDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The url is null whenever detail.weather is null, and the call is still made.
        SchemeRouter.openUrl(fragment.context, detail.weather?.h5_url_detail)
    }
}
