/*
 * Holds a best_view text, a description and a list of Article. The string getters pass through
 * FormatUtils.nullToEmpty, and getList creates and stores an empty list when the field is null.
 * isValid is true only when the list has at least one item, so the two strings never affect it.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Article;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LiveTagInfo {

    private String best_view;
    private String desc;
    private List<Article> list;

    public String getBest_view() {
        return FormatUtils.nullToEmpty(best_view);
    }

    public String getDesc() {
        return FormatUtils.nullToEmpty(desc);
    }

    public List<Article> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public boolean isValid() {
        return list != null && list.size() > 0;
    }

    public void setBest_view(String best_view) {
        this.best_view = best_view;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setList(List<Article> list) {
        this.list = list;
    }
}
