/*
 * Resolves the travel-line row's image, title, score, price and price-tip views into the
 * travel-line holder and releases them in unbind. The layout ids mirror the food row one for one
 * with the travel_line prefix, and the two holders toggle their price and tip views the same way.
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

public class SecretaryListItemAdapter$TravelLineViewHolder_ViewBinding implements Unbinder {
  private SecretaryListItemAdapter.TravelLineViewHolder target;

  @UiThread
  public SecretaryListItemAdapter$TravelLineViewHolder_ViewBinding(
      SecretaryListItemAdapter.TravelLineViewHolder target, View source) {
    this.target = target;

    target.itemSecretaryTravelLineIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_travel_line_iv, "field 'itemSecretaryTravelLineIv'", AsyncImageView.class);
    target.itemSecretaryTravelLineTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_travel_line_tv_title, "field 'itemSecretaryTravelLineTvTitle'", AppCompatTextView.class);
    // Despite the cx_score id, the holder writes an interest count with its own suffix into this
    // view, so only its TextView type matters here.
    target.itemSecretaryTravelLineTvCxScore = Utils.findRequiredViewAsType(source, R.id.item_secretary_travel_line_tv_cx_score, "field 'itemSecretaryTravelLineTvCxScore'", TextView.class);
    target.itemSecretaryTravelLineTvPrice = Utils.findRequiredViewAsType(source, R.id.item_secretary_travel_line_tv_price, "field 'itemSecretaryTravelLineTvPrice'", TextView.class);
    target.itemSecretaryTravelLineTvPriceTips = Utils.findRequiredViewAsType(source, R.id.item_secretary_travel_line_tv_price_tips, "field 'itemSecretaryTravelLineTvPriceTips'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SecretaryListItemAdapter.TravelLineViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException; the stored holder is cleared before its
    // fields so this check catches any repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSecretaryTravelLineIv = null;
    target.itemSecretaryTravelLineTvTitle = null;
    target.itemSecretaryTravelLineTvCxScore = null;
    target.itemSecretaryTravelLineTvPrice = null;
    target.itemSecretaryTravelLineTvPriceTips = null;
  }
}
