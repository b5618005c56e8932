/*
 * Binds the travel line detail layout to TravelLineDetailActivity. The constructor fills the
 * activity's view fields from the source view and routes clicks on the back icon to onClickView,
 * and unbind reverses both steps. The back icon is the only view with a listener, which is why it
 * alone is kept in a field.
 */
package com.bralera.yyn.ui.travelline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.webview.BaseWebView;

public class TravelLineDetailActivity_ViewBinding implements Unbinder {
    private TravelLineDetailActivity target;

    /**
     * Kept only so unbind can detach the click listener. unbind assumes it is non-null, which a
     * finished constructor ensures.
     */
    private View viewTitleBack;

    @UiThread
    public TravelLineDetailActivity_ViewBinding(final TravelLineDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredView(source, R.id.activity_travel_title_ll, "field 'mTitleView'");
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_travel_title_tv, "field 'mTitleTv'", TextView.class);
        // The description names both the field and the method, so an exception for a missing view
        // mentions both users of this id.
        view = Utils.findRequiredView(source, R.id.activity_travel_back_aciv, "field 'mTitleBackAciv' and method 'onClickView'");
        target.mTitleBackAciv = Utils.castView(view, R.id.activity_travel_back_aciv, "field 'mTitleBackAciv'", AppCompatImageView.class);
        viewTitleBack = view;
        // Butter Knife's debouncing listener ignores a click that arrives while the previous one
        // is still being handled, which guards the back action against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mTitleMoreIv = Utils.findRequiredViewAsType(source, R.id.activity_travel_more_iv, "field 'mTitleMoreIv'", ImageView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_travel_web_bwv, "field 'mWebView'", BaseWebView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_travel_loading_view, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelLineDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mTitleTv = null;
        target.mTitleBackAciv = null;
        target.mTitleMoreIv = null;
        target.mWebView = null;
        target.mLoadingView = null;

        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
    }
}
