/*
 * Holds attribute strings for one car model (fuelConsumption, variableBox, displacement,
 * compartments and seat, several paired with a Desc text) and implements Parcelable to move
 * between Android components. Every getter except getFuelConsumption turns a null field into ""
 * with an inline check; getFuelConsumption goes through FormatUtils.nullToEmpty instead.
 * writeToParcel and the Parcel constructor cover all eight fields in one shared order that differs
 * from the declaration order.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.FormatUtils;

/**
 * 车型属性列表
 */
public class CarModelAttrBean implements Parcelable {
    //燃油消耗量
    private String fuelConsumption;
    //变速箱
    private String variableBox;
    /**
     * Each Desc field sits beside the field it pairs with, but the two are set, read and parceled
     * independently, and nothing here keeps them in step.
     */
    private String variableBoxDesc;
    //排量
    private String displacement;
    //后备箱容量
    private String compartments;
    private String compartmentsDesc;
    //座位数
    private String seat;
    private String seatDesc;

    /**
     * A null field becomes "", so this getter never returns null; an empty string that was set
     * explicitly is returned unchanged.
     */
    public String getCompartments() {
        return compartments == null ? "" : compartments;
    }

    public String getCompartmentsDesc() {
        return compartmentsDesc == null ? "" : compartmentsDesc;
    }

    public String getDisplacement() {
        return displacement == null ? "" : displacement;
    }

    public String getFuelConsumption() {
        return FormatUtils.nullToEmpty(fuelConsumption);
    }

    public String getSeat() {
        return seat == null ? "" : seat;
    }

    public String getSeatDesc() {
        return seatDesc == null ? "" : seatDesc;
    }

    public String getVariableBox() {
        return variableBox == null ? "" : variableBox;
    }

    public String getVariableBoxDesc() {
        return variableBoxDesc == null ? "" : variableBoxDesc;
    }

    public void setCompartments(String compartments) {
        this.compartments = compartments;
    }

    public void setCompartmentsDesc(String compartmentsDesc) {
        this.compartmentsDesc = compartmentsDesc;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public void setFuelConsumption(String fuelConsumption) {
        this.fuelConsumption = fuelConsumption;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public void setSeatDesc(String seatDesc) {
        this.seatDesc = seatDesc;
    }

    public void setVariableBox(String variableBox) {
        this.variableBox = variableBox;
    }

    public void setVariableBoxDesc(String variableBoxDesc) {
        this.variableBoxDesc = variableBoxDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes start with variableBox and end with fuelConsumption, and the Parcel constructor reads
     * in exactly this sequence. All eight slots are strings, so a mismatch in order would not
     * fail; it would move values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.variableBox);
        dest.writeString(this.variableBoxDesc);
        dest.writeString(this.compartments);
        dest.writeString(this.compartmentsDesc);
        dest.writeString(this.seat);
        dest.writeString(this.seatDesc);
        dest.writeString(this.displacement);
        dest.writeString(this.fuelConsumption);
    }

    /**
     * Leaves all eight fields null, which the getters report as "".
     */
    public CarModelAttrBean() {
    }

    protected CarModelAttrBean(Parcel in) {
        this.variableBox = in.readString();
        this.variableBoxDesc = in.readString();
        this.compartments = in.readString();
        this.compartmentsDesc = in.readString();
        this.seat = in.readString();
        this.seatDesc = in.readString();
        this.displacement = in.readString();
        this.fuelConsumption = in.readString();
    }

    /**
     * The Parcelable mechanism uses this public static field by name. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<CarModelAttrBean> CREATOR = new Creator<CarModelAttrBean>() {
        @Override
        public CarModelAttrBean createFromParcel(Parcel source) {
            return new CarModelAttrBean(source);
        }

        @Override
        public CarModelAttrBean[] newArray(int size) {
            return new CarModelAttrBean[size];
        }
    };
}
