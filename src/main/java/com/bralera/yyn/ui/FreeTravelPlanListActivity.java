/*
 * Lists the user's free-travel plan requests page by page and opens or explains each one on tap.
 * onCreate binds views, builds the adapter and the two tip dialogs, registers listeners and the
 * event bus subscription, then either loads page 1 or asks for login first. pageNumber is the
 * shared state: pull-to-refresh, retry and a PlanCancelledEvent set it to 1, load-more advances
 * it, and loadPlans reads it to pick both the loading UI and the page to fetch. A failed later
 * page rolls it back. PlanListAdapter renders each request's title, mode, contents, time and
 * status.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.PlanCancelledEvent;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.Pagination;
import com.bralera.yyn.network.model.TravelFreeReqListResponse;
import com.bralera.yyn.network.model.TravelFreeReqListResponse.TravelFreeReq;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.MessageDialog;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadMoreAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadMoreListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.RecyclerViewHolder;
import com.bralera.yyn.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 自由行-计划列表
 */
public class FreeTravelPlanListActivity extends BaseActivity {

    @BindView(R.id.activity_free_travel_plan_list_title_bar)
    TitleBar mActivityFreeTravelPlanListTitleBar;
    @BindView(R.id.activity_free_travel_plan_list_recycler_view)
    PullToRefreshRecyclerView mActivityFreeTravelPlanListRecyclerView;
    @BindView(R.id.activity_free_travel_plan_list_loading_view)
    LoadingView mActivityFreeTravelPlanListLoadingView;

    /**
     * Holds every row loaded so far; pages are appended, so each reset to page 1 that should
     * replace rows clears it first.
     */
    private PlanListAdapter planAdapter;
    private MessageDialog cancelTipDialog;
    private MessageDialog waitingTipDialog;

