/*
 * Lets the user pick an invoice type, an invoice title and a mailing address, then returns all
 * three to the caller as an activity result. startIntent opens the screen with request code 262
 * and an optional preselected title and address. The caller later passes its own onActivityResult
 * arguments to the static onActivityResult here, which reads back the extra keys that the save
 * branch writes. Title and address are picked on separate list screens. Their results come back
 * through the instance onActivityResult and go to showInvoiceTitle and showMailAddress, which
 * display them and also store them in the fields that save checks.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.InvoiceInfoByBusiness;
import com.bralera.yyn.network.model.InvoiceTitleListResponse;
import com.bralera.yyn.network.model.MailAddressListResponse;
import com.bralera.yyn.ui.view.CommonListDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;

import java.util.ArrayList;

public class InvoiceActivity extends BaseActivity {

    /**
     * Acts only on request code 262 with RESULT_OK and non-null data, the same code startIntent
     * uses. Anything else is ignored and the callback is not called.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, @NonNull InvoiceResultCallback callback) {
        if (requestCode == 262 && resultCode == Activity.RESULT_OK && data != null) {

            // Reads the keys written by the save branch; the type falls back to 0 when absent.
            int type = BundleExtraUtils.getIntExtra(data, "param_type", 0);
            InvoiceTitleListResponse.InvoiceData invoiceData = (InvoiceTitleListResponse.InvoiceData) BundleExtraUtils.getParcelableExtra(data, "param_title");
            MailAddressListResponse.MailAddress mailAddress = (MailAddressListResponse.MailAddress) BundleExtraUtils.getParcelableExtra(data, "param_address");

            callback.onResult(type, invoiceData, mailAddress);
        }
    }

    /**
     * Title and address may be null; initData simply leaves those sections unset then.
     */
    public static void startIntent(Activity activity, InvoiceInfoByBusiness invoiceInfo, @Nullable InvoiceTitleListResponse.InvoiceData titleData, @Nullable MailAddressListResponse.MailAddress mailAddress) {
        Intent intent = new Intent(activity, InvoiceActivity.class);
        intent.putExtra("param_invoice_info_by_business", invoiceInfo);
        intent.putExtra("param_invoice_title_data", titleData);
        intent.putExtra("param_invoice_mail_address_data", mailAddress);
        activity.startActivityForResult(intent, 262);
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    /**
     * Receives the saved type (0 or 1, the positions in the type dialog) with the chosen title and
     * address.
     */
    public interface InvoiceResultCallback {
        void onResult(int invoiceType, @Nullable InvoiceTitleListResponse.InvoiceData titleData, @Nullable MailAddressListResponse.MailAddress mailAddress);
    }

    TitleBar mActivityInvoiceTitleBar;
    TextView mActivityInvoiceContentTxt;
    TextView mActivityInvoiceTypeTxt;
    TextView mActivityInvoiceNameTxt;
    TextView mActivityInvoiceTypeTxt0;
    RelativeLayout mActivityInvoicePersonNumberContainer;
    TextView mActivityInvoicePersonNumberTxt;
    RelativeLayout mActivityInvoiceType0Container;
    TextView mActivityInvoiceMailTypeTxt;
    TextView mActivityInvoiceMailAddressNameAndPhone;
    TextView mActivityInvoiceMailAddressTxt;
    TextView mActivityInvoiceMailAddressDetailTxt;
    TextView mActivityInvoiceTip;
    LinearLayout mActivityInvoiceMailContainer;
    TextView mActivityInvoiceCompanyAddressTxt;
    TextView mActivityInvoiceCompanyPhoneTxt;
    TextView mActivityInvoiceBankTxt;
    TextView mActivityInvoiceBankAccountTxt;
    LinearLayout mActivityInvoiceSpecialTicketContainer;
    RelativeLayout mActivityInvoiceMailPostcodeContainer;
    TextView mActivityInvoiceMailPostcodeTxt;

    /**
     * invoiceType is a position in the type dialog list: 0 by default, 1 when chosen there or when
     * a preselected title qualifies in initData.
     */
    private int invoiceType;
    /**
     * Set only through showInvoiceTitle and cleared when the type changes; save refuses to finish
     * while it is null.
     */
    private InvoiceTitleListResponse.InvoiceData invoiceTitle;
    /**
     * Set only through showMailAddress; save refuses to finish while it is null.
     */
    private MailAddressListResponse.MailAddress mailAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);

        initView();
        initListener();
        initData();
    }

    private void initView() {
        // Starts at type 0 so a screen opened without a title has a valid type.
        mActivityInvoiceTypeTxt.setText(R.string.invoice_type_0);
        invoiceType = 0;
    }

    private void initListener() {
        mActivityInvoiceTitleBar.setBackClickListener(this);
    }

    private void initData() {
        // Business info only fills text; when it is missing those views keep their layout
        // defaults.
        InvoiceInfoByBusiness invoiceInfo = (InvoiceInfoByBusiness) BundleExtraUtils.getParcelableExtra(getIntent(), "param_invoice_info_by_business");
        if (invoiceInfo != null) {
            mActivityInvoiceContentTxt.setText(invoiceInfo.getContent());
            mActivityInvoiceMailTypeTxt.setText(invoiceInfo.getLabel());
            mActivityInvoiceTip.setText(invoiceInfo.getNotice());
        }

        // This local shadows the field; the field is set only when showInvoiceTitle runs below.
        InvoiceTitleListResponse.InvoiceData invoiceTitle = (InvoiceTitleListResponse.InvoiceData) BundleExtraUtils.getParcelableExtra(getIntent(), "param_invoice_title_data");
        // A preselected title of type 1 whose special-ticket flag is 1 switches the screen to type
        // 1; any other title keeps type 0 but is still shown.
        if (invoiceTitle != null) {
            // 类型是1时
            if (invoiceTitle.getType() == 1
                    && invoiceTitle.getInfo().getIs_special_ticket() == 1) {
                invoiceType = 1;
                mActivityInvoiceTypeTxt.setText(R.string.invoice_type_1);
            }

            showInvoiceTitle(invoiceTitle);
        }

        // Like the title, the local shadows the field, and showMailAddress stores it.
        MailAddressListResponse.MailAddress mailAddress = (MailAddressListResponse.MailAddress) BundleExtraUtils.getParcelableExtra(getIntent(), "param_invoice_mail_address_data");
        if (mailAddress != null) {
            showMailAddress(mailAddress);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to both pickers' helpers; the selection they report is displayed
        // and stored through showInvoiceTitle or showMailAddress.
        InvoiceTitleListActivity.onActivityResult(requestCode, resultCode, data, new InvoiceTitleListActivity.OnInvoiceSelectedListener() {
            @Override
            public void onInvoiceSelected(InvoiceTitleListResponse.InvoiceData invoiceData) {
                showInvoiceTitle(invoiceData);
            }
        });

        MailAddressListActivity.onActivityResult(requestCode, resultCode, data, new MailAddressListActivity.AddressSelectCallback() {
            @Override
            public void onAddressSelected(MailAddressListResponse.MailAddress address) {
                showMailAddress(address);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two options are added in the order of type indexes 0 and 1, so the selected
            // position can be used directly as invoiceType.
            case R.id.activity_invoice_type_container:
                ArrayList<String> types = new ArrayList<>();
                types.add(getString(R.string.invoice_type_0));
                types.add(getString(R.string.invoice_type_1));
                CommonListDialog dialog = CommonListDialog.createWithData(types);
                dialog.setItemListener(new CommonListDialog.ItemClickListener() {
                    @Override
                    public void onItemSelected(int position, String type) {
                        mActivityInvoiceTypeTxt.setText(type);

                        invoiceType = position;
                        // Changing the type drops the chosen title and hides its details, so save
                        // stays blocked until a title is picked again.
                        invoiceTitle = null;
                        mActivityInvoiceNameTxt.setText(null);
                        mActivityInvoiceType0Container.setVisibility(View.GONE);
                        mActivityInvoicePersonNumberContainer.setVisibility(View.GONE);
                        mActivityInvoiceSpecialTicketContainer.setVisibility(View.GONE);
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.activity_invoice_name_container:
                // The current type is passed to the title list screen.
                InvoiceTitleListActivity.startIntent(this, invoiceType);
                break;
            case R.id.activity_invoice_mail_address_container:
                MailAddressListActivity.startIntent(this);
                break;
            case R.id.activity_invoice_save:
                // Both a title and an address must be chosen; otherwise a toast is shown and the
                // screen stays open.
                if (invoiceTitle == null) {
                    TipsToast.INSTANCE.show(R.string.invoice_name_select);
                    return;
                }

                if (mailAddress == null) {
                    TipsToast.INSTANCE.show(R.string.invoice_mail_address_select);
                    return;
                }

                // These keys are the ones the static onActivityResult reads back.
                Intent data = new Intent();
                data.putExtra("param_type", invoiceType);
                data.putExtra("param_title", invoiceTitle);
                data.putExtra("param_address", mailAddress);
                setResult(Activity.RESULT_OK, data);

                finish();
                break;
        }
    }

    /**
     * Stores the title and shows its details. Callers must pass a title whose getInfo() is
     * non-null, as it is read without a check.
     */
    private void showInvoiceTitle(InvoiceTitleListResponse.InvoiceData invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
        mActivityInvoiceNameTxt.setText(this.invoiceTitle.getInfo().getName());
        mActivityInvoiceType0Container.setVisibility(View.VISIBLE);

        // Type 1 shows the taxpayer number plus special-ticket details when flagged, type 2 hides
        // both, and type 3 shows only the taxpayer number.
        switch (this.invoiceTitle.getType()) {
            case 1:
                mActivityInvoiceTypeTxt0.setText(R.string.invoice_title_type_company);
                mActivityInvoicePersonNumberContainer.setVisibility(View.VISIBLE);
                mActivityInvoicePersonNumberTxt.setText(this.invoiceTitle.getInfo().getTaxpayer_number());

                // Only a flag value of 1 shows the special-ticket fields; any other value hides
                // them.
                if (this.invoiceTitle.getInfo().getIs_special_ticket() == 1) {
                    mActivityInvoiceSpecialTicketContainer.setVisibility(View.VISIBLE);

                    InvoiceTitleListResponse.SpecialTicketBean bean = this.invoiceTitle.getInfo().getSpecial_ticket();
                    mActivityInvoiceCompanyAddressTxt.setText(bean.getReg_address());
                    mActivityInvoiceCompanyPhoneTxt.setText(bean.getPhone());
                    mActivityInvoiceBankTxt.setText(bean.getBank_name());
                    mActivityInvoiceBankAccountTxt.setText(bean.getAccount_number());
                } else {
                    mActivityInvoiceSpecialTicketContainer.setVisibility(View.GONE);
                }
                break;
            case 2:
                mActivityInvoiceTypeTxt0.setText(R.string.invoice_title_type_person);
                mActivityInvoicePersonNumberContainer.setVisibility(View.GONE);
                mActivityInvoiceSpecialTicketContainer.setVisibility(View.GONE);
                break;
            case 3:
                mActivityInvoiceTypeTxt0.setText(R.string.invoice_title_type_office);
                mActivityInvoicePersonNumberContainer.setVisibility(View.VISIBLE);
                mActivityInvoicePersonNumberTxt.setText(this.invoiceTitle.getInfo().getTaxpayer_number());
                mActivityInvoiceSpecialTicketContainer.setVisibility(View.GONE);
                break;
            // Other types leave the number and special-ticket containers as they were.
            default:
                break;
        }
    }

    /**
     * Stores the address and fills the mail section.
     */
    private void showMailAddress(MailAddressListResponse.MailAddress address) {
        mailAddress = address;
        mActivityInvoiceMailContainer.setVisibility(View.VISIBLE);

        // Joins parts with single spaces, e.g. name and phone become "name phone", and province,
        // city and region become "province city region".
        mActivityInvoiceMailAddressNameAndPhone.setText(String.format("%s %s", address.getName(), address.getPhone()));
        mActivityInvoiceMailAddressTxt.setText(String.format("%s %s %s", address.getProvince_name(), address.getCity_name(), address.getRegion_name()));
        mActivityInvoiceMailAddressDetailTxt.setText(address.getAddress());

        String postCode = address.getPost_code();
        // An empty or null postcode hides its row instead of showing a blank value.
        if (TextUtils.isEmpty(postCode)) {
            mActivityInvoiceMailPostcodeContainer.setVisibility(View.GONE);
        } else {
            mActivityInvoiceMailPostcodeContainer.setVisibility(View.VISIBLE);
            mActivityInvoiceMailPostcodeTxt.setText(postCode);
        }
    }
}
