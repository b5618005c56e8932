/*
 * Binds the travel type view's eight fields to children of a source view, by resource id: the
 * radio group, its three tab buttons, a root tag view and three RadioWrapLineViews. Every lookup
 * is required, so a missing id or a wrong type fails at bind time. unbind() nulls all eight fields
 * and the target, and throws if it is called a second time.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TravelLineTypeView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null value means the bindings have already been cleared.
     */
    private TravelLineTypeView target;

    @UiThread
    public TravelLineTypeView_ViewBinding(TravelLineTypeView target, View source) {
        this.target = target;
        // The three radio button ids here are the same ids the view's onCheckedChanged switch
        // compares against.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.view_travel_type_rg, "field 'mRadioGroup'", RadioGroup.class);
        target.mTabLineRb = Utils.findRequiredViewAsType(source, R.id.view_travel_type_line_rb, "field 'mTabLineRb'", RadioButton.class);
        target.mTabTopicRb = Utils.findRequiredViewAsType(source, R.id.view_travel_type_topic_rb, "field 'mTabTopicRb'", RadioButton.class);
        target.mTabDaysRb = Utils.findRequiredViewAsType(source, R.id.view_travel_type_days_rb, "field 'mTabDaysRb'", RadioButton.class);
        // The root tag view is bound as a plain View, with no type check.
        target.mTypeTagView = Utils.findRequiredView(source, R.id.view_travel_type_root_rl, "field 'mTypeTagView'");
        // The three wrap views must be RadioWrapLineView instances, because the view registers
        // itself as their item select listener.
        target.mTypeLineAwll = Utils.findRequiredViewAsType(source, R.id.view_travel_type_line_awll, "field 'mTypeLineAwll'", RadioWrapLineView.class);
        target.mTypeTopicAwll = Utils.findRequiredViewAsType(source, R.id.view_travel_type_topic_awll, "field 'mTypeTopicAwll'", RadioWrapLineView.class);
        target.mTypeDaysAwll = Utils.findRequiredViewAsType(source, R.id.view_travel_type_days_awll, "field 'mTypeDaysAwll'", RadioWrapLineView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelLineTypeView target = this.target;
        // The target is cleared before its fields, so a repeated unbind throws here instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the same order they were bound, leaving the view with no
        // references to its children.
        target.mRadioGroup = null;
        target.mTabLineRb = null;
        target.mTabTopicRb = null;
        target.mTabDaysRb = null;
        target.mTypeTagView = null;
        target.mTypeLineAwll = null;
        target.mTypeTopicAwll = null;
        target.mTypeDaysAwll = null;
    }
}
