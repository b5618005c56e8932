/*
 * Fills TicketFaceCheckGuideActivity's score layout and score text fields from the given view
 * root. It routes clicks on the confirm view to the activity's no-argument onClick. unbind clears
 * both fields and removes that listener.
 */
package com.bralera.yyn.ui.ticket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TicketFaceCheckGuideActivity_ViewBinding implements Unbinder {
  private TicketFaceCheckGuideActivity target;

  /**
   * Kept only so unbind can remove its listener, since the activity has no field for this view.
   */
  private View knownView;

  @UiThread
  public TicketFaceCheckGuideActivity_ViewBinding(TicketFaceCheckGuideActivity target,
      View source) {
    this.target = target;

    target.mScoreLayout = Utils.findRequiredView(source, R.id.credit_guide_ll, "field 'mScoreLayout'");
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.credit_guide_score_tv, "field 'mScoreTv'", TextView.class);
    View view;
    // Throws IllegalStateException if this id is missing, so a layout without the confirm view
    // fails here. The clicked view is not passed on, because onClick takes no argument.
    view = Utils.findRequiredView(source, R.id.credit_guide_known_lav, "method 'onClick'");
    knownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketFaceCheckGuideActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScoreLayout = null;
    target.mScoreTv = null;

    knownView.setOnClickListener(null);
    knownView = null;
  }
}
