/*
 * Shows a paged list of travel agencies that grows as the user reaches the list footer. onCreate
 * binds the views, registers listeners and requests the first page. loadAgencies asks the API for
 * 20 agencies at the stored page cursor. Its callbacks update the shared agencies list, the cursor
 * and hasMore, then post a numbered message. MessageCallback applies that message to the list and
 * LoadingView on the main thread. Tapping an item opens that agency's detail screen.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.AgencyListAdapter;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.TravelAgency;
import com.bralera.yyn.network.model.TravelAgencyListResponse;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadMoreAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadMoreListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TravelAgencyListActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener<TravelAgency>,
        LoadMoreListener {

    @BindView(R.id.common_list_title_tb)
    protected TitleBar mTitleBar;
    @BindView(R.id.common_list_view_lv)
    protected PullToRefreshRecyclerView mRecyclerView;
    @BindView(R.id.common_list_loading_lv)
    protected LoadingView mLoadingView;

    private AgencyListAdapter adapter;

    /**
     * Paging cursor sent with each request. It starts empty and is replaced by the context the
     * server returns; whether that context is empty also sets hasMore.
     */
    private String nextPageContext = "";
    /**
     * Tells the shared callback whether the response in flight replaces the list or extends it.
     * Every loadAgencies call sets it first.
     */
    private boolean isRefreshing = true;
    /**
     * Stays false until a page arrives with a non-empty context, so loadMore does nothing before
     * the first successful page.
     */
    private boolean hasMore;
    /**
     * The one list the activity owns and hands to the adapter on every update. A refresh clears
     * and refills it; an append adds to its end.
     */
    private List<TravelAgency> agencies = new ArrayList<>();

    /**
     * Created while the activity is constructed on the main thread, so MessageCallback runs there
     * even when network callbacks post to it. The message codes are listed on the callback.
     */
    private Handler handler = new Handler(new MessageCallback());

    /**
     * Does nothing for a null activity. No extras are needed because the screen starts from an
     * empty cursor.
     */
    public static void start(Activity fromActivity) {
        if (fromActivity != null) {
            fromActivity.startActivity(new Intent(fromActivity, TravelAgencyListActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        initViews();
        initListeners();
        loadAgencies(true);
    }

    private void initViews() {
        ButterKnife.bind(this);
        mTitleBar.setTitleText(R.string.travel_agency_list_title);
        adapter = new AgencyListAdapter(mRecyclerView);
        mRecyclerView.setAdapter(new LoadMoreAdapter(adapter, false, true));
    }

    private void initListeners() {
        mTitleBar.setBackClickListener(this);
        adapter.setOnItemClickListener(this);
        // The recycler reports that the footer has been reached to this activity, which forwards
        // it through the hasMore guard.
        mRecyclerView.setFooterLoadingListener(this);
        mTitleBar.setTopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });
        // Retry repeats a full refresh, which shows the loading state again.
        mLoadingView.setRetryListener(new Runnable() {
            @Override
            public void run() {
                loadAgencies(true);
            }
        });
    }

    /**
     * Requests 20 agencies at the current cursor. With refresh true it first shows the loading
     * state (5) and the result replaces agencies; with false the result is appended. Example: a
     * refresh that returns 20 items and context "abc" leaves 20 items, cursor "abc" and hasMore
     * true. A later append that returns an empty context adds its items and sets hasMore false.
     */
    private void loadAgencies(boolean refresh) {
        isRefreshing = refresh;
        if (refresh) {
            handler.sendEmptyMessage(5);
        }
        ApiClient.getService().getTravelAgencyList(20, nextPageContext)
                .enqueue(new ApiCallback<TravelAgencyListResponse>() {
                    @Override
                    protected void onSuccess(Call<TravelAgencyListResponse> call, Response<TravelAgencyListResponse> response) {
                        TravelAgencyListResponse.Data list = response.body().getData();
                        if (isRefreshing) {
                            // An empty first page shows the no-data message (3) instead of the
                            // list, and leaves the cursor and hasMore as they were.
                            if (list == null || list.getList().isEmpty()) {
                                handler.sendEmptyMessage(3);
                            } else {
                                agencies.clear();
                                agencies.addAll(list.getList());
                                nextPageContext = list.getContext();
                                hasMore = !TextUtils.isEmpty(nextPageContext);
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            // An empty append ends paging but still posts 6, so the footer is
                            // redrawn without the add-more view.
                            if (list == null || list.getList().isEmpty()) {
                                hasMore = false;
                                handler.sendEmptyMessage(6);
                            } else {
                                agencies.addAll(list.getList());
                                nextPageContext = list.getContext();
                                hasMore = !TextUtils.isEmpty(nextPageContext);
                                handler.sendEmptyMessage(6);
                            }
                        }
                    }

                    @Override
                    protected void onError(Call<TravelAgencyListResponse> call, Response<TravelAgencyListResponse> response) {
                        // Errors are shown only while refreshing. A failed append posts nothing
                        // and leaves hasMore unchanged, so a later loadMore asks for the same
                        // cursor again.
                        if (isRefreshing) {
                            Message message = new Message();
                            message.what = 2;
                            // The response travels in obj so that case 2 can pass it to
                            // LoadingView.showError.
                            message.obj = response;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    protected void onFailure(Call<TravelAgencyListResponse> call, Throwable throwable) {
                        if (isRefreshing) {
                            handler.sendEmptyMessage(4);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, TravelAgency item, int viewId, int position) {
        // A null item opens nothing.
        if (item != null) {
            TravelAgencyDetailActivity.launch(this, item.getId());
        }
    }

    @Override
    public void loadMore() {
        // Without this guard, reaching the footer after the last page would request an empty
        // cursor again.
        if (hasMore) {
            loadAgencies(false);
        }
    }

    /**
     * This is the second listener entry point; it shares loadMore's hasMore guard.
     */
    @Override
    public void onLoadMore() {
        loadMore();
    }

    @Override
    protected void onDestroy() {
        // Dropping queued messages stops MessageCallback from touching views after the activity is
        // gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private class MessageCallback implements Handler.Callback {
        // 1: first page shown, 2: server error, 3: empty, 4: network failure, 5: loading, 6: next page appended
        @Override
        public boolean handleMessage(Message msg) {
            // A finishing activity gets no UI change; the message is reported as unhandled.
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case 1:
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mLoadingView.hide();
                    // Case 1 gives the adapter the new first page and scrolls back to the top.
                    // Case 6 refreshes the same way but keeps the scroll position.
                    adapter.setData(agencies);
                    adapter.notifyDataSetChanged();
                    // The footer shows its add-more view only while hasMore is true.
                    mRecyclerView.setFootViewAddMore(hasMore);
                    mRecyclerView.scrollToPosition(0);
                    break;

                case 2:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showError((Response) msg.obj);
                    break;

                case 3:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showMessage(getString(R.string.no_data));
                    break;

                case 4:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNetworkError();
                    break;

                case 5:
                    mLoadingView.showLoading();
                    mRecyclerView.setVisibility(View.GONE);
                    break;

                case 6:
                    adapter.setData(agencies);
                    adapter.notifyDataSetChanged();
                    mRecyclerView.setFootViewAddMore(hasMore);
                    break;

                default:
                    break;
            }
            return true;
        }
    }
}
