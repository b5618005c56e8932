/*
 * Wraps a paged list of Invoice objects with a total count and a page count. getData and
 * getResults create and store empty objects on first access, so reads through them do not return
 * null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

@Keep
public class InvoiceList extends NetResponse {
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
        private int count; // 发票总数
        private int total_page; // 总的页数
        private List<Invoice> results;

        public int getCount() {
            return count;
        }

        public List<Invoice> getResults() {
            if (results == null) {
                results = new ArrayList<>();
            }
            return results;
        }

        public int getTotal_page() {
            return total_page;
        }

        /**
         * All four checks must hold. For example, count 5, total_page 1 and three results give
         * true, while an empty list, or count 0 with items present, gives false. Calling
         * getResults first leaves an empty list, which still fails the size check.
         */
        public boolean isValid() {
            return results != null && results.size() > 0 && count > 0 && total_page > 0;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setResults(List<Invoice> results) {
            this.results = results;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
