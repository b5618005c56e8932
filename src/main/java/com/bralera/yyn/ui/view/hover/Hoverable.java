package com.bralera.yyn.ui.view.hover;

/**
 * A view of the hover panel that reports which {@link ViewState} it is in.
 */
public interface Hoverable {
    ViewState getState();
}
