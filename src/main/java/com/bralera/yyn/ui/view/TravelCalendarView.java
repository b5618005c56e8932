/*
 * Lets the user pick a usage date for a travel ticket from three slots: today, tomorrow, and a
 * more slot that opens CalendarActivity for any other orderable day. setData rebuilds the today
 * and tomorrow slots and the list of orderable days from the given TravelCalendar entries, then
 * chooses a default selection. Taps on the slots go through onViewClicked, and a picked date
 * arrives as a CalendarSelectEvent on EventBus. Each change ends in updateViews, which redraws the
 * slots and notifies the OnDateChangedListener, while the getters expose the selected entry.
 * Because the view registers with EventBus on construction, unregisterEventBus must be called when
 * it is discarded.
 */
package com.bralera.yyn.ui.view;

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
import com.bralera.yyn.model.TravelCalendar;
import com.bralera.yyn.ui.CalendarActivity;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter.CalendarDay;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.PassengerUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 旅游 购票 使用时间
 */
public class TravelCalendarView extends ConstraintLayout {
    /**
     * These are filled by TravelCalendarView_ViewBinding through ButterKnife.bind in initView, so
     * they are null before that call and after unbind.
     */
    TextView mTitleTv;
    TextView mTimeMoreTv;
    TextView mTimeMorePriceTv;
    TextView mTimeTwoTv;
    TextView mTimeTwoPriceTv;
    TextView mTimeOneTv;
    TextView mTimeOnePriceTv;
    ConstraintLayout mTimeOneLayout;
    ConstraintLayout mTimeTwoLayout;
    ConstraintLayout mTimeMoreLayout;
    ImageView mMoreArrow;

    private Context context;

    private OnDateChangedListener dateChangedListener;
    /**
     * These text colours are resolved once in initView and reused by every updateViews call.
     */
    private int selectedColor;
    private int normalColor;
    private int normalPriceColor;
    private int unavailableColor;

    /**
     * The today and tomorrow slots are always these same two objects, and setData re-initialises
     * them in place with init. This lets selectedCalendar point at one of them and stay tied to
     * that slot.
     */
    private TravelCalendar firstCalendar = new TravelCalendar();
    private TravelCalendar secondCalendar = new TravelCalendar();
    /**
     * This entry is chosen for the more slot, either by a calendar event or by setData's fallback.
     * The event handler clears it when the chosen date is today or tomorrow.
     */
    private TravelCalendar moreCalendar;
    /**
     * The current selection is firstCalendar, secondCalendar, moreCalendar or null, and every
     * getter below reads from it.
     */
    private TravelCalendar selectedCalendar;

    /**
     * Holds every entry passed to setData, including past and unorderable ones, and
     * findCalendarByMillis searches it.
     */
    private List<TravelCalendar> calendarList = new ArrayList<>();
    /**
     * Holds the orderable days from today on, in input order, which are handed to CalendarActivity
     * as the days it offers.
     */
    private ArrayList<CalendarDay> calendarDays = new ArrayList<>();

    public TravelCalendarView(Context context) {
        this(context, null);
    }

    public TravelCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private String getStringById(int resId) {
        return context.getString(resId);
    }

    private int getColorById(@ColorRes int color) {
        return getResources().getColor(color);
    }

