/*
 * Shows the user's paid orders in a pull-to-refresh RecyclerView stacked with a LoadingView,
 * fetched from ApiServices' getPaidOrderList. initView builds a SimpleAdapter over the shared
 * items list, wraps it for pull-to-refresh and adds dividers; initListener sends retries to
 * loadData and pull-downs straight to requestOrders. The two paths differ only in the NetCallback
 * they pass: loadCallback switches LoadingView states, while refreshCallback stops the refresh
 * indicator and shows toasts. Non-empty successes from either path replace the whole items list,
 * and every handler touches views only while isActivityEnable() returns true.
 */
package com.bralera.yyn.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.feature.ordercenter.viewproviders.OrderItemViewProvider;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.OrderData;
import com.bralera.yyn.network.model.OrderList;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders;
import com.bralera.yyn.ui.view.flexibledivider.FlexibleDividerDecoration;
import com.bralera.yyn.ui.view.mutilitemview.Items;
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.RefreshListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Paid-order tab. The first load and retries report through the LoadingView. Pull-to-refresh keeps
 * the current list on failure and reports by toast.
 */
public class OrderPayedFragment extends BaseOrderFragment {

    /**
     * Set by OrderPayedFragment_ViewBinding from R.id.fragment_order_recycler_view and set back to
     * null by its unbind.
     */
    PullToRefreshRecyclerView mFragmentOrderRecyclerView;

    /**
     * Only loadData checks this for null; initListener and the callbacks dereference it directly,
     * so they rely on the binding being in place.
     */
    LoadingView mFragmentOrderLoadingView;

    //列表数据
    private Items items = new Items();

    //列表适配器
    private SimpleAdapter adapter;

    //列表项视图提供者
    private OrderItemViewProvider itemViewProvider;

