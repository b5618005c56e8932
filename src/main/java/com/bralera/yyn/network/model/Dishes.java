/*
 * Holds one dish entry with an id, name, picture string, float price, a recommended flag and an
 * int recommendPeople count, all filled and read through plain accessors.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.utils.FormatUtils;

public class Dishes {

    private String id;
    private String name;
    private String pic;
    /**
     * Kept as a float; no rounding or currency formatting happens here.
     */
    private float price;
    /**
     * Read by isRecommend and written by setRecommend; false when never set.
     */
    private boolean isRecommend;
    /**
     * Returned unchanged; no link to isRecommend is enforced.
     */
    private int recommendPeople;

    /**
     * Only the String getters go through FormatUtils.nullToEmpty. Setters store values as given,
     * and price and recommendPeople are returned raw, 0 when never set.
     */
    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getPic() {
        return FormatUtils.nullToEmpty(pic);
    }

    public float getPrice() {
        return price;
    }

    public int getRecommendPeople() {
        return recommendPeople;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public void setRecommendPeople(int recommendPeople) {
        this.recommendPeople = recommendPeople;
    }
}