    /**
     * Next page to request, counted from 1; each page asks for 20 rows.
     */
    private int pageNumber = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, FreeTravelPlanListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_plan_list);
        ButterKnife.bind(this);
        initViews();
        initListeners();

        // Without login nothing is fetched; the login screen reports back through onActivityResult
        // under request code 20002, so the two numbers must match.
        if (UserManager.getInstance().isLoggedIn()) {
            loadPlans();
        } else {
            LoginHomeActivity.startForResult(this, 20002);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListeners so the event bus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFreeTravelPlanListRefreshEvent(PlanCancelledEvent event) {
        // Resets paging and clears the old rows so a cancelled plan's updated state replaces the
        // list rather than being appended after it.
        pageNumber = 1;
        if (planAdapter != null) {
            planAdapter.clearData();
        }
        loadPlans();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request is handled: a successful login loads the first page, while any
        // other result closes the list because it is not shown to logged-out users.
        if (requestCode == 20002) {
            if (resultCode == Activity.RESULT_OK) {
                loadPlans();
            } else {
                finish();
            }
        }
    }

    private void initViews() {
        planAdapter = new PlanListAdapter(mActivityFreeTravelPlanListRecyclerView);
        mActivityFreeTravelPlanListRecyclerView.setAdapter(new LoadMoreAdapter(planAdapter, false, true));
        // Both dialogs are built once here and shown again on each matching tap.
        cancelTipDialog = MessageDialog.newInstance(getString(R.string.warm_tips),
                getString(R.string.free_travel_plan_requirement_canceled),
                getString(R.string.known));
        waitingTipDialog = MessageDialog.newInstance(getString(R.string.warm_tips),
                getString(R.string.free_travel_plan_requirement_waiting),
                getString(R.string.known));
    }

    private void initListeners() {
        EventBus.getDefault().register(this);
        mActivityFreeTravelPlanListTitleBar.setBackClickListener(this);
        mActivityFreeTravelPlanListRecyclerView.setFooterLoadingListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request; the error handlers in loadPlans undo this on
                // failure, so the next load-more asks for the same page again.
                pageNumber++;
                loadPlans();
            }

            @Override
            public void onRefresh() {
                pageNumber = 1;
                planAdapter.clearData();
                loadPlans();
            }
        });
        mActivityFreeTravelPlanListLoadingView.setRetryListener(new Runnable() {
            @Override
            public void run() {
                // Retry reloads from page 1.
                pageNumber = 1;
                loadPlans();
            }
        });
        planAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<TravelFreeReq>() {
            @Override
            public void onItemClick(View view, TravelFreeReq data, int viewType, int position) {
                // Status 0 shows the waiting tip, 1 opens the plan detail when a plan id is
                // present, 2 shows the cancelled tip, and any other value does nothing; for
                // example status 1 with an empty plan id is ignored.
                switch (data.getStatus()) {
                    case 0:
                        waitingTipDialog.show(getDialogFragmentManager(), "");
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(data.getPlan_id())) {
                            FreeTravelDetailActivity.startById(FreeTravelPlanListActivity.this, 0, data.getPlan_id());
                        }
                        break;
                    case 2:
                        cancelTipDialog.show(getDialogFragmentManager(), "");
                        break;
                }
            }
        });
        // The typed null picks the overload taking View.OnClickListener, leaving both dialogs
        // without a custom button action.
        cancelTipDialog.setOnButtonClickListener((View.OnClickListener) null);
        waitingTipDialog.setOnButtonClickListener((View.OnClickListener) null);
    }


    private void loadPlans() {
        // Page 1 shows the full-screen loading state; later pages hide that view and rely on the
        // list footer instead.
        if (pageNumber == 1) {
            mActivityFreeTravelPlanListLoadingView.showLoading();
        } else {
            mActivityFreeTravelPlanListLoadingView.hide();
        }
        // The callbacks read pageNumber when they run, not the value it had when the request was
        // sent.
        ApiClient.getService().getFreeTravelRequestList(pageNumber, 20)
                .enqueue(new ApiCallback<TravelFreeReqListResponse>() {
                    @Override
                    protected void onSuccess(Call<TravelFreeReqListResponse> call, Response<TravelFreeReqListResponse> response) {
                        super.onSuccess(call, response);
                        // Only a non-null body is processed, and the new page is appended after
                        // the rows already shown.
                        if (response.body() != null) {
                            TravelFreeReqListResponse.TravelFreeReqListData data = response.body().getData();
                            planAdapter.appendData(data.getList());
                            planAdapter.notifyDataChanged();

                            Pagination pagination = data.getPagination();
                            // The footer stops offering more once the current page reaches the
                            // total: current 3 of 3 turns load-more off, 2 of 3 keeps it on.
                            if (pagination.getCurrent_page() >= pagination.getTotal_page()) {
                                mActivityFreeTravelPlanListRecyclerView.setFootViewAddMore(false);
                            } else {
                                mActivityFreeTravelPlanListRecyclerView.setFootViewAddMore(true);
                            }
                            // The empty message is judged on all accumulated rows, so it appears
                            // only when nothing at all has been loaded.
                            if (planAdapter.getDataList().isEmpty()) {
                                mActivityFreeTravelPlanListLoadingView.showNoData(ResourceUtils.getString(R.string.free_travel_plan_list_no_data));
                            } else {
                                mActivityFreeTravelPlanListLoadingView.hide();
                            }
                        }
                    }

                    @Override
                    protected void onError(Call<TravelFreeReqListResponse> call, Response<TravelFreeReqListResponse> response) {
                        super.onError(call, response);
                        // A first-page error replaces the screen with the error state; on a later
                        // page the rows stay, pageNumber steps back and the footer shows an error.
                        // For example, if page 3 fails, pageNumber returns to 2 and the next
                        // load-more requests page 3 again.
                        if (pageNumber == 1) {
                            mActivityFreeTravelPlanListLoadingView.showError(response);
                        } else {
                            pageNumber--;
                            mActivityFreeTravelPlanListRecyclerView.showFooterError(true, true);
                        }
                    }

                    @Override
                    protected void onFailure(Call<TravelFreeReqListResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        // Same split as onError, for a call that got no response at all.
                        if (pageNumber == 1) {
                            mActivityFreeTravelPlanListLoadingView.showNetworkError();
                        } else {
                            pageNumber--;
                            mActivityFreeTravelPlanListRecyclerView.showFooterError(true, true);
                        }
                    }

                    @Override
                    protected void onFinish(Call<TravelFreeReqListResponse> call, Response<TravelFreeReqListResponse> response) {
                        super.onFinish(call, response);
                        // Ends the loading view's loading state once the call has finished.
                        mActivityFreeTravelPlanListLoadingView.finishLoading();
                    }
                });
    }

    /**
     * Static so it holds no reference to the activity; the string resources are read through the
     * recycler view's context instead.
     */
    private static class PlanListAdapter extends BaseRecyclerAdapter<TravelFreeReq> {

        private Context context;

        PlanListAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            context = recyclerView.getContext();
        }

        @Override
        protected void bindItem(RecyclerViewHolder viewHolder, TravelFreeReq data, int viewType, int position) {
            viewHolder.findView(R.id.item_free_travel_plan_list_first_line, TextView.class).setText(data.getTitle());
            // Mode, contents and plan time come from the nested data object and are each inserted
            // into a format string resource.
            viewHolder.findView(R.id.item_free_travel_plan_list_second_line, TextView.class).setText(context.getString(R.string.free_travel_method, data.getData().getMode()));
            viewHolder.findView(R.id.item_free_travel_plan_list_third_line, TextView.class).setText(context.getString(R.string.free_travel_contain, data.getData().getContain()));
            viewHolder.findView(R.id.item_free_travel_plan_list_forth_line, TextView.class).setText(context.getString(R.string.free_travel_plan_create_time, data.getData().getPlan_time()));
            viewHolder.findView(R.id.item_free_travel_plan_list_state, TextView.class).setText(data.getStatus_name());
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_free_travel_plan_list;
        }
    }

}
