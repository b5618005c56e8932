/*
 * Shows destination cities as a vertical tab list and, for the selected tab, a
 * DestinationTabListCityFragment in the content container. onCreate binds the views and registers
 * on EventBus, which hands over any sticky GlobalCityChangedEvent at once. It then builds the
 * list, wires the listeners and requests the cities. Results come back as numbered messages to a
 * WeakHandler that shows loading, errors or the list, after which scrollToSelectedCity selects the
 * tab of the chosen city. recScenicCache keeps recommended scenic lists per city id through the
 * two public methods, and each new fragment is built with the cached list.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.DestTabAdapter;
import com.bralera.yyn.event.GlobalCityChangedEvent;
import com.bralera.yyn.fragment.DestinationTabListCityFragment;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CityManager;
import com.bralera.yyn.model.Dest;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CityList;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.RecScenic;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 全部目的地
 * 可以选择目的地
 */
public class DestinationTabListAcitivity extends BaseActivity {
    TitleBar mActivityActivityDestinationTablistTitleBar;
    TextView mActivityActivityDestinationTablistSearchCet;
    RelativeLayout mActivityActivityDestinationTablistSearchRl;
    RecyclerView mActivityActivityDestinationTablistTabRv;
    RelativeLayout mActivityActivityDestinationTablistContentRl;
    LoadingView mLoadingView;
    Group mContentGroup;

    DestTabAdapter tabAdapter;
    ArrayList<Dest> cities;

    /**
     * City to preselect. It is set from the sticky event, or otherwise filled in by
     * scrollToSelectedCity.
     */
    private CommonCity selectedCity;

    /**
     * Keyed by city id. ConcurrentHashMap rejects null keys and values, so both must be non-null.
     */
    private Map<String, ArrayList<RecScenic>> recScenicCache = new ConcurrentHashMap<>();

