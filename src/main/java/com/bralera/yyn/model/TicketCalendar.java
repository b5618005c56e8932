/*
 * Represents one day in a ticket's sale calendar: an order status, a day string, an inventory
 * count, and a price held both as an int and as a yuan string. canOrder tests the status, and
 * isSellOut combines that test with the inventory. The display getters turn the day into month-day
 * text and the yuan string into a styled price through SpannableTextUtils. The parcel carries
 * status, price, price_yuan, day and inventory_num; day_h5 is not written.
 */
package com.bralera.yyn.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.SpannableTextUtils;

import debug.log.ErrorLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Keep
public class TicketCalendar implements Parcelable {
    /**
     * This is an instance field, not a static one, so each calendar holds its own copy of the
     * value 1 that canOrder compares against.
     */
    private final int STATUS_CAN_ORDER = 1;

    int status;
    String day_h5;
    /**
     * Starts at -1 so that a day whose inventory was never filled in does not count as sold out;
     * only an explicit 0 does.
     */
    int inventory_num = -1;
    int price;
    String price_yuan;
    String day;

    public int getStatus() {
        return status;
    }

    public String getDay_h5() {
        return day_h5;
    }


    public String getPriceYuan() {
        return FormatUtils.nullToEmpty(price_yuan);
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean canOrder() {
        return status == STATUS_CAN_ORDER;
    }

    public String getDay() {
        return FormatUtils.nullToEmpty(day);
    }

    public String getDispayDay() {
        // A day in yyyy-MM-dd form is parsed and printed again as MM-dd, which drops the year;
        // both formats use Locale.US.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

            Date data = dateFormat.parse(day);
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM-dd", Locale.US);
            String formatData = dateFormat1.format(data);
            return formatData;
        } catch (Exception e) {
            // On any exception the error is logged, and the method falls back to the raw day
            // through nullToEmpty.
            ErrorLogger.logException(e);
        }
        return FormatUtils.nullToEmpty(day);
    }

    public SpannableString getDispayPrice(Context context) {
        // Passes the raw price_yuan rather than getPriceYuan, so a null reaches SpannableTextUtils
        // unchanged.
        return SpannableTextUtils.priceIntervalSpan(context, 10, 14, price_yuan);
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceYuan(String price_yuan) {
        this.price_yuan = price_yuan;
    }

    public void setDay_h5(String day_h5) {
        this.day_h5 = day_h5;
    }

    public boolean isSellOut() {
        // A day is sold out only when it is open for orders and its inventory is exactly 0. A day
        // with status 0 and inventory 0 reports false, which keeps closed days apart from sold-out
        // ones.
        return canOrder() && inventory_num == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order status, price, price_yuan, day, inventory_num must match the reads in the
        // Parcel constructor.
        dest.writeInt(this.status);
        dest.writeInt(this.price);
        dest.writeString(this.price_yuan);
        dest.writeString(this.day);
        dest.writeInt(this.inventory_num);
    }

    public TicketCalendar() {
    }

    protected TicketCalendar(Parcel in) {
        this.status = in.readInt();
        this.price = in.readInt();
        this.price_yuan = in.readString();
        this.day = in.readString();
        this.inventory_num = in.readInt();
    }

    public static final Creator<TicketCalendar> CREATOR = new Creator<TicketCalendar>() {
        @Override
        public TicketCalendar createFromParcel(Parcel source) {return new TicketCalendar(source);}

        @Override
        public TicketCalendar[] newArray(int size) {return new TicketCalendar[size];}
    };
}
