/*
 * Looks up the complaint dialog's views by id in the inflated layout and stores them in the
 * dialog's fields. It also attaches click listeners to four of them that forward to the dialog's
 * onClick. It keeps those four views so that unbind can detach their listeners after clearing the
 * fields. DebouncingOnClickListener ignores a rapid second click, and that gate is shared by all
 * of its instances, so a tap on one button briefly blocks the others too. Every lookup is
 * required, so a missing id or a wrong view type throws during construction.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class SecretaryComplainDialog_ViewBinding implements Unbinder {
    private SecretaryComplainDialog target;

    /**
     * These views are kept only so that unbind can remove their listeners.
     */
    private View getVerifyCodeView;
    private View nextView;
    private View preView;
    private View submitView;

    @UiThread
    public SecretaryComplainDialog_ViewBinding(final SecretaryComplainDialog target, View source) {
        this.target = target;

        target.mFirstStepLayout = Utils.findRequiredView(source, R.id.dilaog_secretary_complain_first_step, "field 'mFirstStepLayout'");
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.dilaog_secretary_complain_name, "field 'mNameEt'", EditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.dilaog_secretary_complain_phone, "field 'mPhoneEt'", EditText.class);
        target.mSecondStepLayout = Utils.findRequiredView(source, R.id.dilaog_secretary_complain_second_step, "field 'mSecondStepLayout'");
        target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.dilaog_secretary_verify_code, "field 'mVerifyCodeEt'", EditText.class);
        View view;
        // The get-code view both fills mGetCodeTv and receives a click listener; castView checks
        // that it is a TextView.
        view = Utils.findRequiredView(source, R.id.dilaog_secretary_complain_get_verify_code, "field 'mGetCodeTv' and method 'onClick'");
        target.mGetCodeTv = Utils.castView(view, R.id.dilaog_secretary_complain_get_verify_code, "field 'mGetCodeTv'", TextView.class);
        getVerifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dilaog_secretary_complain_next_tv, "field 'mNextTv' and method 'onClick'");
        target.mNextTv = Utils.castView(view, R.id.dilaog_secretary_complain_next_tv, "field 'mNextTv'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The button row is only a field and gets no click listener.
        target.mNextButtonLayout = Utils.findRequiredView(source, R.id.dilaog_secretary_complain_end_cl, "field 'mNextButtonLayout'");
        // The previous and submit buttons have no field and only get click wiring.
        view = Utils.findRequiredView(source, R.id.dilaog_secretary_complain_pre_tv, "method 'onClick'");
        preView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dilaog_secretary_complain_submit_tv, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretaryComplainDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so that a second unbind throws instead of clearing the fields twice.
        this.target = null;

        target.mFirstStepLayout = null;
        target.mNameEt = null;
        target.mPhoneEt = null;
        target.mSecondStepLayout = null;
        target.mVerifyCodeEt = null;
        target.mGetCodeTv = null;
        target.mNextTv = null;
        target.mNextButtonLayout = null;

        // Removing the listeners drops the references that run from these views back to the
        // dialog.
        getVerifyCodeView.setOnClickListener(null);
        getVerifyCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        preView.setOnClickListener(null);
        preView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
