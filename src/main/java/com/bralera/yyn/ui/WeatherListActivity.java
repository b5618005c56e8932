/*
 * Shows weather entries for one region in a two-column grid and opens an entry's link in a web
 * view. The region comes from one of three places: the sticky home-city event, the cityId extra
 * looked up on the task queue, or the city picker result. Each path ends by sending message 100,
 * which updates the city label and calls loadWeather. loadWeather first sends 5 to show loading;
 * the network callback then sends 1 (list), 2 (error), 3 (empty) or 4 (no network). onCreate
 * builds the views before the listeners and the data, because initListener uses the adapter.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.WeatherAdapter;
import com.bralera.yyn.event.GlobalCityChangedEvent;
import com.bralera.yyn.manager.CityManager2;
import com.bralera.yyn.model.Weather;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.WeatherList;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class WeatherListActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener<Weather> {

    PullToRefreshRecyclerView mPullRefreshRecyclerView;
    LoadingView mLoadingView;
    TextView mCityTv;

    protected WeatherAdapter adapter;
    //区域数据
    private CommonCity city = new CommonCity("385", "34", "530100", "昆明市", 2, "云南", "", null);
    /**
     * Shared between the success callback, which refills it, and message 1, which hands it to the
     * adapter.
     */
    private List<Weather> weatherList = new ArrayList<>();

    /**
     * UI changes go through these message codes. loadCity runs on the task queue and relies on
     * message 100 to reach the handler.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //天气获取成功
                    mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    adapter.addDataList(weatherList);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    //天气访问出错
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    // The Response may be null, because the missing-data branch sends code 2 with
                    // no object attached.
                    Response response = (Response) msg.obj;
                    mLoadingView.showError(response);
                    break;
                case 3:
                    //天气数据为空
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNoData("暂无数据");
                    break;
                case 4:
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    // 无网络状态
                    mLoadingView.showNetworkError();
                    break;
                case 5:
                    mLoadingView.showLoading();
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    break;
                case 100:
                    // Every change of city arrives here, so the label and the loaded data stay in
                    // step.
                    mCityTv.setText(city.getName());
                    loadWeather();
                    break;
            }
            return true;
        }
    });

    private void initData() {
        // Without a cityId, message 100 loads whatever city is current. That may already be the
        // home city delivered by the sticky event while initView ran.
        String cityId = BundleExtraUtils.getStringExtra(getIntent(), "cityId", "");

        if (!TextUtils.isEmpty(cityId)) {
            loadCity(cityId);
        } else {
            handler.sendEmptyMessage(100);
        }
    }

    private void initListener() {
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // Retry loads the current city, which may have changed since the failed load.
                loadWeather();
            }
        });

        adapter.setItemOnClickListener(this);
    }

    public static void startIntent(Context context, String cityId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WeatherListActivity.class);
        intent.putExtra("cityId", cityId);
        context.startActivity(intent);
    }

    public void initView() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        //设置成垂直方向
        mPullRefreshRecyclerView.setLayoutManager(manager);

        // Inner spacing is 7.5 dp and outer spacing 20 dp. Adjacent cards each add the inner
        // value, giving a 15 dp gap between them and 20 dp at the edges.
        int decorationMarginV = (int) DisplayUtil.dpToPixelsFloat(7.5f);
        int decorationMarginH = (int) DisplayUtil.dpToPixelsFloat(20);
        mPullRefreshRecyclerView.addItemDecoration(new SpacingItemDecoration(decorationMarginV, decorationMarginH));

        adapter = new WeatherAdapter(mPullRefreshRecyclerView);
        mPullRefreshRecyclerView.setAdapter(adapter);
        // 注册事件订阅
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 pairs with the city picker started from onClickView. Only an OK result
        // carrying a select_city extra changes the city.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                CommonCity city = data.getParcelableExtra("select_city");
                if (city != null) {
                    this.city = city;
                    handler.sendEmptyMessage(100);
                }
            }
        }
    }

    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.activity_weather_list_back_aciv:
                finish();
                break;
            case R.id.activity_weather_list_city_tv:
                // 选择城市界面
                CitySelectInYunnanActivity.startIntent(WeatherListActivity.this, 6, 100);
                break;
            case R.id.activity_weather_list_search_tv:
                // 进入搜索界面
                HomeSearchActivity.startIntent(this, 4);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_list);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收全局地区选择切换事件
     */
    @Subscribe(sticky = true)
    public void onGlobalCityChanged(GlobalCityChangedEvent event) {
        // Because delivery is sticky, this also runs during EventBus registration in initView,
        // receiving the last event posted before the screen opened.
        if (event == null) {
            return;
        }

        // Only events from the home source whose city adcode starts with 53 are accepted. Only the
        // field changes, so the next load uses the new city; no reload starts here.
        if (event.getCity() != null && "from_home".equals(event.getSource())) {
            CommonCity city = event.getCity();
            if (city.getAdcode().startsWith("53"))
                this.city = city;
        }
    }


    @Override
    public void onItemClick(View view, Weather itemData, int position, int subPosition) {
        if (itemData == null) {
            return;
        }
        // 点击打开
        if (!TextUtils.isEmpty(itemData.getHref().trim())) {
            BaseWebViewActivity.startIntent(this, itemData.getHref(), itemData.getTitle(),
                    false, true, null, false, true);
        }
    }

    /**
     * 加载天气信息
     */
    private void loadWeather() {
        // Message 5 hides the list behind the loading state before the request goes out.
        handler.sendEmptyMessage(5);

        Call<WeatherList> weatherListCall = ApiServices.getApiService().getScenicWeatherList(city.getId());
        weatherListCall.enqueue(new NetCallback<WeatherList>() {
            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<WeatherList> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onFailureCallback(@NonNull Call<WeatherList> call, @Nullable Response<WeatherList> response) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<WeatherList> call, @NonNull Response<WeatherList> response) {
                // Null data is treated as an error (code 2 with no Response), while an empty list
                // shows the empty state.
                WeatherList.Data weatherListData = response.body().getData();
                if (weatherListData != null) {
                    // Cleared before refilling so a reload replaces earlier results. On an empty
                    // result the adapter keeps its old items, but the list is hidden.
                    weatherList.clear();
                    if (weatherListData.getList().size() > 0) {
                        weatherList.addAll(weatherListData.getList());
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * 通过id加载城市信息
     */
    private void loadCity(final String cityId) {
        NameRunnable r = new NameRunnable() {
            @Override
            public void execute() {
                // The city field is written before message 100 is sent, so the handler sees the
                // new value. An unknown id keeps the current city but still triggers a load.
                CommonCity city = CityManager2.findCityById(cityId);
                if (city != null) {
                    WeatherListActivity.this.city = city;
                }
                handler.sendEmptyMessage(100);
            }

            @NonNull
            @Override
            public String name() {
                return "loadCity";
            }
        };

        TaskManager.INSTANCE.enqueueRunnable(r);
    }

    /**
     * Spacing for a two-column grid: outer gaps along the grid's edges, and inner gaps on the
     * sides that face neighbouring cards.
     */
    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int innerSpacing;
        private int outerSpacing;

        public SpacingItemDecoration(int innerSpacing, int outerSpacing) {
            this.innerSpacing = innerSpacing;
            this.outerSpacing = outerSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            // Positions 0 and 1 form the first row and get the outer top gap. For the bottom gap
            // with 5 items, (5 - 1) / 2 * 2 = 4, so positions 0 to 3 get inner and position 4 gets
            // outer. With 6 items the bound is also 4, so positions 4 and 5 get outer.
            outRect.top = pos < 2 ? outerSpacing : innerSpacing;
            // Positions in the last row of the adapter's items get the outer bottom gap; every
            // other position gets the inner one.
            outRect.bottom = pos < (state.getItemCount() - 1) / 2 * 2 ? innerSpacing : outerSpacing;
            // Even positions form the left column and odd positions the right, so the outer gap
            // always faces the screen edge.
            if (pos % 2 == 0) {
                outRect.left = outerSpacing;
                outRect.right = innerSpacing;
            } else {
                outRect.left = innerSpacing;
                outRect.right = outerSpacing;
            }
        }
    }
}
