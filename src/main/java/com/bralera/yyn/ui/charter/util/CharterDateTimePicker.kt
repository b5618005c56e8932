/*
 * Holds date and time helpers for picking and showing a charter period, kept in the companion
 * object so callers need no dialog instance. Times come from the device clock. Patterns, the today
 * and tomorrow words and the weekday names are read as string resources through the
 * TravelApplication singleton, so output follows the app's resources. A caller can take
 * defaultStartTime, bound the choice with maxSelectableTime, then label and count the chosen span.
 */
package com.bralera.yyn.ui.charter.util

import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.system.TravelApplication
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class CharterDateTimePicker : SafeDialogFragment() {
    companion object {
        /**
         * Tomorrow at 10:00:00 local time, from the device clock.
         */
        fun defaultStartTime(): LocalDateTime =
            LocalDateTime.now()
                .plusDays(1)
                .withHour(10)
                .withMinute(0)
                .withSecond(0)

        /**
         * The hour, minute and second are all set, so 10:30 on day 1 gives 23:59:59
         * on day 3.
         */
        fun maxSelectableTime(dateTime: LocalDateTime): LocalDateTime {
            return dateTime.plusDays(2)
                .withHour(23)
                .withMinute(59)
                .withSecond(59)
        }

        /**
         * Only the date part is compared, so any time of day on today's date gives the today
         * string; dates other than today or tomorrow fall through to the weekday name.
         */
        fun formatDayLabel(dateTime: LocalDateTime): String {
            val date = dateTime.toLocalDate()
            val application = TravelApplication.getInstance()
            val today = LocalDate.now()
            val tomorrow = LocalDate.now().plusDays(1)
            return when {
                date.isEqual(today) -> application.getString(R.string.today)
                date.isEqual(tomorrow) -> application.getString(R.string.tomorrow)
                else -> getWeekdayName(date)
            }
        }

        fun formatYearMonthDate(time: LocalDateTime): String {
            return time.format(DateTimeFormatter.ofPattern(
                TravelApplication.getInstance().getString(R.string.date_format_year_and_month_date)
            ))
        }

        fun formatMonthDate(time: LocalDate): String {
            return time.format(DateTimeFormatter.ofPattern(
                TravelApplication.getInstance().getString(R.string.date_format_month_date_non_zero)
            ))
        }

        /**
         * Uses the same resource pattern as the LocalDate overload.
         */
        fun formatMonthDate(time: LocalDateTime): String {
            return time.format(DateTimeFormatter.ofPattern(
                TravelApplication.getInstance().getString(R.string.date_format_month_date_non_zero)
            ))
        }

        fun formatHourMinute(time: LocalDateTime): String {
            return time.format(DateTimeFormatter.ofPattern(
                TravelApplication.getInstance().getString(R.string.date_format_hour_minute)
            ))
        }

        /**
         * Counts whole 24-hour blocks, truncated, then adds one: 10:00 on day 1 to 23:59:59 on day
         * 3 is 61h59m59s, so 2 + 1 = 3. An end 30 hours before the start gives -1 + 1 = 0, so the
         * result is an empty string.
         */
        fun formatDurationDays(start: LocalDateTime, end: LocalDateTime): String {
            val duration = StringBuilder()
            val days = Duration.between(start, end).toDays() + 1
            if (days > 0) {
                duration.append(
                    TravelApplication.getInstance()
                        .getString(R.string.carrental_duration_day, days)
                )
            }
            return duration.toString()
        }

        /**
         * Same rule as formatDurationDays with no positive check: an end one hour before the start
         * gives 0 + 1 = 1, and one 50 hours before gives -2 + 1 = -1.
         */
        fun countDaysBetween(start: LocalDateTime, end: LocalDateTime): Int {
            return (Duration.between(start, end).toDays() + 1).toInt()
        }

        fun getWeekdayName(time: LocalDate): String {
            val application = TravelApplication.getInstance()
            // week_array must hold at least seven names with Sunday first, since SUNDAY reads
            // index 0 and SATURDAY reads index 6.
            val weekday = application.resources.getStringArray(R.array.week_array)
            return when (time.dayOfWeek) {
                DayOfWeek.SUNDAY -> weekday[0]
                DayOfWeek.MONDAY -> weekday[1]
                DayOfWeek.TUESDAY -> weekday[2]
                DayOfWeek.WEDNESDAY -> weekday[3]
                DayOfWeek.THURSDAY -> weekday[4]
                DayOfWeek.FRIDAY -> weekday[5]
                DayOfWeek.SATURDAY -> weekday[6]
                else -> ""
            }
        }
    }
}
