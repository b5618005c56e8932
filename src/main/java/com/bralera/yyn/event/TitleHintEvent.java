/*
 * Holds a label and a description. Both getters pass their value through FormatUtils.nullToEmpty
 * before returning it.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.utils.FormatUtils;

public class TitleHintEvent {
    String label, description;

    public TitleHintEvent(String label, String description) {
        this.label = label;
        this.description = description;
    }

    public String getLabel() {
        return FormatUtils.nullToEmpty(label);
    }

    public String getDescription() {
        return FormatUtils.nullToEmpty(description);
    }
}
