/*
 * Looks up the two TextViews of a HomeSearchContentAdapter.ViewHolder, the result name and its
 * type line, and assigns them to its fields; unbind clears them. A missing id or a view of the
 * wrong type makes the constructor fail. Unbinding twice throws, since target is nulled the first
 * time.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class HomeSearchContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSearchContentAdapter.ViewHolder target;

  @UiThread
  public HomeSearchContentAdapter$ViewHolder_ViewBinding(HomeSearchContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mContentName = Utils.findRequiredViewAsType(source, R.id.item_home_search_content_name, "field 'mContentName'", TextView.class);
    target.mContentType = Utils.findRequiredViewAsType(source, R.id.item_home_search_content_type, "field 'mContentType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentName = null;
    target.mContentType = null;
  }
}
