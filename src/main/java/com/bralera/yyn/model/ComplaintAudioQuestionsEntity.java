package com.bralera.yyn.model;

import androidx.annotation.Keep;

/**
 * A question of the complaint dialogue; type "places" asks for a place.
 */
@Keep
public class ComplaintAudioQuestionsEntity {
    private String name;
    private String type;

    /**
     * Set once the user has changed the answer to this question; not sent by the server.
     */
    private transient boolean changed;
    
    public boolean isChanged() {
        return changed;
    }
    
    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
