/*
 * Describes one row in a recommendation list: an integer item type, a title, and either a PlayBack
 * or an Article, plus an optional second Article for double rows. Each constructor fills only the
 * payload it takes and leaves the other null, so readers must choose the payload by item type.
 * getTitle returns "" for a null title.
 */
package com.bralera.yyn.model;

import com.bralera.yyn.utils.FormatUtils;

public class RecommendLiveItem {

    /**
     * Set by the caller of the constructors. This class never checks it against which payload is
     * present.
     */
    private int itemType;

    private String title;

    private PlayBack playback;

    private Article article;

    /** The right-hand article of a double row (item type 3); article is the left one. */
    private Article secondItem;

    public RecommendLiveItem(int itemType, String title, Article article) {
        this.itemType = itemType;
        this.title = title;
        this.article = article;
    }

    public Article getArticle() {
        return article;
    }

    public Article getSecondItem() {
        return secondItem;
    }

    public int getItemType() {
        return itemType;
    }

    public PlayBack getPlayback() {
        return playback;
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public void setSecondItem(Article secondItem) {
        this.secondItem = secondItem;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPlayback(PlayBack playback) {
        this.playback = playback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RecommendLiveItem(int itemType, String title, PlayBack playback) {
        this.itemType = itemType;
        this.title = title;
        this.playback = playback;
    }
}
