/*
 * Connects a FreeTravelTargetAdapter.ViewHolder's six fields to the views of its destination row
 * layout by resource id, and clears them on unbind. The constructor resolves each field from the
 * inflated row; unbind nulls the same six and can succeed only once per binding object.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class FreeTravelTargetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreeTravelTargetAdapter.ViewHolder target;

  @UiThread
  public FreeTravelTargetAdapter$ViewHolder_ViewBinding(FreeTravelTargetAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, naming the field
    // from the quoted string in the error.
    target.mImgIv = Utils.findRequiredViewAsType(source, R.id.list_target_item_img_iv, "field 'mImgIv'", AsyncImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.list_target_item_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTextTv = Utils.findRequiredViewAsType(source, R.id.list_target_item_text_tv, "field 'mTextTv'", TextView.class);
    target.mTagOneTv = Utils.findRequiredViewAsType(source, R.id.target_tag_one_tv, "field 'mTagOneTv'", TextView.class);
    target.mTagTwoTv = Utils.findRequiredViewAsType(source, R.id.target_tag_two_tv, "field 'mTagTwoTv'", TextView.class);
    target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.list_target_item_add_btn, "field 'mAddBtn'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the stored target before clearing makes any second call fail the check and throw.
    FreeTravelTargetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIv = null;
    target.mTitleTv = null;
    target.mTextTv = null;
    target.mTagOneTv = null;
    target.mTagTwoTv = null;
    target.mAddBtn = null;
  }
}
