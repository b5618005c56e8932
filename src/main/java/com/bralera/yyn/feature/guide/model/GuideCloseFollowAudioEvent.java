/*
 * Empty class, so an instance conveys nothing beyond its own type.
 */
package com.bralera.yyn.feature.guide.model;

public class GuideCloseFollowAudioEvent {
}
