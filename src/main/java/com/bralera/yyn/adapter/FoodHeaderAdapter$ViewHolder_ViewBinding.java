/*
 * Fills the four view fields of FoodHeaderAdapter.ViewHolder from a row view and clears them again
 * on unbind. Each field is looked up by id with findRequiredViewAsType, which is given the field
 * name to use in its error. unbind works once: target is set to null first, so a second call
 * throws IllegalStateException.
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

public class FoodHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoodHeaderAdapter.ViewHolder target;

  @UiThread
  public FoodHeaderAdapter$ViewHolder_ViewBinding(FoodHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImgIv = Utils.findRequiredViewAsType(source, R.id.list_food_head_img_iv, "field 'mImgIv'", AsyncImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.list_food_head_title_tv, "field 'mTitleTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.list_food_head_name_tv, "field 'mNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.list_food_head_price_tv, "field 'mPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodHeaderAdapter.ViewHolder target = this.target;
    // A second unbind reaches this check with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIv = null;
    target.mTitleTv = null;
    target.mNameTv = null;
    target.mPriceTv = null;
  }
}
