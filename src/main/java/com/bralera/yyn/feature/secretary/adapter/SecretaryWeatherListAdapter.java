/*
 * Shows the daily forecast list, one row per SecretaryWeather. Each bind loads the weather icon
 * with a color from DefaultBgColors and writes the weekday and the high and low temperatures into
 * text views, all looked up by id from the shared CommonViewHolder.
 */
package com.bralera.yyn.feature.secretary.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.feature.secretary.model.SecretaryModel;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.DefaultBgColors;

public class SecretaryWeatherListAdapter extends BaseListAdapter<SecretaryModel.SecretaryWeather> {

    public SecretaryWeatherListAdapter(RecyclerView context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder h, SecretaryModel.SecretaryWeather secretaryWeather, int position, int viewType) {
        // A null item leaves the recycled row showing whatever it held before.
        if (secretaryWeather != null) {
            AsyncImageView weatherIV = (AsyncImageView) h.getView(R.id.item_secretary_sub_list_weather_iv);
            TextView dateTV = (TextView) h.getView(R.id.item_secretary_sub_list_weather_tv_date);
            TextView maxTV = (TextView) h.getView(R.id.item_secretary_sub_list_weather_tv_max_temp);
            TextView minTV = (TextView) h.getView(R.id.item_secretary_sub_list_weather_tv_min_temp);

            // A new color is requested from DefaultBgColors.nextColor() on each bind, so the same
            // row can get a different color when it is rebound.
            weatherIV.loadImageWithColor(secretaryWeather.getWp_icon_icon(), DefaultBgColors.nextColor());
            dateTV.setText(secretaryWeather.getWeek());
            maxTV.setText(secretaryWeather.getT_max());
            minTV.setText(secretaryWeather.getT_min());
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_secretary_sub_list_weather;
    }
}
