/*
 * Models one ticket product that is read through Gson and passed between screens as a Parcelable.
 * It carries ids (scenic, spot, resource), display data (name, image, yuan price string, tags,
 * notice, labels), quantity limits, and flags for sale today, real-name, one-card and face
 * recognition. The flag getters compare raw ints with 1, and isCanBuy checks the advance booking
 * deadline against the device clock. A Ticket rebuilt from a Parcel keeps only the fields listed
 * in writeToParcel; others, such as salable, spot_id, seller_num and label_info, come back at
 * their defaults.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

@Keep
public class Ticket implements Parcelable {
    /**
     * isTodyCanBuy treats only the value 1 as buyable today, so 0 or any other value reads as not
     * for sale today.
     */
    int salable;
    String salable_title;
    String salable_msg;

    String name;
    String img;
    String price_yuan;
    ArrayList<String> tag;
    String scenic_id;
    String spot_id;
    String resource_id;
    int  origin_price;
    /**
     * Because it is transient, Gson skips it by default and writeToParcel does not write it; it is
     * set only through setLocalSource.
     */
    private transient String localSource;
    int is_one_card;
    /**
     * LabelInfoBean is an inner, non-static class, so each instance belongs to an enclosing
     * Ticket.
     */
    LabelInfoBean label_info;
    boolean is_face_recognition;

    ArrayList<String> sales_promotion_tags;
    /**
     * 1为实名制，0为非实名制
     */
    int idcard_flag;
    /**
     * 格式：yyyy-MM-dd HH:mm:ss
     */
    String advance_booking_time;
    String seller_num;

    /**
     * Gson reads this list from either the "ticket_labels" or the "ticket_label" key and writes it
     * under "ticket_labels".
     */
    @SerializedName(alternate = "ticket_label", value = "ticket_labels")
    List<String> ticket_labels;

    public String getSalable_msg() {
        return salable_msg;
    }

    public String getSeller_num() {
        return seller_num;
    }

    public String getSpot_id() {
        return spot_id;
    }

    public String getSalable_title() {
        return salable_title;
    }

    public Ticket(String name) {
        this.name = name;
    }

    /**
     * Returns only the first promotion tag when ListUtils reports at least one element; otherwise
     * it returns "", so callers always get a string.
     */
    public String getSalesPromotionTags() {
        if (ListUtils.size(sales_promotion_tags) > 0) {
            return ListUtils.get(sales_promotion_tags, 0);
        }
        return "";
    }

    public int getIs_one_card() {
        return is_one_card;
    }

    public String getImg() {
        return FormatUtils.nullToEmpty(img);
    }

    public int getOrigin_price() {
        return origin_price;
    }

    public LabelInfoBean getLabel_info() {
        return label_info;
    }

    public String getLocalSource() {
        return localSource;
    }

    /**
     * max_quantity and min_quantity are plain ints, so a limit that was never set reads as 0.
     */
    public int getMaxQuantity() {
        return max_quantity;
    }

    int max_quantity;

    public int getMinQuantity() {
        return min_quantity;
    }

    int min_quantity;

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getNotice() {
        return FormatUtils.nullToEmpty(notice);
    }

    String notice;

    public String getPrice() {
        return FormatUtils.nullToEmpty(price_yuan);
    }

    public String getResourceId() {
        return FormatUtils.nullToEmpty(resource_id);
    }

    public String getScenic_id() {
        return FormatUtils.nullToEmpty(scenic_id);
    }

    public String getTicketType() {
        return FormatUtils.nullToEmpty(ticket_type);
    }

    String ticket_type;

    /**
     * Any flag value other than 1, including an unset 0, counts as not real-name.
     */
    public boolean isRealNameTicket() {
        return idcard_flag == 1;
    }

    /**
     * The same rule applies to is_one_card: only 1 means supported.
     */
    public boolean isSupportOnceCard() {
        return is_one_card == 1;
    }

    public void setIs_one_card(int is_one_card) {
        this.is_one_card = is_one_card;
    }

    public void setLabel_info(LabelInfoBean label_info) {
        this.label_info = label_info;
    }

    public void setOrigin_price(int origin_price) {
        this.origin_price = origin_price;
    }

    public ArrayList<String> getTag() {
        return tag;
    }

    public void setLocalSource(String localSource) {
        this.localSource = localSource;
    }

    public int getIdcard_flag() {
        return idcard_flag;
    }

    public void setIdcard_flag(int idcard_flag) {
        this.idcard_flag = idcard_flag;
    }

    public boolean isTodyCanBuy() {
        return salable == 1;
    }

    public void setSalable(int salable) {
        this.salable = salable;
    }

    public void setSalable_title(String salable_title) {
        this.salable_title = salable_title;
    }

    public void setSalable_msg(String salable_msg) {
        this.salable_msg = salable_msg;
    }

    public void setSeller_num(String seller_num) {
        this.seller_num = seller_num;
    }

    public void setSpot_id(String spot_id) {
        this.spot_id = spot_id;
    }

    public int getSalable() {
        return salable;
    }

    /**
     * This must match the advance_booking_time layout that isCanBuy parses.
     */
    private final static String PATTERN_DATE = "yyyy-MM-dd HH:mm:ss";

    /**
     * 是否可以购买
     *
     * @return true 可以购买 false 不可购买
     */
    public boolean isCanBuy() {
        try {
            ZoneId zone = ZoneId.systemDefault();
            DateTimeFormatter f = DateTimeFormatter.ofPattern(PATTERN_DATE);
            // A null string or a value in any other layout throws here and falls through to the
            // catch.
            LocalDateTime ldt = LocalDateTime.parse(advance_booking_time, f);
            LocalDateTime nowLdt = LocalDateTime.now();
            // Buying stays open only while the current local time is strictly before the deadline;
            // at the deadline itself or later, the result is false.
            return nowLdt.isBefore(ldt);
        } catch (Exception e) {
            // Parse failures are logged and treated as buyable, so a ticket without a usable
            // deadline is never blocked by this check.
            ErrorLogger.logException(e);
            return true;
        }
    }

    public List<String> getTicket_labels() {
        // A null field yields a new empty list on each call, and that list is not stored. Adding
        // to the returned list therefore only changes the ticket when ticket_labels was already
        // set.
        return ticket_labels == null ? new ArrayList<>() : ticket_labels;
    }

    public void setTicket_labels(List<String> ticket_labels) {
        this.ticket_labels = ticket_labels;
    }

    /**
     * 是否支持人脸识别
     */
    public boolean isFaceRecognition() {
        return is_face_recognition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fourteen values go out in this order, and the Parcel constructor must read them in the
        // same order. The string lists use writeStringList so they can be read back as ArrayLists.
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeString(this.price_yuan);
        dest.writeStringList(this.tag);
        dest.writeString(this.scenic_id);
        dest.writeString(this.resource_id);
        dest.writeInt(this.max_quantity);
        dest.writeInt(this.min_quantity);
        dest.writeString(this.ticket_type);
        dest.writeString(this.notice);
        // The face recognition flag is sent as byte 1 or 0.
        dest.writeByte(this.is_face_recognition ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.sales_promotion_tags);
        dest.writeInt(this.idcard_flag);
        dest.writeStringList(this.ticket_labels);
    }

    /**
     * Reads in writeToParcel's order. createStringArrayList gives null for a list written as null,
     * so tag, sales_promotion_tags and ticket_labels can be null afterwards.
     */
    protected Ticket(Parcel in) {
        this.name = in.readString();
        this.img = in.readString();
        this.price_yuan = in.readString();
        this.tag = in.createStringArrayList();
        this.scenic_id = in.readString();
        this.resource_id = in.readString();
        this.max_quantity = in.readInt();
        this.min_quantity = in.readInt();
        this.ticket_type = in.readString();
        this.notice = in.readString();
        this.is_face_recognition = in.readByte() != 0;
        this.sales_promotion_tags = in.createStringArrayList();
        this.idcard_flag = in.readInt();
        this.ticket_labels = in.createStringArrayList();
    }

    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel source) {return new Ticket(source);}

        @Override
        public Ticket[] newArray(int size) {return new Ticket[size];}
    };

    /**
     * 标签对象
     */
    public class LabelInfoBean {
        /**
         * LabelInfoBean has no constructor and no parcel support, and its getters return fields as
         * stored, nulls included.
         */
        private String one_label;
        private String s_label;
        private String desc;
        private String origin_price;
        private String price_label;
        private List<String> two_label_arr;
        private List<String> coupon_label;

        public String getOne_label() {
            return one_label;
        }

        public void setOne_label(String one_label) {
            this.one_label = one_label;
        }

        public String getS_label() {
            return s_label;
        }

        public void setS_label(String s_label) {
            this.s_label = s_label;
        }

        public List<String> getTwo_label_arr() {
            return two_label_arr;
        }

        public void setTwo_label_arr(List<String> two_label_arr) {
            this.two_label_arr = two_label_arr;
        }

        public List<String> getCoupon_label() {
            return coupon_label;
        }

        public void setCoupon_label(List<String> coupon_label) {
            this.coupon_label = coupon_label;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * This origin_price is a String and is separate from Ticket's int origin_price.
         */
        public String getOrigin_price() {
            return origin_price;
        }

        public String getPrice_label() {
            return price_label;
        }

        public void setPrice_label(String price_label) {
            this.price_label = price_label;
        }

        /**
         * 原价
         *
         * @param origin_price
         */
        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }
    }
}
