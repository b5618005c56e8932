/*
 * An event with no fields, so its class alone is the whole message.
 */
package com.bralera.yyn.event;

public final class CarRentalListCloseEvent {
}
