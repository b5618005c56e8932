/*
 * Butter Knife binding for AirRefundEndorseActivity. The constructor looks up each view by id in
 * the given root and writes it into the activity's protected fields, and unbind clears those
 * fields again. The activity uses none of these fields until the constructor has run.
 */
package com.bralera.yyn.ui.airticket;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class AirRefundEndorseActivity_ViewBinding implements Unbinder {
    private AirRefundEndorseActivity target;

    @UiThread
    public AirRefundEndorseActivity_ViewBinding(AirRefundEndorseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. A layout change that drops one of these views therefore fails at binding
        // time, and the quoted field name appears in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.acitivty_air_refund_title_tb, "field 'mTitleBar'", TitleBar.class);
        target.mRefundTipTv = Utils.findRequiredViewAsType(source, R.id.acitivty_air_refund_tip_tv, "field 'mRefundTipTv'", TextView.class);
        target.mRefundTv = Utils.findRequiredViewAsType(source, R.id.acitivty_air_refund_tv, "field 'mRefundTv'", TextView.class);
        target.mEndorseTipTv = Utils.findRequiredViewAsType(source, R.id.acitivty_air_endorse_tip_tv, "field 'mEndorseTipTv'", TextView.class);
        target.mEndorseTv = Utils.findRequiredViewAsType(source, R.id.acitivty_air_endorse_tv, "field 'mEndorseTv'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.acitivty_air_endorse_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.acitivty_air_refund_tip_sv, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AirRefundEndorseActivity target = this.target;
        if (target == null) {
            // A second unbind is rejected, because the first call already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so that later calls fail fast, and then the fields are nulled so
        // the activity no longer holds the views.
        this.target = null;

        target.mTitleBar = null;
        target.mRefundTipTv = null;
        target.mRefundTv = null;
        target.mEndorseTipTv = null;
        target.mEndorseTv = null;
        target.mLoadingView = null;
        target.mScrollView = null;
    }
}
