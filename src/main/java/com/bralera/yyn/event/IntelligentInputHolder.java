/*
 * Wraps one FreeTravelIntelligentInput passed to the constructor and returns the same reference
 * from getIntelligentInput, with no null check or copy.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.model.FreeTravelIntelligentInput;

public class IntelligentInputHolder {
    FreeTravelIntelligentInput intelligentInput;

    public IntelligentInputHolder(FreeTravelIntelligentInput intelligentInput) {
        this.intelligentInput = intelligentInput;
    }

    public FreeTravelIntelligentInput getIntelligentInput() {
        return intelligentInput;
    }
}
