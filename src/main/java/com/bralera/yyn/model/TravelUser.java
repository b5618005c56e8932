/*
 * Holds a user's profile, cookies, account-binding model and card-status flag, and can be passed
 * through a Parcel. The text getters route through FormatUtils.nullToEmpty or an inline null
 * check, so callers get a string even when a field was never set. getCookie flattens the
 * UserCookie list into one string of "key=value; " pieces. The int one_card_status is exposed only
 * as a boolean, through isUniQrcodeOpened and setUniQrcodeOpened. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them, which starts with uid rather than nick.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.List;

@Keep
public class TravelUser implements Parcelable {

    public static final Creator<TravelUser> CREATOR = new Creator<TravelUser>() {
        @Override
        public TravelUser createFromParcel(Parcel in) {
            return new TravelUser(in);
        }

        @Override
        public TravelUser[] newArray(int size) {
            return new TravelUser[size];
        }
    };

    private String nick;
    private String uid;
    private String gender;
    private String city;
    private String head_img_url;
    private String mobile;
    private List<UserCookie> cookie;
    private BindAccountStatusModel bind_account;
    private String url;
    /**
     * Stored as an int. Only 1 counts as opened, and 0 is both the default and the value the
     * setter writes for closed.
     */
    private int one_card_status;
    private String name;

    public TravelUser() {
    }

    /**
     * The order here mirrors writeToParcel, so a new field must be added at the same position in
     * both.
     */
    protected TravelUser(Parcel in) {
        uid = in.readString();
        nick = in.readString();
        gender = in.readString();
        city = in.readString();
        head_img_url = in.readString();
        mobile = in.readString();
        cookie = in.createTypedArrayList(UserCookie.CREATOR);
        // Passes the class loader of BindAccountStatusModel so the nested Parcelable class can be
        // resolved when unparceling.
        bind_account = in.readParcelable(BindAccountStatusModel.class.getClassLoader());
        url = in.readString();
        one_card_status = in.readInt();
        name = in.readString();
    }

    public BindAccountStatusModel getBind_account() {
        return bind_account;
    }

    public String getCity() {
        return FormatUtils.nullToEmpty(city);
    }

    /**
     * Joins each cookie's toString in list order, so cookies a=1 and b=2 give "a=1; b=2; ". A null
     * list gives an empty string, and a cookie whose key FormatUtils.isEmpty rejects adds nothing.
     */
    public String getCookie() {
        StringBuffer sb = new StringBuffer("");
        if (cookie != null) {
            for (int i = 0; i < cookie.size(); i++) {
                sb.append(cookie.get(i).toString());
            }
        }
        return sb.toString();
    }

    public String getGender() {
        return FormatUtils.nullToEmpty(gender);
    }

    public String getHead_img_url() {
        return FormatUtils.nullToEmpty(head_img_url);
    }

    public String getMobile() {
        return FormatUtils.nullToEmpty(mobile);
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getNick() {
        return FormatUtils.nullToEmpty(nick);
    }


    public String getUid() {
        return FormatUtils.nullToEmpty(uid);
    }

    public String getUrl() {
        return FormatUtils.nullToEmpty(url);
    }

    /**
     * 获取到一卡通二维码的状态，默认是未开启的状态
     *
     * @return 返回二维码的状态
     */
    public boolean isUniQrcodeOpened() {
        return one_card_status == 1;
    }

    public void setBind_account(BindAccountStatusModel bind_account) {
        this.bind_account = bind_account;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCookie(List<UserCookie> cookie) {
        this.cookie = cookie;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 设置是否支持一卡通二维码功能
     *
     * @param open 是否开启二维码功能
     */
    public void setUniQrcodeOpened(boolean open) {
        this.one_card_status = open ? 1 : 0;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TravelUser{" +
                "uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                ", gender='" + gender + '\'' +
                ", city='" + city + '\'' +
                ", head_img_url='" + head_img_url + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nick);
        dest.writeString(gender);
        dest.writeString(city);
        dest.writeString(head_img_url);
        dest.writeString(mobile);
        dest.writeTypedList(cookie);
        // Passes flags on to the nested model unchanged.
        dest.writeParcelable(bind_account, flags);
        dest.writeString(url);
        dest.writeInt(one_card_status);
        dest.writeString(name);
    }
}
