/*
 * Binds three TextViews of TextIntroductionView's layout into its fields and routes root clicks to
 * onClickView(). unbind() reverses both steps once, then clears the target so a second call fails.
 */
package com.bralera.yyn.ui.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

/**
 * Binds the views of TextIntroductionView's layout to its fields and sends clicks on the root to
 * onClickView(). Construct on the UI thread.
 */
public class TextIntroductionView_ViewBinding implements Unbinder {
  private TextIntroductionView target;

  /**
   * Kept only so unbind() can detach the click listener it was given.
   */
  private View rootView;

  @UiThread
  public TextIntroductionView_ViewBinding(TextIntroductionView target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if source lacks the id or the view has another type; the quoted
    // text names the member in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.view_txt_intro_title, "field 'mTitleTv'", TextView.class);
    target.mExpandTv = Utils.findRequiredViewAsType(source, R.id.view_txt_intro_expand, "field 'mExpandTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_txt_introduction_root, "method 'onClickView'");
    rootView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap runs onClickView() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView();
      }
    });
    target.mIntroductionTv = Utils.findRequiredViewAsType(source, R.id.view_txt_intro_tv, "field 'mIntroductionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextIntroductionView target = this.target;
    // A null target means unbind() already ran, so a repeat call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mExpandTv = null;
    target.mIntroductionTv = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
