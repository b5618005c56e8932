/*
 * Fills a DestCityViewHolder with the image, the title, a FixedLinesFlowLayout for tags and a
 * FlexboxLayout for labels, all found by id in the inflated destination-city row. Unbind releases
 * those references. The adapter's DestCityViewHolder constructor reaches this class through
 * ButterKnife.bind, so every id must exist in the layout it inflates. Unbind nulls the stored
 * target before clearing the fields, so a second call throws IllegalStateException.
 */
package com.bralera.yyn.adapter;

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

        // Each lookup checks that the id is present and that the view has the requested class; the
        // quoted field name only labels the error.
        target.itemSecretaryDestCityIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_city_iv, "field 'itemSecretaryDestCityIv'", AsyncImageView.class);
        target.itemSecretaryDestCityTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_city_tv_title, "field 'itemSecretaryDestCityTvTitle'", AppCompatTextView.class);
        target.itemSecretaryDestCityFbl = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_city_fbl, "field 'itemSecretaryDestCityFbl'", FixedLinesFlowLayout.class);
        target.itemSecretaryDestCityFblLabels = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_city_fbl_labels, "field 'itemSecretaryDestCityFblLabels'", FlexboxLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretaryListItemAdapter.DestCityViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The holder's fields are cleared so it no longer keeps the row's views reachable after
        // unbinding.
        target.itemSecretaryDestCityIv = null;
        target.itemSecretaryDestCityTvTitle = null;
        target.itemSecretaryDestCityFbl = null;
        target.itemSecretaryDestCityFblLabels = null;
    }
}
