/*
 * Lets a signed-in user create or edit an invoice title and submit it to the server. onCreate
 * binds the views and listeners, then either fills the form through initData or first sends the
 * user to the login screen and resumes in onActivityResult. The chosen invoice type (1, 2 or 3) is
 * held in invoiceType. That value drives which inputs updateTypeViews shows, which fields
 * validateForm checks and which values onViewClicked sends. A save runs validateForm, then posts
 * the trimmed values through saveInvoiceTitle behind a loading dialog. On success it broadcasts a
 * DismissEvent and closes the screen.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.DismissEvent;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.InvoiceTitleListResponse;
import com.bralera.yyn.ui.view.AppCompatClearEditText;
import com.bralera.yyn.ui.view.CommonListDialog;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.SlideSwitch;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class InvoiceTitleActivity extends BaseActivity {
    TitleBar mActivityInvoiceTitleTitleBar;
    TextView mActivityInvoiceTitleTypeTxt;
    AppCompatClearEditText mActivityInvoiceTitleNameInput;
    AppCompatClearEditText mActivityInvoiceTitlePersonNumberInput;
    SlideSwitch mActivityInvoiceTitleSwitch;
    LinearLayout mActivityInvoiceTitleSpecialContainer;
    LinearLayout mActivityInvoiceTitleCompanyContainer;
    RelativeLayout mActivityInvoiceTitlePersonNumberContainer;
    AppCompatClearEditText mActivityInvoiceTitleAddressInput;
    AppCompatClearEditText mActivityInvoiceTitlePhoneInput;
    AppCompatClearEditText mActivityInvoiceTitleBankNameInput;
    AppCompatClearEditText mActivityInvoiceTitleBankAccountinput;

    /**
     * Starts at 1, so a new title defaults to the first type; initData overwrites it when editing,
     * and the picker sets it from the chosen row.
     */
    private int invoiceType = 1; // 1 公司，2个人，3其他单位

    /**
     * One dialog instance is reused for every save attempt.
     */
    private LoadingDialog loadingDialog = LoadingDialog.newInstance(true);
    /**
     * Stays null for a new title and is then sent as null to saveInvoiceTitle; it is set only from
     * data passed by the editing overload of startIntent.
     */
    private String invoiceId;

    @Override protected boolean isSlidingGesture() {
        return false;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_title);
        // Must come before initListener, which dereferences the view fields straight away.
        ButterKnife.bind(this);

        initListener();
        // A logged-out user sees no filled data until login succeeds; 20002 is the request code
        // matched in onActivityResult.
        if (LoginManager.getInstance().isLogin()) {
            initData();
        } else {
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored here; any login result other than RESULT_OK finishes the
        // activity, so the form is never left open without a login.
        if (requestCode == 20002) {
            if (resultCode == RESULT_OK) {
                initData();
            } else {
                finish();
            }
        }
    }

    private void initData() {
        // Without this extra the screen is in add mode with empty inputs; with it, the stored
        // values are copied into the inputs.
        InvoiceTitleListResponse.InvoiceData invoiceData =
                (InvoiceTitleListResponse.InvoiceData) BundleExtraUtils.getParcelableExtra(getIntent(), "param_invoice_data");
        if (null != invoiceData) {
            invoiceType = invoiceData.getType();
            invoiceId = invoiceData.getId();
            InvoiceTitleListResponse.InvoiceInfo invoiceInfo = invoiceData.getInfo();
            mActivityInvoiceTitleNameInput.setText(invoiceInfo.getName());
            String persionNumber = invoiceInfo.getTaxpayer_number();
            // Type 2 gets only the name; type 1 also fills the taxpayer number and, when
            // is_special_ticket equals 1, the switch and the four special-ticket inputs; type 3
            // fills the name and taxpayer number.
            switch (invoiceType) {
                case 1:
                    mActivityInvoiceTitlePersonNumberInput.setText(persionNumber);
                    boolean isSpecial = invoiceInfo.getIs_special_ticket() == 1;
                    if (isSpecial) {
                        mActivityInvoiceTitleSwitch.setCheckedAnimated(true);
                        mActivityInvoiceTitleSpecialContainer.setVisibility(View.VISIBLE);
                        // Expects special_ticket to be present whenever is_special_ticket is 1,
                        // since its getters are called directly.
                        InvoiceTitleListResponse.SpecialTicketBean specialTicketBean = invoiceInfo.getSpecial_ticket();
                        mActivityInvoiceTitleAddressInput.setText(specialTicketBean.getReg_address());
                        mActivityInvoiceTitlePhoneInput.setText(specialTicketBean.getPhone());
                        mActivityInvoiceTitleBankNameInput.setText(specialTicketBean.getBank_name());
                        mActivityInvoiceTitleBankAccountinput.setText(specialTicketBean.getAccount_number());
                    } else {
                        mActivityInvoiceTitleSwitch.setCheckedAnimated(false);
                        mActivityInvoiceTitleSpecialContainer.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    mActivityInvoiceTitlePersonNumberInput.setText(persionNumber);
                    break;
            }
            mActivityInvoiceTitleTitleBar.setTitleText(R.string.invoice_title_edit);
        } else {
            mActivityInvoiceTitleTitleBar.setTitleText(R.string.invoice_title_add);
        }
        // Runs in both modes so the visible rows and the type label match invoiceType, including
        // the default 1 for a new title.
        updateTypeViews(invoiceType);
    }

    /**
     * Receives the clicks forwarded by the view binding and dispatches on the view id; other ids
     * do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_invoice_title_type_container:
                showTypePicker();
                break;
            case R.id.activity_invoice_title_save:
                // validateForm shows its own toast on failure, so a rejected save needs no further
                // message here.
                if (validateForm(invoiceType)) {
                    String name = getTrimmedText(mActivityInvoiceTitleNameInput); // 发票抬头
                    // Type 2 never sends a taxpayer number, even if one was typed before the type
                    // was changed.
                    String personNumber =
                            invoiceType == 2 ? null : getTrimmedText(mActivityInvoiceTitlePersonNumberInput); // 纳税人识别号
                    // Read from the switch whatever the type; only the four special-ticket values
                    // below also require type 1, and they are sent as null otherwise.
                    int isSpecial = mActivityInvoiceTitleSwitch.isChecked() ? 1 : 0; // 是否是专用发票
                    String address = null; // 注册地址
                    String phone = null; // 注册电话
                    String bankName = null; // 开户银行
                    String bankAccount = null; // 银行账号
                    if (invoiceType == 1 && mActivityInvoiceTitleSwitch.isChecked()) {
                        address = getTrimmedText(mActivityInvoiceTitleAddressInput); // 注册地址
                        phone = getTrimmedText(mActivityInvoiceTitlePhoneInput); // 注册电话
                        bankName = getTrimmedText(mActivityInvoiceTitleBankNameInput); // 开户银行
                        bankAccount = getTrimmedText(mActivityInvoiceTitleBankAccountinput); // 银行账号
                    }
                    // Shown before enqueue and dismissed only in onAfterCallback.
                    loadingDialog.show(getSupportFragmentManager(), "");
                    ApiServices.getApiService()
                            .saveInvoiceTitle(invoiceId, invoiceType, name, personNumber, isSpecial, address, phone, bankName,
                                    bankAccount)
                            .enqueue(new NetCallback<NetResponse>() {
                                @Override protected void onSuccessCallback(@NonNull Call<NetResponse> call,
                                        @NonNull Response<NetResponse> response) {
                                    super.onSuccessCallback(call, response);
                                    TipsToast.INSTANCE.show(R.string.toast_submit_success);
                                    // The event goes to whatever subscribers are registered on the
                                    // default bus; this screen then finishes.
                                    EventBus.getDefault().post(new DismissEvent());
                                    finish();
                                }

                                @Override protected void onLoginStateFailture(@NonNull Call<NetResponse> call,
                                        @NonNull Response<NetResponse> response) {
                                    super.onLoginStateFailture(call, response);
                                    TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
                                }

                                @Override protected void onFailureCallback(@NonNull Call<NetResponse> call,
                                        @Nullable Response<NetResponse> response) {
                                    super.onFailureCallback(call, response);
                                    // A failure may arrive with no response or no body, so the
                                    // server's message is shown only when both exist; otherwise a
                                    // fixed failure string is used.
                                    if (null != response && null != response.body()) {
                                        TipsToast.INSTANCE.show(response.body().getMsg());
                                    } else {
                                        TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                                    }
                                }

                                @Override
                                protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call,
                                        @NonNull Throwable throwable) {
                                    super.onHandledNoNetWorkCallback(call, throwable);
                                    TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                                }

                                // This is the only place the loading dialog is dismissed, so the
                                // dialog closes only on paths where NetCallback reaches
                                // onAfterCallback.
                                @Override protected void onAfterCallback() {
                                    super.onAfterCallback();
                                    loadingDialog.dismiss();
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Type 1 shows both the taxpayer-number and company rows, type 2 hides both, and type 3 shows
     * only the taxpayer number; any other value leaves the views unchanged.
     */
    private void updateTypeViews(int type) {
        switch (type) {
            case 1:
                mActivityInvoiceTitlePersonNumberContainer.setVisibility(View.VISIBLE);
                mActivityInvoiceTitleCompanyContainer.setVisibility(View.VISIBLE);
                mActivityInvoiceTitleTypeTxt.setText(R.string.invoice_title_type_company);
                break;
            case 2:
                mActivityInvoiceTitlePersonNumberContainer.setVisibility(View.GONE);
                mActivityInvoiceTitleCompanyContainer.setVisibility(View.GONE);
                mActivityInvoiceTitleTypeTxt.setText(R.string.invoice_title_type_person);
                break;
            case 3:
                mActivityInvoiceTitlePersonNumberContainer.setVisibility(View.VISIBLE);
                mActivityInvoiceTitleCompanyContainer.setVisibility(View.GONE);
                mActivityInvoiceTitleTypeTxt.setText(R.string.invoice_title_type_office);
                break;
            default:
                break;
        }
    }

    private void initListener() {
        mActivityInvoiceTitleTitleBar.setBackClickListener(this);
        // While the form is open, only the switch changes the special-ticket container's
        // visibility; changing the type does not touch it.
        mActivityInvoiceTitleSwitch.setOnToggleChanged(new SlideSwitch.ToggleListener() {
            @Override public void onToggle(boolean on) {
                mActivityInvoiceTitleSpecialContainer.setVisibility(on ? View.VISIBLE : View.GONE);
            }
        });
        mActivityInvoiceTitleNameInput.setOnTextChangedListener(new AppCompatClearEditText.TextChangedListener() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the name at 10 characters only for type 2. Pasting 12 characters replaces
                // the text with the first 10, and the callback that follows sees length 10 and
                // stops. A name already longer than 10 when the type changes to 2 is not cut,
                // because truncation happens only on a text change.
                if (invoiceType == 2 && s.length() > 10) {
                    mActivityInvoiceTitleNameInput.setText(s.subSequence(0, 10));
                }
            }

            @Override public void onFocusChange(View v, boolean hasFocus) {

            }
        });
    }

    private void showTypePicker() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.invoice_title_type_company));
        list.add(getString(R.string.invoice_title_type_person));
        list.add(getString(R.string.invoice_title_type_office));
        CommonListDialog dialog = CommonListDialog.createWithData(list);
        dialog.setItemListener(new CommonListDialog.ItemClickListener() {
            @Override public void onItemSelected(int position, String text) {
                // The list order fixes the mapping: row 0 gives type 1, row 1 type 2 and row 2
                // type 3, so the three entries added above must stay in type-code order.
                invoiceType = position + 1;
                updateTypeViews(invoiceType);
                // Repeats the label updateTypeViews just set, because the row text comes from the
                // same string resources.
                mActivityInvoiceTitleTypeTxt.setText(text);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Returns true only when every required field for the type passes. The check helpers return
     * true on failure and show a toast, and || stops at the first failing field, so the user sees
     * one message at a time. An unknown type is rejected with no toast.
     */
    private boolean validateForm(int type) {
        switch (type) {
            case 3:
                if (checkNotEmpty(mActivityInvoiceTitleNameInput, R.string.invoice_title_name_input) || checkTaxpayerNumber(
                        mActivityInvoiceTitlePersonNumberInput, R.string.invoice_title_person_number_input_require)) {
                    return false;
                }
                break;
            case 2:
                if (checkNotEmpty(mActivityInvoiceTitleNameInput, R.string.invoice_title_name_input)) {
                    return false;
                }
                break;
            case 1:
                // With the special ticket on, type 1 adds address, phone, bank name and bank
                // account to the name and taxpayer checks, in that order.
                if (mActivityInvoiceTitleSwitch.isChecked()) {
                    if (checkNotEmpty(mActivityInvoiceTitleNameInput, R.string.invoice_title_name_input)
                            || checkTaxpayerNumber(mActivityInvoiceTitlePersonNumberInput,
                            R.string.invoice_title_person_number_input_require) || checkNotEmpty(
                            mActivityInvoiceTitleAddressInput, R.string.invoice_title_address_input) || checkNotEmpty(
                            mActivityInvoiceTitlePhoneInput, R.string.invoice_title_company_phone_input)
                            || checkNotEmpty(mActivityInvoiceTitleBankNameInput, R.string.invoice_title_bank_name_input)
                            || checkBankAccount(mActivityInvoiceTitleBankAccountinput,
                            R.string.invoice_title_bank_account_input_require)) {
                        return false;
                    }
                } else {
                    if (checkNotEmpty(mActivityInvoiceTitleNameInput, R.string.invoice_title_name_input)
                            || checkTaxpayerNumber(mActivityInvoiceTitlePersonNumberInput,
                            R.string.invoice_title_person_number_input_require)) {
                        return false;
                    }
                }
                break;
            default:
                return false;
        }

        return true;
    }

    /**
     * Whitespace counts as content: an input of only spaces passes here, yet getTrimmedText later
     * sends it as an empty string.
     */
    private boolean checkNotEmpty(TextView input, @StringRes int tips) {
        if (TextUtils.isEmpty(input.getText())) {
            TipsToast.INSTANCE.show(tips);
            return true;
        }
        return false;
    }

    /**
     * Accepts lengths 10 through 21 inclusive, so 9 or 22 characters fail; only the length is
     * checked, not the characters.
     */
    private boolean checkBankAccount(TextView input, @StringRes int tips) {
        int length = input.getText().length();

        if (length < 10 || length > 21) {
            TipsToast.INSTANCE.show(tips);
            return true;
        }
        return false;
    }

    /**
     * Accepts exactly 15, 18 or 20 characters, so 17 fails. The untrimmed text is measured, so a
     * trailing space turns a valid 18 into a rejected 19.
     */
    private boolean checkTaxpayerNumber(TextView input, @StringRes int tips) {
        int length = input.getText().length();
        if (length != 15 && length != 18 && length != 20) {
            TipsToast.INSTANCE.show(tips);
            return true;
        }
        return false;
    }

    private String getTrimmedText(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Opens the screen in edit mode; initData reads the data back under the same key,
     * "param_invoice_data".
     */
    public static void startIntent(Context context, InvoiceTitleListResponse.InvoiceData invoiceData) {
        Intent intent = new Intent(context, InvoiceTitleActivity.class);
        intent.putExtra("param_invoice_data", invoiceData);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in add mode with no extra, so invoiceId stays null.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, InvoiceTitleActivity.class);
        context.startActivity(intent);
    }
}
