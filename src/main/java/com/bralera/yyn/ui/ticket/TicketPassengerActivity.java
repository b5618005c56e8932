/*
 * Shows a form for adding or editing one passenger (name, mobile, ID number and a self flag) and
 * saves or deletes it through the API service. startIntent puts ADD or EDIT in the intent;
 * onCreate binds the views, reads the mode and passenger from the extras, sets the title and
 * delete button, and in EDIT fills the inputs. Taps arrive through onViewClicked from the view
 * binding: submit validates the inputs, merges the ID number into the passenger's identity list
 * and posts it, while deletePassenger removes it. On success both update the shared
 * PassengerManager cache, post an EventBus event in EDIT mode and finish.
 */
package com.bralera.yyn.ui.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.PassengerInfoWrapper;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 新增联系人页面
 * 编辑联系人页面
 */
public class TicketPassengerActivity extends BaseActivity {

    /**
     * Intent extra carrying ADD or EDIT; initIntent falls back to ADD when it is missing.
     */
    public static final String PARAM_TYPE = "param_type";

    public static final int ADD = 0;
    public static final int EDIT = 1;

    /**
     * Both entry points start for a result with request code 10010, so the caller's
     * onActivityResult sees the same code for add and edit.
     */
    public static void startIntent(Activity activity) {
        Intent intent = new Intent(activity, TicketPassengerActivity.class);
        intent.putExtra(PARAM_TYPE, ADD);
        activity.startActivityForResult(intent, 10010);
    }

