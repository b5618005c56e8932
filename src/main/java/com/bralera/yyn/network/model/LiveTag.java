/*
 * Holds a tag id and name plus a selection flag. The getters pass through FormatUtils.nullToEmpty,
 * and isValid requires both id and name to be non-empty by TextUtils.isEmpty.
 */
package com.bralera.yyn.network.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class LiveTag {

    private String tag_id;
    private String tag_name;
    private boolean is_select;

    /**
     * Sets both fields to the empty string, so isValid returns false afterwards; is_select keeps
     * its value.
     */
    public void clearTag() {
        tag_id = "";
        tag_name = "";
    }

    public String getTag_id() {
        return FormatUtils.nullToEmpty(tag_id);
    }

    public String getTag_name() {
        return FormatUtils.nullToEmpty(tag_name);
    }

    /**
     * Copies id and name from another tag and leaves is_select unchanged; a null argument changes
     * nothing.
     */
    public void init(LiveTag liveTag) {
        if (liveTag != null) {
            tag_id = liveTag.tag_id;
            tag_name = liveTag.tag_name;
        }
    }

    public boolean isIs_select() {
        return is_select;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(tag_id) && !TextUtils.isEmpty(tag_name);
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
