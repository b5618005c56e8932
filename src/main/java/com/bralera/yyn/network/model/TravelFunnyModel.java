/*
 * Names one category and holds its TravelLine entries, with getList creating and storing an empty
 * list on first read.
 */
package com.bralera.yyn.network.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TravelFunnyModel {

    private String cate_name;
    private List<TravelLine> list;

    public String getCate_name() {
        return FormatUtils.nullToEmpty(cate_name);
    }

    public List<TravelLine> getList() {
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Needs a non-empty cate_name and a count of at least three from ListUtils.size, so a category
     * with two lines fails. It reads the raw list field rather than calling getList.
     */
    public boolean isValid(){
        return !TextUtils.isEmpty(cate_name) && ListUtils.size(list) >= 3;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setList(List<TravelLine> list) {
        this.list = list;
    }
}
