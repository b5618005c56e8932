/*
 * Connects a VideoAndPictureViewHolder to its item view. The constructor looks up the root layout,
 * the cover image and the label by id, checks each view's type, and stores them in the holder's
 * fields. unbind clears the target first and then nulls those three fields, so the holder no
 * longer points at the views.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class VideoAndPictureGridAdapter$VideoAndPictureViewHolder_ViewBinding implements Unbinder {
  private VideoAndPictureGridAdapter.VideoAndPictureViewHolder target;

  @UiThread
  public VideoAndPictureGridAdapter$VideoAndPictureViewHolder_ViewBinding(VideoAndPictureGridAdapter.VideoAndPictureViewHolder target,
      View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_video_and_picture_rlt, "field 'mRoot'", ConstraintLayout.class);
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.item_video_and_picture_cover_img, "field 'mCoverImg'", AsyncImageView.class);
    target.mLabelTv = Utils.findRequiredViewAsType(source, R.id.item_video_and_picture_cover_label, "field 'mLabelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAndPictureGridAdapter.VideoAndPictureViewHolder target = this.target;
    // Because the target is cleared before the fields, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mCoverImg = null;
    target.mLabelTv = null;
  }
}
