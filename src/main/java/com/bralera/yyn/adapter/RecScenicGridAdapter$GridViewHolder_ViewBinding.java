/*
 * Wires the seven view fields of a RecScenicGridAdapter grid holder to views found by id under the
 * item view, and clears them on unbind. Each lookup throws when an id is missing or the view has
 * another class, and the field name appears in the message. A second unbind throws, because the
 * first one sets the target to null.
 */
package com.bralera.yyn.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class RecScenicGridAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private RecScenicGridAdapter.GridViewHolder target;

  @UiThread
  public RecScenicGridAdapter$GridViewHolder_ViewBinding(RecScenicGridAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    target.mTopImageView = Utils.findRequiredViewAsType(source, R.id.list_dest_grid_top_iv, "field 'mTopImageView'", AppCompatImageView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.list_dest_grid_iv, "field 'mImageView'", AsyncImageView.class);
    // mNameIv, mVisitIv, mTagIv, mBestIv and mMaxIv are all bound as TextView.
    target.mNameIv = Utils.findRequiredViewAsType(source, R.id.list_dest_grid_name_tv, "field 'mNameIv'", TextView.class);
    target.mVisitIv = Utils.findRequiredViewAsType(source, R.id.list_dest_grid_visit_tv, "field 'mVisitIv'", TextView.class);
    target.mTagIv = Utils.findRequiredViewAsType(source, R.id.list_dest_grid_tag_tv, "field 'mTagIv'", TextView.class);
    target.mBestIv = Utils.findRequiredViewAsType(source, R.id.list_dest_grid_best_tv, "field 'mBestIv'", TextView.class);
    target.mMaxIv = Utils.findRequiredViewAsType(source, R.id.list_dest_grid_max_tv, "field 'mMaxIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecScenicGridAdapter.GridViewHolder target = this.target;
    // Reading the target into a local lets this.target be nulled before the fields are cleared. A
    // null here means the bindings were cleared already.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopImageView = null;
    target.mImageView = null;
    target.mNameIv = null;
    target.mVisitIv = null;
    target.mTagIv = null;
    target.mBestIv = null;
    target.mMaxIv = null;
  }
}
