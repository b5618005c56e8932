/*
 * Declares an empty final class with no fields or methods.
 */
package com.bralera.yyn.ui.view.slide;

public final class SlideGestureOrdinalMap {
}
