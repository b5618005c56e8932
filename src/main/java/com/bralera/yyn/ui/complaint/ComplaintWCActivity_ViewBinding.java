/*
 * Wires ComplaintWCActivity to its layout. The constructor finds each required view by id, stores
 * it on the activity's fields, and gives the photo frame, the submit button and the question
 * container a listener that forwards to onViewClicked. unbind clears the fields and those three
 * listeners, and throws if called a second time.
 */
package com.bralera.yyn.ui.complaint;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class ComplaintWCActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, so a second call is detected.
   */
  private ComplaintWCActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View viewQuestionContainer;

  private View viewPhoto;

  private View viewSubmit;

  @UiThread
  public ComplaintWCActivity_ViewBinding(final ComplaintWCActivity target, View source) {
    this.target = target;

    View view;
    target.mActivityComplaintTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_complaint_title_bar, "field 'mActivityComplaintTitleBar'", TitleBar.class);
    target.mActivityComplaintObejct = Utils.findRequiredViewAsType(source, R.id.activity_complaint_obejct, "field 'mActivityComplaintObejct'", TextView.class);
    target.mActivityComplaintQuestion = Utils.findRequiredViewAsType(source, R.id.activity_complaint_question, "field 'mActivityComplaintQuestion'", TextView.class);
    target.mActivityComplaintInput = Utils.findRequiredViewAsType(source, R.id.activity_complaint_input, "field 'mActivityComplaintInput'", EditText.class);
    // The photo frame is both a field and a click target: found untyped, cast for the field, and
    // the untyped view receives the listener.
    view = Utils.findRequiredView(source, R.id.activity_complaint_photo, "field 'mActivityComplaintPhoto' and method 'onViewClicked'");
    target.mActivityComplaintPhoto = Utils.castView(view, R.id.activity_complaint_photo, "field 'mActivityComplaintPhoto'", FrameLayout.class);
    viewPhoto = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap on submit does not send the complaint twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_complaint_submit, "field 'mActivityComplaintSubmit' and method 'onViewClicked'");
    target.mActivityComplaintSubmit = Utils.castView(view, R.id.activity_complaint_submit, "field 'mActivityComplaintSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActivityComplaintPhotoImg = Utils.findRequiredViewAsType(source, R.id.activity_complaint_photo_img, "field 'mActivityComplaintPhotoImg'", AsyncImageView.class);
    target.mActivityComplaintLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_complaint_loading_view, "field 'mActivityComplaintLoadingView'", LoadingView.class);
    // The question container has no activity field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.activity_complaint_question_container, "method 'onViewClicked'");
    viewQuestionContainer = view;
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
    ComplaintWCActivity target = this.target;
    // Fails on a repeated unbind because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityComplaintTitleBar = null;
    target.mActivityComplaintObejct = null;
    target.mActivityComplaintQuestion = null;
    target.mActivityComplaintInput = null;
    target.mActivityComplaintPhoto = null;
    target.mActivityComplaintSubmit = null;
    target.mActivityComplaintPhotoImg = null;
    target.mActivityComplaintLoadingView = null;

    // Removing each listener drops its reference to the activity, so the views no longer keep it
    // reachable.
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewQuestionContainer.setOnClickListener(null);
    viewQuestionContainer = null;
  }
}
