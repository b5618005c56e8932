/*
 * Fills the three view fields of MainMallFragment from the inflated layout when constructed and
 * clears them on unbind.
 */
package com.bralera.yyn.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.webview.BaseWebView;

public class MainMallFragment_ViewBinding implements Unbinder {
  private MainMallFragment target;

  public MainMallFragment_ViewBinding(MainMallFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mall_webview_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mall_webview, "field 'mWebView'", BaseWebView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.mall_webview_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    MainMallFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWebView = null;
    target.mLoadingView = null;
  }
}
