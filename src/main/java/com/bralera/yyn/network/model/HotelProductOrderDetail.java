/*
 * Holds a hotel-product order-detail response and carries it between Android components as a
 * Parcel. The outer object parcels only its data field. That field nests a rate plan, an array of
 * contact persons, the invoice settings and two int flags. Each Parcelable here reads its fields
 * in its Parcel constructor in exactly the order writeToParcel writes them, so the two sides must
 * change together. getInvoice creates its object on demand, so callers can chain calls on it
 * without a null check.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

@Keep
public class HotelProductOrderDetail extends NetResponse implements Parcelable {
    /**
     * Rebuilds the outer object through the protected Parcel constructor; newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<HotelProductOrderDetail> CREATOR = new Creator<HotelProductOrderDetail>() {
        @Override
        public HotelProductOrderDetail createFromParcel(Parcel in) {
            return new HotelProductOrderDetail(in);
        }

        @Override
        public HotelProductOrderDetail[] newArray(int size) {
            return new HotelProductOrderDetail[size];
        }
    };
    /**
     * Only this field is written to the Parcel, so state held by the NetResponse base class does
     * not pass through writeToParcel.
     */
    private InnerData data;

    protected HotelProductOrderDetail(Parcel in) {
        // readParcelable gives back null when data was null at write time, so getData can return
        // null after unparcelling.
        data = in.readParcelable(InnerData.class.getClassLoader());
    }

    public InnerData getData() {
        return data;
    }

    public void setData(InnerData data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Keep
    public static class InnerData implements Parcelable {
        private HotelDetail.Product rate_plan; // 售卖规则

        private OrderContactPerson[] cus_info;
        private InvoiceInfoByBusiness invoice;
        private int is_face_recog;

        public static final Creator<InnerData> CREATOR = new Creator<InnerData>() {
            @Override
            public InnerData createFromParcel(Parcel in) {
                return new InnerData(in);
            }

            @Override
            public InnerData[] newArray(int size) {
                return new InnerData[size];
            }
        };
        private int is_smart_hotel;
        protected InnerData(Parcel in) {
            // createTypedArray returns null for an array that was written as null, and getCus_info
            // does not replace it, so callers must handle a null array.
            cus_info = in.createTypedArray(OrderContactPerson.CREATOR);
            rate_plan = in.readParcelable(HotelDetail.Product.class.getClassLoader());
            invoice = in.readParcelable(InvoiceInfoByBusiness.class.getClassLoader());
            is_face_recog = in.readInt();
            is_smart_hotel = in.readInt();
        }

        public OrderContactPerson[] getCus_info() {
            return cus_info;
        }

        public InvoiceInfoByBusiness getInvoice() {
            // On first access with no invoice set, this creates and stores an empty
            // InvoiceInfoByBusiness. Later reads then see that same object, and writeToParcel
            // parcels it instead of a null marker.
            if (invoice == null) {
                invoice = new InvoiceInfoByBusiness();
            }
            return invoice;
        }

        public int getIs_face_recog() {
            return is_face_recog;
        }

        public int getIs_smart_hotel() {
            return is_smart_hotel;
        }

        public HotelDetail.Product getRate_plan() {
            return rate_plan;
        }

        public void setCus_info(OrderContactPerson[] cus_info) {
            this.cus_info = cus_info;
        }

        public void setInvoice(InvoiceInfoByBusiness invoice) {
            this.invoice = invoice;
        }

        public void setIs_face_recog(int is_face_recog) {
            this.is_face_recog = is_face_recog;
        }

        public void setIs_smart_hotel(int is_smart_hotel) {
            this.is_smart_hotel = is_smart_hotel;
        }

        public void setRate_plan(HotelDetail.Product rate_plan) {
            this.rate_plan = rate_plan;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must mirror the Parcel constructor write for write. Swapping the two int writes
            // would silently exchange is_face_recog and is_smart_hotel. Moving a typed array or
            // parcelable out of place would misread the rest of the stream.
            dest.writeTypedArray(cus_info,flags);
            dest.writeParcelable(rate_plan, flags);
            dest.writeParcelable(invoice, flags);
            dest.writeInt(is_face_recog);
            dest.writeInt(is_smart_hotel);
        }
    }

    @Keep
    public static class OrderContactPerson implements Parcelable{
        private String cus_name;
        private String cus_mobile;
        private String cus_id;
        private String cus_iden_no;
        private String is_identification;
        private String has_ymt;

        public static final Creator<OrderContactPerson> CREATOR = new Creator<OrderContactPerson>() {
            @Override
            public OrderContactPerson createFromParcel(Parcel in) {
                return new OrderContactPerson(in);
            }

            @Override
            public OrderContactPerson[] newArray(int size) {
                return new OrderContactPerson[size];
            }
        };

        public String getCus_id() {
            // The getters for cus_id, cus_iden_no, cus_mobile and cus_name pass the field through
            // FormatUtils.nullToEmpty. getHas_ymt and getIs_identification return the stored value
            // as is, null included.
            return FormatUtils.nullToEmpty(cus_id);
        }

        public String getCus_iden_no() {
            return FormatUtils.nullToEmpty(cus_iden_no);
        }

        public String getCus_mobile() {
            return FormatUtils.nullToEmpty(cus_mobile);
        }

        public String getCus_name() {
            return FormatUtils.nullToEmpty(cus_name);
        }

        public String getHas_ymt() {
            return has_ymt;
        }

        public String getIs_identification() {
            return is_identification;
        }

        public void setCus_id(String cus_id) {
            this.cus_id = cus_id;
        }

        public void setCus_iden_no(String cus_iden_no) {
            this.cus_iden_no = cus_iden_no;
        }

        public void setCus_mobile(String cus_mobile) {
            this.cus_mobile = cus_mobile;
        }

        public void setCus_name(String cus_name) {
            this.cus_name = cus_name;
        }

        public void setHas_ymt(String has_ymt) {
            this.has_ymt = has_ymt;
        }

        public void setIs_identification(String is_identification) {
            this.is_identification = is_identification;
        }

        public OrderContactPerson() {
        }

        /**
         * Sets only name and mobile; cus_id, cus_iden_no, is_identification and has_ymt stay null
         * until their setters run.
         */
        public OrderContactPerson(String cus_name, String cus_mobile) {
            this.cus_mobile = cus_mobile;
            this.cus_name = cus_name;
        }

        protected OrderContactPerson(Parcel in) {
            // Reads mobile before name, the reverse of the two-argument constructor's parameter
            // order, because writeToParcel writes cus_mobile first.
            cus_mobile = in.readString();
            cus_name = in.readString();
            cus_id = in.readString();
            cus_iden_no = in.readString();
            is_identification = in.readString();
            has_ymt = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cus_mobile);
            dest.writeString(cus_name);
            dest.writeString(cus_id);
            dest.writeString(cus_iden_no);
            dest.writeString(is_identification);
            dest.writeString(has_ymt);
        }
    }
}
