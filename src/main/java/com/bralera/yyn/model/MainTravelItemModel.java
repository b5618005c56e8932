package com.bralera.yyn.model;

import com.bralera.yyn.network.model.MainTravelRecommendLineResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The TYPE_ constants are the values for type. Several of them equal field names here: line,
 * line_normal, line_ad, play, banner.
 */
public class MainTravelItemModel {

    public static final String TYPE_LINE = "line";
    public static final String TYPE_LINE_NORMAL = "line_normal";
    public static final String TYPE_PLAY = "play";
    public static final String TYPE_LINE_TITLE = "line_title";
    public static final String TYPE_GROUP = "group";
    public static final String TYPE_LINE_AD = "line_ad";
    public static final String TYPE_NAVI = "navi";
    public static final String TYPE_GRID_NAVI = "grid_navi";
    public static final String TYPE_BANNER = "banner";

    /**
     * Starts as an empty string, and getType also maps a later null back to an empty string.
     */
    private String type = "";
    /**
     * Every new instance starts with force refresh on until setForceRefesh(false) is called.
     */
    private boolean isForceRefesh = true;

    /**
     * Single-object fields return null when unset. Only the list getters substitute an empty list.
     */
    private MainTravelRecommendLineResponse.DataBean line;
    private MainTravelArticle line_normal;
    private MainTravelArticle line_ad;
    private List<MainTravelBtnConfigBean> button;
    private List<MainTravelArticle> banner;
    private MainTravelResponse.DataBean.PlayBean play;
    private MainTravelResponse.DataBean.GroupListBean special_benefits;
    private MainTravelResponse.DataBean.GroupListBean recently_new;
    private List<MainTravelResponse.DataBean.GroupListBean> groupList;

    /**
     * Gets banner.
     *
     * @return the banner
     */
    public List<MainTravelArticle> getBanner() {
        // Lazily creates and keeps an empty list, so additions through the returned list are
        // stored.
        if (banner == null) {
            banner = new ArrayList<>();
        }
        return banner;
    }

    /**
     * Gets button.
     *
     * @return the button
     */
    public List<MainTravelBtnConfigBean> getButton() {
        if (button == null) {
            button = new ArrayList<>();
        }
        return button;
    }

    /**
     * Gets group list.
     *
     * @return the group list
     */
    public List<MainTravelResponse.DataBean.GroupListBean> getGroupList() {
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        return groupList;
    }

    /**
     * Gets line.
     *
     * @return the line
     */
    public MainTravelRecommendLineResponse.DataBean getLine() {
        return line;
    }

    /**
     * Gets line ad.
     *
     * @return the line ad
     */
    public MainTravelArticle getLine_ad() {
        return line_ad;
    }

    /**
     * Gets line normal.
     *
     * @return the line normal
     */
    public MainTravelArticle getLine_normal() {
        return line_normal;
    }

    /**
     * Gets play.
     *
     * @return the play
     */
    public MainTravelResponse.DataBean.PlayBean getPlay() {
        return play;
    }

    /**
     * Gets recently new.
     *
     * @return the recently new
     */
    public MainTravelResponse.DataBean.GroupListBean getRecently_new() {
        return recently_new;
    }

    /**
     * Gets special benefits.
     *
     * @return the special benefits
     */
    public MainTravelResponse.DataBean.GroupListBean getSpecial_benefits() {
        return special_benefits;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    /**
     * Is force refesh boolean.
     *
     * @return the boolean
     */
    public boolean isForceRefesh() {
        return isForceRefesh;
    }

    /**
     * Sets banner.
     *
     * @param banner the banner
     */
    public void setBanner(List<MainTravelArticle> banner) {
        this.banner = banner;
    }

    /**
     * Sets button.
     *
     * @param button the button
     */
    public void setButton(List<MainTravelBtnConfigBean> button) {
        this.button = button;
    }

    /**
     * Sets force refesh.
     *
     * @param forceRefesh the force refesh
     */
    public void setForceRefesh(boolean forceRefesh) {
        isForceRefesh = forceRefesh;
    }

    /**
     * Sets group list.
     *
     * @param groupList the group list
     */
    public void setGroupList(List<MainTravelResponse.DataBean.GroupListBean> groupList) {
        this.groupList = groupList;
    }

    /**
     * Sets line.
     *
     * @param line the line
     */
    public void setLine(MainTravelRecommendLineResponse.DataBean line) {
        this.line = line;
    }

    /**
     * Sets line ad.
     *
     * @param line_ad the line ad
     */
    public void setLine_ad(MainTravelArticle line_ad) {
        this.line_ad = line_ad;
    }

    /**
     * Sets line normal.
     *
     * @param line_normal the line normal
     */
    public void setLine_normal(MainTravelArticle line_normal) {
        this.line_normal = line_normal;
    }

    /**
     * Sets play.
     *
     * @param play the play
     */
    public void setPlay(MainTravelResponse.DataBean.PlayBean play) {
        this.play = play;
    }

    /**
     * Sets recently new.
     *
     * @param recently_new the recently new
     */
    public void setRecently_new(MainTravelResponse.DataBean.GroupListBean recently_new) {
        this.recently_new = recently_new;
    }

    /**
     * Sets special benefits.
     *
     * @param special_benefits the special benefits
     */
    public void setSpecial_benefits(MainTravelResponse.DataBean.GroupListBean special_benefits) {
        this.special_benefits = special_benefits;
    }

    public void setType(String type) {
        this.type = type;
    }
}
