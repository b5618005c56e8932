/*
 * Hotel filter response that can be sent through an Android Parcel. HotelFilter wraps one
 * InnerData, which holds three ItemValue arrays (brands, districts and stars), and each ItemValue
 * is an id and name pair. Each class writes its fields in the same order its Parcel constructor
 * reads them back, and each CREATOR calls that constructor.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

public class HotelFilter extends NetResponse implements Parcelable {

    private InnerData data;

    /**
     * This is the only constructor declared, so instances come from a Parcel, through CREATOR or a
     * subclass.
     */
    protected HotelFilter(Parcel in) {
        data = in.readParcelable(InnerData.class.getClassLoader());
    }

    public static final Creator<HotelFilter> CREATOR = new Creator<HotelFilter>() {
        @Override
        public HotelFilter createFromParcel(Parcel in) {
            return new HotelFilter(in);
        }

        @Override
        public HotelFilter[] newArray(int size) {
            return new HotelFilter[size];
        }
    };

    public InnerData getData() {
        return data;
    }

    public void setData(InnerData data) {
        this.data = data;
    }

    /**
     * Writes just the data object, which is the single value the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds three arrays of the same element type. Their positions in the parcel, brands then
     * districts then stars, must stay identical in writeToParcel and the constructor.
     */
    public static class InnerData implements Parcelable {
        private ItemValue[] brands;

        private ItemValue[] districts;

        private ItemValue[] stars;

        /**
         * Each createTypedArray call uses ItemValue.CREATOR to rebuild elements. A null array
         * written by writeTypedArray comes back as null.
         */
        protected InnerData(Parcel in) {
            brands = in.createTypedArray(ItemValue.CREATOR);
            districts = in.createTypedArray(ItemValue.CREATOR);
            stars = in.createTypedArray(ItemValue.CREATOR);
        }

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

        public ItemValue[] getBrands() {
            return brands;
        }

        public ItemValue[] getDistricts() {
            return districts;
        }

        public ItemValue[] getStars() {
            return stars;
        }

        public void setBrands(ItemValue[] brands) {
            this.brands = brands;
        }

        public void setDistricts(ItemValue[] districts) {
            this.districts = districts;
        }

        public void setStars(ItemValue[] stars) {
            this.stars = stars;
        }

        /**
         * The order must mirror the constructor: swapping two lines here would load districts into
         * brands without any error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedArray(brands, flags);
            dest.writeTypedArray(districts, flags);
            dest.writeTypedArray(stars, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class ItemValue implements Parcelable {
        private String id;

        private String name;

        protected ItemValue(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        public static final Creator<ItemValue> CREATOR = new Creator<ItemValue>() {
            @Override
            public ItemValue createFromParcel(Parcel in) {
                return new ItemValue(in);
            }

            @Override
            public ItemValue[] newArray(int size) {
                return new ItemValue[size];
            }
        };

        /**
         * The getters pass the stored value through FormatUtils.nullToEmpty, while the setters and
         * writeToParcel use the raw field.
         */
        public String getId() {
            return FormatUtils.nullToEmpty(id);
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
