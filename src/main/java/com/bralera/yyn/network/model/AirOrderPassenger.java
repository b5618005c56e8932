/*
 * Describes one passenger of an air order: identity, card, ticket, price parts and a refund flag.
 * It implements Parcelable so it can be passed between Android components. writeToParcel and the
 * Parcel constructor walk the same seventeen fields in the same order, and the framework rebuilds
 * instances from that stream through CREATOR. Most String getters pass through
 * FormatUtils.nullToEmpty, but getCard_type returns its field unchanged. age_type and refund_able
 * have no setter, and age_type is read only through isChild.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class AirOrderPassenger implements Parcelable {
    private String name;
    private String birthday;
    private String gender;
    private String card_type;
    private String card_type_name;
    private String card_type_number;
    private String ticket_no;
    private int ticket_status;
    private String phone;
    private String uid;
    /**
     * price, tax, oil and deliver are separate int amounts. Nothing here adds them up, so any
     * per-passenger total has to be computed by the caller.
     */
    private int price;
    private int tax;
    private int oil;
    private int deliver;
    private String ticket_status_name;
    private boolean refund_able;
    private String age_type; // CHI -> 儿童

    public AirOrderPassenger() {
    }

    public String getBirthday() {
        return FormatUtils.nullToEmpty(birthday);
    }

    /**
     * Returns card_type as stored, so it can be null, unlike card_type_name and card_type_number,
     * which go through the helper.
     */
    public String getCard_type() {
        return card_type;
    }

    public String getCard_type_name() {
        return FormatUtils.nullToEmpty(card_type_name);
    }

    public String getCard_type_number() {
        return FormatUtils.nullToEmpty(card_type_number);
    }

    public int getDeliver() {
        return deliver;
    }

    public String getGender() {
        return FormatUtils.nullToEmpty(gender);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public int getOil() {
        return oil;
    }

    public String getPhone() {
        return FormatUtils.nullToEmpty(phone);
    }

    public int getPrice() {
        return price;
    }

    public int getTax() {
        return tax;
    }

    public String getTicket_no() {
        return FormatUtils.nullToEmpty(ticket_no);
    }

    public int getTicket_status() {
        return ticket_status;
    }

    public String getTicket_status_name() {
        return FormatUtils.nullToEmpty(ticket_status_name);
    }

    public String getUid() {
        return FormatUtils.nullToEmpty(uid);
    }

    /**
     * True only when age_type equals "CHI" exactly. Null, an empty string or any other code,
     * including lowercase "chi", gives false.
     */
    public boolean isChild() {
        return this.age_type != null && "CHI".equals(this.age_type);
    }

    public boolean isRefund_able() {
        return refund_able;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCard_type_name(String card_type_name) {
        this.card_type_name = card_type_name;
    }

    public void setCard_type_number(String card_type_number) {
        this.card_type_number = card_type_number;
    }

    public void setDeliver(int deliver) {
        this.deliver = deliver;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOil(int oil) {
        this.oil = oil;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    public void setTicket_no(String ticket_no) {
        this.ticket_no = ticket_no;
    }

    public void setTicket_status(int ticket_status) {
        this.ticket_status = ticket_status;
    }

    public void setTicket_status_name(String ticket_status_name) {
        this.ticket_status_name = ticket_status_name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the wire format. The Parcel constructor must read the same
     * types in the same sequence, so adding, removing or reordering a field means changing both
     * methods together. writeString also carries null, so fields that were unset come back null
     * rather than empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.birthday);
        dest.writeString(this.gender);
        dest.writeString(this.card_type);
        dest.writeString(this.card_type_name);
        dest.writeString(this.card_type_number);
        dest.writeString(this.ticket_no);
        dest.writeInt(this.ticket_status);
        dest.writeString(this.phone);
        dest.writeString(this.uid);
        dest.writeInt(this.price);
        dest.writeInt(this.tax);
        dest.writeInt(this.oil);
        dest.writeInt(this.deliver);
        dest.writeString(this.ticket_status_name);
        // The flag is written as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (this.refund_able ? 1 : 0));
        dest.writeString(this.age_type);
    }

    protected AirOrderPassenger(Parcel in) {
        this.name = in.readString();
        this.birthday = in.readString();
        this.gender = in.readString();
        this.card_type = in.readString();
        this.card_type_name = in.readString();
        this.card_type_number = in.readString();
        this.ticket_no = in.readString();
        this.ticket_status = in.readInt();
        this.phone = in.readString();
        this.uid = in.readString();
        this.price = in.readInt();
        this.tax = in.readInt();
        this.oil = in.readInt();
        this.deliver = in.readInt();
        this.ticket_status_name = in.readString();
        // Any nonzero byte reads back as true; writeToParcel only ever writes 0 or 1 here.
        this.refund_able = in.readByte() != 0;
        this.age_type = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this public static CREATOR field by name. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<AirOrderPassenger> CREATOR = new Parcelable
            .Creator<AirOrderPassenger>() {
        @Override
        public AirOrderPassenger createFromParcel(Parcel source) {
            return new AirOrderPassenger(source);
        }

        @Override
        public AirOrderPassenger[] newArray(int size) {
            return new AirOrderPassenger[size];
        }
    };
}
