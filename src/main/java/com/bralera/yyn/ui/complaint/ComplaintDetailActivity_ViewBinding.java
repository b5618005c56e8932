/*
 * Fills the view fields of a ComplaintDetailActivity from an inflated view tree and sends taps on
 * five of those views to the activity's onViewClicked, following ButterKnife's Unbinder contract.
 * The constructor looks up each view by resource id, casting it to the field's type, and keeps its
 * own references to the five clickable views. unbind reverses this. It nulls every field it set on
 * the activity, then detaches the click listeners through the kept references. It may be called
 * only once.
 */
package com.bralera.yyn.ui.complaint;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

/**
 * Holds the bound activity plus one extra reference per clickable view, so listeners can still be
 * removed after the activity's fields are cleared.
 */
public class ComplaintDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its sign that bindings were
   * already cleared.
   */
  private ComplaintDetailActivity target;

  /**
   * Kept only so unbind can detach the listener installed on this view. The other four View fields
   * below serve the same purpose for their own views.
   */
  private View btnsFirstView;

  private View btnsSecondView;

  private View telProtectedView;

  private View ivContactCompanyView;

  private View tvContactCompanyView;

  /**
   * Must run on the main thread. source is the root searched for every id, usually the activity's
   * content view.
   */
  @UiThread
  public ComplaintDetailActivity_ViewBinding(final ComplaintDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's Utils throws IllegalStateException when a required id is absent or the view is
    // of another type. The quoted string names the field in that message, so a layout missing any
    // of these ids fails here rather than later.
    target.activityComplaintDetailReasonCl = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_reason_cl, "field 'activityComplaintDetailReasonCl'", ConstraintLayout.class);
    target.mActivityComplaintDetailTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_title_bar, "field 'mActivityComplaintDetailTitleBar'", TitleBar.class);
    target.mActivityComplaintDetailLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_loading_view, "field 'mActivityComplaintDetailLoadingView'", LoadingView.class);
    target.mActivityComplaintDetailObjectFirstTxt = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_object_first_txt, "field 'mActivityComplaintDetailObjectFirstTxt'", TextView.class);
    target.mActivityComplaintDetailNumber = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_number, "field 'mActivityComplaintDetailNumber'", TextView.class);
    target.mActivityComplaintDetailTxt = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_txt, "field 'mActivityComplaintDetailTxt'", TextView.class);
    target.mActivityComplaintDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_recycler_view, "field 'mActivityComplaintDetailRecyclerView'", RecyclerView.class);
    target.mActivityComplaintDetailAddressTxt = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_address_txt, "field 'mActivityComplaintDetailAddressTxt'", TextView.class);
    target.mActivityComplaintDetailRequireTxt = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_require_txt, "field 'mActivityComplaintDetailRequireTxt'", TextView.class);
    target.mActivityComplaintDetailRequireContainer = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_require_container, "field 'mActivityComplaintDetailRequireContainer'", LinearLayout.class);
    target.mActivityComplaintDetailEvidenceImages = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_evidence_images, "field 'mActivityComplaintDetailEvidenceImages'", LinearLayout.class);
    target.mActivityComplaintDetailEvidenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_evidence_recycler_view, "field 'mActivityComplaintDetailEvidenceRecyclerView'", RecyclerView.class);
    target.mActivityComplaintDetailNameTxt = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_name_txt, "field 'mActivityComplaintDetailNameTxt'", TextView.class);
    target.mActivityComplaintDetailIdentityTxt = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_identity_txt, "field 'mActivityComplaintDetailIdentityTxt'", TextView.class);
    target.mActivityComplaintDetailIdentityContainer = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_identity_container, "field 'mActivityComplaintDetailIdentityContainer'", LinearLayout.class);
    target.mActivityComplaintDetailTelTxt = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_tel_txt, "field 'mActivityComplaintDetailTelTxt'", TextView.class);
    target.mActivityComplaintDetailExtraContainer = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_extra_container, "field 'mActivityComplaintDetailExtraContainer'", LinearLayout.class);
    target.mActivityComplaintDetailBtnsTitle = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_btns_title, "field 'mActivityComplaintDetailBtnsTitle'", TextView.class);
    // For clickable views the lookup is untyped first, so the same View object can be cast into
    // the field, stored for unbind and given a listener.
    View view;
    // The description names both the field and the handler method, so a missing id reports both in
    // the error.
    view = Utils.findRequiredView(source, R.id.activity_complaint_detail_btns_first, "field 'mActivityComplaintDetailBtnsFirst' and method 'onViewClicked'");
    target.mActivityComplaintDetailBtnsFirst = Utils.castView(view, R.id.activity_complaint_detail_btns_first, "field 'mActivityComplaintDetailBtnsFirst'", Button.class);
    btnsFirstView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled in the same main-loop pass, so a rapid double tap yields one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call this one method and pass the tapped view, so the activity must
        // tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // The second button follows the same find, cast, store, listen order as the first.
    view = Utils.findRequiredView(source, R.id.activity_complaint_detail_btns_second, "field 'mActivityComplaintDetailBtnsSecond' and method 'onViewClicked'");
    target.mActivityComplaintDetailBtnsSecond = Utils.castView(view, R.id.activity_complaint_detail_btns_second, "field 'mActivityComplaintDetailBtnsSecond'", Button.class);
    btnsSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mActivityComplaintDetailBtnsContainer = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_btns_container, "field 'mActivityComplaintDetailBtnsContainer'", RelativeLayout.class);
    target.mActivityComplaintDetailType = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_type, "field 'mActivityComplaintDetailType'", TextView.class);
    target.mActivityComplaintDetailTelLl = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_tel_ll, "field 'mActivityComplaintDetailTelLl'", LinearLayout.class);
    // A LinearLayout row, not a button, is made clickable here. Its field type must stay
    // LinearLayout for the cast to succeed.
    view = Utils.findRequiredView(source, R.id.activity_complaint_detail_tel_protected_ll, "field 'mActivityComplaintDetailTelProtectedLl' and method 'onViewClicked'");
    target.mActivityComplaintDetailTelProtectedLl = Utils.castView(view, R.id.activity_complaint_detail_tel_protected_ll, "field 'mActivityComplaintDetailTelProtectedLl'", LinearLayout.class);
    telProtectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both the contact-company icon and its text get their own listener, so a tap on either
    // reaches onViewClicked, each with its own view.
    view = Utils.findRequiredView(source, R.id.iv_contact_company, "field 'ivContactCompany' and method 'onViewClicked'");
    target.ivContactCompany = Utils.castView(view, R.id.iv_contact_company, "field 'ivContactCompany'", AppCompatImageView.class);
    ivContactCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_company, "field 'tvContactCompany' and method 'onViewClicked'");
    target.tvContactCompany = Utils.castView(view, R.id.tv_contact_company, "field 'tvContactCompany'", TextView.class);
    tvContactCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain layout references with no listener. The activity uses these fields directly.
    target.activityComplaintDetailAddressLl = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_address_ll, "field 'activityComplaintDetailAddressLl'", LinearLayout.class);
    target.activityComplaintDetailObjectLl = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_object_ll, "field 'activityComplaintDetailObjectLl'", LinearLayout.class);
    // Bound untyped, so the fields only need to be declared as View.
    target.view_divider_view1 = Utils.findRequiredView(source, R.id.view_divider_view1, "field 'view_divider_view1'");
    // The field view_divider_view2 is bound to the id view_divide_2, so renaming either must keep
    // this pairing.
    target.view_divider_view2 = Utils.findRequiredView(source, R.id.view_divide_2, "field 'view_divider_view2'");
  }

  /**
   * Call once when the activity's views are no longer used. Subclasses overriding it must call
   * super because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    ComplaintDetailActivity target = this.target;
    // A second call throws rather than silently doing nothing, since by then every reference below
    // has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even a failure below leaves this binder marked as
    // unbound.
    this.target = null;

    // Nulling each injected field stops the activity from holding views after unbinding. The list
    // must match the assignments in the constructor, one for one.
    target.activityComplaintDetailReasonCl = null;
    target.mActivityComplaintDetailTitleBar = null;
    target.mActivityComplaintDetailLoadingView = null;
    target.mActivityComplaintDetailObjectFirstTxt = null;
    target.mActivityComplaintDetailNumber = null;
    target.mActivityComplaintDetailTxt = null;
    target.mActivityComplaintDetailRecyclerView = null;
    target.mActivityComplaintDetailAddressTxt = null;
    target.mActivityComplaintDetailRequireTxt = null;
    target.mActivityComplaintDetailRequireContainer = null;
    target.mActivityComplaintDetailEvidenceImages = null;
    target.mActivityComplaintDetailEvidenceRecyclerView = null;
    target.mActivityComplaintDetailNameTxt = null;
    target.mActivityComplaintDetailIdentityTxt = null;
    target.mActivityComplaintDetailIdentityContainer = null;
    target.mActivityComplaintDetailTelTxt = null;
    target.mActivityComplaintDetailExtraContainer = null;
    target.mActivityComplaintDetailBtnsTitle = null;
    target.mActivityComplaintDetailBtnsFirst = null;
    target.mActivityComplaintDetailBtnsSecond = null;
    target.mActivityComplaintDetailBtnsContainer = null;
    target.mActivityComplaintDetailType = null;
    target.mActivityComplaintDetailTelLl = null;
    target.mActivityComplaintDetailTelProtectedLl = null;
    target.ivContactCompany = null;
    target.tvContactCompany = null;
    target.activityComplaintDetailAddressLl = null;
    target.activityComplaintDetailObjectLl = null;
    target.view_divider_view1 = null;
    target.view_divider_view2 = null;

    // The anonymous listeners capture the final target parameter, so a view left with its listener
    // would keep the activity reachable. Each kept reference is used to detach that listener and
    // is then dropped.
    btnsFirstView.setOnClickListener(null);
    btnsFirstView = null;
    btnsSecondView.setOnClickListener(null);
    btnsSecondView = null;
    telProtectedView.setOnClickListener(null);
    telProtectedView = null;
    ivContactCompanyView.setOnClickListener(null);
    ivContactCompanyView = null;
    tvContactCompanyView.setOnClickListener(null);
    tvContactCompanyView = null;
  }
}
