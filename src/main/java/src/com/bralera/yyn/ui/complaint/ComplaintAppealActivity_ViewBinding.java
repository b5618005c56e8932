/*
 * Connects ComplaintAppealActivity to its layout. The constructor looks up the four view fields by
 * id under source and stores them on the activity, and it routes clicks on the detail button to
 * onViewClicked. unbind clears those fields and the click listener, and it can run only once per
 * binding.
 */
package com.bralera.yyn.ui.complaint;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AppCompatClearEditText;
import com.bralera.yyn.ui.view.TitleBar;

public class ComplaintAppealActivity_ViewBinding implements Unbinder {
  private ComplaintAppealActivity target;

  /**
   * The button is kept so that unbind can remove its listener later.
   */
  private View viewDetailBtn;

  @UiThread
  public ComplaintAppealActivity_ViewBinding(ComplaintAppealActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or if the view has a different type, with
    // the quoted field name in the message.
    target.mActivityComplaintAppealInput = Utils.findRequiredViewAsType(source, R.id.activity_complaint_appeal_input, "field 'mActivityComplaintAppealInput'", AppCompatClearEditText.class);
    target.mActivityComplaintAppealWordNumberTip = Utils.findRequiredViewAsType(source, R.id.activity_complaint_appeal_word_number_tip, "field 'mActivityComplaintAppealWordNumberTip'", TextView.class);
    target.mActivityComplaintRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_complaint_recycler_view, "field 'mActivityComplaintRecyclerView'", RecyclerView.class);
    target.mActivityComplaintAppealTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_complaint_appeal_title_bar, "field 'mActivityComplaintAppealTitleBar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_complaint_detail_btn, "method 'onViewClicked'");
    viewDetailBtn = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not start
    // submitAppeal twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintAppealActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing the
    // fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mActivityComplaintAppealInput = null;
    target.mActivityComplaintAppealWordNumberTip = null;
    target.mActivityComplaintRecyclerView = null;
    target.mActivityComplaintAppealTitleBar = null;

    viewDetailBtn.setOnClickListener(null);
    viewDetailBtn = null;
  }
}
