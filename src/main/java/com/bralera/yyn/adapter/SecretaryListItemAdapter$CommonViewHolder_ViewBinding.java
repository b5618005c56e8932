/*
 * Looks up the name, image, description and root views of the default list row inside the inflated
 * item view, stores them on a CommonViewHolder, and clears them again in unbind. The constructor
 * runs on the UI thread. Every lookup is required, so the view passed in must contain all four
 * ids. Unbind may be called only once: it nulls the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class SecretaryListItemAdapter$CommonViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. Unbind sets this to null, which lets a repeated unbind be detected.
     */
    private SecretaryListItemAdapter.CommonViewHolder target;

    @UiThread
    public SecretaryListItemAdapter$CommonViewHolder_ViewBinding(SecretaryListItemAdapter.CommonViewHolder target, View source) {
        this.target = target;

        // The lookup fails if the id is absent or the view is not a TextView; the quoted field
        // name is used only in that failure message.
        target.mName = Utils.findRequiredViewAsType(source, R.id.item_secretary_sub_list_item_name, "field 'mName'", TextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.item_secretary_sub_list_item_aiv, "field 'mImage'", AsyncImageView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.item_secretary_sub_list_item_desc, "field 'mDesc'", TextView.class);
        target.root = Utils.findRequiredView(source, R.id.item_secretary_sub_list_item, "field 'root'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretaryListItemAdapter.CommonViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mImage = null;
        target.mDesc = null;
        target.root = null;
    }
}
