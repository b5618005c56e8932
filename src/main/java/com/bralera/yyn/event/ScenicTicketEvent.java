/*
 * Wraps one FreeTravelCustomize.ScenicTicketInfo given to the constructor. getScenicTicketInfo
 * returns that same reference unchanged, null included.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.model.FreeTravelCustomize;

public class ScenicTicketEvent {
    FreeTravelCustomize.ScenicTicketInfo scenicTicketInfo;

    public ScenicTicketEvent(FreeTravelCustomize.ScenicTicketInfo scenicTicketInfo) {
        this.scenicTicketInfo = scenicTicketInfo;
    }

    public FreeTravelCustomize.ScenicTicketInfo getScenicTicketInfo() {
        return scenicTicketInfo;
    }
}
