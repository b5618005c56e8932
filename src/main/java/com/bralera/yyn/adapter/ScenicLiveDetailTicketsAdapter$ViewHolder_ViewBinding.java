/*
 * Connects a ScenicLiveDetailTicketsAdapter.ViewHolder to its row layout. The constructor looks up
 * five required views by id (name, ticket type, tag, price and buy button) and assigns them to the
 * holder. unbind nulls every field and its own target, so a second unbind throws.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.CurrencyTextView;

public class ScenicLiveDetailTicketsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScenicLiveDetailTicketsAdapter.ViewHolder target;

  @UiThread
  public ScenicLiveDetailTicketsAdapter$ViewHolder_ViewBinding(
      ScenicLiveDetailTicketsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.list_scenic_tickets_name_tv, "field 'mNameTv'", TextView.class);
    target.mTicketsTypeTv = Utils.findRequiredViewAsType(source, R.id.list_scenic_tickets_type_tv, "field 'mTicketsTypeTv'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'mTvTag'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.list_scenic_tickets_price_tv, "field 'mPriceTv'", CurrencyTextView.class);
    target.mBuyTv = Utils.findRequiredViewAsType(source, R.id.list_scenic_tickets_buy_tv, "field 'mBuyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicLiveDetailTicketsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference here is what makes a repeated unbind reach the exception
    // above.
    this.target = null;

    target.mNameTv = null;
    target.mTicketsTypeTv = null;
    target.mTvTag = null;
    target.mPriceTv = null;
    target.mBuyTv = null;
  }
}
