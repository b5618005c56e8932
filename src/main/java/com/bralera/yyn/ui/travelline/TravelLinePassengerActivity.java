/*
 * Shows a form to add or edit one passenger (name, mobile, an "ID" document number and an "is me"
 * flag), checks it, and sends it to the savePassenger API; on success it hands the saved passenger
 * back to the caller as a one-element list in the result intent. The startIntent overloads set
 * "param_type" (0 add, 1 edit) and, optionally, the passenger, mode, title and button text.
 * onCreate reads these in initIntent before initView and initData fill the views. The passenger
 * field is shared state: in edit mode its id, names, gender, birthday and other identities are
 * sent back unchanged by submit.
 */
package com.bralera.yyn.ui.travelline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.network.model.PassengerSave;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;

import debug.log.ErrorLogger;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class TravelLinePassengerActivity extends BaseActivity {
    /**
     * Value of the "extra_key_mode" extra that swaps the name label for the driver hint; any other
     * mode, or none, keeps the layout's label.
     */
    public static final String MODE_CAR_RENTAL = "mode_car_rental";

    TitleBar mActivityPassengerTitleBar;
    ClearEditText mActivityPassengerNameInput;
    ClearEditText mActivityPassengerTelInput;
    ClearEditText mActivityPassengerTicketIdInput;
    AppCompatImageView mActivityPassengerTicketSelfSelect;
    Button saveBtn;
    TextView tvUserName;
    // 0 = new passenger, 1 = edit existing passenger
    private int passengerType;
    /**
     * Starts as an empty Passenger for add mode and is replaced in initIntent for edit mode;
     * submit reads its id, names, gender and birthday and changes its identity list in place.
     */
    private Passenger passenger = new Passenger();

    /**
     * Only edit mode pre-fills the form. The ID input gets the id_num of an identity of type "ID";
     * the loop has no break, so if several match, the last one wins.
     */
    private void initData() {
        if (passengerType == 1) {
            mActivityPassengerNameInput.setText(passenger.getName());
            mActivityPassengerTelInput.setText(passenger.getMobile());
            mActivityPassengerTicketSelfSelect.setSelected(passenger.getIs_me() == 1);
            for (Passenger.Identity identity : passenger.getIdentity()) {
                if (identity.getId_type().equals("ID")) {
                    mActivityPassengerTicketIdInput.setText(identity.getId_num());
                }
            }
        }
    }

    private void initIntent() {
        // A missing extra gives 0, so the screen opens in add mode.
        passengerType = BundleExtraUtils.getInt(getIntent().getExtras(), "param_type", 0);
        if (passengerType == 1) {
            passenger = BundleExtraUtils.getParcelableExtra(getIntent(), "param_passenger");
        }
    }

    private void initListener() {
        mActivityPassengerTitleBar.setBackClickListener(TravelLinePassengerActivity.this);
    }

    /**
     * Reads passengerType, so it must run after initIntent.
     */
    private void initView() {
        String title = BundleExtraUtils.getStringExtra(getIntent(), "param_title", "");
        if (TextUtils.isEmpty(title)) {
            // An empty or absent title picks the "new" title for type 0 and the "edit" title for
            // any other type.
            mActivityPassengerTitleBar.setTitleText(passengerType == 0 ?
                    R.string.setting_common_passenger_new_add : R.string.setting_common_passenger_edit);
        } else {
            mActivityPassengerTitleBar.setTitleText(title);
        }
        String commitText = BundleExtraUtils.getStringExtra(getIntent(), "param_commit_txt", "");
        if (!TextUtils.isEmpty(commitText)) {
            saveBtn.setText(commitText);
        }

        String rentDriver = BundleExtraUtils.getStringExtra(getIntent(), "extra_key_mode", "");
        // Only an exact match with MODE_CAR_RENTAL changes the label.
        if (rentDriver.equals(MODE_CAR_RENTAL)) {
            tvUserName.setText(R.string.carrental_driver_hint);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_travel_line);
        // Fills the view fields and click listeners; initView, initListener and initData all read
        // those fields, so this must come first, and initIntent must precede initView and initData
        // because they use passengerType and passenger.
        ButterKnife.bind(this);
        initIntent();
        initView();
        initListener();
        initData();
    }

    /**
     * Receives clicks from the self-select icon, its surrounding layout and the save button. Both
     * self-select targets flip the icon's selected state, which submit turns into is_me 1 or 0.
     */
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.activity_passenger_ticket_self_select_layout:
            case R.id.activity_passenger_ticket_self_select:
                mActivityPassengerTicketSelfSelect.setSelected(!mActivityPassengerTicketSelfSelect.isSelected());
                break;
            case R.id.activity_passenger_save:
                submit();
                break;
        }
    }

    /**
     * Checks fields in order (name, mobile, ID number); the first failure shows a toast and
     * returns before any network call. The name is trimmed, the mobile is not.
     */
    private void submit() {
        String id = passenger.getId();
        String name = mActivityPassengerNameInput.getText().toString().trim();
        if (!PassengerManager.INSTANCE.isValidName(name)) {
            TipsToast.INSTANCE.show( R.string.setting_common_passenger_name_rule);
            return;
        }
        //获取以前的身份信息保持不变
        String last_name = passenger.getLast_name();
        String first_name = passenger.getFirst_name();
        String gender = passenger.getGender();
        String mobile = mActivityPassengerTelInput.getText().toString();
        // An empty mobile is rejected before isValidMobile is consulted.
        if (TextUtils.isEmpty(mobile) || !PassengerManager.INSTANCE.isValidMobile(mobile)) {
            TipsToast.INSTANCE.show( R.string.ota_phone_number_error);
            return;
        }
        int is_me = mActivityPassengerTicketSelfSelect.isSelected() ? 1 : 0;

        // Only emptiness is checked for the ID number here; no format rule applies.
        if (TextUtils.isEmpty(mActivityPassengerTicketIdInput.getText())) {
            TipsToast.INSTANCE.show( R.string.ota_identity_card_error);
            return;
        }

        String ticketId = mActivityPassengerTicketIdInput.getText().toString();
        // Overwrites the first "ID" identity or appends one, so other document types stay as they
        // were. For example, [PASSPORT] becomes [PASSPORT, ID:x]; a second submit after a failure
        // then finds that ID entry and updates it instead of adding another.
        boolean update = false;
        for (Passenger.Identity identity : passenger.getIdentity()) {
            if ("ID".equals(identity.getId_type())) {
                identity.setId_num(ticketId);
                update = true;
                break;
            }
        }
        if (!update) {
            passenger.getIdentity().add(new Passenger.Identity("ID", ticketId));
        }

        // The whole identity list goes to the server as one JSON string parameter.
        String identityJsonStr = CodeUtil.toJson2(passenger.getIdentity());
        String birthday = passenger.getBirthday();
        ErrorLogger.log("常用旅客信息:\n id = %s\nname = %s\nfirstName= %s\nlastName= %s\ngender = %s\nphone = %s\nbirthday= %s\nisSelft = %b\nidentityJson = %s", id, name, first_name, last_name, gender, mobile, birthday, is_me == 1, identityJsonStr);

        // In add mode the id is whatever the freshly built Passenger holds; the server response
        // decides the saved record.
        ApiServices.getApiService().savePassenger(id, name, first_name, last_name, gender, mobile, birthday, identityJsonStr, is_me, "")
                .enqueue(new NetCallback<PassengerSave>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<PassengerSave> call, @NonNull Response<PassengerSave> response) {
                        super.onSuccessCallback(call, response);
                        TipsToast.INSTANCE.show( R.string.save_success);
                        // The saved passenger from the response body updates PassengerManager's
                        // cache and is returned under "param_select_or_add" with RESULT_OK before
                        // the screen closes.
                        Passenger savePassenger = response.body().getData();
                        PassengerManager.INSTANCE.refreshCache(savePassenger);
                        ArrayList<Passenger> list = new ArrayList<>();
                        list.add(savePassenger);
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("param_select_or_add", list);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    protected void onLoginStateFailture(@NonNull Call<PassengerSave> call, @NonNull Response<PassengerSave> response) {
                        super.onLoginStateFailture(call, response);
                        TipsToast.INSTANCE.show( R.string.loading_view_login_state_failture);
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<PassengerSave> call, @Nullable Response<PassengerSave> response) {
                        super.onFailureCallback(call, response);
                        // Adds the server's message when a body exists; otherwise the second line
                        // is empty, giving "<failure text>\n".
                        String msg = response != null && response.body() != null ? response.body().getMsg() : "";
                        TipsToast.INSTANCE.show( String.format("%s\n%s", CodeUtil.getStringResource(R.string.toast_submit_failure), msg));
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<PassengerSave> call, @NonNull Throwable e) {
                        // With no network only the generic failure text is shown, and the user can
                        // tap save again.
                        super.onHandledNoNetWorkCallback(call, e);
                        TipsToast.INSTANCE.show( R.string.toast_submit_failure);
                    }
                });
    }

    /**
     * Add mode. Every overload uses request code 10010, which the caller's onActivityResult must
     * match.
     */
    public static void startIntent(Activity activity) {
        Intent intent = new Intent(activity, TravelLinePassengerActivity.class);
        intent.putExtra("param_type", 0);
        activity.startActivityForResult(intent, 10010);
    }

    /**
     * Edit mode; the cast selects the Parcelable overload of putExtra.
     */
    public static void startIntent(Activity activity, Passenger passenger) {
        Intent intent = new Intent(activity, TravelLinePassengerActivity.class);
        intent.putExtra("param_passenger", (Parcelable) passenger);
        intent.putExtra("param_type", 1);
        activity.startActivityForResult(intent, 10010);
    }

    /**
     * Edit mode with a custom mode, title and button text; an empty title or button text leaves
     * initView's defaults in place.
     */
    public static void startIntent(Activity activity, Passenger passenger, String mode, String titleText, String confirmText) {
        Intent intent = new Intent(activity, TravelLinePassengerActivity.class);
        intent.putExtra("param_passenger", (Parcelable) passenger);
        intent.putExtra("param_type", 1);
        intent.putExtra("extra_key_mode", mode);
        intent.putExtra("param_title", titleText);
        intent.putExtra("param_commit_txt", confirmText);
        activity.startActivityForResult(intent, 10010);
    }

    /**
     * Add mode with the same custom mode, title and button text as the overload above.
     */
    public static void startIntent(Activity activity, String mode, String titleText, String confirmText) {
        Intent intent = new Intent(activity, TravelLinePassengerActivity.class);
        intent.putExtra("param_type", 0);
        intent.putExtra("extra_key_mode", mode);
        intent.putExtra("param_title", titleText);
        intent.putExtra("param_commit_txt", confirmText);
        activity.startActivityForResult(intent, 10010);
    }
}
