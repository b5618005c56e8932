/*
 * Wraps a single CalendarActivity.CalendarParam in a public field set by the constructor.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.ui.CalendarActivity;

public final class CalendarParamHolder {
    public CalendarActivity.CalendarParam param;

    public CalendarParamHolder(CalendarActivity.CalendarParam param) {
        this.param = param;
    }
}
