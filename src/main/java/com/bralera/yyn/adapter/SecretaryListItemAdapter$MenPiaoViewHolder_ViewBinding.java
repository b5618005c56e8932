/*
 * Binds the six views of the ticket row onto a MenPiaoViewHolder. These are the image, title, a
 * FlexboxLayout for labels, the description, the price and a FixedLinesFlowLayout for tags. Unbind
 * clears them. The two layouts receive different content in MenPiaoViewHolder.bind: tags go
 * through fillSecretaryTags, and labels go through fillStringTagChips. Every id is required and
 * type-checked when the holder is constructed. Unbind works once only, since it nulls the target
 * first.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout;

public class SecretaryListItemAdapter$MenPiaoViewHolder_ViewBinding implements Unbinder {
    private SecretaryListItemAdapter.MenPiaoViewHolder target;

    @UiThread
    public SecretaryListItemAdapter$MenPiaoViewHolder_ViewBinding(
            SecretaryListItemAdapter.MenPiaoViewHolder target, View source) {
        this.target = target;

        target.itemSecretaryMenpiaoIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_menpiao_iv, "field 'itemSecretaryMenpiaoIv'", AsyncImageView.class);
        target.itemSecretaryMenpiaoTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_menpiao_tv_title, "field 'itemSecretaryMenpiaoTvTitle'", AppCompatTextView.class);
        // Labels use a FlexboxLayout rather than the fixed-lines layout used for tags further
        // down; swapping the two types here would make the cast check fail.
        target.itemSecretaryMenpiaoFblLabel = Utils.findRequiredViewAsType(source, R.id.item_secretary_menpiao_fbl_label, "field 'itemSecretaryMenpiaoFblLabel'", FlexboxLayout.class);
        target.itemSecretaryMenpiaoTvDesc = Utils.findRequiredViewAsType(source, R.id.item_secretary_menpiao_tv_desc, "field 'itemSecretaryMenpiaoTvDesc'", TextView.class);
        // The price view is looked up even though bind may hide it when the article has no price.
        target.itemSecretaryMenpiaoTvPrice = Utils.findRequiredViewAsType(source, R.id.item_secretary_menpiao_tv_price, "field 'itemSecretaryMenpiaoTvPrice'", TextView.class);
        target.itemSecretaryMenpiaoFbl = Utils.findRequiredViewAsType(source, R.id.item_secretary_menpiao_fbl, "field 'itemSecretaryMenpiaoFbl'", FixedLinesFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretaryListItemAdapter.MenPiaoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared in the order they were assigned.
        target.itemSecretaryMenpiaoIv = null;
        target.itemSecretaryMenpiaoTvTitle = null;
        target.itemSecretaryMenpiaoFblLabel = null;
        target.itemSecretaryMenpiaoTvDesc = null;
        target.itemSecretaryMenpiaoTvPrice = null;
        target.itemSecretaryMenpiaoFbl = null;
    }
}
