/*
 * Carries the filter options for a car search as a NetResponse with one DataBean of lists: brands,
 * boolean options, model classes, companies, variableBox entries, price levels, tags and sort
 * orders. Every accessor is a plain field read or write. getData and every list getter can
 * therefore return null when that part is absent, and callers need their own null checks.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

public class CarFilterResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a non-static inner class, so each instance holds a hidden reference to an
     * enclosing CarFilterResponse and can only be created through one, as in response.new
     * DataBean().
     */
    public class DataBean {

        //车辆品牌
        private List<CarFilterBean> carBrandList;
        //配置
        private List<CarFilterBean> booleanFilterList;

        //品牌车系
        private List<ModelClassBean> modelClassList;

        /**
         * companyList and variableBoxList share the CarFilterBean element type with most of the
         * lists here; modelClassList and tagFeatureList use their own element types.
         */
        private List<CarFilterBean> companyList;
        private List<CarFilterBean> variableBoxList;
        //价格
        private List<CarFilterBean> priceLevelList;
        //标签
        private List<TagFilterBean> tagFeatureList;
        //排序
        private List<CarFilterBean> complexSortList;

        /**
         * The getters return the stored lists directly, neither copied nor replaced when null.
         */
        public List<CarFilterBean> getBooleanFilterList() {
            return booleanFilterList;
        }

        public List<CarFilterBean> getCarBrandList() {
            return carBrandList;
        }

        public List<CarFilterBean> getCompanyList() {
            return companyList;
        }

        public List<CarFilterBean> getComplexSortList() {
            return complexSortList;
        }

        public List<ModelClassBean> getModelClassList() {
            return modelClassList;
        }

        public List<CarFilterBean> getPriceLevelList() {
            return priceLevelList;
        }

        public List<TagFilterBean> getTagFeatureList() {
            return tagFeatureList;
        }

        public List<CarFilterBean> getVariableBoxList() {
            return variableBoxList;
        }

        public void setBooleanFilterList(List<CarFilterBean> booleanFilterList) {
            this.booleanFilterList = booleanFilterList;
        }

        public void setCarBrandList(List<CarFilterBean> carBrandList) {
            this.carBrandList = carBrandList;
        }

        public void setCompanyList(List<CarFilterBean> companyList) {
            this.companyList = companyList;
        }

        public void setComplexSortList(List<CarFilterBean> complexSortList) {
            this.complexSortList = complexSortList;
        }

        public void setModelClassList(List<ModelClassBean> modelClassList) {
            this.modelClassList = modelClassList;
        }

        public void setPriceLevelList(List<CarFilterBean> priceLevelList) {
            this.priceLevelList = priceLevelList;
        }

        public void setTagFeatureList(List<TagFilterBean> tagFeatureList) {
            this.tagFeatureList = tagFeatureList;
        }

        public void setVariableBoxList(List<CarFilterBean> variableBoxList) {
            this.variableBoxList = variableBoxList;
        }

    }
}
