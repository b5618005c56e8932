/*
 * Connects a GuideChangeVoiceDialog to its inflated layout. The constructor finds each view by ID,
 * stores it in the dialog's field, and gives every clickable view a debounced listener that
 * forwards the clicked view to onViewClicked. The clickable views are also kept here so unbind can
 * detach their listeners and drop all references. The constructor runs once per binding, and
 * unbind may run only once; a second unbind throws IllegalStateException.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class GuideChangeVoiceDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a repeated unbind is detected.
     */
    private GuideChangeVoiceDialog target;

    /**
     * These seven references exist only so unbind can remove the listeners it set.
     */
    private View springView;

    private View summerView;

    private View autumnView;

    private View winterView;

    private View contentView;

    private View rootDialogView;

    private View closeView;

    @UiThread
    public GuideChangeVoiceDialog_ViewBinding(final GuideChangeVoiceDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the ID is missing from source and puts this description in
        // the message; castView then checks the view type before the assignment.
        view = Utils.findRequiredView(source, R.id.dialog_guide_season_spring_tv, "field 'mSpringTv' and method 'onViewClicked'");
        target.mSpringTv = Utils.castView(view, R.id.dialog_guide_season_spring_tv, "field 'mSpringTv'", TextView.class);
        springView = view;
        // Butter Knife's debouncing listener ignores repeat clicks that arrive before it
        // re-enables itself on the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_guide_season_summer_tv, "field 'mSummerTv' and method 'onViewClicked'");
        target.mSummerTv = Utils.castView(view, R.id.dialog_guide_season_summer_tv, "field 'mSummerTv'", TextView.class);
        summerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_guide_season_autumn_tv, "field 'mAutumnTv' and method 'onViewClicked'");
        target.mAutumnTv = Utils.castView(view, R.id.dialog_guide_season_autumn_tv, "field 'mAutumnTv'", TextView.class);
        autumnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_guide_season_winter_tv, "field 'mWinterTv' and method 'onViewClicked'");
        target.mWinterTv = Utils.castView(view, R.id.dialog_guide_season_winter_tv, "field 'mWinterTv'", TextView.class);
        winterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The group and the no-data text only receive fields; they have no listener to remove, so
        // no extra reference is kept.
        target.dialog_guide_season_group = Utils.findRequiredViewAsType(source, R.id.dialog_guide_season_group, "field 'dialog_guide_season_group'", Group.class);
        target.dialog_guide_season_no_data = Utils.findRequiredViewAsType(source, R.id.dialog_guide_season_no_data, "field 'dialog_guide_season_no_data'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_guide_content_ll, "field 'clContent' and method 'onViewClicked'");
        target.clContent = Utils.castView(view, R.id.dialog_guide_content_ll, "field 'clContent'", ConstraintLayout.class);
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The root and close views are looked up only to attach click forwarding; the dialog has
        // no field for them.
        view = Utils.findRequiredView(source, R.id.dialog_guide_root_dialog, "method 'onViewClicked'");
        rootDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_guide_close_iv, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local and nulling the field first makes a second call fail with
        // IllegalStateException before anything else is touched.
        GuideChangeVoiceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the dialog's fields leaves it holding no views from this layout after unbind.
        target.mSpringTv = null;
        target.mSummerTv = null;
        target.mAutumnTv = null;
        target.mWinterTv = null;
        target.dialog_guide_season_group = null;
        target.dialog_guide_season_no_data = null;
        target.clContent = null;

        // Each listener is removed before its reference is dropped, so the views no longer point
        // back to the dialog.
        springView.setOnClickListener(null);
        springView = null;
        summerView.setOnClickListener(null);
        summerView = null;
        autumnView.setOnClickListener(null);
        autumnView = null;
        winterView.setOnClickListener(null);
        winterView = null;
        contentView.setOnClickListener(null);
        contentView = null;
        rootDialogView.setOnClickListener(null);
        rootDialogView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
