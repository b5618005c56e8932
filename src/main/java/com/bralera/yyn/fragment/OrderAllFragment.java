/*
 * Shows the user's complete order list in a pull-to-refresh RecyclerView, using a loading view for
 * the first-load, error and empty states. loadData() drives the first load and any retry through
 * loadCallback. A header pull reloads through refreshCallback. Both callbacks call the same
 * getAllOrderList endpoint and replace the contents of one shared Items list, which the adapter
 * reads. A tap on an order hands its type, id and platform order id to navigateToOrderDetail.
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

public class OrderAllFragment extends BaseOrderFragment {

  /**
   * Package-private so the binding class in this package can assign these fields. They are null
   * until the binding has run.
   */
  LoadingView mFragmentOrderLoadingView;
  PullToRefreshRecyclerView mFragmentOrderRecyclerView;

  private OrderItemViewProvider orderItemViewProvider;
  /**
   * The adapter's backing list. Both callbacks clear it and refill it in place rather than
   * replacing the list object.
   */
  private Items items = new Items();
  private SimpleAdapter multiItemAdapter;

  public static OrderAllFragment newInstance() {
    return new OrderAllFragment();
  }

  @Override
  protected void initListener() {
    super.initListener();
    // Retry repeats the full loadData() path, including the loading-state decision, rather than
    // the quieter refresh path.
    mFragmentOrderLoadingView.setOnRetryListener(new Runnable() {
      @Override
      public void run() {
        loadData();
      }
    });
    // A pull on the header uses refreshCallback, which reports its result with a toast and leaves
    // the loading view alone.
    mFragmentOrderRecyclerView.setHeaderRefreshListener(new RefreshListener() {
      @Override
      public void onRefresh() {
        loadOrders(refreshCallback);
      }
    });

  }

  @Override
  protected void initView() {
    multiItemAdapter = new SimpleAdapter(getContext(), items, mFragmentOrderRecyclerView);
    // When an item's callback runs, the order's type, id and platform order id go to
    // navigateToOrderDetail. Function1<OrderData, Unit> forces the Java side to return a value,
    // and null is returned.
    orderItemViewProvider = new OrderItemViewProvider(false, false, null, null, new Function1<OrderData, Unit>() {
      @Override
      public Unit invoke(OrderData orderData) {
        navigateToOrderDetail(orderData.getType(), orderData.getOrder_id(), getPlatformOrderId(orderData));
        return null;
      }
    });
    multiItemAdapter.register(orderItemViewProvider);
    // The cast only succeeds if SimpleAdapter is a PullToRefreshAdapter; otherwise it throws
    // ClassCastException while the view is being set up.
    PullToRefreshHeaderFooterWrapper wrapper = new PullToRefreshHeaderFooterWrapper((PullToRefreshAdapter) multiItemAdapter, true, false);
    mFragmentOrderRecyclerView.setAdapter(wrapper);
    // Draws 16px-resource color dividers between items, hides the one for position 0 and adds one
    // after the last item.
    mFragmentOrderRecyclerView.addItemDecoration(
        new DividerBuilders.ColorDividerBuilder(getContext())
            .colorResId(R.color.color_f5f5f5)
            .sizeResId(R.dimen.px_16)
            .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
              @Override
              public boolean shouldHideDivider(int position, RecyclerView parent) {
                // no divider for the first item
                int count =0;
                if (position == count) {
                  return true;
                }
                return false;
              }
            })
            .showLastDivider()
            .build());

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_order;

  }


  @Override
  protected void loadData() {
    if (mFragmentOrderLoadingView != null) {
      // full loading state only before the first successful load
      if (!hasLoaded) {
        mFragmentOrderLoadingView.showLoading();
      } else {
        mFragmentOrderLoadingView.hide();
      }
    }
    loadOrders(loadCallback);
  }

  /**
   * The response is delivered asynchronously to whichever callback is passed in, so refresh and
   * first load differ only in how each one handles the result.
   */
  private void loadOrders(NetCallback<OrderList> callback) {
    ApiServices.getApiService()
        .getAllOrderList()
        .enqueue(callback);
  }

  /**
   * Handles results of a header pull. It reports success or failure with a toast and never changes
   * the loading view's state.
   */
  NetCallback<OrderList> refreshCallback = new NetCallback<OrderList>() {

    @Override
    protected void onBeforeCallback() {
      super.onBeforeCallback();
      // Stops the header refresh animation in this hook, so the outcome handlers below do not each
      // repeat the call.
      if (isActivityEnable()) {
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
    protected void onHandledNoNetWorkCallback(@NonNull Call<OrderList> call, @NonNull Throwable throwable) {
      if (isActivityEnable()) {
        TipsToast.INSTANCE.show(R.string.order_cneter_refresh_fail);
      }
    }

    @Override
    protected void onSuccessCallback(@NonNull Call<OrderList> call, @NonNull Response<OrderList> response) {
      super.onSuccessCallback(call, response);
      if (isActivityEnable()) {
        // An empty result keeps the previously shown orders, and the success toast is still shown.
        // For example, a list of 3 orders refreshed to 0 still shows 3.
        List<OrderData> datas = response.body().getData().getList();
        if (datas.size() > 0) {
          items.clear();
          items.addAll(datas);
          multiItemAdapter.notifyDataSetChanged();
        }
        TipsToast.INSTANCE.show(R.string.order_cneter_refresh_success);
      }
    }
  };


  /**
   * Handles results of the first load and of retries. It maps each outcome to a state of the
   * loading view: response error, no network, login failure, empty list, or hidden on data.
   */
  NetCallback<OrderList> loadCallback = new NetCallback<OrderList>() {

    @Override
    protected void onFailureCallback(@NonNull Call<OrderList> call, @Nullable Response<OrderList> response) {
      super.onFailureCallback(call, response);
      if (isActivityEnable()) {
        mFragmentOrderLoadingView.showResponseError(response);
        mFragmentOrderRecyclerView.finishRefresh();
      }
    }

    @Override
    protected void onHandledNoNetWorkCallback(@NonNull Call<OrderList> call,
        @NonNull Throwable throwable) {
      super.onHandledNoNetWorkCallback(call, throwable);
      if (isActivityEnable()) {
        mFragmentOrderLoadingView.showNetworkError();
        mFragmentOrderRecyclerView.finishRefresh();
      }
    }

    @Override
    protected void onLoginStateFailture(@NonNull Call<OrderList> call,
        @NonNull Response<OrderList> response) {
      super.onLoginStateFailture(call, response);
      if (isActivityEnable()) {
        mFragmentOrderLoadingView.showLoginFailure();
        mFragmentOrderRecyclerView.finishRefresh();
      }
    }

    @Override
    protected void onSuccessCallback(@NonNull Call<OrderList> call, @NonNull Response<OrderList> response) {
      super.onSuccessCallback(call, response);
      if (isActivityEnable()) {
        // A non-empty list replaces the items and hides the loading view. An empty list instead
        // shows the "no orders" message in the loading view.
        List<OrderData> datas = response.body().getData().getList();
        if (datas.size() > 0) {
          items.clear();
          items.addAll(datas);
          multiItemAdapter.notifyDataSetChanged();
          mFragmentOrderRecyclerView.finishRefresh();
          mFragmentOrderLoadingView.hide();
        } else {
          mFragmentOrderLoadingView.showNoData(getString(R.string.settting_order_empty));
        }
      }
    }
  };
}
