/*
 * Fills the scenic-tips holder's image, title, labels and description fields from its row and
 * clears them on unbind. Its ids and field names follow the destination-city pattern, but the
 * views come from the scenic-tips layout that onCreateViewHolder inflates for this holder.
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

public class SecretaryListItemAdapter$ScenicTipsViewHolder_ViewBinding implements Unbinder {
  private SecretaryListItemAdapter.ScenicTipsViewHolder target;

  @UiThread
  public SecretaryListItemAdapter$ScenicTipsViewHolder_ViewBinding(
      SecretaryListItemAdapter.ScenicTipsViewHolder target, View source) {
    this.target = target;

    // These two ids are the same ones the destination-city binding uses; a lookup searches only
    // this holder's row, so the sharing works as long as each layout defines them once.
    target.itemSecretaryDestCityIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_city_iv, "field 'itemSecretaryDestCityIv'", AsyncImageView.class);
    target.itemSecretaryDestCityTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_city_tv_title, "field 'itemSecretaryDestCityTvTitle'", AppCompatTextView.class);
    // Here the labels are a single TextView, because this holder writes them as one joined text,
    // not as chips.
    target.itemSecretaryDestCityTvLabels = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_city_tv_labels, "field 'itemSecretaryDestCityTvLabels'", TextView.class);
    target.itemSecretaryDestCityTvDesc = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_city_tv_desc, "field 'itemSecretaryDestCityTvDesc'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SecretaryListItemAdapter.ScenicTipsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSecretaryDestCityIv = null;
    target.itemSecretaryDestCityTvTitle = null;
    target.itemSecretaryDestCityTvLabels = null;
    target.itemSecretaryDestCityTvDesc = null;
  }
}
