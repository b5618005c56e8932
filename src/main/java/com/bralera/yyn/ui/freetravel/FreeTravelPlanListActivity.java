/*
 * Shows a paged list of the user's free-travel customisation requests, fetched 20 at a time from
 * getTravelReqList, and lets the user open, inspect or cancel entries. onCreate builds the adapter
 * and dialogs in initView before initListener attaches to them. It then loads page 1, or opens
 * login with request code 20002, whose result either loads or finishes. pageIndex is shared by the
 * footer, retry and refresh paths: first-page state is shown on the LoadingView and later pages on
 * the footer. A successful cancel posts RefreshListEvent, which this activity receives to clear
 * the list and reload it from page 1.
 */
package com.bralera.yyn.ui.freetravel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.event.RefreshListEvent;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.Pagination;
import com.bralera.yyn.network.model.TravelFreeReqListResponse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.CodeUtil;

import debug.log.ErrorLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @description 自由行行程定制列表
 */
public class FreeTravelPlanListActivity extends BaseActivity {
    /**
     * Filled in by ButterKnife.bind in onCreate; null before that and after unbinding.
     */
    TitleBar mActivityFreeTravelPlanListTitleBar;
    PullToRefreshRecyclerView mActivityFreeTravelPlanListRecyclerView;
    LoadingView mActivityFreeTravelPlanListLoadingView;

    /**
     * Holds the rows of every page loaded so far; each successful response appends to it.
     */
    private PlanListAdapter adapter;

    /**
     * waitingDialog is shown for status 0 and cancelDialog for status 2; confirmDialog asks before
     * a cancel request is sent.
     */
    private ConfirmDialog2 cancelDialog;
    private ConfirmDialog2 waitingDialog;
    private ConfirmDialog2 confirmDialog;
    private LoadingDialog loadingDialog;

    /**
     * 1-based page to fetch next; page 1 reports its state through the full-screen LoadingView,
     * and higher pages report through the list footer.
     */
    private int pageIndex = 1;

