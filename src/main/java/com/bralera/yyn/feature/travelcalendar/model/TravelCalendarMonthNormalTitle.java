/*
 * Empty marker type with no fields or methods, retained as-is by the @Keep annotation.
 */
package com.bralera.yyn.feature.travelcalendar.model;

import androidx.annotation.Keep;

@Keep
public final class TravelCalendarMonthNormalTitle {
}
