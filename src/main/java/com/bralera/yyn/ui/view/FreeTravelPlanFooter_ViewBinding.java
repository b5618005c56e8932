/*
 * Finds the footer's seven child views by id in the source view and writes them into its
 * package-visible fields, then nulls them again on unbind. ButterKnife.bind in the footer's init
 * reaches this class by its name.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FreeTravelPlanFooter_ViewBinding implements Unbinder {
    private FreeTravelPlanFooter target;

    @UiThread
    public FreeTravelPlanFooter_ViewBinding(FreeTravelPlanFooter target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type, so the layout and the field types must stay in step.
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        target.mDetailScrollView = Utils.findRequiredViewAsType(source, R.id.detail_scroll, "field 'mDetailScrollView'", ScrollView.class);
        target.mDetailListView = Utils.findRequiredViewAsType(source, R.id.detail_ll, "field 'mDetailListView'", LinearLayout.class);
        target.mDetailView = Utils.findRequiredViewAsType(source, R.id.detail_bg, "field 'mDetailView'", FrameLayout.class);
        target.mDetailBtn = Utils.findRequiredViewAsType(source, R.id.detail_btn, "field 'mDetailBtn'", TextView.class);
        target.mDetailIcon = Utils.findRequiredViewAsType(source, R.id.detail_icon, "field 'mDetailIcon'", AppCompatImageView.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeTravelPlanFooter target = this.target;
        // A second unbind throws; the target reference is dropped before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrice = null;
        target.mDetailScrollView = null;
        target.mDetailListView = null;
        target.mDetailView = null;
        target.mDetailBtn = null;
        target.mDetailIcon = null;
        target.mSubmitBtn = null;
    }
}
