package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * A category of the complaint ranking.
 */
@Keep
public class ComplaintCateranking {
}
