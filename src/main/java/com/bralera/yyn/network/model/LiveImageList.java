/*
 * Wraps a network response whose data holds a list of Image plus a context string and a size
 * count. getData and DataBean.getList each create and store an empty object when their field is
 * null, so getData().getList() can be chained without null checks. getContext and getSize return
 * raw values, which are null and 0 when unset.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Image;
import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

public class LiveImageList extends NetResponse {

    private DataBean data;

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

        private String context;
        private int size;
        private List<Image> list;

        public String getContext() {
            return context;
        }

        public List<Image> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }

            return list;
        }

        public int getSize() {
            return size;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setList(List<Image> list) {
            this.list = list;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
