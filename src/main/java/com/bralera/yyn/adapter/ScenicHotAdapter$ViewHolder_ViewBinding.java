/*
 * Connects a ScenicHotAdapter.ViewHolder to its row layout. The constructor looks up five required
 * views by id: the image, the title, the ticket price, the promotion tags and the root constraint
 * layout. It assigns each to the matching holder field. unbind nulls all five fields and its own
 * target, so unbinding twice throws.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class ScenicHotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScenicHotAdapter.ViewHolder target;

  @UiThread
  public ScenicHotAdapter$ViewHolder_ViewBinding(ScenicHotAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImgIv = Utils.findRequiredViewAsType(source, R.id.list_scenic_hot_scenic_iv, "field 'mImgIv'", AsyncImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.list_scenic_hot_scenic_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTicketTv = Utils.findRequiredViewAsType(source, R.id.list_scenic_hot_scenic_ticket_tv, "field 'mTicketTv'", TextView.class);
    target.mSalesPromotionTagsTv = Utils.findRequiredViewAsType(source, R.id.list_scenic_hot_sales_promotion_tags_tv, "field 'mSalesPromotionTagsTv'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_hot_view, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicHotAdapter.ViewHolder target = this.target;
    // A null target shows that the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIv = null;
    target.mTitleTv = null;
    target.mTicketTv = null;
    target.mSalesPromotionTagsTv = null;
    target.rootView = null;
  }
}
