/*
 * Holds the bound account's profile as six plain string fields with getters and setters. Nothing
 * is checked or defaulted, so every field stays null until it is set. @Keep stops code shrinking
 * from removing or renaming the class and its members.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

/**
 * The profile of a third-party (QQ) account sent when binding it.
 */
@Keep
public class UserInfoParamModel {
    /**
     * Stored and returned exactly as given, with no format imposed here.
     */
    private String account_id;
    private String gender;
    private String nick;
    private String head_img_url;
    private String province;
    private String city;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
