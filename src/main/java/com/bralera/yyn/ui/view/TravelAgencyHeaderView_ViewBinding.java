/*
 * Binds a TravelAgencyHeaderView's view fields to children of a source view through ButterKnife id
 * lookups, and sends clicks on the phone text and the aptitude text to the target's onClickView.
 * The constructor resolves every lookup at once, and unbind reverses it. The two kept View fields
 * exist only so that unbind can detach those click listeners.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TravelAgencyHeaderView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks this binding as already cleared.
   */
  private TravelAgencyHeaderView target;

  private View telView;

  private View aptitudeView;

  @UiThread
  public TravelAgencyHeaderView_ViewBinding(final TravelAgencyHeaderView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // or, for the typed variant, when the view has another type, so a layout change fails at bind
    // time instead of later.
    target.mImageAiv = Utils.findRequiredViewAsType(source, R.id.list_travel_agency_detail_aiv, "field 'mImageAiv'", AsyncImageView.class);
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.list_travel_agency_detail_score_tv, "field 'mScoreTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.list_travel_agency_detail_title_tv, "field 'mTitleTv'", TextView.class);
    target.mScoreDivider = Utils.findRequiredView(source, R.id.list_travel_agency_detail_score_divider, "field 'mScoreDivider'");
    target.mPhoneLayout = Utils.findRequiredView(source, R.id.list_travel_agency_detail_icon_layout, "field 'mPhoneLayout'");
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.list_travel_agency_detail_tel_tv, "field 'mPhoneTv'", TextView.class);
    target.mPhoneAciv = Utils.findRequiredViewAsType(source, R.id.list_travel_agency_detail_tel_aciv, "field 'mPhoneAciv'", AppCompatImageView.class);
    // This uses the same id as mPhoneTv above, so the phone field and this click target are one
    // and the same view.
    view = Utils.findRequiredView(source, R.id.list_travel_agency_detail_tel_tv, "method 'onClickView'");
    telView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_travel_agency_detail_aptitude_tv, "method 'onClickView'");
    aptitudeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelAgencyHeaderView target = this.target;
    // A second unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageAiv = null;
    target.mScoreTv = null;
    target.mTitleTv = null;
    target.mScoreDivider = null;
    target.mPhoneLayout = null;
    target.mPhoneTv = null;
    target.mPhoneAciv = null;

    telView.setOnClickListener(null);
    telView = null;
    aptitudeView.setOnClickListener(null);
    aptitudeView = null;
  }
}
