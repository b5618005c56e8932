/*
 * Wraps one HotelSearchKeywordHistory.HotelSearchKeyword in a public field assigned by the
 * constructor.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.model.HotelSearchKeywordHistory;

public final class KeywordHolder {
    public HotelSearchKeywordHistory.HotelSearchKeyword keyword;

    public KeywordHolder(HotelSearchKeywordHistory.HotelSearchKeyword keyword) {
        this.keyword = keyword;
    }
}
