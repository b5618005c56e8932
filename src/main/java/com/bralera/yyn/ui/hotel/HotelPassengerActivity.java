/*
 * Screen for adding or editing one hotel passenger, started for a result by either static helper.
 * onCreate binds the views, reads the mode (and, in edit mode, the passenger) from the intent
 * extras, sets the title, and fills the inputs from that passenger. Taps routed through
 * onViewClicked either toggle the self flag or submit. submit validates the name and phone,
 * combines them with the untouched fields of the held passenger, and posts the save. On success
 * the passenger returned by the server refreshes the shared cache and goes back to the caller in a
 * one-element list before the screen finishes.
 */
package com.bralera.yyn.ui.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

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

public class HotelPassengerActivity extends BaseActivity {
    /**
     * Mode values carried in the param_type extra. Any other value, such as 2, skips the passenger
     * load and prefill but still gets the edit title, because initView only tests for NEW.
     */
    private static final int PARAM_TYPE_EDIT = 0x01;
    private static final int PARAM_TYPE_NEW = 0;

    /**
     * Filled by the view binding during ButterKnife.bind in onCreate; null before that call and
     * again after unbind.
     */
    TitleBar mActivityPassengerTitleBar;
    ClearEditText mActivityPassengerNameInput;
    ClearEditText mActivityPassengerTelInput;
    AppCompatImageView mActivityPassengerHotelSelfSelect;

    /**
     * Read once in initIntent; a missing extra defaults to 0, which means new mode.
     */
    private int paramType;
    // Passenger being edited; empty when adding a new one
    private Passenger passenger = new Passenger();

    /**
     * Both starters use request code 10010, so the caller receives the saved passenger under that
     * one code for add and edit alike.
     */
    public static void startIntent(Activity activity) {
        Intent intent = new Intent(activity, HotelPassengerActivity.class);
        intent.putExtra("param_type", PARAM_TYPE_NEW);
        activity.startActivityForResult(intent, 10010);
    }

