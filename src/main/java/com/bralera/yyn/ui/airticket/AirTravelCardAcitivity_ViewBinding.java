/*
 * Generated ButterKnife binding for AirTravelCardAcitivity. Its constructor finds the title bar,
 * the carrier name, the card type and the card number views in the source view and assigns them to
 * the activity. It also wires the carrier row's click to onClickView. unbind clears those fields
 * and detaches the click listener, and it can run only once.
 */
package com.bralera.yyn.ui.airticket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.TitleBar;

public class AirTravelCardAcitivity_ViewBinding implements Unbinder {
  private AirTravelCardAcitivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View flightClickView;

  @UiThread
  public AirTravelCardAcitivity_ViewBinding(final AirTravelCardAcitivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_air_travel_card_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mFlightNameTv = Utils.findRequiredViewAsType(source, R.id.activity_air_travel_card_flight_tv, "field 'mFlightNameTv'", TextView.class);
    target.mCardTypeTv = Utils.findRequiredViewAsType(source, R.id.activity_air_travel_card_type_tv, "field 'mCardTypeTv'", TextView.class);
    target.mCardNumberTv = Utils.findRequiredViewAsType(source, R.id.activity_air_travel_card_num_tv, "field 'mCardNumberTv'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_air_travel_card_flight_ll, "method 'onClickView'");
    flightClickView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession,
    // so a fast double tap starts one selection screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTravelCardAcitivity target = this.target;
    // A second unbind fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mFlightNameTv = null;
    target.mCardTypeTv = null;
    target.mCardNumberTv = null;

    // Detaching the listener stops later taps from calling into the released activity.
    flightClickView.setOnClickListener(null);
    flightClickView = null;
  }
}
