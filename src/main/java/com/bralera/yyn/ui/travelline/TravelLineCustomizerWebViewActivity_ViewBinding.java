/*
 * Copies views from the customizer screen's layout into fields of
 * TravelLineCustomizerWebViewActivity and later clears them. The constructor finds each view id
 * inside the given source view and casts the view to the field's type. It throws an exception when
 * a required view is missing or has the wrong type. unbind then nulls the same fields, so the
 * activity no longer holds the view tree. No listeners are attached, so unbind only has to clear
 * fields.
 */
package com.bralera.yyn.ui.travelline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.PictureTitleBar;
import com.bralera.yyn.ui.view.webview.BaseWebView;

public class TravelLineCustomizerWebViewActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind. A null here is how a second unbind is
     * detected.
     */
    private TravelLineCustomizerWebViewActivity target;

    @UiThread
    public TravelLineCustomizerWebViewActivity_ViewBinding(TravelLineCustomizerWebViewActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_custom_line_customizer_title_bar, "field 'mTitleBar'", ImmersionTitleBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_custom_line_customizer_web_view, "field 'mWebView'", BaseWebView.class);
        target.mTextViewHelpMe = Utils.findRequiredViewAsType(source, R.id.activity_custom_line_customizer_help_me_tv, "field 'mTextViewHelpMe'", TextView.class);
        target.mPictureTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_custom_line_customizer_pic_title_bar, "field 'mPictureTitleBar'", PictureTitleBar.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_custom_line_customizer_loading_view, "field 'mLoadingView'", LoadingView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TravelLineCustomizerWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mWebView = null;
        target.mTextViewHelpMe = null;
        target.mPictureTitleBar = null;
        target.mLoadingView = null;
    }
}
