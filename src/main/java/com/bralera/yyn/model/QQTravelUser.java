/*
 * Declares a subtype of TravelUser that inherits everything and adds nothing.
 */
package com.bralera.yyn.model;

public class QQTravelUser extends TravelUser {
}
