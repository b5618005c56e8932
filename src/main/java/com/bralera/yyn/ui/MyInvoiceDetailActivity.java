/*
 * Shows the details of one invoice passed in through an Intent extra, and lets the user open its
 * PDF or have it sent to an email address. startIntent stores the Invoice under the key "invoice".
 * onCreate binds the views, then initActivity reads the Invoice back, closes the screen if it is
 * absent or invalid, and calls refreshViews to fill the fields according to the ticket status. The
 * validated invoice field is shared by onClick and sendInvoiceEmail. Sending first checks the
 * typed address, then shows loadingDialog, and each network callback dismisses it and shows a
 * toast.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.Invoice;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的发票详情
 */
public class MyInvoiceDetailActivity extends BaseActivity {

    /**
     * Non-private view fields are assigned by MyInvoiceDetailActivity_ViewBinding during
     * ButterKnife.bind and set back to null by its unbind, so they are null outside that window.
     */
    TitleBar mTitleBar;

    View mContentView;

    TextView mStatusTv;

    TextView mCheckInvoiceTv;

    TextView mFialReasonTv;

    TextView mInvoiceTypeTv;

    TextView mInvoiceCompanyTv;

    TextView mInvoiceCompanyTypeTv;

    View mInvoiceTaxLayout;

    TextView mInvoiceTaxNumTv;

    TextView mInvoiceContentTv;

    TextView mInvoiceDateTv;

    TextView mInvoiceEmailTv;

    View mSendEmailLayout;

    EditText mSendEmailEt;

    /**
     * Created once in the constructor and reused for every send request; every sendInvoiceEmail
     * callback dismisses it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Assigned only after initActivity has validated the extra, so it stays null when the screen
     * finishes early; onClick and refreshViews return on null.
     */
    private Invoice invoice;

    public MyInvoiceDetailActivity() {
        loadingDialog = LoadingDialog.newInstance();
    }

    /**
     * A null context or invoice starts nothing. The extra key must match the key that initActivity
     * reads back.
     */
    public static void startIntent(@Nullable Context context, Invoice invoice) {
        if (context == null || invoice == null) {
            return;
        }
        Intent intent = new Intent(context, MyInvoiceDetailActivity.class);
        intent.putExtra("invoice", invoice);
        context.startActivity(intent);
    }

