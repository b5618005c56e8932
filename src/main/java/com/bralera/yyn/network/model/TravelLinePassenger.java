/*
 * Represents one passenger on a travel line order and exposes it to OrderDetailTravellerInfoView
 * through the TravellerInfo interface, which reads the card type name, ID card, name and phone.
 * Every getter routes its field through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.ui.view.OrderDetailTravellerInfoView;
import com.bralera.yyn.utils.FormatUtils;

@Keep
public class TravelLinePassenger implements OrderDetailTravellerInfoView.TravellerInfo {

    private String card_type;
    private String card_type_name;
    private String idcard;
    private String name;
    private String phone;
    private String uid;

    /**
     * Not part of TravellerInfo, and its camel-case name differs from its setter, setCard_type, so
     * a search for one will not find the other.
     */
    public String getCardType() {
        return FormatUtils.nullToEmpty(card_type);
    }

    @Override
    public String getCardTypeName() {
        return FormatUtils.nullToEmpty(card_type_name);
    }

    @Override
    public String getIdcard() {
        return FormatUtils.nullToEmpty(idcard);
    }

    @Override
    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    @Override
    public String getPhone() {
        return FormatUtils.nullToEmpty(phone);
    }

    /**
     * Also outside the interface, so it can be read only through this class type.
     */
    public String getUid() {
        return FormatUtils.nullToEmpty(uid);
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCard_type_name(String card_type_name) {
        this.card_type_name = card_type_name;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
