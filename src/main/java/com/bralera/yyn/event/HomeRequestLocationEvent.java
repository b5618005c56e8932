package com.bralera.yyn.event;

/**
 * Asks the home page to locate the device again; it carries nothing.
 */
public final class HomeRequestLocationEvent {
}
