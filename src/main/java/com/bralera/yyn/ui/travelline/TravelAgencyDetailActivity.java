/*
 * Shows one travel agency: a header with the agency's details above a paged list of its travel
 * lines, opened with an agencyId extra. onCreate binds the views, wires the listeners and starts
 * loadAgency. The network callbacks only update the shared fields (agency, lines, pageContext,
 * hasMore) and post numbered messages, which DetailMessageCallback then applies to the views on
 * the handler's thread. Further pages come from loadLines when the list footer asks for more,
 * sending the pageContext token from the last response; an empty token ends paging.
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
import com.bralera.yyn.adapter.TravelLineAdapter;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.TravelAgency;
import com.bralera.yyn.network.model.TravelAgencyResponse;
import com.bralera.yyn.network.model.TravelLine;
import com.bralera.yyn.network.model.TravelLineList;
import com.bralera.yyn.network.model.TravelLineListResponse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.TravelAgencyHeaderView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TravelAgencyDetailActivity extends BaseActivity implements LoadStateListener, BaseListAdapter.OnItemClickListener<TravelLine> {
    protected TitleBar mTitleBar;
    protected PullToRefreshRecyclerView mRecyclerView;
    protected LoadingView mLoadingView;

    private TravelAgencyHeaderView headerView;
    private TravelLineAdapter lineAdapter;

    /**
     * Holds the paging token from the most recent response, which is sent back with the next
     * loadLines request.
     */
    private String pageContext = "";
    /**
     * Kept true while pageContext is non-empty, and checked by onLoading so that no request goes
     * out after the last page.
     */
    private boolean hasMore;

    private String agencyId = "";
    /**
     * Filled in place by init() from the response, then read by the header view when message 1 is
     * handled.
     */
    private TravelAgency agency = new TravelAgency();
    private List<TravelLine> lines = new ArrayList<>();

    /**
     * Created along with the activity on the main thread, so its messages are handled there and
     * may change views.
     */
    private Handler handler = new Handler(new DetailMessageCallback());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Drops any queued status messages so that none reach the views after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void initView() {
        ButterKnife.bind(this);

        mTitleBar.setTitleText(R.string.travel_agency_detail_title);
        headerView = new TravelAgencyHeaderView(this);
        lineAdapter = new TravelLineAdapter(mRecyclerView);
        HeaderFooterWrapper wrapper = new HeaderFooterWrapper(lineAdapter);
        wrapper.addHeaderView(headerView);
        // The lines adapter sits inside a wrapper carrying the agency header, then a second plain
        // wrapper, then the pull-to-refresh wrapper set on the list. As a result, the header
        // scrolls as the first row above the lines.
        PullToRefreshHeaderFooterWrapper pullToRefreshAdapter = new PullToRefreshHeaderFooterWrapper(new HeaderFooterWrapper(wrapper), false, true);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        lineAdapter.setItemOnClickListener(this);
        mRecyclerView.setFooterLoadingListener(this);
        mTitleBar.setTopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });
        // A retry reloads the whole agency, not just the next page of lines.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadAgency();
            }
        });
    }

    private void initData() {
        // Without an agencyId extra there is nothing to load, so the activity closes at once.
        String id = BundleExtraUtils.getStringExtra(getIntent(), "agencyId", "");
        if (!TextUtils.isEmpty(id)) {
            agencyId = id;
            loadAgency();
        } else {
            finish();
        }
    }

    public static void startIntent(Activity activity, String agencyId) {
        // Does nothing for a null activity or an empty id, since initData would finish straight
        // away on an empty id anyway.
        if (activity != null && !TextUtils.isEmpty(agencyId)) {
            Intent intent = new Intent(activity, TravelAgencyDetailActivity.class);
            intent.putExtra("agencyId", agencyId);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onLoading() {
        // Called by the list footer when it wants more rows; once the last page is reached, no
        // further request is made.
        if (hasMore) {
            loadLines();
        }
    }

    @Override
    public void onRetry() {
        onLoading();
    }

    @Override
    public void onItemClick(View v, TravelLine travelLine, int position, int viewType) {
        // Lines without a detail URL are not opened.
        if (travelLine != null && travelLine.getDetail_url() != null) {
            TravelLineDetailActivity.startIntent(this, travelLine.getDetail_url(), travelLine.getName(), travelLine.getReal_travel());
        }
    }

    private void loadAgency() {
        // Message 5 shows the loading view and hides the list before the request starts.
        handler.sendEmptyMessage(5);
        ApiServices.getApiService().getTravelAgencyDetail(agencyId, 20).enqueue(new NetCallback<TravelAgencyResponse>() {
            @Override
            protected void onFailureCallback(@NonNull Call<TravelAgencyResponse> call, @Nullable Response<TravelAgencyResponse> response) {
                Message msg = new Message();
                msg.what = 2;
                // The response may be null. It is carried in msg.obj so the loading view can build
                // its error display from it.
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<TravelAgencyResponse> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<TravelAgencyResponse> call, @NonNull Response<TravelAgencyResponse> response) {
                TravelAgencyResponse travelAgencyResponse = response.body();
                TravelAgencyResponse.Data data = travelAgencyResponse.getData();
                // A body whose id differs from agencyId is treated like missing data, and shows
                // the no-data state through message 3.
                if (data != null && data.getId().equals(agencyId)) {
                    agency.init(data);
                    TravelLineList travelLineList = data.getLine_list();
                    // Clearing lines first makes a reload replace the list held here rather than
                    // extend it.
                    lines.clear();
                    if (travelLineList.getList().size() > 0) {
                        lines.addAll(travelLineList.getList());
                    }
                    pageContext = travelLineList.getContext();
                    // For example, a token such as "p2" keeps paging on, while an empty or null
                    // token sets hasMore to false.
                    hasMore = !TextUtils.isEmpty(pageContext);
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    private void loadLines() {
        // Requests the page that follows pageContext; on success, the new lines are appended to
        // lines and message 6 refreshes the list.
        ApiServices.getApiService().getTravelLineList(agencyId, 20, pageContext).enqueue(new NetCallback<TravelLineListResponse>() {

            @Override
            protected void onSuccessCallback(@NonNull Call<TravelLineListResponse> call, @NonNull Response<TravelLineListResponse> response) {
                TravelLineListResponse travelLineResponse = response.body();
                TravelLineList travelLineList = travelLineResponse.getData();
                if (travelLineList != null && !travelLineList.getList().isEmpty()) {
                    lines.addAll(travelLineList.getList());
                    pageContext = travelLineList.getContext();
                    hasMore = !TextUtils.isEmpty(pageContext);
                    handler.sendEmptyMessage(6);
                } else {
                    // An empty or missing page ends paging. Message 6 is still sent so the footer
                    // learns there is nothing more to load.
                    hasMore = false;
                    handler.sendEmptyMessage(6);
                }
            }
        });
    }

    /**
     * Applies each status message on the handler's thread, where views may be changed. It returns
     * true once a message is handled, and returns false without touching views while the activity
     * is finishing.
     */
    private class DetailMessageCallback implements Handler.Callback {
        // 1: loaded, 2: response error, 3: no data, 4: no network, 5: loading, 6: more lines loaded
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case 1:
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mLoadingView.hide();
                    headerView.setData(agency);
                    lineAdapter.addDataList(lines);
                    lineAdapter.notifyDataSetChanged();
                    // If there are lines, the footer shows whether more can load and the list
                    // jumps to the top; if there are none, the footer's load state is reset.
                    if (ListUtils.size(lines) > 0) {
                        mRecyclerView.setFootViewAddMore(hasMore);
                        mRecyclerView.scrollToPosition(0);
                    } else {
                        mRecyclerView.resetLoadState();
                    }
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
                    // Refreshes the list after loadLines, and sets the footer from the hasMore
                    // value that loadLines just stored.
                    lineAdapter.addDataList(lines);
                    lineAdapter.notifyDataSetChanged();
                    mRecyclerView.setFootViewAddMore(hasMore);
                    break;
            }
            return true;
        }
    }
}
