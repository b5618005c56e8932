/*
 * Opens the weather web page on tap by passing the weather's detail url, name and list url to
 * BaseWebViewActivity.startIntent with the adapter's context.
 */
package com.bralera.yyn.adapter

import android.view.View
import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder

class WeatherClickListener(private val weather: HomeFragmentResp.Weather, private val adapter: HomeFragmentAdapter,
                           private val view : View,
                           private val holder : BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        BaseWebViewActivity.startIntent(adapter.mContext, weather.h5_url_detail, weather.name, false, true,
                weather.h5_url_list, false, true)
    }

}
