/*
 * Wraps the response data for one order as a DataBean. The bean bundles the basic record,
 * passengers, flights, refund reasons, delivery, refunds and tags. getData and the list getters
 * swap null for new, stored empty objects, while isValid checks the raw fields. DataBean is
 * Parcelable, and its nested objects and lists are written and read through each element type's
 * own CREATOR or class loader in a single fixed order.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AirOrderInfo extends NetResponse {
    /**
     * Creates and stores an empty DataBean when data is null, so callers never get null. Whether
     * the order is usable has to be checked through isValid.
     */
    public DataBean getData() {
        if (data == null) {
            data = new DataBean();
        }
        return data;
    }

    private DataBean data;

    @Keep
    public static class DataBean implements Parcelable{
        private AirOrderBasic                   order_basic;
        private List<AirOrderPassenger>         order_passengers;
        private List<AirOrderFlight>            order_flights;
        private List<AirRefundReason>           refund_type_list;
        private AirDeliver                      order_deliver;
        private List<AirRefundBasic>            refund_list;
        private String                          tags;

        /**
         * Unlike the list getters, getOrder_basic, getOrder_deliver and getTags return the field
         * as is, which may be null.
         */
        public AirOrderBasic getOrder_basic() {
            return order_basic;
        }

        public AirDeliver getOrder_deliver() {
            return order_deliver;
        }

        /**
         * The list getters store the empty list they create, so later calls return that same
         * instance.
         */
        public List<AirOrderFlight> getOrder_flights() {
            if (order_flights == null) {
                order_flights = new ArrayList<>();
            }
            return order_flights;
        }

        public List<AirOrderPassenger> getOrder_passengers() {
            if (order_passengers == null) {
                order_passengers = new ArrayList<>();
            }
            return order_passengers;
        }

        public List<AirRefundBasic> getRefund_list() {
            if (refund_list == null) {
                refund_list = new ArrayList<>();
            }
            return refund_list;
        }

        public List<AirRefundReason> getRefund_type_list() {
            if (refund_type_list == null) {
                refund_type_list = new ArrayList<>();
            }
            return refund_type_list;
        }

        public String getTags() {
            return tags;
        }

        /**
         * Reads the fields directly. An empty list left by a getter still fails because of the
         * size checks, so the result is true only when order_basic is set and passengers, flights
         * and refund reasons each hold at least one item. Delivery, refunds and tags are not
         * checked.
         */
        public boolean isValid() {
            return !(order_basic == null || order_passengers == null || order_passengers.size() <= 0
                    || order_flights == null || order_flights.size() <= 0
                    || refund_type_list == null || refund_type_list.size() <= 0);
        }

        public void setOrder_basic(AirOrderBasic order_basic) {
            this.order_basic = order_basic;
        }

        public void setOrder_deliver(AirDeliver order_deliver) {
            this.order_deliver = order_deliver;
        }

        public void setOrder_flights(List<AirOrderFlight> order_flights) {
            this.order_flights = order_flights;
        }

        public void setOrder_passengers(List<AirOrderPassenger> order_passengers) {
            this.order_passengers = order_passengers;
        }

        public void setRefund_list(List<AirRefundBasic> refund_list) {
            this.refund_list = refund_list;
        }

        public void setRefund_type_list(List<AirRefundReason> refund_type_list) {
            this.refund_type_list = refund_type_list;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable also records the object's class and accepts null, which
            // readParcelable restores using the class loader it is given.
            dest.writeParcelable(this.order_basic, flags);
            dest.writeTypedList(this.order_passengers);
            dest.writeTypedList(this.order_flights);
            dest.writeTypedList(this.refund_type_list);
            dest.writeParcelable(this.order_deliver, flags);
            dest.writeTypedList(this.refund_list);
            dest.writeString(this.tags);
        }

        public DataBean() {
        }

        /**
         * Reads in exactly the writeToParcel order. A null list written by writeTypedList comes
         * back as null, so the lazy getters may still need to supply empty lists.
         */
        protected DataBean(Parcel in) {
            this.order_basic = in.readParcelable(AirOrderBasic.class.getClassLoader());
            this.order_passengers = in
                    .createTypedArrayList(AirOrderPassenger.CREATOR);
            this.order_flights = in.createTypedArrayList(AirOrderFlight.CREATOR);
            this.refund_type_list = in.createTypedArrayList(AirRefundReason.CREATOR);
            this.order_deliver = in.readParcelable(AirDeliver.class.getClassLoader());
            this.refund_list = in.createTypedArrayList(AirRefundBasic.CREATOR);
            this.tags = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