    public static OrderPayedFragment newInstance() {
        return new OrderPayedFragment();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain both ids that OrderPayedFragment_ViewBinding looks up, or
        // binding fails.
        return R.layout.fragment_order;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Retry goes through loadData, so the result is handled by loadCallback and shown in the
        // LoadingView again.
        mFragmentOrderLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });

        // A pull-down skips loadData, so the LoadingView is not switched to its spinner before the
        // request.
        mFragmentOrderRecyclerView.setHeaderRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                requestOrders(refreshCallback);
            }
        });
    }

    @Override
    protected void initView() {
        // The adapter reads from the same items list that both callbacks clear and refill, which
        // is why each change is followed by notifyDataSetChanged.
        adapter = new SimpleAdapter(getContext(), items, mFragmentOrderRecyclerView);
        itemViewProvider = new OrderItemViewProvider(false, false, null, null, new Function1<OrderData, Unit>() {
            @Override
            public Unit invoke(OrderData orderData) {
                // The detail screen gets the order's type, its order id and the platform id worked
                // out by getPlatformOrderId.
                navigateToOrderDetail(orderData.getType(), orderData.getOrder_id(), getPlatformOrderId(orderData));
                // Returns null to satisfy the Kotlin Function1<OrderData, Unit> signature.
                return null;
            }
        });
        adapter.register(itemViewProvider);
        // The refresh view is given the wrapper, not the SimpleAdapter itself, so the adapter must
        // also be a PullToRefreshAdapter for the cast to succeed.
        mFragmentOrderRecyclerView.setAdapter(
                new PullToRefreshHeaderFooterWrapper((PullToRefreshAdapter)adapter, true, false));

        mFragmentOrderRecyclerView.addItemDecoration(new DividerBuilders.ColorDividerBuilder(getContext())
                .colorResId(R.color.color_f5f5f5).sizeResId(R.dimen.px_16).dividerHideRule(new FlexibleDividerDecoration.DividerHideRule() {
                    @Override public boolean shouldHideDivider(int i, RecyclerView recyclerView) {
                        // Only the divider for position 0 is hidden; showLastDivider below keeps
                        // one after the final row.
                        return i == 0;
                    }
                }).showLastDivider().build());
    }

    @Override
    protected void loadData() {
        // The null check lets loadData run while the views are unbound; the request is still sent
        // in that case.
        if (mFragmentOrderLoadingView != null) {
            // Before the first load the spinner is shown; once hasLoaded is true the LoadingView
            // is hidden so the current rows stay visible during the reload.
            if (!hasLoaded) {
                mFragmentOrderLoadingView.showLoading();
            } else {
                mFragmentOrderLoadingView.hide();
            }
        }
        requestOrders(loadCallback);
    }

    private void requestOrders(NetCallback<OrderList> callback) {
        // enqueue returns at once; the chosen callback decides how the result is shown.
        ApiServices.getApiService().getPaidOrderList().enqueue(callback);
    }

    /**
     * PullToRefreshRecyclerView 刷新回调
     */
    NetCallback<OrderList> refreshCallback = new NetCallback<OrderList>() {
        @Override
        protected void onBeforeCallback() {
            super.onBeforeCallback();
            if (isActivityEnable()) {
                // The refresh indicator is stopped only here; none of the outcome handlers below
                // stop it.
                mFragmentOrderRecyclerView.finishRefresh();
            }
        }

        @Override
        protected void onFailureCallback(@NonNull Call<OrderList> call, @Nullable Response<OrderList> response) {
            super.onFailureCallback(call, response);
            if (isActivityEnable()) {
                TipsToast.INSTANCE.show(R.string.order_cneter_refresh_fail);
            }
        }

        @Override
        protected void onHandledNoNetWorkCallback(@NonNull Call<OrderList> call, @NonNull Throwable t) {
            // A missing network leaves the rows and the LoadingView as they were and only shows
            // the failure toast.
            if (isActivityEnable()) {
                TipsToast.INSTANCE.show(R.string.order_cneter_refresh_fail);
            }
        }

        @Override
        protected void onSuccessCallback(@NonNull Call<OrderList> call, @NonNull Response<OrderList> response) {
            super.onSuccessCallback(call, response);
            if (isActivityEnable()) {
                // The chain dereferences body, data and list without checks, so all three must be
                // present on success.
                List<OrderData> orders = response.body().getData().getList();
                // An empty refresh result clears the previous rows and shows the empty-state
                // message. The success toast is still shown below.
                // items is shared with loadCallback. Both replace the whole list rather than
                // appending to it.
                items.clear();
                items.addAll(orders);
                adapter.notifyDataSetChanged();
                // For example, 3 orders give 3 rows with the LoadingView hidden, while 0 orders
                // give an empty list behind the no-data message.
                if (orders.size() > 0) {
                    mFragmentOrderLoadingView.hide();
                } else {
                    mFragmentOrderLoadingView.showNoData(getString(R.string.settting_order_empty));
                }
                TipsToast.INSTANCE.show(R.string.order_cneter_refresh_success);
            }
        }
    };

    /**
     * LoadingView 加载回调
     */
    NetCallback<OrderList> loadCallback = new NetCallback<OrderList>() {
        @Override
        protected void onFailureCallback(@NonNull Call<OrderList> call, @Nullable Response<OrderList> response) {
            super.onFailureCallback(call, response);
            if (isActivityEnable()) {
                // The response may be null here, and it is passed on to showResponseError as it
                // is.
                mFragmentOrderLoadingView.showResponseError(response);
            }
        }

        @Override
        protected void onHandledNoNetWorkCallback(@NonNull Call<OrderList> call, @NonNull Throwable t) {
            super.onHandledNoNetWorkCallback(call, t);
            if (isActivityEnable()) {
                // The network error screen offers retry, which leads back to loadData.
                mFragmentOrderLoadingView.showNetworkError();
            }
        }

        @Override
        protected void onLoginStateFailture(@NonNull Call<OrderList> call, @NonNull Response<OrderList> response) {
            super.onLoginStateFailture(call, response);
            if (isActivityEnable()) {
                // A login-state failure gets its own LoadingView state rather than the generic
                // response error.
                mFragmentOrderLoadingView.showLoginFailure();
            }
        }

        @Override
        protected void onSuccessCallback(@NonNull Call<OrderList> call, @NonNull Response<OrderList> response) {
            super.onSuccessCallback(call, response);
            if (isActivityEnable()) {
                List<OrderData> orders = response.body().getData().getList();
                // Only a non-empty result replaces items; an empty one leaves items untouched and
                // just calls showNoData.
                if (orders.size() > 0) {
                    items.clear();
                    items.addAll(orders);
                    adapter.notifyDataSetChanged();
                    mFragmentOrderLoadingView.hide();
                } else {
                    mFragmentOrderLoadingView.showNoData(getString(R.string.settting_order_empty));
                }
            }
        }
    };
}
