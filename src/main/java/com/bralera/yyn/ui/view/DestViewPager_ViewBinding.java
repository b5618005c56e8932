/*
 * Binds the spots text, the live link and the pager of a DestViewPager, and makes clicks on the
 * live link call its startVideoDetailActivity. The live link view is also kept here, so unbind can
 * clear the fields and detach its listener; unbind may run once.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class DestViewPager_ViewBinding implements Unbinder {
  private DestViewPager target;

  /**
   * Held only so unbind can remove the click listener from the live link.
   */
  private View liveTvView;

  @UiThread
  public DestViewPager_ViewBinding(DestViewPager target, View source) {
    this.target = target;

    target.mFamousSpotTv = Utils.findRequiredViewAsType(source, R.id.dest_view_pager_famous_spot_tv, "field 'mFamousSpotTv'", TextView.class);
    View view;
    // One lookup serves as both the mLiveTv field and the click source.
    view = Utils.findRequiredView(source, R.id.dest_view_pager_live_tv, "field 'mLiveTv' and method 'startVideoDetailActivity'");
    target.mLiveTv = Utils.castView(view, R.id.dest_view_pager_live_tv, "field 'mLiveTv'", TextView.class);
    liveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; the target decides what to open from its current
        // page.
        target.startVideoDetailActivity();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dest_default_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestViewPager target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mFamousSpotTv = null;
    target.mLiveTv = null;
    target.mViewPager = null;

    // Detaching the listener drops its reference to the target after unbind.
    liveTvView.setOnClickListener(null);
    liveTvView = null;
  }
}
