/*
 * Holds one pager tab as public mutable fields: an id, a title, a type string, a selection flag
 * and the Fragment shown for it. The string getters turn a null field into an empty string, so a
 * caller that stored null through a setter still reads "". getFragment and isSelected return the
 * stored values unchanged.
 */
package com.bralera.yyn.model;

import androidx.fragment.app.Fragment;

public class PagerAdapterModel {

    public String id = "";

    public String title = "";

    public String type = "";

    public boolean isSelected;

    public Fragment fragment;

    public Fragment getFragment() {
        return fragment;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
