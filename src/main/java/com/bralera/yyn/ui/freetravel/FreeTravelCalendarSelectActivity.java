/*
 * First step of the self and intelligence flows. onCreate reads the mode and an optional service
 * id from the intent, starts a FreeTravelIntelligentInput, and shows a three-month calendar from
 * the current month with tomorrow preselected. Each day selection goes through showSelectedDay,
 * which updates both the label and the input's start date. The next button, wired by the binding,
 * passes the built input and mode forward. The activity is registered on EventBus between onCreate
 * and onDestroy and finishes when a ScrollStateEvent arrives.
 */
package com.bralera.yyn.ui.freetravel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.ScrollStateEvent;
import com.bralera.yyn.model.FreeTravelIntelligentInput;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.calendar.CalendarController;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.ui.view.calendar.CalendarView;
import com.bralera.yyn.utils.BundleExtraUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.threeten.bp.LocalDate;

public class FreeTravelCalendarSelectActivity extends BaseActivity {

    TitleBar mActivityFreeTravelCalendarSelectTitleBar;
    TextView mActivityFreeTravelCalendarSelectTxt;
    CalendarView mActivityFreeTravelCalendarSelectCalendarView;

    private int travelType;


    /**
     * Collects the mode, service id and start date, and is passed whole to the target selection
     * screen.
     */
    private FreeTravelIntelligentInput intelligentInput;

    public static void startIntent(Context context, int type) {
        // Calls without a service id store an empty string under "param_id".
        startIntent(context, type, "");
    }

    public static void startIntent(Context context, int type, String serviceId) {
        Intent intent = new Intent(context, FreeTravelCalendarSelectActivity.class);
        FreeTravelActivity.addFreeTravelType(intent, type);
        intent.putExtra("param_id", serviceId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_free_travel_calendar_select);
        ButterKnife.bind(this);
        // This registration pairs with the unregister call in onDestroy. The @Subscribe method
        // needs it to receive events.
        EventBus.getDefault().register(this);

        travelType = FreeTravelActivity.getFreeTravelType(getIntent());
        // Returns an empty string when the extra is missing, so setService_id never receives null
        // from this path.
        String serviceId = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "param_id");

        mActivityFreeTravelCalendarSelectTitleBar.setBackClickListener(this);

        intelligentInput = new FreeTravelIntelligentInput();
        intelligentInput.setType(travelType);
        intelligentInput.setService_id(serviceId);

        LocalDate currentDate = LocalDate.now();
        CalendarView.CalendarData data = new CalendarView.CalendarData();
        data.mCalendarType = 0;
        data.yearStart = currentDate.getYear();
        // In March, getMonthValue returns 3, so monthStart becomes 2.
        data.monthStart = currentDate.getMonthValue() - 1; // month变量有点奇怪 实际含义是从零起算的第几个月 而不是第几个月
        // Three months are shown: starting in March, the calendar covers March through May.
        data.monthCount = 3;
        data.mSelectedDay = new CalendarMonthAdapter.CalendarDay().getCalendarTomorrow();
        // Runs before any tap, so the label and start_date hold tomorrow even if the user moves on
        // without choosing.
        showSelectedDay(data.mSelectedDay);
        data.mostDaysNum = 1;
        mActivityFreeTravelCalendarSelectCalendarView.setCalendarData(data, new CalendarController() {
            @Override
            public void onDaySelected(CalendarMonthAdapter.CalendarDay day) {
                showSelectedDay(day);
            }

            @Override
            public void onDaysSelected(java.util.List<CalendarMonthAdapter.CalendarDay> days) {

            }

            @Override
            public void onSelectFailed(CalendarController.FailEven failEvent) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onFinishActivityEvent(ScrollStateEvent event) {
        if (event != null) {
            finish();
        }
    }

    /**
     * Called by the binding's next-button listener with no arguments, and forwards the input in
     * its current state.
     */
    public void onViewClicked() {
        FreeTravelTargetSelectActivity.startIntent(this, intelligentInput, travelType);
    }

    /**
     * Label and start date are set together, so the text shown always matches what will be sent
     * forward.
     */
    private void showSelectedDay(CalendarMonthAdapter.CalendarDay calendarDay) {
        mActivityFreeTravelCalendarSelectTxt.setText(calendarDay.getCalendarZhMonthDay());
        intelligentInput.setStart_date(calendarDay.getCalendarDay());
    }
}
