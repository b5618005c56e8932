/*
 * Binds the image, title and description views of the destination-scenic row onto a
 * DestScenicViewHolder and detaches them in unbind. The lookups run from the holder's constructor
 * on the UI thread. Each id is required and type-checked, so a layout without one of them fails at
 * construction rather than later in bind. A second unbind throws, because the target reference is
 * cleared on the first.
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

public class SecretaryListItemAdapter$DestScenicViewHolder_ViewBinding implements Unbinder {
    private SecretaryListItemAdapter.DestScenicViewHolder target;

    @UiThread
    public SecretaryListItemAdapter$DestScenicViewHolder_ViewBinding(
            SecretaryListItemAdapter.DestScenicViewHolder target, View source) {
        this.target = target;

        target.itemSecretaryDestScenicIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_scenic_iv, "field 'itemSecretaryDestScenicIv'", AsyncImageView.class);
        target.itemSecretaryDestScenicTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_scenic_tv_title, "field 'itemSecretaryDestScenicTvTitle'", AppCompatTextView.class);
        // The description is typed as a plain TextView, while the title is an AppCompatTextView;
        // the cast checks follow those declared field types.
        target.itemSecretaryDestScenicTvDesc = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_scenic_tv_desc, "field 'itemSecretaryDestScenicTvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretaryListItemAdapter.DestScenicViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemSecretaryDestScenicIv = null;
        target.itemSecretaryDestScenicTvTitle = null;
        target.itemSecretaryDestScenicTvDesc = null;
    }
}
