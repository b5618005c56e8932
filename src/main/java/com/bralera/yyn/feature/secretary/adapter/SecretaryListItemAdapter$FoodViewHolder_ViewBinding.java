/*
 * Connects the food row's image, title, score, price and price-tip views to the food holder and
 * detaches them on unbind. The constructor stores the holder and fills five fields in one pass;
 * unbind reads the stored holder once, forgets it, then clears those same five fields.
 */
package com.bralera.yyn.feature.secretary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class SecretaryListItemAdapter$FoodViewHolder_ViewBinding implements Unbinder {
  private SecretaryListItemAdapter.FoodViewHolder target;

  @UiThread
  public SecretaryListItemAdapter$FoodViewHolder_ViewBinding(
      SecretaryListItemAdapter.FoodViewHolder target, View source) {
    this.target = target;

    target.itemSecretaryFoodIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_food_iv, "field 'itemSecretaryFoodIv'", AsyncImageView.class);
    target.itemSecretaryFoodTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_food_tv_title, "field 'itemSecretaryFoodTvTitle'", AppCompatTextView.class);
    target.itemSecretaryFoodTvCxScore = Utils.findRequiredViewAsType(source, R.id.item_secretary_food_tv_cx_score, "field 'itemSecretaryFoodTvCxScore'", TextView.class);
    target.itemSecretaryFoodTvPrice = Utils.findRequiredViewAsType(source, R.id.item_secretary_food_tv_price, "field 'itemSecretaryFoodTvPrice'", TextView.class);
    // The holder toggles this view's visibility together with the price view, so both ids must
    // exist in the same row.
    target.itemSecretaryFoodTvPriceTips = Utils.findRequiredViewAsType(source, R.id.item_secretary_food_tv_price_tips, "field 'itemSecretaryFoodTvPriceTips'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SecretaryListItemAdapter.FoodViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, so callers must
    // unbind each binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSecretaryFoodIv = null;
    target.itemSecretaryFoodTvTitle = null;
    target.itemSecretaryFoodTvCxScore = null;
    target.itemSecretaryFoodTvPrice = null;
    target.itemSecretaryFoodTvPriceTips = null;
  }
}
