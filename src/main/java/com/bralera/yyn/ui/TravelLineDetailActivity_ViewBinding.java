/*
 * Binds the views of TravelLineDetailActivity by id into its fields and wires clicks on the back
 * icon to onClickView; unbind reverses both. The required-view lookups throw when an id is missing
 * or has the wrong type. The back icon is kept in titleBackView so that unbind can remove its
 * listener after clearing the activity's fields.
 */
package com.bralera.yyn.ui;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.webview.BaseWebView;

public class TravelLineDetailActivity_ViewBinding implements Unbinder {
  private TravelLineDetailActivity target;

  private View titleBackView;

  public TravelLineDetailActivity_ViewBinding(final TravelLineDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredView(source, R.id.activity_travel_title_ll, "field 'mTitleView'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_travel_title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_travel_back_aciv, "field 'mTitleBackAciv' and method 'onClickView'");
    target.mTitleBackAciv = Utils.castView(view, R.id.activity_travel_back_aciv, "field 'mTitleBackAciv'", AppCompatImageView.class);
    titleBackView = view;
    // The debouncing listener ignores taps that come too quickly after one another, so repeated
    // taps do not call onClickView again before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_travel_web_bwv, "field 'mWebView'", BaseWebView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_travel_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    TravelLineDetailActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of removing the
    // listener again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTitleTv = null;
    target.mTitleBackAciv = null;
    target.mWebView = null;
    target.mLoadingView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
