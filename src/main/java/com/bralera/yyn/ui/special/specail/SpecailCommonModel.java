/*
 * Holds a whole special topic page: header texts, a picture, tags and the tabs. Unlike
 * SpecailCommonPageModel and its entries, it is not Parcelable.
 */
package com.bralera.yyn.ui.special.specail;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A special topic page: its header (title, brief, introduction, picture, tags) and its tabs.
 */
@Keep
public class SpecailCommonModel {
    /**
     * Every field starts null, and no default is applied, so callers must check before use.
     */
    private String title;
    private String brief;
    private String introduction;
    private String image;
    private List<String> tags;
    /**
     * One element per tab, each with its own entries; it stays null until set.
     */
    private List<SpecailCommonPageModel> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<SpecailCommonPageModel> getList() {
        return list;
    }

    public void setList(List<SpecailCommonPageModel> list) {
        this.list = list;
    }
}
