/*
 * Looks up the five views of a plan summary row by resource id and stores them on a
 * TotalViewHolder's fields, then clears those fields again in unbind. The constructor does all
 * lookups in one go, so the holder is fully wired before it is bound. unbind may run only once,
 * because it nulls its own target reference first.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FreeTravelCustomizeOrderDetailAdapter.TotalViewHolder;
import com.bralera.yyn.ui.view.CurrencyTextView;

public class FreeTravelCustomizeOrderDetailAdapter$TotalViewHolder_ViewBinding implements Unbinder {
  private TotalViewHolder target;

  @UiThread
  public FreeTravelCustomizeOrderDetailAdapter$TotalViewHolder_ViewBinding(TotalViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted string names the field in that error.
    target.mFirstLine = Utils.findRequiredViewAsType(source, R.id.item_free_travel_plan_list_first_line, "field 'mFirstLine'", TextView.class);
    target.mSecondLine = Utils.findRequiredViewAsType(source, R.id.item_free_travel_plan_list_second_line, "field 'mSecondLine'", TextView.class);
    target.mThirdLine = Utils.findRequiredViewAsType(source, R.id.item_free_travel_plan_list_third_line, "field 'mThirdLine'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.item_free_travel_plan_list_price, "field 'mPrice'", CurrencyTextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.item_free_travel_plan_list_state, "field 'mState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind each binding
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstLine = null;
    target.mSecondLine = null;
    target.mThirdLine = null;
    target.mPrice = null;
    target.mState = null;
  }
}
