/*
 * Binds weather entries into list rows, all taken straight from the model: a city image loaded
 * with a fresh placeholder color from DefaultBgColors, a title, a weather icon, and text for air
 * quality, temperature and humidity.
 */
package com.bralera.yyn.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Weather;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.DefaultBgColors;

public class WeatherAdapter extends BaseListAdapter<Weather> {

    public WeatherAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, Weather model, int position, int type) {
        // A null entry returns before any view is touched, so the recycled row keeps its old
        // content.
        if (model == null) {
            return;
        }
        AsyncImageView mImgCity = (AsyncImageView) holder.getView(R.id.weather_item_image_aiv);
        TextView mCityName = (TextView) holder.getView(R.id.weather_item_title_txt);
        AsyncImageView wpIcon = (AsyncImageView) holder.getView(R.id.weather_item_icon_aiv);
        TextView quality = (TextView) holder.getView(R.id.weather_item_air_txt);
        TextView temperature = (TextView) holder.getView(R.id.weather_item_temperature_txt);
        TextView humidity = (TextView) holder.getView(R.id.weather_item_humidity_txt);

        mCityName.setText(model.getTitle());
        wpIcon.loadImageWithColor(model.getWp_pic(), R.color.transparent);
        // The color is drawn once per bind and used only as the city image's placeholder.
        int defaultColor = DefaultBgColors.nextColor();
        mImgCity.loadImageWithColor(model.getPic(), defaultColor);

        quality.setText(model.getQuality());
        humidity.setText(model.getHumidity());
        temperature.setText(model.getTemperature());
    }

    /**
     * A single layout serves every view type.
     */
    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_weather_item;
    }
}
