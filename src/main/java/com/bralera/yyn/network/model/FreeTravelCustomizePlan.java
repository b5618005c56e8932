/*
 * Models a customized free-travel plan response so that it can be passed between Android
 * components as a Parcelable. The outer response holds one FreeTravelIntelligentPlan. That plan
 * holds identifiers, prices, banner strings, an OrderInfo and a list of Plan entries, and each
 * Plan holds Item entries. Every level writes its fields in writeToParcel and reads them back in a
 * Parcel constructor reached through its CREATOR, in one shared order. Plan.fromPlan and
 * Item.fromItem build these objects from FreeTravelIntelligentPlanResponse counterparts by copying
 * references, not cloning them. List getters store an empty list in place of null, and most string
 * getters pass through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer response wrapper. In its parcel form it carries only the nested plan held in data.
 */
@Keep
public class FreeTravelCustomizePlan extends NetResponse implements Parcelable {
    public FreeTravelIntelligentPlan getData() {
        return data;
    }

    public void setData(FreeTravelIntelligentPlan data) {
        this.data = data;
    }

    private FreeTravelIntelligentPlan data;

    /**
     * The plan itself: ids, title, prices, status, banner list, ordered Plan list and optional
     * order info. All of it is parceled in one fixed field order.
     */
    @Keep
    public static class FreeTravelIntelligentPlan implements Parcelable {
        /**
         * Written first and read first as a nested parcelable, so it may be null on both sides.
         */
        private FreeTravelIntelligentPlanResponse.FreeTravelIntelligentData data;
        private String id;
        private String _id;
        private String plan_id; //方案id
        private String req_id; //申请id
        private long type; //方案类型
        private String guid;
        private String req_seq; //申请顺序id
        private String title; //方案标题
        private List<Plan> plan;//方案列表
        private List<String> banner;
        /**
         * total_price and total_price_yuan are stored and returned independently, and nothing here
         * converts one into the other. For example, 12345 in one field and 123.45 in the other are
         * two separately supplied values.
         */
        private long total_price; //方案总金额(整数,单位：分)
        private float total_price_yuan;//方案总金额(浮点数,单位：元)
        private int status;
        private String status_name;
        private OrderInfo order_info; // 订单信息

        /**
         * Replaces a null banner with a new empty list and keeps it. Items a caller adds to the
         * returned list are still there on the next call, and the result is never null.
         */
        public List<String> getBanner() {
            if (banner == null) {
                banner = new ArrayList<>();
            }
            return banner;
        }

        public FreeTravelIntelligentPlanResponse.FreeTravelIntelligentData getData() {
            return data;
        }

        public String getGuid() {
            return guid;
        }

        public String getId() {
            return id;
        }

        public OrderInfo getOrder_info() {
            return order_info;
        }

        /**
         * Follows the same lazy rule as getBanner. A null plan list, including one restored as
         * null from a parcel, becomes a stored empty list.
         */
        public List<Plan> getPlan() {
            if (plan == null) {
                plan = new ArrayList<>();
            }
            return plan;
        }

        public String getPlan_id() {
            return plan_id;
        }

        public String getReq_id() {
            return req_id;
        }

        public String getReq_seq() {
            return req_seq;
        }

        public int getStatus() {
            return status;
        }

        @NonNull
        public String getStatus_name() {
            return FormatUtils.nullToEmpty(status_name);
        }

        @NonNull
        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public long getTotal_price() {
            return total_price;
        }

        public float getTotal_price_yuan() {
            return total_price_yuan;
        }

        public long getType() {
            return type;
        }

        public String get_id() {
            return _id;
        }

        public void setBanner(List<String> banner) {
            this.banner = banner;
        }

