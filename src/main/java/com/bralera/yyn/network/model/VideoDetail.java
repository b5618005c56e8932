/*
 * Models a video detail response: the fields inherited from NetResponse plus one DataBean payload
 * holding a main article, a live entry, related article lists, images, tickets, playbacks, an
 * audio track and a ranking. DataBean and AudiosBean implement Parcelable so Android components
 * can pass them to each other. Each writeToParcel writes fields in the same order its Parcel
 * constructor reads them, and the two must stay in step. Every list getter in DataBean creates and
 * keeps an empty list when the field is null. The other non-string getters return fields as
 * stored, possibly null.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Image;
import com.bralera.yyn.model.LiveAudio;
import com.bralera.yyn.model.LiveMessage;
import com.bralera.yyn.model.PlayBack;
import com.bralera.yyn.model.RankingLevel;
import com.bralera.yyn.model.Ticket;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoDetail extends NetResponse {

    /**
     * Payload; getData returns it as stored, so callers must handle null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Returns a new empty list when there is no payload. Otherwise it returns DataBean's own list
     * field cast to ArrayList, without going through DataBean.getList, so a null field comes back
     * as null and edits to the result change the payload.
     */
    public ArrayList<com.bralera.yyn.model.Article> getList() {
        DataBean data = this.data;
        if (data != null) {
            return (ArrayList<com.bralera.yyn.model.Article>) data.list;
        }
        return new ArrayList<>();
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Audio track entry; it is either built from a LiveAudio by copying its URL, name and
     * duration, or rebuilt from a Parcel.
     */
    @Keep
    public static class AudiosBean implements Parcelable {

        private String res_url;
        private String name;
        private String duration;

        /**
         * Copies the three values once, so later changes to liveAudio are not reflected here; a
         * null liveAudio throws NullPointerException.
         */
        public AudiosBean(LiveAudio liveAudio) {
            this.res_url = liveAudio.getRes_url();
            this.name = liveAudio.getName();
            this.duration = liveAudio.getDuration();
        }

        /**
         * String getters route the stored value through FormatUtils.nullToEmpty, while setters
         * store their argument unchanged.
         */
        public String getDuration() {
            return FormatUtils.nullToEmpty(duration);
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getRes_url() {
            return FormatUtils.nullToEmpty(res_url);
        }

        /**
         * Checks the raw field rather than getRes_url. TextUtils.isEmpty is true for both null and
         * "", so null or "" gives false and "a" gives true.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(res_url);
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRes_url(String res_url) {
            this.res_url = res_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes res_url, name and duration in that order, and the Parcel constructor reads them
         * back in the same order; a new field must go at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.res_url);
            dest.writeString(this.name);
            dest.writeString(this.duration);
        }

        protected AudiosBean(Parcel in) {
            this.res_url = in.readString();
            this.name = in.readString();
            this.duration = in.readString();
        }

        /**
         * Android looks up this CREATOR to rebuild AudiosBean instances and arrays from a Parcel.
         */
        public static final Parcelable.Creator<AudiosBean> CREATOR = new Parcelable
                .Creator<AudiosBean>() {
            @Override
            public AudiosBean createFromParcel(Parcel source) {
                return new AudiosBean(source);
            }

            @Override
            public AudiosBean[] newArray(int size) {
                return new AudiosBean[size];
            }
        };
    }

    /**
     * Payload of the response. Its only declared constructor reads from a Parcel, so Java provides
     * no no-argument constructor.
     */
    public static class DataBean implements Parcelable {

        private com.bralera.yyn.model.Article detail;
        private String scenic_id;
        private AudiosBean audios;
        /**
         * messag_list and music are never written by writeToParcel, so both are null in a copy
         * rebuilt from a Parcel.
         */
        private LiveMessage messag_list;
        private com.bralera.yyn.model.Article live;
        private RecommendLiveList.GuideBean music;
        private List<com.bralera.yyn.model.Article> list;
        private List<PlayBack> playback;
        private RankingLevel ranking_level;
        private List<com.bralera.yyn.model.Article> same_city;
        private ArrayList<Image> images;
        /**
         * Package-private, unlike the other fields, so code in this package can read it directly
         * without the lazy default that getTicket_list supplies.
         */
        ArrayList<Ticket> ticket_list;
        public AudiosBean getAudios() {
            return audios;
        }

        public com.bralera.yyn.model.Article getDetail() {
            return detail;
        }

        /**
         * Creates and stores an empty list on first read when the field is null. The same instance
         * is then returned afterwards, so items added to it stay in the payload; getList,
         * getPlayback, getSame_city and getTicket_list follow the same rule.
         */
        public ArrayList<Image> getImages() {
            if (images == null) images = new ArrayList<>();
            return images;
        }

        public List<com.bralera.yyn.model.Article> getList() {
            if (list == null) list = new ArrayList<>();
            return list;
        }

        public com.bralera.yyn.model.Article getLive() {
            return live;
        }

        public LiveMessage getMessag_list() {
            return messag_list;
        }

        public RecommendLiveList.GuideBean getMusic() {
            return music;
        }

        public List<PlayBack> getPlayback() {
            if (playback == null) {
                playback = new ArrayList<>();
            }
            return playback;
        }

        public RankingLevel getRanking_level() {
            return ranking_level;
        }

        public List<com.bralera.yyn.model.Article> getSame_city() {
            if (same_city == null) {
                same_city = new ArrayList<>();
            }
            return same_city;
        }

        public String getScenic_id() {
            return FormatUtils.nullToEmpty(scenic_id);
        }

        public ArrayList<Ticket> getTicket_list() {
            if (ticket_list == null) {
                ticket_list = new ArrayList<>();
            }
            return ticket_list;
        }

        public void setAudios(AudiosBean audios) {
            this.audios = audios;
        }

        public void setDetail(com.bralera.yyn.model.Article detail) {
            this.detail = detail;
        }

        public void setImages(ArrayList<Image> images) {
            this.images = images;
        }

        public void setList(List<com.bralera.yyn.model.Article> list) {
            this.list = list;
        }

        public void setLive(com.bralera.yyn.model.Article live) {
            this.live = live;
        }

        public void setMessag_list(LiveMessage messag_list) {
            this.messag_list = messag_list;
        }

        public void setMusic(RecommendLiveList.GuideBean music) {
            this.music = music;
        }

        public void setRanking_level(RankingLevel ranking_level) {
            this.ranking_level = ranking_level;
        }

        public void setSame_city(List<com.bralera.yyn.model.Article> same_city) {
            this.same_city = same_city;
        }

        public void setScenic_id(String scenic_id) {
            this.scenic_id = scenic_id;
        }

        public void setTicket_list(ArrayList<Ticket> ticket_list) {
            this.ticket_list = ticket_list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes ten values in a fixed order that the Parcel constructor mirrors. A null list
            // written by writeTypedList is read back as null by createTypedArrayList, and the lazy
            // getters then supply empty lists after unparceling.
            dest.writeParcelable(this.detail, flags);
            dest.writeString(this.scenic_id);
            dest.writeTypedList(this.ticket_list);
            dest.writeTypedList(this.list);
            dest.writeParcelable(this.live, flags);
            dest.writeTypedList(this.same_city);
            dest.writeParcelable(this.audios, flags);
            dest.writeTypedList(this.images);
            dest.writeTypedList(this.playback);
            dest.writeParcelable(this.ranking_level, flags);
        }

        protected DataBean(Parcel in) {
            // Reads in exactly the order writeToParcel writes. Single Parcelables are read with
            // their own class's loader, and each typed list needs its element type's CREATOR.
            this.detail = in.readParcelable(com.bralera.yyn.model.Article.class.getClassLoader());
            this.scenic_id = in.readString();
            this.ticket_list = in.createTypedArrayList(Ticket.CREATOR);
            this.list = in.createTypedArrayList(com.bralera.yyn.model.Article.CREATOR);
            this.live = in.readParcelable(com.bralera.yyn.model.Article.class.getClassLoader());
            this.same_city = in.createTypedArrayList(com.bralera.yyn.model.Article.CREATOR);
            this.audios = in.readParcelable(AudiosBean.class.getClassLoader());
            this.images = in.createTypedArrayList(Image.CREATOR);
            this.playback = in.createTypedArrayList(PlayBack.CREATOR);
            this.ranking_level = in.readParcelable(RankingLevel.class.getClassLoader());
        }

        /**
         * Android uses this factory to rebuild DataBean and arrays of it from a Parcel.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable
                .Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

    }
}
