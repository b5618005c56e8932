/*
 * Connects the activity's view fields to the inflated layout through ButterKnife: each field is
 * looked up by id as a required view of the given type. The next button's clicks go through a
 * debouncing listener to onViewClicked. unbind clears every field and the button listener. It can
 * run only once, because the binding forgets its target on the first call.
 */
package com.bralera.yyn.ui.freetravel;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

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
   * The next button is kept here so unbind can detach its click listener after the activity field
   * has been cleared.
   */
  private View nextView;

  @UiThread
  public FreeTravelTargetSelectActivity_ViewBinding(final FreeTravelTargetSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup uses the quoted field description in the error raised when the id is
    // absent or has the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.selectTitleView = Utils.findRequiredViewAsType(source, R.id.select_title, "field 'selectTitleView'", TextView.class);
    target.selectCityScroll = Utils.findRequiredViewAsType(source, R.id.select_scroll, "field 'selectCityScroll'", HorizontalScrollView.class);
    target.selectCityView = Utils.findRequiredViewAsType(source, R.id.select_ll, "field 'selectCityView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_lv, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.button_view, "field 'buttonView'", FrameLayout.class);
    // The next view is found once and then serves both as the nextButton field and as the view
    // that gets the click listener.
    view = Utils.findRequiredView(source, R.id.next, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = Utils.castView(view, R.id.next, "field 'nextButton'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.target_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTravelTargetSelectActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of repeating the
    // work.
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

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
