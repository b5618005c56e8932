/*
 * Custom form view that inflates a name and mobile-number layout, fills it from a Passenger
 * through setData, and reads it back through getPassenger. getPassenger first validates both
 * inputs and shows a toast for the first field that fails. It copies the text into the held
 * Passenger only when both pass, and the instance given to setData is the one that gets updated
 * and returned.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.Passenger;

/**
 * 订单出行人信息界面（姓名 + 手机号）
 */
public class OrderTravellerInfoView extends ConstraintLayout {

    TextView mViewPassengerTitleTv;
    TextView mViewPassengerNameTv;
    ClearEditText mActivityPassengerNameInput;
    TextView mViewPassengerTelTv;
    ClearEditText mActivityPassengerTelInput;

    private Passenger passenger;

    public OrderTravellerInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderTravellerInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation and binding run inside the constructor, so the input fields can be used as
        // soon as the view exists.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_order_traveller_info, this, true);
        // Binding must come after inflate, because it looks up the child views in the hierarchy
        // just attached to this layout.
        ButterKnife.bind(this);
    }

    public Passenger getPassenger() {
        if (null == passenger) {
            passenger = new Passenger();
        }
        // If validation fails, the held Passenger keeps its earlier name and mobile and is still
        // returned; it is a fresh, empty one if none was set.
        if (validateInput()) {
            passenger.setName(mActivityPassengerNameInput.getText().toString());
            passenger.setMobile(mActivityPassengerTelInput.getText().toString());
        }
        return passenger;
    }

    public void setData(Passenger traveler) {
        // A null argument is ignored, which leaves the fields and the held Passenger unchanged.
        if (null != traveler) {
            this.passenger = traveler;
            mActivityPassengerNameInput.setText(this.passenger.getName());
            mActivityPassengerTelInput.setText(this.passenger.getMobile());
        }
    }

    private boolean validateInput() {
        if (TextUtils.isEmpty(mActivityPassengerNameInput.getText().toString())) {
            TipsToast.INSTANCE.show(R.string.ota_name_cannot_empty);
            return false;
        }
        String tel = mActivityPassengerTelInput.getText().toString();
        // The mobile must be exactly 11 characters and no digit check is made, so a 10-character
        // entry fails while any 11 characters pass.
        if (TextUtils.isEmpty(tel) || tel.length() != 11) {
            TipsToast.INSTANCE.show(R.string.ota_phone_number_error);
            return false;
        }
        return true;
    }
}
