/*
 * Combined search card for a search hit, holding its type, id, name, description, scheme, a
 * has_card flag, a city id and name, a card image, a button label and a list of
 * HomeSearchButtonModel buttons. Every string getter goes through FormatUtils.nullToEmpty, while
 * getButtons returns the list as stored and may give null. As a Parcelable it writes fields in an
 * order that differs from the declarations, and the Parcel constructor reads them back in that
 * written order, ending with the typed button list.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.FormatUtils;

import java.util.List;

/**
 * 文 件 名: com.bralera.yyn.model.HomeSearchCombinationModel
 */
public class HomeSearchCombinationModel implements Parcelable {
    // 类型
    private String type;
    // 唯一的id
    private String id;
    // 标题
    private String name;
    private String desc;
    private String scheme;
    /**
     * A primitive, so it is false whenever nothing sets it.
     */
    private boolean has_card;
    private String city_id;
    private String city;
    private String card_image;
    private String buttonlabel;

    private List<HomeSearchButtonModel> buttons;

    public HomeSearchCombinationModel() {
    }

    public String getButtonlabel() {
        return FormatUtils.nullToEmpty(buttonlabel);
    }

    /**
     * Not defaulted like the string getters, so callers must check for null before iterating.
     */
    public List<HomeSearchButtonModel> getButtons() {
        return buttons;
    }

    public String getCard_image() {
        return FormatUtils.nullToEmpty(card_image);
    }

    public String getCity() {
        return FormatUtils.nullToEmpty(city);
    }

    public String getCity_id() {
        return FormatUtils.nullToEmpty(city_id);
    }

    public String getDesc() {
        return FormatUtils.nullToEmpty(desc);
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getScheme() {
        return FormatUtils.nullToEmpty(scheme);
    }

    public String getType() {
        return FormatUtils.nullToEmpty(type);
    }

    public boolean isHas_card() {
        return has_card;
    }

    public void setButtonlabel(String buttonlabel) {
        this.buttonlabel = buttonlabel;
    }

    public void setButtons(List<HomeSearchButtonModel> buttons) {
        this.buttons = buttons;
    }

    public void setCard_image(String card_image) {
        this.card_image = card_image;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHas_card(boolean has_card) {
        this.has_card = has_card;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The written order is type, id, name, has_card, city_id, city, card_image, desc, scheme,
        // buttonlabel, buttons; desc and scheme come late, unlike in the declarations, and the
        // constructor follows this written order, not the field order.
        dest.writeString(this.type);
        dest.writeString(this.id);
        dest.writeString(this.name);
        // The flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.has_card ? (byte) 1 : (byte) 0);
        dest.writeString(this.city_id);
        dest.writeString(this.city);
        dest.writeString(this.card_image);
        dest.writeString(this.desc);
        dest.writeString(this.scheme);
        dest.writeString(this.buttonlabel);
        dest.writeTypedList(this.buttons);
    }

    protected HomeSearchCombinationModel(Parcel in) {
        this.type = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        // Any non-zero byte reads as true, so the 1/0 encoding round-trips exactly.
        this.has_card = in.readByte() != 0;
        this.city_id = in.readString();
        this.city = in.readString();
        this.card_image = in.readString();
        this.desc = in.readString();
        this.scheme = in.readString();
        this.buttonlabel = in.readString();
        // Rebuilt with HomeSearchButtonModel.CREATOR because writeTypedList saved no class names;
        // a null button list comes back as null.
        this.buttons = in.createTypedArrayList(HomeSearchButtonModel.CREATOR);
    }

    public static final Parcelable.Creator<HomeSearchCombinationModel> CREATOR = new Parcelable
            .Creator<HomeSearchCombinationModel>() {
        @Override
        public HomeSearchCombinationModel createFromParcel(Parcel source) {
            return new HomeSearchCombinationModel(source);
        }

        @Override
        public HomeSearchCombinationModel[] newArray(int size) {
            return new HomeSearchCombinationModel[size];
        }
    };
}
