/*
 * Connects the home fragment's view fields to the views of its inflated layout, and disconnects
 * them again. The constructor looks up each view by resource id under the given root, checks its
 * type and writes it straight into the matching fragment field. unbind sets those same fields to
 * null and drops the fragment reference. The binding holds the fragment only from construction
 * until the first unbind, so unbind may run only once.
 */
package com.bralera.yyn.fragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.PictureTitleBar;
import com.bralera.yyn.ui.view.cycleview.CycleImageViewPager;
import com.bralera.yyn.ui.view.home.CustomPtrFrameLayout;
import com.bralera.yyn.ui.view.home.HeaderViewPager;
import com.bralera.yyn.ui.view.SlidingTabLayout;

public class MainHomeFragment_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind; once it is null the bindings count as cleared.
   */
  private MainHomeFragment target;

  public MainHomeFragment_ViewBinding(MainHomeFragment target, View source) {
    this.target = target;

    // This call throws if the id is missing under source or the view has a different type. The
    // quoted string names the field in that error.
    target.mCycleViewPager = Utils.findRequiredViewAsType(source, R.id.home_ad_viewpaper, "field 'mCycleViewPager'", CycleImageViewPager.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.home_title_bar, "field 'mTitleBar'", PictureTitleBar.class);
    target.mHeadContentLl = Utils.findRequiredViewAsType(source, R.id.home_head_content_ll, "field 'mHeadContentLl'", LinearLayout.class);
    target.mSlidingTabView = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'mSlidingTabView'", SlidingTabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mPager'", ViewPager.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.home_scrollablelayout, "field 'mScrollableLayout'", HeaderViewPager.class);
    target.mHomePtr = Utils.findRequiredViewAsType(source, R.id.home_ptr, "field 'mHomePtr'", CustomPtrFrameLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.home_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mAppIntroduceRL = Utils.findRequiredViewAsType(source, R.id.home_app_introduce_rl, "field 'mAppIntroduceRL'", RelativeLayout.class);
    target.mHeadRl = Utils.findRequiredViewAsType(source, R.id.home_head_rl, "field 'mHeadRl'", LinearLayout.class);
    target.mSearchTextView = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'mSearchTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MainHomeFragment target = this.target;
    // A second unbind finds target null and fails here, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer keeps the fragment
    // alive.
    this.target = null;

    // Setting the fields to null stops the fragment from holding views after its view hierarchy is
    // gone.
    target.mCycleViewPager = null;
    target.mTitleBar = null;
    target.mHeadContentLl = null;
    target.mSlidingTabView = null;
    target.mPager = null;
    target.mScrollableLayout = null;
    target.mHomePtr = null;
    target.mLoadingView = null;
    target.mAppIntroduceRL = null;
    target.mHeadRl = null;
    target.mSearchTextView = null;
  }
}
