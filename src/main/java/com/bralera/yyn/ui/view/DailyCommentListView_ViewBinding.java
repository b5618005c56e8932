/*
 * Looks up five child views of a DailyCommentListView by resource id and assigns them to its
 * fields, then clears those fields again on unbind. Utils.findRequiredViewAsType fails with an
 * error naming the field when a view is absent or of another type. The constructor fills the
 * fields; unbind may then run once, and a second call throws.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

public class DailyCommentListView_ViewBinding implements Unbinder {
  private DailyCommentListView target;

  @UiThread
  public DailyCommentListView_ViewBinding(DailyCommentListView target, View source) {
    // The target is kept only so unbind can later null the same fields it assigned here.
    this.target = target;

    target.fragmentCommentPostTitleHint = Utils.findRequiredViewAsType(source, R.id.fragment_comment_post_title_hint, "field 'fragmentCommentPostTitleHint'", TextView.class);
    target.mCollapseTxt = Utils.findRequiredViewAsType(source, R.id.fragment_comment_post_collapse_txt, "field 'mCollapseTxt'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_comment_recycler_view, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
    target.mCommentFooterView = Utils.findRequiredViewAsType(source, R.id.fragment_comment_post_footer, "field 'mCommentFooterView'", LiveCommentListPostFooter.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.fragment_comment_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyCommentListView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before nulling the fields is what makes any further unbind call hit
    // the IllegalStateException above.
    this.target = null;

    // Nulling each field drops the host's references to the bound child views.
    target.fragmentCommentPostTitleHint = null;
    target.mCollapseTxt = null;
    target.mRecyclerView = null;
    target.mCommentFooterView = null;
    target.mLoadingView = null;
  }
}
