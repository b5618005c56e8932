/*
 * Holds one day of a travel product's calendar: an order status, an inventory count, a date in
 * epoch seconds, and three prices in integer hundredths of a yuan (normal, child, single room).
 * The Yuan getters divide by 100 and pass the float to FormatUtils. The display getters convert
 * seconds to milliseconds before formatting. init copies another day's full state into this one.
 * All six fields are parceled in one fixed order.
 */
package com.bralera.yyn.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.SpannableTextUtils;

@Keep
public class TravelCalendar implements Parcelable {
    /**
     * Only these two status values are set in this class; any other stored value fails canOrder,
     * just as 0 does.
     */
    private static final int STATUS_CAN_ORDER = 1;
    private static final int STATUS_NO_ORDER = 0;
    private int status;
    private int normal_price;
    private int inventory;
    private long date;
    private int child_price;
    private int single_room_price;

    public TravelCalendar() {

    }

    public int getStatus() {
        return status;
    }

    /**
     * Closes the day for ordering by forcing status to 0.
     */
    public void disableOrder() {
        this.status = STATUS_NO_ORDER;
    }

    public boolean canOrder() {
        return this.status == STATUS_CAN_ORDER;
    }

    public int getPrice() {
        return normal_price;
    }

    public String getPriceYuan() {
        // The division is done in float, so 12850 becomes 128.5f rather than the integer 128; the
        // final text depends on FormatUtils.formatDoubleDefault.
        return FormatUtils.formatDoubleDefault(normal_price / 100.F);
    }

    public String getSinglePriceYuan() {
        return FormatUtils.formatDoubleDefault(single_room_price / 100.f);
    }

    public String getChildPriceYuan() {
        return FormatUtils.formatDoubleDefault(child_price / 100.f);
    }

    public int getSingle_price() {
        return single_room_price;
    }

    public int getInventory() {
        return inventory;
    }

    public int getChild_price() {
        return child_price;
    }

    public void setPrice(int normal_price) {
        this.normal_price = normal_price;
    }

    public void setChild_price(int child_price) {
        this.child_price = child_price;
    }

    public void setSingle_price(int single_room_price) {
        this.single_room_price = single_room_price;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    /**
     * Overwrites all six fields with the values from calendar; a null argument leaves this object
     * unchanged.
     */
    public void init(TravelCalendar calendar) {
        if (calendar != null) {
            this.status = calendar.status;
            this.normal_price = calendar.normal_price;
            this.inventory = calendar.inventory;
            this.date = calendar.date;
            this.child_price = calendar.child_price;
            this.single_room_price = calendar.single_room_price;
        }
    }

    /**
     * Expects seconds, because getDateByMillis and getDisplayDay multiply by 1000; passing
     * milliseconds would push dates far into the future.
     */
    public void setDateBySecond(long date) {
        this.date = date;
    }

    public long getDateByMillis() {
        // The 1000L literal keeps the product in long arithmetic; for example, 86400 seconds gives
        // 86400000 ms.
        return date * 1000L;
    }

    public String getDisplayDay() {
        // Formats the millisecond value as month-day text through FormatUtils.formatWithPattern.
        return FormatUtils.formatWithPattern(date * 1000L, "MM-dd");
    }

    public SpannableString getDisplayPrice(Context context) {
        // Built from getPriceYuan, so it shows the normal price, not the child or single-room
        // price.
        return SpannableTextUtils.priceIntervalSmallSpan(context, getPriceYuan());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes status, normal_price, inventory, date, child_price, single_room_price; the Parcel
        // constructor reads them in this same order.
        dest.writeInt(this.status);
        dest.writeInt(this.normal_price);
        dest.writeInt(this.inventory);
        dest.writeLong(this.date);
        dest.writeInt(this.child_price);
        dest.writeInt(this.single_room_price);
    }

    protected TravelCalendar(Parcel in) {
        this.status = in.readInt();
        this.normal_price = in.readInt();
        this.inventory = in.readInt();
        this.date = in.readLong();
        this.child_price = in.readInt();
        this.single_room_price = in.readInt();
    }

    public static final Parcelable.Creator<TravelCalendar> CREATOR =
            new Parcelable.Creator<TravelCalendar>() {
                @Override
                public TravelCalendar createFromParcel(Parcel source) {return new TravelCalendar(source);}

                @Override
                public TravelCalendar[] newArray(int size) {return new TravelCalendar[size];}
            };
}