    public static void startIntent(Activity activity, Passenger passenger) {
        Intent intent = new Intent(activity, HotelPassengerActivity.class);
        // The cast selects the Parcelable overload of putExtra; initIntent reads the value back
        // under the same key.
        intent.putExtra("param_passenger", (Parcelable) passenger);
        intent.putExtra("param_type", PARAM_TYPE_EDIT);
        activity.startActivityForResult(intent, 10010);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_hotel);
        // Binding must come before the init calls, which all touch bound views. initIntent must
        // come before initView and initData because both branch on paramType and initData reads
        // passenger.
        ButterKnife.bind(this);
        initIntent();
        initView();
        initListener();
        initData();
    }

    private void initIntent() {
        paramType = BundleExtraUtils.getInt(getIntent().getExtras(), "param_type", 0);
        if (paramType == PARAM_TYPE_EDIT) {
            passenger = (Passenger) BundleExtraUtils.getParcelable(getIntent().getExtras(), "param_passenger");
        }
    }

    private void initView() {
        mActivityPassengerTitleBar.setTitleText(paramType == PARAM_TYPE_NEW ?
                R.string.setting_common_passenger_new_add : R.string.setting_common_passenger_edit);
    }

    private void initListener() {
        mActivityPassengerTitleBar.setBackClickListener(this);
    }

    private void initData() {
        if (paramType == PARAM_TYPE_EDIT) {
            mActivityPassengerNameInput.setText(passenger.getName());
            mActivityPassengerTelInput.setText(passenger.getMobile());
            // is_me uses 1 for self, and any other value shows the icon unselected. submit writes
            // back 1 or 0 from the selected state.
            mActivityPassengerHotelSelfSelect.setSelected(passenger.getIs_me() == 1);
        }
    }

    /**
     * Public because the binding's click listeners call it. The self-icon case only flips the
     * selected state, which submit reads later.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_passenger_hotel_self_select:
                mActivityPassengerHotelSelfSelect.setSelected(!mActivityPassengerHotelSelfSelect.isSelected());
                break;
            case R.id.activity_passenger_save:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Only the name, mobile and self flag come from the screen. The id, name parts, gender,
     * birthday and identity are sent unchanged from the held passenger, so a new entry sends
     * whatever a fresh Passenger holds.
     */
    private void submit() {
        String id = passenger.getId();
        // The name is trimmed before validation and sending, so '  Li Lei ' becomes 'Li Lei'. The
        // phone below is not trimmed, so any surrounding spaces reach isValidMobile as typed.
        String name = mActivityPassengerNameInput.getText().toString().trim();
        if (!PassengerManager.INSTANCE.isValidName(name)) {
            TipsToast.INSTANCE.show(R.string.setting_common_passenger_name_rule);
            return;
        }
        String lastName = passenger.getLast_name();
        String firstName = passenger.getFirst_name();
        String gender = passenger.getGender();

        String phone = mActivityPassengerTelInput.getText().toString();
        // The empty check short-circuits, so isValidMobile is never called with an empty string.
        if (TextUtils.isEmpty(phone) || !PassengerManager.INSTANCE.isValidMobile(phone)) {
            TipsToast.INSTANCE.show(R.string.ota_phone_number_error);
            return;
        }
        int isMe = (mActivityPassengerHotelSelfSelect.isSelected()) ? 1 : 0;

        // The identity object is passed to the save call as JSON text.
        String identityJson = CodeUtil.toJson2(passenger.getIdentity());
        String birthDay = passenger.getBirthday();
        ErrorLogger.log("常用旅客信息:\n id = %s\nname = %s\nfirstName= %s\nlastName= %s\ngender = %s\nphone = %s\nbirthday= %s\nisSelft = %b\nidentityJson = %s",
                id, name, firstName, lastName, gender, phone, birthDay, isMe == 1, identityJson);
        // The last argument is always an empty string. None of the failure callbacks finishes the
        // screen, so the user can correct the input and submit again.
        ApiServices.getApiService().savePassenger(id, name, firstName, lastName, gender, phone, birthDay, identityJson, isMe, "")
                .enqueue(new NetCallback<PassengerSave>() {
                    @Override
                    protected void onFailureCallback(@NonNull Call<PassengerSave> call, @Nullable Response<PassengerSave> response) {
                        super.onFailureCallback(call, response);
                        String msg = "";
                        // On failure either the response or its body may be missing. In that case
                        // msg stays empty and the toast shows the generic failure text followed by
                        // a blank line.
                        if (response != null && response.body() != null) {
                            msg = response.body().getMsg();
                        }
                        TipsToast.INSTANCE.show(String.format("%s\n%s", CodeUtil.getStringResource(R.string.toast_submit_failure), msg));
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<PassengerSave> call,
                                                              @NonNull Throwable t) {
                        super.onHandledNoNetWorkCallback(call, t);
                        TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                    }

                    @Override
                    protected void onLoginStateFailture(@NonNull Call<PassengerSave> call, @NonNull Response<PassengerSave> response) {
                        super.onLoginStateFailture(call, response);
                        TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<PassengerSave> call, @NonNull Response<PassengerSave> response) {
                        super.onSuccessCallback(call, response);

                        TipsToast.INSTANCE.show(R.string.save_success);
                        // This local shadows the field and holds the server's copy of the
                        // passenger, which is what gets cached and returned rather than the typed
                        // inputs.
                        Passenger passenger = response.body().getData();
                        PassengerManager.INSTANCE.refreshCache(passenger);

                        // The passenger is wrapped in a one-element list under
                        // param_select_or_add. setResult must run before finish so the caller
                        // receives RESULT_OK together with this data.
                        ArrayList<Passenger> temp = new ArrayList<>();
                        temp.add(passenger);

                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("param_select_or_add", temp);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }
}
