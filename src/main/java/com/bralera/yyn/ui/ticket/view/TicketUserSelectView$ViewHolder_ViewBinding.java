/*
 * Binds the name field, phone field and picker icon of a TicketUserSelectView.ViewHolder by
 * resource id inside its inflated item view, and later clears those references. The constructor
 * fills the holder's fields from the source view, and unbind releases them.
 */
package com.bralera.yyn.ui.ticket.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TicketUserSelectView$ViewHolder_ViewBinding implements Unbinder {
  private TicketUserSelectView.ViewHolder target;

  @UiThread
  public TicketUserSelectView$ViewHolder_ViewBinding(TicketUserSelectView.ViewHolder target,
      View source) {
    this.target = target;

    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.ticket_select_user_contact_et, "field 'mNameEt'", EditText.class);
    target.mPhoneNoEt = Utils.findRequiredViewAsType(source, R.id.ticket_select_phone_number_et, "field 'mPhoneNoEt'", EditText.class);
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.ticket_select_user_contact_iv, "field 'selectIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketUserSelectView.ViewHolder target = this.target;
    // Because target is nulled just below, a second unbind call reaches this throw, so bindings
    // can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mPhoneNoEt = null;
    target.selectIv = null;
  }
}
