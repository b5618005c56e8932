/*
 * Wires ComplaintSuccessActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the activity. For the five clickable
 * views it keeps its own reference and installs a listener that forwards to the activity's
 * onViewClicked. unbind reverses all of this, and may be called only once.
 */
package com.bralera.yyn.ui.complaint;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.ComplaintProgressBarView;
import com.bralera.yyn.ui.view.TitleBar;

public class ComplaintSuccessActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  private ComplaintSuccessActivity target;

  /**
   * Clickable views are held here, separately from the activity fields, so unbind can still detach
   * their listeners after those fields are cleared.
   */
  private View viewSuccessBtn;

    private View viewSaveQrCode;

  private View viewBackHomeComplain;

  private View viewBackHomeLogin;

  private View viewCopyBtn;

  @UiThread
  public ComplaintSuccessActivity_ViewBinding(final ComplaintSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mActivityComplaintSuccessTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_complaint_success_title_bar, "field 'mActivityComplaintSuccessTitleBar'", TitleBar.class);
    target.mActivityComplaintSuccessLayout = Utils.findRequiredViewAsType(source, R.id.activity_complaint_success_layout, "field 'mActivityComplaintSuccessLayout'", ConstraintLayout.class);
    target.gourpUnloginState = Utils.findRequiredViewAsType(source, R.id.gourp_unlogin_state, "field 'gourpUnloginState'", Group.class);
    target.complaintNumberTv = Utils.findRequiredViewAsType(source, R.id.complaint_number_tv, "field 'complaintNumberTv'", TextView.class);
    target.complaintQueryUrlTv = Utils.findRequiredViewAsType(source, R.id.complaint_query_url_tv, "field 'complaintQueryUrlTv'", TextView.class);
    // The copy button is both a field and a click target, so it is found untyped first, then cast
    // for the field, and the untyped view receives the listener.
    view = Utils.findRequiredView(source, R.id.complaint_copy_btn, "field 'complaintCopyBtn' and method 'onViewClicked'");
    target.complaintCopyBtn = Utils.castView(view, R.id.complaint_copy_btn, "field 'complaintCopyBtn'", TextView.class);
    viewCopyBtn = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.complaintProgressProgressBar = Utils.findRequiredViewAsType(source, R.id.item_complaint_progress_progress_bar_tv, "field 'complaintProgressProgressBar'", ComplaintProgressBarView.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.complaint_qrcode_iv, "field 'qrcodeIv'", AsyncImageView.class);
    target.gourpLoginState = Utils.findRequiredViewAsType(source, R.id.gourp_login_state, "field 'gourpLoginState'", Group.class);
    // This button and the next three have no activity field; they are bound only so their clicks
    // reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_complaint_success_btn, "method 'onViewClicked'");
    viewSuccessBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_qr_code, "method 'onViewClicked'");
    viewSaveQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_home_complain, "method 'onViewClicked'");
    viewBackHomeComplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complaint_back_home_login, "method 'onViewClicked'");
    viewBackHomeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintSuccessActivity target = this.target;
    // Calling unbind a second time fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityComplaintSuccessTitleBar = null;
    target.mActivityComplaintSuccessLayout = null;
    target.gourpUnloginState = null;
    target.complaintNumberTv = null;
    target.complaintQueryUrlTv = null;
    target.complaintCopyBtn = null;
    target.complaintProgressProgressBar = null;
    target.qrcodeIv = null;
    target.gourpLoginState = null;

    // Clearing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    viewCopyBtn.setOnClickListener(null);
    viewCopyBtn = null;
    viewSuccessBtn.setOnClickListener(null);
    viewSuccessBtn = null;
    viewSaveQrCode.setOnClickListener(null);
    viewSaveQrCode = null;
    viewBackHomeComplain.setOnClickListener(null);
    viewBackHomeComplain = null;
    viewBackHomeLogin.setOnClickListener(null);
    viewBackHomeLogin = null;
  }
}
