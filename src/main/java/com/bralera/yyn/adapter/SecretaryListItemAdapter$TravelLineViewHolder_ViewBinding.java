/*
 * Binds the image, title, score, price and price-tips views of the travel-line row onto a
 * TravelLineViewHolder and clears them in unbind. The lookups run once, from the holder's
 * constructor on the UI thread, and each id is required with the declared type. Unbind works once
 * only, because it nulls the stored target before the fields.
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

public class SecretaryListItemAdapter$TravelLineViewHolder_ViewBinding implements Unbinder {
    private SecretaryListItemAdapter.TravelLineViewHolder target;

    @UiThread
    public SecretaryListItemAdapter$TravelLineViewHolder_ViewBinding(SecretaryListItemAdapter.TravelLineViewHolder target, View source) {
        this.target = target;

        target.itemSecretaryTravelLineIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_travel_line_iv, "field 'itemSecretaryTravelLineIv'", AsyncImageView.class);
        target.itemSecretaryTravelLineTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_travel_line_tv_title, "field 'itemSecretaryTravelLineTvTitle'", AppCompatTextView.class);
        // Despite the field name, TravelLineViewHolder.bind fills this view with the article's
        // view number rather than a score.
        target.itemSecretaryTravelLineTvCxScore = Utils.findRequiredViewAsType(source, R.id.item_secretary_travel_line_tv_cx_score, "field 'itemSecretaryTravelLineTvCxScore'", TextView.class);
        target.itemSecretaryTravelLineTvPrice = Utils.findRequiredViewAsType(source, R.id.item_secretary_travel_line_tv_price, "field 'itemSecretaryTravelLineTvPrice'", TextView.class);
        // The price tips view is kept separately so bind can hide it together with the price when
        // no price is set.
        target.itemSecretaryTravelLineTvPriceTips = Utils.findRequiredViewAsType(source, R.id.item_secretary_travel_line_tv_price_tips, "field 'itemSecretaryTravelLineTvPriceTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretaryListItemAdapter.TravelLineViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are released in the same order as assigned.
        target.itemSecretaryTravelLineIv = null;
        target.itemSecretaryTravelLineTvTitle = null;
        target.itemSecretaryTravelLineTvCxScore = null;
        target.itemSecretaryTravelLineTvPrice = null;
        target.itemSecretaryTravelLineTvPriceTips = null;
    }
}
