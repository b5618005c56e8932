/*
 * Finds the AsyncImageView with id item_home_recommend_aiv in the item view and stores it in
 * HomeRecommendAdapter.ViewHolder.mImage; unbind clears it. Construction fails if that view is
 * missing or of another type, and unbinding twice throws.
 */
package com.bralera.yyn.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class HomeRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRecommendAdapter.ViewHolder target;

  @UiThread
  public HomeRecommendAdapter$ViewHolder_ViewBinding(HomeRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_home_recommend_aiv, "field 'mImage'", AsyncImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
  }
}
