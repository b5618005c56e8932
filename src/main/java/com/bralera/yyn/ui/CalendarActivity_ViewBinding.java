/*
 * Binds CalendarActivity's view fields: the constructor looks each one up by id in the given root
 * view and casts it to the field's type, and unbind sets them all back to null.
 * ButterKnife.bind(this) in CalendarActivity reaches this class after setContentView, so every id
 * must exist in that layout.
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

public class CalendarActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target means the bindings were already released.
     */
    private CalendarActivity target;

    @UiThread
    public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when an id is missing or the view has another type, and it
        // names the field in the message.
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.activity_calendar_view, "field 'mCalendarView'", CalendarView.class);
        target.mCancelTxt = Utils.findRequiredViewAsType(source, R.id.activity_calendar_ok, "field 'mCancelTxt'", TextView.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.activity_calendar_title_bar_btn_back, "field 'mBackIv'", AppCompatImageView.class);
        target.mHotelCalendarHeader = Utils.findRequiredViewAsType(source, R.id.activity_calendar_hotel_container, "field 'mHotelCalendarHeader'", ConstraintLayout.class);
        target.mCheckInDateTxt = Utils.findRequiredViewAsType(source, R.id.activity_calendar_checkin_date, "field 'mCheckInDateTxt'", TextView.class);
        target.mCheckOutDateTxt = Utils.findRequiredViewAsType(source, R.id.activity_calendar_checkout_date, "field 'mCheckOutDateTxt'", TextView.class);
        target.mCheckInWeekTxt = Utils.findRequiredViewAsType(source, R.id.activity_calendar_week_checkin_label, "field 'mCheckInWeekTxt'", TextView.class);
        target.mCheckOutWeekTxt = Utils.findRequiredViewAsType(source, R.id.activity_calendar_week_checkout_label, "field 'mCheckOutWeekTxt'", TextView.class);
        target.mTotleNightTxt = Utils.findRequiredViewAsType(source, R.id.activity_calendar_totle_night, "field 'mTotleNightTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarActivity target = this.target;
        if (target == null) {
            // A second unbind call fails here because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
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
    }
}
