/*
 * Assigns the image, title and view-count views of the live row to a LiveViewHolder and clears
 * them in unbind. The lookups happen once, from the holder's constructor on the UI thread, and
 * each id must be present with the expected type. A repeated unbind throws, because the first call
 * removes the target reference.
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

public class SecretaryListItemAdapter$LiveViewHolder_ViewBinding implements Unbinder {
    private SecretaryListItemAdapter.LiveViewHolder target;

    @UiThread
    public SecretaryListItemAdapter$LiveViewHolder_ViewBinding(SecretaryListItemAdapter.LiveViewHolder target, View source) {
        this.target = target;

        target.itemSecretaryLiveIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_live_iv, "field 'itemSecretaryLiveIv'", AsyncImageView.class);
        target.itemSecretaryLiveTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_live_tv_title, "field 'itemSecretaryLiveTvTitle'", AppCompatTextView.class);
        // The count view is a plain TextView; LiveViewHolder.bind writes the article's view number
        // into it with a fixed suffix.
        target.itemSecretaryLiveTvViewNum = Utils.findRequiredViewAsType(source, R.id.item_secretary_live_tv_view_num, "field 'itemSecretaryLiveTvViewNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretaryListItemAdapter.LiveViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemSecretaryLiveIv = null;
        target.itemSecretaryLiveTvTitle = null;
        target.itemSecretaryLiveTvViewNum = null;
    }
}
