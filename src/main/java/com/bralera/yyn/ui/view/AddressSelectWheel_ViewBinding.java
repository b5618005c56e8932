/*
 * Binder that ButterKnife.bind in AddressSelectWheel.onCreateView creates: the constructor looks
 * up the three wheels in the inflated layout and routes clicks on the confirm and cancel buttons
 * to the fragment's onClick, and unbind undoes all of it. The button views are kept only so unbind
 * can detach their listeners.
 */
package com.bralera.yyn.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.wheelview.WheelView;

public class AddressSelectWheel_ViewBinding implements Unbinder {
    private AddressSelectWheel target;

    private View confirmView;
    private View cancelView;

    @UiThread
    public AddressSelectWheel_ViewBinding(final AddressSelectWheel target, View source) {
        this.target = target;

        // Throws with the quoted field name if the layout lacks the id or the view there is not a
        // WheelView.
        target.mProvinceWheelView = Utils.findRequiredViewAsType(source, R.id.view_address_select_wheel_province_wv, "field 'mProvinceWheelView'", WheelView.class);
        target.mCityWheelView = Utils.findRequiredViewAsType(source, R.id.view_address_select_wheel_city_wv, "field 'mCityWheelView'", WheelView.class);
        target.mDistrictWheelView = Utils.findRequiredViewAsType(source, R.id.view_address_select_wheel_district_wv, "field 'mDistrictWheelView'", WheelView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.view_address_select_wheel_confirm, "method 'onClick'");
        confirmView = view;
        // The debouncing listener ignores a rapid repeat tap, guarding against confirm reporting
        // twice before the dismissal takes effect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_address_select_wheel_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Calling this twice throws IllegalStateException; afterwards the fragment's wheel fields are
     * null, so code in it that touches them will fail.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddressSelectWheel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProvinceWheelView = null;
        target.mCityWheelView = null;
        target.mDistrictWheelView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
