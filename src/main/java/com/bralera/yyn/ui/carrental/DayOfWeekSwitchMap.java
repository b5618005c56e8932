/*
 * Maps each DayOfWeek ordinal to a case number from 1 to 7. The table is filled once when the
 * class loads, so a switch can branch on a plain int.
 */
package com.bralera.yyn.ui.carrental;

import org.threeten.bp.DayOfWeek;

public final class DayOfWeekSwitchMap {
    public static final int[] $SwitchMap$org$threeten$bp$DayOfWeek = new int[DayOfWeek.values().length];

    static {
        // Numbers start at SUNDAY rather than following ordinal order: MONDAY, ordinal 0, gets 2,
        // and SUNDAY, ordinal 6, gets 1.
        $SwitchMap$org$threeten$bp$DayOfWeek[DayOfWeek.SUNDAY.ordinal()] = 1;
        $SwitchMap$org$threeten$bp$DayOfWeek[DayOfWeek.MONDAY.ordinal()] = 2;
        $SwitchMap$org$threeten$bp$DayOfWeek[DayOfWeek.TUESDAY.ordinal()] = 3;
        $SwitchMap$org$threeten$bp$DayOfWeek[DayOfWeek.WEDNESDAY.ordinal()] = 4;
        $SwitchMap$org$threeten$bp$DayOfWeek[DayOfWeek.THURSDAY.ordinal()] = 5;
        $SwitchMap$org$threeten$bp$DayOfWeek[DayOfWeek.FRIDAY.ordinal()] = 6;
        $SwitchMap$org$threeten$bp$DayOfWeek[DayOfWeek.SATURDAY.ordinal()] = 7;
    }
}
