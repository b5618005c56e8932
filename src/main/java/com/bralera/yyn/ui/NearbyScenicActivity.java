/*
 * Shows a paged list of tourist spots near the scenic spot whose id arrives in the "scenic_id"
 * extra, and hands the tapped spot back to the caller as the activity result. onCreate binds the
 * views, then init builds the adapter, shows the loading state, wires the listeners and sends the
 * first-page request. The request callbacks shown here only update fields and post message codes
 * to a WeakHandler, whose callback then updates the loading view, the list and its footer. A
 * pagination context string from each response decides whether more pages exist, and it is sent
 * back with every load-more request.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.NearbyScenicAdapter;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.NearbyScenicList;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * 当前景点附近旅游景点列表
 */

public class NearbyScenicActivity extends BaseActivity {

    /**
     * These three views are assigned by NearbyScenicActivity_ViewBinding during ButterKnife.bind
     * in onCreate, and are null before that.
     */
    TitleBar mNearbyScenicTitleBar;
    LoadingView mLoadingView;
    PullRefreshRecyclerView mNearbyScenicRecyclerview;

    private NearbyScenicAdapter adapter;
    /**
     * Holds the results of the latest request: the first page replaces its contents and each
     * further page is appended. The same instance is given to the adapter.
     */
    private ArrayList<NearbyScenicList.Scenic> scenicList;
    /**
     * Cursor returned by the last response and passed as the first argument of
     * getNearbyScenicList. Null or empty means there is no further page.
     */
    private String paginationContext;

    private String scenicId;
    /**
     * Set from the latest paginationContext and read by message 1 to pick the footer state.
     */
    private boolean hasMore = false;

    /**
     * The handler is created while the activity is being constructed, so its messages run on the
     * main thread's looper. Codes outside the listed cases are ignored.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // no data
                case 3:
                    mLoadingView.showNoData("暂无数据");
                    break;
                // no network
                case 4:
                    mLoadingView.showNetworkError();
                    break;
                // failed response
                case 2:
                    // This is an unchecked cast. msg.obj is whatever failedResponse the callback
                    // received, and it may be null.
                    Response<NearbyScenicList> response = (Response<NearbyScenicList>) msg.obj;
                    mLoadingView.showResponseError(response);
                    break;
                // data loaded
                case 1:
                    mLoadingView.hide();
                    mNearbyScenicRecyclerview.completeRefresh();
                    adapter.addDataList(scenicList);
                    adapter.notifyDataSetChanged();
                    // When another page exists, the footer flags are all false. When the cursor
                    // has run out they are true, true, false, and message 7 uses false, true,
                    // true.
                    if (hasMore) {
                        mNearbyScenicRecyclerview.setLoadMoreState(false, false, false);
                    } else {
                        mNearbyScenicRecyclerview.setLoadMoreState(true,true, false);
                    }
                    break;
                // no further page to load
                case 7:
                    mNearbyScenicRecyclerview.setLoadMoreState(false,true, true);
                    break;
                // loading
                case 5:
                    mLoadingView.showLoading();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    private void init() {
        // If the extra is absent, scenicId is null and is passed to the API unchanged.
        scenicId = getIntent().getStringExtra("scenic_id");
        mNearbyScenicRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new NearbyScenicAdapter(mNearbyScenicRecyclerview);
        scenicList = new ArrayList<>();
        // The adapter is given the still-empty list before any data has arrived.
        adapter.addDataList(scenicList);
        mNearbyScenicRecyclerview.setAdapter(adapter);

        // The loading state is shown before the first request is sent.
        handler.sendEmptyMessage(5);

        initListener();
        requestData();
    }

    private void initListener() {
        mNearbyScenicTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // Retry repeats the first-page request. On success this clears the buffer rather
                // than appending to it.
                handler.sendEmptyMessage(5);
                requestData();
            }
        });

        mNearbyScenicRecyclerview.setOnClickFootViewListener(new FootViewClickListener() {
            @Override
            public void onClickFootView() {
                loadMore();
            }
        });

        adapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<NearbyScenicList.Scenic>() {
            @Override
            public void onItemClick(View v, NearbyScenicList.Scenic item, int action, int position) {
                // Null items are ignored. Otherwise the item's id and name go back under
                // "scenic_id" and "title" with RESULT_OK, and the activity closes.
                if (null != item) {
                    Intent intent = new Intent();
                    intent.putExtra("scenic_id", item.getId());
                    intent.putExtra("title", item.getName());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void requestData() {
        // A null context asks the server for the first page.
        ApiServices.getMiscApi().getNearbyScenicList(null, scenicId).enqueue(new NetCallback<NearbyScenicList>() {
            @Override
            protected void onHandledNoNetWorkCallback(@NonNull retrofit2.Call<NearbyScenicList> call, @NonNull Throwable error) {
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onFailureCallback(@NonNull retrofit2.Call<NearbyScenicList> call, @Nullable Response<NearbyScenicList> failedResponse) {
                super.onFailureCallback(call, failedResponse);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = failedResponse;
                handler.sendMessage(msg);
            }


            @Override
            protected void onSuccessCallback(@NonNull retrofit2.Call<NearbyScenicList> call, @NonNull Response<NearbyScenicList> response) {
                super.onSuccessCallback(call, response);
                // If the response or its body is null, the no-data state is shown instead of the
                // list.
                if (response != null && response.body() != null) {
                    NearbyScenicList info = response.body();
                    // Clearing first makes a first-page load or a retry replace the earlier
                    // results instead of adding to them.
                    scenicList.clear();
                    scenicList.addAll(info.getData().getList());
                    paginationContext = info.getData().getContext();
                    // For example, a context of "" sets hasMore to false and the footer switches
                    // to its end state, while any non-empty context sets it to true.
                    hasMore = FormatUtils.isNotEmpty(paginationContext);
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * The caller receives the picked spot in onActivityResult under requestCode. topicId is stored
     * under the same "scenic_id" key that init reads.
     */
    public static void startIntentForResult(Activity activity, int requestCode, String topicId) {
        Intent intent = new Intent(activity, NearbyScenicActivity.class);
        intent.putExtra("scenic_id", topicId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_scenic_list);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void loadMore() {
        // With no cursor (null or "") no request is sent, and message 7 only sets the footer to
        // its end state.
        if (TextUtils.isEmpty(paginationContext)) {
            handler.sendEmptyMessage(7);
            return;
        }
        ApiServices.getMiscApi().getNearbyScenicList(paginationContext, scenicId).enqueue(new NetCallback<NearbyScenicList>() {
            @Override
            protected void onHandledNoNetWorkCallback(@NonNull retrofit2.Call<NearbyScenicList> call, @NonNull Throwable error) {
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onFailureCallback(@NonNull retrofit2.Call<NearbyScenicList> call, @Nullable Response<NearbyScenicList> failedResponse) {
                super.onFailureCallback(call, failedResponse);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = failedResponse;
                handler.sendMessage(msg);
            }

            @Override
            protected void onSuccessCallback(@NonNull retrofit2.Call<NearbyScenicList> call, @NonNull Response<NearbyScenicList> response) {
                super.onSuccessCallback(call, response);
                if (response != null && response.body() != null) {
                    NearbyScenicList info = response.body();
                    // Nothing is cleared here, so the new page is appended after the items already
                    // held.
                    scenicList.addAll(info.getData().getList());
                    paginationContext = info.getData().getContext();
                    hasMore = FormatUtils.isNotEmpty(paginationContext);
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }
}
