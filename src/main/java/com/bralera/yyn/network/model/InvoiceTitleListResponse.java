/*
 * Models the list of saved invoice titles. Each entry carries an id, a uid, an int type and an
 * InvoiceInfo. The InvoiceInfo holds the title name, taxpayer number and a special-ticket flag,
 * plus a SpecialTicketBean with address, phone, bank and account. The three nested classes are
 * Parcelable, each with its own fixed field order, and InvoiceInfo and SpecialTicketBean are
 * written as nested parcelables. getData, getInfo and getSpecial_ticket create and store an empty
 * object when their field is null, so a chain such as getInfo().getSpecial_ticket() returns an
 * object.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class InvoiceTitleListResponse extends NetResponse {
    private List<InvoiceData> data;

    public List<InvoiceData> getData() {
        // The new list is stored, so adding to the returned list on a response that had no data
        // changes this response.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<InvoiceData> data) {
        this.data = data;
    }

    @Keep
    public static class InvoiceData implements Parcelable {
        private InvoiceInfo info;
        private String uid;
        private int type;
        private String id;

        public static final Creator<InvoiceData> CREATOR = new Creator<InvoiceData>() {
            @Override
            public InvoiceData createFromParcel(Parcel in) {
                return new InvoiceData(in);
            }

            @Override
            public InvoiceData[] newArray(int size) {
                return new InvoiceData[size];
            }
        };

        public String getId() {
            return FormatUtils.nullToEmpty(id);
        }

        public InvoiceInfo getInfo() {
            // Replacing null with a new InvoiceInfo also changes what writeToParcel emits. After
            // this call a non-null info is parcelled instead of a null marker.
            if (info == null) {
                info = new InvoiceInfo();
            }
            return info;
        }

        public int getType() {
            return type;
        }

        public String getUid() {
            return FormatUtils.nullToEmpty(uid);
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfo(InvoiceInfo info) {
            this.info = info;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Reads in writeToParcel's order. info is read with InvoiceInfo's class loader and comes
         * back null when null was written.
         */
        protected InvoiceData(Parcel in) {
            uid = in.readString();
            type = in.readInt();
            info = in.readParcelable(InvoiceInfo.class.getClassLoader());
            id = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeInt(type);
            dest.writeParcelable(info, flags);
            dest.writeString(id);
        }
    }

    @Keep
    public static class InvoiceInfo implements Parcelable {
        private String name; // 发票抬头
        private String taxpayer_number; // 纳税人识别号
        private int is_special_ticket; // 是否开专票
        private SpecialTicketBean special_ticket; // 专票信息实体


        public static final Creator<InvoiceInfo> CREATOR = new Creator<InvoiceInfo>() {
            @Override
            public InvoiceInfo createFromParcel(Parcel in) {
                return new InvoiceInfo(in);
            }

            @Override
            public InvoiceInfo[] newArray(int size) {
                return new InvoiceInfo[size];
            }
        };

        public int getIs_special_ticket() {
            return is_special_ticket;
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public SpecialTicketBean getSpecial_ticket() {
            // On an entry with no special-ticket data, this stores an empty SpecialTicketBean, so
            // the returned object cannot show whether data was present.
            if (special_ticket == null) {
                special_ticket = new SpecialTicketBean();
            }
            return special_ticket;
        }

        public String getTaxpayer_number() {
            return FormatUtils.nullToEmpty(taxpayer_number);
        }

        public void setIs_special_ticket(int is_special_ticket) {
            this.is_special_ticket = is_special_ticket;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSpecial_ticket(SpecialTicketBean special_ticket) {
            this.special_ticket = special_ticket;
        }

        public void setTaxpayer_number(String taxpayer_number) {
            this.taxpayer_number = taxpayer_number;
        }

        /**
         * This public no-arg constructor is used by getInfo's fallback, leaving strings null,
         * is_special_ticket 0 and special_ticket null.
         */
        public InvoiceInfo() {
        }

        protected InvoiceInfo(Parcel in) {
            name = in.readString();
            taxpayer_number = in.readString();
            is_special_ticket = in.readInt();
            // The nested parcelable is read last to match writeToParcel, which writes it after the
            // int is_special_ticket.
            special_ticket = in.readParcelable(SpecialTicketBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(taxpayer_number);
            dest.writeInt(is_special_ticket);
            dest.writeParcelable(special_ticket, flags);
        }
    }

    @Keep
    public static class SpecialTicketBean implements Parcelable {
        private String reg_address;
        private String phone;
        private String bank_name;
        private String account_number;

        public static final Creator<SpecialTicketBean> CREATOR = new Creator<SpecialTicketBean>() {
            @Override
            public SpecialTicketBean createFromParcel(Parcel in) {
                return new SpecialTicketBean(in);
            }

            @Override
            public SpecialTicketBean[] newArray(int size) {
                return new SpecialTicketBean[size];
            }
        };

        public String getAccount_number() {
            return FormatUtils.nullToEmpty(account_number);
        }

        public String getBank_name() {
            return FormatUtils.nullToEmpty(bank_name);
        }

        public String getPhone() {
            return FormatUtils.nullToEmpty(phone);
        }

        public String getReg_address() {
            return FormatUtils.nullToEmpty(reg_address);
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setReg_address(String reg_address) {
            this.reg_address = reg_address;
        }

        /**
         * InvoiceInfo.getSpecial_ticket calls this when no bean is stored, leaving all four
         * strings null.
         */
        public SpecialTicketBean() {
        }

        protected SpecialTicketBean(Parcel in) {
            reg_address = in.readString();
            phone = in.readString();
            bank_name = in.readString();
            account_number = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor. Reordering either side alone swaps values; for
            // example, phone would come back in reg_address.
            dest.writeString(reg_address);
            dest.writeString(phone);
            dest.writeString(bank_name);
            dest.writeString(account_number);
        }
    }
}
