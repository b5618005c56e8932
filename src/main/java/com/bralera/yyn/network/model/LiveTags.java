/*
 * Groups a title, a list of LiveTag and a LiveTagInfo. isValid requires a non-empty title and at
 * least one tag; tag_live is not checked, and getTag_live may return null. getTag_list creates and
 * stores an empty list when the field is null. getTitle never returns null, but an empty or null
 * title still makes isValid false.
 */
package com.bralera.yyn.network.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LiveTags {

    private List<LiveTag> tag_list;
    private LiveTagInfo tag_live;
    private String title;

    public List<LiveTag> getTag_list() {
        if (tag_list == null) {
            tag_list = new ArrayList<>();
        }
        return tag_list;
    }

    public LiveTagInfo getTag_live() {
        return tag_live;
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(title) && tag_list != null && tag_list.size() > 0;
    }

    public void setTag_list(List<LiveTag> tag_list) {
        this.tag_list = tag_list;
    }

    public void setTag_live(LiveTagInfo tag_live) {
        this.tag_live = tag_live;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
