/*
 * Lets the user pick a travel card type and enter a card number for one airline carrier, then
 * returns the card to the caller. startIntent launches the screen for a result with the carrier,
 * any existing card and a user id, and initIntent keeps the passed card only if it is valid.
 * Tapping the carrier row opens AirTravelCardSelectActivity with request code 0, and its result
 * fills in the type, name and number. Each edit of the number field writes card_no through the
 * TextWatcher. The confirm button returns the card only when isValid passes.
 */
package com.bralera.yyn.ui.airticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.FlightCarrier;
import com.bralera.yyn.network.model.TravelCard;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;

public class AirTravelCardAcitivity extends BaseActivity implements TextWatcher {

    TitleBar mTitleBar;
    TextView mFlightNameTv;
    TextView mCardTypeTv;
    ClearEditText mCardNumberTv;

    /**
     * Defaults keep these fields non-null when the extras are missing or, for the card, invalid.
     */
    private String userId = "";
    private TravelCard travelCard = new TravelCard();
    private FlightCarrier flightCarrier = new FlightCarrier();

    public static void startIntent(Activity activity, FlightCarrier flightCarrier, TravelCard travelCard, String userId, int requestCode) {
        if (flightCarrier != null) {
            Intent intent = new Intent(activity, AirTravelCardAcitivity.class);
            intent.putExtra("user_id", userId);
            intent.putExtra("flight_carrier", flightCarrier);
            // The cast selects the Parcelable overload of putExtra, which is how initIntent reads
            // the card back.
            intent.putExtra("travel_card", (Parcelable) travelCard);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the launch in onClickView.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            TravelCard requestModel = (TravelCard) BundleExtraUtils.getParcelableExtra(data, "travel_card");
            // A selection is applied only when both its type and its name are non-empty. Its
            // number, which may be empty, replaces the current one.
            if (requestModel != null && !TextUtils.isEmpty(requestModel.getCard_type()) && !TextUtils.isEmpty(requestModel.getCard_name())) {
                travelCard.setCard_name(requestModel.getCard_name());
                travelCard.setCard_type(requestModel.getCard_type());
                travelCard.setCard_no(requestModel.getCard_no());
                mCardTypeTv.setText(travelCard.getCard_name());
                // setText fires onTextChanged, which writes the same number back into travelCard.
                mCardNumberTv.setText(travelCard.getCard_no());
                mCardNumberTv.requestFocus();
                // Places the cursor at the end of the filled-in number.
                mCardNumberTv.setSelection(mCardNumberTv.getText().length());
            }

        }
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_travel_card);
        ButterKnife.bind(this);

        // initIntent runs first so that the title bar handler and initData see the carrier and
        // card that were passed in.
        initIntent();
        initActivity();
        initData();
    }

    /**
     * Wired to clicks on the carrier row by the generated binding. The selected type comes back
     * through onActivityResult.
     */
    public void onClickView() {
        AirTravelCardSelectActivity.startIntent(this, flightCarrier.getAirline_code(), userId, 0);
    }

    private void initActivity() {
        mTitleBar.setBackClickListener(this);
        mTitleBar.setRightButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid card triggers the type-missing toast first, then the number-missing
                // one. If both fields are set but isValid still fails, nothing is shown and the
                // screen stays open.
                if (travelCard.isValid()) {
                    Intent intent = new Intent();
                    intent.putExtra("travel_card", (Parcelable) travelCard);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (TextUtils.isEmpty(travelCard.getCard_type())) {
                    TipsToast.INSTANCE.show(R.string.air_travel_card_type_empty);
                } else if (TextUtils.isEmpty(travelCard.getCard_no())) {
                    TipsToast.INSTANCE.show(R.string.air_travel_card_number_empty);
                }
            }
        });
        // The watcher is attached before initData fills the number, so a prefilled number also
        // passes through onTextChanged.
        mCardNumberTv.addTextChangedListener(this);
    }

    private void initData() {
        mFlightNameTv.setText(flightCarrier.getAirline_name());
        if (travelCard.isValid()) {
            mCardTypeTv.setText(travelCard.getCard_name());
            mCardNumberTv.setText(travelCard.getCard_no());
        }
    }

    private void initIntent() {
        FlightCarrier flightCarrier = (FlightCarrier) BundleExtraUtils.getParcelableExtra(getIntent(), "flight_carrier");
        TravelCard travelCard = (TravelCard) BundleExtraUtils.getParcelableExtra(getIntent(), "travel_card");
        userId = BundleExtraUtils.getStringExtra(getIntent(), "user_id", "");
        if (flightCarrier != null) {
            this.flightCarrier = flightCarrier;
        }
        if (travelCard != null && travelCard.isValid()) {
            this.travelCard = travelCard;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit overwrites card_no, including clearing the field, so confirm checks exactly
        // what is typed.
        travelCard.setCard_no(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