        public void setData(FreeTravelIntelligentPlanResponse.FreeTravelIntelligentData data) {
            this.data = data;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrder_info(OrderInfo order_info) {
            this.order_info = order_info;
        }

        public void setPlan(List<Plan> plan) {
            this.plan = plan;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        public void setReq_id(String req_id) {
            this.req_id = req_id;
        }

        public void setReq_seq(String req_seq) {
            this.req_seq = req_seq;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal_price(long total_price) {
            this.total_price = total_price;
        }

        public void setTotal_price_yuan(float total_price_yuan) {
            this.total_price_yuan = total_price_yuan;
        }

        public void setType(long type) {
            this.type = type;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This sequence is the parcel format. The Parcel constructor must read every field back in
         * exactly this order, so adding or moving a field means editing both methods together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.data, flags);
            dest.writeString(this.id);
            dest.writeString(this._id);
            dest.writeString(this.plan_id);
            dest.writeString(this.req_id);
            dest.writeLong(this.type);
            dest.writeString(this.guid);
            dest.writeString(this.req_seq);
            dest.writeString(this.title);
            // writeTypedList writes each Plan through Plan.writeToParcel. A null list is recorded
            // as a count of -1 and is read back as null.
            dest.writeTypedList(this.plan);
            dest.writeStringList(this.banner);
            dest.writeLong(this.total_price);
            dest.writeFloat(this.total_price_yuan);
            dest.writeInt(this.status);
            dest.writeString(this.status_name);
            dest.writeParcelable(this.order_info, flags);
        }

        public FreeTravelIntelligentPlan() {
        }

        /**
         * Mirrors writeToParcel field for field. The class loaders passed to readParcelable let
         * the parcel create the nested data and OrderInfo objects.
         */
        private FreeTravelIntelligentPlan(Parcel in) {
            this.data = in.readParcelable(FreeTravelIntelligentPlanResponse.FreeTravelIntelligentData.class.getClassLoader());
            this.id = in.readString();
            this._id = in.readString();
            this.plan_id = in.readString();
            this.req_id = in.readString();
            this.type = in.readLong();
            this.guid = in.readString();
            this.req_seq = in.readString();
            this.title = in.readString();
            // Rebuilds each element through Plan.CREATOR. If a null list was written, this yields
            // null, which getPlan later turns into an empty list.
            this.plan = in.createTypedArrayList(Plan.CREATOR);
            this.banner = in.createStringArrayList();
            this.total_price = in.readLong();
            this.total_price_yuan = in.readFloat();
            this.status = in.readInt();
            this.status_name = in.readString();
            this.order_info = in.readParcelable(OrderInfo.class.getClassLoader());
        }

        /**
         * Android finds this static CREATOR to rebuild instances, both at the top level and when
         * they are nested in other parcels.
         */
        public static final Creator<FreeTravelIntelligentPlan> CREATOR = new Creator<FreeTravelIntelligentPlan>() {
            @Override
            public FreeTravelIntelligentPlan createFromParcel(Parcel source) {
                return new FreeTravelIntelligentPlan(source);
            }

            @Override
            public FreeTravelIntelligentPlan[] newArray(int size) {
                return new FreeTravelIntelligentPlan[size];
            }
        };
    }

    /**
     * One segment of the plan: the title, date, selected start and end dates, cities, tag, and an
     * ordered Item list.
     */
    @Keep
    public static class Plan implements Parcelable {
        private String title;
        private String date; // 天数

        private String s_date; //  s_date和e_date是选择日期
        private String e_date;
        private String from_city; // 出发城市
        private String to_city;
        private String tag_name;
        private List<Item> item_list;

        /**
         * Copies s_date, e_date, from_city, to_city and tag_name from the response Plan and
         * converts each response Item through Item.fromItem. It then returns this so the call can
         * be chained. title and date keep their current values. item_list is always replaced by a
         * fresh list, so earlier items are dropped and a null source list leaves it empty.
         * Example: a source with two items gives two new Item objects in the same order.
         */
        public Plan fromPlan(FreeTravelIntelligentPlanResponse.Plan plan) {
            s_date = plan.getS_date();
            e_date = plan.getE_date();
            from_city = plan.getFrom_city();
            to_city = plan.getTo_city();
            tag_name = plan.getTag_name();


            item_list = new ArrayList<>();
            if (plan.getItem_list() != null) {
                for (FreeTravelIntelligentPlanResponse.Item item : plan.getItem_list()) {
                    Item newItem  = new Item();
                    item_list.add(newItem.fromItem(item));
                }
            }
            return this;
        }

        @NonNull
        public String getDate() {
            return FormatUtils.nullToEmpty(date);
        }

        @NonNull
        public String getE_date() {
            return FormatUtils.nullToEmpty(e_date);
        }

        @NonNull
        public String getFrom_city() {
            return FormatUtils.nullToEmpty(from_city);
        }

        /**
         * Lazily stores an empty list in place of null, so callers can iterate or add without a
         * null check.
         */
        public List<Item> getItem_list() {
            if (item_list == null) {
                item_list = new ArrayList<>();
            }
            return item_list;
        }

        @NonNull
        public String getS_date() {
            return FormatUtils.nullToEmpty(s_date);
        }

        @NonNull
        public String getTag_name() {
            return FormatUtils.nullToEmpty(tag_name);
        }

        @NonNull
        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        @NonNull
        public String getTo_city() {
            return FormatUtils.nullToEmpty(to_city);
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setE_date(String e_date) {
            this.e_date = e_date;
        }

        public void setFrom_city(String from_city) {
            this.from_city = from_city;
        }

        public void setItem_list(List<Item> item_list) {
            this.item_list = item_list;
        }

        public void setS_date(String s_date) {
            this.s_date = s_date;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTo_city(String to_city) {
            this.to_city = to_city;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order must match the Plan(Parcel) constructor exactly. item_list goes last, each
         * element written through Item.writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.date);
            dest.writeString(this.s_date);
            dest.writeString(this.e_date);
            dest.writeString(this.from_city);
            dest.writeString(this.to_city);
            dest.writeString(this.tag_name);
            dest.writeTypedList(this.item_list);
        }

        public Plan() {
        }

        /**
         * Reads fields in the same order writeToParcel wrote them. The last step rebuilds the
         * items through Item.CREATOR.
         */
        private Plan(Parcel in) {
            this.title = in.readString();
            this.date = in.readString();
            this.s_date = in.readString();
            this.e_date = in.readString();
            this.from_city = in.readString();
            this.to_city = in.readString();
            this.tag_name = in.readString();
            this.item_list = in.createTypedArrayList(Item.CREATOR);
        }

        public static final Creator<Plan> CREATOR = new Creator<Plan>() {
            @Override
            public Plan createFromParcel(Parcel source) {
                return new Plan(source);
            }

            @Override
            public Plan[] newArray(int size) {
                return new Plan[size];
            }
        };
    }

    /**
     * A single entry within a Plan, typed by item_type. It points at flight, hotel and scenic
     * objects taken from the response model.
     */
    @Keep
    public static class Item implements Parcelable {
        private String title;  // 行程标题
        private String item_type; // 行程类型
        private FreeTravelIntelligentPlanResponse.Flight flight;
        private FreeTravelIntelligentPlanResponse.Hotel hotel;
        private FreeTravelIntelligentPlanResponse.Scenics  scenics;

        /**
         * Copies title and item_type, and copies the flight and hotel references as they are. Of
         * the response's scenics list, only the first element is kept. When ListUtils.size reports
         * zero, scenics keeps its current value, which is null for a new Item. Example: scenics
         * [A, B] leaves this.scenics pointing at A. Returns this for chaining.
         */
        public Item fromItem(FreeTravelIntelligentPlanResponse.Item item){
            title = item.getTitle();
            item_type = item.getItem_type();
            flight = item.getFlight();
            hotel = item.getHotel();
            if (ListUtils.size(item.getScenics())>0){
                scenics = item.getScenics().get(0);
            }
            return this;
        }

        public FreeTravelIntelligentPlanResponse.Flight getFlight() {
            return flight;
        }

        public FreeTravelIntelligentPlanResponse.Hotel getHotel() {
            return hotel;
        }

        @NonNull
        public String getItem_type() {
            return FormatUtils.nullToEmpty(item_type);
        }

        public FreeTravelIntelligentPlanResponse.Scenics getScenics() {
            return scenics;
        }

        @NonNull
        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setFlight(FreeTravelIntelligentPlanResponse.Flight flight) {
            this.flight = flight;
        }

        public void setHotel(FreeTravelIntelligentPlanResponse.Hotel hotel) {
            this.hotel = hotel;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public void setScenics(FreeTravelIntelligentPlanResponse.Scenics scenics) {
            this.scenics = scenics;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.item_type);
            // flight, hotel and scenics are each written as a nested parcelable and may be null.
            // Item(Parcel) reads them back in this same order.
            dest.writeParcelable(this.flight, flags);
            dest.writeParcelable(this.hotel, flags);
            dest.writeParcelable(this.scenics, flags);
        }

        public Item() {
        }

        /**
         * Mirrors writeToParcel: two strings, then three nested parcelables in the order flight,
         * hotel, scenics.
         */
        private Item(Parcel in) {
            this.title = in.readString();
            this.item_type = in.readString();
            this.flight = in.readParcelable(FreeTravelIntelligentPlanResponse.Flight.class.getClassLoader());
            this.hotel = in.readParcelable(FreeTravelIntelligentPlanResponse.Hotel.class.getClassLoader());
            this.scenics = in.readParcelable(FreeTravelIntelligentPlanResponse.class.getClassLoader());
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                return new Item(source);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only data is written, and the reading constructor restores just that one field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    public FreeTravelCustomizePlan() {
    }

    private FreeTravelCustomizePlan(Parcel in) {
        this.data = in.readParcelable(FreeTravelIntelligentPlan.class.getClassLoader());
    }

    public static final Parcelable.Creator<FreeTravelCustomizePlan> CREATOR = new Parcelable.Creator<FreeTravelCustomizePlan>() {
        @Override
        public FreeTravelCustomizePlan createFromParcel(Parcel source) {
            return new FreeTravelCustomizePlan(source);
        }

        @Override
        public FreeTravelCustomizePlan[] newArray(int size) {
            return new FreeTravelCustomizePlan[size];
        }
    };

    /**
     * Order reference attached to a plan: order id, numeric status and its display name, parceled
     * in that order.
     */
    public static class OrderInfo implements Parcelable {
        private String order_id;
        private int order_status;      // 订单状态
        private String order_status_name;

        @NonNull
        public String getOrder_id() {
            return FormatUtils.nullToEmpty(order_id);
        }

        public int getOrder_status() {
            return order_status;
        }

        @NonNull
        public String getOrder_status_name() {
            return FormatUtils.nullToEmpty(order_status_name);
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public void setOrder_status_name(String order_status_name) {
            this.order_status_name = order_status_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.order_id);
            dest.writeInt(this.order_status);
            dest.writeString(this.order_status_name);
        }

        public OrderInfo() {
        }

        /**
         * Reads the three fields in the order writeToParcel wrote them. It is reached from
         * CREATOR, as in the other nested classes.
         */
        protected OrderInfo(Parcel in) {
            this.order_id = in.readString();
            this.order_status = in.readInt();
            this.order_status_name = in.readString();
        }

        public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
            @Override
            public OrderInfo createFromParcel(Parcel source) {
                return new OrderInfo(source);
            }

            @Override
            public OrderInfo[] newArray(int size) {
                return new OrderInfo[size];
            }
        };
    }
}
