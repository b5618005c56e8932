/*
 * Filter choices for a car search: price range, gearbox, vehicle class, sort order, on-the-spot
 * car swap, and lists of brand, tag and company ids. String getters return "" for null. List
 * getters create and keep an empty list on first call, so callers can add ids straight into the
 * returned list. onTheSpot stays a nullable Integer.
 */
package com.bralera.yyn.network.model;

import java.util.ArrayList;
import java.util.List;

public class CarrentalSearchFilterBean {
    // "priceLevel": "120-300",  //价格区间，范围之间用-分割
    // "variableBox": 0,  //变速箱
    // "modelClass": 0, //车辆类型，枚举值0 5座经济型  1 5座商务型  2 7座
    // "sortType": 0, //排序类型 0 智能推荐，1 价格升序，2 价格降序，3 热门
    // "onTheSpot": 0, //是否支持原地换车 1支持，0不支持
    // "carBrandIdList": "BrandId", //品牌id
    // "tagIdList": "标签id",
    // "companyIdList":"companyId",
    private List<String> carBrandIdList;
    private List<String> companyIdList;
    private String modelClass;
    /**
     * Boxed, so it can be null as well as 0 or 1; getOnTheSpot returns null unchanged.
     */
    private Integer onTheSpot;
    /**
     * Kept as one string in the form "120-300", the lower and upper bounds joined by "-".
     */
    private String priceLevel;
    private String sortType;
    private List<String> tagIdList;
    private String variableBox;

    public List<String> getCarBrandIdList() {
        // After setCarBrandIdList(null), the next call here creates a fresh empty list and keeps
        // it.
        if (carBrandIdList == null) {
            carBrandIdList = new ArrayList<>();
        }
        return carBrandIdList;
    }

    public List<String> getCompanyIdList() {
        if (companyIdList == null) {
            companyIdList = new ArrayList<>();
        }
        return companyIdList;
    }

    public String getModelClass() {
        return modelClass == null ? "" : modelClass;
    }

    public Integer getOnTheSpot() {
        return onTheSpot;
    }

    public String getPriceLevel() {
        return priceLevel == null ? "" : priceLevel;
    }

    public String getSortType() {
        return sortType == null ? "" : sortType;
    }

    public List<String> getTagIdList() {
        if (tagIdList == null) {
            tagIdList = new ArrayList<>();
        }
        return tagIdList;
    }

    public String getVariableBox() {
        return variableBox == null ? "" : variableBox;
    }

    public void setCarBrandIdList(List<String> carBrandId) {
        this.carBrandIdList = carBrandId;
    }

    public void setCompanyIdList(List<String> companyId) {
        this.companyIdList = companyId;
    }

    public void setModelClass(String modelClass) {
        this.modelClass = modelClass;
    }

    public void setOnTheSpot(Integer onTheSpot) {
        this.onTheSpot = onTheSpot;
    }

    public void setPriceLevel(String priceLevel) {
        this.priceLevel = priceLevel;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Stores the caller's list itself, so later edits to that list also change this filter.
     */
    public void setTagIdList(List<String> tagId) {
        this.tagIdList = tagId;
    }

    public void setVariableBox(String variableBox) {
        this.variableBox = variableBox;
    }
}
