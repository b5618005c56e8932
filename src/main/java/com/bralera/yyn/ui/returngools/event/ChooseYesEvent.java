/*
 * Declares an empty final type with no fields, usable only as a marker.
 */
package com.bralera.yyn.ui.returngools.event;

public final class ChooseYesEvent {

}
