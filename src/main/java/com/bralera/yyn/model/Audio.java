/*
 * Parcelable model of one audio point, holding display text, location data and a list of AudioRes
 * voice variants. getAudioRes picks one variant from that list using AudioSettings, and getUrl,
 * getAudioSeason, getHeadUri and getHeadBgUri all derive their values from the variant it returns.
 * The choice is not cached, so each of those calls re-runs the selection against the current
 * settings. The Parcel constructor and writeToParcel must list fields in the same order, or every
 * later field is read into the wrong place.
 */
package com.bralera.yyn.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.R;
import com.bralera.yyn.audio.AudioSettings;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;

@Keep
public class Audio implements Parcelable {
    /**
     * Key prefix of special voices; getAudioRes also compares the voice-name setting against it to
     * decide whether special variants are searched first.
     */
    public static final transient String SPECIAL_PREFIX = "special_";
    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel in) {
            return new Audio(in);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };
    private String special_name;
    private String special_head;
    private String scenic_name;
    private String loc_addr;
    private String intro;
    private String listenSum;
    private ExtendBean extend;
    private int real_distance;
    private String first_voice_type;
    String addr;
    private String special_head_bg_image;
    private double lng;
    private double lat;
    private String scenic_id;
    /**
     * Voice variants for this point. A null list makes getAudioRes return a new empty AudioRes,
     * while an empty list makes it return null.
     */
    ArrayList<AudioRes> audios;
    String audio_prefix;
    String distance;
    boolean is_special;
    Loc loc;
    String id;
    String name;
    String pic;
    String sub_text;
    String url;
    int index;
    /**
     * Not written to the parcel, so after unparceling it reads as 0.
     */
    transient float distanceFloat;
    String duration;

    public Audio() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must be added at
     * the same position in both.
     */
    protected Audio(Parcel in) {
        id = in.readString();
        name = in.readString();
        sub_text = in.readString();
        audios = in.createTypedArrayList(AudioRes.CREATOR);
        audio_prefix = in.readString();
        url = in.readString();
        duration = in.readString();
        loc = in.readParcelable(Loc.class.getClassLoader());
        pic = in.readString();
        addr = in.readString();
        index = in.readInt();
        distance = in.readString();
        is_special = in.readByte() != 0;
        special_name = in.readString();
        special_head = in.readString();
        scenic_name = in.readString();
        loc_addr = in.readString();
        intro = in.readString();
        listenSum = in.readString();
        extend = in.readParcelable(ExtendBean.class.getClassLoader());
        real_distance = in.readInt();
        first_voice_type = in.readString();
        special_head_bg_image = in.readString();
        scenic_id = in.readString();
        lng = in.readDouble();
        lat = in.readDouble();
    }

    public String getAddr() {
        return addr;
    }

    /**
     * Example with settings enabled, voice name "man_summer" and gender name "man", over keys
     * [woman_spring, man_spring, man_summer]: man_spring is kept as the gender match, then
     * man_summer matches exactly and ends the loop, so man_summer is returned.
     */
    public AudioRes getAudioRes() {
        if (null != audios) {
            AudioRes defAudio = null;
            if (AudioSettings.isEnabled()) {
                String gender = AudioSettings.getVoiceName();
                String gender2 = AudioSettings.getGenderName();
                String defaultVoice = AudioSettings.getDefaultVoice();
                AudioRes special = null;
                // Special variants are only searched when the voice setting equals SPECIAL_PREFIX
                // exactly.
                if (gender.equals(SPECIAL_PREFIX)) {
                    // 特色音库：先取第一个特色音色
                    for (AudioRes res : audios) {
                        if (res.special && res.key.startsWith(SPECIAL_PREFIX)) {
                            special = res;
                            break;
                        }
                    }
                    // 再匹配默认特色音色
                    for (AudioRes res : audios) {
                        // A match on the default voice replaces the first special entry found
                        // above, so that first entry is kept only when no special entry carries
                        // the default key.
                        if (res.special && res.key.equals(defaultVoice)) {
                            special = res;
                            break;
                        }
                    }
                }
                if (null != special) {
                    return special;
                } else {
                    // 普通音库
                    if (gender.equals(SPECIAL_PREFIX) && TextUtils.isEmpty("")) {
                        // 特色音库未命中时改用woman
                        gender = "woman_spring";
                        gender2 = "woman";
                    }
                    AudioRes audioRes = null;
                    for (AudioRes res : audios) {
                        // Entries with an empty key are skipped here, so they can be chosen only
                        // by the first-entry fallback below.
                        if (TextUtils.isEmpty(res.key)) {
                            continue;
                        }
                        // 精确匹配音色
                        if (gender.equals(res.key)) {
                            audioRes = res;
                            break;
                        }
                        // 根据性别匹配默认音色
                        if (TextUtils.isEmpty("") && res.key.startsWith(gender2)) {
                            // This overwrites on each match, so defAudio ends up as the last
                            // gender-prefixed key seen before any exact match ends the loop.
                            defAudio = res;
                        }
                    }
                    // 默认取第一个，兼容坏数据
                    if (null == defAudio) {
                        // An exact match still wins at the return below even when this fallback
                        // runs.
                        Iterator<AudioRes> iterator = audios.iterator();
                        if (iterator.hasNext()) {
                            defAudio = iterator.next();
                        }
                    }
                    return null != audioRes ? audioRes : defAudio;
                }
            } else {
                // With settings disabled, first_voice_type picks the variant. getFirst_voice_type
                // turns null into "", and since empty keys are skipped, a missing type falls
                // through to the first entry.
                for (AudioRes res : audios) {
                    if (!TextUtils.isEmpty(res.key)) {
                        if (getFirst_voice_type().equals(res.key)) {
                            defAudio = res;
                            break;
                        }
                    }
                }
                if (null == defAudio) {
                    Iterator<AudioRes> iterator = audios.iterator();
                    if (iterator.hasNext()) {
                        defAudio = iterator.next();
                    }
                }
                return defAudio;
            }
        } else {
            // A fresh object, so callers get a non-null result when the list itself is absent.
            return new AudioRes();
        }
    }

    /**
     * @return 季节 0春 1夏 2秋 3冬
     */
    public int getAudioSeason() {
        // The key's suffix maps to a season index, e.g. "woman_autumn" gives 2. A key with none of
        // the four suffixes stays at 0, as does one FormatUtils.isEmpty treats as empty.
        int season = 0;
        AudioRes audioRes = getAudioRes();
        String key = null == audioRes ? null : audioRes.key;
        if (FormatUtils.isEmpty(key) || key.endsWith("spring")) {
            season = 0;
        } else if (key.endsWith("summer")) {
            season = 1;
        } else if (key.endsWith("autumn")) {
            season = 2;
        } else if (key.endsWith("winter")) {
            season = 3;
        }
        return season;
    }

    public String getAudio_prefix() {
        return audio_prefix;
    }

    public ArrayList<AudioRes> getAudios() {
        return audios;
    }

    public String getDistance() {
        return distance;
    }

    public float getDistanceFloat() {
        return distanceFloat;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public ExtendBean getExtend() {
        // Creates and stores an empty ExtendBean the first time no value is set, so the result is
        // never null and later calls return the same instance.
        if (extend == null) {
            extend = new ExtendBean();
        }
        return extend;
    }

    public String getFirst_voice_type() {
        return first_voice_type == null ? "" : first_voice_type;
    }

    /**
     * Uses the chosen variant's background image, not this object's own special_head_bg_image
     * field. An empty audios list returns Uri.EMPTY because getAudioRes then yields null.
     */
    public Uri getHeadBgUri() {
        AudioRes audioRes = getAudioRes();
        if (null == audioRes) {
            return Uri.EMPTY;
        }
        return Uri.parse(audioRes.getSpecial_head_bg_image());
    }

    /**
     * Keys starting with "man" or "woman" map to bundled default drawables, and any other key,
     * such as a special voice, uses the variant's special_head. The test order is harmless because
     * "woman" does not start with "man".
     */
    public Uri getHeadUri() {
        AudioRes audioRes = getAudioRes();
        if (null == audioRes || null == audioRes.key) {
            return Uri.EMPTY;
        }
        String key = audioRes.key;
        if (key.startsWith("man")) {
            return Uri.parse("res://+" + TravelApplication.getInstance().getPackageName() + "/" + R.drawable.default_head_man);
        } else if (key.startsWith("woman")) {
            return Uri.parse("res://+" + TravelApplication.getInstance().getPackageName() + "/" + R.drawable.default_head_woman);
        } else {
            return Uri.parse(audioRes.getSpecial_head());
        }
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public int getIndex() {
        return index;
    }

    public String getIntro() {
        return intro == null ? "" : intro;
    }

    public double getLat() {
        return lat;
    }

    public String getListenSum() {
        return listenSum == null ? "" : listenSum;
    }

    public double getLng() {
        return lng;
    }

    public Loc getLoc() {
        return loc;
    }

    public String getLoc_addr() {
        return loc_addr == null ? "" : loc_addr;
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getPic() {
        return pic;
    }

    public int getReal_distance() {
        return real_distance;
    }

    public String getScenic_id() {
        return scenic_id == null ? "" : scenic_id;
    }

    public String getScenic_name() {
        return scenic_name == null ? "" : scenic_name;
    }

    public String getSpecial_head() {
        return special_head;
    }

    public String getSpecial_head_bg_image() {
        return special_head_bg_image == null ? "" : special_head_bg_image;
    }

    public String getSpecial_name() {
        return special_name;
    }

    /**
     * Null-safe counterpart of getSub_text, which returns the raw field.
     */
    public String getSubText() {
        return FormatUtils.nullToEmpty(sub_text);
    }

    public String getSub_text() {
        return sub_text;
    }

    /**
     * The chosen variant's res_url wins whenever it is non-empty; e.g. url "a.mp3" with res_url
     * "b.mp3" returns "b.mp3". getAudioRes runs twice here, once for the test and once for the
     * value.
     */
    public String getUrl() {
        String url2 = FormatUtils.nullToEmpty(url);
        if (!TextUtils.isEmpty(getAudioRes().res_url)) {
            url2 = getAudioRes().res_url;
        }
        return url2;
    }

    /**
     * True only when audios has at least one entry, as counted by ListUtils.size.
     */
    public boolean isAudio() {
        return ListUtils.size(audios) > 0;
    }

    public boolean isIs_special() {
        return is_special;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Unlike setAudio_prefix, this returns the stored value so the call can be used inside an
     * expression.
     */
    public String setAudioPrefix(String audioPrefix) {
        audio_prefix = audioPrefix;
        return audio_prefix;
    }

    public void setAudio_prefix(String audio_prefix) {
        this.audio_prefix = audio_prefix;
    }

    public void setAudios(ArrayList<AudioRes> audios) {
        this.audios = audios;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistanceFloat(float distanceFloat) {
        this.distanceFloat = distanceFloat;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setFirst_voice_type(String first_voice_type) {
        this.first_voice_type = first_voice_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_special(boolean is_special) {
        this.is_special = is_special;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setListenSum(String listenSum) {
        this.listenSum = listenSum;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLoc(Loc loc) {
        this.loc = loc;
    }

    public void setLoc_addr(String loc_addr) {
        this.loc_addr = loc_addr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setReal_distance(int real_distance) {
        this.real_distance = real_distance;
    }

    public void setScenic_id(String scenic_id) {
        this.scenic_id = scenic_id;
    }

    public void setScenic_name(String scenic_name) {
        this.scenic_name = scenic_name;
    }

    public void setSpecial_head(String special_head) {
        this.special_head = special_head;
    }

    public void setSpecial_head_bg_image(String special_head_bg_image) {
        this.special_head_bg_image = special_head_bg_image;
    }

    public void setSpecial_name(String special_name) {
        this.special_name = special_name;
    }

    public void setSub_text(String sub_text) {
        this.sub_text = sub_text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Finds a special variant and copies its name and head into special_name and special_head,
     * returning true. The default voice key is tried across the whole list first, then any key
     * starting with SPECIAL_PREFIX, skipping empty keys in both passes. When nothing matches or
     * the list is null, it returns false and leaves both fields unchanged.
     */
    public boolean valideSpecial() {
        String defaultVoice = AudioSettings.getDefaultVoice();
        if (null != audios) {
            for (AudioRes res : audios) {
                if (TextUtils.isEmpty(res.key)) {
                    continue;
                }
                if (res.special) {
                    if (res.key.equals(defaultVoice)) {
                        special_name = res.special_name;
                        special_head = res.special_head;
                        return true;
                    }
                }
            }
            for (AudioRes res : audios) {
                if (TextUtils.isEmpty(res.key)) {
                    continue;
                }
                if (res.special) {
                    if (res.key.startsWith(SPECIAL_PREFIX)) {
                        special_name = res.special_name;
                        special_head = res.special_head;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor; distanceFloat is left out.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(sub_text);
        dest.writeTypedList(audios);
        dest.writeString(audio_prefix);
        dest.writeString(url);
        dest.writeString(duration);
        dest.writeParcelable(loc, flags);
        dest.writeString(pic);
        dest.writeString(addr);
        dest.writeInt(index);
        dest.writeString(distance);
        // The boolean goes out as one byte and is read back as true when nonzero.
        dest.writeByte(this.is_special ? (byte) 1 : (byte) 0);
        dest.writeString(this.special_name);
        dest.writeString(this.special_head);
        dest.writeString(this.scenic_name);
        dest.writeString(this.loc_addr);
        dest.writeString(this.intro);
        dest.writeString(this.listenSum);
        dest.writeParcelable(this.extend, flags);
        dest.writeInt(this.real_distance);
        dest.writeString(this.first_voice_type);
        dest.writeString(this.special_head_bg_image);
        dest.writeString(this.scenic_id);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
    }
}
