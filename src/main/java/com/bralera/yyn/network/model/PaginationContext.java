package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * The token of the next page of a paged list.
 */
@Keep
public class PaginationContext {
    private String context;

    public String getContext() {
        return context;
    }
}
