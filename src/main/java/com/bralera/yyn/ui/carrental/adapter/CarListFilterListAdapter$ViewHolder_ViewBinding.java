/*
 * Butter Knife binding for the adapter's row holder: the constructor finds the CheckedTextView
 * with id list_filter_name_tv inside the inflated row and stores it in the holder's name field,
 * and unbind clears that field again.
 */
package com.bralera.yyn.ui.carrental.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class CarListFilterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarListFilterListAdapter.ViewHolder target;

  @UiThread
  public CarListFilterListAdapter$ViewHolder_ViewBinding(CarListFilterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.list_filter_name_tv, "field 'name'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListFilterListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
