/*
 * Models one chat message in the secretary conversation (plain text, links, weather, article lists
 * or a synthesized voice reply) and moves it between Android components as a Parcelable. Nested
 * SecretaryWeather, SecretaryLinksModel and Range carry their own Parcel code, which the outer
 * writeToParcel and Parcel constructor invoke through writeTypedList, writeParcelable and their
 * CREATORs, so every reader must mirror its writer's order. As an AudioSource, the message
 * supplies playback from speedBase64: getMediaSource decodes that string into a MediaSource, and
 * clearSpeedCache drops it so the next call returns null. The list getters create empty lists on
 * demand, so callers never receive a null list from them.
 */
package com.bralera.yyn.feature.secretary.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.android.exoplayer2.source.MediaSource;
import com.tencent.tvs.cloudapi.tools.Base64Util;
import com.bralera.yyn.audio.ByteMediaSourceFactory;
import com.bralera.yyn.audio.AudioSource;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SecretaryModel implements Parcelable, AudioSource {

    /**
     * These are the values for audioPlayState; the setter stores any int, so nothing here limits
     * the field to these three.
     */
    public static final int AUDIO_PLAY_STATE_NORMAL = 0;
    public static final int AUDIO_PLAY_STATE_LOADING = 1;
    public static final int AUDIO_PLAY_STATE_PALYING = 2;

    /**
     * These are the possible msg_type values, with each entry's comment giving its meaning; only
     * MSG_TYPE_WEATHER is tested inside this class, by isWeatherType.
     */
    public static final String MSG_TYPE_WEATHER = "weather"; //天气
    public static final String MSG_TYPE_TIME = "time";//时间
    public static final String MSG_TYPE_TEXT = "text";//文本
    public static final String MSG_TYPE_TEXT_LINK = "text_link";//带连接的文本
    public static final String MSG_TYPE_SCENIC_TICKET = "scenicticket";//景区门票
    public static final String MSG_TYPE_HOTEL = "hotel";//酒店
    public static final String MSG_TYPE_DISTRICT = "scenic";//所在景区
    public static final String MSG_TYPE_TRAVEL_LINE = "travelline";//旅行路线
    public static final String MSG_TYPE_CITY = "city";//所在城市
    public static final String MSG_TYPE_NEWS = "news";//所在资讯
    public static final String MSG_TYPE_TOILET = "toilet";//厕所
    public static final String MSG_TYPE_FOOD = "food";//所在美食
    public static final String MSG_TYPE_SCENIC_TIPS = "guid";//所在导游
    public static final String MSG_TYPE_LIVE = "live";//所在直播
    public static final String MSG_TYPE_ENTRYANCE = "entrance";//所在入口
    public static final String MSG_TYPE_PLANE_TICKET = "air_ticket";//机票

    /**
     * The names of the two sides of the message are stored and parceled exactly as given, with no
     * nullToEmpty wrapping on their getters.
     */
    private String to_user_name;

    private String from_user_name;
    /**
     * Creation time as a long, parceled with writeLong; this class does not interpret its unit.
     */
    private long create_time;
    private String msg_type;
    /**
     * This count is stored separately from list, and nothing here keeps it equal to list.size().
     */
    private int list_count;
    private String content;
    private boolean isAnimation;// 是否做过动画了，有需要的时候才播
    private boolean isUserMsg = false;// 用户发出问题
    private SecretaryWeather weather_info;
    private List<SecretaryArticleModel> list;
    private List<SecretaryLinksModel> links;
    /**
     * The play state is kept with the message and parceled, so it survives being passed between
     * components; it starts at 0, equal to AUDIO_PLAY_STATE_NORMAL.
     */
    private int audioPlayState;
    /**
     * Base64 text of the synthesized audio; getMediaSource decodes it and clearSpeedCache sets it
     * to null.
     */
    private String speedBase64;
    /**
     * Card flag, parceled as a single byte, last in the write order.
     */
    private boolean card;
    /**
     * Extra display data for the message, parceled through SecretaryExtModel's own writeToParcel.
     */
    private SecretaryExtModel ext;


    public boolean isCard() {
        return card;
    }

    public void setCard(boolean card) {
        this.card = card;
    }

    public void setAudioPlayState(int audioPlayState) {
        this.audioPlayState = audioPlayState;
    }

    public int getAudioPlayState() {
        return audioPlayState;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getFrom_user_name() {
        return from_user_name;
    }

    public void setFrom_user_name(String from_user_name) {
        this.from_user_name = from_user_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * Passes the raw field through FormatUtils.nullToEmpty instead of returning it directly; the
     * same wrapping appears on content and on the weather, link and speed getters.
     */
    public String getMsg_type() {
        return FormatUtils.nullToEmpty(msg_type);
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public int getList_count() {
        return list_count;
    }

    public void setList_count(int list_count) {
        this.list_count = list_count;
    }

    /**
     * Unlike the list getters, this returns the raw field, so it can be null; nothing in this
     * class ties it to msg_type.
     */
    public SecretaryWeather getWeather_info() {
        return weather_info;
    }

    public void setWeather_info(SecretaryWeather weather_info) {
        this.weather_info = weather_info;
    }

    /**
     * Applies the same nullToEmpty wrapping as getMsg_type, here to the message text.
     */
    public String getContent() {
        return FormatUtils.nullToEmpty(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    public void setAnimation(boolean animation) {
        isAnimation = animation;
    }

    public boolean isUserMsg() {
        return isUserMsg;
    }

    public void setUserMsg(boolean userMsg) {
        isUserMsg = userMsg;
    }

    public SecretaryExtModel getExt() {
        return ext;
    }

    public void setExt(SecretaryExtModel ext) {
        this.ext = ext;
    }

    /**
     * Weather for one entry: every scalar value is kept as a string, and list nests further
     * SecretaryWeather entries that reuse this same class and CREATOR, so entries can nest to any
     * depth.
     */
    public static class SecretaryWeather implements Parcelable {
        private String title;
        private String pic;
        private String wp_pic;
        private String temperature;
        private String humidity;
        private String quality;
        private String wp_desc;
        private String date;
        private String max_temperature;
        private String min_temperature;
        private String image;
        private String name;
        private String wp_icon_icon;
        private String rh;
        private String signal_url;
        private String t_val;
        private String wd;
        private String wd_desc;
        private String ws_code_desc;
        private String sort_weight;
        private String t_max;
        private String t_min;
        private String week;
        private String wp_icon_code;
        private String url;
        /**
         * Nested weather entries of this same type, parceled after all the strings.
         */
        private List<SecretaryWeather> list;

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return FormatUtils.nullToEmpty(pic);
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getWp_pic() {
            return FormatUtils.nullToEmpty(wp_pic);
        }

        public void setWp_pic(String wp_pic) {
            this.wp_pic = wp_pic;
        }

        public String getTemperature() {
            return FormatUtils.nullToEmpty(temperature);
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getHumidity() {
            return FormatUtils.nullToEmpty(humidity);
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getQuality() {
            return FormatUtils.nullToEmpty(quality);
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public String getWp_desc() {
            return FormatUtils.nullToEmpty(wp_desc);
        }

        public void setWp_desc(String wp_desc) {
            this.wp_desc = wp_desc;
        }

        public String getDate() {
            return FormatUtils.nullToEmpty(date);
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMax_temperature() {
            return FormatUtils.nullToEmpty(max_temperature);
        }

        public void setMax_temperature(String max_temperature) {
            this.max_temperature = max_temperature;
        }

        public String getMin_temperature() {
            return FormatUtils.nullToEmpty(min_temperature);
        }

        public void setMin_temperature(String min_temperature) {
            this.min_temperature = min_temperature;
        }

        public String getImage() {
            return FormatUtils.nullToEmpty(image);
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWp_icon_icon() {
            return FormatUtils.nullToEmpty(wp_icon_icon);
        }

        public void setWp_icon_icon(String wp_icon_icon) {
            this.wp_icon_icon = wp_icon_icon;
        }

        public String getRh() {
            return FormatUtils.nullToEmpty(rh);
        }

        public void setRh(String rh) {
            this.rh = rh;
        }

        public String getSignal_url() {
            return FormatUtils.nullToEmpty(signal_url);
        }

        public void setSignal_url(String signal_url) {
            this.signal_url = signal_url;
        }

        public String getT_val() {
            return FormatUtils.nullToEmpty(t_val);
        }

        public void setT_val(String t_val) {
            this.t_val = t_val;
        }

        public String getWd() {
            return FormatUtils.nullToEmpty(wd);
        }

        public void setWd(String wd) {
            this.wd = wd;
        }

        public String getWd_desc() {
            return FormatUtils.nullToEmpty(wd_desc);
        }

        public void setWd_desc(String wd_desc) {
            this.wd_desc = wd_desc;
        }

        public String getWs_code_desc() {
            return FormatUtils.nullToEmpty(ws_code_desc);
        }

        public void setWs_code_desc(String ws_code_desc) {
            this.ws_code_desc = ws_code_desc;
        }

        public String getSort_weight() {
            return FormatUtils.nullToEmpty(sort_weight);
        }

        public void setSort_weight(String sort_weight) {
            this.sort_weight = sort_weight;
        }

        public String getT_max() {
            return FormatUtils.nullToEmpty(t_max);
        }

        public void setT_max(String t_max) {
            this.t_max = t_max;
        }

        public String getT_min() {
            return FormatUtils.nullToEmpty(t_min);
        }

        public void setT_min(String t_min) {
            this.t_min = t_min;
        }

        public String getWeek() {
            return FormatUtils.nullToEmpty(week);
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getWp_icon_code() {
            return FormatUtils.nullToEmpty(wp_icon_code);
        }

        public void setWp_icon_code(String wp_icon_code) {
            this.wp_icon_code = wp_icon_code;
        }

        public String getUrl() {
            return FormatUtils.nullToEmpty(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Creates and stores an empty list when none is set, so items added to the returned list
         * remain in this object; after setList(null), the next call creates a fresh list again.
         */
        public List<SecretaryWeather> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<SecretaryWeather> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes twenty-five strings, then the nested list, in field order; the Parcel constructor
         * must read them in the same order, since Parcel values carry no names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.pic);
            dest.writeString(this.wp_pic);
            dest.writeString(this.temperature);
            dest.writeString(this.humidity);
            dest.writeString(this.quality);
            dest.writeString(this.wp_desc);
            dest.writeString(this.date);
            dest.writeString(this.max_temperature);
            dest.writeString(this.min_temperature);
            dest.writeString(this.image);
            dest.writeString(this.name);
            dest.writeString(this.wp_icon_icon);
            dest.writeString(this.rh);
            dest.writeString(this.signal_url);
            dest.writeString(this.t_val);
            dest.writeString(this.wd);
            dest.writeString(this.wd_desc);
            dest.writeString(this.ws_code_desc);
            dest.writeString(this.sort_weight);
            dest.writeString(this.t_max);
            dest.writeString(this.t_min);
            dest.writeString(this.week);
            dest.writeString(this.wp_icon_code);
            dest.writeString(this.url);
            // writeTypedList calls each child's writeToParcel in turn, recursing for deeper
            // entries; a null list is read back as null, which getList then replaces with an empty
            // list.
            dest.writeTypedList(this.list);
        }

        /**
         * Reads the 25 strings back in writeToParcel's order; adding a field to only one of the
         * two methods would shift every later value.
         */
        protected SecretaryWeather(Parcel in) {
            this.title = in.readString();
            this.pic = in.readString();
            this.wp_pic = in.readString();
            this.temperature = in.readString();
            this.humidity = in.readString();
            this.quality = in.readString();
            this.wp_desc = in.readString();
            this.date = in.readString();
            this.max_temperature = in.readString();
            this.min_temperature = in.readString();
            this.image = in.readString();
            this.name = in.readString();
            this.wp_icon_icon = in.readString();
            this.rh = in.readString();
            this.signal_url = in.readString();
            this.t_val = in.readString();
            this.wd = in.readString();
            this.wd_desc = in.readString();
            this.ws_code_desc = in.readString();
            this.sort_weight = in.readString();
            this.t_max = in.readString();
            this.t_min = in.readString();
            this.week = in.readString();
            this.wp_icon_code = in.readString();
            this.url = in.readString();
            // Rebuilds the children through SecretaryWeather.CREATOR, recursing into this
            // constructor for each nested entry.
            this.list = in.createTypedArrayList(SecretaryWeather.CREATOR);
        }

        /**
         * Used both by the outer Parcel code through readParcelable and by this class for its own
         * nested list.
         */
        public static final Creator<SecretaryWeather> CREATOR = new Creator<SecretaryWeather>() {
            @Override
            public SecretaryWeather createFromParcel(Parcel source) {
                return new SecretaryWeather(source);
            }

            @Override
            public SecretaryWeather[] newArray(int size) {
                return new SecretaryWeather[size];
            }
        };
    }

    /**
     * A URL paired with a Range of two ints; getUrl wraps the field with nullToEmpty, while
     * getRange returns the Range as stored, possibly null.
     */
    public static class SecretaryLinksModel implements Parcelable {

        private Range range;
        private String url;

        public Range getRange() {
            return range;
        }

        public void setRange(Range range) {
            this.range = range;
        }

        public String getUrl() {
            return FormatUtils.nullToEmpty(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Range goes through its own writeToParcel via writeParcelable, then the URL
            // follows; the constructor reads them back in that order.
            dest.writeParcelable(this.range, flags);
            dest.writeString(this.url);
        }

        protected SecretaryLinksModel(Parcel in) {
            this.range = in.readParcelable(Range.class.getClassLoader());
            this.url = in.readString();
        }

        public static final Creator<SecretaryLinksModel> CREATOR = new Creator<SecretaryLinksModel>() {
            @Override
            public SecretaryLinksModel createFromParcel(Parcel source) {
                return new SecretaryLinksModel(source);
            }

            @Override
            public SecretaryLinksModel[] newArray(int size) {
                return new SecretaryLinksModel[size];
            }
        };

        /**
         * A pair of ints, location then length; both default to 0 and are parceled as two plain
         * ints, with no checks on sign or size.
         */
        public static class Range implements Parcelable {
            private int location;
            private int length;

            public int getLocation() {
                return location;
            }

            public void setLocation(int location) {
                this.location = location;
            }

            public int getLength() {
                return length;
            }

            public void setLength(int length) {
                this.length = length;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.location);
                dest.writeInt(this.length);
            }

            protected Range(Parcel in) {
                this.location = in.readInt();
                this.length = in.readInt();
            }

            public static final Creator<Range> CREATOR = new Creator<Range>() {
                @Override
                public Range createFromParcel(Parcel source) {
                    return new Range(source);
                }

                @Override
                public Range[] newArray(int size) {
                    return new Range[size];
                }
            };
        }
    }

    /**
     * Uses the same lazy creation as SecretaryWeather.getList: the first call on a null field
     * stores a new ArrayList, so callers can add articles directly.
     */
    public List<SecretaryArticleModel> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<SecretaryArticleModel> list) {
        this.list = list;
    }

    /**
     * Creates and stores an empty link list when none is set, matching getList.
     */
    public List<SecretaryLinksModel> getLinks() {
        if (links == null) {
            links = new ArrayList<>();
        }
        return links;
    }

    public void setLinks(List<SecretaryLinksModel> links) {
        this.links = links;
    }

    /**
     * In this no-argument constructor every field starts at its default (null, 0 or false), so
     * isUserMsg starts false and audioPlayState starts at AUDIO_PLAY_STATE_NORMAL.
     */
    public SecretaryModel() {

    }

    /**
     * 获取音频播放源
     *
     * @return MediaSource
     */
    @Override
    public MediaSource getMediaSource() {

        // Tests the raw field, not getSpeedBase64, so the null left by clearSpeedCache leads to a
        // null return here instead of a decode.
        if (speedBase64 != null) {
            // Decodes the Base64 text with Base64Util and hands the resulting bytes to
            // ByteMediaSourceFactory.createMediaSource2; the string is decoded again on every
            // call, since nothing here keeps the result.
            return ByteMediaSourceFactory.createMediaSource2(Base64Util.decode(speedBase64));
        }
        return null;
    }

    /**
     * Returns an empty string for every message, because this model's audio comes from
     * getMediaSource and not from a URL.
     */
    @Override
    public String getUrl() {
        return "";
    }

    public boolean isWeatherType() {
        // This is a case-sensitive match on the raw msg_type: "weather" returns true, while
        // "Weather" or a null type returns false.
        return msg_type != null && MSG_TYPE_WEATHER.equals(msg_type);
    }

    /**
     * Wrapped with nullToEmpty, unlike the check in getMediaSource, which reads the raw field.
     */
    public String getSpeedBase64() {
        return FormatUtils.nullToEmpty(speedBase64);
    }

    public void setSpeedBase64(String speedBase64) {
        this.speedBase64 = speedBase64;
    }

    /**
     * 清除本地合成的录音。
     */
    public void clearSpeedCache() {
        // Setting the field to null makes the next getMediaSource return null and writes a null
        // string into any later Parcel.
        this.speedBase64 = null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: names, time, type, count,
     * content, two flags, articles, ext, links, weather, play state, audio text and card flag.
     * Reordering either side desynchronizes every field after the change.
     */
    protected SecretaryModel(Parcel in) {
        this.to_user_name = in.readString();
        this.from_user_name = in.readString();
        this.create_time = in.readLong();
        this.msg_type = in.readString();
        this.list_count = in.readInt();
        this.content = in.readString();
        // Booleans travel as one byte each: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        this.isAnimation = in.readByte() != 0;
        this.isUserMsg = in.readByte() != 0;//发出的问题
        // SecretaryArticleModel.CREATOR rebuilds each article; a list written as null stays null
        // here until getList creates an empty one.
        this.list = in.createTypedArrayList(SecretaryArticleModel.CREATOR);
        // Class loaders let readParcelable find the CREATOR of SecretaryExtModel and
        // SecretaryWeather; each comes back null if it was written as null.
        this.ext = in.readParcelable(SecretaryExtModel.class.getClassLoader());
        this.links = in.createTypedArrayList(SecretaryLinksModel.CREATOR);
        this.weather_info = in.readParcelable(SecretaryWeather.class.getClassLoader());
        this.audioPlayState = in.readInt();
        // The synthesized audio text is parceled too, so a passed copy can still produce a
        // MediaSource unless clearSpeedCache ran first.
        this.speedBase64 = in.readString();
        this.card = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields rather than the nullToEmpty getters, so null strings stay null after a
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.to_user_name);
        dest.writeString(this.from_user_name);
        dest.writeLong(this.create_time);
        dest.writeString(this.msg_type);
        dest.writeInt(this.list_count);
        dest.writeString(this.content);
        dest.writeByte(this.isAnimation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUserMsg ? (byte) 1 : (byte) 0);
        // Articles, ext, links and weather follow the flags, and each nested object writes itself
        // through its own writeToParcel.
        dest.writeTypedList(this.list);
        dest.writeParcelable(this.ext, flags);
        dest.writeTypedList(this.links);
        dest.writeParcelable(this.weather_info, flags);
        dest.writeInt(this.audioPlayState);
        dest.writeString(this.speedBase64);
        dest.writeByte(this.card ? (byte) 1 : (byte) 0);
    }

    /**
     * Android rebuilds SecretaryModel instances from a Parcel through this CREATOR, whose
     * createFromParcel calls the protected Parcel constructor.
     */
    public static final Creator<SecretaryModel> CREATOR = new Creator<SecretaryModel>() {
        @Override
        public SecretaryModel createFromParcel(Parcel source) {
            return new SecretaryModel(source);
        }

        @Override
        public SecretaryModel[] newArray(int size) {
            return new SecretaryModel[size];
        }
    };
}
