/*
 * Marker interface with no methods, implemented by AudioPlayer.
 */
package com.bralera.yyn.audiotrack;

public interface PlaybackControl {
}
