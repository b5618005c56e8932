/*
 * Connects the live fragment's tab layout and pager fields to views found by id under the given
 * root, checking each view's type. unbind sets both fields to null and drops the fragment
 * reference, and a repeated call throws.
 */
package com.bralera.yyn.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.NoScrollViewPager;
import com.bralera.yyn.ui.view.SlidingTabLayout;

public class MainLiveFragment_ViewBinding implements Unbinder {
  private MainLiveFragment target;

  public MainLiveFragment_ViewBinding(MainLiveFragment target, View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_live_list_sliding_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mNoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_live_list_view_pager, "field 'mNoScrollViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MainLiveFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the destroyed views be released while the fragment lives on.
    target.mSlidingTabLayout = null;
    target.mNoScrollViewPager = null;
  }
}
