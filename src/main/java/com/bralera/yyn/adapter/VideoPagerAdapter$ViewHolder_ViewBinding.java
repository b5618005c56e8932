/*
 * Connects a VideoPagerAdapter.ViewHolder to a page view. The constructor finds the root group,
 * the background image and the title by id, checks each view's type, and assigns them to the
 * holder. unbind clears the target and then nulls those fields, throwing if the bindings were
 * already cleared.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class VideoPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoPagerAdapter.ViewHolder target;

  @UiThread
  public VideoPagerAdapter$ViewHolder_ViewBinding(VideoPagerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.list_live_pager_item_root_rl, "field 'mRootView'", ViewGroup.class);
    target.mDefaultBgImage = Utils.findRequiredViewAsType(source, R.id.list_live_pager_item_bg_aiv, "field 'mDefaultBgImage'", AsyncImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.list_live_pager_item_title_tv, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPagerAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields, so a repeated unbind is reported rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mDefaultBgImage = null;
    target.mTitle = null;
  }
}
