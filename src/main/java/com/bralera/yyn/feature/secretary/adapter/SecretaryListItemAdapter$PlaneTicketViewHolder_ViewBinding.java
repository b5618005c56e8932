/*
 * Connects the ten views of a flight-ticket row, covering date, flight name, airline icon, times,
 * arrow, price, both airports and the next-day marker, to the plane-ticket holder. The holder
 * calls ButterKnife.bind from its constructor, which instantiates this class on the UI thread;
 * unbind later nulls all ten fields after checking it has not already run, so the holder keeps no
 * view references afterwards.
 */
package com.bralera.yyn.feature.secretary.adapter;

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

  /**
   * source is the root of the inflated plane-ticket row; every id below is searched within it, so
   * each id must sit in that layout.
   */
  @UiThread
  public SecretaryListItemAdapter$PlaneTicketViewHolder_ViewBinding(
      SecretaryListItemAdapter.PlaneTicketViewHolder target, View source) {
    this.target = target;

    target.itemSecretaryPlaneTicketTvDate = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_tv_date, "field 'itemSecretaryPlaneTicketTvDate'", AppCompatTextView.class);
    target.itemSecretaryPlaneTicketTvPlane = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_tv_plane, "field 'itemSecretaryPlaneTicketTvPlane'", AppCompatTextView.class);
    target.itemSecretaryPlaneTicketIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_iv, "field 'itemSecretaryPlaneTicketIv'", AsyncImageView.class);
    target.itemSecretaryPlaneTicketTvStartTime = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_tv_start_time, "field 'itemSecretaryPlaneTicketTvStartTime'", TextView.class);
    // The arrow is typed as AppCompatImageView; the holder's update leaves it as the layout
    // defines it.
    target.itemSecretaryPlaneTicketIvArrow = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_iv_arrow, "field 'itemSecretaryPlaneTicketIvArrow'", AppCompatImageView.class);
    target.itemSecretaryPlaneTicketTvEndTime = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_tv_end_time, "field 'itemSecretaryPlaneTicketTvEndTime'", TextView.class);
    target.itemSecretaryPlaneTicketTvPrice = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_tv_price, "field 'itemSecretaryPlaneTicketTvPrice'", TextView.class);
    target.itemSecretaryPlaneTicketTvStartAddress = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_tv_start_address, "field 'itemSecretaryPlaneTicketTvStartAddress'", AppCompatTextView.class);
    target.itemSecretaryPlaneTicketTvEndAddress = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_tv_end_address, "field 'itemSecretaryPlaneTicketTvEndAddress'", AppCompatTextView.class);
    // The holder shows or hides this marker from the flight's next-day count, so it must exist
    // even in rows for same-day flights.
    target.itemSecretaryPlaneTicketTvNextDay = Utils.findRequiredViewAsType(source, R.id.item_secretary_plane_ticket_tv_next_day, "field 'itemSecretaryPlaneTicketTvNextDay'", AppCompatTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copying the field into a local lets the fields below be cleared after this.target is already
    // null.
    SecretaryListItemAdapter.PlaneTicketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
