/*
 * Binds LiveListHeader's five view fields to children of a source view by resource id, and clears
 * them again on unbind. Each lookup is required: a missing id or a view of the wrong type makes
 * the constructor throw, and the quoted field name appears in the error message. The binding keeps
 * the target only until unbind, and unbind sets it to null so that it can run just once.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class LiveListHeader_ViewBinding implements Unbinder {
    private LiveListHeader target;

    @UiThread
    public LiveListHeader_ViewBinding(LiveListHeader target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.view_live_list_header_title_tv, "field 'mTitleTv'", TextView.class);
        target.mTagsView = Utils.findRequiredViewAsType(source, R.id.view_live_list_header_tag_rtv, "field 'mTagsView'", RadioTagsView.class);
        target.mTagTipLayout = Utils.findRequiredView(source, R.id.view_live_list_header_tag_tip_ll, "field 'mTagTipLayout'");
        target.mTagTitleTv = Utils.findRequiredViewAsType(source, R.id.view_live_list_header_tag_title_tv, "field 'mTagTitleTv'", TextView.class);
        target.mTagTipsTv = Utils.findRequiredViewAsType(source, R.id.view_live_list_header_tag_tips_tv, "field 'mTagTipsTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveListHeader target = this.target;
        // A second unbind call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mTagsView = null;
        target.mTagTipLayout = null;
        target.mTagTitleTv = null;
        target.mTagTipsTv = null;
    }
}
