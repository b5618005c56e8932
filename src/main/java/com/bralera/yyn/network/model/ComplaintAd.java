/*
 * Models a response whose data section holds a few strings, a FAQ link and lists of nested
 * records: hot items, list entries, message data, phone strings, rankings and scrollbar entries.
 * The getters come in three kinds. Some strings go through FormatUtils.nullToEmpty, some lists
 * lazily create and keep an empty ArrayList when the field is null, and the rest return the field
 * as is. Setters only replace fields, so a later setter call discards any list that a lazy getter
 * made earlier.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ComplaintAd extends NetResponse {

    /**
     * This field is never lazily created; it stays null until setData is called or the response
     * parser fills it.
     */
    private DataBean data;

    /**
     * Unlike the getData methods in CommonCityList, ComplaintDetail and ComplaintList, this
     * returns the field untouched, so callers must check for a null data section before calling
     * any nested getter.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String avg_time;
        private String faq_link;
        private String h5_url;
        private List<HotBean> hot;
        private List<ListBean> list;
        private List<MsgData> msg_list;
        private List<String> phone_test;
        private List<RankingBean> ranking;
        private List<ScrollBarBean> scrollbar;

        public String getAvg_time() {
            return FormatUtils.nullToEmpty(avg_time);
        }

        /**
         * Returned without FormatUtils.nullToEmpty, unlike avg_time and h5_url, so this can be
         * null.
         */
        public String getFaq_link() {
            return faq_link;
        }

        public String getH5_url() {
            return FormatUtils.nullToEmpty(h5_url);
        }

        /**
         * The first call on a null field stores a new empty list and returns that same list
         * afterwards, so items added to it stay in this object until setHot replaces it.
         */
        public List<HotBean> getHot() {
            if (hot == null) {
                hot = new ArrayList<>();
            }
            return hot;
        }

        /**
         * The only list getter in this DataBean without lazy creation; it returns null when the
         * field was never set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public List<MsgData> getMsg_list() {
            // Uses the same lazy pattern as getHot; getPhone_test, getRanking and getScrollbar
            // below follow it too, so iterating any of them is possible even when the response
            // omitted the key.
            if (msg_list == null) {
                msg_list = new ArrayList<>();
            }

            return msg_list;
        }

        public List<String> getPhone_test() {
            if (phone_test == null) {
                phone_test = new ArrayList<>();
            }
            return phone_test;
        }

        public List<RankingBean> getRanking() {
            if (ranking == null) {
                ranking = new ArrayList<>();
            }
            return ranking;
        }

        public List<ScrollBarBean> getScrollbar() {
            if (scrollbar == null) {
                scrollbar = new ArrayList<>();
            }
            return scrollbar;
        }

        public void setAvg_time(String avg_time) {
            this.avg_time = avg_time;
        }

        public void setFaq_link(String faq_link) {
            this.faq_link = faq_link;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public void setHot(List<HotBean> hot) {
            this.hot = hot;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setMsg_list(List<MsgData> msg_list) {
            this.msg_list = msg_list;
        }

        public void setPhone_test(ArrayList<String> phone_test) {
            this.phone_test = phone_test;
        }

        public void setRanking(List<RankingBean> ranking) {
            this.ranking = ranking;
        }

        public void setScrollbar(List<ScrollBarBean> scrollbar) {
            this.scrollbar = scrollbar;
        }

        /**
         * One scrollbar entry. Each of its eight getters passes its field through
         * FormatUtils.nullToEmpty, so none returns the raw field.
         */
        public static class ScrollBarBean {
            private String datatime;
            private String head_img_url;
            private String name;
            private String operation;
            private String operation_text;
            private String time;
            private String type;
            private String unit;

            public String getDatatime() {
                return FormatUtils.nullToEmpty(datatime);
            }

            public String getHead_img_url() {
                return FormatUtils.nullToEmpty(head_img_url);
            }

            public String getName() {
                return FormatUtils.nullToEmpty(name);
            }

            public String getOperation() {
                return FormatUtils.nullToEmpty(operation);
            }

            public String getOperation_text() {
                return FormatUtils.nullToEmpty(operation_text);
            }

            public String getTime() {
                return FormatUtils.nullToEmpty(time);
            }

            public String getType() {
                return FormatUtils.nullToEmpty(type);
            }

            public String getUnit() {
                return FormatUtils.nullToEmpty(unit);
            }

            public void setDatatime(String datatime) {
                this.datatime = datatime;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOperation(String operation) {
                this.operation = operation;
            }

            public void setOperation_text(String operation_text) {
                this.operation_text = operation_text;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * Area, name and number are all kept as strings, so a caller that sorts or adds by number
         * has to parse it first.
         */
        public static class RankingBean {
            private String area;
            private String name;
            private String number;

            public String getArea() {
                return FormatUtils.nullToEmpty(area);
            }

            public String getName() {
                return FormatUtils.nullToEmpty(name);
            }

            public String getNumber() {
                return FormatUtils.nullToEmpty(number);
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }

        /**
         * A name paired with a number held as a string; both getters go through
         * FormatUtils.nullToEmpty.
         */
        public static class HotBean {
            private String name;
            private String number;

            public String getName() {
                return FormatUtils.nullToEmpty(name);
            }

            public String getNumber() {
                return FormatUtils.nullToEmpty(number);
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }

        /**
         * Unlike the sibling beans, every getter here returns its field directly, so each one may
         * be null when the value was absent or set to null.
         */
        public static class ListBean {
            private String head_img_url;
            private String nick;
            private String status;
            private String time;
            private String type;

            public String getHead_img_url() {
                return head_img_url;
            }

            public String getNick() {
                return nick;
            }

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }

            public String getType() {
                return type;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
