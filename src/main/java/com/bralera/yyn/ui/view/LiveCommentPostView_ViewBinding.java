/*
 * Assigns LiveCommentPostView's four @BindView fields from its inflated layout and clears them
 * again on unbind. ButterKnife.bind(this) in the view reaches this class through its name.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class LiveCommentPostView_ViewBinding implements Unbinder {
  private LiveCommentPostView target;

  public LiveCommentPostView_ViewBinding(LiveCommentPostView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout must contain all four views.
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.view_live_comment_post_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mCollapseTxt = Utils.findRequiredViewAsType(source, R.id.view_live_comment_post_collapse_txt, "field 'mCollapseTxt'", TextView.class);
    target.mInputExt = Utils.findRequiredViewAsType(source, R.id.view_live_comment_post_input_edt, "field 'mInputExt'", EditText.class);
    target.mSubmitTxt = Utils.findRequiredViewAsType(source, R.id.view_live_comment_post_submit_txt, "field 'mSubmitTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveCommentPostView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTxt = null;
    target.mCollapseTxt = null;
    target.mInputExt = null;
    target.mSubmitTxt = null;
  }
}
