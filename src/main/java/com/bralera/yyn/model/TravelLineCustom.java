/*
 * Carries a custom tour request as a mutable bean that can pass between Android components as a
 * Parcelable. Fields are filled one by one through the setters. writeToParcel and the Parcel
 * constructor move all twenty fields in one fixed order, and CREATOR relies on that order to
 * rebuild the object. Lists are handed out and taken in as the same instances, not copies.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * A custom tour request: team (type 1) or personal (type 2), the travellers, where from and to, the dates, the budget, the line or designer it starts from, the contact and the extra services wanted.
 */
@Keep
public class TravelLineCustom implements Parcelable {
    /**
     * Starts as 2, the personal request, so a new request stays personal until setType changes it.
     */
    private int type = 2;
    /**
     * A new request counts two adults, while children and babies start at 0.
     */
    private int adult_num = 2;
    private int child_num;
    private int baby_num;
    private String orig_id;
    private String orig_name;
    /**
     * Both destination lists start empty for a new object. A request rebuilt from a Parcel holds
     * whatever list was written instead, which is null if a null list had been set.
     */
    private ArrayList<String> dest_id = new ArrayList<>();
    private ArrayList<String> dest_name = new ArrayList<>();
    private String begin_time;
    private String end_time;
    private int price;
    private String reference_line_id;
    private String reference_line_name;
    private String design_id;
    private String design_name;
    private String name;
    private String mobile;
    private String wechat;
    private String other;
    /**
     * Unlike the destination lists this starts as null, so callers of getMore_service must expect
     * null until a list is set.
     */
    private ArrayList<String> more_service;

    /**
     * Keeps every default: type 2, two adults, empty destination lists and a null services list.
     */
    public TravelLineCustom() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAdult_num() {
        return adult_num;
    }

    public void setAdult_num(int adult_num) {
        this.adult_num = adult_num;
    }

    public int getChild_num() {
        return child_num;
    }

    public void setChild_num(int child_num) {
        this.child_num = child_num;
    }

    public int getBaby_num() {
        return baby_num;
    }

    public void setBaby_num(int baby_num) {
        this.baby_num = baby_num;
    }

    public String getOrig_id() {
        return orig_id;
    }

    public void setOrig_id(String orig_id) {
        this.orig_id = orig_id;
    }

    public String getOrig_name() {
        return orig_name;
    }

    public void setOrig_name(String orig_name) {
        this.orig_name = orig_name;
    }

    /**
     * Returns the held list itself, so adding to it changes this request directly.
     */
    public ArrayList<String> getDest_id() {
        return dest_id;
    }

    /**
     * Stores the given list as it is, null included, and later changes to that list show here.
     */
    public void setDest_id(ArrayList<String> dest_id) {
        this.dest_id = dest_id;
    }

    public ArrayList<String> getDest_name() {
        return dest_name;
    }

    public void setDest_name(ArrayList<String> dest_name) {
        this.dest_name = dest_name;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getReference_line_id() {
        return reference_line_id;
    }

    public void setReference_line_id(String reference_line_id) {
        this.reference_line_id = reference_line_id;
    }

    public String getReference_line_name() {
        return reference_line_name;
    }

    public void setReference_line_name(String reference_line_name) {
        this.reference_line_name = reference_line_name;
    }

    public String getDesign_id() {
        return design_id;
    }

    public void setDesign_id(String design_id) {
        this.design_id = design_id;
    }

    public String getDesign_name() {
        return design_name;
    }

    public void setDesign_name(String design_name) {
        this.design_name = design_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public ArrayList<String> getMore_service() {
        return more_service;
    }

    public void setMore_service(ArrayList<String> more_service) {
        this.more_service = more_service;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The writes here must match the reads in the Parcel constructor step for step. Moving or
     * adding a field on only one side shifts every later value, for example an int read where a
     * string was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.adult_num);
        dest.writeInt(this.child_num);
        dest.writeInt(this.baby_num);
        dest.writeString(this.orig_id);
        dest.writeString(this.orig_name);
        // writeStringList writes a length and then the strings, or a null marker for a null list,
        // so createStringArrayList gives back null for a null list.
        dest.writeStringList(this.dest_id);
        dest.writeStringList(this.dest_name);
        dest.writeString(this.begin_time);
        dest.writeString(this.end_time);
        dest.writeInt(this.price);
        dest.writeString(this.reference_line_id);
        dest.writeString(this.reference_line_name);
        dest.writeString(this.design_id);
        dest.writeString(this.design_name);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.wechat);
        dest.writeString(this.other);
        // more_service is written last, so it must stay the last value read.
        dest.writeStringList(this.more_service);
    }

    /**
     * Used by CREATOR to read the fields in exactly the order writeToParcel wrote them.
     */
    protected TravelLineCustom(Parcel in) {
        this.type = in.readInt();
        this.adult_num = in.readInt();
        this.child_num = in.readInt();
        this.baby_num = in.readInt();
        this.orig_id = in.readString();
        this.orig_name = in.readString();
        this.dest_id = in.createStringArrayList();
        this.dest_name = in.createStringArrayList();
        this.begin_time = in.readString();
        this.end_time = in.readString();
        this.price = in.readInt();
        this.reference_line_id = in.readString();
        this.reference_line_name = in.readString();
        this.design_id = in.readString();
        this.design_name = in.readString();
        this.name = in.readString();
        this.mobile = in.readString();
        this.wechat = in.readString();
        this.other = in.readString();
        this.more_service = in.createStringArrayList();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<TravelLineCustom> CREATOR = new Creator<TravelLineCustom>() {
        @Override
        public TravelLineCustom createFromParcel(Parcel source) {
            return new TravelLineCustom(source);
        }

        @Override
        public TravelLineCustom[] newArray(int size) {
            // The returned array holds only nulls until the caller fills it.
            return new TravelLineCustom[size];
        }
    };
}
