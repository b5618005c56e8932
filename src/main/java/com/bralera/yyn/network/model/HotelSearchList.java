/*
 * Models a hotel search response. Its data holds a context string, a list type, a complete flag
 * and two lists of hotel items: regular results and recommended ones. None of these classes is
 * Parcelable, unlike most invoice models here. Both list getters create an empty list on first
 * access, so callers can iterate without null checks.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class HotelSearchList extends NetResponse {

    /**
     * getData returns the stored value unchanged, so it is null whenever no data was set.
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
        private String context;

        private String list_type;
        private boolean complete;
        private List<HotelSearchItem> docs; // 正常搜索的结果列表
        private List<HotelSearchItem> recommend_list; // 推荐结果列表

        public String getContext() {
            return FormatUtils.nullToEmpty(context);
        }

        public List<HotelSearchItem> getDocs() {
            // Creates and keeps an empty ArrayList when docs is null, so adding to the returned
            // list changes this object; getRecommend_list does the same for recommend_list.
            if (docs == null) {
                docs = new ArrayList<>();
            }
            return docs;
        }

        public String getList_type() {
            return FormatUtils.nullToEmpty(list_type);
        }

        public List<HotelSearchItem> getRecommend_list() {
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

        public void setDocs(List<HotelSearchItem> docs) {
            this.docs = docs;
        }

        public void setList_type(String list_type) {
            this.list_type = list_type;
        }

        public void setRecommend_list(List<HotelSearchItem> recommend_list) {
            this.recommend_list = recommend_list;
        }
    }

    @Keep
    public static class HotelSearchItem {
        private String address; // 地址
        private String hotel_id;
        private String hotel_name;
        private String low_price;
        private int star;

        /**
         * Marked transient, so Java serialization skips it. It starts false and changes only
         * through setShowRecommedTitle.
         */
        private transient boolean showRecommedTitle = false;

        public String getAddress() {
            return FormatUtils.nullToEmpty(address);
        }

        public String getHotel_id() {
            return FormatUtils.nullToEmpty(hotel_id);
        }

        public String getHotel_name() {
            return FormatUtils.nullToEmpty(hotel_name);
        }

        public String getLow_price() {
            return FormatUtils.nullToEmpty(low_price);
        }

        public int getStar() {
            return star;
        }

        public boolean isShowRecommedTitle() {
            return showRecommedTitle;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public void setHotel_name(String hotel_name) {
            this.hotel_name = hotel_name;
        }

        public void setLow_price(String low_price) {
            this.low_price = low_price;
        }

        public void setShowRecommedTitle(boolean showRecommedTitle) {
            this.showRecommedTitle = showRecommedTitle;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }
}
