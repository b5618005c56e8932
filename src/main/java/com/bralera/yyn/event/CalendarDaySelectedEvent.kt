package com.bralera.yyn.event

/**
 * The calendar's day selection under the name some subscribers use; CalendarActivity posts
 * [CalendarSelectEvent], so both names receive the same event.
 */
typealias CalendarDaySelectedEvent = CalendarSelectEvent
