/*
 * Plain holder for a model class id and name with no defaults: getters return the fields as set,
 * so either may be null.
 */
package com.bralera.yyn.network.model;

public class ModelClassBean {
    private String modelClassId;
    private String modelClassName;

    public String getModelClassId() {
        return modelClassId;
    }

    public String getModelClassName() {
        return modelClassName;
    }

    public void setModelClassId(String modelClassId) {
        this.modelClassId = modelClassId;
    }

    public void setModelClassName(String modelClassName) {
        this.modelClassName = modelClassName;
    }
}
