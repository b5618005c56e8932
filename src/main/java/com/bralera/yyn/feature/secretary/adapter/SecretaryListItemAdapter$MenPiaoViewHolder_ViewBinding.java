/*
 * Wires the ticket-recommendation row's six views into the MenPiao holder and drops them on
 * unbind. The holder's constructor saves its context first and then calls ButterKnife.bind, which
 * constructs this class; the constructor keeps the holder for unbind and resolves the image,
 * title, label box, description, price and tag flow by id.
 */
package com.bralera.yyn.feature.secretary.adapter;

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
    // Two tag containers of different kinds live in this row: the _fbl_label id must be a
    // FlexboxLayout for string chips and the _fbl id a FixedLinesFlowLayout for tags; swapping
    // them in the layout makes the typed lookup throw.
    target.itemSecretaryMenpiaoFblLabel = Utils.findRequiredViewAsType(source, R.id.item_secretary_menpiao_fbl_label, "field 'itemSecretaryMenpiaoFblLabel'", FlexboxLayout.class);
    target.itemSecretaryMenpiaoTvDesc = Utils.findRequiredViewAsType(source, R.id.item_secretary_menpiao_tv_desc, "field 'itemSecretaryMenpiaoTvDesc'", TextView.class);
    target.itemSecretaryMenpiaoTvPrice = Utils.findRequiredViewAsType(source, R.id.item_secretary_menpiao_tv_price, "field 'itemSecretaryMenpiaoTvPrice'", TextView.class);
    target.itemSecretaryMenpiaoFbl = Utils.findRequiredViewAsType(source, R.id.item_secretary_menpiao_fbl, "field 'itemSecretaryMenpiaoFbl'", FixedLinesFlowLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SecretaryListItemAdapter.MenPiaoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored holder first makes any later unbind call fail the check above.
    this.target = null;

    target.itemSecretaryMenpiaoIv = null;
    target.itemSecretaryMenpiaoTvTitle = null;
    target.itemSecretaryMenpiaoFblLabel = null;
    target.itemSecretaryMenpiaoTvDesc = null;
    target.itemSecretaryMenpiaoTvPrice = null;
    target.itemSecretaryMenpiaoFbl = null;
  }
}
