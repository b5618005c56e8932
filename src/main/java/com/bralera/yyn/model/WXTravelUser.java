/*
 * A subclass of TravelUser that adds nothing; @Keep keeps it from being stripped.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

@Keep
public class WXTravelUser extends TravelUser {
}
