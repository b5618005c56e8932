/*
 * Binds WebViewFragment's view fields to views in its layout by id, and clears them again. The
 * constructor looks up the title bar, web view, loading view, scroll view and placeholder in the
 * inflated root. unbind nulls those fields and the target, so a second call throws.
 */
package com.bralera.yyn.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.webview.BaseWebView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another type, so the
    // layout must contain all five views.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mall_webview_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mall_webview, "field 'mWebView'", BaseWebView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.mall_webview_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.mSpacePlaceholder = Utils.findRequiredViewAsType(source, R.id.space_placeholder, "field 'mSpacePlaceholder'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mWebView = null;
    target.mLoadingView = null;
    target.scroll_view = null;
    target.mSpacePlaceholder = null;
  }
}
