/*
 * A single callback that is given a play position as a String.
 */
package com.bralera.yyn.viedoplayer.i;

public interface PlayPositionListener {
    void onPlayPositionChange(String postion);
}
