/*
 * Shows a ticket date picker with two fixed date slots and a third slot that opens a full
 * calendar, and keeps one selected TicketCalendar whose day and price callers read through getDate
 * and getPrice. setCalendars fills the two slots and picks a default, while setData sorts a date
 * list into the available, unorderable and sold-out groups handed to the calendar screen. The day
 * chosen there comes back as a CalendarSelectEvent over EventBus. Every change of selection goes
 * through refreshViews, which repaints all three slots and then notifies the OnChangeListener.
 */
package com.bralera.yyn.ui.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.CalendarSelectEvent;
import com.bralera.yyn.model.TicketCalendar;
import com.bralera.yyn.network.model.TicketCalendarList;
import com.bralera.yyn.ui.CalendarActivity;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TicketOrderCalendarView extends ConstraintLayout {
    /**
     * These view fields are filled by the binding created in initView, so they are null until that
     * call returns.
     */
    ImageView mMoreArrow;
    TextView mTimeMoreTv;
    TextView mTimeMorePriceTv;
    TextView mTimeTwoTv;
    TextView mTimeTwoPriceTv;
    TextView mTimeOneTv;
    TextView mTimeOnePriceTv;
    ConstraintLayout mTimeOneLayout;
    ConstraintLayout mTimeTwoLayout;
    ConstraintLayout mTimeMoreLayout;

    private Context context;

    /**
     * Resolved once in initView; refreshViews only picks among these four colors.
     */
    int selectedColor;
    int normalTitleColor;
    int normalPriceColor;
    int disabledColor;

    OnChangeListener changeListener;

    /**
     * firstCalendar and secondCalendar back the two fixed slots; either may be null, and the slot
     * is then drawn as not orderable.
     */
    TicketCalendar firstCalendar;
    TicketCalendar secondCalendar;
    /**
     * Holds a day picked on the calendar screen that matches neither fixed slot; it is set back to
     * null when the pick equals one of them.
     */
    TicketCalendar moreCalendar;
    /**
     * Compared with equals in refreshViews to decide which slot is highlighted, and read by
     * getDate, getPrice and the more-dates click.
     */
    TicketCalendar selectedCalendar;

    // 可下单日期容器
    private ArrayList<CalendarMonthAdapter.CalendarDay> availableDays = new ArrayList<>();
    // 不可预订日期容器
    private ArrayList<CalendarMonthAdapter.CalendarDay> unorderableDays = new ArrayList<>();
    // 已售罄日期容器
    private ArrayList<CalendarMonthAdapter.CalendarDay> soldOutDays = new ArrayList<>();

    public TicketOrderCalendarView(Context context) {
        this(context, null);
    }

    public TicketOrderCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketOrderCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for string lookups and for the price formatting done by TicketCalendar.
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true adds the layout as children of this view, and the bind
        // must come before any refreshViews call because that method touches every bound field.
        ButterKnife.bind(this, layoutInflater.inflate(R.layout.view_ticket_order_calendar_layout, this, true));

        selectedColor = getColorById(R.color.white);
        normalTitleColor = getColorById(R.color.common_app_main_color);
        normalPriceColor = getColorById(R.color.common_app_main_color);
        disabledColor = getColorById(R.color.color_9b9b9b);

        // Registering here lets onCalendarDaySelected receive picks; the view stays registered
        // until the owner calls unregister().
        EventBus.getDefault().register(this);
    }

    private int getColorById(@ColorRes int id) {
        return getResources().getColor(id);
    }

    /**
     * Replaces both fixed slots and then re-runs default selection, which repaints and notifies
     * the listener.
     */
    public void setCalendars(TicketCalendar firstCalendar, TicketCalendar secondCalendar) {
        this.firstCalendar = firstCalendar;
        this.secondCalendar = secondCalendar;

        selectDefaultDate();
    }

    /**
     * 默认选择第一个可预订的日期
     */
    private void selectDefaultDate() {
        // If neither slot can be ordered, selectedCalendar keeps its previous value, so an earlier
        // pick survives.
        if (firstCalendar != null && firstCalendar.canOrder()) {
            selectedCalendar = firstCalendar;
        } else if (secondCalendar != null && secondCalendar.canOrder()) {
            selectedCalendar = secondCalendar;
        }
        refreshViews();
    }


    /**
     * Each fixed slot ends in one of three states: selected (filled background, white text),
     * orderable (outlined, main color), or unavailable (grey with the not-orderable text).
     */
    private void refreshViews() {
        // 第一天
        if (firstCalendar != null) {
            mTimeOneTv.setText(firstCalendar.getDay_h5());
            if (firstCalendar.canOrder()) {
                mTimeOnePriceTv.setText(firstCalendar.getDispayPrice(context));
                if (firstCalendar.equals(selectedCalendar)) {
                    mTimeOneLayout.setBackgroundResource(R.drawable.common_stroke_main_color_radius_4_bg);
                    mTimeOneTv.setTextColor(selectedColor);
                    mTimeOnePriceTv.setTextColor(selectedColor);
                } else {
                    mTimeOneLayout.setBackgroundResource(R.drawable.common_stroke_main_color_radius_4_normal_bg);
                    mTimeOneTv.setTextColor(normalTitleColor);
                    mTimeOnePriceTv.setTextColor(normalPriceColor);
                }
            } else {
                mTimeOneLayout.setBackgroundResource(R.drawable.common_stroke_main_color_radius_4_normal_bg);
                mTimeOnePriceTv.setText(getStringById(R.string.ticket_order_can_not_order));
                mTimeOneTv.setTextColor(disabledColor);
                mTimeOnePriceTv.setTextColor(disabledColor);
            }
        } else {
            // A null calendar leaves whatever date text the slot already showed; only the price
            // text, background and colors change.
            mTimeOneLayout.setBackgroundResource(R.drawable.common_stroke_main_color_radius_4_normal_bg);
            mTimeOnePriceTv.setText(getStringById(R.string.ticket_order_can_not_order));
            mTimeOneTv.setTextColor(disabledColor);
            mTimeOnePriceTv.setTextColor(disabledColor);
        }

        // 第二天
        if (secondCalendar != null) {
            mTimeTwoTv.setText(secondCalendar.getDay_h5());
            if (secondCalendar.canOrder()) {
                mTimeTwoPriceTv.setText(secondCalendar.getDispayPrice(context));
                if (secondCalendar.equals(selectedCalendar)) {
                    mTimeTwoLayout.setBackgroundResource(R.drawable.common_stroke_main_color_radius_4_bg);
                    mTimeTwoTv.setTextColor(selectedColor);
                    mTimeTwoPriceTv.setTextColor(selectedColor);
                } else {
                    mTimeTwoLayout.setBackgroundResource(R.drawable.common_stroke_main_color_radius_4_normal_bg);
                    mTimeTwoTv.setTextColor(normalTitleColor);
                    mTimeTwoPriceTv.setTextColor(normalPriceColor);
                }
            } else {
                mTimeTwoLayout.setBackgroundResource(R.drawable.common_stroke_main_color_radius_4_normal_bg);
                mTimeTwoPriceTv.setText(getStringById(R.string.ticket_order_can_not_order));
                mTimeTwoTv.setTextColor(disabledColor);
                mTimeTwoPriceTv.setTextColor(disabledColor);
            }
        } else {
            mTimeTwoLayout.setBackgroundResource(R.drawable.common_stroke_main_color_radius_4_normal_bg);
            mTimeTwoPriceTv.setText(getStringById(R.string.ticket_order_can_not_order));
            mTimeTwoTv.setTextColor(disabledColor);
            mTimeTwoPriceTv.setTextColor(disabledColor);
        }

        // 更多日期
        if (moreCalendar != null && moreCalendar.equals(selectedCalendar)) {
            mTimeMoreLayout.setBackgroundResource(R.drawable.common_stroke_main_color_radius_4_bg);
            mTimeMoreTv.setTextColor(selectedColor);
            mTimeMorePriceTv.setTextColor(selectedColor);

            mTimeMoreTv.setText(moreCalendar.getDispayDay());
            mTimeMorePriceTv.setText(moreCalendar.getDispayPrice(context));
            mMoreArrow.setImageResource(R.drawable.ic_choice_right_arrow);
        } else {
            mTimeMoreLayout.setBackgroundResource(R.drawable.common_stroke_main_color_radius_4_normal_bg);
            mTimeMoreTv.setTextColor(normalTitleColor);
            mTimeMorePriceTv.setTextColor(normalTitleColor);

            mMoreArrow.setImageResource(R.drawable.ic_arrow_middle_green_left);
            mTimeMoreTv.setText(getStringById(R.string.ticket_more));
            mTimeMorePriceTv.setText(getStringById(R.string.ticket_date));
        }

        // Called after every repaint, including the one triggered by setCalendars, so the owner
        // also hears about the default selection.
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    /**
     * Returns the selected day string, or an empty string when nothing is selected.
     */
    public String getDate() {
        if (selectedCalendar != null) {
            return selectedCalendar.getDay();
        }
        return "";
    }

    /**
     * Returns the selected price in the same unit as the calendar tag, or 0 when nothing is
     * selected.
     */
    public int getPrice() {
        if (selectedCalendar != null) {
            return selectedCalendar.getPrice();
        }
        return 0;
    }

    /**
     * With EventBus's default thread mode this runs on whichever thread posts the event.
     */
    @Subscribe
    public void onCalendarDaySelected(CalendarSelectEvent event) {
        if (event != null && event.calendarParam != null && event.calendarParam.getSelectedDay() != null) {
            CalendarMonthAdapter.CalendarDay day = event.calendarParam.getSelectedDay();
            moreCalendar = new TicketCalendar();
            // The month is zero-based, as Calendar.MONTH is in setData, so month 2 and day 5
            // produce "-03-05" while month 10 produces "-11-".
            if (day.month + 1 < 10) {
                moreCalendar.setDay(day.year + "-0" + (day.month + 1) + "-" + (day.day < 10 ? "0" : "") + day.day);
            } else {
                moreCalendar.setDay(day.year + "-" + (day.month + 1) + "-" + (day.day < 10 ? "0" : "") + day.day);
            }
            // tag 中保存的是以分为单位的价格
            BigDecimal priceFen = new BigDecimal(day.getTag());
            // With at most two and at least zero fraction digits, a tag of "1500" becomes 15.00
            // and prints as "15", and "12345" prints as "123.45".
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            df.setMinimumFractionDigits(0);
            moreCalendar.setPriceYuan(df.format(priceFen.divide(new BigDecimal("100"), 2, BigDecimal.ROUND_DOWN)));
            try {
                // A tag that is not an integer is logged and setPrice is skipped, leaving the
                // price unset.
                moreCalendar.setPrice(Integer.valueOf(day.getTag()));
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            // Matching by day string sends a pick of a day already shown in a fixed slot to that
            // slot instead of the more slot.
            if (firstCalendar != null && moreCalendar.getDay().equals(firstCalendar.getDay())) {
                selectedCalendar = firstCalendar;
                moreCalendar = null;
            } else if (secondCalendar != null && moreCalendar.getDay().equals(secondCalendar.getDay())) {
                selectedCalendar = secondCalendar;
                moreCalendar = null;
            } else {
                selectedCalendar = moreCalendar;
            }
            refreshViews();
        }
    }

    /**
     * Reached through the debounced listeners that the binding sets on the three slot layouts.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on an unorderable or empty slot changes nothing and sends no notification.
            case R.id.ticket_order_time_one_ll:
                if (firstCalendar != null && firstCalendar.canOrder()) {
                    selectedCalendar = firstCalendar;
                    refreshViews();
                }
                break;
            case R.id.ticket_order_time_two_ll:
                if (secondCalendar != null && secondCalendar.canOrder()) {
                    selectedCalendar = secondCalendar;
                    refreshViews();
                }
                break;
            case R.id.ticket_order_time_more_ll:
                // Converted back into a CalendarDay so the calendar screen can open on the
                // currently selected day.
                CalendarMonthAdapter.CalendarDay calendarDay = null;
                if (selectedCalendar != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    try {
                        Date date = dateFormat.parse(selectedCalendar.getDay());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendarDay = new CalendarMonthAdapter.CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                CalendarActivity.CalendarParam calendarParam = new CalendarActivity.CalendarParam(3, null, null, calendarDay);
                // Passes the groups built by the last setData call; they are empty if setData has
                // not run.
                CalendarActivity.startIntentForTicket(getContext(), calendarParam, availableDays, unorderableDays, soldOutDays);
                break;
        }
    }

    /**
     * Holds a single listener; a new call replaces the previous one and null turns notifications
     * off.
     */
    public void setChangeLiserner(OnChangeListener listener) {
        this.changeListener = listener;
    }

    public interface OnChangeListener {
        void onChanged();
    }

    /**
     * The owner must call this when the view is no longer used, since registration happens in the
     * constructor.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private String getStringById(int id) {
        String string = context.getString(id);
        return string;
    }

    /**
     * Rebuilds all three groups from scratch; a null list leaves them all empty.
     */
    public void setData(TicketCalendarList ticketCalendarList) {
        availableDays.clear();
        unorderableDays.clear();
        soldOutDays.clear();
        if (ticketCalendarList != null) {
            // 按可预订状态将日期分组
            int size = ListUtils.size(ticketCalendarList.getData());
            for (int i = 0; i < size; i++) {
                try {
                    TicketCalendar ticketCalendar = ticketCalendarList.getData().get(i);
                    // Calendar.MONTH is zero-based here, matching the month math in
                    // onCalendarDaySelected.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    Date date = dateFormat.parse(ticketCalendar.getDay());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    CalendarMonthAdapter.CalendarDay day = new CalendarMonthAdapter.CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    day.setPrice("\u00a5" + ticketCalendar.getPriceYuan());
                    // The tag carries the raw integer price that onCalendarDaySelected later
                    // parses back.
                    day.setTag(String.valueOf(ticketCalendar.getPrice()));
                    // An unorderable day goes to unorderableDays whether or not it is sold out;
                    // only orderable days are split by isSellOut.
                    if (ticketCalendar.canOrder()) {
                        if (!ticketCalendar.isSellOut()) {
                            availableDays.add(day);
                        } else {
                            soldOutDays.add(day);
                            // The tag is replaced after the day is added, so sold-out days no
                            // longer carry a numeric price.
                            day.setTag("\u552e\u7f44");
                        }
                    } else {
                        unorderableDays.add(day);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        }
    }
}
