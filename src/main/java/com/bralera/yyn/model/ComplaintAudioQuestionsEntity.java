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

    /**
     * Set while the question's icon animation is still to be played once; not sent by the server.
     */
    private transient boolean animation;

    public boolean isAnimation() {
        return animation;
    }

    public void setAnimation(boolean animation) {
        this.animation = animation;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
