/*
 * Binds one comment row. It looks up the three text views, the three AsyncImageView slots and the
 * image-count text inside source, assigns them to the ViewHodler fields, and routes clicks on the
 * row root to ViewHodler.onClick. The click goes through ButterKnife's DebouncingOnClickListener,
 * which ignores a repeat click arriving before the previous one's reset has run. unbind nulls
 * every bound field, detaches the click listener and drops the root reference; calling it a second
 * time throws IllegalStateException.
 */
package com.bralera.yyn.ui.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FoodCommentView$ViewHodler_ViewBinding implements Unbinder {
  private FoodCommentView.ViewHodler target;

  /**
   * Kept only so unbind can remove the click listener from the same root view.
   */
  private View rootView;

  @UiThread
  public FoodCommentView$ViewHodler_ViewBinding(final FoodCommentView.ViewHodler target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.list_cmt_username_tv, "field 'userName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.list_cmt_content_tv, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.list_cmt_top_time_tv, "field 'time'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.list_cmt_img1_aiv, "field 'image1'", AsyncImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.list_cmt_img2_aiv, "field 'image2'", AsyncImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.list_cmt_img3_aiv, "field 'image3'", AsyncImageView.class);
    target.imageTotal = Utils.findRequiredViewAsType(source, R.id.food_cmt_image_total_tv, "field 'imageTotal'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing, and the description names the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.list_cmt_root_alv, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards to the holder, which reports its current comment only when both a listener and
        // a comment are set.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodCommentView.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.content = null;
    target.time = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.imageTotal = null;

    // The listener is cleared before the reference is dropped, so the row view no longer calls
    // into this holder.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
