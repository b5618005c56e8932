/*
 * Holds one feed entry as loose server fields: text, images, prices, play addresses, counters and
 * flags, plus nested share, weather, audio, ranking and ad objects. It is filled in three ways: by
 * Gson from JSON, where the ad_data key lands in ad_date; by the constructor that copies a subset
 * from a FeedCommonObject; or by the Parcel constructor, which reads back what writeToParcel
 * wrote, in the same order. Many string getters pass their field through FormatUtils.nullToEmpty.
 * getScenic_id, getCity_name, getCity_id and getAuto_play_url swap null for "" themselves, and
 * others such as getType, getUrl and getComment return the field as is.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.bralera.yyn.network.model.AdDateEntry;
import com.bralera.yyn.network.model.FeedCommonObject;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Article implements Parcelable {

    private String id;
    private String coral_id;

    private String pic;
    private String title;
    private String subtitle;
    private String content;
    private String head_img_url;
    private String item_type;
    private String h5_url;
    private String tag;
    private String author;
    private String audience; // 人数
    private String remind_count; // 提醒预约的数量
    private String avg_price;
    private String low_price;
    private String time;
    private String play_url;  //直播用
    private String breakdown_playurl;  //直播，断流时展示
    private String idle_playurl;    //直播，空闲时展示
    /**
     * Copied from the feed by the FeedCommonObject constructor and parceled as an int.
     */
    private int status;
    /**
     * Kept as text. isEventLive and isSlowLive compare its trimmed value with "3" and "1", and the
     * feed constructor builds it by string concatenation from the feed's type.
     */
    private String type;
    private String view_num;
    private String collect_num;
    /**
     * Passed through writeDoubleArray and createDoubleArray, so a null array comes back null and a
     * set array comes back as a new array with the same values.
     */
    private double[] poi;
    private boolean is_selected;
    private int image_position;

    /**
     * Gson fills this field from the JSON key ad_data, and isAd treats any non-null value as an ad
     * entry.
     */
    @SerializedName(value = "ad_data")
    private AdDateEntry ad_date;
    private int goto_type;

    private String category;  //直播分类
    private String opstatus;  //新闻文章 上下架状态
    private String record_url;  //回放地址

    private long event_time;
    /**
     * getIs_subscribe returns the raw number rather than a boolean, unlike is_collect and
     * is_night.
     */
    private int is_subscribe;
    private ShareModelFromSever share;
    private String url;
    private String url_title;
    private LiveAudio audios; //普通音频信息
    private String bg_image; //直播背景图
    private String bg_color; //直播背景颜色
    private List<Image> images;

    private String scenic_id;
    /**
     * isIs_collect treats 1 as set. setIs_collect stores only 1 or 0 from a boolean, so other
     * values can come only from JSON or a Parcel.
     */
    private int is_collect;
    private String like;
    private RankingLevel ranking_level;

    private HomeWeatherModel weather; //天气模型
    private String __ref;

    /**
     * Read only through isNight. No setter exists, so the value comes from JSON or a Parcel.
     */
    private int is_night;
    private String nightwarning;

    //解说
    private String enable_anchor; // 是否开启解说
    private String is_anchor;

    private String anchor_coral_id;


    public String getAnchor_coral_id() {
        return FormatUtils.nullToEmpty(anchor_coral_id);
    }

    public void setAnchor_coral_id(String anchor_coral_id) {
        this.anchor_coral_id = anchor_coral_id;
    }

    public String getEnable_anchor() {
        return FormatUtils.nullToEmpty(enable_anchor);
    }

    public String getIs_anchor() {
        return FormatUtils.nullToEmpty(is_anchor);
    }

    public void setEnable_anchor(String enable_anchor) {
        this.enable_anchor = enable_anchor;
    }

    public void setIs_anchor(String is_anchor) {
        this.is_anchor = is_anchor;
    }


    public String getNightwarning() {
        return FormatUtils.nullToEmpty(nightwarning);
    }

    public void setNightwarning(String nightwarning) {
        this.nightwarning = nightwarning;
    }

    /**
     * Only exactly 1 gives true; 0, 2 or -1 all give false.
     */
    public boolean isNight() {
        return is_night == 1;
    }

    public String get__ref() {
        return FormatUtils.nullToEmpty(__ref);
    }

    public void set__ref(String ref) {
        __ref = ref;
    }

    public HomeWeatherModel getWeather() {
        return weather;
    }

    public void setWeather(HomeWeatherModel weather) {
        this.weather = weather;
    }

    /**
     * Backed by the isLiked field declared below, which is parceled as one byte, 1 for true.
     */
    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    private boolean isLiked;

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    /**
     * Creates and stores an empty RankingLevel when none is set. Callers never get null, and
     * changes made to the returned object stay on this article.
     */
    public RankingLevel getRanking_level() {
        if (ranking_level == null) {
            ranking_level = new RankingLevel();
        }
        return ranking_level;
    }

    public void setRanking_level(RankingLevel ranking_level) {
        this.ranking_level = ranking_level;
    }


    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getCoral_id() {
        return FormatUtils.nullToEmpty(coral_id);
    }

    public String getPic() {
        return FormatUtils.nullToEmpty(pic);
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public String getSubtitle() {
        return FormatUtils.nullToEmpty(subtitle);
    }

    public String getItem_type() {
        return FormatUtils.nullToEmpty(item_type);
    }

    /**
     * Returns the same value as getItem_type, because both read item_type.
     */
    public String getItemType() {
        return FormatUtils.nullToEmpty(item_type);
    }

    public String getH5Url() {
        return FormatUtils.nullToEmpty(h5_url);
    }

    public String getTag() {
        return FormatUtils.nullToEmpty(tag);
    }

    public String getAuthor() {
        return FormatUtils.nullToEmpty(author);
    }

    public String getAudience() {
        return FormatUtils.nullToEmpty(audience);
    }

    public String getPlay_url() {
        return FormatUtils.nullToEmpty(play_url);
    }

    public String getBreakdown_playurl() {
        return FormatUtils.nullToEmpty(breakdown_playurl);
    }

    public String getIdle_playurl() {
        return FormatUtils.nullToEmpty(idle_playurl);
    }

    public String getTime() {
        return FormatUtils.nullToEmpty(time);
    }

    public String getOpstatus() {
        return FormatUtils.nullToEmpty(opstatus);
    }

    public long getEvent_time() {
        return event_time;
    }

    public int getIs_subscribe() {
        return is_subscribe;
    }

    /**
     * True only for the value 1.
     */
    public boolean isIs_collect() {
        return is_collect == 1;
    }

    public ShareModelFromSever getShare() {
        return share;
    }

    public String getRecord_url() {
        return FormatUtils.nullToEmpty(record_url);
    }

    /**
     * Trimming lets " 3" match, but null, "03" or "3.0" do not. Entries built from a
     * FeedCommonObject are tested on the text form of the feed's type.
     */
    public boolean isEventLive() {
        return (type != null && type.trim().equals("3"));
    }

    /**
     * Same test as isEventLive, but against "1", so the two can never both be true for one type
     * value.
     */
    public boolean isSlowLive() {
        return (type != null && type.trim().equals("1"));
    }

    /**
     * Backed by is_break_play, declared below. That field is set only by setIs_break_play, since
     * neither the feed constructor nor the Parcel constructor assigns it.
     */
    public boolean isIs_break_play() {
        return is_break_play;
    }

    private boolean is_break_play;

    /**
     * Unlike most getters here, this returns the raw field, so it can be null.
     */
    public String getType() {
        return type;
    }

    public String getView_num() {
        return FormatUtils.nullToEmpty(view_num);
    }

    public String getCollect_num() {
        return FormatUtils.nullToEmpty(collect_num);
    }

    /**
     * Returns the stored array itself, so writes into it change this object.
     */
    public double[] getPoi() {
        return poi;
    }


    public boolean isIs_selected() {
        return is_selected;
    }

    public int getImage_position() {
        return image_position;
    }

    public String getCategory() {
        return FormatUtils.nullToEmpty(category);
    }

    /**
     * Returns the raw field, which is null when unset.
     */
    public String getScenic_live_id() {
        return scenic_live_id;
    }

    public String getScenic_live_name() {
        return scenic_live_name;
    }

    private String scenic_live_id;
    private String scenic_live_name;

    public String getAvg_price() {
        return FormatUtils.nullToEmpty(avg_price);
    }

    public String getLow_price() {
        return FormatUtils.nullToEmpty(low_price);
    }

    public String getScenic_id() {
        return scenic_id == null ? "" : scenic_id;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return FormatUtils.nullToEmpty(content);
    }

    public String getHeadImgUrl() {
        return FormatUtils.nullToEmpty(head_img_url);
    }

    /**
     * Returns the same value as getHeadImgUrl, because both read head_img_url.
     */
    public String getHead_img_url() {
        return FormatUtils.nullToEmpty(head_img_url);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCoral_id(String coral_id) {
        this.coral_id = coral_id;
    }

    public void setScenic_id(String scenic_id) {
        this.scenic_id = scenic_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setShare(ShareModelFromSever share) {
        this.share = share;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    public void setLow_price(String low_price) {
        this.low_price = low_price;
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public void setEvent_time(long event_time) {
        this.event_time = event_time;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setBreakdown_playurl(String setBreakdown_playurl) {
        this.breakdown_playurl = setBreakdown_playurl;
    }

    public void setIdle_playurl(String setIdle_playurl) {
        this.idle_playurl = setIdle_playurl;
    }

    public void setScenic_live_id(String scenic_live_id) {
        this.scenic_live_id = scenic_live_id;
    }

    public void setScenic_live_name(String scenic_live_name) {
        this.scenic_live_name = scenic_live_name;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }

    public void setPoi(double[] poi) {
        this.poi = poi;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public void setImage_position(int image_position) {
        this.image_position = image_position;
    }

    /**
     * Maps true to 1 and false to 0, which isIs_collect reads back as the same boolean.
     */
    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect ? 1 : 0;
    }

    public void setOpstatus(String opstatus) {
        this.opstatus = opstatus;
    }

    public void setRecord_url(String record_url) {
        this.record_url = record_url;
    }

    public void setIs_break_play(boolean is_break_play) {
        this.is_break_play = is_break_play;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCity_name() {
        return city_name == null ? "" : city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    private String city_name;

    public AdDateEntry getAd_date() {
        return ad_date;
    }

    public void setAd_date(AdDateEntry ad_date) {
        this.ad_date = ad_date;
    }

    public int getGoto_type() {
        return goto_type;
    }

    public void setGoto_type(int goto_type) {
        this.goto_type = goto_type;
    }

    /**
     * Only the presence of ad_date counts, not its contents, so an empty AdDateEntry still makes
     * this an ad.
     */
    public boolean isAd() {
        return ad_date != null;
    }


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    private String date;

    /**
     * Android rebuilds an Article from a Parcel through this CREATOR, which hands the Parcel to
     * the protected constructor. newArray returns an array of nulls of the given size.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    public LiveAudio getAudios() {
        return audios;
    }

    public String getBg_image() {
        return FormatUtils.nullToEmpty(bg_image);
    }

    public String getBg_color() {
        return FormatUtils.nullToEmpty(bg_color);
    }

    public void setAudios(LiveAudio audios) {
        this.audios = audios;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_title() {
        return url_title;
    }

    public void setUrl_title(String url_title) {
        this.url_title = url_title;
    }

    /**
     * Creates and keeps an empty ArrayList when none is set. The result is never null, and items
     * added to it belong to this article.
     */
    public List<Image> getImages() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public String getRemind_count() {
        return FormatUtils.nullToEmpty(remind_count);
    }

    public void setRemind_count(String remind_count) {
        this.remind_count = remind_count;
    }

    /**
     * A null feed leaves every field at its default. Otherwise only the listed fields are copied,
     * so values such as coral_id, subtitle, time, poi and weather stay null or zero.
     */
    public Article(FeedCommonObject feed) {
        if (feed != null) {
            id = feed.getId();
            pic = feed.getPic();
            title = feed.getTitle();
            content = feed.getContent();
            head_img_url = feed.getHead_img_url();
            item_type = feed.getItem_type();
            h5_url = feed.getH5_url();
            tag = feed.getTag();
            author = feed.getAuthor();
            audience = feed.getAudience();
            avg_price = feed.getAvg_price();
            low_price = feed.getLow_price();
            play_url = feed.getPlay_url();
            record_url = feed.getRecord_url();
            breakdown_playurl = feed.getBreakdown_playurl();
            idle_playurl = feed.getIdle_playurl();
            this.status = feed.getStatus();

            // Concatenating with "" gives the text form of the feed value, whatever its type.
            this.opstatus = feed.getOpstatus() + "";
            // isEventLive and isSlowLive later compare this text, so a feed type that prints as 3
            // marks an event live.
            this.type = feed.getType() + "";
            view_num = feed.getView_num();
            collect_num = feed.getCollect_num();
            category = feed.getCategory();
            share = feed.getShare();
            __ref = feed.get__ref();
        }
    }

    private String auto_play_url;

    public String getAuto_play_url() {
        return auto_play_url == null ? "" : auto_play_url;
    }

    public void setAuto_play_url(String auto_play_url) {
        this.auto_play_url = auto_play_url;
    }

    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * 收藏 ---是否收藏
     */
    private int isCollection;

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    private String brief;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    private String addr;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every value is written at a fixed position, and the Parcel constructor must read the same
     * types in the same order. A field added here must be read there at the matching spot, or
     * every later read shifts onto the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.coral_id);
        dest.writeString(this.pic);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.content);
        dest.writeString(this.head_img_url);
        dest.writeString(this.item_type);
        dest.writeString(this.h5_url);
        dest.writeString(this.tag);
        dest.writeString(this.author);
        dest.writeString(this.audience);
        dest.writeString(this.remind_count);
        dest.writeString(this.avg_price);
        dest.writeString(this.low_price);
        dest.writeString(this.time);
        dest.writeString(this.play_url);
        dest.writeString(this.breakdown_playurl);
        dest.writeString(this.idle_playurl);
        dest.writeInt(this.status);
        dest.writeString(this.type);
        dest.writeString(this.view_num);
        dest.writeString(this.collect_num);
        // writeDoubleArray records a length before the values, so a null array and an empty one
        // are told apart when read.
        dest.writeDoubleArray(this.poi);
        // Booleans travel as one byte, 1 for true and 0 for false.
        dest.writeByte(this.is_selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.image_position);
        dest.writeString(this.category);
        dest.writeString(this.opstatus);
        dest.writeString(this.record_url);
        dest.writeLong(this.event_time);
        dest.writeInt(this.is_subscribe);
        // Nested objects go through writeParcelable, which also writes the class name the reader
        // uses to find the matching CREATOR.
        dest.writeParcelable(this.share, flags);
        // The raw int is written, so a value such as 2 from JSON survives parceling even though
        // isIs_collect reads it as false.
        dest.writeInt(this.is_collect);
        dest.writeString(this.like);
        dest.writeInt(this.is_night);
        dest.writeParcelable(this.weather, flags);
        dest.writeString(this.__ref);
        dest.writeString(this.nightwarning);
        dest.writeString(this.enable_anchor);
        dest.writeString(this.is_anchor);
        dest.writeString(this.anchor_coral_id);
        dest.writeParcelable(this.audios, flags);
        dest.writeString(this.bg_image);
        dest.writeString(this.bg_color);
        // writeTypedList writes each Image with its own writeToParcel. A null list is written as a
        // marker and read back as null.
        dest.writeTypedList(this.images);
        dest.writeString(this.addr);
        dest.writeString(this.brief);
        dest.writeString(this.comment);
        dest.writeInt(this.isCollection);
        dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);
        dest.writeString(this.city_name);
        dest.writeString(this.city_id);
        dest.writeString(this.auto_play_url);
        dest.writeInt(this.goto_type);
        // Written last, so it must stay the last read in the Parcel constructor.
        dest.writeParcelable(this.ad_date, flags);
    }

    /**
     * Reads the sequence writeToParcel wrote. Fields it does not read keep their default values
     * after unparceling.
     */
    protected Article(Parcel in) {
        this.id = in.readString();
        this.coral_id = in.readString();
        this.pic = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.content = in.readString();
        this.head_img_url = in.readString();
        this.item_type = in.readString();
        this.h5_url = in.readString();
        this.tag = in.readString();
        this.author = in.readString();
        this.audience = in.readString();
        this.remind_count = in.readString();
        this.avg_price = in.readString();
        this.low_price = in.readString();
        this.time = in.readString();
        this.play_url = in.readString();
        this.breakdown_playurl = in.readString();
        this.idle_playurl = in.readString();
        this.status = in.readInt();
        this.type = in.readString();
        this.view_num = in.readString();
        this.collect_num = in.readString();
        this.poi = in.createDoubleArray();
        this.is_selected = in.readByte() != 0;
        this.image_position = in.readInt();
        this.category = in.readString();
        this.opstatus = in.readString();
        this.record_url = in.readString();
        this.event_time = in.readLong();
        this.is_subscribe = in.readInt();
        // Passing the class's own loader lets readParcelable load the named Parcelable class when
        // the default loader cannot.
        this.share = in.readParcelable(ShareModelFromSever.class.getClassLoader());
        this.is_collect = in.readInt();
        this.like = in.readString();
        this.is_night = in.readInt();
        this.weather = in.readParcelable(HomeWeatherModel.class.getClassLoader());
        this.__ref = in.readString();
        this.nightwarning = in.readString();
        this.enable_anchor = in.readString();
        this.is_anchor = in.readString();
        this.anchor_coral_id = in.readString();
        this.audios = in.readParcelable(LiveAudio.class.getClassLoader());
        this.bg_image = in.readString();
        this.bg_color = in.readString();
        // Image.CREATOR rebuilds each element. A list written as null comes back null, and
        // getImages then replaces it with an empty list on first call.
        this.images = in.createTypedArrayList(Image.CREATOR);
        this.addr = in.readString();
        this.brief = in.readString();
        this.comment = in.readString();
        this.isCollection = in.readInt();
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.isLiked = in.readByte() != 0;
        this.city_name = in.readString();
        this.city_id = in.readString();
        this.auto_play_url = in.readString();
        this.goto_type = in.readInt();
        // isAd reflects this value after unparceling.
        this.ad_date = in.readParcelable(AdDateEntry.class.getClassLoader());
    }


    public String getCity_id() {
        return city_id == null ? "" : city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    private String city_id;


}
