/*
 * Connects the five view fields of ComplaintVoiceAdapter.LocationViewHolder to child views of its
 * row and later releases them. The constructor keeps the holder in target and looks up each view
 * by id inside source. unbind then nulls every field. unbind may run only once per binding,
 * because a null target marks bindings that are already cleared.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class ComplaintVoiceAdapter$LocationViewHolder_ViewBinding implements Unbinder {
  private ComplaintVoiceAdapter.LocationViewHolder target;

  @UiThread
  public ComplaintVoiceAdapter$LocationViewHolder_ViewBinding(
      ComplaintVoiceAdapter.LocationViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws here, naming the field, when source lacks this id or the view is not of
    // the given class. A layout edit that drops or retypes one of these views therefore fails when
    // the row is created, not later as a null field.
    target.okTV = Utils.findRequiredViewAsType(source, R.id.item_complaint_voice_ok, "field 'okTV'", TextView.class);
    target.againTV = Utils.findRequiredViewAsType(source, R.id.item_complaint_voice_again, "field 'againTV'", TextView.class);
    target.mAsyncImageView = Utils.findRequiredViewAsType(source, R.id.item_complaint_voice_aiv, "field 'mAsyncImageView'", AsyncImageView.class);
    target.tvComplaintVoiceLoction = Utils.findRequiredViewAsType(source, R.id.item_complaint_voice_loction_txt, "field 'tvComplaintVoiceLoction'", TextView.class);
    target.confirmLL = Utils.findRequiredViewAsType(source, R.id.item_complaint_voice_confirm_ll, "field 'confirmLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintVoiceAdapter.LocationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes a second unbind call throw
    // instead of passing silently.
    this.target = null;

    target.okTV = null;
    target.againTV = null;
    target.mAsyncImageView = null;
    target.tvComplaintVoiceLoction = null;
    target.confirmLL = null;
  }
}
