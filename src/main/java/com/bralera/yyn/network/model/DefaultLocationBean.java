package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * The default place of a car rental fence.
 */
@Keep
public class DefaultLocationBean {
}