    /**
     * Redraws all three slots from the current state. A today or tomorrow slot that cannot be
     * ordered gets the gray background, the cannot-order text and the unavailable colour, even if
     * it is the selection. An orderable slot turns green with white text only when it equals
     * selectedCalendar. The more slot shows moreCalendar's day and price only while that entry is
     * the selection, and shows placeholder strings otherwise. The listener fires on every call,
     * whether or not the selection changed.
     */
    private void updateViews() {
        mTimeOneTv.setText(firstCalendar.getDisplayDay());
        if (firstCalendar.canOrder()) {
            mTimeOnePriceTv.setText(firstCalendar.getDisplayPrice(context));
            if (firstCalendar.equals(selectedCalendar)) {
                mTimeOneLayout.setBackgroundResource(R.drawable.common_green_circle_bg);
                mTimeOneTv.setTextColor(selectedColor);
                mTimeOnePriceTv.setTextColor(selectedColor);
            } else {
                mTimeOneLayout.setBackgroundResource(R.drawable.common_gray_circle_bg);
                mTimeOneTv.setTextColor(normalColor);
                mTimeOnePriceTv.setTextColor(normalPriceColor);
            }
        } else {
            mTimeOneLayout.setBackgroundResource(R.drawable.common_gray_circle_bg);
            mTimeOnePriceTv.setText(getStringById(R.string.ticket_order_can_not_order));
            mTimeOneTv.setTextColor(unavailableColor);
            mTimeOnePriceTv.setTextColor(unavailableColor);
        }
        mTimeTwoTv.setText(secondCalendar.getDisplayDay());
        if (secondCalendar.canOrder()) {
            mTimeTwoPriceTv.setText(secondCalendar.getDisplayPrice(context));
            if (secondCalendar.equals(selectedCalendar)) {
                mTimeTwoLayout.setBackgroundResource(R.drawable.common_green_circle_bg);
                mTimeTwoTv.setTextColor(selectedColor);
                mTimeTwoPriceTv.setTextColor(selectedColor);
            } else {
                mTimeTwoLayout.setBackgroundResource(R.drawable.common_gray_circle_bg);
                mTimeTwoTv.setTextColor(normalColor);
                mTimeTwoPriceTv.setTextColor(normalPriceColor);
            }
        } else {
            mTimeTwoLayout.setBackgroundResource(R.drawable.common_gray_circle_bg);
            mTimeTwoPriceTv.setText(getStringById(R.string.ticket_order_can_not_order));
            mTimeTwoTv.setTextColor(unavailableColor);
            mTimeTwoPriceTv.setTextColor(unavailableColor);
        }
        if (moreCalendar != null && moreCalendar.equals(selectedCalendar)) {
            mTimeMoreLayout.setBackgroundResource(R.drawable.common_green_circle_bg);
            mTimeMoreTv.setTextColor(selectedColor);
            mTimeMorePriceTv.setTextColor(selectedColor);
            mTimeMoreTv.setText(moreCalendar.getDisplayDay());
            mTimeMorePriceTv.setText(moreCalendar.getDisplayPrice(context));

            mMoreArrow.setImageResource(R.drawable.ic_white_right_arrow);
        } else {
            mTimeMoreLayout.setBackgroundResource(R.drawable.common_gray_circle_bg);
            mTimeMoreTv.setTextColor(normalColor);
            mTimeMorePriceTv.setTextColor(normalColor);
            mMoreArrow.setImageResource(R.drawable.ic_choice_right_arrow);
            mTimeMoreTv.setText(getStringById(R.string.ticket_more));
            mTimeMorePriceTv.setText(getStringById(R.string.ticket_date));
        }

        if (dateChangedListener != null) {
            dateChangedListener.onDateChanged();
        }
    }

    private void initView(Context context) {
        final View root = LayoutInflater.from(context).inflate(R.layout.view_ticket_order_calendar, this,
                true);
        ButterKnife.bind(this, root);
        // The colours are resolved once here, so updateViews only assigns ints.
        selectedColor = getColorById(R.color.white);
        normalColor = getColorById(R.color.common_text_color);
        normalPriceColor = getColorById(R.color.color_ff5858);
        unavailableColor = getColorById(R.color.color_9b9b9b);

        // Each instance registers itself at construction, and only unregisterEventBus undoes it,
        // so the bus holds this view until that call.
        EventBus.getDefault().register(this);

        mTitleTv.setText(R.string.travel_use_time);
    }

    /**
     * This is true only when a selection exists, is marked orderable, and has positive inventory
     * and price. canOrder alone is not enough, because setData never checks price.
     */
    public boolean isSelectedOrderable() {
        return (selectedCalendar != null) && (selectedCalendar.canOrder())
                && selectedCalendar.getInventory() > 0 && selectedCalendar.getPrice() > 0;
    }

    /**
     * With no selection, the numeric getters return 0 and the Yuan string getters return an empty
     * string.
     */
    public int getChildPrice() {
        return selectedCalendar != null ? selectedCalendar.getChild_price() : 0;
    }

    public String getChildPriceYuan() {
        return selectedCalendar != null ? selectedCalendar.getChildPriceYuan() : "";
    }

