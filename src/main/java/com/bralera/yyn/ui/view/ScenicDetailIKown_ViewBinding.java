/*
 * Binds ScenicDetailIKown's title, func, content and support views from a source hierarchy and
 * sends clicks on the func view to the target's onClick. unbind nulls those fields and detaches
 * that listener, and a second call throws.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class ScenicDetailIKown_ViewBinding implements Unbinder {
  private ScenicDetailIKown target;

  /**
   * Kept so unbind can remove the click listener even after the target's mFuncTv has been cleared.
   */
  private View funcView;

  @UiThread
  public ScenicDetailIKown_ViewBinding(final ScenicDetailIKown target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.scenic_detail_i_konw_title_tv, "field 'mTitleTv'", TextView.class);
    // Fetched as a plain View so one instance fills mFuncTv after castView's type check and also
    // receives the debounced listener.
    view = Utils.findRequiredView(source, R.id.scenic_detail_i_konw_func_tv, "field 'mFuncTv' and method 'onClick'");
    target.mFuncTv = Utils.castView(view, R.id.scenic_detail_i_konw_func_tv, "field 'mFuncTv'", TextView.class);
    funcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.scenic_detail_i_konw_content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mSupportTv = Utils.findRequiredViewAsType(source, R.id.scenic_detail_i_konw_support_tv, "field 'mSupportTv'", TextView.class);
    target.mSupportRecyclerView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_i_konw_support_recycler, "field 'mSupportRecyclerView'", FakeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicDetailIKown target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mFuncTv = null;
    target.mContentLayout = null;
    target.mSupportTv = null;
    target.mSupportRecyclerView = null;

    // Removing the listener drops the anonymous listener's hold on the target.
    funcView.setOnClickListener(null);
    funcView = null;
  }
}
