/*
 * Binds the views of FreeTravelTargetSelectActivity in ButterKnife style. The constructor looks up
 * each field's id in the source view and fails if an id is missing or has the wrong type. It also
 * wires the next button to onViewClicked through a debouncing listener. unbind clears the fields
 * and removes that listener; a second unbind throws.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

public class FreeTravelTargetSelectActivity_ViewBinding implements Unbinder {
  private FreeTravelTargetSelectActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View nextView;

  public FreeTravelTargetSelectActivity_ViewBinding(FreeTravelTargetSelectActivity target,
      View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.selectTitleView = Utils.findRequiredViewAsType(source, R.id.select_title, "field 'selectTitleView'", TextView.class);
    target.selectCityScroll = Utils.findRequiredViewAsType(source, R.id.select_scroll, "field 'selectCityScroll'", HorizontalScrollView.class);
    target.selectCityView = Utils.findRequiredViewAsType(source, R.id.select_ll, "field 'selectCityView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_lv, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.button_view, "field 'buttonView'", FrameLayout.class);
    // One lookup serves both the nextButton field and the onViewClicked click binding; castView
    // then checks that the view is a Button.
    View view = Utils.findRequiredView(source, R.id.next, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = Utils.castView(view, R.id.next, "field 'nextButton'", Button.class);
    nextView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap opens the next screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.target_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    FreeTravelTargetSelectActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.lineView = null;
    target.selectTitleView = null;
    target.selectCityScroll = null;
    target.selectCityView = null;
    target.mRecyclerView = null;
    target.buttonView = null;
    target.nextButton = null;
    target.mLoadingView = null;

    // Detaching the listener drops its reference to the activity held through target.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
