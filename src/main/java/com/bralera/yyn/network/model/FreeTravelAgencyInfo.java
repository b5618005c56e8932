/*
 * Holds one travel agency record as a NetResponse: names, phones, licence, price, star, a contact
 * list, signature image data, credit, and a local selected flag exposed through
 * ContextListAdapter.SelectableItem so a list adapter can toggle selection. Most string getters
 * pass through FormatUtils.nullToEmpty and getContact creates an empty list on demand, while
 * getSignature and getCredit return the field as stored, possibly null. writeToParcel and the
 * Parcel constructor move twenty-four values in one fixed order, and the nested SignatureBean and
 * ContactBean parcel themselves the same way.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.adapter.ContextListAdapter;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自由行旅行社信息，一个旅行社的基本信息
 */
@Keep
public class FreeTravelAgencyInfo extends NetResponse
                implements Parcelable, ContextListAdapter.SelectableItem {
    private int mtime;
    private int ptime;
    private SignatureBean signature;
    //地址
    private String address;
    private int ctime;
    private String name;
    //0:不支持人工 1：支持人工
    private int support_custom;
    private String logo;
    private String seq;
    private int status;
    private String type;
    private String corporation;
    private String tel;
    private String abbr;
    private String id;
    private String licence;
    private String city_id;
    private int star;
    private int price;
    private String phone;
    private String order_num;
    private List<ContactBean> contact;
    private Credit credit;
    /**
     * Selection state set and read through the SelectableItem overrides; it is parceled too, so a
     * copy rebuilt from a Parcel keeps its selection.
     */
    private boolean selected;

    public String getAbbr() {
        return FormatUtils.nullToEmpty(abbr);
    }

    public String getAddress() {
        return FormatUtils.nullToEmpty(address);
    }

    public String getCity_id() {
        return FormatUtils.nullToEmpty(city_id);
    }

    /**
     * The empty list is stored in the field, so adding to the returned list changes this object's
     * contacts.
     */
    public List<ContactBean> getContact() {
        if (contact == null) {
            contact = new ArrayList<>();
        }
        return contact;
    }

    public String getCorporation() {
        return FormatUtils.nullToEmpty(corporation);
    }

    /**
     * No null guard here, unlike the string and list getters; callers must check before use.
     */
    public Credit getCredit() {
        return credit;
    }

    public int getCtime() {
        return ctime;
    }

    /**
     * Overrides a supertype method, so code that sees this object only as a selectable item gets
     * its id through this call.
     */
    @Override
    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getLicence() {
        return FormatUtils.nullToEmpty(licence);
    }

    public String getLogo() {
        return FormatUtils.nullToEmpty(logo);
    }

    public int getMtime() {
        return mtime;
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getOrder_num() {
        return FormatUtils.nullToEmpty(order_num);
    }

    public String getPhone() {
        return FormatUtils.nullToEmpty(phone);
    }

    public int getPrice() {
        return price;
    }

    public int getPtime() {
        return ptime;
    }

    public String getSeq() {
        return FormatUtils.nullToEmpty(seq);
    }

    /**
     * Returned as stored and may be null.
     */
    public SignatureBean getSignature() {
        return signature;
    }

    public int getStar() {
        return star;
    }

    public int getStatus() {
        return status;
    }

    public int getSupport_custom() {
        return support_custom;
    }

    public String getTel() {
        return FormatUtils.nullToEmpty(tel);
    }

    public String getType() {
        return FormatUtils.nullToEmpty(type);
    }

    /**
     * Together with setSelected this is the pair a list adapter uses to read and flip the
     * selection.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setContact(List<ContactBean> contact) {
        this.contact = contact;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public void setCredit(Credit credit) {
        this.credit = credit;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMtime(int mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPtime(int ptime) {
        this.ptime = ptime;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setSignature(SignatureBean signature) {
        this.signature = signature;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupport_custom(int support_custom) {
        this.support_custom = support_custom;
    }

    public void setTel(String tel) {
        this.tel = tel;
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
        // Order here must match the Parcel constructor value for value; an int written where a
        // String is read would throw off every later field.
        dest.writeInt(this.mtime);
        dest.writeInt(this.ptime);
        // Signature and credit are written with flags 0 rather than the incoming flags; on the
        // read side readParcelable needs each type's class loader to rebuild them.
        dest.writeParcelable(this.signature, 0);
        dest.writeString(this.address);
        dest.writeInt(this.ctime);
        dest.writeString(this.name);
        dest.writeInt(this.support_custom);
        dest.writeString(this.logo);
        dest.writeString(this.seq);
        dest.writeInt(this.status);
        dest.writeString(this.type);
        dest.writeString(this.corporation);
        dest.writeString(this.tel);
        dest.writeString(this.abbr);
        dest.writeString(this.id);
        dest.writeString(this.licence);
        dest.writeString(this.city_id);
        dest.writeInt(this.star);
        dest.writeInt(this.price);
        dest.writeString(this.phone);
        dest.writeString(this.order_num);
        // Matches createTypedArrayList(ContactBean.CREATOR) in the constructor; a null list comes
        // back as null and getContact then swaps in an empty one.
        dest.writeTypedList(this.contact);
        dest.writeParcelable(this.credit, 0);
        // The boolean is encoded as one byte, 1 for true and 0 for false; the constructor treats
        // any non-zero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Explicit no-argument constructor, needed because declaring the Parcel constructor removes
     * the implicit one.
     */
    public FreeTravelAgencyInfo() {
    }

    /**
     * Reads in writeToParcel's order; adding a field to one method and not the other shifts every
     * later read.
     */
    protected FreeTravelAgencyInfo(Parcel in) {
        this.mtime = in.readInt();
        this.ptime = in.readInt();
        // The SignatureBean class loader lets readParcelable find the concrete type; a null
        // written by writeParcelable reads back as null.
        this.signature = in.readParcelable(SignatureBean.class.getClassLoader());
        this.address = in.readString();
        this.ctime = in.readInt();
        this.name = in.readString();
        this.support_custom = in.readInt();
        this.logo = in.readString();
        this.seq = in.readString();
        this.status = in.readInt();
        this.type = in.readString();
        this.corporation = in.readString();
        this.tel = in.readString();
        this.abbr = in.readString();
        this.id = in.readString();
        this.licence = in.readString();
        this.city_id = in.readString();
        this.star = in.readInt();
        this.price = in.readInt();
        this.phone = in.readString();
        this.order_num = in.readString();
        // Uses ContactBean.CREATOR to rebuild each contact in the order they were written.
        this.contact = in.createTypedArrayList(ContactBean.CREATOR);
        this.credit = in.readParcelable(Credit.class.getClassLoader());
        this.selected = in.readByte() != 0;
    }

    /**
     * Used by the platform to rebuild agencies from a Parcel, including when they sit inside other
     * parceled objects.
     */
    public static final Parcelable.Creator<FreeTravelAgencyInfo> CREATOR = new Parcelable.Creator<FreeTravelAgencyInfo>() {
        @Override
        public FreeTravelAgencyInfo createFromParcel(Parcel source) {
            return new FreeTravelAgencyInfo(source);
        }

        @Override
        public FreeTravelAgencyInfo[] newArray(int size) {
            return new FreeTravelAgencyInfo[size];
        }
    };

    /**
     * Image details for the agency's signature, with thumbnail and original URL strings, width,
     * height and status; the URL getters never return null, the int getters return stored values.
     */
    public static class SignatureBean implements Parcelable {

        private String thumb_url;
        private int width;
        private int height;
        private String origin_url;
        private int status;

        public int getHeight() {
            return height;
        }

        public String getOrigin_url() {
            return FormatUtils.nullToEmpty(origin_url);
        }

        public int getStatus() {
            return status;
        }

        public String getThumb_url() {
            return FormatUtils.nullToEmpty(thumb_url);
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setOrigin_url(String origin_url) {
            this.origin_url = origin_url;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order thumb_url, width, height, origin_url, status must match the Parcel constructor
            // below.
            dest.writeString(this.thumb_url);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeString(this.origin_url);
            dest.writeInt(this.status);
        }

        /**
         * Needed so a SignatureBean can be created outside a Parcel, since the Parcel constructor
         * removes the implicit one.
         */
        public SignatureBean() {
        }

        /**
         * Reads the five values in writeToParcel's order; the outer class reaches this through
         * readParcelable.
         */
        protected SignatureBean(Parcel in) {
            this.thumb_url = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
            this.origin_url = in.readString();
            this.status = in.readInt();
        }

        public static final Parcelable.Creator<SignatureBean> CREATOR = new Parcelable.Creator<SignatureBean>() {
            @Override
            public SignatureBean createFromParcel(Parcel source) {
                return new SignatureBean(source);
            }

            @Override
            public SignatureBean[] newArray(int size) {
                return new SignatureBean[size];
            }
        };
    }

    /**
     * A name and phone pair for one agency contact; both getters return strings through
     * nullToEmpty.
     */
    public static class ContactBean implements Parcelable {

        private String phone;
        private String name;

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getPhone() {
            return FormatUtils.nullToEmpty(phone);
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Phone is written before name; the constructor reads in the same order, so swapping
            // only one side would swap the two values.
            dest.writeString(this.phone);
            dest.writeString(this.name);
        }

        /**
         * Lets contacts be built outside a Parcel, because declaring the Parcel constructor
         * removes the implicit one.
         */
        public ContactBean() {
        }

        protected ContactBean(Parcel in) {
            this.phone = in.readString();
            this.name = in.readString();
        }

        /**
         * The outer class passes this to createTypedArrayList to rebuild its contact list.
         */
        public static final Parcelable.Creator<ContactBean> CREATOR = new Parcelable.Creator<ContactBean>() {
            @Override
            public ContactBean createFromParcel(Parcel source) {
                return new ContactBean(source);
            }

            @Override
            public ContactBean[] newArray(int size) {
                return new ContactBean[size];
            }
        };
    }
}
