/*
 * Binds the destination weather card. It shows or hides the card depending on whether the city has
 * weather data, fills up to three forecast slots and opens a web page when tapped. The provider
 * claims only items whose type is "weather".
 */
package com.bralera.yyn.feature.dest.viewprovider

import app.common.view.setVisibleForRecyclerItem

import android.view.View
import android.widget.TextView

import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class DestWeatherSectionProvider : ItemViewProvider<HomeFragmentItemModelV3>() {

    override fun getLayoutId() = R.layout.view_dest_detail_weather_layout

    override fun accept(t: HomeFragmentItemModelV3?, position: Int): Boolean {
        return t?.type == "weather"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: HomeFragmentItemModelV3?, position: Int) {
        // Weather is read from entity.destCity; a null anywhere in that chain hides the card and
        // passes a null image URL.
        val weather = entity?.destCity?.weather
        (holder?.getView(R.id.cl_dest_detail_weather_layout) as View?)?.setVisibleForRecyclerItem(weather != null)
        (holder?.getView(R.id.iv_dest_detail_weather_bg) as AsyncImageView?)?.setUrl(weather?.image)

        // forecast entries in order: today, tomorrow, the day after tomorrow
        weather?.forecast?.forEachIndexed { index, forecast ->
            when (index) {
                // Only the first slot also sets an icon, and forecast entries past index 2 are
                // ignored.
                0 -> {
                    (holder?.getView(R.id.tv_today_hint) as TextView?)?.text = forecast.title
                    (holder?.getView(R.id.tv_today_tag) as TextView?)?.text = forecast.wp_desc
                    (holder?.getView(R.id.tv_today_weather) as TextView?)?.text = forecast.tempreture
                    (holder?.getView(R.id.iv_dest_detail_weather_today) as AsyncImageView?)?.setUrl(forecast.icon)
                }
                // The second and third slots show only text.
                1 -> {
                    (holder?.getView(R.id.tv_tomorrow_hint) as TextView?)?.text = forecast.title
                    (holder?.getView(R.id.tv_tomorrow_tag) as TextView?)?.text = forecast.wp_desc
                    (holder?.getView(R.id.tv_tomorrow_weather) as TextView?)?.text = forecast.tempreture
                }
                2 -> {
                    (holder?.getView(R.id.tv_after_tomorrow_hint) as TextView?)?.text = forecast.title
                    (holder?.getView(R.id.tv_after_tomorrow_tag) as TextView?)?.text = forecast.wp_desc
                    (holder?.getView(R.id.tv_after_tomorrow_weather) as TextView?)?.text = forecast.tempreture
                }
            }
        }

        // The listener is replaced on each bind and uses the weather from that bind. It passes
        // both the detail URL and the list URL to BaseWebViewActivity, with an empty string as its
        // third argument, then records the click event.
        holder?.convertView?.setOnClickListener { _ ->
            BaseWebViewActivity.startIntent(holder.context, weather?.h5_url_detail, "", false,
                    true, weather?.h5_url_list, false, true)
            AnalyticsManager.trackEvent("destination_weather_click")
        }
    }
}
