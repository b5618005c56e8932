package com.bralera.yyn.hotel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.calendar.CalendarView;

/** A finger's tap on a day of a calendar screen (CalendarView: one drawn month a row, a week a line of seven days). */
public final class CalendarTaps {

    private CalendarTaps() {
    }

    /** Brings the month shown at the position into the window and taps the middle of its day in the week and weekday given (from 0). */
    public static void tapDay(CalendarView calendar, int month, int week, int weekday) {
        tap(calendar, month, week, weekday, 0, 0.5f);
    }

    /** As tapDay, at the given height in the day's drawn cell (0 its top, 1 its bottom; the cells start 20 px below the month's header). */
    public static void tapDayAt(CalendarView calendar, int month, int week, int weekday, float height) {
        tap(calendar, month, week, weekday, 20, height);
    }

    private static void tap(CalendarView calendar, int month, int week, int weekday, int top, float height) {
        LinearLayoutManager months = (LinearLayoutManager) calendar.getLayoutManager();
        if (months.findViewByPosition(month) == null) {
            calendar.scrollToPosition(month);
            shadowOf(getMainLooper()).idle();
        }
        View shown = months.findViewByPosition(month);
        int header = calendar.getResources().getDimensionPixelOffset(R.dimen.calendar_header_height);
        int line = (calendar.getResources().getDimensionPixelOffset(R.dimen.calendar_height) - header - 20) / 6;
        int x = shown.getWidth() * (2 * weekday + 1) / 14;
        int y = header + top + (int) (line * (week + height));
        shown.requestRectangleOnScreen(new Rect(x - 1, y - line / 2, x + 1, y + line / 2), true);
        shadowOf(getMainLooper()).idle();
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        View root = shown.getRootView();
        assertTrue("day outside the window", at[1] + y >= 0 && at[1] + y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(getMainLooper()).idle();
    }
}
