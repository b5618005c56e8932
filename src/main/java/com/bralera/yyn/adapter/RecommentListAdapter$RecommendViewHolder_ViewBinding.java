/*
 * Connects a RecommendViewHolder to its inflated layout. The constructor looks up the required
 * item view by id and stores it in the holder's field. unbind then clears that field and drops its
 * own reference to the holder, so calling unbind a second time fails.
 */
package com.bralera.yyn.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.FunctionModuleItemView;

public class RecommentListAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private RecommentListAdapter.RecommendViewHolder target;

  @UiThread
  public RecommentListAdapter$RecommendViewHolder_ViewBinding(
      RecommentListAdapter.RecommendViewHolder target, View source) {
    this.target = target;

    target.mFunctionModuleItemView = Utils.findRequiredViewAsType(source, R.id.item_recommend_view, "field 'mFunctionModuleItemView'", FunctionModuleItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommentListAdapter.RecommendViewHolder target = this.target;
    // A null target means unbind has already run. Throwing here makes a double unbind visible
    // instead of letting it pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFunctionModuleItemView = null;
  }
}
