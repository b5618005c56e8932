/*
 * Wires the live list activity's fields to its layout: the root view, the title area, the back
 * button, the nested scroll layout and the search bar. It also gives the back button a debouncing
 * click listener that forwards to the activity's onClick. unbind nulls the fields, detaches that
 * listener and throws if called a second time.
 */
package com.bralera.yyn.ui.live;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.bralera.yyn.ui.view.AnimationSearchBar;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  private View backButton;

  @UiThread
  public LiveListActivity_ViewBinding(final LiveListActivity target, View source) {
    this.target = target;

    View view;
    target.rl_root_view = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rl_root_view'", RelativeLayout.class);
    target.mTitleView = Utils.findRequiredView(source, R.id.activity_live_list_title_rl, "field 'mTitleView'");
    // The back button is looked up once, then used both for the field and for the click wiring.
    // The text names both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.activity_live_list_back_btn, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = Utils.castView(view, R.id.activity_live_list_back_btn, "field 'mBackIv'", AppCompatImageView.class);
    // The view is kept so unbind can remove the listener; the target field alone would already be
    // null by then.
    backButton = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession before passing a
    // click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_live_list_scrollLayout, "field 'mCoordinatorLayout'", QMUIContinuousNestedScrollLayout.class);
    target.titlebarSearchbar = Utils.findRequiredViewAsType(source, R.id.activity_live_list_titlebar_search_bar, "field 'titlebarSearchbar'", AnimationSearchBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_root_view = null;
    target.mTitleView = null;
    target.mBackIv = null;
    target.mCoordinatorLayout = null;
    target.titlebarSearchbar = null;

    // The anonymous listener captures target. Removing it stops the button from keeping the
    // activity reachable after unbind.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
