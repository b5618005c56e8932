/*
 * Lets the user create or edit one mail address and send it to the server. onCreate binds the
 * views and queues a task that builds the province/city/region picker and wires each selection
 * into the area text and the three id fields. It then fills the form from any address passed in
 * the intent, and opens the login screen if the user is not logged in. A save click checks name,
 * phone, area, detail and postcode in that order, stops with a toast at the first failure, then
 * posts the form with saveAddress. On success it posts a LogoutEvent, which the address list
 * activity handles by reloading, and closes.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.LogoutEvent;
import com.bralera.yyn.manager.AddressManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.Address;
import com.bralera.yyn.network.model.MailAddressListResponse;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.view.AddressSelectWheel;
import com.bralera.yyn.ui.view.AppCompatClearEditText;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.SlideSwitch;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.IntentUtils;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class MailAddressActivity extends BaseActivity {
    TitleBar mActivityMailAddressTitleBar;
    AppCompatClearEditText mActivityMailAddressNameInput;
    AppCompatClearEditText mActivityMailAddressPhoneInput;
    TextView mActivityMailAddressAddressTxt;
    AppCompatClearEditText mActivityMailAddressDetailInput;
    AppCompatClearEditText mActivityMailAddresPostcodeInput;
    SlideSwitch mActivityMailAddressSwitch;

    /**
     * Save is only reached once the area text is non-empty, and that text is only set together
     * with these ids, by initData or the picker listener, so they are filled whenever they are
     * sent.
     */
    private String provinceId;// 省编号
    private String cityId;// 市编号
    private String regionId;// 区/县编号

    /**
     * The picker is created here and again in the queued task, so a click that comes before the
     * task runs still finds a non-null picker, though one without provinces or a selection
     * listener.
     */
    private AddressSelectWheel addressSelectWheel = AddressSelectWheel.newInstance();
    /**
     * Stays null when the screen was opened without an address; initData sets it from the address
     * being edited, and it is the first argument of saveAddress.
     */
    private String addressId;
    private LoadingDialog loadingDialog = LoadingDialog.newInstance(true);

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, MailAddressActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stores the address under "param_mail_address_data", the key initData reads back.
     */
    public static void startIntent(Context context, MailAddressListResponse.MailAddress address) {
        Intent intent = new Intent(context, MailAddressActivity.class);
        intent.putExtra("param_mail_address_data", address);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 20002 is the request code this screen uses for the login screen; any login result other
        // than RESULT_OK closes this screen too.
        if (requestCode == 20002 && resultCode != RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_address);
        ButterKnife.bind(this);
        initListener();
        // The picker and its province list from AddressManager are set up inside a task queued
        // with TaskManager; name() labels that task.
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                addressSelectWheel = AddressSelectWheel.newInstance();
                addressSelectWheel.setProvinces(AddressManager.getAddressList());
                addressSelectWheel.setSelectListener(new AddressSelectWheel.OnAddressSelectListener() {
                    @Override
                    public void onAddressSelected(@Nullable Address province, @Nullable Address city, @Nullable Address region) {
                        // Missing levels become empty strings, so a province named "A" with no
                        // city or region shows "A--" and sets cityId and regionId to "".
                        mActivityMailAddressAddressTxt.setText(String.format("%s-%s-%s", addressName(province),
                                addressName(city), addressName(region)));
                        provinceId = null == province ? "" : province.getId();
                        cityId = null == city ? "" : city.getId();
                        regionId = null == region ? "" : region.getId();
                    }
                });
            }

            @Override
            public String name() {
                return "MailAddressActivity";
            }
        });
        // Both initData and the picker listener write the area text; initData fills it at once for
        // an edited address, while the listener writes only when the user picks.
        initData();
        // The form is already set up when the login screen opens over it, and the login result
        // comes back through onActivityResult.
        if (!LoginManager.getInstance().isLogin()) {
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    private void initData() {
        // With no extra, the form stays empty and addressId stays null, as for a new address.
        MailAddressListResponse.MailAddress mailAddress = (MailAddressListResponse.MailAddress) IntentUtils.getParcelableExtra(getIntent(), "param_mail_address_data");
        if (null != mailAddress) {
            addressId = mailAddress.getId();
            mActivityMailAddressNameInput.setText(mailAddress.getName());
            mActivityMailAddressPhoneInput.setText(mailAddress.getPhone());
            // The area is restored as shown and as sent on save.
            provinceId = String.valueOf(mailAddress.getProvince_id());
            cityId = String.valueOf(mailAddress.getCity_id());
            regionId = String.valueOf(mailAddress.getRegion_id());
            mActivityMailAddressAddressTxt.setText(String.format("%s-%s-%s", mailAddress.getProvince_name(), mailAddress.getCity_name(),
                    mailAddress.getRegion_name()));
            mActivityMailAddressDetailInput.setText(mailAddress.getAddress());
            mActivityMailAddresPostcodeInput.setText(mailAddress.getPost_code());
        }
    }

    private String addressName(Address address) {
        return null == address ? "" : address.getName();
    }

    private void initListener() {
        mActivityMailAddressTitleBar.setBackClickListener(this);
    }

    public void onViewClicked(View view) {
        // Both bound click targets arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.activity_mail_addres_address_txt_container:
                if (null != addressSelectWheel) {
                    addressSelectWheel.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.activity_mail_addres_save:
                String name = mActivityMailAddressNameInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    TipsToast.INSTANCE.show(R.string.air_passenger_new_name_empty);
                    return;
                }
                String mobile = mActivityMailAddressPhoneInput.getText().toString().trim();
                // Pattern.matches needs the whole string to match, so the phone must be exactly 11
                // digits starting with 1: "12345678901" passes, and the ten-digit "1234567890"
                // fails.
                if (!Pattern.matches("^1[\\d]{10}", mobile)) {
                    TipsToast.INSTANCE.show(R.string.complaint_input_check_tel);
                    return;
                }
                // After any pick the text holds at least the two dashes, so this check only stops
                // a form where no area was ever set.
                if (TextUtils.isEmpty(mActivityMailAddressAddressTxt.getText())) {
                    TipsToast.INSTANCE.show(R.string.mail_address_address_select);
                    return;
                }
                String detail = mActivityMailAddressDetailInput.getText().toString().trim();
                if (TextUtils.isEmpty(detail)) {
                    TipsToast.INSTANCE.show(R.string.mail_address_detail_address_input);
                    return;
                }
                String postcode = mActivityMailAddresPostcodeInput.getText().toString().trim();
                // The postcode is optional: an empty value passes, and anything else must be
                // exactly 6 characters, so "12345" fails and "123456" passes.
                if (!TextUtils.isEmpty(postcode) && postcode.length() != 6) {
                    TipsToast.INSTANCE.show(R.string.invoice_title_postcode_input_correct);
                    return;
                }
                // The dialog is shown before the request is enqueued and is dismissed in
                // onAfterCallback, not in the individual outcome handlers.
                loadingDialog.show(getSupportFragmentManager(), "");
                ApiServices.getApiService().saveAddress(addressId, name, mobile, provinceId, cityId, regionId, detail, postcode)
                        .enqueue(new NetCallback<NetResponse>() {
                            @Override
                            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                                super.onSuccessCallback(call, response);
                                TipsToast.INSTANCE.show(R.string.toast_submit_success);
                                // MailAddressListActivity subscribes to LogoutEvent and reloads
                                // its list on it, so the list is fetched again before this screen
                                // finishes.
                                EventBus.getDefault().post(new LogoutEvent());
                                MailAddressActivity.this.finish();
                            }

                            @Override
                            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                                super.onHandledNoNetWorkCallback(call, t);
                                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                            }

                            @Override
                            protected void onLoginStateFailture(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                                super.onLoginStateFailture(call, response);
                                TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
                            }

                            @Override
                            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                                super.onFailureCallback(call, response);
                                // The server's own message is shown when the response has a body;
                                // with no response or no body, a generic failure text is used.
                                if (null != response && null != response.body()) {
                                    TipsToast.INSTANCE.show(response.body().getMsg());
                                } else {
                                    TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                                }
                            }

                            @Override
                            protected void onAfterCallback() {
                                super.onAfterCallback();
                                loadingDialog.dismiss();
                            }
                        });
                break;
        }
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }
}