    /**
     * Written by a row's cancel button and read by confirmDialog's callback; it holds the request
     * id from getId, not the plan id.
     */
    private String cancelPlanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_plan_list);
        ButterKnife.bind(this);

        // Order matters: initListener dereferences the adapter and all three dialogs, which only
        // initView creates.
        initView();
        initListener();

        if (LoginManager.getInstance().isLogin()) {
            request();
        } else {
            // The result comes back in onActivityResult under the same request code 20002.
            LoginHomeActivity.startIntent(FreeTravelPlanListActivity.this, 20002);
        }
    }

    private void initListener() {
        // Registered here and unregistered in onDestroy, so the refresh handler below is live for
        // the activity's lifetime.
        EventBus.getDefault().register(this);
        mActivityFreeTravelPlanListTitleBar.setBackClickListener(this);
        // footer刷新监听
        mActivityFreeTravelPlanListRecyclerView.setFooterLoadingListener(new LoadStateListener() {
            @Override
            public void onLoading() {
                // Incremented before the request, so the footer fetches page n+1. On failure the
                // index stays advanced, so onRetry re-requests that same page: if page 2 fails,
                // retry asks for page 2 again.
                ++pageIndex;
                request();
            }

            @Override
            public void onRetry() {
                request();
            }
        });

        // Loading View重试回调
        mActivityFreeTravelPlanListLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // The retry starts again from page 1, so it shows the full-screen loading state.
                pageIndex = 1;
                request();
            }
        });

        adapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<TravelFreeReqListResponse.TravelFreeReq>() {
            @Override
            public void onItemClick(View view, TravelFreeReqListResponse.TravelFreeReq req, int dataPos, int viewType) {
                // Plan type 4 opens its own detail screen whatever the status. Other types
                // dispatch on status: 0 shows the waiting dialog, 1 opens the plan detail only if
                // a plan id is present, 2 shows the cancel dialog, and other values do nothing.
                if (4 == req.getPlan_type()) {
                    FreeTravelJourneyCustomizeOrderDetailActivity.startIntent(FreeTravelPlanListActivity.this, req.getPlan_id(), "from_plan_list");
                } else {
                    switch (req.getStatus()) {
                        case 0:
                            waitingDialog.show(getSupportFragmentManager(), "");
                            break;

                        case 1:
                            if (!TextUtils.isEmpty(req.getPlan_id())) {
                                FreeTravelDetailActivity.startIntent(FreeTravelPlanListActivity.this, 0, req.getPlan_id()); // 参数ID为自由行方案ID
                            }
                            break;

                        case 2:
                            cancelDialog.show(getSupportFragmentManager(), "");
                            break;

                        default:
                            break;
                    }
                }
            }
        });

        cancelDialog.setConfirmCallback(null);
        waitingDialog.setConfirmCallback(null);
        // Of the three dialogs, only this one has a confirm action; it cancels the request chosen
        // by the last cancel button pressed.
        confirmDialog.setConfirmCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id from the row skips the cancel call entirely.
                if (!TextUtils.isEmpty(cancelPlanId)){
                    cancelPlan(cancelPlanId);
                }
            }
        });
    }

    private void initView() {
        loadingDialog = LoadingDialog.newInstance();

        adapter = new PlanListAdapter(mActivityFreeTravelPlanListRecyclerView);
        // Wrapped in the header/footer wrapper, which supplies the list footer that
        // setFootViewAddMore and updateFooterState drive.
        mActivityFreeTravelPlanListRecyclerView.setAdapter(new PullToRefreshHeaderFooterWrapper(adapter, false, true));

        cancelDialog = ConfirmDialog2.newInstance(getString(R.string.warm_tips), getString(R.string.free_travel_plan_requirement_canceled),
                getString(R.string.known));

        waitingDialog = ConfirmDialog2.newInstance(getString(R.string.warm_tips), getString(R.string.free_travel_plan_requirement_waiting),
                getString(R.string.known));

        confirmDialog = ConfirmDialog2.newInstance(getString(R.string.warm_tips), getString(R.string.free_travel_plan_requirement_confirm),
                getString(R.string.confirm));
    }

    private void request() {
        // Only the first page takes over the screen with the loading state; later pages hide it
        // and keep the loaded rows visible.
        if (pageIndex == 1) {
            mActivityFreeTravelPlanListLoadingView.showLoading();
        } else {
            mActivityFreeTravelPlanListLoadingView.hide();
        }

        ApiServices.getApiService().getTravelReqList(pageIndex, 20)
                  .enqueue(new NetCallback<TravelFreeReqListResponse>() {

                      @Override
                      protected void onFailureCallback(@NonNull Call<TravelFreeReqListResponse> call,
                                                       @Nullable Response<TravelFreeReqListResponse> response) {
                          super.onFailureCallback(call, response);
                          // A first-page failure replaces the screen with an error; a later-page
                          // failure is reported on the footer, so earlier rows stay on screen.
                          if (pageIndex == 1) {
                              mActivityFreeTravelPlanListLoadingView.showResponseError(response);
                          } else {
                              mActivityFreeTravelPlanListRecyclerView.updateFooterState(true, true);
                          }
                      }

                      @Override
                      protected void onHandledNoNetWorkCallback(@NonNull Call<TravelFreeReqListResponse> call,
                                                                @NonNull Throwable t) {
                          super.onHandledNoNetWorkCallback(call, t);
                          if (pageIndex == 1) {
                              mActivityFreeTravelPlanListLoadingView.showNetworkError();
                          } else {
                              mActivityFreeTravelPlanListRecyclerView.updateFooterState(true, true);
                          }
                      }

                      @Override
                      protected void onLoginStateFailture(@NonNull Call<TravelFreeReqListResponse> call,
                                                          @NonNull Response<TravelFreeReqListResponse> response) {
                          super.onLoginStateFailture(call, response);
                          // Shown on the LoadingView whatever page was being fetched.
                          mActivityFreeTravelPlanListLoadingView.showLoginFailure();
                      }

                      @Override
                      protected void onSuccessCallback(@NonNull Call<TravelFreeReqListResponse> call,
                                                       @NonNull Response<TravelFreeReqListResponse> response) {
                          super.onSuccessCallback(call, response);
                          // With a null body nothing is updated, and the LoadingView keeps
                          // whatever it last showed.
                          if (response.body() != null) {

                              TravelFreeReqListResponse.TravelFreeReqListData data = response.body().getData();
                              // Appends to the rows already held, so a fresh first page depends on
                              // the adapter having been emptied first, as the refresh handler
                              // does.
                              adapter.addMoreDataList(data.getList());
                              adapter.notifyDataSetChanged();

                              Pagination pagination = data.getPagination();
                              // More pages remain only while current < total: current 2 of 3 lets
                              // the footer load more, while 3 of 3 stops it.
                              if (pagination.getCurrent_page() >= pagination.getTotal_page()) {
                                  mActivityFreeTravelPlanListRecyclerView.setFootViewAddMore(false);
                              } else {
                                  mActivityFreeTravelPlanListRecyclerView.setFootViewAddMore(true);
                              }

                              // The check covers all accumulated pages, so the no-data message
                              // appears only when nothing at all has been loaded.
                              if (adapter.getData().isEmpty()) {
                                  mActivityFreeTravelPlanListLoadingView.showNoData(CodeUtil.getStringResource(R.string.free_travel_plan_list_no_data));
                              } else {
                                  mActivityFreeTravelPlanListLoadingView.hide();
                              }
                          }
                      }
                  });
    }

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, FreeTravelPlanListActivity.class);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFreeTravelPlanListRefreshEvent(RefreshListEvent event) {
        pageIndex = 1;
        if (adapter != null) {
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }
        request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 20002 matches the login request from onCreate; returning without a successful login
        // closes the list, since loading it needs a logged-in user.
        if (requestCode == 20002) { // 登录
            if (resultCode == RESULT_OK) {
                request();
            } else {
                finish();
            }
        }
    }

    /**
     * Binds one request per row: title, mode, contents, status name and an optional price. Rows
     * with status 0 are shown in green with a cancel button; all other statuses are gray with the
     * button hidden.
     */
    private class PlanListAdapter extends BaseListAdapter<TravelFreeReqListResponse.TravelFreeReq> {
        private Context context;
        private int grayColor;
        private int greenColor;

        PlanListAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            context = recyclerView.getContext();
            // Colours are resolved once here rather than on every bind.
            grayColor = ContextCompat.getColor(context, R.color.color_9b9b9b);
            greenColor = ContextCompat.getColor(context, R.color.color_36b374);
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, final TravelFreeReqListResponse.TravelFreeReq req, int dataPos, int viewItem) {
            holder.getView(R.id.item_free_travel_plan_list_first_line, TextView.class).setText(req.getTitle());
            holder.getView(R.id.item_free_travel_plan_list_second_line, TextView.class).setText(context.getString(R.string.free_travel_method, req.getData().getMode()));
            holder.getView(R.id.item_free_travel_plan_list_third_line, TextView.class).setText(context.getString(R.string.free_travel_contain, req.getData().getContain()));
            holder.getView(R.id.item_free_travel_plan_list_state, TextView.class).setText(req.getStatus_name());

            // Both branches set the colour and the visibility, because holders are recycled; a row
            // that once showed status 0 would otherwise keep its green text and cancel button.
            if (req.getStatus() == 0) {
                holder.getView(R.id.item_free_travel_plan_list_state, TextView.class).setTextColor(greenColor);
                holder.getView(R.id.item_free_travel_plan_list_cancle).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.item_free_travel_plan_list_cancle).setVisibility(View.GONE);
                holder.getView(R.id.item_free_travel_plan_list_state, TextView.class).setTextColor(grayColor);
            }

            // The listener is set again on each bind so it captures this row's req rather than one
            // from an earlier binding of the holder.
            holder.getView(R.id.item_free_travel_plan_list_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelPlanId = req.getId();
                    confirmDialog.show(getSupportFragmentManager(), "");
                }
            });

            String code = req.getPrices();
            CurrencyTextView priceTextView = holder.getView(R.id.item_free_travel_plan_list_price, CurrencyTextView.class);
            // A null or empty price hides the price view; visibility is set in both branches
            // because the holder is recycled.
            if (TextUtils.isEmpty(code)) {
                priceTextView.setVisibility(View.GONE);
            } else {
                priceTextView.setVisibility(View.VISIBLE);
                priceTextView.setTextByCurrency(code);
            }
        }

        @Override
        protected int getLayoutResId(int itemType) {
            return R.layout.item_free_travel_plan_list;
        }
    }

    /**
     * Badoo's WeakHandler keeps only a weak reference to the callback; message 100 shows the
     * loading dialog and 101 dismisses it.
     */
    WeakHandler handler = new WeakHandler(new MessageHandler());

    /**
     *  取消请求期间loading框的显示(100)与隐藏(101)
     */
    class MessageHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Any exception from showing or dismissing the dialog is logged rather than thrown,
            // and the message is always reported as handled.
            try {
                switch (msg.what) {
                case 100:
                    if (loadingDialog != null) {
                        loadingDialog.show(getSupportFragmentManager(),"");
                    }
                    break;

                case 101:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;

                default:
                    break;
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            return true;
        }
    }

    private void cancelPlan(final String orderId) {
        // The loading dialog is shown before the call, and every callback below sends 101 to hide
        // it again.
        handler.sendEmptyMessage(100);
        ApiServices.getApiService().cancelTravelReq(orderId)
                  .enqueue(new NetCallback<NetResponse>() {

                      @Override
                      protected void onFailureCallback(@NonNull Call<NetResponse> call,
                                                       @Nullable Response<NetResponse> response) {
                          // The server's message is shown when the response carries one; otherwise
                          // a generic cancel-failure text is shown.
                          if (null != response && null != response.body()
                              && !TextUtils.isEmpty(response.body().getMsg())) {
                              TipsToast.INSTANCE.show(response.body().getMsg());
                          } else {
                              TipsToast.INSTANCE.show(R.string.toast_cancel_failure);
                          }

                          handler.sendEmptyMessage(101);
                      }

                      @Override
                      protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                          TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                          handler.sendEmptyMessage(101);
                      }

                      @Override
                      protected void onSuccessCallback(@NonNull Call<NetResponse> call,
                                                       @NonNull Response<NetResponse> response) {
                          TipsToast.INSTANCE.show(R.string.toast_cancel_success);
                          handler.sendEmptyMessage(101);
                          // This activity's own subscriber receives the event, then clears the
                          // list and reloads it from page 1, so the cancelled row shows its new
                          // status.
                          EventBus.getDefault().post(new RefreshListEvent());
                      }
                  });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListener; without it the bus would keep a reference
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
