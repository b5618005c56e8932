/*
 * Looks up the dialog's calendar and its three labels in the inflated view, stores them in the
 * dialog's fields, and nulls them on unbind. The dialog keeps the Unbinder returned by
 * ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.calendar.CalendarView;

public class HotelCalendarDateSelectedDialog_ViewBinding implements Unbinder {
  private HotelCalendarDateSelectedDialog target;

  /**
   * A missing id or a view of another class makes the lookup throw, with the quoted field name in
   * the message.
   */
  @UiThread
  public HotelCalendarDateSelectedDialog_ViewBinding(HotelCalendarDateSelectedDialog target,
      View source) {
    this.target = target;

    target.mTotleNightTxt = Utils.findRequiredViewAsType(source, R.id.dialog_calendar_date_selected_stay_all_time, "field 'mTotleNightTxt'", TextView.class);
    target.mCheckInDateTxt = Utils.findRequiredViewAsType(source, R.id.dialog_calendar_date_selected_checkin_date, "field 'mCheckInDateTxt'", TextView.class);
    target.mCheckOutDateTxt = Utils.findRequiredViewAsType(source, R.id.dialog_calendar_date_selected_checkout_date, "field 'mCheckOutDateTxt'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.dialog_calendar_date_selected_view, "field 'mCalendarView'", CalendarView.class);
  }

  /**
   * Runs only once: target is cleared before the fields, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelCalendarDateSelectedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotleNightTxt = null;
    target.mCheckInDateTxt = null;
    target.mCheckOutDateTxt = null;
    target.mCalendarView = null;
  }
}
