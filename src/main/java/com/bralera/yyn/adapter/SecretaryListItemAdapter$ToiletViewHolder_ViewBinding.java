/*
 * Looks up the seven views of the toilet row and stores them on a ToiletViewHolder. These are the
 * image, title, tag flow layout, male and female status texts, a LinearLayout and the distance
 * text. Unbind clears them again. ToiletViewHolder.bind sets the text and colour of both status
 * views, and the adapter empties the tag layout before each bind, so all of these must be non-null
 * after construction. The required lookups ensure that, or throw. A second unbind throws
 * IllegalStateException.
 */
package com.bralera.yyn.adapter;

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
    public SecretaryListItemAdapter$ToiletViewHolder_ViewBinding(SecretaryListItemAdapter.ToiletViewHolder target, View source) {
        this.target = target;

        target.itemSecretaryToiletIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_toilet_iv, "field 'itemSecretaryToiletIv'", AsyncImageView.class);
        target.itemSecretaryToiletTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_toilet_tv_title, "field 'itemSecretaryToiletTvTitle'", AppCompatTextView.class);
        // The tag layout is a FixedLinesFlowLayout; the adapter calls removeAllViews on it before
        // every bind.
        target.itemSecretaryToiletFbl = Utils.findRequiredViewAsType(source, R.id.item_secretary_toilet_fbl, "field 'itemSecretaryToiletFbl'", FixedLinesFlowLayout.class);
        target.itemSecretaryToiletOneTvMaleStatus = Utils.findRequiredViewAsType(source, R.id.item_secretary_toilet_one_tv_male_status, "field 'itemSecretaryToiletOneTvMaleStatus'", TextView.class);
        target.itemSecretaryToiletOneTvFemaleStatus = Utils.findRequiredViewAsType(source, R.id.item_secretary_toilet_one_tv_female_status, "field 'itemSecretaryToiletOneTvFemaleStatus'", TextView.class);
        // The LinearLayout is bound and typed like the others, even though bind itself writes only
        // to the text views.
        target.itemSecretaryToiletOneLl = Utils.findRequiredViewAsType(source, R.id.item_secretary_toilet_one_ll, "field 'itemSecretaryToiletOneLl'", LinearLayout.class);
        target.itemSecretaryToiletOneTvDistance = Utils.findRequiredViewAsType(source, R.id.item_secretary_toilet_one_tv_distance, "field 'itemSecretaryToiletOneTvDistance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretaryListItemAdapter.ToiletViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, the holder must not be bound again, because bind and the adapter's
        // removeAllViews call would hit null fields.
        target.itemSecretaryToiletIv = null;
        target.itemSecretaryToiletTvTitle = null;
        target.itemSecretaryToiletFbl = null;
        target.itemSecretaryToiletOneTvMaleStatus = null;
        target.itemSecretaryToiletOneTvFemaleStatus = null;
        target.itemSecretaryToiletOneLl = null;
        target.itemSecretaryToiletOneTvDistance = null;
    }
}
