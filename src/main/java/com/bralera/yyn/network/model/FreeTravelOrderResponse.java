/*
 * Holds the result of a free-travel order request as a tree of Parcelable objects. The response
 * wraps one data object, which carries a numeric result, an order id and a list of products, each
 * tagged with a travel type. Each class writes its fields to a Parcel and reads them back through
 * a private Parcel constructor reached from its CREATOR, so an instance can pass between Android
 * components. Reads must follow the exact field order of the writes, and the calls nest: the
 * response parcels its data, which parcels its products as a typed list.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

@Keep
public class FreeTravelOrderResponse extends NetResponse implements Parcelable {

    /**
     * Android looks up CREATOR by this exact name to rebuild instances; createFromParcel hands the
     * parcel to the private constructor, and newArray only allocates an array of the requested
     * size.
     */
    public static final Creator<FreeTravelOrderResponse> CREATOR = new Creator<FreeTravelOrderResponse>() {
        @Override
        public FreeTravelOrderResponse createFromParcel(Parcel in) {
            return new FreeTravelOrderResponse(in);
        }

        @Override
        public FreeTravelOrderResponse[] newArray(int size) {
            return new FreeTravelOrderResponse[size];
        }
    };
    private FreeTravelOrderData data;

    /**
     * Only data is read, matching writeToParcel; the class loader lets the nested class be found,
     * and a null written by writeParcelable comes back as null.
     */
    private FreeTravelOrderResponse(Parcel in) {
        data = in.readParcelable(FreeTravelOrderData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object's fields, which readParcelable
        // relies on.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are contained.
        return 0;
    }

    public FreeTravelOrderData getData() {
        return data;
    }

    public void setData(FreeTravelOrderData data) {
        this.data = data;
    }

    @Keep
    public static class FreeTravelOrderData implements Parcelable {
        public static final Creator<FreeTravelOrderData> CREATOR = new Creator<FreeTravelOrderData>() {
            @Override
            public FreeTravelOrderData createFromParcel(Parcel in) {
                return new FreeTravelOrderData(in);
            }

            @Override
            public FreeTravelOrderData[] newArray(int size) {
                return new FreeTravelOrderData[size];
            }
        };
        private long result;
        private String order_id;
        private List<Product> result_list;

        /**
         * Reads the long, then the string, then the typed list, in the order writeToParcel writes
         * them; swapping any two reads would misalign every later value.
         */
        private FreeTravelOrderData(Parcel in) {
            result = in.readLong();
            order_id = in.readString();
            result_list = in.createTypedArrayList(Product.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(result);
            dest.writeString(order_id);
            // writeTypedList writes -1 for a null list, which createTypedArrayList turns back into
            // null, so null and an empty list stay distinct after parceling.
            dest.writeTypedList(result_list);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public long getResult() {
            return result;
        }

        public void setResult(long result) {
            this.result = result;
        }

        public List<Product> getResult_list() {
            return result_list;
        }

        public void setResult_list(List<Product> result_list) {
            this.result_list = result_list;
        }
    }

    @Keep
    public static class Product implements Parcelable {

        /**
         * These are the travel type strings this class names, but no code here checks travel_type
         * against them.
         */
        public static final String TYPE_FLIGHT = "flight";
        public static final String TYPE_SCENIC = "scenic_ticket";
        public static final String TYPE_HOTEL = "hotel";

        public static final Creator<Product> CREATOR = new Creator<Product>() {
            @Override
            public Product createFromParcel(Parcel in) {
                return new Product(in);
            }

            @Override
            public Product[] newArray(int size) {
                return new Product[size];
            }
        };

        private String product_id;
        private long ret;
        private String goods_name;
        private String date;
        private String travel_type;
        private String msg;

        /**
         * Mirrors writeToParcel exactly: product_id, ret, goods_name, date, travel_type, msg; a
         * string written as null is read back as null.
         */
        private Product(Parcel in) {
            product_id = in.readString();
            ret = in.readLong();
            goods_name = in.readString();
            date = in.readString();
            travel_type = in.readString();
            msg = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(product_id);
            dest.writeLong(ret);
            dest.writeString(goods_name);
            dest.writeString(date);
            dest.writeString(travel_type);
            dest.writeString(msg);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public long getRet() {
            return ret;
        }

        public void setRet(long ret) {
            this.ret = ret;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Returns whatever string was parceled or set, so values other than the TYPE_ constants
         * pass through unchanged.
         */
        public String getTravel_type() {
            return travel_type;
        }

        public void setTravel_type(String travel_type) {
            this.travel_type = travel_type;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
