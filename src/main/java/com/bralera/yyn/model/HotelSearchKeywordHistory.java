/*
 * Keeps a list of past hotel searches and parcels the whole list for transfer between Android
 * components. Each entry is a HotelSearchKeyword holding a city, check-in and check-out days, a
 * keyword, a hotel id and a sort order. The outer writeToParcel writes the list as a typed list,
 * and its Parcel constructor rebuilds it through HotelSearchKeyword.CREATOR, which in turn reads
 * each entry's city and days as nested Parcelables. getHotelSearchKeywordList creates an empty
 * list on first call when none is set, so callers can add to it directly.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.ui.view.HotelOrderView;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter.CalendarDay;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class HotelSearchKeywordHistory implements Parcelable {
    private List<HotelSearchKeyword> mHotelSearchKeywordList;

    public HotelSearchKeywordHistory() {

    }

    /**
     * Creates and stores an ArrayList when the field is null, so the returned list is the live
     * one: adding to it changes this history and what later parcels contain. A null passed to the
     * setter is replaced the next time this runs.
     */
    public List<HotelSearchKeyword> getHotelSearchKeywordList() {
        if (mHotelSearchKeywordList == null) {
            mHotelSearchKeywordList = new ArrayList<>();
        }
        return mHotelSearchKeywordList;
    }

    public void setHotelSearchKeywordList(List<HotelSearchKeyword> hotelSearchKeywordList) {
        mHotelSearchKeywordList = hotelSearchKeywordList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field writes a null marker, which createTypedArrayList reads back as null; the
        // getter then substitutes an empty list.
        dest.writeTypedList(mHotelSearchKeywordList);
    }

    protected HotelSearchKeywordHistory(Parcel in) {
        mHotelSearchKeywordList = in.createTypedArrayList(HotelSearchKeyword.CREATOR);
    }

    public static final Creator<HotelSearchKeywordHistory> CREATOR = new Creator<HotelSearchKeywordHistory>() {
        @Override
        public HotelSearchKeywordHistory createFromParcel(Parcel source) {
            return new HotelSearchKeywordHistory(source);
        }

        @Override
        public HotelSearchKeywordHistory[] newArray(int size) {
            return new HotelSearchKeywordHistory[size];
        }
    };

    @Keep
    public static class HotelSearchKeyword implements Parcelable {
        private CommonCity mCity;
        private CalendarDay mCheckInDay;
        private CalendarDay mCheckOutDay;
        private String mKeyword;
        private String mHotelId;
        /**
         * Sort order kept as an int. The no-argument constructor starts it at
         * OrderType.UNDEFINED's value, while the Parcel constructor takes whatever int was
         * written.
         */
        private int mOrder;

        public HotelSearchKeyword() {
            mOrder = HotelOrderView.OrderType.UNDEFINED.getValue();
        }

        public CalendarDay getCheckInDay() {
            return mCheckInDay;
        }

        public CalendarDay getCheckOutDay() {
            return mCheckOutDay;
        }

        public CommonCity getCity() {
            return mCity;
        }

        /**
         * The hotel id and keyword go through nullToEmpty, but the city and both days are returned
         * as stored and may be null.
         */
        public String getHotelId() {
            return FormatUtils.nullToEmpty(mHotelId);
        }

        public String getKeyword() {
            return FormatUtils.nullToEmpty(mKeyword);
        }

        public int getOrder() {
            return mOrder;
        }

        public boolean isValid() {
            return mCity == null || mCheckInDay == null || mCheckOutDay == null
                    || TextUtils.isEmpty(mCity.getId()) || TextUtils.isEmpty(mCity.getName())
                    || mCheckOutDay.before(mCheckInDay);
        }

        public void setCheckInDay(CalendarDay checkInDay) {
            mCheckInDay = checkInDay;
        }

        public void setCheckOutDay(CalendarDay checkOutDay) {
            mCheckOutDay = checkOutDay;
        }

        public void setCity(CommonCity city) {
            mCity = city;
        }

        public void setHotelId(String hotelId) {
            mHotelId = hotelId;
        }

        public void setKeyword(String keyword) {
            mKeyword = keyword;
        }

        public void setOrder(int order) {
            mOrder = order;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records each nested object's class name, so readParcelable below can
            // find the matching CREATOR through the given class loader. Null values are written
            // and read back as null.
            dest.writeParcelable(this.mCity, flags);
            dest.writeParcelable(this.mCheckInDay, flags);
            dest.writeParcelable(this.mCheckOutDay, flags);
            dest.writeString(this.mKeyword);
            dest.writeString(this.mHotelId);
            dest.writeInt(this.mOrder);
        }

        protected HotelSearchKeyword(Parcel in) {
            // Reads mirror writeToParcel: city, check-in, check-out, keyword, hotel id, then
            // order.
            this.mCity = in.readParcelable(CommonCity.class.getClassLoader());
            this.mCheckInDay = in.readParcelable(CalendarDay.class.getClassLoader());
            this.mCheckOutDay = in.readParcelable(CalendarDay.class.getClassLoader());
            this.mKeyword = in.readString();
            this.mHotelId = in.readString();
            this.mOrder = in.readInt();
        }

        public static final Creator<HotelSearchKeyword> CREATOR = new Creator<HotelSearchKeyword>() {
            @Override
            public HotelSearchKeyword createFromParcel(Parcel source) {
                return new HotelSearchKeyword(source);
            }

            @Override
            public HotelSearchKeyword[] newArray(int size) {
                return new HotelSearchKeyword[size];
            }
        };
    }
}
