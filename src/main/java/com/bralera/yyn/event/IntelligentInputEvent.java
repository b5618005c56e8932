/*
 * Holds one FreeTravelIntelligentInput from the constructor; getInput hands back the same
 * reference, null included.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.model.FreeTravelIntelligentInput;

public class IntelligentInputEvent {
    FreeTravelIntelligentInput input;

    public IntelligentInputEvent(FreeTravelIntelligentInput input) {
        this.input = input;
    }

    public FreeTravelIntelligentInput getInput() {
        return input;
    }
}
