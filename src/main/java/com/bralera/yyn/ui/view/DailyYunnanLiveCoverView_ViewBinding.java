/*
 * Binds the share and like icons, labels and rows of a DailyYunnanLiveCoverView to its fields and
 * sends clicks on both rows to its onViewClicked. The two row views are also kept here, so unbind
 * can clear the fields and then detach both click listeners. unbind may run only once, after the
 * constructor.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class DailyYunnanLiveCoverView_ViewBinding implements Unbinder {
  private DailyYunnanLiveCoverView target;

  /**
   * Held only so unbind can remove the click listener installed on the share row.
   */
  private View llShareView;

  private View llLikeView;

  @UiThread
  public DailyYunnanLiveCoverView_ViewBinding(DailyYunnanLiveCoverView target, View source) {
    this.target = target;

    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", AppCompatImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    View view;
    // The view is looked up once and then cast, so the same instance serves as the llShare field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated taps, so quick double taps
    // call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell the rows apart by id.
        target.onViewClicked(p0);
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", AppCompatImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    View view2;
    // The like row gets the same lookup, cast and listener as the share row above.
    view2 = Utils.findRequiredView(source, R.id.llLike, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view2, R.id.llLike, "field 'llLike'", LinearLayout.class);
    llLikeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyYunnanLiveCoverView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivShare = null;
    target.tvShare = null;
    target.llShare = null;
    target.ivLike = null;
    target.tvLike = null;
    target.llLike = null;

    // Removing the listeners drops the anonymous classes' reference to the target, so they cannot
    // call it after unbind.
    llShareView.setOnClickListener(null);
    llShareView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
  }
}
