/*
 * Models a hotel list response. InnerData holds Hotel entries in hotels, more Hotel entries in
 * recommend_list, and a RecommendHotel block made of RecommendHotelInfo text and
 * RecommendHotelItem cards. String getters route through FormatUtils.nullToEmpty, and list getters
 * create and store empty lists on demand, so iterating needs no null check. getData, getCredit,
 * getRecommend_hotel, getLng and getLat return their fields as stored and may yield null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class HotelList extends NetResponse {

    private InnerData data;

    /**
     * Returns null when no data was set; every InnerData getter is reached through this, so check
     * it first.
     */
    public InnerData getData() {
        return data;
    }

    public void setData(InnerData data) {
        this.data = data;
    }

    public static class InnerData {
        private String context;
        private boolean complete;
        private String list_type;//list = 列表 recommend = 推荐列表
        private List<Hotel> hotels;
        private List<Hotel> recommend_list;
        private RecommendHotel recommend_hotel;//推荐酒店数据

        public String getContext() {
            return FormatUtils.nullToEmpty(context);
        }

        /**
         * A missing list is replaced by a new empty ArrayList kept in the field, so items added to
         * the returned list stay in this bean.
         */
        public List<Hotel> getHotels() {
            if (hotels == null) {
                hotels = new ArrayList<>();
            }
            return hotels;
        }

        public String getList_type() {
            return FormatUtils.nullToEmpty(list_type);
        }

        /**
         * Not created on demand, unlike the lists and RecommendHotel.getRecommend_info, so callers
         * must check for null.
         */
        public RecommendHotel getRecommend_hotel() {
            return recommend_hotel;
        }

        /**
         * Holds the same Hotel type as hotels, so the same Hotel getters and the
         * showRecommendTitle flag apply to entries of both lists.
         */
        public List<Hotel> getRecommend_list() {
            if (recommend_list == null) {
                recommend_list = new ArrayList<>();
            }
            return recommend_list;
        }

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setHotels(List<Hotel> hotels) {
            this.hotels = hotels;
        }

        public void setList_type(String list_type) {
            this.list_type = list_type;
        }

        public void setRecommend_hotel(RecommendHotel recommend_hotel) {
            this.recommend_hotel = recommend_hotel;
        }

        public void setRecommend_list(List<Hotel> recommend_list) {
            this.recommend_list = recommend_list;
        }
    }

    @Keep
    public static class Hotel {
        private String hotel_id;//酒店id
        private String hotel_name;//酒店名称
        private String cover_image_url;//封面图
        private String low_rate;//50起
        private String address;//地址
        private String distance;//0.5公里
        private String tags;//标签
        /**
         * A list of strings kept apart from tags, which is a single string; getLabels supplies an
         * empty list when it is absent.
         */
        private List<String> labels;//标签
        private Credit credit;//信用体系
        /**
         * A plain int, so a missing value stays 0 and reads as not supported.
         */
        private int is_support_face_id;//是否支持酒店刷脸入住, 0=不, 1=是
        /**
         * transient, so serializers that honour the Java modifier skip it; its value comes only
         * from setShowRecommendTitle and starts as false.
         */
        private transient boolean showRecommendTitle = false;

        /**
         * Boxed Double so absent coordinates stay null; unboxing either to a double without a
         * check throws NullPointerException.
         */
        private Double lng;
        private Double lat;


        public String getHotel_id() {
            return FormatUtils.nullToEmpty(hotel_id);
        }

        public String getHotel_name() {
            return FormatUtils.nullToEmpty(hotel_name);
        }

        public String getCover_image_url() {
            return FormatUtils.nullToEmpty(cover_image_url);
        }

        /**
         * Kept as text, so a value such as the one noted on the field passes through unparsed; any
         * numeric use needs parsing by the caller.
         */
        public String getLow_rate() {
            return FormatUtils.nullToEmpty(low_rate);
        }

        public String getAddress() {
            return FormatUtils.nullToEmpty(address);
        }

        public String getDistance() {
            return FormatUtils.nullToEmpty(distance);
        }

        public String getTags() {
            return FormatUtils.nullToEmpty(tags);
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public void setHotel_name(String hotel_name) {
            this.hotel_name = hotel_name;
        }

        public void setCover_image_url(String cover_image_url) {
            this.cover_image_url = cover_image_url;
        }

        public void setLow_rate(String low_rate) {
            this.low_rate = low_rate;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public List<String> getLabels() {
            if (labels == null) {
                labels = new ArrayList<>();
            }
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        /**
         * Returns the field as stored; null when the response carried no credit object.
         */
        public Credit getCredit() {
            return credit;
        }

        public void setCredit(Credit credit) {
            this.credit = credit;
        }

        public Double getLng() {
            return lng;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }

        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public int getIs_support_face_id() {
            return is_support_face_id;
        }

        public void setIs_support_face_id(int is_support_face_id) {
            this.is_support_face_id = is_support_face_id;
        }

        public boolean isShowRecommendTitle() {
            return showRecommendTitle;
        }

        public void setShowRecommendTitle(boolean showRecommendTitle) {
            this.showRecommendTitle = showRecommendTitle;
        }
    }

    /**
     * Groups header text in recommend_info with a list of cards; both getters create and store an
     * empty default on first access, so neither returns null.
     */
    @Keep
    public static class RecommendHotel {

        private RecommendHotelInfo recommend_info;
        private List<RecommendHotelItem> list;

        public List<RecommendHotelItem> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        /**
         * A freshly created RecommendHotelInfo has all fields null, and its getters pass each
         * through FormatUtils.nullToEmpty.
         */
        public RecommendHotelInfo getRecommend_info() {
            if (recommend_info == null) {
                recommend_info = new RecommendHotelInfo();
            }
            return recommend_info;
        }

        public void setList(List<RecommendHotelItem> list) {
            this.list = list;
        }

        public void setRecommend_info(RecommendHotelInfo recommend_info) {
            this.recommend_info = recommend_info;
        }
    }

    /**
     * A lighter card than Hotel, using cover_url in place of cover_image_url and price in place of
     * low_rate; all six getters pass their field through FormatUtils.nullToEmpty.
     */
    @Keep
    public static class RecommendHotelItem {
        private String hotel_id;//酒店id
        private String hotel_name;
        private String cover_url;
        private String price;
        private String recommend;//推荐理由
        private String tags;


        public String getCover_url() {
            return FormatUtils.nullToEmpty(cover_url);
        }

        public String getHotel_id() {
            return FormatUtils.nullToEmpty(hotel_id);
        }

        public String getHotel_name() {
            return FormatUtils.nullToEmpty(hotel_name);
        }

        public String getPrice() {
            return FormatUtils.nullToEmpty(price);
        }

        public String getRecommend() {
            return FormatUtils.nullToEmpty(recommend);
        }

        public String getTags() {
            return FormatUtils.nullToEmpty(tags);
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public void setHotel_name(String hotel_name) {
            this.hotel_name = hotel_name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }
    }

    /**
     * Text for the recommendation header; it is reached through RecommendHotel.getRecommend_info,
     * which never returns null.
     */
    @Keep
    public static class RecommendHotelInfo {
        private String city_name;
        private String title;
        private String desc;

        public String getCity_name() {
            return FormatUtils.nullToEmpty(city_name);
        }

        public String getDesc() {
            return FormatUtils.nullToEmpty(desc);
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
