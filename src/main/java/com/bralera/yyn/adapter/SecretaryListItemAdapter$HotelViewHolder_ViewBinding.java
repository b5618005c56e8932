/*
 * Looks up the eight views of the hotel row and assigns them to a HotelViewHolder. These are the
 * image, title, price, tag flow layout, address, score, label and divider. Unbind clears the same
 * fields. HotelViewHolder.bind relies on all of them being non-null, which the required lookups
 * guarantee once construction succeeds. Calling unbind a second time throws IllegalStateException,
 * because the target is set to null on the first call.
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
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout;

public class SecretaryListItemAdapter$HotelViewHolder_ViewBinding implements Unbinder {
    private SecretaryListItemAdapter.HotelViewHolder target;

    @UiThread
    public SecretaryListItemAdapter$HotelViewHolder_ViewBinding(SecretaryListItemAdapter.HotelViewHolder target, View source) {
        this.target = target;

        target.itemSecretaryHotelIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_hotel_iv, "field 'itemSecretaryHotelIv'", AsyncImageView.class);
        target.itemSecretaryHotelTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_hotel_tv_title, "field 'itemSecretaryHotelTvTitle'", AppCompatTextView.class);
        target.itemSecretaryHotelTvPrice = Utils.findRequiredViewAsType(source, R.id.item_secretary_hotel_tv_price, "field 'itemSecretaryHotelTvPrice'", TextView.class);
        // The tag area is a FixedLinesFlowLayout, the type that TagViewUtils.fillSecretaryTags
        // receives in bind.
        target.itemSecretaryHotelFbl = Utils.findRequiredViewAsType(source, R.id.item_secretary_hotel_fbl, "field 'itemSecretaryHotelFbl'", FixedLinesFlowLayout.class);
        target.itemSecretaryHotelTvAddress = Utils.findRequiredViewAsType(source, R.id.item_secretary_hotel_tv_address, "field 'itemSecretaryHotelTvAddress'", TextView.class);
        target.itemSecretaryHotelTvCxScore = Utils.findRequiredViewAsType(source, R.id.item_secretary_hotel_tv_cx_score, "field 'itemSecretaryHotelTvCxScore'", TextView.class);
        target.itemSecretaryHotelTvLabel = Utils.findRequiredViewAsType(source, R.id.item_secretary_hotel_tv_label, "field 'itemSecretaryHotelTvLabel'", TextView.class);
        // The divider is fetched as a plain View with no type check, because bind only toggles its
        // visibility.
        target.itemSecretaryHotelVwDivide = Utils.findRequiredView(source, R.id.item_secretary_hotel_vw_divide, "field 'itemSecretaryHotelVwDivide'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretaryListItemAdapter.HotelViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any bind on the holder would dereference null fields, so the holder must not
        // be bound again once unbound.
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
