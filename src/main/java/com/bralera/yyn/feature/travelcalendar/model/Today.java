/*
 * Holds one activity row: its parsed fields have getters only, while six transient fields carry
 * row layout state that the list code sets after parsing. Gson and Java serialization skip
 * transient fields, so parsing never fills those six.
 */
package com.bralera.yyn.feature.travelcalendar.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Tag;

import java.util.List;

/**
 * An activity of the travel calendar; the show* flags, topTitle and topMonth are set by the day page to head the rows.
 */
@Keep
public class Today {
    private String type;
    private String title;
    private String image;
    private String url;
    private String city;
    /**
     * start_time_d and time_display stay as text; no date is parsed here.
     */
    private String start_time_d;
    private String time_display;
    private List<Tag> tags;

    /**
     * These hold only what the setters put in after the list is built; a row that nobody set reads
     * as null titles and false flags.
     */
    private transient String topTitle;
    private transient String topMonth;
    private transient boolean isShowTopTitle;
    private transient boolean isShowTopMonth;
    private transient boolean isShowDate;
    private transient boolean isToday;
    
    public String getTopTitle() {
        return topTitle;
    }
    
    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }
    
    public String getTopMonth() {
        return topMonth;
    }
    
    public void setTopMonth(String topMonth) {
        this.topMonth = topMonth;
    }
    
    public boolean isShowTopTitle() {
        return isShowTopTitle;
    }
    
    public void setShowTopTitle(boolean showTopTitle) {
        isShowTopTitle = showTopTitle;
    }
    
    public boolean isShowTopMonth() {
        return isShowTopMonth;
    }
    
    public void setShowTopMonth(boolean showTopMonth) {
        isShowTopMonth = showTopMonth;
    }
    
    public boolean isShowDate() {
        return isShowDate;
    }
    
    public void setShowDate(boolean showDate) {
        isShowDate = showDate;
    }
    
    public boolean isToday() {
        return isToday;
    }
    
    public void setToday(boolean today) {
        isToday = today;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getCity() {
        return city;
    }

    public String getStart_time_d() {
        return start_time_d;
    }

    public String getTime_display() {
        return time_display;
    }

    public List<Tag> getTags() {
        return tags;
    }
}
