/*
 * Models a hotel image response as Parcelable objects that can be written to an Android Parcel.
 * HotelImageList wraps InnerData, which holds a list of TypeImageItem groups, each pairing an
 * image type with HotelDetail.ImageItem entries. Writing descends through this same nesting. Each
 * constructor that takes a Parcel must read its fields in exactly the order its writeToParcel
 * wrote them.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

@Keep
public class HotelImageList extends NetResponse implements Parcelable {

    private InnerData data;

    public InnerData getData() {
        return data;
    }

    public void setData(InnerData data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the data field is written here; writeParcelable records the class name before the
        // content, so a null data reads back as null.
        dest.writeParcelable(this.data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected HotelImageList(Parcel in) {
        // Must mirror writeToParcel; the InnerData class loader lets readParcelable find the
        // matching CREATOR.
        this.data = (InnerData) in.readParcelable(InnerData.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<HotelImageList> CREATOR = new Parcelable.Creator<HotelImageList>() {
        @Override
        public HotelImageList createFromParcel(Parcel source) {
            return new HotelImageList(source);
        }

        @Override
        public HotelImageList[] newArray(int size) {
            return new HotelImageList[size];
        }
    };

    @Keep
    public static class InnerData implements Parcelable {
        private List<TypeImageItem> image_list;

        /**
         * A null list, as after unparceling a null one, is replaced by a new empty list stored in
         * the field, so callers can iterate without a check.
         */
        public List<TypeImageItem> getImage_list() {
            if (image_list == null) {
                image_list = new ArrayList<>();
            }
            return image_list;
        }

        public void setImage_list(List<TypeImageItem> image_list) {
            this.image_list = image_list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes a length of -1 for a null list, and createTypedArrayList then
            // yields null, so the getter's empty default still applies afterwards.
            dest.writeTypedList(this.image_list);
        }

        protected InnerData(Parcel in) {
            this.image_list = in.createTypedArrayList(TypeImageItem.CREATOR);
        }

        public static final Parcelable.Creator<InnerData> CREATOR = new Parcelable.Creator<InnerData>() {
            @Override
            public InnerData createFromParcel(Parcel source) {
                return new InnerData(source);
            }

            @Override
            public InnerData[] newArray(int size) {
                return new InnerData[size];
            }
        };
    }

    @Keep
    public static class TypeImageItem implements Parcelable {
        private String image_type;
        private List<HotelDetail.ImageItem> images;

        /**
         * Public no-argument constructor, which HotelImageList and InnerData lack, so items can be
         * built directly and filled through the setters.
         */
        public TypeImageItem() {
        }

        public String getImage_type() {
            return image_type;
        }

        public void setImage_type(String image_type) {
            this.image_type = image_type;
        }

        /**
         * Returns the field as stored, so it can be null, unlike InnerData.getImage_list.
         */
        public List<HotelDetail.ImageItem> getImages() {
            return images;
        }

        public void setImages(List<HotelDetail.ImageItem> images) {
            this.images = images;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The string goes first and the list second, and the Parcel constructor reads them
            // back in that same order; changing one side without the other corrupts the read.
            dest.writeString(this.image_type);
            dest.writeTypedList(this.images);
        }

        protected TypeImageItem(Parcel in) {
            this.image_type = in.readString();
            this.images = in.createTypedArrayList(HotelDetail.ImageItem.CREATOR);
        }

        public static final Parcelable.Creator<TypeImageItem> CREATOR = new Parcelable.Creator<TypeImageItem>() {
            @Override
            public TypeImageItem createFromParcel(Parcel source) {
                return new TypeImageItem(source);
            }

            @Override
            public TypeImageItem[] newArray(int size) {
                return new TypeImageItem[size];
            }
        };
    }
}
