/*
 * Fills the four view fields of the adapter's common list-row holder from its inflated row and
 * clears them again on unbind. ButterKnife.bind in that holder finds this class by the holder's
 * class name plus "_ViewBinding" and calls the constructor, which looks up each id in the row;
 * unbind nulls the fields, and a second unbind throws.
 */
package com.bralera.yyn.feature.secretary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class SecretaryListItemAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private SecretaryListItemAdapter.CommonViewHolder target;

  @UiThread
  public SecretaryListItemAdapter$CommonViewHolder_ViewBinding(
      SecretaryListItemAdapter.CommonViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // the row or the view has another type, so the row layout must define all four ids.
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_secretary_sub_list_item_name, "field 'mName'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_secretary_sub_list_item_aiv, "field 'mImage'", AsyncImageView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.item_secretary_sub_list_item_desc, "field 'mDesc'", TextView.class);
    target.root = Utils.findRequiredView(source, R.id.item_secretary_sub_list_item, "field 'root'");
  }

  @CallSuper
  @Override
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
