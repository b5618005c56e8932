/*
 * Binds the toilet card's seven views into the toilet holder: image, title, tag flow, male and
 * female status texts, a linear container and a distance text. The holder's constructor stores the
 * adapter's context and then calls ButterKnife.bind, which creates this object; unbind nulls the
 * same seven fields and can run only once.
 */
package com.bralera.yyn.feature.secretary.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout;

public class SecretaryListItemAdapter$ToiletViewHolder_ViewBinding implements Unbinder {
  private SecretaryListItemAdapter.ToiletViewHolder target;

  @UiThread
  public SecretaryListItemAdapter$ToiletViewHolder_ViewBinding(
      SecretaryListItemAdapter.ToiletViewHolder target, View source) {
    this.target = target;

    target.itemSecretaryToiletIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_toilet_iv, "field 'itemSecretaryToiletIv'", AsyncImageView.class);
    target.itemSecretaryToiletTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_toilet_tv_title, "field 'itemSecretaryToiletTvTitle'", AppCompatTextView.class);
    // The tag flow must be a FixedLinesFlowLayout; the adapter empties it with removeAllViews
    // before each rebind and the holder refills it.
    target.itemSecretaryToiletFbl = Utils.findRequiredViewAsType(source, R.id.item_secretary_toilet_fbl, "field 'itemSecretaryToiletFbl'", FixedLinesFlowLayout.class);
    // Both status texts are recoloured by the holder on every bind that has an article, depending
    // on whether the status equals the full marker, so their layout colour is overridden.
    target.itemSecretaryToiletOneTvMaleStatus = Utils.findRequiredViewAsType(source, R.id.item_secretary_toilet_one_tv_male_status, "field 'itemSecretaryToiletOneTvMaleStatus'", TextView.class);
    target.itemSecretaryToiletOneTvFemaleStatus = Utils.findRequiredViewAsType(source, R.id.item_secretary_toilet_one_tv_female_status, "field 'itemSecretaryToiletOneTvFemaleStatus'", TextView.class);
    target.itemSecretaryToiletOneLl = Utils.findRequiredViewAsType(source, R.id.item_secretary_toilet_one_ll, "field 'itemSecretaryToiletOneLl'", LinearLayout.class);
    target.itemSecretaryToiletOneTvDistance = Utils.findRequiredViewAsType(source, R.id.item_secretary_toilet_one_tv_distance, "field 'itemSecretaryToiletOneTvDistance'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SecretaryListItemAdapter.ToiletViewHolder target = this.target;
    // A missing target means unbind already ran; the exception stops a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSecretaryToiletIv = null;
    target.itemSecretaryToiletTvTitle = null;
    target.itemSecretaryToiletFbl = null;
    target.itemSecretaryToiletOneTvMaleStatus = null;
    target.itemSecretaryToiletOneTvFemaleStatus = null;
    target.itemSecretaryToiletOneLl = null;
    target.itemSecretaryToiletOneTvDistance = null;
  }
}
