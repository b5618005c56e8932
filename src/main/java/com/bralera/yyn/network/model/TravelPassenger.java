/*
 * Holds a traveller's three identifying values: uid, ID card number and card type. The constructor
 * sets them, the setters can change them, and each getter passes its value through
 * FormatUtils.nullToEmpty. Unlike TravelLinePassenger, it has no name or phone and no no-argument
 * constructor.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class TravelPassenger {

    private String uid;
    private String idcard;
    private String card_type;

    public TravelPassenger(String uid, String idcard, String card_type) {
        this.uid = uid;
        this.idcard = idcard;
        this.card_type = card_type;
    }

    public String getCard_type() {
        return FormatUtils.nullToEmpty(card_type);
    }

    public String getIdcard() {
        return FormatUtils.nullToEmpty(idcard);
    }

    public String getUid() {
        return FormatUtils.nullToEmpty(uid);
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
