/*
 * Holds a response whose data carries a list of HotScenic entries, each an image and a name, along
 * with a complete flag and a context string. Callers read data, then getList, then each entry's
 * getters; getData returns the field as set, so it can be null.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelHoteScenicList extends NetResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class HotScenic {
        private String image;
        private String name;

        public String getImage() {
            return FormatUtils.nullToEmpty(image);
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class DataBean {
        private boolean complete;
        private List<HotScenic> list;

        private String context;

        public String getContext() {
            return FormatUtils.nullToEmpty(context);
        }

        /**
         * Never returns null: a missing list is replaced by a new empty ArrayList stored in the
         * field, so items later added through the returned list stay in this bean.
         */
        public List<HotScenic> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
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

        public void setList(List<HotScenic> list) {
            this.list = list;
        }
    }
}
