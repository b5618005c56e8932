/*
 * Response model for one city card. The `data` payload, a DataBean, carries the city's identity
 * strings, a video, share info, a collect flag, several ArticleItem sections, weather and a hotels
 * block. The hotels block nests as HotelsBean → HotelItem → HotelDetailBean (with LocBean) and
 * ReviewBean. Most string getters pass their field through FormatUtils.nullToEmpty. getVideo,
 * getShare and getWeather create and store an empty object when the field is absent. The other
 * object getters, and a few string getters, return the raw field, which may be null. @Keep tells
 * code shrinkers to keep these classes and their members.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.ArticleItem;
import com.bralera.yyn.model.HomeWeatherModel;
import com.bralera.yyn.model.ShareModelFromSever;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.List;

@Keep
public class CityCardInfo extends NetResponse {
    /**
     * Returned as-is by getData, so callers must handle a response whose data is null.
     * CollectList.getData, by contrast, substitutes an empty object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat holder for one city's card content. Scalar and string fields are read through getters
     * that mostly normalise nulls. Nested objects differ per getter: some are created lazily,
     * others are returned raw.
     */
    @Keep
    public static class DataBean {
        private String id;
        private String name;
        private String abbr;
        private String ename;
        private String adcode;
        private String province;
        private String image;
        private String brief;
        private String share_url;
        private Video video;
        private ShareData share;
        /**
         * Plain int, so a card whose value was never set reads as 0. Nothing distinguishes
         * "absent" from an explicit 0.
         */
        private int is_collect;
        private ArticleItem scenic;
        private ArticleItem district;
        private HomeWeatherModel weather;
        private ArticleItem guides;
        private ArticleItem tips;
        private ArticleItem recommend;
        private HotelsBean hotels;

        //live 实时内容
        private ArticleItem live;

        public String getId() {
            // Routed through FormatUtils.nullToEmpty like most string getters here. Compare
            // getAdcode, which returns its field untouched.
            return FormatUtils.nullToEmpty(id);
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getAbbr() {
            return FormatUtils.nullToEmpty(abbr);
        }

        public String getEname() {
            return FormatUtils.nullToEmpty(ename);
        }

        /**
         * Unlike the neighbouring string getters, this returns the raw field, so a missing adcode
         * arrives as null. Callers comparing or trimming it must check first.
         */
        public String getAdcode() {
            return adcode;
        }

        public String getProvince() {
            return FormatUtils.nullToEmpty(province);
        }

        public String getImage() {
            return FormatUtils.nullToEmpty(image);
        }

        public String getBrief() {
            return FormatUtils.nullToEmpty(brief);
        }

        public String getShare_url() {
            return FormatUtils.nullToEmpty(share_url);
        }

        /**
         * Lazily fills a missing video with a fresh Video and stores it, so repeated calls return
         * the same instance. Edits made to that instance stay in this DataBean. After
         * setVideo(null), the next call creates a new empty Video again.
         */
        public Video getVideo() {
            if (video == null) {
                video = new Video();
            }
            return video;
        }

        /**
         * Same lazy pattern as getVideo: a null share is replaced once by a new ShareData that
         * stays attached to this DataBean.
         */
        public ShareData getShare() {
            if (share == null) {
                share = new ShareData();
            }
            return share;
        }

        public int getIs_collect() {
            return is_collect;
        }

        /**
         * The ArticleItem sections (scenic, district, guides, tips, recommend, live) have no
         * fallback. Each getter returns null when the section is absent, so every caller must
         * null-check before use.
         */
        public ArticleItem getScenic() {
            return scenic;
        }

        public ArticleItem getDistrict() {
            return district;
        }

        /**
         * Lazy default as in getVideo. A card with no weather yields an empty HomeWeatherModel
         * rather than null.
         */
        public HomeWeatherModel getWeather() {
            if (weather == null) {
                weather = new HomeWeatherModel();
            }
            return weather;
        }

        public ArticleItem getGuides() {
            return guides;
        }

        public ArticleItem getTips() {
            return tips;
        }

        public ArticleItem getRecommend() {
            return recommend;
        }

        /**
         * May be null. Even when present, its list may be null too, because HotelsBean.getList
         * does no substitution.
         */
        public HotelsBean getHotels() {
            return hotels;
        }

        public ArticleItem getLive() {
            return live;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAbbr(String abbr) {
            this.abbr = abbr;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setVideo(Video video) {
            this.video = video;
        }

        public void setShare(ShareData share) {
            this.share = share;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setScenic(ArticleItem scenic) {
            this.scenic = scenic;
        }

        public void setDistrict(ArticleItem district) {
            this.district = district;
        }

        public void setWeather(HomeWeatherModel weather) {
            this.weather = weather;
        }

        public void setGuides(ArticleItem guides) {
            this.guides = guides;
        }

        public void setTips(ArticleItem tips) {
            this.tips = tips;
        }

        public void setRecommend(ArticleItem recommend) {
            this.recommend = recommend;
        }

        public void setHotels(HotelsBean hotels) {
            this.hotels = hotels;
        }

        public void setLive(ArticleItem live) {
            this.live = live;
        }
    }

    /**
     * 模型集合 (住宿)
     */
    @Keep
    public static class HotelsBean {
        /**
         * The title goes through nullToEmpty in getTitle. The list is exposed raw.
         */
        private String title;
        private List<HotelItem> list;

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        /**
         * Returns the stored list itself, or null when absent. Unlike
         * CollectList.DataBean.getList, no empty list is created here.
         */
        public List<HotelItem> getList() {
            return list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setList(List<HotelItem> list) {
            this.list = list;
        }
    }

    @Keep
    public static class HotelItem {
        private String hotel_id;
        /**
         * ShareModelFromSever, which is a different type from the ShareData used by DataBean.
         * getShare returns it raw, possibly null.
         */
        private ShareModelFromSever share;
        private Credit credit;
        private ReviewBean review;
        private HotelDetailBean hotel_detail;
        /**
         * Plain int, so a hotel without a rate reads as 0.
         */
        private int low_rate;

        /**
         * Only the id is normalised. The credit, review, detail and share getters below all return
         * possibly-null objects.
         */
        public String getHotel_id() {
            return FormatUtils.nullToEmpty(hotel_id);
        }

        public ShareModelFromSever getShare() {
            return share;
        }

        public Credit getCredit() {
            return credit;
        }

        public ReviewBean getReview() {
            return review;
        }

        public HotelDetailBean getHotel_detail() {
            return hotel_detail;
        }

        public int getLow_rate() {
            return low_rate;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public void setShare(ShareModelFromSever share) {
            this.share = share;
        }

        public void setCredit(Credit credit) {
            this.credit = credit;
        }

        public void setReview(ReviewBean review) {
            this.review = review;
        }

        public void setHotel_detail(HotelDetailBean hotel_detail) {
            this.hotel_detail = hotel_detail;
        }

        public void setLow_rate(int low_rate) {
            this.low_rate = low_rate;
        }
    }

    @Keep
    public static class HotelDetailBean {
        /**
         * Most strings here go through nullToEmpty. getAddress and getDistance return raw fields
         * that may be null.
         */
        private String hotel_name;
        private String cover_image_url;
        private String address;
        private String phone;
        private String district_id;
        private String city_id;
        /**
         * Distance is kept as a String, not a number, so any arithmetic needs parsing by the
         * caller.
         */
        private String distance;
        private LocBean loc;
        /**
         * Int star rating, 0 when never set.
         */
        private int star_rate;

        public String getHotel_name() {
            return FormatUtils.nullToEmpty(hotel_name);
        }

        public String getCover_image_url() {
            return FormatUtils.nullToEmpty(cover_image_url);
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return FormatUtils.nullToEmpty(phone);
        }

        public String getDistrict_id() {
            return FormatUtils.nullToEmpty(district_id);
        }

        public String getCity_id() {
            return FormatUtils.nullToEmpty(city_id);
        }

        public String getDistance() {
            // Raw return; null when the hotel has no distance.
            return distance;
        }

        public LocBean getLoc() {
            return loc;
        }

        public int getStar_rate() {
            return star_rate;
        }

        public void setHotel_name(String hotel_name) {
            this.hotel_name = hotel_name;
        }

        public void setCover_image_url(String cover_image_url) {
            this.cover_image_url = cover_image_url;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setDistrict_id(String district_id) {
            this.district_id = district_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setLoc(LocBean loc) {
            this.loc = loc;
        }

        public void setStar_rate(int star_rate) {
            this.star_rate = star_rate;
        }
    }

    @Keep
    public static class LocBean {
        /**
         * getType normalises the type string. The coordinates list is returned raw: it may be
         * null, and its size is not checked against any expected number of values.
         */
        private String type;
        private List<Double> coordinates;

        public List<Double> getCoordinates() {
            return coordinates;
        }

        public void setCoordinates(List<Double> coordinates) {
            this.coordinates = coordinates;
        }

        public String getType() {
            return FormatUtils.nullToEmpty(type);
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    @Keep
    public static class ReviewBean {
        /**
         * Four independent ints, each 0 when unset. Nothing in this class ties good and poor to
         * count, or keeps score within a range.
         */
        private int count;
        private int score;
        private int good;
        private int poor;

        public int getCount() {
            return count;
        }

        public int getScore() {
            return score;
        }

        public int getGood() {
            return good;
        }

        public int getPoor() {
            return poor;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setGood(int good) {
            this.good = good;
        }

        public void setPoor(int poor) {
            this.poor = poor;
        }
    }

    /**
     * 视频结构
     */
    @Keep
    public static class Video {
        /**
         * The string fields all go through nullToEmpty in their getters. duration and size are
         * ints defaulting to 0. Because DataBean.getVideo creates this object on demand, an empty
         * Video with all-empty strings and zero numbers is a normal state.
         */
        private String _id;
        private String title;
        private String content;
        private String cover_url;
        private int duration;
        private String play_url;
        private int size;
        private String brief;
        private String src_url;

        public String getBrief() {
            return FormatUtils.nullToEmpty(brief);
        }

        public String getContent() {
            return FormatUtils.nullToEmpty(content);
        }

        public String getCover_url() {
            return FormatUtils.nullToEmpty(cover_url);
        }

        public int getDuration() {
            return duration;
        }

        public String getPlay_url() {
            return FormatUtils.nullToEmpty(play_url);
        }

        public int getSize() {
            return size;
        }

        public String getSrc_url() {
            return FormatUtils.nullToEmpty(src_url);
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        /**
         * Accessor names follow the underscore-prefixed field, hence get_id and set_id rather than
         * getId.
         */
        public String get_id() {
            return FormatUtils.nullToEmpty(_id);
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setSrc_url(String src_url) {
            this.src_url = src_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
