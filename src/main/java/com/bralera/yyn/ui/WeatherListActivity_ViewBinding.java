/*
 * Connects a WeatherListActivity to its layout. The constructor looks up the city label, the
 * pull-to-refresh list and the loading view by id and stores them in the activity's fields. It
 * also attaches debounced click listeners to the city label, the back icon and the search label,
 * and all of them call the activity's onClickView. The binder keeps the clicked views so that
 * unbind can detach those listeners and null every field it set; unbind works once, and a second
 * call throws.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class WeatherListActivity_ViewBinding implements Unbinder {
    private WeatherListActivity target;

    private View viewCity;
    private View viewBack;
    private View viewSearch;

    /**
     * Each of the three listener classes only forwards the clicked view to onClickView, so they
     * differ only in which view they are attached to.
     */
    class CityClickListener extends DebouncingOnClickListener {
        final WeatherListActivity activity;

        CityClickListener(WeatherListActivity weatherListActivity) {
            this.activity = weatherListActivity;
        }

        @Override
        public void doClick(View view) {
            this.activity.onClickView(view);
        }
    }

    class BackClickListener extends DebouncingOnClickListener {
        final WeatherListActivity activity;

        BackClickListener(WeatherListActivity weatherListActivity) {
            this.activity = weatherListActivity;
        }

        @Override
        public void doClick(View view) {
            this.activity.onClickView(view);
        }
    }

    class SearchClickListener extends DebouncingOnClickListener {
        final WeatherListActivity activity;

        SearchClickListener(WeatherListActivity weatherListActivity) {
            this.activity = weatherListActivity;
        }

        @Override
        public void doClick(View view) {
            this.activity.onClickView(view);
        }
    }

    /**
     * Must run on the UI thread; each required lookup throws if the id is absent from the view
     * tree, and the quoted text names the field or method in that error.
     */
    @UiThread
    public WeatherListActivity_ViewBinding(WeatherListActivity weatherListActivity, View view) {
        this.target = weatherListActivity;
        View cityView = Utils.findRequiredView(view, R.id.activity_weather_list_city_tv, "field 'mCityTv' and method 'onClickView'");
        weatherListActivity.mCityTv = Utils.castView(cityView, R.id.activity_weather_list_city_tv, "field 'mCityTv'", TextView.class);
        // Kept so unbind can remove this listener later; the back and search views are kept the
        // same way even though they fill no field.
        this.viewCity = cityView;
        cityView.setOnClickListener(new CityClickListener(weatherListActivity));
        weatherListActivity.mPullRefreshRecyclerView = Utils.findRequiredViewAsType(view, R.id.activity_weather_list_recycler_view, "field 'mPullRefreshRecyclerView'", PullToRefreshRecyclerView.class);
        weatherListActivity.mLoadingView = Utils.findRequiredViewAsType(view, R.id.activity_weather_list_loading_view, "field 'mLoadingView'", LoadingView.class);
        View backView = Utils.findRequiredView(view, R.id.activity_weather_list_back_aciv, "method 'onClickView'");
        this.viewBack = backView;
        backView.setOnClickListener(new BackClickListener(weatherListActivity));
        View searchView = Utils.findRequiredView(view, R.id.activity_weather_list_search_tv, "method 'onClickView'");
        this.viewSearch = searchView;
        searchView.setOnClickListener(new SearchClickListener(weatherListActivity));
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherListActivity weatherListActivity = this.target;
        // A null target means the bindings were already cleared, so a repeated call falls through
        // to the exception below.
        if (weatherListActivity != null) {
            this.target = null;
            weatherListActivity.mCityTv = null;
            weatherListActivity.mPullRefreshRecyclerView = null;
            weatherListActivity.mLoadingView = null;
            this.viewCity.setOnClickListener(null);
            this.viewCity = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewSearch.setOnClickListener(null);
            this.viewSearch = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
