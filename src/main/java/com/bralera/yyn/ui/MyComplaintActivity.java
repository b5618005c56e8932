/*
 * Lists complaints fetched ten per request, with a full-screen loading view for the first page and
 * a list footer for later pages. onCreate binds the views, builds the adapter and listeners, then
 * either loads the first page or starts login, whose result comes back through onActivityResult.
 * Every load goes through loadComplaints, which keeps the server's pagination cursor and the
 * latest request in fields. The retry button, the footer listener and ReloadEvent posts on the
 * default EventBus all call it. Tapping a row opens the detail screen with that complaint's id.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.ReloadEvent;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.ComplaintList;
import com.bralera.yyn.network.model.PaginationContext;
import com.bralera.yyn.ui.complaint.ComplaintDetailActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class MyComplaintActivity extends BaseActivity {
    TitleBar mActivityMyComplaintTitleBar;
    PullToRefreshRecyclerView mActivityMyComplaintRecyclerView;
    LoadingView mActivityMyComplaintLoadingView;

    private ComplaintAdapter complaintAdapter;
    /**
     * Cursor returned with the last page received. Empty means the next request is for the first
     * page, and the callbacks use that to choose between the full-screen view and the footer.
     */
    private String paginationContext = "";
    /** The latest list request; responses from any earlier request are ignored. */
    private Call<ComplaintList> currentCall;

    /**
     * Binds each complaint to item_my_complaint, choosing the label, the reason row and the state
     * colour from the item's type and status.
     */
    private static class ComplaintAdapter extends BaseListAdapter<ComplaintList.ComplaintData> {
        private Context context;

        ComplaintAdapter(RecyclerView OriginalRecyclerView) {
            super(OriginalRecyclerView);
            this.context = OriginalRecyclerView.getContext();
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder viewHolder, ComplaintList.ComplaintData mData, int position, int type) {
            String strType = mData.getType();
            // Types "1" and "4" show a fixed type label and hide the reason row and divider; any
            // other type shows the complaint's name and reason. Every branch sets both
            // visibilities because a recycled holder may still carry the previous row's state.
            if ("1".equals(strType)) {
                viewHolder.getView(R.id.item_my_complaint_placeholder, TextView.class).setText(R.string.complaint_type);
                viewHolder.getView(R.id.item_my_complaint_object, TextView.class).setText(R.string.voice_complaint);
                viewHolder.getView(R.id.ll_reason_container).setVisibility(View.GONE);
                viewHolder.getView(R.id.view_divide_1).setVisibility(View.GONE);
            } else if ("4".equals(strType)){
                viewHolder.getView(R.id.item_my_complaint_placeholder, TextView.class).setText(R.string.complaint_type);
                viewHolder.getView(R.id.item_my_complaint_object, TextView.class).setText(R.string.return_complaint_hint);
                viewHolder.getView(R.id.ll_reason_container).setVisibility(View.GONE);
                viewHolder.getView(R.id.view_divide_1).setVisibility(View.GONE);
            } else {
                viewHolder.getView(R.id.item_my_complaint_placeholder, TextView.class).setText(R.string.complaint_object);
                viewHolder.getView(R.id.item_my_complaint_object, TextView.class).setText(mData.getName());
                viewHolder.getView(R.id.ll_reason_container).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.view_divide_1).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.item_my_complaint_reason, TextView.class).setText(mData.getReason());
            }

            TextView textView = (TextView) viewHolder.getView(R.id.item_my_complaint_state);
            textView.setText(mData.getStatus_text());

            // Statuses 1 to 5 each pick a colour; any other status leaves -1 as the value passed
            // to setTextColor.
            int color = -1;
            final int status = mData.getStatus();
            switch (status) {
                case 1:
                    color = ContextCompat.getColor(context, R.color.common_app_main_color);
                    break;
                case 2:
                    color = Color.parseColor("#ffbc4f");
                    break;
                case 3:
                    color = ContextCompat.getColor(context, R.color.light_gray_color);
                    break;
                case 4:
                    color = ContextCompat.getColor(context, R.color.color_4a4a4a);
                    break;
                case 5:
                    color = ContextCompat.getColor(context, R.color.light_gray_color);
                    break;
            }
            textView.setTextColor(color);
            viewHolder.getView(R.id.item_my_complaint_time, TextView.class).setText(mData.getCtime());
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_my_complaint;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_complaint);
        ButterKnife.bind(this);
        initView();
        initListener();
        // Without a login nothing is loaded here. LoginHomeActivity is started with request code
        // 20002, and onActivityResult then loads the list or finishes.
        if (LoginManager.getInstance().isLogin()) {
            loadComplaints(true);
        } else {
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, MyComplaintActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListener; without it the default bus would keep the
        // destroyed activity as a subscriber and keep delivering ReloadEvent to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request code is handled. A login that does not return RESULT_OK closes
        // the screen, because the list is loaded only after login.
        if (requestCode == 20002) {
            if (resultCode == Activity.RESULT_OK) {
                //登录成功
                loadComplaints(true);
            } else {
                finish();
            }
        }
    }

    private void initView() {
        // complaintAdapter is kept in a field because data changes and item clicks go to it rather
        // than to the wrapper.
        complaintAdapter = new ComplaintAdapter(mActivityMyComplaintRecyclerView);
        mActivityMyComplaintRecyclerView.setAdapter(new PullToRefreshHeaderFooterWrapper(complaintAdapter, false, true));
    }

    private void initListener() {
        mActivityMyComplaintTitleBar.setBackClickListener(this);
        mActivityMyComplaintLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadComplaints(true);
            }
        });

        complaintAdapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<ComplaintList.ComplaintData>() {
            @Override
            public void onItemClick(View view, ComplaintList.ComplaintData mData, int position, int type) {
                ComplaintDetailActivity.Companion.start(MyComplaintActivity.this, mData.getId());
            }
        });
        // Registered here and unregistered in onDestroy; refreshState is the subscriber method.
        EventBus.getDefault().register(this);

        // Loading and retry both fetch with the current cursor. A failed page leaves
        // paginationContext unchanged, so a retry asks for the same page again.
        mActivityMyComplaintRecyclerView.setFooterLoadingListener(new LoadStateListener() {
            @Override
            public void onLoading() {
                loadComplaints(false);
            }

            @Override
            public void onRetry() {
                loadComplaints(false);
            }
        });
    }

    /**
     * Runs on the main thread because it touches views. Any ReloadEvent restarts the list from the
     * first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshState(ReloadEvent event) {
        loadComplaints(true);
    }


    private void loadComplaints(boolean isFirstLoad) {
        // A first load resets the cursor and empties the adapter before sending, so the callbacks
        // see an empty cursor and treat the response as the first page.
        if (isFirstLoad) {
            paginationContext = "";
            complaintAdapter.clearData();
            mActivityMyComplaintLoadingView.showLoading();
        }
        // Page size 10 must match the check in onSuccessCallback that decides whether more pages
        // exist.
        final Call<ComplaintList> request = ApiServices.getApiService().getComplaintList(10, paginationContext);
        // Recording the request lets callbacks drop stale responses. If a refresh starts while a
        // load-more is in flight, the older response finds request != currentCall and returns, so
        // an old page is never appended to the cleared list.
        currentCall = request;
        request.enqueue(new NetCallback<ComplaintList>() {
            @Override
            protected void onFailureCallback(@NonNull Call<ComplaintList> call, @Nullable Response<ComplaintList> rawResponse) {
                super.onFailureCallback(call, rawResponse);
                if (request != currentCall) {
                    return;
                }
                // An empty cursor means the first page failed, so the full-screen view shows the
                // error and its retry. On later pages the rows already shown stay, and the footer
                // reports the failure.
                if (TextUtils.isEmpty(paginationContext)) {
                    mActivityMyComplaintLoadingView.showResponseError(rawResponse);
                } else {
                    mActivityMyComplaintRecyclerView.updateFooterState(true, true);
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<ComplaintList> call, @NonNull Throwable throwable) {
                super.onHandledNoNetWorkCallback(call, throwable);
                if (request != currentCall) {
                    return;
                }
                if (TextUtils.isEmpty(paginationContext)) {
                    mActivityMyComplaintLoadingView.showNetworkError();
                } else {
                    mActivityMyComplaintRecyclerView.updateFooterState(true, true);
                }
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<ComplaintList> call, @NonNull Response<ComplaintList> rawResponse) {
                super.onLoginStateFailture(call, rawResponse);
                mActivityMyComplaintLoadingView.showLoginFailure();
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<ComplaintList> call, @NonNull Response<ComplaintList> rawResponse) {
                super.onSuccessCallback(call, rawResponse);
                if (request != currentCall) {
                    return;
                }
                List<ComplaintList.ComplaintData> complaintDatas = rawResponse.body().getData().getList();
                PaginationContext pagination = rawResponse.body().getData().getPagination();
                // An empty first page shows the empty-state text and keeps the cursor empty.
                // Otherwise the cursor advances and the rows are appended.
                if (TextUtils.isEmpty(paginationContext) && complaintDatas.isEmpty()) {
                    mActivityMyComplaintLoadingView.showNoData(getString(R.string.complaint_mine_empty));
                } else {
                    paginationContext = pagination.getContext();
                    complaintAdapter.addMoreDataList(complaintDatas);
                    complaintAdapter.notifyDataSetChanged();
                    // More is offered only when a full page of 10 arrived and the server sent a
                    // next cursor. For example, 10 items with a non-empty context show load-more,
                    // while 7 items, or an empty context, close the footer.
                    if (complaintDatas.size() >= 10 && !TextUtils.isEmpty(paginationContext)) {
                        mActivityMyComplaintRecyclerView.setFootViewAddMore(true);
                    } else {
                        mActivityMyComplaintRecyclerView.setFootViewAddMore(false);
                    }
                    mActivityMyComplaintLoadingView.hide();
                }
            }
        });
    }
}
