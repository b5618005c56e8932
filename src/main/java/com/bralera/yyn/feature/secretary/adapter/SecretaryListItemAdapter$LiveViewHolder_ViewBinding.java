/*
 * Binds the live card's image, title and view-count views to the live holder from its inflated row
 * and clears them on unbind. Each required lookup fails fast with IllegalStateException naming the
 * field when an id is absent or mistyped.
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

public class SecretaryListItemAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  private SecretaryListItemAdapter.LiveViewHolder target;

  @UiThread
  public SecretaryListItemAdapter$LiveViewHolder_ViewBinding(
      SecretaryListItemAdapter.LiveViewHolder target, View source) {
    this.target = target;

    target.itemSecretaryLiveIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_live_iv, "field 'itemSecretaryLiveIv'", AsyncImageView.class);
    target.itemSecretaryLiveTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_live_tv_title, "field 'itemSecretaryLiveTvTitle'", AppCompatTextView.class);
    // The view-count text is a plain TextView; the holder writes the count followed by a suffix
    // into it.
    target.itemSecretaryLiveTvViewNum = Utils.findRequiredViewAsType(source, R.id.item_secretary_live_tv_view_num, "field 'itemSecretaryLiveTvViewNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SecretaryListItemAdapter.LiveViewHolder target = this.target;
    // Throwing here instead of returning makes a double unbind visible rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSecretaryLiveIv = null;
    target.itemSecretaryLiveTvTitle = null;
    target.itemSecretaryLiveTvViewNum = null;
  }
}
