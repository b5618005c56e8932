/*
 * Finds the image, play icon and date views of a horizontal scroll item, stores them in
 * LiveScrollAdapter.ViewHolder, and clears them on unbind. The play icon is fetched as a plain
 * View because only its visibility changes. A missing id or wrong type throws during the lookup.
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

public class LiveScrollAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveScrollAdapter.ViewHolder target;

  @UiThread
  public LiveScrollAdapter$ViewHolder_ViewBinding(LiveScrollAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.list_live_horizontal_image_iv, "field 'mImage'", AsyncImageView.class);
    target.mPlayIcon = Utils.findRequiredView(source, R.id.list_live_horizontal_play_iv, "field 'mPlayIcon'");
    target.mDate = Utils.findRequiredViewAsType(source, R.id.list_live_horizontal_date_tv, "field 'mDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveScrollAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mPlayIcon = null;
    target.mDate = null;
  }
}
