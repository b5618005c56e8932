/*
 * Describes a tag with an id, a name and a selection flag that only setSelected changes.
 */
package com.bralera.yyn.network.model;

import android.text.TextUtils;

import com.bralera.yyn.utils.FormatUtils;

public class TravelTag {

    private String id;
    private String name;
    /**
     * Neither constructor sets this flag, so every new tag starts unselected.
     */
    private boolean isSelected;

    public TravelTag() {
    }

    public TravelTag(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isValid() {
        // Tests the raw fields rather than the getters, so a null or empty id or name makes the
        // tag invalid. A tag built with new TravelTag() stays invalid until both values are set.
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
