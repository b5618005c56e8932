/*
 * Carries one HotelSearchKeyword in the public keyword field, copied from the constructor
 * argument.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.model.HotelSearchKeywordHistory;

public final class KeywordHistoryEvent {

    public KeywordHistoryEvent(HotelSearchKeywordHistory.HotelSearchKeyword keywordHistory) {
        this.keyword = keywordHistory;
    }

    public HotelSearchKeywordHistory.HotelSearchKeyword keyword;
}
