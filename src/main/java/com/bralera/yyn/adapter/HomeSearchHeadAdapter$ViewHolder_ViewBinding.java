/*
 * Fills the icon and name fields of HomeSearchHeadAdapter.ViewHolder with views looked up by id,
 * and nulls them in unbind, which works once per binding.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class HomeSearchHeadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSearchHeadAdapter.ViewHolder target;

  @UiThread
  public HomeSearchHeadAdapter$ViewHolder_ViewBinding(HomeSearchHeadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so a layout mismatch fails as soon
    // as the holder is built.
    target.mHeadIcon = Utils.findRequiredViewAsType(source, R.id.item_home_search_head_icon, "field 'mHeadIcon'", AsyncImageView.class);
    target.mHeadName = Utils.findRequiredViewAsType(source, R.id.item_home_search_head_name, "field 'mHeadName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchHeadAdapter.ViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadIcon = null;
    target.mHeadName = null;
  }
}
