/*
 * Holds one scenic area's values as strings, an int flag and a tag list. There are no setters or
 * constructor, so the getters only read values set by other means; @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.bralera.yyn.feature.guide.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.model.SpecialTagEntity;

import java.util.List;

/**
 * A scenic area in the audio guide lists: grade, opening hours, distance and how long a visit takes.
 */
@Keep
public class Scenic {
    private String id;
    private String name;
    private String image;
    private String grade;
    private String busi_time;
    /**
     * Distance and the visit times stay as text exactly as received and are never parsed into
     * numbers here.
     */
    private String distance;
    private String visit_time;
    private String visit_days;
    private String special_url;
    private String audio_scheme;
    /**
     * Only the value 1 counts as featured. Unset defaults to 0, and both 0 and 2 make is_special()
     * false.
     */
    private int is_special;
    private List<SpecialTagEntity> tags;

    /**
     * True for a featured scenic area (is_special 1).
     */
    public boolean is_special() {
        return is_special == 1;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getGrade() {
        return grade;
    }

    public String getBusi_time() {
        return busi_time;
    }

    public String getDistance() {
        return distance;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public String getVisit_days() {
        return visit_days;
    }

    public String getSpecial_url() {
        return special_url;
    }

    public String getAudio_scheme() {
        return audio_scheme;
    }

    /**
     * Returns the raw stored number, unlike is_special(), which reduces it to a yes or no.
     */
    public int getIs_special() {
        return is_special;
    }

    /**
     * This is null when the list was never set, because the field has no initializer.
     */
    public List<SpecialTagEntity> getTags() {
        return tags;
    }
}
