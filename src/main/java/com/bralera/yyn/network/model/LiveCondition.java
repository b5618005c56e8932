/*
 * Holds a network response whose data carries three lists of Item: category, city and
 * scenic_start. The outer isValid delegates to InnerData.isValid, which is true when at least one
 * of the lists is non-null and non-empty. Each list getter replaces a null field with a new empty
 * list and stores it, so after a getter call the field is no longer null. isValid still returns
 * false for such a list because it also checks the size.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

public class LiveCondition extends NetResponse {

    /**
     * May be null until set, and getData returns it as is, so callers check isValid before reading
     * from it.
     */
    private InnerData data;

    public InnerData getData() {
        return data;
    }

    public boolean isValid() {
        return data != null && data.isValid();
    }

    public void setData(InnerData data) {
        this.data = data;
    }


    public static class InnerData {

        private List<Item> category;
        private List<Item> city;
        private List<Item> scenic_start;

        public List<Item> getCategory() {
            if (category == null) {
                category = new ArrayList<>();
            }
            return category;
        }

        public List<Item> getCity() {
            if (city == null) {
                city = new ArrayList<>();
            }
            return city;
        }

        public List<Item> getScenic_start() {
            if (scenic_start == null) {
                scenic_start = new ArrayList<>();
            }
            return scenic_start;
        }

        public boolean isValid() {
            return (category != null && category.size() > 0)
                    || (city != null && city.size() > 0)
                    || (scenic_start != null && scenic_start.size() > 0);
        }

        public void setCategory(List<Item> category) {
            this.category = category;
        }

        public void setCity(List<Item> city) {
            this.city = city;
        }

        public void setScenic_start(List<Item> scenic_start) {
            this.scenic_start = scenic_start;
        }
    }
}
