/*
 * Connects an invoice screen's layout to an InvoiceActivity. The constructor looks up twenty-one
 * views in the given source view by id, casts each to the expected type and stores it in a field
 * of the target. It then attaches debounced click listeners to four more views, and all four
 * forward to the target's onViewClicked. unbind reverses this by nulling the target's view fields
 * and removing the listeners, and it can run only once per binding.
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
import com.bralera.yyn.ui.view.TitleBar;

public class InvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    private InvoiceActivity target;
    /**
     * These four click views are kept only so unbind can detach their listeners; the activity gets
     * no field for them.
     */
    private View typeContainerView;
    private View nameContainerView;
    private View mailAddressContainerView;
    private View saveView;

    @UiThread
    public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws rather than returning null when the id is missing from source or the
        // view is not of the requested class; the quoted string names the field in that error
        // message.
        target.mActivityInvoiceTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_invoice_title_bar, "field 'mActivityInvoiceTitleBar'", TitleBar.class);
        target.mActivityInvoiceTypeTxt = Utils.findRequiredViewAsType(source, R.id.activity_invoice_type_txt, "field 'mActivityInvoiceTypeTxt'", TextView.class);
        target.mActivityInvoiceNameTxt = Utils.findRequiredViewAsType(source, R.id.activity_invoice_name_txt, "field 'mActivityInvoiceNameTxt'", TextView.class);
        target.mActivityInvoiceTypeTxt0 = Utils.findRequiredViewAsType(source, R.id.activity_invoice_type_txt_0, "field 'mActivityInvoiceTypeTxt0'", TextView.class);
        target.mActivityInvoiceType0Container = Utils.findRequiredViewAsType(source, R.id.activity_invoice_type_0_container, "field 'mActivityInvoiceType0Container'", RelativeLayout.class);
        target.mActivityInvoicePersonNumberTxt = Utils.findRequiredViewAsType(source, R.id.activity_invoice_person_number_txt, "field 'mActivityInvoicePersonNumberTxt'", TextView.class);
        target.mActivityInvoicePersonNumberContainer = Utils.findRequiredViewAsType(source, R.id.activity_invoice_person_number_container, "field 'mActivityInvoicePersonNumberContainer'", RelativeLayout.class);
        target.mActivityInvoiceSpecialTicketContainer = Utils.findRequiredViewAsType(source, R.id.activity_invoice_special_ticket_container, "field 'mActivityInvoiceSpecialTicketContainer'", LinearLayout.class);
        target.mActivityInvoiceCompanyPhoneTxt = Utils.findRequiredViewAsType(source, R.id.activity_invoice_company_phone_txt, "field 'mActivityInvoiceCompanyPhoneTxt'", TextView.class);
        target.mActivityInvoiceBankTxt = Utils.findRequiredViewAsType(source, R.id.activity_invoice_bank_txt, "field 'mActivityInvoiceBankTxt'", TextView.class);
        target.mActivityInvoiceBankAccountTxt = Utils.findRequiredViewAsType(source, R.id.activity_invoice_bank_account_txt, "field 'mActivityInvoiceBankAccountTxt'", TextView.class);
        target.mActivityInvoiceMailContainer = Utils.findRequiredViewAsType(source, R.id.activity_invoice_mail_container, "field 'mActivityInvoiceMailContainer'", LinearLayout.class);
        target.mActivityInvoiceMailAddressNameAndPhone = Utils.findRequiredViewAsType(source, R.id.activity_invoice_mail_address_name_and_phone, "field 'mActivityInvoiceMailAddressNameAndPhone'", TextView.class);
        target.mActivityInvoiceMailAddressTxt = Utils.findRequiredViewAsType(source, R.id.activity_invoice_mail_address_txt, "field 'mActivityInvoiceMailAddressTxt'", TextView.class);
        target.mActivityInvoiceMailAddressDetailTxt = Utils.findRequiredViewAsType(source, R.id.activity_invoice_mail_address_detail_txt, "field 'mActivityInvoiceMailAddressDetailTxt'", TextView.class);
        target.mActivityInvoiceMailPostcodeTxt = Utils.findRequiredViewAsType(source, R.id.activity_invoice_mail_postcode_txt, "field 'mActivityInvoiceMailPostcodeTxt'", TextView.class);
        target.mActivityInvoiceMailPostcodeContainer = Utils.findRequiredViewAsType(source, R.id.activity_invoice_mail_postcode_container, "field 'mActivityInvoiceMailPostcodeContainer'", RelativeLayout.class);
        target.mActivityInvoiceContentTxt = Utils.findRequiredViewAsType(source, R.id.activity_invoice_content_txt, "field 'mActivityInvoiceContentTxt'", TextView.class);
        target.mActivityInvoiceMailTypeTxt = Utils.findRequiredViewAsType(source, R.id.activity_invoice_mail_type_txt, "field 'mActivityInvoiceMailTypeTxt'", TextView.class);
        target.mActivityInvoiceTip = Utils.findRequiredViewAsType(source, R.id.activity_invoice_tip, "field 'mActivityInvoiceTip'", TextView.class);
        target.mActivityInvoiceCompanyAddressTxt = Utils.findRequiredViewAsType(source, R.id.activity_invoice_company_address_txt, "field 'mActivityInvoiceCompanyAddressTxt'", TextView.class);

        // A plain View is enough here because only setOnClickListener is needed; the quoted text
        // names the handler in the error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.activity_invoice_type_container, "method 'onViewClicked'");
        typeContainerView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread processes the re-enable message posted after the first click, so a rapid double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners pass the clicked view itself, so onViewClicked must tell them
                // apart by its id.
                target.onViewClicked(v);;
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_invoice_name_container, "method 'onViewClicked'");
        nameContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);;
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_invoice_mail_address_container, "method 'onViewClicked'");
        mailAddressContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);;
            }
        });

        // The save button is wired the same way, so saving also runs through onViewClicked rather
        // than a separate handler.
        view = Utils.findRequiredView(source, R.id.activity_invoice_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);;
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing this.target before anything else makes a second unbind throw
        // instead of repeating the work.
        InvoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so activity code that touches them after
        // unbind would throw NullPointerException.
        target.mActivityInvoiceTitleBar = null;
        target.mActivityInvoiceTypeTxt = null;
        target.mActivityInvoiceNameTxt = null;
        target.mActivityInvoiceTypeTxt0 = null;
        target.mActivityInvoiceType0Container = null;
        target.mActivityInvoicePersonNumberTxt = null;
        target.mActivityInvoicePersonNumberContainer = null;
        target.mActivityInvoiceSpecialTicketContainer = null;
        target.mActivityInvoiceCompanyPhoneTxt = null;
        target.mActivityInvoiceBankTxt = null;
        target.mActivityInvoiceBankAccountTxt = null;
        target.mActivityInvoiceMailContainer = null;
        target.mActivityInvoiceMailAddressNameAndPhone = null;
        target.mActivityInvoiceMailAddressTxt = null;
        target.mActivityInvoiceMailAddressDetailTxt = null;
        target.mActivityInvoiceMailPostcodeTxt = null;
        target.mActivityInvoiceMailPostcodeContainer = null;
        target.mActivityInvoiceContentTxt = null;
        target.mActivityInvoiceMailTypeTxt = null;
        target.mActivityInvoiceTip = null;
        target.mActivityInvoiceCompanyAddressTxt = null;

        // Each anonymous listener captures target, so removing it stops the view from keeping the
        // activity reachable through the listener.
        typeContainerView.setOnClickListener(null);
        typeContainerView = null;
        nameContainerView.setOnClickListener(null);
        nameContainerView = null;
        mailAddressContainerView.setOnClickListener(null);
        mailAddressContainerView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
