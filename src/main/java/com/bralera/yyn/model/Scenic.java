/*
 * Models one scenic area as the app receives it: text fields, media, article sections, notices,
 * tickets, a map summary, a point of interest, share and weather data, and tags. String getters
 * pass the raw field through FormatUtils.nullToEmpty, while list and object getters return the
 * field as stored, so callers must allow for null there. The class and its nested Map, Poi, Notice
 * and Tags implement Parcelable. Each one writes its fields in writeToParcel and reads them back,
 * in the identical order, in a Parcel constructor, and has a CREATOR that rebuilds it.
 * NoticeImageItem is Serializable instead and travels inside a Notice's parcel.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.network.model.ShareData;
import com.bralera.yyn.utils.FormatUtils;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class Scenic implements Parcelable {
    String id;
    String parent_id;
    int type;
    String name;
    String abbr;
    String brief;
    String introduce;
    String grade;
    String province;
    String city;
    String image;
    Video video;
    ArticleItem tips;
    String busi_time;
    String map_url;
    String region_id;
    ArrayList<Audio> audio;
    String audio_scheme;
    Loc loc;
    String addr;
    ArrayList<Notice> notice;
    /**
     * Stored as an int, so it round-trips through the parcel with writeInt; only the value 1
     * counts as collected.
     */
    int is_collect;
    ArrayList<Ticket> ticket_list;
    int duration;
    ArticleItem best_spot; //推荐攻略
    ArticleItem live; //直播
    ArticleItem travel_notes; //游记
    ArticleItem guides;
    int kind;
    int ticket_is_buy;
    /**
     * Can be null until getShare is first called; writeToParcel writes the field itself, so a null
     * here is parcelled as null and rebuilt as null.
     */
    private ShareData share;//该景区的分享信息
    Poi poi;
    String max_capacity;
    String fit_capacity;
    String population;
    int hot;
    /**
     * This is the nested Scenic.Map declared below, not java.util.Map, which this file does not
     * import.
     */
    Map map;
    /**
     * getWeather returns this field as stored, so it can be null.
     */
    private HomeWeatherModel weather;
    private String firstImage;
    ArrayList<Tags> tags;

    public Scenic() {
    }

    public String getAbbr() {
        return FormatUtils.nullToEmpty(abbr);
    }

    public String getAddr() {
        return FormatUtils.nullToEmpty(addr);
    }

    /**
     * Returns the same list object held here, not a copy, so caller edits change this Scenic; null
     * when no audio was set.
     */
    public ArrayList<Audio> getAudio() {
        return audio;
    }

    public String getAudioScheme() {
        return FormatUtils.nullToEmpty(audio_scheme);
    }

    public ArticleItem getBestSpot() {
        return best_spot;
    }

    public String getBrief() {
        return FormatUtils.nullToEmpty(brief);
    }

    /**
     * Reads the image field; firstImage is a separate field that only setFirstImage fills.
     */
    public String getCoverImage() {
        return FormatUtils.nullToEmpty(image);
    }

    public String getFirstImage() {
        return FormatUtils.nullToEmpty(firstImage);
    }

    public String getFit_capacity() {
        return FormatUtils.nullToEmpty(fit_capacity);
    }

    public String getGrade() {
        return FormatUtils.nullToEmpty(grade);
    }

    public ArticleItem getGuides() {
        return guides;
    }

    public int getHot() {
        return hot;
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public ArticleItem getLive() {
        return live;
    }

    public Map getMap() {
        return map;
    }

    public String getMax_capacity() {
        return FormatUtils.nullToEmpty(max_capacity);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public ArrayList<Notice> getNotice() {
        return notice;
    }

    /**
     * The opening hours come from busi_time.
     */
    public String getOpenTime() {
        return FormatUtils.nullToEmpty(busi_time);
    }

    public Poi getPoi() {
        return poi;
    }

    public String getPopulation() {
        return FormatUtils.nullToEmpty(population);
    }

    public String getRegionId() {
        return FormatUtils.nullToEmpty(region_id);
    }

    /**
     * On the first call with no share set, creates an empty ShareData and stores it. This getter
     * therefore never returns null, and repeated calls return the same instance that later edits
     * and writeToParcel see.
     */
    public ShareData getShare() {
        if (share == null) {
            share = new ShareData();
        }
        return share;
    }

    public ArrayList<Tags> getTags() {
        return tags;
    }

    public ArrayList<Ticket> getTicketList() {
        return ticket_list;
    }

    public ArticleItem getTips() {
        return tips;
    }

    public ArticleItem getTravelNotes() {
        return travel_notes;
    }

    public Video getVideo() {
        return video;
    }

    public HomeWeatherModel getWeather() {
        return weather;
    }

    /**
     * Any stored value other than 1, such as 0 or 2, reads as not collected.
     */
    public boolean isCollect() {
        return is_collect == 1;
    }

    /**
     * Maps true to 1 and false to 0, so isCollect reads back the value that was set.
     */
    public void setCollect(boolean is_collect) {
        this.is_collect = is_collect ? 1 : 0;
    }

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    public void setFit_capacity(String fit_capacity) {
        this.fit_capacity = fit_capacity;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public void setMax_capacity(String max_capacity) {
        this.max_capacity = max_capacity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    public void setTags(ArrayList<Tags> tags) {
        this.tags = tags;
    }

    public void setWeather(HomeWeatherModel weather) {
        this.weather = weather;
    }

    /**
     * 0 marks that the flattened data holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the Parcel constructor reads values back purely by
        // position. Adding, removing or reordering a write without the same change at the matching
        // read shifts every later field.
        dest.writeString(this.id);
        dest.writeString(this.parent_id);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.abbr);
        dest.writeString(this.brief);
        dest.writeString(this.introduce);
        dest.writeString(this.grade);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.image);
        // writeParcelable records the nested object's class name before its data and writes a null
        // marker for a null value, which readParcelable turns back into null.
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.tips, flags);
        dest.writeString(this.busi_time);
        dest.writeString(this.map_url);
        dest.writeString(this.region_id);
        // writeTypedList writes the size and then each element without class names, so the reader
        // must supply the element's CREATOR. A null list is written as size -1, and
        // createTypedArrayList returns null for it.
        dest.writeTypedList(this.audio);
        dest.writeString(this.audio_scheme);
        dest.writeParcelable(this.loc, flags);
        dest.writeString(this.addr);
        dest.writeTypedList(this.notice);
        // is_collect travels as its raw int, so a value other than 0 or 1 survives the round trip
        // unchanged.
        dest.writeInt(this.is_collect);
        dest.writeTypedList(this.ticket_list);
        dest.writeInt(this.duration);
        dest.writeParcelable(this.best_spot, flags);
        dest.writeParcelable(this.live, flags);
        dest.writeParcelable(this.travel_notes, flags);
        dest.writeParcelable(this.guides, flags);
        dest.writeInt(this.kind);
        dest.writeInt(this.ticket_is_buy);
        dest.writeParcelable(this.share, flags);
        dest.writeParcelable(this.poi, flags);
        dest.writeString(this.max_capacity);
        dest.writeString(this.fit_capacity);
        dest.writeString(this.population);
        dest.writeInt(this.hot);
        dest.writeParcelable(this.map, flags);
        dest.writeParcelable(this.weather, flags);
        dest.writeTypedList(this.tags);
    }

    /**
     * Mirrors writeToParcel with one read per write in the same order; the class loader given to
     * each readParcelable must be able to load the class named in the parcel.
     */
    protected Scenic(Parcel in) {
        this.id = in.readString();
        this.parent_id = in.readString();
        this.type = in.readInt();
        this.name = in.readString();
        this.abbr = in.readString();
        this.brief = in.readString();
        this.introduce = in.readString();
        this.grade = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.image = in.readString();
        this.video = in.readParcelable(Video.class.getClassLoader());
        this.tips = in.readParcelable(ArticleItem.class.getClassLoader());
        this.busi_time = in.readString();
        this.map_url = in.readString();
        this.region_id = in.readString();
        // Each typed list is rebuilt with its element type's CREATOR, matching writeTypedList; for
        // example, a written list of two Audio items comes back as a new ArrayList holding two.
        this.audio = in.createTypedArrayList(Audio.CREATOR);
        this.audio_scheme = in.readString();
        this.loc = in.readParcelable(Loc.class.getClassLoader());
        this.addr = in.readString();
        this.notice = in.createTypedArrayList(Notice.CREATOR);
        this.is_collect = in.readInt();
        this.ticket_list = in.createTypedArrayList(Ticket.CREATOR);
        this.duration = in.readInt();
        this.best_spot = in.readParcelable(ArticleItem.class.getClassLoader());
        this.live = in.readParcelable(ArticleItem.class.getClassLoader());
        this.travel_notes = in.readParcelable(ArticleItem.class.getClassLoader());
        this.guides = in.readParcelable(ArticleItem.class.getClassLoader());
        this.kind = in.readInt();
        this.ticket_is_buy = in.readInt();
        this.share = in.readParcelable(ShareData.class.getClassLoader());
        this.poi = in.readParcelable(Poi.class.getClassLoader());
        this.max_capacity = in.readString();
        this.fit_capacity = in.readString();
        this.population = in.readString();
        this.hot = in.readInt();
        this.map = in.readParcelable(Map.class.getClassLoader());
        this.weather = in.readParcelable(HomeWeatherModel.class.getClassLoader());
        this.tags = in.createTypedArrayList(Tags.CREATOR);
    }

    /**
     * Used by the framework, and by readParcelable or createTypedArrayList in other classes, to
     * rebuild a Scenic from a parcel or to allocate an array of them.
     */
    public static final Creator<Scenic> CREATOR = new Creator<Scenic>() {
        @Override
        public Scenic createFromParcel(Parcel source) {
            return new Scenic(source);
        }

        @Override
        public Scenic[] newArray(int size) {
            return new Scenic[size];
        }
    };

    /**
     * Map facilities summary for the area: counts kept as strings, a centre, a map picture URL,
     * and the city and scenic ids, parcelled as seven strings in a fixed order.
     */
    @Keep
    public static class Map implements Parcelable {
        String seller_num;
        String park_num;
        String wc_num;
        String center;
        String map_pic_url;
        String city_id;
        String scenic_id;

        public Map() {
        }

        public String getCenter() {
            return FormatUtils.nullToEmpty(center);
        }

        public String getCity_id() {
            return FormatUtils.nullToEmpty(city_id);
        }

        public String getMap_pic_url() {
            return FormatUtils.nullToEmpty(map_pic_url);
        }

        public String getPark_num() {
            return FormatUtils.nullToEmpty(park_num);
        }

        public String getScenic_id() {
            return FormatUtils.nullToEmpty(scenic_id);
        }

        /**
         * Unlike the other getters in this class, this one returns the field as stored, so it can
         * be null.
         */
        public String getSeller_num() {
            return seller_num;
        }

        public String getWc_num() {
            return FormatUtils.nullToEmpty(wc_num);
        }

        public void setCenter(String center) {
            this.center = center;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setMap_pic_url(String map_pic_url) {
            this.map_pic_url = map_pic_url;
        }

        public void setPark_num(String park_num) {
            this.park_num = park_num;
        }

        public void setScenic_id(String scenic_id) {
            this.scenic_id = scenic_id;
        }

        public void setSeller_num(String seller_num) {
            this.seller_num = seller_num;
        }

        public void setWc_num(String wc_num) {
            this.wc_num = wc_num;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.seller_num);
            dest.writeString(this.park_num);
            dest.writeString(this.wc_num);
            dest.writeString(this.center);
            dest.writeString(this.map_pic_url);
            dest.writeString(this.city_id);
            dest.writeString(this.scenic_id);
        }

        protected Map(Parcel in) {
            this.seller_num = in.readString();
            this.park_num = in.readString();
            this.wc_num = in.readString();
            this.center = in.readString();
            this.map_pic_url = in.readString();
            this.city_id = in.readString();
            this.scenic_id = in.readString();
        }

        public static final Creator<Map> CREATOR = new Creator<Map>() {
            @Override
            public Map createFromParcel(Parcel source) {
                return new Map(source);
            }

            @Override
            public Map[] newArray(int size) {
                return new Map[size];
            }
        };
    }

    /**
     * Pairs a display name with a point-of-interest id; both are parcelled as strings, name first.
     */
    @Keep
    public static class Poi implements Parcelable {
        String name;
        String poi_id;

        public Poi() {
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getPoi_id() {
            return FormatUtils.nullToEmpty(poi_id);
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoi_id(String poi_id) {
            this.poi_id = poi_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.poi_id);
        }

        protected Poi(Parcel in) {
            this.name = in.readString();
            this.poi_id = in.readString();
        }

        public static final Creator<Poi> CREATOR = new Creator<Poi>() {
            @Override
            public Poi createFromParcel(Parcel source) {
                return new Poi(source);
            }

            @Override
            public Poi[] newArray(int size) {
                return new Poi[size];
            }
        };
    }

    /**
     * A notice with a title, an int type, text content and a list of image-and-text items; type
     * has no getter here but is still parcelled.
     */
    @Keep
    public static class Notice implements Parcelable {
        String title;
        int type;
        String content;
        ArrayList<NoticeImageItem> content_arr;

        public Notice() {
        }

        public String getContent() {
            return FormatUtils.nullToEmpty(content);
        }

        public ArrayList<NoticeImageItem> getContentArray() {
            return content_arr;
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeInt(this.type);
            dest.writeString(this.content);
            // writeList writes each element with a type tag, and NoticeImageItem elements go in as
            // Serializable objects, so each one is serialized with Java serialization inside the
            // parcel.
            dest.writeList(this.content_arr);
        }

        protected Notice(Parcel in) {
            this.title = in.readString();
            this.type = in.readInt();
            this.content = in.readString();
            // readList fills an existing list rather than creating one, so the list is created
            // first; after unparceling it is a list, empty when a null or empty list was written,
            // never null.
            this.content_arr = new ArrayList<>();
            in.readList(this.content_arr, NoticeImageItem.class.getClassLoader());
        }

        public static final Creator<Notice> CREATOR = new Creator<Notice>() {
            @Override
            public Notice createFromParcel(Parcel source) {
                return new Notice(source);
            }

            @Override
            public Notice[] newArray(int size) {
                return new Notice[size];
            }
        };
    }

    /**
     * Serializable rather than Parcelable, so Notice can carry it through writeList and readList;
     * it has no setters, and both getters pass their field through nullToEmpty.
     */
    @Keep
    public static class NoticeImageItem implements Serializable {
        String content;
        String img;

        public String getContent() {
            return FormatUtils.nullToEmpty(content);
        }

        public String getImg() {
            return FormatUtils.nullToEmpty(img);
        }
    }

    /**
     * A tag made of name, type and uuid strings, parcelled in that order. Its only declared
     * constructor takes a Parcel, so Java adds no no-argument constructor.
     */
    @Keep
    public static class Tags implements Parcelable {
        String name;
        String type;
        String uuid;

        /**
         * Reads in the same order that writeToParcel below writes.
         */
        protected Tags(Parcel in) {
            this.name = in.readString();
            this.type = in.readString();
            this.uuid = in.readString();
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getType() {
            return FormatUtils.nullToEmpty(type);
        }

        public String getUuid() {
            return FormatUtils.nullToEmpty(uuid);
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.type);
            dest.writeString(this.uuid);
        }

        /**
         * Scenic's Parcel constructor passes this CREATOR to createTypedArrayList to rebuild its
         * tags list.
         */
        public static final Creator<Tags> CREATOR = new Creator<Tags>() {
            @Override
            public Tags createFromParcel(Parcel in) {
                return new Tags(in);
            }

            @Override
            public Tags[] newArray(int size) {
                return new Tags[size];
            }
        };
    }
}
