/*
 * Shows a form for adding a new frequent passenger or editing an existing one, and sends it to the
 * server. onCreate reads the mode from the launching intent (0 adds, 1 edits), builds the sex and
 * certificate-type dialogs, and in edit mode fills the form from the passed Passenger. Certificate
 * rows live in IdentityAdapter's data list, but typed values live only in the row views, so
 * collectIdentities copies them back before every rebind, delete and submit. On a successful save
 * the saved passenger is returned to the caller as the activity result.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.config.Constants;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.network.model.PassengerSave;
import com.bralera.yyn.ui.view.CancelReasonDialog;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.DatePickerDialogFragment;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PassengerActivity extends BaseActivity {

    /**
     * Stays an empty Passenger in add mode, so submit sends whatever id it defaults to; initIntent
     * replaces it in edit mode.
     */
    private Passenger passenger = new Passenger();
    /**
     * 0 means add and 1 means edit; it is set from the "param_type" extra and chooses the title
     * and whether initData fills the form.
     */
    private int passengerType;
    private CancelReasonDialog sexDialog = CancelReasonDialog.newInstance();
    private DatePickerDialogFragment birthdayDialog = DatePickerDialogFragment.newInstance();
    private CancelReasonDialog certificateDialog = CancelReasonDialog.newInstance();
    private IdentityAdapter identityAdapter;
    /**
     * Set by any certificate number field gaining focus and cleared by layoutChangeListener after
     * it acts once.
     */
    private boolean numberInputFocused = false;

    /**
     * Registered on the decor view only between onResume and onPause, so it reacts to layout
     * passes such as the keyboard opening while the screen is in front.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (isKeyboardVisible()) {
                View view = getWindow().getDecorView().findFocus();
                // Acts only when a certificate number field gained focus since the last run, and
                // the focused view is an EditText.
                if (numberInputFocused && (view instanceof EditText)) {
                    EditText editText = (EditText) view;
                    // Re-assigns the field's own text; clearing the flag next limits this to once
                    // per focus gain.
                    editText.setText(editText.getText());
                    numberInputFocused = false;
                }
            }
        }
    };

    @BindView(R.id.activity_passenger_title_bar)
    TitleBar mActivityPassengerTitleBar;
    @BindView(R.id.activity_passenger_name_input)
    ClearEditText mActivityPassengerNameInput;
    @BindView(R.id.activity_passenger_last_name_input)
    ClearEditText mActivityPassengerLastNameInput;
    @BindView(R.id.activity_passenger_first_name_input)
    ClearEditText mActivityPassengerFirstNameInput;
    @BindView(R.id.activity_passenger_tel_input)
    ClearEditText mActivityPassengerTelInput;
    @BindView(R.id.activity_passenger_self_select_container)
    RelativeLayout mActivityPassengerSelfSelectContainer;
    @BindView(R.id.activity_passenger_self_select)
    AppCompatImageView mActivityPassengerSelfSelect;
    @BindView(R.id.activity_passenger_sex_txt)
    TextView mActivityPassengerSexTxt;
    @BindView(R.id.activity_passenger_sex_container)
    RelativeLayout mActivityPassengerSexContainer;
    @BindView(R.id.activity_passenger_certificate_add)
    ConstraintLayout mActivityPassengerCertificateAdd;
    @BindView(R.id.activity_passenger_recycler_view)
    RecyclerView mActivityPassengerRecyclerView;
    @BindView(R.id.activity_passenger_passenger_birthday_txt)
    TextView mActivityPassengerActivityPassengerBirthdayTxt;
    @BindView(R.id.activity_passenger_divider_type_top)
    ImageView mActivityPassengerDividerTypeTop;
    @BindView(R.id.activity_passenger_divider_type_bottom)
    ImageView mActivityPassengerDividerTypeBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger);
        // Binding must come before the init calls, because they use the @BindView fields.
        ButterKnife.bind(this);
        // initIntent runs first, because initView picks the title from passengerType and initData
        // needs the passenger.
        initIntent();
        // initView creates identityAdapter, which initData uses in edit mode, so the order of
        // these calls matters.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);
    }

    private void initData() {
        // Only edit mode has data to show; add mode keeps the layout's defaults.
        if (passengerType == 1) {
            mActivityPassengerNameInput.setText(passenger.getName());
            if (!TextUtils.isEmpty(passenger.getGender())) {
                mActivityPassengerSexTxt.setText(passenger.getGender());
            }
            // The preselected dialog position follows the order of sexChoices in initView: male is
            // 0 and female is 1. Any other gender leaves the dialog's default.
            if (CodeUtil.getStringResource(R.string.male).equals(passenger.getGender())) {
                sexDialog.setSelectedPosition(0);
            } else if (CodeUtil.getStringResource(R.string.female).equals(passenger.getGender())) {
                sexDialog.setSelectedPosition(1);
            }
            mActivityPassengerTelInput.setText(passenger.getMobile());
            mActivityPassengerSelfSelect.setSelected(passenger.getIs_me() == 1);
            try {
                if (!TextUtils.isEmpty(passenger.getBirthday())) {
                    // Expects year-month-day text; for example "1990-05-12" splits into three
                    // parts, and Integer.valueOf reads "05" as 5. Any other number of parts leaves
                    // the birthday empty.
                    String[] datas = passenger.getBirthday().split("-");
                    if (datas.length == 3) {
                        int dataYear = Integer.valueOf(datas[0]);
                        int dataDay = Integer.valueOf(datas[1]);
                        int dataMonth = Integer.valueOf(datas[2]);
                        // The values go in the order year, middle part, last part; the same order
                        // is used by handlePickDate and by the date picker below.
                        mActivityPassengerActivityPassengerBirthdayTxt.setText(String.format(getString(R.string.setting_common_passenger_birthday), dataYear, dataDay, dataMonth));
                        birthdayDialog.setSelectedDate(dataYear, dataDay, dataMonth);
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
            // Loads the stored certificates as the adapter's rows; the notify call then draws
            // them.
            identityAdapter.addDataList(passenger.getIdentity());
            identityAdapter.notifyDataSetChanged();
        }
    }

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        // Defaults to 0 (add) when the extra or the whole bundle is absent.
        passengerType = BundleExtraUtils.getInt(bundle, "param_type", 0);
        if (passengerType == 1) {
            passenger = (Passenger) BundleExtraUtils.getParcelable(getIntent().getExtras(), "param_passenger");
        }
    }

    private void initView() {
        // Both sex entries share id 0; only the display text is used, through the choice callback.
        List<CancelReasonDialog.CancelReason> sexChoices = new ArrayList<>();
        sexChoices.add(new CancelReasonDialog.CancelReason(0, CodeUtil.getStringResource(R.string.male)));
        sexChoices.add(new CancelReasonDialog.CancelReason(0, CodeUtil.getStringResource(R.string.female)));
        sexDialog.setReasons(sexChoices);
        // The order of this list must match the positions that IdentityAdapter's click handler
        // preselects, 0 for ID through 8 for OTHER.
        List<CancelReasonDialog.CancelReason> passportType = new ArrayList<>();
        passportType.add(new CancelReasonDialog.CancelReason(0, CodeUtil.getStringResource(R.string.ID)));
        passportType.add(new CancelReasonDialog.CancelReason(1, CodeUtil.getStringResource(R.string.PASSPORT)));
        passportType.add(new CancelReasonDialog.CancelReason(2, CodeUtil.getStringResource(R.string.BRC)));
        passportType.add(new CancelReasonDialog.CancelReason(3, CodeUtil.getStringResource(R.string.MTP)));
        passportType.add(new CancelReasonDialog.CancelReason(4, CodeUtil.getStringResource(R.string.RP)));
        passportType.add(new CancelReasonDialog.CancelReason(5, CodeUtil.getStringResource(R.string.RBT)));
        passportType.add(new CancelReasonDialog.CancelReason(6, CodeUtil.getStringResource(R.string.PRC)));
        passportType.add(new CancelReasonDialog.CancelReason(7, CodeUtil.getStringResource(R.string.HMP)));
        passportType.add(new CancelReasonDialog.CancelReason(8, CodeUtil.getStringResource(R.string.OTHER)));
        certificateDialog.setReasons(passportType);
        identityAdapter = new IdentityAdapter(mActivityPassengerRecyclerView);
        // collectIdentities pairs the i-th child view with the i-th data item, so it relies on the
        // children starting at the first row.
        mActivityPassengerRecyclerView.setNestedScrollingEnabled(false);
        mActivityPassengerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mActivityPassengerRecyclerView.setAdapter(identityAdapter);
        mActivityPassengerTitleBar.setTitleText(passengerType == 0 ? R.string.setting_common_passenger_new_add : R.string.setting_common_passenger_edit);
    }

    private void initListener() {
        mActivityPassengerTitleBar.setBackClickListener(this);
        sexDialog.setChoiceCallback(new CancelReasonDialog.ChoiceCallback() {
            @Override
            public void callback(CancelReasonDialog.CancelReason reason) {
                // The text shown here is read back by submit as the gender that is sent.
                mActivityPassengerSexTxt.setText(reason.reason);
            }
        });
        birthdayDialog.setPickListener(new DatePickerDialogFragment.OnDatePickListener() {
            @Override
            public void handlePickDate(int year, int month, int day) {
                // The displayed text is the only record of the picked date; submit later parses it
                // back into year-month-day form.
                mActivityPassengerActivityPassengerBirthdayTxt.setText(String.format(PassengerActivity.this.getString(R.string.setting_common_passenger_birthday), year, month, day));
            }
        });
    }

    /**
     * Opens the form in edit mode for the given passenger. The caller receives the result under
     * request code 10010.
     */
    public static void startIntent(Activity activity, Passenger passenger) {
        Intent intent = new Intent(activity, PassengerActivity.class);
        intent.putExtra("param_passenger", (Parcelable) passenger);
        intent.putExtra("param_type", 1);
        activity.startActivityForResult(intent, 10010);
    }

    /**
     * Opens an empty form in add mode under the same request code, so the caller handles both
     * modes in one result path.
     */
    public static void startIntent(Activity activity) {
        Intent intent = new Intent(activity, PassengerActivity.class);
        intent.putExtra("param_type", 0);
        activity.startActivityForResult(intent, 10010);
    }

    @OnClick({R.id.activity_passenger_save, R.id.activity_passenger_self_select, R.id.activity_passenger_sex_container, R.id.activity_passenger_birthday_container, R.id.activity_passenger_certificate_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_passenger_save:
                submit();
                break;
            case R.id.activity_passenger_self_select:
                // Toggles the "this is me" mark; submit sends 1 when it is selected and 0 when it
                // is not.
                mActivityPassengerSelfSelect.setSelected(!mActivityPassengerSelfSelect.isSelected());
                break;
            case R.id.activity_passenger_sex_container:
                sexDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.activity_passenger_birthday_container:
                birthdayDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.activity_passenger_certificate_add:
                // Copies typed values into the data first, because the rebind after adding a row
                // sets each field from its data item and would otherwise wipe unsaved input.
                collectIdentities();
                List<Passenger.Identity> data = new ArrayList<>();
                // The new row has no type or number; submit rejects it until both are filled.
                data.add(new Passenger.Identity());
                identityAdapter.addMoreDataList(data);
                identityAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void collectIdentities() {
        // Walks the rows that have views and stores each row's type code, found by its displayed
        // name, and its trimmed number into the matching data item.
        for (int i = 0; i < mActivityPassengerRecyclerView.getLayoutManager().getChildCount(); i++) {
            View view = mActivityPassengerRecyclerView.getLayoutManager().getChildAt(i);
            TextView certificateName = view.findViewById(R.id.item_passenger_certificate_name);
            EditText certificateNumber = view.findViewById(R.id.item_passenger_certificate_number_input);
            Passenger.Identity identity = identityAdapter.getData().get(i);
            // Rows whose views lack either field, or whose data item is null, are skipped and keep
            // their earlier values.
            if (certificateName != null && certificateNumber != null && identity != null) {
                identity.setId_type(Constants.documentTypeCodes.get(certificateName.getText().toString()));
                identity.setId_num(certificateNumber.getText().toString().trim());
            }
        }
    }

    /**
     * Checks the form in order: name, then phone, then every certificate. The first failure shows
     * a toast and returns before any request is made. On success it sends one save request.
     */
    private void submit() {
        String submitId = passenger.getId();
        String submitName = mActivityPassengerNameInput.getText().toString().trim();
        if (!PassengerManager.INSTANCE.isOtaValidName(submitName)) {
            TipsToast.INSTANCE.show(R.string.setting_common_passenger_name_rule_ota);
            return;
        }
        String submitLastName = mActivityPassengerLastNameInput.getText().toString().trim();
        String submitFirstName = mActivityPassengerFirstNameInput.getText().toString().trim();
        String submitSex = mActivityPassengerSexTxt.getText().toString();
        String submitPhone = mActivityPassengerTelInput.getText().toString();
        // An empty phone is rejected here before the mobile format check runs.
        if (TextUtils.isEmpty(submitPhone) || !PassengerManager.INSTANCE.isValidMobile(submitPhone)) {
            TipsToast.INSTANCE.show(R.string.ota_phone_number_error);
            return;
        }
        int isMySelf = mActivityPassengerSelfSelect.isSelected() ? 1 : 0;

        // Pulls in unsaved typed values so the checks below see what is on screen.
        collectIdentities();
        // An empty certificate list passes this loop, so a passenger can be saved with no
        // certificates.
        for (Passenger.Identity identity : identityAdapter.getData()) {
            if (TextUtils.isEmpty(identity.getId_type())) {
                TipsToast.INSTANCE.show(R.string.setting_common_passenger_certificate_type_empty);
                return;
            }
            if (TextUtils.isEmpty(identity.getId_num())) {
                TipsToast.INSTANCE.show(R.string.setting_common_passenger_certificate_number_empty);
                return;
            }
        }

        // Serialized only after every row has a type and a number.
        String submitIdentityJson = CodeUtil.toJson2((Object) identityAdapter.getData());

        // Turns the displayed birthday back into dashed form: the year and month labels become "-"
        // and the day label is dropped. An unset birthday sends the field's current text with the
        // same replacements applied.
        String submitBirthday = mActivityPassengerActivityPassengerBirthdayTxt.getText().toString().replace(getString(R.string.year), "-").replace(getString(R.string.month), "-").replace(getString(R.string.day), "");
        ErrorLogger.log("常用旅客信息:\n id = %s\ngender = %s\nisSelft = %b",
                submitId, submitSex, isMySelf != 0);
        ApiServices.getApiService().savePassenger(submitId, submitName, submitFirstName, submitLastName, submitSex, submitPhone, submitBirthday, submitIdentityJson, isMySelf, "").enqueue(new NetCallback<PassengerSave>() {
            @Override
            protected void onFailureCallback(@NonNull Call<PassengerSave> call, @Nullable Response<PassengerSave> response) {
                super.onFailureCallback(call, response);
                // Appends the server's message when a body is present; otherwise only the generic
                // failure text is shown.
                String s = response != null && response.body() != null ? response.body().getMsg() : "";
                TipsToast.INSTANCE.show(String.format("%s\n%s", CodeUtil.getStringResource(R.string.toast_submit_failure), s));
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<PassengerSave> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
                TipsToast.INSTANCE.show(R.string.toast_submit_failure);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<PassengerSave> call, @NonNull Response<PassengerSave> response) {
                super.onSuccessCallback(call, response);
                TipsToast.INSTANCE.show(R.string.save_success);
                // The saved record from the server, not the form values, is cached and returned,
                // so server-assigned fields such as the id reach the caller.
                Passenger passenger = response.body().getData();
                PassengerManager.INSTANCE.refreshCache(passenger);
                List<Passenger> selectedPassengers = new ArrayList<>();
                selectedPassengers.add(passenger);
                Intent intent = new Intent();
                // The result is a one-item list under "param_select_or_add", the same shape for
                // both add and edit.
                intent.putParcelableArrayListExtra("param_select_or_add", (ArrayList<? extends Parcelable>) selectedPassengers);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Treats the keyboard as open when the bottom of the visible frame sits more than a third of
     * the screen height above the decor view's bottom. For example, on a 1920 px screen the limit
     * is 640; with a decor bottom of 1920 and a frame bottom of 1000 the difference is 920, so the
     * result is true.
     */
    private boolean isKeyboardVisible() {
        int minKeyboardHeight = PhoneInfoManager.INSTANCE.getScreenHeightPx() / 3;
        Rect rect = new Rect();
        View view = getWindow().getDecorView();
        if (view == null) {
            return false;
        }
        view.getWindowVisibleDisplayFrame(rect);
        int heightDiff = view.getBottom() - rect.bottom;
        return heightDiff > minKeyboardHeight;
    }

    /**
     * Adapter for the certificate rows. Its data list is the source that submit serializes, so
     * every change is followed by collectIdentities and a full rebind.
     */
    private class IdentityAdapter extends BaseListAdapter<Passenger.Identity> {

        IdentityAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected void onBindViewHolderImp(final CommonViewHolder holder, final Passenger.Identity identity, final int position, int itemType) {
            final TextView certificateName = (TextView) holder.getView(R.id.item_passenger_certificate_name);
            // The stored type code is shown as its display name; a new row has no code and shows
            // whatever the lookup gives for it.
            certificateName.setText(Constants.documentTypeNames.get(identity.getId_type()));
            final EditText certificateNumber = (EditText) holder.getView(R.id.item_passenger_certificate_number_input);
            certificateNumber.setText(identity.getId_num());
            // Only marks focus gains; losing focus does not clear the flag, which
            // layoutChangeListener resets.
            certificateNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        numberInputFocused = true;
                    }
                }
            });
            RelativeLayout certificateContainer = (RelativeLayout) holder.getView(R.id.item_passenger_certificate_container);
            // The one shared certificateDialog gets a new callback on each click, so the choice
            // applies to the row that was tapped.
            certificateContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Preselects the dialog entry matching this row's current name, using the
                    // positions of passportType in initView; an unmatched name, such as a new
                    // empty row, falls back to 0.
                    if (CodeUtil.getStringResource(R.string.ID).equals(certificateName.getText())) {
                        certificateDialog.setSelectedPosition(0);
                    } else if (CodeUtil.getStringResource(R.string.PASSPORT).equals(certificateName.getText())) {
                        certificateDialog.setSelectedPosition(1);
                    } else if (CodeUtil.getStringResource(R.string.BRC).equals(certificateName.getText())) {
                        certificateDialog.setSelectedPosition(2);
                    } else if (CodeUtil.getStringResource(R.string.MTP).equals(certificateName.getText())) {
                        certificateDialog.setSelectedPosition(3);
                    } else if (CodeUtil.getStringResource(R.string.RP).equals(certificateName.getText())) {
                        certificateDialog.setSelectedPosition(4);
                    } else if (CodeUtil.getStringResource(R.string.RBT).equals(certificateName.getText())) {
                        certificateDialog.setSelectedPosition(5);
                    } else if (CodeUtil.getStringResource(R.string.PRC).equals(certificateName.getText())) {
                        certificateDialog.setSelectedPosition(6);
                    } else if (CodeUtil.getStringResource(R.string.HMP).equals(certificateName.getText())) {
                        certificateDialog.setSelectedPosition(7);
                    } else if (CodeUtil.getStringResource(R.string.OTHER).equals(certificateName.getText())) {
                        certificateDialog.setSelectedPosition(8);
                    } else {
                        certificateDialog.setSelectedPosition(0);
                    }
                    certificateDialog.setChoiceCallback(new CancelReasonDialog.ChoiceCallback() {
                        @Override
                        public void callback(CancelReasonDialog.CancelReason reason) {
                            boolean isInclude = false;
                            String selectType = Constants.documentTypeCodes.get(reason.reason);
                            // Checks every row, including this one, so picking the type the row
                            // already has is also reported as existing.
                            for (Passenger.Identity item : getData()) {
                                if (selectType.equals(item.getId_type())) {
                                    isInclude = true;
                                    break;
                                }
                            }
                            // Each certificate type may only be added once
                            if (isInclude) {
                                TipsToast.INSTANCE.show(R.string.setting_common_passenger_certificate_exist);
                                return;
                            }
                            // Sets the name first so that collectIdentities stores the new code
                            // into this row's data before the rebind redraws it from that data.
                            certificateName.setText(reason.reason);
                            collectIdentities();
                            notifyDataSetChanged();
                        }
                    });
                    certificateDialog.show(getSupportFragmentManager(), "");
                }
            });

            holder.getView(R.id.item_passenger_certificate_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves typed values before removing, so the rows left after the rebind keep
                    // their unsaved input.
                    collectIdentities();
                    getData().remove(identity);
                    notifyDataSetChanged();
                }
            });

            // With three rows, positions 1 and 2 show the top divider and only position 2 shows
            // the bottom divider.
            holder.getView(R.id.item_passenger_certificate_divider).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.getView(R.id.item_passenger_certificate_divider_bottom).setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        protected int getLayoutResId(int itemType) {
            return R.layout.item_passenger_certificate;
        }
    }
}
