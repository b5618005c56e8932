/*
 * Wraps one FreeTravelCustomize.ScenicTicketInfo, stored by the constructor and handed back as the
 * same reference by getScenicTicketInfo.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.model.FreeTravelCustomize;

public class ScenicTicketHolder {
    FreeTravelCustomize.ScenicTicketInfo scenicTicketInfo;

    public FreeTravelCustomize.ScenicTicketInfo getScenicTicketInfo() {
        return scenicTicketInfo;
    }

    public ScenicTicketHolder(FreeTravelCustomize.ScenicTicketInfo scenicTicketInfo) {
        this.scenicTicketInfo = scenicTicketInfo;
    }
}
