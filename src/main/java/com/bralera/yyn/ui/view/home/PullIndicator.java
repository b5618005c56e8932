package com.bralera.yyn.ui.view.home;

/**
 * How far the content of a {@link CustomPtrFrameLayout} is pulled down, in px.
 */
public class PullIndicator {

    private int currentPosY;

    public int getCurrentPosY() {
        return currentPosY;
    }

    void setCurrentPosY(int posY) {
        currentPosY = posY;
    }
}
