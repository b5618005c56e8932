/*
 * Holds a tab whose id and title are fixed at construction, plus a selected flag and a paging
 * cursor that can change later. No code here ever sets open, so it stays false.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

/**
 * A tab of a section's tab bar.
 */
@Keep
public class TabBarEntity {
    private String id;
    private String title;
    private boolean open;

    private boolean selected;
    /**
     * The paging context of the tab's list (the server's "context" of its first page).
     */
    private String pageContent;
    
    public TabBarEntity(String id, String title) {
        this.id = id;
        this.title = title;
    }
    
    /**
     * Chains to the two-argument constructor and then sets selected; the two-argument form leaves
     * selected false.
     */
    public TabBarEntity(String id, String title, boolean selected) {
        this(id, title);
        this.selected = selected;
    }
    
    public boolean getOpen() {
        return open;
    }
    
    /**
     * getSelected and isSelected return the same field, so callers may use either name.
     */
    public boolean getSelected() {
        return selected;
    }
    
    public boolean isSelected() {
        return selected;
    }
    
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPageContent() {
        return pageContent;
    }

    public void setPageContent(String pageContent) {
        this.pageContent = pageContent;
    }
}
