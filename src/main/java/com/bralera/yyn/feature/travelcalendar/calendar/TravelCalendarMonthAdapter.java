/*
 * Shows a scrollable run of month grids as a RecyclerView adapter, one item per month, counted
 * from a start year and month in the shared CalendarData. setData or the four-argument constructor
 * runs initData, which fills defaults and keeps the selected day. onBindViewHolder turns each
 * position into a year and month and passes them to a TravelCalendarMonthView, with this adapter
 * as its day listener. A reported day goes to the controller, becomes the new selection, and every
 * month is rebound. TravelCalendarDay is a year/month/day value with tags, an activity flag and a
 * rest state; it can be parcelled and is ordered by date.
 */
package com.bralera.yyn.feature.travelcalendar.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TravelCalendarMonthAdapter extends RecyclerView.Adapter<TravelCalendarMonthAdapter.ViewHolder> implements
		TravelCalendarMonthView.OnDaySelectedListener {
	/**
	 * Used both as the default month count and as the divisor that maps an item position to a year
	 * and month.
	 */
	private static final int MONTHS_IN_YEAR = 12;
	private final Context mContext;
	private final TypedArray mTypedArray;
	private TravelCalendarController mController;
	private TravelCalendarView.CalendarData mCalendarData;
	private Calendar mCalendar;
	/**
	 * The current selection, sent to every bound month under the "selected_date" key.
	 */
	private TravelCalendarDay mSelectedDay;
	private List<TravelCalendarDay> mTags;


	/**
	 * Leaves mCalendarData and mCalendar null, so getItemCount returns 0 and nothing is bound
	 * until setData is called.
	 */
	public TravelCalendarMonthAdapter(Context context, TypedArray typedArray) {
		mContext = context;
		mTypedArray = typedArray;
	}

	public TravelCalendarMonthAdapter(Context context, TypedArray typedArray, TravelCalendarController controller,
									  TravelCalendarView.CalendarData calendarData) {
		mContext = context;
		mTypedArray = typedArray;
		this.mController = controller;
		this.mCalendarData = calendarData;
		initData();
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Writes defaults into the caller's CalendarData object in place, so the caller sees the
	 * filled values. Any value of zero or less counts as unset, including a monthStart of 0.
	 */
	private void initData() {
		mCalendar = Calendar.getInstance();

		if (mCalendarData.tags == null) {
			mCalendarData.tags = new ArrayList<>();
		}

		if (mCalendarData.yearStart <= 0) {
			mCalendarData.yearStart = mCalendar.get(Calendar.YEAR);
		}

		if (mCalendarData.monthStart <= 0) {
			mCalendarData.monthStart = mCalendar.get(Calendar.MONTH);
		}

		if (mCalendarData.monthCount <= 0) {
			mCalendarData.monthCount = MONTHS_IN_YEAR;
		}

		if (mCalendarData.mSelectedDay == null) {
			mCalendarData.mSelectedDay = TravelCalendarUtils.getCalendarToday();
		}

		// The adapter keeps the same selected-day object and tags list that CalendarData holds,
		// not copies of them.
		mSelectedDay = mCalendarData.mSelectedDay;
		mTags = mCalendarData.tags;
	}

	@Override
	public int getItemCount() {
		return mCalendarData == null ? 0 : mCalendarData.monthCount;
	}

	@Override
	public void onDaySelected(TravelCalendarMonthView travelCalendarMonthView, TravelCalendarDay calendarDay) {
		// Null days from the month view are dropped, so neither the controller nor the selection
		// changes.
		if (calendarDay != null) {
			onDayTapped(calendarDay);
		}
	}

	/**
	 * The controller is told before the local selection changes. notifyDataSetChanged then rebinds
	 * every month so each one gets the new "selected_date".
	 */
	public void onDayTapped(TravelCalendarDay calendarDay) {
		if (mController != null) {
			mController.onDayOfMonthSelected(calendarDay);
		}
		mSelectedDay = calendarDay;
		this.notifyDataSetChanged();
	}

	public void setController(TravelCalendarController controller) {
		mController = controller;
	}

	public void setData(TravelCalendarView.CalendarData calendarData) {
		this.mCalendarData = calendarData;
		initData();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {

		final TravelCalendarMonthView monthView = holder.mCalendarMonthView;

		int yearStart = mCalendarData.yearStart;
		int monthStart = mCalendarData.monthStart;

		// Position is split into whole years plus leftover months, and any month overflow is
		// carried into the year. Example: yearStart 2024, monthStart 10 and position 14 give year
		// 2025 and month 12, which becomes year 2026, month 0.
		int year = position / MONTHS_IN_YEAR + yearStart;
		int month = monthStart + position % MONTHS_IN_YEAR;
		year += (month / MONTHS_IN_YEAR);
		month %= MONTHS_IN_YEAR;

		// A new map is built on each bind. The month view reads these keys, with month 0-based as
		// in Calendar.MONTH.
		HashMap<String, Object> drawingParams = new HashMap<>();
		drawingParams.put("selected_date", mSelectedDay);
		drawingParams.put("year", year);
		drawingParams.put("month", month);
		// The week start comes from the adapter's Calendar instance, which initData created with
		// the default locale.
		drawingParams.put("week_start", mCalendar.getFirstDayOfWeek());

		monthView.setMonthParams(drawingParams, this);
		monthView.invalidate();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Each month view gets the same TypedArray and the same CalendarData object the adapter
		// holds.
		TravelCalendarMonthView monthView = new TravelCalendarMonthView(mContext, mTypedArray, mCalendarData);
		return new ViewHolder(monthView);
	}

	/**
	 * A mutable, serializable pair of first and last values of any one type. Either end may be
	 * null, for example after the no-argument constructor.
	 */
	public static class SelectedDays<K>  implements Serializable {
		private static final long serialVersionUID = 4700506933324008325L;
		private K first;
		private K last;

		public SelectedDays() {
		}

		public SelectedDays(K first, K last) {
			this.first = first;
			this.last = last;

		}

		public K getFirst() {
			return this.first;
		}

		public K getLast() {
			return this.last;
		}

		public void setFirst(K first) {
			this.first = first;
		}

		public void setLast(K last) {
			this.last = last;
		}
	}


	public static class ViewHolder extends RecyclerView.ViewHolder {
		final TravelCalendarMonthView mCalendarMonthView;

		public ViewHolder(View itemView) {
			super(itemView);
			mCalendarMonthView = (TravelCalendarMonthView) itemView;
			// Each month view is sized to fill its parent in both width and height.
			mCalendarMonthView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.MATCH_PARENT));
			mCalendarMonthView.setClickable(true);
		}
	}

	/**
	 * 自定义了一个的封装对象。
	 * <ol>
	 * <li>1、增加是否有活动的标识</li>
	 * <li>2、增加Tag List</li>
	 * <li>3、 增加日历状态，休息&工作日</li>
	 * </ol>
	 */
	public static class TravelCalendarDay implements Parcelable, Comparable<TravelCalendarDay> {
		/**
		 * A scratch Calendar that the date helpers reuse and overwrite. It stays null after the
		 * Calendar constructor or a failed parcel read, so each user creates it on demand.
		 */
		private Calendar calendar;
		public int day;
		/**
		 * Month is 0-based, matching Calendar.MONTH.
		 */
		public int month;
		public int year;
		private boolean activityDay;
		/**
		 * Possible values for restState. A day that is never set keeps the int default 0, which
		 * matches neither constant.
		 */
		public static final int REST_STATE_REST = 2;
		public static final int REST_STATE_WORK = 3;
		private int restState;
		private List<Tags> tagsList;
		public static final Creator<TravelCalendarDay> CREATOR = new Creator<TravelCalendarDay>() {
			@Override
			public TravelCalendarDay createFromParcel(Parcel in) {
				return new TravelCalendarDay(in);
			}

			@Override
			public TravelCalendarDay[] newArray(int size) {
				return new TravelCalendarDay[size];
			}
		};

		public TravelCalendarDay() {
			setTime(System.currentTimeMillis());
		}

		public TravelCalendarDay(long milliseconds) {
			setTime(milliseconds);
		}

		public TravelCalendarDay(int year, int month, int day) {
			setDay(year, month, day);
		}

		/**
		 * Only the three date fields are copied. The passed Calendar is not kept as the scratch
		 * calendar.
		 */
		public TravelCalendarDay(Calendar calendar) {
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}

		/**
		 * Fields must be read in the same order writeToParcel writes them: calendar, day, month,
		 * year, tags, activity flag, rest state.
		 */
		protected TravelCalendarDay(Parcel in) {
			// If the Calendar cannot be read, the error is logged, calendar stays null, and the
			// remaining fields are still read.
			try {
				this.calendar = (Calendar) in.readSerializable();
			} catch (Exception e) {
				ErrorLogger.logError(e);
			}
			day = in.readInt();
			month = in.readInt();
			year = in.readInt();
			// A new list is always created here and filled by readList from what writeToParcel
			// wrote.
			tagsList = new ArrayList<>();
			in.readList(tagsList, TravelCalendarDay.class.getClassLoader());
			activityDay = in.readByte() != 0;
			restState = in.readInt();
		}

		public boolean after(Object other) {
			if (other instanceof TravelCalendarDay) {
				final TravelCalendarDay travelCalendarDay = (TravelCalendarDay) other;
				// compareTo only returns -1, 0 or 1, so testing for exactly 1 or -1 is enough.
				return compareTo(travelCalendarDay) == 1;
			}
			return false;
		}

		public boolean before(Object other) {
			if (other instanceof TravelCalendarDay) {
				final TravelCalendarDay travelCalendarDay = (TravelCalendarDay) other;
				return compareTo(travelCalendarDay) == -1;
			}
			return false;
		}

		@Override
		public boolean equals(Object other) {
			// Two days are equal when year, month and day match; tags, activity flag and rest
			// state are ignored.
			if (other instanceof TravelCalendarDay) {
				final TravelCalendarDay travelCalendarDay = (TravelCalendarDay) other;
				return compareTo(travelCalendarDay) == 0;
			}

			return false;
		}

		/**
		 * Builds a zero-padded yyyy-MM-dd string. Example: year 2025, month 0, day 5 gives
		 * "2025-01-05".
		 */
		public String getCalendarDay() {
			return year + "-"
					+ ((month + 1) < 10 ? "0" + (month + 1) : (month + 1) + "")
					+ "-" + (day < 10 ? "0" + day : "" + day);
		}

		public String getCalendarMonth() {
			return (month + 1) < 10 ? "0" + (month + 1) : (month + 1) + "";
		}

		public String getCalendarMonthDay() {
			return ((month + 1) < 10 ? "0" + (month + 1) : (month + 1) + "")
					+ "-" + (day < 10 ? "0" + day : "" + day);
		}

		/**
		 * clear() drops the time and any earlier state, so the result is just the next date. add
		 * rolls over month and year boundaries: December 31 gives January 1 of the next year. The
		 * scratch calendar is left holding the new date.
		 */
		public TravelCalendarDay getCalendarTomorrow() {
			if (calendar == null) {
				calendar = Calendar.getInstance();
			}
			calendar.clear();
			calendar.set(year, month, day);
			calendar.add(Calendar.DAY_OF_MONTH, 1);

			return new TravelCalendarDay(calendar);
		}

		public TravelCalendarDay getCalendarYesterday() {
			if (calendar == null) {
				calendar = Calendar.getInstance();
			}
			calendar.clear();
			calendar.set(year, month, day);
			calendar.add(Calendar.DAY_OF_MONTH, -1);

			return new TravelCalendarDay(calendar);
		}

		public String getCalendarZhMonthDay() {
			return ((month + 1) < 10 ? "0" + (month + 1) : (month + 1) + "") + "月"
					+ (day < 10 ? "0" + day : "" + day) + "日";
		}

		/**
		 * The returned Date is local midnight of this day in the default time zone.
		 */
		public Date getDate() {
			if (calendar == null) {
				calendar = Calendar.getInstance();
			}
			calendar.clear();
			calendar.set(year, month, day);
			return calendar.getTime();
		}

		public int getRestState() {
			return restState;
		}

		public List<Tags> getTagsList() {
			return tagsList;
		}

		/**
		 * Returns the Chinese label for today or tomorrow when the date matches. Otherwise it
		 * returns the short Chinese weekday name, passed through
		 * TravelCalendarUtils.switchDayWeekLabel.
		 */
		public String getWeekLabel() {
			String label;
			if (calendar == null) {
				calendar = Calendar.getInstance();
			}
			calendar.clear();
			calendar.setTimeInMillis(System.currentTimeMillis());
			if (year == calendar.get(Calendar.YEAR)
					&& month == calendar.get(Calendar.MONTH)
					&& day == calendar.get(Calendar.DAY_OF_MONTH)) {
				label = "今天";
				return label;
			}

			// Moving the "now" calendar forward one day gives tomorrow's date for the second
			// match.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			if (year == calendar.get(Calendar.YEAR)
					&& month == calendar.get(Calendar.MONTH)
					&& day == calendar.get(Calendar.DAY_OF_MONTH)) {
				label = "明天";
				return label;
			}


			DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(Locale.CHINA);
			// getShortWeekdays is indexed by Calendar.DAY_OF_WEEK values 1 to 7, so the lookup
			// below needs no offset.
			String[] weekShortDates = dateFormatSymbols.getShortWeekdays();


			calendar.clear();
			calendar.set(year, month, day);
			label = weekShortDates[calendar.get(Calendar.DAY_OF_WEEK)].toUpperCase(Locale.getDefault());
			label = TravelCalendarUtils.switchDayWeekLabel(label);
			return label;
		}

		public boolean isActivityDay() {
			return activityDay;
		}

		/**
		 * Only checks lower bounds. A month above 11 or a day past the end of the month still
		 * counts as valid.
		 */
		public boolean isValid() {
			return (year > 0 && month >= 0 && day > 0);
		}

		/**
		 * Copies just the date fields. Tags, activity flag and rest state stay as they were.
		 */
		public void set(TravelCalendarDay travelCalendarDay) {
			year = travelCalendarDay.year;
			month = travelCalendarDay.month;
			day = travelCalendarDay.day;
		}

		public void setActivityDay(boolean activityDay) {
			this.activityDay = activityDay;
		}

		public void setDay(int year, int month, int day) {
			this.year = year;
			this.month = month;
			this.day = day;
		}

		public void setRestState(int restState) {
			this.restState = restState;
		}

		public void setTagsList(List<Tags> tagsList) {
			this.tagsList = tagsList;
		}

		/**
		 * The fields are read back from the default-zone calendar, so the same instant can give a
		 * different day in another time zone.
		 */
		public void setTime(long timeInMillis) {
			if (calendar == null) {
				calendar = Calendar.getInstance();
			}
			calendar.setTimeInMillis(timeInMillis);
			month = calendar.get(Calendar.MONTH);
			year = calendar.get(Calendar.YEAR);
			day = calendar.get(Calendar.DAY_OF_MONTH);

		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public String toString() {
			return "{ year: " + year + ", month: " + month + ", day: " + day + " }";
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order here must match the Parcel constructor, which reads the fields in
			// the same sequence.
			dest.writeSerializable(calendar);
			dest.writeInt(day);
			dest.writeInt(month);
			dest.writeInt(year);
			dest.writeList(tagsList);
			dest.writeByte((byte) (activityDay ? 1 : 0));
			dest.writeInt(restState);
		}

		/**
		 * One label shown on a day, with its own text and background colours and a special flag.
		 */
		public static class Tags implements Parcelable {
			private boolean special;
			private String text;
			private int textColor;
			private int backgoundColor;

			public Tags(boolean special, String text, int textColor, int backgoundColor) {
				this.special = special;
				this.text = text;
				this.textColor = textColor;
				this.backgoundColor = backgoundColor;
			}

			public int getBackgoundColor() {
				return backgoundColor;
			}

			public String getText() {
				return FormatUtils.nullToEmpty(text);
			}

			public int getTextColor() {
				return textColor;
			}

			public boolean isSpecial() {
				return special;
			}

			public void setBackgoundColor(int backgoundColor) {
				this.backgoundColor = backgoundColor;
			}

			public void setSpecial(boolean special) {
				this.special = special;
			}

			public void setText(String text) {
				this.text = text;
			}

			public void setTextColor(int textColor) {
				this.textColor = textColor;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// The write order must match Tags(Parcel), which reads back special, text, text
				// colour and background colour in that order.
				dest.writeByte((byte) (special ? 1 : 0));
				dest.writeString(text);
				dest.writeInt(textColor);
				dest.writeInt(backgoundColor);
			}

			protected Tags(Parcel in) {
				special = in.readByte() != 0;
				text = in.readString();
				textColor = in.readInt();
				backgoundColor = in.readInt();
			}

			public static final Creator<Tags> CREATOR = new Creator<Tags>() {
				@Override
				public Tags createFromParcel(Parcel in) {
					return new Tags(in);
				}

				@Override
				public Tags[] newArray(int size) {
					return new Tags[size];
				}
			};
		}

		@Override
		public int compareTo(TravelCalendarDay travelCalendarDay) {
			// A null argument throws instead of being ordered. This also means equals, before and
			// after never pass null here, because their instanceof check fails first.
			if (travelCalendarDay == null) {
				throw new IllegalArgumentException("被比较的日期不能是null");
			}
			if (this.year == travelCalendarDay.year
					&& this.month == travelCalendarDay.month
					&& this.day == travelCalendarDay.day) {
				return 0;
			}
			// Returns 1 when this date is later. The year must be greater, or equal with a greater
			// month, or year and month equal with a greater day. Example: 2025-03-10 against
			// 2025-02-28 has an equal year and a greater, different month, so it gives 1.
			if (this.year >= travelCalendarDay.year
					&& (this.year != travelCalendarDay.year || this.month >= travelCalendarDay.month)
					&& (this.year != travelCalendarDay.year
					|| this.month != travelCalendarDay.month || this.day >= travelCalendarDay.day)) {
				return 1;
			}
			return -1;
		}
	}
}
