/*
 * Search key made of a car model id and a company id, each read back as "" when unset.
 */
package com.bralera.yyn.network.model;

public class CarrentalSpecialSearchBean {
    private String carModelId;
    private String companyId;

    public String getCarModelId() {
        return carModelId == null ? "" : carModelId;
    }

    public String getCompanyId() {
        return companyId == null ? "" : companyId;
    }

    public void setCarModelId(String carModelId) {
        this.carModelId = carModelId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
