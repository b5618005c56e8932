/*
 * Connects FreeTravelPlanRecreateActivity to its layout: it assigns the eight view fields and
 * attaches a debounced click listener to six of them. The four reason rows, the submit button and
 * the edit box all forward their clicks to the activity's single onViewClicked method, which tells
 * them apart by view id. Each clickable view is also kept in a private field, so unbind can detach
 * its listener after the activity's own fields are nulled.
 */
package com.bralera.yyn.ui.freetravel;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AppCompatClearEditText;
import com.bralera.yyn.ui.view.TitleBar;

public class FreeTravelPlanRecreateActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null and then refuses to run again.
     */
    private FreeTravelPlanRecreateActivity target;

    /**
     * Kept apart from the activity's fields, which unbind nulls first, so the listeners can still
     * be removed afterwards.
     */
    private View flightView;
    private View hotelView;
    private View scenicView;
    private View otherView;
    private View submitView;
    private View editView;

    @UiThread
    public FreeTravelPlanRecreateActivity_ViewBinding(final FreeTravelPlanRecreateActivity target, View source) {
        this.target = target;

        target.mActivityPlanRecreateTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_plan_recreate_title_bar, "field 'mActivityPlanRecreateTitleBar'", TitleBar.class);

        // Looked up once as a plain View, so the same object serves as the field, the listener
        // host and the reference saved for unbind.
        View flight = Utils.findRequiredView(source, R.id.activity_plan_recreate_flight, "field 'mActivityPlanRecreateFlight' and method 'onViewClicked'");
        target.mActivityPlanRecreateFlight = Utils.castView(flight,R.id.activity_plan_recreate_flight, "field 'mActivityPlanRecreateFlight'", RelativeLayout.class);
        flightView = flight;
        // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
        // is still pending in the same frame, and this is shared across all such listeners.
        flight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View hotel = Utils.findRequiredView(source, R.id.activity_plan_recreate_hotel, "field 'mActivityPlanRecreateHotel' and method 'onViewClicked'");
        target.mActivityPlanRecreateHotel = Utils.castView(hotel, R.id.activity_plan_recreate_hotel, "field 'mActivityPlanRecreateHotel'", RelativeLayout.class);
        hotelView = hotel;
        hotel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View scenic = Utils.findRequiredView(source, R.id.activity_plan_recreate_scenic, "field 'mActivityPlanRecreateScenic' and method 'onViewClicked'");
        target.mActivityPlanRecreateScenic = Utils.castView(scenic, R.id.activity_plan_recreate_scenic, "field 'mActivityPlanRecreateScenic'", RelativeLayout.class);
        scenicView = scenic;
        scenic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View other = Utils.findRequiredView(source, R.id.activity_plan_recreate_other, "field 'mActivityPlanRecreateOther' and method 'onViewClicked'");
        target.mActivityPlanRecreateOther = Utils.castView(other, R.id.activity_plan_recreate_other, "field 'mActivityPlanRecreateOther'", RelativeLayout.class);
        otherView = other;
        other.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View submit = Utils.findRequiredView(source, R.id.activity_plan_recreate_submit, "field 'mActivityPlanRecreateSubmit' and method 'onViewClicked'");
        target.mActivityPlanRecreateSubmit = Utils.castView(submit, R.id.activity_plan_recreate_submit, "field 'mActivityPlanRecreateSubmit'", Button.class);
        submitView = submit;
        submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View edit = Utils.findRequiredView(source, R.id.activity_free_travel_plan_recreate_edit, "field 'mActivityFreeTravelPlanRecreateEdit' and method 'onViewClicked'");
        target.mActivityFreeTravelPlanRecreateEdit = Utils.castView(edit, R.id.activity_free_travel_plan_recreate_edit, "field 'mActivityFreeTravelPlanRecreateEdit'", AppCompatClearEditText.class);
        editView = edit;
        edit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The counter text view has no click handler, so it is bound as a field only.
        target.mActivityFreeTravelPlanRecreateNumber = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_plan_recreate_number, "field 'mActivityFreeTravelPlanRecreateNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target and clears it first, so a second call throws at the check instead of
        // touching nulled state.
        FreeTravelPlanRecreateActivity target = this.target;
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

        // Detaching the listeners releases the anonymous classes that hold the activity; the saved
        // view references are then dropped too.
        flightView.setOnClickListener(null);
        flightView = null;
        hotelView.setOnClickListener(null);
        hotelView = null;
        scenicView.setOnClickListener(null);
        scenicView = null;
        otherView.setOnClickListener(null);
        otherView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        editView.setOnClickListener(null);
        editView = null;
    }
}
