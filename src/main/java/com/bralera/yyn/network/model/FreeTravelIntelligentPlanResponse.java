/*
 * Holds a nested travel-plan model and lets every level of it be passed through an Android Parcel.
 * The outer response wraps one FreeTravelIntelligentPlan, which carries a
 * FreeTravelIntelligentData block and a list of Plan entries; each Plan holds Items that may point
 * at a Flight, a Hotel and a list of Scenics, and a Flight in turn holds PolicyPrice entries.
 * ReformPlan and ReformItem offer a second shape that reuses the same Flight, Hotel and Scenics
 * types. Parceling recurses down this tree: each writeToParcel writes its fields in a fixed order,
 * and the matching Parcel constructor, reached through CREATOR, must read them back in exactly
 * that order.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FreeTravelIntelligentPlanResponse extends NetResponse implements Parcelable {
    /**
     * This is the only state that goes through writeToParcel and the Parcel constructor; nothing
     * inherited from NetResponse is written, so values there are not carried to the recreated
     * object.
     */
    private FreeTravelIntelligentPlan data;

    /**
     * Returns the stored plan as is, so it may be null when no plan was set or when a null plan
     * was parceled.
     */
    public FreeTravelIntelligentPlan getData() {
        return data;
    }

    public void setData(FreeTravelIntelligentPlan data) {
        this.data = data;
    }

    /**
     * Returning 0 declares that no file descriptors are inside, which holds for every type here
     * because they hold only strings, numbers and nested Parcelables.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nested plan with its class name in front so that readParcelable can pick the
     * right CREATOR later; a null plan is written as a null marker and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    /**
     * The no-argument constructor builds an empty response that is filled in later through
     * setData.
     */
    public FreeTravelIntelligentPlanResponse() {
    }

    /**
     * Must read exactly what writeToParcel wrote; the class loader of the nested type is passed so
     * the Parcel can resolve the class name it wrote and find its CREATOR.
     */
    private FreeTravelIntelligentPlanResponse(Parcel in) {
        this.data = in.readParcelable(FreeTravelIntelligentPlan.class.getClassLoader());
    }

    /**
     * Parcel and Intent extras look up this static field by reflection to rebuild the object, so
     * its name and its public static final modifiers must stay as they are.
     */
    public static final Creator<FreeTravelIntelligentPlanResponse> CREATOR = new Creator<FreeTravelIntelligentPlanResponse>() {
        @Override
        public FreeTravelIntelligentPlanResponse createFromParcel(Parcel source) {
            return new FreeTravelIntelligentPlanResponse(source);
        }

        @Override
        public FreeTravelIntelligentPlanResponse[] newArray(int size) {
            return new FreeTravelIntelligentPlanResponse[size];
        }
    };

    /**
     * Top-level plan record: identifiers, a title, a status, banner images, prices and the list of
     * per-stage Plan entries, plus the request block in data.
     */
    @Keep
    public static class FreeTravelIntelligentPlan implements Parcelable {
        /**
         * The original request block; it is parceled first, so any change to the write order must
         * also change the Parcel constructor.
         */
        private FreeTravelIntelligentData data;
        /**
         * Both id and _id are stored and parceled separately; no code here maps one onto the
         * other.
         */
        private String id;
        private String _id;
        private String plan_id;        /* 计划id */
        private String req_id;         /* 请求id */
        /**
         * Held as a long and written with writeLong; if it is changed to an int, the write and
         * read calls must change together or every later field will be read from the wrong
         * position.
         */
        private long type;           /* 定制类型 */
        private String guid;           /* guid */
        private String req_seq;        /* 请求序列 */
        private String title;          /* 标题 */
        /**
         * Ordered list of Plan stages; it may be null until getPlan is called or until a parcel
         * with a list is read.
         */
        private List<Plan> plan;
        private List<String> banner;    /* banner图列表 */
        /**
         * total_price is a long while total_price_yuan is a float, and no code here converts one
         * into the other, so each must be set on its own.
         */
        private long total_price;              /*total_price*/
        private float total_price_yuan;              /*总价，元*/
        private int status;        /*定制状态*/
        private String status_name;  /*状态名称*/

        /**
         * Creates an empty list on first call and stores it, so the caller gets the live list:
         * items added to it stay in the plan and are written by writeToParcel.
         */
        public List<String> getBanner() {
            if (banner == null) {
                banner = new ArrayList<>();
            }
            return banner;
        }

        public FreeTravelIntelligentData getData() {
            return data;
        }

        public String getGuid() {
            return guid;
        }

        public String getId() {
            return id;
        }

        /**
         * Same lazy pattern as getBanner; once called, plan is never null again, so a later parcel
         * writes an empty list instead of a null one.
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

        /**
         * Unlike getGuid or getId, this getter sends the stored value through
         * FormatUtils.nullToEmpty instead of returning the raw field.
         */
        public String getStatus_name() {
            return FormatUtils.nullToEmpty(status_name);
        }

        /**
         * Goes through FormatUtils.nullToEmpty like getStatus_name, while the other String getters
         * of this class return their fields directly.
         */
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

        /**
         * Stores the given reference without copying it; passing null is allowed, and the next
         * getBanner call then puts a new empty list in its place.
         */
        public void setBanner(List<String> banner) {
            this.banner = banner;
        }

        public void setData(FreeTravelIntelligentData data) {
            this.data = data;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public void setId(String id) {
            this.id = id;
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

        /**
         * Needed alongside the private Parcel constructor so that other code can still build an
         * empty plan and fill it through the setters.
         */
        public FreeTravelIntelligentPlan() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The fifteen writes here form the parcel layout; the Parcel constructor reads the same
         * fifteen values in the same order, so a field that is added, removed or moved must be
         * changed in both places.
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
            // writeTypedList writes a length followed by each Plan without its class name, which
            // is why the reader must name Plan.CREATOR itself; a null list is written as length
            // -1.
            dest.writeTypedList(this.plan);
            // A null banner list is written as length -1 and createStringArrayList returns null
            // for it, so null survives the round trip rather than turning into an empty list.
            dest.writeStringList(this.banner);
            dest.writeLong(this.total_price);
            dest.writeFloat(this.total_price_yuan);
            dest.writeInt(this.status);
            dest.writeString(this.status_name);
        }

        /**
         * Reads in the order of writeToParcel; for example type is read with readLong right after
         * req_id because writeToParcel wrote it with writeLong in that place.
         */
        private FreeTravelIntelligentPlan(Parcel in) {
            this.data = in.readParcelable(FreeTravelIntelligentData.class.getClassLoader());
            this.id = in.readString();
            this._id = in.readString();
            this.plan_id = in.readString();
            this.req_id = in.readString();
            this.type = in.readLong();
            this.guid = in.readString();
            this.req_seq = in.readString();
            this.title = in.readString();
            // Takes Plan.CREATOR directly because writeTypedList left no class name in the parcel;
            // a -1 length gives a null list here.
            this.plan = in.createTypedArrayList(Plan.CREATOR);
            this.banner = in.createStringArrayList();
            this.total_price = in.readLong();
            this.total_price_yuan = in.readFloat();
            this.status = in.readInt();
            this.status_name = in.readString();
        }

        /**
         * Rebuilds a plan from a Parcel; FreeTravelIntelligentResponse reaches it through
         * readParcelable, which finds this field through the class name written by
         * writeParcelable.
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
     * Request block with mode, contain, city id and name lists, and adult and child counts; it is
     * written and read by FreeTravelIntelligentPlan through writeParcelable and readParcelable.
     */
    @Keep
    public static class FreeTravelIntelligentData implements Parcelable {

        private String mode;     /* 模式 */
        private String contain;  /* 包含 */
        /**
         * city_id and city_name are two separate lists; no code here keeps their lengths or orders
         * matched.
         */
        private List<String> city_id;      /* 城市名ID */
        private List<String> city_name;    /* 城市名 */
        private long adult;     /* 成人 */
        private long child;

        public long getAdult() {
            return adult;
        }

        public long getChild() {
            return child;
        }

        /**
         * Unlike the list getters of the other classes here, this one does not create an empty
         * list, so callers must handle null.
         */
        public List<String> getCity_id() {
            return city_id;
        }

        /**
         * May return null for the same reason as getCity_id.
         */
        public List<String> getCity_name() {
            return city_name;
        }

        public String getContain() {
            return contain;
        }

        public String getMode() {
            return mode;
        }

        public void setAdult(long adult) {
            this.adult = adult;
        }

        public void setChild(long child) {
            this.child = child;
        }

        public void setCity_id(List<String> city_id) {
            this.city_id = city_id;
        }

        public void setCity_name(List<String> city_name) {
            this.city_name = city_name;
        }

        public void setContain(String contain) {
            this.contain = contain;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public FreeTravelIntelligentData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Layout is two strings, two string lists, then two longs; the Parcel constructor below
         * reads them in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mode);
            dest.writeString(this.contain);
            dest.writeStringList(this.city_id);
            dest.writeStringList(this.city_name);
            dest.writeLong(this.adult);
            dest.writeLong(this.child);
        }

        /**
         * createStringArrayList returns null for a list written as null, so a city list that was
         * null before parceling is null afterwards.
         */
        private FreeTravelIntelligentData(Parcel in) {
            this.mode = in.readString();
            this.contain = in.readString();
            this.city_id = in.createStringArrayList();
            this.city_name = in.createStringArrayList();
            this.adult = in.readLong();
            this.child = in.readLong();
        }

        public static final Creator<FreeTravelIntelligentData> CREATOR = new Creator<FreeTravelIntelligentData>() {
            @Override
            public FreeTravelIntelligentData createFromParcel(Parcel source) {
                return new FreeTravelIntelligentData(source);
            }

            @Override
            public FreeTravelIntelligentData[] newArray(int size) {
                return new FreeTravelIntelligentData[size];
            }
        };
    }

    /**
     * One stage of the plan: a title, dates, a from and to city, a tag and the Items of that
     * stage.
     */
    @Keep
    public static class Plan implements Parcelable {

        private String title;
        private String date;
        private String s_date;
        private String e_date;
        private String from_city;
        private String to_city;
        private String tag_name;
        private List<Item> item_list;

        /**
         * Goes through FormatUtils.nullToEmpty, while getS_date and getE_date return their fields
         * raw.
         */
        public String getDate() {
            return FormatUtils.nullToEmpty(date);
        }

        public String getE_date() {
            return e_date;
        }

        public String getFrom_city() {
            return from_city;
        }

        /**
         * Creates and stores an empty list on the first call, so callers can iterate or add
         * without a null check and the added Items will be parceled.
         */
        public List<Item> getItem_list() {
            if (item_list == null) {
                item_list = new ArrayList<>();
            }
            return item_list;
        }

        public String getS_date() {
            return s_date;
        }

        public String getTag_name() {
            return tag_name;
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public String getTo_city() {
            return to_city;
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

        public Plan() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Seven strings followed by the typed Item list; the Parcel constructor reads them in the
         * same sequence.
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
            // Items are written without class names, so each one is rebuilt through Item.CREATOR
            // and never as a subclass.
            dest.writeTypedList(this.item_list);
        }

        /**
         * A null item_list that was written as -1 comes back as null here, and getItem_list then
         * turns it into an empty list on first use.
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
     * Holds an ordered list of ReformItem entries; it is built by repeated addReformItems calls
     * rather than a setter.
     */
    @Keep
    public static class ReformPlan implements Parcelable {

        private List<ReformItem> reformItems;

        /**
         * Creates the backing list on the first add, so calls can start on a fresh ReformPlan; the
         * argument is appended without a null check, so null entries are allowed.
         */
        public void addReformItems(ReformItem reformItems) {
            if (this.reformItems == null) {
                this.reformItems = new ArrayList<>();
            }
            this.reformItems.add(reformItems);
        }

        /**
         * Creates and stores an empty list when none exists yet, so the list it returns is the one
         * later add calls change and writeToParcel writes.
         */
        public List<ReformItem> getReformItems() {
            if (reformItems == null) {
                reformItems = new ArrayList<>();
            }
            return reformItems;
        }

        public ReformPlan() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Only the list goes into the parcel; a plan that never had an item added writes it as
         * null, and the Parcel constructor reads back null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.reformItems);
        }

        /**
         * Reads the list with ReformItem.CREATOR because writeTypedList left no class name in the
         * parcel.
         */
        private ReformPlan(Parcel in) {
            this.reformItems = in.createTypedArrayList(ReformItem.CREATOR);
        }

        public static final Creator<ReformPlan> CREATOR = new Creator<ReformPlan>() {
            @Override
            public ReformPlan createFromParcel(Parcel source) {
                return new ReformPlan(source);
            }

            @Override
            public ReformPlan[] newArray(int size) {
                return new ReformPlan[size];
            }
        };
    }

    /**
     * Holds one entry in a ReformPlan, with a ptitle, title, date and item_type, plus at most one
     * Flight, one Hotel and one Scenics, any of which may be null.
     */
    @Keep
    public static class ReformItem implements Parcelable {
        private String ptitle;
        private String title;    /* 标题 */
        private String date;     /* 日期 */
        private String item_type;  /* Item类型 */
        private Flight flight;
        private Hotel hotel;
        /**
         * Here scenics is a single object, while Item keeps a List of Scenics; the two types are
         * not converted into each other anywhere in this file.
         */
        private Scenics scenics;

        /**
         * None of this class's getters use FormatUtils or lazy creation, so each of them can
         * return null.
         */
        public String getDate() {
            return date;
        }

        public Flight getFlight() {
            return flight;
        }

        public Hotel getHotel() {
            return hotel;
        }

        public String getItem_type() {
            return item_type;
        }

        public String getPtitle() {
            return ptitle;
        }

        public Scenics getScenics() {
            return scenics;
        }

        public String getTitle() {
            return title;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setFlight(Flight flight) {
            this.flight = flight;
        }

        public void setHotel(Hotel hotel) {
            this.hotel = hotel;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public void setPtitle(String ptitle) {
            this.ptitle = ptitle;
        }

        public void setScenics(Scenics scenics) {
            this.scenics = scenics;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public ReformItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Four strings, then three nested Parcelables, each written with its class name so
         * readParcelable can pick Flight, Hotel or Scenics back out.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ptitle);
            dest.writeString(this.title);
            dest.writeString(this.date);
            dest.writeString(this.item_type);
            // writeParcelable accepts null and writes a null marker, so an entry with only a hotel
            // still parcels, with flight and scenics read back as null.
            dest.writeParcelable(this.flight, flags);
            dest.writeParcelable(this.hotel, flags);
            dest.writeParcelable(this.scenics, flags);
        }

        /**
         * Must keep the same order as writeToParcel; reading hotel before flight, for example,
         * would try to rebuild Flight data as a Hotel.
         */
        private ReformItem(Parcel in) {
            this.ptitle = in.readString();
            this.title = in.readString();
            this.date = in.readString();
            this.item_type = in.readString();
            this.flight = in.readParcelable(Flight.class.getClassLoader());
            this.hotel = in.readParcelable(Hotel.class.getClassLoader());
            this.scenics = in.readParcelable(Scenics.class.getClassLoader());
        }

        public static final Creator<ReformItem> CREATOR = new Creator<ReformItem>() {
            @Override
            public ReformItem createFromParcel(Parcel source) {
                return new ReformItem(source);
            }

            @Override
            public ReformItem[] newArray(int size) {
                return new ReformItem[size];
            }
        };
    }

    /**
     * One element of a Plan stage: a title and an item_type, plus an optional Flight, an optional
     * Hotel and a list of Scenics.
     */
    @Keep
    public static class Item implements Parcelable {
        private String title;    /* 标题 */
        private String item_type;  /* Item类型 */
        private Flight flight;
        private Hotel hotel;
        /**
         * Unlike ReformItem, an Item can hold several Scenics entries.
         */
        private List<Scenics> scenics;

        public Flight getFlight() {
            return flight;
        }

        public Hotel getHotel() {
            return hotel;
        }

        /**
         * Goes through FormatUtils.nullToEmpty rather than returning the field raw.
         */
        public String getItem_type() {
            return FormatUtils.nullToEmpty(item_type);
        }

        /**
         * Creates and stores an empty list when it is null, so callers can loop over it right away
         * and changes to it stay in the Item.
         */
        public List<Scenics> getScenics() {
            if (scenics == null) {
                scenics = new ArrayList<>();
            }
            return scenics;
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setFlight(Flight flight) {
            this.flight = flight;
        }

        public void setHotel(Hotel hotel) {
            this.hotel = hotel;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public void setScenics(List<Scenics> scenics) {
            this.scenics = scenics;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Item() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is two strings, flight, hotel, then the scenics list; the Parcel constructor
         * follows the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.item_type);
            // Flight and hotel are written with class names through writeParcelable, while scenics
            // below goes as a typed list without them; the reader uses readParcelable for the
            // first two and Scenics.CREATOR for the last.
            dest.writeParcelable(this.flight, flags);
            dest.writeParcelable(this.hotel, flags);
            dest.writeTypedList(this.scenics);
        }

        /**
         * A scenics list written as null comes back as null here; getScenics replaces it with an
         * empty list on first access.
         */
        private Item(Parcel in) {
            this.title = in.readString();
            this.item_type = in.readString();
            this.flight = in.readParcelable(Flight.class.getClassLoader());
            this.hotel = in.readParcelable(Hotel.class.getClassLoader());
            this.scenics = in.createTypedArrayList(Scenics.CREATOR);
        }

        /**
         * Parcel uses this CREATOR for each element when Plan reads its item_list with
         * createTypedArrayList.
         */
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

    /**
     * Flight record with airport and city codes and names, departure and arrival times, prices and
     * passenger counts, a ticket class, an airline icon, policy prices and a stop count.
     */
    @Keep
    public static class Flight implements Parcelable {
        private String flight_id;        /* ID */
        private String flight_no;        /* 航班号 */
        private String flight_name;         /* 飞机名字 */
        private String orig;              /* 起始地code */
        private String dest;           /* 目的地code */
        private String dept_city_name;  /* 出发地名字 */
        private String dept_airport_code;   /* 出发机场code */
        private String dept_airport_name;         /* 出发机场名称 */
        /**
         * Both times are held as long values and go through writeLong and readLong unchanged; no
         * code here converts or formats them.
         */
        private long dept_date_time;    /* 出发时间戳 */
        private long arrv_date_time;           /* 到达时间 */
        private String arrv_airport_code;       /* 到达机场code */
        private String arrv_airport_name;    /* 到达机场名字 */
        private String arrv_city_name;    /* 到达城市名字 */
        /**
         * Adult price, child price and total are three separate long fields; no code here works
         * out total_price from the other two.
         */
        private long price;        /* 成人价 */
        private long child_price;     /* 儿童价*/
        private long total_price;
        /**
         * The adult count is stored in a field named audit and read and written through getAudit
         * and setAudit.
         */
        private long audit;          /* 成人数 */
        private long child;         /* 儿童数 */
        private String p_id;
        private String price_class;        /* 机票种类 */
        private String price_class_name;   /* 机票种类名字 */
        private String airline_icon;
        /**
         * Null until set or until getPolicy_price is called; each entry is written without a class
         * name and rebuilt through PolicyPrice.CREATOR.
         */
        private List<PolicyPrice> policy_price;
        /**
         * The Parcel API used here has no boolean writer, so writeToParcel stores this flag as one
         * byte.
         */
        private boolean suit_child;
        private int stop_times;

        public String getAirline_icon() {
            return airline_icon;
        }

        public String getArrv_airport_code() {
            return arrv_airport_code;
        }

        public String getArrv_airport_name() {
            return arrv_airport_name;
        }

        public String getArrv_city_name() {
            return arrv_city_name;
        }

        public long getArrv_date_time() {
            return arrv_date_time;
        }

        public long getAudit() {
            return audit;
        }

        public long getChild() {
            return child;
        }

        public long getChild_price() {
            return child_price;
        }

        public String getDept_airport_code() {
            return dept_airport_code;
        }

        public String getDept_airport_name() {
            return dept_airport_name;
        }

        public String getDept_city_name() {
            return dept_city_name;
        }

        public long getDept_date_time() {
            return dept_date_time;
        }

        public String getDest() {
            return dest;
        }

        public String getFlight_id() {
            return flight_id;
        }

        public String getFlight_name() {
            return flight_name;
        }

        public String getFlight_no() {
            return flight_no;
        }

        public String getOrig() {
            return orig;
        }

        public String getP_id() {
            return p_id;
        }

        /**
         * Lazily creates and stores an empty list, like the other list getters here.
         */
        public List<PolicyPrice> getPolicy_price() {
            if (policy_price == null) {
                policy_price = new ArrayList<>();
            }
            return policy_price;
        }

        public long getPrice() {
            return price;
        }

        public String getPrice_class() {
            return price_class;
        }

        public String getPrice_class_name() {
            return price_class_name;
        }

        public int getStop_times() {
            return stop_times;
        }

        public long getTotal_price() {
            return total_price;
        }

        public boolean isSuit_child() {
            return suit_child;
        }

        public void setAirline_icon(String airline_icon) {
            this.airline_icon = airline_icon;
        }

        public void setArrv_airport_code(String arrv_airport_code) {
            this.arrv_airport_code = arrv_airport_code;
        }

        public void setArrv_airport_name(String arrv_airport_name) {
            this.arrv_airport_name = arrv_airport_name;
        }

        public void setArrv_city_name(String arrv_city_name) {
            this.arrv_city_name = arrv_city_name;
        }

        public void setArrv_date_time(long arrv_date_time) {
            this.arrv_date_time = arrv_date_time;
        }

        public void setAudit(long audit) {
            this.audit = audit;
        }

        public void setChild(long child) {
            this.child = child;
        }

        public void setChild_price(long child_price) {
            this.child_price = child_price;
        }

        public void setDept_airport_code(String dept_airport_code) {
            this.dept_airport_code = dept_airport_code;
        }

        public void setDept_airport_name(String dept_airport_name) {
            this.dept_airport_name = dept_airport_name;
        }

        public void setDept_city_name(String dept_city_name) {
            this.dept_city_name = dept_city_name;
        }

        public void setDept_date_time(long dept_date_time) {
            this.dept_date_time = dept_date_time;
        }

        public void setDest(String dest) {
            this.dest = dest;
        }

        public void setFlight_id(String flight_id) {
            this.flight_id = flight_id;
        }

        public void setFlight_name(String flight_name) {
            this.flight_name = flight_name;
        }

        public void setFlight_no(String flight_no) {
            this.flight_no = flight_no;
        }

        public void setOrig(String orig) {
            this.orig = orig;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }

        public void setPolicy_price(List<PolicyPrice> policy_price) {
            this.policy_price = policy_price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setPrice_class(String price_class) {
            this.price_class = price_class;
        }

        public void setPrice_class_name(String price_class_name) {
            this.price_class_name = price_class_name;
        }

        public void setStop_times(int stop_times) {
            this.stop_times = stop_times;
        }

        public void setSuit_child(boolean suit_child) {
            this.suit_child = suit_child;
        }

        public void setTotal_price(long total_price) {
            this.total_price = total_price;
        }

        public Flight() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Twenty-five values in a fixed order; the protected Parcel constructor reads the same
         * twenty-five in the same order, and a type mismatch at any point, such as writeInt
         * against readLong, moves every later read out of place.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.flight_id);
            dest.writeString(this.flight_no);
            dest.writeString(this.flight_name);
            dest.writeString(this.orig);
            dest.writeString(this.dest);
            dest.writeString(this.dept_city_name);
            dest.writeString(this.dept_airport_code);
            dest.writeString(this.dept_airport_name);
            dest.writeLong(this.dept_date_time);
            dest.writeLong(this.arrv_date_time);
            dest.writeString(this.arrv_airport_code);
            dest.writeString(this.arrv_airport_name);
            dest.writeString(this.arrv_city_name);
            dest.writeLong(this.price);
            dest.writeLong(this.child_price);
            dest.writeLong(this.total_price);
            dest.writeLong(this.audit);
            dest.writeLong(this.child);
            dest.writeString(this.p_id);
            dest.writeString(this.price_class);
            dest.writeString(this.price_class_name);
            dest.writeString(this.airline_icon);
            dest.writeTypedList(this.policy_price);
            // true is written as byte 1 and false as byte 0.
            dest.writeByte(this.suit_child ? (byte) 1 : (byte) 0);
            dest.writeInt(this.stop_times);
        }

        /**
         * Protected rather than private, so a subclass or code in this package can call it
         * directly.
         */
        protected Flight(Parcel in) {
            this.flight_id = in.readString();
            this.flight_no = in.readString();
            this.flight_name = in.readString();
            this.orig = in.readString();
            this.dest = in.readString();
            this.dept_city_name = in.readString();
            this.dept_airport_code = in.readString();
            this.dept_airport_name = in.readString();
            this.dept_date_time = in.readLong();
            this.arrv_date_time = in.readLong();
            this.arrv_airport_code = in.readString();
            this.arrv_airport_name = in.readString();
            this.arrv_city_name = in.readString();
            this.price = in.readLong();
            this.child_price = in.readLong();
            this.total_price = in.readLong();
            this.audit = in.readLong();
            this.child = in.readLong();
            this.p_id = in.readString();
            this.price_class = in.readString();
            this.price_class_name = in.readString();
            this.airline_icon = in.readString();
            this.policy_price = in.createTypedArrayList(PolicyPrice.CREATOR);
            // Only byte 1 reads back as true; for example a written 0 gives false, and any other
            // byte value would also give false.
            this.suit_child = in.readByte() == 1;
            this.stop_times = in.readInt();
        }

        public static final Creator<Flight> CREATOR = new Creator<Flight>() {
            @Override
            public Flight createFromParcel(Parcel source) {
                return new Flight(source);
            }

            @Override
            public Flight[] newArray(int size) {
                return new Flight[size];
            }
        };
    }

    /**
     * One price entry in Flight.policy_price: an amount held as a long and a type string.
     */
    @Keep
    public static class PolicyPrice implements Parcelable {
        private long amount;
        private String type;  /* 舱位类型 */

        public long getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public void setType(String type) {
            this.type = type;
        }

        public PolicyPrice() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Amount first, then type; the Parcel constructor reads the long before the string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.amount);
            dest.writeString(this.type);
        }

        protected PolicyPrice(Parcel in) {
            this.amount = in.readLong();
            this.type = in.readString();
        }

        public static final Creator<PolicyPrice> CREATOR = new Creator<PolicyPrice>() {
            @Override
            public PolicyPrice createFromParcel(Parcel source) {
                return new PolicyPrice(source);
            }

            @Override
            public PolicyPrice[] newArray(int size) {
                return new PolicyPrice[size];
            }
        };
    }

    /**
     * Hotel record: hotel id, address, cover image, name, a float credit, arrival and departure
     * values, number of nights, room and rate-plan details, prices, bed type and room count.
     */
    @Keep
    public static class Hotel implements Parcelable {
        private String hotel_id;                /* 酒店ID */
        private String address;                  /* 酒店地址 */
        private String cover_image_url;
        private String hotel_name;               /* 酒店名字 */
        /**
         * Stored as a float and parceled with writeFloat and readFloat; no range is checked.
         */
        private float credit;
        /**
         * Arrival and departure are longs and days is a separate long; no code here works out days
         * from the two dates.
         */
        private long arrival_date;                /* 到达时间 */
        private long departure_date;                  /* 离开时间 */
        private long days;                 /* 几晚 */
        private String room_id;          /* 房间ID */
        private String room_type_id;         /* 房型ID */
        private String room_name;         /* 房间名 */
        private String rate_plan_name;         /* 入住产品名 */
        private long rate_plan_id;    /* 入住产品ID */
        /**
         * Both prices here are floats, unlike Flight, whose prices are longs; a float holds about
         * seven significant digits, so large values can lose precision.
         */
        private float total_price;     /* 总价 */
        private float total_price_yuan;     /* 总价，元 */
        private String bed_type;             /* 床铺描述 */
        private long room_num;             /* 房间数 */

        public String getAddress() {
            return address;
        }

        public long getArrival_date() {
            return arrival_date;
        }

        public String getBed_type() {
            return bed_type;
        }

        public String getCover_image_url() {
            return cover_image_url;
        }

        public float getCredit() {
            return credit;
        }

        public long getDays() {
            return days;
        }

        public long getDeparture_date() {
            return departure_date;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public String getHotel_name() {
            return hotel_name;
        }

        public long getRate_plan_id() {
            return rate_plan_id;
        }

        public String getRate_plan_name() {
            return rate_plan_name;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public long getRoom_num() {
            return room_num;
        }

        public String getRoom_type_id() {
            return room_type_id;
        }

        public float getTotal_price() {
            return total_price;
        }

        public float getTotal_price_yuan() {
            return total_price_yuan;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setArrival_date(long arrival_date) {
            this.arrival_date = arrival_date;
        }

        public void setBed_type(String bed_type) {
            this.bed_type = bed_type;
        }

        public void setCover_image_url(String cover_image_url) {
            this.cover_image_url = cover_image_url;
        }

        public void setCredit(float credit) {
            this.credit = credit;
        }

        public void setDays(long days) {
            this.days = days;
        }

        public void setDeparture_date(long departure_date) {
            this.departure_date = departure_date;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public void setHotel_name(String hotel_name) {
            this.hotel_name = hotel_name;
        }

        public void setRate_plan_id(long rate_plan_id) {
            this.rate_plan_id = rate_plan_id;
        }

        public void setRate_plan_name(String rate_plan_name) {
            this.rate_plan_name = rate_plan_name;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public void setRoom_num(long room_num) {
            this.room_num = room_num;
        }

        public void setRoom_type_id(String room_type_id) {
            this.room_type_id = room_type_id;
        }

        public void setTotal_price(float total_price) {
            this.total_price = total_price;
        }

        public void setTotal_price_yuan(float total_price_yuan) {
            this.total_price_yuan = total_price_yuan;
        }

        public Hotel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Seventeen values: strings, longs and floats mixed in a fixed order that the Parcel
         * constructor reads back one for one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.hotel_id);
            dest.writeString(this.address);
            dest.writeString(this.cover_image_url);
            dest.writeString(this.hotel_name);
            dest.writeFloat(this.credit);
            dest.writeLong(this.arrival_date);
            dest.writeLong(this.departure_date);
            dest.writeLong(this.days);
            dest.writeString(this.room_id);
            dest.writeString(this.room_type_id);
            dest.writeString(this.room_name);
            dest.writeString(this.rate_plan_name);
            dest.writeLong(this.rate_plan_id);
            dest.writeFloat(this.total_price);
            dest.writeFloat(this.total_price_yuan);
            dest.writeString(this.bed_type);
            dest.writeLong(this.room_num);
        }

        /**
         * Reads credit with readFloat and days with readLong, matching the writer's types;
         * changing a field's type needs the same change in both methods.
         */
        protected Hotel(Parcel in) {
            this.hotel_id = in.readString();
            this.address = in.readString();
            this.cover_image_url = in.readString();
            this.hotel_name = in.readString();
            this.credit = in.readFloat();
            this.arrival_date = in.readLong();
            this.departure_date = in.readLong();
            this.days = in.readLong();
            this.room_id = in.readString();
            this.room_type_id = in.readString();
            this.room_name = in.readString();
            this.rate_plan_name = in.readString();
            this.rate_plan_id = in.readLong();
            this.total_price = in.readFloat();
            this.total_price_yuan = in.readFloat();
            this.bed_type = in.readString();
            this.room_num = in.readLong();
        }

        public static final Creator<Hotel> CREATOR = new Creator<Hotel>() {
            @Override
            public Hotel createFromParcel(Parcel source) {
                return new Hotel(source);
            }

            @Override
            public Hotel[] newArray(int size) {
                return new Hotel[size];
            }
        };
    }

    /**
     * Attraction record with business hours, picture, use time, grade, names, ids, type, group
     * size, prices, ticket type, quantity and an is_face_recognition flag.
     */
    @Keep
    public static class Scenics implements Parcelable {
        private String busi_time;
        private String pic;
        private long use_time;
        private String grade;     /* 评分 */
        private String scenic_name;    /* 景区名 */
        /**
         * Both a String id and a long scenic_id are stored and parceled; nothing here relates one
         * to the other.
         */
        private String id;            /* ID号 */
        private long scenic_id;         /* 景区ID */
        private String name;
        private long type;           /* 类型 */
        private long people_group;     /* 人数 */
        private long app_price;         /* app价格 */
        private float total_price;         /* 总价 */
        private float total_price_yuan;
        private String ticket_type;      /* 票务信息 */
        private long num;         /* 数量 */
        /**
         * Stored as an int, not a boolean, and parceled with writeInt, so values other than 0 and
         * 1 survive the round trip unchanged.
         */
        private int is_face_recognition; /*实名认证状态*/

        public long getApp_price() {
            return app_price;
        }

        public String getBusi_time() {
            return busi_time;
        }

        public String getGrade() {
            return grade;
        }

        public String getId() {
            return id;
        }

        public int getIs_face_recognition() {
            return is_face_recognition;
        }

        public String getName() {
            return name;
        }

        public long getNum() {
            return num;
        }

        public long getPeople_group() {
            return people_group;
        }

        public String getPic() {
            return pic;
        }

        public long getScenic_id() {
            return scenic_id;
        }

        public String getScenic_name() {
            return scenic_name;
        }

        public String getTicket_type() {
            return ticket_type;
        }

        public float getTotal_price() {
            return total_price;
        }

        public float getTotal_price_yuan() {
            return total_price_yuan;
        }

        public long getType() {
            return type;
        }

        public long getUse_time() {
            return use_time;
        }

        public void setApp_price(long app_price) {
            this.app_price = app_price;
        }

        public void setBusi_time(String busi_time) {
            this.busi_time = busi_time;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_face_recognition(int is_face_recognition) {
            this.is_face_recognition = is_face_recognition;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(long num) {
            this.num = num;
        }

        public void setPeople_group(long people_group) {
            this.people_group = people_group;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setScenic_id(long scenic_id) {
            this.scenic_id = scenic_id;
        }

        public void setScenic_name(String scenic_name) {
            this.scenic_name = scenic_name;
        }

        public void setTicket_type(String ticket_type) {
            this.ticket_type = ticket_type;
        }

        public void setTotal_price(float total_price) {
            this.total_price = total_price;
        }

        public void setTotal_price_yuan(float total_price_yuan) {
            this.total_price_yuan = total_price_yuan;
        }

        public void setType(long type) {
            this.type = type;
        }

        public void setUse_time(long use_time) {
            this.use_time = use_time;
        }

        public Scenics() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Sixteen values in a fixed order; the Parcel constructor must read the same types in the
         * same order, for example readLong for use_time right after the pic string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.busi_time);
            dest.writeString(this.pic);
            dest.writeLong(this.use_time);
            dest.writeString(this.grade);
            dest.writeString(this.scenic_name);
            dest.writeString(this.id);
            dest.writeLong(this.scenic_id);
            dest.writeString(this.name);
            dest.writeLong(this.type);
            dest.writeLong(this.people_group);
            dest.writeLong(this.app_price);
            dest.writeFloat(this.total_price);
            dest.writeFloat(this.total_price_yuan);
            dest.writeString(this.ticket_type);
            dest.writeLong(this.num);
            dest.writeInt(this.is_face_recognition);
        }

        /**
         * The order matches writeToParcel field for field; both total_price and total_price_yuan
         * go through readFloat.
         */
        protected Scenics(Parcel in) {
            this.busi_time = in.readString();
            this.pic = in.readString();
            this.use_time = in.readLong();
            this.grade = in.readString();
            this.scenic_name = in.readString();
            this.id = in.readString();
            this.scenic_id = in.readLong();
            this.name = in.readString();
            this.type = in.readLong();
            this.people_group = in.readLong();
            this.app_price = in.readLong();
            this.total_price = in.readFloat();
            this.total_price_yuan = in.readFloat();
            this.ticket_type = in.readString();
            this.num = in.readLong();
            this.is_face_recognition = in.readInt();
        }

        /**
         * Item.scenics calls this CREATOR through createTypedArrayList, and ReformItem reaches it
         * through readParcelable after finding the class name in the parcel.
         */
        public static final Creator<Scenics> CREATOR = new Creator<Scenics>() {
            @Override
            public Scenics createFromParcel(Parcel source) {
                return new Scenics(source);
            }

            @Override
            public Scenics[] newArray(int size) {
                return new Scenics[size];
            }
        };
    }
}
