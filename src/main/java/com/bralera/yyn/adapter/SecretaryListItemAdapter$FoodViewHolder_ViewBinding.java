/*
 * Wires the five views of the food row onto a FoodViewHolder: image, title, score text, price and
 * price tips. Unbind releases them. Construction runs on the UI thread with the inflated food
 * layout, and every id is required, so a missing or mistyped view fails at once with the quoted
 * field name in the message. Unbind can run only once, since it clears the target before nulling
 * the fields.
 */
package com.bralera.yyn.adapter;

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
    public SecretaryListItemAdapter$FoodViewHolder_ViewBinding(SecretaryListItemAdapter.FoodViewHolder target, View source) {
        this.target = target;

        target.itemSecretaryFoodIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_food_iv, "field 'itemSecretaryFoodIv'", AsyncImageView.class);
        target.itemSecretaryFoodTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_food_tv_title, "field 'itemSecretaryFoodTvTitle'", AppCompatTextView.class);
        target.itemSecretaryFoodTvCxScore = Utils.findRequiredViewAsType(source, R.id.item_secretary_food_tv_cx_score, "field 'itemSecretaryFoodTvCxScore'", TextView.class);
        target.itemSecretaryFoodTvPrice = Utils.findRequiredViewAsType(source, R.id.item_secretary_food_tv_price, "field 'itemSecretaryFoodTvPrice'", TextView.class);
        // The price tips view is bound separately from the price, so FoodViewHolder.bind can hide
        // both when an article has no price.
        target.itemSecretaryFoodTvPriceTips = Utils.findRequiredViewAsType(source, R.id.item_secretary_food_tv_price_tips, "field 'itemSecretaryFoodTvPriceTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretaryListItemAdapter.FoodViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound in the constructor is nulled here, in the same order.
        target.itemSecretaryFoodIv = null;
        target.itemSecretaryFoodTvTitle = null;
        target.itemSecretaryFoodTvCxScore = null;
        target.itemSecretaryFoodTvPrice = null;
        target.itemSecretaryFoodTvPriceTips = null;
    }
}
