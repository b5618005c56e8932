/*
 * Looks up the image, title and description views of the destination-scenic row and hands them to
 * the holder, then nulls them on unbind so the holder stops referencing the row's views. Binding
 * happens once per holder, from the holder's ButterKnife.bind call.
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

public class SecretaryListItemAdapter$DestScenicViewHolder_ViewBinding implements Unbinder {
  private SecretaryListItemAdapter.DestScenicViewHolder target;

  @UiThread
  public SecretaryListItemAdapter$DestScenicViewHolder_ViewBinding(
      SecretaryListItemAdapter.DestScenicViewHolder target, View source) {
    this.target = target;

    target.itemSecretaryDestScenicIv = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_scenic_iv, "field 'itemSecretaryDestScenicIv'", AsyncImageView.class);
    target.itemSecretaryDestScenicTvTitle = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_scenic_tv_title, "field 'itemSecretaryDestScenicTvTitle'", AppCompatTextView.class);
    // The description is resolved as a plain TextView while the title must be an
    // AppCompatTextView; a view of the wrong class in the layout makes the lookup throw.
    target.itemSecretaryDestScenicTvDesc = Utils.findRequiredViewAsType(source, R.id.item_secretary_dest_scenic_tv_desc, "field 'itemSecretaryDestScenicTvDesc'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SecretaryListItemAdapter.DestScenicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSecretaryDestScenicIv = null;
    target.itemSecretaryDestScenicTvTitle = null;
    target.itemSecretaryDestScenicTvDesc = null;
  }
}
