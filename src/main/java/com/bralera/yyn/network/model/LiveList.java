/*
 * Carries two lists of Article, list and recommend, along with context, size and title. The string
 * getters pass through FormatUtils.nullToEmpty, and the list getters create and store an empty
 * list when the field is null. isValid reads the fields directly. It returns true when either list
 * has at least one item, and false when both are null or empty, whether or not a getter ran first.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Article;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LiveList {

    private List<Article> list;
    private List<Article> recommend;
    private String context;
    private int size;
    private String title;

    public String getContext() {
        return FormatUtils.nullToEmpty(context);
    }

    public List<Article> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public List<Article> getRecommend() {
        if (recommend == null) {
            recommend = new ArrayList<>();
        }
        return recommend;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public boolean isValid() {
        return (list != null && list.size() > 0)
                || (recommend != null && recommend.size() > 0);
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setList(List<Article> list) {
        this.list = list;
    }

    public void setRecommend(List<Article> recommend) {
        this.recommend = recommend;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
