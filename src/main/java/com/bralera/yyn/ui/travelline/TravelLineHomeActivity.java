/*
 * Shows a list of travel line cards for a chosen city, loaded from the network and drawn as a
 * header view plus a pull-to-refresh list. onCreate binds views, builds the adapter chain and
 * registers with EventBus. Any sticky city event already posted is delivered during that
 * registration and sets cityId before onResume calls loadData. Network callbacks never touch views
 * directly: they store results in homeData and cardFloors and post a numeric state to the handler,
 * which then switches the list and loading views. Picking a city, tapping retry or an ad close
 * event later reloads or trims the same shared list.
 */
package com.bralera.yyn.ui.travelline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.TravelLineHomeAdapter;
import com.bralera.yyn.event.AdCloseResultEvent;
import com.bralera.yyn.event.GlobalCityChangedEvent;
import com.bralera.yyn.manager.CityManager2;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.TravelLineHomeResponse;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CitySelectCommonActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.TravelLineHeaderView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class TravelLineHomeActivity extends BaseActivity {
    protected TitleBar mTitleBar;

    protected TextView mCitySelect;

    protected PullToRefreshRecyclerView mRecyclerView;

    protected LoadingView mLoadingView;
    private TravelLineHeaderView headerView;
    private TravelLineHomeAdapter adapter;

    /**
     * Shared state: the network callback refills it, the handler and the ad close event read and
     * trim it, and the adapter is fed from it after each change.
     */
    private List<TravelLineHomeResponse.TravelCardFloor> cardFloors = new ArrayList<>();
    private TravelLineHomeResponse.Data homeData;

    /**
     * Request key for loadData. It is replaced by the intent extra or the sticky city event, and
     * by a city picked from the selector.
     */
    private String cityId = "";

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    /**
     * Gates headerView.setData, so the header is refilled only on the first success after start,
     * after a retry or after a city change. Plain onResume reloads keep the old header.
     */
    private boolean firstLoad = true;

    // 1: data loaded, 2: request failed, 3: no data, 4: no network, 5: loading
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Dropping the message while finishing, or before initView has created the adapter,
            // keeps late network results from touching views, including results that arrive after
            // onDestroy.
            if (isFinishing() || adapter == null) {
                return false;
            }
            switch (msg.what) {
                case 2:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showResponseError((Response) msg.obj);
                    break;
                case 1:
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mLoadingView.hide();
                    if (firstLoad) {
                        firstLoad = false;
                        headerView.setData(homeData);
                    }
                    adapter.addDataList(cardFloors);
                    // An empty floor list still counts as success: the list stays visible, its
                    // load state is reset and the header shows its empty hint. The no-data screen
                    // is used only when the data object itself is null.
                    if (ListUtils.size(cardFloors) > 0) {
                        headerView.setEmptyVisible(false);
                    } else {
                        mRecyclerView.resetLoadState();
                        headerView.setEmptyVisible(true);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNoData(getString(R.string.no_data));
                    break;
                case 4:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNetworkError();
                    break;
                case 5:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showLoading();
            }
            return true;
        }
    });

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // Shows the loading state first and resets firstLoad so the reload refills the
                // header.
                handler.sendEmptyMessage(5);
                firstLoad = true;
                loadData();
            }
        });
        // Registering here delivers any pending sticky GlobalCityChangedEvent at once, which sets
        // cityId before the first loadData in onResume.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = DisplayUtil.dpToPixels(this, 5.0F);
        mTitleBar.getBackButton().setLayoutParams(params);
        mTitleBar.setTitleText(R.string.travel_rank_title);

        headerView = new TravelLineHeaderView(this);
        adapter = new TravelLineHomeAdapter(mRecyclerView);
        HeaderFooterWrapper wrapper = new HeaderFooterWrapper(adapter);
        wrapper.addHeaderView(headerView);
        mRecyclerView.setAdapter(new PullToRefreshHeaderFooterWrapper(wrapper, false, false));

        // Starts in the loading state. This runs after adapter is assigned, so the handler does
        // not discard the message.
        handler.sendEmptyMessage(5);
    }

    /**
     * Start this activity.
     *
     * @param context context
     */
    public static void startIntent(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, TravelLineHomeActivity.class);
            context.startActivity(intent);
        }
    }

    public void citySelect() {
        // Request code 256 must match the check in onActivityResult.
        CitySelectCommonActivity.Companion.startForResult(getActivity(), 9, 256);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 256 && resultCode == RESULT_OK && data != null) {
            // The picker returns the chosen city under "select_city". Its name updates the label
            // and the adapter, and its id becomes the new request key before the reload.
            CommonCity city = (CommonCity) data.getParcelableExtra("select_city");
            if (city != null) {
                mCitySelect.setText(city.getName());
                adapter.setCityName(city.getName());
                cityId = city.getId();
                firstLoad = true;
                loadData();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_line_home);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clears queued messages. Results posted after this are dropped by the isFinishing
            // check in the handler.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onGlobalCityChanged(GlobalCityChangedEvent event) {
        if (event == null || event.getCity() == null) {
            return;
        }

        CommonCity city = event.getCity();
        // A non-blank "cityId" extra from startIntent(Context, String) wins over the event.
        // Otherwise an adcode starting with "53", such as "53xxxx", keeps the event city's id, and
        // any other adcode falls back to "385".
        String originCityId = getIntent().getStringExtra("cityId");
        if (FormatUtils.isBlank(originCityId)) {
            this.cityId = city.getAdcode().startsWith("53") ? city.getId() : "385";
        } else {
            this.cityId = originCityId;
        }

        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                // Runs through TaskManager and reads the cityId field when it executes, not the
                // value it had when queued, then shows the resolved city's name.
                CommonCity city = CityManager2.findCityByIdOrDefault(cityId);
                if (city != null) {
                    mCitySelect.setText(city.getName());
                    adapter.setCityName(city.getName());
                }
            }

            @Override
            public String name() {
                return null;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, including the first one right after onCreate. firstLoad is not
        // reset here, so the header keeps its earlier data.
        loadData();
    }

    @Subscribe
    public void onSubscribeAdCloseEvent(AdCloseResultEvent event) {
        // Bounds check on the closed card's index: with three floors, positions 0 to 2 are
        // removed, while 3 or -1 are ignored.
        if (event.getPosition() >= 0 && event.getPosition() < cardFloors.size()) {
            cardFloors.remove(event.getPosition());
            adapter.addDataList(cardFloors);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes cityIds under the "cityId" extra, which onGlobalCityChanged prefers over the event's
     * city.
     */
    public static void startIntent(Context context, String cityIds) {

        if (context != null) {
            Intent intent = new Intent(context, TravelLineHomeActivity.class);
            intent.putExtra("cityId", cityIds);
            context.startActivity(intent);
        }
    }

    private void loadData() {
        ApiServices.getApiService().getTravelLineDefault(cityId).enqueue(
                new NetCallback<TravelLineHomeResponse>() {
                    @Override
                    protected void onFailureCallback(@NonNull Call<TravelLineHomeResponse> call, @Nullable Response<TravelLineHomeResponse> response) {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = response;
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<TravelLineHomeResponse> call, @NonNull Throwable t) {
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<TravelLineHomeResponse> call, @NonNull Response<TravelLineHomeResponse> response) {
                        // Assumes a non-null body. A null data object leads to the no-data state.
                        // A non-null one replaces cardFloors before the handler reads it.
                        homeData = response.body().getData();
                        if (homeData != null) {
                            cardFloors.clear();
                            if (!homeData.getCard_floor().isEmpty()) {
                                cardFloors.addAll(homeData.getCard_floor());
                            }
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(3);
                        }
                    }
                }
        );
    }
}
