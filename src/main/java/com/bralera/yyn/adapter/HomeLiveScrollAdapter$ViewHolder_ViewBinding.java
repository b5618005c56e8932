/*
 * Looks up the image, play icon and title views of a HomeLiveScrollAdapter.ViewHolder by id in the
 * given item view and assigns them to its fields; unbind drops those references. The constructor
 * fails when any of the three ids is missing or points to a view of the wrong type. A second
 * unbind throws because target is already null.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class HomeLiveScrollAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeLiveScrollAdapter.ViewHolder target;

  @UiThread
  public HomeLiveScrollAdapter$ViewHolder_ViewBinding(HomeLiveScrollAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_home_live_img_iv, "field 'mImage'", AsyncImageView.class);
    target.mPlayIcon = Utils.findRequiredViewAsType(source, R.id.item_home_live_play_aciv, "field 'mPlayIcon'", AppCompatImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_home_live_title_tv, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveScrollAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mPlayIcon = null;
    target.mTitle = null;
  }
}
