/*
 * Response model for a list of collected items. getData and DataBean.getList both create and store
 * empty containers when absent, so a chain such as getData().getList() yields a list rather than
 * null. The total count arrives as a string. Each Collect holds display strings that pass through
 * nullToEmpty, plus a long time. It also has two transient fields, isShow and yearMonthDay, that
 * other code fills in for display.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CollectList extends NetResponse {
    private DataBean data;

    /**
     * A null data is replaced by a new DataBean, and that DataBean is stored, so anything later
     * written into the returned object stays in this response.
     */
    public DataBean getData() {
        if (data == null) {
            data = new DataBean();
        }
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        /**
         * A String, not a number, so a count must be parsed by the caller. getTotal passes it
         * through nullToEmpty.
         */
        private String total;
        private List<Collect> list;

        public String getTotal() {
            return FormatUtils.nullToEmpty(total);
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Creates and stores an ArrayList when the list is missing. Adding to the returned list
         * therefore changes this DataBean. After setList(null), the next call starts a fresh empty
         * list.
         */
        public List<Collect> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<Collect> list) {
            this.list = list;
        }
    }

    @Keep
    public static class Collect {
        private String id;
        private String title;
        private String content;        // 描述
        private String item_type;
        private String low_price;
        private String avg_price;
        private String pic;
        private String tag;
        private String h5_url;

        //live item单独字段
        private String live_scheme;

        /**
         * transient, so Java serialization and any serializer that honours the modifier skip this
         * field and yearMonthDay. They start as false and "" on every new instance.
         */
        public transient boolean isShow = false;
        public transient String yearMonthDay = "";
        /**
         * Plain long with no normalisation; 0 when absent.
         */
        private long time;

        public String getAvg_price() {
            return FormatUtils.nullToEmpty(avg_price);
        }

        public String getContent() {
            return FormatUtils.nullToEmpty(content);
        }

        public String getH5_url() {
            return FormatUtils.nullToEmpty(h5_url);
        }

        public String getId() {
            return FormatUtils.nullToEmpty(id);
        }

        public String getItem_type() {
            return FormatUtils.nullToEmpty(item_type);
        }

        public String getLive_scheme() {
            return FormatUtils.nullToEmpty(live_scheme);
        }

        public String getLow_price() {
            return FormatUtils.nullToEmpty(low_price);
        }

        public String getPic() {
            return FormatUtils.nullToEmpty(pic);
        }

        public String getTag() {
            return FormatUtils.nullToEmpty(tag);
        }

        public long getTime() {
            return time;
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setAvg_price(String avg_price) {
            this.avg_price = avg_price;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public void setLive_scheme(String live_scheme) {
            this.live_scheme = live_scheme;
        }

        public void setLow_price(String low_price) {
            this.low_price = low_price;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
