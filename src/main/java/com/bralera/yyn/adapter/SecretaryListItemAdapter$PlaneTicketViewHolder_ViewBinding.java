/*
 * Attaches the ten views of the flight row to a PlaneTicketViewHolder and releases them in unbind.
 * These are the date, the airline and number, the carrier icon, the departure and arrival times,
 * an arrow image, the price, both airport addresses and the next-day marker.
 * PlaneTicketViewHolder.bind fills them from the article's Flight object. All lookups are required
 * and type-checked, so construction fails on a layout that lacks any of them. Unbind clears the
 * target before the fields, which makes a second call throw IllegalStateException.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class SecretaryListItemAdapter$PlaneTicketViewHolder_ViewBinding implements Unbinder {
    private SecretaryListItemAdapter.PlaneTicketViewHolder target;

    @UiThread
    public SecretaryListItemAdapter$PlaneTicketViewHolder_ViewBinding(SecretaryListItemAdapter.PlaneTicketViewHolder target, View source) {
        this.target = target;

        // Date, airline, addresses and next-day marker are AppCompatTextView, while the two times
        // and the price are plain TextView; each lookup must match the declared field type.
        target.itemSecretaryPlaneTicketTvDate = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_tv_date, "field 'itemSecretaryPlaneTicketTvDate'", AppCompatTextView.class);
        target.itemSecretaryPlaneTicketTvPlane = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_tv_plane, "field 'itemSecretaryPlaneTicketTvPlane'", AppCompatTextView.class);
        // The carrier icon is an AsyncImageView, which bind feeds with the airline icon url.
        target.itemSecretaryPlaneTicketIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_iv, "field 'itemSecretaryPlaneTicketIv'", AsyncImageView.class);
        target.itemSecretaryPlaneTicketTvStartTime = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_tv_start_time, "field 'itemSecretaryPlaneTicketTvStartTime'", TextView.class);
        target.itemSecretaryPlaneTicketIvArrow = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_iv_arrow, "field 'itemSecretaryPlaneTicketIvArrow'", AppCompatImageView.class);
        target.itemSecretaryPlaneTicketTvEndTime = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_tv_end_time, "field 'itemSecretaryPlaneTicketTvEndTime'", TextView.class);
        target.itemSecretaryPlaneTicketTvPrice = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_tv_price, "field 'itemSecretaryPlaneTicketTvPrice'", TextView.class);
        target.itemSecretaryPlaneTicketTvStartAddress = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_tv_start_address, "field 'itemSecretaryPlaneTicketTvStartAddress'", AppCompatTextView.class);
        target.itemSecretaryPlaneTicketTvEndAddress = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_tv_end_address, "field 'itemSecretaryPlaneTicketTvEndAddress'", AppCompatTextView.class);
        // The next-day marker is bound like the rest; bind only switches its visibility according
        // to the flight's next_days value.
        target.itemSecretaryPlaneTicketTvNextDay = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_tv_next_day, "field 'itemSecretaryPlaneTicketTvNextDay'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretaryListItemAdapter.PlaneTicketViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all ten fields drops the holder's references to the row's views.
        target.itemSecretaryPlaneTicketTvDate = null;
        target.itemSecretaryPlaneTicketTvPlane = null;
        target.itemSecretaryPlaneTicketIv = null;
        target.itemSecretaryPlaneTicketTvStartTime = null;
        target.itemSecretaryPlaneTicketIvArrow = null;
        target.itemSecretaryPlaneTicketTvEndTime = null;
        target.itemSecretaryPlaneTicketTvPrice = null;
        target.itemSecretaryPlaneTicketTvStartAddress = null;
        target.itemSecretaryPlaneTicketTvEndAddress = null;
        target.itemSecretaryPlaneTicketTvNextDay = null;
    }
}
