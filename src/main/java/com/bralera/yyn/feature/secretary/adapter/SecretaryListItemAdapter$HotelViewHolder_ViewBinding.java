/*
 * Resolves the eight views of the hotel row, from image and title to address, score, label, tag
 * flow and divider, into fields of the hotel holder, and nulls them all on unbind. The holder's
 * constructor triggers this through ButterKnife.bind, which needs the fields to be non-private
 * because this class assigns them directly from the same package.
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
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout;

public class SecretaryListItemAdapter$HotelViewHolder_ViewBinding implements Unbinder {
  private SecretaryListItemAdapter.HotelViewHolder target;

  @UiThread
  public SecretaryListItemAdapter$HotelViewHolder_ViewBinding(
      SecretaryListItemAdapter.HotelViewHolder target, View source) {
    this.target = target;

    target.itemSecretaryHotelIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_hotel_iv, "field 'itemSecretaryHotelIv'", AsyncImageView.class);
    target.itemSecretaryHotelTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_hotel_tv_title, "field 'itemSecretaryHotelTvTitle'", AppCompatTextView.class);
    target.itemSecretaryHotelTvPrice = Utils.findRequiredViewAsType(source, R.id.item_secretary_hotel_tv_price, "field 'itemSecretaryHotelTvPrice'", TextView.class);
    // The tag area must be a FixedLinesFlowLayout, the view type that the holder passes to
    // TagViewUtils.fillSecretaryTags.
    target.itemSecretaryHotelFbl = Utils.findRequiredViewAsType(source, R.id.item_secretary_hotel_fbl, "field 'itemSecretaryHotelFbl'", FixedLinesFlowLayout.class);
    target.itemSecretaryHotelTvAddress = Utils.findRequiredViewAsType(source, R.id.item_secretary_hotel_tv_address, "field 'itemSecretaryHotelTvAddress'", TextView.class);
    target.itemSecretaryHotelTvCxScore = Utils.findRequiredViewAsType(source, R.id.item_secretary_hotel_tv_cx_score, "field 'itemSecretaryHotelTvCxScore'", TextView.class);
    target.itemSecretaryHotelTvLabel = Utils.findRequiredViewAsType(source, R.id.item_secretary_hotel_tv_label, "field 'itemSecretaryHotelTvLabel'", TextView.class);
    // The divider is fetched with findRequiredView, which checks only that the id is present and
    // returns a plain View, since the holder only changes its visibility.
    target.itemSecretaryHotelVwDivide = Utils.findRequiredView(source, R.id.item_secretary_hotel_vw_divide, "field 'itemSecretaryHotelVwDivide'");
  }

  @CallSuper
  @Override
  public void unbind() {
    SecretaryListItemAdapter.HotelViewHolder target = this.target;
    // unbind works once; a repeat throws before touching any of the eight fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSecretaryHotelIv = null;
    target.itemSecretaryHotelTvTitle = null;
    target.itemSecretaryHotelTvPrice = null;
    target.itemSecretaryHotelFbl = null;
    target.itemSecretaryHotelTvAddress = null;
    target.itemSecretaryHotelTvCxScore = null;
    target.itemSecretaryHotelTvLabel = null;
    target.itemSecretaryHotelVwDivide = null;
  }
}
