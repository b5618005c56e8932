/*
 * Connects the three views of a DestGridAdapter.GridViewHolder, the image, the name text and the
 * visitor text, to their layout ids. The constructor looks up each required view in source by id
 * and type and stores it on the holder; unbind clears those fields and throws if called again.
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

public class DestGridAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private DestGridAdapter.GridViewHolder target;

  @UiThread
  public DestGridAdapter$GridViewHolder_ViewBinding(DestGridAdapter.GridViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.list_dest_grid_iv, "field 'mImageView'", AsyncImageView.class);
    target.mNameIv = Utils.findRequiredViewAsType(source, R.id.list_dest_grid_name_tv, "field 'mNameIv'", TextView.class);
    target.mVisitIv = Utils.findRequiredViewAsType(source, R.id.list_dest_grid_visit_tv, "field 'mVisitIv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DestGridAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeated unbind is caught by the null check above.
    this.target = null;

    target.mImageView = null;
    target.mNameIv = null;
    target.mVisitIv = null;
  }
}
