/*
 * Looks up each ticket row view by id in the inflated item layout, stores it in the matching field
 * of a TicketAdapter.ViewHolder, and later clears them all. The constructor must run first; unbind
 * may then be called once, and a second call throws.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TagTextView;

public class TicketAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private TicketAdapter.ViewHolder target;

  @UiThread
  public TicketAdapter$ViewHolder_ViewBinding(TicketAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view
    // has another type, so a layout mismatch fails here instead of as a later null.
    target.mImgIv = Utils.findRequiredViewAsType(source, R.id.list_ticket_item_img_iv, "field 'mImgIv'", AsyncImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.list_ticket_item_title_tv, "field 'mTitleTv'", TagTextView.class);
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.list_ticket_item_tag_view, "field 'mTagView'", FlexboxLayout.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.list_ticket_item_price_tv, "field 'mPriceTv'", TextView.class);
    target.mSalesPromotionTagsTv = Utils.findRequiredViewAsType(source, R.id.list_ticket_item_sales_promotion_tags_tv, "field 'mSalesPromotionTagsTv'", TextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.list_ticket_item_sales_distance_tv, "field 'mDistanceTv'", TextView.class);
    target.ticketTagLevelTv = Utils.findRequiredViewAsType(source, R.id.ticket_tag_level_tv, "field 'ticketTagLevelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the holder is released even though its views are nulled one by
    // one below.
    this.target = null;

    target.mImgIv = null;
    target.mTitleTv = null;
    target.mTagView = null;
    target.mPriceTv = null;
    target.mSalesPromotionTagsTv = null;
    target.mDistanceTv = null;
    target.ticketTagLevelTv = null;
  }
}
