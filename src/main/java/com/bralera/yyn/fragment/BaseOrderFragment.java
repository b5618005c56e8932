/*
 * Base for order-list fragments hosted in OrderActivity: subclasses supply a layout, view setup
 * and loadData, while this class wires the lifecycle, reloads on events and opens detail screens.
 * onCreateView inflates getLayoutId and binds ButterKnife views. onActivityCreated then runs the
 * parent's lazy-visibility setup, initView and EventBus registration, in that order. Three
 * EventBus events each call loadData on the main thread until onDestroy unregisters. String type
 * keys pick which order or refund activity opens, with mActivity as the context.
 */
package com.bralera.yyn.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.event.OrderRefreshEvent;
import com.bralera.yyn.event.NetworkEvent;
import com.bralera.yyn.event.TripItemEvent;
import com.bralera.yyn.network.model.OrderData;
import com.bralera.yyn.network.model.OrderRefundList;
import com.bralera.yyn.ui.OrderActivity;
import com.bralera.yyn.ui.airticket.AirRefundOrderDetailActivity;
import com.bralera.yyn.ui.airticket.AirTicketOrderDetailActivity;
import com.bralera.yyn.ui.carchartered.CarCharteredOrderDetailActivity;
import com.bralera.yyn.ui.carchartered.CarCharteredRefundActivity;
import com.bralera.yyn.ui.carrental.CarRentalOrderDetailActivity;
import com.bralera.yyn.ui.carrental.CarRentalOrderDetailV4Activity;
import com.bralera.yyn.ui.carrental.CarRentalRefundActivity;
import com.bralera.yyn.ui.carrental.CarRentalRefundV2Activity;
import com.bralera.yyn.ui.charter.CharterOrderDetailActivity;
import com.bralera.yyn.ui.charter.CharterRefundDetailActivity;
import com.bralera.yyn.ui.freetravel.FreeTravelOrderDetailActivity;
import com.bralera.yyn.ui.hotel.HotelOrderDetailActivity;
import com.bralera.yyn.ui.hotel.HotelOrderRefundDetailActivity;
import com.bralera.yyn.ui.ticket.TicketOrderDetailActivity;
import com.bralera.yyn.ui.ticket.TicketRefundDetailActivity;
import com.bralera.yyn.ui.travelline.TravelLineOrderDetailActivity;
import com.bralera.yyn.ui.travelline.TravelLineOrderRefundDetailActivity;
import com.bralera.yyn.utils.FormatUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表多种类型的fragment需要的基类
 * 提供Event处理，提供类型转换，导航订单详情等共用操作
 */
public abstract class BaseOrderFragment extends BaseLazyFragment<OrderActivity> {

    /**
     * Checked only by loadOnce; the event handlers and direct loadData calls ignore it.
     */
    protected boolean hasLoaded = false;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData();

