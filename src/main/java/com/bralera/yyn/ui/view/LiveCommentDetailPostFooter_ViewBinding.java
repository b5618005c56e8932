/*
 * Looks up the reply-count text of a LiveCommentDetailPostFooter by id, failing if it is missing
 * or is not a TextView. unbind clears it and throws if called again.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class LiveCommentDetailPostFooter_ViewBinding implements Unbinder {
  private LiveCommentDetailPostFooter target;

  @UiThread
  public LiveCommentDetailPostFooter_ViewBinding(LiveCommentDetailPostFooter target, View source) {
    this.target = target;

    target.mCommentTxt = Utils.findRequiredViewAsType(source, R.id.view_live_comment_detail_footer_txt, "field 'mCommentTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCommentDetailPostFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail the check above.
    this.target = null;

    target.mCommentTxt = null;
  }
}
