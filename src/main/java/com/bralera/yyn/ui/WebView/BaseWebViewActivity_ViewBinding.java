/*
 * Fills a BaseWebViewActivity's title bar, picture title bar, web view and loading view fields
 * from its layout by id, and unbind clears them again. No click listeners are attached, so the
 * binder holds only the target.
 */
package com.bralera.yyn.ui.WebView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.PictureTitleBar;
import com.bralera.yyn.ui.view.webview.BaseWebView;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
    private BaseWebViewActivity target;

    /**
     * Runs on the UI thread; each lookup throws if its id is absent or the found view is not of
     * the requested type.
     */
    @UiThread
    public BaseWebViewActivity_ViewBinding(BaseWebViewActivity baseWebViewActivity, View view) {
        this.target = baseWebViewActivity;
        baseWebViewActivity.mTitleBar = Utils.findRequiredViewAsType(view, R.id.activity_base_webview_title_bar, "field 'mTitleBar'", ImmersionTitleBar.class);
        baseWebViewActivity.mWebView = Utils.findRequiredViewAsType(view, R.id.activity_base_webview, "field 'mWebView'", BaseWebView.class);
        baseWebViewActivity.mPictureTitleBar = Utils.findRequiredViewAsType(view, R.id.activity_base_webview_pic_title_bar, "field 'mPictureTitleBar'", PictureTitleBar.class);
        baseWebViewActivity.mLoadingView = Utils.findRequiredViewAsType(view, R.id.activity_base_webview_loading_view, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseWebViewActivity baseWebViewActivity = this.target;
        // Clearing the target first makes any later unbind see null and throw, so the bindings are
        // released exactly once; afterwards the four activity fields read null.
        if (baseWebViewActivity != null) {
            this.target = null;
            baseWebViewActivity.mTitleBar = null;
            baseWebViewActivity.mWebView = null;
            baseWebViewActivity.mPictureTitleBar = null;
            baseWebViewActivity.mLoadingView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