    /** 只加载一次数据 */
    public void loadOnce() {
        // The flag is set only after loadData returns, so if loadData throws it stays false and
        // the next loadOnce tries again.
        if (!hasLoaded) {
            loadData();
            hasLoaded = true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super, so initPrepare has already run, and the views bound in onCreateView
        // are available to initView.
        initView();
        initListener();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    protected void initListener() {
        // The check avoids a duplicate registration if initListener is called more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until onDestroy, so events that arrive while the view is destroyed
        // but the fragment is kept still call loadData.
        EventBus.getDefault().unregister(this);
    }

    /** 订单取消后，刷新当前页*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOrderCancelEvent(OrderRefreshEvent event) {
        // Reloads unconditionally, without checking hasLoaded or visibility.
        loadData();
    }

    /** 订单状态变化后，刷新当前页*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOrderStateChange(NetworkEvent event) {
        loadData();
    }

    /** 收到支付结果后，刷新当前页*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayResultEvent(TripItemEvent event) {
        loadData();
    }

    @CheckResult
    protected String getPlatformOrderId(OrderData orderData) {
        // Only "traffic" and "chartere" orders carry a platform order id, each read from its own
        // info object; every other type returns null.
        switch (orderData.getType()) {
            case "traffic": {
                return orderData.getTraffic_info().getPlatform_order_id();
            }
            case "chartere": {
                return orderData.getChartere_info().getPlatform_order_id();
            }
            default:
                break;
        }
        return null;
    }

    @CheckResult
    protected Boolean isPlatformOrderRefund(OrderRefundList.RefundData mRefundData) {
        Boolean isPlatformOrder = false;
        // Any other type name keeps the default false; for these two types the refund's own flag
        // is returned.
        if ("traffic".equals(mRefundData.getType_name())  || "chartere".equals(mRefundData.getType_name())) {
            isPlatformOrder = mRefundData.getIs_platform_order();
        }
        return isPlatformOrder;
    }

    protected void navigateToOrderDetail(String type, String orderId, String platformOrderId) {
        // type must be non-null because a switch on a String dereferences it; unrecognised types
        // open nothing.
        switch (type) {
            case "ticket": {
                TicketOrderDetailActivity.startIntent(mActivity, orderId);
                break;
            }
            case "flight": {
                AirTicketOrderDetailActivity.startIntent(mActivity, orderId);
                break;
            }
            case "hotel": {
                HotelOrderDetailActivity.startIntent(mActivity, orderId);
                break;
            }
            case "line": {
                TravelLineOrderDetailActivity.startIntent(mActivity, orderId);
                break;
            }
            case "free": {
                FreeTravelOrderDetailActivity.startIntent(mActivity, orderId);
                break;
            }
            case "traffic": {
                // When FormatUtils.isBlank reports the platform id blank,
                // CarRentalOrderDetailActivity opens; otherwise the V4 detail screen opens.
                if (FormatUtils.isBlank(platformOrderId)) {
                    CarRentalOrderDetailActivity.Companion.startIntent(mActivity, orderId);
                } else {
                    CarRentalOrderDetailV4Activity.Companion.startIntent(mActivity, orderId);
                }
                break;
            }
            case "chartere": {
                if (FormatUtils.isBlank(platformOrderId)) {
                    CarCharteredOrderDetailActivity.Companion.start(mActivity, orderId);
                } else {
                    CharterOrderDetailActivity.Companion.startIntent(mActivity, orderId);
                }
                break;
            }
            default:
                break;
        }
    }

    protected void navigateToRefundDetail(String type, String refundId, String platformOrderId, Boolean isPlatformOrder, String status) {
        switch (type) {
            case "ticket":
                TicketRefundDetailActivity.startIntent(mActivity, refundId);
                break;
            case "flight":
                AirRefundOrderDetailActivity.startIntent(mActivity, refundId);
                break;
            case "hotel":
                HotelOrderRefundDetailActivity.startIntentByRefundId(mActivity, refundId);
                break;
            case "line":
                TravelLineOrderRefundDetailActivity.startIntent(mActivity, refundId);
                break;
            case "traffic":
                // isPlatformOrder is unboxed here and in the chartere branch, so it must be
                // non-null for these two types.
                if (isPlatformOrder) {
                    // A platform refund whose status is "refund_succ" opens the refund screen by
                    // refundId; any other status opens the V4 order detail by platformOrderId.
                    if (TextUtils.equals(status, "refund_succ")) {
                        CarRentalRefundV2Activity.Companion.startIntent(mActivity, refundId);
                    } else {
                        CarRentalOrderDetailV4Activity.Companion.startIntent(mActivity, platformOrderId);
                    }
                } else {
                    // Non-platform car-rental refunds are opened by platformOrderId, not refundId.
                    CarRentalRefundActivity.Companion.startIntent(mActivity, platformOrderId);
                }
                break;
            case "chartere":
                if (isPlatformOrder) {
                    CharterRefundDetailActivity.Companion.start(mActivity, refundId);
                } else {
                    CarCharteredRefundActivity.Companion.launch(mActivity, platformOrderId);
                }
                break;
        }
    }
}
