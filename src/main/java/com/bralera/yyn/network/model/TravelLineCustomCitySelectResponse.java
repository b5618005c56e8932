/*
 * Describes a response whose data holds two filter groups, all and hot, each made of a title plus
 * a list of FilterBean entries. Unlike most other models here, none of these getters substitute
 * defaults, so data, all, hot and their titles and lists can each be null when the JSON omits
 * them. Callers must check for null at every level before using them.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.model.FilterBean;
import com.bralera.yyn.network.NetResponse;

import java.util.List;

public class TravelLineCustomCitySelectResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Gson fills all and hot from the JSON keys of the same names; neither getter creates an
     * object when one is missing.
     */
    public static class DataBean {
        private AllBean all;
        private HotBean hot;

        public AllBean getAll() {
            return all;
        }

        public HotBean getHot() {
            return hot;
        }

        public void setAll(AllBean all) {
            this.all = all;
        }

        public void setHot(HotBean hot) {
            this.hot = hot;
        }

        /**
         * Has the same fields as AllBean; getList and getTitle return null when the key is absent
         * from the JSON.
         */
        public static class HotBean {
            private String title;
            private List<FilterBean> list;

            public List<FilterBean> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public void setList(List<FilterBean> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class AllBean {
            private String title;
            private List<FilterBean> list;

            public List<FilterBean> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public void setList(List<FilterBean> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
