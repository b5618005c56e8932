package com.bralera.yyn.event

/**
 * Events that some subscribers and senders name differently: each name below is the same event
 * class, so a post under one name reaches subscribers of the other.
 */

/** The city (and index) picked on the city selection screen. */
typealias CitySelectEvent = CityPositionEvent

/** The filters picked on a filter screen. */
typealias FilterSelectEvent = FilterEvent

/** A ticket visitor was edited, deleted or picked. */
typealias SelectPassengerEvent = PassengerInfoWrapper

/** The city a home page now shows, with the sender's name as its target. */
typealias CityScenicChangeEvent = GlobalCityChangedEvent
