/*
 * Connects FreeTravelPlanRecreateActivity's annotated fields to views found by id in a source view
 * tree and routes clicks on the category rows, submit button and reason box to onViewClicked. The
 * constructor finds each view, casts it to the field's type, and keeps its own references to the
 * clickable ones. unbind clears the activity's fields and detaches those listeners. It may run
 * only once; a second call throws.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AppCompatClearEditText;
import com.bralera.yyn.ui.view.TitleBar;

public class FreeTravelPlanRecreateActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; set to null in unbind, which marks the bindings as
     * cleared.
     */
    private FreeTravelPlanRecreateActivity target;

    /**
     * Own references to the clickable views, so unbind can still remove their listeners after the
     * activity's fields have been nulled.
     */
    private View viewFlight;
    private View viewHotel;
    private View viewScenic;
    private View viewOther;
    private View viewSubmit;
    private View viewEdit;

    public FreeTravelPlanRecreateActivity_ViewBinding(final FreeTravelPlanRecreateActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error ButterKnife raises if the id is
        // missing or the view has the wrong type.
        target.mActivityPlanRecreateTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_plan_recreate_title_bar, "field 'mActivityPlanRecreateTitleBar'", TitleBar.class);
        // Find and cast are separate steps because the same view is both stored in a field and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.activity_plan_recreate_flight, "field 'mActivityPlanRecreateFlight' and method 'onViewClicked'");
        target.mActivityPlanRecreateFlight = Utils.castView(view, R.id.activity_plan_recreate_flight, "field 'mActivityPlanRecreateFlight'", RelativeLayout.class);
        viewFlight = view;
        // The debouncing listener from ButterKnife filters rapid repeated clicks before forwarding
        // the tapped view to the activity's onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_plan_recreate_hotel, "field 'mActivityPlanRecreateHotel' and method 'onViewClicked'");
        target.mActivityPlanRecreateHotel = Utils.castView(view, R.id.activity_plan_recreate_hotel, "field 'mActivityPlanRecreateHotel'", RelativeLayout.class);
        viewHotel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_plan_recreate_scenic, "field 'mActivityPlanRecreateScenic' and method 'onViewClicked'");
        target.mActivityPlanRecreateScenic = Utils.castView(view, R.id.activity_plan_recreate_scenic, "field 'mActivityPlanRecreateScenic'", RelativeLayout.class);
        viewScenic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_plan_recreate_other, "field 'mActivityPlanRecreateOther' and method 'onViewClicked'");
        target.mActivityPlanRecreateOther = Utils.castView(view, R.id.activity_plan_recreate_other, "field 'mActivityPlanRecreateOther'", RelativeLayout.class);
        viewOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_plan_recreate_submit, "field 'mActivityPlanRecreateSubmit' and method 'onViewClicked'");
        target.mActivityPlanRecreateSubmit = Utils.castView(view, R.id.activity_plan_recreate_submit, "field 'mActivityPlanRecreateSubmit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The reason box also gets a click listener so that a tap reaches onViewClicked, which
        // focuses it and shows the keyboard.
        view = Utils.findRequiredView(source, R.id.activity_free_travel_plan_recreate_edit, "field 'mActivityFreeTravelPlanRecreateEdit' and method 'onViewClicked'");
        target.mActivityFreeTravelPlanRecreateEdit = Utils.castView(view, R.id.activity_free_travel_plan_recreate_edit, "field 'mActivityFreeTravelPlanRecreateEdit'", AppCompatClearEditText.class);
        viewEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The counter label is bound as a field only; it gets no click listener.
        target.mActivityFreeTravelPlanRecreateNumber = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_plan_recreate_number, "field 'mActivityFreeTravelPlanRecreateNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null.
        FreeTravelPlanRecreateActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mActivityPlanRecreateTitleBar = null;
        target.mActivityPlanRecreateFlight = null;
        target.mActivityPlanRecreateHotel = null;
        target.mActivityPlanRecreateScenic = null;
        target.mActivityPlanRecreateOther = null;
        target.mActivityPlanRecreateSubmit = null;
        target.mActivityFreeTravelPlanRecreateEdit = null;
        target.mActivityFreeTravelPlanRecreateNumber = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, and the view
        // fields are cleared as well.
        viewFlight.setOnClickListener(null);
        viewFlight = null;
        viewHotel.setOnClickListener(null);
        viewHotel = null;
        viewScenic.setOnClickListener(null);
        viewScenic = null;
        viewOther.setOnClickListener(null);
        viewOther = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewEdit.setOnClickListener(null);
        viewEdit = null;
    }
}
