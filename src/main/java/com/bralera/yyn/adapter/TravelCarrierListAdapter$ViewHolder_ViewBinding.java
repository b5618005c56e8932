/*
 * Looks up a carrier row's three text views by resource id and stores them in the holder's group,
 * name and number fields, then clears those fields in unbind. Each lookup throws at once if its
 * view is missing or has another type, and the string argument names the field in that error.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TravelCarrierListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TravelCarrierListAdapter.ViewHolder target;

  @UiThread
  public TravelCarrierListAdapter$ViewHolder_ViewBinding(TravelCarrierListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.group = Utils.findRequiredViewAsType(source, R.id.list_travel_card_group_tv, "field 'group'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.list_travel_card_name_tv, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.list_travel_card_no_tv, "field 'number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelCarrierListAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;
    target.name = null;
    target.number = null;
  }
}
