/*
 * Holds one traveller's record as read from and sent to the network layer, and carries it between
 * Android components through Parcelable and through Java serialization. String getters turn null
 * into an empty string via FormatUtils.nullToEmpty, and the two list getters create and keep an
 * empty list on first call, so callers never see null there. getUid, getCurrentIdentity and
 * getCurrentCard return the raw field instead. The nested Identity pairs a document type with its
 * number, and getIdentityCard and setIdentityCard work on the first entry whose type is "ID". The
 * transient current selections travel in a Parcel but are dropped by Java serialization.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.config.Constants;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class Passenger implements Parcelable, Serializable {

    /**
     * Fixed so that serialized objects stay readable across compatible class changes; changing it
     * makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1500270821720492614L;

    /**
     * Required by Parcelable: Android rebuilds a Passenger through this, which delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<Passenger> CREATOR = new Parcelable.Creator<Passenger>() {
        @Override
        public Passenger createFromParcel(Parcel source) {
            return new Passenger(source);
        }

        @Override
        public Passenger[] newArray(int size) {
            return new Passenger[size];
        }
    };

    private String id;
    private String name;
    private String first_name;
    private String last_name;
    private String mobile;
    private String birthday;
    private String age_type;
    private List<Identity> identity;
    private List<TravelCard> air_travel_card;
    private int is_me;    // 1为本人，0为非本人
    private String gender;
    /**
     * Transient, so Java serialization skips both selections and they come back null, while
     * writeToParcel still carries them.
     */
    private transient Identity currentIdentity;
    private transient TravelCard currentCard;
    private int identity_auth;
    private int has_ymt;
    private int isSelected = 0;
    private String uid;

    public Passenger() {
    }

    public String getAge_type() {
        return FormatUtils.nullToEmpty(age_type);
    }

    /**
     * Creates and stores an empty list when none was set, so adding to the returned list changes
     * this passenger.
     */
    public List<TravelCard> getAir_travel_card() {
        if (null == air_travel_card) {
            air_travel_card = new ArrayList<>();
        }

        return air_travel_card;
    }

    public String getBirthday() {
        return FormatUtils.nullToEmpty(birthday);
    }

    public TravelCard getCurrentCard() {
        return currentCard;
    }

    public Identity getCurrentIdentity() {
        return currentIdentity;
    }

    public String getFirst_name() {
        return FormatUtils.nullToEmpty(first_name);
    }

    public String getGender() {
        return FormatUtils.nullToEmpty(gender);
    }

    public int getHas_ymt() {
        return has_ymt;
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    /**
     * Uses the same lazy creation as getAir_travel_card; getIdentityCard and setIdentityCard read
     * the field directly and never trigger it.
     */
    public List<Identity> getIdentity() {
        if (null == identity) {
            identity = new ArrayList<>();
        }

        return identity;
    }

    /**
     * Returns the number of the first Identity whose type is exactly "ID". For example, types
     * ["X","ID"] with numbers ["1","2"] give "2". Returns "" when there is no such entry, and a
     * null type never matches because getId_type maps it to "".
     */
    public String getIdentityCard() {
        int size = ListUtils.size(identity);
        for (int i = 0; i < size; i++) {
            Identity ident = identity.get(i);
            if ("ID".equals(ident.getId_type())) {
                return FormatUtils.nullToEmpty(ident.getId_num());
            }
        }

        return "";
    }

    public int getIdentity_auth() {
        return identity_auth;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public int getIs_me() {
        return is_me;
    }

    public String getLast_name() {
        return FormatUtils.nullToEmpty(last_name);
    }

    public String getMobile() {
        return FormatUtils.nullToEmpty(mobile);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getUid() {
        return uid;
    }

    /**
     * Copies every field from passenger into this one, including the transient selections. Lists
     * are shared by reference, not copied, so later edits to one passenger's lists show in the
     * other. A null argument leaves this object unchanged.
     */
    public void init(Passenger passenger) {
        if (passenger == null) {
            return;
        }
        id = passenger.id;
        name = passenger.name;
        first_name = passenger.first_name;
        last_name = passenger.last_name;
        mobile = passenger.mobile;
        birthday = passenger.birthday;
        age_type = passenger.age_type;
        identity = passenger.identity;
        gender = passenger.gender;
        is_me = passenger.is_me;
        air_travel_card = passenger.air_travel_card;
        currentIdentity = passenger.currentIdentity;
        currentCard = passenger.currentCard;
        identity_auth = passenger.identity_auth;
        has_ymt = passenger.has_ymt;
        isSelected = passenger.isSelected;
        uid = passenger.uid;
    }

    /**
     * Compares the raw age_type, not the null-to-empty getter, so only an exact "ADU" counts;
     * isBaby and isChild follow the same rule for "BAB" and "CHI".
     */
    public boolean isAdult() {
        return age_type != null && "ADU".equals(age_type);
    }

    public boolean isBaby() {
        return age_type != null && "BAB".equals(age_type);
    }

    public boolean isChild() {
        return age_type != null && "CHI".equals(age_type);
    }

    /**
     * True only for 1; any other value, including the default 0, gives false.
     */
    public boolean isMe() {
        return 1 == is_me;
    }

    public void setAir_travel_card(List<TravelCard> air_travel_card) {
        this.air_travel_card = air_travel_card;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCurrentCard(TravelCard currentCard) {
        this.currentCard = currentCard;
    }

    public void setCurrentIdentity(Identity currentIdentity) {
        this.currentIdentity = currentIdentity;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHas_ymt(int has_ymt) {
        this.has_ymt = has_ymt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity(List<Identity> identity) {
        this.identity = identity;
    }

    /**
     * Overwrites the number of the first "ID" entry only. If no such entry exists, nothing is
     * added, the call has no effect and getIdentityCard still returns "".
     */
    public void setIdentityCard(String idNum) {
        int size = ListUtils.size(identity);
        for (int i = 0; i < size; i++) {
            Identity ident = identity.get(i);
            if ("ID".equals(ident.getId_type())) {
                ident.setId_num(idNum);
                break;
            }
        }
    }

    public void setIdentity_auth(int identity_auth) {
        this.identity_auth = identity_auth;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setIs_me(int is_me) {
        this.is_me = is_me;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire layout that the Parcel constructor reads back. Adding,
     * removing or reordering a field must be done in both places, or every later field is read
     * wrongly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.mobile);
        dest.writeString(this.birthday);
        dest.writeString(this.age_type);
        dest.writeTypedList(this.identity);
        dest.writeTypedList(this.air_travel_card);
        dest.writeInt(this.is_me);
        dest.writeString(this.gender);
        // The current selections are written as nested Parcelables, so Identity and TravelCard
        // must both implement Parcelable.
        dest.writeParcelable(this.currentIdentity, flags);
        dest.writeParcelable(this.currentCard, flags);
        dest.writeInt(this.identity_auth);
        dest.writeInt(this.has_ymt);
        dest.writeInt(this.isSelected);
        dest.writeString(this.uid);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; class loaders for the nested
     * selections come from their own classes.
     */
    protected Passenger(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.mobile = in.readString();
        this.birthday = in.readString();
        this.age_type = in.readString();
        this.identity = in.createTypedArrayList(Identity.CREATOR);
        this.air_travel_card = in.createTypedArrayList(TravelCard.CREATOR);
        this.is_me = in.readInt();
        this.gender = in.readString();
        this.currentIdentity = in.readParcelable(Identity.class.getClassLoader());
        this.currentCard = in.readParcelable(TravelCard.class.getClassLoader());
        this.identity_auth = in.readInt();
        this.has_ymt = in.readInt();
        this.isSelected = in.readInt();
        this.uid = in.readString();
    }

    @Keep
    public static class Identity implements Serializable, Parcelable {

        private static final long serialVersionUID = 2897569414318341326L;

        public static final Parcelable.Creator<Identity> CREATOR = new Parcelable.Creator<Identity>() {
            @Override
            public Identity createFromParcel(Parcel source) {
                return new Identity(source);
            }

            @Override
            public Identity[] newArray(int size) {
                return new Identity[size];
            }
        };

        private String id_num;
        private String id_type;

        public Identity() {
        }

        /**
         * Takes the type first and the number second, the reverse of the field declaration order.
         */
        public Identity(String account_type, String account) {
            id_num = account;
            id_type = account_type;
        }

        public String getId_num() {
            return FormatUtils.nullToEmpty(id_num);
        }

        public String getId_type() {
            return FormatUtils.nullToEmpty(id_type);
        }

        /**
         * True only when both fields are non-empty and the type is a key of
         * Constants.documentTypeNames, so a type absent from that map fails even when a number is
         * present.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(id_num) && !TextUtils.isEmpty(id_type) && Constants.documentTypeNames.containsKey(id_type);
        }

        /**
         * A narrower check than isValid: both fields must be non-empty and the type must be
         * exactly "ID".
         */
        public boolean isValidIdentityCard() {
            return !TextUtils.isEmpty(id_num) && !TextUtils.isEmpty(id_type) && "ID".equals(id_type);
        }

        public void setId_num(String id_num) {
            this.id_num = id_num;
        }

        public void setId_type(String id_type) {
            this.id_type = id_type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the number then the type, matching the read order in the Parcel constructor
         * below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id_num);
            dest.writeString(this.id_type);
        }

        protected Identity(Parcel in) {
            this.id_num = in.readString();
            this.id_type = in.readString();
        }
    }
}