    /**
     * Reached through the binding's debounced listeners on the check view and the send button.
     */
    public void onClick(View v) {
        if (invoice == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.act_invoice_detail_check_tv:
                // Only emptiness is tested here. The stricter WEB_URL match in refreshViews
                // decides whether this view is visible at all.
                if (!TextUtils.isEmpty(invoice.getPdf_url())) {
                    PDFDetailActivity.startIntent(this, invoice.getPdf_url().trim());
                }
                break;
            case R.id.act_invoice_detail_send_email_btn_tv:
                // isEmailValid shows its own toast when it rejects the input, so a rejected
                // address needs no further handling here.
                if (isEmailValid()) {
                    sendInvoiceEmail();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoice_detail);
        // Binding must come before initActivity, because initActivity and refreshViews use the
        // bound view fields.
        ButterKnife.bind(this);
        initActivity();
    }

    private void initActivity() {

        mTitleBar.setBackClickListener(this);

        // If the extra is missing or fails isValid, finish() runs before any view is filled or
        // shown.
        Invoice tempInvoice = (Invoice) BundleExtraUtils.getParcelableExtra(getIntent(), "invoice");
        if (tempInvoice == null || !tempInvoice.isValid()) {
            finish();
            return;
        }

        invoice = tempInvoice;
        refreshViews();
    }

    private void refreshViews() {

        if (invoice == null) {
            return;
        }

        // The content view is made visible only here, once a valid invoice exists.
        mContentView.setVisibility(View.VISIBLE);

        // Any status other than 1, 2 or 3 leaves the status text, check link, failure reason and
        // email section as the layout defined them, but the common fields below are still filled.
        switch (invoice.getTicket_status()) {
            case 1:
                // 发票开具中
                mStatusTv.setText(R.string.mine_invoice_detail_invoicing);
                mStatusTv.setTextColor(getResources().getColor(R.color.color_4a4a4a));
                mCheckInvoiceTv.setVisibility(View.GONE);
                mFialReasonTv.setVisibility(View.GONE);
                mSendEmailLayout.setVisibility(View.GONE);
                break;
            case 2:
                // 发票已开具
                mStatusTv.setText(R.string.mine_invoice_detail_invoiced);
                mStatusTv.setTextColor(getResources().getColor(R.color.color_4a4a4a));
                // The check link appears only when the trimmed URL matches Patterns.WEB_URL.
                // Otherwise it becomes INVISIBLE, which keeps its space in the layout, unlike GONE
                // in the other statuses.
                boolean isOK = !TextUtils.isEmpty(invoice.getPdf_url())
                        && Patterns.WEB_URL.matcher(invoice.getPdf_url().trim()).matches();
                mCheckInvoiceTv.setVisibility(isOK ? View.VISIBLE : View.INVISIBLE);
                mFialReasonTv.setVisibility(View.GONE);
                mSendEmailLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                // 发票开具失败
                mStatusTv.setText(R.string.mine_invoice_detail_invoice_fail);
                mStatusTv.setTextColor(getResources().getColor(R.color.color_f56666));
                mCheckInvoiceTv.setVisibility(View.GONE);
                String message = invoice.getMessage();
                // The reason text is still formatted when the message is empty, but the view is
                // then hidden.
                mFialReasonTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
                mFialReasonTv.setText(getString(R.string.mine_invoice_detail_invoice_fail_reason, message));
                mSendEmailLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        mInvoiceTypeTv.setText(invoice.getInvoice_type_message());
        mInvoiceCompanyTv.setText(invoice.getBuyer_title());
        // Only the value 1 selects type1; every other value, including 0, shows type2.
        if (invoice.getBuyer_title_type() == 1) {
            mInvoiceCompanyTypeTv.setText(R.string.mine_invoice_detail_type1);
        } else {
            mInvoiceCompanyTypeTv.setText(R.string.mine_invoice_detail_type2);
        }
        mInvoiceContentTv.setText(invoice.getTax_type());
        mInvoiceDateTv.setText(invoice.getRequest_time());
        mInvoiceEmailTv.setText(invoice.getBuyer_email());
        // The tax row appears only when the buyer tax code is non-empty, and it is collapsed with
        // GONE otherwise.
        if (!TextUtils.isEmpty(invoice.getBuyer_taxcode())) {
            mInvoiceTaxLayout.setVisibility(View.VISIBLE);
            mInvoiceTaxNumTv.setText(invoice.getBuyer_taxcode());
        } else {
            mInvoiceTaxLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the trimmed input in two stages. Empty input shows the hint toast, and text that does
     * not match Patterns.EMAIL_ADDRESS shows the error toast; either case returns false.
     */
    private boolean isEmailValid() {
        String email = mSendEmailEt.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            TipsToast.INSTANCE.show(R.string.mine_invoice_detail_email_hint);
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            TipsToast.INSTANCE.show(R.string.mine_invoice_detail_email_error);
            return false;
        }
        return true;
    }

    private void sendInvoiceEmail() {
        // The dialog is shown before the request is queued, and each of the three callbacks
        // dismisses it.
        loadingDialog.show(getSupportFragmentManager(), "");
        String email = mSendEmailEt.getText().toString().trim();
        // The address is read and trimmed again instead of being passed in from isEmailValid, and
        // the request is keyed by the invoice's order id.
        ApiServices.getApiService().sendInvoiceEmail(invoice.getOrder_id(), email).enqueue(new NetCallback<NetResponse>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> responseEntity) {
                loadingDialog.dismissAllowingStateLoss();
                TipsToast.INSTANCE.showTips(getString(R.string.mine_invoice_detail_send_success), Toast.LENGTH_LONG);
            }

            @Override
            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> responseEntity) {
                loadingDialog.dismissAllowingStateLoss();
                TipsToast.INSTANCE.showTips(getString(R.string.mine_invoice_detail_send_fail), Toast.LENGTH_LONG);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                loadingDialog.dismissAllowingStateLoss();
                TipsToast.INSTANCE.show(R.string.video_net_tips);
            }
        });
    }
}
