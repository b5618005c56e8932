package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * The scenic spots recommended for a month.
 */
@Keep
public class RecScenicMonthData {
}
