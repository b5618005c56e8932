/*
 * Fills the home screen's weather badge when invoked with a view: writes the temperature and icon
 * from the response into the fragment's views, makes the passed view open a weather web page on
 * tap, and moves the search background to start at the weather layout's end.
 */
package com.bralera.yyn.fragment

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bralera.yyn.R
import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.view.AsyncImageView
import app.resource.ViewIds

class CityTempMapLambda(private val fragment: MainHomeFragmentNew, private val data: HomeFragmentResp.InnerData?) : (View) -> Unit {
    override fun invoke(it: View) {
        // If data or its home_weather is null, nothing is set, no click listener is attached and
        // the layout stays as it was.
        data?.home_weather?.let { weather ->
            (fragment.view?.findViewById<View>(ViewIds.fragment_home_city_temp_text) as TextView?)?.text =
                weather.temperature
            (fragment.view?.findViewById<View>(ViewIds.fragment_home_city_temp_icon) as AsyncImageView?)?.setUrl(
                weather.icon
            )
            it.setOnClickListener(
                CityWeatherClickListener(weather, this, it)
            )
            // Cloning first copies every current constraint of the search container, so connect
            // changes only the search background's start edge and applyTo writes the others back
            // unchanged.
            val constraintSet = ConstraintSet()
            constraintSet.clone(fragment.view?.findViewById<View>(ViewIds.fragment_home_search_container) as ConstraintLayout?)
            constraintSet.connect(
                R.id.fragment_home_search_bg, ConstraintSet.START,
                R.id.fragment_home_city_weather_layout, ConstraintSet.END
            )
            constraintSet.applyTo(fragment.view?.findViewById<View>(ViewIds.fragment_home_search_container) as ConstraintLayout?)
        }
    }

    internal class CityWeatherClickListener(private val weather: HomeFragmentResp.Weather, private val owner: CityTempMapLambda, view: View): View.OnClickListener {
        override fun onClick(v: View?) {
            // Gets the activity through the owning lambda's fragment and passes the detail URL,
            // the weather name and the list URL, with fixed flags, to the web view launcher.
            BaseWebViewActivity.startIntent(owner.fragment.mActivity, weather.h5_url_detail, weather.name,
                    false, true, weather.h5_url_list, false, true)
        }
    }
}
