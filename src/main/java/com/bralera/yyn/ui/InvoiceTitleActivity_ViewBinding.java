/*
 * Binds the invoice title screen's views into fields of the activity and connects two clickable
 * views to its onViewClicked(View) handler, then undoes all of it in unbind(). The constructor
 * looks up twelve views by id in the given source view and stores each one in a field of the
 * target. A missing view or a view of the wrong type fails the binding. The type container and the
 * save button are kept in this object only, so that unbind() can clear their listeners later.
 * unbind() may run only once, because it clears the stored target first.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AppCompatClearEditText;
import com.bralera.yyn.ui.view.SlideSwitch;
import com.bralera.yyn.ui.view.TitleBar;

/**
 * Invoice title activity -- ViewBinding
 */

public class InvoiceTitleActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind(), which then uses that null as the sign that the bindings were
     * already cleared.
     */
    private InvoiceTitleActivity target;

    /**
     * These two views are not stored in the activity; they are kept here only so unbind() can
     * detach their click listeners.
     */
    private View typeContainerView;
    private View saveView;

    @UiThread
    public InvoiceTitleActivity_ViewBinding(final InvoiceTitleActivity target, View source)
    {
        this.target = target;

        View view;
        // Each lookup passes a description naming the field, which ends up in the error raised
        // when the id is missing or the view is of another type.
        target.mActivityInvoiceTitleTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_invoice_title_title_bar, "field 'mActivityInvoiceTitleTitleBar'", TitleBar.class);
        target.mActivityInvoiceTitleTypeTxt = Utils.findRequiredViewAsType(source, R.id.activity_invoice_title_type_txt, "field 'mActivityInvoiceTitleTypeTxt'", TextView.class);
        target.mActivityInvoiceTitleNameInput = Utils.findRequiredViewAsType(source, R.id.activity_invoice_title_name_input, "field 'mActivityInvoiceTitleNameInput'", AppCompatClearEditText.class);
        target.mActivityInvoiceTitlePersonNumberContainer = Utils.findRequiredViewAsType(source, R.id.activity_invoice_title_person_number_container, "field 'mActivityInvoiceTitlePersonNumberContainer'", RelativeLayout.class);
        target.mActivityInvoiceTitlePersonNumberInput = Utils.findRequiredViewAsType(source, R.id.activity_invoice_title_person_number_input, "field 'mActivityInvoiceTitlePersonNumberInput'", AppCompatClearEditText.class);
        target.mActivityInvoiceTitleSwitch = Utils.findRequiredViewAsType(source, R.id.activity_invoice_title_switch, "field 'mActivityInvoiceTitleSwitch'", SlideSwitch.class);
        target.mActivityInvoiceTitleAddressInput = Utils.findRequiredViewAsType(source, R.id.activity_invoice_title_address_input, "field 'mActivityInvoiceTitleAddressInput'", AppCompatClearEditText.class);
        target.mActivityInvoiceTitlePhoneInput = Utils.findRequiredViewAsType(source, R.id.activity_invoice_title_phone_input, "field 'mActivityInvoiceTitlePhoneInput'", AppCompatClearEditText.class);
        target.mActivityInvoiceTitleBankNameInput = Utils.findRequiredViewAsType(source, R.id.activity_invoice_title_bank_name_input, "field 'mActivityInvoiceTitleBankNameInput'", AppCompatClearEditText.class);
        target.mActivityInvoiceTitleBankAccountinput = Utils.findRequiredViewAsType(source, R.id.activity_invoice_title_bank_accountinput, "field 'mActivityInvoiceTitleBankAccountinput'", AppCompatClearEditText.class);
        target.mActivityInvoiceTitleSpecialContainer = Utils.findRequiredViewAsType(source, R.id.activity_invoice_title_special_container, "field 'mActivityInvoiceTitleSpecialContainer'", LinearLayout.class);
        target.mActivityInvoiceTitleCompanyContainer = Utils.findRequiredViewAsType(source, R.id.activity_invoice_title_company_container, "field 'mActivityInvoiceTitleCompanyContainer'", LinearLayout.class);
        // Plain findRequiredView is enough here, since this view only gets a listener and is not
        // cast into a typed field of the activity.
        view = Utils.findRequiredView(source, R.id.activity_invoice_title_type_container, "method 'onViewClicked'");
        typeContainerView = view;
        // The debouncing listener ignores a click that arrives right after another one, so a fast
        // double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Both views share this handler, so the passed view is the only thing that tells
                // it which of the two was clicked.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_invoice_title_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        InvoiceTitleActivity activity;
        // Reads the target once into a local; a null value means the bindings were cleared
        // earlier, and calling unbind() a second time fails.
        if ((activity = target) == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Nulling the fields drops the activity's references to the layout's views after
        // unbinding.
        activity.mActivityInvoiceTitleTitleBar = null;
        activity.mActivityInvoiceTitleTypeTxt = null;
        activity.mActivityInvoiceTitleNameInput = null;
        activity.mActivityInvoiceTitlePersonNumberContainer = null;
        activity.mActivityInvoiceTitlePersonNumberInput = null;
        activity.mActivityInvoiceTitleSwitch = null;
        activity.mActivityInvoiceTitleAddressInput = null;
        activity.mActivityInvoiceTitlePhoneInput = null;
        activity.mActivityInvoiceTitleBankNameInput = null;
        activity.mActivityInvoiceTitleBankAccountinput = null;
        activity.mActivityInvoiceTitleSpecialContainer = null;
        activity.mActivityInvoiceTitleCompanyContainer = null;
        // view 释放
        typeContainerView.setOnClickListener(null);
        // Removing the listener first also drops the anonymous class's captured reference back to
        // the activity.
        typeContainerView = null;
        // view 释放
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
