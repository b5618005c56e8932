/*
 * Base for order-list fragments hosted by OrderActivity. It inflates the subclass layout, binds
 * views, runs initView, then subscribes to the default EventBus, so that trip-item, order-refresh
 * and network events each call refreshData on the main thread. Subclasses do a lazy first load
 * through loadDataOnce. They turn an order's type string into its detail or refund screen through
 * openOrderDetail and openRefundDetail, which start activities from the inherited activity
 * reference.
 */
package com.bralera.yyn.fragment;

import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bralera.yyn.event.OrderRefreshEvent;
import com.bralera.yyn.event.NetworkEvent;
import com.bralera.yyn.event.TripItemEvent;
import com.bralera.yyn.ui.OrderActivity;
import com.bralera.yyn.ui.airticket.AirRefundOrderDetailActivity;
import com.bralera.yyn.ui.airticket.AirTicketOrderDetailActivity;
import com.bralera.yyn.ui.carrental.CarRentalOrderDetailActivity;
import com.bralera.yyn.ui.carrental.CarRentalRefundActivity;
import com.bralera.yyn.ui.freetravel.FreeTravelOrderDetailActivity;
import com.bralera.yyn.ui.hotel.HotelOrderDetailActivity;
import com.bralera.yyn.ui.hotel.HotelOrderRefundDetailActivity;
import com.bralera.yyn.ui.ticket.TicketOrderDetailActivity;
import com.bralera.yyn.ui.ticket.TicketRefundDetailActivity;
import com.bralera.yyn.ui.travelline.TravelLineOrderDetailActivity;
import com.bralera.yyn.ui.travelline.TravelLineOrderRefundDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class OrderBaseFragment extends BaseFragment<OrderActivity> {

    /**
     * Set only by loadDataOnce after its first refreshData; the event handlers reload without
     * reading or changing it.
     */
    protected boolean loaded = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here as well would add it twice.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), container, false);
        // Binding runs before initView so that the subclass finds its annotated view fields
        // already set when it configures them.
        ButterKnife.bind(this, view);
        initView();
        // The matching unregister is in onDestroyView, so a recreated view registers again.
        // Subclasses that override this must keep that pairing.
        registerEventBus();
        return view;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The three handlers ignore the event payload and simply reload. ThreadMode.MAIN lets
     * refreshData touch views even when the event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayResultEvent(TripItemEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOrderCancelEvent(OrderRefreshEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOrderStateChange(NetworkEvent event) {
        refreshData();
    }

    protected abstract void initView();

    protected abstract void refreshData();

    /**
     * Gives a one-shot first load, e.g. when a page first becomes visible: the first call runs
     * refreshData and sets loaded, and later calls do nothing. Event-driven refreshes still happen
     * regardless of the flag.
     */
    public void loadDataOnce() {
        if (!loaded) {
            refreshData();
            loaded = true;
        }
    }

    /**
     * Maps the order type string to its detail screen and passes the order id. An unrecognised
     * type opens nothing, and a null type throws NullPointerException from the string switch, so
     * type must not be null.
     */
    protected void openOrderDetail(String type, String id) {
        switch (type) {
            case "ticket":
                TicketOrderDetailActivity.startIntent(activity, id);
                break;
            case "flight":
                AirTicketOrderDetailActivity.startIntent(activity, id);
                break;
            case "hotel":
                HotelOrderDetailActivity.startIntent(activity, id);
                break;
            case "free":
                FreeTravelOrderDetailActivity.startIntent(activity, id);
                break;
            case "line":
                TravelLineOrderDetailActivity.startIntent(activity, id);
                break;
            case "traffic":
                // The car-rental screen exposes startIntent through its Companion object, so it is
                // reached that way from Java.
                CarRentalOrderDetailActivity.Companion.startIntent(activity, id);
                break;
            default:
                break;
        }
    }

    /**
     * Refund counterpart of openOrderDetail. It has no "free" case, so such orders open nothing
     * here.
     */
    protected void openRefundDetail(String type, String id, String refund) {
        switch (type) {
            case "ticket":
                TicketRefundDetailActivity.startIntent(activity, id);
                break;
            case "flight":
                AirRefundOrderDetailActivity.startIntent(activity, id);
                break;
            case "hotel":
                HotelOrderRefundDetailActivity.startIntentByRefundId(activity, id);
                break;
            case "line":
                TravelLineOrderRefundDetailActivity.startIntent(activity, id);
                break;
            case "traffic":
                // This is the only branch that passes the refund argument; every other type passes
                // the order id.
                CarRentalRefundActivity.Companion.startIntent(activity, refund);
                break;
            default:
                break;
        }
    }

}
