/*
 * Wires ComplaintAppealActivity's fields by finding each view by id in the source view and casting
 * it to the field's type. It also attaches a debounced click on the detail button that calls
 * onViewClicked. unbind reverses all of this.
 */
package com.bralera.yyn.ui.complaint;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AppCompatClearEditText;
import com.bralera.yyn.ui.view.TitleBar;

public class ComplaintAppealActivity_ViewBinding implements Unbinder {
  private ComplaintAppealActivity target;

  private View detailBtnView;

  @UiThread
  public ComplaintAppealActivity_ViewBinding(final ComplaintAppealActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted description names the field in the error.
    target.mActivityComplaintAppealInput = Utils.findRequiredViewAsType(source, R.id.activity_complaint_appeal_input, "field 'mActivityComplaintAppealInput'", AppCompatClearEditText.class);
    target.mActivityComplaintAppealWordNumberTip = Utils.findRequiredViewAsType(source, R.id.activity_complaint_appeal_word_number_tip, "field 'mActivityComplaintAppealWordNumberTip'", TextView.class);
    target.mActivityComplaintRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_complaint_recycler_view, "field 'mActivityComplaintRecyclerView'", RecyclerView.class);
    target.mActivityComplaintAppealTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_complaint_appeal_title_bar, "field 'mActivityComplaintAppealTitleBar'", TitleBar.class);
    target.mActivityComplaintAppealDepartment = Utils.findRequiredViewAsType(source, R.id.activity_complaint_appeal_department, "field 'mActivityComplaintAppealDepartment'", RecyclerView.class);
    target.activity_complaint_detail_appeal_depart_update = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_appeal_depart_update, "field 'activity_complaint_detail_appeal_depart_update'", TextView.class);
    // The button is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.activity_complaint_detail_btn, "method 'onViewClicked'");
    detailBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintAppealActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer holds its views after unbinding.
    target.mActivityComplaintAppealInput = null;
    target.mActivityComplaintAppealWordNumberTip = null;
    target.mActivityComplaintRecyclerView = null;
    target.mActivityComplaintAppealTitleBar = null;
    target.mActivityComplaintAppealDepartment = null;
    target.activity_complaint_detail_appeal_depart_update = null;

    detailBtnView.setOnClickListener(null);
    detailBtnView = null;
  }
}
