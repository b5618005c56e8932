package com.bralera.yyn.event;

/**
 * Asks the main screen to switch to the tab at index.
 */
public final class TabSwitchEvent {
    private final int index;

    public TabSwitchEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