    public static void startIntent(Activity activity, Passenger passenger) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TicketPassengerActivity.class);
        intent.putExtra("param_passenger", (Parcelable) passenger);
        intent.putExtra(PARAM_TYPE, EDIT);
        activity.startActivityForResult(intent, 10010);
    }

    /**
     * ADD or EDIT, read once in initIntent and consulted by initView, initData and both network
     * callbacks.
     */
    private int paramType;

    TitleBar mActivityPassengerTitleBar;

    ClearEditText mActivityPassengerNameInput;
    ClearEditText mActivityPassengerTelInput;

    ClearEditText mActivityPassengerTicketIdInput;
    AppCompatImageView mActivityPassengerTicketSelfSelect;

    View include_divider_layout;

    LinearLayout ll_id_card_wrapper;

    TextView activity_passenger_delete;

    /**
     * Starts empty for ADD; in EDIT initIntent replaces it with the parcelled passenger, whose id,
     * names, gender, birthday and identity list submit sends back.
     */
    private Passenger passenger = new Passenger();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_ticket);
        // Binding runs first because the later init steps use the bound view fields; initIntent
        // must precede them because they branch on paramType.
        ButterKnife.bind(this);
        initIntent();
        initView();
        initListener();
        initData();
    }

    private void initData() {
        if (paramType == EDIT) {
            mActivityPassengerNameInput.setText(passenger.getName());
            mActivityPassengerTelInput.setText(passenger.getMobile());
            mActivityPassengerTicketSelfSelect.setSelected(passenger.getIs_me() == 1);
            // If the passenger has several "ID" identities, each overwrites the input, so the last
            // one is shown.
            for (Passenger.Identity identity : passenger.getIdentity()) {
                if (identity.getId_type().equals("ID")) {
                    mActivityPassengerTicketIdInput.setText(identity.getId_num());
                }
            }
        }
    }

    private void initIntent() {
        paramType = BundleExtraUtils.getInt(getIntent().getExtras(), PARAM_TYPE, ADD);
        if (paramType == EDIT) {
            passenger = (Passenger) BundleExtraUtils.getParcelable(getIntent().getExtras(), "param_passenger");
        }
    }

    private void initListener() {
        mActivityPassengerTitleBar.setBackClickListener(this);
    }

    private void initView() {
        mActivityPassengerTitleBar.setTitleText(paramType == ADD ? R.string.setting_common_passenger_new_add :
                R.string.setting_common_passenger_edit);
        // Only EDIT reveals the delete button; in ADD mode it keeps the visibility set by the
        // layout.
        if (paramType == EDIT){
            activity_passenger_delete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK with no data intent, so the caller gets no "param_select_or_add"
        // list, unlike after a save.
        setResult(RESULT_OK);
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The icon and its surrounding layout share one case, so a tap on either toggles the
            // same selected state that submit later reads as the self flag.
            case R.id.activity_passenger_ticket_self_select:
            case R.id.activity_passenger_ticket_self_select_layout:
                mActivityPassengerTicketSelfSelect.setSelected(!mActivityPassengerTicketSelfSelect.isSelected());
                break;
            case R.id.activity_passenger_delete:
                deletePassenger();
                break;
            case R.id.activity_passenger_save:
                submit();
                break;
        }
    }

    private void deletePassenger() {
        // Deletes by the passenger's server id; on failure only a toast is shown and the screen
        // stays open.
        ApiServices.getApiService().deleteContact(passenger.getId()).enqueue(new NetCallback<NetResponse>() {
            @Override
            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response){
                super.onFailureCallback(call, response);
                TipsToast.INSTANCE.show(R.string.toast_delete_failure);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
                TipsToast.INSTANCE.show(R.string.toast_delete_failure);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                super.onSuccessCallback(call, response);

                //删除对应的缓存
                PassengerManager.INSTANCE.deletePassengerFromCache(passenger);

                TipsToast.INSTANCE.show(R.string.toast_delete_success);

                // The event carries 2 after a delete, distinct from the 1 posted after a save.
                if (paramType == EDIT){
                    EventBus.getDefault().post(new PassengerInfoWrapper(passenger, 2));
                }
                // Finishes without setResult, so the caller receives RESULT_CANCELED and no data
                // after a delete.
                finish();
            }
        });
    }

    private void submit() {

        // Checks run in the order name, ID number, phone; the first failure shows its toast and
        // returns before any request is made.
        String id = passenger.getId();
        String name = mActivityPassengerNameInput.getText().toString().trim();

        if (!PassengerManager.INSTANCE.isValidName(name)) {
            TipsToast.INSTANCE.show(R.string.setting_common_passenger_name_rule);
            return;
        }

        // Names, gender and birthday are not on the form: they come from the passenger as loaded,
        // so in ADD mode from a freshly constructed Passenger.
        String lastName = passenger.getLast_name();
        String firstName = passenger.getFirst_name();
        String gender = passenger.getGender();
        String idCard = mActivityPassengerTicketIdInput.getText().toString();
        //身份证验证
        if (!isValidIdCard(idCard)) {
            TipsToast.INSTANCE.show(R.string.ota_identity_card_error);
            return;
        }

        String phone = mActivityPassengerTelInput.getText().toString();
        if (TextUtils.isEmpty(phone) || !PassengerManager.INSTANCE.isValidMobile(phone)) {
            TipsToast.INSTANCE.show(R.string.ota_phone_number_error);
            return;
        }

        boolean isSelft = mActivityPassengerTicketSelfSelect.isSelected();

        boolean isExist = false;
        // Only the first "ID" identity is updated, and one is appended if none exists. This edits
        // the passenger's own list, so the new number stays on it even if the save later fails.
        for (Passenger.Identity identity : passenger.getIdentity()) {
            if ("ID".equals(identity.getId_type())) {
                identity.setId_num(idCard);
                isExist = true;
                break;
            }
        }

        if (!isExist) {
            passenger.getIdentity().add(new Passenger.Identity("ID", idCard));
        }

        // The whole identity list, including other id types, is serialised and sent as one JSON
        // string.
        String identityJson = CodeUtil.toJson2(passenger.getIdentity());

        String birthday = passenger.getBirthday();

        ErrorLogger.log("常用旅客信息:\n id = %s\nname = %s\nfirstName= %s\nlastName= %s\ngender = %s\n" +
                "phone = %s\nbirthday= %s\nisSelft = %b\nidentityJson = %s", id, name, firstName, lastName, gender,
                phone, birthday, isSelft, identityJson);
        // The self flag is sent as 1 when selected and 0 otherwise.
        ApiServices.getApiService().savePassenger(id, name, firstName, lastName, gender, phone,
                birthday, identityJson, isSelft ? 1 : 0, "").enqueue(new NetCallback<PassengerSave>() {
            @Override
            protected void onFailureCallback(@NonNull Call<PassengerSave> call, @Nullable Response<PassengerSave> response) {
                super.onFailureCallback(call, response);
                // With no response or no body the server message is empty, so the toast shows the
                // failure text followed by an empty line.
                String errorMessage = (response == null || response.body() == null) ? "" : response.body().getMsg();
                TipsToast.INSTANCE.show(String.format("%s\n%s", CodeUtil.getStringResource(R.string
                        .toast_submit_failure), errorMessage));
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<PassengerSave> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
                TipsToast.INSTANCE.show(R.string.toast_submit_failure);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<PassengerSave> call, @NonNull Response<PassengerSave>
                    response) {
                super.onLoginStateFailture(call, response);
                TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<PassengerSave> call, @NonNull Response<PassengerSave>
                    response) {
                super.onSuccessCallback(call, response);
                TipsToast.INSTANCE.show(R.string.save_success);
                // This local shadows the field: the passenger returned by the server, not the
                // edited one, goes to the cache, the event and the result.
                Passenger passenger = response.body().getData();

                //和服务端同步缓存
                PassengerManager.INSTANCE.refreshCache(passenger);

                if (paramType == EDIT){
                    EventBus.getDefault().post(new PassengerInfoWrapper(passenger, 1));
                }

                // The caller receives the saved passenger as a one-element list under
                // "param_select_or_add" with RESULT_OK.
                ArrayList<Passenger> passengers = new ArrayList<>();
                passengers.add(passenger);
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("param_select_or_add", passengers);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Checks length only, with no digit or checksum test: "12345" fails, while any 15 or 18
     * character string passes.
     */
    private boolean isValidIdCard(String idCard) {
        return !TextUtils.isEmpty(idCard) && (idCard.length() == 18 || idCard.length() == 15);
    }
}
