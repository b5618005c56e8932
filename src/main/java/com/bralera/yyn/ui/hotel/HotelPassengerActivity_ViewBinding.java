/*
 * Connects the passenger edit screen to its layout. The constructor fills four view fields from
 * the source view and attaches debounced click listeners to the self-select icon and the save
 * view, each forwarding to the activity's onViewClicked. The two clicked views are kept in fields
 * so that unbind can detach their listeners after clearing the activity's fields. unbind throws if
 * it is called twice.
 */
package com.bralera.yyn.ui.hotel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.TitleBar;

public class HotelPassengerActivity_ViewBinding implements Unbinder {
  private HotelPassengerActivity target;

  /**
   * Kept only so unbind can detach the listener; the save view, unlike this one, has no field in
   * the activity.
   */
  private View selfSelectView;

  private View saveView;

  @UiThread
  public HotelPassengerActivity_ViewBinding(final HotelPassengerActivity target, View source) {
    this.target = target;

    View view;
    target.mActivityPassengerTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_passenger_title_bar, "field 'mActivityPassengerTitleBar'", TitleBar.class);
    target.mActivityPassengerNameInput = Utils.findRequiredViewAsType(source, R.id.activity_passenger_name_input, "field 'mActivityPassengerNameInput'", ClearEditText.class);
    target.mActivityPassengerTelInput = Utils.findRequiredViewAsType(source, R.id.activity_passenger_tel_input, "field 'mActivityPassengerTelInput'", ClearEditText.class);
    // One lookup serves both the field and the listener, so the view is fetched untyped first and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.activity_passenger_hotel_self_select, "field 'mActivityPassengerHotelSelfSelect' and method 'onViewClicked'");
    target.mActivityPassengerHotelSelfSelect = Utils.castView(view, R.id.activity_passenger_hotel_self_select, "field 'mActivityPassengerHotelSelfSelect'", AppCompatImageView.class);
    selfSelectView = view;
    // DebouncingOnClickListener drops extra taps that arrive in quick succession, which keeps a
    // double tap on save from posting the save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_passenger_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelPassengerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityPassengerTitleBar = null;
    target.mActivityPassengerNameInput = null;
    target.mActivityPassengerTelInput = null;
    target.mActivityPassengerHotelSelfSelect = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners that capture target.
    selfSelectView.setOnClickListener(null);
    selfSelectView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
