/*
 * Binds the destination-city holder's image, title and two tag containers to views in its row and
 * releases them on unbind. The constructor runs on the UI thread when the holder calls
 * ButterKnife.bind, keeps the holder so unbind can reach it, and resolves each id with a type
 * check; unbind works only once.
 */
package com.bralera.yyn.feature.secretary.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout;

public class SecretaryListItemAdapter$DestCityViewHolder_ViewBinding implements Unbinder {
  private SecretaryListItemAdapter.DestCityViewHolder target;

  @UiThread
  public SecretaryListItemAdapter$DestCityViewHolder_ViewBinding(
      SecretaryListItemAdapter.DestCityViewHolder target, View source) {
    this.target = target;

    target.itemSecretaryDestCityIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_city_iv, "field 'itemSecretaryDestCityIv'", AsyncImageView.class);
    target.itemSecretaryDestCityTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_city_tv_title, "field 'itemSecretaryDestCityTvTitle'", AppCompatTextView.class);
    // The two containers have different types: the id ending in _fbl must be a
    // FixedLinesFlowLayout and the one ending in _fbl_labels a FlexboxLayout, or binding fails
    // with IllegalStateException.
    target.itemSecretaryDestCityFbl = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_city_fbl, "field 'itemSecretaryDestCityFbl'", FixedLinesFlowLayout.class);
    target.itemSecretaryDestCityFblLabels = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_city_fbl_labels, "field 'itemSecretaryDestCityFblLabels'", FlexboxLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SecretaryListItemAdapter.DestCityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder before the fields means a repeated unbind hits the null check
    // above instead of running twice.
    this.target = null;

    target.itemSecretaryDestCityIv = null;
    target.itemSecretaryDestCityTvTitle = null;
    target.itemSecretaryDestCityFbl = null;
    target.itemSecretaryDestCityFblLabels = null;
  }
}
