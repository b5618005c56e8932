/*
 * Wheel adapter that labels each LocalDate item. A date equal to today shows the localized "today"
 * string. Any other date shows the month-date pattern, a space and a weekday name, with all
 * strings read through TravelApplication's resources.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context

import com.bralera.yyn.R
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.view.wheelview.ListWheelAdapter

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class DateAdapter(context: Context) : ListWheelAdapter<LocalDate>(context) {
    override fun getItemText(index: Int): CharSequence {
        // An index past the end returns empty text. Negative indexes are not checked here.
        if (index >= itemsCount) {
            return ""
        }
        val date = items[index]
        // Compared with the date at the moment of the call, so the same item can change label
        // after midnight when it is redrawn.
        return if (LocalDateTime.now().toLocalDate().isEqual(date)) {
            TravelApplication.getInstance().getString(R.string.today)
        } else StringBuilder().let {
            it.append(date.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date))))
            it.append(" ")

            val array = TravelApplication.getInstance().resources
                    .getStringArray(R.array.week_array)
            // week_array is read with Sunday first: Sunday maps to 0 and Saturday to 6, so a
            // Wednesday uses entry 3.
            when (date.dayOfWeek) {
                DayOfWeek.SUNDAY -> it.append(array[0])
                DayOfWeek.MONDAY -> it.append(array[1])
                DayOfWeek.TUESDAY -> it.append(array[2])
                DayOfWeek.WEDNESDAY -> it.append(array[3])
                DayOfWeek.THURSDAY -> it.append(array[4])
                DayOfWeek.FRIDAY -> it.append(array[5])
                DayOfWeek.SATURDAY -> it.append(array[6])
                else -> throw NoWhenBranchMatchedException()
            }
            it.toString()
        }

    }

}
