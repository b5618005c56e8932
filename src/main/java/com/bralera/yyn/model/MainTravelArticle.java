/*
 * Carries one travel list item as a plain data object whose string getters return "" instead of
 * null, so callers can test with isEmpty() without null checks. The tag list is created on first
 * read and then kept. getDistanceAndAddress combines the distance and address into one display
 * line, using the same null-to-empty rule. Setters store values unchanged, so null goes back into
 * a field and only shows up as "" on the next read.
 */
package com.bralera.yyn.model;

import java.util.ArrayList;
import java.util.List;

public class MainTravelArticle {

    private String type;
    private String image;
    private String address;
    private String origin_price; // 原价
    private String cx_score;
    private String distance;
    private String price;
    private String travel_type_name;
    private String title;
    private String url;
    private List<Tag> tags; //标签

    private String parentType;
    private String item_type;

    private String start_city;
    private String city;

    private String brief;
    private String population;

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getBrief() {
        return brief == null ? "" : brief;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getCx_score() {
        return cx_score == null ? "" : cx_score;
    }

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    /**
     * Builds the line in three guarded steps. For example, distance "1.2km" with address "Main Rd"
     * gives "距离1.2km·Main Rd". With only the distance set it gives "距离1.2km", with only the
     * address it gives "Main Rd", and with neither it gives "". An empty distance string is
     * handled the same way as null.
     */
    public String getDistanceAndAddress() {
        String distanceAndAddress = "";
        if (!getDistance().isEmpty()) {
            // The raw field can be used here because the non-empty check above rules out null.
            distanceAndAddress += "距离" + distance;
        }
        // The separator is added only when both parts are present, so a lone part never gets a
        // leading or trailing dot.
        if (!getDistance().isEmpty() && !getAddress().isEmpty()) {
            distanceAndAddress += "·";
        }
        if (!getAddress().isEmpty()) {
            distanceAndAddress += address;
        }
        return distanceAndAddress;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public String getItem_type() {
        return item_type == null ? "" : item_type;
    }

    public String getOrigin_price() {
        return origin_price == null ? "" : origin_price;
    }

    public String getParentType() {
        return parentType == null ? "" : parentType;
    }

    public String getPopulation() {
        return population == null ? "" : population;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public String getStart_city() {
        return start_city == null ? "" : start_city;
    }

    /**
     * Stores the new empty list in the field, so items a caller adds to the returned list stay on
     * this object. After setTags(null), the next call starts a fresh list.
     */
    public List<Tag> getTags() {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getTravel_type_name() {
        return travel_type_name == null ? "" : travel_type_name;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCx_score(String cx_score) {
        this.cx_score = cx_score;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStart_city(String start_city) {
        this.start_city = start_city;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTravel_type_name(String travel_type_name) {
        this.travel_type_name = travel_type_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
