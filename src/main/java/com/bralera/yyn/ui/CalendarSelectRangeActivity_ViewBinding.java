/*
 * Binds CalendarSelectRangeActivity's views by id into its package-visible fields, and clears them
 * again on unbind. The constructor runs once per binding, and unbind may be called only once,
 * after which the activity's view fields are null. No listeners are set here; the activity
 * attaches its own click handlers after binding.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.calendar.CalendarView;

public class CalendarSelectRangeActivity_ViewBinding implements Unbinder {
  private CalendarSelectRangeActivity target;

  @UiThread
  public CalendarSelectRangeActivity_ViewBinding(CalendarSelectRangeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from the layout or has
    // another type; the quoted text names the field in that message.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.activity_calendar_view, "field 'mCalendarView'", CalendarView.class);
    // mCancelTxt is bound to the activity_calendar_ok view, whose click in the activity posts the
    // selection.
    target.mCancelTxt = Utils.findRequiredViewAsType(source, R.id.activity_calendar_ok, "field 'mCancelTxt'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.activity_calendar_title_bar_btn_back, "field 'mBackIv'", AppCompatImageView.class);
    target.mHotelCalendarHeader = Utils.findRequiredViewAsType(source, R.id.activity_calendar_hotel_container, "field 'mHotelCalendarHeader'", ConstraintLayout.class);
    target.mCheckInDateTxt = Utils.findRequiredViewAsType(source, R.id.activity_calendar_checkin_date, "field 'mCheckInDateTxt'", TextView.class);
    target.mCheckOutDateTxt = Utils.findRequiredViewAsType(source, R.id.activity_calendar_checkout_date, "field 'mCheckOutDateTxt'", TextView.class);
    target.mCheckInWeekTxt = Utils.findRequiredViewAsType(source, R.id.activity_calendar_week_checkin_label, "field 'mCheckInWeekTxt'", TextView.class);
    target.mCheckOutWeekTxt = Utils.findRequiredViewAsType(source, R.id.activity_calendar_week_checkout_label, "field 'mCheckOutWeekTxt'", TextView.class);
    target.mTotleNightTxt = Utils.findRequiredViewAsType(source, R.id.activity_calendar_totle_night, "field 'mTotleNightTxt'", TextView.class);
    target.mCheckinTitle = Utils.findRequiredViewAsType(source, R.id.activity_calendar_checkin_title, "field 'mCheckinTitle'", TextView.class);
    target.mCheckOutTitle = Utils.findRequiredViewAsType(source, R.id.activity_calendar_checkout_title, "field 'mCheckOutTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarSelectRangeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the activity even
    // while it empties the view fields.
    this.target = null;

    target.mCalendarView = null;
    target.mCancelTxt = null;
    target.mBackIv = null;
    target.mHotelCalendarHeader = null;
    target.mCheckInDateTxt = null;
    target.mCheckOutDateTxt = null;
    target.mCheckInWeekTxt = null;
    target.mCheckOutWeekTxt = null;
    target.mTotleNightTxt = null;
    target.mCheckinTitle = null;
    target.mCheckOutTitle = null;
  }
}
