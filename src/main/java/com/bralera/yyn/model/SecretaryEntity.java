/*
 * Plain holder for a stored record: an integer id, a JSON string and a long creation timestamp. It
 * also carries a shared size constant of 20.
 */
package com.bralera.yyn.model;

public class SecretaryEntity {

    //id标识变量
    private int secretaryid;


    private String secretaryJson;

    private long createDate;

    /**
     * Not used inside this class; it is exposed for callers.
     */
    public static final int LIMIT_SIZE = 20;

    public int getSecretaryid() {
        return secretaryid;
    }

    public void setSecretaryid(int secretaryid) {
        this.secretaryid = secretaryid;
    }

    public String getSecretaryJson() {
        return secretaryJson;
    }

    public void setSecretaryJson(String secretaryJson) {
        this.secretaryJson = secretaryJson;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
