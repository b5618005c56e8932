/*
 * Connects ComplaintEvidenceActivity's fields and submit button to the views of its layout, in the
 * ButterKnife binding style. The constructor looks up the title bar and the recycler view, failing
 * if either id is missing or has the wrong type. It also routes debounced clicks on the submit
 * button to onViewClicked. unbind reverses this by clearing the fields and the click listener, and
 * it may run only once.
 */
package com.bralera.yyn.ui.complaint;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class ComplaintEvidenceActivity_ViewBinding implements Unbinder {
  private ComplaintEvidenceActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View viewSubmit;

  @UiThread
  public ComplaintEvidenceActivity_ViewBinding(final ComplaintEvidenceActivity target,
      View source) {
    this.target = target;

    View view;
    target.mActivityComplaintEvidenceTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_complaint_evidence_title_bar, "field 'mActivityComplaintEvidenceTitleBar'", TitleBar.class);
    target.mActivityComplaintEvidenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_complaint_evidence_recycler_view, "field 'mActivityComplaintEvidenceRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_complaint_evidence_btn, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintEvidenceActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityComplaintEvidenceTitleBar = null;
    target.mActivityComplaintEvidenceRecyclerView = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
