/*
 * Holds a double grade and a CreditGrade with three double scores, and makes both Parcelable so a
 * Credit can be written whole into a Parcel. Credit writes its nested CreditGrade through
 * writeParcelable and reads it back with CreditGrade's class loader. In each class, writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Credit implements Parcelable {

    private double grade;
    private CreditGrade index;

    public double getGrade() {
        return grade;
    }

    public CreditGrade getIndex() {
        return index;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }

    public void setIndex(CreditGrade index) {
        this.index = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.grade);
        // writeParcelable records the class name before the object's fields and writes a null
        // marker for a null index. A Credit without an index therefore comes back with index still
        // null.
        dest.writeParcelable(this.index, flags);
    }

    /**
     * Reads grade before index, matching the order in writeToParcel.
     */
    protected Credit(Parcel in) {
        this.grade = in.readDouble();
        // The class loader given here resolves the class name stored by writeParcelable, and
        // CreditGrade's own loader can find that class.
        this.index = in.readParcelable(CreditGrade.class.getClassLoader());
    }

    public static final Parcelable.Creator<Credit> CREATOR = new Parcelable.Creator<Credit>() {
        @Override
        public Credit createFromParcel(Parcel source) {
            return new Credit(source);
        }

        @Override
        public Credit[] newArray(int size) {
            return new Credit[size];
        }
    };

    public static class CreditGrade implements Parcelable {
        private double experience;
        private double quality;
        private double standard;

        public double getExperience() {
            return experience;
        }

        public double getQuality() {
            return quality;
        }

        public double getStandard() {
            return standard;
        }

        public void setExperience(double experience) {
            this.experience = experience;
        }

        public void setQuality(double quality) {
            this.quality = quality;
        }

        public void setStandard(double standard) {
            this.standard = standard;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The three doubles are written as experience, quality, standard, and the Parcel
            // constructor reads them back in exactly that order. Adding a field means changing
            // both places.
            dest.writeDouble(this.experience);
            dest.writeDouble(this.quality);
            dest.writeDouble(this.standard);
        }

        public CreditGrade() {
        }

        protected CreditGrade(Parcel in) {
            this.experience = in.readDouble();
            this.quality = in.readDouble();
            this.standard = in.readDouble();
        }

        /**
         * Android uses this CREATOR when Credit calls readParcelable; it rebuilds each CreditGrade
         * through the protected Parcel constructor.
         */
        public static final Parcelable.Creator<CreditGrade> CREATOR =
            new Parcelable.Creator<CreditGrade>() {
                @Override
                public CreditGrade createFromParcel(Parcel source) {
                    return new CreditGrade(source);
                }

                @Override
                public CreditGrade[] newArray(int size) {
                    return new CreditGrade[size];
                }
            };
    }
}
