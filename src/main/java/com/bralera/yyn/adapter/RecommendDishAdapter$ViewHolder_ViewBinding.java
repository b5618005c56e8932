/*
 * Wires the image, name and number views of a RecommendDishAdapter holder to views found by id
 * under the item view, and clears them again on unbind. Each lookup throws if the id is absent or
 * the view has another class. A null target marks the binding as cleared, so unbind can run only
 * once.
 */
package com.bralera.yyn.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class RecommendDishAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendDishAdapter.ViewHolder target;

  @UiThread
  public RecommendDishAdapter$ViewHolder_ViewBinding(RecommendDishAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.list_recommend_pic_aiv, "field 'image'", AsyncImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.list_recommend_dish_name_tv, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.list_recommend_number_tv, "field 'number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendDishAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.number = null;
  }
}