    /**
     * Messages are dropped once the activity is finishing, so a late network reply leaves the
     * views alone. Codes are 5 loading, 1 list ready, 2 response error and 4 no network; every
     * case except 1 hides mContentGroup.
     */
    WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!isFinishing()) {
                switch (msg.what) {
                    case 1: {
                        tabAdapter.setDestList(cities);
                        tabAdapter.notifyDataSetChanged();
                        // Runs after the adapter has the new list, because it searches cities and
                        // selects a position in the adapter.
                        scrollToSelectedCity();

                        mContentGroup.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                    }
                    break;

                    case 4: {
                        mLoadingView.showNetworkError();
                        mContentGroup.setVisibility(View.GONE);
                    }
                    break;

                    case 2: {
                        mLoadingView.showResponseError((Response<CityList>) msg.obj);
                        mContentGroup.setVisibility(View.GONE);
                    }
                    break;

                    case 5: {
                        mLoadingView.showLoading();
                        mContentGroup.setVisibility(View.GONE);
                    }
                    break;
                }
            }
            return true;
        }
    });


    /* initMethod */

    private void initData() {
        // Shows the loading state first, on retries too, so an earlier error is replaced while the
        // request runs.
        handler.sendEmptyMessage(5);

        ApiServices.getApiService().getDestinationCityList().enqueue(new NetCallback<CityList>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<CityList> call, @NonNull Response<CityList> response) {
                if (response.body() != null) {
                    cities = response.body().getData();
                    handler.sendEmptyMessage(1);
                } else {
                    // An empty body sends code 2 with no response attached, so msg.obj is null
                    // here, unlike after onFailureCallback.
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<CityList> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onFailureCallback(@NonNull Call<CityList> call, @Nullable Response<CityList> response) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    private void initListener() {
        mActivityActivityDestinationTablistTitleBar.setBackClickListener(this);

        tabAdapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<Dest>() {
            @Override
            public void onItemClick(View view, Dest item, int position, int id) {
                AnalyticsManager.trackEvent("yyn_destination_left_hot_city_click");
                // Tapping the selected tab or a negative position does nothing. Otherwise the tab
                // is highlighted, scrolled into view, and its content replaces the fragment. The
                // analytics event fires before this check, so repeated taps are counted too.
                if (tabAdapter.getSelectedPosition() != position && position >= 0) {
                    tabAdapter.setSelectedPosition(position);
                    mActivityActivityDestinationTablistTabRv.smoothScrollToPosition(position);
                    showCityContent(position, item);
                }
            }

        });

        mActivityActivityDestinationTablistSearchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeSearchActivity.startIntent(DestinationTabListAcitivity.this, 2);
            }
        });

        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mActivityActivityDestinationTablistTabRv.setLayoutManager(linearLayoutManager);

        tabAdapter = new DestTabAdapter(mActivityActivityDestinationTablistTabRv);
        mActivityActivityDestinationTablistTabRv.setAdapter(tabAdapter);

    }

    /**
     * 启动方法
     */
    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, DestinationTabListAcitivity.class));
    }


    /* publicMethod */

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    /**
     * Returns null when nothing is cached for the id, and that null goes straight into the
     * fragment.
     */
    public ArrayList<RecScenic> getRecScenicFromCache(String cityId) {
        return recScenicCache.get(cityId);
    }

    /* eventBus */

    @Subscribe(sticky = true)
    public void hanldeCitySelected(final GlobalCityChangedEvent event) {
        // Because the subscription is sticky, a city posted before this activity registered is
        // delivered during register in onCreate, before initData runs. A null event keeps the
        // previous choice.
        if (event != null) {
            selectedCity = event.getCity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destination_tablist);


        // bind
        ButterKnife.bind(this);

        // bus
        EventBus.getDefault().register(this);

        // events
        initView();
        // Must follow initView, because it sets a listener on tabAdapter, which initView creates.
        initListener();
        initData();
    }

    /**
     * Unregisters so the bus stops holding and calling this activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // bus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 缓存
     */
    public void putRecScenicFromCache(String key, ArrayList<RecScenic> recScenics) {
        if (recScenicCache != null) {
            recScenicCache.put(key, recScenics);
        }
    }

    /* private method */

    private void scrollToSelectedCity() {
        // This falls back to the current city, then (not located) to the default city.
        if (selectedCity == null) {
            selectedCity = CityManager.getCurrentCity();
        }
        if (selectedCity == null) {
            selectedCity = CityManager.getDefaultCity();
        }
        String selectedId = selectedCity.getId();
        // Only the first city whose city id equals the selected id is chosen. With no match, an
        // empty list or an empty id, no tab is selected and no fragment is shown. For example, if
        // the second of three cities matches, position 1 is selected, jumped to without animation
        // and its content shown.
        if (ListUtils.size(cities) > 0 && !TextUtils.isEmpty(selectedId)) {
            for (int i = 0; i < cities.size(); i++) {
                Dest item = cities.get(i);
                if (selectedId.equals(item.getCityId())) {
                    tabAdapter.setSelectedPosition(i);
                    mActivityActivityDestinationTablistTabRv.scrollToPosition(i);
                    showCityContent(i, item);
                    break;
                }
            }
        }
    }

    private void showCityContent(int position, Dest item) {
        // Fragment transactions are skipped once the activity is finishing.
        if (this.isFinishing()) {
            return;
        }
        // A null item is replaced by a Dest whose id and abbr come from the current city's id and
        // name.
        if (item == null) {
            item = new Dest();
            item.setId(CityManager.getCurrentCity().getId());
            item.setAbbr(CityManager.getCurrentCity().getName());
        }
        ArrayList<RecScenic> scenics = getRecScenicFromCache(item.getCityId());
        DestinationTabListCityFragment fragment = DestinationTabListCityFragment.newInstance(item, scenics, true);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, and
        // in that case it is not kept on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_activity_destination_tablist_content_rl, fragment).commitAllowingStateLoss();
    }
}
