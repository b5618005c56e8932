/*
 * A mutable holder for a person's identity details (id card number, name, phone, address) plus the
 * out_trade_no and out_extra strings, filled by a constructor or by setters. No value is
 * validated, and any field left unset stays null.
 */
package com.tencent.authsdkapi.entity;

public class IdentityInfo {
    private String out_trade_no;
    private String out_extra;

    public String getAddress() {
        return address;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }

    public String getOut_extra() {
        return out_extra;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOut_extra(String out_extra) {
        this.out_extra = out_extra;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    private String idCard;
    private String name;
    private String phoneNum;
    private String address;

    /**
     * Sets only idCard and name; phoneNum, address and both out_ fields stay null until their
     * setters are called.
     */
    public IdentityInfo(String idCard, String name) {
        this.idCard = idCard;
        this.name = name;
    }

    /**
     * Leaves every field null.
     */
    public IdentityInfo() {
    }


}
