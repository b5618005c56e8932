/*
 * Connects MyInvoiceDetailActivity's view fields to views in the given root and routes taps on the
 * check view and the send button to target.onClick. The constructor looks up each view by id, and
 * the findRequired calls throw with the quoted description when a view is missing or of the wrong
 * type. unbind undoes this: it clears target, nulls every field and detaches both listeners, so it
 * can run only once.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class MyInvoiceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private MyInvoiceDetailActivity target;

    /**
     * These two views are kept only so unbind can remove their click listeners; the send button
     * has no field on the activity, so this is its only reference.
     */
    private View checkInvoiceView;
    private View sendEmailButton;

    @UiThread
    public MyInvoiceDetailActivity_ViewBinding(MyInvoiceDetailActivity target, View view) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(view, R.id.activity_invoice_detail_title, "field 'mTitleBar'", TitleBar.class);
        target.mContentView = Utils.findRequiredView(view, R.id.activity_invoice_detail_content_sv, "field 'mContentView'");

        target.mStatusTv = Utils.findRequiredViewAsType(view, R.id.act_invoice_detail_status_tv, "field 'mStatusTv'", TextView.class);
        // The description names both the field and the method because this one view fills
        // mCheckInvoiceTv and also forwards clicks.
        View view1 = Utils.findRequiredView(view, R.id.act_invoice_detail_check_tv, "field 'mCheckInvoiceTv' and method 'onClick'");
        target.mCheckInvoiceTv = Utils.castView(view1, R.id.act_invoice_detail_check_tv, "field 'mCheckInvoiceTv'", TextView.class);
        this.checkInvoiceView = view1;
        // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, which
        // passes the clicked view to onClick so the id switch can tell the two views apart.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mFialReasonTv = Utils.findRequiredViewAsType(view, R.id.act_invoice_detail_fail_reason_tv, "field 'mFialReasonTv'", TextView.class);

        target.mInvoiceTypeTv = Utils.findRequiredViewAsType(view, R.id.act_invoice_detail_type_tv, "field 'mInvoiceTypeTv'", TextView.class);
        target.mInvoiceCompanyTv = Utils.findRequiredViewAsType(view, R.id.act_invoice_detail_company_tv, "field 'mInvoiceCompanyTv'", TextView.class);
        target.mInvoiceCompanyTypeTv = Utils.findRequiredViewAsType(view, R.id.act_invoice_detail_cmptype_tv, "field 'mInvoiceCompanyTypeTv'", TextView.class);
        target.mInvoiceTaxLayout = Utils.findRequiredView(view, R.id.act_invoice_detail_tax_ll, "field 'mInvoiceTaxLayout'");
        target.mInvoiceTaxNumTv = Utils.findRequiredViewAsType(view, R.id.act_invoice_detail_tax_tv, "field 'mInvoiceTaxNumTv'", TextView.class);
        target.mInvoiceContentTv = Utils.findRequiredViewAsType(view, R.id.act_invoice_detail_content_tv, "field 'mInvoiceContentTv'", TextView.class);
        target.mInvoiceDateTv = Utils.findRequiredViewAsType(view, R.id.act_invoice_detail_date_tv, "field 'mInvoiceDateTv'", TextView.class);
        target.mInvoiceEmailTv = Utils.findRequiredViewAsType(view, R.id.act_invoice_detail_email_tv, "field 'mInvoiceEmailTv'", TextView.class);
        target.mSendEmailLayout = Utils.findRequiredView(view, R.id.act_invoice_detail_send_email_cl, "field 'mSendEmailLayout'");
        target.mSendEmailEt = Utils.findRequiredViewAsType(view, R.id.act_invoice_detail_send_email_et, "field 'mSendEmailEt'", EditText.class);

        // Looked up only for its click handler, which is why the description mentions just the
        // method.
        View view2 = Utils.findRequiredView(view, R.id.act_invoice_detail_send_email_btn_tv, "method 'onClick'");
        this.sendEmailButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInvoiceDetailActivity target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so even a partly completed unbind is not repeated.
        this.target = null;

        target.mTitleBar = null;
        target.mContentView = null;
        target.mStatusTv = null;
        target.mCheckInvoiceTv = null;
        target.mFialReasonTv = null;
        target.mInvoiceTypeTv = null;
        target.mInvoiceCompanyTv = null;
        target.mInvoiceCompanyTypeTv = null;
        target.mInvoiceTaxLayout = null;
        target.mInvoiceTaxNumTv = null;
        target.mInvoiceContentTv = null;
        target.mInvoiceDateTv = null;
        target.mInvoiceEmailTv = null;
        target.mSendEmailLayout = null;
        target.mSendEmailEt = null;

        // Removing the listeners stops the views from keeping the anonymous listeners, and through
        // them the activity, reachable.
        checkInvoiceView.setOnClickListener(null);
        checkInvoiceView = null;
        sendEmailButton.setOnClickListener(null);
        sendEmailButton = null;
    }
}
