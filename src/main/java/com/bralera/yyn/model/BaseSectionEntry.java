/*
 * A plain holder for one section's data, with a getter and setter per field and no logic between
 * them. @Keep keeps the class and its members through code shrinking.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.model.ArticleEntityV3;

import java.util.List;

/**
 * A list section: title and subtitle, the "more" link, its items, its tabs (and the checked one) and whether the page has a festival theme.
 */
@Keep
public class BaseSectionEntry implements ISectionEntity {
    /**
     * Unset fields stay at Java defaults: null for the strings and lists, false for festival and 0
     * for selectIndex. Readers therefore see null lists until setData or setTabBars runs.
     */
    private String title;
    private String subTitle;
    private String moreTips;
    private String moreUrl;
    private List<ArticleEntityV3> data;
    private List<TabBarEntity> tabBars;
    private boolean festival;
    /**
     * selectIndex is stored as given; nothing here checks it against the size of tabBars.
     */
    private int selectIndex;

    /**
     * getFestival and isFestival read the same field, and both follow setFestival.
     */
    public boolean getFestival() {
        return festival;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getMoreTips() {
        return moreTips;
    }

    public void setMoreTips(String moreTips) {
        this.moreTips = moreTips;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public List<ArticleEntityV3> getData() {
        return data;
    }

    public void setData(List<ArticleEntityV3> data) {
        this.data = data;
    }

    @Override
    public List<TabBarEntity> getTabBars() {
        return tabBars;
    }

    public void setTabBars(List<TabBarEntity> tabBars) {
        this.tabBars = tabBars;
    }

    public boolean isFestival() {
        return festival;
    }

    public void setFestival(boolean festival) {
        this.festival = festival;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