    public long getDate() {
        return selectedCalendar != null ? selectedCalendar.getDateByMillis() : 0;
    }

    public int getInventory() {
        return selectedCalendar != null ? selectedCalendar.getInventory() : 0;
    }

    public int getPrice() {
        return selectedCalendar != null ? selectedCalendar.getPrice() : 0;
    }

    public String getPriceYuan() {
        return selectedCalendar != null ? selectedCalendar.getPriceYuan() : "";
    }

    public int getSinglePrice() {
        return selectedCalendar != null ? selectedCalendar.getSingle_price() : 0;
    }

    public String getSinglePriceYuan() {
        return selectedCalendar != null ? selectedCalendar.getSinglePriceYuan() : "";
    }

    /**
     * Handles a CalendarSelectEvent from EventBus. A match requires exact millisecond equality
     * between PassengerUtils.dayToMillis of the picked day and an entry's getDateByMillis. A match
     * on today or tomorrow selects that slot and clears moreCalendar, so the more slot shows its
     * placeholder. A date found only in calendarList becomes both moreCalendar and the selection,
     * and a date found nowhere clears the selection.
     */
    @Subscribe
    public void onCalendarDaySelected(CalendarSelectEvent event) {
        // An event that lacks the event object, its param or the selected day is ignored and
        // leaves the selection unchanged.
        if (event == null) {
            return;
        }
        if (event.calendarParam == null) {
            return;
        }
        if (event.calendarParam.getSelectedDay() == null) {
            return;
        }

        long dayMillis = PassengerUtils.dayToMillis(event.calendarParam.getSelectedDay());
        // This lookup runs before the today and tomorrow checks, and its result is discarded if
        // either of them matches.
        moreCalendar = findCalendarByMillis(dayMillis);
        if (firstCalendar != null && dayMillis == firstCalendar.getDateByMillis()) {
            selectedCalendar = firstCalendar;
            moreCalendar = null;
        } else if (secondCalendar != null && dayMillis == secondCalendar.getDateByMillis()) {
            selectedCalendar = secondCalendar;
            moreCalendar = null;
        } else if (moreCalendar != null) {
            selectedCalendar = moreCalendar;
        } else {
            selectedCalendar = null;
        }
        updateViews();
    }

