/*
 * Assigns FoodSearchAdapter.ViewHolder's name TextView from a row view by id, and sets it back to
 * null on unbind. Like the header binding, a second unbind throws IllegalStateException because
 * target has already been cleared.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FoodSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoodSearchAdapter.ViewHolder target;

  @UiThread
  public FoodSearchAdapter$ViewHolder_ViewBinding(FoodSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.list_city_search_name_tv, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
