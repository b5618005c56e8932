/*
 * Models a network reply describing a district: a NetResponse subclass whose DataBean holds name
 * and location strings, a collect flag, a brief, article items, weather, video and sharing data.
 * Values come in through the setters and are read back through getters that turn null strings into
 * empty ones, while most object fields come back as stored. getShare differs: it creates and keeps
 * an empty ShareData on first use, so its callers never get null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.ArticleItem;
import com.bralera.yyn.model.HomeWeatherModel;
import com.bralera.yyn.model.Video;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

@Keep
public class DistrictCardInfo extends NetResponse {

    /**
     * Null until set, and getData returns it unchecked, so callers must check for null before
     * reading any DataBean field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {

        /**
         * The String getters go through FormatUtils.nullToEmpty. The object getters for scenic,
         * travel_notes, video_img, weather and video return the raw field and may return null.
         */
        private String id;
        private String name;
        private String ename;
        private String abbr;
        private String image;
        private String adcode;
        private String city_name;
        private String province;
        /**
         * Int flag returned raw by getIs_collect, 0 when never set; no range is enforced.
         */
        private int is_collect;
        private String brief;
        private ArticleItem scenic;
        private ArticleItem travel_notes;
        private ArticleItem video_img;
        private HomeWeatherModel weather;
        /**
         * share_url is a plain string, independent of the share object; setting one does not
         * update the other.
         */
        private String share_url;
        /**
         * Set through setShare; may hold null until getShare runs.
         */
        private ShareData share;
        private Video video;

        public String getAbbr() {
            return FormatUtils.nullToEmpty(abbr);
        }

        public String getAdcode() {
            return FormatUtils.nullToEmpty(adcode);
        }

        public String getBrief() {
            return FormatUtils.nullToEmpty(brief);
        }

        public String getCity_name() {
            return FormatUtils.nullToEmpty(city_name);
        }

        public String getEname() {
            return FormatUtils.nullToEmpty(ename);
        }

        public String getId() {
            return FormatUtils.nullToEmpty(id);
        }

        public String getImage() {
            return FormatUtils.nullToEmpty(image);
        }

        public int getIs_collect() {
            return is_collect;
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getProvince() {
            return FormatUtils.nullToEmpty(province);
        }

        public ArticleItem getScenic() {
            return scenic;
        }

        public void setShare(ShareData share) {
            this.share = share;
        }

        /**
         * Creates an empty ShareData when none is stored and keeps it in the field. Repeated calls
         * therefore return the same instance, and edits made through it stay on this bean. Calling
         * setShare(null) afterwards makes the next call create a fresh one.
         */
        public ShareData getShare() {
            if (share == null) {
                share = new ShareData();
            }

            return share;
        }

        public String getShare_url() {
            return FormatUtils.nullToEmpty(share_url);
        }

        public ArticleItem getTravel_notes() {
            return travel_notes;
        }

        /**
         * Returns the stored Video, or null; unlike getShare, it creates no default.
         */
        public Video getVideo() {
            return video;
        }

        public ArticleItem getVideo_img() {
            return video_img;
        }

        public HomeWeatherModel getWeather() {
            return weather;
        }

        public void setAbbr(String abbr) {
            this.abbr = abbr;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setScenic(ArticleItem scenic) {
            this.scenic = scenic;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setTravel_notes(ArticleItem travel_notes) {
            this.travel_notes = travel_notes;
        }

        public void setVideo(Video video) {
            this.video = video;
        }

        public void setVideo_img(ArticleItem video_img) {
            this.video_img = video_img;
        }

        public void setWeather(HomeWeatherModel weather) {
            this.weather = weather;
        }
    }
}