    /**
     * Receives clicks from the three slot layouts through the view binding and dispatches on the
     * view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ticket_order_time_more_ll:
                // When nothing orderable is selected, this empty CalendarDay is passed on as it
                // is.
                CalendarDay selectedDay = new CalendarDay();
                if (selectedCalendar != null && selectedCalendar.canOrder()) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(selectedCalendar.getDateByMillis());
                    // Calendar.MONTH is zero-based, so a selection on 5 March passes month 2.
                    selectedDay.setDay(calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                    );
                    // The price goes in as the raw integer string, the tag as ¥ plus the yuan
                    // string, and the count label only when inventory is positive. This matches
                    // how setData builds the calendarDays entries.
                    selectedDay.setPrice(selectedCalendar.getPrice() + "");
                    selectedDay.setTag("¥" + selectedCalendar.getPriceYuan());
                    if (selectedCalendar.getInventory() > 0) {
                        selectedDay.setCount("余" + selectedCalendar.getInventory());
                    }
                }

                CalendarActivity.CalendarParam param = new CalendarActivity.CalendarParam(4,
                        null, null, selectedDay);
                // calendarDays is passed as the set of days the calendar screen offers.
                CalendarActivity.startIntent(getContext(), param, calendarDays, null);
                break;
            case R.id.ticket_order_time_one_ll:
                // A tap on a slot that cannot be ordered is ignored and leaves the selection and
                // display as they were.
                if (firstCalendar == null || !firstCalendar.canOrder()) {
                    break;
                }
                selectedCalendar = firstCalendar;
                updateViews();
                break;
            case R.id.ticket_order_time_two_ll:
                if (secondCalendar == null || !secondCalendar.canOrder()) {
                    break;
                }
                selectedCalendar = secondCalendar;
                updateViews();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds both fixed slots and the orderable-day list from data, then picks a default
     * selection and redraws. The slots are first reset to fresh TravelCalendar values dated at the
     * start of today and tomorrow, so a day with no matching entry stays at that reset value.
     */
    public void setData(List<TravelCalendar> data) {
        try {
            calendarList.clear();
            calendarDays.clear();

            long nowMillis = System.currentTimeMillis();
            // Both slot dates are day starts, so an entry fills a slot only when its
            // getDateByMillis equals that day start exactly.
            long todaySeconds = FormatUtils.dayStartSeconds(System.currentTimeMillis());
            firstCalendar.init(new TravelCalendar());
            secondCalendar.init(new TravelCalendar());
            firstCalendar.setDateBySecond(todaySeconds);
            long tomorrowSeconds = FormatUtils.dayStartSeconds(FormatUtils.addDays(nowMillis, 1));
            secondCalendar.setDateBySecond(tomorrowSeconds);

            if (data != null && data.size() > 0) {
                calendarList.addAll(data);
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    TravelCalendar calendar = data.get(i);
                    // Null entries and entries dated before today are skipped here, although they
                    // stay in calendarList.
                    if (calendar == null || calendar.getDateByMillis() < firstCalendar.getDateByMillis()) {
                        continue;
                    }
                    Calendar time = Calendar.getInstance();
                    time.setTimeInMillis(calendar.getDateByMillis());
                    CalendarDay day = new CalendarDay(time.get(Calendar.YEAR), time.get(Calendar.MONTH),
                            time.get(Calendar.DAY_OF_MONTH));
                    day.setPrice(calendar.getPrice() + "");
                    day.setTag("¥" + calendar.getPriceYuan());
                    // Zero or negative inventory marks the entry itself with disableOrder, which
                    // changes the caller's object before the slot and calendarDays checks below
                    // read canOrder.
                    if (calendar.getInventory() > 0) {
                        day.setCount("余" + calendar.getInventory());
                    } else {
                        calendar.disableOrder();
                    }

                    // An entry dated today or tomorrow re-initialises the matching slot from
                    // itself.
                    if (firstCalendar.getDateByMillis() == calendar.getDateByMillis()) {
                        firstCalendar.init(calendar);
                    }
                    if (secondCalendar.getDateByMillis() == calendar.getDateByMillis()) {
                        secondCalendar.init(calendar);
                    }
                    if (calendar.canOrder()) {
                        calendarDays.add(day);
                    }
                }
                // The default selection is today if it is orderable, else tomorrow, else the first
                // orderable day in data order, which need not be the earliest. For example, if
                // neither slot is orderable and calendarDays holds only the entry for the day
                // after tomorrow, that entry becomes moreCalendar and the selection.
                if (!firstCalendar.canOrder() && !secondCalendar.canOrder() &&
                        calendarDays.size() > 0) {
                    CalendarDay thatDay = calendarDays.get(0);
                    long thatMillis = PassengerUtils.dayToMillis(thatDay);
                    // If data holds two entries for that day, the one that comes first in
                    // calendarList is taken.
                    if (findCalendarByMillis(thatMillis) != null) {
                        moreCalendar = findCalendarByMillis(thatMillis);
                        selectedCalendar = moreCalendar;
                    }
                } else if (firstCalendar.canOrder()) {
                    selectedCalendar = firstCalendar;
                } else if (secondCalendar.canOrder()) {
                    selectedCalendar = secondCalendar;
                }
            }
            updateViews();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * A linear search that returns the first non-null entry in calendarList whose date equals
     * dayMillis exactly, or null when nothing matches or the list is empty.
     */
    private TravelCalendar findCalendarByMillis(long dayMillis) {
        if (ListUtils.size(calendarList) > 0) {
            for (TravelCalendar calendar : calendarList) {
                if (calendar != null && calendar.getDateByMillis() == dayMillis) {
                    return calendar;
                }
            }
        }
        return null;
    }

    public void setOnChangedListener(OnDateChangedListener listener) {
        dateChangedListener = listener;
    }

    /**
     * This pairs with the register call in initView; after it, posted CalendarSelectEvents no
     * longer reach this view.
     */
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Notified at the end of every updateViews, so after each setData, accepted slot tap and
     * handled calendar event. It carries no data, so callers read the getters instead.
     */
    public interface OnDateChangedListener {
        void onDateChanged();
    }
}
