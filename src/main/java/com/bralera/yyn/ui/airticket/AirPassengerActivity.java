/*
 * Shows a form for adding or editing a travel passenger and saves it to the server. onCreate reads
 * the launch extras, sets up the views for air, car or other passengers, then fills the form from
 * the passenger in edit mode. The identity-type dialog, the date picker and the travel-card screen
 * update the shared identity, birthday and travelCard fields. On save the form is checked, the
 * identity list is merged, and the request is sent. The network callbacks post numbered messages
 * to a main-thread handler, which updates the loading dialog and the toasts; a successful save
 * returns the passenger as the result.
 */
package com.bralera.yyn.ui.airticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.config.Constants;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.FlightCarrier;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.network.model.PassengerSave;
import com.bralera.yyn.network.model.TravelCard;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.CancelReasonDialog;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.DatePickerDialogFragment;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.PassengerUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AirPassengerActivity extends BaseActivity implements CancelReasonDialog.ChoiceCallback, DatePickerDialogFragment.OnDatePickListener {

    @BindView(R.id.activity_air_passenger_bithday_tv)
    TextView mBirthdayTv;
    @BindView(R.id.activity_air_passenger_bithday_rl)
    RelativeLayout mBirthdayLayout;
    @BindView(R.id.activity_air_passenger_identify_type_tv)
    TextView mIdentifyTypeTv;
    @BindView(R.id.activity_air_passenger_identify_num_tv)
    ClearEditText mIdentifyNumberEt;
    @BindView(R.id.activity_passenger_ticket_self_select)
    AppCompatImageView mActivityPassengerTicketSelfSelect;
    @BindView(R.id.activity_passenger_ticket_self_select_layout)
    View mTravelSelfSelectLayout;
    @BindView(R.id.activity_air_passenger_travel_card_type_tv)
    TextView mTravelCardTypeTv;
    @BindView(R.id.activity_air_passenger_travel_card_no_tv)
    TextView mTravelCardNoTv;
    @BindView(R.id.activity_air_passenger_travel_card_cl)
    View mTravelCardView;
    @BindView(R.id.activity_air_passenger_travel_card_line)
    View mTravelLine;
    @BindView(R.id.activity_passenger_save)
    Button mSave;
    @BindView(R.id.activity_air_passenger_save)
    TextView mTextViewSave;
    @BindView(R.id.ticket_detail_header_notice_rl)
    View mTravelNoticeRl;
    @BindView(R.id.activity_air_passenger_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.activity_air_passenger_name_cet)
    ClearEditText mNameEt;
    @BindView(R.id.activity_air_passenger_tel_cet)
    ClearEditText mMobileEt;

    private String birthday = "";
    /**
     * Set when a save starts and cleared by every handler reply except 5, so a second tap cannot
     * send a duplicate request.
     */
    private boolean saving = false;
    private boolean hasTravelCard = false;
    private int paramType;//0新增 1编辑
    private int passengerType = 1;//1飞机 3汽车

    /**
     * Stays an empty carrier unless the launch intent carries one; only a valid carrier lets
     * initData pick a matching travel card.
     */
    private FlightCarrier flightCarrier = new FlightCarrier();//从飞机预订带过来的航司
    /**
     * Starts empty and is only replaced by a card whose isValid() is true, from the passenger's
     * stored cards or from the travel-card screen.
     */
    private TravelCard travelCard = new TravelCard();
    /**
     * In edit mode this is replaced by the passenger from the intent; in add mode it stays a new
     * object, so its identity and card lists are what submitPassenger merges into.
     */
    private Passenger passenger = new Passenger();
    /**
     * Holds the identity shown on screen: its type comes from initData or the type dialog, and its
     * number is copied from the input when saving.
     */
    private Passenger.Identity identity = new Passenger.Identity();

    private ArrayList<String> identifyTypes = new ArrayList<>();
    private DatePickerDialogFragment birthdayDialog = DatePickerDialogFragment.newInstance();
    private CancelReasonDialog identifyTypeDialog = CancelReasonDialog.newInstance();

    private LoadingDialog loadingDialog;

    /**
     * Callbacks from the network request run off the screen's own flow, so results are posted here
     * to touch the dialog and toasts on the main thread.
     */
    private Handler handler = new Handler(new MessageHandlerCallback());

    /**
     * Message codes are 1 for success, 2 for failure with an optional server text, 4 for no
     * network, 5 to show the loading dialog and 10 for a lost login.
     */
    private class MessageHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages other than a save success that arrive once the activity is finishing are
            // dropped without touching the dialog or showing a toast.
            if (isFinishing() && msg.what != 1) {
                return false;
            }
            // Every handled message except 5 clears the in-flight flag, so the save buttons accept
            // a new tap afterwards.
            if (msg.what != 5) {
                saving = false;
            }
            switch (msg.what) {
                case 1:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    TipsToast.INSTANCE.show(R.string.toast_submit_success);
                    break;
                case 2:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Object oJMSG = msg.obj;
                    if (oJMSG != null && oJMSG instanceof String) {
                        TipsToast.INSTANCE.show((String) oJMSG);
                    } else {
                        TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                    }

                    break;
                case 4:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                    break;
                case 5:
                    if (loadingDialog != null) {
                        loadingDialog.show(getSupportFragmentManager(), "");
                    }
                    break;
                case 10:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Returns a new list each call; its order gives the index used as the dialog item id and as
     * the position passed to setSelectedPosition.
     */
    protected ArrayList<String> getIdentifyTypes() {
        ArrayList<String> types = new ArrayList<>();
        Collections.addAll(types,
                "ID",
                "PASSPORT",
                "BRC",
                "MTP",
                "RP",
                "RBT",
                "PRC",
                "HMP",
                "OTHER");
        return types;
    }

    /**
     * Only edit mode (paramType 1) fills the form; add mode keeps the blank views and the hidden
     * birthday row that initView set.
     */
    private void initData() {
        if (paramType == 1) {

            // If the passenger has no current identity, PassengerUtils picks a default from its
            // identity list with "ID" as the wanted type.
            Passenger.Identity cidentity = passenger.getCurrentIdentity();

            if (cidentity == null) {
                cidentity = PassengerUtils.getDefaultIdentity(passenger.getIdentity(), "ID");
            }

            mActivityPassengerTicketSelfSelect.setSelected(passenger.getIs_me() == 1);

            // The birthday row is hidden for the "ID" type and shown for every other type,
            // matching validateInput, which asks for a birthday only when the type is not "ID".
            if (cidentity != null) {
                String type = cidentity.getId_type();
                this.identity.setId_type(type);
                this.identity.setId_num(cidentity.getId_num());

                // indexOf returns -1 for a type not in the fixed list, and then the dialog keeps
                // its default selection.
                int position = identifyTypes.indexOf(type);
                if (position != -1) {
                    identifyTypeDialog.setSelectedPosition(position);
                }
                mIdentifyTypeTv.setText(Constants.documentTypeNames.get(type));
                mIdentifyNumberEt.setText(cidentity.getId_num());
                if ("ID".equalsIgnoreCase(type)) {
                    mBirthdayLayout.setVisibility(View.GONE);
                } else {
                    mBirthdayLayout.setVisibility(View.VISIBLE);
                }
            } else {
                mBirthdayLayout.setVisibility(View.GONE);
            }

            mNameEt.setText(passenger.getName());
            mMobileEt.setText(passenger.getMobile());

            // The birthday is parsed by fixed offsets: for "1990-05-12", substring(0,4) gives
            // 1990, (5,7) gives 5 and (8,10) gives 12. A shorter or non-numeric string throws and
            // is only logged, but birthday has already been assigned.
            try {
                birthday = passenger.getBirthday();
                if (!TextUtils.isEmpty(birthday)) {
                    int year = Integer.valueOf(birthday.substring(0, 4));
                    int month = Integer.valueOf(birthday.substring(5, 7));
                    int day = Integer.valueOf(birthday.substring(8, 10));
                    mBirthdayTv.setText(String.format(getString(R.string.setting_common_passenger_birthday), year, month, day));
                    birthdayDialog.setSelectedDate(year, month, day);
                }
            } catch (Exception e) {
                ErrorLogger.error(e);
            }

            // Only air passengers with a valid carrier look for a stored card, and the match is by
            // card type equal to the carrier's airline code.
            if (hasTravelCard && flightCarrier.isValid()) {
                if (passenger.getAir_travel_card().size() > 0) {
                    TravelCard card = findTravelCard(flightCarrier.getAirline_code());
                    if (card != null && card.isValid()) {
                        travelCard = card;
                    }
                }
            }
            // This runs even when no card was found, so the card row shows and its text is
            // cleared.
            refreshTravelCard();
        }
    }

    /**
     * Must run before initView, which reads paramType and passengerType. The defaults are 0 (add)
     * and 1 (air) when the extras are missing.
     */
    private void initIntent() {

        FlightCarrier fc = (FlightCarrier) BundleExtraUtils.getParcelableExtra(getIntent(), "flight_carrier");
        paramType = BundleExtraUtils.getInt(getIntent().getExtras(), "param_type", 0);
        passengerType = BundleExtraUtils.getIntExtra(getIntent(), "passenger_type", 1);

        if (fc != null) {
            flightCarrier = fc;
        }

        if (paramType == 1) {
            passenger = (Passenger) BundleExtraUtils.getParcelable(getIntent().getExtras(), "param_passenger");
        }
    }

    /**
     * The back button and both dialogs report to this activity, which implements their listener
     * interfaces.
     */
    private void initListener() {
        mTitleBar.setBackClickListener(this);
        birthdayDialog.setPickListener(this);
        identifyTypeDialog.setChoiceCallback(this);
    }

    /**
     * hasTravelCard is decided here from passengerType, so only type 1 shows the travel-card row
     * and reacts to taps on it or to its result.
     */
    private void initView() {
        switch (passengerType) {
            case 1:
                hasTravelCard = true;
                mTitleBar.setTitleText(paramType == 0 ? R.string.air_passenger_new_add : R.string.air_passenger_edit);
                break;
            case 3:
                hasTravelCard = false;
                mTitleBar.setTitleText(paramType == 0 ? R.string.setting_common_passenger_new_add_car : R.string.setting_common_passenger_edit_car);
                break;
            default:
                hasTravelCard = false;
                mTitleBar.setTitleText(paramType == 0 ? R.string.setting_common_passenger_new_add : R.string.setting_common_passenger_edit);
        }
        // Each item id is the type's index, and its text is the display name from
        // Constants.documentTypeNames. The chosen text is mapped back to a code in callback.
        identifyTypes.addAll(getIdentifyTypes());
        List<CancelReasonDialog.CancelReason> reasons = new ArrayList<>();
        int i = 0;
        for (String type : identifyTypes) {
            reasons.add(new CancelReasonDialog.CancelReason(i++, Constants.documentTypeNames.get(type)));
        }
        identifyTypeDialog.setReasons(reasons);
        mBirthdayLayout.setVisibility(View.GONE);
        // The dialog is created once here and reused by message 5 to show it and by the other
        // messages to dismiss it.
        loadingDialog = LoadingDialog.newInstance(true);
        if (!hasTravelCard) {
            mTravelCardView.setVisibility(View.GONE);
            mTravelLine.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the form in add mode (param_type 0), with no passenger extra; the caller receives the
     * saved passenger in onActivityResult under requestCode.
     */
    public static void startIntent(Activity activity, FlightCarrier carrier, int requestCode, int type) {
        if (activity != null) {
            Intent intent = new Intent(activity, AirPassengerActivity.class);
            intent.putExtra("param_type", 0);
            intent.putExtra("flight_carrier", carrier);
            intent.putExtra("passenger_type", type);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Opens the form in edit mode (param_type 1) with the given passenger, which initIntent reads
     * back as "param_passenger".
     */
    public static void startIntent(Activity activity, Passenger passenger, FlightCarrier carrier, int requestCode, int type) {
        if (activity != null) {
            Intent intent = new Intent(activity, AirPassengerActivity.class);
            intent.putExtra("param_passenger", (Parcelable) passenger);
            intent.putExtra("param_type", 1);
            intent.putExtra("flight_carrier", carrier);
            intent.putExtra("passenger_type", type);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @OnClick({R.id.activity_air_passenger_bithday_tv
            , R.id.activity_air_passenger_identify_type_tv
            , R.id.activity_air_passenger_travel_card_cl
            , R.id.activity_air_passenger_save
            , R.id.activity_passenger_ticket_self_select
            , R.id.activity_passenger_ticket_self_select_layout
            , R.id.activity_passenger_save
    })
    public void onViewClicked(View view) {
        // Both save buttons share one path: a tap is ignored while a save is in flight, and
        // nothing is sent unless every check passes.
        switch (view.getId()) {
            case R.id.activity_air_passenger_bithday_tv:
                birthdayDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.activity_air_passenger_identify_type_tv:
                identifyTypeDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.activity_air_passenger_save:
            case R.id.activity_passenger_save:
                if (!saving && validateInput()) {
                    submitPassenger();
                }
                break;
            case R.id.activity_air_passenger_travel_card_cl:
                // Request code 1 here is the one onActivityResult checks before taking the
                // returned card.
                if (hasTravelCard) {
                    AirTravelCardAcitivity.startIntent(AirPassengerActivity.this, flightCarrier, travelCard, passenger.getId(), 1);
                }
                break;
            case R.id.activity_passenger_ticket_self_select:
            // Tapping the icon or its row toggles the same selected state; submitPassenger only
            // reads it while the row is visible.
            case R.id.activity_passenger_ticket_self_select_layout:
                mActivityPassengerTicketSelfSelect.setSelected(!mActivityPassengerTicketSelfSelect.isSelected());
                break;
            default:
                //no-op
                break;
        }

    }


    /**
     * Public and called from outside this class. It swaps the bottom Button for the text save
     * control and shows the self-select row, the notice and the divider line.
     */
    public void showSelfSelectLayout() {
        mTravelSelfSelectLayout.setVisibility(View.VISIBLE);
        mTravelNoticeRl.setVisibility(View.VISIBLE);
        mSave.setVisibility(View.GONE);
        mTextViewSave.setVisibility(View.VISIBLE);
        mTravelLine.setVisibility(View.VISIBLE);
    }

    /**
     * The checks run in form order and stop at the first failure, which shows a toast and usually
     * focuses the bad field. The name is checked for presence and then the OTA name rule, and the
     * identity type must be a key of Constants.documentTypeNames.
     */
    private boolean validateInput() {

        String name = mNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            TipsToast.INSTANCE.show(R.string.air_passenger_new_name_empty);
            mNameEt.requestFocus();
            return false;
        } else if (!PassengerManager.INSTANCE.isOtaValidName(mNameEt.getText().toString().trim())) {
            TipsToast.INSTANCE.show(R.string.setting_common_passenger_name_rule_ota);
            mNameEt.requestFocus();
            return false;
        }

        String type = identity.getId_type();
        if (!Constants.documentTypeNames.containsKey(type)) {
            TipsToast.INSTANCE.show(R.string.setting_common_passenger_certificate_type_empty);
            return false;
        }

        String id_no = mIdentifyNumberEt.getText().toString().trim();
        if (TextUtils.isEmpty(id_no)) {
            TipsToast.INSTANCE.show(R.string.setting_common_passenger_certificate_number_empty);
            mIdentifyNumberEt.requestFocus();
            return false;
        } else {
            // Only the "ID" type has a length rule: 15 or 18 characters pass, so a 16-character
            // number is rejected.
            if ("ID".equals(identity.getId_type()) && id_no.length() != 18 && id_no.length() != 15) {
                TipsToast.INSTANCE.show(R.string.setting_common_passenger_id_error);
                mIdentifyNumberEt.requestFocus();
                return false;
            }
        }

        if (!"ID".equals(identity.getId_type())) {
            if (TextUtils.isEmpty(birthday)) {
                TipsToast.INSTANCE.show(R.string.air_passenger_new_birthday_empty);
                return false;
            }
        }

        String mobile = mMobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            TipsToast.INSTANCE.show(R.string.air_passenger_new_phone_empty);
            mMobileEt.requestFocus();
            return false;
        } else if (!CodeUtil.isPhoneNumber(mMobileEt.getText().toString().trim())) {
            TipsToast.INSTANCE.show(R.string.air_passenger_phone_error);
            mMobileEt.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * An invalid card keeps the row visible and blanks its text, so old values do not remain.
     */
    private void refreshTravelCard() {
        if (hasTravelCard) {
            if (travelCard.isValid()) {
                mTravelCardView.setVisibility(View.VISIBLE);
                mTravelCardTypeTv.setText(travelCard.getCard_name());
                mTravelCardNoTv.setText(travelCard.getCard_no());
            } else {
                mTravelCardView.setVisibility(View.VISIBLE);
                mTravelCardNoTv.setText("");
                mTravelCardTypeTv.setText("");
            }
        }
    }


    /**
     * Message 5 is posted before the request is built, so the loading dialog shows first. Any
     * exception while building or sending posts message 2, which dismisses it and clears saving.
     */
    private void submitPassenger() {
        saving = true;
        handler.obtainMessage(5).sendToTarget();
        try {
            String pid = passenger.getId();
            String name = mNameEt.getText().toString().trim();
            String firstname = passenger.getFirst_name();
            String lastname = passenger.getLast_name();
            String gender = passenger.getGender();
            int is_me = passenger.getIs_me();
            // When the self-select row is hidden, the passenger's stored is_me is sent unchanged.
            if (mTravelSelfSelectLayout.getVisibility() == View.VISIBLE) {
                is_me = mActivityPassengerTicketSelfSelect.isSelected() ? 1 : 0;
            }
            String mobile = mMobileEt.getText().toString();
            identity.setId_num(mIdentifyNumberEt.getText().toString().trim());
            // If the passenger already has an identity of the chosen type, its number is updated
            // in place; otherwise the on-screen identity object itself is appended, so the list
            // sent holds one entry per edited type.
            Passenger.Identity identity = PassengerUtils.findIdentityOfType(passenger.getIdentity(), this.identity.getId_type());
            if (identity != null) {
                identity.setId_num(this.identity.getId_num());
            } else {
                passenger.getIdentity().add(this.identity);
            }
            String identities = CodeUtil.toJson2(passenger.getIdentity());

            // A passenger with no stored cards sends null for the card field instead of an empty
            // JSON array.
            String travelcards = passenger.getAir_travel_card().size() > 0 ? CodeUtil.toJson2(passenger.getAir_travel_card()) : null;


            ApiServices.getApiService().savePassenger(pid
                                   , name
                                   , firstname
                                   , lastname
                                   , gender
                                   , mobile
                                   , birthday
                                   , identities
                                   , is_me
                                   , travelcards).enqueue(new NetCallback<PassengerSave>() {
                @Override
                protected void onFailureCallback(@NonNull Call<PassengerSave> call, @Nullable Response<PassengerSave> response) {
                    if (response != null && response.body() != null) {
                        // The server's message, when present, becomes msg.obj, and the handler
                        // shows it in place of the generic failure text.
                        handler.obtainMessage(2, response.body().getMsg()).sendToTarget();
                    } else {
                        handler.obtainMessage(2).sendToTarget();
                    }
                }

                @Override
                protected void onSuccessCallback(@NonNull Call<PassengerSave> call, @NonNull Response<PassengerSave> response) {
                    // Message 1 is posted before finish(); the handler still processes it while
                    // finishing, so the loading dialog is dismissed and the success toast is
                    // shown.
                    handler.obtainMessage(1).sendToTarget();
                    Passenger passenger = response.body().getData();
                    PassengerManager.INSTANCE.refreshCache(passenger);

                    Intent intent = new Intent();
                    // The returned passenger is tagged with the identity and card chosen on this
                    // screen, so the caller knows which ones to use.
                    passenger.setCurrentIdentity(AirPassengerActivity.this.identity);
                    passenger.setCurrentCard(travelCard);
                    intent.putExtra("passenger", (Parcelable) passenger);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                protected void onHandledNoNetWorkCallback(@NonNull Call<PassengerSave> call, @NonNull Throwable error) {
                    handler.obtainMessage(4).sendToTarget();
                }

                @Override
                protected void onLoginStateFailture(@NonNull Call<PassengerSave> call, @NonNull Response<PassengerSave> response) {
                    handler.obtainMessage(10).sendToTarget();
                }
            });
        } catch (Exception e) {
            ErrorLogger.error(e);
            handler.obtainMessage(2).sendToTarget();
        }
    }

    @Override
    public void callback(CancelReasonDialog.CancelReason cancelReason) {
        // The dialog returns the display name; only names found in Constants.documentTypeCodes are
        // used, and others are ignored.
        if (cancelReason != null && Constants.documentTypeCodes.containsKey(cancelReason.reason)) {
            String identifyType = Constants.documentTypeCodes.get(cancelReason.reason);
            this.identity.setId_type(identifyType);
            mIdentifyTypeTv.setText(cancelReason.reason);
            if ("ID".equalsIgnoreCase(identifyType)) {
                mBirthdayLayout.setVisibility(View.GONE);
            } else {
                mBirthdayLayout.setVisibility(View.VISIBLE);
            }
            // Switching type loads the stored number for that type, or clears the field, and puts
            // the cursor at the end of the text.
            Passenger.Identity id = PassengerUtils.findIdentityOfType(passenger.getIdentity(), identifyType);
            if (id != null) {
                mIdentifyNumberEt.setText(id.getId_num());
            } else {
                mIdentifyNumberEt.setText("");
            }
            mIdentifyNumberEt.requestFocus();
            mIdentifyNumberEt.setSelection(mIdentifyNumberEt.getText().length());

        }
    }

    @Override
    public void handlePickDate(int year, int month, int day) {
        mBirthdayTv.setText(String.format(getString(R.string.setting_common_passenger_birthday), year, month, day));
        // The stored birthday uses the same format string as the displayed text, and this string
        // is what the save request sends.
        birthday = String.format(getString(R.string.setting_common_passenger_birthday), year, month, day);
        // After a date is picked, focus moves on to the mobile field.
        mMobileEt.requestFocus();
        mMobileEt.setSelection(mMobileEt.getText().length());


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only air passengers take a returned card, and only for request code 1 with RESULT_OK and
        // a valid card.
        if (hasTravelCard) {
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                TravelCard card = (TravelCard) BundleExtraUtils.getParcelableExtra(data, "travel_card");
                if (card != null && card.isValid()) {
                    travelCard = card;
                    refreshTravelCard();
                    List<TravelCard> cards = passenger.getAir_travel_card();
                    if (cards.size() > 0) {
                        // The passenger's stored cards are searched by the returned card's type. A
                        // match is updated in place; otherwise the card is appended, so the next
                        // save sends it.
                        TravelCard cached = findTravelCard(travelCard.getCard_type());
                        if (cached != null) {
                            cached.setCard_type(travelCard.getCard_type());
                            cached.setCard_name(travelCard.getCard_name());
                            cached.setCard_no(travelCard.getCard_no());
                        } else {
                            cards.add(travelCard);
                        }
                    } else {
                        cards.add(travelCard);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_passenger);
        ButterKnife.bind(this);

        initIntent();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages stops the handler from touching dialogs or showing toasts
        // after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Returns the first stored card whose card type equals type. It returns null for an empty
     * type, an empty list or no match, and null entries in the list are skipped.
     */
    private TravelCard findTravelCard(String type) {
        if (!TextUtils.isEmpty(type) && passenger.getAir_travel_card().size() > 0) {
            for (TravelCard card : passenger.getAir_travel_card()) {
                if (card != null && type.equals(card.getCard_type())) {
                    return card;
                }
            }
        }
        return null;
    }
}
