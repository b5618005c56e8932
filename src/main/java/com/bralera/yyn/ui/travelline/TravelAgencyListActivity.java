/*
 * Shows a paged list of travel agencies and opens the detail screen for the one tapped.
 * loadAgencies(true) starts or retries a full load with the loading view shown, while
 * loadAgencies(false) fetches the next page when the footer asks. Both paths share pageContext and
 * hasMore, and the refreshing flag tells the callbacks which path a response belongs to. The
 * callbacks only change the agencies list and these flags, then post numbered messages that
 * ListMessageCallback applies to the views.
 */
package com.bralera.yyn.ui.travelline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.TravelAgencyAdapter2;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.TravelAgency;
import com.bralera.yyn.network.model.TravelAgencyListResponse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TravelAgencyListActivity extends BaseActivity implements LoadStateListener, BaseListAdapter.OnItemClickListener<TravelAgency> {
    protected TitleBar mTitleBar;
    protected PullToRefreshRecyclerView mRecyclerView;
    protected LoadingView mLoadingView;

    private TravelAgencyAdapter2 adapter;

    private String pageContext = "";
    private boolean hasMore;
    /**
     * Set at the start of each loadAgencies call and read in its callbacks. Failures are only
     * shown while refreshing, so a failed page load leaves the list as it is.
     */
    private boolean refreshing = true;

    private List<TravelAgency> agencies = new ArrayList<>();

    /**
     * Created along with the activity on the main thread, so its messages are handled there and
     * may change views; onDestroy clears any that are pending.
     */
    private Handler handler = new Handler(new ListMessageCallback());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        initView();
        initListener();
        // The first load is a full load, so it shows the loading view.
        loadAgencies(true);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops any queued status messages so that none reach the views after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void initView() {
        ButterKnife.bind(this);
        mTitleBar.setTitleText(R.string.travel_agency_list_title);

        adapter = new TravelAgencyAdapter2(mRecyclerView);
        mRecyclerView.setAdapter(new PullToRefreshHeaderFooterWrapper(adapter, false, true));
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        adapter.setItemOnClickListener(this);
        mRecyclerView.setFooterLoadingListener(this);
        mTitleBar.setTopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // A retry repeats the full load.
                loadAgencies(true);
            }
        });
    }

    public static void startIntent(Activity activity) {
        if (activity != null) {
            // The event is counted only when the screen is actually started.
            AnalyticsManager.countEvent("yyn_line_travel_agency_click_count");
            activity.startActivity(new Intent(activity, TravelAgencyListActivity.class));
        }
    }

    @Override
    public void onLoading() {
        // Asks for a page only while the last response gave a non-empty token.
        if (hasMore) {
            loadAgencies(false);
        }
    }

    @Override
    public void onRetry() {
        onLoading();
    }

    @Override
    public void onItemClick(View v, TravelAgency travelAgency, int position, int viewType) {
        if (travelAgency != null) {
            TravelAgencyDetailActivity.startIntent(this, travelAgency.getId());
        }
    }

    private void loadAgencies(boolean cleanData) {
        refreshing = cleanData;
        if (cleanData) {
            // Only a full load switches to the loading view; a page load keeps the list on screen.
            handler.sendEmptyMessage(5);
        }
        ApiServices.getApiService().getTravelAgencyList(20, pageContext).enqueue(new NetCallback<TravelAgencyListResponse>() {

            @Override
            protected void onFailureCallback(@NonNull Call<TravelAgencyListResponse> call, @Nullable Response<TravelAgencyListResponse> response) {
                if (refreshing) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<TravelAgencyListResponse> call, @NonNull Throwable t) {
                if (refreshing) {
                    handler.sendEmptyMessage(4);
                }
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<TravelAgencyListResponse> call, @NonNull Response<TravelAgencyListResponse> response) {
                TravelAgencyListResponse listResponse = response.body();
                TravelAgencyListResponse.Data travelAgencyList = listResponse.getData();
                if (refreshing) {
                    // On a full load, an empty or missing list shows the no-data state and leaves
                    // the previous agencies in place.
                    if (travelAgencyList != null && !travelAgencyList.getList().isEmpty()) {
                        // The held list is replaced, and pageContext and hasMore are taken from
                        // this response.
                        agencies.clear();
                        agencies.addAll(travelAgencyList.getList());
                        pageContext = travelAgencyList.getContext();
                        hasMore = !TextUtils.isEmpty(pageContext);
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                } else {
                    if (travelAgencyList != null && !travelAgencyList.getList().isEmpty()) {
                        agencies.addAll(travelAgencyList.getList());
                        pageContext = travelAgencyList.getContext();
                        hasMore = !TextUtils.isEmpty(pageContext);
                        handler.sendEmptyMessage(6);
                    } else {
                        // An empty page ends paging, and message 6 still runs so the footer is
                        // updated.
                        hasMore = false;
                        handler.sendEmptyMessage(6);
                    }
                }
            }
        });
    }

    private class ListMessageCallback implements Handler.Callback {
        // 1: loaded, 2: response error, 3: no data, 4: no network, 5: loading, 6: more agencies loaded
        @Override
        public boolean handleMessage(Message msg) {
            // Returns false and touches no views while the activity is finishing; otherwise each
            // handled message returns true.
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case 1:
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mLoadingView.hide();
                    adapter.addDataList(agencies);
                    adapter.notifyDataSetChanged();
                    // The footer shows whether more can load, and the list returns to the top
                    // after a full load.
                    mRecyclerView.setFootViewAddMore(hasMore);
                    mRecyclerView.scrollToPosition(0);
                    break;

                case 2:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showResponseError((Response) msg.obj);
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
                    mLoadingView.showLoading();
                    mRecyclerView.setVisibility(View.GONE);
                    break;

                case  6:
                    // Hands the shared agencies list to the adapter after a page load, then sets
                    // the footer from hasMore.
                    adapter.addDataList(agencies);
                    adapter.notifyDataSetChanged();
                    mRecyclerView.setFootViewAddMore(hasMore);
                    break;
            }
            return true;
        }
    }
}
