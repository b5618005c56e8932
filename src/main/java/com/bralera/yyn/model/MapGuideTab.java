package com.bralera.yyn.model;

import android.content.res.TypedArray;

/**
 * The type Map guide tab.
 */
public class MapGuideTab {
    /**
     * Stores references only: nothing in this class recycles these arrays, and the getters hand
     * back the same instances.
     */
    TypedArray normalArray;
    TypedArray selectArray;
    String[] name;

    /**
     * Gets name.
     *
     * @return the name
     */
    public String[] getName() {
        // Returns the stored array itself, so changes by a caller are seen by every holder.
        return name;
    }

    /**
     * Gets normal array.
     *
     * @return the normal array
     */
    public TypedArray getNormalArray() {
        return normalArray;
    }

    /**
     * Gets select array.
     *
     * @return the select array
     */
    public TypedArray getSelectArray() {
        return selectArray;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String[] name) {
        this.name = name;
    }

    /**
     * Sets normal array.
     *
     * @param normalArray the normal array
     */
    public void setNormalArray(TypedArray normalArray) {
        this.normalArray = normalArray;
    }

    /**
     * Sets select array.
     *
     * @param selectArray the select array
     */
    public void setSelectArray(TypedArray selectArray) {
        this.selectArray = selectArray;
    }
}
