/*
 * Carries one article record as a Parcelable so it can move between Android components, with a
 * nested Tag type for its tag list. Most string getters pass the raw field through
 * FormatUtils.nullToEmpty, and both list getters create and keep an empty list on first access.
 * getPrice adds a currency prefix when it reads the value, so the field itself stays a bare
 * number. The Parcel constructor and writeToParcel must handle the fields in exactly the same
 * order and with the same types. The nullable timestamp is sent as a marker byte followed by an
 * optional long.
 */
package com.bralera.yyn.feature.secretary.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.network.model.Flight;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SecretaryArticleModel implements Parcelable {
    private String address;
    private String author;
    private String brief;
    private String busi_time;
    private String buy_num;
    private String comment_count;
    private String cx_score;
    private String date;
    private String departure;
    private String description;
    private String dest_city_id;
    private String destination;
    private String distance;
    private long end_time;
    private String event_icon;
    private String event_no;
    private String flight;
    /**
     * Nested Parcelable that no getter replaces with a default, so it can come back null.
     */
    private Flight flight_info;
    private String flight_pic;
    private String humidity;
    private String id;
    private String image;
    private String item_type;
    /**
     * May stay null until getLabels replaces it with an empty list.
     */
    private List<String> labels;
    private String men_status;
    /**
     * Plain int that defaults to 0 when nothing sets it, and it is parcelled with writeInt and
     * readInt.
     */
    private int next_day;
    private String orig_city_id;
    private String origin_price;
    private String parent_id;
    private String population;
    private String price;
    private String sid;
    private long start_time;
    /**
     * Same lazy rule as labels: getTags swaps a null for a stored empty list.
     */
    private List<Tag> tags;
    private String temperature;
    /**
     * A boxed Long, unlike start_time and end_time, so it can be null; the parcel code writes an
     * extra presence byte for this reason.
     */
    private Long timestamp;
    private String title;
    private String url;
    private String view_num;
    private String women_status;

    /**
     * Reads fields in the exact order writeToParcel writes them. If a field is added, removed or
     * reordered on only one side, every read after that point takes the wrong bytes.
     */
    protected SecretaryArticleModel(Parcel in) {
        title = in.readString();
        id = in.readString();
        brief = in.readString();
        description = in.readString();
        url = in.readString();
        // Tag.CREATOR rebuilds each element. If the list was written as null, the typed list comes
        // back null rather than empty.
        tags = in.createTypedArrayList(Tag.CREATOR);
        labels = in.createStringArrayList();
        event_icon = in.readString();
        event_no = in.readString();
        humidity = in.readString();
        temperature = in.readString();
        image = in.readString();
        item_type = in.readString();
        author = in.readString();
        parent_id = in.readString();
        price = in.readString();
        origin_price = in.readString();
        distance = in.readString();
        cx_score = in.readString();
        comment_count = in.readString();
        population = in.readString();
        buy_num = in.readString();
        view_num = in.readString();
        men_status = in.readString();
        women_status = in.readString();
        busi_time = in.readString();
        date = in.readString();
        flight = in.readString();
        flight_pic = in.readString();
        start_time = in.readLong();
        end_time = in.readLong();
        destination = in.readString();
        departure = in.readString();
        address = in.readString();
        next_day = in.readInt();
        // Uses Flight's class loader so the nested Parcelable's class can be resolved while
        // reading; a null written value reads back as null.
        flight_info = in.readParcelable(Flight.class.getClassLoader());
        sid = in.readString();
        dest_city_id = in.readString();
        orig_city_id = in.readString();
        // a leading 0 byte marks a null timestamp
        if (in.readByte() == 0) {
            timestamp = null;
        } else {
            timestamp = in.readLong();
        }
    }

    /**
     * Uses the same pattern as most string getters below: the stored field is passed through
     * FormatUtils.nullToEmpty, and the field itself is left unchanged.
     */
    public String getAddress() {
        return FormatUtils.nullToEmpty(address);
    }

    public String getAuthor() {
        return FormatUtils.nullToEmpty(author);
    }

    public String getBrief() {
        return FormatUtils.nullToEmpty(brief);
    }

    public String getBusi_time() {
        return FormatUtils.nullToEmpty(busi_time);
    }

    public String getBuy_num() {
        return FormatUtils.nullToEmpty(buy_num);
    }

    public String getComment_count() {
        return FormatUtils.nullToEmpty(comment_count);
    }

    public String getCx_score() {
        return FormatUtils.nullToEmpty(cx_score);
    }

    public String getDate() {
        return FormatUtils.nullToEmpty(date);
    }

    public String getDeparture() {
        return FormatUtils.nullToEmpty(departure);
    }

    public String getDescription() {
        return FormatUtils.nullToEmpty(description);
    }

    /**
     * Unlike its neighbours, this returns the raw field, so callers must handle null.
     * getOrig_city_id and getSid behave the same way.
     */
    public String getDest_city_id() {
        return dest_city_id;
    }

    public String getDestination() {
        return FormatUtils.nullToEmpty(destination);
    }

    public String getDistance() {
        return FormatUtils.nullToEmpty(distance);
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getEvent_icon() {
        return FormatUtils.nullToEmpty(event_icon);
    }

    public String getEvent_no() {
        return FormatUtils.nullToEmpty(event_no);
    }

    public String getFlight() {
        return FormatUtils.nullToEmpty(flight);
    }

    public Flight getFlight_info() {
        return flight_info;
    }

    public String getFlight_pic() {
        return FormatUtils.nullToEmpty(flight_pic);
    }

    public String getHumidity() {
        return FormatUtils.nullToEmpty(humidity);
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getImage() {
        return FormatUtils.nullToEmpty(image);
    }

    public String getItem_type() {
        return FormatUtils.nullToEmpty(item_type);
    }

    /**
     * Stores the new empty list in the field, so later calls return the same instance and anything
     * a caller adds to it is kept and parcelled.
     */
    public List<String> getLabels() {
        if (labels == null) {
            labels = new ArrayList<>();
        }
        return labels;
    }

    public String getMen_status() {
        return FormatUtils.nullToEmpty(men_status);
    }

    public int getNext_day() {
        return next_day;
    }

    public String getOrig_city_id() {
        return orig_city_id;
    }

    public String getOrigin_price() {
        return FormatUtils.nullToEmpty(origin_price);
    }

    public String getParent_id() {
        return FormatUtils.nullToEmpty(parent_id);
    }

    public String getPopulation() {
        return FormatUtils.nullToEmpty(population);
    }

    public String getPrice() {
        // TextUtils.isEmpty is true for both null and "", and either case yields "". Any other
        // value gets a yen sign and a space in front, for example "128" becomes "¥ 128"; no
        // trimming is done, so " " becomes "¥  ".
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        return "¥ " + price;
    }

    public String getSid() {
        return sid;
    }

    public long getStart_time() {
        return start_time;
    }

    public List<Tag> getTags() {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    public String getTemperature() {
        return FormatUtils.nullToEmpty(temperature);
    }

    /**
     * May return null; assigning the result to a primitive long throws a NullPointerException in
     * that case.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public String getUrl() {
        return FormatUtils.nullToEmpty(url);
    }

    public String getView_num() {
        return FormatUtils.nullToEmpty(view_num);
    }

    public String getWomen_status() {
        return FormatUtils.nullToEmpty(women_status);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setBusi_time(String busi_time) {
        this.busi_time = busi_time;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setCx_score(String cx_score) {
        this.cx_score = cx_score;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDest_city_id(String dest_city_id) {
        this.dest_city_id = dest_city_id;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setEvent_icon(String event_icon) {
        this.event_icon = event_icon;
    }

    public void setEvent_no(String event_no) {
        this.event_no = event_no;
    }

    public void setFlight(String flight) {
        this.flight = flight;
    }

    public void setFlight_info(Flight flight_info) {
        this.flight_info = flight_info;
    }

    public void setFlight_pic(String flight_pic) {
        this.flight_pic = flight_pic;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setMen_status(String men_status) {
        this.men_status = men_status;
    }

    public void setNext_day(int next_day) {
        this.next_day = next_day;
    }

    public void setOrig_city_id(String orig_city_id) {
        this.orig_city_id = orig_city_id;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    /**
     * Stores the value as given; getPrice adds the currency prefix on read, so a value that
     * already carries the symbol would show it twice.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    /**
     * Accepts null; getTags turns that into an empty list on the next read.
     */
    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public void setWomen_status(String women_status) {
        this.women_status = women_status;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, and
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<SecretaryArticleModel> CREATOR = new Creator<SecretaryArticleModel>() {
        @Override
        public SecretaryArticleModel createFromParcel(Parcel in) {
            return new SecretaryArticleModel(in);
        }

        @Override
        public SecretaryArticleModel[] newArray(int size) {
            return new SecretaryArticleModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 to report that the object's own contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(id);
        dest.writeString(brief);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeTypedList(tags);
        dest.writeStringList(labels);
        dest.writeString(event_icon);
        dest.writeString(event_no);
        dest.writeString(humidity);
        dest.writeString(temperature);
        dest.writeString(image);
        dest.writeString(item_type);
        dest.writeString(author);
        dest.writeString(parent_id);
        dest.writeString(price);
        dest.writeString(origin_price);
        dest.writeString(distance);
        dest.writeString(cx_score);
        dest.writeString(comment_count);
        dest.writeString(population);
        dest.writeString(buy_num);
        dest.writeString(view_num);
        dest.writeString(men_status);
        dest.writeString(women_status);
        dest.writeString(busi_time);
        dest.writeString(date);
        dest.writeString(flight);
        dest.writeString(flight_pic);
        dest.writeLong(start_time);
        dest.writeLong(end_time);
        dest.writeString(destination);
        dest.writeString(departure);
        dest.writeString(address);
        dest.writeInt(next_day);
        // Passes the caller's flags on to the nested Flight.
        dest.writeParcelable(flight_info, flags);
        dest.writeString(sid);
        dest.writeString(dest_city_id);
        dest.writeString(orig_city_id);
        // writeLong cannot carry null, so byte 0 stands for a missing timestamp. Byte 1 is
        // followed by the value itself, which the reader expects after any nonzero marker.
        if (timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(timestamp);
        }
    }

    /**
     * Parcelable pair of name and type, written and read in that order. Both getters go through
     * nullToEmpty, like the outer string getters.
     */
    public static class Tag implements Parcelable {
        private String name;
        private String type;

        protected Tag(Parcel in) {
            name = in.readString();
            type = in.readString();
        }

        /**
         * Lets a Tag be built without a Parcel and then filled through its setters.
         */
        public Tag() {
        }

        public static final Creator<Tag> CREATOR = new Creator<Tag>() {
            @Override
            public Tag createFromParcel(Parcel in) {
                return new Tag(in);
            }

            @Override
            public Tag[] newArray(int size) {
                return new Tag[size];
            }
        };

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getType() {
            return FormatUtils.nullToEmpty(type);
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(type);
        }
    }

}
