/*
 * Looks up the four child views of a ticket list row by resource id and stores them in a
 * TicketListAdapter.ViewHolder, then clears them again on unbind. The constructor fills the
 * holder, and unbind can succeed only once for each binding.
 */
package com.bralera.yyn.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.ticket.view.TicketTagView;
import com.bralera.yyn.ui.view.AsyncImageView;

public class TicketListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TicketListAdapter.ViewHolder target;

  @UiThread
  public TicketListAdapter$ViewHolder_ViewBinding(TicketListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has a different
    // class, and the quoted field name goes into that error message.
    target.mImageIv = Utils.findRequiredViewAsType(source, R.id.list_ticket_list_img_iv, "field 'mImageIv'", AsyncImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.list_ticket_list_name_tv, "field 'mNameTv'", TextView.class);
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.list_ticket_list_tag_view, "field 'mTagView'", TicketTagView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.list_scenic_tickets_price_tv, "field 'mPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageIv = null;
    target.mNameTv = null;
    target.mTagView = null;
    target.mPriceTv = null;
  }
}
