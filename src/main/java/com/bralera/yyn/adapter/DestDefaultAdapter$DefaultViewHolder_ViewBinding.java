/*
 * Connects the three views of a DestDefaultAdapter.DefaultViewHolder to their layout ids and later
 * lets them go. The constructor finds each required view in source by id and type and stores it in
 * the holder; ButterKnife's lookup throws if a view is missing or has the wrong type. unbind
 * clears those fields and works only once.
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

public class DestDefaultAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  private DestDefaultAdapter.DefaultViewHolder target;

  @UiThread
  public DestDefaultAdapter$DefaultViewHolder_ViewBinding(DestDefaultAdapter.DefaultViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.list_dest_default_iv, "field 'mImageView'", AsyncImageView.class);
    target.mNameIv = Utils.findRequiredViewAsType(source, R.id.list_dest_default_name_iv, "field 'mNameIv'", TextView.class);
    target.mPinyiIv = Utils.findRequiredViewAsType(source, R.id.list_dest_default_pinyi_name_iv, "field 'mPinyiIv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DestDefaultAdapter.DefaultViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mNameIv = null;
    target.mPinyiIv = null;
  }
}
