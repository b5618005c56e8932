/*
 * Connects HomeRecommendView's title text and recommendation list fields to their views in the
 * layout, and sets both back to null on unbind.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class HomeRecommendView_ViewBinding implements Unbinder {
  private HomeRecommendView target;

  @UiThread
  public HomeRecommendView_ViewBinding(HomeRecommendView target, View source) {
    this.target = target;

    target.mTitileTV = Utils.findRequiredViewAsType(source, R.id.home_recommend_title, "field 'mTitileTV'", TextView.class);
    target.mRecommendRV = Utils.findRequiredViewAsType(source, R.id.home_recommend_rv, "field 'mRecommendRV'", RecyclerView.class);
  }

  /**
   * Runs only once: target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitileTV = null;
    target.mRecommendRV = null;
  }
}
